/*
 * Runs the equation step of a triangle quiz: it holds one EquationPanel per solution method, shows
 * the one chosen by setMode, and fills it from the SymbolPad or from typed edits. setupComponent
 * must run before the other methods, because it builds every mode panel, lays them all into one
 * rectangle and selects the sine mode; until then currentMode is null. Clicking a SymbolField
 * makes it selectedItem, which onDeactivated restores and clears. Whenever advanceFocus on the
 * active panel returns true, the solver is told to handle step 6. setLocked and setEnabledState
 * switch the panels between editable and read-only looks.
 */
package nlvm.tordalor.quiz;

import matti.field.EditField;
import matti.field.KeyListener;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.event.ActivationEvent;
import matti.gui.event.ActivationListener;

import app.tordalor.SolverPanel;
import app.tordalor.SymbolField;
import app.tordalor.SymbolListener;
import app.tordalor.SymbolPad;
import app.tordalor.TriangleState;
import nlvm.tordalor.equation.AngleSumPanel;
import nlvm.tordalor.equation.EquationPanel;
import nlvm.tordalor.equation.PythagoreanEquation;
import nlvm.tordalor.equation.SideLawPanel;
import nlvm.tordalor.equation.SineRatioEquation;
import nlvm.tordalor.equation.TrigDefinitionEquation;

public class EquationStepPanel extends StepPanel
    implements KeyListener, ActivationListener, SymbolListener {

/**
 * Mode numbers accepted by setMode and returned by getCurrentMode; an unknown value such as 9 is
 * stored as 9 but shows the angle-sum panel.
 */
public static final int METHOD_DEFAULT = 0;
public static final int METHOD_ANGLE_SUM = 1;
public static final int METHOD_PYTHAGOREAN = 2;
public static final int METHOD_SINE = 3;
public static final int METHOD_COSINE = 4;
public static final int METHOD_TANGENT = 5;
public static final int METHOD_LAW_OF_SINES = 6;
public static final int METHOD_LAW_OF_COSINES = 7;

public static final Color2 BACKGROUND_COLOR = Color2.WHITE;
public static final Color2 HIGHLIGHT_COLOR = new Color2(255, 255, 140);

public static final Color2 NORMAL_TEXT_COLOR = Color2.BLACK;
public static final Color2 HIGHLIGHT_TEXT_COLOR = Color2.SELECTED_TEXT;

private final static String PROMPT_TEXT =
    "Step 3 - Equation: (click the label buttons)";
private final static String EQUATION_TEXT = "Step 3 - Equation:";

private SymbolPad answerBox = new SymbolPad(this);

private EquationPanel currentMode;

private AngleSumPanel basicMode;
private PythagoreanEquation secondMode;
private TrigDefinitionEquation sinMode;
private TrigDefinitionEquation cosMode;
private TrigDefinitionEquation tanMode;
private SineRatioEquation sixthMode;
private SideLawPanel seventhMode;

/**
 * -1 means no mode yet, so the first setMode call, even with METHOD_DEFAULT (0), passes the
 * equality check.
 */
private int currentModeIndex = -1;

/**
 * One frame computed in setupComponent and applied by layoutMode to every mode panel, so all modes
 * share the same rectangle.
 */
private int layoutX;
private int layoutY;
private int layoutWidth;
private int layoutHeight;

/**
 * The SymbolField highlighted by onActivated, or null when none is selected.
 */
private SymbolField selectedItem;

public EquationStepPanel(Canvas2 root) { super(root); }

public void onTextTyped(EditField field, char key)
{
    // Typing clears any earlier feedback before the buttons are refreshed.
    solver.showMessage("", false);
    solver.refreshButtons();
}

public void onAnswerChanged(EditField field)
{
    solver.refreshButtons();

    if (currentMode.advanceFocus(field)) solver.handleStep(6);
}

/**
 * Only the current mode panel is disabled and reset; the other panels keep their contents until
 * they are chosen.
 */
public void onStart()
{
    currentMode.setEnabledState(false);
    currentMode.reset();
}

public void onActivated(ActivationEvent component)
{
    // The activation source is cast to SymbolField, so only symbol fields may register this
    // listener.
    selectedItem = (SymbolField) component.getSource();
    currentMode.updateActiveIndex();

    solver.showMessage("", false);

    // While unlocked, the click goes to onMouseClicked first; if selectedItem is still set
    // afterwards, the field takes focus and the highlight below is skipped.
    if (!isLocked()) {
        onMouseClicked(null);

        if (selectedItem != null) {
            selectedItem.takeFocus();
            return;
        }
    }

    // While locked, the field is made read-only and highlighted, so its entry arrives through
    // onSymbolPicked rather than typing.
    selectedItem.setWritable(false);
    selectedItem.setBorderStyle(BorderStyle.SELECTED);
    selectedItem.setTextColor(HIGHLIGHT_TEXT_COLOR);
    selectedItem.setFillColor(HIGHLIGHT_COLOR);
}

public void onDeactivated(ActivationEvent component)
{
    if (selectedItem != null) {
        // Back to the look SymbolField.setActive gave it: raised while the panel is locked (editable).
        selectedItem.setBorderStyle(isLocked() ? BorderStyle.ACTIVE : BorderStyle.INACTIVE);
        selectedItem.setFillColor(BACKGROUND_COLOR);
        selectedItem.setTextColor(NORMAL_TEXT_COLOR);
        selectedItem.setWritable(true);
        selectedItem = null;
    }
}

public int getCurrentMode()
{
    return currentModeIndex;
}

/**
 * Returns -1 before any mode panel exists, otherwise the active panel's focus index.
 */
public int getSubMode()
{
    if (currentMode == null) return -1;
    return currentMode.getFocusIndex();
}

public SymbolField getSelectedItem()
{
    return selectedItem;
}

public SolverPanel getPanel()
{
    return solver;
}

public boolean isComplete()
{
    return currentMode.allFilled();
}

/**
 * A picked symbol is shown only if both checkTokenType and isValidEntry accept it; otherwise only
 * the message is cleared. After it is shown, advanceFocus on the selected field decides whether to
 * move on to step 6.
 */
public void onSymbolPicked(String key)
{
    solver.showMessage("", false);

    if (currentMode.checkTokenType(key)) {
        if (currentMode.isValidEntry(key)) {
            currentMode.showEntry(key);

            solver.refreshButtons();

            if (currentMode.advanceFocus(selectedItem)) {
                solver.handleStep(6);
            }
        }
    }
}

public void setMode(int mode)
{
    // Choosing the mode that is already active returns without re-pointing currentMode.
    if (currentModeIndex == mode) return;

    currentModeIndex = mode;

    switch (mode) {
    case METHOD_SINE: currentMode = sinMode; break;
    case METHOD_COSINE: currentMode = cosMode; break;
    case METHOD_TANGENT: currentMode = tanMode; break;
    case METHOD_PYTHAGOREAN: currentMode = secondMode; break;
    case METHOD_LAW_OF_SINES: currentMode = sixthMode; break;
    case METHOD_LAW_OF_COSINES: currentMode = seventhMode; break;
    case METHOD_DEFAULT: default: currentMode = basicMode; break;
    }
}

public void setupComponent()
{
    super.setupComponent();
    setMethodIndex(5);
    setTopText(EQUATION_TEXT);

    final int answerAreaHeight = 20;

    // With bottomY 60 and box height 200: b = 55, h = 145, so the mode panels get y 55, x 6, width
    // boxWidth - 10 and height 145 - 4 - 20 = 121, leaving the bottom strip for the answer pad.
    int b = bottomY - 5;
    int h = getBoxHeight() - b;

    final int gap = 2;

    layoutX = gap * 3;
    layoutY = b;
    layoutWidth = boxWidth - 5 * gap;
    layoutHeight = h - gap * 2 - answerAreaHeight;

    basicMode = new AngleSumPanel(this);

    secondMode = new PythagoreanEquation(this);

    // Three separate instances differing only in their localized label, so each trig mode keeps
    // its own entries.
    sinMode = new TrigDefinitionEquation(this);
    cosMode = new TrigDefinitionEquation(this);
    tanMode = new TrigDefinitionEquation(this);

    sixthMode = new SineRatioEquation(this);

    seventhMode = new SideLawPanel(this);

    MApplet applet = getApplet();

    sinMode.setLabel(applet.localize("sin") + "(");
    cosMode.setLabel(applet.localize("cos") + "(");
    tanMode.setLabel(applet.localize("tan") + "(");

    layoutMode(basicMode);
    layoutMode(secondMode);
    layoutMode(sinMode);
    layoutMode(cosMode);
    layoutMode(tanMode);
    layoutMode(sixthMode);
    layoutMode(seventhMode);

    setMode(METHOD_SINE);

    final int space = 2;
    int width = getBoxWidth() - 5 * space;
    final int x = 5;
    // The answer pad fills the bottom strip: with box height 200 it starts at y 178 and is 20
    // tall.
    int y = getBoxHeight() - answerAreaHeight - space;

    answerBox = new SymbolPad(this);
    // Starts disabled and flat; setLocked and setEnabledState turn it on only while the panel is
    // locked.
    answerBox.setEnabledState(false);
    answerBox.setBorderStyle(BorderStyle.FLAT);
    answerBox.setFillColor(getFillColor());
    answerBox.setFrame(x, y, width, answerAreaHeight);
    answerBox.addListener(this);
}

public void layoutMode(EquationPanel panel)
{
    panel.setBorderStyle(BorderStyle.FLAT);

    panel.setFrame(layoutX, layoutY, layoutWidth, layoutHeight);

    panel.setFillColor(getFillColor());
}

public void setActive(boolean value)
{
    super.setActive(value);
    // Guarded because the mode panels do not exist until setupComponent has run.
    if (currentMode != null) currentMode.setInputsEnabled(value);
}

public void showProblem(TriangleState state)
{
    // The tokenizer is set statically on EquationPanel, so one call covers all seven mode panels,
    // and the pad receives the symbols and ids of the same state.
    EquationPanel.setTokenizer(state);

    answerBox.setLabels(state.symbols, state.ids);
}

public void setLocked(boolean value)
{
    super.setLocked(value);
    
    // Locking enables the inputs; unlocking leaves input enablement as it was and only makes the
    // panel non-editable.
    if (value) currentMode.setInputsEnabled(true);
    currentMode.setEnabledState(true);
    currentMode.setEditable(value);
    
    answerBox.setFillColor(getFillColor());
    answerBox.setEnabledState(value);
    
    // The prompt about label buttons is shown only while entries can be made.
    setTopText(value ? PROMPT_TEXT : EQUATION_TEXT);
    
    redraw();
}

public void setEnabledState(boolean value)
{
    super.setEnabledState(value);

    // Nothing below runs until isReady, since the mode panels and pad may not be built.
    if (!isReady()) return;

    if (value) {
        answerBox.setEnabledState(isLocked());
    
        // Every mode panel is disabled first; the current one is re-enabled only when all its
        // slots are filled, so an unfinished equation stays greyed out.
        basicMode.setEnabledState(false);
        secondMode.setEnabledState(false);
        sinMode.setEnabledState(false);
        cosMode.setEnabledState(false);
        tanMode.setEnabledState(false);
        sixthMode.setEnabledState(false);
        seventhMode.setEnabledState(false);

        if (currentMode.allFilled()) {
            currentMode.setEnabledState(true);
            currentMode.setEditable(isLocked());
        }
    } else {
        currentMode.setEnabledState(false);
    }
}

}
