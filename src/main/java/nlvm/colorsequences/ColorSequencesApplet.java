/*
 * Hosts the sequence board, a column of nine palette swatches at its right and the Check Answer
 * and New Problem buttons under it. Palette picks go straight to the game as its color listener,
 * and button releases call the game's checkAnswer or restart. The two sound clips are optional: if
 * loading fails they stay null and the game skips playing them.
 */
package nlvm.colorsequences;

import java.applet.AudioClip;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.ColorPalette;

/**************************************************************************
	The Color Sequences Applet
***************************************************************************/


public class ColorSequencesApplet extends MApplet implements ButtonListener {
	/**
	 * Also bounds the random palette indices the game picks, so it must match the number of
	 * entries filled into colorChoices.
	 */
	public static final int COLOR_COUNT = 9;

	private SequenceGame game;
	private ColorPalette paletteGrid;
	private Button checkButton;
	private Button newProblemButton;
	public AudioClip fanfareClip;
	public AudioClip dripClip;

	private Color2 [] colorChoices = new Color2[COLOR_COUNT];
	
	public final Color2 colorGreen = new Color2(11, 162, 98);
	public final Color2 colorTeal = new Color2(24, 214, 154);
	public final Color2 colorYellow = new Color2(252, 252, 99);
	public final Color2 colorPink = new Color2(255, 189, 196);
	public final Color2 colorSkyBlue = new Color2(129, 217, 250);
	public final Color2 colorRed = new Color2(231, 56, 83);
	public final Color2 colorPurple = new Color2(187, 85, 255);
	public final Color2 colorBlue = new Color2(80, 72, 219);
	public final Color2 colorGray = new Color2(150, 150, 150);
	
	/**
	 * Nothing happens on press; both buttons act on release.
	 */
	public void buttonPressed(Clickable button) { 
	}

	public void buttonReleased(Clickable button) { 
		if(button == checkButton) game.checkAnswer();
		else if(button == newProblemButton) game.restart();
	}

	public SequenceGame getGame() {
		return game;
	}

	// Creates the board, the color palette and the buttons.
	protected void initialize() {
		// The game keeps this array itself, not a copy, so the colors assigned below are the ones
		// its patterns draw from.
		game = new SequenceGame(this, colorChoices);
		
		colorChoices[0] = colorRed;
		colorChoices[1] = colorPink;
		colorChoices[2] = colorYellow;
		colorChoices[3] = colorGreen;
		colorChoices[4] = colorTeal;
		colorChoices[5] = colorBlue;
		colorChoices[6] = colorSkyBlue;
		colorChoices[7] = colorPurple;

		// White is the ninth choice and can appear in generated patterns like the rest.
		colorChoices[8] = Color2.WHITE;
		
		paletteGrid = new ColorPalette(this, colorChoices);
		paletteGrid.addColorListener(game);
		
		checkButton = new Button(this, "Check Answer");
		checkButton.addButtonListener(this); 
		newProblemButton = new Button(this, "New Problem");
		newProblemButton.addButtonListener(this); 
		
		try {
			fanfareClip = getAudioClip(getCodeBase(), "resources/colorsequences/fanfare.au");
			dripClip = getAudioClip(getCodeBase(), "resources/colorsequences/drip.au");
		}
		catch(Exception e) {
		}
		
		layoutComponents();
	}
	
	/*************************************************************************************
  		Lays out the board, the color palette to its right and the two buttons
		below the board.
	**************************************************************************************/
	
	public final void layoutComponents() {
		
		int margin = 5;
		int leftEdge = margin;
		
		int buttonHeight = 30;
		int paletteHeight = height - (margin * 3 + buttonHeight);
		int paletteGap = 3;
		
		// With height 400: palette height 355, swatch size (355 - 24) / 9 = 36; with width 600 the
		// board is 549 wide and the palette starts at x 559.
		int paletteDim = (paletteHeight - (paletteGap * (COLOR_COUNT - 1))) / COLOR_COUNT;
		int paletteWidth = paletteDim;
		
		int paletteLeft = width - (margin * 3 + paletteWidth);
		
		game.setFrame(leftEdge, margin, paletteLeft, paletteHeight);
		
		paletteGrid.setFrame(leftEdge + paletteLeft + margin, margin + 1, paletteWidth, (paletteDim + paletteGap) * COLOR_COUNT);
		paletteGrid.setCellSize(paletteDim, paletteDim);
		
		int buttonWidth = 150;
		
		// Sets the outer gap to 4/11 of the spare width: for a 549-wide board, (549 - 300) * 4 /
		// 11 = 90, so the buttons sit at x 90 and 309.
		int buttonSpace = (paletteLeft - (2 * buttonWidth)) * 4 / 11;

		checkButton.setFrame(buttonSpace, height - (buttonHeight + margin), buttonWidth, buttonHeight);
		newProblemButton.setFrame(paletteLeft - (buttonSpace + buttonWidth), height - (buttonHeight + margin), buttonWidth, buttonHeight);
	}
}
