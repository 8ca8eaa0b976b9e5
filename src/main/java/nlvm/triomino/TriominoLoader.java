/*
 * Rebuilds a saved workspace on the applet's board from XML. It first looks for a TriominoApplet
 * root holding a TriominoWorkspace element; if either is absent, nothing changes. Otherwise the
 * board is emptied, the optional view range and origin are applied, and each Triomino or
 * ShapeGroup child is read in document order. Every parsed triangle is added to the board at once;
 * group members are then also gathered into a PieceGroup.
 */
package nlvm.triomino;

import java.util.Enumeration;

import matti.a.PolygonPiece;
import matti.d.DoublePoint;
import matti.gui.MApplet;
import matti.gui.PaletteColor;
import matti.xml.XmlAppletLoader;
import matti.xml.ColorPointParser;

/**
 * Loads a triomino .xml file into the TriominoApplet.
 */
public class TriominoLoader extends XmlAppletLoader
{
    private ColorPointParser xmlHelper = new ColorPointParser();
    private TriominoGame board;
    /**
     * Returns quietly on a missing root or workspace, leaving the board as it was.
     */
    protected void loadApplet() {
        matti.xml.XmlElement root = getElement("TriominoApplet");
        if (root == null)
            return;
        matti.xml.XmlElement workspaceNode = root.getElement("TriominoWorkspace");
        if (workspaceNode == null)
            return;
        loadWorkspace(workspaceNode);
        board.showChanges();
    }

    private final void loadWorkspace(matti.xml.XmlElement workspaceNode) {
        board.emptyBoard();
        // Only x_min is tested; when it is present, all four range attributes are read.
        if (workspaceNode.getString("x_min", null) != null) {
            double x_min = workspaceNode.getDouble("x_min"),
                x_max = workspaceNode.getDouble("x_max"),
                y_min = workspaceNode.getDouble("y_min"),
                y_max = workspaceNode.getDouble("y_max");
            board.setView(x_min, x_max, y_min, y_max);
        }
        // The saved origin is in world units; it is converted to pixels and the negated vector
        // goes to scrollBack.
        if (workspaceNode.getString("x_origin", null) != null) {
            double x_origin = workspaceNode.getDouble("x_origin"),
                y_origin = workspaceNode.getDouble("y_origin");
            DoublePoint origin = board.pixelOf(new DoublePoint(x_origin, y_origin));
            board.scrollBack(origin.scaledBy(-1));
        }
        // Children other than Triomino and ShapeGroup, including nameless ones, are skipped.
        for (matti.xml.XmlElement node = workspaceNode.getFirstChild(); node != null; node = node.getNextSibling()) {
            String tag = node.getName();
            if (tag != null && tag.equals("Triomino"))
                parseTriomino(node);
            else if (tag != null && tag.equals("ShapeGroup"))
                loadShapeGroup(node);
        }
    }
    public void reset() {
	board.populate();
    }
  
    /**
     * Colour and vertex attributes are paired by number, so color1 belongs with vertex1, matching
     * what TriominoSaver writes.
     */
    private final PolygonPiece parseTriomino(matti.xml.XmlElement tnode) {
        PaletteColor[] colors = new PaletteColor[3];
        colors[0] = xmlHelper.parseColor(tnode.getAttribute("color1"));
        colors[1] = xmlHelper.parseColor(tnode.getAttribute("color2"));
        colors[2] = xmlHelper.parseColor(tnode.getAttribute("color3"));
        DoublePoint[] vertices = new DoublePoint[3];
        vertices[0] = xmlHelper.parsePoint(tnode.getAttribute("vertex1"));
        vertices[1] = xmlHelper.parsePoint(tnode.getAttribute("vertex2"));
        vertices[2] = xmlHelper.parsePoint(tnode.getAttribute("vertex3"));
        return createTriomino(new matti.d.DoublePolygon(vertices),
                              colors);
    }

    private final Piece createTriomino(matti.d.DoublePolygon shape,
		       PaletteColor[] colors)
    {
	Piece piece = new Piece(board,
				     colors[0],
				     colors[1],
				     colors[2],
				     shape);
	board.addShape(piece);
	return piece;
    }

    /**
     * Each member is parsed, and so added to the board, before a PieceGroup is built with the
     * board and filled with those pieces in file order.
     */
    private final void loadShapeGroup(matti.xml.XmlElement gnode) {
	matti.xml.XmlElementList triNode = gnode.getChildren("Triomino");
	matti.util.ObjectList triList = new matti.util.ObjectList();
	while (triNode.advance())
	    triList.add(parseTriomino(triNode.current()));
	matti.a.a.PieceGroup group = new matti.a.a.PieceGroup(board);
	for (Enumeration elements = triList.enumerate(); elements.hasMoreElements();)
	    group.addMember((matti.board.Shape) elements.nextElement());                    
    }
    
    /**
     * The board is read once here, so the applet must already have created it.
     */
    public TriominoLoader(MApplet applet) {
        super(applet);
        board = ((TriominoApplet) applet).getBoard();
    }   
}
