package games.venndiagram;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;

/**
 * A circle of the diagram, holding four primary and four secondary regions.
 */
public class VennRegionGroup extends Circle
{
    private VennRegion [] primaryRegions;
    private VennRegion [] secondaryRegions;

    public void hidePrimaryOverlays()
    {
        // Hide all primary overlays
        for ( int i = 0; i < 4; i ++ )
            primaryRegions[i].hideOverlays();
    }

    public void hideSecondaryOverlays()
    {
        // Hide all secondary overlays
        for ( int i = 0; i < 4; i ++ )
            secondaryRegions[i].hideOverlays();
    }

    public void drawShadow( Graphics2 g )
    {
        // Cast a shadow
        g.setColor( Color2.black );
        // Shadow rings are about 0.6 pixel apart, in board units.
        double dx = 0.6 * g.pixelSize(); 

        // Draw it three times, widening the outline
        super.radius -= dx; 
        
        for ( int i = 0; i < 3; i ++ )
        {
            g.drawCircle(this );
            super.radius += dx; 
        }

        super.radius -= 2 * dx; 
    }

    public void revealPrimaryOverlays()
    {
        // Show corresponding primary overlays
        for ( int i = 0; i < 4; i ++ )
            primaryRegions[i].revealOverlay();
    }

    public void revealSecondaryOverlays()
    {
        // Show corresponding secondary overlays
        for ( int i = 0; i < 4; i ++ )
            secondaryRegions[i].revealOverlay();
    }

    /**
     * Must be called before the secondary reveal and hide methods.
     */
    void setSecondaryRegions( VennRegion a, VennRegion b,
        VennRegion c, VennRegion d )
    {
        // Set the secondary regions associated with this
        secondaryRegions[0] = a;
        secondaryRegions[1] = b;
        secondaryRegions[2] = c;
        secondaryRegions[3] = d;
    }

    /**
     * Must be called before the primary reveal and hide methods.
     */
    void setPrimaryRegions( VennRegion a, VennRegion b,
        VennRegion c, VennRegion d )
    {
        // Set the primary regions associated with this
        primaryRegions[0] = a;
        primaryRegions[1] = b;
        primaryRegions[2] = c;
        primaryRegions[3] = d;
    }

    public VennRegionGroup( Point origin, double radius )
    {
        // Each group has four regions
        super( origin, radius );
        primaryRegions = new VennRegion[4];
        secondaryRegions = new VennRegion[4];
    }
}
