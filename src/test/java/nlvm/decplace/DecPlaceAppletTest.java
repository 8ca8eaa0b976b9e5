package nlvm.decplace;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Placing the Decimal Point (set 34): its problems file loads; a click on a gap is checked; Next; the timer. */
@Timeout(120)
class DecPlaceAppletTest {

    /**
     * Opens the set and waits for its first problem, which the program loads once the applet is
     * ready. The program loads it off the event thread (AppFrame's StateLoader), so a paint can
     * fall between the clue and the digits' layout and fail; the set is then opened again.
     */
    static DecPlaceApplet open() throws Exception {
        for (int attempt = 0;; attempt++) {
            try {
                DecPlaceApplet a = AppletRig.open(34);
                ProblemPanel panel = AppletRig.get(a, "problemPanel");
                for (int i = 0; i < 100 && AppletRig.get(panel, "numberOrigin") == null; i++) {
                    Thread.sleep(50);
                }
                AppletRig.settle();
                return a;
            } catch (AssertionError e) {
                if (attempt == 3 || !(e.getCause() instanceof NullPointerException)) {
                    throw e;
                }
            }
        }
    }

    static void clickGap(DecPlaceApplet a, int gap) throws Exception {
        ProblemPanel panel = AppletRig.get(a, "problemPanel");
        matti.d.PixelPos at = AppletRig.<matti.d.PixelPos[]>get(panel, "digitPoints")[gap];
        Point p = AppletRig.inApplet(panel, at.x, at.y);
        AppletRig.click(a, p.x, p.y);
    }

    static void press(DecPlaceApplet a, String button) throws Exception {
        AppletRig.click(a, AppletRig.get(a, button));
    }

    static String text(Object o, String label) throws Exception {
        return AppletRig.get(AppletRig.get(o, label), "text");
    }

    @Test
    void theGapCountedFromTheRightIsTheAnswer() throws Exception {
        DecPlaceApplet a = open();
        ProblemPanel panel = AppletRig.get(a, "problemPanel");
        assertEquals("The price of a sandwich in dollars", text(panel, "titleLabel"));
        clickGap(a, 2);   // 32.5: one digit after the point, but the answer is two
        assertEquals("Sorry. Please try again.", text(panel, "feedbackLabel"));
        clickGap(a, 1);   // 3.25
        assertEquals("Good Job!", text(panel, "feedbackLabel"));
        clickGap(a, 0);   // solved: clicks are ignored until the next problem
        assertEquals("Good Job!", text(panel, "feedbackLabel"));
    }

    @Test
    void nextProblemAndTheTimerCountAnsweredQuestions() throws Exception {
        DecPlaceApplet a = open();
        ProblemPanel panel = AppletRig.get(a, "problemPanel");
        press(a, "nextButton");
        assertEquals("A baby's temperature in degrees Fahrenheit", text(panel, "titleLabel"));
        press(a, "timerButton");
        assertEquals("Stop Timer", AppletRig.get(AppletRig.get(a, "timerButton"), "label"));
        clickGap(a, 2);   // 98.6
        assertEquals("1 answered questions", text(AppletRig.get(a, "timerPanel"), "answeredLabel"));
        press(a, "timerButton");
        assertEquals("Start Timer", AppletRig.get(AppletRig.get(a, "timerButton"), "label"));
    }

    @Test
    void aProblemSolvedBeforeTheTimerStartsIsLeftWithNext() throws Exception {
        DecPlaceApplet a = open();
        ProblemPanel panel = AppletRig.get(a, "problemPanel");
        clickGap(a, 1);   // 3.25
        press(a, "timerButton");
        press(a, "nextButton");
        assertEquals("A baby's temperature in degrees Fahrenheit", text(panel, "titleLabel"));
    }
}
