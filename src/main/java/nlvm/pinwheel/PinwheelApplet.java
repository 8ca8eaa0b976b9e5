package nlvm.pinwheel;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.FrameStyle;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.ColorPalette;
import matti.util.MathUtil;
import nlvm.basicshapeui.ShapeRegistry;
import nlvm.basicshapeui.ShapeRenderer;
import nlvm.basicshapeui.ShapeWorkspace;

/**
 * Lays out a shape panel, the pinwheel canvas, the buttons and a colour palette. It also routes
 * button releases to canvas actions.
 */
public class PinwheelApplet extends MApplet implements ButtonListener
{
	// positioning constants
	private final static int TOP_MARGIN = 5;
	private final static int BUTTON_HEIGHT = 25;
	private final static int BUTTON_WIDTH =  70;
	private final static int SHAPE_PANEL_HEIGHT = 20+32;
	private final static int SHAPE_PANEL_WIDTH = 80;
	private final static int SMALL_GAP = 2;
	private final static int CONTROL_WIDTH = 80;
	private final static int PALETTE_WIDTH = 35;
	private final static int PALETTE_HEIGHT = 30;

    /** canvas onto which pinwheel shapes are dragged from the shape panel */
    public PinwheelCanvas canvas = null;

    /** registry of the available pinwheel shape types */
	private ShapeRegistry shapeController = new ShapeRegistry(this);

    /** panel of available shapes */
    private ShapeRenderer shapePanel = null;

    /** color palette for the shapes on the canvas */
    private ColorPalette palette = null;

	/**
	 * Clone, flip, expand and collapse start inactive.
	 */
	Button expandButton;
	Button collapseButton;
	Button cloneButton;
	Button flipButton;

    private Button clearButton;
    private Button zoomInButton;
    private Button zoomOutButton;

    // applet config parameters
    private int     layoutMode = 1;
    /**
     * Only the exact parameter value "false" hides a control. A missing parameter leaves it shown.
     */
    private boolean showControls = true;
    private boolean showClearButton = true;
    private boolean showCloneButton = true;
    private boolean showZoomButtons = true;
    private boolean showFlipButton = true;
    private boolean autoFlip = false;
    private boolean fitView = true;


    /**
     * This is called when a <code>Button</code> is pressed.
     */
    public void buttonPressed( Clickable button) {
    }


    /**
     * This is called when a <code>Button</code> is released and runs
     * the action of that button.
     */
    public void buttonReleased( Clickable button) {
        // Clear is the only action followed by an explicit canvas redraw.
        if (button == clearButton) {
            canvas.clearShapes();
            canvas.redraw();
        }
        else if (button == zoomInButton) {
            canvas.scrollView(true);
        }
        else if (button == zoomOutButton) {
            canvas.scrollView(false);
        }
		else if(button==cloneButton) {
			canvas.duplicateSelected();
		}
		else if(button==flipButton) {
			((ShapeWorkspace)this.canvas).openSelectedGroup();
		}
		else if(button==expandButton) {
			canvas.refineSelected();
		}
		else if(button==collapseButton) {
			canvas.coarsenSelected();
		}
	}

	public ShapeRegistry getShapeController() {
		return this.shapeController;
	}

	public ShapeRenderer getShapePanel() {
		return this.shapePanel;
	}

	public PinwheelCanvas getCanvas() {
		return this.canvas;
	}

    protected void initialize() {
        // read applet config parameters
        this.showControls = !"false".equals(getParameter("show_controls"));
        this.showClearButton = !"false".equals(getParameter("clear_btn"));
        this.showCloneButton = !"false".equals(getParameter("clone_btn"));
        this.showZoomButtons = !"false".equals(getParameter("zoom_btns"));
        this.showFlipButton = !"false".equals(getParameter("flip_btn"));

        // construct main drawing area
        this.canvas = new PinwheelCanvas(this);
		canvas.setBackgroundColor(Color2.WHITE);
        canvas.setSelectable ( true );
		canvas.setFrameStyle(FrameStyle.NONE);

        // make canvas adjustable
        canvas.setScalable ( true );
        canvas.setRotatable ( true );
		// A rotation step of half a degree, in radians, is about 0.0087.
		canvas.setRotationStep( 0.5 * Math.PI / 180.0 );

        canvas.setUnbounded ( true );
        canvas.setScrollEdges ( 15 );

        // create PinwheelShape palette
		this.shapePanel = new ShapeRenderer ( this, this.shapeController );
        // Each shape item is 80 by 52.
        this.shapePanel.setItemSize( SHAPE_PANEL_WIDTH, this.SHAPE_PANEL_HEIGHT );
		this.shapePanel.setTarget(canvas);

        // create Clear button
        this.clearButton = new Button(this, "Clear");

        this.cloneButton = new Button(this, "Clone");
        this.zoomInButton = new Button(this, "Zoom In");
        this.zoomOutButton = new Button(this, "Zoom Out");
		this.flipButton = new Button(this, "Flip");
		this.expandButton = new Button(this, "Expand");
		this.collapseButton = new Button(this, "Collapse");

        // use the applet font on all buttons
        Font2 applet_font = new Font2("Serif", 0, 12 );

        ((Canvas2)this.clearButton).setFont( applet_font );
        ((Canvas2)this.cloneButton).setFont(applet_font);
        ((Canvas2)this.zoomInButton).setFont(applet_font);
        ((Canvas2)this.zoomOutButton).setFont(applet_font);
        ((Canvas2)this.flipButton).setFont(applet_font);
        ((Canvas2)this.collapseButton).setFont(applet_font);
		((Canvas2)this.expandButton).setFont(applet_font);

        this.cloneButton.setActive(false);
        this.flipButton.setActive(false);

		this.collapseButton.setActive(false);
		this.expandButton.setActive(false);

        // register as listener of application's buttons
		this.clearButton.addButtonListener( this );
        this.cloneButton.addButtonListener(this);
        this.zoomInButton.addButtonListener(this);
        this.zoomOutButton.addButtonListener(this);
        this.flipButton.addButtonListener(this);
		this.collapseButton.addButtonListener(this);
		this.expandButton.addButtonListener(this);

        // create color palette
        Color2[] displayColors= { Color2.RED, Color2.ORANGE,
            new Color2( 255, 255, 0 ), // yellow
            Color2.GREEN, new Color2 ( 64, 151, 255 ), // pale blue
            Color2.PURPLE, Color2.BLACK  };

        // construct palette panel
        this.palette = new ColorPalette(this, displayColors );
        this.palette.setItemSize(this.PALETTE_WIDTH, this.PALETTE_HEIGHT);
		this.palette.useSingleRow();
        this.palette.attachTo(canvas);
		this.setMainComponent(canvas);
    }

	/**
	 * Layout the main canvas, palette and buttons according to the size of the applet.
	 */
	public void layoutControls() {
        // don't draw subcomponents until we're done arranging
        this.shapePanel.setShown(false);
        this.canvas.setShown(false);
        this.clearButton.setShown(false);

        this.cloneButton.setShown(false);
        this.zoomInButton.setShown(false);
        this.zoomOutButton.setShown(false);

		this.flipButton.setShown(false);

        int shapeRows = MathUtil.toInt(this.shapePanel.getItemCount() / layoutMode);
        if (MathUtil.toInt((this.height - 40) / 54) > shapeRows) {
            int fittingRows = shapeRows;
        }

        int left = 6;
        // One column is 80 wide and two columns are 162 wide.
        int shapePanelWidth = (layoutMode == 1) ?
            this.SHAPE_PANEL_WIDTH: // one column
            162; // two columns
        int canvas_y = TOP_MARGIN;
        // This leaves 45 pixels below the canvas for the row holding clear, zoom and the palette.
        int canvas_height = this.height - 15 - 30;

        // locate main canvas to the right of shape palette
        int canvas_x = left + shapePanelWidth + 5;
        int canvas_width = this.width - (canvas_x + 5);
        int canvas_bottom = canvas_y + canvas_height;

        // tell canvas how big it is
		(((ShapeWorkspace) this.canvas)).place( canvas_x,
                                        canvas_y,
                                        canvas_width,
                                        canvas_height );

        if (fitView) {
            ((Scene)this.canvas).setHorizontalRange( -60.0, 60.0 );
        }
        // The scrollable area is eight times the visible size. A 500x300 canvas gets 4000x2400,
        // and fitView scrolls to (1333, 800).
        int boundingBoxWidth = canvas_width * 8;
        int boundingBoxHeight = canvas_height * 8;

        // set bounding box on main canvas
        this.canvas.setVirtualSize( boundingBoxWidth, boundingBoxHeight );

        if (fitView) {
            this.canvas.scrollTo( new IntPoint(boundingBoxWidth/3, boundingBoxHeight/3) );
        }

        int x = left;
        int y = TOP_MARGIN;
        // The shape panel is placed 80 wide, one more than the buttons below it.
        int controlWidth = 79;
        int shapePanelHeight = 54;
        int shapePanelBottom = y + shapePanelHeight;

        // reposition and size the shape palette
        this.shapePanel.place( x, y,
                                        controlWidth+1,
                                        shapePanelHeight );

        // how many columns of shapes to draw
        this.shapePanel.setColumns ( this.layoutMode );
        this.shapePanel.setItemSize( SHAPE_PANEL_WIDTH, SHAPE_PANEL_HEIGHT );
        this.shapePanel.layoutItems();
        this.shapePanel.setShown(true);

        // tell the shape registry about the canvas
        this.shapeController.bindBounds( canvas );

        // expand and collapse buttons below the shape palette
        y = y + (shapePanelHeight + BUTTON_HEIGHT + 5);
        int buttonHeight = BUTTON_HEIGHT;
        this.expandButton.place( x, y, controlWidth, BUTTON_HEIGHT );
        this.expandButton.setShown(this.showControls);
        y += 30;
        this.collapseButton.place( x, y, controlWidth, BUTTON_HEIGHT );
        this.collapseButton.setShown(this.showControls);
        y += 30;
        y += 20;

        if (this.showControls && this.showCloneButton) {
            this.cloneButton.place( x, y, controlWidth, buttonHeight );
            // with two columns the flip button goes beside the clone button
            if (this.layoutMode == 2 && x == left) {
                x += controlWidth + 5;
            }
            else {
                y += buttonHeight + 5;
            }
            this.cloneButton.setShown(true);
        }
        else {
            this.cloneButton.setShown(false);
        }

        if (this.showControls && this.showFlipButton) {
            this.flipButton.place( x, y, controlWidth, buttonHeight );
            this.flipButton.setShown(true);
        }
        else {
            this.flipButton.setShown(false);
        }

        // If clear is hidden, the zoom buttons stay at the current left-column x and y, with width
        // 79.
        if (this.showControls && this.showClearButton) {
            controlWidth = BUTTON_WIDTH;
            // move below the canvas, vertically centered in the space left there
            if (x < canvas_x) {
                x = canvas_x;
                // For a height of 400 and a canvas bottom of 360, y = 360 + (400 - 385) / 2 = 367.
                y = canvas_bottom + (this.height - (canvas_bottom + buttonHeight)) / 2;
            }
            this.clearButton.place( x, y,
                                           controlWidth, buttonHeight );
            x += controlWidth + 5;
            this.clearButton.setShown(true);
        }
        else {
            this.clearButton.setShown(false);
        }

        if (this.showControls && this.showZoomButtons) {
            this.zoomInButton.place( x, y, controlWidth, buttonHeight );
            int zoomOutX = x + (controlWidth + 5);
            this.zoomOutButton.place( zoomOutX, y, controlWidth, buttonHeight );
            x = zoomOutX + (controlWidth + 5);
            this.zoomInButton.setShown(true);
            this.zoomOutButton.setShown(true);
        }
        else {
            this.zoomInButton.setShown(false);
            this.zoomOutButton.setShown(false);
        }

        // center the color palette in the space right of the buttons
        int paletteWidth = 270;
        int paletteHeight = 30;
        int paletteY = canvas_bottom + (this.height - (canvas_bottom + paletteHeight)) / 2;
        int minPaletteX = x + 5;
        // The palette is centred in the width left after the last button, but never closer than 5
        // to it. For a width of 700 with x = 316, this gives 316 + (700 - 586) / 2 = 373.
        int paletteX = x + (this.width - (x + paletteWidth)) / 2;
        if (paletteX < minPaletteX) {
            paletteX = minPaletteX;
        }
		this.palette.place( paletteX, paletteY, paletteWidth, paletteHeight );
        this.palette.layoutItems();
        this.palette.setShown(true);

        // turn on drawing
        this.canvas.setShown(true);

        this.shapePanel.redraw();
	}

	/** Create initial pinwheel triangle and store in shape panel. */
	private final void addDefaultShape() {
		// create initial Pinwheel for shape panel
    	Point[] vertices = new Point[3];
	 	// This is a right triangle with legs 2 and 1 and the right angle at vertex 1, so the long
	 	// side runs from vertex 0 to vertex 2.
	 	PinwheelShapeType defaultShape;
    	vertices[0] = new Point( 0, 0 );
    	vertices[1] = new Point( 2, 0 );
    	vertices[2] = new Point( 2, 1 );
       	defaultShape =
    	 	new PinwheelShapeType( "pinwheel triangle",
								new Polygon( vertices ),
								0,
                                 Color2.BLUE );
    	this.shapeController.register ( defaultShape );
		this.shapePanel.renderItem( defaultShape );
	}

    /**
     * Makes sure a shape is available, lays out the controls and,
     * if requested, arranges the shapes.
     */
    public void refresh() {
        // ensure that at least one shape is available
        if (this.shapePanel.getItemCount() == 0) {
            this.addDefaultShape();
        }
        layoutControls();
        // Arranging runs after layout, so it sees the canvas at its new size.
        if (autoFlip) {
            ((ShapeWorkspace)this.canvas).arrangeShapes();
        }
    }

    public void setAutoFlip(boolean autoFlip) {
        this.autoFlip = autoFlip;
    }

    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setFitView(boolean fitView) {
    	this.fitView = fitView;
    }

}
