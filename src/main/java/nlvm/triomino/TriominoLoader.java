package nlvm.triomino;

import java.util.Enumeration;

import matti.a.h;
import matti.d.DoublePoint;
import matti.gui.MApplet;
import matti.gui.c_2;
import matti.xml.XmlAppletLoader;
import matti.xml.f;

/**
 * Loads a triomino .xml file into the TriominoApplet.
 */
public class TriominoLoader extends XmlAppletLoader
{
    private f xmlHelper = new f();
    private TriominoGame board;
    protected void loadApplet() {
        matti.xml.c root = a("TriominoApplet");
        // Without the root or workspace node, nothing is loaded and the board is neither cleared
        // nor repainted.
        if (root == null)
            return;
        matti.xml.c workspaceNode = root.do_("TriominoWorkspace");
        if (workspaceNode == null)
            return;
        loadWorkspace(workspaceNode);
        board.gl();
    }

    private final void loadWorkspace(matti.xml.c workspaceNode) {
        // Cleared first, so loaded pieces replace those already on the board.
        board.emptyBoard();
        // The bounds are applied only when x_min is present, and the other three are read
        // alongside it.
        if (workspaceNode.a("x_min", null) != null) {
            double x_min = workspaceNode.char_("x_min"),
                x_max = workspaceNode.char_("x_max"),
                y_min = workspaceNode.char_("y_min"),
                y_max = workspaceNode.char_("y_max");
            board.setView(x_min, x_max, y_min, y_max);
        }
        if (workspaceNode.a("x_origin", null) != null) {
            double x_origin = workspaceNode.char_("x_origin"),
                y_origin = workspaceNode.char_("y_origin");
            DoublePoint origin = board.ac(new DoublePoint(x_origin, y_origin));
            board.scrollBack(origin.scaledBy(-1));
        }
        // Children are handled in document order; tags other than Triomino and ShapeGroup are
        // ignored.
        for (matti.xml.c node = workspaceNode.goto_(); node != null; node = node.int_()) {
            String tag = node.do_();
            if (tag != null && tag.equals("Triomino"))
                parseTriomino(node);
            else if (tag != null && tag.equals("ShapeGroup"))
                loadShapeGroup(node);
        }
    }
    public void reset() {
	board.populate();
    }
  
    private final h parseTriomino(matti.xml.c tnode) {
        // Attribute names color1 to color3 and vertex1 to vertex3 match those TriominoSaver
        // writes.
        c_2[] colors = new c_2[3];
        colors[0] = xmlHelper.case_(tnode.try_("color1"));
        colors[1] = xmlHelper.case_(tnode.try_("color2"));
        colors[2] = xmlHelper.case_(tnode.try_("color3"));
        DoublePoint[] vertices = new DoublePoint[3];
        vertices[0] = xmlHelper.byte_(tnode.try_("vertex1"));
        vertices[1] = xmlHelper.byte_(tnode.try_("vertex2"));
        vertices[2] = xmlHelper.byte_(tnode.try_("vertex3"));
        return createTriomino(new matti.d.DoublePolygon(vertices),
                              colors);
    }

    private final Piece createTriomino(matti.d.DoublePolygon shape,
		       c_2[] colors)
    {
	Piece piece = new Piece(board,
				     colors[0],
				     colors[1],
				     colors[2],
				     shape);
	// Each piece goes on the board as it is created, so group members are already on the board
	// before they are grouped.
	board.addShape(piece);
	return piece;
    }

    private final void loadShapeGroup(matti.xml.c gnode) {
	matti.xml.b triNode = gnode.byte_("Triomino");
	matti.f.c triList = new matti.f.c();
	while (triNode.do_())
	    triList.add(parseTriomino(triNode.if_()));
	// The group is built after all its triominoes are parsed; an empty ShapeGroup still creates a
	// group.
	matti.a.a.c group = new matti.a.a.c(board);
	for (Enumeration elements = triList.a(); elements.hasMoreElements();)
	    group.a((matti.a.f) elements.nextElement());                    
    }
    
    public TriominoLoader(MApplet applet) {
        super(applet);
        board = ((TriominoApplet) applet).getBoard();
    }   
}
