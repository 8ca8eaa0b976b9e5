/*
 * Runs a nine-number placement puzzle with a status box on top, a PuzzleBoard in the middle and
 * Check and New Puzzle buttons below. setLevel picks the shape, target sum and layout for one of
 * four levels, has the board lay out fresh tokens and writes the instructions. New Puzzle moves to
 * the next level, wrapping after the fourth. Check asks the board whether every line is full and
 * hits the target, and shows praise or an error text depending on the showingError flag.
 */
package nlvm.numberpuzzle;

import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.IconWidget;
import matti.text.MessageBox;

public class NumberPuzzleApplet extends MApplet implements ButtonListener {
   /**
    * Current level index, kept in 0..3 by the modulo in nextLevel.
    */
   private int level;
   private static final int TRIANGLE = 0;
   private static final int SQUARE = 1;
   private final int levelCount = 4;
   private PuzzleBoard component;

   private MessageBox statusBar;
   private Button checkButton, newPuzzleButton;
   /**
    * Set only after a failed check, and cleared by New Puzzle and setLevel, so the next message
    * goes back to the instructions.
    */
   private boolean showingError = false;
   private int startValue = 1, targetSum, shape; 
   
   public void buttonPressed(Clickable source) {
   }
   
   public void buttonReleased(Clickable src) {
      if (src == newPuzzleButton) {
         showingError = false;
         component.placeValues(startValue);
         // nextLevel reaches setLevel, which rebuilds the layout and places the tokens again on
         // the new slots.
         nextLevel();
      } else if (checkButton == src) {
         if (component.allSidesEqual(targetSum)) {
            statusBar.setSuccess(true);
            statusBar.setTextColor(Color2.BLUE);
            statusBar.setText("Very Good!");
         } else {
            showingError = true;
            statusBar.setSuccess(false);
            statusBar.setTextColor(Color2.RED);
            statusBar.setText(buildMessage(level));
         }
      }
   }
   
   /**
    * Error texts show only the target, while instruction texts number the puzzle from 1, so level
    * 0 reads as 1.
    */
   protected String buildMessage(final int level) {
      String baseTriangleMsg = 
          "{p0}. Drag the numbers into the circles so that the sum along each side of the triangle"+
          " is {p1}.";
      String errorTriangleMsg = 
          "All of the numbers have not been placed in the circles, or the sum along each side of"+
          " the triangle is not {p0}. Please try again.";
      String baseSquareMsg = 
          "{p0}. Drag the numbers into the circles so that the sum of each row and column, and"+
          " both diagonals, equals {p1}.";
      String errorSquareMsg = 
          "All of the numbers have not been placed in the circles, or the sum of each row and"+
          " column, and both diagonals is not {p0}. Please try again.";
   
      String msg = null;
      if (showingError) {
         if (shape == TRIANGLE) 
            msg = format(errorTriangleMsg, targetSum);
         else
            msg = format(errorSquareMsg, targetSum);
      } else {
         if (shape == TRIANGLE) 
            msg = format(baseTriangleMsg, level+1, targetSum);
         else
            msg = format(baseSquareMsg, level+1, targetSum);
      }
      return msg;
   }
   
   protected void initialize() {
      // Sizes are in pixels: a 90-high status box at the top, then the 295-high board starting at
      // y = 10 + 90 + 5 = 105, with 30-high buttons ending 10 above the bottom edge.
      int x = 5, rectH = 90, border = 5;
      statusBar = new MessageBox(this);
      statusBar.setBounds(x, border*2, width-(2*border), rectH);
      statusBar.setBackground(Color2.WHITE);
      statusBar.setFont(new Font2("TimesRoman", 0, 18));
   
      component = new PuzzleBoard(this);
      component.setBounds(x, border*2+rectH+border, width-2*border, 295);
   
      int newH = 30;
      int newW = 140;
      int newX = width-newW-(border*2);
   
      newPuzzleButton = new Button(this, "New Puzzle"); 
      newPuzzleButton.setBounds(newX, height-newH-(border*2), newW, newH);
      newPuzzleButton.addButtonListener(this);
   
      int w = 120; 
      newX -= (w-(border*2));
   
      checkButton = new Button(this, "Check");
      checkButton.setBounds(width-280, height-newH-(border*2), w, newH);
      checkButton.addButtonListener(this);
   
      IconWidget smiley = new IconWidget(this);
      smiley.setBounds(10, height-newH-(border*2), 26, newH);
   
   }
  
   protected void restart() { setLevel(0); }
   public void nextLevel() { level = (level+1)%levelCount; setLevel(level); }
   
   /**
    * Needs initialize to have run first, since it uses component and statusBar. Every level uses
    * the numbers 1 to 9, which sum to 45. In a triangle each corner lies on two sides, so three
    * times the target equals 45 plus the corner values: 17 needs corners summing to 6, 23 needs 24
    * and 20 needs 15. On the square each of the three rows must sum to 45 / 3 = 15.
    */
   protected void setLevel(int i) {
      showingError = false;
      level = i;
   
      switch(i) {
      case 0: // triangle 17
         startValue = 1; shape = TRIANGLE;
         targetSum = 17;
         component.buildTriangleLayout(); break;
      case 1: // triangle 23
         startValue = 1; shape = TRIANGLE;
         targetSum = 23;
         component.buildTriangleLayout(); break;
      case 2: // square 15
         startValue = 1; shape = SQUARE;
         targetSum = 15;
         component.buildDiagonalLayout(); break;
      case 3: // triangle 20
         startValue = 1; shape = TRIANGLE;
         targetSum = 20;
         component.buildTriangleLayout(); break;
      }
   
      component.placeValues(startValue);
      statusBar.setDefaultTextColor(Color2.BLACK);   
      statusBar.setSuccess(false);
      statusBar.setText(buildMessage(i));
      statusBar.refresh();
   }
   
   /**
    * initialize lays out its widgets against the applet's width and height.
    */
   public NumberPuzzleApplet() {
      setSize(550, 450);
   }
}
