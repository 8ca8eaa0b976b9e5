/*
 * Box of up to capacity value labels, filled in order by fillSlot, from which values are drawn at
 * random. pickRandom hides a random filled label and moves a copy of it, focusSlot, along a
 * segment one step per tick; when progress reaches the segment's length the copy is hidden and its
 * value goes to onTrialDone. An optional histogram tracks the share of each value among filled
 * labels. The methods near the end forward the applet's box names to these.
 */
package nlvm.boxmodel;

import matti.geom.Point;
import matti.geom.Position;
import matti.geom.Segment;
import matti.geom.Shape;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.widget.Label2;
import matti.gui.widget.Widget;
import matti.util.RandomUtil;
import matti.util.TickListener;
import matti.util.Ticker;

public class TrialScene extends Canvas2 implements TickListener {
    /**
     * Entries 0 to filledCount - 1 hold values in fill order; the rest are hidden.
     */
    private ValueButton[] slots;
    private boolean delayPending = false;
    private int tickDelay = 40;
    private int filledCount = 0;
    private int capacity = 36;
    /**
     * When non-null, updateHistogram indexes it by each slot's parsed text, so slot values must
     * lie in 0 to slotCount - 1.
     */
    double[] histogram = null;
    BoxApplet app;

    public void fillSlot(String value) {
        // Once capacity labels are filled, further values are dropped but the scene still redraws.
        if (filledCount < capacity) {
            slots[filledCount].setText(value);
            ((Label2) slots[filledCount]).setFillColor(app.colorFor(value));
            ((Widget) slots[filledCount++]).setVisible(true);
            updateHistogram();
        }
        redraw();
    }

    public boolean isFull() {
        return filledCount == capacity;
    }

    /**
     * Counts each filled slot's parsed value, then divides by filledCount; fills 3, 3, 5 give 2/3
     * at index 3 and 1/3 at index 5. It runs only after a fill, so filledCount is at least 1.
     */
    private final void updateHistogram() {
        if (histogram != null) {
            for (int i = 0; i < app.slotCount; i++) {
                histogram[i] = 0;
            }
            for (int i = 0; i < filledCount; i++) {
                int idx = Integer.parseInt(((Label2) slots[i]).getText());
                ++histogram[idx];
            }
            for (int i = 0; i < app.slotCount; i++) {
                histogram[i] = histogram[i] / filledCount;
            }
        }
    }

    /**
     * Slot texts are left in place; fillSlot overwrites them as it refills from index 0.
     */
    public void reset() {
        if (histogram != null) {
            for (int i = 0; i < app.slotCount; i++) {
                histogram[i] = 0;
            }
        }
        filledCount = 0;
        for (int l = 0; l < capacity; l++) {
            ((Widget) slots[l]).setVisible(false);
        }
        ((Widget) focusSlot).setVisible(false);
        redraw();
    }

    public void pickRandom() {
        // Shows the previous pick again, if its slot is still filled, before hiding the new one;
        // selectedIndex starts at 0.
        if (selectedIndex < filledCount)
            showSelected();
        // With no filled slot there is nothing to draw, and the randomInt call below would get an
        // upper bound of -1.
        if (filledCount == 0)
            return;
        selectedIndex = RandomUtil.randomInt(0, filledCount - 1);
        ((Widget) slots[selectedIndex]).setVisible(false);
        // focusSlot takes over the hidden label's place, text and color, so the value appears to
        // leave the box.
        focusSlot.copyPosition(slots[selectedIndex]);
        focusSlot.setText(((Label2) slots[selectedIndex]).getText());
        focusSlot.setFillColor(app.colorFor(slots[selectedIndex].value));
        ((Widget) focusSlot).setVisible(true);
        // progress is a distance along this segment, from the drawn label's spot to the end fixed
        // in setupComponent.
        animator.setStart(new Point(((Canvas2) focusSlot).x, ((Canvas2) focusSlot).y));
        progress = 0;
        redraw();
        getTimer().schedule(this, tickDelay);
    }

    public int getFilledCount() {
        return filledCount;
    }

    /**
     * Draws count times with replacement from filled slots, without animation or changing
     * selectedIndex.
     */
    public int sumRandomPicks(int count) {
        int total = 0;
        for (int i = 0; i < count; i++) {
            int index = RandomUtil.randomInt(0, filledCount - 1);
            total += Integer.parseInt(slots[index].value);
        }
        return total;
    }

    public String getValueAt(int index) {
        return slots[index].value;
    }

    public int pickRandomValue() {
        // selectedIndex is updated, so a later showSelected or pickRandom works on this slot,
        // though nothing is hidden here.
        selectedIndex = RandomUtil.randomInt(0, filledCount - 1);
        return Integer.parseInt(slots[selectedIndex].value);
    }

    public void setCapacity(int count) {
        if (count > 0)
            capacity = count;
    }

    public void showSelected() {
        ((Widget) slots[selectedIndex]).setVisible(true);
    }

    public void setDelay(int ms) {
        // The new delay is taken up by the next tick, which reschedules itself.
        delayPending = true;
        tickDelay = ms;
    }

    // [ Animation ]
    private Label2 focusSlot;

    /** Implement: {@link TickListener} */
    public void tick(Ticker callback) {
        // Each tick moves a tenth of the length, so after about ten moves the next tick ends the
        // trial.
        if (progress >= animator.length()) {
            ((Widget) focusSlot).setVisible(false);
            redraw();
            app.onTrialDone(slots[selectedIndex].value);
            callback.stop();
            return;
        }
        progress += 0.10 * animator.length();
        focusSlot.setPosition(new Position(animator.pointAt(progress)));
        redraw();
        // Rescheduling with the changed delay and stopping this ticker swaps in the new tick rate
        // mid-animation.
        if (delayPending) {
            getTimer().schedule(this, tickDelay);
            delayPending = false;
            callback.stop();
        }
    }

    private Segment animator;
    private double progress;
    private int selectedIndex;

    protected void setupComponent() {
        // Labels are 20 by 20 with 2-pixel gaps from (5, 4); after every ninth, x returns to 5 and
        // y drops by 22, so the default 36 form four rows.
        int w = 20, h = 20, rel = 2;
        int x = 5, y = rel * 2;
        for (int i = 0; i < capacity; i++) {
            slots[i] = new ValueButton("", x, y, w, h);
            ((Widget) slots[i]).setVisible(false);
            ((Label2) slots[i]).useCompactStyle();
            ((Label2) slots[i]).setTextFont(new Font2("sans serif", 0, 14));
            ((Label2) slots[i]).setInteractive(false);

            if ((i + 1) % 9 == 0) {
                y += rel + h;
                x = 5;
            } else {
                x += rel + w;
            }
            addChild(slots[i]);
        }
        focusSlot = new Label2("");
        focusSlot.useFocusStyle();
        ((Widget) focusSlot).setVisible(false);
        focusSlot.setInteractive(false);
        focusSlot.setTextFont(new Font2("sans serif", 0, 14));
        addChild(focusSlot);
        // The end point sits at the canvas's right edge, at mid-height less half a label; the
        // start is replaced on each pickRandom.
        animator = new Segment(new Point(), new Point(getCanvasWidth(), getCanvasHeight() / 2 - h / 2));
        redraw();
    }

    // The applet's names for the box: values in it, emptying it, and drawing from it.

    public int getValueCount() {
        return getFilledCount();
    }

    public void clearValues() {
        reset();
    }

    public int drawValue() {
        return pickRandomValue();
    }

    public void startDrawing() {
        pickRandom();
    }

    public void stopDrawing() {
        showSelected();
    }

    public TrialScene(BoxApplet app) {
        super(app);
        setBuffered(false);
        this.app = app;
        setBackgroundColor(Color2.BACKDROP);
        setFont(new Font2("TimesRoman", 0, 18));
        slots = new ValueButton[capacity];
        filledCount = 0;
    }
}
