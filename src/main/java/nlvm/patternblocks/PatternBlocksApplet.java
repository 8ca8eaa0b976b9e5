/*
 * Runs a pattern-blocks applet: a shape catalog drawn as a toolbar, a workspace where shapes are
 * placed, a row of action buttons and a color palette. initialize reads the applet parameters,
 * builds the workspace with rotation and snapping, binds the toolbar and palette to it and
 * registers this object as listener of every button. onResize adds six default polygons when the
 * toolbar is empty and then calls layoutControls, which places every control from the applet's
 * width and height. buttonReleased turns each button release into one workspace action. initialize
 * must run before onResize or layoutControls, because both dereference the toolbar, workspace and
 * buttons it creates.
 */
package nlvm.patternblocks;

import matti.board.Editable;
import matti.geom.PixelPoint;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.MApplet;
import matti.gui.CursorType;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.ColorPalette;
import matti.gui.controls.Layoutable;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Canvas2;
import matti.util.MathUtil;

import nlvm.basicshapeui.ShapeDefinition;
import nlvm.basicshapeui.ShapeRegistry;
import nlvm.basicshapeui.ShapeRenderer;
import nlvm.basicshapeui.ShapeWorkspace;

/**
 * The main driver for the pattern blocks applet.
 */
public class PatternBlocksApplet extends MApplet
        implements ButtonListener {
    private static final int MARGIN = 5;
    private static final int BUTTON_HEIGHT = 25;
    private static final int CLEAR_BUTTON_WIDTH = 68;
    private static final int BUTTON_WIDTH = 52;
    /**
     * Square toolbar cell side in pixels; layoutControls gives each catalog row this height plus
     * 2.
     */
    private static final int TOOLBAR_CELL_SIZE = 52;
    /**
     * Column count at which layoutControls stacks buttons downward instead of across.
     */
    private static final int TWO_COLUMN_MODE = 2;
    /**
     * Catalog width for one column; any other column count uses a width of 107 in layoutControls.
     */
    private static final int CATALOG_WIDTH_ONE_COLUMN = 53;
    private static final int PALETTE_WIDTH = 33;
    private static final int PALETTE_HEIGHT = 30;

    /**
     * the workspace where the shapes are placed
     */
    public PatternBlocksWorkspace workspace = null;

    /**
     * the shape catalog
     */
    private ShapeRegistry shapeLibrary = new ShapeRegistry(this);

    /**
     * the toolbar
     */

    private ShapeRenderer toolbar = null;

    /**
     * color palette
     */
    private ColorPalette shapePalette = null;

    /**
     * delete button
     */
    private Button deleteButton;

    /**
     * clear button
     */
    private Button clearButton;

    /**
     * clone button
     */
    private Button cloneButton;

    /**
     * Zoom In calls workspace.scrollView(true) and Zoom Out calls scrollView(false).
     */
    private Button zoomInButton, zoomOutButton;

    private Button ungroupButton;

    private Button flipButton;



    /**
     * Number of catalog columns; setColumns changes it, but it only takes effect at the next
     * layoutControls.
     */
    private int columns = 1;

    /**
     * When false, layoutControls hides the toolbar, buttons and palette and gives the whole window
     * to the workspace.
     */
    private boolean showControls = true;

    /**
     * initialize overwrites this default, so the delete button shows only when the delete_btn
     * parameter is exactly "true".
     */
    private boolean showDeleteButton = true;

    private boolean showClearButton = true;

    private boolean showCloneButton = true;

    private boolean showZoomButtons = true;

    private boolean showUngroupButton = false;

    private boolean showFlipButton = false;

    /**
     * When true, onResize calls workspace.arrangeShapes after each layout.
     */
    private boolean randomizePlacement = false;

    /**
     * When true, layoutControls resets the workspace range, size and origin on every layout; when
     * false it leaves the view as it was set.
     */
    private boolean fitToView = true;

    /**
     * default constructor.
     */
    public PatternBlocksApplet() {
        super();
    }

    /**
     * button listener callbacks
     */
    public void buttonPressed(Clickable button) {
    }

    /**
     * Matches the source by identity against each button and runs exactly one workspace action;
     * flipButton calls openSelectedGroup.
     */
    public void buttonReleased(Clickable button) {
        if (button == clearButton) {
            ((Editable) workspace).clearShapes();
            ((Canvas2) workspace).redraw();
        } else if (button == zoomInButton) {
            workspace.scrollView(true);
        } else if (button == deleteButton) {
            ((ShapeWorkspace) workspace).removeSelected();
        } else if (button == zoomOutButton) {
            workspace.scrollView(false);
        } else if (button == cloneButton) {
            ((ShapeWorkspace) workspace).duplicateSelected();
        } else if (button == ungroupButton) {
            ((ShapeWorkspace) workspace).ungroupSelected();
        } else if (button == flipButton) {
            ((ShapeWorkspace) workspace).openSelectedGroup();
        }

        // Runs after every release, including a button that matches no branch.
        super.refresh();
    }

    /**
     * returns the shape catalog
     */
    public ShapeRegistry getShapeLibrary() {
        return shapeLibrary;
    }

    /**
     * returns the catalog renderer
     */
    public ShapeRenderer getToolbar() {
        return toolbar;
    }

    /**
     * returns the workspace
     */
    public PatternBlocksWorkspace getWorkspace() {
        return workspace;
    }


    /**
     * performs initializations that is not in the constructor,
     * initializes settings from parameters
     */
    protected void initialize() {
        // process parameters
        showControls = !"false".equals(getParameter("show_controls"));
        // hide the delete button by default.
        showDeleteButton = "true".equals(getParameter("delete_btn"));
        // A missing parameter leaves this control shown; only the literal "false" hides it. The
        // ungroup and flip flags below work the other way and need the literal "true".
        showClearButton = !"false".equals(getParameter("clear_btn"));
        showCloneButton = !"false".equals(getParameter("clone_btn"));
        showZoomButtons = !"false".equals(getParameter("zoom_btns"));
        showUngroupButton = "true".equals(getParameter("ungroup_btn"));
        showFlipButton = "true".equals(getParameter("flip_btn"));

        // The workspace is created first because the toolbar and palette below are bound to it.
        workspace = new PatternBlocksWorkspace(this);
        workspace.setBackgroundColor(Color2.WHITE);
        workspace.setSelectable(true);
        workspace.setCursorType(CursorType.NONE);
        workspace.setRotationEnabled(true);
        workspace.setRotationSnapping(true);
        // 2π / 0.1309 ≈ 48, so snapped rotation has 48 positions per full turn.
        workspace.setRotationStep(0.1308996938995747); // 7.5 degrees in radians
        workspace.setSnapEnabled(true);
        workspace.setSnapDistance(15);
        workspace.setDragEnabled(true);

        // create the catalog renderer
        toolbar = new ShapeRenderer(this, shapeLibrary);
        // The 52×52 cell matches the 54-pixel row pitch layoutControls uses to count visible rows.
        toolbar.setCellSize(TOOLBAR_CELL_SIZE, TOOLBAR_CELL_SIZE);
        ((Layoutable) toolbar).setTarget(workspace);


        // create buttons
        deleteButton = new Button(this, "Delete");
        // Every button is created here, whatever its show flag, because layoutControls and
        // buttonReleased dereference each one.
        clearButton = new Button(this, "Clear");
        cloneButton = new Button(this, "Clone");
        zoomInButton = new Button(this, "Zoom In");
        zoomOutButton = new Button(this, "Zoom Out");
        ungroupButton = new Button(this, "Ungroup");
        flipButton = new Button(this, "Flip");




        // set the button font
        Font2 font = new Font2("Serif", 0, 12);
        // All seven buttons share this one Font2 instance.
        deleteButton.setFont(font);
        clearButton.setFont(font);
        cloneButton.setFont(font);
        zoomInButton.setFont(font);
        zoomOutButton.setFont(font);
        ungroupButton.setFont(font);
        flipButton.setFont(font);

        // add button listener
        deleteButton.addButtonListener(this);
        // Each registration routes releases to buttonReleased.
        clearButton.addButtonListener(this);
        cloneButton.addButtonListener(this);
        zoomInButton.addButtonListener(this);
        zoomOutButton.addButtonListener(this);
        ungroupButton.addButtonListener(this);
        flipButton.addButtonListener(this);

        // create the palette
        Color2[] colors = new Color2[]{
                Color2.RED,
                Color2.ORANGE,
                Color2.YELLOW,
                new Color2(255, 255, 200),
                Color2.GREEN,
                new Color2(64, 151, 255),
                Color2.PURPLE
        };
        // All six default shape colors appear in this list, plus purple.
        shapePalette = new ColorPalette(this, colors);
        shapePalette.setCellSize(PALETTE_WIDTH, PALETTE_HEIGHT);
        // Layout is prepared before attachTo connects the palette to the workspace.
        shapePalette.prepareLayout();
        shapePalette.attachTo(workspace);

        // register the workspace for dragging
        addDragHandler(workspace);
    }


    /**
     * Every control is hidden first, so a control whose flag is off stays hidden; the branches
     * below show only what they place.
     */
    public void layoutControls() {
        toolbar.setDisplayed(false); 
        workspace.setDisplayed(false);

        deleteButton.setDisplayed(false);
        clearButton.setDisplayed(false);
        cloneButton.setDisplayed(false);
        zoomInButton.setDisplayed(false);
        zoomOutButton.setDisplayed(false);
        ungroupButton.setDisplayed(false);
        flipButton.setDisplayed(false);

        shapePalette.setDisplayed(false);

        // Applet size in pixels, read from MApplet's width and height fields.
        int availableWidth = super.width;
        int availableHeight = super.height;

        if (showControls) {
            // layout the catalog
            int catalogRows = MathUtil.round(((double) toolbar.getItemCount()) / columns);
            // The division is integer division before the cast, so rounding does nothing; a
            // 400-pixel height gives (400 − 40) / 54 = 6 rows.
            int visibleRows = MathUtil.round((double) ((availableHeight - 40) / (TOOLBAR_CELL_SIZE + 2)));

            // Never reserve more rows than the catalog fills.
            if (visibleRows > catalogRows) {
                visibleRows = catalogRows;
            }

            int catalogX = 6;
            int bottomEdge = MARGIN;

            int catalogW = columns == 1 ? CATALOG_WIDTH_ONE_COLUMN : 107;

            // Height is the 5-pixel margin plus 54 per row; 6 rows give 5 + 324 = 329. bottomEdge
            // becomes 334, so the toolbar top is at y = 5.
            int catalogH = bottomEdge + visibleRows * (TOOLBAR_CELL_SIZE + 2);
            bottomEdge += catalogH;
            toolbar.setArea(catalogX, bottomEdge - catalogH, catalogW, catalogH);
            toolbar.setColumns(columns);
            toolbar.layoutItems();

            toolbar.setDisplayed(true);
            // layout the workspace
            int wsX = catalogX + catalogW + MARGIN;
            int wsW = availableWidth - wsX - MARGIN;
            // The 45 pixels left below hold the strip for the clear, zoom and ungroup buttons and
            // the palette.
            int wsH = availableHeight - 45;
            // Bottom edge of the workspace, 5 + wsH; the strip below is centered from here.
            int bottomEdge2 = bottomEdge - catalogH + wsH;

            workspace.setArea(wsX, bottomEdge - catalogH, wsW, wsH);

            // The workspace is made twice the view in each direction and the origin is put at
            // pixel (wsW, wsH), its center, with x running from −15 to 15.
            if (fitToView) {
                workspace.setXRange(-15.0, 15.0);
                workspace.resizeWorkspace(MathUtil.round((double) (2*wsW)), MathUtil.round((double) (2*wsH)));
                workspace.setOrigin(new PixelPoint(MathUtil.round(wsW), MathUtil.round(wsH)));
            }

            // Binds the catalog to the workspace bounds after its area and range are final.
            shapeLibrary.bindBounds(workspace);

            // layout the buttons
            int x = catalogX;
            // The button cursor starts under the catalog, at the catalog's left edge.
            int y = bottomEdge + MARGIN;
            int w = BUTTON_WIDTH;
            int h = BUTTON_HEIGHT;

            if (showDeleteButton) {
                deleteButton.setArea(x, y, w, h);
                // Two columns move the cursor down 30 pixels; otherwise it moves right 57.
                if (columns == TWO_COLUMN_MODE)  // double-column mode
                    y += h + MARGIN;
                else
                    x += w + MARGIN;
                deleteButton.setDisplayed(true);
            } else {
                deleteButton.setDisplayed(false);
            }

            if (showCloneButton) {
                cloneButton.setArea(x, y, w, h);
                // In two-column mode with Delete shown, Clone lands in the second column of the
                // row below, at x = 63. In one-column mode Clone sits at x = 63 and the cursor
                // moves down 30.
                if (columns == TWO_COLUMN_MODE && x == catalogX)   // double-column mode
                    x += w + MARGIN;
                else
                    y += h + MARGIN;
                cloneButton.setDisplayed(true);
            } else {
                cloneButton.setDisplayed(false);
            }



            // Flip takes the current position; x and y are left unchanged.
            if (showFlipButton) {
                flipButton.setArea(x, y, w, h);
                flipButton.setDisplayed(true);
            } else {
                flipButton.setDisplayed(false);
            }

            if (showClearButton) {
                // From here on w is 68, so the zoom and ungroup buttons also get width 68 when
                // Clear is shown; otherwise they keep 52.
                w = CLEAR_BUTTON_WIDTH;
                // While the cursor is still in the catalog column, Clear moves to the workspace's
                // left edge and is centered in the strip below it. With a 400-pixel height: 360 +
                // (400 − 385) / 2 = 367.
                if (x < wsX) {
                    x = wsX;  // left inner edge of the workspace
                    y = bottomEdge2 + (availableHeight - (bottomEdge2 + h)) / 2;
                }
                clearButton.setArea(x, y, w, h);
                x += w + MARGIN;
                clearButton.setDisplayed(true);
            } else {
                clearButton.setDisplayed(false);
            }

            // The zoom buttons continue the row to the right of Clear.
            if (showZoomButtons) {
                zoomInButton.setArea(x, y, w, h);
                x += w + MARGIN;

                zoomOutButton.setArea(x, y, w, h);
                x += w + MARGIN;

                zoomInButton.setDisplayed(true);
                zoomOutButton.setDisplayed(true);
            } else {
                zoomInButton.setDisplayed(false);
                zoomOutButton.setDisplayed(false);
            }

            if (showUngroupButton) {
                ungroupButton.setArea(x, y, w, h);
                x += w + MARGIN;
                ungroupButton.setDisplayed(true);
            } else {
                ungroupButton.setDisplayed(false);
            }

            // layout the color palette
            int palW = 250;
            int palH = 30;

            // Centers the 30-pixel palette vertically in the strip below the workspace.
            int palY = bottomEdge2 + (availableHeight - (bottomEdge2 + palH)) / 2;
            int minPalX = x + MARGIN;
            // keep the palette within the visible area.
            int palX = x + (availableWidth - (x + palW)) / 2;

            if (palX < minPalX) palX = minPalX;  // the full palette must be visible

            shapePalette.setArea(palX, palY, palW, palH);
            shapePalette.layoutItems();
            shapePalette.setDisplayed(true);

            workspace.setDisplayed(true);

            // Repaints the toolbar after its items were laid out and it was shown.
            toolbar.redraw();

        } else {
            // no controls, so fill the window with the workspace
            int wsW = availableWidth - 2 * MARGIN;
            int wsH = availableHeight - 2 * MARGIN;

            workspace.setArea(5, 5, wsW, wsH);
            // With scrollbars, fitting uses the same doubled, centered area as the controls
            // branch; without them, the view spans x −15 to 15 from y −10 and the workspace stays
            // the size of the view.
            if (workspace.hasScrollbars()) {
                if (fitToView) {
                    workspace.setXRange(-15.0, 15.0);
                    workspace.resizeWorkspace(MathUtil.round((double) (2*wsW)), MathUtil.round((double) (2*wsH)));
                    workspace.setOrigin(new PixelPoint(MathUtil.round(wsW), MathUtil.round(wsH)));
                }
            } else {
                if (fitToView) {
                    workspace.setViewBounds(-15.0, 15.0, -10.0);
                    workspace.resizeWorkspace(wsW, wsH);
                }
            }
            workspace.setDisplayed(true);
        }
    }

    /**
     * Registers six unit-edge polygons in the catalog and renders each on the toolbar in the same
     * order, leaving six toolbar items. The 0.866 coordinates give unit edges; for example the
     * apex (0.5, 0.866) is at distance 1 from both base vertices.
     */
    private final void createDefaultShapes() {
        // triangle
        Point[] pointsOfCircle = new Point[3];

        pointsOfCircle[0] = new Point(0.0, 0.0);
        pointsOfCircle[1] = new Point(1.0, 0.0);
        pointsOfCircle[2] = new Point(0.5, 0.866);
        {
            ShapeDefinition definition = new ShapeDefinition("triangle",
                    new Polygon(pointsOfCircle),
                    0,
                    Color2.GREEN);
            shapeLibrary.register(definition);
            toolbar.renderItem(definition);
        }

        // square
        Point[] pointsOfCircle2 = new Point[4];
        pointsOfCircle2[0] = new Point(0.0, 0.0);
        pointsOfCircle2[1] = new Point(1.0, 0.0);
        pointsOfCircle2[2] = new Point(1.0, 1.0);
        pointsOfCircle2[3] = new Point(0.0, 1.0);

        {
            ShapeDefinition definition = new ShapeDefinition("square",
                    new Polygon(pointsOfCircle2),
                    0,
                    Color2.ORANGE);
            shapeLibrary.register(definition);
            toolbar.renderItem(definition);
        }

        // rhombus
        Point[] pointsOfCircle3 = new Point[4];
        pointsOfCircle3[0] = new Point(0.0, 0.0);
        pointsOfCircle3[1] = new Point(1.0, 0.0);
        // Unit sides with a 60° corner at the origin.
        pointsOfCircle3[2] = new Point(1.5, 0.866);
        pointsOfCircle3[3] = new Point(0.5, 0.866);

        {
            ShapeDefinition definition = new ShapeDefinition("rhombus",
                    new Polygon(pointsOfCircle3),
                    0,
                    new Color2(64, 151, 255));
            shapeLibrary.register(definition);
            toolbar.renderItem(definition);
        }

        // diamond
        Point[] pointsOfCircle4 = new Point[4];
        pointsOfCircle4[0] = new Point(0.0, 0.0);
        pointsOfCircle4[1] = new Point(1.0, 0.0);
        // The edge (1,0)→(1.866,0.5) has length 1 at 30°, giving a thinner rhombus than the
        // previous one.
        pointsOfCircle4[2] = new Point(1.866, 0.5);
        pointsOfCircle4[3] = new Point(0.866, 0.5);
        {
            ShapeDefinition definition = new ShapeDefinition("diamond",
                    new Polygon(pointsOfCircle4),
                    0,
                    new Color2(255, 255, 200));
            shapeLibrary.register(definition);
            toolbar.renderItem(definition);
        }

        // trapezoid
        Point[] pointsOfCircle5 = new Point[4];
        pointsOfCircle5[0] = new Point(0.0, 0.0);
        // Bases of length 2 and 1 with unit legs; this is half of the hexagon below.
        pointsOfCircle5[1] = new Point(2.0, 0.0);
        pointsOfCircle5[2] = new Point(1.5, 0.866);
        pointsOfCircle5[3] = new Point(0.5, 0.866);

        {
            ShapeDefinition definition = new ShapeDefinition("trapezoid",
                    new Polygon(pointsOfCircle5),
                    0,
                    Color2.RED);
            shapeLibrary.register(definition);
            toolbar.renderItem(definition);
        }

        // hexagon
        Point[] pointsOfCircle6 = new Point[6];
        // Vertices run from the leftmost corner through the lower edge; every side is 1 and the
        // width is 2.
        pointsOfCircle6[0] = new Point(0.0, 0.0);
        pointsOfCircle6[1] = new Point(0.5, -0.866);
        pointsOfCircle6[2] = new Point(1.5, -0.866);
        pointsOfCircle6[3] = new Point(2.0, 0.0);
        pointsOfCircle6[4] = new Point(1.5, 0.866);
        pointsOfCircle6[5] = new Point(0.5, 0.866);

        {
            ShapeDefinition definition = new ShapeDefinition("hexagon",
                    new Polygon(pointsOfCircle6),
                    0,
                    Color2.YELLOW);
            shapeLibrary.register(definition);
            toolbar.renderItem(definition);
        }
    }


    /**
     * creates the default shapes if the catalog is empty and lays out the controls
     */
    public void onResize() {
        // Only the toolbar count is checked, so items already rendered on the toolbar, such as
        // those added by the loader, suppress the defaults.
        if (toolbar.getItemCount() == 0) {
            createDefaultShapes();
        }
        layoutControls();
        // Arranging follows the layout so it uses the workspace's new size.
        if (randomizePlacement) {
            workspace.arrangeShapes();
        }
    }

    public void setRandomizePlacement(boolean flag) {
        randomizePlacement = flag;
    }

    /**
     * Like setColumns, this takes effect at the next layoutControls.
     */
    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getColumns() {
        return columns;
    }

    public void setFitToView(boolean fitToView) {
        this.fitToView = fitToView;
    }
}
