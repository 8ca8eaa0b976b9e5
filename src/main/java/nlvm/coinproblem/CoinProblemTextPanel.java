/*
 * Draws a bordered panel with three centred bold lines of text. setupComponent creates the labels,
 * and setLines replaces their text. CoinProblemApplet fills the lines with the puzzle's statement,
 * its rule about the fake coin and the weighing goal.
 */
package nlvm.coinproblem;

import matti.gui.MApplet;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.TextLabel;

public class CoinProblemTextPanel extends matti.gui.Canvas2{

	private TextLabel statementLabel;
	private TextLabel rulesLabel;
	private TextLabel goalLabel;

	/**
	 * Works only after setupComponent, which is where the three labels are created.
	 */
	public void setLines(String statement, String rules, String goal){
		statementLabel.setText(statement);
		rulesLabel.setText(rules);
		goalLabel.setText(goal);
	}

	protected void setupComponent() {
		Color2 bgColor = Color2.PANEL;
		setBackgroundColor(bgColor);
		setBorderStyle(BorderStyle.LINE);
		int pad = 5;
		int x = pad;
		int y = pad;
		int w = getRegionWidth()-(pad*2);
		// Each line is 20 pixels high with 5-pixel gaps, at y = 5, 30 and 55, ending at 75 within
		// the 80-pixel region the applet assigns.
		int h = 20;

		Font2 font = new Font2("Serif", 1, 16);

		statementLabel = new TextLabel(this);
		statementLabel.setRegion(x, y, w, h);
		statementLabel.setBackgroundColor(bgColor);
		statementLabel.setFont(font);
		statementLabel.center();
		y += h+pad;

		rulesLabel = new TextLabel(this);
		rulesLabel.setRegion(x, y, w, h);
		rulesLabel.setBackgroundColor(bgColor);
		rulesLabel.setFont(font);
		rulesLabel.center();
		y += h+pad;

		goalLabel = new TextLabel(this);
		goalLabel.setRegion(x, y, w, h);
		goalLabel.setBackgroundColor(bgColor);
		goalLabel.setFont(font);
		goalLabel.center();
		y += h+pad;
	}

	public CoinProblemTextPanel(MApplet owner){
		super(owner);
	}

	public CoinProblemTextPanel(Canvas2 panel){
		super(panel);
	}
}
