/*
 * Builds the abacus screen: a board whose beads are placed once at start-up, and a Reset button
 * centred below it whose release makes the board rebuild its beads.
 */
package nlvm.abacus;

import matti.gui.MApplet;
import matti.gui.c.Clickable;
import matti.gui.c.ButtonListener;
import matti.gui.PaletteColor;

public class AbacusApplet extends MApplet implements ButtonListener {

	private AbacusBoard boardView;
	private matti.gui.c.PencilButton resetButton;
	
	public void buttonPressed(Clickable button) {
		
	}
	
	public void buttonReleased(Clickable button) {
		if (button == resetButton) {
			boardView.reset();
		}
	}
	
	protected void initialize() {

		int x = 10;
		int y = 10;

		int w = getWidth()-2*x;
		// Leaves room under the board for the 30-pixel button and the margins.
		int h = getHeight()-30-3*y;
		
		// the Abacus table
		boardView = new AbacusBoard(this);
		boardView.setCentredXRange(-11.0,11.0);
		boardView.setBounds(x, y, w, h);
		boardView.setBorder(matti.gui.Appearance.RAISED);
		boardView.setBackgroundColor(PaletteColor.aI);

		boardView.setupBeads();		
		y += h;

		// 'Reset' button
		w = 95;
		x  = (getWidth()-w)/2;
		// Centres the button vertically in the space left under the board.
		y += (getHeight()-y-30)/2;
		resetButton = new matti.gui.c.PencilButton(this, "Reset");
		resetButton.setBounds(x,  y, w, 30);
		resetButton.addButtonListener(this);
	}

	public AbacusApplet() {
		
		setSize(695, 515);
	}
}
