/*
 * Writes the editor's contents as one ConGraph element inside ConGraphApplet, in the editor's
 * element order. Each Segment is written as its two formatted endpoints and each Face as a
 * CPolygon, in the element names ConGraphLoader looks for. Other element kinds are skipped.
 */
package nlvm.congraph;

import java.util.Enumeration;

import matti.geom.LineSegment;
import matti.gui.MApplet;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

public class ConGraphSaver extends XmlAppletSaver {

	private ColorCodec formatter = new ColorCodec();

	private GraphEditor graph;

	public ConGraphSaver(MApplet applet) {
		super(applet);
		// Every written number uses precision 2.
		formatter.setPrecision(2);
		graph = ((ConGraphApplet) applet).getGraph();
	}

	public void write() {
		println("<?xml version='1.0'?>");
		println("<ConGraphApplet>");
		writeGraph();
		println("</ConGraphApplet>");
	}

	private final void writeGraph() {
		println("<ConGraph>");
		Enumeration elements = graph.getElements();
		while (elements.hasMoreElements()) {
			Object element = elements.nextElement();
			if (element instanceof Segment) {
				LineSegment line = (Segment) element;
				print("<Segment>");
				print(formatter.format(line.getStart()));
				print(formatter.format(line.getEnd()));
				println("</Segment>");
			}
			if (element instanceof Face) {
				Face face = (Face) element;
				print("<Face><CPolygon>");
				print(formatter.format(face));
				println("</CPolygon></Face>");
			}
		}
		println("</ConGraph>");
	}

}
