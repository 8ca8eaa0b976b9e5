/*
 * Bottom row with four toggle buttons for the operation and a New Problem button. Pressing an
 * operation button calls applet.setOperation, which comes back through selectOperation to store
 * the code and set the toggles, so the value returned by getOperation changes only on that return
 * path. The applet locks and unlocks all five buttons around an animation. Value changes from an
 * attached control are passed on as the selected hop's new value.
 */
package nlvm.numberlinearithmetic;

import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Panel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.ValueListener;

public class OperationPanel extends Panel implements ButtonListener, 
        ValueListener {

    private NumberLineArithmeticApplet applet;
    private Button newProblemButton;
    private Button addButton, subtractButton, multiplyButton, divideButton;
    /**
     * Starts at 0, which is ADD, matching the add button that setupComponent selects.
     */
    private int operation;

    /**
     * Called when an animation ends; disableButtons locks the same five buttons while it runs, so
     * the operation and problem cannot change during an animation.
     */
    public void enableButtons() {
        newProblemButton.setEnabled(true);
        addButton.setEnabled(true);
        subtractButton.setEnabled(true);
        multiplyButton.setEnabled(true);
        divideButton.setEnabled(true);
        this.refresh();
    }

    public void disableButtons() {
        newProblemButton.setEnabled(false);
        addButton.setEnabled(false);
        subtractButton.setEnabled(false);
        multiplyButton.setEnabled(false);
        divideButton.setEnabled(false);
        this.refresh();
    }

    /**
     * Reacts on press rather than release; applet.setOperation already sets every toggle through
     * selectOperation, and the other three are cleared here again after it returns.
     */
    public void buttonPressed(Clickable button) {
        if (button == addButton) {
            applet.setOperation(EquationPanel.ADD);
            subtractButton.setSelected(false);
            multiplyButton.setSelected(false);
            divideButton.setSelected(false);
        } else if (button == subtractButton) {
            applet.setOperation(EquationPanel.SUBTRACT);
            addButton.setSelected(false);
            multiplyButton.setSelected(false);
            divideButton.setSelected(false);
        } else if (button == multiplyButton) {
            applet.setOperation(EquationPanel.MULTIPLY);
            subtractButton.setSelected(false);
            addButton.setSelected(false);
            divideButton.setSelected(false);
        } else if (button == divideButton) {
            applet.setOperation(EquationPanel.DIVIDE);
            subtractButton.setSelected(false);
            multiplyButton.setSelected(false);
            addButton.setSelected(false);
        } else if (button == newProblemButton) {
            applet.generateProblem();
        }
    }

    public void buttonReleased(Clickable button) {
    }

    public int getOperation() {
        return operation;
    }

    /**
     * Each of the four known codes leaves exactly one toggle selected; any other code is stored
     * but leaves the buttons as they were.
     */
    public void selectOperation(int opCode, int opData) {
        operation = opCode;

        if (opCode == EquationPanel.ADD) {
            addButton.setSelected(true);
            subtractButton.setSelected(false);
            multiplyButton.setSelected(false);
            divideButton.setSelected(false);
        } else if (opCode == EquationPanel.SUBTRACT) {
            addButton.setSelected(false);
            subtractButton.setSelected(true);
            multiplyButton.setSelected(false);
            divideButton.setSelected(false);
        } else if (opCode == EquationPanel.MULTIPLY) {
            addButton.setSelected(false);
            subtractButton.setSelected(false);
            multiplyButton.setSelected(true);
            divideButton.setSelected(false);
        } else if (opCode == EquationPanel.DIVIDE) {
            addButton.setSelected(false);
            subtractButton.setSelected(false);
            multiplyButton.setSelected(false);
            divideButton.setSelected(true);
        }

        this.refresh();
    }

    public void onOperationChanged(int operation) {
    }

    protected void setupComponent() {
        // Operation buttons are 40 wide with left edges 46 apart at x 211, 257, 303 and 349,
        // leaving a gap of 6; New Problem sits apart at 435 and is not a toggle.
        Font2 buttonFont = new Font2("SansSerif", 1, 18);

        int margin = 3;
        int buttonWidth = 40;
        int buttonHeight = 30;

        addButton = new Button(this, "+");
        addButton.setBounds(211, margin, buttonWidth, buttonHeight);
        addButton.setToggle(true);
        addButton.setFont(buttonFont);
        addButton.addButtonListener(this);

        subtractButton = new Button(this, "-");
        subtractButton.setBounds(257, margin, buttonWidth, buttonHeight);
        subtractButton.setToggle(true);
        subtractButton.setFont(buttonFont);
        subtractButton.addButtonListener(this);

        String times = "\u00D7";
        multiplyButton = new Button(this, times);
        multiplyButton.setBounds(303, margin, buttonWidth, buttonHeight);
        multiplyButton.setToggle(true);
        multiplyButton.setFont(buttonFont);
        multiplyButton.addButtonListener(this);

        String divide = "\u00F7";
        divideButton = new Button(this, divide);
        divideButton.setBounds(349, margin, buttonWidth, buttonHeight);
        divideButton.setToggle(true);
        divideButton.setFont(buttonFont);
        divideButton.addButtonListener(this);

        addButton.setSelected(true);

        int newProblemWidth = 150;

        newProblemButton = new Button(this, "New Problem");
        newProblemButton.setBounds(435, margin, newProblemWidth, buttonHeight);
        newProblemButton.addButtonListener(this);
    }

    /**
     * The control's value reaches the selected hop through the applet and
     * HopBoard.setSelectedValue.
     */
    public void onValueChanged(MouseEvent me) {
        applet.setHopValue(me.getValue());
        this.refresh();
    }

    /**
     * The applet must be a NumberLineArithmeticApplet, or the cast throws.
     */
    public OperationPanel(MApplet applet) {
        super(applet);
        this.applet = (NumberLineArithmeticApplet) applet;
    }
}
