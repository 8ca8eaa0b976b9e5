package matti.g;

/** A line of status text (see matti.text.TextBox), its colours set under the British names. */
public class StatusLabel extends matti.text.TextBox {
    public StatusLabel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public StatusLabel(matti.board.Board board) {
        super(board);
    }

    public void setBackgroundColour(Object object) {
        if (object instanceof java.awt.Color) {
            setBackgroundColor(matti.gui.PaletteColor.of((java.awt.Color) object));
        }
    }

    public void setTextColour(matti.gui.Color2 color2) {
        setTextColor(color2);
    }
}
