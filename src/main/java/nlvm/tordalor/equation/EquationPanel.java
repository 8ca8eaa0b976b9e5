package nlvm.tordalor.equation;

import java.util.Enumeration;

import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.input.InputField;

import app.tordalor.SolverPanel;
import app.tordalor.SymbolField;
import app.tordalor.TriangleState;

/**
 * Base for one step of an equation. Each subclass lays out its parts in setupComponent and fills
 * inputs and inputCount. entries[i] holds the id entered in inputs[i].
 */
public abstract class EquationPanel extends Canvas2 {

    /**
     * These are static, so every panel shares them, and each constructor overwrites editor, applet
     * and feedback with its own parent's values. setTokenizer must be called before
     * checkTokenType, showEntry or isValidEntry.
     */
    protected static TriangleState tokenizer;
    protected static MApplet applet;
    protected static SolverPanel feedback;
    protected static nlvm.tordalor.quiz.EquationStepPanel editor;

    protected static final String
            sameAngleMsg = "You should not use the same angle twice.";
    protected static final String
            sameSideMsg = "You should not use the same side twice.";
    protected static final String
            useSolvedAngleMsg = "You should use the angle you are solving for.";
    protected static final String
            useSolvedSideMsg = "You should use the side you are solving for.";
    protected static final String
            notSolvedAngleMsg = "You should not use the angle you are solving for.";
    protected static final String
            notSolvedSideMsg = "You should not use the side you are solving for.";
    protected static final String
            useOppositeAngleMsg = "You should use the angle opposite to the side you are solving for.";
    protected static final String
            useOppositeSideMsg = "You should use the side opposite to the angle you are solving for.";
    protected static final String
            notOppositeAngleMsg = "You should not use the angle opposite to the side you are solving for.";
    protected static final String
            notOppositeSideMsg = "You should not use the side opposite to the angle you are solving for.";
    protected static final String
            differentAngleMsg = "You should use a different angle.";
    protected static final String
            differentSideMsg = "You should use a different side.";

    //main state variables
    protected boolean editable; // read-only or modifiable
    protected int position; // index for this step

    //screen real estate
    protected int leftMargin = 0; // left margin starting point
    protected int fieldWidth = 31; // width of the input fields
    protected int fieldHeight = 20; // size of interactive components, not labels
    /**
     * This is 18 with the default fieldHeight of 20. It is computed once at construction.
     */
    protected int textHeight = fieldHeight - 2; //this is label height, though tied to specified interactive components

    //predetermined positions, calculated in setupComponent from the panel height
    protected int centeredY; // one row, vertically centered
    protected int firstY; // first of two rows
    protected int secondY; // second of two rows
    protected int centerX;

    //gui variables
    protected int rowY; // Y position all elements should be placed
    protected int cursorX; // x position where next element should be placed

    //fonts
    protected Font2 mainFont = new Font2("SansSerif", 0, 12); // for all components except superscript labels
    protected Font2 smallFont = new Font2("SansSerif", 0, 10); // for superscript labels

    //user input fields (text boxes, not labels)
    private int maxInputs = 6;
    protected SymbolField[] inputs = new SymbolField[maxInputs]; // first angle/side is always the one to solve, then left to right regardless
    protected String[] entries = new String[maxInputs]; // values this equation contains
    protected int inputCount = 0; // number of elements currently used
    protected int activeIndex = 0; // index of element currently being edited
    private int focusIndex = -1; // index of the field that last received a symbol, if any

    /**
     * Determines whether given entry can be used in the current field of this equation.
     *
     * @param value id for chosen angle or side.
     * @return whether this entry is valid; Also sets feedback message if false.
     */
    public abstract boolean isValidEntry(String value);

    /**
     * Checks whether the selected field is given an angle or a side.
     *
     * @param id id for symbol used in equation.
     * @return whether answer form is appropriate for previously-selected field type.
     */
    public boolean checkTokenType(String id) {
        // Returns false without a message when no field is selected.
        boolean isAngle = tokenizer.containsId(id);
        SymbolField item = editor.getSelectedItem();
        if (item == null) return false;
        if (item.getHighlighted()) {
            if (!isAngle) { // waiting for angle
                feedback.showMessage("You should use an angle in this part of the equation.", false);
                return false;
            }
        } else {
            if (isAngle) { // waiting for side
                feedback.showMessage("You should use a side in this part of the equation.", false);
                return false;
            }
        }
        return true;
    }

    /**
     * Sets equation to initial state (all fields blank, zero activeIndex).
     */
    public void reset() {
        // Only labels are hidden. Fields keep their visibility but are emptied.
        activeIndex = 0;
        focusIndex = -1;
        Enumeration e = children();
        while (e.hasMoreElements()) {
            Object item = e.nextElement();
            // hide only labels
            if (item instanceof matti.gui.widget.Label) {
                ((matti.gui.widget.Label) item).setVisible(false);
            }
        }
        for (int i = 0; i < inputCount; i++) {
            inputs[i].setText("");
            entries[i] = "";
        }
        refresh();
    }

    /**
     * @return position of this step in solution sequence.
     */
    public int getPosition() {
        return position;
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    /**
     * Gives input focus to next field if any are still empty.
     *
     * @param field the field to move on from.
     * @return whether all fields are already filled out.
     */
    public boolean advanceFocus(InputField field) {
        // When every field is filled, focus stays where it is. Otherwise focus moves to the next
        // index, wrapping from the last back to 0 (with 6 inputs, 5 goes to 0), even if that field
        // is already filled. A field not in this panel changes nothing.
        if (allFilled()) return true;
        for (int i = 0; i < inputCount; i++) {
            if (field == inputs[i]) {
                int currentIndex = i; // current input's index
                int nextIndex = (currentIndex + 1) % inputCount; // next input's index
                inputs[nextIndex].takeFocus(); // give focus to next input field
                return false;
            }
        }
        return false;
    }

    /**
     * See {@link #allFilled() allFilled}.
     *
     * @return whether all fields are empty.
     */
    public boolean allEmpty() {
        boolean allEmpty = true;
        // The loop stops at the first field that is not empty.
        for (int i = 0; allEmpty & i < inputCount; i++) {
            String value = inputs[i].getText();
            allEmpty = allEmpty && "".equals(value);
        }
        return allEmpty;
    }

    /**
     * See {@link #allEmpty() allEmpty}.
     *
     * @return whether all fields have selections.
     */
    public boolean allFilled() {
        boolean allFilled = true;
        // The loop stops at the first empty field.
        for (int i = 0; allFilled & i < inputCount; i++) {
            String value = inputs[i].getText();
            allFilled = allFilled && !"".equals(value);
        }
        return allFilled;
    }

    /**
     * Visually reflects a given answer.
     *
     * @param id id for symbol used in equation.
     */
    public void showEntry(String id) {
        // Symbol ids are shown as given and recorded in focusIndex. Numeric ids show the formatted
        // value, with a degree sign for angles, and leave focusIndex unchanged.
        boolean isAngle = tokenizer.containsId(id);
        SymbolField item = editor.getSelectedItem();
        if (item == null) return;
        String text;
        if (!tokenizer.isComplete(id)) {
            text = id; // set to symbol, not value
            for (int i = 0; i < inputCount; i++) {
                if (inputs[i] == item) {
                    focusIndex = i;
                    break;
                }
            }
        } else {
            String value = tokenizer.valueFor(id);
            text = feedback.formatValue(value);
            if (isAngle) text = new StringBuffer().append(text).append("º").toString();
        }
        item.setText(text);
        // The id is stored at activeIndex, not at the selected field's index, so updateActiveIndex
        // must have run for the same selection.
        entries[activeIndex] = id;
    }

    /**
     * Sets position of this step.
     *
     * @param value position of this step in sequence
     */
    public void setPosition(int value) {
        position = value;
    }

    public void setupComponent() {
        int spacing = 5;
        int top = 0;
        // For example, with canvas height 60: centeredY = (60 - 20) / 2 = 20, firstY = (60 - 45) /
        // 2 + 1 = 8, and secondY = 8 + 25 = 33.
        int height = getCanvasHeight() - top;
        centeredY = top + (height - fieldHeight) / 2;
        firstY = top + (height - (2 * fieldHeight + spacing)) / 2 + 1;
        secondY = firstY + fieldHeight + spacing;
        centerX = top + height / 2;
        cursorX = 15;
    }

    /**
     * Enables/disables input fields.
     */
    public void setInputsEnabled(boolean state) {
        for (int i = 0; i < inputCount; i++) {
            inputs[i].setInputEnabled(state);
        }
    }

    /**
     * Stores object this panel will use to translate IDs while reporting
     * user entries.
     */
    public static void setTokenizer(TriangleState state) {
        tokenizer = state;
    }

    /**
     * Sets whether equation can be edited. If state is not editable and equation has
     * no inputs, then it is hidden; otherwise it is set visible.
     *
     * @param state whether equation should be editable.
     */
    public void setEditable(boolean state) {
        // Editable panels are always shown. Read-only ones are shown only if some field has text.
        boolean visible = state || (!state && !allEmpty());
        Enumeration e = children();
        while (e.hasMoreElements()) {
            Object item = e.nextElement();
            if (item instanceof matti.gui.widget.Label) { // labels only
                ((matti.gui.widget.Label) item).setVisible(visible);
            }
        }
        for (int i = 0; i < inputCount; i++) {
            inputs[i].setActive(state);
            inputs[i].setShown(visible);
        }
        if (state) { // focus the first field if none of the fields has focus
            // Stays true only while no field has focus, and in that case field 0 takes it.
            boolean anyEmpty = true;
            for (int i = 0; i < inputCount; i++) {
                anyEmpty = anyEmpty && !inputs[i].isFocused();
            }
            if (anyEmpty) inputs[0].takeFocus();
        } else {
            // Drops focus so that keys no longer reach this read-only panel's fields.
            applet.setFocusOwner(null);
        }
        editable = state;
        setBackgroundColor(editor.getBaseBackground());
        refresh();
    }

    /**
     * Identifies which input field is currently active.
     */
    public void updateActiveIndex() {
        // If the selected item is null or belongs to another panel, activeIndex keeps its old
        // value.
        SymbolField item = editor.getSelectedItem();
        for (int i = 0; i < inputCount; i++) {
            if (item == inputs[i]) {
                activeIndex = i;
                break;
            }
        }
    }

    public EquationPanel(Canvas2 comp) {
        super(comp);

        // comp must be an EquationStepPanel, or this cast throws ClassCastException.
        editor = (nlvm.tordalor.quiz.EquationStepPanel) comp; // used many times in subclasses
        applet = editor.getApplet();
        feedback = editor.getSolverPanel();

        // Entries start as empty strings rather than null, so isValidEntry always has a value to
        // compare with.
        for (int i = 0; i < maxInputs; i++) {
            entries[i] = "";
        }
    }
}
