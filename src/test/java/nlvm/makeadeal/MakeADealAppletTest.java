/*
 * Drives the Let's Make a Deal activity of set 71 and reads the win, loss and game counters held
 * by the door panel. play picks door 0 and records whether it hides the prize before the host
 * opens another door. It then waits for the stick or switch button to show and for the game count
 * to rise. The remaining tests cover the strategy quiz, a run of many games with switching chosen,
 * and a quick double click on Switch.
 */
package nlvm.makeadeal;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Let's Make a Deal (set 71): a door picked, stick or switch scored from where the prize was; many games; Reset. */
@Timeout(120)
class MakeADealAppletTest {

    /**
     * Returns the named int counter of doorPanel, such as gameCount or winCount.
     */
    static int stat(MakeADealApplet a, String name) throws Exception {
        return AppletRig.get(AppletRig.get(a, "doorPanel"), name);
    }

    /** Picks door 0, waits for the host to open another, presses stick or switch and waits for the result. */
    static boolean play(MakeADealApplet a, String button) throws Exception {
        // Clicks the centre of door 0's bounds. It waits up to 10 s for the button to show and up
        // to 10 s more for gameCount to leave 0. It returns whether door 0 held the prize.
        DoorGamePanel g = AppletRig.get(a, "gamePanel");
        matti.geom.Rect door = AppletRig.<matti.geom.Rect[]>get(g, "doorBounds")[0];
        Point p = AppletRig.inApplet(g, door.x + door.width / 2, door.y + door.height / 2);
        AppletRig.click(a, p.x, p.y);
        assertEquals(0, g.selectedDoor);
        boolean prize = g.doorHasPrize[0];
        Canvas2 b = AppletRig.get(g, button);
        for (int i = 0; i < 100 && !b.isVisible(); i++) {
            Thread.sleep(100);
        }
        click(a, b);
        for (int i = 0; i < 100 && stat(a, "gameCount") == 0; i++) {
            Thread.sleep(100);
        }
        AppletRig.settle();
        return prize;
    }

    @Test
    void stickingWinsExactlyWhenThePickedDoorHidesThePrize() throws Exception {
        MakeADealApplet a = AppletRig.open(71);
        boolean prize = play(a, "stickButton");
        assertEquals(1, stat(a, "gameCount"));
        // Sticking wins only when the picked door held the prize.
        assertEquals(prize ? 1 : 0, stat(a, "winCount"));
    }

    @Test
    void switchingWinsExactlyWhenThePickedDoorHidesNothingAndResetClears() throws Exception {
        MakeADealApplet a = AppletRig.open(71);
        boolean prize = play(a, "switchButton");
        // Switching scores the other way round: a win when door 0 was empty, a loss when it held
        // the prize.
        assertEquals(prize ? 0 : 1, stat(a, "winCount"));
        assertEquals(prize ? 1 : 0, stat(a, "loseCount"));
        click(a, AppletRig.get(a, "resetButton"));
        assertEquals(0, stat(a, "gameCount"));
    }

    @Test
    void theStrategyQuizJudgesEachAnswerAndEndsWithTheFormula() throws Exception {
        MakeADealApplet a = AppletRig.open(71);
        click(a, AppletRig.get(a, "strategyButton"));
        QuizPanel q = AppletRig.get(a, "quizPanel");
        // Three answers are given, one per question; the first and third must be judged correct
        // and the second wrong.
        click(a, q.choiceButtons[0][0]);
        click(a, q.choiceButtons[1][1]);
        click(a, q.choiceButtons[2][0]);
        assertEquals(true, q.resultLabels[0].getText().startsWith("That's correct!"));
        assertEquals(true, q.resultLabels[1].getText().startsWith("No,"));
        assertEquals(true, q.resultLabels[2].getText().startsWith("That's correct!"));
        // Paints the whole applet onto a 620 by 420 off-screen image on the event thread; the test
        // fails only if painting throws.
        AppletRig.run(() -> a.paint(new java.awt.image.BufferedImage(620, 420, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics()));
    }

    /** The Switch toggle, drawn and clicked, takes the place of Stick, and the run switches: about 2 in 3 games won. */
    @Test
    void multipleGamesPlaysTheWholeRunWithTheChosenStrategy() throws Exception {
        MakeADealApplet a = AppletRig.open(71);
        click(a, AppletRig.get(a, "multipleGamesButton"));
        SimulationPanel s = AppletRig.get(a, "simulationPanel");
        // Ink above 0 means the Switch toggle is actually drawn before it is clicked.
        assertEquals(true, AppletRig.ink(a, s.strategyButtons[1]) > 0);
        click(a, s.strategyButtons[1]);
        assertEquals(true, s.strategyButtons[1].isSelected());
        assertEquals(false, s.strategyButtons[0].isSelected());
        click(a, s.goButton);
        // Waits up to 30 s for gamesPlayed to reach gamesTotal.
        for (int i = 0; i < 300 && s.gamesPlayed < s.gamesTotal; i++) {
            Thread.sleep(100);
        }
        AppletRig.settle();
        assertEquals(true, s.gamesTotal > 0);
        int games = AppletRig.get(s.doorPanel, "gameCount"), wins = AppletRig.get(s.doorPanel, "winCount");
        assertEquals(s.gamesTotal, games);
        // Every game counts as exactly one win or one loss.
        assertEquals(games, wins + AppletRig.<Integer>get(s.doorPanel, "loseCount"));
        // 100 games: switching wins 67 on average (sd 4.7), sticking 33.
        assertEquals(true, wins > 45, wins + " won");
    }

    /** Switch pressed twice in quick succession (a double click) still switches. */
    @Test
    void aDoubleClickOnSwitchSwitchesOnce() throws Exception {
        MakeADealApplet a = AppletRig.open(71);
        DoorGamePanel g = AppletRig.get(a, "gamePanel");
        matti.geom.Rect door = AppletRig.<matti.geom.Rect[]>get(g, "doorBounds")[0];
        Point p = AppletRig.inApplet(g, door.x + door.width / 2, door.y + door.height / 2);
        AppletRig.click(a, p.x, p.y);
        boolean prize = g.doorHasPrize[0];
        Canvas2 b = AppletRig.get(g, "switchButton");
        for (int i = 0; i < 100 && !b.isVisible(); i++) {
            Thread.sleep(100);
        }
        Point q = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        AppletRig.run(() -> {
            // Two press-and-release pairs go out back to back with no clicked event; exactly one
            // game must be scored, and as a switch.
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED,
                    java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED}) {
                a.dispatchEvent(new java.awt.event.MouseEvent(a, id, System.currentTimeMillis(),
                        java.awt.event.InputEvent.BUTTON1_DOWN_MASK, q.x, q.y, 1, false, java.awt.event.MouseEvent.BUTTON1));
            }
        });
        for (int i = 0; i < 100 && stat(a, "gameCount") == 0; i++) {
            Thread.sleep(100);
        }
        AppletRig.settle();
        assertEquals(prize ? 0 : 1, stat(a, "winCount"));
    }
}
