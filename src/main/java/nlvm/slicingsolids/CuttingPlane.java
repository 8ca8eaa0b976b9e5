package nlvm.slicingsolids;

import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.planar.ScreenPoint;
import matti.space.Canvas3D;
import matti.space.Vector3;
import matti.space.VectorMath;

/**
 * Represents a 3D plane that slices the solid.  The plane is drawn as a loop
 * of four points, shifted along z to the current slice position.  It is also
 * represented by a "normal" direction and "offset",  so that points can be
 * tested to determine how far above or below the plane they are.
 */
public class CuttingPlane extends Widget {
	SolidView solidView;

    private Vector3[] topPoints = new Vector3[4];
    private Vector3[] bottomPoints = new Vector3[4];

    private Vector3 planePoint;
    private double slicePosition;

    private double scale = 1.0;
    private Vector3 normal;
    private Vector3 offset;
    private Color2 color = Color2.DARK_GRAY;



    @Override
    public void draw(Graphics2 g) {
        g.setColor(color);
        // plen is the distance between the first top and bottom corners, 100 for the constructor's
        // corners. The z shift grows linearly from 0 at position -1 to plen at 1, so the plane
        // moves from bottom z to bottom z plus plen.
        double plen = this.topPoints[0].minus( bottomPoints[0] ).length();
        Vector3 midP = new Vector3( 0.0,0.0,
            1/2.0*(1+this.slicePosition)*plen );
        // Starting at corner 3 lets the four lineTo calls close the loop back through corner 0.
        g.moveTo( projectPoint( bottomPoints[3].plus(midP) ) );
        for (int i = 0; i < 4; i++) {
            g.lineTo( projectPoint( bottomPoints[i].plus(midP) ) );
        }
    }

   /** Returns the height of the given point above the plane. */
    public double heightAbove( Vector3 pt ) {
        // Signed distance along the normal: positive above the plane, negative below, zero on it.
        // With the unit z normal this is pt.z minus offset.z.
        return VectorMath.dot( pt.minus(offset),
               normal );
    }

    /**
     * Specifies the location of the slice,  between -1 (bottom) and 1 (top).
     */
    public void setSlicePosition( double pos ) {
        slicePosition = pos;
        // With scale 1.1 and position 0.5, offset.z becomes 0.55. The drawn corners and this
        // offset are scaled separately, so callers set both together.
        offset.z = pos * scale;
    }

    /** Projects a scene coordinate onto the screen. */
    private final ScreenPoint projectPoint( Vector3 pt ) {
        return ((Canvas3D)solidView).project( pt, true );
    }

    /** Sets the color of the plane. */
    public void setColor( Color2 c ) {
        color = c;
    }

    /**
     * Specifies a scale for the plane's z offset,  so that a slice position
     * between -1 and 1 places the plane between -s and s in z.
     */
    public void setScale( double s ) {
        scale = s;
    }

    /** Sets the corner points used to draw the plane. */
    public void setPoints( Vector3[] top, Vector3[] bottom ) {
        topPoints = top;
        bottomPoints = bottom;
        planePoint = new Vector3(0.0, 0.0, top[0].z);
    }

    /**
     * Defaults match the non-dodecahedron geometry, with the slice at the bottom.
     */
    public CuttingPlane(SolidView view) {
        super();
        solidView = view;
        normal = new Vector3( 0.0, 0.0, 1.0 );
        offset = new Vector3( 0.0, 0.0, 0.0 );

        double bz = 50.0;
        double ss = 1.65;
        this.setScale(1.1);


        Vector3[] tp = new Vector3[4];
        tp[0] = new Vector3( ss, ss, bz );
        tp[1] = new Vector3( -ss, ss, bz );
        tp[2] = new Vector3( -ss, -ss, bz );
        tp[3] = new Vector3( ss, -ss, bz );
        Vector3[] bp = new Vector3[4];
        bp[0] = new Vector3( ss, ss, -bz );
        bp[1] = new Vector3( -ss, ss, -bz );
        bp[2] = new Vector3( -ss, -ss, -bz );
        bp[3] = new Vector3( ss, -ss, -bz );
        this.setPoints(tp, bp);
        setSlicePosition( -1 );
    }

}
