/*
 * Drives a step-by-step triangle-solving exercise in four steps: the user picks an unknown, picks
 * a method, builds an equation from clicked symbols, then enters a result. The current mode
 * decides the hint text, which step panel is locked and whether diagram clicks are accepted, and
 * handleInput routes each diagram click by that mode. setupComponent must run first, because it
 * builds and lays out either the four step panels or a single answer-diagram panel, depending on
 * the applet type. setProblem shares one TriangleState with the child panels, startSolving and
 * recordAnswer mark keys solved in it, and the next handleStep starts a fresh round.
 */
package app.tordalor;

import matti.geom.Dimension2;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.util.ItemList;
import matti.widgets.TextLabel;
import nlvm.tordalor.hint.SolverValidator;
import nlvm.tordalor.quiz.EquationStepPanel;
import nlvm.tordalor.quiz.MethodPanel;
import nlvm.tordalor.quiz.ProblemPanel;
import nlvm.tordalor.quiz.ResultStepPanel;
import nlvm.tordalor.quiz.SolveForPanel;
import nlvm.tordalor.quiz.StepPanel;

//////////////////////////////////////////////////////////////
/**
 * This GUI component guides the user step by step through
 * solving for the unknowns of a triangle.
 */

public class SolverPanel extends Canvas2
{
    /**
     * Prompt texts for messageLabel and hintLabel; the "within 1%" wording matches the 0.01
     * relative tolerance in isCloseEnough.
     */
    public static final String MSG_ENTER_ANSWER = "Please enter your answer.";
    public static final String MSG_TRY_AGAIN = "Please try again.";
    public static final String MSG_CORRECT = "Correct (within 1%)!";
    public static final String MSG_CORRECT_STEP1 = "Correct (within 1%)! Click Step 1 to solve for the other unknowns.";
    public static final String MSG_CORRECT_NEW_PROBLEM = "Correct (within 1%)! Click the New Problem button to solve another problem.";
    public static final String MSG_STILL_UNKNOWNS = "You still need to find other unknowns. If you really want a new problem, click New Problem again. Otherwise, click Step 1 to solve for the other unknowns.";
    public static final String MSG_CLICK_STEP1 = "Click Step 1 to solve for the other unknowns.";
    public static final String MSG_CLICK_NEW_PROBLEM = "Click the New Problem button to solve another problem.";

    /**
     * Has the same value as MODE_SIDE.
     */
    public static final int MODE_STEP_ONE = 1;

    public static final Color2 COLOR_BACKGROUND = Color2.WHITE;
    public static final Color2 COLOR_HIGHLIGHT = new Color2(210, 230, 255);
    public static final Color2 COLOR_TEXT = Color2.BLACK;
    public static final Color2 COLOR_BORDER = Color2.BLUE;
    /**
     * showMessage colors hintLabel text with COLOR_ACTIVE or COLOR_INACTIVE, depending on its
     * isActive flag.
     */
    public static final Color2 COLOR_ACTIVE = Color2.BLUE;
    public static final Color2 COLOR_INACTIVE = Color2.RED.darker();

    /**
     * Size of the hints array, so modes run from 0 to 7; tryChooseUnknown also tries method
     * indexes from MODE_SIDE up to, but not including, this count.
     */
    public static final int MODE_COUNT = 8;

    public static final int MODE_IDLE = 0;

    public static final int MODE_SIDE = 1;
    public static final int MODE_ANGLE = 2;

    /**
     * MODE_UNKNOWN through MODE_RESULT follow the solver steps in order: choose the unknown,
     * choose a method, write the equation, enter the result.
     */
    public static final int MODE_UNKNOWN = 3;
    public static final int MODE_CALCULATE = 4;
    public static final int MODE_EQUATION = 5;
    public static final int MODE_RESULT = 6;


    /**
     * resetProblem jumps straight to this mode in the answer-diagram layout.
     */
    public static final int MODE_CHECK = 7;

    ///////////////// fields ////////////////////////////////

    private TordaLorApplet applet;
    private TextLabel messageLabel;

    private TrianglePanel controlPanel;
    private SolveForPanel angleInput;

    private MethodPanel methodPanel;
    private EquationStepPanel equationPanel;
    private ResultStepPanel buttonPanel;

    private ProblemPanel diagramPanel;

    private TextLabel hintLabel;
    /**
     * The same object is passed to controlPanel and to the layout's own panels by setProblem; it
     * stays null until setProblem runs.
     */
    private TriangleState state;
    private SolverValidator solverBoard;

    private boolean showHints = false;

    /**
     * The panels that resetProblem restarts and setMode locks or unlocks; which panels it holds
     * depends on diagramMode, chosen in setupComponent.
     */
    private StepPanel[] panels;
    private String[] hints = new String [MODE_COUNT];

    /**
     * hintHeight and diagramHeight are the two heights hintLabel takes: one under the step panels,
     * the other below the triangle while the method list is open.
     */
    int hintHeight = 45;

    int diagramHeight = 80;
    /**
     * These positions are cached by layoutComponents so that setDiagramMode can move hintLabel
     * between its two places without redoing the layout.
     */
    int leftX;
    int hintY;
    int width;
    int diagramX;
    int diagramY;
    int diagramWidth;

    private int mode;

    /**
     * Key of the unknown being solved; it stays empty until tryChooseUnknown accepts one, and
     * resetProblem clears it again.
     */
    private String currentKey = "";

    /**
     * Index of the selected method; 0 means none, and setStep returns early when asked for the
     * step already held here.
     */
    private int currentStep = 0;

    // true after an answer has been recorded
    private boolean solving = false;

    // true iff user was warned that he is not done
    private boolean warned = false;

    /**
     * True for applet types 2, 3 and 4; in that layout only diagramPanel is created, and
     * angleInput, methodPanel, equationPanel and buttonPanel stay null.
     */
    private boolean diagramMode = false;

    ///////////////// methods ///////////////////////////////

    ////////////////////////
    // listeners
    ////////////////////////

    public void handleStep(int id)
    {
        // Step clicks are ignored in the answer-diagram layout, because the step panels are not
        // created there.
        if (diagramMode)
            return;

        // The first step click after an answer starts a fresh round: the flags are cleared and
        // every step panel restarts before the requested mode is applied.
        if (solving)
        {
            solving = false;
            currentStep = 0;

            angleInput.onStart();
            methodPanel.onStart();
            equationPanel.onStart();
            buttonPanel.onStart();
        }

        // The result step cannot open before the equation is complete; the result panel is
        // deactivated and restarted instead, and the mode stays unchanged.
        if (id == MODE_RESULT && !equationPanel.isComplete())
        {
            buttonPanel.setActive(false);
            buttonPanel.setLocked(false);
            buttonPanel.onStart();
            return;
        }

        setMode(id);
    }

    /**
     * Accepts key as the unknown only if it is not already complete and at least one method index
     * from MODE_SIDE to MODE_COUNT-1 passes solverBoard.checkMethod for it. Otherwise it shows a
     * red hint and returns false. On success it activates the method panel and moves on to
     * MODE_CALCULATE; id is the formatted label written into angleInput.
     */
    private final boolean tryChooseUnknown(String id, String key)
    {
        if (state.isComplete(key))
        {
            String msg;

            // hasSymbol tells which lookup the key belongs to, and that picks the "Side" or
            // "Angle" wording.
            if (state.hasSymbol(key))
                msg = "Side {p0} is already known. Please choose a different side or angle.";
            else
                msg = "Angle {p0} is already known. Please choose a different side or angle.";

            showMessage(applet.formatMessage(msg, key), false);
            return false;
        }

        boolean isValid = false;

        for (int i=MODE_SIDE; i<MODE_COUNT; i++)
        if (solverBoard.checkMethod(i, key))
        {
            isValid = true;
            break;
        }

        if (!isValid)
        {
            String msg;

            if (state.hasSymbol(key))
                msg = "You need to find other unknowns before you can find side {p0}.";
            else
                msg = "You need to find other unknowns before you can find angle {p0}.";

            showMessage(applet.formatMessage(msg, key), false);
            return false;
        }
        else
        if (!currentKey.equals(key))
        {
            // The later panels restart only when the unknown changes, so picking the same key
            // again keeps the work already done.
            methodPanel.onStart();
            equationPanel.onStart();
            buttonPanel.onStart();

            angleInput.setBottomText(id);
            angleInput.refresh();
            buttonPanel.showLabel(key);
            buttonPanel.refresh();

            equationPanel.setActive(false);
            buttonPanel.setActive(false);

            currentKey = key;
            currentStep = 0;
        }

        methodPanel.setActive(true);
        handleStep(MODE_CALCULATE);

        return true;
    }

    /** The diagram's side fields hold the angles, so their text is angle input. */
    public void setSideText(String key)
    {
        onAngleInput(key);
    }

    /** The diagram's angle fields hold the sides, so their text is side input. */
    public void setAngleText(String key)
    {
        onSideInput(key);
    }

    /**
     * Selects method id and reopens the equation step for it; asking for the current step again
     * returns at once, so the equation in progress is kept. Ids 1 to 7 pass to the equation panel
     * unchanged as its mode, and any other id maps to 0. The result panel stays inactive until
     * refreshButtons finds a complete equation.
     */
    public void setStep(int id)
    {
        if (currentStep == id)
            return;

        methodPanel.selectMethod(id);

        currentStep = id;

        equationPanel.onStart();
        buttonPanel.onStart();

        equationPanel.setActive(true);
        buttonPanel.setActive(false);

        int mode = 0;

        switch (id)
        {
            case 1: mode = 1; break;
            case 2: mode = 2; break;
            case 3: mode = 3; break;
            case 4: mode = 4; break;
            case 5: mode = 5; break;
            case 6: mode = 6; break;
            case 7: mode = 7; break;
            default: break;
        }

        equationPanel.setMode(mode);
    }

    /**
     * Restarts the result panel either way and activates it only once the equation is complete.
     */
    public void refreshButtons()
    {
        boolean complete = equationPanel.isComplete();

        buttonPanel.onStart();
        buttonPanel.setActive(complete);
    }

    ////////////////////////
    // help
    ////////////////////////

    public boolean isCloseEnough(double value, String key)
    {
        double epsilon = 0.01;

        // The exact value is looked up by symbol first, then by id; when no value is found the
        // method returns false.
        String text = state.valueFor(key);

        if (text != "")
        {
            double exact = new Double(text).doubleValue();

            // Relative error against a 1% bound: with an exact value of 50, an answer of 50.4
            // passes (0.4/50 = 0.008) and 50.6 fails (0.6/50 = 0.012).
            if (Math.abs(exact-value)/exact <= epsilon)
                return true;
        }

        return false;
    }

    ////////////////////////
    // getters
    ////////////////////////

    public boolean canStartNewProblem()
    {
        // Refuses only when an answer has been recorded, knowns remain and no warning has been
        // given yet. The refusal sets warned, so a second click goes through: solving true, knowns
        // left and warned false give false and show MSG_STILL_UNKNOWNS, and the next call returns
        // true. startSolving clears warned again.
        boolean isAllowed = solving && state.hasKnown() && !warned ? false : true;

        if (!isAllowed)
        {
            warned = true;
            showMessage(MSG_STILL_UNKNOWNS, false);
        }

        return isAllowed;
    }

    public void resetProblem()
    {
        solving = false;
        currentKey = "";
        currentStep = 0;

        controlPanel.reset();

        // Stops any blinking started by startSolving and restarts each panel.
        for (int i=0; i<panels.length; i++)
        {
            panels[i].onStart();
            panels[i].setBlinking(false);
        }

        // The answer-diagram layout skips the selection steps: it goes straight to MODE_CHECK with
        // its panel locked.
        if (diagramMode)
        {
            hintLabel.setText("");

            mode = MODE_CHECK;
            messageLabel.setText(hints[mode]);
            diagramPanel.setLocked(true);
        }
        else
        {
            // Only the first step is active after a reset.
            angleInput.setActive(true);
            methodPanel.setActive(false);
            equationPanel.setActive(false);
            buttonPanel.setActive(false);

            // An open method list is closed, and the panels it disabled are enabled again, before
            // the mode returns to MODE_UNKNOWN.
            if (methodPanel.isListOpen())
            {
                setDiagramMode(false);
            }

            setMode(MODE_UNKNOWN);
        }
    }

    ////////////////////////
    // setters
    ////////////////////////

    public void onAngleInput(String id)
    {
        handleInput(id, true);
    }

    public void onSideInput(String id)
    {
        handleInput(id, false);
    }

    /**
     * Routes a diagram click by mode. In MODE_UNKNOWN, path is offered as the unknown, labelled
     * Angle or Side by cos. In MODE_EQUATION, path is added as a symbol to the equation.
     * notifyChanged runs only when the choice is accepted or the equation becomes complete, and
     * clicks in any other mode are ignored.
     */
    public void handleInput(String path, boolean cos)
    {
        if (mode == MODE_UNKNOWN)
        {
            String msg = cos ? "Angle {p0}" : "Side {p0}";

            String id = applet.formatMessage(msg, path);

            if (tryChooseUnknown(id, path))
                notifyChanged();
        }
        else
        if (mode == MODE_EQUATION)
        {
            equationPanel.onSymbolPicked(path);

            if (equationPanel.isComplete())
                notifyChanged();
        }
    }

    ////////////////////////
    // getters
    ////////////////////////

    public int getAppletType()
    {
        return applet.getMode();
    }

    /**
     * Returns the numeric value stored for the current unknown, or 0 when the lookup finds
     * nothing; a non-numeric stored value makes the Double constructor throw
     * NumberFormatException.
     */
    public double getKnownValue()
    {
        String value = state.valueFor(currentKey);
        return value != "" ? new Double(value).doubleValue() : 0;
    }

    public int getStep()
    {
        return currentStep;
    }

    public int getAnswerCount()
    {
        return equationPanel.getSubMode();
    }

    public String getCurrentKey()
    {
        return currentKey;
    }

    public TriangleState getProblem()
    {
        return state;
    }

    ////////////////////////
    // internal methods
    ////////////////////////

    private final void initHints()
    {
        // Indexes are mode numbers; setMode and resetProblem show hints[mode] in messageLabel.
        hints[MODE_IDLE] = "Click in the diagram to specify the vertices of a triangle.";
        hints[MODE_SIDE] = "Click and drag a label to a question mark to label a vertice, side, or angle.";
        hints[MODE_ANGLE] = "Click a side or angle label to specify its value.";
        hints[MODE_UNKNOWN] = "Click an unknown side or angle (in the diagram) to solve for.";
        hints[MODE_CALCULATE] = "Click a method that involves your unknown.";
        hints[5] = "Click the label buttons to write the equation.";
        hints[6] = "Calculate and enter the result within 1% error.";
        hints[7] = "Calculate and enter the values for the unknowns within 1% error.";
    }

    /**
     * Does nothing outside the answer-diagram layout or when ids is null. ids and values are
     * parallel lists of Strings, and values needs at least as many items as ids. An empty ids list
     * leaves the diagram's answers unchanged.
     */
    public void setPoints(ItemList ids, ItemList values)
    {
        if (!diagramMode)
            return;

        if (ids == null) return;

        int count = ids.size();

        if (count > 0)
        {
            String[] array1 = new String [count];
            String[] array2 = new String [count];

            for (int i=0; i<count; i++)
            {
                array1[i] = (String) ids.item(i);
                array2[i] = (String) values.item(i);
            }

            diagramPanel.setAnswerValues(array1, array2);
        }
    }

    public String formatValue(String value)
    {
        return formatNumber(new Double(value).doubleValue(), 1, false);
    }

    /**
     * Locks the panel whose method index equals the new mode and unlocks the one for the previous
     * mode, leaving the others as they are. Diagram input is enabled only in MODE_UNKNOWN and
     * MODE_EQUATION. Entering MODE_CALCULATE opens the method list through setDiagramMode(true).
     * Earlier hint text is cleared, and messageLabel shows the new mode's hint.
     */
    public final void setMode(int id)
    {
        int old = this.mode;

        this.mode = id;

        hintLabel.setText("");

        for (int i=0; i<panels.length; i++)
        {
            StepPanel panel = panels[i];

            if (panel.getMethodIndex() == id)
                panel.setLocked(true);
            else
            if (panel.getMethodIndex() == old)
                panel.setLocked(false);
        }

        // Any nonzero mode ends editing on the triangle panel; mode 0 leaves editing as it is.
        if (id != 0)
            controlPanel.setEditing(false);

        controlPanel.setMode(id);
        controlPanel.setInputEnabled(id == MODE_UNKNOWN || id == MODE_EQUATION);

        if (id == MODE_CALCULATE)
            setDiagramMode(true);

        messageLabel.setText(hints[mode]);
    }

    public void showMessage(String text, boolean isActive)
    {
        if (isActive)
            hintLabel.setTextColor(COLOR_ACTIVE);
        else
            hintLabel.setTextColor(COLOR_INACTIVE);

        hintLabel.setText(text);
    }

    /**
     * Stores the reference and hands it on: in the answer-diagram layout to diagramPanel,
     * otherwise to equationPanel and solverBoard, so method checks read the same state that the
     * diagram shows.
     */
    public void setProblem(TriangleState problem)
    {
        state = problem;

        controlPanel.setProblem(problem);

        if (diagramMode)
        {
            diagramPanel.setProblem(problem);
        }
        else
        {
            equationPanel.showProblem(problem);
            solverBoard.setTriangle(problem);
        }
    }

    /**
     * Builds the labels, the triangle panel and either the answer diagram or the four step panels,
     * then lays them out; most other methods use these fields, so this must run first. In the
     * solver layout only the first step panel starts active.
     */
    public void setupComponent()
    {
        Font2 messageFont = new Font2("SansSerif", 1, 13);
        Font2 hintFont = new Font2("SansSerif", 1, 13);

        initHints();

        solverBoard = new SolverValidator(applet);

        messageLabel = new TextLabel(this);
        messageLabel.setFont(messageFont);
        messageLabel.setBorderStyle(BorderStyle.PLAIN);
        messageLabel.setBackgroundColor(getBackgroundColor());
        messageLabel.setPadding(5);

        controlPanel = new TrianglePanel(this);
        controlPanel.setBackgroundColor(getBackgroundColor());
        controlPanel.setBorderStyle(BorderStyle.PLAIN);
        controlPanel.setDrawEnabled(false);
        controlPanel.setInputEnabled(false);

        // applet types 2, 3 and 4 only show the answer diagram
        int type = applet.getMode();

        if (type != 2 && type != 3 && type != 4)
            diagramMode = false;
        else
            diagramMode = true;

        if (diagramMode)
        {
            diagramPanel = new ProblemPanel(this);
            panels = new StepPanel[] { diagramPanel };
        }
        else
        {
            angleInput = new SolveForPanel(this);
            methodPanel = new MethodPanel(this);
            equationPanel = new EquationStepPanel(this);
            buttonPanel = new ResultStepPanel(this);

            methodPanel.setExtrasEnabled(showHints);

            panels = new StepPanel[] { angleInput, methodPanel, equationPanel, buttonPanel };

            methodPanel.setActive(false);
            equationPanel.setActive(false);
            buttonPanel.setActive(false);
        }

        hintLabel = new TextLabel(this);
        hintLabel.setFont(hintFont);
        hintLabel.setBorderStyle(BorderStyle.PLAIN);
        hintLabel.setBackgroundColor(getBackgroundColor());
        hintLabel.setPadding(5);
        hintLabel.setMultiline(true);
        hintLabel.setTextColor(Color2.BLUE);
        hintLabel.setTextOffset(new Dimension2(5, 15));

        layoutComponents();
    }

    /**
     * Puts messageLabel across the top, the 255-pixel-square controlPanel on the right and the
     * step panels in the left column, then centers hintLabel in the space below them. With a
     * layout size of 700 by 400: width1 = 684, the controlPanel x is 437, the left column is 424
     * wide and the panels start at y = 34. In the solver layout the panels sit at y 34, 89, 144
     * and 249, so h6 = 299 and hintY = 299 + (400 - 299 - 45)/2 = 327.
     */
    private final void layoutComponents()
    {
        int margin = 8;

        int width1 = getLayoutWidth() - 2*margin;
        int  x1 = margin;
        int  y1 = 4;
        int  w1 = width1;
        int  h1 = 25;

        messageLabel.setLayoutBounds(x1,y1,w1,h1);

        int gap = 5;

        int y2 = y1+h1+gap;

        int width2 = 255;
        int h2 = width2;
        int x2 = getLayoutWidth() - width2 - margin;

        controlPanel.setLayoutBounds(x2,y2,width2,h2);

        int width3 = width1 - width2 - gap;

        int fill4 = 2*gap;

        int h4 = 50;
        int h5 = 2*h4;

        int h6;

        if (diagramMode)
        {
            diagramPanel.setLayoutBounds(x1,y2,width3,h2);
            h6 = y2 + (3*h4 + fill4 + h5);
        }
        else
        {
            angleInput.setLayoutBounds(x1,y2,width3,h4);

            int y3 = y2 + (h4 + gap);

            // Height from the method panel's top down to the bottom margin; it becomes the size of
            // the open method list.
            int h7 = getLayoutHeight()-y3-margin;

            methodPanel.setLayoutBounds(x1,y3,width3,h4);
            methodPanel.setListSize(h4,h7);

            int y4 = y3 + (h4 + gap);

            equationPanel.setLayoutBounds(x1,y4,width3,h5);

            int y5 = y4 + (h5 + gap);

            buttonPanel.setLayoutBounds(x1,y5,width3,h4);

            h6 = y5 + h4;
        }

        int disPaddingVert = 4;
        leftX = x1;
        diagramX = x2 - disPaddingVert;
        width = width1;
        diagramWidth = width2 + disPaddingVert*2;

        hintY = h6   + (getLayoutHeight() - h6             - hintHeight)/2;
        // Centers the 80-pixel hint box in the space under controlPanel: with the example above,
        // 289 + (400 - 289 - 80)/2 = 304.
        diagramY = y2 + h2 + (getLayoutHeight() - y2 - h2 - diagramHeight)/2;

        hintLabel.setLayoutBounds(leftX,hintY,width,hintHeight);
    }

    public void setStatus(String caption)
    {
        controlPanel.setCaptionText(caption);
    }

    /**
     * Before initialization only the flag is stored; setupComponent applies it when it creates
     * methodPanel.
     */
    public void setShowHints(boolean value)
    {
        showHints = value;

        if (isInitialized())
            methodPanel.setExtrasEnabled(showHints);
    }

    /**
     * True opens the method list, disables the equation and result panels and moves hintLabel into
     * the box under the triangle. False closes the list, enables and unlocks the panels again and
     * puts hintLabel back under the step panels. The method uses the four step panels, which only
     * the solver layout creates.
     */
    public void setDiagramMode(boolean mode)
    {
        if (mode)
        {
            equationPanel.setEnabledState(false);
            buttonPanel.setEnabledState(false);

            hintLabel.setLayoutBounds(diagramX,diagramY,diagramWidth,diagramHeight);

            methodPanel.setListOpen(true);
        }
        else
        {
            methodPanel.setListOpen(false);

            equationPanel.setEnabledState(true);
            buttonPanel.setEnabledState(true);

            hintLabel.setLayoutBounds(leftX,hintY,width,hintHeight);

            methodPanel.setLocked(false);
            equationPanel.setLocked(false);
            buttonPanel.setLocked(false);
        }
    }

    /**
     * Records the current key as solved, then unlocks and deactivates the step panels. While
     * knowns remain, it prompts for Step 1 and makes angleInput blink; otherwise it prompts for a
     * new problem. Setting solving makes the next handleStep reset the panels, and clearing warned
     * lets canStartNewProblem warn again.
     */
    public void startSolving()
    {
        solving = true;
        warned = false;

        recordAnswer(currentKey);

        angleInput.setLocked(false);
        methodPanel.setLocked(false);
        equationPanel.setLocked(false);
        buttonPanel.setLocked(false);

        methodPanel.setActive(false);
        equationPanel.setActive(false);
        buttonPanel.setActive(false);

        if (state.hasKnown())
        {
            messageLabel.setText(MSG_CLICK_STEP1);

            angleInput.setBlinking(true);
        }
        else
        {
            messageLabel.setText(MSG_CLICK_NEW_PROBLEM);
        }

        // Once every item is both answered and solved, there is nothing left to pick, so
        // angleInput is deactivated.
        if (state.isAllSolved())
            angleInput.setActive(false);
    }

    /**
     * Marks the key in the shared state, then passes that state to controlPanel again so it shows
     * the newly solved key.
     */
    public void recordAnswer(String key)
    {
        state.markSolved(key);

        controlPanel.setProblem(state);
    }

    /**
     * Only usable in the answer-diagram layout, the one place diagramPanel is created.
     */
    public void setDiagramListener(Term listener)
    {
        diagramPanel.reportAnswers(listener);
    }

    ////////////////////////
    // listener
    ////////////////////////

    public boolean checkChoice(int choice)
    {
        boolean isValid;

        if (true)
        {
            isValid = solverBoard.checkMethod(choice, currentKey);

            if (isValid)
                showMessage("", false);
            else
                showMessage(solverBoard.getErrorMessage(), false);
        }
        else
        {
            isValid = true;
        }

        return isValid;
    }

    public SolverPanel(MApplet applet)
    {
        super(applet);
        // The applet must be a TordaLorApplet, or the cast throws ClassCastException.
        this.applet = (TordaLorApplet) applet;
    }

    public SolverPanel(Canvas2 parent)
    {
        super(parent);
        // The parent's applet must be a TordaLorApplet, or the cast throws
        // ClassCastException.
        this.applet = (TordaLorApplet) parent.getApplet();
    }
}

//////////////////////////////////////////////////////////////
