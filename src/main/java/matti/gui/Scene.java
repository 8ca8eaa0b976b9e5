package matti.gui;

import java.util.Enumeration;
import matti.board.Board;
import matti.d.IntPoint;
import matti.d.IntRectangle;
import matti.d.PixelPoint;
import matti.d.Position;
import matti.d.ScreenPoint;
import matti.geom.Box;
import matti.geom.CellRect;
import matti.geom.DevicePolygon;
import matti.geom.DoubleRect;
import matti.geom.IntBox;
import matti.geom.IntRect;
import matti.geom.Marker;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.ScreenPolygon;
import matti.geom.ScreenRect;
import matti.geom.ScreenRegion;
import matti.geom.Size;
import matti.gui.d.MouseInputHandler2;
import matti.gui.graph.Axes;
import matti.gui.shapes.Line;
import matti.gui.shapes.LineShape;
import matti.gui.shapes.Polyline;
import matti.scene.ElementContainer;

public class Scene extends ElementContainer {
    protected boolean drawEnabled;

    protected Color dialColor;

    protected boolean autoScale;

    protected boolean editable;

    protected boolean showCentroids;

    protected boolean showRegressionLines;

    protected Color[] seriesColors;

    protected Canvas2 backgroundView;

    protected boolean clearOnRedraw;

    protected boolean doubleBuffered;

    protected Color foregroundColor;

    protected ViewMode viewMode;

    protected Border borderMode;

    protected Cursor2 cursor;

    protected Cursor2 cursorStyle;

    /** False hides a label (setEnabled). */
    protected boolean enabled = true;

    protected MouseState mouseState;

    public Canvas2 plotArea;

    public Scene(MApplet mApplet) {
        super(mApplet);
    }

    public Scene(Canvas2 canvas2) {
        super(canvas2);
    }

    public Scene() {
        super();
    }

    public Scene(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public Scene(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public Scene(Board board) {
        super(board);
    }

    public Scene(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Scene(String s) {
        super(s);
    }

    public Scene(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Scene(Board board, String s) {
        super(board, s);
    }

    public Scene(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public Scene(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public Scene(Board board, Rect rect) {
        super(board, rect);
    }

    public Scene(Board board, Point point) {
        super(board, point);
    }

    /** World units across one pixel: a size given in pixels (character cells) times this is a world width. */
    public double charWidth() {
        return 1.0 / worldScaleX();
    }

    /** World units up one pixel. */
    public double charHeight() {
        return 1.0 / worldScaleY();
    }

    public matti.geom.Rectangle toScreen(CellRect cellRect) {
        // Cells are the scene's pixels: the world rectangle they cover.
        return toWorld(new matti.geom.IntRectangle(cellRect.x, cellRect.y, cellRect.width, cellRect.height));
    }

    public void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    /** World units across one pixel: a length in pixels times this is a world length. */
    public double getScale() {
        return getPixelSize();
    }

    /** World units across one pixel (getPixelWidth). */
    public double getHorizontalScale() {
        return getPixelWidth();
    }

    /** World units up one pixel (getPixelHeight). */
    public double getVerticalScale() {
        return getPixelHeight();
    }

    public matti.geom.Rectangle toWorld(IntRectangle intRectangle) {
        return toWorld((matti.geom.IntRectangle) intRectangle);
    }

    /** setCoordinates under another name: x from n to n2 across, y up from n3 at the bottom. */
    public void setWorldMapping(int n, int n2, int n3) {
        setCoordinates(n, n2, n3);
    }

    /** World units across one pixel (getPixelWidth). */
    public double pixelSizeX() {
        return getPixelWidth();
    }

    /** World units up one pixel (getPixelHeight). */
    public double pixelSizeY() {
        return getPixelHeight();
    }

    /** As setCoordinates: x from d at the left edge to n at the right, y up from d2 at the bottom. */
    public void setEye(double d, int n, double d2) {
        setCoordinates(d, n, d2);
    }

    /** World units across one pixel. */
    public double getXScale() {
        return 1.0 / worldScaleX();
    }

    /** World units up one pixel. */
    public double getYScale() {
        return 1.0 / worldScaleY();
    }

    /** x from d to d2 across; y keeps square units (its bottom as set, else y = 0 in the middle). */
    public void setViewX(double d, double d2) {
        if (!worldSet) {
            worldY1 = Double.NaN;
        }
        setXRange(d, d2);
        worldY2 = Double.NaN;
    }

    /** x from d to d2 across, y up from d3 at the bottom, with square units. */
    public void setViewKeepAspect(double d, double d2, double d3) {
        setCoordinates(d, d2, d3);
    }

    /** World units across one pixel. */
    public double getPixelWidth() {
        return getPixelSize();
    }

    /** World units up one pixel. */
    public double getPixelHeight() {
        return 1.0 / worldScaleY();
    }

    public double getX1() {
        return getXMin();
    }

    public double getX2() {
        return getXMax();
    }

    public double getY1() {
        return getYMin();
    }

    public double getY2() {
        return getYMax();
    }

    /** The world x at the drawing's left edge (see setScaledSize; else the view's): the x from setViewBounds. */
    public double getMinX() {
        return screenToWorldX(scaledWidth > 0 ? -scaledScroll().x : 0);
    }

    /** The world x at the drawing's right edge (else the view's). */
    public double getMaxX() {
        return screenToWorldX(scaledWidth > 0 ? scaledWidth - scaledScroll().x : getWidth());
    }

    /** The world y at the drawing's bottom edge (else the view's). */
    public double getMinY() {
        return screenToWorldY(scaledHeight > 0 ? scaledHeight - scaledScroll().y : getHeight());
    }

    /**
     * The size of the drawing the view shows part of (0: none, the view's own size). The world
     * window's width spans the drawing's width, so a larger drawing shows the world larger; the
     * origin (setOrigin) and the part in view keep their places in the drawing in proportion.
     */
    protected int scaledWidth, scaledHeight;

    /** The drawing's pixel of world (0, 0), once setOrigin gave one. */
    protected matti.geom.PixelPoint scaledOrigin;

    /** The drawing's pixel at the view's top left corner, once scrolled there; until then the view shows the middle. */
    protected matti.geom.IntPoint scaledScroll;

    public void setScaledSize(int n, int n2) {
        if (scaledOrigin != null && scaledWidth > 0 && scaledHeight > 0) {
            scaledOrigin = new matti.geom.PixelPoint((int) Math.round((double) scaledOrigin.x * n / scaledWidth),
                    (int) Math.round((double) scaledOrigin.y * n2 / scaledHeight));
        }
        if (scaledScroll != null && scaledWidth > 0 && scaledHeight > 0) {
            // The view's middle stays on the same point of the drawing.
            scaledScroll = new matti.geom.IntPoint((int) Math.round((scaledScroll.x + getWidth() / 2.0) * n / scaledWidth - getWidth() / 2.0),
                    (int) Math.round((scaledScroll.y + getHeight() / 2.0) * n2 / scaledHeight - getHeight() / 2.0));
        }
        scaledWidth = n;
        scaledHeight = n2;
        repaint();
    }

    /** The drawing's pixel at the view's top left corner (see scaledScroll): its middle, rounded as setScaledSize rounds, at the view's. */
    protected matti.geom.IntPoint scaledScroll() {
        return scaledScroll != null ? scaledScroll
                : new matti.geom.IntPoint((scaledWidth + 1) / 2 - getWidth() / 2, (scaledHeight + 1) / 2 - getHeight() / 2);
    }

    public matti.d.Size getScaledSize() {
        if (scaledWidth <= 0) {
            return super.getScaledSize();
        }
        matti.d.Size size = new matti.d.Size();
        size.width = scaledWidth;
        size.height = scaledHeight;
        return size;
    }

    /** A scene's elements are its children (drawn in world units, in order); its scroll bar stays. */
    public void clearElements() {
        boolean bar = children.contains(verticalBar);
        removeAll();
        if (bar) {
            add(verticalBar);
        }
    }

    /** World units across one pixel. */
    public double getUnitSize() {
        return 1.0 / worldScaleX();
    }

    /** The top left corner of the view, in the drawing's pixels. */
    public matti.geom.IntPoint getViewOrigin() {
        return new matti.geom.IntPoint(0, scrollY);
    }

    public void addElement(Object o) {
        add(o);
    }

    /** How far the contents are scrolled: where they start, in the view's pixels (as on a board). */
    public Offset getOffset() {
        Offset offset = new Offset();
        offset.x = -scrollX;
        offset.y = -scrollY;
        return offset;
    }

    public Enumeration getElements() {
        // The scroll bar a tall scene makes is a child but not one of its elements.
        java.util.Vector items = new java.util.Vector(children);
        items.removeElement(verticalBar);
        return items.elements();
    }

    public void setCoordinateSystem(int n, int n2, int n3) {
        setCoordinates(n, n2, n3);
    }

    public int getStringWidth(String s) {
        return stringWidth(s);
    }

    /** The size of the whole drawing, which may be taller than the frame (it then scrolls down). */
    public void setVirtualSize(int n, int n2) {
        setContentSize(n, n2);
    }

    /** Shows that the scene takes the pointer: a hand over it. */
    public void showHint() {
        if (applet != null) {
            applet.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
        }
    }

    public void hideHint() {
        if (applet != null) {
            applet.setCursor(java.awt.Cursor.getDefaultCursor());
        }
    }

    /** Whether clicks on vertices collect a polygon (no scene of the program turns this on). */
    protected boolean polygonMode;

    public boolean isPolygonMode() {
        return polygonMode;
    }

    public void removeAllChildren() {
        removeAll();
    }

    public double getPixelSize() {
        // World units across one pixel.
        return 1.0 / worldScaleX();
    }

    public void setRange(double d, double d2, double d3) {
        setCoordinates(d, d2, d3);
    }

    public matti.core.Point worldPointAt(ScreenPoint screenPoint) {
        return worldPointAt((matti.geom.ScreenPoint) screenPoint);
    }

    public Point toWorld(PixelPoint pixelPoint) {
        return toWorld((matti.geom.IntPoint) pixelPoint);
    }

    public void setCoordinates(double n, double n2, double n3) {
        // x from n to n2 across, y up from n3 at the bottom with square world units.
        worldX1 = n;
        worldX2 = n2;
        worldY1 = n3;
        worldY2 = Double.NaN;
        worldSet = true;
    }

    public void setDialColor(Color dialColor) {
        this.dialColor = dialColor;
    }

    public void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
    }

    /** x from n to n2 across, y from n3 at the bottom to n4 at the top. */
    public void setViewport(int n, int n2, int n3, int n4) {
        setXRange(n, n2);
        setYRange(n3, n4);
    }

    /** setWorld under the name the tangram loader gives it: x from d to d2, y from d3 at the bottom to d4 at the top. */
    public void setSceneBounds(double d, double d2, double d3, double d4) {
        setWorld(d, d2, d3, d4);
    }

    /** The world window in view (see getWorldBounds), as the tangram saver writes it. */
    public DoubleRect getSceneBounds() {
        return new DoubleRect(getXMin(), getYMin(), getXMax() - getXMin(), getYMax() - getYMin());
    }

    /** The world window now in view: its lower-left corner and its size in world units. */
    public matti.geom.Rectangle getWorldBounds() {
        return matti.geom.Rectangle.sized(getXMin(), getYMin(), getXMax() - getXMin(), getYMax() - getYMin());
    }

    public void bringToFront(matti.geom.Rectangle rectangle) {
        // Drawn last, over the scene's other children.
        if (children.removeElement(rectangle)) {
            children.addElement(rectangle);
            repaint();
        }
    }

    public Bounds toScreen(matti.geom.Rectangle rectangle) {
        IntBox box = toScreenRect(rectangle);
        Bounds bounds = new Bounds();
        bounds.x = box.x;
        bounds.y = box.y;
        bounds.width = box.width;
        bounds.height = box.height;
        return bounds;
    }

    /** A rectangle that draws itself (a Drawable) joins the scene's children, drawn in order. */
    public void add(matti.geom.Rectangle rectangle) {
        add((Object) rectangle);
    }

    /** World units across one pixel (a width in pixels times this is a world width). */
    public double getScaleX() {
        return charWidth();
    }

    /** World units up one pixel. */
    public double getScaleY() {
        return charHeight();
    }

    public void setViewport(double d, double d2, double d3) {
        setCoordinates(d, d2, d3);
    }

    /** World units up one pixel (getPixelHeight): a height in pixels times this is a world height. */
    public double getHeightScale() {
        return getPixelHeight();
    }

    /** World units across one pixel (getPixelWidth). */
    public double getWidthScale() {
        return getPixelWidth();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setShowCentroids(boolean showCentroids) {
        this.showCentroids = showCentroids;
    }

    public void setShowRegressionLines(boolean showRegressionLines) {
        this.showRegressionLines = showRegressionLines;
    }

    public void setSeriesColors(Color[] seriesColors) {
        this.seriesColors = seriesColors;
    }

    /** World units across one pixel. */
    public double pixelWidth() {
        return getXScale();
    }

    /** World units up one pixel. */
    public double pixelHeight() {
        return getYScale();
    }

    /** The world x at the right edge. */
    public double rightEdge() {
        return getXMax();
    }

    /** The world y at the top edge. */
    public double topEdge() {
        return getYMax();
    }

    /** The world y at the top edge. */
    public double getTop() {
        return getYMax();
    }

    /** The pointer shows a hand: what is under it can be picked up. */
    public void markActive() {
        if (applet != null) {
            applet.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
        }
    }

    /** The plain pointer again. */
    public void markInactive() {
        if (applet != null) {
            applet.setCursor(java.awt.Cursor.getDefaultCursor());
        }
    }

    /** A line joins the scene's children, drawn in order through the world window. */
    public void addChild(Line line) {
        add((Object) line);
    }

    public void setBackgroundView(Canvas2 backgroundView) {
        this.backgroundView = backgroundView;
    }

    public double getYMin() {
        return screenToWorldY(getHeight());
    }

    public double getYMax() {
        return screenToWorldY(0);
    }

    /** x from d at the left edge to d2 at the right, y from d3 at the bottom to d4 at the top. */
    public void setWorld(double d, double d2, double d3, double d4) {
        setXRange(d, d2);
        setYRange(d3, d4);
        repaint();
    }

    public double getXMin() {
        return screenToWorldX(0);
    }

    public double getXMax() {
        return screenToWorldX(getWidth());
    }

    public double pixelSize() {
        return charWidth();
    }

    public boolean isAddMode() {
        // Shift held: a press adds (e.g. a guard at a corner).
        return isShiftDown();
    }

    public boolean isRemoveMode() {
        // Control held: a press removes.
        return isControlDown();
    }

    public void setViewRange(double d, double d2) {
        setCentredXRange(d, d2);
    }

    /** The scene's world-to-screen transform. */
    /** The scene's placement of its own pixels within its holder's drawing: none, the identity. */
    public matti.geom.Transform getTransform() {
        return new matti.geom.Transform();
    }

    /** The scene's height in pixels. */
    public int canvasHeight() {
        return getHeight();
    }

    /** The scene's width in pixels. */
    public int canvasWidth() {
        return getWidth();
    }

    /** World units across one pixel. */
    public double getUnitWidth() {
        return getPixelWidth();
    }

    /** World units up one pixel. */
    public double getUnitHeight() {
        return getPixelHeight();
    }

    public void setViewRange(double n, double n2, double n3) {
        setCoordinates(n, n2, n3);
    }

    /** Whether the scene is taking a drag as a tool does (from activate until deactivate). */
    protected boolean toolActive;

    public void activate() {
        toolActive = true;
    }

    public void deactivate() {
        toolActive = false;
    }

    /** The changes of an update are made: the scene shows them. */
    public void finishUpdate() {
        repaint();
    }

    /** The handlers of the scene's mouse presses and moves (they hand them to the scene itself). */
    protected java.util.Vector mouseHandlers = new java.util.Vector();

    public void addMouseHandler(MouseInputHandler2 mouseInputHandler2) {
        if (!mouseHandlers.contains(mouseInputHandler2)) {
            mouseHandlers.addElement(mouseInputHandler2);
        }
    }

    public void addMotionHandler(MouseInputHandler2 mouseInputHandler2) {
        addMouseHandler(mouseInputHandler2);
    }

    public double getCharWidth() {
        return charWidth();
    }

    public double getCharHeight() {
        return charHeight();
    }

    /** x from d at the left edge to d2 at the right; y = 0 in the middle, with square world units. */
    public void setHorizontalRange(double d, double d2) {
        setCentredXRange(d, d2);
    }

    public double getPixelsPerWorldUnit() {
        return getPixelSize();
    }

    /** The world y at the top of the view. */
    public double getMaxY() {
        return getYMax();
    }

    /** The world window: x from d to d2 across, y from d3 at the bottom to d4 at the top. */
    public void setRange(double d, double d2, double d3, double d4) {
        setWorldBounds(d, d2, d3, d4);
    }

    public void setWorldBounds(double d, double d2, double d3, double d4) {
        // x from d to d2 across the view, y from d3 at its bottom to d4 at its top: the window
        // getWorldBounds gives. A larger drawing (setScaledSize) spans more, its part in view kept,
        // and is drawn again, as when it is scaled or scrolled.
        if (scaledWidth > 0 && scaledHeight > 0) {
            matti.geom.IntPoint s = scaledScroll();
            double ux = (d2 - d) / getWidth(), uy = (d4 - d3) / getHeight();
            setXRange(d - s.x * ux, d + (scaledWidth - s.x) * ux);
            setYRange(d4 - (scaledHeight - s.y) * uy, d4 + s.y * uy);
            repaint();
            return;
        }
        setXRange(d, d2);
        setYRange(d3, d4);
    }

    public void setClearOnRedraw(boolean clearOnRedraw) {
        this.clearOnRedraw = clearOnRedraw;
        keepsPicture = true;
        drawsIntoPicture = true;
    }

    /**
     * True once setClearOnRedraw was called: what draw draws then goes into the kept picture. A
     * scene whose picture is only an image buffer (initializeBuffer, getImageGraphics) draws over
     * a copy of it on the screen instead, so that its overlays do not stay in the picture.
     */
    protected boolean drawsIntoPicture;

    /**
     * True once the scene has said whether a redraw clears it (setClearOnRedraw): from then on it
     * draws into a picture of its own that a redraw with clearOnRedraw false draws over, so what
     * it drew before stays.
     */
    protected boolean keepsPicture;

    /** The picture a scene that keeps its picture draws into; made at the scene's size. */
    protected java.awt.image.BufferedImage keptPicture;

    protected void paintInto(Graphics2 g) {
        if (!keepsPicture || width <= 0 || height <= 0) {
            super.paintInto(g);
            return;
        }
        if (!setUp) {
            setUp();
        }
        if (!visible || g.awt == null) {
            return;
        }
        boolean clear = clearOnRedraw;
        if (keptPicture == null || keptPicture.getWidth() != width || keptPicture.getHeight() != height) {
            keptPicture = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            clear = true;
        }
        if (drawsIntoPicture) {
            java.awt.Graphics kg = keptPicture.getGraphics();
            try {
                PaintGraphics pencil = new PaintGraphics(kg);
                if (clear) {
                    pencil.setColor(background != null ? background : Color2.WHITE);
                    pencil.fillRect(0, 0, width, height);
                }
                if (font != null) {
                    pencil.setFont(font);
                }
                pencil.setColor(getForeground());
                preparePencil(pencil);
                draw((Graphics2) pencil);
            } finally {
                kg.dispose();
            }
        }
        java.awt.Graphics sub = g.awt.create(x, y, width, height);
        try {
            sub.drawImage(keptPicture, 0, 0, null);
            if (!drawsIntoPicture) {
                PaintGraphics pencil = new PaintGraphics(sub);
                if (font != null) {
                    pencil.setFont(font);
                }
                pencil.setColor(getForeground());
                preparePencil(pencil);
                draw((Graphics2) pencil);
            }
            if (borderStyle != null) {
                borderStyle.draw(sub, 0, 0, width, height, edgeColor);
            }
        } finally {
            sub.dispose();
        }
    }

    /** The applet runs the timers of its canvases. */
    public MApplet getTicker() {
        return getApplet();
    }

    /** x from n to n2 across, y up from d at the bottom, with square world units. */
    public void setExtent(int n, int n2, double d) {
        setCoordinates(n, n2, d);
    }

    public void setWorldBoundsSquare(int n, int n2, double d) {
        setCoordinates(n, n2, d);
    }

    public void setGrabCursor() {
        setHandCursor();
    }

    public void setNormalCursor() {
        // The scene's own pointer (setCursor), else the default one.
        if (cursor != null && cursor == Cursor2.CROSSHAIR)
            setCrosshairCursor();
        else
            setDefaultCursor();
    }

    public void addWidget(Polyline polyline) {
        add(polyline);
    }

    public void bringToFront(Marker marker) {
        // Drawn last, over the scene's other children.
        if (children.removeElement(marker)) {
            children.addElement(marker);
            repaint();
        }
    }

    public void removeAllWidgets() {
        removeAll();
    }

    public void addWidget(Marker marker) {
        add(marker);
    }

    /**
     * The world window: x runs from worldX1 at the left edge to worldX2 at the right edge, y from
     * worldY1 at the bottom edge up to worldY2 at the top. A NaN worldY2 keeps world units square
     * (the top follows from the width and height). Until a range is set, world units are pixels
     * with (0, 0) at the centre, y growing upward.
     */
    protected double worldX1 = 0.0, worldX2 = Double.NaN, worldY1 = 0.0, worldY2 = Double.NaN;
    protected boolean worldSet;

    /** The grid (setGrid) is the paper of the scene: it is drawn under everything else. */
    protected void draw(Graphics2 g) {
        if (grid != null) {
            grid.draw(g);
        }
        super.draw(g);
    }

    /**
     * A scene draws its shapes and unframed items in order as part of its own drawing; its framed
     * widgets (labels, buttons, fields) are laid over all it draws, as a container's components are.
     */
    protected void drawOwnChildren(Graphics2 g) {
        drawItems(g);
    }

    /** Draws world shapes through this scene's world window (see worldToScreenX/Y). */
    protected void preparePencil(Graphics2 g) {
        double sx = worldScaleX(), sy = worldScaleY();
        g.setWorld(-worldLeft() * sx, getHeight() + worldBottom() * sy, sx, -sy);
    }

    /** The world x at the left edge. */
    protected double worldLeft() {
        if (scaledWidth > 0) {
            double left = scaledOrigin != null ? -scaledOrigin.x / worldScaleX() : worldSet ? worldX1 : -scaledWidth / 2.0;
            return left + scaledScroll().x / worldScaleX();
        }
        return worldSet ? worldX1 : -getWidth() / 2.0;
    }

    /** The world y at the bottom edge (a NaN worldY1 centres y = 0 vertically). */
    protected double worldBottom() {
        if (scaledHeight > 0) {
            // The world y at the drawing's top edge, then down to the view's bottom edge.
            double top = scaledOrigin != null ? scaledOrigin.y / worldScaleY()
                    : !worldSet || Double.isNaN(worldY1) ? scaledHeight / 2.0 / worldScaleY() : worldY1 + scaledHeight / worldScaleY();
            return top - (scaledScroll().y + getHeight()) / worldScaleY();
        }
        if (worldSet && Double.isNaN(worldY1)) {
            return -getHeight() / worldScaleY() / 2.0;
        }
        return worldSet ? worldY1 : -getHeight() / 2.0;
    }

    /** x from d at the left edge to d2 at the right edge; y = 0 at the middle, with square world units. */
    public void setRange(double d, double d2) {
        setCentredXRange(d, d2);
    }

    public void setCentredXRange(double d, double d2) {
        setXRange(d, d2);
        worldY1 = Double.NaN;
        worldY2 = Double.NaN;
    }

    /** Pixels per world unit across (1 when no range is set). */
    protected double worldScaleX() {
        int w = scaledWidth > 0 ? scaledWidth : getWidth();
        return !worldSet || w <= 0 || Double.isNaN(worldX2) || worldX2 == worldX1 ? 1.0 : w / (worldX2 - worldX1);
    }

    /** Pixels per world unit up (1 when no range is set). */
    protected double worldScaleY() {
        int h = scaledHeight > 0 ? scaledHeight : getHeight();
        if (!worldSet || h <= 0) {
            return 1.0;
        }
        if (Double.isNaN(worldY2) || worldY2 == worldY1) {
            return worldScaleX();
        }
        return h / (worldY2 - worldY1);
    }

    /** The world x at the left edge. */
    public double getRangeStart() {
        return worldLeft();
    }

    /** The world x at the right edge. */
    public double getRangeEnd() {
        return screenToWorldX(getWidth());
    }

    /** Screen x of a world x. */
    public double worldToScreenX(double x) {
        return (x - worldLeft()) * worldScaleX();
    }

    /** Screen y of a world y: world y grows upward from the bottom edge. */
    public double worldToScreenY(double y) {
        return getHeight() - (y - worldBottom()) * worldScaleY();
    }

    public double screenToWorldX(double x) {
        return worldLeft() + x / worldScaleX();
    }

    public double screenToWorldY(double y) {
        return worldBottom() + (getHeight() - y) / worldScaleY();
    }

    // A scene takes pointer events in world units: the pixel point reaching the PointerEvent form
    // is turned into a world point for the matti.geom.Point form (which a Board writes for).

    public void mousePressed(matti.geom.PointerEvent event) {
        // onPress hears of the press first, then mousePressed.
        Point p = toWorld(new matti.geom.IntPoint(event.x, event.y));
        // A scene that takes keys (a board whose Delete key removes the selected piece) gets them by a press on it.
        if (this instanceof matti.gui.event.Focusable && ((matti.gui.event.Focusable) this).canGainFocus()) {
            setFocus(this);
        }
        onPress(p);
        mousePressed(p);
    }

    /** The button went down at world point p (told before mousePressed). */
    public void onPress(Point p) {
    }

    /** The button came up at world point p (told before mouseReleased). */
    public void onRelease(Point p) {
    }

    public void mouseReleased(matti.geom.PointerEvent event) {
        Point p = toWorld(new matti.geom.IntPoint(event.x, event.y));
        onRelease(p);
        mouseReleased(p);
    }

    public void mouseDragged(matti.geom.PointerEvent event) {
        Point p = toWorld(new matti.geom.IntPoint(event.x, event.y));
        dragVertex(p);
        mouseDragged(p);
    }

    public void mouseMoved(matti.geom.PointerEvent event) {
        if (!hoverEnabled) {
            return;
        }
        Point p = toWorld(new matti.geom.IntPoint(event.x, event.y));
        onMove(p);
        mouseMoved(p);
    }

    /** The pointer was dragged to world point p (told before mouseDragged). */
    public void dragVertex(Point p) {
        dragEdgeEnd(p);
    }

    /** The drag hook under the name the graph editor gives it. */
    public void dragEdgeEnd(Point p) {
    }

    /** The pointer moved, button up, to world point p (told before mouseMoved). */
    public void onMove(Point p) {
    }

    /** The pointer came over the scene at world point p. */
    public void onHover(Point p) {
        onEnter(p);
    }

    public void onEnter(Point p) {
    }

    /** The pointer left the scene at world point p. */
    public void onHoverExit(Point p) {
        onExit(p);
    }

    public void onExit(Point p) {
    }

    public void mouseEntered(matti.geom.PointerEvent event) {
        Point p = toWorld(new matti.geom.IntPoint(event.x, event.y));
        onHover(p);
        mouseEntered(p);
    }

    public void mouseExited(matti.geom.PointerEvent event) {
        Point p = toWorld(new matti.geom.IntPoint(event.x, event.y));
        onHoverExit(p);
        mouseExited(p);
    }

    public void mouseClicked(matti.geom.PointerEvent event) {
        mouseClicked(toWorld(new matti.geom.IntPoint(event.x, event.y)));
    }

    // World points go no further than the scene: its holder works in pixels.

    public void mousePressed(Point point) {
    }

    public void mouseReleased(Point point) {
        endDrag(point);
    }

    public void mouseDragged(Point point) {
        dragTo(point);
    }

    /** A drag reaching world point p (a subclass moves what it grabbed). */
    public void dragTo(Point p) {
        onDragged(p);
    }

    /** dragTo under another name. */
    public void onDragged(Point p) {
        dragPoint(p);
    }

    /** onDragged under the name the rolling-up scene gives it. */
    public void dragPoint(Point p) {
        dragSelection(p);
    }

    /** dragPoint under the name the graph's zoom tool gives it (it draws out a rectangle). */
    public void dragSelection(Point p) {
    }

    /** The drag ended at world point p. */
    public void endDrag(Point p) {
        onDragEnded(p);
    }

    /** endDrag under another name. */
    public void onDragEnded(Point p) {
        releasePoint(p);
    }

    /** onDragEnded under the name the rolling-up scene gives it. */
    public void releasePoint(Point p) {
        releaseSelection(p);
    }

    /** releasePoint under the name the graph's zoom tool gives it. */
    public void releaseSelection(Point p) {
    }

    public void mouseMoved(Point point) {
        onHovered(point);
    }

    /** The pointer moved, no button held, to world point p. */
    public void onHovered(Point p) {
    }

    public void mouseClicked(Point point) {
    }

    /** The pixel of a world point, in the drawing (see setScaledSize; else in the view). */
    public matti.d.PixelPoint toPixel(Point point) {
        matti.d.PixelPoint p = new matti.d.PixelPoint();
        p.x = (int) Math.round(worldToScreenX(point.x)) + (scaledWidth > 0 ? scaledScroll().x : 0);
        p.y = (int) Math.round(worldToScreenY(point.y)) + (scaledHeight > 0 ? scaledScroll().y : 0);
        return p;
    }

    public void setXRange(double d, double d2) {
        worldX1 = d;
        worldX2 = d2;
        worldSet = true;
    }

    public void setYRange(double d, double d2) {
        worldY1 = d;
        worldY2 = d2;
        worldSet = true;
    }

    /** Set by enableHover, cleared by disableHover. */
    protected boolean hoverEnabled = true;

    public void enableHover() {
        // The pointer's moves with no button held are told (mouseMoved, onHovered).
        hoverEnabled = true;
    }

    public void disableHover() {
        hoverEnabled = false;
    }

    public void setWorldView(int n, int n2, int n3) {
        setCoordinates(n, n2, n3);
    }

    public PaintGraphics getDisplayGraphics() {
        // What the scene shows is its image buffer, so drawing on the display draws into it.
        initializeBuffer();
        if (keptPicture == null) {
            return new PaintGraphics(new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
        }
        repaint();
        return new PaintGraphics(keptPicture.getGraphics());
    }

    /** The colour the scene is cleared with. */
    public PaletteColor getClearColor() {
        return PaletteColor.of(background != null ? background : Color2.WHITE);
    }

    /**
     * A scene that keeps its picture paints now rather than at the next repaint: an animation
     * draws one step per paint and forgets it after, so steps may not be merged.
     */
    public void showChanges() {
        MApplet a = getApplet();
        java.awt.Graphics g = !keepsPicture || a == null || parent != null || !a.isShowing() ? null : a.getGraphics();
        if (g == null) {
            super.showChanges();
            return;
        }
        try {
            paintInto(new PaintGraphics(g));
        } finally {
            g.dispose();
        }
    }

    /** A pencil drawing in world units into the scene's kept picture (cleared first with b). */
    public PaintGraphics getImageGraphics(boolean b) {
        initializeBuffer();
        if (keptPicture == null) {
            return new PaintGraphics(new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
        }
        PaintGraphics pencil = new PaintGraphics(keptPicture.getGraphics());
        if (b) {
            pencil.setColor(background != null ? background : Color2.WHITE);
            pencil.fillRect(0, 0, width, height);
        }
        preparePencil(pencil);
        return pencil;
    }

    /** From now on the scene keeps its picture (see paintInto); it is made now, cleared, at the scene's size. */
    public void initializeBuffer() {
        keepsPicture = true;
        if (width > 0 && height > 0 && (keptPicture == null || keptPicture.getWidth() != width || keptPicture.getHeight() != height)) {
            keptPicture = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics kg = keptPicture.getGraphics();
            kg.setColor(background != null ? background : Color2.WHITE);
            kg.fillRect(0, 0, width, height);
            kg.dispose();
        }
    }

    public void addElement(Axes axes) {
        add(axes);
    }

    public matti.geom.Rectangle toWorldRect(IntRect intRect) {
        return toWorld(intRect);
    }

    // The world extents of the view, rounded to whole units.

    public int getViewMaxX() {
        return (int) Math.round(screenToWorldX(getWidth()));
    }

    public int getViewMinX() {
        return (int) Math.round(worldLeft());
    }

    public int getViewMaxY() {
        return (int) Math.round(screenToWorldY(0));
    }

    public int getViewMinY() {
        return (int) Math.round(worldBottom());
    }

    public void placeAt(int n, int n2, int n3, int n4) {
        setBounds(n, n2, n3, n4);
    }

    /** The line is drawn on the scene, over what it holds already (clearAll takes it off). */
    public void addShape(LineShape lineShape) {
        add(lineShape);
    }

    /** The widget is drawn last, over the scene's other items. */
    public void moveToFront(Canvas2 canvas2) {
        if (children.removeElement(canvas2)) {
            children.addElement(canvas2);
        }
        repaint();
    }

    /** Takes everything drawn off the scene (a board's shapes). */
    public void clearAll() {
        clearShapes();
        repaint();
    }

    /** World units across one pixel (getPixelSize). */
    public double unitsPerPixel() {
        return getPixelSize();
    }

    public boolean isMetaDown() {
        return super.isMetaDown();
    }

    public void setCoordinateRange(double d, double d2, double d3) {
        setCoordinates(d, d2, d3);
    }

    public void setDoubleBuffered(boolean doubleBuffered) {
        this.doubleBuffered = doubleBuffered;
    }

    public matti.geom.Rectangle toWorld(matti.geom.IntRectangle intRectangle) {
        // The lower-left corner in world units, with the size in world units.
        double x = screenToWorldX(intRectangle.x);
        double y = screenToWorldY(intRectangle.y + intRectangle.height);
        return matti.geom.Rectangle.sized(x, y, intRectangle.width / worldScaleX(), intRectangle.height / worldScaleY());
    }

    /** Scrolls the view down to the drawing's row position.y (the view keeps its width across). */
    public void setOrigin(Position position) {
        setOrigin((matti.geom.Position) position);
    }

    public void setView(int n, int n2, int n3) {
        setCoordinates(n, n2, n3);
    }

    public ScreenPoint toScreen(Point point) {
        ScreenPoint p = new ScreenPoint();
        p.x = (int) Math.round(worldToScreenX(point.x));
        p.y = (int) Math.round(worldToScreenY(point.y));
        return p;
    }

    /** x from d to d2 across, y from d3 at the bottom to d4 at the top. */
    public void setView(double d, double d2, double d3, double d4) {
        setXRange(d, d2);
        setYRange(d3, d4);
    }

    public void setView(double d, double d2, double d3) {
        setCoordinates(d, d2, d3);
    }

    /** The point itself: a scene has no grid to snap to. */
    public matti.core.Point snap(Point point) {
        return new matti.core.Point(point.x, point.y);
    }

    public void setForegroundColor(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public void setBorderMode(Border borderMode) {
        this.borderMode = borderMode;
    }

    /** A world point (as the pointer handlers hand them on) is in world units already: a copy of it, the caller's to change. */
    public Point toWorld(Point point) {
        return new Point(point.x, point.y);
    }

    public matti.geom.Point toWorld(matti.geom.IntPoint intPoint) {
        return new matti.geom.Point(screenToWorldX(intPoint.x), screenToWorldY(intPoint.y));
    }

    public void setCursor(Cursor2 cursor) {
        this.cursor = cursor;
    }

    public Point toWorld(matti.geom.PixelPoint pixelPoint) {
        return toWorld((matti.geom.IntPoint) pixelPoint);
    }

    /** A pixel rectangle in world units: its lower-left corner and its size. */
    public matti.geom.Rectangle toWorld(IntRect intRect) {
        return toWorld(new matti.geom.IntRectangle(intRect.x, intRect.y, intRect.width, intRect.height));
    }

    /** A pixel rectangle in world units, as the corners of a polygon (the shape registry makes one of them). */
    public Object toModel(Rect rect) {
        return toWorldRect((Object) rect).getCorners();
    }

    public matti.geom.Rectangle toWorld(ScreenRect screenRect) {
        return toWorld(new matti.geom.IntRectangle(screenRect.x, screenRect.y, screenRect.width, screenRect.height));
    }

    public matti.geom.Rectangle toWorld(matti.geom.Bounds bounds) {
        return toWorld(new matti.geom.IntRectangle(bounds.x, bounds.y, bounds.width, bounds.height));
    }

    /** The world point of a pixel point (an IntPoint). */
    public Point toWorldPoint(Object o) {
        matti.geom.IntPoint p = (matti.geom.IntPoint) o;
        return toWorld(new matti.geom.IntPoint(p.x, p.y));
    }

    public Point toWorld(matti.geom.ScreenPoint screenPoint) {
        return toWorld((matti.geom.IntPoint) screenPoint);
    }

    /** A pixel rectangle in world units (toWorld). */
    public matti.geom.Rectangle toRectangle(IntRectangle intRectangle) {
        return toWorld(intRectangle);
    }

    /** The pixels the polygon covers on the screen. */
    public ScreenRegion toScreenRegion(matti.geom.Polygon polygon) {
        return new ScreenRegion(toScreen(polygon));
    }

    /** A point moved by a drag, kept inside the view (see constrain). */
    public matti.core.Point adjustPoint(Point point) {
        return constrain(point);
    }

    public void setCursorStyle(Cursor2 cursorStyle) {
        this.cursorStyle = cursorStyle;
    }

    /** The pixel of a world point (as toScreen). */
    public Object transform(Point point) {
        return toScreen(point);
    }

    public void setOrigin(double d, int n, double d2) {
        setCoordinates(d, n, d2);
    }

    /** The world width of one pixel, the room kept beside text. */
    public double getHorizontalPad() {
        return getPixelWidth();
    }

    /** The world height of one pixel, the room kept above text. */
    public double getVerticalPad() {
        return getPixelHeight();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMouseState(MouseState mouseState) {
        this.mouseState = mouseState;
    }

    /** The pattern's {p0} is replaced by the value. */
    public void setFormattedText(String s, int n) {
        setFormattedText(s, String.valueOf(n));
    }

    public void setFormattedText(String s, String value) {
        setText(s.replace("{p0}", value));
    }

    public void useFont(Font2 font2) {
        setFont(font2);
    }

    /** The text is placed when drawn: it only needs drawing again. */
    public void layoutText() {
        repaint();
    }

    /** The polygon with each corner taken to the screen. */
    public matti.geom.IntPolygon toScreen(matti.geom.Polygon polygon) {
        matti.geom.IntPoint[] corners = new matti.geom.IntPoint[polygon.count];
        for (int i = 0; i < polygon.count; i++)
            corners[i] = toScreen(polygon.points[i]);
        return new matti.geom.IntPolygon(corners, polygon.count);
    }

    /** The polygon with each corner taken to the screen. */
    public ScreenPolygon project(matti.geom.Polygon polygon) {
        matti.geom.ScreenPoint[] corners = new matti.geom.ScreenPoint[polygon.count];
        for (int i = 0; i < polygon.count; i++)
            corners[i] = toScreen(polygon.points[i]);
        return new ScreenPolygon(corners, polygon.count);
    }

    public void setOrigin(matti.geom.Position position) {
        scrollTo(new matti.geom.ScreenPoint(0, position.y));
    }

    /** Puts the item first among the children, so it is drawn under the others. */
    public void toBack(matti.geom.Polygon polygon) {
        if (children.removeElement(polygon)) {
            children.insertElementAt(polygon, 0);
            repaint();
        }
    }

    /** The world point under this pixel. */
    public matti.core.Point worldPointAt(matti.geom.ScreenPoint screenPoint) {
        return new matti.core.Point(screenToWorldX(screenPoint.x), screenToWorldY(screenPoint.y));
    }

    /** The world point at the pixel. */
    public matti.d.DoublePoint worldPointAt(matti.d.PixelPos e) {
        return new matti.d.DoublePoint(screenToWorldX(e.x), screenToWorldY(e.y));
    }

    /** The pixel of the world point (worldPointAt gives the way back). */
    public matti.d.PixelPos pixelOf(Point point) {
        return new matti.d.PixelPos((int) Math.round(worldToScreenX(point.x)), (int) Math.round(worldToScreenY(point.y)));
    }

    /** The pixel of the view at a world point (toScreen), under the name the tangram loader gives it. */
    public matti.geom.ScreenPoint toPane(Point point) {
        ScreenPoint p = toScreen(point);
        return new matti.geom.ScreenPoint(p.x, p.y);
    }

    /** A world point as a point of the scene: a scene's points are its world points. */
    public matti.core.Point toScene(Point point) {
        return new matti.core.Point(point.x, point.y);
    }

    /** The polygon with each corner taken to the screen (see project). */
    public DevicePolygon toDevice(matti.geom.Polygon polygon) {
        matti.geom.DevicePoint[] corners = new matti.geom.DevicePoint[polygon.count];
        for (int i = 0; i < polygon.count; i++) {
            ScreenPoint p = toScreen(polygon.points[i]);
            corners[i] = new matti.geom.DevicePoint(p.x, p.y);
        }
        return new DevicePolygon(corners, polygon.count);
    }

    public matti.core.Point constrain(Point point) {
        // The point moved to the nearest place inside the view.
        double x = Math.max(getXMin(), Math.min(getXMax(), point.x));
        double y = Math.max(getYMin(), Math.min(getYMax(), point.y));
        return new matti.core.Point(x, y);
    }

    public IntBox toScreenRect(matti.geom.Rectangle rectangle) {
        // World y grows upward, so the top screen edge comes from the rectangle's upper edge.
        int x = (int) Math.round(worldToScreenX(rectangle.x));
        int x2 = (int) Math.round(worldToScreenX(rectangle.x + rectangle.width));
        int y = (int) Math.round(worldToScreenY(rectangle.y + rectangle.height));
        int y2 = (int) Math.round(worldToScreenY(rectangle.y));
        return new IntBox(x, y, x2 - x, y2 - y);
    }

    /** The size in pixels of a world rectangle. */
    public matti.geom.Dimension2 toPixelSize(matti.geom.Rectangle rectangle) {
        return new matti.geom.Dimension2((int) Math.round(Math.abs(rectangle.getWidth() * worldScaleX())),
                (int) Math.round(Math.abs(rectangle.getHeight() * worldScaleY())));
    }

    /** Shows the given area; returns the world rectangle now in view. */
    /** The world rectangle a pixel area of the size covers from the lower-left corner of the view. */
    public matti.geom.Rectangle setViewport(Size size) {
        return new matti.d.Rectangle(matti.geom.Rectangle.sized(worldLeft(), worldBottom(), size.width / worldScaleX(), size.height / worldScaleY()));
    }

    /** The pixels a world rectangle covers: x, y at its top-left on screen, with the pixel size. */
    public Box getPixelBox(matti.geom.Rectangle rectangle) {
        int x = (int) Math.round(worldToScreenX(rectangle.x));
        int x2 = (int) Math.round(worldToScreenX(rectangle.x + rectangle.width));
        int y = (int) Math.round(worldToScreenY(rectangle.y));
        int y2 = (int) Math.round(worldToScreenY(rectangle.y + rectangle.height));
        return new Box(Math.min(x, x2), Math.min(y, y2), Math.abs(x2 - x), Math.abs(y2 - y));
    }

    /** The pixel of the scene at world point p (toScreen). */
    public ScreenPoint toPixels(Point point) {
        return toScreen(point);
    }

    /** World (0, 0) at this pixel of the drawing (see setScaledSize); the view shows the drawing's middle. */
    public void setOrigin(matti.geom.PixelPoint pixelPoint) {
        scaledOrigin = new matti.geom.PixelPoint(pixelPoint.x, pixelPoint.y);
        repaint();
    }

    /** The pixel of the world point. */
    public matti.d.DoublePoint pixelOf(matti.d.DoublePoint k) {
        return new matti.d.DoublePoint(worldToScreenX(k.beu), worldToScreenY(k.bev));
    }

    public CellRect toCells(matti.geom.Rectangle rectangle) {
        IntBox box = toScreenRect(rectangle);
        return new CellRect(box.x, box.y, box.width, box.height);
    }

    public matti.geom.Rectangle toModel(matti.geom.Bounds bounds) {
        return toWorld(bounds);
    }

    public matti.geom.Rectangle toWorldRect(matti.geom.Bounds bounds) {
        return toWorld(bounds);
    }

    /** The gap kept between the frame and what is drawn inside, across and down. */
    protected matti.geom.IntPoint innerMargin;

    public void setMargin(matti.geom.IntPoint intPoint) {
        innerMargin = intPoint;
        repaint();
    }

    public matti.geom.Rectangle toModel(IntRect intRect) {
        return toWorld(intRect);
    }

    public matti.core.Point toModel(matti.geom.ScreenPoint screenPoint) {
        matti.geom.Point p = toWorld(screenPoint);
        return new matti.core.Point(p.x, p.y);
    }

    /** A pixel rectangle (an IntRect or a Rect) in world units. */
    public matti.geom.Rectangle toWorldRect(Object o) {
        if (o instanceof IntRect) {
            return toWorld((IntRect) o);
        }
        matti.geom.Rect r = (matti.geom.Rect) o;
        return toWorld(new matti.geom.IntRectangle(r.x, r.y, r.width, r.height));
    }
}
