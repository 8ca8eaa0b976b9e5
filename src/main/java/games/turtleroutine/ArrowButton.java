/*
 * Draws one of three icons over the standard button face, chosen by the mode fixed at
 * construction. The base Button paints itself first and the icon is then overlaid at fixed pixel
 * coordinates. Every icon shifts two pixels right and down while the button is pressed, so it
 * appears to sink with the face.
 */
package games.turtleroutine;

import matti.geom.ScreenPoint;
import matti.geom.ScreenRect;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Picture;
import matti.gui.controls.Button;

class ArrowButton extends Button
{
    // 0 arrow, 1 pause, 2 square
    private int mode;

    protected Picture icon = null;

    protected ScreenPoint origin;
    private String label = null;

    /**
     * The icon is painted after super.draw so it sits on top of the face; a mode other than 0, 1
     * or 2 leaves the plain face.
     */
    protected void draw( Graphics2 g )
    {
        super.draw( g );

        switch ( mode )
        {
            case 0:
                drawArrowIcon( g );
                break;

            case 1:
                drawPauseIcon( g );
                break;

            case 2:
                drawSquareIcon( g );
                break;
        }
    }

    private final void drawPauseIcon( Graphics2 g )
    {
        g.setColor( Color2.black );

        // Two 8×20 bars, at x 17 and 29 with a 4-pixel gap between them; when pressed they move to
        // x 19 and 31.
        int offset = isPressed() ? 2 : 0;
        g.fillRect( new ScreenRect( 17 + offset, 10 + offset, 8, 20 ) );
        g.fillRect( new ScreenRect( 29 + offset, 10 + offset, 8, 20 ) );
        g.draw3DRect( new ScreenRect( 17 + offset, 10 + offset, 8, 20 ), true );
        g.draw3DRect( new ScreenRect( 29 + offset, 10 + offset, 8, 20 ), true );

    }

    private final void drawArrowIcon( Graphics2 g )
    {
        if ( !isActive() )
            g.setColor( Color2.gray );
        else
            g.setColor( Color2.black );

        int offset = isPressed() ? 2 : 0;
        // The triangle points right, with vertices (35,8), (75,23) and (35,38), so its tip is at
        // mid-height y 23.
        g.fillPolygon( new int []{35 + offset, 75 + offset, 35 + offset},
            new int []{8 + offset, 23 + offset, 38 + offset}, 3 );
    }

    private final void drawSquareIcon( Graphics2 g )
    {
        // An inactive square is dark gray, while an inactive arrow is plain gray.
        if ( isActive() )
            g.setColor( Color2.black );
        else
            g.setColor( Color2.darkGray );

        int offset = isPressed() ? 2 : 0;
        g.fillRect( new ScreenRect( 15 + offset, 10 + offset, 20, 20 ) );
        g.draw3DRect( new ScreenRect( 15 + offset, 10 + offset, 20, 20 ), true );
    }

    ArrowButton( MApplet applet, int mode )
    {
        super( applet );
        this.mode = mode;
    }
}
