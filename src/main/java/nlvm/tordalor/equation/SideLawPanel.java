/*
 * Builds the law-of-cosines step a² = b² + c² − 2×b×c×cos(A) as one row of five side fields and
 * one angle field. Operator labels and raised "2" superscripts join the fields, and everything
 * stays hidden until the base class shows it. setupComponent places each part left to right by
 * advancing cursorX. It then registers the six fields in inputs, and that order fixes the
 * activeIndex cases that isValidEntry checks. Validation works out the solved side and angle from
 * the solver's current key, applies one rule per field and reports a failed rule through feedback
 * before returning false.
 */
package nlvm.tordalor.equation;

import matti.gui.Canvas2;
import matti.gui.Graphics2;

import app.tordalor.SymbolField;

public class SideLawPanel extends EquationPanel {

    //a^2 = b^2 + c^2 - 2b*c*cosA
    //[]2 = []2 + []2 - 2*[]*[]*(cos[])

    private matti.gui.widget.Label squareLabel1; // ^2 after first side
    /**
     * Superscript after the second side field.
     */
    private matti.gui.widget.Label squareLabel2;
    /**
     * Superscript after the third side field.
     */
    private matti.gui.widget.Label squareLabel3;
    private matti.gui.widget.Label equalsLabel;
    private matti.gui.widget.Label plusLabel; // addition sign
    private matti.gui.widget.Label minusTwoLabel; // minus 2
    private matti.gui.widget.Label timesLabel1; // first times
    private matti.gui.widget.Label timesLabel2; // second times (in "b*c*cos[]")
    private matti.gui.widget.Label cosLabel;
    private matti.gui.widget.Label closeParenLabel;
    private SymbolField sideField1; // side to solve in equation (a)
    private SymbolField sideField2;
    private SymbolField sideField3;
    private SymbolField sideField4;
    private SymbolField sideField5;
    private SymbolField angleField; // angle field (cos[])

    /**
     * activeIndex maps to the field order in inputs: 0 is a, 1 and 2 are the squared b and c, 3
     * and 4 are b and c in the product, and 5 is the angle.
     */
    public boolean isValidEntry(String value) {

        // The current key names what the solver is solving for, and whether it is an angle id
        // chooses how the other half of the pair is found.
        String text = feedback.getCurrentKey();
        boolean selectedAngle = tokenizer.containsId(text);
        String solvedSide, solvedAngle;
        if (selectedAngle) {
            // For an angle key, the side at the same index in symbols is taken as the solved side,
            // which the messages call the opposite side.
            int index = tokenizer.indexOfText(text);
            solvedAngle = text;
            solvedSide = tokenizer.symbols[index];
        } else {
            // For a side key, the angle at the same index in ids becomes the solved angle.
            int index = tokenizer.indexOfLabel(text);
            solvedAngle = tokenizer.ids[index];
            solvedSide = text;
        }

        switch (activeIndex) {
            case 0: // solved side
                if (!value.equals(solvedSide)) {
                    if (selectedAngle) feedback.showMessage(useOppositeSideMsg, false);
                    else feedback.showMessage(useSolvedSideMsg, false);
                    return false;
                }
                return true;
            case 1: // first other side
            case 2:
                // Each field is compared only with its partner in the same term, 1 with 2 and 3
                // with 4. So fields 1 and 3 may hold the same side, as b appears in both terms.
                return checkSide(value, activeIndex == 1 ? 2 : 1, solvedSide, selectedAngle);
            case 3: // second other side
            case 4:
                return checkSide(value, activeIndex == 3 ? 4 : 3, solvedSide, selectedAngle);
            case 5: // solved angle
                if (!value.equals(solvedAngle)) {
                    if (selectedAngle) feedback.showMessage(useSolvedAngleMsg, false);
                    else feedback.showMessage(useOppositeAngleMsg, false);
                    return false;
                }
                return true;
            // An index beyond the six fields accepts any value.
            default:
                return true;
        }

    }


    /**
     * The solved-side test runs first, so a value that is both the solved side and a duplicate
     * gets the solved-side message. Example: with entries[1]="b", activeIndex 2 and value "b",
     * otherIndex is 1, so the method shows the different-side message and returns false.
     */
    private final boolean checkSide(String value, int otherIndex, String solvedSide,
                                    boolean selectedAngle) {
        if (value.equals(solvedSide)) {
            if (selectedAngle) feedback.showMessage(notOppositeSideMsg, false);
            else feedback.showMessage(notSolvedSideMsg, false);
            return false;
        } else if (value.equals(entries[otherIndex])) {
            feedback.showMessage(differentSideMsg, false);
            return false;
        }
        return true;
    }


    public void setupComponent() {

        //screen real estate stuff
        super.setupComponent();
        String unicodeTimes = "\u00d7"; // unicode for multiplication sign (times)
        rowY = centeredY;
        // Example: with centeredY at 20, the superscripts sit at y 14.
        int superHeight = rowY - 6; // raised position for the superscripts
        String end = unicodeTimes;
        int width;

        //first side field
        cursorX = 0;
        // Starts at x 0 instead of the base 15, with 30-pixel fields, so the long equation fits
        // from the left edge.
        fieldWidth = 30;
        // Used only to measure label text widths in mainFont.
        Graphics2 g1 = applet.getGraphics2();
        g1.setFont(mainFont);
        sideField1 = new SymbolField(this);
        sideField1.setShown(false);
        sideField1.place(cursorX, rowY, fieldWidth, fieldHeight);
        // Only the first three side fields get mode 3, and the later fields keep the default mode
        // applied in setupComponent.
        sideField1.selectThirdOption();
        sideField1.addEventListener(editor);
        sideField1.addInputListener(editor);
        // Not highlighted, so checkTokenType expects a side here.
        sideField1.setHighlighted(false);
        cursorX += fieldWidth;

        //first squared label
        width = 5;
        squareLabel1 = new matti.gui.widget.Label("2");
        squareLabel1.setVisible(false);
        // Placed at the raised height in smallFont so it reads as an exponent.
        squareLabel1.setRect(cursorX, superHeight, width, textHeight);
        squareLabel1.setTextFont(smallFont);
        addChild(squareLabel1);
        cursorX += width;

        //equals label
        width = 10;
        equalsLabel = new matti.gui.widget.Label(" = ");
        equalsLabel.setVisible(false);
        equalsLabel.setRect(cursorX, rowY, width, textHeight);
        equalsLabel.setTextFont(mainFont);
        addChild(equalsLabel);
        cursorX += width;

        //second side field
        sideField2 = new SymbolField(this);
        sideField2.setShown(false);
        sideField2.place(cursorX, rowY, fieldWidth, fieldHeight);
        sideField2.selectThirdOption();
        sideField2.addEventListener(editor);
        sideField2.addInputListener(editor);
        sideField2.setHighlighted(false);
        cursorX += fieldWidth;

        //second squared label
        width = 5;
        squareLabel2 = new matti.gui.widget.Label("2");
        squareLabel2.setVisible(false);
        squareLabel2.setRect(cursorX, superHeight, width, textHeight);
        squareLabel2.setTextFont(smallFont);
        addChild(squareLabel2);
        cursorX += width;

        //plus label
        width = 10;
        plusLabel = new matti.gui.widget.Label(" + ");
        plusLabel.setVisible(false);
        plusLabel.setRect(cursorX, rowY, width, textHeight);
        plusLabel.setTextFont(mainFont);
        addChild(plusLabel);
        cursorX += width;

        //third side field
        sideField3 = new SymbolField(this);
        sideField3.setShown(false);
        sideField3.place(cursorX, rowY, fieldWidth, fieldHeight);
        sideField3.selectThirdOption();
        sideField3.addEventListener(editor);
        sideField3.addInputListener(editor);
        sideField3.setHighlighted(false);
        cursorX += fieldWidth;

        //third squared label (^2)
        width = 5;
        squareLabel3 = new matti.gui.widget.Label("2");
        squareLabel3.setVisible(false);
        squareLabel3.setRect(cursorX, superHeight, width, textHeight);
        squareLabel3.setTextFont(smallFont);
        addChild(squareLabel3);
        cursorX += width;

        //minus two label
        String text1 = " - 2";
        // The width is measured on the localized text, so the label fits whatever string the
        // applet localizes.
        width = g1.stringWidth(applet.localize(text1));
        minusTwoLabel = new matti.gui.widget.Label(text1);
        minusTwoLabel.setVisible(false);
        minusTwoLabel.setRect(cursorX, rowY, width, textHeight);
        minusTwoLabel.setTextFont(mainFont);
        addChild(minusTwoLabel);
        cursorX += width;

        //first times label
        width = g1.stringWidth(applet.localize(unicodeTimes));
        timesLabel1 = new matti.gui.widget.Label(unicodeTimes);
        timesLabel1.setVisible(false);
        timesLabel1.setRect(cursorX, rowY, width, textHeight);
        timesLabel1.setTextFont(mainFont);
        addChild(timesLabel1);
        cursorX += width;

        //fourth side field
        sideField4 = new SymbolField(this);
        sideField4.setShown(false);
        sideField4.place(cursorX, rowY, fieldWidth, fieldHeight);
        sideField4.addEventListener(editor);
        sideField4.addInputListener(editor);
        sideField4.setHighlighted(false);
        cursorX += fieldWidth;

        //second times label
        timesLabel2 = new matti.gui.widget.Label(unicodeTimes);
        timesLabel2.setVisible(false);
        // Reuses the width measured for the first times sign, since the text is the same.
        timesLabel2.setRect(cursorX, rowY, width, textHeight);
        timesLabel2.setTextFont(mainFont);
        addChild(timesLabel2);
        cursorX += width;

        //fifth side field
        sideField5 = new SymbolField(this);
        sideField5.setShown(false);
        sideField5.place(cursorX, rowY, fieldWidth, fieldHeight);
        sideField5.addEventListener(editor);
        sideField5.addInputListener(editor);
        sideField5.setHighlighted(false);
        cursorX += fieldWidth;

        //cosine label
        String text2 = new StringBuffer().append(applet.localize("cos")).append("(").toString();
        width = g1.stringWidth(applet.localize(text2));
        cosLabel = new matti.gui.widget.Label(text2);
        cosLabel.setVisible(false);
        cosLabel.setRect(cursorX, rowY, width, textHeight);
        cosLabel.setTextFont(mainFont);
        addChild(cosLabel);
        cursorX += width;

        //angle field
        angleField = new SymbolField(this);
        angleField.setShown(false);
        angleField.place(cursorX, rowY, fieldWidth, fieldHeight);
        angleField.addEventListener(editor);
        angleField.addInputListener(editor);
        // This is the only highlighted field in this equation, so it is the only one that expects
        // an angle.
        angleField.setHighlighted(true);
        cursorX += fieldWidth;

        //close parenthesis label
        String text3 = ")";
        width = g1.stringWidth(applet.localize(text3));
        closeParenLabel = new matti.gui.widget.Label(text3);
        closeParenLabel.setVisible(false);
        closeParenLabel.setRect(cursorX, rowY, width, textHeight);
        closeParenLabel.setTextFont(mainFont);
        // This is the last part, so cursorX is not advanced after it.
        addChild(closeParenLabel);

        //Wrap up
        inputs[0] = sideField1;
        inputs[1] = sideField2;
        inputs[2] = sideField3;
        inputs[3] = sideField4;
        inputs[4] = sideField5;
        inputs[5] = angleField;
        inputCount = 6;
    }

    public SideLawPanel(Canvas2 comp) {
        super(comp);
    }

}
