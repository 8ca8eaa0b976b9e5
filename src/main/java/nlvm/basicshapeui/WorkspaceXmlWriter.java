package nlvm.basicshapeui;

import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.shape.group.ShapeGroup;
import matti.util.ObjectList;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

public class WorkspaceXmlWriter extends XmlAppletSaver {

	protected ColorCodec 
		colorCodec = new ColorCodec(); 
	protected ShapeRegistry 
		catalog;
	protected ShapeRenderer 
		renderer;
	protected ShapeWorkspace 
		workspace;
	private String 
		indentUnit = "  ",
		indent = "";

	//
	// buildShapeList
	// - Linearise arrangement of shapes so that parents appear before
	//   children/descdendents
	//
	private final ObjectList buildShapeList() {
		// Now we know how many shapes there are, create an array
		// in which to populate them...
		int size = workspace.getShapeCount();
		if (size == 0) return null;
		Object[] orderedShapes = new Object[size];
		// Shapes held back until the current group has been placed
		ObjectList tmp = new ObjectList();
		// Temporary reference to the most recently discovered
		// drag group (Shape)
		Shape last = null;
		int inx = size-1;
		for (int n = inx; n>=0; n--) {
			Shape cur = workspace.getShapeAt( n);
			if (cur instanceof ShapeGroup && ((ShapeGroup)cur).getMembers().hasMoreElements()) {
				if (last != null) {
					orderedShapes[inx--] = last;
					if (tmp.size()>0) {
						for (int l = tmp.size(); 
							l>0; l--) {
							orderedShapes[inx--] = tmp.itemAt( tmp.size()-l);
						}
						tmp.removeAllElements();
					}
				}
				last = cur;

			} else {
				// If the object does not have a parent group, stick it in the
				// given spot.
				if (workspace.getGroupOf(cur) == null) {
					// We have landed upon an object with no parent group.
					// Does this break a series of child descendents?
					if (last != null) {
						// If yes, place all elements up until itself in the
						// temporary list.
						boolean flag = false;
						for (int l = n-1; l>=0; l--) {
							Shape forw = workspace.getShapeAt( l);
							if (!(forw instanceof ShapeGroup)
							    && workspace.getGroupOf(forw) == last) {
								flag = true;
								break;
							}
						}
						if (flag) {
							// Not yet at the end of a drag/process group
							tmp.add( cur);
							continue;
						} else {
							// We've reached the end of this group - insert it in
							// the given position
							orderedShapes[inx--] = last;
							last = null;
							// Now if the temporary collector currently contains
							// shapes, they need to be directed to the current point in
							// the ordered shape list.
							if (tmp.size()>0) {
								for (int l = tmp.size(); 
									l>0; l--) {
									orderedShapes[inx--] = tmp.itemAt( tmp.size()-l);
								}
								tmp.removeAllElements();
							}
							orderedShapes[inx--] = cur;
						} // if flag
						continue;
					}	
					// else
					orderedShapes[inx--] = cur;
				} else {
					// Immediately add shapes belonging to drag groups.
					orderedShapes[inx--] = cur;
				}
			}
		}
		if (last != null) {
			orderedShapes[inx--] = last;
			for (int l = tmp.size(); 
				l>0; l--) {
				orderedShapes[inx--] = tmp.itemAt( tmp.size()-l);
			}
		}

		return new ObjectList( orderedShapes, size);
	}

	public void write() {
		// HEADER:
		println( "<?xml version='1.0'?>");
		println( "<Applet>");
		indent();
		writeSettings();
		writeWorkspace();
		outdent();
		println( "</Applet>");
	}

	protected void writeWorkspace() {
		// Main body
		writeLine( "<Workspace>");
		indent();
		writeWorkspaceHeader();
		boolean iGroup = false;

		// Stream shapes as a black box
		ObjectList linearised = buildShapeList();
		if (linearised != null) {
			for (int i = 0, count = linearised.size(); i<count; i++) {
				Object cur = linearised.itemAt(i);
				if (cur instanceof ShapeGroup) {
					// If a group is currently being drawn, change to
					// next one (or stop the previous if at the end).
					if (iGroup) {
						outdent();
						writeLine( "</ShapeGroup>");
					} else iGroup = true;
					writeLine( "<ShapeGroup>");
					indent();
				} else {
					// Shape - check if a group has been closed off yet.
					if (workspace.getGroupOf((Shape)cur) == null
							&& iGroup) {
						outdent();
						writeLine( "</ShapeGroup>");
						iGroup=false;
					}
					writeShape( (Shape)cur);
				}
			}
			if (iGroup) {
				outdent();
				writeLine( "</ShapeGroup>");
			}
		}
		outdent();
		writeLine( "</Workspace>");
	}

	protected void writeSettings() {
		
	}

	protected void writeWorkspaceHeader() {
		
	}

	protected void writeShapeExtras( Shape shape) {
		
	}

	protected void writeShape( Shape cur) {
		Polygon 
			newPoly = ((PolygonShape)cur).getPolygon();
		writeInline( "<Shape fillColor='");
		Color2 
			temp = ((PolygonShape)cur).getColor();
		print(colorCodec.encodeColor(temp));
		println("'>");
		indent();
		writeShapeExtras( cur);
		writeInline( "");
		colorCodec.writePolygon( output, newPoly);
		println("");
		outdent();
		writeLine( "</Shape>");
	}

	protected void indent() {
		indent = indent + indentUnit;
	}

	protected void outdent() {
		indent = indent.substring( 0, Math.max( 0, indent.length() - indentUnit.length()));
	}

	protected String getIndent() {
		return indent;
	}

	public void writeLine(String data) {
		println( indent + data);
	}

	public void writeInline(String data) {
		print(indent + data);
	}
 	
	public WorkspaceXmlWriter( MApplet app) {
		super(app);
		colorCodec.setPrecision( 2);
		// Pull data from GUI...
		catalog = 
			((BasicShapeApplet)app).getShapes();
		renderer = 
			((BasicShapeApplet)app).getList();
		workspace = 
			((BasicShapeApplet)app).getRootNode();
	}
}
