/*
 * Applet offering four triangle exercises (SSS, SAS, ASA and SSA) stacked in one place below a
 * text box, with one displayed at a time. initialize lays out the box, the four components, a New
 * Problem button and four mode toggles. setMode swaps the displayed component and the text. The
 * New Problem button and each toggle both call resetProblem, which asks the current component for
 * a new problem and redraws it.
 */
package nlvm.similartriangle;

import java.awt.Font;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.ToggleButton;
import matti.gui.controls.ToggleListener;

import nlvm.similartriangle.tools.TriangleComponent;

public class SimilarTriangleApplet extends MApplet implements ButtonListener,
		ToggleListener {
	/**
	 * Mode numbers for setMode; SSS is 1 while the field mode starts at 0, so the first setMode(1)
	 * is not skipped.
	 */
	static final int MODE_SAS = 2;
	static final int MODE_ASA = 3;
	static final int MODE_SSA = 4;
	static final int MODE_SSS = 1;
	private matti.text.TextBox descriptionBox;
	private TriangleComponent sssComponent;
	private TriangleComponent asaComponent;
	private TriangleComponent sasComponent;
	private TriangleComponent ssaComponent;
	private TriangleComponent currentComponent;
	private Button newProblemButton;
	private ToggleButton sssButton;
	private ToggleButton sasButton;
	private ToggleButton asaButton;
	private ToggleButton ssaButton;
	private int mode;

	public void buttonPressed(Clickable clickable) {
	}

	/**
	 * This applet is registered as a button listener only on the New Problem button in initialize,
	 * so a release starts a new problem.
	 */
	public void buttonReleased(Clickable clickable) {
		resetProblem();
	}

	protected void initialize() {
		// With the 600 by 500 size set in the constructor, the content area is 588 wide. The
		// components start at y = 6 + 104 + 6 = 116 and are 500 − (104 + 30 + 24) = 342 tall.
		int margin = 6;
		int top = margin;
		int buttonHeight = 30;

		Font2 descriptionFont = new Font2("SansSerif", Font.BOLD, 16);
		Font2 newProblemFont = new Font2("SansSerif", Font.BOLD, 15);
		Font2 buttonFont = new Font2("SansSerif", Font.BOLD, 16);

		int descriptionHeight = 104;
		int contentWidth = super.width - 2 * margin;

		this.descriptionBox = new matti.text.TextBox(this);
		this.descriptionBox.place(margin, top, contentWidth, descriptionHeight);
		this.descriptionBox.setFont(descriptionFont);
		this.descriptionBox.setBackgroundColor(Color2.PANEL);
		this.descriptionBox.setBorderColor(Color2.OUTLINE);

		int componentHeight = super.height - (descriptionHeight
				+ buttonHeight + (4 * margin));
		int componentWidth = contentWidth;
		int componentTop = top + descriptionHeight + margin;

		this.sssComponent = new TriangleAlignProblem(this);
		this.sssComponent.place(margin, componentTop, componentWidth,
				componentHeight);
		// currentComponent must be set before setMode, which hides it first; setMode(1) then shows
		// sssComponent again and fills in the SSS text.
		this.currentComponent = this.sssComponent;

		this.asaComponent = new SimilarTriangleProblem(this);
		this.asaComponent.place(margin, componentTop, componentWidth,
				componentHeight);
		this.asaComponent.setDisplayed(false);

		this.sasComponent = new SASComponent(this);
		this.sasComponent.place(margin, componentTop, componentWidth,
				componentHeight);
		this.sasComponent.setDisplayed(false);

		this.ssaComponent = new CongruenceGame(this);
		this.ssaComponent.place(margin, componentTop, componentWidth,
				componentHeight);
		this.ssaComponent.setDisplayed(false);

		setMode(1);

		int newProblemWidth = 150;
		// Right-aligned: x is 600 − (150 + 6) = 444 and y is 500 − 36 = 464, a row shared with the
		// mode toggles.
		int newProblemX = super.width - (newProblemWidth + margin);
		int buttonY = super.height - (buttonHeight + margin);

		this.newProblemButton = new Button(this, "New Problem");
		this.newProblemButton.setFont(newProblemFont);
		this.newProblemButton.place(newProblemX, buttonY,
				newProblemWidth, buttonHeight);
		this.newProblemButton.addButtonListener(this);

		ButtonGroup buttonGroup = new ButtonGroup();

		buttonGroup.add(this.sssButton = new ToggleButton(this, "S S S"));
		buttonGroup.add(this.sasButton = new ToggleButton(this, "S A S"));
		buttonGroup.add(this.asaButton = new ToggleButton(this, "A S A"));
		buttonGroup.add(this.ssaButton = new ToggleButton(this, "S S A"));

		this.sssButton.setFont(buttonFont);
		this.sasButton.setFont(buttonFont);
		this.asaButton.setFont(buttonFont);
		this.ssaButton.setFont(buttonFont);

		// The SSS toggle starts selected to match mode 1 chosen above.
		this.sssButton.setSelected(true);

		int modeButtonWidth = 70;

		// mode buttons are centred in the space left of the "New Problem" button
		int modeButtonX = (newProblemX - (modeButtonWidth * 4 + margin
				* 2)) / 2;

		// With newProblemX at 444, the four 70-wide toggles plus two margins take 292, so x = (444
		// − 292) / 2 = 76. Each following toggle sits 76 further right, and the last ends at 374.
		this.sssButton.place(modeButtonX, buttonY,
				modeButtonWidth, buttonHeight);

		modeButtonX = modeButtonX + margin + modeButtonWidth;
		this.sasButton.place(modeButtonX, buttonY,
				modeButtonWidth, buttonHeight);

		modeButtonX += margin + modeButtonWidth;
		this.asaButton.place(modeButtonX, buttonY,
				modeButtonWidth, buttonHeight);

		modeButtonX += margin + modeButtonWidth;
		this.ssaButton.place(modeButtonX, buttonY,
				modeButtonWidth, buttonHeight);

		this.sssButton.addToggleListener(this);
		this.sasButton.addToggleListener(this);
		this.asaButton.addToggleListener(this);
		this.ssaButton.addToggleListener(this);
	}

	private final void resetProblem() {
		// Acts on whichever component setMode last made current.
		this.currentComponent.newProblem();
		this.currentComponent.redraw();
	}

	protected void restart() {
		resetProblem();
	}

	public void onModeSelected(ToggleButton button) {
		// The toggle is matched by reference. resetProblem runs even when the mode is unchanged,
		// so re-selecting a toggle also starts a new problem.
		if (this.sssButton == button) {
			setMode(MODE_SSS);
		} else if (this.asaButton == button) {
			setMode(MODE_ASA);
		} else if (this.sasButton == button) {
			setMode(MODE_SAS);
		} else if (this.ssaButton == button) {
			setMode(MODE_SSA);
		}

		resetProblem();
	}

	public void setMode(int mode) {
		// Returning early for the current mode leaves its component and text untouched. A value
		// matching no case hides the current component and shows none, while currentComponent
		// still points at the hidden one.
		if (this.mode == mode)
			return;

		this.currentComponent.setDisplayed(false);
		this.mode = mode;

		switch (mode) {
		case MODE_SSS:
			this.descriptionBox
					.setText("SSS: Each blue segment is equal in length to a red one. "
							+ "Connect the blue segments together to make a triangle. Do the same for "
							+ "the red segments."
					);
			this.sssComponent.setDisplayed(true);
			this.currentComponent = this.sssComponent;
			break;
		case MODE_SAS:
			this.descriptionBox
					.setText("SAS: Each blue segment is equal in length to a red one. The blue angle has the "
							+ "same measure as the red angle. Connect the blue sides to the blue angle to make a triangle. "
							+ "Repeat for the red pieces."
					);
			this.sasComponent.setDisplayed(true);
			this.currentComponent = this.sasComponent;
			break;
		case MODE_ASA:
			this.descriptionBox
					.setText("ASA: The blue segment is equal in length to the red one. Each blue angle "
							+ "has the same measure as a red angle. Attach the blue angles to the blue side to make a triangle. "
							+ "Repeat for the red pieces."
					);
			this.asaComponent.setDisplayed(true);
			this.currentComponent = this.asaComponent;
			break;
		case MODE_SSA:
			this.descriptionBox
					.setText("SSA: Each blue segment is equal in length to a red one. The blue angle has the "
							+ "same measure as the red angle. Connect the blue pieces together to make a triangle. Connect "
							+ "the red pieces together to make a triangle that is not congruent to the blue one."
					);
			this.ssaComponent.setDisplayed(true);
			this.currentComponent = this.ssaComponent;
			break;
		}
	}

	public SimilarTriangleApplet() {
		setSize(600, 500);
	}
}
