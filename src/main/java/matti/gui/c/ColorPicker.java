package matti.gui.c;

/**
 * A row of colour cells, one selected at a time; pressing a cell selects it and tells the
 * listeners with the picker, which then hands out the selected colour.
 */
public class ColorPicker extends matti.gui.Widget implements matti.gui.c.Clickable {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected matti.gui.Color2[] colors;
    protected int selected = -1;
    protected int cellWidth = 20;
    protected int cellHeight = 20;
    protected java.awt.Rectangle[] cells;

    public ColorPicker(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet);
        this.colors = color2;
        cells = new java.awt.Rectangle[color2.length];
    }

    public void addListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public matti.gui.Color2 getSelectedColor() {
        return selected < 0 ? null : colors[selected];
    }

    /** The size of one cell; the picker keeps the bounds it was given. */
    public void setSize(int w, int h) {
        cellWidth = w;
        cellHeight = h;
        if (cells.length > 0 && cells[0] != null) {
            layout();
        }
    }

    /** Spreads the cells evenly along the row, the gaps shared out between them. */
    public void layout() {
        int n = colors.length;
        int gap = n > 1 ? Math.max(0, (width - n * cellWidth) / (n - 1)) : 0;
        for (int i = 0; i < n; i++) {
            cells[i] = new java.awt.Rectangle(i * (cellWidth + gap), (height - cellHeight) / 2, cellWidth, cellHeight);
        }
        repaint();
    }

    /** Selects cell n (flag true) or leaves none selected (flag false on the selected one). */
    public void setSelected(boolean flag, int n) {
        if (flag) {
            selected = n;
        } else if (selected == n) {
            selected = -1;
        }
        repaint();
    }

    protected void draw(matti.gui.Graphics2 g) {
        if (cells[0] == null) {
            layout();
        }
        for (int i = 0; i < colors.length; i++) {
            java.awt.Rectangle r = cells[i];
            g.setColor((java.awt.Color) colors[i]);
            g.fillRect(r.x, r.y, r.width, r.height);
            g.setColor(i == selected ? matti.gui.Color.BLACK : matti.gui.Color.GRAY);
            g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
            if (i == selected) {
                g.drawRect(r.x + 1, r.y + 1, r.width - 3, r.height - 3);
            }
        }
    }

    public void mousePressed(matti.geom.Point point) {
        for (int i = 0; i < colors.length; i++) {
            if (cells[i] != null && cells[i].contains(point.x, point.y)) {
                setSelected(true, i);
                for (int j = 0; j < buttonListeners.size(); j++) {
                    ((matti.gui.controls.ButtonListener) buttonListeners.elementAt(j)).buttonPressed(this);
                }
                return;
            }
        }
    }
}
