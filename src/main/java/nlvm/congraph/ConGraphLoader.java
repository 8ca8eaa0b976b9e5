/*
 * Reads the applet's XML into the applet's GraphEditor. loadApplet finds the ConGraphApplet
 * element and draws its first ConGraph child at once. When there are two or more, it keeps them
 * all and registers with the applet so loadProblem can load later ones. loadGraph clears the
 * editor, adds an edge for each Segment child and a face for each Face child in document order,
 * then refreshes the counts and drawing.
 */
package nlvm.congraph;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.MApplet;
import matti.util.XmlElementVector;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class ConGraphLoader extends XmlAppletLoader {

	private GraphEditor graph;
	private ColorParser pointReader = new ColorParser();
	private String title;
	private XmlElementVector problems;

	public ConGraphLoader(MApplet applet) {
		super(applet);
		// The editor is fetched once here, so the applet must already have built it.
		graph = ((ConGraphApplet) applet).getGraph();
	}

	protected void loadApplet() {

		// Get applet element
		XmlElement applet = getElement("ConGraphApplet");
		if (applet == null) {
			return;
		}

		// Read back graph information
		XmlElementList graphs = applet.getChildren("ConGraph");
		int numProblems = graphs.count();
		XmlElement graph = null;

		// Load first problem for display
		if (numProblems > 0) {
			graph = graphs.next();
			loadGraph(graph);
		}

		// Store problems
		if (numProblems > 1) {
			// The first element was already taken from the list above, so it is re-added here; a
			// single problem is drawn but never stored or attached.
			problems = new XmlElementVector();
			problems.add(graph);
			for (int i = 1; i < numProblems; i++) {
				graph = graphs.next();
				problems.add(graph);
			}
			// Store problem count
			((ConGraphApplet) getMApplet()).attachLoader(this, numProblems);
		}
	}

	void loadProblem(int index) {
		// Indexes at or past the stored count, or any index when nothing is stored, leave the
		// editor unchanged.
		if ((problems != null) && index < problems.size()) {
			loadGraph((XmlElement) problems.itemAt(index));
		}
	}

	private final void loadGraph(XmlElement element) {

		XmlElement child;
		graph.clearAll();

		// Read back edges
		for (child = element.firstChild(); child != null; child = element.nextChild()) {
			if ("Segment".equals(child.getName())) {
				XmlElementList coords = child.getChildren("CPoint");
				// The first two CPoint children are the edge's endpoints.
				Point p1 = pointReader.readPoint(coords.next());
				Point p2 = pointReader.readPoint(coords.next());
				Segment seg = new Segment(p1, p2);
				graph.addEdge(seg);
			} else if ("Face".equals(child.getName())) {
				XmlElement faceElement = child.getChild("CPolygon");
				Polygon polygon = pointReader.readPolygon(faceElement);
				graph.addFace(polygon);
			}
		}
		// The counts cover the new graph before anything is clicked.
		graph.updateCounts();
		graph.redraw();
	}

	public void reset() {
	}
}
