package matti.event;

import matti.geom.ScreenPoint;
import matti.gui.Canvas2;

/**
 * An answer entry kept by a canvas: its text, where it sits in screen pixels, whether it is
 * shown, and the listeners told of it. The canvas draws and places it.
 */
public class KeyEvent {
    protected boolean shown;

    protected String text = "";

    protected ScreenPoint screenLocation;

    protected int maxLength;

    protected final Canvas2 owner;

    protected int boxWidth, boxHeight;

    protected boolean numeric;

    protected boolean editable;

    protected java.util.Vector listeners = new java.util.Vector();

    public KeyEvent(Canvas2 canvas2) {
        this.owner = canvas2;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public matti.geom.IntBox getScreenBounds() {
        int x = screenLocation == null ? 0 : screenLocation.x;
        int y = screenLocation == null ? 0 : screenLocation.y;
        return new matti.geom.IntBox(x, y, boxWidth, boxHeight);
    }

    /** The text as a whole number, or null when it is none. */
    public Integer getInteger() {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public boolean isShown() {
        return shown;
    }

    public void setScreenLocation(ScreenPoint screenLocation) {
        this.screenLocation = screenLocation;
    }

    /** The owner takes the keyboard focus for the entry. */
    public void requestInputFocus() {
        if (owner != null && owner.getApplet() != null) {
            owner.getApplet().setFocus(owner);
        }
    }

    public void setScreenBounds(int x, int y, int width, int height) {
        screenLocation = new ScreenPoint(x, y);
        boxWidth = width;
        boxHeight = height;
    }

    public void addListener(Canvas2 canvas2) {
        if (!listeners.contains(canvas2)) {
            listeners.addElement(canvas2);
        }
    }

    public void setNumericMode() {
        numeric = true;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Ready for typing: editable and empty. */
    public void initialize() {
        editable = true;
        text = "";
    }
}
