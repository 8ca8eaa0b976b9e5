/*
 * Shows the current problem as a formula label, an explanation of how the number line models it,
 * and a Go button that asks the applet to animate it. Operands and the operation come from the
 * applet. setOperation must come before setOperands, because setOperands computes the result from
 * whichever operation is stored at that moment. The showResult flag decides whether the label
 * shows the answer: the applet clears it while an animation runs and sets it when the animation
 * ends, and each change rebuilds the label.
 */
package nlvm.numberlinearithmetic;

import matti.geom.Offset;
import matti.gui.Appearance;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Panel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.display.TextLabel;
import matti.text.TextBox;

public class EquationPanel extends Panel implements ButtonListener {

    public static final int ADD = 0;
    public static final int SUBTRACT = 1;
    public static final int MULTIPLY = 2;
    public static final int DIVIDE = 3;
    /**
     * Cast from the MApplet given to the constructor; it also formats the label and explanation
     * text.
     */
    private NumberLineArithmeticApplet applet;
    /**
     * result and remainder are computed once by setOperands; remainder is only written for
     * division and keeps its earlier value for the other operations.
     */
    private int leftOperand, rightOperand, result, remainder;
    private int operation;
    private boolean showResult;
    private TextLabel problemLabel;
    private Button goButton;
    private TextBox explanation;

    private Font2 titleFont = new Font2("SansSerif", 1, 26);
    private Font2 bodyFont = new Font2("Serif", 0, 18);
    private final String timesSign;
    private final String divideSign;

    /**
     * Called when an animation ends: the label gains its answer and Go is enabled again.
     */
    public void showResultMode() {
        showResult = true;
        goButton.setEnabled(true);
        updateProblemLabel();
    }

    /**
     * Called when an animation starts: the answer is hidden and Go stays disabled until
     * showResultMode runs.
     */
    public void showProblemMode() {
        showResult = false;
        goButton.setEnabled(false);
        updateProblemLabel();
    }

    public void buttonPressed(Clickable button) {
    }

    /**
     * Go acts on release and passes the stored operands and operation, so the board replays
     * exactly the problem being shown.
     */
    public void buttonReleased(Clickable button) {
        if (button == goButton) {
            applet.startOperationAnimation(leftOperand, rightOperand, operation);
        }
    }

    private final void updateExplanation() {
        // The box is null until setupComponent creates it, so operand changes made before that
        // only update the fields.
        if (explanation != null) {
            String explText;

            switch (operation) {
                case ADD:
                        explText =
                                "{p0} + {p1} can be visualized on the numberline using two hops.";
                break;
                case SUBTRACT:
                        explText =
                                "{p0} - {p1} can be visualized on the numberline using two hops.";
                break;
                case MULTIPLY:
                        explText =
                                "{p0} \u00D7 {p1} can be visualized on the numberline" +
                                " in two ways: with {p0}-sized hops, or with {p1}-sized hops.";
                break;
                default:
                        explText =
                                "{p0} \u00F7 {p1} can be visualized on the numberline by" +
                                " laying out as many {p1}-sized hops as will fit under a {p0}-sized hop.";
            }

            // The {p0} and {p1} placeholders are handed to formatWithNumbers together with the
            // left and right operands.
            explText = applet.formatWithNumbers(explText, this.leftOperand, this.rightOperand);
            explanation.setContent(explText);
            explanation.setTextColor(Color2.FOREGROUND);
        }
    }

    public void setOperation(int newOperation) {
        operation = newOperation;
    }

    public void setOperands(int a, int b) {
        leftOperand = a;
        rightOperand = b;

        // Integer arithmetic: 13 ÷ 4 stores result 3 and remainder 1.
        switch (operation) {
            case ADD:
                    result = leftOperand + rightOperand;
            break;
            case SUBTRACT:
                    result = leftOperand - rightOperand;
            break;
            case MULTIPLY:
                    result = leftOperand * rightOperand;
            break;
            case DIVIDE:
                    result = leftOperand / rightOperand;
                    remainder = leftOperand % rightOperand;
            break;
        }
        // A new problem always starts with its answer hidden.
        showResult = false;
        this.updateExplanation();
        this.updateProblemLabel();
    }

    protected void setupComponent() {

        problemLabel = new TextLabel("");
        problemLabel.setRect(395, 10, 180, 40);
        problemLabel.center();
        problemLabel.setTextFont(titleFont);

        this.addChild(problemLabel);

        goButton = new Button(this, "Go");
        goButton.setBounds(395, 50, 105, 25);
        goButton.addButtonListener(this);

                // explanation body text

        explanation = new TextBox(this);
        explanation.setBounds(5, 5, 375, 85);
        explanation.setFont(bodyFont);
        explanation.setBackground(this.getBackground());
        explanation.setEditable(false);
        explanation.setAppearance(Appearance.FLAT);
        explanation.setTextOffset(new Offset(5, 20));
        // Fills the box from whatever operands and operation are already stored.
        this.updateExplanation();
    }

    private final void updateProblemLabel() {
        if (problemLabel != null) {

            String problemFormula;
            // Slots 2 and 3 stay blank until the answer is shown, so the answer part of the label
            // is empty before the animation.
            String[] params = new String[4];
            params[0] = "" + leftOperand;
            params[1] = "" + rightOperand;
            params[2] = "";
            params[3] = "";

            switch (operation) {
                case ADD:
                        problemFormula = "{p0} + {p1} = {p2}";
                break;
                case SUBTRACT:
                        problemFormula = "{p0} - {p1} = {p2}";
                break;
                case MULTIPLY:
                        problemFormula = "{p0} \u00D7 {p1} = {p2}";
                break;
                default:    // division
                        problemFormula = "{p0} \u00F7 {p1} = {p2}";
            }

            // Only division with a nonzero remainder switches to the longer form: 13 ÷ 4 shows "13
            // ÷ 4 = 3 r 1", while 12 ÷ 4 keeps "12 ÷ 4 = 3".
            if (showResult) {
                params[2] = "" + result;
                if (operation == EquationPanel.DIVIDE && remainder != 0) {
                    problemFormula = "{p0} \u00F7 {p1} = {p2} r {p3}";
                    params[3] = "" + remainder;
                }
            }

            String problemText = applet.formatWithStrings(problemFormula, params);

            problemLabel.setText(problemText);
            this.refresh();
        }
    }

    /**
     * The applet must be a NumberLineArithmeticApplet, or the cast throws.
     */
    public EquationPanel(MApplet applet) {
        super(applet);
        timesSign = "\u00D7";
        divideSign = "\u00F7";
        this.applet = (NumberLineArithmeticApplet) applet;
    }
}
