/*
 * Tool button that drags a new figure onto a GeoboardPanel. A press arms it and calls
 * board.selectTool. While it is armed, moves and drags draw a ghost rectangle under the pointer,
 * and drags are also forwarded to board.mouseMoved. Releasing outside the button disarms it and
 * forwards the point as board.mousePressed, which drops the figure. The board then calls showHint
 * to bring the idle icon back.
 */
package nlvm.geoboard;

import matti.geom.IntPoint;
import matti.geom.Rect;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class ShapeButton extends Canvas2 {

    private GeoboardApplet applet;
    private GeoboardPanel  board;           // Traces figures into this board

    private boolean        armed = false;   // Mouse is pressed on this button
    private boolean        showHint = true; // Show the hint
    private boolean        pressed = false; // Mouse button is held down

    private IntPoint       cursorPoint; // Where is the mouse cursor?

    /**
     * offsetX and offsetY, less the button's own x and y, shift button-local points into board
     * coordinates before they are forwarded.
     */
    private int            offsetX   = 88,
                           offsetY   = 9,
                           buttonWidth = 30,
                           buttonHeight = 45,
                           iconX     = 28,
                           iconY     = 13;
    private Color2         buttonColor = Color2.BLUE;
    private Color2         hintColor   = new Color2(158, 158, 158);

    public void showHint() {
        showHint = true;
        redraw();
    }

    protected void draw(Graphics2 g) {
        g.setColor(buttonColor);
        g.fill(new Rect(18, 7, buttonWidth, buttonHeight));
        g.fill(new Rect(23, 10, buttonWidth, buttonHeight));

        // The ghost's left edge is 12 pixels left of the cursor, matching the ghost the board
        // draws.
        if (armed)
            g.fill(new Rect(cursorPoint.x - 12, cursorPoint.y, buttonWidth, buttonHeight));
        else
            if (showHint)
                g.fill(new Rect(iconX, iconY, buttonWidth, buttonHeight));
    }

    public void mouseDragged(IntPoint where) {
        if (armed) {
            cursorPoint = where;
            redraw();
            board.mouseMoved(where.minus(offsetX - x, offsetY - y));
        }
    }

    public void mouseEntered(IntPoint where) {
        setHandCursor();
    }

    public void mouseExited(IntPoint where) {
        // While the mouse button is held the drag may leave the button, so armed survives the
        // exit.
        if (!pressed)
            armed = false;
        redraw();
        setDefaultCursor();
    }

    public void mouseMoved(IntPoint where) {
        if (armed) {
            cursorPoint = where;
            redraw();
        }
    }

    public void mousePressed(IntPoint where) {
        pressed = true;
        // Only the first press arms the button; pressing again while armed does not call
        // selectTool again.
        if (!armed) {
            armed = true;
            showHint = false;
            cursorPoint = where;
            board.selectTool(this);
            redraw();
        }

        if (applet.boardType == GeoboardPanel.GRID_AXES)
            applet.updateMeasures();
    }

    public void mouseReleased(IntPoint where) {
        pressed = false;
        // The local point offset by x and y is tested, so releasing over the button keeps it
        // armed.
        if (armed && !containsPoint(where.plus(x, y))) {
            armed = false;
            board.mousePressed(where.minus(offsetX - x, offsetY - y));
            redraw();
            fireChanged();
        }
    }

    public Color2 getButtonColor() {
        return buttonColor;
    }

// -----------------------------------------------------
//   Constructors
// -----------------------------------------------------

    public ShapeButton(GeoboardApplet app,
                       GeoboardPanel _b,
                       Color2 c)
    {
        super(app);

        setBorder(Border.NONE);
        setBackgroundColor(hintColor);

        if (c != null)
            buttonColor = c;

        board = _b;
        applet = app;
    }
}
