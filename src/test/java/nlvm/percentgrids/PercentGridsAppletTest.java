/*
 * Tests the percent grids applet in its show mode, its name mode and through its grid-count
 * spinner. The shade helper turns a percent into a click on the first grid's 10 × 10 squares,
 * filling whole columns from the left and then squares upward. Each test reads the panel's target,
 * its labels and its grid totals through AppletRig and compares them with what was shaded or
 * typed. The last test builds a panel that has not been set up and checks that it keeps the target
 * it is given.
 */
package nlvm.percentgrids;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Percent Grids (set 85): a percent shaded by clicking, named by typing, the grid count spun. */
@Timeout(120)
class PercentGridsAppletTest {

    static String text(Object panel, String label) throws Exception {
        // Reads the label's text through its getter, not a raw field.
        return AppletRig.<matti.gui.TextLabel>get(panel, label).getText();
    }

    /** Clicks the first grid where its shading reaches the percent (whole columns, then squares up). */
    static void shade(PercentGridsApplet a, int percent) throws Exception {
        PercentGridsPanel panel = AppletRig.get(a, "problemPanel");
        PercentGrid grid = AppletRig.get(panel, "grid");
        PercentCell cell = AppletRig.<PercentCell[]>get(grid, "cells")[0];
        // Column index and squares within that column; for example 45 gives column 4 (the fifth
        // column) and 5 squares.
        int i = percent / 10, j = percent % 10;
        // A multiple of ten fills its last column completely: 40 gives column 3 with 10 squares,
        // not column 4 with 0.
        if (j == 0) {
            i--;
            j = 10;
        }
        // Each column and row is 1/10 of the cell, so (2i+1)/20 is the middle of column i. Rows
        // are counted up from the bottom: 40 gives y = top + h/20, the middle of the top row.
        Point p = AppletRig.inApplet(grid, cell.left + 1 + (2 * i + 1) * cell.width / 20,
                cell.top + (20 - 2 * j + 1) * cell.height / 20);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void showModeJudgesTheShadedPercentAgainstTheTarget() throws Exception {
        PercentGridsApplet a = AppletRig.open(85);
        PercentGridsPanel panel = AppletRig.get(a, "problemPanel");
        int target = AppletRig.get(panel, "targetValue");
        assertEquals("Show:  " + target + "%", text(panel, "titleLabel"));
        // Shades a percent that differs from the target: 40 when the target is 50, and 50
        // otherwise.
        shade(a, target == 50 ? 40 : 50);
        // The label is trimmed before comparing, so padding around the number does not matter.
        assertEquals((target == 50 ? 40 : 50) + " %", text(panel, "countLabel").trim());
        assertEquals("", text(panel, "messageLabel"));
        shade(a, target);
        assertEquals(target, panel.getGrid().getTotal());
        assertEquals("Correct!", text(panel, "messageLabel"));
    }

    @Test
    void nameModeChecksTheTypedPercent() throws Exception {
        PercentGridsApplet a = AppletRig.open(85);
        // The third mode button switches to name mode, where the grid already shows the target and
        // the user types its percent.
        click(a, AppletRig.<Canvas2[]>get(a, "modeButtons")[2]);
        PercentGridsPanel panel = AppletRig.get(a, "problemPanel");
        int target = AppletRig.get(panel, "targetValue");
        assertEquals(target, panel.getGrid().getTotal());
        // The wrong answer (target + 1) is tried before the right one, each typed into a field
        // cleared first.
        for (String answer : new String[] {String.valueOf(target + 1), String.valueOf(target)}) {
            Canvas2 field = AppletRig.get(a, "answerField");
            AppletRig.run(() -> ((matti.text.KeyEvent) field).setText(""));
            AppletRig.type(a, field, answer);
            click(a, AppletRig.get(a, "checkButton"));
            assertEquals(answer.equals(String.valueOf(target)) ? "Correct!" : "Sorry. Try again.", text(panel, "messageLabel"));
        }
    }

    @Test
    void theSpinnerSetsHowManyGridsThereAre() throws Exception {
        PercentGridsApplet a = AppletRig.open(85);
        PercentGridsPanel panel = AppletRig.get(a, "problemPanel");
        Canvas2 spinner = AppletRig.get(panel, "gridSpinner");
        // A click 4 px below the spinner's top, at its middle, hits the up arrow.
        Point p = AppletRig.inApplet(spinner, spinner.getWidth() / 2, 4);
        AppletRig.click(a, p.x, p.y);
        assertEquals(2, panel.getGrid().getCellCount());
        assertEquals("2 grids", text(panel, "gridCountLabel"));
        // The count is wider than its 30 px label: it runs on to the right, clear of the spinner.
        matti.gui.TextLabel label = AppletRig.get(panel, "gridCountLabel");
        int w = label.getPreferredWidth();
        // Ink counted from just past the label's own width out to its preferred width, less a 6 px
        // margin, must be nonzero: the text really is drawn past the label.
        assertTrue(AppletRig.ink(a, label, label.getWidth() + 1, 0, w - label.getWidth() - 6, label.getHeight()) > 0);
        // No ink in the gap between the spinner's right edge and the label, so the text does not
        // run over the spinner.
        assertEquals(0, AppletRig.ink(a, spinner, spinner.getWidth() + 1, 0, label.x - spinner.x - spinner.getWidth() - 1,
                spinner.getHeight()));
    }

    @Test
    void aClickOnTheSpinnerKeepsTheShadedPercent() throws Exception {
        PercentGridsApplet a = AppletRig.open(85);
        PercentGridsPanel panel = AppletRig.get(a, "problemPanel");
        shade(a, 40);
        Canvas2 spinner = AppletRig.get(panel, "gridSpinner");
        // The greyed down arrow (one grid is the least), then the up arrow.
        for (int y : new int[] {spinner.getHeight() - 4, 4}) {
            Point p = AppletRig.inApplet(spinner, spinner.getWidth() / 2, y);
            AppletRig.click(a, p.x, p.y);
            // The shaded total stays 40 whether the click changes the grid count or not.
            assertEquals(40, panel.getGrid().getTotal());
            assertEquals("40 %", text(panel, "countLabel").trim());
        }
    }

    @Test
    void aPanelNotYetSetUpOnlyStoresTheTarget() throws Exception {
        PercentGridsApplet a = AppletRig.open(85);
        // A one-element array lets the lambda hand the new panel back out, since a lambda can only
        // capture effectively final locals.
        PercentGridsPanel[] panel = new PercentGridsPanel[1];
        AppletRig.run(() -> {
            panel[0] = new PercentGridsPanel(a);
            // showTarget is called before the panel has been laid out or given a problem.
            panel[0].showTarget(50);
        });
        assertEquals(50, AppletRig.<Integer>get(panel[0], "targetValue"));
    }
}
