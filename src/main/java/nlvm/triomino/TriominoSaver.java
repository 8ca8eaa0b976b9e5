/*
 * Writes the board as XML in the layout TriominoLoader reads: a root element, a workspace element
 * with view range and origin, then one Triomino line per piece. collectOrderedTriominos reorders
 * the board's shapes so each non-empty group comes right before its member pieces. writeWorkspace
 * then opens a ShapeGroup at each group entry and closes it when an ungrouped piece or the next
 * group arrives.
 */
package nlvm.triomino;

import matti.a.BoardPiece;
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

    private matti.xml.ColorCodec codec = new matti.xml.ColorCodec();
    private TriominoGame board;
    
    /**
     * Walks shapes from the last index to the first and fills result from its end. For example,
     * with A in group G, G, and ungrouped U at indices 0 to 2: U goes to slot 2, G is buffered, A
     * goes to slot 1, and G lands in slot 0, giving G, A, U.
     */
    private final matti.util.ObjectList collectOrderedTriominos() {
        int size = board.getShapeCount();
        // An empty board returns null, and writeWorkspace then closes the element at once.
        if (size == 0)
            return null;
        Object[] result = new Object[size];
        matti.util.ObjectList linkBuffer = new matti.util.ObjectList();
        BoardPiece buffered = null;
        for (int index = size - 1, counter = size - 1; index >= 0; index--) {
            BoardPiece shape = board.getShapeAt(index);
            // Meeting a non-empty group first places any group still buffered, with the shapes
            // held back for it, then buffers the new one.
            if (shape instanceof matti.a.a.PieceGroup && ((matti.a.a.PieceGroup) shape).members().hasMoreElements()) {
                if (buffered != null) {
                    result[counter--] = buffered;
                    if (linkBuffer.size() > 0) {
                        for (int count = linkBuffer.size(), i = 0; i < count; i++)
                            result[counter--] = linkBuffer.peek(i);
                        linkBuffer.removeAllElements();
                    }
                }
                buffered = shape;
                continue;
            } else {
                if (board.findGroup(shape) == null) {
                    if (buffered != null) {
                        boolean unlinked = true;
                        // Looks below the current index for pieces that still belong to the
                        // buffered group; if any remain, this ungrouped shape is held back so it
                        // is not written inside that group.
                        for (int i = index - 1; i >= 0; i--) {
                            BoardPiece link = board.getShapeAt(i);
                            if (!(link instanceof matti.a.a.PieceGroup) && board.findGroup(link) == buffered) {
                                unlinked = false;
                                break;
                            }
                        }
                        if (unlinked) {
                            result[counter--] = buffered;
                            buffered = null;
                            if (linkBuffer.size() > 0) {
                                for (int count = linkBuffer.size(), i = 0; i < count; i++)
                                    result[counter--] = linkBuffer.peek(i);
                                linkBuffer.removeAllElements();
                            }
                            result[counter--] = shape;
                        } else
                            linkBuffer.add(shape);
                    } else
                        result[counter--] = shape;
                    continue;
                }
                // A grouped piece goes straight into place, ahead of its group in the walk and so
                // after it in the output.
                result[counter--] = shape;
            }
        }
        // A group still held when the walk ends is placed, then the shapes held back for it.
        if (buffered != null) {
            int count = linkBuffer.size();
            // The group takes slot count, and the held-back shapes fill slots count-1 down to 0 in
            // front of it.
            result[count] = buffered;
            for (int i = 0; i < count; i++)
                result[count - 1 - i] = linkBuffer.peek(i);
        }
        return new matti.util.ObjectList(result, size);
    }
    
    public void write() {
	writeLine("<?xml version='1.0'?>");
        writeLine("<TriominoApplet>");
        writeWorkspace();
        writeLine("</TriominoApplet>");
    }
    
    private final void writeWorkspace() {
        DoubleBox rc = board.getViewRegion();
        matti.gui.Appearance border = board.getBorder();
        // The saved origin is the world point under the scroll position shifted by the board's
        // border, which the loader converts back to pixels.
        DoublePoint origin = board.worldPointAt(board.getScrollPos().translated(border.getLeft(), border.getTop()));
        writeLine("	    ".substring(0, 0) + " <TriominoWorkspace x_min='"
			+ rc.minX + "' x_max='" + rc.maxX + "' y_min='"
			+ rc.minY + "' y_max='" + rc.maxY
			+ "' x_origin='" + origin.beu + "' y_origin='"
			+ origin.bev + "'>");
        matti.util.ObjectList flatList = collectOrderedTriominos();
        if (flatList == null) {
            writeLine(" </TriominoWorkspace>");
	    return;
        }
        boolean buildingGroup = false;
        for (int count = flatList.size(), i = 0; i < count; i++) {
	    Object element = flatList.peek(i);
            // A group entry closes any open ShapeGroup before opening its own.
            if (element instanceof matti.a.a.PieceGroup) {
                if (buildingGroup)
		    writeLine("  </ShapeGroup>");
                else
                    buildingGroup = true;
                writeLine("  <ShapeGroup>");
            } else {
                // An ungrouped piece ends the open group so it is written at workspace level.
                if (board.findGroup((BoardPiece) element) == null && buildingGroup) {
                    writeLine("  </ShapeGroup>");
                    buildingGroup = false;
                }
                writeTriomino((BoardPiece) element);
            }
        }
        // Closes a group left open by the final entries.
        if (buildingGroup)
            writeLine("  </ShapeGroup>");
        writeLine(" </TriominoWorkspace>");
    }
    
    private final void writeTriomino(BoardPiece shape) {
        Piece triomino = (Piece) shape;
        // Vertices and colours are written in pairs by index, with coordinates given to 2
        // decimals.
        Point[] vertices = triomino.getPoints();
        Color2[] colors = triomino.getColors();
        writeLine("    <Triomino vertex1='"
		    + codec.format(vertices[0], 2) + "' color1='"
		    + codec.formatColor(colors[0]) + "' vertex2='"
		    + codec.format(vertices[1], 2) + "' color2='"
		    + codec.formatColor(colors[1]) + "' vertex3='"
		    + codec.format(vertices[2], 2) + "' color3='"
		    + codec.formatColor(colors[2]) + "' />");
    }
    
    public TriominoSaver(MApplet applet) {
        super(applet);
	// Sets the codec's precision for every number it formats, and reads the board once, so the
	// applet's board must already exist.
	codec.setDecimals(2);
	board  = ((TriominoApplet) applet).getBoard();
    }
}
