/*
 * Holds one flag, highlighted, which setHighlighted overwrites on each call.
 */
package matti;

public class Overlay {
    protected boolean highlighted;

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
