/*
 * Reads the applet's XML description and builds its state: the shape catalog, the toolbar and the
 * shapes in the workspace. loadApplet is the entry point; it finds the PinwheelApplet element,
 * loads the catalog before the toolbar because toolbar items are looked up by name in the catalog,
 * and then loads the workspace. The catalog, toolbar panel and canvas are taken from the owning
 * applet at construction and filled in place. Workspace children are read in document order as
 * single shapes, shape groups or shape containers, each built through the canvas.
 */
package nlvm.pinwheel;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.board.Shape;
import matti.shape.group.ShapeGroup;
import matti.util.ObjectList;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;
import nlvm.basicshapeui.GroupShape;
import nlvm.basicshapeui.LabelledShape;
import nlvm.basicshapeui.ShapeBase;
import nlvm.basicshapeui.ShapeDefinition;
import nlvm.basicshapeui.ShapeRegistry;
import nlvm.basicshapeui.ShapeRenderer;

public class PinwheelLoader extends XmlAppletLoader {
    /**
     * Turns CPolygon elements into polygons; colours are parsed through the static
     * ColorParser.parseColor.
     */
    private ColorParser xmlReader = new ColorParser();
    private ShapeRegistry shapeCatalog;
    private ShapeRenderer toolbar;
    private PinwheelCanvas workspace;

    protected void loadApplet() {
     
     XmlElement appletElement = findElement( "PinwheelApplet" );
  // Without a PinwheelApplet element nothing is loaded and the current state is kept.
  if ( appletElement == null ) return;
  
        // check for controls attribute; the controls are shown
        // unless it is set "false"...
        boolean showControls =
            ! "false".equals( appletElement.getAttribute( "show_controls" ) );
        // Any value other than the exact string false, including a missing attribute, shows the
        // controls. Hidden controls skip the catalog and toolbar entirely and tell the applet to
        // hide them.
        if ( showControls ) {
     XmlElement shapeElement = appletElement.getChild( "ShapeCatalog" );
     if ( shapeElement != null ) loadShapeCatalog( shapeElement );
     XmlElement toolElement = appletElement.getChild( "ShapeToolbar" );
     if ( toolElement != null ) loadToolbar( toolElement );
        } 
        else ( ( PinwheelApplet )super.getMApplet() ).setShowControls(showControls);
        
     // The workspace is loaded whether or not controls are shown.
     XmlElement workspaceElement = appletElement.getChild( "workspace" );
     if ( workspaceElement != null ) loadWorkspace( workspaceElement );
        
    }
 
 public void reset() {
  // Clears every shape from the canvas and redraws; the catalog and toolbar stay as they are.
  workspace.removeAllShapes();
  workspace.refresh();
 }

    private final void loadShapeCatalog( XmlElement element ) {
     String name, src, fillColorString;
     Color2 fillColor;
     Polygon origin;
     XmlElementList typeList = element.getChildren( "ShapeType" );
     // For each ShapeType, a src attribute makes a LabelledShape even when no polygon is given;
     // otherwise a polygon alone makes a plain definition with rotation 0, and an entry with
     // neither is dropped. A missing fillColor leaves the colour null.
     while ( typeList.hasMore() ) {
      XmlElement typeElement = typeList.next();
      name = typeElement.getAttribute( "name" );
      src = typeElement.getAttribute( "src", null );
      
      fillColorString = typeElement.getAttribute( "fillColor", null );
      fillColor = ( fillColorString == null )
       ? null : ColorParser.parseColor( fillColorString );
      
      XmlElement polygonElement = typeElement.getChild( "CPolygon" );
      origin = ( polygonElement == null ) 
       ? null : xmlReader.readPolygon( polygonElement );
      if ( src != null ) {
       shapeCatalog.register(
        new LabelledShape( name, src, origin, fillColor ) );
      } else if ( origin != null ) {
       shapeCatalog.register(
        new ShapeDefinition( name, origin, 0, fillColor ) );
      }
     }
    }
    
    private final void loadShapeContainer( XmlElement element ) {
     ObjectList children = new ObjectList();
     // Member shapes are built first, in the order findAll returns them, and then added to a new
     // GroupShape whose outline comes from the container's own CPolygon.
     XmlElementList list = element.findAll( "Shape" );
     while ( list.hasMore() ) children.add( loadShape( list.next() ) );
     
     XmlElement polygonElement = element.getChild( "CPolygon" );
     Polygon origin = xmlReader.readPolygon( polygonElement );
     
     GroupShape container = new GroupShape( workspace, origin );
     Enumeration en = children.enumerate();
  while(en.hasMoreElements()) {
   container.addShape( ( Shape )en.nextElement() );
  }
    }
    
    private final Shape loadShape( XmlElement element ) {
     Point scaleVector = new Point();
     
     String fillColorString = element.getAttribute( "fillColor", "" );
     // An empty or missing fillColor attribute (the saver leaves it out) means the shape gets no fill colour.
     Color2 fillColor = ( fillColorString.length() == 0 )
      ? null : ColorParser.parseColor( fillColorString );
     
     XmlElement polygonElement = element.getChild( "CPolygon" );
     Polygon origin = xmlReader.readPolygon( polygonElement );
     
  // No polygon means no shape: null is returned and nothing is created on the canvas.
  Shape shape = null;
  
  if ( origin != null )
   shape = workspace.createColoredShape( origin, fillColor );
  
     return shape;
    }

    private final void loadShapeGroup( XmlElement element ) {
     // Same pattern as a container but without an outline: members are created, then joined into a
     // ShapeGroup on the canvas.
     ObjectList members = new ObjectList();
     XmlElementList list = element.findAll( "Shape" );
     while ( list.hasMore() )
      members.add( loadShape( list.next() ) );
     ShapeGroup group = new ShapeGroup( workspace );
     Enumeration en = members.enumerate();
  while(en.hasMoreElements()) {
   group.addMember( ( Shape )en.nextElement() );
  }         
    }
    
    private final void loadToolbar( XmlElement element ) {
     String shapeType, fillColorString;
     double zoom;
     Color2 fillColor;
     ShapeBase shapeDefinition;
     // After all items are rendered, the cols attribute, default 1, sets the applet's layout mode.
     XmlElementList itemList = element.getChildren( "ToolbarItem" );
     // Each ToolbarItem names a catalog shape, and names not in the catalog are skipped; zoom
     // defaults to 1.0 and scales the rendered item.
     while ( itemList.hasMore() ) {
      XmlElement itemElement = itemList.next();
      shapeType = itemElement.getAttribute( "shape" );
      fillColorString = itemElement.getAttribute( "fillColor" );
      zoom = itemElement.getDouble( "zoom", 1.0 );
      shapeDefinition = shapeCatalog.getShape( shapeType );
      if ( shapeDefinition != null ) {
       fillColor = ( fillColorString.length() == 0 )
        ? shapeDefinition.getColor()
        : ColorParser.parseColor( fillColorString );
       toolbar.renderItemScaled( shapeDefinition, zoom );
      }        
     }
     ( ( PinwheelApplet )super.applet ).setLayoutMode(
      element.getInt( "cols", 1 ) );
    }

    private final void loadWorkspace( XmlElement element ) {
     // Existing shapes are removed first, so loading replaces the workspace contents rather than
     // adding to them.
     workspace.removeAllShapes();
     double x_min, x_max, y_min, y_max, x_origin, y_origin;
     Point gauge;
  String tagName;
  
  // handle the bounds / view...
  if ( element.getAttribute( "x_min", null ) != null ) {
      // Bounds are read only when x_min is present, and x_max, y_min and y_max are then read with
      // no defaults. Explicit bounds turn fit-to-view off; without them the applet fits the view
      // itself.
      x_min = element.getDouble ( "x_min" );
      x_max = element.getDouble ( "x_max" );
      y_min = element.getDouble ( "y_min" );
      y_max = element.getDouble ( "y_max" );
      workspace.setWorldBounds( x_min, x_max, y_min, y_max );
   if ( element.getAttribute( "x_origin", null ) != null ) {
    // The saved world origin is converted to screen units and negated to become the scroll offset.
    x_origin = element.getDouble( "x_origin" );
    y_origin = element.getDouble( "y_origin" );
    gauge = new Point( x_origin, y_origin );
    workspace.setScrollOffset( workspace.toScreen( gauge ).scale( -1 ));
   }
   ( (PinwheelApplet)super.getMApplet() ).setFitView( false );
  } else ( (PinwheelApplet)super.getMApplet() ).setFitView( true );
  
  // disable some stuff if requested...
  if ( "false".equals( element.getAttribute( "containers", null ) ) )
   workspace.setDragEnabled( false );
  // Each of these switches is turned off only by the exact value false; any other value leaves the
  // canvas setting as it was.
  if ( "false".equals( element.getAttribute( "allow_delete", null ) ) )
   workspace.setRemoveEnabled( false );
  if ( "false".equals( element.getAttribute( "show_scrollbars", null ) ) )
   workspace.setScrollbarsEnabled( false );
  if ( "false".equals( element.getAttribute( "support_grouping", null ) ) )
   workspace.setForwardEvents( false );
        
        // load any shapes...
     XmlElement childElement = element.getFirstChild();
     // Children are visited in document order through sibling links; tags other than Shape,
     // ShapeGroup and ShapeContainer are ignored.
     while ( childElement != null ) {
      tagName = childElement.getName();
      if ( "Shape".equals( tagName ) ) {
       loadShape( childElement );
      } else if ( "ShapeGroup".equals( tagName ) ) {
       loadShapeGroup( childElement );
      } else if ( "ShapeContainer".equals( tagName ) ) {
       loadShapeContainer( childElement );
      }
      childElement = childElement.getNextSibling();
     }
     // Only the exact value true turns on automatic flipping.
     if ( "true".equals( element.getAttribute( "randomize_placement", null ) ) )
      ( ( PinwheelApplet )super.getMApplet() ).setAutoFlip( true ); 
    }

    public PinwheelLoader(MApplet owner) {
        super(owner);
        // The catalog, toolbar panel and canvas are read once here, so the owner must be a
        // PinwheelApplet that already has them.
        shapeCatalog = ((PinwheelApplet)owner).getShapeController();
        toolbar = ((PinwheelApplet)owner).getShapePanel();
        workspace = ((PinwheelApplet)owner).getCanvas();
    }

}
