/*
 * Canvas on which geoboard figures are placed, selected and reshaped. Each child is a RubberBand
 * figure, and currentFigure is the one whose vertices are shown and which edits apply to. The
 * DotGrid built in setupComponent is drawn over the figures and supplies snapping. A ShapeButton
 * press calls selectTool to enter placingTool mode; the next board press, or the pointer leaving
 * the board, then drops a new figure at the nearest grid node. Otherwise presses select figures or
 * grab points, drags move them, and releases snap dragged single points to the grid. usedLabels
 * tracks letters so allocateLabel can hand out free ones.
 */
package nlvm.geoboard;

import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.geom.Rect;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.event.EventTarget;
import matti.util.ObjectList;

public class GeoboardPanel extends Canvas2 implements EventTarget {

    public static final int GRID_SQUARE     = 1;
    public static final int GRID_POLAR      = 2;
    public static final int GRID_TRIANGULAR = 3;
    public static final int GRID_AXES       = 4;

    GeoboardApplet    applet;
    private ShapeButton[] tools;
    private ShapeButton   currentTool;
    DotGrid           grid;
    private PointLabel    palette;

    private RubberBand currentFigure;
    /**
     * True while a press on a figure has started a vertex drag through dragTo; cleared on every
     * release.
     */
    private boolean    creatingFigure = false;
    private boolean    placingTool    = false;
    /**
     * ghostPoint is where the tool's ghost rectangle is drawn while placingTool is set. pressPoint
     * is kept so the release can tell a click from a drag.
     */
    private IntPoint   ghostPoint,
                       pressPoint;
    private int        topOffset;

    private boolean    snapToGrid = true,
                       showLabels = false;
    private char       nextLabel  = 'A';
    private ObjectList usedLabels;
    /**
     * Set only when the pressed figure is a single point; drags then move that point directly.
     */
    private IntPoint   draggedPoint = null;

    private int      gridType,
                     gridParam;
    private Color2   gridColor   = Color2.BLACK,
                     toolColor   = Color2.BLACK;
    private int      figureStyle = 1;
    private Image2   backgroundImage = null;

    /**
     * Enters placing mode. The previous selection is hidden and dropped, and the ghost starts at
     * (-50, -50), off the board, until the first mouse move places it.
     */
    public void selectTool(ShapeButton tool) {
        currentTool = tool;
        toolColor = currentTool.getButtonColor();

        if (currentFigure != null)
            currentFigure.setShowVertices(false);

        currentFigure = null;

        ghostPoint = new IntPoint(-50, -50);
        placingTool = true;

        if (gridType == GRID_SQUARE)
            applet.setMeasurePanelVisible(false);
    }

    /**
     * Wraps the points in a new figure, records the first character of each non-null point label
     * as used, and adds the figure as a child. Unlike addLabel, usedLabels.add here does not skip
     * duplicates.
     */
    public void startFigure(ObjectList points, Color2 fill, Color2 outline)
    {
        currentFigure = new RubberBand(this, points, outline, figureStyle,
                                       fill, gridColor);
        Enumeration e = currentFigure.getPoints();

        while (e.hasMoreElements()) {
            IntPoint p = (IntPoint) e.nextElement();

            if (p instanceof LabeledPoint) {
                LabeledPoint lp = (LabeledPoint) p;

                if (lp.getLabel() != null)
                    usedLabels.add(new Character(lp.getLabel().charAt(0)));
            }
        }

        addChild(currentFigure);
    }

    public void startLabeledFigure(ObjectList points, Color2 fill, Color2 outline,
                                   char firstLabel)
    {
        currentFigure = new RubberBand(this, points, outline, figureStyle,
                                       fill, gridColor);
        Enumeration e = currentFigure.getPoints();

        while (e.hasMoreElements()) {
            IntPoint p = (IntPoint) e.nextElement();

            if (p instanceof LabeledPoint) {
                LabeledPoint lp = (LabeledPoint) p;

                if (lp.getLabel() != null)
                    usedLabels.add(new Character(lp.getLabel().charAt(0)));
            }
        }

        addChild(currentFigure);
    }

    /**
     * Removes the current figure from the board and frees its labels so allocateLabel can reuse
     * them. Measures are refreshed only for axes and square boards, then listeners are told of the
     * change.
     */
    public void finishFigure() {
        if (currentFigure == null)
            return;

        removeChild(currentFigure);

        Enumeration e = currentFigure.getPoints();

        while (e.hasMoreElements()) {
            IntPoint p = (IntPoint) e.nextElement();

            if (p instanceof LabeledPoint) {
                LabeledPoint lp = (LabeledPoint) p;

                if (lp.getLabel() != null)
                    removeLabel(lp.getLabel().charAt(0));
            }
        }

        currentFigure = null;

        if ((gridType == GRID_AXES) || (gridType == GRID_SQUARE))
            applet.updateMeasures();

        redraw();
        fireChanged();
    }

    public void updateFigure() {
        if (currentFigure == null)
            return;

        currentFigure.removeSelected();
        redraw();
        fireChanged();
    }

    protected void draw(Graphics2 g) {
        if (backgroundImage != null)
            g.drawImage(backgroundImage, new IntPoint(0, 0));

        super.draw(g);
        grid.draw(g);

        if (placingTool) {
            g.setColor(toolColor);
            // The ghost is 25 by 37 pixels with its left edge 12 pixels left of the pointer, so it
            // hangs centred below it.
            g.fill(new Rect(ghostPoint.x - 12, ghostPoint.y, 25, 37));
        }

        if ((palette != null) && palette.isVisible())
            palette.draw(g);
    }

    /**
     * Returns the first child, in enumeration order, whose interior contains the point. Every
     * child is cast to RubberBand, so the board must hold only figures.
     */
    private final RubberBand findInsideFigure(IntPoint where) {
        RubberBand rb;

        Enumeration e = children();

        while (e.hasMoreElements()) {
            rb = (RubberBand) e.nextElement();

            if (rb.isInside(where))
                return rb;
        }

        return null;
    }

    RubberBand currentFigure() {
        return currentFigure;
    }

    public IntPoint gridPointAt(int x, int y) {
        return grid.nodeAt(x, y);
    }

    DotGrid grid() {
        return grid;
    }

    /**
     * Handles a press near a figure's point (findFigureAt). With shift or control held, it deletes
     * the nearby point from the current figure and drops the figure once it is empty. Otherwise it
     * selects the hit figure and starts a single-point drag or a dragTo drag. False means nothing
     * was hit or removed.
     */
    private final boolean handlePress(IntPoint where, boolean multipleSelection,
                                boolean forceFigureSelection)
    {
        RubberBand rb = findFigureAt(where);

        // The point has not hit any figure

        if (rb == null)
            return false;

        boolean doDrag = true;

        if (forceFigureSelection || multipleSelection) {
            // With a modifier held, the press removes the point near it
            //   from the current figure

            if (currentFigure == null)
                return false;

            if (!currentFigure.removeNear(where))
                return false;

            if (!currentFigure.hasPoints()) {
                removeChild(currentFigure);

                currentFigure = null;
            }

            return true;
        }

        // Otherwise, we hide the selection points of the current figure
        //   and show the ones for the currently hit figure

        if (currentFigure != null)
            currentFigure.setShowVertices(false);

        rb.setShowVertices(true);
        bringToFront(rb);

        // A single-point figure has its point dragged directly

        if (rb.isSinglePoint())
            draggedPoint = rb.pointNear(where);

        currentFigure = rb;

        if ((draggedPoint == null) && !creatingFigure && doDrag)
            creatingFigure = rb.dragTo(where);

        return true;
    }

    /**
     * A single dragged point follows the pointer exactly and its label is repositioned with it;
     * otherwise a vertex drag already started is updated.
     */
    public void mouseDragged(IntPoint where) {
        if (draggedPoint != null) {
            draggedPoint.moveTo(where);

            if (draggedPoint instanceof LabeledPoint)
               ((LabeledPoint) draggedPoint).placeLabel(draggedPoint);
        }
        else
            if (creatingFigure && (currentFigure != null))
                currentFigure.updateSelected(where);

        if (palette != null)
            palette.updateLabel(where);

        redraw();
    }

    public void mouseEntered(IntPoint where) {
        if (palette != null)
            palette.setVisible(true);
        redraw();
    }

    /**
     * Leaving the board while a tool is being placed drops the figure at the grid node nearest the
     * exit point and restores the tool button's hint.
     */
    public void mouseExited(IntPoint where) {
        if (palette != null)
            palette.setVisible(false);
        if (placingTool) {
            currentFigure = new RubberBand(this, nearestNode(where),
                                           figureStyle,
                                           currentTool.getButtonColor(),
                                           gridColor);
            addChild(currentFigure);
            placingTool = false;

            if (currentTool != null)
                currentTool.showHint();
        }
        redraw();
    }

    /**
     * While placing, the ghost follows the pointer. Otherwise the cursor becomes a hand over a
     * figure's point or inside a filled figure, signalling what a press would grab; nothing
     * changes during a vertex drag.
     */
    public void mouseMoved(IntPoint where) {
        if (palette != null)
            palette.updateLabel(where);
        if (placingTool)
        {
            ghostPoint = where;
            setHandCursor();
        }
        else
            if (!creatingFigure) {
                RubberBand rb = findFigureAt(where);

                if (rb != null)
                    setHandCursor();
                else {
                    rb = findInsideFigure(where);

                    if ((rb != null) && rb.filled)
                        setHandCursor();
                    else
                        setDefaultCursor();
                }
            }

        redraw();
    }

    /**
     * pressPoint is stored for the drag test in mouseReleased. A press that hits neither a point
     * nor a filled interior clears the selection, and whatever figure is current afterwards gets
     * updateSelected with the press point.
     */
    public void mousePressed(IntPoint where) {
        pressPoint = where;

        if (placingTool) {
            currentFigure = new RubberBand(this, nearestNode(where),
                                           figureStyle,
                                           currentTool.getButtonColor(),
                                           gridColor);
            addChild(currentFigure);
            placingTool = false;

            if (currentTool != null)
                currentTool.showHint();
        }
        else {
            boolean selected = handlePress(where, isShiftDown(), isControlDown());

            if (!selected && !selectFigureAt(where) && (currentFigure != null)) {
                currentFigure.setShowVertices(false);
                currentFigure = null;
            }
        }

        if (currentFigure != null)
            currentFigure.updateSelected(where);

        redraw();
    }

    public void mouseReleased(IntPoint where) {
        if (draggedPoint != null) {
            // Snaps the dragged point onto the nearest grid node's position.
            draggedPoint.moveTo(nearestNode(draggedPoint));

            draggedPoint = null;
            fireChanged();
        }
        else
            if (creatingFigure && (currentFigure != null)) {
                // The flag says whether the pointer moved more than 7 pixels: a press at (100,
                // 100) and a release at (104, 105) are about 6.4 apart, so it is false.
                currentFigure.endDrag(where, where.distance(pressPoint) > 7);
                currentFigure.adjustArcs();
                fireChanged();
            }

        creatingFigure = false;

        if ((gridType == GRID_AXES) || (gridType == GRID_SQUARE))
            applet.updateMeasures();

        redraw();
    }

    /**
     * Builds a new IntPoint, so callers moving the result leave the grid's node object untouched.
     */
    public IntPoint nearestNode(IntPoint point) {
        return new IntPoint(grid.nearestNode(point).position);
    }

    public void clear() {
        currentFigure = null;
        super.clear();

        usedLabels.removeAllElements();
    }

    /**
     * Selects a filled figure whose interior holds the point. Pressing inside the figure that is
     * already current keeps it and reports true unless it is a single point. Unfilled figures are
     * never chosen this way.
     */
    private final boolean selectFigureAt(IntPoint where) {
        RubberBand rb = findInsideFigure(where);

        if ((rb != null) && (currentFigure == rb))
            return !rb.isSinglePoint();

        if ((rb == null) || !rb.filled)
            return false;

        if (currentFigure != null)
            currentFigure.setShowVertices(false);

        currentFigure = rb;
        currentFigure.setShowVertices(true);
        bringToFront(currentFigure);

        return true;
    }

    public void setTools(ShapeButton[] t) {
        tools = t;
        currentTool = t[0];
    }

    public void setFigureColor(Color2 c) {
        if (currentFigure == null)
            return;

        // White means unfilled. The comparison is by reference, so only the Color2.WHITE instance
        // counts.
        currentFigure.setFilled(c != Color2.WHITE);
        currentFigure.setFillStyle(c);

        redraw();
        fireChanged();
    }

    protected void setupComponent() {

        // A zero gridParam gives the default grid with default colours. Otherwise gridParam
        // becomes the divisions count and gridColor the dot colour.
        if (gridParam == 0)
            grid = new DotGrid(this, gridType);
        else
            grid = new DotGrid(this, gridType, gridParam, gridColor, null);

        if (gridType == GRID_AXES) {
            palette = new PointLabel(getExtent(), grid);
            palette.setVisible(false);
        }

        topOffset = height + 10;
    }

    private final RubberBand findFigureAt(IntPoint where) {
        RubberBand rb;

        Enumeration e = children();

        while (e.hasMoreElements()) {
            rb = (RubberBand) e.nextElement();

            if (rb.placeNear(where))
                return rb;
        }

        return null;
    }

    public void setBackgroundImage(String location) {
        backgroundImage = loadImage(location);
    }

    /**
     * Pushes the flag into each figure's setLabelsShown.
     */
    public void setSnapToGrid(boolean val) {
        snapToGrid = val;

        Enumeration e = children();

        while (e.hasMoreElements()) {
            Object o = e.nextElement();

            if (o instanceof RubberBand)
                ((RubberBand) o).setLabelsShown(val);
        }
    }

    public boolean isSnapToGrid() {
        return snapToGrid;
    }

    /**
     * Pushes the flag into each figure's setAutoLabel.
     */
    public void setShowLabels(boolean val) {
        showLabels = val;

        Enumeration e = children();

        while (e.hasMoreElements()) {
            Object o = e.nextElement();

            if (o instanceof RubberBand)
                ((RubberBand) o).setAutoLabel(val);
        }
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setNextLabel(char c) {
        nextLabel = c;
    }

    /**
     * Adds the letter at most once, unlike the bulk adds in startFigure.
     */
    public void addLabel(char c) {
        Character ch = new Character(c);

        if (!usedLabels.contains(ch))
            usedLabels.add(new Character(c));
    }

    public void removeLabel(char c) {
        Character ch = new Character(c);

        if (usedLabels.contains(ch))
            ;

        usedLabels.remove(ch);
    }

    /**
     * Returns the first free letter from nextLabel onward but does not mark it used. Until
     * addLabel is called, repeated calls return the same letter.
     */
    public char allocateLabel() {
        // Skip labels in use, wrapping from 'Z' to 'a' and from 'z' to 'A'
        while (usedLabels.contains(new Character(nextLabel))) {
            // '`' is the character before 'a' and '@' the one before 'A', so the increment below
            // lands on the next letter.
            if (nextLabel == 'Z')
                nextLabel = '`';

            if (nextLabel == 'z')
                nextLabel = '@';

            nextLabel++;
        }

        return nextLabel;
    }

// -----------------------------------------------------
//   Constructors
// -----------------------------------------------------

    public GeoboardPanel(GeoboardApplet app, int type) {
        this(app, type, 0, Color2.WHITE, null, 1);

        usedLabels = new ObjectList();
    }

    public GeoboardPanel(GeoboardApplet app,
                         int type, int p,
                         Color2 bg,
                         Color2 fg,
                         int style)
    {
        super(app);

        applet = app;
        gridType = type;
        usedLabels = new ObjectList();

        setBorder(Border.NONE);
        setBackgroundColor(bg);
        // Key presses on the applet are routed to this board through a BoardKeyListener.
        app.addListener(new BoardKeyListener(this));

        if (type == GRID_AXES)
            setFont(new Font2("SansSerif", 0, 18));

        gridParam = p;
        gridColor = fg;
        figureStyle = style;

        setSnapToGrid(snapToGrid);
    }
}
