package nlvm.triomino;

import matti.a.f;
import matti.a.n;
import matti.d.DoubleBox;
import matti.d.DoublePoint;
import matti.geom.Point;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.xml.XmlAppletSaver;

/**
 * Writes a triomino workspace to an xml file.
 */
public class TriominoSaver extends XmlAppletSaver
{

    private matti.xml.a codec = new matti.xml.a();
    private TriominoGame board;
    
    /**
     * Walks the board from the last index down and fills result from the end, so output order
     * follows board order. A group that has members is held in buffered until the shapes linked to
     * it have been placed.
     */
    private final matti.f.c collectOrderedTriominos() {
        int size = ((n) board).ju();
        // An empty board returns null, and writeWorkspace then closes the element at once.
        if (size == 0)
            return null;
        Object[] result = new Object[size];
        matti.f.c linkBuffer = new matti.f.c();
        f buffered = null;
        for (int index = size - 1, counter = size - 1; index >= 0; index--) {
            f shape = ((n) board).getShapeAt(index);
            if (shape instanceof matti.a.a.c && ((matti.a.a.c) shape).members().hasMoreElements()) {
                if (buffered != null) {
                    result[counter--] = buffered;
                    if (linkBuffer.size() > 0) {
                        for (int count = linkBuffer.size(), i = 0; i < count; i++)
                            result[counter--] = linkBuffer.a(i);
                        linkBuffer.removeAllElements();
                    }
                }
                buffered = shape;
                continue;
            } else {
                if (((n) board).char_(shape) == null) {
                    if (buffered != null) {
                        boolean unlinked = true;
                        for (int i = index - 1; i >= 0; i--) {
                            f link = ((n) board).getShapeAt(i);
                            if (!(link instanceof matti.a.a.c) && ((n) board).char_(link) == buffered) {
                                unlinked = false;
                                break;
                            }
                        }
                        if (unlinked) {
                            result[counter--] = buffered;
                            buffered = null;
                            if (linkBuffer.size() > 0) {
                                for (int count = linkBuffer.size(), i = 0; i < count; i++)
                                    result[counter--] = linkBuffer.a(i);
                                linkBuffer.removeAllElements();
                            }
                            result[counter--] = shape;
                        } else
                            linkBuffer.add(shape);
                    } else
                        result[counter--] = shape;
                    continue;
                }
                result[counter--] = shape;
            }
        }
        // A group still held when the walk ends is placed, then the shapes held back for it.
        if (buffered != null) {
            int count = linkBuffer.size();
            result[count] = buffered;
            for (int i = 0; i < count; i++)
                result[count - 1 - i] = linkBuffer.a(i);
        }
        return new matti.f.c(result, size);
    }
    
    public void write() {
	a("<?xml version='1.0'?>");
        a("<TriominoApplet>");
        writeWorkspace();
        a("</TriominoApplet>");
    }
    
    private final void writeWorkspace() {
        DoubleBox rc = board.getViewRegion();
        matti.gui.b_2 border = board.gg();
        DoublePoint origin = board.F(board.getScrollPos().translated(border.for_(), border.int_()));
        // Attribute names match those TriominoLoader reads back.
        a("	    ".substring(0, 0) + " <TriominoWorkspace x_min='"
			+ rc.minX + "' x_max='" + rc.maxX + "' y_min='"
			+ rc.minY + "' y_max='" + rc.maxY
			+ "' x_origin='" + origin.beu + "' y_origin='"
			+ origin.bev + "'>");
        matti.f.c flatList = collectOrderedTriominos();
        if (flatList == null) {
            a(" </TriominoWorkspace>");
	    return;
        }
        boolean buildingGroup = false;
        // A group opens a ShapeGroup element, closing any open one first. A shape with no group
        // closes an open element before it is written, so it lands outside.
        for (int count = flatList.size(), i = 0; i < count; i++) {
	    Object element = flatList.a(i);
            if (element instanceof matti.a.a.c) {
                if (buildingGroup)
		    a("  </ShapeGroup>");
                else
                    buildingGroup = true;
                a("  <ShapeGroup>");
            } else {
                if (((n) board).char_((f) element) == null && buildingGroup) {
                    a("  </ShapeGroup>");
                    buildingGroup = false;
                }
                writeTriomino((f) element);
            }
        }
        if (buildingGroup)
            a("  </ShapeGroup>");
        a(" </TriominoWorkspace>");
    }
    
    private final void writeTriomino(f shape) {
        Piece triomino = (Piece) shape;
        Point[] vertices = triomino.getPoints();
        Color2[] colors = triomino.getColors();
        a("    <Triomino vertex1='"
		    + codec.a(vertices[0], 2) + "' color1='"
		    + codec.a(colors[0]) + "' vertex2='"
		    + codec.a(vertices[1], 2) + "' color2='"
		    + codec.a(colors[1]) + "' vertex3='"
		    + codec.a(vertices[2], 2) + "' color3='"
		    + codec.a(colors[2]) + "' />");
    }
    
    public TriominoSaver(MApplet applet) {
        super(applet);
	// The codec is configured in the constructor, before any write.
	codec.a(2);
	board  = ((TriominoApplet) applet).getBoard();
    }
}
