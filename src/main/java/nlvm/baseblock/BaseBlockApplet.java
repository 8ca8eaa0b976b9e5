/*
 * Reads applet parameters to pick a starting mode and to configure a block board and a number
 * control panel, then places two buttons and, only when showMenu is false, a centred row of five
 * menu buttons. initialize creates every component, so it must run before loadParameters, which
 * reads base, decimals and columns into the control panel and applies the first mode. Each later
 * mode change goes through setMode and applyMode, which update the board, the control panel and
 * the button labels, then store the mode. buttonReleased picks the next mode from the main
 * button's current label, so the labels applyMode sets decide which transition a click makes.
 */
package nlvm.baseblock;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.MenuButton;
import matti.gui.controls.MenuGroup;
import matti.gui.controls.MenuListener;

/**
 * The main applet for the base block panel.
 *
 */
public class BaseBlockApplet extends MApplet
   implements ButtonListener, MenuListener {
   
   /**
    * Mode values passed to the board and control panel; a problem cycles from a base mode
    * (ADDITION, SUBTRACTION, DECIMALS) to its PENDING stage (REPRESENT_PROBLEM for decimals) while
    * the user builds it, then to ACTIVE after "Begin Problem".
    */
   static final int MODE_EXPLORE = 0;
   static final int MODE_PROBLEM_SHOWN = 1;
   static final int MODE_ADDITION = 2;
   static final int MODE_SUBTRACTION = 3;
   static final int MODE_DECIMALS = 4;
   static final int MODE_ADDITION_PENDING = 5;
   static final int MODE_SUBTRACTION_PENDING = 6;
   static final int MODE_REPRESENT_PROBLEM = 7;
   static final int MODE_ADDITION_ACTIVE = 8;
   static final int MODE_SUBTRACTION_ACTIVE = 9;
   static final int MODE_DECIMALS_ACTIVE = 10;
   static final int MODE_SORT = 11;
   
   /**
    * The font used in menus.
    */
   private static final Font2 labelFont =
   new Font2("SansSerif", Font.PLAIN, 12);
   
   /**
    * Created in initialize after the control panel; it is both the control panel's listener and
    * the holder of its answer view.
    */
   private BaseBlockPanel board;
   
   private NumberBlockPanel controlPanel;
   
   /**
    * A button for creating a problem or clearing the board.
    */
   protected Button actionButton;
   
   /**
    * The button for showing, beginning and advancing problems.
    */
   protected Button mainButton;
   
   /**
    * Set from the show_create_problem parameter; decides whether the action button is visible in
    * most modes.
    */
   private boolean showCreateProblem = true;
   
   /**
    * When true, the menu row is never built, so the five menu button fields stay null.
    */
   private boolean showMenu = true;
   
   /**
    * Starts from the "mode" parameter and is overwritten at the end of every applyMode call.
    */
   private int mode = MODE_EXPLORE;
   
   /**
    * Non-null only when showMenu is false; layoutComponents and loadParameters return before
    * touching them otherwise.
    */
   private MenuButton showNumberButton;
   private MenuButton createProblemButton;
   private MenuButton additionButton;
   private MenuButton subtractionButton;
   private MenuButton decimalsButton;
   
   public void buttonPressed(Clickable button) {}
   
   /**
    * Chooses the transition by comparing the button's label with translated text, so in
    * MODE_ADDITION_PENDING a "Begin Problem" click gives MODE_ADDITION_ACTIVE and a later "New
    * Problem" click returns to MODE_ADDITION.
    */
   public void buttonReleased(Clickable button) {
      if (button == mainButton) {
         if (mainButton.getLabel().equals(translate("Show a Problem")))
            setMode(MODE_PROBLEM_SHOWN);
         else if (mainButton.getLabel().equals(translate("Next Problem"))) {
            // Only SORT and PROBLEM_SHOWN clear the board for the next problem; in the other modes
            // the blocks stay and just the control panel is refreshed.
            if (mode == MODE_SORT ||
                  mode == MODE_PROBLEM_SHOWN)
               board.reset();
            controlPanel.refreshMode(true);
         }
         else if (mainButton.getLabel().equals(translate("Begin Problem"))) {
            // Only the three pending-type modes move on; any other mode leaves the click without
            // effect.
            switch (mode) {
               case BaseBlockApplet.MODE_ADDITION_PENDING:
                  setMode(BaseBlockApplet.MODE_ADDITION_ACTIVE);
                  break;
               case BaseBlockApplet.MODE_SUBTRACTION_PENDING:
                  setMode(BaseBlockApplet.MODE_SUBTRACTION_ACTIVE);
                  break;
               case BaseBlockApplet.MODE_REPRESENT_PROBLEM:
                  setMode(BaseBlockApplet.MODE_DECIMALS_ACTIVE);
                  break;
               default:
               
            }
         }
         else if (mainButton.getLabel().equals(translate("New Problem"))) {
            switch (mode) {
               case BaseBlockApplet.MODE_ADDITION_ACTIVE:
                  setMode(BaseBlockApplet.MODE_ADDITION);
                  break;
               case BaseBlockApplet.MODE_SUBTRACTION_ACTIVE:
                  setMode(BaseBlockApplet.MODE_SUBTRACTION);
                  break;
               case BaseBlockApplet.MODE_DECIMALS_ACTIVE:
                  setMode(BaseBlockApplet.MODE_DECIMALS);
                  break;
               default:
               
            }
         }
      }
      else if (button == actionButton) {
         // Any other label is "Create Problem": the board is cleared and the mode moves to its
         // pending stage, e.g. MODE_DECIMALS_ACTIVE becomes MODE_REPRESENT_PROBLEM; modes with no
         // case keep their mode.
         if (actionButton.getLabel().equals(translate("Clear")))
            board.reset();
         else {
            board.reset();
            switch (mode) {
               case BaseBlockApplet.MODE_ADDITION:
               case BaseBlockApplet.MODE_ADDITION_ACTIVE:
                  setMode(BaseBlockApplet.MODE_ADDITION_PENDING);
                  break;
               case BaseBlockApplet.MODE_SUBTRACTION:
               case BaseBlockApplet.MODE_SUBTRACTION_ACTIVE:
                  setMode(BaseBlockApplet.MODE_SUBTRACTION_PENDING);
                  break;
               case BaseBlockApplet.MODE_DECIMALS:
               case BaseBlockApplet.MODE_DECIMALS_ACTIVE:
                  setMode(BaseBlockApplet.MODE_REPRESENT_PROBLEM);
                  break;
               default:
                  
            }
         }
      }
   }
   
   public BaseBlockPanel getBoard() {
      return board;
   }
   
   protected void initialize() {
      // Boolean parameters only switch features off, and only when their value is exactly "false";
      // a missing value keeps the default.
      if ("false".equals(getParameter("met")))
         showMenu = false;
      
      // A missing or unrecognised mode string falls through to MODE_EXPLORE.
      String modeStr = getParameter("mode");
      if (modeStr == null)
         modeStr = "explore";
      if (modeStr.equals("represent_problem"))
         mode = MODE_REPRESENT_PROBLEM;
      else if (modeStr.equals("addition"))
         mode = MODE_ADDITION;
      else if (modeStr.equals("subtraction"))
         mode = MODE_SUBTRACTION;
      else if (modeStr.equals("decimals"))
         mode = MODE_DECIMALS;
      else if (modeStr.equals("sort"))
         mode = MODE_SORT;
      else
         mode = MODE_EXPLORE;
      
      // Built before the board because board.setAnswerView needs it.
      controlPanel =
         new NumberBlockPanel(this,
            mode,
            showMenu, 4);
      
      if ("false".equals(getParameter("show_symbols")))
         controlPanel.setShown(false);
      if ("false".equals(getParameter("show_base")))
         controlPanel.setBaseVisible(false);
      if ("false".equals(getParameter("show_decimals")))
         controlPanel.setDecimalsVisible(false);
      if ("false".equals(getParameter("show_create_problem")))
         showCreateProblem = false;
      
      Font2 ebfont =
      new Font2("SansSerif", Font.BOLD, 13);
      
      
      actionButton = new Button(this);
      actionButton.setFont(ebfont);
      actionButton.setButtonColor(Color2.BUTTON_COLOR);
      actionButton.addButtonListener(this);
      // Initial label only; applyMode relabels the button for the starting mode.
      actionButton.setLabel("Create Problem");
      
      actionButton.setShown(showCreateProblem);
      
      mainButton = new Button(this);
      mainButton.setFont(ebfont);
      mainButton.setButtonColor(Color2.BUTTON_COLOR);
      mainButton.addButtonListener(this);
      
      board =
         new BaseBlockPanel(this,
            mode, showMenu, 4);
      // Links the two panels both ways, so number changes reach the board and the board can show
      // answers.
      board.setAnswerView(controlPanel);
      controlPanel.setListener(board);
      
      // Menu row is built only when showMenu is false; each menu button reports to onMenuButton.
      if (!showMenu) {
         MenuGroup menu =
            new MenuGroup();
         
         showNumberButton =
            new MenuButton(this, "Show Number");
         showNumberButton.setFont(labelFont);
         menu.addButton(showNumberButton);
         showNumberButton.addMenuListener(this);
         
         createProblemButton =
            new MenuButton(this, "Create Problem");
         createProblemButton.setFont(labelFont);
         menu.addButton(createProblemButton);
         createProblemButton.addMenuListener(this);
         
         additionButton =
            new MenuButton(this, "Addition");
         additionButton.setFont(labelFont);
         menu.addButton(additionButton);
         additionButton.addMenuListener(this);
         
         subtractionButton =
            new MenuButton(this, "Subtraction");
         subtractionButton.setFont(labelFont);
         menu.addButton(subtractionButton);
         subtractionButton.addMenuListener(this);
         
         decimalsButton =
            new MenuButton(this, "Decimals");
         decimalsButton.setFont(labelFont);
         menu.addButton(decimalsButton);
         decimalsButton.addMenuListener(this);
      }
      
      // Runs last, after every component it positions exists.
      layoutComponents();
   }
   
   public void layoutComponents() {
      // Fixed sizes: pg=6 gap, cpw=4*35-12=128; for width 600, pbw=600-(128+18)=454 and the
      // control panel starts at cpx=454+12=466.
      int bw = 30;
      int ph = 50;
      int pg = 2*3;
      int pbx = pg;
      int cpw = 4*35-2*pg;
      int pbw = width-(cpw+3*pg);
      
      // Without the menu row the board fills height-12; with it the board stops 48 pixels higher
      // (6+30+12) to leave a strip for the buttons.
      int pbh = (showMenu ? height - 2 * pg : height
            - (pg + bw + 2 * pg));
      // Control panel top sits below the action-button band: 6+50+5=61.
      int pby = pg + ph + 5;
      int cpx = pbw + 2*pg;
      
      board.place(pbx, pg, pbw, pbh);
      
      controlPanel.place(
         cpx,
         pby,
         cpw,
         height-(pby+bw+2*pg));
      
      // Centred in the 50-pixel top band (y=6+(50-30)/2=16) and 2 pixels wider than the control
      // panel on each side.
      actionButton
         .place(cpx-2,
            pg+(ph-bw)/2,
            cpw+4,
            bw);
      
      
      // Pinned to the bottom edge: y=height-36.
      mainButton
         .place(cpx-2,
            height-(bw+pg),
            cpw+4,
            bw);
      
      if (showMenu)
         return;
      
      // Menu row starts one gap under the board; each button is its label width plus 30 pixels of
      // padding.
      int x = pg;
      int y = pg + pbh + pg;
      int fmph = 30;
      
      // A graphics context is fetched only to measure label widths with the menu font and is
      // released at the end.
      Graphics g = getGraphics();
      g.setFont(labelFont);
      FontMetrics fm = g.getFontMetrics();
      
      String t1 = translate("Show Number");
      String t2 = translate("Create Problem");
      String t3 = translate("Addition");
      String t4 = translate("Subtraction");
      String t5 = translate("Decimals");
      
      // Row width is measured on the five labels joined, plus five paddings and four gaps; offset
      // centres that width over the board width pbw.
      int totalWidth = 
         fm.stringWidth(t1+t2+t3+t4+t5)+
            5*fmph+(5-1)*pg;
      
      int offset = (pbw-totalWidth)/2;
      
      /* Show Number */
      showNumberButton.place(
         x+offset,
         y,
         fm.stringWidth(t1)+fmph,
         bw);
      
      /* Create Problem */
      createProblemButton.place(
         x+offset+pg+fm.stringWidth(t1)+fmph,
         y,
         fm.stringWidth(t2)+fmph,
         bw);
      
      /* Addition */
      additionButton.place(
         x+offset+pg+fm.stringWidth(t1)+fmph+
            pg+fm.stringWidth(t2)+fmph,
         y,
         fm.stringWidth(t3)+fmph,
         bw);
      
      /* Subtraction */
      subtractionButton.place(
         x+offset+pg+fm.stringWidth(t1)+fmph+
            pg+fm.stringWidth(t2)+fmph+
            pg+fm.stringWidth(t3)+fmph,
         y,
         fm.stringWidth(t4)+fmph,
         bw);
      
      /* Decimals */
      decimalsButton.place(
         x+offset+pg+fm.stringWidth(t1)+fmph+
            pg+fm.stringWidth(t2)+fmph+
            pg+fm.stringWidth(t3)+fmph+
            pg+fm.stringWidth(t4)+fmph,
         y,
         fm.stringWidth(t5)+fmph,
         bw);
      // Releases the context obtained for measuring.
      g.dispose();
   }
   
   protected void loadParameters() {
      // Uses controlPanel and board, so initialize must have run first.
      controlPanel.prepare();
      
      /* decimals */
      int decimals = 0;
      String pdecimals = getParameter("decimals");
      try {
         // A missing or malformed value makes parseInt throw, which is ignored, so the defaults
         // stay: 0 decimals, base 10, 4 columns.
         decimals = Integer.parseInt(pdecimals);
      }
      catch (Exception exc) {}
      controlPanel.setDecimalPlaces(decimals);
      
      /* decimal separator */
      Locale locale = getLocale();
      // Separator follows the applet's locale, e.g. ',' for a German locale.
      DecimalFormatSymbols dfs =
         new DecimalFormatSymbols(locale);
      controlPanel.setDecimalSeparator(dfs.getDecimalSeparator());
      
      /* base */
      int base = 10;
      String pbase = getParameter("base");
      try {
         base = Integer.parseInt(pbase);
      }
      catch (Exception exc) {}
      controlPanel.setBase(base);
      
      /* columns */
      int columns = 4;
      String pcolumns = getParameter("columns");
      try {
         columns = Integer.parseInt(pcolumns);
      }
      catch (Exception exc) {}
      controlPanel.setColumns(columns);
      
      // Number selectors start shown only when neither top_number nor random_blocks is given;
      // otherwise applyMode runs with refresh false and skips controlPanel.refreshMode.
      boolean showNumberSelectorsInitially = getParameter("top_number") == null &&
         getParameter("random_blocks") == null;
      
      /* initial mode */
      applyMode(mode, showNumberSelectorsInitially);
      
      /* top_number & bottom_number */
      try {
         // A missing value counts as 0 and setResult runs if at least one is given; one malformed
         // value aborts the block, so top "12" with bottom "x" sets nothing.
         String ptopNumber = getParameter("top_number");
         String pbottomNumber = getParameter("bottom_number");
         int top = 0;
         int bottom = 0;
         if (ptopNumber != null)
            top = Integer.parseInt(ptopNumber);
         if (pbottomNumber != null)
            bottom = Integer.parseInt(pbottomNumber);
         if (ptopNumber != null ||
               pbottomNumber != null)
            controlPanel.setResult(top, bottom);
      }
      catch (Exception exc) {
      }
      
      /* random_blocks */
      String prandomBlocks = getParameter("random_blocks");
      if (prandomBlocks != null)
         try {
         int rb = Integer.parseInt(prandomBlocks);
         // The parsed count goes to board.addTerm; a malformed value is ignored.
         board.addTerm(0, rb, true);
      }
      catch (Exception exc) {}
      
      if (showMenu)
         return;
      
      // Disables the menu button for the starting mode; explore and sort disable none here.
      switch (mode) {
         case BaseBlockApplet.MODE_ADDITION:
            additionButton.setDisabled(true);
            break;
         case BaseBlockApplet.MODE_SUBTRACTION:
            subtractionButton.setDisabled(true);
            break;
         case BaseBlockApplet.MODE_DECIMALS:
            decimalsButton.setDisabled(true);
            break;
         case BaseBlockApplet.MODE_REPRESENT_PROBLEM:
            createProblemButton.setDisabled(true);
            break;
         default:
            break;
      }
      createProblemButton.setDisabled(true);
   }
   
   /**
    * Each menu button maps to one mode; other buttons are ignored.
    */
   public void onMenuButton(MenuButton button) {
      if (button == showNumberButton)
         setMode(MODE_PROBLEM_SHOWN);
      else if (button == createProblemButton)
         setMode(MODE_REPRESENT_PROBLEM);
      else if (button == additionButton)
         setMode(MODE_ADDITION);
      else if (button == subtractionButton)
         setMode(MODE_SUBTRACTION);
      else if (button == decimalsButton)
         setMode(MODE_DECIMALS);
   }
   
   public void setMode(int mode) {
      // Always refreshes; only the first call from loadParameters passes false.
      applyMode(mode, true);
   }
   
   /**
    * The board and control panel receive the new mode before the buttons change; the field still
    * holds the old mode until the final assignment.
    */
   public void applyMode(int mode, boolean refresh) {
      board.setGameMode(mode);
      controlPanel.setProblemMode(mode, true, true, true);
      switch (mode) {
         case BaseBlockApplet.MODE_EXPLORE:
            // Explore offers "Show a Problem" and a plain "Clear"; with refresh false the action
            // button keeps its earlier visibility.
            mainButton.setActive(true);
            mainButton.setLabel("Show a Problem");
            
            actionButton.setLabel("Clear");
            if (refresh)
               actionButton.setShown(showCreateProblem);
            break;
         case BaseBlockApplet.MODE_PROBLEM_SHOWN:
         case BaseBlockApplet.MODE_ADDITION:
         case BaseBlockApplet.MODE_SUBTRACTION:
         case BaseBlockApplet.MODE_DECIMALS:
            // The action label is left as it was, e.g. still "Create Problem" when coming from an
            // ACTIVE mode.
            mainButton.setLabel("Next Problem");
            if (refresh)
               controlPanel.refreshMode(false);
            
            actionButton.setShown(showCreateProblem);
            
            break;
         case BaseBlockApplet.MODE_ADDITION_PENDING:
         case BaseBlockApplet.MODE_SUBTRACTION_PENDING:
         case BaseBlockApplet.MODE_REPRESENT_PROBLEM:
            // Main button is inactive while a problem is being built; the action button is always
            // shown as "Clear", whatever showCreateProblem says.
            mainButton.setActive(false);
            mainButton.setLabel("Begin Problem");
            actionButton.setLabel("Clear");
            actionButton.setShown(true);
            break;
         case BaseBlockApplet.MODE_ADDITION_ACTIVE:
         case BaseBlockApplet.MODE_SUBTRACTION_ACTIVE:
         case BaseBlockApplet.MODE_DECIMALS_ACTIVE:
            actionButton.setLabel("Create Problem");
            mainButton.setActive(true);
            mainButton.setLabel("New Problem");
            actionButton.setShown(showCreateProblem);
            break;
         // Sort hides the action button entirely.
         case BaseBlockApplet.MODE_SORT:
            mainButton.setActive(true);
            mainButton.setLabel("Next Problem");
            actionButton.setShown(false);
            if (refresh)
               controlPanel.refreshMode(false);
            break;
      }
      this.mode = mode;
   }
}
