package nlvm.patternblocks;

import java.util.Enumeration;

import matti.board.Shape;
import matti.board.Board;
import matti.geom.Size;
import matti.geom.ScreenPoint;
import matti.geom.Point;
import matti.gui.MApplet;
import matti.gui.Bounds;
import matti.gui.controls.Toolbar;
import matti.gui.controls.ToolbarItem;
import matti.gui.Color2;
import matti.gui.Canvas2;
import matti.gui.Scene;
import matti.util.ObjectList;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

import matti.geom.Polygon;
import matti.shape.ImageShape;
import matti.board.PolygonShape;
import matti.shape.group.ShapeGroup;
import nlvm.basicshapeui.GroupShape;
import nlvm.basicshapeui.ShapeDefinition;
import nlvm.basicshapeui.ShapeRegistry;
import nlvm.basicshapeui.ShapeRenderer;
import nlvm.basicshapeui.ShapeBase;
import nlvm.basicshapeui.ShapeWorkspace;
import nlvm.basicshapeui.LabelledShape;

/**
 * Serializes the applet state as XML, using the fill colour, precision and polygon formatting of
 * the ColorCodec set up in the constructor.
 */
public class PatternBlocksSaver extends XmlAppletSaver {
	/**
	 * If the workspace has a shape, make sure that the anchor shapes for 
	 * that shape also appear, underneath that shape so when redrawn, the 
	 * shape is anchored correctly.
	 *
	 * @return matti.util.ObjectList
	 */
	private final ObjectList orderShapes() {
		// An empty workspace yields null rather than an empty list, so callers must check for null
		// before iterating.
		int nShapes = ((Board)workspace).getShapeCount();
		if (nShapes == 0) {
			return null;
		}

		Object[] shapes = new Object[nShapes];
		ObjectList groupedShape = new ObjectList();

		Shape groupOwner = null;
		
		// Walks the scene from last to first and fills the output array from its end, so shapes
		// not tied to a group keep their relative order.
		for (int shapeIndex = nShapes -1, outputIndex = nShapes -1;
				shapeIndex >= 0; shapeIndex--) {
			Shape shape = ((Board)workspace).getShape(shapeIndex);

			// A ShapeGroup with no members is not treated as a group and falls through to the
			// ungrouped or grouped checks below.
			if (shape instanceof ShapeGroup
					&& ((ShapeGroup)shape).getMembers()
					.hasMoreElements()) {
				// This shape is a group.
				// We need to write out the groups backwards so that they 
				// are correctly laid out on the workspace
				if (groupOwner != null) {
					// We've encountered a new group, but we
					// haven't yet written out a previous group.
					// So write out the group which owns it.
					shapes[outputIndex--] = groupOwner;
					if (groupedShape.size() > 0) {
						// There are shapes belonging to this group
						// which were written out.
						// They must appear after the group shape so
						// that it gets outlined correctly. So write them out.
						for (int i = 0, n = groupedShape.size(); i < n; i++) {
							shapes[outputIndex--] = groupedShape.itemAt(i);
						}
						groupedShape.removeAllElements();
					}
				}
				// The group is held as pending rather than placed at once. It is placed when the
				// next group is met or when a shape not tied to it needs it flushed.
				groupOwner = shape;
			} else if (((Board)workspace).findGroupOf(shape)
					== null) {
				// This shape isn't grouped, so it must be an anchored shape.
				if (groupOwner != null) {
					// If we have a group owner then this is a shape anchored
					// to that group or a shape grouped to an anchor.
					// Look for an earlier shape grouped to the group owner.
					boolean found = false;
					// Only shapes at lower scene indices are searched, and groups are skipped, for
					// a member of the pending group still to come.
					for (int i = shapeIndex - 1; i >= 0; i--) {
						Shape siblingShape = ((Board)workspace).getShape(i);
						if ((siblingShape instanceof ShapeGroup)
							|| ((Board)workspace).findGroupOf(siblingShape)
							!= groupOwner) {
							continue;
						}
						found = true;
						break;
					}

					// No member of the pending group remains further down the scene, so the group
					// is placed before this shape.
					if (!found) {
						// This is an anchored shape to an anchor, so write it out first
						shapes[outputIndex--] = groupOwner;
						groupOwner = null; // We've written out the group owner
						if (groupedShape.size() > 0) {
							// See earlier comment for why we must write out this
							// order
							for (int i = 0, n = groupedShape.size(); i < n; i++) {
								shapes[outputIndex--] = groupedShape.itemAt(i);
							}
							groupedShape.removeAllElements();
						}
						shapes[outputIndex--] = shape;
					} else {						
						// This shape is anchored to a group, so write out later
						// with the group
						groupedShape.add(shape);
					}
				} else {
					shapes[outputIndex--] = shape;
				}
			} else {
				shapes[outputIndex--] = shape;
			}
		} // for

		// A group still pending after the walk is placed with the shapes held for it ahead of it.
		if (groupOwner != null) {
			int n = groupedShape.size();
			shapes[n] = groupOwner;
			for (int i = 0; i < n; i++) {
				shapes[n - 1 - i] = groupedShape.itemAt(i);
			}
		}

		return new ObjectList(shapes, nShapes);
	}
	/**
	 * The catalog and toolbar are written before the workspace, all inside one PatternBlocksApplet
	 * root element.
	 */
	public void write() {
		appendLine("<?xml version='1.0'?>");
		appendLine("<PatternBlocksApplet>");
		writeShapeCatalog();
		writeToolbar();
		writeWorkspace();
		appendLine("</PatternBlocksApplet>");
	}
	private final void writeWorkspace() {
		Size canvasSize = ((Canvas2)workspace).getBaseSize();
		Size viewSize = ((Canvas2)workspace).getScaledSize();
		ScreenPoint scrollOffset = ((Canvas2)workspace).getScrollOffset();
		Bounds viewRect = ((Canvas2)workspace).getViewBounds();

		// Negated centre of the view bounds, minus the scroll offset, plus half the base canvas,
		// mapped to world coordinates. E.g. view x 0..400, scroll 0, canvas 400 wide: -200 - 0 +
		// 200 = 0.
		Point origin = ((Scene)workspace).
			toWorld(
				new ScreenPoint(-(viewRect.getX1() + viewRect.getX2()) / 2 - scrollOffset.x + canvasSize.width / 2, -(viewRect.getY1() + viewRect
									.getY2()) / 2 - scrollOffset.y + canvasSize.height / 2
				)
			);
		// The cast forces floating-point division. E.g. scaled width 880 over base width 800 gives
		// zoom 1.1.
		double zoom = (double)viewSize.width / canvasSize.width;

		appendLine(
			new StringBuffer().append(" <workspace x_min='").append(((Scene)workspace).getMinX()).append("' x_max='")
			.append(((Scene)workspace).getMaxX()).append("' y_min='").append(((Scene)workspace).getMinY())
			.append("' x_origin='").append(origin.x).append("' y_origin='").append(origin.y)
			.append("' zoom='").append(zoom).append("'>").toString()
		);

		Object shape;
		ObjectList inOrderShapes = orderShapes();
		if (inOrderShapes != null) {
			// There are shapes in the workspace. If any of these are inside
			// of a group or container, that shape should be encased in a 
			// group/container tag.
			boolean inGroup = false, inContainer = false;
			// ShapeGroup and ShapeContainer tags stay open across shapes. They close when the next
			// group or container tag opens, when a shape outside them is reached, or after the loop.
			for (int shapeIndex = 0, nShapes = inOrderShapes.size();
				shapeIndex < nShapes; shapeIndex++) {
				shape = inOrderShapes.itemAt(shapeIndex);
				// A GroupShape is written as a ShapeContainer and must also be a PolygonShape,
				// since it is cast for its fill colour and outline.
				if (shape instanceof GroupShape) {
					if (inGroup == true) {
						appendLine("  </ShapeGroup>");
						inGroup = false;
					}
					if (inContainer == true) {
						// We're in a container
						appendLine("  </ShapeContainer>");
					} else {
						inContainer = true;
					}

					append("  <ShapeContainer");
					Color2 c = ((PolygonShape)shape).getFillColor();
					if (c != null) {
						append(new StringBuffer().append(" fillColor='").append(xmlBuffer.formatColor(c))
							.append("'").toString());
					}
					appendLine(" >");
					Polygon polygon = ((PolygonShape)shape).getPolygon();
					if (polygon != null) {
						xmlBuffer.writePolygon(super.output, polygon);
					}
					// The shapes it holds follow inside it, wherever they lie in the drawing order.
					for (Enumeration held = ((GroupShape)shape).getChildren().elements(); held.hasMoreElements();) {
						writeShape((Shape)held.nextElement());
					}
				} else if (shape instanceof ShapeGroup) {
					if (inContainer == true) {
						appendLine("  </ShapeContainer>");
						inContainer = false;
					}
					if (inGroup == true) {
						appendLine("  </ShapeGroup>");
					} else {
						inGroup = true;
					}
					appendLine("  <ShapeGroup>");
				} else if (((ShapeWorkspace)workspace).findAnchorFor((Shape)shape) == null) {
					// At most one tag is closed per shape, and the group check takes precedence
					// over the container check. A shape in a container was written with it.
					if (((Board)workspace).findGroupOf((Shape)shape)
						== null && inGroup == true) {
						// If there's no group being written, but that 
						// group tag is open, shut it
						appendLine("  </ShapeGroup>");
						inGroup = false;
					} else if (((ShapeWorkspace)workspace).findAnchorFor((Shape)shape)
						== null && inContainer == true) {
						// Same as above, but for shape containers
						appendLine("  </ShapeContainer>");
						inContainer = false;
					}
					writeShape((Shape)shape);
				}

			}

			if (inGroup == true) {
				appendLine("  </ShapeGroup>");
			} else if (inContainer == true) {
				appendLine("  </ShapeContainer>");
			}
		}

		appendLine(" </workspace>");
	}
	/**
	 * Shapes that are not PolygonShape are skipped and produce no output.
	 */
	private final void writeShape(Shape shape) {
		if (!(shape instanceof PolygonShape)) {
			return;
		}
		
		PolygonShape pOs = ((PolygonShape)shape);
		append("    <Shape");
		Color2 iconColor = ((PolygonShape)shape).getFillColor();
		if (iconColor != null) {
			append(new StringBuffer().append(" fillColor='").append(xmlBuffer.formatColor(iconColor))
				.append("'").toString());
		}
		
		if (shape instanceof ImageShape) {
			ImageShape labelledShape = (ImageShape)shape;
			String label = labelledShape.getSource();
			// The name is the source up to its first '.', e.g. "star.gif" gives "star". A source
			// with no '.' makes substring throw StringIndexOutOfBoundsException.
			append(
				new StringBuffer().append(" name='").append(label.substring(0, label.indexOf('.'))).append("'")
				.toString()
			);
			append(new StringBuffer().append(" src='").append(label).append("'").toString());
			Point loc = (((PolygonShape)labelledShape).getPolygon()).getLocation();
			append(
				new StringBuffer().append(" location='").append(xmlBuffer.formatPoint(loc, 2)).append("'").toString()
			);
		}
		appendLine(" >");

		Polygon polygon = ((PolygonShape)shape).getPolygon();
		if (polygon != null) {
			xmlBuffer.writePolygon(super.output, polygon);
		}

		// The closing tag starts with CR LF so it lands on its own line after the polygon text.
		appendLine("\r\n    </Shape>");
	}
	private final void writeShapeCatalog() {
		appendLine("  <ShapeCatalog>");
		Enumeration catalogItems = shapeCatalog.getElements();
		while (catalogItems.hasMoreElements()) {
			ShapeBase shapeType = (ShapeBase)catalogItems.nextElement();
			// Only ShapeDefinition entries are written. Other catalog entries are left out of the
			// XML.
			if (shapeType instanceof ShapeDefinition) {
				writeShapeType((ShapeDefinition)shapeType);
			}
		}
		appendLine("  </ShapeCatalog>");
	}
	private final void writeToolbar() {
		// A single column emits no attribute. Any other column count is written as cols='2'.
		String columns = ((PatternBlocksApplet)getApplet()).getColumns()
			== 1 ? "" : "cols='2'";
		appendLine(new StringBuffer().append("  <ShapeToolbar ").append(columns).append(">").toString());
		for (Enumeration toolbarItems = ((Toolbar)shapeToolbar).getItems();
			toolbarItems.hasMoreElements();) {
			// Each toolbar item's data must be a ShapeBase, or the cast throws ClassCastException.
			ShapeBase shapeType = (ShapeBase)((ToolbarItem)toolbarItems.nextElement()).getData();
			append("   <ToolbarItem shapeType='");
			append(shapeType.getName());
			appendLine("'/>");
		}
		appendLine("  </ShapeToolbar>");
	}
	private final void writeShapeType(ShapeDefinition shapeType) {
		Polygon shapePolygon = shapeType.getOrigin();
		append("   <ShapeType name='");
		append(((ShapeBase)shapeType).getName());
		// Labelled types write src in place of fillColor and rotation. For other types, rotation
		// carries getWeight().
		if (shapeType instanceof LabelledShape) {
			append(new StringBuffer("' src='").append(((LabelledShape)shapeType).getLabel()).toString());
		} else {
			append("' fillColor='");
			append(xmlBuffer.formatColor(((ShapeBase)shapeType).getColor()));
			append("' rotation='");
			append(new Integer(shapeType.getWeight())
				.toString());
		}
		appendLine("'>");
		xmlBuffer.writePolygon(super.output, shapePolygon);
		appendLine("   </ShapeType>");
	}
	private ColorCodec xmlBuffer;
	private ShapeRegistry shapeCatalog;
	private ShapeRenderer shapeToolbar;
	private PatternBlocksWorkspace workspace;

	public PatternBlocksSaver(MApplet applet) {
		super(applet);
		xmlBuffer = new ColorCodec();
		// Numbers written through the codec use two decimal places.
		xmlBuffer.setPrecision(2);
		shapeCatalog = ((PatternBlocksApplet)applet).getShapeLibrary();
		shapeToolbar = ((PatternBlocksApplet)applet).getToolbar();
		workspace = ((PatternBlocksApplet)applet).getWorkspace();
	}
}
