package matti.gui.control;

/**
 * A palette (matti.gui.controls.ColorPalette) under another name: it starts with its first colour
 * chosen and tells its listeners of each colour chosen.
 */
public class ColorPicker extends matti.gui.controls.ColorPalette {
    protected java.util.Vector pickerListeners = new java.util.Vector();

    /** The width of the frame round the chosen cell (setOutline), 0 for none. */
    protected int outlineWidth;

    public ColorPicker(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet, color2);
        selected = color2.length > 0 ? 0 : -1;
    }

    public void addColorListener(matti.gui.control.ColorListener colorListener) {
        if (!pickerListeners.contains(colorListener)) {
            pickerListeners.addElement(colorListener);
        }
    }

    public matti.gui.Color2 selectedColor() {
        return getSelectedColor();
    }

    public void setGap(int n, int n1) {
        setGaps(n, n1);
    }

    /** With flag, the chosen cell gets a frame n pixels wide. */
    public void setOutline(boolean flag, int n) {
        outlineWidth = flag ? n : 0;
        repaint();
    }

    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        if (selected >= 0 && outlineWidth > 0) {
            java.awt.Rectangle r = cellBounds(selected);
            g.setColor((java.awt.Color) matti.gui.Color.BORDER);
            for (int i = 0; i < outlineWidth; i++)
                g.drawRect(r.x - i, r.y - i, r.width - 1 + 2 * i, r.height - 1 + 2 * i);
        }
    }

    public void mousePressed(matti.geom.Point point) {
        int was = selected;
        super.mousePressed(point);
        if (selected != was) {
            for (int i = 0; i < pickerListeners.size(); i++) {
                ((matti.gui.control.ColorListener) pickerListeners.elementAt(i)).setShapeColor(colors[selected]);
            }
        }
    }
}
