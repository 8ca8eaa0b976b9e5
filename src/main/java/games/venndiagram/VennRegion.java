package games.venndiagram;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.geom.ScreenPoint;
import matti.geom.ScreenRect;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

/**
 * One of the eight areas of a three-circle Venn diagram. Its index picks which circles contain it.
 */
public class VennRegion extends Widget
{
    /**
     * Index meaning: 0 is outside all circles, 1 is A only, 2 is B only, 3 is C only, 4 is A and
     * C, 5 is A and B, 6 is B and C, and 7 is all three.
     */
    private int regionIndex = 1;
    private Color2 fillColor = Color2.white;

    private VennDiagram board;

    // References to the circular groups so that we can tell if a dot is
    // inside a region
    private VennRegionGroup circleA;
    private VennRegionGroup circleB;
    private VennRegionGroup circleC;

    // Overlays drawn atop excluded regions
    private VennShapeView overlayTwo;
    private VennShapeView overlayThree;
    private VennShapeView overlayOne;

    void hideOverlays() 
    {
        // Hide all overlays
        overlayTwo.setVisible(false );
        overlayThree.setVisible(false );
        overlayOne.setVisible(false );
    }

    boolean inRegion( Point point )
    {
        // Determine if point is inside this region
        switch ( regionIndex )
        {
            case 0:
                return !circleA.contains( point )
                    && !circleB.contains( point )
                    && !circleC.contains( point );

            case 1:
                return circleA.contains( point )
                    && !circleB.contains( point )
                    && !circleC.contains( point );

            case 2:
                return !circleA.contains( point )
                    && circleB.contains( point )
                    && !circleC.contains( point );

            case 3:
                return !circleA.contains( point )
                    && !circleB.contains( point )
                    && circleC.contains( point );
 
             case 5:
                return circleA.contains( point )
                    && circleB.contains( point )
                    && !circleC.contains( point );

            case 4:
                return circleA.contains( point )
                    && !circleB.contains( point )
                    && circleC.contains( point );

            case 6:
                return !circleA.contains( point )
                    && circleB.contains( point )
                    && circleC.contains( point );

            // The default case covers index 7 and any other value.
            default:
                return circleA.contains( point )
                    && circleB.contains( point )
                    && circleC.contains( point );
        }
    }

    public void draw( Graphics2 g )
    {
        // Only the overlays are drawn here; shading is done by drawRegion.
        if ( overlayTwo.isVisible() )
            overlayTwo.draw( g );

        if ( overlayThree.isVisible() )
            overlayThree.draw( g );

        if ( overlayOne.isVisible() )
            overlayOne.draw( g );
    }

    void revealOverlay()
    {
        // Show the overlay matching the board's selected region
        switch ( board.getSelectedRegion() )
        {
            case 1:
                overlayOne.setVisible(true);
                break;

            case 2:
                overlayTwo.setVisible(true);
                break;

            case 3:
                overlayThree.setVisible(true);
                break;
        }
    }

    void drawRegion( Graphics2 g, Color2 color )
    {
        // Draw using a shading style in the given color
        Rectangle extent;
        
        // The region lies inside the chosen bounding box: A's box for any region within A, B's for
        // B only, C's for 3 and 6, and the whole board for region 0.
        switch ( regionIndex )
        {
            case 1:
            case 4:
            case 5:
            case 7:
                extent = circleA.getBounds(); 
                break;

            case 2:
                extent = circleB.getBounds(); 
                break;

            case 3:
            case 6:
                extent = circleC.getBounds(); 
                break;

            default:
                extent = board.getWorldBounds(); 
        }

        // The upper left corner is our start
        Point origin = extent.getTopLeft();

        // Store bounds information: right, bottom, left
        double right = extent.getRight(); 
        // The extra 0.01 keeps the bottom row from being skipped through floating point rounding.
        double bottom = extent.getBottom() + 0.01; 
        double left = extent.getLeft(); 
        // Steps one pixel at a time in board units, so each point inside the region fills one 1 by
        // 1 screen pixel. Every pixel of the box is tested against up to three circles.
        double delta = g.pixelSize();
        ScreenRect rect = new ScreenRect( new ScreenPoint( 0, 0 ), 1, 1 ); 

        g.setColor( color );

        // Shade the region between the lines top and bottom
        while ( origin.y < bottom ) 
        {
            // Shade along full width of area
            while ( origin.x < right ) 
            {
                // Instead of a fill algorithm, every point in the extent
                // is tested for membership in the region
                if ( inRegion( origin ) ) 
                {
                    rect.setLocation( g.toScreen( origin ) ); 
                    g.fillRect( rect ); 
                }

                origin.x += delta; 
            }

            // Reset to full left hand side and one row down in area
            origin.x = left; 
            origin.y += delta; 
        }
    }

    boolean hasVisibleOverlay()
    {
        // Check whether this region has been decorated with an overlay
        return overlayThree.isVisible() || overlayTwo.isVisible() || overlayOne.isVisible();
    }

    /**
     * The parameter order differs from the field names: a becomes overlayTwo, b overlayThree and c
     * overlayOne. All three start hidden.
     */
    void setOverlays( VennShapeView a,
        VennShapeView b, VennShapeView c ) 
    {
        // Set the three overlays used to decorate excluded regions
        this.overlayThree = b; 
        this.overlayTwo = a; 
        this.overlayOne = c; 
        hideOverlays(); 
    }

    /**
     * setOverlays must be called before draw or the overlay methods, which use all three overlays.
     */
    VennRegion( VennDiagram board, int regionIndex, VennRegionGroup a,
        VennRegionGroup b, VennRegionGroup c ) 
    {
        this.board = board;
        this.regionIndex = regionIndex;
        this.circleA = a;
        this.circleB = b;
        this.circleC = c;
    }
}
