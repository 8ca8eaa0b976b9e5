/*
 * Reads a saved transformations workspace from XML into the canvas. loadWorkspace selects up to
 * two transform types on the applet from the Transform1 and Transform2 elements, then passes
 * control to the base loader. loadShapes walks the child elements and dispatches shapes, shape
 * groups, tools, grid, axes and targets by element name. It then refreshes the canvas and makes it
 * visible. loadTool fills in a tool from two CPoint children whose meaning depends on the tool
 * type, matching what TransformationsSaver writes.
 */
package nlvm.transformations;

import java.util.Enumeration;

import matti.geom.Polygon;
import matti.geom.Point;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.board.Shape;
import matti.board.PolygonShape;
import matti.scene.SceneElement;
import matti.scene.group.ElementGroup;
import matti.util.ObjectList;
import matti.xml.ColorParser;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

import nlvm.basicshapeui.BasicShapeApplet;
import nlvm.basicshapeui.BasicShapeLoader;

public class TransformationsLoader extends BasicShapeLoader
{
    private TransformationCanvas model;
    private BasicShapeApplet basicApplet;

    protected int transformType1 = 0;
    protected int transformType2 = 0;

    protected void loadWorkspace(XmlElement node)
    {
        XmlElement child = null;

        model.resetZoom();
        // Hiding the canvas here is undone by setHidden(false) at the end of loadShapes.
        model.setHidden(true);
        if (basicApplet instanceof TransformationsApplet)
        {
            for (int i = 1; i <= 2; i++)
            {
                int type = 0;
                child = node.getChild("Transform" + i);
                Integer type_obj = readInteger(child, "type");
                // If Transform1 has no type, the loop stops, so Transform2 is not read either.
                if (type_obj == null) break;
                type = type_obj.intValue();

                if (i == 1)
                    ((TransformationsApplet)basicApplet).selectFirst(type);
                else
                    ((TransformationsApplet)basicApplet).selectSecond(type);
            }
        }
        super.loadWorkspace(node);
    }

	protected void loadAxes(XmlElement node)
	{
		Boolean visible = readBoolean(node, "visible");
		if (visible != null) model.setShowAxes(visible.booleanValue());

		String str = node.getAttribute("color");
		if (str != null && str.length() > 0)
			model.setAxesColor(ColorParser.parse(str));

		Boolean show_cb = readBoolean(node, "showCheckbox");
		if (show_cb != null) model.setShowAxesCheckbox(show_cb.booleanValue());
	}

    /**
     * Returns null when the node is null or the attribute is empty, so callers keep their current
     * setting. Otherwise Boolean.valueOf gives true only for "true" in any letter case.
     */
    protected Boolean readBoolean(XmlElement node, String attrib)
    {
        if (node != null)
        {
            String str = node.getAttribute(attrib);
            if (str.length() != 0)
                return Boolean.valueOf(str);
        }
        return null;
    }

	protected void loadGrid(XmlElement node)
	{
		Boolean visible = readBoolean(node, "visible");
		if (visible != null) model.setShowGrid(visible.booleanValue());

		String str = node.getAttribute("color");
		if (str != null && str.length() > 0)
			model.setGridColor(ColorParser.parse(str));
	}

    /**
     * Follows the same null rules as readBoolean. Text that is not a number makes Integer.valueOf
     * throw a NumberFormatException.
     */
    protected Integer readInteger(XmlElement node, String attrib)
    {
        if (node != null)
        {
            String str = node.getAttribute(attrib);
            if (str.length() != 0)
                return Integer.valueOf(str);
        }
        return null;
    }

    public void reset()
    {
        // The zoom is reset before the applet rebuilds the transform, so the redraw uses the
        // default view.
        super.canvas.resetZoom();
        ((TransformationsApplet)basicApplet).updateTransform();
        ((Canvas2)canvas).redraw();
    }

    protected PolygonShape buildShape(
		XmlElement node)
	{
        PolygonTool shape = null;
		String str = node.getAttribute("fillColor");
        // An empty fillColor gives a null color, which is passed on to addLabeledVector.
        Color2 color = (str.length() == 0) ? null : ColorParser.parse(str);

		// read geometry data into a CPolygon polygon object
        XmlElement child = node.getChild("CPolygon");
		Polygon poly = super.colorParser.readPolygon(child);

		if (poly != null)
		{
			// Labels are stored by the position of each CPoint. A point without a label leaves
			// null in its slot. If no point has a label, the whole array becomes null.
			String[]  labels = new String[poly.getPointCount()];
			int       count = 0;
			boolean   has_labels = false;

			// read label attributes for each point
			XmlElementList p_nodes = child.getChildren("CPoint");
			while (p_nodes.hasNext())
			{
				XmlElement point = p_nodes.next();
				if (point.hasAttribute("label"))
				{
					labels[count] = point.getAttribute("label");
					has_labels = true;
				}
				++count;
			}
			if (!has_labels) labels = null;

			// add new polygon tool to scene
            shape = ((TransformationCanvas)super.canvas).addLabeledVector(
				poly, color, labels);
			((Shape)shape).setVisible(false);

			// An Anchor child, which the saver writes for active tools, makes this shape the
			// selected one again.
			if (node.getChild("Anchor") != null)
				((TransformationCanvas)super.canvas).setSelected(shape);
		}
        return shape;
	}

    protected void loadShapeGroup(XmlElement node)
    {
		ObjectList shapes = new ObjectList();
		XmlElementList list = node.getChildren("Shape");
		while (list.hasNext())
			shapes.add(buildShape(list.next()));
		// Every shape built from this group's Shape children is added to one new ElementGroup on
		// the canvas.
		ElementGroup shape_grp = new ElementGroup(super.canvas);
		Enumeration elem = shapes.elements();
		while (elem.hasMoreElements())
			shape_grp.addElement((SceneElement)elem.nextElement());
    }

    protected void loadTarget(XmlElement node)
    {
		ObjectList targets = new ObjectList();
		ColorParser reader = new ColorParser();

		// findAll collects every CPolygon under the node. Each one is read into a polygon, and the
		// list becomes the canvas's preview (target) points.
		XmlElementList list = node.findAll("CPolygon");
		while (list.hasNext())
			targets.add(reader.readPolygon(list.next()));

		((TransformationCanvas)super.canvas).setPreviewPoints(targets);
    }

	protected TransformTool loadTool(XmlElement node, boolean append)
	{
		int   index = -1;
        TransformTool tool = null;

		int count = 0;
		// Both index and type must be present and numeric; otherwise an error is printed and null
		// is returned.
		Integer index_obj = readInteger(node, "index");
		if (index_obj == null)
		{
			System.out.println("Error:: tool index missing or invalid!");
			return null;
		}
		index = index_obj.intValue();

		Integer type_obj = readInteger(node, "type");
		if (type_obj == null)
		{
			System.out.println("Error:: tool type missing or invalid!");
			return null;
		}
		int type = type_obj.intValue();

        // With append set, the tool already on the canvas at that index is reused; otherwise the
        // applet creates a new tool of this type. loadShapes always passes true.
        if (append)
        {
            tool = ((TransformationCanvas)super.canvas).getElement(index);
        }
        else
        {
            tool = ((TransformationsApplet)basicApplet).createTransform(type);
        }
        if (tool == null)
        {
            System.out.println("Tool failed to create!"+type);
            return tool;
        }

		// load POINT1
		XmlElementList p_list = node.getChildren("CPoint");
		// The first two CPoint children are read in order. A missing one makes the method return
		// early, leaving the tool's current settings.
		XmlElement   p_node = p_list.next();
		Point point1 = (p_node == null) ? null :
			super.colorParser.readPoint(p_node);

		// load POINT2
		p_node = p_list.next();
		Point point2 = (p_node == null) ? null :
			super.colorParser.readPoint(p_node);

		// verify data
		if (point1 == null || point2 == null)
		{
			System.out.println("Warning:: point " + ((point1 == null) ? "1" : "2") +
				" is invalid. Unable to initialize tool, using deafalut settings!");
			return tool;
		}

		// configure the tool by setting the points
		switch (type)
		{
		case 1:
			((LineTool)tool).setOrigin(point1);
			((LineTool)tool).setDirection(point2);
			break;
		case 2:
			((NVector)tool).setTip(point1);
			((NVector)tool).setOrigin(point2);
			break;
		case 3:
			((RotationTool)tool).setPosition(point1);
			((RotationTool)tool).setSweepAngle(point2.x);
			break;
        case 4:
            ((SliderTool)tool).setOrigin(point1);
            ((SliderTool)tool).setDirection(point2);
            // The saved slider_pos is pushed into the canvas listener, and SliderTool reads it
            // back as its scale factor.
            double val = node.getDouble("slider_pos");
            model.getListener().setValue(val);
            break;
		default:
			System.out.println("Error:: unsupported Tool type:"+type);
			break;
		}
        return tool;
	}

    protected void loadShapes(XmlElement node)
    {
        // Children are handled one at a time in document order, so Grid and Axes settings apply as
        // they are reached.
        XmlElement child = node.getFirstChild();
        while (child != null)
        {
            String name = child.getName();
            if (name != null && name.length() != 0)
            {
                if ("Shape".equals(name))
                    buildShape(child);
                else if ("ShapeGroup".equals(name))
                    loadShapeGroup(child);
                else if ("Tool".equals(name))
                    loadTool(child, true);
                else if ("Grid".equals(name))
                    loadGrid(child);
                else if ("Axes".equals(name))
                    loadAxes(child);
                else if ("Target".equals(name))
                    loadTarget(child);
                else
                    System.out.println("Node type:" + name + " not recognized!");
            }
            child = child.getNextSibling();
        }
        model.refreshElements();
        model.setHidden(false);
    }

	// public class scope ------------------------------------------------------

    public TransformationsLoader(MApplet applet)
    {
        super(applet);
        basicApplet = (BasicShapeApplet)super.applet;
        model = (TransformationCanvas)canvas;
    }

}
