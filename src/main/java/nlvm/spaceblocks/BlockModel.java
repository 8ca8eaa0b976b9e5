/*
 * Models one cube of side 1.1 world units as six four-cornered Block faces that share eight corner
 * vectors, and draws it on the board as a pickable element. setCenter fills the corners around a
 * 3D center, then updateBounds projects each face, unions their screen bounds and records each
 * face center relative to the bounds center. translate later reuses those relative centers to
 * place the projected faces around a given screen point. The face fields are matched to the plane
 * names "i", "-i", "j", "-j", "k" and "-k" by setFaceImage and setFaceColor, and getFaceOffset
 * turns a face into the 3D center of the neighbouring cell. contains and getBoundsCenter need a
 * prior setCenter or updateBounds, since boundingBox starts null.
 */
package nlvm.spaceblocks;

import java.util.Enumeration;

import matti.board.Element;
import matti.board.ElementListener;
import matti.faces.FaceList;
import matti.faces.FaceSet;
import matti.faces.FaceUtil;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.RectUtil;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class BlockModel extends Element implements ElementListener
{
    /**
     * Side length of a cube and also the grid step. PuzzleScene multiplies integer cell
     * coordinates by it, so cells 1 apart lie 1.1 apart and neighbouring cubes touch face to face.
     */
    static final double SCALE = 1.1;

    /**
     * Half the side, 0.55, so corners lie at center plus or minus 0.55 on each axis; the Y and Z
     * offsets below are the same value.
     */
    private double getXOffset()
    {
        return SCALE / 2;
    }

    private double getZOffset()
    {
        return SCALE / 2;
    }

    private double getYOffset()
    {
        return SCALE / 2;
    }

    /**
     * Eight corners shared by the faces. Each corner object is handed to three face constructors,
     * and setCenter overwrites their coordinates in place with copyFrom instead of replacing the
     * objects.
     */
    private Vector3[] vertices;

    private Vector3 center;

    private Block faceK, faceNegK, faceI, faceNegI, faceJ, faceNegJ;

    /**
     * Projected center of each face, relative to boundingBox's center, in the order K, -K, J, -J,
     * I, -I. It is filled by updateBounds and read by translate.
     */
    private Point[] faceCenters = null;

    private Color2 selectColor = new Color2( 254, 255, 166);

    private Rectangle boundingBox;

    /**
     * Set by PuzzleScene while the block is loose or being dropped; while it is true, draw paints
     * every face in selectColor.
     */
    boolean highlighted = false;

    private FaceSet faces;

    /**
     * When true, draw calls drawOutline on each face instead of filling it. PuzzleScene sets it
     * while the modifier key is held during a drag.
     */
    private boolean outlineOnly = false;

    @Override
    public boolean isPickable()
    {
        return true;
    }

    public BlockModel( PuzzleScene owner)
    {
        super( owner);
        vertices = new Vector3[8];
        for ( int i = 0; i < 8; i++)
            vertices[i] = new Vector3();
        faceCenters = new Point[6];
        faces = new FaceSet();
        // setCenter writes the corners with signs 0 (+,+,+), 1 (+,-,+), 2 (-,-,+), 3 (-,+,+), 4
        // (+,+,-), 5 (+,-,-), 6 (-,-,-) and 7 (-,+,-). So faceK gets the four corners with
        // positive z and faceNegK the negative ones, faceJ/faceNegJ the positive/negative y ones,
        // and faceI/faceNegI the positive/negative x ones. No center is set here, so setCenter
        // must run before drawing.
        faces.addElement( faceK = new Block( this, vertices[0], vertices[1], vertices[2],
                vertices[3]));
        faces.addElement( faceNegK = new Block( this, vertices[4], vertices[5], vertices[6],
                vertices[7]));
        faces.addElement( faceJ = new Block( this, vertices[0], vertices[3], vertices[7], vertices[4]));
        faces.addElement( faceNegJ = new Block( this, vertices[1], vertices[2], vertices[6],
                vertices[5]));
        faces.addElement( faceNegI = new Block( this, vertices[2], vertices[3], vertices[7],
                vertices[6]));
        faces.addElement( faceI = new Block( this, vertices[0], vertices[1], vertices[5], vertices[4]));
    }

    public void setFaceImage( String imageName, Polygon outline, Color2 background, String plane)
    {
        // Lifts a 2D outline onto one face plane. The outline's x and y fill the two in-plane axes
        // and the fixed axis is set to plus or minus 0.55; for example, point (0.2, -0.1) on "j"
        // becomes (0.2, 0.55, -0.1). A plane string other than the six leaves every entry null and
        // no face is changed.
        Point points[] = outline.getPoints();
        Vector3 offsets[] = new Vector3[outline.getPointCount()];
        for ( int i = 0; i < offsets.length; ++i)
        {
            if ( "i".equals( plane))
            {
                offsets[i] = new Vector3( getXOffset(), points[i].x, points[i].y);
            }
            else if ( "-i".equals( plane))
            {
                offsets[i] = new Vector3( -getXOffset(), points[i].x, points[i].y);
            }
            else if ( "j".equals( plane))
            {
                offsets[i] = new Vector3( points[i].x, getYOffset(), points[i].y);
            }
            else if ( "-j".equals( plane))
            {
                offsets[i] = new Vector3( points[i].x, -getYOffset(), points[i].y);
            }
            else if ( "k".equals( plane))
            {
                offsets[i] = new Vector3( points[i].x, points[i].y, getZOffset());
            }
            else if ( "-k".equals( plane))
            {
                offsets[i] = new Vector3( points[i].x, points[i].y, -getZOffset());
            }
        }
        // The plane is matched a second time to pick which face receives the outline, background
        // and image name.
        if ( "i".equals( plane))
        {
            faceI.setGhost( imageName, offsets, background);
        }
        else if ( "-i".equals( plane))
        {
            faceNegI.setGhost( imageName, offsets, background);
        }
        else if ( "j".equals( plane))
        {
            faceJ.setGhost( imageName, offsets, background);
        }
        else if ( "-j".equals( plane))
        {
            faceNegJ.setGhost( imageName, offsets, background);
        }
        else if ( "k".equals( plane))
        {
            faceK.setGhost( imageName, offsets, background);
        }
        else if ( "-k".equals( plane))
        {
            faceNegK.setGhost( imageName, offsets, background);
        }
    }

    @Override
    public boolean contains( Point p)
    {
        // Hit testing uses the union of projected face bounds, so points in the rectangle's
        // corners outside the cube's silhouette also count.
        return boundingBox.contains( p);
    }

    @Override
    public void draw( Graphics2 g)
    {
        Enumeration faceEnum = faces.faceList();
        while ( faceEnum.hasMoreElements())
        {
            Block b = (Block) faceEnum.nextElement();
            if ( outlineOnly)
                b.drawOutline( g);
            else
            {
                if ( highlighted)
                {
                    // The highlight only swaps the color for this one draw and then restores it,
                    // so the face keeps its own color.
                    Color2 oldColor = b.getColor();
                    b.setColor( selectColor);
                    b.draw( g);
                    b.setColor( oldColor);
                }
                else
                    b.draw( g);
            }
        }
    }

    public Rectangle getBoundingBox()
    {
        return boundingBox;
    }

    public FaceList getFaceList()
    {
        return faces.faceList();
    }

    public Vector3 getCenter()
    {
        return center;
    }

    public Vector3 getFaceOffset( Block face)
    {
        // Returns the face center moved a further 0.55 outward along the face's axis. For a block
        // at the origin whose faceK center is (0,0,0.55), this gives (0,0,1.1), the center of the
        // cell one grid step along +z, which PuzzleScene checks with isClearAt. A face not owned
        // by this block yields null.
        if ( face == faceK)
        {
            return faceK.getCenter().plus( new Vector3( 0, 0, getZOffset()));
        }
        if ( face == faceNegK)
        {
            return faceNegK.getCenter().plus( new Vector3( 0, 0, -getZOffset()));
        }
        if ( face == faceJ)
        {
            return faceJ.getCenter().plus( new Vector3( 0, getYOffset(), 0));
        }
        if ( face == faceNegJ)
        {
            return faceNegJ.getCenter().plus( new Vector3( 0, -getYOffset(), 0));
        }
        if ( face == faceI)
        {
            return faceI.getCenter().plus( new Vector3( getXOffset(), 0, 0));
        }
        if ( face == faceNegI)
        {
            return faceNegI.getCenter().plus( new Vector3( -getXOffset(), 0, 0));
        }
        return null;
    }

    public Point getBoundsCenter()
    {
        return boundingBox.getCenter();
    }

    public boolean containsFace( Block b)
    {
        return faces.contains( b);
    }

    public void translate( Point delta)
    {
        //Move the faces
        faceK.drawWithGhost( delta.plus( faceCenters[0]));
        // delta is the new screen position of the bounds center, not a displacement. Each face
        // goes to delta plus its stored relative center, so updateBounds must have run after the
        // last setCenter or camera change. Example: a face center stored as (-5, 3) with delta
        // (100, 80) is placed at (95, 83).
        faceNegK.drawWithGhost( delta.plus( faceCenters[1]));
        faceJ.drawWithGhost( delta.plus( faceCenters[2]));
        faceNegJ.drawWithGhost( delta.plus( faceCenters[3]));
        faceI.drawWithGhost( delta.plus( faceCenters[4]));
        faceNegI.drawWithGhost( delta.plus( faceCenters[5]));

        boundingBox.setCenter( delta);
    }

    public void setCenter( Vector3 newCenter)
    {
        // Starts at (+0.55,+0.55,+0.55) and flips one or two signs between writes so the eight
        // corners follow the pattern the face constructors assume. Example: center (-4.4,0,0)
        // gives vertices[0] = (-3.85,0.55,0.55) and vertices[6] = (-4.95,-0.55,-0.55).
        Vector3 offset = new Vector3( getXOffset(), getYOffset(), getZOffset());
        center = newCenter;
        vertices[0].copyFrom( center.plus( offset));
        offset.y *= -1;
        vertices[1].copyFrom( center.plus( offset));
        offset.x *= -1;
        vertices[2].copyFrom( center.plus( offset));
        offset.y *= -1;
        vertices[3].copyFrom( center.plus( offset));
        offset.x *= -1;
        offset.z *= -1;
        vertices[4].copyFrom( center.plus( offset));
        offset.y *= -1;
        vertices[5].copyFrom( center.plus( offset));
        offset.x *= -1;
        vertices[6].copyFrom( center.plus( offset));
        offset.y *= -1;
        vertices[7].copyFrom( center.plus( offset));
        // Reprojects at once, so boundingBox and faceCenters match the new corners as soon as this
        // returns.
        updateBounds();
    }

    public void setFaceColor( Color2 color, String plane)
    {
        // An unrecognised plane name changes no face.
        if ( "i".equals( plane))
        {
            faceI.setColor( color);
        }
        else if ( "-i".equals( plane))
        {
            faceNegI.setColor( color);
        }
        else if ( "j".equals( plane))
        {
            faceJ.setColor( color);
        }
        else if ( "-j".equals( plane))
        {
            faceNegJ.setColor( color);
        }
        else if ( "k".equals( plane))
        {
            faceK.setColor( color);
        }
        else if ( "-k".equals( plane))
        {
            faceNegK.setColor( color);
        }
    }

    public void setOutlineOnly( boolean outlineOnly)
    {
        this.outlineOnly = outlineOnly;
    }

    public void updateBounds()
    {
        //Update bounding box
        faceK.updateBounds();
        // Each face recomputes its projected shape. The first face's bounds seed boundingBox and
        // the other five are unioned in, while polygon centers are stored in the K, -K, J, -J, I,
        // -I order that translate expects.
        Polygon polygon = faceK.getShape();
        boundingBox = polygon.getBounds();
        faceCenters[0] = polygon.getCenter();
        faceNegK.updateBounds();
        polygon = faceNegK.getShape();
        faceCenters[1] = polygon.getCenter();
        boundingBox = RectUtil.union( boundingBox, polygon.getBounds());
        faceJ.updateBounds();
        polygon = faceJ.getShape();
        faceCenters[2] = polygon.getCenter();
        boundingBox = RectUtil.union( boundingBox, polygon.getBounds());
        faceNegJ.updateBounds();
        polygon = faceNegJ.getShape();
        faceCenters[3] = polygon.getCenter();
        boundingBox = RectUtil.union( boundingBox, polygon.getBounds());
        faceI.updateBounds();
        polygon = faceI.getShape();
        faceCenters[4] = polygon.getCenter();
        boundingBox = RectUtil.union( boundingBox, polygon.getBounds());
        faceNegI.updateBounds();
        polygon = faceNegI.getShape();
        faceCenters[5] = polygon.getCenter();
        boundingBox = RectUtil.union( boundingBox, polygon.getBounds());

        // Store each face center relative to the center of the bounds
        Point boundsCenter = boundingBox.getCenter();
        // Turning the centers into offsets from the bounds center is what lets translate move the
        // whole cube by setting a single point.
        for ( int i = 0; i < 6; i++)
            faceCenters[i] = faceCenters[i].minus( boundsCenter);
        FaceUtil.update( faces);
    }
}
