package nlvm.baseblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Base Blocks (set 16): blocks added per place make the number shown; a problem asks for one. Set 130 sorts. */
@Timeout(120)
class BaseBlockAppletTest {

    static void click(BaseBlockApplet a, Canvas2 w) throws Exception {
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, w.getHeight() / 3);
        AppletRig.click(a, p.x, p.y);
    }

    /** The number shown, once the blocks have settled (up to five seconds). */
    static String value(BaseBlockApplet a, String expected) throws Exception {
        String shown = "";
        for (int i = 0; i < 25; i++) {
            AppletRig.settle();
            shown = AppletRig.<NumberBlockPanel>get(a, "controlPanel").getValueText();
            if (shown.equals(expected)) {
                break;
            }
            Thread.sleep(50);
        }
        return shown;
    }

    @Test
    void eachButtonAddsABlockOfItsPlaceAndTheNumberFollows() throws Exception {
        // Right after another applet's test the first clicks can land before the board takes
        // them; the set is then opened afresh, up to three times.
        BaseBlockApplet a = null;
        String shown = "";
        for (int attempt = 0; attempt < 3 && !shown.equals("1012"); attempt++) {
            a = AppletRig.open(16);
            Thread.sleep(300);
            AppletRig.settle();
            BaseBlockPanel board = AppletRig.get(a, "board");
            click(a, AppletRig.get(board, "level0Plus"));
            click(a, AppletRig.get(board, "level0Plus"));
            click(a, AppletRig.get(board, "level1Plus"));
            click(a, AppletRig.get(board, "level3Plus"));
            shown = value(a, "1012");
        }
        assertEquals("1012", shown);
        click(a, AppletRig.get(a, "actionButton"));   // Clear
        assertEquals("", value(a, ""));
    }

    @Test
    void showAProblemAsksForANumberToBuild() throws Exception {
        BaseBlockApplet a = AppletRig.open(16);
        click(a, AppletRig.get(a, "mainButton"));
        NumberBlockPanel panel = AppletRig.get(a, "controlPanel");
        NumberGenerator g = AppletRig.get(panel, "model");
        assertEquals("Use blocks to show: " + g.getFirstValue(), AppletRig.<matti.text.TextBox>get(panel, "messageLabel").getText());
        assertEquals("Next Problem", AppletRig.<matti.gui.controls.Button>get(a, "mainButton").getLabel());
    }

    @Test
    void aRodDraggedToTheUnitsColumnBreaksIntoTenUnits() throws Exception {
        BaseBlockApplet a = AppletRig.open(16);
        BaseBlockPanel panel = AppletRig.get(a, "board");
        click(a, AppletRig.get(panel, "level1Plus"));
        assertEquals("10", value(a, "10"));
        BlockBoard board = AppletRig.get(panel, "model");
        BaseBlockShape rod = (BaseBlockShape) board.getStripBlocks().firstElement();
        Point from = AppletRig.inApplet(board, rod.getBoundingBox().getCenter());
        matti.geom.IntRect units = AppletRig.get(board, "fourthZone");
        Point to = AppletRig.inApplet(board, units.x + units.width / 2, units.y + units.height / 2);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(0, board.getStripBlocks().size());
        assertEquals(10, board.getPlainBlocksIn(units).size());
        assertEquals("", value(a, ""));   // ten units are no single digit
    }

    @Test
    void tenUnitsGatheredWithTheSelectionToolAndDraggedToTheTensColumnJoinIntoARod() throws Exception {
        // On a busy machine a unit can still be spreading when the rectangle is drawn, and stay out of
        // the group; the set is then opened afresh, up to three times.
        BlockBoard board = null;
        String shown = "";
        for (int attempt = 0; attempt < 3 && !shown.equals("10"); attempt++) {
            BaseBlockApplet a = AppletRig.open(16);
            BaseBlockPanel panel = AppletRig.get(a, "board");
            for (int i = 0; i < 10; i++) {
                click(a, AppletRig.get(panel, "level0Plus"));
            }
            board = AppletRig.get(panel, "model");
            gatherTheUnitsIntoTheTens(a, board);
            shown = value(a, "10");
        }
        assertEquals("10", shown);
        assertEquals(0, board.getPlainBlocks().size());
        assertEquals(1, board.getStripBlocks().size());
    }

    /** Gathers the ten units of the units' column with the selection tool and drags the group one column left. */
    static void gatherTheUnitsIntoTheTens(BaseBlockApplet a, BlockBoard board) throws Exception {
        matti.geom.IntRect units = AppletRig.get(board, "fourthZone"), tens = AppletRig.get(board, "thirdZone");
        // The units spread out in their column while they are added; the gathering waits for them.
        for (int i = 0; i < 50 && board.getPlainBlocksIn(units).size() < 10; i++) {
            Thread.sleep(100);
            AppletRig.settle();
        }
        Thread.sleep(500);
        AppletRig.settle();
        Point tool = AppletRig.inApplet(board, 23, board.getHeight() - 25);
        AppletRig.click(a, tool.x, tool.y);
        // A unit may stand a little over its column's edge: the rectangle drawn is a little larger.
        Point from = AppletRig.inApplet(board, Math.max(1, units.x - 20), Math.max(1, units.y - 20));
        Point to = AppletRig.inApplet(board, Math.min(board.getWidth() - 1, units.x + units.width + 20),
                Math.min(board.getHeight() - 1, units.y + units.height + 20));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        BaseBlockShape unit = (BaseBlockShape) board.getPlainBlocks().firstElement();
        // The units lie at random across their column; the group moves one column left as it lies,
        // so none of them ends outside the tens column.
        matti.geom.ScreenPoint at = board.toScreen(unit.getBoundingBox().getCenter());
        from = AppletRig.inApplet(board, at.x, at.y);
        to = AppletRig.inApplet(board, at.x + tens.x - units.x, at.y);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    /** The column a block belongs in: units, tens, hundreds or thousands. */
    static matti.geom.IntRect column(BlockBoard board, Object b) throws Exception {
        return AppletRig.get(board, b instanceof LatticeBlock ? "firstZone" : b instanceof SlantedBlock ? "secondZone"
                : b instanceof StripBlock ? "thirdZone" : "fourthZone");
    }

    @Test
    void blocksSortedIntoTheirColumnsShowTheirNumber() throws Exception {
        BaseBlockApplet a = AppletRig.open(130);
        BlockBoard board = AppletRig.get(AppletRig.get(a, "board"), "model");
        // A block can lie wholly under one that its column keeps in place; such a problem is left for
        // the next, up to three.
        String expected = "";
        String shown = "-";
        for (int attempt = 0; attempt < 3 && !shown.equals(expected); attempt++) {
            // Next Problem scatters new blocks; a problem with fewer than ten of each kind needs no grouping.
            do {
                click(a, AppletRig.get(a, "mainButton"));
            } while (board.getPlainBlocks().size() > 9 || board.getStripBlocks().size() > 9
                    || board.getSlantedBlocks().size() > 9 || board.getLatticeBlocks().size() > 9);
            expected = "" + (board.getLatticeBlocks().size() * 1000 + board.getSlantedBlocks().size() * 100
                    + board.getStripBlocks().size() * 10 + board.getPlainBlocks().size());
            assertEquals("", value(a, ""));
            for (int i = 0; i < 100; i++) {
                BaseBlockShape b = null;
                for (java.util.Enumeration<?> e = board.shapes(); e.hasMoreElements() && b == null; ) {
                    BaseBlockShape s = (BaseBlockShape) e.nextElement();
                    b = column(board, s).contains(board.toScreen(s.getOrigin())) ? null : s;
                }
                if (b == null) {
                    break;
                }
                // The block on top where the press lands (the pixel's world point) is the one the pointer
                // takes; it goes to its own column (one column to the right would break it up).
                matti.geom.Point from = AppletRig.pressedAt(board, b.getBoundingBox().getCenter());
                matti.geom.IntRect to = column(board, board.findShape(from));
                Point p = AppletRig.inApplet(board, from);
                Point q = AppletRig.inApplet(board, to.x + to.width / 2, to.y + 80 + i * 37 % (to.height - 160));
                AppletRig.drag(a, p.x, p.y, q.x, q.y);
            }
            shown = value(a, expected);
        }
        assertEquals(expected, shown);
    }

    @Test
    void aBlockClickedWithControlHeldWhileAProblemIsShownIsTakenAway() throws Exception {
        BaseBlockApplet a = AppletRig.open(16);
        click(a, AppletRig.get(a, "mainButton"));   // Show a Problem
        BaseBlockPanel panel = AppletRig.get(a, "board");
        click(a, AppletRig.get(panel, "level0Plus"));
        BlockBoard board = AppletRig.get(panel, "model");
        assertEquals(1, board.getPlainBlocks().size());
        Point p = AppletRig.inApplet(board, ((BaseBlockShape) board.getPlainBlocks().firstElement()).getBoundingBox().getCenter());
        int mods = InputEvent.BUTTON1_DOWN_MASK | InputEvent.CTRL_DOWN_MASK;
        AppletRig.run(() -> {
            a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_PRESSED, 0, mods, p.x, p.y, 1, false, MouseEvent.BUTTON1));
            a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_RELEASED, 0, mods, p.x, p.y, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(0, board.getPlainBlocks().size());
    }

    /** A unit block dragged onto the board's trash bin (set 16) is taken off the board. */
    @Test
    void aBlockDroppedOnTheTrashBinGoes() throws Exception {
        BaseBlockApplet a = AppletRig.open(16);
        BaseBlockPanel panel = AppletRig.get(a, "board");
        click(a, AppletRig.get(panel, "level0Plus"));
        BlockBoard board = AppletRig.get(panel, "model");
        assertEquals(1, board.getPlainBlocks().size());
        Point from = AppletRig.inApplet(board, ((BaseBlockShape) board.getPlainBlocks().firstElement()).getBoundingBox().getCenter());
        Canvas2 bin = AppletRig.get(board, "popup");
        Point to = AppletRig.inApplet(bin, bin.getWidth() / 2, bin.getHeight() / 2);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(0, board.getPlainBlocks().size());
    }

    /** Base Blocks' own menu (set 134): its five buttons show, and a click on one switches to its mode. */
    @Test
    void theMenuSetsButtonsShowAndSwitchTheMode() throws Exception {
        BaseBlockApplet a = AppletRig.open(134);
        for (String name : new String[] {"createProblemButton", "showNumberButton", "additionButton", "subtractionButton", "decimalsButton"}) {
            assertTrue(AppletRig.ink(a, AppletRig.get(a, name)) > 20, name);
        }
        String[] names = {"showNumberButton", "additionButton", "subtractionButton", "decimalsButton"};
        int[] modes = {BaseBlockApplet.MODE_PROBLEM_SHOWN, BaseBlockApplet.MODE_ADDITION, BaseBlockApplet.MODE_SUBTRACTION,
            BaseBlockApplet.MODE_DECIMALS};
        for (int i = 0; i < names.length; i++) {
            click(a, AppletRig.get(a, names[i]));
            assertEquals(modes[i], (int) AppletRig.<Integer>get(a, "mode"), names[i]);
        }
    }

    /** Drags the block straight across, at its own height, to the middle of the units' column. */
    static void dragIntoTheUnitsColumn(BaseBlockApplet a, BlockBoard board, BaseBlockShape block) throws Exception {
        Point from = AppletRig.inApplet(board, block.getBoundingBox().getCenter());
        matti.geom.IntRect ones = AppletRig.get(board, "fourthZone");
        AppletRig.drag(a, from.x, from.y, AppletRig.inApplet(board, ones.x + ones.width / 2, 0).x, from.y);
    }

    /**
     * Set 134's Subtraction (first problem two digits): a blue rod dragged into the units' column breaks, to borrow, and
     * the borrow's two digits are drawn over the value's two digits.
     */
    @Test
    void aRodDraggedToTheUnitsColumnInTheMenusSubtractionBreaksToBorrow() throws Exception {
        BaseBlockApplet a = AppletRig.open(134);
        click(a, AppletRig.get(a, "subtractionButton"));
        BlockBoard board = AppletRig.get(AppletRig.get(a, "board"), "model");
        BaseBlockShape rod = null;
        for (Object o : board.getStripBlocks().toArray()) {
            rod = ((BaseBlockShape) o).isActive() ? (BaseBlockShape) o : rod;
        }
        int units = board.getPlainBlocks().size();
        // The borrow's digits are drawn during the split; an exception there stops it and the drop never ends.
        dragIntoTheUnitsColumn(a, board, rod);
        assertTrue(!board.getStripBlocks().contains(rod));
        assertEquals(units + 10, board.getPlainBlocks().size());
        int[] orange = blockColourOverDigits(a);
        assertEquals(2, orange.length);
        for (int i = 0; i < orange.length; i++) {
            assertTrue(orange[i] > 0, "no borrow digit over digit " + i);
        }
    }

    /**
     * For each of the value's digits (a decimal point too), from the left: how many pixels just above its middle third
     * have the block colour of a carried or borrowed digit.
     */
    static int[] blockColourOverDigits(BaseBlockApplet a) throws Exception {
        // The value's digits: the runs of columns with black ink inside its field's edges, and the top of that ink.
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        Canvas2 field = AppletRig.get(AppletRig.get(a, "controlPanel"), "valueField");
        Point at = AppletRig.inApplet(field, 0, 0);
        java.util.List<int[]> digits = new java.util.ArrayList<>();
        int top = Integer.MAX_VALUE;
        for (int x = at.x + 2; x < at.x + field.getWidth() - 2; x++) {
            boolean ink = false;
            for (int y = at.y + 2; y < at.y + field.getHeight() - 2; y++) {
                if ((im.getRGB(x, y) & 0xffffff) < 0x404040) {
                    ink = true;
                    top = Math.min(top, y);
                }
            }
            if (ink && (digits.isEmpty() || digits.get(digits.size() - 1)[1] < x - 1)) {
                digits.add(new int[] {x, x});
            } else if (ink) {
                digits.get(digits.size() - 1)[1] = x;
            }
        }
        int[] orange = new int[digits.size()];
        for (int i = 0; i < orange.length; i++) {
            int[] d = digits.get(i);
            int third = (d[1] - d[0]) / 3;
            for (int x = d[0] + third; x <= d[1] - third; x++) {
                for (int y = top - 24; y < top - 6; y++) {
                    int rgb = im.getRGB(x, y);
                    orange[i] += (rgb >> 16 & 255) > 180 && (rgb >> 8 & 255) > 60 && (rgb >> 8 & 255) < 180 && (rgb & 255) < 120 ? 1 : 0;
                }
            }
        }
        return orange;
    }

    /**
     * The addition, subtraction and decimals sets (135-137) open where a problem is made. In 136, Create Problem with blocks
     * in both halves (a rod over a unit) turns Begin Problem on, which starts the problem; the rod breaks to borrow; New
     * Problem returns to the problems.
     */
    @Test
    void aCreatedProblemWithBlocksInBothHalvesIsBegun() throws Exception {
        for (int set : new int[] {135, 137}) {
            assertEquals("Create Problem", AppletRig.<matti.gui.controls.Button>get(AppletRig.open(set), "actionButton").getLabel());
        }
        BaseBlockApplet a = AppletRig.open(136);
        matti.gui.controls.Button action = AppletRig.get(a, "actionButton"), main = AppletRig.get(a, "mainButton");
        assertEquals("Create Problem", action.getLabel());
        click(a, action);
        assertEquals("Begin Problem", main.getLabel());
        assertEquals(false, main.isActive());
        BaseBlockPanel panel = AppletRig.get(a, "board");
        click(a, AppletRig.get(panel, "level1Plus"));    // top half
        click(a, AppletRig.get(panel, "level0Minus"));   // bottom half
        assertTrue(main.isActive());
        click(a, main);
        assertEquals("New Problem", main.getLabel());
        BlockBoard board = AppletRig.get(panel, "model");
        BaseBlockShape rod = (BaseBlockShape) board.getStripBlocks().firstElement();
        int units = board.getPlainBlocks().size();
        dragIntoTheUnitsColumn(a, board, rod);
        assertEquals(units + 10, board.getPlainBlocks().size());
        click(a, main);
        assertEquals("Next Problem", main.getLabel());
        assertEquals("Create Problem", action.getLabel());
    }

    /** Set 135: 19 + 1 made and begun; the ten units joined into a rod in the tens' column carry a 1, drawn over the 1 of 19. */
    @Test
    void theUnitsJoinedIntoARodInAMadeAdditionCarryOneOverTheTens() throws Exception {
        // As in set 16, a unit can stay out of the group; the set is then opened afresh, up to three times.
        BaseBlockApplet a = null;
        BlockBoard board = null;
        for (int attempt = 0; attempt < 3 && (board == null || board.getStripBlocks().size() < 2); attempt++) {
            a = AppletRig.open(135);
            click(a, AppletRig.get(a, "actionButton"));   // Create Problem
            BaseBlockPanel panel = AppletRig.get(a, "board");
            click(a, AppletRig.get(panel, "level1Plus"));
            for (int i = 0; i < 10; i++) {
                click(a, AppletRig.get(panel, "level0Plus"));
            }
            board = AppletRig.get(panel, "model");
            value(a, "20");
            // The blocks come on top; one unit dragged straight down into the lower half is the addend.
            Point from = AppletRig.inApplet(board, ((BaseBlockShape) board.getPlainBlocks().firstElement()).getBoundingBox().getCenter());
            AppletRig.drag(a, from.x, from.y, from.x, AppletRig.inApplet(board, 0, board.getHeight() * 3 / 4).y);
            assertEquals("19", value(a, "19"));
            click(a, AppletRig.get(a, "mainButton"));   // Begin Problem
            gatherTheUnitsIntoTheTens(a, board);
            AppletRig.settle();
        }
        assertEquals(2, board.getStripBlocks().size());
        int[] orange = blockColourOverDigits(a);
        assertEquals(2, orange.length);
        assertTrue(orange[0] > 0, "no carried 1 over the tens");
    }

    /** Set 137, Dec. Places 1: 1.0 - 0.3 made and begun; the rod dragged into the tenths breaks to borrow, and its digits stand over the 1 and the 0. */
    @Test
    void aRodDraggedToTheTenthsInAMadeDecimalSubtractionBorrows() throws Exception {
        BaseBlockApplet a = AppletRig.open(137);
        click(a, AppletRig.get(AppletRig.get(a, "controlPanel"), "decimalsSpinner"));   // up to 1
        click(a, AppletRig.get(a, "actionButton"));   // Create Problem
        BaseBlockPanel panel = AppletRig.get(a, "board");
        click(a, AppletRig.get(panel, "level1Plus"));
        for (int i = 0; i < 3; i++) {
            click(a, AppletRig.get(panel, "level0Minus"));
        }
        click(a, AppletRig.get(a, "mainButton"));   // Begin Problem
        assertEquals("1.0", value(a, "1.0"));
        BlockBoard board = AppletRig.get(panel, "model");
        dragIntoTheUnitsColumn(a, board, (BaseBlockShape) board.getStripBlocks().firstElement());
        assertEquals(13, board.getPlainBlocks().size());
        int[] orange = blockColourOverDigits(a);
        assertEquals(3, orange.length);   // 1 . 0
        assertTrue(orange[0] > 0 && orange[2] > 0, "borrow digits over the 1 and the 0: " + java.util.Arrays.toString(orange));
    }
}
