package nlvm.abacus;

import matti.gui.MApplet;
import matti.gui.c.e;
import matti.gui.c.n;
import matti.gui.c_2;

public class AbacusApplet extends MApplet implements n {

	private AbacusBoard boardView;
	private matti.gui.c.a resetButton;
	
	public void buttonPressed(e button) {
		
	}
	
	public void buttonReleased(e button) {
		if (button == resetButton) {
			boardView.reset();
		}
	}
	
	/**
	 * At the default 695 x 515 the board is 675 x 455. The 30-pixel Reset button, 95 wide, lands
	 * at x 300, y 475.
	 */
	protected void initialize() {

		int x = 10;
		int y = 10;

		int w = getWidth()-2*x;
		int h = getHeight()-30-3*y;
		
		// the Abacus table
		boardView = new AbacusBoard(this);
		boardView.setCentredXRange(-11.0,11.0);
		boardView.setBounds(x, y, w, h);
		boardView.setBorder(matti.gui.b_2.byte_);
		boardView.setBackgroundColor(c_2.aI);

		boardView.setupBeads();		
		y += h;

		// 'Reset' button
		w = 95;
		x  = (getWidth()-w)/2;
		y += (getHeight()-y-30)/2;
		resetButton = new matti.gui.c.a(this, "Reset");
		resetButton.setBounds(x,  y, w, 30);
		resetButton.int_(this);
	}

	public AbacusApplet() {
		
		setSize(695, 515);
	}
}
