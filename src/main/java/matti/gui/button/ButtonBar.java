package matti.gui.button;

public class ButtonBar extends matti.gui.Widget {
    protected java.util.Vector buttons = new java.util.Vector();
    protected int cellGapX;
    protected int cellGapY;
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected matti.gui.button.ImageButton defaultButton;
    protected boolean exclusive;
    protected matti.gui.button.ImageButton selectedButton;
    protected java.util.Vector sliderListeners = new java.util.Vector();

    public ButtonBar(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void addBarListener(matti.gui.button.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public void addBarListener(matti.gui.slider.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    protected int cellWidth;
    protected int cellHeight;

    /** Puts the button in the next cell of the row. */
    public void addButton(matti.gui.button.ImageButton imageButton) {
        if (!buttons.contains(imageButton)) {
            int i = buttons.size();
            buttons.addElement(imageButton);
            add(imageButton);
            imageButton.setBounds(i * (cellWidth + cellGapX), 0, cellWidth, cellHeight);
        }
    }

    /** The size of the cell each button fills. */
    public void setCellSize(int n, int n1) {
        this.cellWidth = n;
        this.cellHeight = n1;
    }

    /** Chooses the button: it is shown down (its down picture) until another is chosen. */
    public void select(matti.gui.button.ImageButton imageButton) {
        this.selectedButton = imageButton;
        repaint();
    }

    /** A button of the bar was clicked: an exclusive bar selects it; the bar's listeners hear it. */
    public void buttonReleased(matti.gui.button.ImageButton imageButton) {
        if (exclusive) {
            select(imageButton);
        }
        java.util.Vector all = new java.util.Vector(colorListeners);
        all.addAll(sliderListeners);
        for (int i = 0; i < all.size(); i++) {
            if (all.elementAt(i) instanceof ButtonListener) {
                ((ButtonListener) all.elementAt(i)).buttonReleased(imageButton);
            }
        }
    }

    public void setCellGap(int n, int n1) {
        this.cellGapX = n;
        this.cellGapY = n1;
    }

    public void setDefaultButton(matti.gui.button.ImageButton imageButton) {
        this.defaultButton = imageButton;
    }

    public void setExclusive() {
        this.exclusive = true;
    }
}
