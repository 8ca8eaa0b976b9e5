/*
 * Runs the signed addition activity: a SignedAdditionPanel fills the applet above a bottom bar of
 * mode radio buttons and a New Problem button. Applet parameters choose subtraction, the starting
 * mode and whether the mode controls are shown. The loader fills the preset list through
 * clearProblems and addProblem. showNextProblem decides what appears from the selected radio: user
 * or free play modes go to the panel, otherwise it shows a generated problem or the next preset in
 * a cycle.
 */
package nlvm.colorchips.signedaddition;

import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.Graphics2;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.ToggleListener;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.RadioButton;
import matti.util.ProblemList;

public class SignedAdditionApplet extends MApplet
                                  implements ButtonListener, ToggleListener {

  private SignedAdditionPanel problemView;    // problem display area
  private Button newProblemButton;          // New problem button
  private ProblemList problems;                   // preset problems, null if none were loaded
  
  protected boolean isAddition = true;
  /**
   * Position of the next preset to show; it wraps back to 0 after the last one.
   */
  private int problemIndex = 0;
  
  private Label2 problemLabel;
  private RadioButton computerButton, userButton, freePlayButton;
  
  private Font2 labelFont = new Font2("Serif", 0, 16);
  private String problemsLabelText = "Problems:",
      computerText = "Computer", userText = "User", freePlayText = "Free Play";
  
  // 1 = computer problems, 2 = user problems, 3 = free play
  private int mode = 1;
  
  /**
   * When false, the label and radio buttons are hidden and the New Problem button is centred.
   */
  private boolean showModeButtons = true;

  /**
   * The list is created on first use, so a null list still means no presets were added.
   */
  public void addProblem(Problem problem) {
      if(problems == null) {
          problems = new ProblemList();
      }
	  problems.add(problem);
  }

  public void buttonPressed(Clickable button) {
  }

  /**
   * Only the New Problem button is handled here; the radio buttons report through onModeChanged.
   */
  public void buttonReleased(Clickable button) {
    if (button == newProblemButton)
      showNextProblem();
  }

  /**
   * operation_type signed_subtraction puts the panel in subtraction mode, show_mode_buttons false
   * hides the mode controls, and problem_type user or free_play sets mode 2 or 3, with any other
   * value keeping 1.
   */
  protected void initialize() {
    problemView = new SignedAdditionPanel(this);
    if ("signed_subtraction".equals(getParameter("operation_type"))) {
    	isAddition = false;
    }
    if (!isAddition) problemView.setAddMode(false);
    if (("false").equals(getParameter("show_mode_buttons"))) {
    	showModeButtons = false;
    }
    String problemType = getParameter("problem_type");
    if ("user".equals(problemType)) {
    	mode = 2;
    } else if ("free_play".equals(problemType)) {
    	mode = 3;
    }

    newProblemButton = new Button(this, "New Problem");
    newProblemButton.addButtonListener(this);
    
    problemLabel = new Label2(this, problemsLabelText);
    problemLabel.setFont(labelFont);
    
    ButtonGroup group = new ButtonGroup();
    computerButton = new RadioButton(this, computerText);
    userButton = new RadioButton(this, userText);
    freePlayButton = new RadioButton(this, freePlayText);
    computerButton.setFont(labelFont);
    userButton.setFont(labelFont);
    freePlayButton.setFont(labelFont);
    group.addButton(computerButton);
    group.addButton(userButton);
    group.addButton(freePlayButton);
    computerButton.addToggleListener(this);
    userButton.addToggleListener(this);
    freePlayButton.addToggleListener(this);
    // The starting radio mirrors mode, since showNextProblem reads the radio selection rather than
    // the mode field.
    if (mode == 2) userButton.setSelected(true);
    else if (mode == 3) freePlayButton.setSelected(true);
    else computerButton.setSelected(true);
    
    layoutComponents();
  }

	/**
	 * The panel fills the applet less 5 px margins and a 30 px bar: a 600 by 400 applet gives a
	 * 590 by 355 panel at (5, 5), with the bar at y = 365.
	 */
	protected void layoutComponents() {
		// LAY OUT COMPONENTS
		int mx = 5, my = 5;
		// ly is used as the 15 px horizontal gap between bar items.
		int lx = 5, ly = 15;
		int tx = 150, ty = 30;
		int x = 5, y = 5, width = this.width - 2 * mx,
			height = this.height - 3 * my - ty;

		problemView.setArea(x, y, width, height);

		y += height + my;
		height = ty;
		x = 10;
		// layout problems label
		Graphics2 g = getGraphics2();
		g.setFont(labelFont);
		// The label is sized to its localized text in labelFont, so translated text fits.
		width = g.stringWidth(localize(problemsLabelText));
		problemLabel.setArea(x, y, width, height);
		x += width + ly;
		// layout computer button
		width = computerButton.getPreferredSize().getWidth();
		computerButton.setArea(x, y, width, height);
		x += width + ly;
		// layout user button
		width = userButton.getPreferredSize().getWidth();
		userButton.setArea(x, y, width, height);
		x += width + ly;
		// layout free play button
		width = freePlayButton.getPreferredSize().getWidth();
		freePlayButton.setArea(x, y, width, height);
		
		// The 150 px button sits at the right edge when mode controls show, else centred: for a
		// 600 px applet x is 445 or 225.
		width = tx;
		if (showModeButtons) {
			x = this.width - tx - mx;
		} else {
			x = (this.width - tx) / 2;
		}
		newProblemButton.setArea(x, y, width, height);
		
		if (!showModeButtons) {
			problemLabel.setDisplayed(false);
			computerButton.setDisplayed(false);
			userButton.setDisplayed(false);
			freePlayButton.setDisplayed(false);
		}
	}
  
  /**
   * With three presets, successive calls show presets 0, 1, 2, 0 and so on.
   */
  public void showNextProblem() {
  	if (userButton.isSelected()) {
  		problemView.setMode(2);
  	} else if (freePlayButton.isSelected()) {
  		problemView.setMode(3);
  	} else if (problems == null) {
  		problemView.generateProblem();
  	} else {
  	  problemView.loadProblem((Problem)problems.getItem(problemIndex));
  	  if (problemIndex == problems.size() - 1) {
  		  problemIndex = 0;
  	  } else {
  		  problemIndex++;
  	  }
  	}
  }
  
  public void onNewProblemRequest() {
  	showNextProblem();
  }
  
  /**
   * The panel is switched at once; an unrecognised button leaves the previous mode in place.
   */
  public void onModeChanged(RadioButton button) {
  	if (button == computerButton) {
  		mode = 1;
  	} else if (button == userButton) {
  		mode = 2;
  	} else if (button == freePlayButton) {
  		mode = 3;
  	}
  	problemView.setMode(mode);
  }
  
  /**
   * Afterwards showNextProblem generates problems until presets are added again.
   */
  public void clearProblems() {
	problems = null;
	problemIndex = 0;
  }

}
