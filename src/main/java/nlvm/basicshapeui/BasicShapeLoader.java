package nlvm.basicshapeui;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.shape.group.ShapeGroup;
import matti.util.ItemList;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

/**
 * Reads an Applet (MApplet) from an xml file.
 * <pre>
 XML format:
 <Workspace>
 <Shape fillColor="...">
 <CPolygon ... />
 </Shape>
 <ShapeGroup>
 <Shape fillColor="...">
 <CPolygon ... />
 </Shape>
 </ShapeGroup>
 </Workspace>
 * </pre>
 */
public class BasicShapeLoader extends XmlAppletLoader {
  protected ColorParser colorParser = new ColorParser();
  protected ShapeRegistry registry;
  protected ShapeRenderer store;
  protected ShapeWorkspace canvas;

  /**
   * Loads the workspace from the xml document.
   */
  protected void loadApplet() {
    // Any Throwable raised while loading is printed and swallowed, so loadingFinished is reached
    // only after a load that completes.
    try {
      XmlElement docRoot = getDocumentRoot();
      // With no document root, nothing is loaded and loadingFinished is not called.
      if (docRoot == null) {
        return;
      }
      loadWorkspace(docRoot);
      getMApplet().loadingFinished();
    }
    catch (Throwable ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Loads the shapes of the Workspace element.
   * @param docRoot root node of the xml-file
   */
  protected void loadWorkspace(XmlElement docRoot) {
    XmlElement workspaceElement = docRoot.getChild("Workspace");
    // Without a Workspace element the current shapes stay on the workspace, because clearing
    // happens only in loadShapes.
    if (workspaceElement == null) {
      return;
    }

    loadShapes(workspaceElement);
  }

  protected void loadShapes(XmlElement shapeListElement) {
    // Loading replaces the workspace contents rather than adding to them.
    canvas.removeAllShapes();
    for (XmlElement element = shapeListElement.getFirstChild();
         element != null; element = element.getNextSibling()) {
      String tagName = element.getTagName();
      // Children with any other tag name, or none, are skipped.
      if (tagName != null && tagName.equals("Shape")) {
        buildShape(element);
      }
      else if (tagName != null && tagName.equals("ShapeGroup")) {
        loadShapeGroup(element);
      }
    }
  }

  /**
   * Clears the content of applet.
   */
  public void reset() {
    canvas.removeAllShapes();
    ( (Canvas2) canvas).redraw();
  }

  /**
   * Creates a PolygonShape on the workspace from a Shape element.
   * @param vertexElement XmlElement
   * @return PolygonShape, or null if the element has no polygon
   */
  protected PolygonShape buildShape(XmlElement vertexElement) {
    Point referencePoint = new Point();

    // Load the color of the shape
    Color2 fillColor = null;
    String shapeFillColor = vertexElement.getAttribute("fillColor");
    // An empty fillColor attribute leaves the fill color null.
    if (shapeFillColor.length() == 0) {
      fillColor = null;
    }
    else {
      fillColor = ColorParser.parseColor(shapeFillColor);
    }

    PolygonShape newShape = null;
    XmlElement shapeElement = vertexElement.getChild("CPolygon");
    Polygon newPolygon = colorParser.parsePolygon(shapeElement);
    // If no polygon is parsed, nothing is added to the workspace and null is returned.
    if (newPolygon != null) {
      newShape = canvas.addPolygon(newPolygon, fillColor);
    }
    return newShape;
  }

  protected void loadShapeGroup(XmlElement element) {
    // build all shapes and store them in a new group
    ItemList shapes = new ItemList();
    XmlElementList exprElement = element.getChildElements("Shape");

    while (exprElement.hasNext()) {
      // Each buildShape call already places its shape on the workspace before the group exists.
      shapes.add(buildShape(exprElement.next()));
    }

    ShapeGroup group = new ShapeGroup(canvas);

    Enumeration shapeEnum = shapes.elements();
    while (shapeEnum.hasMoreElements()) {
      group.addShape((Shape) shapeEnum.nextElement());
    }
  }

  public BasicShapeLoader(MApplet applet) {
    super(applet);
    // The applet must be a BasicShapeApplet, or the casts throw ClassCastException.
    registry = ( (BasicShapeApplet) applet).getShapes();
    store = ( (BasicShapeApplet) applet).getList();
    canvas = ( (BasicShapeApplet) applet).getRootNode();
  }
}
