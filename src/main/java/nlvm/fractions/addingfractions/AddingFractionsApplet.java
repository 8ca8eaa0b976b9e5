/*
 * Builds the window for a two-fraction addition exercise and relays between the user and an
 * AddingFractionsModel that holds the problem. initialize lays out the model area, an instruction
 * panel and a row of New Problem and difficulty controls, and takes the starting difficulty from
 * the problem_types parameter. The model reports its problem values and shape through
 * setProblemValues and setSumShape, then advances the exercise through setStage. setStage passes
 * the stage back to the model, then rewrites the instructions from the stored stage, numbers and
 * shape.
 */
package nlvm.fractions.addingfractions;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioGroup;
import matti.gui.controls.RadioListener;
import matti.gui.controls.ToggleButton;

import nlvm.fractions.FractionApplet;
import nlvm.fractions.RichTextLabel;

public class AddingFractionsApplet extends FractionApplet implements RadioListener {

    private static final Font2 font = new Font2("Serif", 0, 16);

    /**
     * Current stage: 1 is renaming, 2 is building and naming the sum, and 3 is finished.
     */
    private int stage;
    private int firstNumerator, firstDenominator, secondNumerator, secondDenominator;
    /**
     * Representation code passed in by the model; 0 means the sum is shown as a circle.
     */
    private int sumShape;
    private RichTextLabel instructionPanel;
    /**
     * Index 0, 1 and 2 map to the EASIER, HARDER and HARDEST model modes.
     */
    private RadioButton[] difficultyButtons = new RadioButton[3];




    /**
     * Starts a new problem by having the model regenerate its values and return to stage 1.
     */
    public void restart() {
        ((AddingFractionsModel) game).reset();
    }

    public void initialize() {

        super.initialize();
        // The model is given this applet so that it can call back into setStage, showMessage and
        // the setters below.
        game = new AddingFractionsModel(this);

         ((Scene) game).setFrame(5, 5, 640, 350);

        instructionPanel = new RichTextLabel(this);
        instructionPanel.setFrame(5, 357, 640, 108);
        instructionPanel.setBackdrop(new Color2(200, 240, 255));


        /* Create the buttons. */

        Graphics2 graphics = getGraphics2();
        int buttonPadding = 20;
        int spacing = 5;
        graphics.setFont(font);

        int top = 467;  
        int height = 30;
        int sizeNewProblem = graphics.stringWidth(translate("New Problem")) + 8*spacing;
        int sizeDiffText = graphics.stringWidth(translate("Difficulty"));
        int sizeEasier = graphics.stringWidth(translate("Easier"));
        int sizeHarder = graphics.stringWidth(translate("Harder"));
        int sizeHardest = graphics.stringWidth(translate("Hardest"));

        // Sums every label and button width with the gaps so the row can be centred. For example,
        // a total of 450 in a width of 650 gives left = 100.
        int totalWidth = sizeNewProblem + 6*spacing + 3*buttonPadding + sizeDiffText + sizeEasier + sizeHarder + sizeHardest;
        int left = (width - totalWidth) / 2;


        button = new Button(this, "New Problem");
        button.addButtonListener(this);
        button.setBackdrop(Color2.MUTED);
        button.setFrame(left, top, sizeNewProblem, height);

        // Each later control is placed by advancing left past the previous control plus a gap.
        left += sizeNewProblem + 3*spacing;
        sizeDiffText = graphics.stringWidth(translate("Difficulty:"));
        TextLabel diffText = new TextLabel(this, "Difficulty:");
        diffText.center();
        diffText.setFrame(left, top, sizeDiffText, height);

        difficultyButtons[0] = new RadioButton(this, "Easier");
        difficultyButtons[1] = new RadioButton(this, "Harder");
        difficultyButtons[2] = new RadioButton(this, "Hardest");
        
        ((ToggleButton) difficultyButtons[0]).setFont(font);
        ((ToggleButton) difficultyButtons[1]).setFont(font);
        ((ToggleButton) difficultyButtons[2]).setFont(font);
        difficultyButtons[0].addRadioListener(this);
        difficultyButtons[1].addRadioListener(this);
        difficultyButtons[2].addRadioListener(this);
        RadioGroup group = new RadioGroup();
        group.addButton(difficultyButtons[0]);
        group.addButton(difficultyButtons[1]);
        group.addButton(difficultyButtons[2]);
        
        left += sizeDiffText + spacing;
        int width2 = buttonPadding + graphics.stringWidth(translate("Easier"));
        difficultyButtons[0].setFrame(left, top, width2, height);
        
        left += width2 + spacing;
        width2 = buttonPadding + graphics.stringWidth(translate("Harder"));
        difficultyButtons[1].setFrame(left, top, width2, height);

        left += width2 + spacing;
        width2 = buttonPadding + graphics.stringWidth(translate("Hardest"));
        difficultyButtons[2].setFrame(left, top, width2, height);

        // With no matching parameter, Harder is selected and the model keeps its own default mode.
        if ("rename_one".equals(getParameter("problem_types"))) {
            ((AddingFractionsModel) game).setDifficulty(AddingFractionsModel.EASIER);
            difficultyButtons[0].setSelected(true);
        }
        else if ("rename_both".equals(getParameter("problem_types"))) {
            ((AddingFractionsModel) game).setDifficulty(AddingFractionsModel.HARDEST);
            difficultyButtons[2].setSelected(true);
        }
        else {
            difficultyButtons[1].setSelected(true);  
        }

    }

    /**
     * Changing difficulty discards the current problem, because reset generates a new one under
     * the new mode.
     */
    public void onDifficultySelected(RadioButton button) {
        AddingFractionsModel model = (AddingFractionsModel) game;
        if (button == difficultyButtons[0])
            model.setDifficulty(AddingFractionsModel.EASIER);
        else if (button == difficultyButtons[1])
            model.setDifficulty(AddingFractionsModel.HARDER);
        else if (button == difficultyButtons[2])
            model.setDifficulty(AddingFractionsModel.HARDEST);
        game.reset();
    }

    /**
     * Other stage values leave the text as it is, but the colour is still reset from any earlier
     * alert.
     */
    protected void updateInstructions() {
        instructionPanel.setTextColor(Color2.TEXT);
        String text;
        switch (stage) {
            case 1:
                text = ("Rename <f {p0} {p1} > and <f {p2} {p3} > so that the denominators are the same. "
                         + "Then check your answer.");
                // The placeholders {p0} to {p3} take the two numerators and denominators in that
                // order, so setProblemValues must be called before stage 1 is shown.
                text = format(text, new Integer[]{new Integer(firstNumerator), new Integer(firstDenominator),
                                             new Integer(secondNumerator), new Integer(secondDenominator)});
                instructionPanel.setText(text);
                break;
            case 2:
                // Shape code 0 is described as a circle, and every other code as a square.
                if (sumShape == 0)
                    instructionPanel.setText("Now drag the colored regions into the sum circle and "
                                             + "name the sum.");
                else
                    instructionPanel.setText("Now drag the colored regions into the sum square and "
                                             + "name the sum.");
                    break;
            case 3:
                instructionPanel.setText("Good work! Click the 'New Problem' button for a new addition problem.");
                break;
         }
    }

    /**
     * Lets the model show feedback in the instruction panel in a colour of its choice. The text
     * stays until the next setStage or message.
     */
    public void showMessage(Color2 color, String message) {
            instructionPanel.setTextColor(color);
            instructionPanel.setText(message);
    }

    public void setProblemValues(int n1, int d1, int n2, int d2) {
            firstNumerator = n1;
            firstDenominator = d1;
            secondNumerator = n2;
            secondDenominator = d2;
    }

    public void setSumShape(int shape) {
            sumShape = shape;
    }

    /**
     * The stage is stored before the model call so that the refreshed instructions match the new
     * phase. Stage 1 needs no model call, because the model's reset has already built the problem
     * before it calls this method.
     */
    public void setStage(int stage) {
            this.stage = stage;
            switch (stage) {
                case 2:
                    ((AddingFractionsModel) game).startSumPhase();
                    break;
                case 3:
                    ((AddingFractionsModel) game).showFinished();
                    break;
            }
            updateInstructions();
            game.refresh();
    }

    /**
     * Default constructor.
     */
    public AddingFractionsApplet() {
          // This size holds the model area, the instruction panel below it and the button row at y
          // 467 to 497.
          setSize(650, 500);
    }


}
