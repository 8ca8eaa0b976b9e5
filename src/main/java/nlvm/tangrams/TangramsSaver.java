/*
 * Saves the workspace as XML that TangramsLoader reads back. A TangramsWorkspace element records
 * the scene bounds and origin, followed by each shape. orderedShapes builds the sequence by
 * walking the shapes backward, placing group objects and holding some ungrouped shapes back until
 * no member of the open group is left below. writeWorkspace then opens a ShapeGroup element at
 * each group object and closes it before the next group or the first ungrouped shape.
 */
package nlvm.tangrams;

import java.util.Enumeration;
import java.util.Vector;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.shapes.ShapeManager;
import matti.util.ObjectList;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

/**
 * Tangrams XML states.
 */

public class TangramsSaver extends XmlAppletSaver {
    private ColorCodec formatter = new ColorCodec();

    private GameBoard workspace;

    // Orders the workspace shapes so that each group precedes its members.
    private final ObjectList orderedShapes() {
        int shapeCount = ((ShapeManager)workspace).getShapeCount();
        // Null when there are no shapes; writeWorkspace then writes an empty workspace element.
        if(shapeCount == 0) {
            return null;
        }

        Object ordered[] = new Object[shapeCount];
        ObjectList shapes = new ObjectList();
        Shape currentGroup = null;

        // The walk runs from the last shape to the first, and i fills ordered from its end, so
        // shapes met later are placed earlier.
        int index = shapeCount-1;
        int i = index;
        for(;index >= 0;index--) {
            Shape s = ((ShapeManager)workspace).getShape(index);
            // Only a group that has at least one member counts as a group here.
            if(s instanceof matti.shapes.group.ShapeGroup &&
                    ((matti.shapes.group.ShapeGroup)s).getShapes().
                        hasMoreElements()) {
                if(currentGroup != null) {
                    // A new group closes the open one: the open group is placed first, then the
                    // shapes held back for it.
                    ordered[i--] = currentGroup;
                    int count = ((Vector)shapes).size();
                    if(count > 0) {
                        for(int i2 =0;i2 < count;i2++) {
                            ordered[i--]
			    	= (Shape)shapes.itemAt(i2);
			}
                        ((Vector)shapes).removeAllElements();
                    }

                }
                currentGroup = s;
            } else {
                // Shapes that belong to a group are placed at once, in walk order.
                if(((ShapeManager)workspace).getGroup(s)
                        == null) {
                    if(currentGroup != null) {
                        boolean found = false;
                        // Looks below the current index for a non-group shape still belonging to
                        // the open group.
                        for(int i2 = index-1;i2 >= 0;i2--) {
                            Shape s2
                            = ((ShapeManager)workspace).getShape(i2);
                            if(!(s2 instanceof matti.shapes.group.ShapeGroup) &&
                                    ((ShapeManager)workspace).
                                    getGroup(s2) ==
                                    currentGroup) {
                                found = true;
                                break;
                            }
                        }
                        // No member remains below, so the open group, its held shapes and this
                        // shape are placed, in that order.
                        if(!found) {
                            ordered[i--] = currentGroup;
                            currentGroup = null;

                            int count = ((Vector)shapes).size();
                            if(count > 0) {
                                for(int i2 =0;i2 < count;i2++) {
                                    ordered[i--]
				    	= (Shape)shapes.itemAt(i2);
				}
                                ((Vector)shapes).
				    	removeAllElements();
                            }

                            ordered[i--] = s;
                        } else {
                            // A member still lies below, so this ungrouped shape is held until the
                            // group is placed.
                            shapes.add(s);
                        }
                    } else {
                        ordered[i--] = s;
                    }
                } else {
                    ordered[i--] = s;
                }
            }
        }
        // A group still open after the walk is placed, then the shapes held back for it.
        if(currentGroup != null) {
            ordered[i--] = currentGroup;
            for(int i2 =0;i2 < ((Vector)shapes).size();i2++) {
                ordered[i--] = (Shape)shapes.itemAt(i2);
            }
        }

        // The array is used at its full shapeCount length.
        return new ObjectList(ordered, shapeCount);
    }

    public void write() {
        writeLine("<?xml version='1.0'?>");
        writeLine("<TangramsApplet>");
        writeWorkspace();
        writeLine("</TangramsApplet>");
    }

    private final void writeWorkspace() {
	matti.geom.DoubleRect sceneRect = ((Scene)workspace).getSceneBounds();

        matti.gui.Offset canvasSize = workspace.getOffset();
        // The board offset is turned into a pane point and then into scene coordinates, which
        // become x_origin and y_origin.
        Point panePoint = workspace.getView().toPoint
            (canvasSize.getX(), canvasSize.getY());
        Point scenePoint = ((Scene)workspace).toScene(panePoint);

        writeLine(new StringBuffer().append(" <TangramsWorkspace x_min='").append(sceneRect.getMinX()).append("' x_max='").append(sceneRect.getMaxX()).append("' y_min='").append(sceneRect.getMinY()).append("' y_max='").append(sceneRect.getMaxY()).append("' x_origin='").append(scenePoint.x).append("' y_origin='").append(scenePoint.y).append("'>").toString());

        ObjectList shapes = orderedShapes();
        if(shapes == null) {
            writeLine(" </TangramsWorkspace>");
            return;
        }

        boolean inGroup = false;

        int count = ((Vector)shapes).size();
        for(int i = 0;i < count;i++) {
            Object s = shapes.itemAt(i);
            if(s instanceof matti.shapes.group.ShapeGroup) {
                // A new group object closes any open ShapeGroup element before opening its own.
                if(inGroup == true) {
                    writeLine("  </ShapeGroup>");
                } else {
                    inGroup = true;
                }
                writeLine("  <ShapeGroup>");

            } else {
                // Shapes that belong to a group stay inside the open element, and only an
                // ungrouped shape closes it.
                if(((ShapeManager)workspace).
		    getGroup((Shape)s) == null) {
                    if(inGroup == true) {
                        writeLine("  </ShapeGroup>");
                        inGroup = false;
                    }
                }
                writeShape((Shape)s);
            }
        }
        // Closes a group still open after the last shape.
        if(inGroup == true) {
            writeLine("  </ShapeGroup>");
        }

        writeLine(" </TangramsWorkspace>");
    }

    private final void writeShape(Shape polygon) {
        Polygon m =
            ((PolygonShape)polygon).getPolygon();

        writeText("    <Shape fillColor='");

        Color2 fillColor = ((PolygonShape)polygon).getFillColor();
        // Fill color text comes from the codec and may be written for a null color.
        writeText(formatter.formatColor(fillColor));

        writeLine("'>");
        // The polygon is written straight to the underlying output, between the opening and
        // closing Shape lines.
        formatter.writePolygon(super.output, m);
        writeLine("\r\n    </Shape>");
    }

    public TangramsSaver(MApplet ctx) {
        super(ctx);

	// Precision is set before any write so that every polygon uses it.
	formatter.setPrecision(2);

        workspace = ((TangramsApplet)ctx).getWorkspace();
    }
}
