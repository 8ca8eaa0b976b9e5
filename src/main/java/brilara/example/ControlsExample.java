package brilara.example;

import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.gui.Graphics;
import matti.gui.MApplet;
import matti.gui.a.Focusable;
import matti.gui.a.KeyPress;
import matti.formula.editor.DrawContext;

import brilara.gui.KeyValueLabel;
import brilara.gui.MathLabel;
import brilara.gui.slider.VerticalSlider;
import brilara.slider.Slider;
import brilara.slider.SliderListener;
import brilara.text.tools.VisualEditor;

/**
 * brilara's controls in one applet: an arrow slider and a vertical slider whose values a key/value
 * label shows, a formula label, and a formula field edited with the keys VisualEditor handles
 * (arrows, Home/End, Delete, Backspace; / fraction, ^ power, _ index, # square root, ~ root,
 * ( parentheses, | absolute value; other characters are typed in).
 */
public class ControlsExample extends MApplet implements SliderListener {

    public Slider arrow;
    public VerticalSlider thumb;
    public KeyValueLabel pair;
    public MathLabel formula;
    public FormulaField field;
    /** The last listener call of the arrow slider: "press", "drag" or "release". */
    public String lastCall = "";

    protected void initialize() {
        arrow = new Slider(this, false);
        arrow.setBounds(20, 20, 201, 40);
        arrow.setBackgroundColor(getBackgroundColor());
        arrow.addListener(this);

        matti.gui.g panel = new matti.gui.g(this);
        panel.setBounds(260, 20, 40, 220);
        panel.setBackgroundColor(getBackgroundColor());
        thumb = new VerticalSlider(panel);
        thumb.setBounds(0, 0, 40, 220);
        thumb.bottomValue = 0;
        thumb.topValue = 100;
        thumb.setValue(50.0);

        matti.gui.Component box = new matti.gui.Component(this);
        box.setBounds(20, 80, 201, 50);
        pair = new KeyValueLabel(box, "steps", "10");
        pair.setBounds(0, 0, 201, 50);
        pair.setBackgroundColor(getBackgroundColor());

        formula = new MathLabel(this);
        formula.setBounds(20, 150, 220, 50);
        formula.setText("a+b=c");

        field = new FormulaField(this);
        field.setBounds(20, 260, 300, 80);
    }

    public void onPress(Slider s)   { lastCall = "press"; }
    public void onDrag(Slider s)    { lastCall = "drag"; }
    public void onRelease(Slider s) { lastCall = "release"; pair.setTexts("steps", "" + s.getStep()); }

    /** A formula field: a MathLabel whose editor is a VisualEditor taking the keys and the pointer. */
    public static class FormulaField extends MathLabel implements Focusable {
        static final int OX = 10, OY = 45;

        public FormulaField(MApplet context) {
            super(context);
            editor = new VisualEditor();
            setAlign(ALIGN_NONE);
            setInitialPoint(new Point(OX, OY));
        }

        public VisualEditor getEditor() { return (VisualEditor) editor; }

        protected void draw(Graphics ctx) {
            DrawContext dc = new DrawContext(ctx, new Point(OX, OY));
            dc.setColor(getForeground());
            editor.drawText(dc, true);
        }

        public void mousePressed(IntPoint p) {
            getEditor().setCaret(new Point(p.x - OX + 2, p.y - OY + 15));
            getApplet().setFocus(this);
            repaint();
        }

        /** Hands one key to the editor: an arrow/Home/End from the applet, or a typed character. */
        public void processKeyEvent(KeyPress k) {
            VisualEditor e = getEditor();
            int code = k.keyCode;
            if (k.awtEvent == Event.KEY_ACTION) {
                if (code == Event.LEFT) e.keyEdit(KeyEvent.VK_LEFT);
                else if (code == Event.RIGHT) e.keyEdit(KeyEvent.VK_RIGHT);
                else if (code == Event.HOME) e.keyEdit(KeyEvent.VK_HOME);
                else if (code == Event.END) e.keyEdit(KeyEvent.VK_END);
            } else if (code == 8) e.keyEdit(KeyEvent.VK_BACK_SPACE);
            else if (code == 127) e.keyEdit(KeyEvent.VK_DELETE);
            else {
                int f = "/^_#~(|".indexOf(code);
                if (f >= 0) e.insertMathFormater(f);
                else if (k.isPrintable()) e.insertChar((char) code);
            }
            format();
            repaint();
        }

        public boolean canGainFocus() { return true; }
        public void gainFocus() { repaint(); }
        public void loseFocus() { repaint(); }
        public void blinkCaret() { }
    }

    public static void main(String[] args) {
        open();
    }

    /** Shows the example in a frame, with both bases in the working directory, and starts it. */
    public static ControlsExample open() {
        Frame frame = new Frame("brilara controls");
        frame.setBackground(Color.lightGray);
        frame.setSize(420, 420);
        ControlsExample applet = new ControlsExample();
        applet.setSize(400, 380);
        frame.add(applet);
        String path = "file:" + System.getProperty("user.dir") + File.separator;
        applet.setCodeBase(path);
        applet.setResourceBase(path);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                applet.destroy();
                frame.dispose();
            }
        });
        frame.setVisible(true);
        applet.init();
        applet.start();
        return applet;
    }
}
