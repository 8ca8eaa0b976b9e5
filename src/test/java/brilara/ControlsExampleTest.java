/*
 * Tests for each control in the brilara example applet, all sharing one ControlsExample opened
 * before the first test and disposed after the last. Most tests feed events straight to a
 * control's own mouse or key methods and then read its state back. ink checks the painted result
 * by painting the whole applet into an off-screen image and counting dark pixels in a region,
 * where "dark" means a blue channel below 100. The controls keep their state between tests, since
 * the example is not reopened.
 */
package brilara;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import brilara.example.ControlsExample;
import matti.formula.model.CharacterNode;
import matti.formula.model.Formula;
import matti.formula.nodes.StructureNode;
import matti.geom.IntPoint;
import matti.gui.a.KeyPress;

/** brilara's controls in the example applet, one test per job. */
class ControlsExampleTest {

    static ControlsExample ex;

    @BeforeAll
    static void open() throws Exception {
        ex = ControlsExample.open();
        // An empty invokeAndWait returns only after events already queued on the AWT thread,
        // including those from opening, have run.
        java.awt.EventQueue.invokeAndWait(() -> { });
    }

    @AfterAll
    static void close() {
        // Takes the example's window to be the first one the JVM lists.
        java.awt.Window.getWindows()[0].dispose();
    }

    /** Dark pixels the applet paints inside a region. */
    static int ink(int x, int y, int w, int h) {
        // The image is 400 by 380, so every region passed in must fit inside it.
        BufferedImage img = new BufferedImage(400, 380, BufferedImage.TYPE_INT_RGB);
        ex.paint(img.getGraphics());
        int n = 0;
        for (int i = x; i < x + w; i++)
            for (int j = y; j < y + h; j++)
                if ((img.getRGB(i, j) & 0xff) < 100) n++;
        return n;
    }

    @Test
    void arrowSliderSnapsToStepsAndCallsListener() {
        ex.arrow.mousePressed(new IntPoint(0, 20));
        assertEquals("press", ex.lastCall);
        ex.arrow.mouseDragged(new IntPoint(143, 20));
        assertEquals("drag", ex.lastCall);
        ex.arrow.mouseReleased(new IntPoint(143, 20));
        assertEquals("release", ex.lastCall);
        // A drag to 143 px ends on step 7 with length 140, i.e. 20 px a step, so the extra 3 px
        // are dropped by snapping.
        assertEquals(7, ex.arrow.getStep());
        assertEquals(140, ex.arrow.getLength());
    }

    @Test
    void verticalSliderDragsAndPages() {
        ex.thumb.mousePressed(new matti.d.PixelPos(20, 100));
        // Dragging from y 100 to y 6, near the top, drives the value to 100.
        ex.thumb.mouseDragged(new matti.d.PixelPos(20, 6));
        assertEquals(100.0, ex.thumb.getValue(), 1e-9);
        ex.thumb.mouseClicked(new matti.d.PixelPos(20, 200));
        // A click below the thumb pages it down by less than the full range, leaving the value
        // between 50 and 100.
        assertTrue(ex.thumb.getValue() < 100 && ex.thumb.getValue() > 50);
    }

    @Test
    void keyValueLabelShowsPair() {
        ex.pair.setTexts("", "");
        // With both texts empty nothing dark is painted in the label's region.
        assertEquals(0, ink(20, 80, 201, 50));
        ex.pair.setTexts("key", "42");
        assertTrue(ink(20, 80, 201, 50) > 0);
    }

    @Test
    void mathLabelShowsFormulaFromText() {
        ex.formula.setText("x+1");
        Formula f = ex.formula.getText();
        // "x+1" parses into three nodes, with the character '+' in the middle.
        assertEquals(3, f.size());
        assertEquals('+', ((CharacterNode) f.nodeAt(1)).getChar());
        assertTrue(ex.formula.getMathEditor().getWidth() > 0);
        assertTrue(ink(20, 150, 220, 50) > 0);
    }

    static void key(int code, boolean action) {
        KeyPress k = new KeyPress();
        k.keyCode = code;
        // Action keys such as arrows, Home and End carry no character and the KEY_ACTION event id;
        // other keys carry their code as the character with KEY_PRESS.
        k.keyChar = action ? 0 : code;
        k.awtEvent = action ? java.awt.Event.KEY_ACTION : java.awt.Event.KEY_PRESS;
        ex.field.processKeyEvent(k);
    }

    @Test
    void formulaFieldEditsWithKeys() {
        Formula f = ex.field.getEditor().getFormula();
        for (char c : "ab".toCharArray()) key(c, false);
        key(java.awt.Event.HOME, true);
        ink(20, 260, 300, 80);                    // painting leaves the caret in place
        key(127, false);                          // Delete: "b"
        key(java.awt.Event.END, true);
        key(8, false);                            // Backspace: ""
        assertEquals(0, f.size());
        key('/', false);                          // a fraction, the caret in its numerator (over the bar)
        matti.geom.Point num = ex.field.getEditor().getCaretLocation();
        key(java.awt.Event.RIGHT, true);          // Right: into the denominator, under the bar
        matti.geom.Point den = ex.field.getEditor().getCaretLocation();
        matti.geom.Rect whole = f.getBounds();
        assertTrue(num.y < den.y && den.x == num.x && den.x < whole.x + whole.width);
        key(java.awt.Event.HOME, true);
        // The press aims at the middle of the formula's width, 3 px above its bottom, where the
        // denominator is drawn.
        ex.field.mousePressed(new IntPoint(10 + whole.x + whole.width / 2, 45 + whole.y + whole.height - 3));
        assertEquals(2, f.getPosition());         // a press on the denominator puts the caret there
        key(java.awt.Event.END, true);
        // With the caret at the end, one Backspace removes the whole empty fraction, leaving size
        // 0.
        key(8, false);
        assertEquals(0, f.size());
        String keys = "/^_#~(|";
        for (int i = 0; i < keys.length(); i++) {
            key(keys.charAt(i), false);
            // End after each key leaves the new structure, so the next one opens at the top level
            // rather than nested.
            key(java.awt.Event.END, true);
        }
        int[] kinds = new int[8];
        // Closing nodes are skipped so that each structure counts once by its opening node.
        for (int i = 0; i < f.size(); i++)
            if (f.nodeAt(i) instanceof StructureNode s && !(f.nodeAt(i) instanceof matti.formula.nodes.ClosingNode))
                kinds[s.getKind()]++;
        // The seven keys must open one structure of each of seven different kinds, and none of
        // kind 7.
        assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1, 1, 0}, kinds);
        key(java.awt.Event.LEFT, true);
        key(8, false);                            // Backspace removes the absolute value
        // The remaining structures still paint, so the region holds ink after the deletion.
        assertTrue(ink(20, 260, 300, 80) > 0);
    }
}
