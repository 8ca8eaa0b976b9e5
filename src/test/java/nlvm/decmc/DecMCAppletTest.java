/*
 * Drives the decimal multiple-choice applet of set 122, whose question file loads after the applet
 * opens. open polls until a question title appears. Choice clicks are checked against feedback
 * text, and Next moves to the next question and clears the feedback. While the timer runs, Next is
 * inactive until the right answer is given, and right answers are counted on the timer panel.
 */
package nlvm.decmc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Decimal Multiple Choice (set 122): its questions file loads; a choice is checked; Next; the timer counts answers. */
@Timeout(120)
class DecMCAppletTest {

    static DecMCApplet open() throws Exception {
        DecMCApplet a = AppletRig.open(122);
        // title gives an empty string until the label and its text exist; the loop polls for up to
        // 100 times 50 ms.
        for (int i = 0; i < 100 && "".equals(title(a)); i++) {
            Thread.sleep(50);
        }
        AppletRig.settle();
        return a;
    }

    static String title(DecMCApplet a) throws Exception {
        Object t = AppletRig.get(AppletRig.get(a, "questionPanel"), "titleLabel");
        return t == null || AppletRig.get(t, "text") == null ? "" : AppletRig.get(t, "text");
    }

    static void choose(DecMCApplet a, int i) throws Exception {
        // Clicks the choice button at index i in the question panel.
        AppletRig.click(a, AppletRig.<Canvas2[]>get(AppletRig.get(a, "questionPanel"), "choiceButtons")[i]);
    }

    static String feedback(DecMCApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(AppletRig.get(a, "questionPanel"), "feedbackLabel"), "text");
    }

    @Test
    void onlyTheAnswersChoiceIsRight() throws Exception {
        DecMCApplet a = open();
        assertEquals("The length of a pencil in meters", title(a));
        choose(a, 0);
        // For the first question, choice 0 is wrong and choice 1 is right.
        assertEquals("Sorry. Try again.", feedback(a));
        choose(a, 1);
        assertEquals("Good job!", feedback(a));
        AppletRig.click(a, AppletRig.get(a, "nextButton"));
        assertEquals("The weight of an apple in kilograms", title(a));
        // Next clears the earlier feedback.
        assertEquals("", feedback(a));
    }

    @Test
    void whileTheTimerRunsNextWaitsForTheRightAnswer() throws Exception {
        DecMCApplet a = open();
        AppletRig.click(a, AppletRig.get(a, "timerButton"));
        assertEquals("Stop Timer", AppletRig.get(AppletRig.get(a, "timerButton"), "label"));
        // With the timer running and no right answer yet, Next does not change the question.
        AppletRig.click(a, AppletRig.get(a, "nextButton"));   // inactive: the question stays
        assertEquals("The length of a pencil in meters", title(a));
        choose(a, 1);
        AppletRig.click(a, AppletRig.get(a, "nextButton"));
        assertEquals("The weight of an apple in kilograms", title(a));
    }

    @Test
    void aRightAnswerCountsOnceAndOneGivenBeforeTheTimerLeavesNextOn() throws Exception {
        DecMCApplet a = open();
        choose(a, 1);
        AppletRig.click(a, AppletRig.get(a, "timerButton"));
        // The first question was answered before the timer started, so Next still moves on.
        AppletRig.click(a, AppletRig.get(a, "nextButton"));
        assertEquals("The weight of an apple in kilograms", title(a));
        choose(a, 0);
        choose(a, 0);
        // Choice 0 is clicked twice but counts once, and the answer given before the timer is not
        // counted.
        assertEquals("1 answered questions", AppletRig.get(AppletRig.get(AppletRig.get(a, "timerPanel"), "answeredLabel"), "text"));
    }
}
