/*
 * Writes the transformations workspace as XML in the form TransformationsLoader reads.
 * writeSettings records the applet's first transform index, and the second when the canvas has
 * one. writeWorkspaceHeader writes the grid, the axes and any target polygons. writeShape writes
 * each TransformTool as a Tool element with its canvas index, its type and two CPoint values whose
 * meaning depends on the type. Other shapes are passed to the base writer.
 */
package nlvm.transformations;

import java.util.Enumeration;

import matti.geom.Polygon;
import matti.geom.Point;
import matti.gui.MApplet;
import matti.board.Shape;
import matti.util.Numbers;
import matti.util.ObjectList;

import nlvm.basicshapeui.BasicShapeApplet;
import nlvm.basicshapeui.WorkspaceXmlWriter;

public class TransformationsSaver extends WorkspaceXmlWriter
{

	// Attributes --------------------------------------------------------------

	TransformationCanvas model;
    TransformationsApplet transformApplet;
    BasicShapeApplet basicApplet;

	// Scene structure tags ----------------------------------------------------

    protected void writeSettings()
    {
        writeLine("<Transform1 type='"+((TransformationsApplet)basicApplet).getFirstIndex()+"' />");
        // Transform2 is written only when the canvas holds an element at index 1. Without it, the
        // loader stops after Transform1.
        if (model.getElement(1) != null)
            writeLine("<Transform2 type='"+((TransformationsApplet)basicApplet).getSecondIndex()+"' />");
    }

	protected void writeShapeExtras(Shape shape)
	{
		// Active tools are marked so the loader selects them again.
		if (((PolygonTool)shape).isActive())
			writeLine("<Anchor />");
	}

	protected void writeWorkspaceHeader()
    {
		writeInline("<Grid visible='" + model.isShowGrid() + "' color='");
        println(colorCodec.encodeColor(model.getGridColor()) + "' />");

		writeInline("<Axes visible='" + model.isShowAxes() + "' showCheckbox='" +
            model.isAxesCheckboxShown() + "' color='");
        println(colorCodec.encodeColor(model.getAxesColor()) + "' />");

		// The Target block is left out when there are no preview points, and loadTarget is then
		// never called.
		ObjectList shapes = model.getPreviewPoints();
		if (shapes != null)
		{
			writeLine("<Target>");
			indent();
			Enumeration elem = shapes.elements();
			while (elem.hasMoreElements())
				saveShape((Polygon)elem.nextElement());
			outdent();
			writeLine("</Target>");
		}
    }

    protected void writeShape(Shape shape)
    {
        if (shape instanceof TransformTool)
        {
            TransformTool tool = (TransformTool)shape;

			writeInline("<Tool index='");
			// Only indices 0 and 1 are checked. A tool at neither position gets an empty index,
			// which the loader's readInteger treats as missing.
			for (int i=0; i<2; i++)
			{
				if (tool == model.getElement(i))
					print(i+"");
			}
            print("' type='" + tool.getType() + "'");

            // save slider property
            if (tool.getType() == 4)
                println(" slider_pos='" + Numbers.format(model.getListener().
                                            getSliderValue(), 2) + "'>");
            else
    			println(">");

			indent();

			Point point1 = null, point2 = null;

			switch (tool.getType())
			{
				case 1:
					point1 = ((LineTool)tool).getOrigin();
					point2 = ((LineTool)tool).getDirection();
					break;
				case 2:
					point1 = ((NVector)tool).getTip();
					point2 = ((NVector)tool).getOrigin();
					break;
				case 3:
					point1 = ((RotationTool)tool).getPosition();
					// The sweep angle is stored in the x value of a point with y set to 0, because
					// each CPoint holds two numbers. The loader reads back only x.
					point2 = new Point(((RotationTool)tool).getSweepAngle(), 0);
					break;
                case 4:
                    point1 = ((SliderTool)tool).getOrigin();
                    point2 = ((SliderTool)tool).getDirection();
                    break;
			}

            // A type outside 1 to 4 leaves both points null, so the Tool is written without CPoint
            // children and the loader keeps that tool's current settings.
            if (point1 != null)
            {
                writeInline("");
                colorCodec.writePoint(output, point1);
                println("");
            }
            if (point2 != null)
            {
                writeInline("");
                colorCodec.writePoint(output, point2);
                println("");
            }

			outdent();
			writeLine("</Tool>");
        }
        else super.writeShape(shape);
    }

	private final void saveShape(Polygon poly)
	{
		colorCodec.writePolygon(output, poly);
	}

	// public class scope ------------------------------------------------------

    public TransformationsSaver(MApplet applet)
    {
        super(applet);
        basicApplet = (BasicShapeApplet)applet;
        model = (TransformationCanvas)workspace;
    }

}
