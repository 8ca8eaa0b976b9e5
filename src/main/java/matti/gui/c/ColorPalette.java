/*
 * A colour palette that can be pointed at a board, and whose choice can also be set from code
 * without notifying anyone. A board that implements ColorListener is registered to hear chosen
 * colours.
 */
package matti.gui.c;

public class ColorPalette extends matti.gui.controls.ColorPalette {
    protected matti.board.Board target;
    protected boolean vertical;

    public ColorPalette(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet, color2);
    }

    /** Marks the colour as chosen (none when it is not in the palette), without telling anyone. */
    public void select(matti.gui.Color2 color2) {
        // Reset first, so a null or unmatched colour leaves nothing chosen. The selected < 0 test
        // keeps the first of several matching cells.
        selected = -1;
        for (int i = 0; color2 != null && i < colors.length; i++)
            if (colors[i] != null && colors[i].sameAs(color2) && selected < 0)
                selected = i;
        repaint();
    }

    public void setTarget(matti.board.Board board) {
        // Earlier targets are not removed as colour listeners here.
        this.target = board;
        if (board instanceof matti.gui.controls.ColorListener)
            addColorListener((matti.gui.controls.ColorListener) board);
    }

    public void setVertical(boolean flag) {
        this.vertical = flag;
    }
}
