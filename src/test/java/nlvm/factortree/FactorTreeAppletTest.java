/*
 * Grows factor trees in Factor Tree by typing factors into the panel's drag pad, which splits the
 * selected node into the factor and its cofactor. The helpers build on one another:
 * openWithTwoTrees selects two trees, and ownTreesGrown enters 12 and 18 and splits until building
 * ends. drop then moves leaves into the sorting regions, and answer types a GCF and LCM and
 * presses Check. Positions are world points of the panel, converted to applet pixels for each drag
 * or pixel check.
 */
package nlvm.factortree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.input.NumberField;

/** Factor Tree (set 40): a factor typed and entered splits the node; the Two radio gives a second tree; sorted primes lead to a checked GCF and LCM. */
@Timeout(120)
class FactorTreeAppletTest {

    /**
     * Replaces the pad's whole text and enters it, so it acts on whichever node the panel has
     * selected.
     */
    static void type(FactorTreePanel p, String s) throws Exception {
        NumberField pad = p.getDragPad();
        AppletRig.run(() -> {
            pad.setText(s);
            pad.enter();
        });
    }

    /** The node's smallest factor, typed into the pad; it is given back. */
    static int splitBySmallestFactor(FactorTreePanel p, FactorNode node) throws Exception {
        // Trial division from 2 finds the least divisor, which is prime; for 45 the loop stops at
        // 3.
        int f = 2;
        while (node.getValue() % f != 0) {
            f++;
        }
        type(p, "" + f);
        return f;
    }

    @Test
    void anEnteredFactorSplitsTheNodeIntoItAndItsCofactor() throws Exception {
        FactorTreeApplet a = AppletRig.open(40);
        FactorTreePanel p = AppletRig.get(a, "treeView");
        FactorNode root = AppletRig.get(p, "firstTree");
        // The split puts the factor on the left and the cofactor on the right: 45 split by 3 gives
        // 3 and 15.
        int v = root.getValue(), f = splitBySmallestFactor(p, root);
        assertEquals(f, root.left.getValue());
        assertEquals(v / f, root.right.getValue());
    }

    /** Opens the set and clicks the Two radio. */
    static FactorTreeApplet openWithTwoTrees() throws Exception {
        FactorTreeApplet a = AppletRig.open(40);
        Canvas2 two = AppletRig.get(a, "twoTreesRadio");
        // Clicks 5 px in at mid-height, on the radio's button.
        Point at = AppletRig.inApplet(two, 5, two.getHeight() / 2);
        AppletRig.click(a, at.x, at.y);
        return a;
    }

    @Test
    void theTwoRadioGivesTwoTrees() throws Exception {
        FactorTreeApplet a = openWithTwoTrees();
        FactorTreePanel p = AppletRig.get(a, "treeView");
        assertEquals(2, (int) AppletRig.get(p, "treeCount"));
        assertNotNull(AppletRig.get(p, "secondTree"));
    }

    /** Drags a copy of the leaf to a world point of the panel. */
    static void drop(FactorTreeApplet a, FactorTreePanel p, FactorNode leaf, double x, double y) throws Exception {
        // The leaf's world position and the target world point are both turned into applet pixels
        // for the drag.
        Point from = AppletRig.inApplet(p, leaf.getPosition());
        Point to = AppletRig.inApplet(p, new matti.geom.Point(x, y));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    static java.util.List<FactorNode> leaves(FactorNode tree) {
        java.util.List<FactorNode> list = new java.util.ArrayList<>();
        // Copies the leaf enumeration into a list so a test can filter it and remove matched
        // leaves.
        for (java.util.Enumeration e = tree.getLeaves(); e.hasMoreElements();) {
            list.add((FactorNode) e.nextElement());
        }
        return list;
    }

    static void answer(FactorTreeApplet a, GcfLcmPanel box, int gcf, int lcm) throws Exception {
        AppletRig.run(() -> {
            // Both fields are emptied first so a second answer does not add onto the first.
            box.gcfField.setText("");
            box.lcmField.setText("");
        });
        // Tab takes the user from the GCF field to the LCM field.
        AppletRig.type(a, box.gcfField, gcf + "\t" + lcm);
        // Presses Check 5 px in from its corner.
        Point check = AppletRig.inApplet(box.checkButton, 5, 5);
        AppletRig.click(a, check.x, check.y);
    }

    /** Two trees of the user's own numbers, 12 and 18, grown to their primes: the sorting begins. */
    static FactorTreePanel ownTreesGrown(FactorTreeApplet a) throws Exception {
        Canvas2 user = AppletRig.get(a, "userRadio");
        Point u = AppletRig.inApplet(user, 5, user.getHeight() / 2);
        AppletRig.click(a, u.x, u.y);
        FactorTreePanel p = AppletRig.get(a, "treeView");
        FactorNode first = AppletRig.get(p, "firstTree"), second = AppletRig.get(p, "secondTree");
        // Keeps answering the selected node until building turns false, with at most 40 entries.
        // Roots get 12 and 18; any other node gets the least factor of its parent's value.
        for (int i = 0; i < 40 && (Boolean) AppletRig.get(p, "building"); i++) {
            FactorNode n = AppletRig.get(p, "selectedNode");
            int f = 2;
            // A root has no parent, so the loop is skipped and f stays 2, which is unused for the
            // roots.
            while (n.parent != null && n.parent.getValue() % f != 0) {
                f++;
            }
            type(p, n == first ? "12" : n == second ? "18" : "" + f);   // the user's own numbers
        }
        return p;
    }

    @Test
    void aWholeTreeDraggedWhileSortingIsPlacedWhereItIsDropped() throws Exception {
        FactorTreeApplet a = openWithTwoTrees();
        FactorTreePanel p = ownTreesGrown(a);
        FactorNode second = AppletRig.get(p, "secondTree");
        matti.geom.Point at = second.getPosition();
        // Moves the whole second tree 2 world units up; its position must follow to within 0.1 and
        // it must not count as a hovered prime.
        drop(a, p, second, at.x, at.y - 2);
        assertEquals(at.y - 2, second.getPosition().y, 0.1);
        assertEquals(false, second.hovered);   // a tree is not a sorted prime
    }

    @Test
    void ownNumbersSortedIntoTheRegionsAskForTheGcfAndLcmWhichAreChecked() throws Exception {
        FactorTreeApplet a = openWithTwoTrees();
        FactorTreePanel p = ownTreesGrown(a);
        FactorNode first = AppletRig.get(p, "firstTree"), second = AppletRig.get(p, "secondTree");
        java.util.List<FactorNode> others = leaves(second);
        for (FactorNode leaf : leaves(first)) {
            // Pairs each prime of the first tree with an equal, not yet used prime of the second
            // tree. Shared primes go to x 0, primes only in the first tree to -19, and leftovers
            // of the second tree to 19, all at y -5. For 12 = 2·2·3 and 18 = 2·3·3, 2 and 3 are
            // shared, the extra 2 is the first's and the extra 3 the second's.
            FactorNode match = others.stream().filter(o -> o.getValue() == leaf.getValue()).findFirst().orElse(null);
            others.remove(match);
            drop(a, p, leaf, match != null ? 0 : -19, -5);
        }
        for (FactorNode leaf : others) {
            drop(a, p, leaf, 19, -5);
        }
        GcfLcmPanel box = AppletRig.get(p, "answerBox");
        assertEquals(true, box.isVisible());
        // A GCF of 3 with the correct LCM 36 must be rejected for the GCF alone; 6 and 36 are then
        // accepted.
        answer(a, box, 3, 36);
        assertEquals("Your GCF is not correct.", AppletRig.get(AppletRig.get(p, "factorDropZone"), "message"));
        answer(a, box, 6, 36);
        assertEquals("Correct!", AppletRig.get(AppletRig.get(p, "factorDropZone"), "message"));
    }

    @Test
    void aPrimesCircleRingsItsNumber() throws Exception {
        FactorTreeApplet a = AppletRig.open(40);
        FactorTreePanel p = AppletRig.get(a, "treeView");
        FactorNode root = AppletRig.get(p, "firstTree");
        splitBySmallestFactor(p, root);
        // The smallest factor is prime: its number is ringed by a circle about the number's middle.
        matti.geom.Point c = root.left.getBoundingBox().getCenter();
        // The circle's radius is 0.4 of UNIT + HALF_UNIT about the centre of the number's box.
        double r = 0.4 * (FactorNode.UNIT + FactorNode.HALF_UNIT);
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        // Four rim points at distance r along each axis from the centre.
        double[][] rim = {{r, 0}, {-r, 0}, {0, r}, {0, -r}};
        for (double[] d : rim) {
            Point at = AppletRig.inApplet(p, new matti.geom.Point(c.x + d[0], c.y + d[1]));
            int dark = 0;
            // Looks at a 3 by 3 patch around each rim point, where a blue channel under 100 counts
            // as dark, so the circle may be off by a pixel.
            for (int x = at.x - 1; x <= at.x + 1; x++) {
                for (int y = at.y - 1; y <= at.y + 1; y++) {
                    dark += (im.getRGB(x, y) & 0xff) < 100 ? 1 : 0;
                }
            }
            assertNotEquals(0, dark, d[0] + ", " + d[1]);
        }
    }
}
