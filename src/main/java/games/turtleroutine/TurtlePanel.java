/*
 * A scene bound to the applet with its border turned off; it adds no behaviour of its own.
 */
package games.turtleroutine;

import matti.gui.BorderMode;
import matti.gui.Scene;

public class TurtlePanel extends Scene
{
    public TurtlePanel( TurtleRoutineApplet applet )
    {
        super( applet );

        setBorderMode( BorderMode.none );
    }
}
