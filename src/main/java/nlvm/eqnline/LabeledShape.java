/*
 * Extends the board Shape with a drawing color, FOREGROUND by default, and a label string that
 * stays null until it is set.
 */
package nlvm.eqnline;

import matti.board.Board;
import matti.board.Shape;
import matti.gui.Color2;

abstract public class LabeledShape extends Shape {
    private Color2 color= Color2.FOREGROUND;
    protected String label= null;

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 color) {
        this.color= color;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label= label;
    }

    public LabeledShape(Board board) {
        super(board);
    }
}
