/*
 * Runs the result step: the student types a number for the unknown, and the Check button or a
 * finished edit compares it with solver.isCloseEnough, while the Hint button opens an HTML page
 * chosen from the solver's step. The constructor captures the applet context and builds the hint
 * name table; setupComponent builds a label, a number field and two buttons on one centered row
 * and must run before any method touches them. setLocked switches the row between input and
 * display looks, and setEnabledState greys it out, both keeping the hint button off at steps 6 and
 * 7. A correct answer freezes the field and calls solver.startSolving.
 */
package nlvm.tordalor.quiz;

import java.applet.Applet;
import java.applet.AppletContext;
import java.net.MalformedURLException;
import java.net.URL;

import matti.field.EditField;
import matti.field.KeyListener;
import matti.field.NumberField;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.event.ActivationEvent;
import matti.gui.event.ActivationListener;
import matti.gui.label.TextLabel;
import valnovo.BrowserLauncher;

public class ResultStepPanel extends StepPanel
    implements ButtonListener, KeyListener, ActivationListener {

private MApplet applet;
/**
 * Stays null if getAppletContext throws; showHint then falls back to BrowserLauncher.
 */
private AppletContext appletContext;
private String[] hintKeys;

private final static String RESULT_TEXT_WITHIN_ERROR =
    "Step 4 - Result: (within 1% error)";
private final static String RESULT_TEXT = "Step 4 - Result:";

private TextLabel valueField;
private NumberField answerField;

private Button checkButton;
private Button hintButton;

public ResultStepPanel(Canvas2 root)
{
    super(root);

    applet = root.getApplet();

    try {
        appletContext = ((Applet) applet).getAppletContext();
    } catch (Throwable e) {}

    String prefix = "eq_hint_";

    // Indexed by the solver step in showHint; slot 0 is left null and slots 1 to 7 follow the
    // order of EquationStepPanel's METHOD_ constants.
    hintKeys = new String[8];
    hintKeys[1] = prefix + "anglesum";
    hintKeys[2] = prefix + "pythagorean";
    hintKeys[3] = prefix + "sine";
    hintKeys[4] = prefix + "cosine";
    hintKeys[5] = prefix + "tangent";
    hintKeys[6] = prefix + "lawsines";
    hintKeys[7] = prefix + "lawcosines";
}

public void setupComponent()
{
    super.setupComponent();
    setMethodIndex(6);
    setTopText(RESULT_TEXT);

    final int leftMargin = 5;

    // Vertically center valueField, answerField, and buttons
    // for the total available vertical space.
    int top = bottomY - 5 - 5;
    // With bottomY 60, box height 200 and rowHeight 20: top = 50, areaHeight = 150, y = 50 + 65 =
    // 115.
    int areaHeight = getBoxHeight() - top;
    int y = top + (areaHeight - rowHeight) / 2;

    int x = bottomX;

    // Text graphics set to labelFont are used only to measure the label width.
    Graphics2 g = applet.getTextGraphics();
    g.setFont(labelFont);

    final String valueText = "c = ";

    int height = rowGap - 2;
    int editWidth = 50;

    // valueField =====================================================
    int width = g.stringWidth(applet.localize(valueText)) + leftMargin;

    valueField = new TextLabel(valueText);
    valueField.setVisible(false);
    valueField.setArea(x, y, width, height);
    valueField.setTextFont(labelFont);

    addItem(valueField);

    x += width;

    // answerField =====================================================
    width = editWidth;

    // Accepts non-negative decimals of at most 6 characters, such as 12.345.
    answerField = new NumberField(this);
    answerField.setEnabledState(false);
    // The field is rowGap tall, two pixels taller than the label beside it.
    answerField.setFrame(x, y, width, rowGap); // height

    answerField.setDecimalAllowed(true);
    answerField.setNegativeAllowed(false);
    answerField.setMaxLength(6);
    answerField.setDecimalPlaces(5);
    answerField.useNumberFormat();
    answerField.setAccentColor(Color2.FIELD_ACCENT);

    answerField.addActivationListener(this);
    answerField.addKeyListener((KeyListener) this);

    x += width + 10;

    // checkButton =====================================================
    width = 80;
    height = 23;

    checkButton = new Button(this, "Check");
    checkButton.setEnabledState(false);
    checkButton.setFont(smallBoldFont);
    // Both buttons are 80 by 23 and raised two pixels to line up with the taller field; the hint
    // button sits 10 pixels right of Check.
    checkButton.setFrame(x, y - 2, width, height);

    checkButton.addButtonListener(this);

    x += width + 10;

    // hintButton ======================================================
    hintButton = new Button(this, "Hint...");
    hintButton.setEnabledState(false);
    hintButton.setFont(smallBoldFont);
    hintButton.setFrame(x, y - 2, width, height);

    hintButton.addButtonListener(this);
}

public void showLabel(String text)
{
    // Replaces the initial "c = " caption with the name of the unknown being solved.
    valueField.setCaption(text + " = ");
}

public void setLocked(boolean value)
{
    super.setLocked(value);

    // Locked shows a white input field with focus; unlocked shows the label only if an answer was
    // already typed, and drops focus if the field held it.
    if (isLocked()) {
        answerField.setEnabledState(true);
        valueField.setVisible(true);
        setAnswerMode(true);
        if (!answerField.isFocused()) answerField.takeFocus();
        setTopText(RESULT_TEXT_WITHIN_ERROR);
    } else {
        boolean visible = hasAnswer();
        valueField.setVisible(visible);
        setAnswerMode(false);
        if (answerField.isFocused()) applet.setFocusField(null);
        setTopText(RESULT_TEXT);
    }

    checkButton.setEnabledState(value);

    int step = solver.getStep();
    // Hints are offered only while locked and never at steps 6 or 7.
    hintButton.setEnabledState(value && (step != 6) && (step != 7));

    redraw();
}

private final void setAnswerMode(boolean value)
{
    if (value) {
        answerField.setBorderStyle(BorderStyle.INPUT);
        answerField.setFillColor(Color2.WHITE);
    } else {
        answerField.setBorderStyle(BorderStyle.FLAT);
        answerField.setFillColor(getFillColor());
    }
}

public void setEnabledState(boolean value)
{
    super.setEnabledState(value);

    if (!isReady()) return;

    if (value) {
        checkButton.setEnabledState(isLocked());
        int step = solver.getStep();
        hintButton.setEnabledState(isLocked() && (step != 6) && (step != 7));

        boolean visible = hasAnswer();
        answerField.setEnabledState(visible);
        valueField.setVisible(visible);
    } else {
        checkButton.setEnabledState(false);
        hintButton.setEnabledState(false);

        answerField.setEnabledState(false);
        valueField.setVisible(false);
    }
}

/**
 * Picks the page number i from the step: step 1 uses 1 or 2 by the current key, step 2 maps keys
 * a, b, c to 1, 2, 3, and later steps use answer count + 1. For example, step 2 with key b gives
 * hints/eq_hint_pythagorean_2.html under the base URL.
 */
private final void showHint()
{
try {
    int step = solver.getStep();

    int i;

    if (step == 1) {
        String key = solver.getCurrentKey();
        if (key.equals("\u03b1")) i = 1;
        else i = 2;
    } else if (step == 2) {
        String key = solver.getCurrentKey();
        if (key.equals("a")) i = 1;
        else if (key.equals("b")) i = 2;
        else if (key.equals("c")) i = 3;
        else i = 1;
    } else {
        i = 1 + solver.getAnswerCount();
    }

    String path = applet.getBaseUrl()
        + "hints/" + hintKeys[step] + "_" + i + ".html";

    URL url = new URL(path);

    if (appletContext != null) {
        // A named target window lets repeated hints open in the same browser window.
        appletContext.showDocument(url, "tordalor_eq_hints");
    } else {
        // No applet context: open the hint page outside the browser
        try {
            BrowserLauncher.openURL(path);
        } catch (Exception e) {}
    }
} catch (MalformedURLException e) {
    // A malformed hint URL is only logged; the panel state is unchanged.
    System.err.println("BoxResults.showHint(): " + e.getMessage());
}
}

public void onActivated(ActivationEvent component)
{
    // A click into the field while unlocked is passed on to onMouseClicked.
    if (!isLocked()) onMouseClicked(null);
}

public void onDeactivated(ActivationEvent component) {}

public void onTextTyped(EditField field, char key)
{
    solver.showMessage("", false);
}

public void onAnswerChanged(EditField field)
{
    String answer = answerField.getText();

    // An empty field is ignored, so clearing it does not produce the "Please enter" message.
    if (!"".equals(answer)) checkAnswer();
}

public void buttonPressed(Clickable button)
{
}

public void buttonReleased(Clickable button)
{
    // Actions run on release; buttonPressed is left empty.
    if (button == checkButton) {
        checkAnswer();
    } else if (button == hintButton) {
        showHint();
    }
}

public boolean hasAnswer()
{
    String answer = answerField.getText();
    return (!"".equals(answer));
}

/**
 * Resets for a new problem: hidden label, disabled but writable empty field.
 */
public void onStart()
{
    valueField.setVisible(false);
    answerField.setEnabledState(false);
    answerField.setWritable(true);
    answerField.setText("");
    redraw();
}

private final void checkAnswer()
{
    Double number = answerField.getNumber();
    // A field without a parseable number only prompts for input.
    if (number == null) {
        solver.showMessage("Please enter your answer.", false);
        return;
    }

    String key = solver.getCurrentKey();
    double answer = number.doubleValue();

    // A close-enough answer makes the field read-only, starts solving, and the message depends on
    // whether the problem still has another unknown; a wrong one leaves the field writable.
    if (solver.isCloseEnough(answer, key)) {
        answerField.setWritable(false);

        solver.startSolving();

        String message = solver.getProblem().hasKnown()
            ? "Correct (within 1%)! Click Step 1 to solve for the other"
                + " unknowns."
            : "Correct (within 1%)! Click the New Problem button"
                + " to solve another problem.";

        solver.showMessage(message, true);
    } else {
        solver.showMessage("Please try again.", false);
    }
}

}
