package nlvm.fractions.addingfractions;

import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.control.Clickable;
import matti.text.NumberField;
import matti.text.TextBox;
import nlvm.fractions.ArrowButton;
import nlvm.fractions.BlockColumn;
import nlvm.fractions.BlockRow;
import nlvm.fractions.DividedShape;
import nlvm.fractions.FractionGame;
import nlvm.fractions.FractionPiece;
import nlvm.fractions.PushButton;
import nlvm.fractions.RadialPartition;
import nlvm.fractions.SquarePiece;
import nlvm.fractions.StripPartition;
import nlvm.fractions.StripePiece;

/**
 * Runs one addition problem in three phases. In phase 1 both fractions are renamed to a common
 * denominator. In phase 2 the renamed pieces are dragged into the sum shape and the sum is named.
 * Phase 3 is finished. Phase changes are driven through applet.setStage so the instructions stay
 * in step.
 */
public class AddingFractionsModel extends FractionGame {
   /**
    *  A reference to the applet that created this model.
    */
   private AddingFractionsApplet applet;

   /**
    *  Indicates which stage the user is working on. Stage 1 is renaming the
    *  fractions, stage 2 is adding the fractions after they have been
    *  renamed, and stage 3 means the problem is finished.
    */
   private int phase;

   /**
    *  Specifies the style used to represent fractions. The value 0 means
    *  "radial", 1 means "striped", and 2 means "linear."
    */
   private int representation;

   /**
    *  The fraction in which the sum of the problem is shown.
    */
   private FractionPiece sumFraction;

   /**
    *  The fraction that represents the first fraction in the problem.
    */
   private FractionPiece firstFraction;

   /**
    *  The same as firstFraction but is used for dragging and dropping
    *  in stage 2 of the problem.
    */
   private FractionPiece firstFractionInput;

   /**
    *  The second fraction.
    */
   private FractionPiece secondFraction;

   /**
    *  The second fraction for drag and drop in stage 2.
    */
   private FractionPiece secondFractionInput;

   /**
    *  The user's answer for the first fraction after it has been renamed.
    */
   private DividedShape firstUserPiece;

   /**
    *  The user's answer for the second fraction after it has been renamed.
    */
   private DividedShape secondUserPiece;

   /**
    *  The user's entry for the numerator of the answer.
    */
   private NumberField answerNumeratorField;

   /**
    *  The user's entry for the denominator of the answer.
    */
   private NumberField answerDenominatorField;

   /**
    *  The numerator of the first fraction.
    */
   private int firstNumerator;

   /**
    *  The denominator of the first fraction.
    */
   private int firstDenominator;

   /**
    *  The user's answer for the numerator of the first fraction.
    */
   private int userFirstNumerator;

   /**
    *  The user's answer for the denominator of the first fraction.
    */
   private int userFirstDenominator;

   /**
    *  A text field for entering the numerator of the user's answer to the
    *  first fraction.
    */
   private NumberField firstNumeratorField;

   /**
    *  A text field for entering the denominator of the user's answer to the
    *  first fraction.
    */
   private NumberField firstDenominatorField;

   /**
    *  The numerator of the second fraction.
    */
   private int secondNumerator;

   /**
    *  The denominator of the second fraction.
    */
   private int secondDenominator;

   /**
    *  The user's answer for the numerator of the second fraction.
    */
   private int userSecondNumerator;

   /**
    *  The user's answer for the denominator of the second fraction.
    */
   private int userSecondDenominator;

   /**
    *  A text field for entering the numerator of the user's answer to the
    *  second fraction.
    */
   private NumberField secondNumeratorField;

   /**
    *  A text field for entering the denominator of the user's answer to the
    *  second fraction.
    */
   private NumberField secondDenominatorField;

   /**
    *  Arrow button which will increase the numerator of the user's first
    *  answer.
    */
   private ArrowButton firstNumeratorUp;

   /**
    *  Arrow button which will decrease the numerator of the user's first
    *  answer.
    */
   private ArrowButton firstNumeratorDown;

   /**
    *  Arrow button which will increase the numerator of the user's second
    *  answer.
    */
   private ArrowButton secondNumeratorUp;

   /**
    *  Arrow button which will decrease the numerator of the user's second
    *  answer.
    */
   private ArrowButton secondNumeratorDown;

   /**
    *  Push button which will, when pressed, check the user's renaming of the
    *  fractions.
    */
   private PushButton checkButton;

   /**
    *  Push button which will, when pressed, check the user's answer to the
    *  whole problem.
    */
   private PushButton checkSumButton;

   /**
    *  Whether or not the user has entered the correct numerator for the
    *  first renamed fraction, or for the sum.
    */
   private boolean numeratorCorrect;

   /**
    *  Whether or not the user has entered a correct denominator for the
    *  first renamed fraction, or for the sum.
    */
   private boolean denominatorCorrect;

   /**
    *  Whether or not the user has correctly renamed the numerator of the
    *  second fraction.
    */
   private boolean secondNumeratorCorrect;

   /**
    *  Whether or not the user has correctly renamed the denominator of the
    *  second fraction.
    */
   private boolean secondDenominatorCorrect;

   /**
    *  Whether the user has correctly renamed both of the fractions.
    */
   private boolean allCorrect;

   /**
    *  Whether the user's answer is the same value of the correct answer
    *  although it is a different name.
    */
   private boolean sameSumValue;

   /**
    *  Whether or not the user has tried to use a denominator that is too
    *  large.
    */
   private boolean denominatorTooLarge;

   /**
    *  The constant for the maximum denominator used in the problem.
    */
   private final int MAX_DENOMINATOR = 30;

   /**
    *  Message box used for displaying the user's mistakes in renaming.
    */
   private TextBox messageBox;

   /**
    *  Specifies which of three difficulty modes is being used. In mode EASIER,
    *  one denominator will be a multiple of the other, and the first
    *  denominator will not be 7 or 11. In mode HARDEST, neither denominator
    *  will be a multiple of the other, so the user has to rename both of the
    *  fractions. Mode HARDER puts no such restriction on the denominators.
    */
   private int denominatorMode = AddingFractionsModel.HARDER;

   /**
    *  The value of the denominatorMode field for easier problems.
    */
   static final int EASIER = 0;

   /**
    *  The value of the denominatorMode field for hardest problems.
    */
   static final int HARDEST = 1;

   /**
    *  The value of the denominatorMode field for harder problems.
    */
   static final int HARDER = 2;


   /**
    *  Handle button releases.
    *  @param  button  The button that was clicked.
    */
    public void buttonReleased(Clickable button) {
       // The arrows change the divisions of the input fractions by one. reset sets MAX_DENOMINATOR
       // as their maximum.
       if (button == firstNumeratorUp)
          firstFractionInput.setDivisions(firstFractionInput.getDivisions() + 1);
       else if (button == firstNumeratorDown)
          firstFractionInput.setDivisions(firstFractionInput.getDivisions() - 1);
       else if (button == secondNumeratorUp)
          secondFractionInput.setDivisions(secondFractionInput.getDivisions() + 1);
       else if (button == secondNumeratorDown)
          secondFractionInput.setDivisions(secondFractionInput.getDivisions() - 1);
       else if (button == checkButton) {
          // The stage advances only when both renamed fractions pass. applet.setStage(2) then
          // calls startSumPhase.
          checkAddition();
          if (allCorrect)
            applet.setStage(2);
       }
       else if (button == checkSumButton) {
          checkSum();
          if (denominatorCorrect && numeratorCorrect)
            applet.setStage(3);
       }
    }

   /**
    *  Check the rename stage of the problem
    */
    private final void checkAddition() {
         // Every result flag is cleared first, so no verdict from an earlier check carries over.
         pressed = true;
         numeratorCorrect = false;
         denominatorCorrect = false;
         secondNumeratorCorrect = false;
         secondDenominatorCorrect = false;
         allCorrect = false;
         sameSumValue = false;
         denominatorTooLarge = false;
         int numerator = -1;

         //Get rid of the text label, if there is one.

         if (!firstNumeratorField.hasNumber())
            firstNumeratorField.setEntry("");
         if (!firstDenominatorField.hasNumber())
            firstDenominatorField.setEntry("");
    
         // Get what the user has entered for the numerator of the 
         // first fraction
         
         String numeratorString = firstNumeratorField.getEntry();
         // An empty field sets userFirstNumerator to -1. The problem's own
         // values are restored only when both fields are empty.
         if (numeratorString != null && numeratorString.length() > 0){
            userFirstNumerator = firstNumeratorField.getIntValue();
         }
         else
            userFirstNumerator = -1;
         
         // Get what the user has entered for the denominator of the 
         // first fraction
         String denominatorString  = firstDenominatorField.getEntry();
         if (denominatorString != null && denominatorString.length() > 0) {
            userFirstDenominator = firstDenominatorField.getIntValue();
         }
         
         // If nothing is entered, set the numerator and denominator
         // to the original problem's values

         if (((numeratorString == null) || (numeratorString.length() == 0)) &&
             ((denominatorString == null) || (denominatorString.length() == 0))) {
          // With both fields empty, the first fraction counts as kept unchanged, so its
          // denominator becomes the common one.
          userFirstNumerator = firstNumerator;
          userFirstDenominator = firstDenominator;
         }
 
         
         // Check the denominator of the first fraction
         if (userFirstDenominator > MAX_DENOMINATOR)
            denominatorTooLarge = true;
         else {
            // A denominator passes when both fractions get whole numerators in it. For 1/4 + 1/6,
            // 12 passes (12/4*1 = 3 and 12/6*1 = 2) but 8 fails (8/6*1 is not whole).
            double num = ((double) userFirstDenominator) / firstDenominator * firstNumerator;
            if (num == (int) num) {
               num = (((double) userFirstDenominator) / secondDenominator * secondNumerator);
               if (num == (int) num)
                  denominatorCorrect = true;
            }
        }

        // if the user entered a valid denominator value, check the
        // first numerator
        if (denominatorCorrect) {
            numerator = userFirstDenominator;
            if (denominatorCorrect)
               numeratorCorrect = ((double) firstNumerator) / firstDenominator ==
                                 ((double) userFirstNumerator) / userFirstDenominator;

           // Check the numerator and denominator of the second fraction

             if (denominatorCorrect && numeratorCorrect) {

                if (!firstNumeratorField.hasNumber())
                   firstNumeratorField.setEntry("");
                if (!firstDenominatorField.hasNumber())
                   firstDenominatorField.setEntry("");

                String numString = secondNumeratorField.getEntry();
                if (numString != null && numString.length() > 0){
                    userSecondNumerator = secondNumeratorField.getIntValue();
                 }
                else
                    userSecondNumerator = -1;

                String denString = secondDenominatorField.getEntry();
                if (denString != null && denString.length() > 0) {
                    userSecondDenominator = secondDenominatorField.getIntValue();
                 }

                // The same empty-field rule as for the first fraction applies here.
                if (((numString == null) || (numString.length() == 0)) &&
                      ((denString == null) || (denString.length() == 0))) {
                        userSecondNumerator = secondNumerator;
                        userSecondDenominator = secondDenominator;
                 }

                // The second denominator must equal the user's first denominator exactly. Being
                // merely a valid common denominator is not enough.
                if (userSecondDenominator == userFirstDenominator)
                    secondDenominatorCorrect = true;
                if (secondDenominatorCorrect)
                    secondNumeratorCorrect = ((double) secondNumerator) / secondDenominator ==
                                             ((double) userSecondNumerator) / userSecondDenominator;
             }
         }
         allCorrect = (numeratorCorrect && denominatorCorrect &&
                       secondNumeratorCorrect && secondDenominatorCorrect);
         // Only the first failing check is reported, in this order: too large, first denominator,
         // first numerator, second denominator, second numerator.
         if (denominatorTooLarge) {
            messageBox.setTextColor(Color2.ALERT);
            messageBox.setText(
                        "You can use a smaller denominator.");
         }
         else if (!denominatorCorrect) {
            messageBox.setTextColor(Color2.ALERT);
            messageBox.setText(
                 "Try a different denominator for the first fraction.");
         }
         else if (!numeratorCorrect) {
            messageBox.setTextColor(Color2.ALERT);
            messageBox.setText(
                 "Try a different numerator for the first fraction.");
         }
         else if (!secondDenominatorCorrect) {
            messageBox.setTextColor(Color2.ALERT);
            messageBox.setText(
                 "Try a different denominator for the second fraction.");
         }
         else if (!secondNumeratorCorrect) {
            messageBox.setTextColor(Color2.ALERT);
            messageBox.setText(
                 "Try a different numerator for the second fraction.");
         }
         else {
            messageBox.setTextColor(Color2.SUCCESS);
            messageBox.setText("Correct!");
         }
         messageBox.setShown(true);
    }


   /**
    *  Check the sum for the user.
    */
    private final void checkSum() {
        // The sum is correct only when its denominator is the renamed common denominator and its
        // numerator is the sum of the renamed numerators. For 3/12 + 2/12 that is 5/12. An empty
        // field leaves -1.
        pressed = true;
        final String correct = "Yes! You are correct!";
        final String tryAgain = "Try a different numerator.";
        final String tryAgain2 = "Try a different denominator.";
        final String sameValue = "This is a different name for the sum. Name the sum with the denominator shown.";

        numeratorCorrect = false;
        denominatorCorrect = false;
        secondNumeratorCorrect = false;
        secondDenominatorCorrect = false;
        sameSumValue = false;

        int numerator = -1;
        int denominator = -1;

        // Get rid of the text label, if there is one.

         if (!answerNumeratorField.hasNumber())
            answerNumeratorField.setEntry("");
        if (!answerDenominatorField.hasNumber())
            answerDenominatorField.setEntry("");

        // Get what the user has entered for the numerator of the
        // sum

        String numeratorString = answerNumeratorField.getEntry();
        if (numeratorString != null && numeratorString.length() > 0){
           numerator = answerNumeratorField.getIntValue();
        }

        // Get what the user has entered for the denominator of the
        // sum

        String denominatorString = answerDenominatorField.getEntry();
        if (denominatorString != null && denominatorString.length() > 0) {
           denominator = answerDenominatorField.getIntValue();
        }

        if (denominator == userFirstDenominator)
          denominatorCorrect = true;
        if (numerator == (userFirstNumerator + userSecondNumerator))
          numeratorCorrect = true;

        // Check if user entered a different name with the correct sum value
        if (!denominatorCorrect && denominator > 0 &&
              ((double) numerator) / denominator == (((double) userFirstNumerator) + userSecondNumerator) / userFirstDenominator)
          sameSumValue = true;

        // On a correct sum, any renamed piece not yet dragged into the sum shape is moved there,
        // so the finished picture shows both.
        if (denominatorCorrect && numeratorCorrect) {
            if (firstUserPiece.getParentNode() != piece) {
                firstUserPiece.getParentNode().detach(firstUserPiece);
                piece.onAttach(firstUserPiece);
            }
            if (secondUserPiece.getParentNode() != piece) {
                secondUserPiece.getParentNode().detach(secondUserPiece);
                piece.onAttach(secondUserPiece);
            }
            sumFraction.setDivisions(userFirstDenominator);
        }

        // The equal-value message takes priority over the wrong-denominator message.
        if (sameSumValue) {
          applet.showMessage(Color2.SUCCESS, sameValue);
        }
        else if (!denominatorCorrect) {
          applet.showMessage(Color2.ALERT, tryAgain2);
        }
        else if (!numeratorCorrect) {
           applet.showMessage(Color2.ALERT, tryAgain);
        }
        else {
           applet.showMessage(Color2.SUCCESS, correct);
       }


    }

    /**
     * Draw the addition problem.
     * @param g The Graphics context in which to draw the problem.
     */
    public void draw(Graphics2 g) {
        // Nothing is drawn until reset has built the pieces.
        if (firstFractionInput == null)
            return;
        super.draw(g);
        // Phase 1 shows the renaming layout. Phases 2 and 3 share the sum layout.
        if (phase == 1) {

           // Stage 1, problem is first fraction + second fraction and
           // we need to rename the fractions using the same number of
           // divisions

           drawNumber(g,firstFractionInput.getDivisions(),new Point(1,18),false);
           drawPieceLabels(g,firstNumerator,firstDenominator,new Point(6,11));
           g.drawString("=",new Point(14,8));
           drawTicks(g,new Point(18,10));
           drawNumber(g,secondFractionInput.getDivisions(),new Point(30,18),false);
           drawPieceLabels(g,secondNumerator,secondDenominator,new Point(37,11));
           g.drawString("=",new Point(45,8));
           drawTicks(g,new Point(49,10));
           firstFraction.draw(g);
           secondFraction.draw(g);
           /* Draw a line to separate the problem from the renaming area. */
           super.drawSeparator(g);
           firstFractionInput.draw(g);
           secondFractionInput.draw(g);
           super.piece.draw(g);
        }
        else {
           firstFraction.draw(g);
           secondFraction.draw(g);
           super.piece.draw(g);
           // The dragged pieces lie over the pictures and under the dividers drawn below.
           drawShapes(g);

           // Draw a line to separate the problem from the renaming area
           drawSeparator(g);

           firstFractionInput.draw(g);
           secondFractionInput.draw(g);
           sumFraction.draw(g);
           g.setColor(Color2.TEXT);
           
           drawNumber(g,sumFraction.getDivisions(),new Point(82,19),true);
           drawPieceLabels(g,firstNumerator,firstDenominator,new Point(3,11));
           g.drawString("+",new Point(13,9));
           drawPieceLabels(g,secondNumerator,secondDenominator,new Point(19,11));
           g.drawString("=",new Point(31,9));
           drawPieceLabels(g,userFirstNumerator,userFirstDenominator,new Point(38,11));
           g.drawString("+",new Point(48,9));
           drawPieceLabels(g,userSecondNumerator,userSecondDenominator,new Point(54,11));
           g.drawString("=",new Point(66,9));
           drawTicks(g,new Point(72,10));
        }
    }

    /**
     * End stage 2 of the problem.
     */
    public void showFinished() {
      // Only the phase changes, and draw treats phase 3 like phase 2.
      phase = 3;
    }

    /**
     * Both denominators fall in 2..11 and their product is at most MAX_DENOMINATOR. Each numerator
     * lies between 1 and one less than a bound. For d1 = 4 and d2 = 6, the first bound is
     * (int)(4*5/6) = 3, so the first numerator is 1 or 2. The second bound is (int)(6*3/4) = 4, so
     * the second numerator is 1 to 3.
     */
    private final void generateProblem() {
        firstDenominator = -1;
        firstNumerator = -1;
        secondNumerator = -1;
        // Starting at MAX_DENOMINATOR makes the product test fail for any d1 of at least 2, so the
        // second denominator is always drawn at least once.
        secondDenominator = MAX_DENOMINATOR;

        // Numbers set to be impossible values so we know if they have
        // been assigned.

        // Generate  a random firstDenominator and firstNumerator

        firstDenominator = (int) (Math.random() * 10 + 2);

        // With 7 or 11, no second denominator in 2..11 is both a multiple or divisor of the first
        // and small enough for the product limit. The loop below would never end.
        if (denominatorMode == EASIER) {
           while (firstDenominator == 7 || firstDenominator == 11)
               firstDenominator = (int) (Math.random() * 10 + 2);
        }

        // Generate a second denominator such that the product of both
        // denominators is at most MAX_DENOMINATOR

        while (firstDenominator * (secondDenominator) > MAX_DENOMINATOR) {
           // The inner loops below ignore the product limit. The outer loop draws again until d1 *
           // d2 is at most 30; for d1 = 11 only d2 = 2 fits.
           secondDenominator = (int) (Math.random() * 10 + 2);
           if (denominatorMode == EASIER) {
                // EASIER needs one denominator to divide the other, and equal denominators also
                // pass.
                while ((firstDenominator % secondDenominator) != 0 &&
                     (secondDenominator % firstDenominator) != 0)
                             secondDenominator = (int) (Math.random() * 10 + 2);
           }
           else if (denominatorMode == HARDEST) {
                // HARDEST needs neither denominator to divide the other, so both fractions must be
                // renamed.
                while ((firstDenominator % secondDenominator) == 0 ||
                      (secondDenominator % firstDenominator) == 0)
                    secondDenominator = (int) (Math.random() * 10 + 2);
           }
        }

        // Generate a random firstNumerator for the first fraction

        // The upper bound is d1 * (d2-1) / d2
        int maxNumerator = ( int) (firstDenominator * (secondDenominator - 1) /
                         (double) secondDenominator);
    
        // The number is random, at least 1 and below the upper bound
        firstNumerator = (int) (Math.random() * (maxNumerator-1) + 1);

        // Generate a random secondNumerator for the second fraction

        // The upper bound is d2 * (d1-1) / d1
        maxNumerator = (int) (secondDenominator * (firstDenominator -1) /
                    (double) firstDenominator);

        // The number is random, at least 1 and below the upper bound
        secondNumerator = (int) (Math.random() * (maxNumerator-1) + 1);
    }


   /**
    *  When the user mouses down, see if the user has clicked one of the
    *  buttons.
    */
    public synchronized void mousePressed(Point p) {
        // The press goes only to the first control containing the point, in this order.
        super.mousePressed(p);
        if (firstNumeratorUp.contains(p)) firstNumeratorUp.onPress(p);
        else if (firstNumeratorDown.contains(p)) firstNumeratorDown.onPress(p);
        else if (secondNumeratorUp.contains(p)) secondNumeratorUp.onPress(p);
        else if (secondNumeratorDown.contains(p)) secondNumeratorDown.onPress(p);
        else if (checkButton.contains(p)) checkButton.press(p);
        else if (checkSumButton.contains(p)) checkSumButton.press(p);
    }


    /**
     *  When the user lets up the mouse button, set the pieces in place if they
     *  have been dragged, then check if the user clicked a button.
     */
    public synchronized void mouseReleased(Point p) {
        super.mouseReleased(p);
        // A dragged piece is always detached before its new parent is chosen.
        DividedShape dp = (DividedShape) getDragged();
        if (dp != null) { // User is dragging a piece.
            // Remove the piece from its old home.
            FractionPiece original = dp.getParentNode();
            original.detach(dp);
            // See where it ought to go.
            if (piece.containsPoint(p)) {
                // Putting it where it belongs.
                piece.onAttach(dp);
                }
            else if(dp == firstUserPiece) {
                // Abandoning it, but returning it to the first fraction
                firstFraction.onAttach(dp);
                }
            else if(dp == secondUserPiece) {
                // Abandoning it, but returning it to the second
                // fraction
                secondFraction.onAttach(dp);
                }
            else {
                // Abandoning it but returning it to its last place
                original.onAttach(dp);
                }
        }

        // The release goes to the first control containing the point, in the same order as
        // mousePressed.
        if (firstNumeratorUp.contains(p)) {
            firstNumeratorUp.onRelease(p);
            }
        else if (firstNumeratorDown.contains(p)) {
            firstNumeratorDown.onRelease(p);
            }
        else if (secondNumeratorUp.contains(p)) {
            secondNumeratorUp.onRelease(p);
            }
        else if (secondNumeratorDown.contains(p)) {
            secondNumeratorDown.onRelease(p);
            }
        else if (checkButton.contains(p)) {
            checkButton.release(p);
            }
        else if (checkSumButton.contains(p)) {
            checkSumButton.release(p);
        }
    }


  /**
   *  Reset is called before each new problem; it prepares the model for
   * solving another problem.
   */
    public void reset() {

        // The order matters: the old drag pieces are removed before their references are cleared
        // below. generateProblem runs before the pieces are built from its values.
        // setProblemValues runs before setStage(1), which formats them into the instructions.
        final String blank = "";

        // Remove the draggable pieces of the last problem
        removeDraggable(firstUserPiece);
        removeDraggable(secondUserPiece);
        // Show the renaming fields
        firstNumeratorField.setShown(true);
        firstDenominatorField.setShown(true);
        secondNumeratorField.setShown(true);
        secondDenominatorField.setShown(true);
        // Hide the answer fields
        answerNumeratorField.setShown(false);
        answerDenominatorField.setShown(false);
        firstNumeratorField.setEntry(null);
        firstDenominatorField.setEntry(null);
        secondNumeratorField.setEntry(null);
        secondDenominatorField.setEntry(null);
        answerNumeratorField.setEntry(null);
        answerDenominatorField.setEntry(null);
        // Show and hide appropriate buttons
        checkButton.setVisible(true);
        checkSumButton.setVisible(false);
        firstNumeratorUp.setVisible(true);
        firstNumeratorDown.setVisible(true);
        secondNumeratorUp.setVisible(true);
        secondNumeratorDown.setVisible(true);

        pressed = false;
        messageBox.setText(blank);
        messageBox.setShown(false);
        phase = 1;
        firstUserPiece = null;
        secondUserPiece = null;

        // Set up the fraction representation used in the problem.
        representation = (int) (Math.random() * 3);
        if (representation == 3)
           representation = 2;
        // This also decides the wording of the phase 2 instructions.
        applet.setSumShape(representation);
        generateProblem();
        Rectangle bigRect = new Rectangle(1, 31, 24, 54);
        if (representation == 0) {  // Construct radial partitions.
           firstFraction = new RadialPartition(this, bigRect, firstNumerator, firstDenominator, false);
           firstFractionInput = new RadialPartition(this, bigRect, 0, firstDenominator, true);
        }
        else if(representation == 1) { // construct stripe pieces
            firstFraction = new StripePiece(this, bigRect, firstNumerator, firstDenominator, false);
            firstFractionInput = new StripePiece(this, bigRect, 0, firstDenominator, true);
        }
        else {  // construct strip partitions
            firstFraction = new StripPartition(this, bigRect, firstNumerator, firstDenominator, false);
            firstFractionInput = new StripPartition(this, bigRect, 0, firstDenominator, true);
        }
        firstFraction.setSelectedColor(Color2.ALERT);
        firstFractionInput.setDividerColor(Color2.FAINT);
        // The renaming fractions share the denominator cap that checkAddition enforces.
        firstFractionInput.setMaxDivisions(MAX_DENOMINATOR);
        bigRect = new Rectangle(32, 62, 24, 54);
        if (representation == 0) {  // Construct radial partitions.
           secondFraction = new RadialPartition(this, bigRect, secondNumerator, secondDenominator, false);
           secondFractionInput = new RadialPartition(this, bigRect, 0, secondDenominator, true);
        }
        else if (representation == 1) { // Construct stripe pieces
           secondFraction = new StripePiece(this, bigRect, secondNumerator, secondDenominator, false);
           secondFractionInput = new StripePiece(this, bigRect, 0, secondDenominator, true);
        }
        else { // Construct strip partitions
           secondFraction = new StripPartition(this, bigRect, secondNumerator, secondDenominator, false);
           secondFractionInput = new StripPartition(this, bigRect, 0, secondDenominator, true);
        }
        secondFraction.setSelectedColor(new Color2(0,102,187));
        secondFractionInput.setDividerColor(Color2.FAINT);
        secondFractionInput.setMaxDivisions(MAX_DENOMINATOR);
        bigRect = new Rectangle(68, 98, 24, 54);
        // A rectangle used to attach pieces to after rename.
   
        if (representation == 0) {  // Construct radial partitions
            // piece is the drop target for dragged pieces. sumFraction starts with 4 divisions
            // until startSumPhase sets the common denominator.
            piece = new RadialPartition(this, bigRect, 0, 0, false);
            sumFraction = new RadialPartition(this, bigRect, 0, 4, true);
        }
        else if (representation == 1) { // Construct stripe pieces
            piece = new StripePiece(this, bigRect, 0, 0, false);
            sumFraction = new StripePiece(this, bigRect, 0, 4, true);
        }
        else { // Construct strip partitions
            piece = new StripPartition(this, bigRect, 0, 0, false);
            sumFraction = new StripPartition(this, bigRect, 0, 4, true);
        }
        sumFraction.setDividerColor(new Color2(153,0,0));
        applet.setProblemValues(firstNumerator, firstDenominator, secondNumerator, secondDenominator);
        // setStage(1) only rebuilds the instructions and redraws, because it makes no model call
        // for stage 1.
        applet.setStage(1);
        refresh();
    }

   /**
    *  Use the *setDifficulty* method to set the type of problems to get.
    */
    public void setDifficulty(int diff) {
       // Stored only, so it takes effect at the next generateProblem, which runs in reset.
       denominatorMode = diff;
    }

   /**
    *  Sets up all the text fields and drag objects used in the problem.
    */
    public void setupComponent() {
        // All four text entries accept at most two characters, but checkAddition still enforces
        // MAX_DENOMINATOR.
        super.setupComponent();
        firstNumeratorUp = new ArrowButton(this,new Rectangle(7,11,20,23),true);
        firstNumeratorUp.addListener(this);
        add(firstNumeratorUp);

        firstNumeratorDown = new ArrowButton(this,new Rectangle(7,11,17,20),false);
        firstNumeratorDown.addListener(this);
        add(firstNumeratorDown);

        firstNumeratorField = new NumberField(this);
        firstNumeratorField.setFrame(117,242,55,40);
        firstNumeratorField.addInputListener(this);
        firstNumeratorField.setColumns(2);
        firstNumeratorField.setMaxLength(2);

        firstDenominatorField = new NumberField(this);
        firstDenominatorField.setFrame(117,294,55,40);
        firstDenominatorField.addInputListener(this);
        firstDenominatorField.setColumns(2);
        firstDenominatorField.setMaxLength(2);

        secondNumeratorUp = new ArrowButton(this,new Rectangle(36,40,20,23),true);
        secondNumeratorUp.addListener(this);
        add(secondNumeratorUp);

        secondNumeratorDown = new ArrowButton(this,new Rectangle(36,40,17,20),false);
        secondNumeratorDown.addListener(this);
        add(secondNumeratorDown);

        secondNumeratorField = new NumberField(this);
        secondNumeratorField.setFrame(316,242,55,40);
        secondNumeratorField.setColumns(2);
        secondNumeratorField.setMaxLength(2);

        secondDenominatorField = new NumberField(this);
        secondDenominatorField.setFrame(316,294,55,40);
        secondDenominatorField.setColumns(2);
        secondDenominatorField.setMaxLength(2);

        checkButton = new PushButton(this,new Rectangle(60,70,8,12),"Check");
        checkButton.addListener(this);
        add(checkButton);

        checkSumButton = new PushButton(this,new Rectangle(84,96,8,12),"Check");
        checkSumButton.addListener(this);
        add(checkSumButton);
        // The sum button stays hidden until startSumPhase.
        checkSumButton.setVisible(false);
        

        answerNumeratorField = new NumberField(this);
        answerNumeratorField.setFrame(463,242,55,40);
        answerNumeratorField.setColumns(2);
        answerNumeratorField.setMaxLength(2);

        answerDenominatorField = new NumberField(this);
        answerDenominatorField.setFrame(463,294,55,40);
        answerDenominatorField.setColumns(2);
        answerDenominatorField.setMaxLength(2);

        messageBox = new TextBox(this);
        messageBox.setFrame(450,200,186,140);
        messageBox.setFont(wordFont);
        messageBox.setBorder(Border.LINE);
        messageBox.setEditable(false);
      }


    /**
     *  Begin stage 2 of the problem.
     */
    public void startSumPhase()  {
        // This is reached only through applet.setStage(2) after checkAddition passed, so
        // userFirstDenominator equals userSecondDenominator here.
        final String blank = "";

        // Hide the renaming *Check* button and show the *Check* button for the sum. 
        
        pressed = false;
        messageBox.setText(blank);
        messageBox.setShown(false);
        phase = 2;
        firstNumeratorField.setShown(false);
        firstDenominatorField.setShown(false);
        secondNumeratorField.setShown(false);
        secondDenominatorField.setShown(false);
        answerNumeratorField.setShown(true);
        answerDenominatorField.setShown(true);
        firstNumeratorUp.setVisible(false);
        firstNumeratorDown.setVisible(false);
        secondNumeratorUp.setVisible(false);
        secondNumeratorDown.setVisible(false);
        checkButton.setVisible(false);
        checkSumButton.setVisible(true);

        // Set the number of divisions in the drag fractions to the
        // renamed denominators.

        firstFractionInput.setDivisions(userFirstDenominator);
        secondFractionInput.setDivisions(userSecondDenominator);
        sumFraction.setDivisions(userFirstDenominator);

        // Create pieces that will be used in stage 2

        if (representation == 0) {
          // The user pieces start on the problem fractions' bounds and keep the original
          // numerators and denominators.
          firstUserPiece = new SquarePiece(this,firstFraction.getBounds(),firstNumerator,firstDenominator,Color2.ALERT);
          secondUserPiece = new SquarePiece(this,secondFraction.getBounds(),secondNumerator,secondDenominator,new Color2(0,102,187));
        }
        else if (representation == 1) {
          firstUserPiece = new BlockColumn(this,firstFraction.getBounds(),firstNumerator,firstDenominator,Color2.ALERT);
          secondUserPiece = new BlockColumn(this,secondFraction.getBounds(),secondNumerator,secondDenominator,new Color2(0,102,187));
        }
        else {
          firstUserPiece = new BlockRow(this,firstFraction.getBounds(),firstNumerator,firstDenominator,Color2.ALERT);
          secondUserPiece = new BlockRow(this,secondFraction.getBounds(),secondNumerator,secondDenominator,new Color2(0,102,187));
       }
       
       // Attach the pieces to the problem fractions and make them draggable.
   
       firstFraction.onAttach(firstUserPiece);
       // Each piece is attached before it becomes draggable, because mouseReleased reads the
       // dragged piece's parent.
       addDraggable(firstUserPiece);
       secondFraction.onAttach(secondUserPiece);
       addDraggable(secondUserPiece);
   
       // Set color for fractions already renamed
   
       firstFraction.setSelectedColor(Color2.MUTED);
       secondFraction.setSelectedColor(Color2.MUTED);
   
       firstFractionInput.setDividerColor(Color2.TEXT);
       secondFractionInput.setDividerColor(Color2.TEXT);
    }


    /**
     *  The constructor for AddingFractionsModel sets up the model to allow pieces
     *  to be dragged around. It does not set anything to be drawn on
     *  the screen.
     *  @param  applet  The applet that created this model.
     */
    public AddingFractionsModel(MApplet applet) {
          // The applet must be an AddingFractionsApplet, or the cast below throws. No pieces exist
          // yet, so draw returns early until the first reset.
          super(applet);
          phase = 1;
          this.applet = (AddingFractionsApplet) applet;
          setFramed(false);
    }

}
