/*
 * Builds the place-value number line activity. It reads page parameters for dot total, difficulty,
 * negatives, mode and control visibility, then creates the drop-down boxes, buttons, instruction
 * box and PlaceValueNumLine model and stacks them in a fixed column. Drop-down selections and
 * button releases become model calls, usually collapseZooms and sometimes resetDots, followed by
 * onChoice to build new content. The mode and the show flags are shared state: setMode picks a
 * visibility set for each mode, and each setShow method stores its flag and hides or shows the
 * matching controls. The loader and saver reach the same state through the public getters and
 * setters.
 */
package nlvm.placevaluenumline;

import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.TextBox;

import brilara.gui.lists.DropDownListBox;
import brilara.gui.lists.DropDownListBoxListener;
import brilara.gui.lists.ListItem;

public class PlaceValueNumLineApplet extends MApplet implements
    DropDownListBoxListener, ButtonListener{

  private static Font2 boldFont = new Font2("SansSerif", 1, 14);
  private static Font2 smallFont = new Font2("SansSerif", 1, 12);

  public final static int MODE_EXPLORE = 0;
  public final static int MODE_PRACTICE = 1;
  public final static int MODE_TEST = 2;
  public final static int MODE_PREVIEW = 3;

  /**
   * Index 0 is the wording for a single dot and index 1 the wording for two or three dots.
   */
  public final static String[] INSTRUCTIONS = {
      "Drag the dot onto the number line.  Zoom in to be more precise.",
      "Drag the dots onto the number line.  Zoom in to be more precise."};

  private PlaceValueNumLine model;
  private TextBox instructionLabel;

  // If true, display the mode controls.
  private boolean preview = true;
  /**
   * Default used when the mode parameter is missing or not a number; setMode stores a preview
   * request as MODE_EXPLORE.
   */
  private int mode = MODE_PRACTICE;

  private DropDownListBox difficultyBox;
  private Label2 difficultyLabel;
  private DropDownListBox dotsBox;
  private Label2 dotsLabel;
  private DropDownListBox modeBox;
  private Label2 modeLabel;

  private Button checkButton;
  private Button nextButton;

  /**
   * These flags record what was last applied to the controls, and setMode overwrites all of them,
   * so page parameters are applied after it.
   */
  private boolean showDifficulty = false;
  private boolean showDotTotal = true;
  private boolean showMode = true;
  private boolean showCheckButton = true;
  private boolean showNextButton = true;

  protected void initialize() {
    // Initialize content.
    int dotTotal = getIntParameter("total_dots", 1);
    int difficulty = getIntParameter("difficulty", 1);
    boolean useNegatives = false;
    String negatives = ( (MApplet) this).getParameter("negative");
    // Only the exact text true turns negatives on; a missing or one-character value leaves them
    // off.
    if (negatives != null && negatives.length() > 1) {
      useNegatives = "true".equals(negatives);
    }
    mode = getIntParameter("mode", MODE_PRACTICE);

    // Add difficulty box.
    difficultyBox = new DropDownListBox(this);
    difficultyBox.setPopupLocation(0);
    difficultyBox.setFont(smallFont);
    difficultyBox.addListener(this);
    difficultyBox.addItem(translate("Tens"), new Integer(0));
    difficultyBox.addItem(translate("Hundreds"), new Integer(1));
    difficultyBox.addItem(translate("Thousands"), new Integer(2));
    difficultyBox.addItem(translate("Millions"), new Integer(3));
    difficultyBox.addItem(translate("Billions"), new Integer(4));
    difficultyBox.addItem(translate("Decimals"), new Integer(5));
    // Item positions equal their data values 0 to 5, so the difficulty parameter is used directly
    // as a list index.
    difficultyBox.setSelected(difficulty);

    // Add difficulty label.
    difficultyLabel = new Label2(this, "Places: ");
    difficultyLabel.setFont(smallFont);
    difficultyLabel.alignRight();

    // Add dot box.
    dotsBox = new DropDownListBox(this);
    dotsBox.setPopupLocation(0);
    dotsBox.setFont(smallFont);
    dotsBox.addListener(this);
    dotsBox.addItem("1", new Integer(1));
    dotsBox.addItem("2", new Integer(2));
    dotsBox.addItem("3", new Integer(3));
    // Items hold 1 to 3 dots at indexes 0 to 2, so a total of 3 selects index 2.
    dotsBox.setSelected(dotTotal - 1);

    // Add dots label.
    dotsLabel = new Label2(this, "Dots: ");
    dotsLabel.setFont(smallFont);
    dotsLabel.alignRight();

    // Add mode box.
    modeBox = new DropDownListBox(this);
    modeBox.setPopupLocation(0);
    modeBox.setFont(smallFont);
    modeBox.addListener(this);
    modeBox.addItem(translate("Explore"), new Integer(MODE_EXPLORE));
    modeBox.addItem(translate("Practice"), new Integer(MODE_PRACTICE));
    modeBox.addItem(translate("Test"), new Integer(MODE_TEST));
    // Mode items sit at indexes equal to their constants, and setMode later reselects the box from
    // the final mode.
    modeBox.setSelected(0);

    // Add mode label.
    modeLabel = new Label2(this, "Mode: ");
    modeLabel.setFont(smallFont);
    modeLabel.alignRight();

    // Add check button.
    checkButton = new Button(this, "Check");
    checkButton.setFont(smallFont);
    checkButton.addButtonListener(this);

    // Add new problem button.
    nextButton = new Button(this, "Next Problem");
    nextButton.setFont(smallFont);
    nextButton.addButtonListener(this);

    // Add the main model.
    model = new PlaceValueNumLine(this, dotTotal, difficulty, useNegatives);

    // Add an instruction label.
    instructionLabel = new TextBox(this);
    instructionLabel.setEditable(false);
    instructionLabel.setTextScale(1.3);
    instructionLabel.setWordWrap(true);
    instructionLabel.setBackground(Color2.LABEL_BACKGROUND);
    instructionLabel.setFont(boldFont);
    instructionLabel.setBorder(BorderStyle.LABEL);
    // One dot gets the singular wording; two or three dots get the plural.
    int iIndex = dotTotal == 1 ? 0 : 1;
    instructionLabel.setText(INSTRUCTIONS[iIndex]);

    // A preview request turns preview on and runs as explore mode, so setMode leaves the mode box
    // visible.
    if (mode == MODE_PREVIEW) {
      preview = true;
      setMode(MODE_EXPLORE);
    }
    else {
      setMode(mode);
    }

    // Show parameters.
    String difficulties = ( (MApplet) this).getParameter("show_difficulty");
    if (difficulties != null && difficulties.length() > 1) {
      showDifficulty = "true".equals(difficulties);
      setShowDifficulty(showDifficulty);
    }
    String dots = ( (MApplet) this).getParameter("show_dot_total");
    if (dots != null && dots.length() > 1) {
      showDotTotal = "true".equals(dots);
      setShowDotTotal(showDotTotal);
    }
    String modes = ( (MApplet) this).getParameter("show_mode");
    if (modes != null && modes.length() > 1) {
      // setShowMode also copies the flag into preview, so show_mode=false ends preview.
      showMode = "true".equals(modes);
      setShowMode(showMode);
    }
    String check = ( (MApplet) this).getParameter("show_check_button");
    if (check != null && check.length() > 1) {
      showCheckButton = "true".equals(check);
      setShowCheckButton(showCheckButton);
    }
    String next = ( (MApplet) this).getParameter("show_next_problem_button");
    if (next != null && next.length() > 1) {
      showNextButton = "true".equals(next);
      setShowNextButton(showNextButton);
    }

    // Lay out components.
    layoutComponents();

    // Use digit grouping in number formatting.
    numberFormat.setGroupingUsed(true);
  }

  // Refresh the model for the current mode and dot count.
  public void refresh() {
    // Passing the model's own dot count regenerates content without changing the number of dots.
    model.onChoice(mode, model.getDotCount());
  }

  // Layout method.
  public final void layoutComponents() {
    // Fixed column: the instructions take the top 60 pixels and the model the next 450, so the
    // control row starts at y = 60 + 450 + 3 = 513.
    int instructionsHeight = 60;
    int buttonHeight = 24;
    int modeBoxWidth = 95;
    int gridPadding = 3;
    int modelHeight = 450;

    // Set instruction label bounds.
    int currentX = 0;
    int currentY = 0;
    instructionLabel.setBounds(currentX, currentY, width, instructionsHeight);
    // This replaces the 1.3 text scale set in initialize every time layout runs.
    instructionLabel.setTextScale(0.9);

    // Set model bounds.
    currentY += instructionsHeight;
    model.setBounds(currentX, currentY, width, modelHeight);

    // Set various label bounds.
    currentX = gridPadding;
    currentY += modelHeight + gridPadding;
    int labelWidth = 70;
    // Controls run left to right with no gaps: the label spans 3 to 73, the difficulty box reaches
    // 168, the dots label 218, the dots box 258, the mode label 318, and the 80-pixel mode box
    // ends at 398.
    difficultyLabel.setBounds(currentX, currentY, labelWidth, buttonHeight);
    currentX += labelWidth;
    difficultyBox.setBounds(currentX, currentY, modeBoxWidth, buttonHeight);
    currentX += modeBoxWidth;
    labelWidth = 50;
    dotsLabel.setBounds(currentX, currentY, labelWidth, buttonHeight);
    currentX += labelWidth;
    labelWidth = 40;
    dotsBox.setBounds(currentX, currentY, labelWidth, buttonHeight);
    currentX += labelWidth;
    labelWidth = 60;
    modeLabel.setBounds(currentX, currentY, labelWidth, buttonHeight);
    currentX += labelWidth;
    modeBox.setBounds(currentX, currentY, modeBoxWidth - 15, buttonHeight);

    // Set new problem button bounds.
    labelWidth = 125;
    // The buttons are right-aligned. With a width of 600, the next button spans 472 to 597, and
    // the 65-pixel check button starts 68 pixels to its left, at 404.
    currentX = width - labelWidth - gridPadding;
    nextButton.setBounds(currentX, currentY, labelWidth, buttonHeight);

    // Set check button bounds.
    labelWidth -= 60;
    currentX -= (labelWidth + gridPadding);
    checkButton.setBounds(currentX, currentY, labelWidth, buttonHeight);
  }

  // Get a parameter.
  private final int getIntParameter(String name, int defaultValue) {
    int val = defaultValue;
    try {
      // Any failure returns the default, including a missing parameter that reaches parseInt as
      // null.
      val = Integer.parseInt(getParameter(name));
    }
    catch (Exception e) {
      return defaultValue;
    }
    return val;
  }

  // Respond to drop down selection.
  public void listItemSelected(DropDownListBox box, ListItem item) {
    // Difficulty.
    if (box.equals(difficultyBox)) {
      // Zooms collapse before the scale changes, and onChoice then builds a problem at the new
      // scale with the current dot count.
      model.collapseZooms();
      model.setScaleMode(((Integer) item.data).intValue());
      model.onChoice(mode, model.getDotCount());
    }
    else if (box.equals(modeBox)) {
      // Dots are reset and zooms collapsed before the switch. Explore only refreshes the
      // instruction text, while the other modes get a new problem from onChoice.
      model.resetDots();
      model.collapseZooms();
      setMode(((Integer) item.data).intValue());
      int dotCount = model.getDotCount();
      if (mode == MODE_EXPLORE) {
        int iIndex = dotCount == 1 ? 0 : 1;
        instructionLabel.setText(INSTRUCTIONS[iIndex]);
      }
      else {
        model.onChoice(mode, dotCount);
      }
    }
    else if (box.equals(dotsBox)) {
      model.collapseZooms();
      // The item data is the dot count itself, 1 to 3. The model is resized first and then given a
      // problem for that count.
      int selected = ((Integer)item.data).intValue();
      model.resetDotCount(selected);
      model.onChoice(mode, selected);
      if (mode == MODE_EXPLORE) {
        int iIndex = selected == 1 ? 0 : 1;
        instructionLabel.setText(INSTRUCTIONS[iIndex]);
      }
    }
  }

  // Button listeners...
  public void buttonPressed(Clickable clickable) {}
  public void buttonReleased(Clickable clickable) {
    // Next Problem clears dots and zooms and asks the model for fresh content in the current mode;
    // Check only adds placement feedback and repaints.
    if (clickable.equals(nextButton)) {
      model.resetDots();
      model.collapseZooms();
      model.onChoice(mode, model.getDotCount());
    }
    else if (clickable.equals(checkButton)) {
      model.showPlacementFeedback();
      model.redraw();
    }
  }

  // Return the mode of operation.
  public int getMode() {
    // When mode holds MODE_PREVIEW, the data of the mode box's selected item is returned instead
    // of the raw value.
    if (mode == MODE_PREVIEW) {
      int modeIndex = modeBox.getSelectedIndex();
      return ( (Integer) modeBox.getItem(modeIndex).data).intValue();
    }
    return mode;
  }

  // Set mode.
  public void setMode(int mode) {
    this.mode = mode;
    // MODE_PREVIEW has no break, so it sets preview, stores explore and falls into the explore
    // settings. Difficulty and dot controls show in every case and the mode box follows preview.
    // Explore hides both buttons, practice shows only Next Problem, and test shows both.
    switch (mode) {
      case MODE_PREVIEW:
        preview = true;
        this.mode = MODE_EXPLORE;
      case MODE_EXPLORE:
        showDifficulty = true;
        showDotTotal = true;
        showMode = preview;
        showCheckButton = false;
        showNextButton = false;
        break;
      case MODE_PRACTICE:
        showDifficulty = true;
        showDotTotal = true;
        showMode = preview;
        showCheckButton = false;
        showNextButton = true;
        break;
      case MODE_TEST:
        showDifficulty = true;
        showDotTotal = true;
        showMode = preview;
        showCheckButton = true;
        showNextButton = true;
        break;
    }
    // This works because the mode constants equal the mode box indexes; a value outside 0 to 2
    // matches no case and keeps the previous flags.
    modeBox.setSelected(this.mode);
    setShowDifficulty(showDifficulty);
    setShowDotTotal(showDotTotal);
    setShowMode(showMode);
    setShowCheckButton(showCheckButton);
    setShowNextButton(showNextButton);
  }

  // Return the child model.
  public PlaceValueNumLine getModel() {
    return model;
  }

  // Return the preview state.
  public boolean isPreview() {
    return preview;
  }

  public void setPreview(boolean preview) {
    // setShowMode writes preview again, so preview and the visibility of the mode controls stay
    // one flag.
    this.preview = preview;
    setShowMode(this.preview);
  }

  public boolean isShowCheckButton() {
    return showCheckButton;
  }

  public void setShowCheckButton(boolean showCheckButton) {
    this.showCheckButton = showCheckButton;
    checkButton.setVisible(this.showCheckButton);
  }

  public boolean isShowDifficulty() {
    return showDifficulty;
  }

  public void setShowDifficulty(boolean showDifficulty) {
    this.showDifficulty = showDifficulty;
    difficultyBox.setVisible(this.showDifficulty);
    difficultyLabel.setVisible(this.showDifficulty);
  }

  public boolean isShowMode() {
    return showMode;
  }

  public boolean isShowDotTotal() {
    return showDotTotal;
  }

  public void setShowDotTotal(boolean showDotTotal) {
    this.showDotTotal = showDotTotal;
    dotsBox.setVisible(showDotTotal);
    dotsLabel.setVisible(showDotTotal);
  }

  public void setShowMode(boolean showMode) {
    this.showMode = showMode;
    modeBox.setVisible(this.showMode);
    modeLabel.setVisible(this.showMode);
    // Ties preview to the mode controls: hiding them also ends preview.
    preview = showMode;
  }

  public boolean isShowNextButton() {
    return showNextButton;
  }

  public void setShowNextButton(boolean showNextButton) {
    this.showNextButton = showNextButton;
    nextButton.setVisible(this.showNextButton);
  }

  public void setDifficulty(int difficulty) {
    // Only changes the selected item; as in initialize, the difficulty value is its list index.
    difficultyBox.setSelected(difficulty);
  }

  // Configure instructions.
  public void setInstructions(String instructions) {
    instructionLabel.setText(instructions);
  }

  public void setDots(int numberOfDots) {
    // Converts a dot count of 1 to 3 into its list index.
    dotsBox.setSelected(numberOfDots - 1);
  }
}
