/*
 * Drives the set 99 applet by clicking its buttons, typing into the board's four fraction inputs
 * and reading the board's fields by name. Activity n is reached by pressing next n-1 times from
 * the first one, so each helper that changes activity expects a freshly opened applet. answer and
 * parent build the typed fractions from the current cell, which lets a test submit either the
 * right reply or a chosen wrong one. The tests check the verdict messages, the growth of the chain
 * of parents, the hint, scrolling of the wide tree and the colour painted for the asked cell.
 */
package nlvm.rationaltriangle;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Rational Triangle (set 99): the activities, the hint, the children of a cell checked. */
@Timeout(120)
class RationalTriangleAppletTest {

    /**
     * The fraction inputs, the message box, the problems and the chain are all fields of this
     * board, found by name.
     */
    static RationalTriangleBoard board(RationalTriangleApplet a) throws Exception {
        return AppletRig.get(a, "triangleCanvas");
    }

    /** Clicks the input field and types the text into it. */
    static void type(RationalTriangleApplet a, String field, String text) throws Exception {
        Canvas2 input = AppletRig.get(board(a), field);
        click(a, input);
        // Each character goes to the applet as a KEY_TYPED event carrying VK_UNDEFINED and the
        // char itself, after the click on the field; the whole loop runs inside AppletRig.run.
        AppletRig.run(() -> {
            for (char c : text.toCharArray()) {
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    static String message(RationalTriangleApplet a) throws Exception {
        return AppletRig.<matti.text.TextBox>get(board(a), "message").getText();
    }

    /** Goes to activity 2 and types the children n1/d1 and n2/d2 of its cell, then checks. */
    static int[] answer(RationalTriangleApplet a, int n1, int d1, int n2, int d2) throws Exception {
        // The single press of next reaches activity 2 only from a freshly opened applet, which is
        // how every caller uses it.
        click(a, AppletRig.get(a, "nextButton"));
        int[][] problems = AppletRig.get(board(a), "problems");
        int[] cell = problems[(int) AppletRig.get(board(a), "problemIndex")];
        // A negative argument stands for the right value: cell a/b has children a/(a+b) and
        // (a+b)/b, so for the cell {2, 3} the defaults type 2, 5, 5 and 3. Any other value is
        // typed as given.
        type(a, "topLeftInput", String.valueOf(n1 < 0 ? cell[0] : n1));
        type(a, "bottomLeftInput", String.valueOf(d1 < 0 ? cell[0] + cell[1] : d1));
        type(a, "topRightInput", String.valueOf(n2 < 0 ? cell[0] + cell[1] : n2));
        type(a, "bottomRightInput", String.valueOf(d2 < 0 ? cell[1] : d2));
        click(a, AppletRig.get(board(a), "submitButton"));
        return cell;
    }

    @Test
    void nextActivityAsksForTheChildrenOfACell() throws Exception {
        RationalTriangleApplet a = AppletRig.open(99);
        click(a, AppletRig.get(a, "nextButton"));
        assertEquals(2, (int) AppletRig.get(a, "activity"));
        assertTrue(((String) AppletRig.get(AppletRig.get(a, "descriptionBox"), "text")).startsWith("Here is a cell"));
        assertEquals(2, (int) AppletRig.get(board(a), "mode"));
    }

    @Test
    void theChildrenAOverAPlusBAndAPlusBOverBAreCorrect() throws Exception {
        RationalTriangleApplet a = AppletRig.open(99);
        answer(a, -1, -1, -1, -1);
        assertEquals("Correct!", message(a));
    }

    @Test
    void wrongChildrenAreRefusedAndAZeroDenominatorIsCaught() throws Exception {
        RationalTriangleApplet a = AppletRig.open(99);
        answer(a, -1, -1, -1, 0);
        assertEquals("You can't divide by 0!", message(a));
        // A new applet is needed because answer presses next again and would move past activity 2.
        a = AppletRig.open(99);
        answer(a, -1, 99, -1, -1);
        assertEquals("Try again.", message(a));
    }

    static void activity(RationalTriangleApplet a, int n) throws Exception {
        for (int i = 1; i < n; i++) {
            click(a, AppletRig.get(a, "nextButton"));
        }
        // The board's mode must equal the activity number reached.
        assertEquals(n, (int) AppletRig.get(board(a), "mode"));
    }

    static int chain(RationalTriangleApplet a) throws Exception {
        // The chain's size grows by one each time a typed parent is accepted.
        return AppletRig.<matti.util.GraphElement>get(board(a), "chain").size();
    }

    /** Types the parent of the current cell on the side it lies on and submits it. */
    static void parent(RationalTriangleApplet a) throws Exception {
        RationalTriangleCell cell = AppletRig.get(board(a), "currentNode");
        int n = cell.getNumerator(), d = cell.getDenominator();
        // The side decides the inputs: when n > d the parent is (n - d)/d on the left pair,
        // otherwise n/(d - n) on the right pair. 17/4 gives 13/4 on the left; 3/5 gives 3/2 on the
        // right.
        if (n > d) {
            type(a, "topLeftInput", String.valueOf(n - d));
            type(a, "bottomLeftInput", String.valueOf(d));
        } else {
            type(a, "topRightInput", String.valueOf(n));
            type(a, "bottomRightInput", String.valueOf(d - n));
        }
        click(a, AppletRig.get(board(a), "submitButton"));
    }

    @Test
    void aCellIsTracedUpByItsParents() throws Exception {
        RationalTriangleApplet a = AppletRig.open(99);
        activity(a, 3);
        int before = chain(a);
        parent(a);
        assertEquals(before + 1, chain(a));
    }

    @Test
    void everyStartCellOfTheThirdActivityOpens() throws Exception {
        RationalTriangleApplet a = AppletRig.open(99);
        activity(a, 3);
        // Three presses of new problem reach the fourth start cell, and its chain starts with that
        // one cell.
        for (int i = 0; i < 3; i++) {
            click(a, AppletRig.get(a, "newProblemButton"));
        }
        // Row 7, cell 15 of the triangle.
        RationalTriangleCell cell = AppletRig.get(board(a), "currentNode");
        assertEquals(17, cell.getNumerator());
        assertEquals(4, cell.getDenominator());
        assertEquals(1, chain(a));
    }

    @Test
    void anOwnFractionMustBeReducedAndThenLeadsUpToItsParent() throws Exception {
        RationalTriangleApplet a = AppletRig.open(99);
        activity(a, 4);
        // 2/4 is refused as unreduced before anything enters the chain.
        type(a, "topLeftInput", "2");
        type(a, "bottomLeftInput", "4");
        click(a, AppletRig.get(board(a), "submitButton"));
        assertEquals("This isn't a reduced fraction.", message(a));
        // The backspace before each digit replaces the one typed earlier, giving 3/5, which is
        // accepted as the chain's first cell.
        type(a, "topLeftInput", "\b3");
        type(a, "bottomLeftInput", "\b5");
        click(a, AppletRig.get(board(a), "submitButton"));
        assertEquals(1, chain(a));
        parent(a);
        assertEquals(2, chain(a));
        RationalTriangleCell top = AppletRig.get(board(a), "currentNode");
        assertEquals(3, top.getNumerator());
        assertEquals(2, top.getDenominator());
    }

    @Test
    void aNonReducedFractionIsAskedForInTheLastActivity() throws Exception {
        RationalTriangleApplet a = AppletRig.open(99);
        activity(a, 5);
        // Submitting the empty inputs gets Try again and adds nothing to the chain.
        click(a, AppletRig.get(board(a), "submitButton"));
        assertEquals("Try again.", message(a));
        assertEquals(0, chain(a));
        type(a, "topLeftInput", "3");
        type(a, "bottomLeftInput", "5");
        click(a, AppletRig.get(board(a), "submitButton"));
        assertEquals("This is a reduced fraction. Please enter a non-reduced fraction.", message(a));
    }

    @Test
    void theHintFillsTheKnownHalvesOfTheChildren() throws Exception {
        RationalTriangleApplet a = AppletRig.open(99);
        click(a, AppletRig.get(a, "nextButton"));
        click(a, AppletRig.get(a, "hintButton"));
        // The hint fills only the halves equal to the cell's own parts: a on the top left and b on
        // the bottom right.
        int[] cell = AppletRig.<int[][]>get(board(a), "problems")[(int) AppletRig.get(board(a), "problemIndex")];
        assertEquals(String.valueOf(cell[0]), AppletRig.<matti.text.TextBox>get(board(a), "topLeftInput").getText());
        assertEquals(String.valueOf(cell[1]), AppletRig.<matti.text.TextBox>get(board(a), "bottomRightInput").getText());
    }

    @Test
    void theBarAcrossBringsTheOuterCellsOfTheWideTreeIntoView() throws Exception {
        RationalTriangleApplet a = AppletRig.open(99);
        RationalTriangleBoard b = board(a);
        // Cell 15 of the tree's item 4 lies right of the board's width, out of view before any
        // scrolling.
        RationalTriangleCell last = (RationalTriangleCell) ((matti.util.GraphElement) b.tree.getItem(4)).getItem(15);
        assertTrue(last.getX() > b.getWidth());
        Point from = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() - 8);
        Point to = AppletRig.inApplet(b, b.getWidth() - 2, b.getHeight() - 8);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        int scrolled = AppletRig.get(b, "scrollX");
        assertTrue(last.getX() > scrolled && last.getX() < scrolled + b.getWidth());
    }

    @Test
    void theCellAskedAboutStaysInViewUnderTheVerdict() throws Exception {
        RationalTriangleApplet a = AppletRig.open(99);
        answer(a, -1, 99, -1, -1);
        assertEquals("Try again.", message(a));
        // The cell is drawn a quarter of the board down, below the message: its fill shows
        // beside its fraction.
        RationalTriangleCell root = (RationalTriangleCell) ((matti.util.GraphElement) board(a).checkTree.getItem(0)).getItem(0);
        // A point 10 px left of and 20 px above the root cell's position must carry that cell's
        // colour in the painted applet.
        Point p = AppletRig.inApplet(board(a), root.getX() - 10, root.getY() - 20);
        assertEquals(root.color.getRGB(), AppletRig.painted(a).getRGB(p.x, p.y));
    }
}
