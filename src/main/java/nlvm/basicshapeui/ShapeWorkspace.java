package nlvm.basicshapeui;

import java.awt.Event;
import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.geom.IntRectangle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.MApplet;
import matti.gui.Margins;
import matti.gui.button.ButtonHandler;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.button.ListButton;
import matti.gui.input.KeyFocusListener;
import matti.gui.input.KeyInputEvent;
import matti.board.Board;
import matti.shape.IconShape;
import matti.board.Movable;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.shape.group.ShapeGroup;
import matti.shape.nested.OpenableShape;
import matti.util.ObjectList;
import matti.util.PolygonScaler;
import matti.util.RandomUtil;

//
// ShapeWorkspace
// - Accepts new shapes from the buttons of a ShapeRenderer
// - Shapes dropped on the trash can are removed
//
public class ShapeWorkspace extends Board
        implements 
        	ButtonListener, 
        	ButtonHandler, 
        	KeyFocusListener, 
        	ShapeProvider {

	// Flags:
	private boolean 
		enabled = true,
		// Pass selection events on to the board?
		forwardEvents = true, 
		// If true, the selected shape may be removed
		removeEnabled=true,
		// If true, paint the trash graphic
		showTrash=true,
		overTrash=false;

	protected boolean
		dragEnabled=false;

	protected int 
		viewRange = 15, // Half-width of the initial view range (polygon units)
		maxOffset=100,  // Upper view bound beyond which the view is not widened
		minOffset=5,    // Lower view bound above -minOffset stops narrowing
		// Change of each view bound per step, in polygon units.
		scrollStep=2;  

	protected PolygonScaler 
		buffer;
	
	private IntPoint trashBounds;

	// Constants
	//...and these should actually be taken directly from images
	private final static int TRASHW = 30, TRASHH = 32, MARGIN = 20;

	// Images
	private Image2 trashNormal, trashDown;


	public GroupShape createAnchor( Polygon positionPolygon) {
		GroupShape anchor = null;
		anchor = new GroupShape( this, positionPolygon );
		addShape( anchor);
		return anchor;
	}
	
	public Shape createColoredShape(Polygon polygon, Color2 symbol) {
		Shape shape = null;
		shape = new PolygonShape (this, new Polygon(polygon));
		shape.setColor( symbol );
		addToWorkspace( shape);
		return shape;
	}
	
	protected Shape addToWorkspace( Shape shape) {
		addShape( shape);
		return shape;
	}

	//
	// createShapeFor
	// - create a default shape based on the given ShapeDefinition.
	// - Places the new shape at a random position inside the view.
	//
	public Shape createShapeFor( ShapeBase shape) {
		Shape created = null;
		if (shape instanceof ShapeDefinition && !(shape instanceof LabelledShape)) {
			Shape shap = null;
			ShapeDefinition sdef = (ShapeDefinition)shape;
			shap = new PolygonShape (this, new Polygon(sdef.getOrigin()).scale(3.0));

			shap.setColor( sdef.getColor());
			created = shap;
		} else if (shape instanceof LabelledShape) {
			LabelledShape lshape = (LabelledShape)shape;
			IconShape bsh = new IconShape( this, lshape.getIcon(), lshape.getOrigin());
			bsh.setLabel(lshape.getLabel());
			created = bsh;
		}
		addToWorkspace( created);
		clampToView( created);
		return created;
	}

	public void blinkCaret() {
		
	}

	public void buttonPressed(Clickable source) {
	}

	//
	// buttonReleased
	// - Instantiate a new instance of shape represented by the
	//   given button, and add it to the canvas.
	//
	public void buttonReleased(Clickable button) {
		// Using click events, let's just add the selected shape to the canvas.
		ListButton shapeRend = (ListButton)button;
		// Let's fetch the shape definition from the button.
		ShapeBase shape = (ShapeBase)shapeRend.getData();
		Shape obj = createShapeFor( shape);
		select( obj);
		dragSelection( obj, ((Movable)obj).getPosition());
		redraw();
		fireChanged();
	}

	//
	// updateTrashPosition
	// - Sets trashBounds rectangle based on current workspace geometry.
	//
	private final void updateTrashPosition() {
		trashBounds = new IntPoint (
				width-(TRASHW+MARGIN),
				height-(TRASHH+MARGIN));
	}

	public boolean canGainFocus() {
		return true;
	}

	//
	// clampToView
	// - Move the given shape to a random position inside the current
	//   view, with a small random offset.
	//
	public void clampToView( Shape shape) {
		Point pos = screenToWorld(getScrollOffset().scale(-1).translate( RandomUtil.random(width), RandomUtil.random(height)));
		Point target = new Point( pos.add( new Point( RandomUtil.random(-1.0, 1.0), 
				RandomUtil.random(-1.0, 1.0))));
		if (shape instanceof PolygonShape)
			((PolygonShape)shape).setPosition( target);
		else if (shape instanceof ShapeGroup)
			((ShapeGroup)shape).setPosition( target);
	}

	public void resetZoom() {
		resetTransform();
		resetView();
		setViewRange( -viewRange, viewRange);
		redraw();
	}

	//
	// copyShape
	// - Create and return a copy of the given shape
	// - Adds new object to canvas - return value can be used for e.g.
	//   setting selection to the new object.
	//
	private final Shape copyShape( Shape shape) {
		Shape copy = null;
		if (shape instanceof GroupShape) {
			copy = new GroupShape( this, new Polygon(((GroupShape)shape).getPolygon()));
			((GroupShape)copy).setColor( ((GroupShape)shape).getColor());
			addShape( copy);
			clampToView( copy);
		}
		else if (shape instanceof ShapeGroup) {
			ShapeGroup grp = 
				new ShapeGroup( this);
			Enumeration enu = 
				((ShapeGroup)shape).getMembers();
			while (enu.hasMoreElements()) {
				PolygonShape shap = (PolygonShape)enu.nextElement();
				PolygonShape newSh = new PolygonShape( this, new Polygon(shap.getPolygon()));
				newSh.setColor( shap.getColor());
				grp.addMember( newSh);
				addShape( newSh);
			}
			addShape( grp);
			clampToView( grp);
			return grp;
		}
		else {
			if (shape instanceof IconShape) {
				copy = addToWorkspace( new IconShape( (IconShape)shape));
				clampToView( copy);
			}
			else if (shape instanceof PolygonShape) {
				copy = 
				createColoredShape( new Polygon(((PolygonShape)shape).getPolygon()), ((PolygonShape)shape).getColor());
				clampToView( copy);
			}
		}
		return copy;
	}

	public void duplicateSelected() {
		Shape shape = getSelected();
		shape = copyShape( shape);
		select( shape);
		redraw();
	}

	public void removeSelected() {
		if (removeEnabled) {
			removeShape( getSelected());
			redraw();
		}
	}

	public void draw(Graphics2 g) {
		super.draw(g);

		// Paint trash can
		if (showTrash && trashDown!=null) {
			g.drawImage( 
				(overTrash)? trashDown: trashNormal,
				getScrollOffset().scale(-1).plus(trashBounds));
		}
	}

	public void openSelectedGroup() {
		OpenableShape selected = 
			(OpenableShape)getSelected();
		if ((selected != null)) {
			openShape( selected);
		}
	}

	public void gainFocus() {
		
	}

	public ShapeRegistry getShape() {
		return ((BasicShapeApplet)getApplet()).getShapes();
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	//
	// Handle event: shapes selected with a selection rectangle
	//
	public void areaSelected(Rectangle bounds, ObjectList newSelection) {
		if (dragEnabled == true) {
			ObjectList
				real = new ObjectList();
			// Give up if the selection contains an anchor or a shape
			// that already belongs to one
			Enumeration enu = newSelection.enumerate();
			while (enu.hasMoreElements()) {
				Object obj = enu.nextElement();
				if ((obj instanceof GroupShape) ||
						(findAnchorFor( (Shape)obj) != null)) {
					return;
				}
				real.add( obj);
			} // while
			if (newSelection.size() == 0) {
				if (bounds.getWidth() > 4
						&& bounds.getHeight() > 4) {
					// Create an anchor
					select( createAnchor( new Polygon(bounds)));
					return;
				}
			}
		} // if( dragEnabled)
		if (forwardEvents) super.areaSelected( bounds, newSelection);
	} // areaSelected

	//
	// findAnchorFor
	// - Locate and return the lasso tool/anchor containing a
	//   given shape - if any.
	//
	public GroupShape findAnchorFor( Shape sh) {
		Enumeration enu = 
			enumerateShapes();
		while (enu.hasMoreElements()) {
			Shape who = (Shape)enu.nextElement();
			if ((who instanceof GroupShape) && ((GroupShape)who).containsShape( sh))
				return (GroupShape)who;
		}
		return null;
	}

	//
	// Based on coordinates, this determines whether the given point
	// is within trash bounds.
	//
	private final boolean isOverTrash( Point pt) {
		IntPoint 
			newBounds = getScrollOffset().scale(-1).plus(trashBounds);
		IntRectangle 
			trashRect = 
			new IntRectangle( newBounds.x, newBounds.y, 
					TRASHW, TRASHH);
		return trashRect.contains( worldToScreen( pt));
	}

	public void loseFocus() {
		
	}

	public void mouseDragged( Point pt) {
		super.mouseDragged( pt);
		overTrash = isOverTrash( pt);
	}

	public void mouseReleased( Point pt) {
		super.mouseReleased(pt);
		Shape shape = getSelected();
		if (shape != null) {
			if (dragEnabled == true) {
				// Special group handling/assembly code.
				if (shape instanceof GroupShape) {
					// Drop in trash if over; otherwise, remove from 
					// selection and go on.
					if (removeEnabled && isOverTrash( pt)) {
						((GroupShape)shape).ungroup();
						deleteSelected();
					} else if (((GroupShape)shape).getChildCount()>0){
						releaseShape(shape);
						select(null);
					}
				} else {
					dragSelection( shape, pt);
					if (removeEnabled && isOverTrash( pt)) deleteSelected();
				}
			} else if (removeEnabled && isOverTrash( pt)) 
				deleteSelected();
		} // if
		overTrash = false;
	}

	public void processKeyEvent(KeyInputEvent evt) {
		Shape shp = getSelected();
		if (shp == null) return;
		if ((evt.key == Event.DELETE)
				|| (evt.key == Event.BACK_SPACE)) {
			if (removeEnabled) 
				deleteSelected();
		} else if (shp instanceof Movable) {
			boolean fast=(evt.event.modifiers & Event.SHIFT_MASK)!=0;
			Movable movShp = (Movable) shp;
			double speed = fast? 0.5: 0.05;
			Point vec = null;
			screenToWorld(getScrollOffset());
			if (evt.key == Event.UP) 
				vec = movShp.getPosition().offset( 0, speed);
			else if (evt.key == Event.DOWN) 
				vec = movShp.getPosition().offset( 0, -speed);
			else if (evt.key == Event.LEFT) 
				vec = movShp.getPosition().offset( -speed, 0);
			else if (evt.key == Event.RIGHT) 
				vec = movShp.getPosition().offset( speed, 0);
			// Satisfy constraint
			int pixelMar = 1;
			Rectangle 
				shapeBdr = shp.getBoundingBox();
			IntRectangle rect = getArea();
			Margins 
				mar = getMargins();
			rect.x=mar.getLeft()+pixelMar;
			rect.y=mar.getTop()+pixelMar;
			rect.width-=mar.getLeft()+
				mar.getRight()+(pixelMar<<1)+1;
			rect.height-=mar.getTop()+
				mar.getBottom()+(pixelMar<<1)+1;
			Rectangle 
				disp = screenRectToWorld(rect);
			// Special checks
			Point delt = new Point(0.0, 0.0);
			if (shapeBdr.getMinX()<disp.getMinX())
				delt.x = disp.getMinX()-shapeBdr.getMinX();
			else if (shapeBdr.getMaxX()>disp.getMaxX())
				delt.x = disp.getMaxX()-shapeBdr.getMaxX();
			if (shapeBdr.getMinY()<disp.getMinY())
				delt.y = disp.getMinY()-shapeBdr.getMinY();
			else if (shapeBdr.getMaxY()>disp.getMaxY())
				delt.y = disp.getMaxY()-shapeBdr.getMaxY();
			// Move object, pushed back inside the visible area, which is
			// kept 1 pixel inside the margins.
			if (vec != null) movShp.setPosition( vec.add( delt));
		}
		redraw();
	}

	//
	// arrangeShapes
	// - Gives every polygon shape a random rotation and a random position
	//   inside the current view.
	//
	public void arrangeShapes() {
		int pixelMar = 1;
		IntRectangle rect = getArea();
		Margins 
			mar = getMargins();
		rect.x=mar.getLeft()+pixelMar;
		rect.y=mar.getTop()+pixelMar;
		rect.width-=mar.getLeft()+
			mar.getRight()+(pixelMar<<1)+1;
		rect.height-=mar.getTop()+
			mar.getBottom()+(pixelMar<<1)+1;
		Rectangle bounds = screenRectToWorld(rect);
		Enumeration 
			enu = enumerateShapes();
		// Pick a random angle made of whole rotation steps
		for (; enu.hasMoreElements();) {
			Object next = enu.nextElement();
			if (!(next instanceof PolygonShape)) continue;
			PolygonShape shape = (PolygonShape)next;
			double radius = getRotationStep();
			double angle = (double)(RandomUtil.random( 0, (int)(Math.PI/radius))) * radius;
			shape.rotate( shape.getPosition(), angle);
			shape.setPosition( RandomUtil.random( bounds.getMinX(), 
					bounds.getMaxX(), bounds.getMinY(), bounds.getMaxY()));
		}
		redraw();
	}

	//
	// deleteSelected
	// - Removes the selected shape and selects the last remaining one.
	//
	public void deleteSelected() {
		removeShape( getSelected());
		if (getShapeCount()>0) select( getShapeAt(getShapeCount()-1));
	}

	public void setRemoveEnabled(boolean re) {
		if ((removeEnabled = re) == false)
			showTrash = false;
	}

	public void setGeometry(int x, int y, int w, int h) {
		super.setGeometry(x, y, w, h);
		updateTrashPosition();
	}

	public void applyColor(Color2 color) {
		applyColorToSelection(color);
	}

	public void applyColorToSelection(Color2 color) {
		Shape shape=getSelected();
		if (shape != null) {
			if (shape instanceof ShapeGroup) {
				Enumeration en = ((ShapeGroup)shape).getMembers();
				while (en.hasMoreElements()) {
					((Shape)en.nextElement()).setColor( color);
				}
			}
			else shape.setColor( color);
			fireChanged();
			redraw();
		} 
	}

	public void setEnabled(boolean flag) {
		enabled = flag;
	}

	public void setShowTrash(boolean flag) {
		showTrash = flag;
	}

	public void setDragEnabled(boolean flag) {
		dragEnabled = flag;
	}

	public void setForwardEvents(boolean forward) {
		forwardEvents = forward;
	}

	protected void setupComponent() {
		trashNormal = super.loadImage( "trash_n.gif");
		trashDown = super.loadImage( "trash_d.gif");
		updateTrashPosition();
	}

	//
	// ungroupSelected
	// - If the selected object is a group, this will dismantle it.
	//
	public void ungroupSelected() {
		Shape selected = getSelected();
		if (selected instanceof ShapeGroup) {
			((ShapeGroup)selected).ungroup();
			removeShape( selected);
		}
	}

	//
	// dragSelection
	// - Handles selection-dragging mechanism
	//
	private final void dragSelection( Shape selected, Point last) {
		Enumeration enu = enumerateShapes();
		while (enu.hasMoreElements()) {
			Object nxt = enu.nextElement();
			if (nxt instanceof GroupShape) {
				((GroupShape)nxt).acceptDrop( selected, last);
			}
		}
	}

	//
	// scrollView
	// - Narrows (true) or widens (false) the visible range by
	//   scrollStep on each side.
	//
	public void scrollView(boolean scrollLeft) {
	
		double winum1 = getViewMin();
		double winum2 = getViewMax();
		if (scrollLeft) {
			// Stop narrowing once the lower bound is above -minOffset
			if (winum1>-minOffset) return;
			winum1 += scrollStep;
			winum2 -= scrollStep;
		} else {
			// Stop widening once the upper bound is above maxOffset
			if (winum2>maxOffset) return;
			winum1 -= scrollStep;
			winum2 += scrollStep;
		}
		setViewRange( winum1, winum2);
		redraw();
	}

	public ShapeWorkspace(MApplet app) {
		super(app);
		setViewRange( -viewRange, viewRange);
	}

	public ShapeWorkspace(Canvas2 app) {
		super(app);
		setViewRange( -viewRange, viewRange);
	}
}
