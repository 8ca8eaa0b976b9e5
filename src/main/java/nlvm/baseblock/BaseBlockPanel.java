/*
 * Shows the control strip of a place-value block board. The strip holds a row of add and subtract
 * buttons, one pair per place, with place labels, above a BlockBoard that fills the rest of the
 * canvas. Each button release becomes a block placement on the board. refreshAnswer then pushes
 * the board's state into the NumberBlockPanel answer view, and the panel redraws. The integer
 * gameMode chooses which buttons appear, which placement variant a button uses and how the answer
 * is read back. setAnswerView must come before setupComponent, which builds the buttons, labels
 * and board that later calls rely on.
 */
package nlvm.baseblock;

import matti.geom.IntRectangle;
import matti.gui.Canvas2;
import matti.gui.ComponentStyle;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.event.ButtonListener;
import matti.gui.event.Clickable;
import matti.gui.widget.Label;
import matti.gui.widget.Widget;
import matti.util.RandomUtil;

/** Panel holding the block buttons, the place labels and the block board.
*/

public class BaseBlockPanel extends Canvas2 implements ButtonListener
{
   /**
    * Created in setupComponent and null until then, so reset, randomizeProblem and the button
    * handlers need setupComponent to have run.
    */
   private BlockBoard model;
   private NumberBlockPanel answerView;
   private GroupManager refresher;
   /**
    * Height of the top strip that holds the buttons and labels; the board is placed below it.
    */
   private int rowHeight = 50;
   /**
    * First button slot made in setupComponent; updateButtons copies it as the starting point of
    * every relayout.
    */
   private IntRectangle baseRect;
   private BlockFigure level0Plus;
   private BlockFigure level2Plus;
   private BlockFigure level1Plus;
   private BlockFigure level3Plus;
   private BlockFigure level0Minus;
   private BlockFigure level2Minus;
   private BlockFigure level1Minus;
   private BlockFigure level3Minus;
   /**
    * Indexed by place with 0 as the lowest; layoutLabels puts index 3 at the left.
    */
   private Label[] digitLabels = new Label[4];
   /**
    * Selects the button set, the placement variant and how the answer is read; the same number is
    * passed to the board through setState.
    */
   private int gameMode = 0;
   private boolean hintEnabled = false;
   private boolean autoAdvance = true;
   private boolean dirty;
   /**
    * Number of places in use; the layout code handles 2, 3 and 4.
    */
   private int levelCount = 4;

   public void buttonPressed(Clickable source)
   {
   }

   public void buttonReleased(Clickable button)
   {
      // Modes 0 and 1 pass 0 as the last placement argument for every button, while other modes
      // pass 1 for plus and 2 for minus; each button adds or removes one block in the zone of its
      // own place.
      switch (gameMode)
      {
         case 0:
         case 1:
            if (button == level0Plus)
               model.placeBlocksInZone(0, 1, true, 0);
            else if (button == level0Minus) model.placeBlocksInZone(0, 1, false, 0);
            else if (button == level1Plus) model.placeBlocksInZone(1, 1, true, 0);
            else if (button == level1Minus) model.placeBlocksInZone(1, 1, false, 0);
            else if (button == level2Plus) model.placeBlocksInZone(2, 1, true, 0);
            else if (button == level2Minus) model.placeBlocksInZone(2, 1, false, 0);
            else if (button == level3Plus) model.placeBlocksInZone(3, 1, true, 0);
            else if (button == level3Minus) model.placeBlocksInZone(3, 1, false, 0);
            break;
         default:
            if (button == level0Plus)
               model.placeBlocksInZone(0, 1, true, 1);
            else if (button == level0Minus)
               model.placeBlocksInZone(0, 1, false, 2);
            else if (button == level1Plus)
               model.placeBlocksInZone(1, 1, true, 1);
            else if (button == level1Minus)
               model.placeBlocksInZone(1, 1, false, 2);
            else if (button == level2Plus)
               model.placeBlocksInZone(2, 1, true, 1);
            else if (button == level2Minus)
               model.placeBlocksInZone(2, 1, false, 2);
            else if (button == level3Plus)
               model.placeBlocksInZone(3, 1, true, 1);
            else if (button == level3Minus)
               model.placeBlocksInZone(3, 1, false, 2);
            break;
      }
      // The answer view is refreshed from the changed board before the panel redraws.
      refreshAnswer();
      redraw();
   }

   /** Updates the answer view from the state of the board.
    */
   protected void refreshAnswer()
   {
      // Without an answer view there is nothing to update.
      if (answerView == null) return;
      String result;
      // Modes 0, 1 and 11 read the whole board as a value, modes 2–4 and 8–10 read it as a result,
      // and modes 5–7 read the top and bottom zones as two separate texts.
      switch (gameMode)
      {
         case 0:
         case 1:
         case 11:
            // Automatic value calculation.
            answerView.setValueText(model.describeState(true));
            break;
         case 2:
         case 3:
         case 4:
         case 8:
         case 9:
         case 10:
            result = model.describeState(false);
            answerView.setResultText(result);
            break;
         case 5:
         case 6:
         case 7:
            String result1 = model.describeTopZones();
            String result2 = model.describeBottomZones();
            // The main button is enabled only when both texts are accepted and at least one is not
            // "0", so "0" and "0" keep it disabled; returning right after the redraw avoids a
            // second redraw at the end.
            if (answerView.setValueText(result1) && answerView.setAddendText(result2))
            {
               ((BaseBlockApplet) getOwnerApplet()).mainButton.setAvailable(!result1.equals("0") || !result2.equals("0"));
               answerView.redraw();
               return;
            } else
               ((BaseBlockApplet) getOwnerApplet()).mainButton.setAvailable(false);
            break;
      }
      answerView.redraw();
   }

   public void reset()
   {
      // Any running transformation is cancelled before the shapes are removed; afterwards the
      // answer view is recomputed from the empty board.
      model.cancelTransformation();
      // Reset empties the board: Clear, a new sort problem and a column change start without blocks.
      model.removeAllShapes();
      model.redraw();
      refresher.reset();
      refreshAnswer();
   }

   public void applyFirstDigit(int index)
   {
      // Modes 3 and 9 always act here; modes 4 and 10 act only when isNegativeInput is false,
      // which is when the first text starts with '-'; in other modes nothing happens.
      if (3 == gameMode ||
              9 == gameMode ||
              ((4 == gameMode || 10 == gameMode) && !isNegativeInput()))
         answerView.addLeftBlock(index);
   }

   public boolean checkFirstDigit(int digit)
   {
      // Uses the same mode test as applyFirstDigit and returns false in other modes without
      // touching the view.
      if (3 == gameMode ||
              9 == gameMode ||
              ((4 == gameMode || 10 == gameMode) && !isNegativeInput()))
         return answerView.removeBlock(digit);
      return false;
   }

   public void applySecondDigit(int index)
   {
      // Mirror of applyFirstDigit: modes 2 and 8 always act, and modes 4 and 10 act when the first
      // text does not start with '-'.
      if (2 == gameMode ||
              8 == gameMode ||
              ((4 == gameMode || 10 == gameMode) && isNegativeInput()))
         answerView.addRightBlock(index);
   }

   public boolean checkSecondDigit(int digit)
   {
      // Uses the same mode test as applySecondDigit; other modes give false.
      if (2 == gameMode ||
              8 == gameMode ||
              ((4 == gameMode || 10 == gameMode) && isNegativeInput()))
         return answerView.hasBlockAt(digit);
      return false;
   }

   /** Places the labels from the highest place on the left.
    */
   private final void layoutLabels()
   {
      // With width 400 and 4 places the gap is 100, so labels 3, 2, 1 and 0 start at x 0, 100, 200
      // and 300; with 2 places the gap is 200 and only labels 1 and 0 are placed.
      int gap = canvasWidth / levelCount;
      IntRectangle r = new IntRectangle(0, 0, gap, rowHeight);
      if (levelCount == 4)
      {
         ((Canvas2) digitLabels[3]).setRect(r);
         r.x += gap;
      }
      if (levelCount > 2)
      {
         ((Canvas2) digitLabels[2]).setRect(r);
         r.x += gap;
      }
      ((Canvas2) digitLabels[1]).setRect(r);
      r.x += gap;
      ((Canvas2) digitLabels[0]).setRect(r);
   }

   public void randomizeProblem()
   {
      model.cancelTransformation();
      int base = model.getMaxCount();
      // Cap on the running total; base 10 with 4 places gives 10^3 + 1 = 1001.
      int lastDigitWeight = (int) Math.pow(base, levelCount - 1) + 1;
      int totalTerms = RandomUtil.randomInt(11, 30);
      int total = 0;
      // Place blocks in random places until the terms run out or the total gets too large.
      for (; totalTerms-- > 0; )
      {
         // The upper bound scales with levelCount, which limits the reachable places: 2 places
         // draw 0–50 (places 0 and 1), 3 places draw 0–75 (up to place 2), and 4 places draw 0–100
         // (all four).
         int slot0 = RandomUtil.randomInt(0, 100 * levelCount / 4);
         int place = 0;
         if (slot0 > 90)
            place = 3;
         else if (slot0 > 60)
            place = 2;
         else if (slot0 > 30)
            place = 1;
         // Each block adds base^(place-1)+1. For place 0 the power is 1/base, which truncates to
         // 0, so a ones block counts 1; in base 10 a hundreds block counts 11.
         total += (int) Math.pow(base, place - 1) + 1;
         // The check runs before placement, so the block that would reach the cap is not placed
         // and the loop stops.
         if (total >= lastDigitWeight) break;
         model.placeBlocksInZone(place, 1, true, 3);
      }
      redraw();
   }

   public void addTerm(int digit, int zoneIndex, boolean plus)
   {
      // The answer view is not refreshed here, only the panel is redrawn.
      model.placeBlocks(digit, zoneIndex, plus, 3, true);
      redraw();
   }

   public void handleClick(int digit, int zoneIndex)
   {
      // In mode 1 a click hides every button and shows the place labels, because
      // updateButtons(false, false) ends with updateDigitLabels(true); other modes place the
      // number and rewrite the labels.
      if (gameMode == 1)
         updateButtons(false, false);
      else
      {
         model.placeNumber(digit, zoneIndex);
         updateDigitLabels(true);
         redraw();
      }
   }

   public void setLevelIndex(int level)
   {
      // The buttons are laid out again after the board's block count changes.
      model.setBlockCount(level);
      updateButtonsForMode(gameMode);
   }

   public void setLevelCount(int d)
   {
      // The count is stored first because layoutLabels and updateButtonsForMode read it; the board
      // is emptied before its column count changes.
      levelCount = d;
      reset();
      model.setColumnCount(d);
      layoutLabels();
      updateButtonsForMode(gameMode);
   }

   public void setGameMode(int mode)
   {
      gameMode = mode;
      updateButtonsForMode(mode);
      // The board is switched to the same mode number so that panel and board agree.
      model.setState(mode);
      refresher.reset();
      redraw();
   }

   public void setAnswerView(NumberBlockPanel view)
   {
      answerView = view;
   }

   /**
    * The first text is the view's addend text and the second is its value text; both need
    * setAnswerView first.
    */
   public String getFirstText()
   {
      return answerView.getAddendText();
   }

   public String getSecondText()
   {
      return answerView.getValueText();
   }

   public void setupComponent()
   {
      setStyle(ComponentStyle.BASIC);
      setBackgroundColor(getOwnerApplet().getBackgroundColor());
      // The eight buttons share the row. Width 400 with 4 places gives slots of 400/8+2 = 52
      // pixels, laid out from place 3 plus to place 0 minus.
      int gap = canvasWidth / (2 * levelCount) + 2;
      IntRectangle bbox = new IntRectangle(0, 0, gap, rowHeight);
      // Copy of the first slot, kept as the starting point for updateButtons.
      baseRect = new IntRectangle(bbox);
      // Define the group of buttons to control model.
      // Add terms to one of the groups.
      level3Plus = new BlockFigure(this, bbox, 3, true);
      bbox.x += gap;
      // Subtract terms to one of the groups.
      level3Minus = new BlockFigure(this, bbox, 3, false);
      bbox.x += gap;
      // Add terms to one of the groups.
      level2Plus = new BlockFigure(this, bbox, 2, true);
      bbox.x += gap;
      // Subtract terms to one of the groups.
      level2Minus = new BlockFigure(this, bbox, 2, false);
      bbox.x += gap;
      // Add terms to one of the groups.
      level1Plus = new BlockFigure(this, bbox, 1, true);
      level1Plus.setArea(bbox);
      bbox.x += gap;
      // Subtract terms to one of the groups.
      level1Minus = new BlockFigure(this, bbox, 1, false);
      bbox.x += gap;
      // Add terms to one of the groups.
      level0Plus = new BlockFigure(this, bbox, 0, true);
      bbox.x += gap;
      // Subtract terms to one of the groups.
      level0Minus = new BlockFigure(this, bbox, 0, false);
      level0Minus.setArea(bbox);
      Font2 labelFont = new Font2("SansSerif", 0, 30);
      digitLabels[3] = new Label("");
      digitLabels[3].setTextFont(labelFont);
      addWidget(digitLabels[3]);
      digitLabels[2] = new Label("");
      digitLabels[2].setTextFont(labelFont);
      addWidget(digitLabels[2]);
      digitLabels[1] = new Label("");
      digitLabels[1].setTextFont(labelFont);
      addWidget(digitLabels[1]);
      digitLabels[0] = new Label("");
      digitLabels[0].setTextFont(labelFont);
      addWidget(digitLabels[0]);
      // All four labels exist before layoutLabels positions them.
      layoutLabels();
      model = new BlockBoard(this, gameMode, levelCount);
      // The board fills everything below the button strip.
      model.setPlacement(0, rowHeight, canvasWidth, canvasHeight - rowHeight);
      // The answer view and the board share one group manager.
      answerView.setArrangement(refresher);
      model.setListener(refresher);
      // setGameMode runs last because it relies on the board, baseRect and the answer view set up
      // above.
      setGameMode(gameMode);
   }

   /** Lays out and shows the add buttons, the subtract buttons or neither.
    */
   private final void updateButtons(boolean add, boolean sub)
   {
      suspendRendering(true);
      if (add || sub)
      {
         IntRectangle rect = new IntRectangle(baseRect);
         // Add-only layout gives one button per place; width 400 with 4 places gives widths 101,
         // 100, 100 and 100 at x 0, 101, 201 and 301.
         if (add && !sub)
         {
            int gap = canvasWidth / levelCount + 1;
            rect.width = gap;
            if (levelCount == 4)
            {
               level3Plus.setArea(rect);
               rect.x += gap;
               --gap;
               rect.width = gap;
            }
            if (levelCount > 2)
            {
               level2Plus.setArea(rect);
               rect.x += gap;
               if (levelCount == 4)
                  rect.width = gap;
               else
               {
                  --gap;
                  rect.width = gap;
               }
            }
            level1Plus.setArea(rect);
            rect.x += gap;
            // With 2 places the last add button is 3 pixels narrower.
            if (levelCount == 2)
               gap -= 3;
            rect.width = gap;
            level0Plus.setArea(rect);
         } else
         {
            // Plus and minus per place; width 400 with 4 places gives a 51-wide first slot and
            // then 50-wide slots, ending with level0Minus at x 351.
            int gap = canvasWidth / (levelCount * 2) + 1;
            rect.width = gap;
            if (levelCount == 4)
            {
               level3Plus.setArea(rect);
               rect.x += gap;
               --gap;
               rect.width = gap;
               level3Minus.setArea(rect);
               rect.x += gap;
            }
            if (levelCount > 2)
            {
               level2Plus.setArea(rect);
               rect.x += gap;
               if (levelCount == 4)
                  rect.width = gap;
               else
               {
                  --gap;
                  rect.width = gap;
               }
               level2Minus.setArea(rect);
               rect.x += gap;
            }
            level1Plus.setArea(rect);
            rect.x += gap;
            rect.width = gap;
            level1Minus.setArea(rect);
            rect.x += gap;
            if (levelCount == 2)
               --gap;
            rect.width = gap;
            level0Plus.setArea(rect);
            rect.x += gap;
            if (levelCount == 2)
               --gap;
            rect.width = gap;
            level0Minus.setArea(rect);
         }
      }
      // Buttons for places beyond levelCount stay hidden even when their set is requested.
      level3Plus.setShown(add && levelCount == 4);
      level2Plus.setShown(add && levelCount > 2);
      level1Plus.setShown(add);
      level0Plus.setShown(add);
      level3Minus.setShown(sub && levelCount == 4);
      level2Minus.setShown(sub && levelCount > 2);
      level1Minus.setShown(sub);
      level0Minus.setShown(sub);
      // When no buttons are shown, the strip shows the place labels instead.
      if (!add && !sub)
         updateDigitLabels(true);
      suspendRendering(false);
   }

   private final void updateButtonsForMode(int mode)
   {
      // Modes 0, 1 and 5 show add buttons, modes 6 and 7 show both, and the other listed modes
      // show neither; an unlisted mode leaves the buttons as they are.
      switch (mode)
      {
         case 0:
         case 1:
         case 5:
            updateButtons(true, false);
            break;
         case 2:
         case 3:
         case 4:
         case 8:
         case 9:
         case 10:
         case 11:
            updateButtons(false, false);
            break;
         case 6:
         case 7:
            updateButtons(true, true);
            break;
      }
   }

   private final void updateDigitLabels(boolean set)
   {
      int base = model.getMaxCount();
      if (set)
      {
         // In base 10 with two decimal places, labels 1 and 0 read 1/10's and 1/100's, and labels
         // 2 and 3 read 1's and 10's; without decimals the labels read 1's up to 1000's.
         int rPlaces = answerView.getDecimalPlaces();
         int totalPower = 1;
         if (rPlaces > 0)
         {
            // The lowest labels show fractional places.
            int power = base;
            for (int i = rPlaces - 1; i >= 0; --i)
            {
               digitLabels[i].setText("1/" + power + "'s");
               power *= base;
            }
            for (int i = rPlaces; i < 4; ++i)
            {
               digitLabels[i].setText(totalPower + "'s");
               ((Widget) digitLabels[i]).setVisible(set && i < levelCount);
               totalPower *= base;
            }
         } else
         {
            for (int i = 0; i < 4; ++i)
            {
               digitLabels[i].setText(totalPower + "'s");
               totalPower *= base;
            }
         }
      }
      // Only labels below levelCount are shown, and all labels are hidden when set is false.
      for (int i = 0; i < 4; ++i)
      {
         ((Widget) digitLabels[i]).setVisible(set && i < levelCount);
      }
   }

   public void refreshButtons()
   {
      updateButtonsForMode(gameMode);
   }

   public boolean isNegativeInput()
   {
      // Returns false when the first text starts with '-' and true otherwise; an empty text throws
      // StringIndexOutOfBoundsException.
      String s = getFirstText();
      if (s.charAt(0) == '-') return false;
      else return true;
   }

   public BaseBlockPanel(MApplet owner, int type, boolean useColor, int levelCount)
   {
      super(owner);
      // useColor is kept as hintEnabled.
      hintEnabled = useColor;
      gameMode = type;
      this.levelCount = levelCount;
      // The group manager is created here so setupComponent can hand it to the board and the
      // answer view.
      refresher = new GroupManager(owner);
   }
}
