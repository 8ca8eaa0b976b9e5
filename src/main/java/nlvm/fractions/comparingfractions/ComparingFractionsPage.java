/*
 * Runs a four-stage fraction exercise. reset picks two unequal proper fractions and builds
 * matching pictures. In stage 1 the learner rewrites both fractions over one common denominator.
 * In stages 2 and 3 they click each fraction on a number line cut into that denominator, and in
 * stage 4 they enter a fraction lying strictly between the two. mousePressed, mouseReleased and
 * buttonReleased dispatch events by location or by control. The check methods and tick clicks set
 * the shared result flags and the feedback text, the showStage methods move stage forward and
 * toggle controls, and draw reads stage to decide what to paint.
 */
package nlvm.fractions.comparingfractions;

import matti.geom.Point;
import matti.d.Rectangle;
import matti.text.NumberField;
import matti.gui.MApplet;
import matti.gui.Color2;

import matti.gui.control.Clickable;
import matti.gui.Font2;
import matti.gui.Graphics2;
import nlvm.fractions.FractionGame;
import nlvm.fractions.FractionPiece;
import nlvm.fractions.ArrowButton;
import nlvm.fractions.RichTextLabel;
import nlvm.fractions.Fraction;
import nlvm.fractions.PushButton;
import nlvm.fractions.DividedShape;
import nlvm.fractions.RadialPartition;
import nlvm.fractions.StripePiece;
import nlvm.fractions.StripPartition;

public class ComparingFractionsPage extends FractionGame {
    
    private	ComparingFractionsApplet applet;
    private	FractionPiece	rightFractionView;
    private	FractionPiece	leftNumeratorView;
    private	FractionPiece	leftFractionView;
    private	FractionPiece	rightNumeratorView;
    private	DividedShape	rightToken;
    private	DividedShape	leftToken;
    private	Fraction	leftFraction;
    private	Fraction	leftFractionAnswer;
    private	NumberField	leftNumeratorField;
    private	NumberField	leftDenominatorField;
    private	Fraction	rightFraction;
    private	Fraction	rightFractionAnswer;
    private	NumberField	rightNumeratorField;
    private	NumberField	rightDenominatorField;
    /**
     * Set by generateFractions to the same object as leftFraction or rightFraction, whichever is
     * less, so checkAnswer can test bounds without caring which side is smaller.
     */
    private	Fraction        smallerFraction;
    private	Fraction	largerFraction;
    private	ArrowButton	leftNumeratorUp;
    private	ArrowButton	leftNumeratorDown;
    private	ArrowButton	rightNumeratorUp;
    private	ArrowButton	rightNumeratorDown;
    private	ArrowButton	counterUp;
    private	ArrowButton	counterDown;
    /**
     * Stage 4 answer inputs; setupComponent creates them disabled and only showStageFour enables
     * them.
     */
    private	NumberField	answerNumerator;
    private	NumberField	answerDenominator;
    private	Fraction	spareFraction;
    private	Fraction	answerFraction;
    private	int		spareCount;
    private	PushButton	firstCheckButton;
    private	PushButton	secondCheckButton;
    /**
     * Number line shared by stages 2 to 4; showStageTwo sets its division count to the common
     * denominator entered in stage 1.
     */
    private	NumberLine 	counter;
    /**
     * Runs 1 to 4; draw, hoverCounter and mousePressed branch on it.
     */
    private     int             stage;
    private     boolean         numeratorsOk;
    private     boolean         denominatorsOk;
    private     boolean         rightFractionMatches;
    private     boolean         sameDenominator;
    /**
     * Result of the latest check; buttonReleased reads it right after checkFractionPairs to decide
     * whether to leave stage 1.
     */
    private	boolean		answerCorrect;
    private	boolean		answerTooSmall;
    private	boolean		equalToSmaller;
    private	boolean		equalToLarger;
    private	boolean		answerTooLarge;
    private	boolean		noAnswer;
    private	Font2		font;
    private final	int		pageMargin = 30;
    private	RichTextLabel	feedback;
    
    public void buttonReleased(Clickable e) {
	if (e == leftNumeratorUp)
	    leftNumeratorView.setDivisions((leftNumeratorView.getDivisions() + 1));
	else if (e == leftNumeratorDown)
	    leftNumeratorView.setDivisions((leftNumeratorView.getDivisions() - 1));
	else if (e == rightNumeratorUp)
	    rightNumeratorView.setDivisions((rightNumeratorView.getDivisions() + 1));
	else if (e == rightNumeratorDown)
	    rightNumeratorView.setDivisions((rightNumeratorView.getDivisions() - 1));
	else if (e == counterUp)
	    counter.setDivisions((counter.getDivisions() + 1));
	else if (e == counterDown)
	    counter.setDivisions((counter.getDivisions() - 1));
	else if (e == firstCheckButton) {
	    // Moves on only when all four stage 1 tests passed; showStageTwo sets stage to 2 itself,
	    // so the increment does not decide the stage.
	    checkFractionPairs();
	    if (answerCorrect) {
	        stage++;
		showStageTwo();
	    }
	}
	else if (e == secondCheckButton)
	    checkAnswer();
    }
    
    private final void checkFractionPairs() {
	pressed = true;
	// The answers are rebuilt from the given fractions and every flag is cleared before any field
	// is read, so a failed check never leaves a stale pass from an earlier press.
	leftFractionAnswer = new Fraction(leftFraction);
	rightFractionAnswer = new Fraction(rightFraction);
	numeratorsOk = false;
	denominatorsOk = false;
	rightFractionMatches = false;
	sameDenominator = false;
	answerCorrect = false;
	int oldValue = -1;

	// Fields are checked in reading order, and only the first invalid one is reported; nothing
	// else is evaluated.
	if (!leftNumeratorField.isValidNumber()) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("The numerator of the first fraction is not a valid number.");
	    return;
	}
	else if (!leftDenominatorField.isValidNumber()) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("The denominator of the first fraction is not a valid number.");
	    return;
	}
	else if (!rightNumeratorField.isValidNumber()) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("The numerator of the second fraction is not a valid number.");
	    return;
	}
	else if (!rightDenominatorField.isValidNumber()) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("The denominator of the second fraction is not a valid number.");
	    return;
	}
	leftFractionAnswer.numerator = leftNumeratorField.getIntValue();
	leftFractionAnswer.denominator =
	    leftDenominatorField.getIntValue();
	rightFractionAnswer.numerator = rightNumeratorField.getIntValue();
	rightFractionAnswer.denominator =
	    rightDenominatorField.getIntValue();
	// Each test runs only if the one before passed: the left denominator against both fractions
	// via isIntegralAt, then the left value, then equal denominators, then the right value. For
	// 1/3 and 1/4 answered as 4/12 and 3/12, both values match and both denominators are 12, so
	// all pass if isIntegralAt accepts 12.
	denominatorsOk = leftFraction.isIntegralAt(rightFraction, leftFractionAnswer.denominator);
	if (denominatorsOk) {
	    if (denominatorsOk)
		numeratorsOk = leftFraction.hasSameValueAs(leftFractionAnswer);
	    if (denominatorsOk && numeratorsOk) {
		if (rightFractionAnswer.denominator == leftFractionAnswer.denominator)
		    sameDenominator = true;
		if (sameDenominator)
		    rightFractionMatches = rightFraction.hasSameValueAs(rightFractionAnswer);
	    }
	}
	answerCorrect = numeratorsOk && denominatorsOk && rightFractionMatches &&
	    sameDenominator;
	// Feedback names the first failing test, in the same order the tests were evaluated.
	if (!denominatorsOk) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("Try a different denominator for the first fraction.");
	}
	else if (!numeratorsOk) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("Try a different numerator for the first fraction.");
	}
	else if (!sameDenominator) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("Try a different denominator for the second fraction.");
	}
	else if (!rightFractionMatches) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("Try a different numerator for the second fraction.");
	}
	else {
	    feedback.setFeedbackColor(Color2.green);
	    feedback.setText("Correct!");
	}
    }
    
    private final void checkAnswer() {
	pressed = true;
	answerCorrect = false;
	answerTooSmall = false;
	answerTooLarge = false;
	equalToSmaller = false;
	equalToLarger = false;
	noAnswer = false;
	// Marks the answer as unset until both fields have been read.
	answerFraction = new Fraction(-1, -1);
	if (!answerNumerator.isValidNumber()) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("The numerator is not a valid number.");
	    return;
	}
	else if (!answerDenominator.isValidNumber()) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("The denominator is not a valid number.");
	    return;
	}
	answerFraction.numerator = answerNumerator.getIntValue();
	answerFraction.denominator = answerDenominator.getIntValue();
	// A -1 in either part counts as no answer. Otherwise the order of tests decides the case. With
	// smaller 1/4 and larger 1/3, the answer 1/5 is too small, 6/24 equals the smaller fraction,
	// and 7/24 (about 0.29) falls through to correct.
	if (((answerFraction.numerator != -1) &&
	     (answerFraction.denominator != -1))) {
	    if (answerFraction.isLessThan(smallerFraction))
		answerTooSmall = true;
	    else if (answerFraction.isGreaterThan(largerFraction))
		answerTooLarge = true;
	    else if (answerFraction.hasSameValueAs(smallerFraction))
		equalToSmaller = true;
	    else if (answerFraction.hasSameValueAs(largerFraction))
		equalToLarger = true;
	    else
		answerCorrect = true;
	}
	else 
	    noAnswer = true;
	if (noAnswer) {
	    feedback.setFeedbackColor(Color2.red);
	    feedback.setText("You haven't entered an answer.");
	}
	else if (answerTooSmall) {
	    feedback.setFeedbackColor(Color2.red);
	    String msg = getStrings().format("This is smaller than the smaller fraction, <f {p0} {p1} > .",
		smallerFraction.numerator, smallerFraction.denominator);
	    feedback.setText(msg);
	}
	else if (answerTooLarge) {
	    feedback.setFeedbackColor(Color2.red);
	    String msg = getStrings().format("This is larger than the larger fraction, <f {p0} {p1} > .",
		largerFraction.numerator, largerFraction.denominator);
	    feedback.setText(msg);
	}
	else if (equalToSmaller) {
	    feedback.setFeedbackColor(Color2.red);
	    String msg = getStrings().format("This is equal to the smaller fraction, <f {p0} {p1} > .",
		smallerFraction.numerator, smallerFraction.denominator);
	    feedback.setText(msg);
	}
	else if (equalToLarger) {
	    feedback.setFeedbackColor(Color2.red);
	    String msg = getStrings().format("This is equal to the larger fraction, <f {p0} {p1} > .",
		largerFraction.numerator, largerFraction.denominator);
	    feedback.setText(msg);
	}
	else if (answerCorrect) {
	    // The message names the left and right fractions in stage order, not smaller then larger.
	    // Stage stays at 4, so the learner can check further answers.
	    String msg = getStrings().format("Correct! <f {p0} {p1} > is between <f {p2} {p3} > and <f {p4} {p5} > . Now find another fraction between <f {p2} {p3} > and <f {p4} {p5} > .",
					     new Integer[] {new Integer(answerFraction.numerator), new Integer(answerFraction.denominator),
					     new Integer(leftFraction.numerator), new Integer(leftFraction.denominator),
					     new Integer(rightFraction.numerator), new Integer(rightFraction.denominator)});
	    feedback.setFeedbackColor(Color2.green);
	    feedback.setText(msg);
	}
    }
    
    public synchronized void draw(Graphics2 gr) {
	super.draw(gr);
	gr.setColor(Color2.black);
	// In stage 1, each picture's current numerator-view division count is drawn beside its
	// fraction, followed by "=" and tick marks.
	if (stage == 1) {
	    drawNumber(gr, leftNumeratorView.getDivisions(), new Point(1, 23), false);
	    drawFraction(gr, leftFraction, new Point(6, 11), super.titleFont);
	    gr.drawString("=", new Point(13, 11));
	    drawTicks(gr, new Point(18, 13));
	    drawNumber(gr, rightNumeratorView.getDivisions(), new Point(35, 23), false);
	    drawFraction(gr, rightFraction, new Point(42, 11), super.titleFont);
	    gr.drawString("=", new Point(47, 11));
	    drawTicks(gr, new Point(52, 13));
	}
	else if (stage == 4) {
	    drawFraction(gr, leftFraction, new Point(5, 21), font);
	    gr.drawString("=", new Point(12, 21));
	    drawFraction(gr, leftFractionAnswer, new Point(16, 21), font);
	    drawFraction(gr, rightFraction, new Point(40, 21), font);
	    gr.drawString("=", new Point(44, 21));
	    drawFraction(gr, rightFractionAnswer, new Point(48, 21), font);
	    drawNumber(gr, counter.getDivisions(), new Point(90, 7), false);
	    counter.draw(gr);
	    drawTicks(gr, new Point(75, 23.8));
	}
	else if (stage == 2 || stage == 3) {
	    drawFraction(gr, leftFraction, new Point(5, 21), font);
	    gr.drawString("=", new Point(12, 21));
	    drawFraction(gr, leftFractionAnswer, new Point(16, 21), font);
	    drawFraction(gr, rightFraction, new Point(40, 21), font);
	    gr.drawString("=", new Point(44, 21));
	    drawFraction(gr, rightFractionAnswer, new Point(48, 21), font);
	    counter.draw(gr);
	}
	// The fraction pictures are drawn in every stage. The numerator views come after drawChildren,
	// so they paint over the child controls.
	leftFractionView.draw(gr);
	rightFractionView.draw(gr);
	drawChildren(gr);
	leftNumeratorView.draw(gr);
	rightNumeratorView.draw(gr);
    }
    
    // Picks two unequal fractions with different denominators whose product stays below 30.
    private final void generateFractions() {
	leftFraction = new Fraction(-1, -1);
	rightFraction = new Fraction(-1, -1);
	do {
	    // The left denominator falls in 2..11. The right one is drawn from 2..8, excluding the
	    // left value and keeping the product below 30. The option list is never empty: even 11
	    // allows 2 (22). For example, a left denominator of 7 gives the options {2, 3, 4}.
	    leftFraction.denominator = (int) (2 + Math.random() * 10);
	    int[] aoptionsArray = new int[9];
	    int alen = 0;
	    for (int i = 2; i < 9; i++) {
		if (i != leftFraction.denominator && i * leftFraction.denominator < 30) {
		    aoptionsArray[alen] = i;
		    alen++;
		}
	    }
	    int aix = (int) (Math.random() * alen);
	    // Math.random() is below 1, so aix already lies in 0..alen-1 and this guard does not
	    // change it.
	    if (aix >= alen) aix--;
	    rightFraction.denominator = aoptionsArray[aix];
	    // The numerator falls in 1..den-2, or is 1 when den is 2 or 3, so every fraction is
	    // proper. For example, den 5 gives 1 + random*3, that is 1, 2 or 3.
	    leftFraction.numerator =
		(int) (1 + Math.random() * (leftFraction.denominator - 2));
	    rightFraction.numerator =
		(int) (1 + Math.random() * (rightFraction.denominator - 2));
	} while (((double) leftFraction.numerator / leftFraction.denominator) ==
		 ((double) rightFraction.numerator / rightFraction.denominator));
	// These assign references, so smallerFraction and largerFraction are the same objects as the
	// left and right fractions.
	if (leftFraction.isLessThan(rightFraction)) {
	    smallerFraction = leftFraction;
	    largerFraction = rightFraction;
	}
	else {
	    smallerFraction = rightFraction;
	    largerFraction = leftFraction;
	}
    }
    
    public synchronized void hoverCounter(Point pt) {
	super.hoverCounter(pt);
	// The number line is highlighted only while points are being clicked, in stages 2 and 3.
	if (stage == 2 || stage == 3) {
	    if (counter.containsPoint(pt)) {
		counter.setHighlight(pt, true);
	    }
	    else {
		counter.setHighlight(pt, false);
	    }
	}
    }
    
    public synchronized void mousePressed(Point pt) {
	super.mousePressed(pt);
	// Only the first control containing the point receives the press. The number line is tried
	// last.
	if (leftNumeratorUp.contains(pt))
	    leftNumeratorUp.onPress(pt);
	else if (leftNumeratorDown.contains(pt))
	    leftNumeratorDown.onPress(pt);
	else if (rightNumeratorUp.contains(pt))
	    rightNumeratorUp.onPress(pt);
	else if (rightNumeratorDown.contains(pt))
	    rightNumeratorDown.onPress(pt);
	else if (counterUp.contains(pt))
	    counterUp.onPress(pt);
	else if (counterDown.contains(pt))
	    counterDown.onPress(pt);
	else if (firstCheckButton.contains(pt))
	    firstCheckButton.press(pt);
	else if (secondCheckButton.contains(pt))
	    secondCheckButton.press(pt);
	else if (counter.containsPoint(pt)) {
	    // The counter has the left answer's denominator as its division count, so a tick becomes
	    // tick/divisions. For left 1/3 over 12, tick 4 gives 4/12, which matches, and the page
	    // goes to stage 3. Tick 3 instead shows the reminder 1/3 = 4/12.
	    if (stage == 2) {
		int tick = counter.tickAt(pt);
		Fraction clickedF = new Fraction(tick,
										counter.getDivisions());
		pressed = true;
		if (leftFraction.hasSameValueAs(clickedF)) {
		    counter.addFraction(leftFraction);
		    answerCorrect = true;
		    this.showStageThree();
		}
		else {
		    String msg = getStrings().format("Remember that <f {p0} {p1} >  = <f {p2} {p3} > .",
						     new Integer[] {new Integer(leftFraction.numerator), new Integer(leftFraction.denominator),
						     new Integer(leftFractionAnswer.numerator), new Integer(leftFractionAnswer.denominator)});
		    feedback.setFeedbackColor(Color2.red);
		    feedback.setText(msg);
		}
	    }
	    else if (stage == 3) {
		// The division count is unchanged from stage 2. Because stage 1 required equal
		// denominators, it is also the right answer's denominator.
		int tick = counter.tickAt(pt);
		Fraction clickedF = new Fraction(tick,
										counter.getDivisions());
		pressed = true;
		if (rightFraction.hasSameValueAs(clickedF)) {
		    counter.addFraction(rightFraction);
		    answerCorrect = true;
		    this.showStageFour();
		}
		else {
		    String msg = getStrings().format("Remember that <f {p0} {p1} >  = <f {p2} {p3} > .",
						     new Integer[] {new Integer(rightFraction.numerator), new Integer(rightFraction.denominator),
						     new Integer(rightFractionAnswer.numerator), new Integer(rightFractionAnswer.denominator)});
		    feedback.setFeedbackColor(Color2.red);
		    feedback.setText(msg);
		}
	    }
	}
    }
    
    public synchronized void mouseReleased(Point pt) {
	super.mouseReleased(pt);
	// Any pressed shape is cast to DividedShape.
	DividedShape delt = (DividedShape) getPressedShape();
	if (delt != null) {
	    FractionPiece parent =
		delt.getParentNode();
	    // The shape is detached before being attached again, so it never sits under two parents.
	    parent.detach(delt);
	    // A dropped shape goes to the shared piece area, back to its own view, or back to where it came from.
	    if (piece.containsPoint(pt))
		piece.onAttach(delt);
	    else if (delt == leftToken)
		leftFractionView.onAttach(delt);
	    else if (delt == rightToken)
		rightFractionView.onAttach(delt);
	    else
		parent.onAttach(delt);
	}
	// Releases are dispatched by location, so a button pressed and then released outside its
	// bounds gets no onRelease here.
	if (leftNumeratorUp.contains(pt))
	    leftNumeratorUp.onRelease(pt);
	else if (leftNumeratorDown.contains(pt))
	    leftNumeratorDown.onRelease(pt);
	else if (rightNumeratorUp.contains(pt))
	    rightNumeratorUp.onRelease(pt);
	else if (rightNumeratorDown.contains(pt))
	    rightNumeratorDown.onRelease(pt);
	else if (counterUp.contains(pt))
	    counterUp.onRelease(pt);
	else if (counterDown.contains(pt))
	    counterDown.onRelease(pt);
	else if (firstCheckButton.contains(pt))
	    firstCheckButton.release(pt);
	else if (secondCheckButton.contains(pt))
	    secondCheckButton.release(pt);
    }
    
    public void reset() {
	removeShape(leftToken);
	removeShape(rightToken);
	counter.clearFractions();
	firstCheckButton.setVisible(true);
	leftNumeratorUp.setVisible(true);
	leftNumeratorDown.setVisible(true);
	rightNumeratorUp.setVisible(true);
	rightNumeratorDown.setVisible(true);
	leftToken = null;
	rightToken = null;
	// Gives 0, 1 or 2. Both sides use the same mode, so they are drawn as the same kind of
	// picture.
	int mode = (int) (Math.random() * 3);
	if (mode == 3)
	    mode = 2;
	// The fractions must exist before the views are built from them and before the applet is told
	// their values.
	this.generateFractions();
	applet.setFractions(leftFraction.numerator, leftFraction.denominator,
			    rightFraction.numerator, rightFraction.denominator);
	Rectangle tarea = new Rectangle(1, 26, 29, 54);
	if (mode == 0) {
	    leftFractionView = new RadialPartition(this,
						   tarea, leftFraction.numerator, leftFraction.denominator,
						   false);
	    // The numerator view starts with 0 selected over the same denominator. The arrow buttons
	    // change its division count, and stage 1 draws that count.
	    leftNumeratorView = new RadialPartition(this,
						    tarea, 0, leftFraction.denominator, true);
	}
	else if (mode == 1) {
	    leftFractionView = new StripePiece(this,
					   tarea, leftFraction.numerator, leftFraction.denominator,
					   false);
	    leftNumeratorView = new StripePiece(this,
					    tarea, 0, leftFraction.denominator, true);
	}
	else {
	    leftFractionView = new StripPartition(this,
					   tarea, leftFraction.numerator, leftFraction.denominator,
					   false);
	    leftNumeratorView = new StripPartition(this,
					    tarea, 0, leftFraction.denominator, true);
	}
	// Each fraction's colour matches its picture's selection colour: red on the left, blue on the
	// right.
	leftFraction.color = Color2.red;
	leftFractionView.setSelectedColor(Color2.red);
	leftNumeratorView.setDividerColor(Color2.lightGray);
	tarea = new Rectangle(35, 60.0, 29, 54);
	if (mode == 0) {
	    rightFractionView = new RadialPartition(this,
						    tarea, rightFraction.numerator, rightFraction.denominator,
						    false);
	    rightNumeratorView = new RadialPartition(this,
						     tarea, 0, rightFraction.denominator, true);
	}
	else if (mode == 1) {
	    rightFractionView = new StripePiece(this,
					    tarea, rightFraction.numerator, rightFraction.denominator,
					    false);
	    rightNumeratorView = new StripePiece(this,
					     tarea, 0, rightFraction.denominator, true);
	}
	else {
	    rightFractionView = new StripPartition(this,
					    tarea, rightFraction.numerator, rightFraction.denominator,
					    false);
	    rightNumeratorView = new StripPartition(this,
					     tarea, 0, rightFraction.denominator, true);
	}
	rightFraction.color = new Color2(0, 102, 187);
	rightFractionView.setSelectedColor(new Color2(0, 102, 187));
	rightNumeratorView.setDividerColor(Color2.lightGray);
	// Setting stage before showStageOne lets draw treat the page as stage 1 even if it paints
	// before the stage setup finishes.
	stage = 1;
	this.showStageOne();
	validate();
    }
    
    public void setupComponent() {
	super.setupComponent();
	// The arrow buttons and check buttons register this page as their listener, which routes their
	// releases to buttonReleased.
	leftNumeratorUp = new ArrowButton(this,
	    new Rectangle(6, 10, 25, 28), true);
	leftNumeratorUp.addListener(this);
	add(leftNumeratorUp);
	leftNumeratorDown = new ArrowButton(this,
	    new Rectangle(6, 10, 22, 25), false);
	leftNumeratorDown.addListener(this);
	add(leftNumeratorDown);
	leftNumeratorField = new NumberField(this);
	leftNumeratorField.setBounds(118, 222, 53, 40);
	leftNumeratorField.setColumns(2);
	leftNumeratorField.finishSetup();
	leftDenominatorField = new NumberField(this);
	leftDenominatorField.setBounds(118, 275, 53, 40);
	leftDenominatorField.setColumns(2);
	leftDenominatorField.finishSetup();
	rightNumeratorUp = new ArrowButton(this,
		 new Rectangle(40, 44, 25, 28), true);
	rightNumeratorUp.addListener(this);
	add(rightNumeratorUp);
	rightNumeratorDown = new ArrowButton(this,
	    new Rectangle(40, 44, 22, 25), false);
	rightNumeratorDown.addListener(this);
	add(rightNumeratorDown);
	rightNumeratorField = new NumberField(this);
	rightNumeratorField.setBounds(336, 222, 53, 40);
	rightNumeratorField.setColumns(2);
	rightNumeratorField.finishSetup();
	rightDenominatorField = new NumberField(this);
	rightDenominatorField.setBounds(336, 275, 53, 40);
	rightDenominatorField.setColumns(2);
	rightDenominatorField.finishSetup();
	firstCheckButton = new PushButton(this,
			    new Rectangle(73, 83, 11, 15),
			    "Check");
	firstCheckButton.addListener(this);
	add(firstCheckButton);
	secondCheckButton = new PushButton(this,
			   new Rectangle(87, 97,
											 21, 25),
			   "Check");
	secondCheckButton.addListener(this);
	// Controls for later stages start hidden or disabled; showStageFour reveals them.
	secondCheckButton.setVisible(false);
	add(secondCheckButton);
	counterUp = new ArrowButton(this,
	    new Rectangle(96, 99, 9, 12),
				       true);
	counterUp.addListener(this);
	counterUp.setVisible(false);
	add(counterUp);
	counterDown = new ArrowButton(this,
	    new Rectangle(96, 99, 6, 9),
				       false);
	counterDown.addListener(this);
	counterDown.setVisible(false);
	add(counterDown);
	answerNumerator = new NumberField(this);
	answerNumerator.setBounds(483, 165, 53, 30);
	answerNumerator.setColumns(2);
	answerNumerator.setEnabled(false);
	answerNumerator.finishSetup();
	answerDenominator = new NumberField(this);
	answerDenominator.setBounds(483, 205, 53, 30);
	answerDenominator.setColumns(2);
	answerDenominator.setEnabled(false);
	answerDenominator.finishSetup();
	counter = new NumberLine(0, 1,
											 1, new Rectangle(2, 85, 5, 12));
	feedback = new RichTextLabel(this);

	feedback.setBounds(400, 15, 225, 150);
	feedback.setBackgroundColor(getBackgroundColor());
	feedback.setEditable(false);
	feedback.setMainFont(new Font2("TimesRoman", 0, 20));
	// reset runs last because it, and the showStageOne call inside it, use every control created
	// above.
	reset();
	validate();
    }
    
    // Stage 1: rewrite both fractions with a common denominator.
    private final void showStageOne() {
	// Clears all four inputs and restores the stage 1 controls, hiding everything used by later
	// stages.
	this.stage = 1;
	this.pressed = false;
	this.answerCorrect = false;
	feedback.setText("");
	leftNumeratorField.setText("");
	leftNumeratorField.setShown(true);
	leftDenominatorField.setText("");
	leftDenominatorField.setShown(true);
	rightNumeratorField.setText("");
	rightNumeratorField.setShown(true);
	rightDenominatorField.setText("");
	rightDenominatorField.setShown(true);
	leftNumeratorUp.setVisible(true);
	leftNumeratorDown.setVisible(true);
	rightNumeratorUp.setVisible(true);
	rightNumeratorDown.setVisible(true);
	firstCheckButton.setVisible(true);
	secondCheckButton.setVisible(false);
	counterUp.setVisible(false);
	counterDown.setVisible(false);
	answerNumerator.setEnabled(false);
	answerDenominator.setEnabled(false);
	applet.setStep(1);
    }

    // Stage 2: locate the first fraction on the number line.
    private final void showStageTwo() {
        this.stage = 2;
	this.pressed = false;
	this.answerCorrect = false;
	feedback.setText("");
	answerFraction = new Fraction(-1, -1);
	// Hides the stage 1 inputs. Their values already live in the answer fractions set by
	// checkFractionPairs.
	leftNumeratorField.setShown(false);
	leftDenominatorField.setShown(false);
	rightNumeratorField.setShown(false);
	rightDenominatorField.setShown(false);
	leftNumeratorUp.setVisible(false);
	leftNumeratorDown.setVisible(false);
	rightNumeratorUp.setVisible(false);
	rightNumeratorDown.setVisible(false);
	firstCheckButton.setVisible(false);
	secondCheckButton.setVisible(false);
	counterUp.setVisible(false);
	counterDown.setVisible(false);
	answerNumerator.setEnabled(false);
	answerDenominator.setEnabled(false);
	// The pictures and the number line take the denominators entered in stage 1, which
	// checkFractionPairs required to be equal.
	leftNumeratorView.setDivisions(leftFractionAnswer.denominator);
	rightNumeratorView.setDivisions(rightFractionAnswer.denominator);
	counter.setDivisions(leftFractionAnswer.denominator);
	applet.setStep(2);
    }

    // Stage 3: locate the second fraction on the number line.
    private final void showStageThree() {
        // Only the stage and flags change. The number line keeps its division count and the
        // fraction placed in stage 2.
        this.pressed = false;
	this.answerCorrect = false;
	feedback.setText("");
        this.stage = 3;
        applet.setStep(3);
    }

    // Stage 4: enter a fraction lying between the two.
    private final void showStageFour() {
        this.stage = 4;
	this.pressed = false;
	this.answerCorrect = false;
	feedback.setText("");
	// Passing null with false removes any highlight left over from stage 3.
	counter.setHighlight(null, false);
	secondCheckButton.setVisible(true);
	counterUp.setVisible(true);
	counterDown.setVisible(true);
	answerNumerator.setText("");
	answerNumerator.setEnabled(true);
	answerDenominator.setText("");
	answerDenominator.setEnabled(true);
	applet.setStep(4);
    }

    protected double drawFraction(Graphics2 gr, Fraction f,
				       Point bottomleft, Font2 fo) {
	gr.setFont(fo);
	// Sizes are converted from font units into page units, so the layout works in the same
	// coordinates as the other drawing calls.
	double theight = gr.getFontHeight() * gr.getCharHeight();
        String num = f.numerator + "";
        String den = f.denominator + "";
        double nwidth = gr.getPixelWidth() * gr.stringWidth(num);
        double dwidth = gr.getPixelWidth() * gr.stringWidth(den);
        // Leaves a two-pixel margin on each side of the wider number.
        double space = 2 * gr.getPixelWidth();
        double nofs = nwidth / 2;
        double width = nwidth + 2 * space;
        // The wider of numerator and denominator sets the bar width, and both strings are centred
        // over that width.
        if (dwidth > nwidth) {
            nofs = dwidth / 2;
            width = dwidth + 2 * space;
        }
        // For example, with "3" of width w over "12" of width 2w, nofs is w and the numerator
        // starts at space + w/2. That centres it over the denominator, which spans space to space
        // + 2w.
        double nx = bottomleft.x + (space + (nofs - nwidth / 2));
        // The numerator sits half a text height above bottomleft.y and the denominator half a
        // height below it.
        double ny = bottomleft.y + (theight / 2);
        gr.drawString(num, new Point(nx, ny));
        double dx = bottomleft.x + (space + (nofs - dwidth / 2));
        double dy = bottomleft.y + -(theight / 2);
        gr.drawString(den, new Point(dx, dy));
        // The bar is raised by the font descent, relative to the numerator offset, so it sits
        // between the two numbers.
        double diff = (theight / 2) -
                (gr.getDescent() * gr.getCharHeight());
        gr.drawLine(new Point(bottomleft.x,
                                      bottomleft.y + diff),
                             new Point(bottomleft.x + width,
                                       bottomleft.y + diff));
        // Returns the bar width so callers can place text after the fraction.
        return width;
    }
    
    public ComparingFractionsPage(MApplet applet) {
	super(applet);
	// The cast means this page works only inside a ComparingFractionsApplet, whose setFractions
	// and setStep it calls.
	this.applet = (ComparingFractionsApplet) applet;
	setAllowDrag(false);
	// Font for the equations drawn in stages 2 to 4.
	font = new Font2("TimesRoman", 1, 28);
    }
}
