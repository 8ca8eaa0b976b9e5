/*
 * Builds a fixed two-column screen. The left column holds a title, a shared win/loss stats panel
 * and three navigation buttons. The right column stacks three panels in one rectangle: the door
 * game, the multi-game simulation and the strategy quiz. Only one right-hand panel is visible at a
 * time: each show or reset method hides the others, shows its own, then restarts it through
 * startRound or reset. Button releases route to these methods, and the simulation and quiz panels
 * call back into showGamePanel when the user leaves them.
 */
package nlvm.makeadeal;

import matti.gui.BorderFactory;
import matti.gui.Color2;
import matti.gui.Font;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.Label;

public class MakeADealApplet extends MApplet implements ButtonListener {
    private DoorGamePanel gamePanel;
    private SimulationPanel simulationPanel;
    private QuizPanel quizPanel;
    private GameStatsPanel doorPanel;
    private Label titleLabel;
    private Button resetButton, strategyButton, multipleGamesButton;

    /**
     * Records a game result in the left-hand stats panel rather than changing any door's
     * visibility: true counts a win, false a loss.
     */
    public void setDoorsVisible(boolean won) {
        if (won)
            doorPanel.recordWin();
        else
            doorPanel.recordLoss();
    }

    public void buttonPressed(Clickable b) {}
    
    public void buttonReleased(Clickable b) {
        if (b == resetButton)
            resetGame();
        else if (b == strategyButton)
            showQuizPanel();
        else if (b == multipleGamesButton)
            showSimulationPanel();
    }

    /**
     * Places every control in absolute pixels. The left column is 140 wide. The right column
     * starts at x 140 and is the width minus 145, which is 475 for the 620-wide size set in the
     * constructor.
     */
    protected void initialize() {
        int leftSideWidth = 140;
        int border = 5;

        titleLabel = new Label(this, "Let's Make a Deal");
        titleLabel.setBounds(border, border, leftSideWidth - 10, 100);
        titleLabel.setOpaque(false);
        titleLabel.setBorder(BorderFactory.TEXT_BORDER);
        titleLabel.setBackground(getBackground());
        titleLabel.setFocusable(true);
        titleLabel.setFont(new Font("TimesRoman", 1, 20));

        int buttonHeight = 30;
        int buttonWidth = 130;
        int buttonOffset = (leftSideWidth - buttonWidth) / 2;
        int buttonSpacing = 15;
        int buttonCount = 3;
        // Stacks the buttons up from the bottom edge. Three 30-pixel buttons, two 15-pixel gaps
        // and a 5-pixel margin take 125 pixels, so for a height of 420 the rows start at 295, 340
        // and 385. buttonOffset of (140 - 130) / 2 = 5 centres them in the column.
        int startY = height-buttonCount*buttonHeight-2*buttonSpacing - 5;
        strategyButton = new Button(this, "Strategy");
        strategyButton.setBounds( buttonOffset, startY, buttonWidth,
                                  buttonHeight );
        strategyButton.addButtonListener(this);

        startY += buttonHeight+buttonSpacing;
        multipleGamesButton = new Button(this, "Multiple Games");
        multipleGamesButton.setBounds( buttonOffset, startY, buttonWidth,
                                       buttonHeight );
        multipleGamesButton.addButtonListener(this);

        startY += buttonHeight+buttonSpacing;
        resetButton = new Button(this, "Reset");
        resetButton.setBounds(buttonOffset, startY, buttonWidth, buttonHeight);
        resetButton.addButtonListener(this);

        doorPanel = new GameStatsPanel(this);
        doorPanel.setBounds(6, 120, leftSideWidth-12, 110);
        doorPanel.setBackground(Color2.STATS_BACKGROUND);

        gamePanel = new DoorGamePanel(this);

        int rightSideWidth = width - leftSideWidth - border;
        gamePanel.setBounds(
            leftSideWidth, border, rightSideWidth, height - 2*border
        );
        // Receives the game panel so it can drive rounds of the same game. All three right-hand
        // panels get identical bounds and rely on visibility alone to take turns.
        simulationPanel = new SimulationPanel(this, gamePanel);
        simulationPanel.setVisible(false);
        simulationPanel.setBounds(
            leftSideWidth, border, rightSideWidth, height - 2*border
        );
        quizPanel = new QuizPanel(this);
        quizPanel.setVisible(false);
        quizPanel.setBounds(
            leftSideWidth, border, rightSideWidth, height - 2*border
        );
    }

    public void showSimulationPanel() {
        gamePanel.setVisible(false);
        quizPanel.setVisible(false);
        // The simulation panel shows its own stats, so the shared one is hidden here; the quiz and
        // game views keep it visible.
        doorPanel.setVisible(false);
        simulationPanel.setVisible(true);
    }

    public void showGamePanel() {
        quizPanel.setVisible(false);
        simulationPanel.setVisible(false);
        doorPanel.setVisible(true);
        gamePanel.setVisible(true);
        gamePanel.startRound();
    }

    /**
     * Clears both the game and the shared statistics before showing the game. A reset from the
     * quiz or simulation view therefore also starts the tally from zero.
     */
    public void resetGame() {
        quizPanel.setVisible(false);
        simulationPanel.setVisible(false);
        gamePanel.resetGame();
        doorPanel.resetStats();
        doorPanel.setVisible(true);
        if (!gamePanel.isVisible())
            gamePanel.setVisible(true);
        gamePanel.startRound();
    }

    public void showQuizPanel() {
        gamePanel.setVisible(false);
        simulationPanel.setVisible(false);
        doorPanel.setVisible(true);
        if (!quizPanel.isVisible())
            quizPanel.setVisible(true);
        quizPanel.reset();
    }

    public MakeADealApplet() {
        setSize(620, 420);
        setBackground(Color2.APPLET_BACKGROUND);
    }
}
