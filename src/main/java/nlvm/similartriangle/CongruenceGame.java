package nlvm.similartriangle;

import matti.geom.Point;
import matti.geom.Vectors;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.board.Shape;
import matti.util.Randoms;

import nlvm.similartriangle.tools.AmbiguousTriangle;
import nlvm.similartriangle.tools.Angle;
import nlvm.similartriangle.tools.AngleTransformer;
import nlvm.similartriangle.tools.SegmentTransformer;
import nlvm.similartriangle.tools.Triangle;
import nlvm.similartriangle.tools.TriangleComponent;
import nlvm.similartriangle.tools.TriangleSegment;

public class CongruenceGame extends TriangleComponent
{
    // The two segments of the red colored triangle
    private TriangleSegment[] redSegments = new TriangleSegment[2];
   
    // The two segments of the blue colored triangle
    private TriangleSegment[] blueSegments = new TriangleSegment[2];

    // The blue colored reference angle
    private Angle blueAngle;

    // The red colored reference angle
    private Angle redAngle;

    // The red colored AmbiguousTriangle
    private AmbiguousTriangle redAmbiguousTriangle = null;

    // The blue colored AmbiguousTriangle
    private AmbiguousTriangle blueAmbiguousTriangle = null;

    // The blue colored triangle after side/angle values have been
    // extracted from the blueAmbiguousTriangle
    private Triangle blueTriangle = null;

    // The red colored triangle after side/angle values have been
    // extracted from the redAmbiguousTriangle
    private Triangle redTriangle = null;

    // Message to display when the user has made congruent triangles
    private String congruentMessage;

    // Message to display when the user has made two triangles that are
    // not congruent
    private String notCongruentMessage;

    // We need to end any transformations carried out on the segments
    // or angles by constructing the triangles from the red and blue
    // ambiguous triangles as necessary, adding them to ShapeHolder in
    // place of their parts so they can be displayed, and evaluating
    // them for congruency if both have been constructed.
    public void endTransformation( Shape s )
    {
        // `redTriangle' becomes non-null as soon as we can construct
        // a triangle from the red ambiguous triangle's properties
        // after a transformation.
        if ( redTriangle == null )
        {
            // This is only reached while redTriangle is null. newProblem and perturbSegments reset
            // the triangle to null and create a new ambiguous triangle together, so this never
            // dereferences a nulled reference.
            redTriangle = redAmbiguousTriangle.triangleCreated();

            if ( redTriangle != null )
            {
                super.addShape( redTriangle );
                super.removeShape( redAngle );
                super.removeShape( redSegments[0] );
                super.removeShape( redSegments[1] );
                hideAmbiguous( redAmbiguousTriangle );
            }
        }

        // Likewise for `blueTriangle.'
        if ( blueTriangle == null )
        {
            blueTriangle = blueAmbiguousTriangle.triangleCreated();
            
            if ( blueTriangle != null )
            {
                super.addShape( blueTriangle );
                super.removeShape( blueAngle );
                super.removeShape( blueSegments[0] );
                super.removeShape( blueSegments[1] );
                hideAmbiguous( blueAmbiguousTriangle );
                // Not needed again: the lookup above runs only while blueTriangle is null, and it
                // stays non-null until the next reset.
                blueAmbiguousTriangle = null;
            }
        }

        if ( ( blueTriangle != null ) && ( redTriangle != null ) ) 
        {
            // redAmbiguousTriangle is nulled just below, so it acts as a once-only flag. The label
            // is set on the first call after both triangles exist, and later calls leave it alone.
            if ( redAmbiguousTriangle != null )
            {
                // Check for congruency.
                if ( blueTriangle.isCongruent( redTriangle ) )
                {
                    super.label = congruentMessage;
                }
                else
                {
                    super.label = notCongruentMessage;
                }
            }

            redAmbiguousTriangle = null;
        }
    }

    // Returns the segment of a triangle that is not `segment.'
    private final TriangleSegment otherSegment( TriangleSegment
                                                segment )
    {
        // Entries are compared by identity. If segment is not in its color's array, element 0 is
        // returned; null comes back only when both entries are that same object.
        if ( ! segment.isBlueSegment() )
        {
            for ( int i=0; i<2; ++i )
            {
                if ( segment != redSegments[i] )
                {
                    return redSegments[i];
                }
            }
            return null;
        }
        else
        {
            for ( int i=0; i<2; ++i )
            {
                if ( segment != blueSegments[i] )
                {
                    return blueSegments[i];
                }
            }
            return null;
        }
    }

    public void mousePressed( Point p )
    {
        // The == compares references. It matches only when label was assigned this same
        // congruentMessage instance at the congruency check, not an equal string built elsewhere.
        if ( ( super.label != null ) &&
             ( super.label == congruentMessage ) )
        {
            // Perturbing before the base class handles the press means that press already acts on
            // the rebuilt pieces.
            perturbSegments();
        }

        super.mousePressed( p );
    }
    
    // Constructs a new problem for the user to access. Two triangles
    // are created with sides and an angle that are randomly chosen
    // within a range of acceptable values.
    public void newProblem()
    {
        super.newProblem();
        super.clearShapes();
        super.clearAll();

        // Remember to reset blue and red triangle's references to
        // `null' so that new ones can be constructed after following
        // transformations on the segments and angles.
        blueTriangle = null;
        redTriangle = null;
        // Length of the first side of both triangles, in [4, 6].
        double side = Randoms.between( 4.0, 6.0 );
        double heading = Randoms.between( 0.0, 2.0 * Math.PI );

        // Red triangle
        Point initPoint = Randoms.inRect( -6.0, -2.0, -2.0, 2.0 );
        Point finPoint = initPoint.plus( Vectors.rotated
                                         ( new Point( side, 0.0 ),
                                           heading ) );
        redSegments[0] = new TriangleSegment( this, initPoint,
                                              finPoint );
        heading = Randoms.between( 0.0, 2.0 * Math.PI );
        initPoint = Randoms.inRect( 2.0, 6.0, 2.0, -2.0 );
        finPoint = initPoint.plus ( Vectors.rotated
                                    ( new Point( side, 0.0 ),
                                      heading ) );
        blueSegments[0] = new TriangleSegment( this, initPoint,
                                               finPoint );

        double angle = Randoms.between( 0.4487989505128276,
                                        1.3659098493868667 );

        // The same angle value goes to both colors, and both side lengths are shared as well, so
        // red and blue are built from identical pieces.
        blueAngle = new Angle( this, angle, Color2.BLUE );
        blueAngle.moveTo ( Randoms.inRect( 2.0, 6.0, -4.0, 4.0 ) );
        blueAngle.rotate( Randoms.between( 0.0, 2.0 * Math.PI ) );
        super.addShape( blueAngle );

        redAngle = new Angle( this, angle, Color2.RED );
        redAngle.moveTo ( Randoms.inRect( -6.0, -2.0, -4.0, 4.0 ) );
        redAngle.rotate( Randoms.between( 0.0, 2.0 * Math.PI ) );
        super.addShape( redAngle );

        // The second side is chosen between `side' minus the
        // difference side * ( 1 - sin( angle ) ) and `side' minus half
        // of that difference.
        double segmentDiffNoCollision = side * ( 1.0 - Math.sin( angle ) );
        // The second side ends up between side * sin( angle ) and side * ( 1 + sin( angle ) ) / 2.
        // So it is at least the distance from the far end of the first side to the other arm, and
        // shorter than the first side. With the angle placed opposite it, these pieces fit two
        // different triangles. For example, side = 5 and sin( angle ) = 0.5 give a difference of
        // 2.5 and a second side between 2.5 and 3.75.
        side = Randoms.between( side - segmentDiffNoCollision,
                                side - 0.5 * segmentDiffNoCollision );

        initPoint = Randoms.inRect( -6.0, -2.0, -3.0, 3.0 );
        heading = Randoms.between( 0.0, 2.0 * Math.PI );
        redSegments[1] = new TriangleSegment( this, initPoint,
                                              initPoint.plus
                                              ( Vectors.rotated
                                                ( new Point( side, 0.0 ),
                                                  heading ) ) );
        initPoint = Randoms.inRect( 2.0, 6.0, 3.0, -3.0 );
        heading = Randoms.between( 0.0, 2.0 * Math.PI );
        blueSegments[1] = new TriangleSegment( this, initPoint,
                                               initPoint.plus
                                               ( Vectors.rotated
                                                 ( new Point( side, 0.0 ),
                                                   heading ) ) );

        for ( int i=0; i<2; ++i )
        {
            super.addShape( redSegments[i] );
            redSegments[i].setColor( Color2.RED );
            super.addShape( blueSegments[i] );
            blueSegments[i].setColor( Color2.BLUE );
        }

        redAmbiguousTriangle = new AmbiguousTriangle
            ( this, redSegments[0], redSegments[1], redAngle,
              Color2.RED );
        blueAmbiguousTriangle = new AmbiguousTriangle
            ( this, blueSegments[0], blueSegments[1], blueAngle,
              Color2.BLUE );

        super.addAmbiguous( redAmbiguousTriangle );
        super.addToScene( redAmbiguousTriangle );
        super.addAmbiguous( blueAmbiguousTriangle );
        super.addToScene( blueAmbiguousTriangle );
        super.repaint();
    }

    // This routine is called when the user clicks after having made
    // two congruent triangles. It moves each side by a random offset
    // of up to one unit in each direction and forces the user to
    // re-construct the triangles.
    private final void perturbSegments()
    {
        super.clearShapes();
        super.clearAll();

        blueTriangle = null;
        redTriangle = null;

        super.addShape( redAngle );

        double dist = 1.0;
        redAngle.getCenter();

        super.addShape( redSegments[0] );

        SegmentTransformer redAmb1 = new SegmentTransformer
            ( this, redSegments[0] );

        // Start the transformation at the origin, then move by a
        // random offset
        redAmb1.beginTransformation( new Point( 0.0, 0.0 ) );

        // Each coordinate of the offset is drawn from [-dist, dist], so a side moves at most one
        // unit per axis. The angles are re-added but not moved.
        redAmb1.transform( new Point( Randoms.between( -dist, dist ),
                                      Randoms.between( -dist, dist ) ) );

        super.addShape( redSegments[1] );

        SegmentTransformer redAmb2 = new SegmentTransformer
            ( this, redSegments[1] );
            
        redAmb2.beginTransformation( new Point( 0.0, 0.0 ) );

        redAmb2.transform( new Point( Randoms.between( -dist, dist ),
                                      Randoms.between( -dist, dist ) ) );
            
        super.addShape( blueAngle );

        super.addShape( blueSegments[0] );

        SegmentTransformer blueAmb1 = new SegmentTransformer
            ( this, blueSegments[0] );

        blueAmb1.beginTransformation( new Point( 0.0, 0.0 ) );

        blueAmb1.transform( new Point( Randoms.between( -dist, dist ),
                                       Randoms.between( -dist, dist ) ) );

        super.addShape( blueSegments[1] );

        SegmentTransformer blueAmb2 = new SegmentTransformer
            ( this, blueSegments[1] );

        blueAmb2.beginTransformation( new Point( 0.0, 0.0 ) );

        blueAmb2.transform( new Point( Randoms.between( -dist, dist ),
                                       Randoms.between( -dist, dist ) ) );

        // New ambiguous triangles are required. endTransformation nulled the old references once
        // both triangles were built, and it dereferences them again now that the triangles are
        // reset to null.
        redAmbiguousTriangle = new AmbiguousTriangle
            ( this, redSegments[0], redSegments[1], redAngle,
              Color2.RED );
        blueAmbiguousTriangle = new AmbiguousTriangle
            ( this, blueSegments[0], blueSegments[1], blueAngle,
              Color2.BLUE );

        super.addAmbiguous( redAmbiguousTriangle );
        super.addToScene( redAmbiguousTriangle );
        super.addAmbiguous( blueAmbiguousTriangle );
        super.addToScene( blueAmbiguousTriangle );
    }

    // Snaps the angle so its arms point in the direction of
    // `direction'; this is only carried out while the angle is being
    // rotated.
    private final boolean snapAngleToSide( Angle angle,
                                           Point direction )
    {
        // Between the initial side of the angle and the given
        // direction, with initial side being first argument.
        double inBetween = Math.PI / 10.0;
        double angleDiff = Vectors.angleBetween( angle.init_side.getDirection(),
                                                 direction );
            
        // The code uses angleDiff only as a size, so the snap direction is found by trial: rotate
        // by angleDiff and, if the gap grew, turn back 2 * angleDiff. For example, a gap of 0.1
        // that grows to 0.2 ends as a net rotation of -0.1.
        if ( angleDiff < inBetween )
        {
            angle.rotate( angleDiff );

            // We're opposite the snap direction if the angleDiff
            // computed is increased by the rotation
            if ( Vectors.angleBetween
                 ( angle.init_side.getDirection(), direction ) >
                 angleDiff )
            {
                // So reverse the rotation
                angle.rotate( -2.0 * angleDiff );
            }

            return true;
        }
        else
        {
            // The terminal side is tried only when the initial side is not within pi / 10 of the
            // direction.
            angleDiff = Vectors.angleBetween
                ( angle.term_side.getDirection(), direction );
            
            if ( angleDiff < inBetween )
            {
                angle.rotate( angleDiff );

                if ( Vectors.angleBetween
                     ( angle.term_side.getDirection(), direction ) >
                     angleDiff )
                {
                    angle.rotate( -2.0 * angleDiff );
                }

                return true;
            }
        }

        return false;
    }

    // Snaps the angle to an endpoint of one of its colored segments.
    private final boolean snapAngleToEndpoint( Angle angle,
                                               TriangleSegment segment )
    {
        // The snapping range is ten times the snapping distance.
        double ssd = 10.0 * getSnapDistance();

        Point initPoint = segment.getInitialPoint();
        Point termPoint = segment.getTerminalPoint();

        Point ver = null;
        Point tem = angle.getCenter();

        // The initial point wins when both ends are within range.
        if ( tem.distanceTo ( initPoint ) < ssd )
        {
            ver = new Point( initPoint );
        }
        else if ( tem.distanceTo ( termPoint ) < ssd )
        {
            ver = new Point( termPoint );
        }

        if ( ver != null ) angle.moveTo ( ver );
        return !( ver == null );
    }

    // Moves this segment so one of its ends lies on an endpoint of
    // the other segment.
    private final boolean snapSegmentEnds( TriangleSegment segment )
    {
        TriangleSegment other = otherSegment( segment );
        double ssd = 10.0 * getSnapDistance();

        Point initPoint = segment.getInitialPoint();
        Point termPoint = segment.getTerminalPoint();
        Point tem = null;

        Point oiPoint = other.getInitialPoint();
        Point otPoint = other.getTerminalPoint();

        // Determine if and which end to put on which point
        if ( oiPoint.distanceTo ( initPoint ) < ssd )
        {
            // The first match wins, in this order: other initial to this initial, to this
            // terminal, then other terminal to this terminal, to this initial.
            tem = oiPoint.minus ( initPoint );
        }
        else if ( oiPoint.distanceTo ( termPoint ) < ssd )
        {
            tem = oiPoint.minus ( termPoint );
        }
        else if ( otPoint.distanceTo ( termPoint ) < ssd )
        {
            tem = otPoint.minus ( termPoint );
        }
        else if ( otPoint.distanceTo ( initPoint ) < ssd )
        {
            tem = otPoint.minus ( initPoint );
        }

        if ( tem != null )
        {
            // Both ends move by the same offset, so the segment is translated and keeps its length
            // and direction.
            initPoint.setTo( initPoint.plus ( tem ) );
            termPoint.setTo( termPoint.plus ( tem ) );
        }
        
        return !( tem == null );
    }

    // Snaps the vertex of the segment to the vertex of the angle
    private final boolean snapSegmentToVertex( TriangleSegment segment,
                                               Angle angle )
    {
        double ssd = 10.0 * getSnapDistance();

        Point initPoint = segment.getInitialPoint();
        Point termPoint = segment.getTerminalPoint();
        Point tem = null;

        Point angleTipPoint = angle.getCenter();

        // Determine if and which end to put on which point
        if ( angleTipPoint.distanceTo ( initPoint ) < ssd )
        {
            tem = angleTipPoint.minus ( initPoint );
        }
        else if ( angleTipPoint.distanceTo ( termPoint ) < ssd )
        {
            tem = angleTipPoint.minus ( termPoint );
        }

        if ( tem != null )
        {
            initPoint.setTo( initPoint.plus ( tem ) );
            termPoint.setTo( termPoint.plus ( tem ) );
        }
        
        return !( tem == null );
    }

    // Rotates the segment so `end' of the segment is on a side of the
    // angle
    private final boolean rotateSegmentEnd( TriangleSegment segment,
                                            Angle angle,
                                            boolean end )
                                   
    {
        double i = Math.PI / 10.0;
        Point newTermPoint = null;

        // end is true when the initial point sits at the vertex, so this vector points away from
        // it. Otherwise it is reversed so that it points away from the terminal point.
        Point segPoint = end ? segment.getDirection() :
            segment.getDirection().times(-1.0);

        // Between initial side and `segPoint'
        double angleDiff = Vectors.angleBetween
            ( angle.init_side.getDirection(), segPoint );
        
        if ( angleDiff < i )
        {
            newTermPoint = Vectors.rotated( segPoint, angleDiff );
            // To see if we're opposite the snap direction
            if ( Vectors.angleBetween
                 ( angle.init_side.getDirection(), newTermPoint ) >
                 angleDiff )
            {
                newTermPoint = Vectors.rotated
                    ( newTermPoint, -2.0 * angleDiff );
            }
        }
        else
        {
            // Between terminal side and `segPoint'
            angleDiff = Vectors.angleBetween
                ( angle.term_side.getDirection(), segPoint );

            if ( angleDiff < i )
            {
                newTermPoint = Vectors.rotated( segPoint, angleDiff );
                // To see if we're opposite the snap direction
                if ( Vectors.angleBetween
                     ( angle.term_side.getDirection(), newTermPoint ) >
                     angleDiff )
                {
                    newTermPoint = Vectors.rotated
                        ( newTermPoint, -2.0 * angleDiff );
                }
            }
        }
            
        if ( newTermPoint != null )
        {
            // The end at the vertex stays fixed and only the far end is recomputed.
            if ( end )
            {
                segment.setTerminalPoint
                    ( segment.getInitialPoint().plus ( newTermPoint ) );
            }
            else
            {
                segment.setInitialPoint
                    ( segment.getTerminalPoint().plus ( newTermPoint ) );
            }

            return true;
        }

        return false;
    }

    // After an angle has been transformed, we see if this transform
    // can snap the angle to one of its segments. A moved angle snaps
    // its vertex to a segment endpoint; a rotated angle snaps a side
    // to the direction of a segment whose endpoint lies at its vertex.
    protected boolean acceptAngleTransform( AngleTransformer at )
    {
        Angle angle = at.getAngle();
        TriangleSegment[] segments = angle.isBlue() ? blueSegments :
            redSegments;

        if ( ! at.isRotating() )
        {
            // A move snap uses ten times the snap distance; segments[0] is tried before
            // segments[1].
            return ( snapAngleToEndpoint( angle, segments[0] ) ||
                     snapAngleToEndpoint( angle, segments[1] ) );
        }
        else
        {
            // Find a segment end lying at the angle's vertex
            
            Point tem = angle.getCenter();
            // Rotation uses the plain snap distance, not ten times it, so a segment end must
            // already sit at the vertex, as left by an earlier move snap.
            double ssd = getSnapDistance();
            Point direction = null;

            if ( segments[0].getInitialPoint().distanceTo ( tem ) < ssd )
            {
                direction = segments[0].getDirection();
            }
            else if ( segments[0].getTerminalPoint().
                      distanceTo ( tem ) < ssd )
            {
                // Reversed so the direction always points from the vertex along the segment,
                // whichever end lies there.
                direction = segments[0].getDirection().times( -1.0 );
            }
            else if ( segments[1].getInitialPoint().
                      distanceTo ( tem ) < ssd )
            {
                direction = segments[1].getDirection();
            }
            else if ( segments[1].getTerminalPoint().
                      distanceTo ( tem ) < ssd )
            {
                direction = segments[1].getDirection().times( -1.0 );
            }
        
            if ( direction != null )
            {
                return snapAngleToSide( angle, direction );
            }

            return false;
        }
    }

    // After a segment is transformed by a user, `acceptSegmentTransform'
    // will conditionally allow the transformation to take place, i.e.
    // when the segment is only being moved and its tip or tail is
    // close to that of the opposite segment or to the vertex of its
    // angle, this segment is moved to make the ends coincident. If the
    // segment is being rotated about an end at the angle's vertex, it
    // is rotated onto one of the arms of its angle.
    protected boolean acceptSegmentTransform( SegmentTransformer st )
    {
        TriangleSegment segment = st.getSegment();
        Angle angle = segment.isBlueSegment() ? blueAngle : redAngle;
        
        if ( ! st.isRotating() )
        {
            // Ends of the other segment take precedence over the angle vertex.
            if ( snapSegmentEnds( st.getSegment() ) ||
                snapSegmentToVertex( st.getSegment(), angle ) )
            {
                return true;
            }
        }
        else
        {
            // Check which end of the segment is at the vertex of its
            // angle, then try to make the other end snap to a side
            if ( segment.getInitialPoint().distanceTo
                 ( angle.getCenter() ) <
                 getSnapDistance() )
            {
                return rotateSegmentEnd( segment, angle, true );
            }
            else if ( segment.getTerminalPoint().distanceTo
                      ( angle.getCenter() ) <
                      getSnapDistance() )
            {
                return rotateSegmentEnd( segment, angle, false );
            }
        }

        return false;
    }
    
    public CongruenceGame( MApplet applet )
    {
        super( applet );

        // The message is stored once here; mousePressed compares label against this instance by
        // reference.
        congruentMessage =
            applet.translate
            ( "Your triangles are actually congruent, "
              + "click to try again." );
        
        notCongruentMessage =
            applet.translate
            ( "You have constructed two triangles "
              + "that are not congruent." );
    }
}
