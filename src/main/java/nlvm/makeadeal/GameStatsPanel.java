/*
 * Keeps running counts of games, wins and losses and shows them in a win column and a loss column
 * under a games total. setupComponent creates the labels and must run before recordWin, recordLoss
 * or resetStats, because each of those ends in refreshLabels, which writes into those labels.
 * refreshLabels recomputes both percentages from the counters on every call.
 */
package nlvm.makeadeal;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.text.TextLabel;
import matti.util.MathUtil;

/**
 * Displays the panel with statistics on the number of games won and lost.
 */
public class GameStatsPanel extends Canvas2 { 
	private int gameCount = 0;
	private int winCount = 0;
	private int loseCount = 0;
	private int winPercent = 0;
	private int losePercent = 0;
	
	Font2 font = new Font2("TimesRoman", 0, 18);
	Color2 textColor = Color2.BLACK;
	TextLabel gamesLabel;
	TextLabel winHeaderLabel;
	TextLabel winCountLabel;
	TextLabel winPercentLabel;
	TextLabel loseHeaderLabel;
	TextLabel loseCountLabel;
	TextLabel losePercentLabel;

	
	/**
	 * Each percentage is the count times 100 over the number of games, computed as a double and
	 * then rounded, so 2 wins in 3 games gives 66.67 before rounding. With zero games both stay 0,
	 * which also avoids dividing by zero.
	 */
	private final void updatePercentages() {
		winPercent = 0;
		losePercent = 0;
		if (gameCount > 0) {
			winPercent = MathUtil.round(100 * winCount / (double) gameCount);
			losePercent = MathUtil.round(100 * loseCount / (double) gameCount);
		}
	}
	
	protected void draw(Graphics2 g) {
		// Draw the base component first.
		super.draw(g);
		
		int midX = 0;
		
		// Draw the dividing lines.
		g.setColor(Color2.BLACK);
		// The horizontal rule at y=50 falls between the header row (top 35) and the count row (top
		// 60) set up in setupComponent. The vertical rule runs from 35 to 100 at the panel's
		// centre, between the two columns.
		midX = super.width - 10;
		int topY = 50;
		g.drawLine(10, topY, midX, topY);
		g.drawLine(super.width / 2 , 35, super.width / 2 , 100);
	}
	
	/** Records a loss of the current game play. */
	void recordLoss() {
		loseCount++;
		gameCount++;
		refreshLabels();
	}
	
	/** Resets the game statistics to zero. */
	void resetStats() {
		// The percentages need no reset here because refreshLabels recomputes them, and they come
		// out as 0 when gameCount is 0.
		gameCount = 0;
		winCount = 0;
		loseCount = 0;
		refreshLabels();
	}
	
	protected void setupComponent() {
		int margin = 5;
		int panelWidth = super.width - 2 * margin;
		int rowHeight = 10;

		int left = margin;
		int top = 10;
		gamesLabel = new TextLabel();
		gamesLabel.setBounds(left, top, panelWidth, rowHeight);
		gamesLabel.setFont(font);
		gamesLabel.setColor(textColor);
		add(gamesLabel);
	
		left = margin;
		// Rows run down from 10: headers at 35, counts at 60 and percentages at 80. The loss
		// column reuses the same tops through columnTop.
		top += 2 * rowHeight + 5;
		int columnTop = top;
		winHeaderLabel = new TextLabel("W");
		winHeaderLabel.setBounds(left, top, panelWidth / 2, rowHeight);
		winHeaderLabel.setColor(textColor);
		add(winHeaderLabel);
		
		top += rowHeight + 15;
		winCountLabel = new TextLabel();
		winCountLabel.setBounds(left, top, panelWidth / 2, rowHeight);
		winCountLabel.setColor(textColor);
		add(winCountLabel);
		
		top += rowHeight + 10;
		winPercentLabel = new TextLabel();
		winPercentLabel.setBounds(left, top, panelWidth / 2, rowHeight);
		winPercentLabel.setColor(textColor);
		add(winPercentLabel);

		left = margin + panelWidth / 2;
		top = columnTop;
		loseHeaderLabel = new TextLabel("L");
		loseHeaderLabel.setBounds(left, top, panelWidth / 2, rowHeight);
		loseHeaderLabel.setColor(textColor);
		add(loseHeaderLabel);
		
		top += rowHeight + 15;
		loseCountLabel = new TextLabel();
		loseCountLabel.setBounds(left, top, panelWidth / 2, rowHeight);
		loseCountLabel.setColor(textColor);
		add(loseCountLabel);

		top += rowHeight + 10;
		losePercentLabel = new TextLabel();
		losePercentLabel.setBounds(left, top, panelWidth / 2, rowHeight);
		losePercentLabel.setColor(textColor);
		add(losePercentLabel);

		refreshLabels();
	}

	/** Update statistics on the labels. */
	private final void refreshLabels() {
		gamesLabel.setFormattedText("Games: {p0}", this.gameCount);
		winCountLabel.setText("" + winCount);
		loseCountLabel.setText("" + loseCount);
		updatePercentages();
		winPercentLabel.setFormattedText("{p0}%", winPercent);
		losePercentLabel.setFormattedText("{p0}%", losePercent);
		repaint();
	}
	
	/** Records a win of the current game play. */
	void recordWin() {
		winCount++;
		gameCount++;
		refreshLabels();
	}
		
	public GameStatsPanel(MApplet p) { 
		super(p);
	}

	public GameStatsPanel(Canvas2 p) { 
		super(p);
	}
}
