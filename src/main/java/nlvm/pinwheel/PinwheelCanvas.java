/*
 * Workspace for the pinwheel applet that creates, copies, recolours, refines and coarsens pinwheel
 * shapes while keeping the applet's expand, collapse, clone and flip buttons in step with the
 * selection. Requests for other shape kinds fall through to the base workspace. Each action reads
 * the selection from the base class, changes the shape, calls refresh to redraw, and then sets
 * button states, so the applet reference must be set by the constructor before any of them runs.
 * Zooming resizes the view by the fraction held in zoomFactor.
 */
package nlvm.pinwheel;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.board.Shape;
import nlvm.basicshapeui.ShapeBase;
import nlvm.basicshapeui.ShapeDefinition;
import nlvm.basicshapeui.ShapeWorkspace;

public class PinwheelCanvas extends ShapeWorkspace {
    /**
     * Owning applet, cast from the constructor argument; its buttons are switched on and off by
     * creation, selection, refinement and coarsening.
     */
    private PinwheelApplet applet;

    /**
     * Fraction by which one zoom step grows or shrinks the view; 0.1 means a 10 percent change.
     */
    protected double zoomFactor = 0.1;

    public Shape createShapeFor( ShapeBase d ) {
     if ( !( d instanceof PinwheelShapeType ) )return super.createShapeFor( d );
     ShapeDefinition definition = ( PinwheelShapeType ) d;
     // A pinwheel starts at 1.5 times its definition's polygon, and is then added and clamped so
     // it lands inside the visible area.
     PinwheelShape shape = new PinwheelShape( this, new Polygon( definition.getOrigin() ).scale( 1.5 ) );
        addToWorkspace( shape );
        super.clampToView(shape);
        // A freshly created pinwheel can be refined, cloned and flipped but not coarsened.
        applet.expandButton.setActive( true );
        applet.collapseButton.setActive( false );
        applet.cloneButton.setActive( true );
        applet.flipButton.setActive( true );
        return shape;
    }

    private final Shape duplicateShape( PinwheelShape shape ) {
        Shape copy = addToWorkspace( new PinwheelShape( shape ) );
        super.clampToView(copy);
     return copy;
    }

    public void duplicateSelected() {
     Shape selShape = getSelectedShape();
     if ( selShape instanceof PinwheelShape ) {
      // The copy becomes the selection, so a repeated call copies the newest copy.
      Shape copy = duplicateShape( ( PinwheelShape ) selShape );
      setSelectedShape( copy );
      refresh();
     } else super.duplicateSelected();
    }

    public void selectAt( Point point ) {
     super.selectAt( point );
     Shape selShape = getSelectedShape();
     // With nothing selected, every shape action is switched off.
     if ( selShape == null ) {
      applet.expandButton.setActive( false );
      applet.collapseButton.setActive( false );
      applet.cloneButton.setActive( false );
      applet.flipButton.setActive( false );
     } else {
      applet.cloneButton.setActive( true );
      applet.flipButton.setActive( true ); 
      // only pinwheel shapes can be refined or coarsened
      if ( !( selShape instanceof PinwheelShape ) ) {
       applet.expandButton.setActive( false );
       applet.collapseButton.setActive( false );
      } else {
       PinwheelShape shape = ( PinwheelShape ) selShape;
       // Refine and coarsen follow the shape's own state, so a shape at either limit greys out the
       // matching button.
       applet.expandButton.setActive( shape.canRefine() );
       applet.collapseButton.setActive( shape.canCoarsen() );
       applet.cloneButton.setActive( true );
       applet.flipButton.setActive( true );
      }
     }
    }

    public void refineSelected() {
     Shape selShape = getSelectedShape();
     if ( selShape instanceof PinwheelShape ) {
      PinwheelShape shape = ( PinwheelShape ) selShape;
      // Non-pinwheel selections are ignored. After a subdivision there is a level to undo, so
      // collapse is switched on, while expand depends on whether another level is allowed.
      shape.subdivide();
      refresh();
      applet.expandButton.setActive( shape.canRefine() );
      applet.collapseButton.setActive( true );
     } 
    }

    public void coarsenSelected() {
     Shape selShape = getSelectedShape();
     if ( selShape instanceof PinwheelShape ) {
      PinwheelShape shape = ( PinwheelShape ) selShape;
      // Mirror of refineSelected: after coarsening, expand is always possible again and collapse
      // depends on whether another level remains.
      shape.coarsen();
      refresh();
      applet.expandButton.setActive( true );
      applet.collapseButton.setActive( shape.canCoarsen() );
     }
    }

    public void applyColorToSelection( Color2 color ) {
     Shape shape = getSelectedShape();
     // Nothing happens when nothing is selected.
     if ( shape != null ) {
      if ( shape instanceof PinwheelShape ) {
       ( ( PinwheelShape ) shape ).setColor( color );
       refresh();
      } else super.applyColorToSelection( color );
     }
    }

    public void scrollView( boolean zoomIn ) {
     int newWidth, newHeight;
     newWidth = getViewSize().width;
     newHeight = getViewSize().height;
     
     // With zoomFactor 0.1, an 800 by 600 view becomes 880 by 660 when zooming in and 720 by 540
     // when zooming out; the int cast drops any fraction.
     if ( zoomIn ) {
      scrollTo( (int)( newWidth * ( 1.0 + zoomFactor ) ), 
        (int)( newHeight * ( 1.0 + zoomFactor ) ) );
     } else {
      scrollTo( (int)( newWidth * ( 1.0 - zoomFactor ) ), 
        (int)( newHeight * ( 1.0 - zoomFactor ) ) );
     }
     refresh();
    }

    public void setZoomFactor( double factor ) {
        zoomFactor = factor;
    }
    
    public void scrollTo( int width, int height ) {
     // Scrolling here resizes the view to the given width and height rather than moving it.
     resizeView( width, height );
    }
    
    public PinwheelCanvas(MApplet owner) {
        super(owner);
        // The owner must be a PinwheelApplet or this cast throws ClassCastException.
        this.applet = (PinwheelApplet)owner;
        setAutoLayout(false);
    }
    
}
