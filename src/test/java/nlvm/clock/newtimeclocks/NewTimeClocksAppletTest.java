/*
 * Tests the time-problem activity by writing problem files to a temporary folder, loading them and
 * answering each one. Problems are shown in file order. A face problem is answered by dragging
 * hands, a digital one by clicking digit-group arrows, and Check reports "Try again" or
 * "Correct!". Loading a second file must replace the first file's problems.
 */
package nlvm.clock.newtimeclocks;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import app.activity.AppletRig;
import app.clock.ClockAppletTest;
import app.clock.ClockFace;
import app.clock.ClockPanel;

/** Time problems (set 23): problems read from a saved file, answered on a face or digital clock. */
@Timeout(120)
class NewTimeClocksAppletTest {

    /**
     * Builds one problem element. Start and target are written as "h m" or "h m ampm", and an ampm
     * tag is added only when the third token is given. For example, "9 0 am" yields start_hour 9,
     * start_minute 0 and start_ampm am. Seconds are always 0 and use_seconds is false.
     */
    static String problem(String statement, String type, String start, String target) {
        String[] s = start.split(" "), t = target.split(" ");
        return "<problem><problem_statement>" + statement + "</problem_statement><clocktype>" + type + "</clocktype>"
                + "<start_hour>" + s[0] + "</start_hour><start_minute>" + s[1] + "</start_minute><start_second>0</start_second>"
                + (s.length > 2 ? "<start_ampm>" + s[2] + "</start_ampm>" : "")
                + "<target_hour>" + t[0] + "</target_hour><target_minute>" + t[1] + "</target_minute><target_second>0</target_second>"
                + (t.length > 2 ? "<target_ampm>" + t[2] + "</target_ampm>" : "") + "<use_seconds>false</use_seconds></problem>";
    }

    /**
     * Wraps the problems in the newTimeClocksConfig root, writes them to name inside dir and
     * returns that path for loadState.
     */
    static Path file(Path dir, String name, String... problems) throws Exception {
        return Files.writeString(dir.resolve(name), "<newTimeClocksConfig>" + String.join("", problems) + "</newTimeClocksConfig>");
    }

    /**
     * Clicks 5 pixels into the up arrow of the given digit group, centred across the group.
     */
    static void arrowUp(NewTimeClocksApplet a, ClockPanel clock, int group) throws Exception {
        int left = AppletRig.<int[]>get(clock, "groupLeft")[group], width = AppletRig.<int[]>get(clock, "groupWidth")[group];
        Point p = AppletRig.inApplet(clock, left + width / 2, AppletRig.<Integer>get(clock, "upTop") + 5);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void loadedProblemsAreAnsweredOnTheFaceAndOnTheDigitalClock(@TempDir Path dir) throws Exception {
        NewTimeClocksApplet a = AppletRig.open(23);
        // The face problem comes first, so it is the one shown straight after loading.
        AppletRig.loadState(file(dir, "two.xml", problem("Show half past three.", "face", "12 0", "3 30"),
                problem("What time is it 75 minutes later?", "digital", "9 0 am", "10 15 pm")));
        assertEquals("Show half past three.", a.problemLabel.getText());
        ClockFace face = AppletRig.get(a, "mainClock");
        click(a, a.checkButton);
        assertEquals("Try again", a.feedbackLabel.getText());
        // The minute hand goes to π (30 minutes). The hour hand goes to 3·π/6 = π/2 plus 0.1, a
        // little past 3 as at half past.
        ClockAppletTest.dragHand(a, face, "minute", Math.PI + 0.02);
        ClockAppletTest.dragHand(a, face, "hour", 3 * Math.PI / 6 + 0.1);
        click(a, a.checkButton);
        assertEquals("Correct!", a.feedbackLabel.getText());

        click(a, a.newProblemButton);
        assertEquals("What time is it 75 minutes later?", a.problemLabel.getText());
        ClockPanel answer = AppletRig.get(a, "linkedClock");
        assertEquals(9, answer.getHour());
        // One hour click takes 9 to 10 and fifteen minute clicks take 0 to 15. That gives 10:15
        // am, which the target rejects because it is pm.
        arrowUp(a, answer, 0);
        for (int i = 0; i < 15; i++) {
            arrowUp(a, answer, 1);
        }
        click(a, a.checkButton);
        assertEquals("Try again", a.feedbackLabel.getText(), "still am");
        // Group 3 is the am/pm group; one click turns am into pm.
        arrowUp(a, answer, 3);
        assertEquals("pm", answer.getAmPm());
        click(a, a.checkButton);
        assertEquals("Correct!", a.feedbackLabel.getText());
    }

    @Test
    void loadingAnotherFileReplacesTheProblems(@TempDir Path dir) throws Exception {
        NewTimeClocksApplet a = AppletRig.open(23);
        AppletRig.loadState(file(dir, "a.xml", problem("First A", "face", "1 0", "2 0"), problem("Second A", "face", "1 0", "2 0")));
        // The second file holds one problem and takes the place of the two loaded before.
        AppletRig.loadState(file(dir, "b.xml", problem("Only B", "face", "4 0", "5 0")));
        assertEquals("Only B", a.problemLabel.getText());
        // With only one problem loaded, a new problem shows the same statement again.
        click(a, a.newProblemButton);
        assertEquals("Only B", a.problemLabel.getText());
        assertTrue(a.problems.size() == 1);
    }
}
