/*
 * Tests the percent word-problem applet, which loads its problem file after opening. The open
 * helper settles until a problem is present, and the type helper replaces the first input field's
 * text. The tests check wrong and right answers, the next problem and Show Answer. They also load
 * quiz states and check that an answer is posted to a local answer server, that a right answer
 * brings exactly one new problem, and that problem text with an ampersand survives a save.
 */
package nlvm.percentslider.appliedpercents;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import nlvm.percentslider.PercentProblem;
import nlvm.percentslider.PercentSlider;

/** Percent Word Problems (set 90, its problem file opened with it): the unknown value typed and checked. */
@Timeout(120)
class AppliedPercentsAppletTest {

    static void type(AppliedPercentsApplet a, PercentSlider line, String text) throws Exception {
        // The first input field, the one that takes the unknown value.
        matti.text.KeyEvent field = AppletRig.<matti.text.KeyEvent[]>get(line, "inputFields")[0];
        AppletRig.run(() -> field.setText(""));
        AppletRig.type(a, field, text);
    }

    /** Set 90 opened, once the program has loaded the set's problem file into the applet. */
    static AppliedPercentsApplet open() throws Exception {
        AppliedPercentsApplet a = AppletRig.open(90);
        // Up to 50 settles, with no sleeping, while the loaded problem is still null.
        for (int i = 0; i < 50 && AppletRig.get(a.getSlider(), "problem") == null; i++) {
            AppletRig.settle();
        }
        return a;
    }

    @Test
    void theMissingValueIsCheckedAndARightOneBringsTheNextProblem() throws Exception {
        AppliedPercentsApplet a = open();
        PercentSlider line = a.getSlider();
        PercentProblem problem = AppletRig.get(line, "problem");
        double answer = problem.correctValues[0];
        // A value one above the answer must be judged wrong.
        type(a, line, String.valueOf(answer + 1));
        click(a, AppletRig.get(line, "submitButton"));
        assertEquals(AppletRig.get(line, "wrongMessage"), AppletRig.<matti.gui.Label2>get(line, "feedbackLabel").getText());
        assertTrue(AppletRig.redInk(a, AppletRig.get(line, "feedbackLabel")) > 20);
        type(a, line, String.valueOf(answer));
        click(a, AppletRig.get(line, "submitButton"));
        // The count reaches 2 once the right answer has brought the next problem.
        assertEquals(2, (int) AppletRig.get(a, "attemptCount"));
        PercentProblem next = AppletRig.get(line, "problem");
        click(a, AppletRig.get(line, "answerButton"));   // Show Answer: the thumb goes to the problem's percent
        // Show Answer puts the thumb at part over whole as a percent, for example 100 × 12 / 80 =
        // 15, within half a unit.
        assertEquals(100 * next.correctValues[1] / next.correctValues[3], AppletRig.<matti.gui.b.Slider>get(line, "slider").getValue(), 0.5);
    }

    @Test
    void aQuizAnswerIsPostedToTheAnswerPageBesideTheCodeBase() throws Exception {
        AppliedPercentsApplet a = open();
        java.nio.file.Path quiz = java.nio.file.Files.createTempFile("quiz", ".xml");
        // A quiz state: a random problem, Show Answer available and no feedback.
        java.nio.file.Files.writeString(quiz, "<appliedpercentsapplet><appliedproblem><randomproblem unknown=\"num1\"/>"
                + "<showanswerbutton available=\"yes\"/><nofeedback/></appliedproblem></appliedpercentsapplet>");
        AppletRig.loadState(quiz);
        // The answer server is created with port 0 and asked for its port, which the base URL
        // below uses.
        nav.AnswerServer server = new nav.AnswerServer(0);
        try {
            // The web page's part: the code base on that server and the tokens of the answer.
            a.setBaseUrl("http://localhost:" + server.getPort() + "/mathlets/");
            a.setParameter("save_params", "qid=7");
            String printed = AppletRig.printed(() -> click(a, AppletRig.get(a.getSlider(), "answerButton")));
            assertEquals(1, server.getAnswers().size());
            // The posted body starts with the save parameters, then rt=mathlet, then the XML
            // declaration and the applet's root element.
            assertTrue(server.getAnswers().get(0).startsWith("qid=7&rt=mathlet\n<?xml version='1.0'?>\n<appliedpercentsapplet>"));
            // Whatever the click prints must not mention saveXml.
            assertFalse(printed.contains("saveXml"), printed);
        } finally {
            // Stopped in finally so that a failed assert still releases the server.
            server.stop();
        }
    }

    @Test
    void aRightAnswerWithoutFeedbackBringsOneNextProblem() throws Exception {
        AppliedPercentsApplet a = open();
        PercentSlider line = a.getSlider();
        java.nio.file.Path quiz = java.nio.file.Files.createTempFile("quiz", ".xml");
        java.nio.file.Files.writeString(quiz, "<appliedpercentsapplet><appliedproblem><randomproblem unknown=\"num1\"/>"
                + "<nofeedback/></appliedproblem></appliedpercentsapplet>");
        AppletRig.loadState(quiz);
        // The count before answering, so the assert below checks that exactly one more problem was
        // built.
        int built = AppletRig.get(a, "attemptCount");
        type(a, line, String.valueOf(AppletRig.<PercentProblem>get(line, "problem").correctValues[0]));
        click(a, AppletRig.get(line, "submitButton"));
        assertEquals(built + 1, (int) AppletRig.get(a, "attemptCount"));
    }

    @Test
    void aProblemTextWithAnAmpersandIsSavedSoThatItReadsAgain() throws Exception {
        AppliedPercentsApplet a = open();
        java.nio.file.Path state = java.nio.file.Files.createTempFile("state", ".xml");
        // The problem text holds an escaped ampersand.
        java.nio.file.Files.writeString(state, "<appliedpercentsapplet><appliedproblem><text>Tom &amp; Ann</text>"
                + "<randomproblem unknown=\"num1\"/></appliedproblem></appliedpercentsapplet>");
        AppletRig.loadState(state);
        matti.xml.XmlReader reader = new matti.xml.XmlReader();
        // The saved state must parse again as UTF-8 XML, so the ampersand must be written back out
        // escaped.
        assertTrue(reader.parseFile(AppletRig.saveState().toString(), "UTF-8"));
    }
}
