/*
 * Plays a batch of games automatically with one chosen strategy and tallies the results in its own
 * stats panel. Go reads the game count, locks the controls and registers a timer. Each tick calls
 * playNextGame, which drives the shared door game through one round and records the outcome. When
 * the count is reached, stopGames unlocks the controls and removes the timer. The three strategy
 * toggles act as one choice through toggleSelected.
 */
package nlvm.makeadeal;

import matti.geom.IntRectangle;
import matti.gui.Color2;
import matti.gui.Font;
import matti.gui.Panel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.StrategyToggle;
import matti.gui.controls.ToggleListener;
import matti.gui.labels.Caption;
import matti.text.TextField;
import matti.timing.Timer;
import matti.timing.TimerListener;

public class SimulationPanel extends Panel
                             implements ButtonListener,
                                        TimerListener,
                                        ToggleListener {
    MakeADealApplet applet;
    DoorGamePanel game;
    StrategyToggle[] strategyButtons = new StrategyToggle[3];
    TextField gamesField;
    Button goButton, singleGameButton;
    GameStatsPanel doorPanel;
    Caption label, extraLabel;
    Timer timer;
    /**
     * gamesPlayed counts completed games in the current batch and gamesTotal is the target. Once
     * they are equal, no further game is played.
     */
    int gamesPlayed, gamesTotal;

    public void buttonPressed(Clickable b) {}
    
    /**
     * Stops any running batch first, so no timer keeps driving the shared game after the view
     * switches to a single game.
     */
    public void buttonReleased(Clickable b) {
        if (b == singleGameButton) {
            stopGames();
            applet.showGamePanel();
        }
        else if (b == goButton)
            startGames();
    }

    /**
     * Returns whether games remain, so tick can end the batch on the first false. With the batch
     * already complete it plays nothing and returns false.
     */
    public boolean playNextGame() {
        if (gamesPlayed < gamesTotal) {
            game.chooseWinningDoor();
            game.pickRandomDoor();
            // Each game runs these steps in a fixed order, and only afterwards does the strategy
            // decide whether to switch. Stick (toggle 0) makes no extra call. Alternate switches
            // when gamesPlayed is even, that is on games 0, 2, 4, and so on: 50 switches in 100
            // games.
            game.chooseRevealedDoor();

            // "Alternate" switches on every other game
            if (strategyButtons[1].isSelected())
                game.pickSwitchDoor();
            else if (strategyButtons[2].isSelected())
                if (gamesPlayed % 2 == 0)
                   game.pickSwitchDoor();

            if (game.isSelectedDoorWinner())
                doorPanel.recordWin();
            else
                doorPanel.recordLoss();
            
            repaint();
            // Counted after recording, so the Alternate check above sees the number of games
            // played before this one.
            gamesPlayed++;
        }
        return gamesPlayed < gamesTotal;
    }

    public void startGames() {
        gamesPlayed = 0;
        // When the field yields no number, the batch is a single game.
        Integer n = gamesField.getIntValue();
        if (n != null)
            gamesTotal = n.intValue();
        else
            gamesTotal = 1;

        goButton.setEnabled(false);
        for (int i = 0; i < 3; i++)
            strategyButtons[i].setEnabled(false);
        gamesField.setEnabled(false);
        // The tick interval shrinks as the batch grows. 100 games give 1000 / 100 + 20 = 30 ms per
        // game, about 3 seconds in all; one game gives 1020 ms.
        timer = applet.addTimer(this, 1000/gamesTotal+20);
        doorPanel.resetStats();
    }

    public void stopGames() {
        // Setting gamesPlayed to the total makes any further call to playNextGame a no-op. Because
        // timer is set to null after removal, a second call skips the timer block.
        gamesPlayed = gamesTotal;
        goButton.setEnabled(true);
        for (int i = 0; i < 3; i++)
            strategyButtons[i].setEnabled(true);
        gamesField.setEnabled(true);
        if (timer != null) {
            timer.stop();
            applet.removeTimer(timer);
            timer = null;
        }
    }

    /**
     * Clears every toggle except the one just chosen, so the three act as a single choice.
     * playNextGame tests only toggles 1 and 2 and otherwise sticks.
     */
    public void toggleSelected(StrategyToggle b) {
        for (int i = 0; i < 3; i++)
            if (b != strategyButtons[i])
                strategyButtons[i].setSelected(false);
    }

    public void setupComponent() {
        IntRectangle r = getBounds();
        Font f = new Font("TimesRoman", 0, 20);
        label = new Caption("Choose a strategy:");
        label.reshape(10, 45, r.width-20, 25);
        label.applyFont(f);
        label.pack();
        add(label);

        int yPos = 80;
        int numButtons = 3;
        int buttonWidth = 120;
        int buttonHeight = 25;
        int buttonSpace = 15;
        // Centres three 120-pixel toggles and two 15-pixel gaps, 390 pixels in all, within the
        // panel width.
        int startX = (r.width - numButtons*buttonWidth -
                      (numButtons-1)*buttonSpace)/2;
        strategyButtons[0] = new StrategyToggle(this, "Stick");
        strategyButtons[0].setBounds(startX, yPos, buttonWidth, buttonHeight);
        strategyButtons[0].setSelected(true);
        strategyButtons[0].addToggleListener(this);

        startX += buttonWidth+buttonSpace;
        strategyButtons[1] = new StrategyToggle(this, "Switch");
        strategyButtons[1].setBounds(startX, yPos, buttonWidth, buttonHeight);
        strategyButtons[1].addToggleListener(this);

        startX += buttonWidth + buttonSpace;
        strategyButtons[2] = new StrategyToggle(this, "Alternate");
        strategyButtons[2].setBounds(startX, yPos, buttonWidth, buttonHeight);
        strategyButtons[2].addToggleListener(this);

        label = new Caption("Number of games:");
        label.reshape( 10, buttonWidth, 80, buttonHeight );
        label.applyFont(f);
        add(label);

        gamesField = new TextField(this, "100");
        gamesField.setBounds(190, buttonWidth, 50, buttonHeight);
        gamesField.setColumns(2);
        gamesField.setEditable(false);
        gamesField.setFocusable(false);
        gamesField.setMaxLength(3);

        goButton = new Button(this, "Go");
        goButton.setBounds(250, buttonWidth-2, 80, buttonHeight+5);
        goButton.addButtonListener(this);

        int prefWidth = 120;
        int prefHeight = 110;

        int x = (r.width - prefWidth)/2;
        doorPanel = new GameStatsPanel(this);
        doorPanel.setBounds(x, 200, prefWidth, prefHeight);
        doorPanel.setBackground(Color2.STATS_BACKGROUND);

        int singleWidth = 140;
        int singleHeight = 30;
        x = (r.width-singleWidth)/2;
        int y = r.height-singleHeight-5;
        singleGameButton = new Button(this, "Single Game");
        singleGameButton.setBounds(x, y, singleWidth, singleHeight);
        singleGameButton.addButtonListener(this);
    }

    public void tick(Timer t) {
        // Each tick plays exactly one game, and the batch stops on the same tick that completes
        // the last one.
        if (!playNextGame())
            stopGames();
    }

    public SimulationPanel(MakeADealApplet a, DoorGamePanel g) {
        super(a);
        applet = a;
        game = g;
    }
}
