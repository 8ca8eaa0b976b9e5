/*
 * Runs an exercise in which a random fraction is shown as a shaded strip, striped or radial piece
 * beside an empty copy whose piece count the arrow buttons change. The learner types a new
 * numerator and denominator and presses Check. beginPress then reads the fields, tests whether the
 * new denominator scales the target's to a whole numerator and whether the typed fraction equals
 * the target, records up to two distinct correct names and writes coloured feedback.
 * setupComponent builds the controls and must run before reset, which picks the fraction, clears
 * the history and fields, and redraws.
 */
package nlvm.fractions.equivalentfractions;

import matti.geom.Margins;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.control.Clickable;
import matti.text.KeyEvent;
import matti.text.NumberField;
import matti.text.TextBox;

import nlvm.fractions.ArrowButton;
import nlvm.fractions.FractionGame;
import nlvm.fractions.FractionPiece;
import nlvm.fractions.RadialPartition;
import nlvm.fractions.RichTextLabel;
import nlvm.fractions.StripPartition;
import nlvm.fractions.StripePiece;

public class EquivalentFractionsGame extends FractionGame implements ButtonListener {

  /**
   * The adjustable copy of the target piece. Its division count is what the arrows change and what
   * draw displays.
   */
  private FractionPiece pieces;
  private int numerator, denominator;
  private int enteredNumerator, enteredDenominator;
  private NumberField numeratorField, denominatorField;
  private boolean isValidAnswer, isEquivalent;
  private double answerRatio;
  /**
   * Correct names found so far, paired by index. Only slots 0 and 1 are written, and foundCount
   * stays at most 2.
   */
  private int[] foundNumerators, foundDenominators;
  private int foundCount;
  private MApplet applet;
  private ArrowButton increaseButton, decreaseButton;
  private Button checkButton;
  private String instructionText = "Find a new name for this fraction by using the arrow buttons to set the number of pieces. Enter the new name and check your answer.";
  private TextBox instructions;
  private RichTextLabel feedback;
  
  public void buttonPressed(Clickable clickable) {
  }

  /**
   * Either arrow changes the copy's divisions by one, clears pressed and wipes any stale feedback.
   * Check runs the answer test.
   */
  public void buttonReleased(Clickable clickable) {
    
    if (clickable == this.increaseButton) {
      this.pieces.setDivisions(this.pieces.getDivisions()+1);
      super.pressed = false;
      this.feedback.setText("");
    }
    else if (clickable == this.decreaseButton) {
      this.pieces.setDivisions(this.pieces.getDivisions()-1);
      super.pressed = false;
      this.feedback.setText("");
    }
    else if (clickable == this.checkButton) {
      this.beginPress();
    }
  }

  protected void beginPress() {
    String exp;
    super.pressed = true;
    
    this.isValidAnswer = false;
    this.isEquivalent = false;
    
    // Empty or invalid fields leave -1 in the entered values.
    this.readInputs();
    // The typed denominator must differ from the target's, be positive, and make numerator times
    // the ratio whole. For 2/3, denominator 6 gives ratio 2 and 4.0, which is valid. Denominator 4
    // gives 8/3, which is not.
    this.answerRatio = (double)this.enteredDenominator/(double)this.denominator;
    this.isValidAnswer = false;
    if (this.enteredDenominator != this.denominator) {
      double d = this.answerRatio*this.numerator;
      if (d == (int)d && this.enteredDenominator > 0) {
        this.isValidAnswer = true;
      }
    }
    // Both sides are computed as doubles. Division is correctly rounded, so equal fractions such
    // as 2/3 and 4/6 give the same double.
    if (this.isValidAnswer && this.enteredNumerator > -1) {
      this.isEquivalent = ((double)this.numerator/(double)this.denominator)
          == ((double)this.enteredNumerator/(double)this.enteredDenominator);
    }
    
    // remember up to two distinct names; once full, the newest replaces the second
    if (this.isValidAnswer && this.isEquivalent) {
      // Duplicates are detected by denominator alone.
      boolean isNew = true;
      for (int i = 0 ; i < this.foundCount ; i++) {
        if (this.foundDenominators[i] == this.enteredDenominator) {
          isNew = false;
        }
      }
      if (isNew) {
        // Dropping the count to 1 makes the next write overwrite slot 1, and the increment below
        // restores the count to 2.
        if (this.foundCount == 2) {
          this.foundCount--;
        }
        this.foundDenominators[this.foundCount] = this.enteredDenominator;
        this.foundNumerators[this.foundCount] = this.enteredNumerator;
        if (this.foundCount < 2) {
          this.foundCount++;
        }
      }
    }
    // The checks run in priority order: both fields empty, the unchanged name, an invalid
    // denominator, then a numerator that does not match the scaled one. Only what remains is a
    // success. A blank numerator with a valid denominator gets the numerator message, because -1
    // never equals the positive scaled numerator.
    if (this.enteredNumerator == -1 && this.enteredDenominator == -1) {
      ((TextBox)this.feedback).setTextColor(Color2.ALERT);
      exp = "Enter a fraction name.";
    }
    else if (this.enteredNumerator == this.numerator && this.enteredDenominator == this.denominator) {
      ((TextBox)this.feedback).setTextColor(Color2.ALERT);
      exp = "This is the same name for the fraction. Find a new name.";
    }
    else if (!this.isValidAnswer) {
      ((TextBox)this.feedback).setTextColor(Color2.ALERT);
      exp = "Change your total number of pieces.";
    }
    else if (this.enteredNumerator != (this.answerRatio*this.numerator)) {
      ((TextBox)this.feedback).setTextColor(Color2.ALERT);
      exp = "You have a correct total number of pieces but select a different numerator.";
    }
    else {
      // Reaching this branch means the numerator equals the scaled one, so the name is equivalent
      // and already recorded, and foundCount is 1 or 2. The count picks the message, and the {pN}
      // placeholders are filled in order from the array.
      if (this.foundCount == 1) {
        exp = "Yes! You are correct! <f {p0} {p1} > is another name for <f {p2} {p3} >. Can you find one more name?";
        exp = this.applet.formatMessage(exp, new Integer[] {
            new Integer(this.foundNumerators[0]), new Integer(this.foundDenominators[0]),
            new Integer(this.numerator), new Integer(this.denominator)});
      }
      else {
        exp = "Yes! You are correct! <f {p0} {p1} > and <f {p2} {p3} > are other names for <f {p4} {p5} >. Now try a new fraction.";
        exp = this.applet.formatMessage(exp, new Integer[] {
            new Integer(this.foundNumerators[0]), new Integer(this.foundDenominators[0]),
            new Integer(this.foundNumerators[1]), new Integer(this.foundDenominators[1]),
            new Integer(this.numerator), new Integer(this.denominator)});
      }
      ((TextBox)this.feedback).setTextColor(Color2.SUCCESS);
    }
    
    this.feedback.setText(exp);
  }
  
  /**
   * Paints the target piece, the adjustable copy, its division count, the target fraction's
   * labels, an equals sign and the ticks, with the inherited drawing last.
   */
  public synchronized void draw(Graphics2 graphics2) {
    super.piece.draw(graphics2);
    this.pieces.draw(graphics2);
    this.drawNumber(graphics2, this.pieces.getDivisions(), new Point(20.0, 7.0), true);
    this.drawPieceLabels(graphics2, this.numerator, this.denominator, new Point(44.0, 45.0));
    graphics2.drawString("=", new Point(52.0, 42.0));
    this.drawTicks(graphics2, new Point(56.0, 44.0));
    super.draw(graphics2);
  }
  private final void readInputs() {
    // -1 marks an empty field. A field that fails validation is blanked first, so it also reads as
    // empty.
    this.enteredNumerator = this.enteredDenominator = -1;
    if (!((KeyEvent)this.numeratorField).isValid()) {
      ((KeyEvent)this.numeratorField).setText("");
    }
    if (!((KeyEvent)this.denominatorField).isValid()) {
      ((KeyEvent)this.denominatorField).setText("");
    }
    String s = ((KeyEvent)this.numeratorField).getText();
    if (s != null && s.length() > 0) {
      this.enteredNumerator = ((KeyEvent)this.numeratorField).getIntValue(); 
    }
    s = ((KeyEvent)this.denominatorField).getText();
    if (s != null && s.length() > 0) {
      this.enteredDenominator = ((KeyEvent)this.denominatorField).getIntValue(); 
    }
  }
  
  public synchronized void mousePressed(Point point) {
    // Presses and releases go only to the arrow button under the pointer.
    if (this.increaseButton.contains(point)) {
      this.increaseButton.onPress(point);
    }
    else if (this.decreaseButton.contains(point)) {
      this.decreaseButton.onPress(point);
    }
  }
  
  public synchronized void mouseReleased(Point point) {
    if (this.increaseButton.contains(point)) {
      this.increaseButton.onRelease(point);
    }
    else if (this.decreaseButton.contains(point)) {
      this.decreaseButton.onRelease(point);
    }
    ((KeyEvent)this.numeratorField).takeFocus();
  }
  
  public void reset() {
    super.pressed = false;
    for (int i = 0 ; i < 2 ; i++) {
      this.foundDenominators[i] = 0;
      this.foundNumerators[i] = 0;
    }
    this.foundCount = 0;
    // Math.random is below 1, so the denominator is 1 to 11 and the numerator is 1 to the
    // denominator. With denominator 4, the value lies in [1,5) and truncates to 1..4.
    this.denominator = (int)((Math.random()*11.0)+1.0);
    this.numerator = (int)((Math.random()*(double)denominator)+1.0);
    if (this.numerator > this.denominator) {
      this.numerator = this.denominator;
    }
    Rectangle range = new Rectangle(5, 40, 15, 50);
    // Picks one of three piece styles with equal chance, and case 2 falls to default. The target
    // shows numerator shaded pieces, the copy starts with none over the same denominator, and each
    // style sets its own selected colour.
    switch ((int)(Math.random()*3)) {
      
      case 0:
        super.piece = new StripPartition(this, range, this.numerator, this.denominator, false);
        this.pieces = new StripPartition(this, range, 0, this.denominator, true);
        this.pieces.setSelectedColor(Color2.ALERT);
        break;

      case 1:
        super.piece = new StripePiece(this, range, this.numerator, this.denominator, false);
        this.pieces = new StripePiece(this, range, 0, this.denominator, true);
        this.pieces.setSelectedColor(new Color2(153, 0, 0));
        break;

      default:
        super.piece = new RadialPartition(this, range, this.numerator, this.denominator, false);
        this.pieces = new RadialPartition(this, range, 0, this.denominator, true);
        this.pieces.setSelectedColor(Color2.SUCCESS);
        break;
    }
    ((KeyEvent)this.numeratorField).setText(null);
    ((KeyEvent)this.denominatorField).setText(null);
    ((KeyEvent)this.numeratorField).takeFocus();
    this.feedback.setText("");
    super.redraw();
  }
  
  /**
   * Builds the Check button, the arrow buttons as children, two 2-digit numeric fields stacked at
   * x 361, and then the read-only instruction and feedback boxes. reset is called last because it
   * uses the fields and the feedback label.
   */
  public void setupComponent() {
    super.setupComponent();
    int x, y, w, h;
    w = 55;
    h = 40;
    this.checkButton = new Button(this, "Check");
    this.checkButton.setArea(425, 55, 120, 30);
    this.checkButton.addButtonListener(this);
    this.increaseButton = new ArrowButton(this, new Rectangle(15, 19, 9, 12), true);
    this.increaseButton.addListener(this);
    super.addChild(this.increaseButton);
    this.decreaseButton = new ArrowButton(this, new Rectangle(15, 19, 6, 9), false);
    this.decreaseButton.addListener(this);
    super.addChild(this.decreaseButton);
    x = 361;
    y = 24;
    this.numeratorField = new NumberField(this);
    this.numeratorField.setArea(x, y, w, h);
    this.numeratorField.setMaxLength(2);
    this.numeratorField.setNumericOnly();
    this.numeratorField.addListener(this);
    y += h+12;
    this.denominatorField = new NumberField(this);
    this.denominatorField.setArea(x, y, w, h);
    this.denominatorField.setMaxLength(2);
    this.denominatorField.setNumericOnly();
    this.denominatorField.addListener(this);
    int gap = 5;
    // text boxes start left of the input fields, below the denominator field
    x -= 2*w-15;
    y += h+gap;
    w = 370;
    h = 100;
    this.instructions = new TextBox(this, this.instructionText);
    this.instructions.setFont(super.wordFont);
    this.instructions.setLineSpacing(0.9);
    this.instructions.setEditable(false);
    this.instructions.setBorderStyle(BorderStyle.NONE);
    this.instructions.setBackgroundColor(this.getBackgroundColor());
    this.instructions.setMargins(new Margins(5, 20));
    this.instructions.setPadding(gap);
    this.instructions.setArea(x, y, w, h);
    y += h+gap;
    h += 20;
    this.feedback = new RichTextLabel(this);
    this.feedback.setArea(x, y, w, h);
    this.feedback.setBackgroundColor(this.getBackgroundColor());
    this.feedback.setMainFont(super.wordFont);
    this.feedback.setBorderStyle(BorderStyle.NONE);
    this.feedback.setEditable(false);
    this.feedback.setPadding(gap);
    this.reset();
  }
  
  public EquivalentFractionsGame(MApplet applet) {
    super(applet);
    this.applet = applet;
    // The found-name arrays get three slots and the count starts at zero. reset later zeroes the
    // first two slots.
    this.foundNumerators = new int[3];
    this.foundDenominators = new int[3];
    this.foundCount = 0;
  }
}
