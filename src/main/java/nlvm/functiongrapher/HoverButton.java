package nlvm.functiongrapher;

import matti.gui.Scene;
import matti.gui.c.ButtonBase;

/**
 * The text button drawn in a corner of the graph, such as the Trace button.
 */
public class HoverButton extends ButtonBase
{
    public HoverButton(Scene scene, String label)
    {
        super(scene, label);
    }
}
