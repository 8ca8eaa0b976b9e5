/*
 * Runs one unit-conversion question on a drawing board. The user types an amount into a number
 * field and drags unit icons onto four slots: the two left slots form the source unit as a
 * fraction, and the two right slots form the target unit. Each drop in endTransformation fills one
 * slot, records its unit index and re-checks isComplete, which gates the Begin button. Releasing
 * that button calls submit, which hands the amount and indices to the applet and leaves answering
 * mode. The answering flag, and whether the second or fourth index is set, decide whether draw
 * shows the slots or a one-line summary.
 */
package nlvm.convunit;

import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.ScreenPoint;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.board.Board;
import matti.board.Shape;
import matti.board.TransformationListener;
import matti.text.KeyListener;
import matti.text.NumberField;
import matti.text.TextInput;

public class ConversionScreen extends Board implements ButtonListener, TransformationListener, KeyListener {
   ConvUnitApplet applet;
   Font2 boldFont = new Font2("SansSerif", 1, 16);
   Font2 plainFont = new Font2("SansSerif", 0, 18);

   /**
    * True while the user is filling in the question. reset only acts in this state, and draw
    * always shows the slots while it holds.
    */
   boolean answering = false;

   /**
    * Amount taken from the input field and rewritten on every isComplete call; 0 means there is no
    * usable number.
    */
   double amount;
   NumberField inputField;

   /**
    * Unit indices placed in the left slots, the numerator and denominator of the source unit. 0
    * means the slot is still empty, so filled slots hold positive indices.
    */
   int firstValue;
   int secondValue;
   DragTile topLeftSlot;
   DragTile bottomLeftSlot;

   /**
    * Unit indices for the target unit, using the same convention as firstValue and secondValue.
    */
   int thirdValue;
   int fourthValue;
   DragTile topRightSlot;
   DragTile bottomRightSlot;

   Button beginButton;

   private String convertLabel;
   private String toLabel;







   /**
    * Puts a new draggable icon for the given unit index at model point (70, 1.8), inside the 0 to
    * 100 range set in the constructor. The icon only reaches a slot when it is dropped there; see
    * endTransformation.
    */
   public void addPiece(int value) {
      UnitIcon shape = new UnitIcon(this);
      shape.setUnitIndex(value);
      shape.moveTo(new Point(70.0, 1.8));
      addShape(shape);
      refresh();
      }

   public void beginTransformation(Shape shape) {
      }

   public void buttonPressed(Clickable button) {
      }
   /**
    * Acts on release rather than press, and only for the Begin button.
    */
   public void buttonReleased(Clickable button) {
      if (button == beginButton) {
         submit();
         }
      }

   /**
    * Rechecks on every key, so the Begin button enables as soon as a nonzero number and a valid
    * set of slots are present. The call also refreshes amount.
    */
   public void keyTyped(TextInput source, char key) {
      beginButton.setClickable(isComplete());
      }

   /**
    * Has the side effect of storing the parsed number in amount. If the field holds no number,
    * amount is cleared to 0.
    */
   private final boolean isComplete() {
      boolean result = false;
      Double number = ((TextInput)inputField).getNumber();
      if (number != null) {
         amount = number.doubleValue();
         }
      else {
         amount = 0;
         }
      // A zero or empty amount is never complete. Otherwise either all four slots must be filled,
      // or only the two top ones. For example, amount 5 with indices 2, 0, 3, 0 passes, while 2,
      // 4, 3, 0 fails because only one side has a denominator.
      if (amount != 0) {
         if (firstValue > 0 && secondValue > 0 && thirdValue > 0 && fourthValue > 0) {
            result = true;
            }
         else if (firstValue > 0 && secondValue == 0 && thirdValue > 0 && fourthValue == 0) {
            result = true;
            }
         }
      return result;
      }

   /**
    * Outside answering mode nothing is cleared and the screen is only repainted.
    */
   public void reset() {
      if (answering) {
         clearShapes();
         ((TextInput)inputField).setText("");
         ((Canvas2)inputField).setVisible(true);
         topLeftSlot.setEnabled(true);
         bottomLeftSlot.setEnabled(true);
         topRightSlot.setEnabled(true);
         bottomRightSlot.setEnabled(true);
         beginButton.setClickable(false);
         ((Canvas2)beginButton).setVisible(true);
         firstValue = 0;
         secondValue = 0;
         thirdValue = 0;
         fourthValue = 0;
         }
      refresh();
      }

   public void draw(Graphics2 gr) {
      // After an answer, a compound unit (second or fourth index set) still needs the fraction
      // layout, so only simple conversions switch to the one-line summary.
      if (answering || secondValue != 0 || fourthValue != 0) {
         drawSlots(gr);
         }
      else {
         drawSummary(gr);
         }

      // Called after the text is drawn, so shapes appear on top of the labels.
      super.draw(gr);
      }

   private final void drawSlots(Graphics2 gr) {
      Rect bounds;
      String text;
      int width;
      int textHeight;
      ScreenPoint location;

      bounds = ((Canvas2)this).getBounds();

      gr.setFont(plainFont);

      gr.setColor(Color2.TEXT);

      gr.setFont(boldFont);
      gr.drawString(convertLabel, 5, bounds.height / 2);
      gr.drawString(toLabel, 240, bounds.height / 2);

      // Once the field is hidden, the amount is painted in its place, right-aligned to the field's
      // right edge and 5 pixels above its bottom.
      if (!((Canvas2)inputField).isVisible()) {
         bounds = ((Canvas2)inputField).getBounds();
         text = applet.formatNumber(amount);
         width = gr.stringWidth(text);
         gr.drawString(text, bounds.x + bounds.width - width, bounds.y + bounds.height - 5);
         }



      // An enabled slot is still empty and shows its grid; a disabled slot holds a unit and shows
      // its label instead.
      if (topLeftSlot.isEnabled()) {
         topLeftSlot.drawGrid(gr);
         }
      else {
         gr.setColor(Color2.TEXT);
         // The leading space makes indexOf return at least 1 for any digit in the label, so the >
         // 0 tests catch a 2 or 3 anywhere in it. A label such as m2 becomes " m" drawn normally
         // with "2" drawn as the exponent.
         text = " " + applet.unitLabel(firstValue);
         // a label containing 2 or 3 has its last character drawn as an exponent
         if (text.indexOf("2") > 0 || text.indexOf("3") > 0) {
            gr.drawWithExponent(text.substring(0, text.length() - 1), text.substring(text.length() - 1), topLeftSlot.getBottomLeft().x, topLeftSlot.getBottomLeft().y - 5);
            }
         else {
            gr.drawStringAt(text, topLeftSlot.getBottomLeft().minus(0, 5));
            }
         }

      if (bottomLeftSlot.isEnabled()) {
         bottomLeftSlot.drawGrid(gr);
         }
      else {
         gr.setColor(Color2.TEXT);
         // Bottom-slot labels are centered on the slot, using half the string width horizontally
         // and half the font height vertically.
         text = " " + applet.unitLabel(secondValue);
         width = gr.stringWidth(text);
         textHeight = gr.getFontHeight();
         location = bottomLeftSlot.getCenter();
         if (text.indexOf("2") > 0|| text.indexOf("3") > 0) {
            gr.drawWithExponent(text.substring(0, text.length() - 1), text.substring(text.length() - 1), location.x - width / 2, location.y + textHeight / 2);
            }
         else {
            gr.drawStringAt(text, location.minus(width / 2, -textHeight / 2));
            }
         }

      if (topRightSlot.isEnabled()) {
         topRightSlot.drawGrid(gr);
         }
      else {
         gr.setColor(Color2.TEXT);
         text = " " + applet.unitLabel(thirdValue);
         width = gr.stringWidth(text);
         location = topRightSlot.getCenter();
         // The top-right label is centered horizontally but sits 5 pixels above the slot's bottom
         // edge, like the top-left one.
         location = new ScreenPoint(location.x - width / 2, topRightSlot.getBottomLeft().y - 5);
         if (text.indexOf("2") > 0|| text.indexOf("3") > 0) {
            gr.drawWithExponent(text.substring(0, text.length() - 1), text.substring(text.length() - 1), location.x, location.y);
            }
         else {
            gr.drawStringAt(text, location);
            }
         }

      if (bottomRightSlot.isEnabled()) {
         bottomRightSlot.drawGrid(gr);
         }
      else {
         gr.setColor(Color2.TEXT);
         text = " " + applet.unitLabel(fourthValue);
         width = gr.stringWidth(text);
         textHeight = gr.getFontHeight();
         location = bottomRightSlot.getCenter();
         if (text.indexOf("2") > 0|| text.indexOf("3") > 0) {
            gr.drawWithExponent(text.substring(0, text.length() - 1), text.substring(text.length() - 1), location.x - width / 2, location.y + textHeight / 2);
            }
         else {
            gr.drawString(text, location.x - width / 2, location.y + textHeight / 2);
            }
         }

      gr.setColor(Color2.TEXT);
      // Two lines one pixel apart draw a 2-pixel fraction bar from just left of the input field's
      // bottom to just past the top-left slot. The next pair draws the bar above the bottom-right
      // slot.
      gr.drawLine(((Canvas2)inputField).getBounds().bottomLeft().plus(-3, 3), topLeftSlot.getBottomRight().plus(3, 3));
      gr.drawLine(((Canvas2)inputField).getBounds().bottomLeft().plus(-3, 4), topLeftSlot.getBottomRight().plus(3, 4));
      gr.drawLine(bottomRightSlot.getLocation().minus(3, 3), bottomRightSlot.getTopRight().plus(3, -3));
      gr.drawLine(bottomRightSlot.getLocation().minus(3, 4), bottomRightSlot.getTopRight().plus(3, -4));
      }

   private final void drawSummary(Graphics2 gr) {
      Rect bounds;
      String input;
      int x;
      String output;

      bounds = ((Canvas2)this).getBounds();

      gr.setFont(boldFont);
      gr.setColor(Color2.TEXT);
      gr.drawString(convertLabel, 5, bounds.height / 2);

      // The summary line starts at the input field's left edge: amount and source unit, then the
      // "to" label, then the target unit. x advances by each part's width plus two spaces.
      input = applet.formatNumber(amount);
      gr.setColor(Color2.TEXT);
      gr.setFont(plainFont);
      output = " " + applet.unitLabel(firstValue);
      if (output.indexOf("2") > 0|| output.indexOf("3") > 0) {
         gr.drawWithExponent(input + output.substring(0, output.length() - 1), output.substring(output.length() - 1), ((Canvas2)inputField).getBounds().bottomLeft().x, bounds.height / 2);
         }
      else {
         gr.drawString(input + output, ((Canvas2)inputField).getBounds().bottomLeft().x, bounds.height / 2);
         }

      // Measured in the plain font that is still set; the "to" label below is measured in bold.
      x = gr.stringWidth(input + output + "  ");

      gr.setColor(Color2.TEXT);
      gr.setFont(boldFont);
      gr.drawString(toLabel, ((Canvas2)inputField).getBounds().bottomLeft().x + x, bounds.height / 2);

      x += gr.stringWidth(toLabel + "  ");
      gr.setColor(Color2.TEXT);
      gr.setFont(plainFont);
      output = " " + applet.unitLabel(thirdValue);
      if (output.indexOf("2") > 0|| output.indexOf("3") > 0) {
         gr.drawWithExponent(output.substring(0, output.length() - 1), output.substring(output.length() - 1), ((Canvas2)inputField).getBounds().bottomLeft().x + x, bounds.height / 2);
         }
      else {
         gr.drawString(output, ((Canvas2)inputField).getBounds().bottomLeft().x + x, bounds.height / 2);
         }
      }

   /**
    * Slots are tried in the fixed order top-left, bottom-left, top-right, bottom-right, so an icon
    * touching two empty slots fills only the first. A hit disables that slot, stores the icon's
    * unit index, moves the icon to just above the slot origin, calls clearShapes and re-evaluates
    * the Begin button. An icon that overlaps no enabled slot is left where it was dropped.
    */
   public void endTransformation(Shape shape) {
      Rect bounds;

      bounds = toScreen(shape.getBoundingBox());

      if (shape instanceof UnitIcon) {
         UnitIcon icon;

         icon = (UnitIcon)shape;

         if (topLeftSlot.isEnabled() && (bounds.overlaps(topLeftSlot.bounds) || topLeftSlot.contains(bounds) || topLeftSlot.intersects(bounds))) {
            topLeftSlot.setEnabled(false);
            firstValue = icon.getUnitIndex();
            icon.moveTo(toModel(topLeftSlot.bounds.origin().minus(0, 1)));
            clearShapes();
            beginButton.setClickable(isComplete());
            }

         else if (bottomLeftSlot.isEnabled() && (bounds.overlaps(bottomLeftSlot.bounds) || bottomLeftSlot.contains(bounds) || bottomLeftSlot.intersects(bounds))) {
            bottomLeftSlot.setEnabled(false);
            secondValue = icon.getUnitIndex();
            icon.moveTo(toModel(bottomLeftSlot.bounds.origin().minus(0, 1)));
            clearShapes();
            beginButton.setClickable(isComplete());
            }

         else if (topRightSlot.isEnabled() && (bounds.overlaps(topRightSlot.bounds) || topRightSlot.contains(bounds) || topRightSlot.intersects(bounds))) {
            topRightSlot.setEnabled(false);
            thirdValue = icon.getUnitIndex();
            icon.moveTo(toModel(topRightSlot.bounds.origin().minus(0, 1)));
            clearShapes();
            beginButton.setClickable(isComplete());
            }

         else if (bottomRightSlot.isEnabled() && (bounds.overlaps(bottomRightSlot.bounds) || bottomRightSlot.contains(bounds) || bottomRightSlot.intersects(bounds))) {
            bottomRightSlot.setEnabled(false);
            fourthValue = icon.getUnitIndex();
            icon.moveTo(toModel(bottomRightSlot.bounds.origin().minus(0, 1)));
            clearShapes();
            beginButton.setClickable(isComplete());
            }

         }
      ((TextInput)inputField).focus();
      }

   public void keyPressed(TextInput source) {
      }

   /**
    * Rechecks completeness so that amount is current. Only the first two indices go to
    * showConversion; the target pair goes separately through setUnitIndices before answering mode
    * ends.
    */
   private final void submit() {
      if (isComplete()) {
         clearShapes();
         applet.showConversion(amount, firstValue, 1.0, secondValue);
         applet.setUnitIndices(thirdValue, fourthValue);
         setAnswering(false);
         }
      refresh();
      }

   /**
    * The slots, field and button are only changed while the screen is displayed, but the flag,
    * clearShapes and refresh apply in every case. Entering answering mode empties the slots, the
    * field and every value, and disables Begin until isComplete passes. Leaving it locks the slots
    * and hides the field and button, so draw paints the stored result.
    */
   public void setAnswering(boolean flag) {
      answering = flag;
      clearShapes();
      if (((Canvas2)this).isDisplayed()) {
         if (answering) {
            topLeftSlot.setEnabled(true);
            bottomLeftSlot.setEnabled(true);
            topRightSlot.setEnabled(true);
            bottomRightSlot.setEnabled(true);
            ((TextInput)inputField).setText("");
            ((Canvas2)inputField).setVisible(true);
            beginButton.setClickable(false);
            ((Canvas2)beginButton).setVisible(true);
            ((TextInput)inputField).focus();

            amount = 0;
            firstValue = 0;
            secondValue = 0;
            thirdValue = 0;
            fourthValue = 0;

            }
         else {
            topLeftSlot.setEnabled(false);
            bottomLeftSlot.setEnabled(false);
            topRightSlot.setEnabled(false);
            bottomRightSlot.setEnabled(false);

            ((Canvas2)inputField).setVisible(false);
            ((Canvas2)beginButton).setVisible(false);
            }
         }
      refresh();
      }

   /**
    * Loads finished values for display without touching the slots. A nonzero newSecond or
    * newFourth keeps the fraction layout in draw.
    */
   public void setValues(double newAmount, int newFirst, int cat, int newSecond, int newThird, int newFourth) {
      amount = newAmount;
      firstValue = newFirst;
      secondValue = newSecond;
      thirdValue = newThird;
      fourthValue = newFourth;
      refresh();
      }

   /**
    * Positions are taken from the board's height and width at the time of the call. The field
    * holds up to 4 characters and accepts decimals but not negatives. The field and both top slots
    * share the row at half height minus 32, the bottom slots sit 3 pixels below half height, and
    * every slot is 70 by 28. The field and button start hidden until answering mode is entered.
    */
   protected void setupComponent() {
      inputField = new NumberField(this);
      ((Canvas2)inputField).setBounds(100, ((Canvas2)this).height / 2 - 32, 44, 28);
      ((TextInput)inputField).setMaxLength(4);
      inputField.setAllowDecimal(true);
      inputField.setAllowNegative(false);
      ((TextInput)inputField).setAlignment(4);
      ((TextInput)inputField).addKeyListener(this);
      ((Canvas2)inputField).setVisible(false);

      topLeftSlot = new DragTile(this, 150, ((Canvas2)this).height / 2 - 32, 70, 28);
      bottomLeftSlot = new DragTile(this, 125, ((Canvas2)this).height / 2 + 3, 70, 28);

      topRightSlot = new DragTile(this, 280, ((Canvas2)this).height / 2 - 32, 70, 28);
      bottomRightSlot = new DragTile(this, 280, ((Canvas2)this).height / 2 + 3, 70, 28);

      Font2 smallFont = new Font2("SansSerif", 1, 12);
      beginButton = new Button(this, "Begin");
      beginButton.setBounds(((Canvas2)this).width - 120, ((Canvas2)this).height / 2 - 12, 112, 25);
      ((Canvas2)beginButton).setFont(smallFont);
      beginButton.setImages("BlankBtn_112_N.gif", "BlankBtn_112_D.gif");
      beginButton.setDisabledImage("BlankBtn_112_Dim.gif");
      ((Canvas2)beginButton).setBackground(((Canvas2)this).getBackground());
      beginButton.addButtonListener(this);
      ((Canvas2)beginButton).setVisible(false);
      }

   public void transforming(Shape shape) {
      }









   /**
    * Registers the screen as its own transformation listener so endTransformation sees each drop,
    * and fixes the model range at 0 to 100 used by addPiece. Both labels are translated once here.
    */
   public ConversionScreen(ConvUnitApplet applet) {
      super(applet);
      this.applet = applet;

      setEditable(false);
      addTransformationListener(this);

      ((Scene)this).setRange(0.0, 100.0);

      convertLabel = ((MApplet)this.applet).translate("Convert");
      toLabel = ((MApplet)this.applet).translate("to");

      ((Canvas2)this).setBackground(Color2.BACKGROUND);
      }
   }
