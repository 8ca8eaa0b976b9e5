/*
 * Draws a fixed set of segments as outlines of width 2. VennRegion uses instances of this class as
 * the overlays drawn atop excluded regions.
 */
package games.venndiagram;

import matti.geom.Segment;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class VennShapeView extends Widget
{
    private Color2 color = Color2.red;

    private Segment [] shapes;

    public void draw( Graphics2 g )
    {
        g.setColor( Color2.red );

        // Segments are drawn in array order.
        for ( int i = 0; i < shapes.length; i ++ )
            g.drawShape( shapes[i], 2 );
    }

    public Color2 getColor()
    {
        return color;
    }

    public void setColor( Color2 color )
    {
        this.color = color;
    }

    public VennShapeView( Segment [] shapes )
    {
        this.shapes = shapes;
        setColor(Color2.white );
    }
}
