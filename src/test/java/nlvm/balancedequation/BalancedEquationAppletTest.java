/*
 * Tests set 14 and its negatives variant, set 129 (whose board is a BalanceEquationScreen with
 * balloon bins). The helpers chain: problem types ax + b = cx + d into Create Problem and begins
 * it, drag moves pieces from a bin onto a pan, and apply runs one operation with a typed quantity.
 * Tests then check the equation labels, the status after each step, the resting beam and the
 * painted pixels. settleBeam waits out the beam's animation before anything reads piece positions
 * or frameIndex.
 */
package nlvm.balancedequation;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Algebra Balance Scales (set 14): a new problem shows an equation that its x solves. */
@Timeout(120)
class BalancedEquationAppletTest {

    @Test
    void newProblemShowsAnEquationSolvedByItsX() throws Exception {
        BalancedEquationApplet a = AppletRig.open(14);
        EquationBuilder board = AppletRig.get(a, "board");
        Canvas2 button = board.newProblemButton;
        Point p = AppletRig.inApplet(button, button.getWidth() / 2, button.getHeight() / 2);
        // Three new problems in a row, each checked to show its own equation and to be solved by
        // its own x.
        for (int i = 0; i < 3; i++) {
            AppletRig.click(a, p.x, p.y);
            Equation e = board.target;
            assertEquals(e.toString2(), board.equationLabel.getText());
            // Substitutes xValue into both sides, for example 2·3 + 1 = 1·3 + 4 = 7.
            assertEquals(e.coefficientX * e.xValue + e.constantLeft, e.coefficientY * e.xValue + e.constantRight);
            // Equal coefficients would leave either no solution or every x, so a single xValue is
            // only meaningful when they differ.
            assertTrue(e.coefficientX != e.coefficientY);
        }
    }

    @Test
    void anEquationTypedInCreateProblemBecomesTheProblem() throws Exception {
        BalancedEquationApplet a = AppletRig.open(14);
        EquationBuilder board = problem(a, "3", "1", "1", "9");
        Equation e = board.target;
        assertEquals(3, e.coefficientX);
        assertEquals(9, e.constantRight);
        // Taking x and 1 from both sides leaves 2x = 8, so xValue must be 4.
        assertEquals(4, e.xValue);   // 3x + 1 = x + 9
        assertEquals(e.toString2(), board.equationLabel.getText());
    }

    @Test
    void anEquationWithNegativesWhoseXIsNoWholeNumberIsRefused() throws Exception {
        BalancedEquationApplet a = AppletRig.open(129);
        EquationBuilder board = problem(a, "9", "1", "-9", "2");   // 9x + 1 = -9x + 2: x = 1/18
        // A refused equation leaves the choice panel open with an explanation instead of starting
        // a problem.
        assertTrue(board.choicePanel.isVisible());
        matti.text.TextBox message = AppletRig.get(board.choicePanel, "messageBox");
        assertTrue(message.getText().startsWith("This equation doesn't have an integer value"), message.getText());
    }

    /** Types the problem ax + b = cx + d into Create Problem and begins it. */
    static EquationBuilder problem(BalancedEquationApplet a, String... abcd) throws Exception {
        EquationBuilder board = AppletRig.get(a, "board");
        // Create Problem opens the choice panel, whose four fields are filled next.
        click(a, AppletRig.get(board, "createProblemButton"));
        // abcd[i] fills fields[i], so a call with fewer than four strings fails with
        // ArrayIndexOutOfBoundsException.
        String[] fields = {"coefA", "constB", "coefC", "constD"};
        for (int i = 0; i < 4; i++) {
            // The click focuses the field so that the typed keys land there.
            click(a, AppletRig.get(board.choicePanel, fields[i]));
            type(a, abcd[i]);
        }
        click(a, AppletRig.get(board.choicePanel, "beginButton"));
        return board;
    }

    static void type(BalancedEquationApplet a, String text) throws Exception {
        for (char c : text.toCharArray()) {
            // Each character is sent as a KEY_TYPED event; AWT requires VK_UNDEFINED as the key
            // code for that event type and rejects any other.
            AppletRig.run(() -> a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
                    java.awt.event.KeyEvent.VK_UNDEFINED, c)));
        }
    }

    /** Drags count pieces from the bin onto the left or right pan. */
    static void drag(BalancedEquationApplet a, EquationBuilder board, Dispenser bin, boolean left, int count) throws Exception {
        PieceStack pan = left ? board.balance.leftTray : board.balance.rightTray;
        // Both ends are computed once from board coordinates, and each repetition drags one more
        // piece along the same path.
        Point from = AppletRig.inApplet(board, bin.bounds.getCenter());
        Point to = AppletRig.inApplet(board, pan.getBounds().getCenter());
        for (int i = 0; i < count; i++) {
            AppletRig.drag(a, from.x, from.y, to.x, to.y);
        }
    }

    /** Picks an operation, types the quantity and presses Go!. */
    static void apply(BalancedEquationApplet a, EquationBuilder board, Canvas2 operation, String quantity) throws Exception {
        click(a, operation);
        // The quantity is free text, such as "1", "x" or "2x".
        click(a, AppletRig.get(board, "quantityField"));
        type(a, quantity);
        click(a, AppletRig.get(board, "goButton"));
    }

    @Test
    void piecesDraggedOntoThePansBuildTheEquationThenEachOperationKeepsItBalancedToTheSolution() throws Exception {
        BalancedEquationApplet a = AppletRig.open(14);
        // Modelled as two x pieces and one unit on the left, one x and four units on the right; x
        // = 3.
        EquationBuilder board = problem(a, "2", "1", "1", "4");   // 2x + 1 = x + 4
        drag(a, board, board.variableBox, true, 2);
        drag(a, board, board.unitBox, true, 1);
        drag(a, board, board.variableBox, false, 1);
        drag(a, board, board.unitBox, false, 4);
        assertEquals(2, board.balance.leftTray.countLabelPieces());
        click(a, board.continueButton);
        assertEquals(board.solveInstruction, board.instructionLabel.getText());
        // Trace: 2x + 1 = x + 4; minus x gives x + 1 = 4; plus 1 gives x + 2 = 5; times 2 gives 2x
        // + 4 = 10; divided by 2 gives x + 2 = 5; minus 2 gives x = 3.
        apply(a, board, board.subtractButton, "x");
        assertEquals("x + 1 = 4", board.equationStatusLabel.getText());
        apply(a, board, board.addButton, "1");
        apply(a, board, board.multiplyButton, "2");
        assertEquals("2x + 4 = 10", board.equationStatusLabel.getText());
        apply(a, board, board.divideButton, "2");
        apply(a, board, board.subtractButton, "2");
        assertEquals("x = 3", board.equationStatusLabel.getText());
        // Reaching x alone with the right value is reported as correct.
        assertEquals("Correct!", board.messageLabel.getText());
    }

    @Test
    void continueWithPansThatDoNotMatchSaysSoAndClearEmptiesThem() throws Exception {
        BalancedEquationApplet a = AppletRig.open(14);
        EquationBuilder board = problem(a, "2", "1", "1", "4");
        // Two units alone on the left cannot model 2x + 1 against x + 4, so Continue refuses.
        drag(a, board, board.unitBox, true, 2);
        click(a, board.continueButton);
        assertEquals("The two sides don't match the equation.", board.messageLabel.getText());
        click(a, board.clearButton);
        assertTrue(board.balance.leftTray.isEmpty());
    }

    @Test
    void balloonsOnThePansModelAnEquationWithNegativesAndAnOperationKeepsItBalanced() throws Exception {
        BalancedEquationApplet a = AppletRig.open(129);
        // The cast is needed for the balloon bins of set 129's board; the balloon bins supply the
        // negative terms -2x and -2.
        BalanceEquationScreen board = (BalanceEquationScreen) problem(a, "-2", "1", "1", "-2");   // -2x + 1 = x - 2
        drag(a, board, board.varBalloonBox, true, 2);
        drag(a, board, board.unitBox, true, 1);
        drag(a, board, board.variableBox, false, 1);
        drag(a, board, board.unitBalloonBox, false, 2);
        click(a, board.continueButton);
        assertEquals(board.solveInstruction, board.instructionLabel.getText());
        // Adding 2x to both sides gives 1 on the left and x - 2 + 2x = 3x - 2 on the right.
        apply(a, board, board.addButton, "2x");
        assertEquals("1 = 3x - 2", board.equationStatusLabel.getText());
    }

    /** Waits while the beam tips to rest, a step each 100 ms. */
    static void settleBeam() throws Exception {
        for (int i = 0; i < 10; i++) AppletRig.settle();
    }

    /** Once the beam has settled it is level, and every piece lies on its pan's slot. */
    static void assertLevelWithEachPieceOnItsPan(EquationBuilder board) throws Exception {
        settleBeam();
        // The level state is checked as frame index 2.
        assertEquals(2, (int) AppletRig.get(board.balance, "frameIndex"));   // BalAnim_N.gif
        Balance b = board.balance;
        // All four pans are checked, including the half trays; each pan's pieces array is read up
        // to its first null, and every piece must sit on its slot's centre within 1e-6.
        for (PieceStack pan : new PieceStack[] {b.leftTray, b.rightTray, b.leftHalfTray, b.rightHalfTray})
            for (int i = 0; pan.pieces[i] != null; i++)
                assertEquals(0, pan.slotBounds[i].getCenter().distance(pan.pieces[i].getLocation()), 1e-6);
    }

    @Test
    void aModelOfTheEquationLeavesTheBeamLevelWithEachPieceOnItsPan() throws Exception {
        BalancedEquationApplet a = AppletRig.open(14);
        // 2·3 + 1 = 7 and 3 + 4 = 7.
        EquationBuilder board = problem(a, "2", "1", "1", "4");   // x = 3: 7 against 7
        drag(a, board, board.variableBox, true, 2);
        drag(a, board, board.unitBox, true, 1);
        drag(a, board, board.variableBox, false, 1);
        drag(a, board, board.unitBox, false, 4);
        assertLevelWithEachPieceOnItsPan(board);
    }

    @Test
    void aModelWithBalloonsLeavesTheBeamLevelWithEachPieceOnItsPan() throws Exception {
        BalancedEquationApplet a = AppletRig.open(129);
        // -2·1 + 1 = -1 and 1 - 2 = -1.
        BalanceEquationScreen board = (BalanceEquationScreen) problem(a, "-2", "1", "1", "-2");   // x = 1: -1 against -1
        drag(a, board, board.varBalloonBox, true, 2);
        drag(a, board, board.unitBox, true, 1);
        drag(a, board, board.variableBox, false, 1);
        drag(a, board, board.unitBalloonBox, false, 2);
        assertLevelWithEachPieceOnItsPan(board);
    }

    /** The pixel of a world point of the board. */
    static int pixel(java.awt.image.BufferedImage im, EquationBuilder board, matti.geom.Point world) {
        // Maps a world point of the board to an applet pixel and returns that pixel's ARGB value
        // from the snapshot.
        Point p = AppletRig.inApplet(board, world);
        return im.getRGB(p.x, p.y);
    }

    @Test
    void theBalanceItsBinsAndPiecesAndTheOperationButtonsAreDrawn() throws Exception {
        BalancedEquationApplet a = AppletRig.open(14);
        EquationBuilder board = problem(a, "2", "1", "1", "4");
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        // The colour at the balance bounds' top-left corner is taken as the background that the
        // bins and pieces must differ from.
        int ground = pixel(im, board, board.balance.getBounds().getTopLeft());
        // The balance is drawn along the lowest 100 pixels of its bounds.
        matti.geom.Rect pound = board.toRect(board.balance.getBounds());
        // Requires more than 500 inked pixels in a band 90 pixels tall that starts 100 pixels
        // above the balance's bottom edge.
        assertTrue(AppletRig.ink(a, board, pound.x, pound.y + pound.height - 100, pound.width, 90) > 500);
        assertNotEquals(ground, pixel(im, board, board.unitBox.bounds.getCenter()));
        assertNotEquals(ground, pixel(im, board, board.variableBox.bounds.getCenter()));
        drag(a, board, board.variableBox, true, 2);
        drag(a, board, board.unitBox, true, 1);
        drag(a, board, board.variableBox, false, 1);
        drag(a, board, board.unitBox, false, 4);
        im = AppletRig.painted(a);
        assertNotEquals(ground, pixel(im, board, board.balance.leftTray.getPieces()[0].getBoundingBox().getCenter()));
        click(a, board.continueButton);
        im = AppletRig.painted(a);
        java.util.Set<String> faces = new java.util.HashSet<>();
        // Each button's pixels are turned into a string; four distinct strings in the set mean
        // that no two buttons look alike.
        for (Canvas2 b : new Canvas2[] {board.addButton, board.subtractButton, board.multiplyButton, board.divideButton}) {
            Point at = AppletRig.inApplet(b, 0, 0);
            faces.add(java.util.Arrays.toString(im.getRGB(at.x, at.y, b.getWidth(), b.getHeight(), null, 0, b.getWidth())));
        }
        assertEquals(4, faces.size());   // + - x / each a face of its own
    }

    @Test
    void theNegativesBalloonsAndTheirBinsAreDrawn() throws Exception {
        BalancedEquationApplet a = AppletRig.open(129);
        BalanceEquationScreen board = (BalanceEquationScreen) problem(a, "-2", "1", "1", "-2");
        drag(a, board, board.varBalloonBox, true, 1);
        settleBeam();   // the balloon lifts its pan
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        int ground = pixel(im, board, board.balance.getBounds().getTopLeft());
        for (Dispenser bin : new Dispenser[] {board.unitBalloonBox, board.varBalloonBox, board.unitBox, board.variableBox})
            assertNotEquals(ground, pixel(im, board, bin.bounds.getCenter()));
        // The balloon dragged to the left is expected in the left half tray rather than the left
        // tray.
        PieceStack half = AppletRig.get(board.balance, "leftHalfTray");
        assertNotEquals(ground, pixel(im, board, half.getPieces()[0].getBoundingBox().getCenter()));
    }

    /** Rows from the bottom of the pan's lowest piece down to the pan's grey, as painted. */
    static int gap(java.awt.image.BufferedImage im, EquationBuilder board, PieceStack pan) {
        // Starts at the bottom centre of the pan's first piece, converted to applet pixels.
        matti.geom.Rect r = board.toRect(pan.getPieces()[0].getBoundingBox());
        Point p = AppletRig.inApplet(board, r.x + r.width / 2, r.y + r.height);
        int y = p.y;
        while (y < im.getHeight() - 1 && (im.getRGB(p.x, y) & 0xffffff) != 0x909090) y++;
        return y - p.y;
    }

    /** While the beam tips, a frame at a time to each end, both stacks stand on their pans as they do level. */
    @Test
    void theStacksStandOnTheirPansAtEachStepOfATip() throws Exception {
        BalancedEquationApplet a = AppletRig.open(14);
        EquationBuilder board = problem(a, "2", "1", "1", "4");
        drag(a, board, board.unitBox, true, 1);
        drag(a, board, board.unitBox, false, 1);
        settleBeam();
        Balance b = board.balance;
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        // Two units against one keep the beam level, and the pair of gaps "left right" read here
        // is the standard every tilted frame must match.
        String level = gap(im, board, b.leftTray) + " " + gap(im, board, b.rightTray);
        // Six single-frame tilts: two toward the left, then four toward the right.
        for (boolean left : new boolean[] {true, true, false, false, false, false}) {
            AppletRig.run(() -> b.tilt(left));
            im = AppletRig.painted(a);
            // The failure message names the frame index that broke the match.
            assertEquals(level, gap(im, board, b.leftTray) + " " + gap(im, board, b.rightTray),
                    "frame " + AppletRig.get(b, "frameIndex"));
        }
    }
}
