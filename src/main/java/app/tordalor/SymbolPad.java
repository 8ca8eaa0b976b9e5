/*
 * Builds a row of six buttons centred along the bottom edge of the component. Releasing a button
 * passes that button's current label text to every registered listener, in the order they were
 * added. setLabels writes into the buttons array that setupComponent creates, so setupComponent
 * has to run first.
 */
package app.tordalor;

import java.util.Enumeration;

import matti.util.ObjectList;
import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

public class SymbolPad extends Canvas2 implements ButtonListener {
    private Button[] buttons;
    private ObjectList listeners;
    public SymbolPad(MApplet app) {
        super(app);
        listeners = new ObjectList();
    }
    public SymbolPad(Canvas2 parent) {
        super(parent);
        listeners = new ObjectList();
    }
    public void addListener(SymbolListener l) {
        listeners.add(l);
    }
    public void buttonPressed(Clickable p) {
    }
    /**
     * The label is read at release time, so listeners receive any text set later by setLabels;
     * pressing alone sends nothing.
     */
    public void buttonReleased(Clickable p) {
        // Get the text of the pressed button
        String s = ((Button)p).getLabel();
        Enumeration it = listeners.elements();
        while (it.hasMoreElements()) {
            SymbolListener l = (SymbolListener)it.nextElement();
            l.onSymbolPicked(s);
        }
    }
    public void setupComponent() {
        int width = 25;
        int height = 20; // Height of buttons
        // Align buttons to bottom
        int y = getHeight() - height;
        Font2 labelFont = new Font2("SansSerif", 0, 12);
        String[] labels = {"a", "b", "c", "\u03B1", "\u03B2", "\u03C6"};
        int spacing = 0; // Space between buttons
        int fileCount = labels.length;
        // Calculate total width of buttons
        int totalWidth = fileCount * width + (fileCount - 1) * spacing;
        // Center buttons horizontally
        int startX = (getWidth() - totalWidth) / 2;
        // For example, a component 200 wide gives totalWidth = 6*25 + 5*0 = 150 and startX = (200
        // - 150)/2 = 25.
        int x = startX;
        buttons = new Button[labels.length];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new Button(this, labels[i]);
            buttons[i].setFont(labelFont); // Set label text size
            buttons[i].setBounds(x, y, width, height);
            buttons[i].addButtonListener(this);
            x += width + spacing;
        }
    }
    /**
     * Buttons 0–2 take lower[0..2] and buttons 3–5 take upper[0..2], so each array needs at least
     * three entries.
     */
    public void setLabels(String[] lower, String[] upper) {
        int typeCount = 3;
        for (int i = 0; i < typeCount; i++) {
            buttons[i].setLabel(lower[i]);
            buttons[i + typeCount].setLabel(upper[i]);
        }
    }
}
