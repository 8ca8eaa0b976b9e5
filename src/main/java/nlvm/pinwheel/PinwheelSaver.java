/*
 * Writes the applet state back as XML in the format the loader reads: a PinwheelApplet root
 * holding a workspace element with world bounds, view origin and the shapes. Before writing,
 * collectShapes reorders the canvas shapes so groups and the ungrouped shapes around them come out
 * in an order that lets writeWorkspace open and close ShapeGroup and ShapeContainer elements in a
 * single forward pass. Polygons and colours go through a ColorCodec set to precision 2. Separate
 * writers emit catalog ShapeType and ShapeToolbarItem elements.
 */
package nlvm.pinwheel;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.geom.ScreenPoint;
import matti.gui.MApplet;
import matti.gui.panel.ItemPanel;
import matti.gui.panel.PanelItem;
import matti.shape.ImageShape;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.shape.group.ShapeGroup;
import matti.util.ObjectList;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;
import nlvm.basicshapeui.GroupShape;
import nlvm.basicshapeui.LabelledShape;
import nlvm.basicshapeui.ShapeBase;
import nlvm.basicshapeui.ShapeDefinition;
import nlvm.basicshapeui.ShapeRegistry;
import nlvm.basicshapeui.ShapeRenderer;

public class PinwheelSaver extends XmlAppletSaver {
   private ColorCodec xmlWriter = new ColorCodec(); 
   private ShapeRegistry shapeCatalog;
   private ShapeRenderer toolbar;
   private PinwheelCanvas workspace;

   /**
    * Returns the canvas shapes in a new order, or null when the canvas is empty. A non-empty
    * ShapeGroup becomes the pending anchor; it is placed when a lower-index group arrives, when an
    * ungrouped shape is met and no lower-index shape still belongs to it, or when the walk ends,
    * with any queued ungrouped shapes placed just before it.
    */
   private final ObjectList collectShapes() {
    int numShapes = workspace.getShapeCount();
    if ( numShapes == 0 ) return null;
    Object[] shapes = new Object[ numShapes ];
    ObjectList anchors = new ObjectList();
    Shape anchor = null;
    Shape shape;
    int size = -1;
    int j = numShapes-1;
    
    // go backwards through the shapes, filling the array from the end
    for ( int i=numShapes-1; i>=0; i-- ) {
     shape = workspace.getShapeAt( i );
     // A group with no members is handled like an ordinary ungrouped shape.
     if ( shape instanceof ShapeGroup
      && ( ( ShapeGroup )shape ).members().hasMoreElements() ) {
      if ( anchor != null ) {
       shapes[ j-- ] = anchor;
       if ( anchors.size() > 0 ) {
        size = anchors.size();
        for ( int k=0; k<size; k++ ) {
         shapes[ j-- ] = anchors.itemAt( k );
        }
        anchors.removeAllElements();
       }
      }
      anchor = shape;
     }
     // the shape is not associated with an anchor
     else if ( workspace.getGroupOf( shape ) == null ) {
      if ( anchor != null ) {
       boolean found = false;
       // Look further back for a shape still belonging to the anchor; if one exists the anchor
       // stays pending and this shape is queued to be placed with it.
       for ( int k=i-1; k>=0; k-- ) {
        Shape other = workspace.getShapeAt( k );
        if ( !( other instanceof ShapeGroup ) ) {
         if ( workspace.getGroupOf( other ) == anchor ) {
          found = true;
          break;
         }
        }
       }
       if ( !found ) {
        shapes[ j-- ] = anchor;
        anchor = null;
        if ( anchors.size() > 0 ) {
         size = anchors.size();
         for ( int k=0; k<size; k++ ) {
          shapes[ j-- ] = anchors.itemAt( k );
         }
         anchors.removeAllElements();
        }
        shapes[ j-- ] = shape;
       } else anchors.add( shape );
      } else {
       shapes[ j-- ] = shape;
      }
     }
     // the shape is associated with an anchor
     else {
      // Grouped shapes are placed at once and never queued.
      shapes[ j-- ] = shape;
     }
    }
    
    // A group still pending when the walk ends is placed with its queued shapes ahead of it.
    if ( anchor != null ) {
     shapes[ j-- ] = anchor;
     size = anchors.size();
     // The queue holds shapes in descending original index and slots are filled downward, so
     // queued shapes keep their original relative order.
     for ( int k=0; k<size; k++ ) {
      shapes[ j-- ] = anchors.itemAt( k );
     }
     anchors.removeAllElements();
    }
    
    return new ObjectList( shapes, numShapes );
   }
   
   public void write() {
    writeLine("<?xml version='1.0'?>");
    writeLine("<PinwheelApplet>");
    writeWorkspace();
    writeLine("</PinwheelApplet>");
   }
   
   private final void writeWorkspace() {
    Rectangle bounds = workspace.getWorldBounds();
    ScreenPoint gauge = workspace.getScrollOffset();
    // The scroll offset is transformed and mapped to world coordinates to give the view origin
    // that the loader turns back into a scroll offset.
    Point origin = workspace.toWorld( workspace.getTransform().transform(
     gauge.getWidth(), gauge.getHeight() ) );
    writeLine( " <workspace x_min='" + bounds.getMinX()
     + "' x_max='" + bounds.getMaxX()
     + "' y_min='" + bounds.getMinY()
     + "' y_max='" + bounds.getMaxY()
     + "' x_origin='" + origin.x
     + "' y_origin='" + origin.y
      + "'>" );
        
        ObjectList shapes = collectShapes();
        if ( shapes != null ) {
  // These flags track which element is open, so the next group, an ungrouped shape or the end of
  // the list can close it.
  boolean inContainer = false;
  boolean inGroup = false;
         boolean associated;
         Object object;
         int size = shapes.size();
         for ( int i=0; i<size; i++ ) {
          object = shapes.itemAt( i );
          // GroupShape is tested before ShapeGroup, so a shape matching both is written as a
          // container. A new container closes the one already open.
          if ( object instanceof GroupShape ) {
           if ( inContainer == true ) writeLine( "  </ShapeContainer>" );
           else inContainer = true;
           print( "  <ShapeContainer" );
           Color2 color = ( ( PolygonShape )object ).getFillColor();
           if ( color != null ) print( " fillColor='"
            + xmlWriter.formatColor( color ) + "'" );
           writeLine( " >" );
           Polygon origin1 =
            ( ( PolygonShape )object ).getPolygon();
           if ( origin1 != null )xmlWriter.writePolygon( super.out,
            origin1 );
          } else if ( object instanceof ShapeGroup ) {
           // A new group closes any open group first, so groups never nest.
           if ( inGroup == true ) writeLine( "  </ShapeGroup>" );
           else inGroup = true;
           writeLine( "  <ShapeGroup>" );
          } else {
           // An ungrouped shape closes an open group; otherwise a shape with no anchor closes an
           // open container, and at most one closes per shape. For A, G, B, C: A is written bare,
           // G opens a ShapeGroup, B is written inside, and C closes the group and is written
           // after it.
           associated = workspace.getGroupOf( 
            ( Shape ) object ) != null;
           if ( !associated && inGroup == true ) {
            writeLine( "  </ShapeGroup>" );
            inGroup = false;
           } else if ( workspace.findAnchorFor(
            ( Shape )object ) == null
            && inContainer == true ) {
            writeLine( "  </ShapeContainer>" );
            inContainer = false;
           }
           writeShape( ( Shape )object );
          }
         }
         // Whatever is still open is closed before the workspace ends.
         if ( inGroup == true ) writeLine( "  </ShapeGroup>" );
         if ( inContainer == true ) writeLine( "  </ShapeContainer>" );
        }
        
        writeLine( " </workspace>" );
    }
    
    private final void writeShape( Shape shape ) {
     // Shapes that are not PolygonShapes produce no output.
     if ( !( shape instanceof PolygonShape ) ) return;
     Color2 color;
     PolygonShape labelledShape = ( PolygonShape ) shape;
     Polygon origin;
        print( "    <Shape" );
     color = ( (PolygonShape) shape ).getFillColor();
     if ( color != null ) print( " fillColor='"
      + xmlWriter.formatColor( color ) + "'" );
     // shapes with a source also save their src
     if ( shape instanceof ImageShape ) {
      // Image shapes also record their source so it is written with the shape.
      print( " src='" + ( ( ImageShape ) shape ).getSource() + "'" );
     }
     writeLine( " >" );
     origin = ( ( PolygonShape ) shape ).getPolygon();
     if ( origin != null ) xmlWriter.writePolygon( super.out, origin );
     // The polygon goes straight to the codec's stream, followed by the closing tag on a new line.
     writeLine( "\r\n    </Shape>" );
    }
    
    private final void writeShapeCatalog() {
     writeLine( "  <ShapeCatalog>" );
     Enumeration shapes = shapeCatalog.getElements();
     ShapeBase shape;
     while ( shapes.hasMoreElements() ) {
      shape = ( ShapeBase )shapes.nextElement();
      // Only ShapeDefinition entries are written; other catalog entries are left out.
      if ( shape instanceof ShapeDefinition ) {
       writeShapeType( ( ShapeDefinition )shape );
      }
     }
     writeLine( "  </ShapeCatalog>" );
    }
    
    private final void writeToolbar() {
     writeLine( "  <ShapeToolbar>" );
     // The toolbar is treated as an ItemPanel whose items hold ShapeBase values, and only the name
     // of each is written.
     Enumeration shapes = ( ( ItemPanel )toolbar ).items();
     ShapeBase shape;
     while ( shapes.hasMoreElements() ) {
      shape = ( ShapeBase )( ( PanelItem )
       shapes.nextElement() ).getValue();
      print( "   <ShapeToolbarItem shapeType='" );
      print( shape.getName() );
      writeLine( "'/>" );
     }
     writeLine( "  </ShapeToolbar>" );
    }
    
    private final void writeShapeType( ShapeDefinition definition ) {
     Polygon origin = definition.getOrigin();
     print( "   <ShapeType name='" );
     print( definition.getName() );
     print( "' fillColor='" );
     // The colour is written straight to the stream inside the quotes; a LabelledShape adds its
     // label as src, and the definition's weight is written as rotation.
     xmlWriter.writeColor( super.out, definition.getColor() );
     if ( definition instanceof LabelledShape )
      print( "' src='" + ( ( LabelledShape ) definition ).getLabel() );
     print( "' rotation='" );
     print( new Integer( definition.getWeight() ).toString( ) );
     writeLine( "'>" );
     xmlWriter.writePolygon( super.out, origin );
     writeLine( "   </ShapeType>" );
    }
    
    public PinwheelSaver(MApplet owner) {
     super(owner);
            // Precision is set before any output; the catalog, panel and canvas come from the
            // owner, which must be a PinwheelApplet.
            xmlWriter.setPrecision( 2 );
            shapeCatalog = ((PinwheelApplet)owner).getShapeController();
            toolbar = ((PinwheelApplet)owner).getShapePanel();
            workspace = ((PinwheelApplet)owner).getCanvas();
        }

}
