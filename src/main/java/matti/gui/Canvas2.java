package matti.gui;

import java.util.Enumeration;
import java.util.Vector;
import matti.board.Board;
import matti.core.Rect2;
import matti.d.IntPoint;
import matti.d.IntRectangle;
import matti.d.PixelPoint;
import matti.d.Point2;
import matti.geom.Frame;
import matti.geom.IntRect;
import matti.geom.Point;
import matti.geom.PointerEvent;
import matti.geom.Polygon;
import matti.geom.RealPoint;
import matti.geom.Rect;
import matti.geom.ScreenPoint;
import matti.geom.Size;
import matti.graph.GraphCanvas;
import matti.gui.event.KeyTarget;
import matti.gui.scroll.ScrollBar;
import matti.gui.shape.Grid;
import matti.gui.shapes.DrawableLine;
import matti.gui.shapes.Marker;
import matti.gui.shapes.RectShape;
import matti.gui.slider.Slider;
import matti.util.MVector;

public class Canvas2 {
    protected int mode;

    /** Whether the widget takes part (answers the user, shows in its active colours); widgets start active. */
    public boolean active = true;

    protected Polygon polygon;

    protected boolean enabledState;

    protected String label;

    protected KeyTarget keyTarget;

    protected boolean framed;

    protected boolean interactive;

    protected int cellSize;

    protected boolean buffered;

    protected boolean updatesSuspended;

    protected boolean updating;

    protected boolean bordered;

    protected boolean showBase;

    protected boolean showDecimals;

    protected Canvas2 controlPanel;

    protected Canvas2 board;

    protected int decimals;

    protected char separator;

    protected boolean draggable;

    protected int pattern;

    protected boolean locked;

    protected int scale;

    protected int numeratorLimit;

    protected int denominatorLimit;

    protected boolean layingOut;

    protected Canvas2 focusOwner;

    protected MApplet progressListener;

    protected boolean changeable;

    protected boolean gridlinesVisible;

    protected boolean selectable;

    protected Grid grid;

    protected boolean suspended;

    protected int tickSpacing;

    protected int value;

    protected boolean cellToggling;

    protected boolean open;

    protected Color sliderColor;

    protected boolean focusable;

    protected Pointer pointer;

    protected Border borderStyle;

    protected CardinalOrder cardinalOrder;

    protected Color fillColor;

    protected Border appearance;

    protected Rect area;

    protected Color palette;

    protected Color backColor;

    protected Object canvasColor;

    protected int gridSize;

    protected Border frameStyle;

    protected boolean barsSelectable;

    protected boolean barsDraggable;

    protected Rect plotArea;

    protected BackgroundStyle backgroundStyle;

    protected boolean valuePopupEnabled;

    protected boolean labelPopupEnabled;

    protected int barColor;

    protected int outlineColor;

    protected Color fill;

    protected boolean gridVisible;

    protected Color baseColor;

    protected matti.geom.Margins margins;

    protected Layout layout;

    protected MVector data;

    protected Outline outline;

    protected Alignment verticalJust;

    protected Color edgeColor;

    protected boolean markedWrong;

    protected boolean labelShown;

    protected Canvas2 north;

    protected Canvas2 rightNeighbor;

    protected Canvas2 south;

    protected Object backdrop;

    /** The size of what the widget shows, which may be larger than its frame (then it scrolls). */
    protected int contentWidth, contentHeight;

    /**
     * How far a widget whose content is taller than its frame is scrolled down. Its own pixels
     * (and its children's places) are content pixels; the frame shows scrollY.. below the top.
     */
    protected int scrollY;

    /** How far a widget whose content is wider than its frame is scrolled across (see Panel2). */
    protected int scrollX;

    /** The bar at the right edge of a widget whose content is taller than its frame (setContentSize makes it). */
    protected ScrollBar verticalBar;

    /** How the widget's text lines up: 0 left, 1 centred, 2 right. */
    protected int textAlignment = 1;

    /** The colour of the widget's text and lines; null for the default text colour. */
    protected PaletteColor foreground;

    /** Position in the parent and size, in pixels. */
    public int x;

    public int y;

    public int width;

    public int height;

    protected Canvas2 parent;

    protected MApplet applet;

    protected boolean visible = true;

    protected Color2 background;

    protected Font2 font;

    public String text;

    /** The widgets (and other items) placed in this one, drawn in order. */
    protected Vector children = new java.util.Vector();

    public int pixelWidth;

    public int pixelHeight;

    public int canvasWidth;

    public int canvasHeight;

    public int boundsHeight;

    public int panelWidth;

    public int panelHeight;

    public int widgetWidth;

    public int widgetHeight;

    /** The frame's left and top under the names a step panel reads them by. */
    public int widgetX;

    public int widgetY;

    public int componentWidth;

    public int componentHeight;

    public int areaHeight;

    public int areaWidth;

    public int boundsWidth;

    public int viewWidth;

    public int viewHeight;

    public int preferredHeight;

    public int preferredWidth;

    public static Canvas2 rowHeaderStyle;

    public static Canvas2 columnHeaderStyle;

    public int originX;

    public int originY;

    public int boxWidth;

    public int boxHeight;

    public Canvas2(MApplet applet) {
        this.applet = applet;
        applet.addWidget(this);
    }

    public Canvas2(Canvas2 parent) {
        this.parent = parent;
        this.applet = parent.applet;
        parent.children.addElement(this);
    }

    public Canvas2(Board board) {
        this((Canvas2) board);
    }

    public Canvas2() {
        
    }

    public Canvas2(Canvas2 parent, String text) {
        this(parent);
        this.text = text;
    }

    public Canvas2(String text) {
        this.text = text;
    }

    public Canvas2(MApplet applet, String text) {
        this(applet);
        this.text = text;
    }

    /** A free-standing item (a label) with its text and its bounds. */
    public Canvas2(String s, int n, int n2, int n3, int n4) {
        this(s);
        setBounds(n, n2, n3, n4);
    }

    public Canvas2(Board board, String text) {
        this((Canvas2) board, text);
    }

    public Canvas2(Board board, matti.d.Offset offset) {
        this(board, (matti.geom.Offset) offset);
    }

    /** A widget on a board with its top left corner at a pixel of the board (its size set later). */
    public Canvas2(Board board, matti.geom.Offset offset) {
        this((Canvas2) board);
        setBounds(offset.x, offset.y, 0, 0);
    }

    public Canvas2(Canvas2 canvas2, Size size) {
        this(canvas2);
        setSize(size.width, size.height);
    }

    public Canvas2(Board board, Rect rect) {
        this((Canvas2) board);
        setBounds(rect.x, rect.y, rect.width, rect.height);
    }

    /** A widget on a board with its top left corner at a pixel of the board (its size set later). */
    public Canvas2(Board board, Point point) {
        this((Canvas2) board);
        setBounds((int) Math.round(point.x), (int) Math.round(point.y), 0, 0);
    }

    /** Asks the applet that shows this widget to paint again. */
    public void repaint() {
        if (updatesSuspended) {
            return;
        }
        MApplet a = applet;
        for (Canvas2 p = parent; a == null && p != null; p = p.parent) {
            a = p.applet;
        }
        if (a != null) {
            a.repaint();
        }
    }

    /** Gives this widget and the widgets in it (those made without one) the applet they show on. */
    void setApplet(MApplet a) {
        if (applet == null && a != null) {
            applet = a;
            for (int i = 0; i < children.size(); i++) {
                if (children.elementAt(i) instanceof Canvas2) {
                    ((Canvas2) children.elementAt(i)).setApplet(a);
                }
            }
        }
    }

    public void setBackgroundColor(Color color) {
        background = PaletteColor.of(color);
        repaint();
    }

    public void place(int x, int y, int w, int h) {
        setBounds(x, y, w, h);
    }

    /** Tells that what the widget shows changed: it is painted anew. */
    public void notifyChanged() {
        repaint();
    }

    /** d with at most n decimals; with b the trailing zeros are kept. */
    public String formatNumber(double d, int n, boolean b) {
        return matti.util.MathUtil.formatNumber(d, n, b);
    }

    public PaletteColor getBackgroundColor() {
        return PaletteColor.of(background);
    }

    public int getLayoutWidth() {
        return getInnerWidth();
    }

    public int getLayoutHeight() {
        return getInnerHeight();
    }

    public boolean isInitialized() {
        return setUp;
    }

    public <T extends MApplet> T getApplet() {
        return (T) applet;
    }

    /** A widget switched off is hidden (and takes no clicks) until it is switched on again. */
    public void setEnabledState(boolean enabledState) {
        this.enabledState = enabledState;
        setVisible(enabledState);
    }

    public void setFrame(int x, int y, int w, int h) {
        setBounds(x, y, w, h);
    }

    public int getMode() {
        return mode;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        repaint();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setShown(boolean shown) {
        setVisible(shown);
    }

    public PaletteColor getBackground() {
        return PaletteColor.of(background);
    }

    /** Whether the widget is on show: set up (its parts made) and not hidden. */
    public boolean isDisplayed() {
        return visible && setUp;
    }

    public void setFont(Font2 font) {
        this.font = font;
        repaint();
    }

    public IntRectangle getScreenBounds() {
        IntRectangle r = getBounds();
        for (Canvas2 p = parent; p != null; p = p.parent) {
            if (p.width > 0 && p.height > 0) {
                r.x += p.x;
                r.y += p.y;
            }
        }
        return r;
    }

    public void setRegion(int n, int n2, int n3, int n4) {
        setBounds(n, n2, n3, n4);
    }

    public int getRegionWidth() {
        return width;
    }

    public PaletteColor getForeground() {
        return foreground != null ? foreground : Color.TEXT;
    }

    public void add(Object item) {
        if (item instanceof Canvas2 && item != this) {
            // A widget has one place: it leaves the applet's top level or its old parent.
            Canvas2 child = (Canvas2) item;
            if (child.parent != null && child.parent != this) {
                child.parent.children.removeElement(child);
            }
            if (child.applet != null && child.parent == null) {
                child.applet.widgets.removeElement(child);
            }
            child.parent = this;
            child.setApplet(applet);
        }
        if (!children.contains(item)) {
            children.addElement(item);
        }
        repaint();
    }

    /** A percentage's number with at most n digits after the decimal point (11.1111, 0). */
    public String formatPercent(double d, int n) {
        return matti.util.MathUtil.formatNumber(d, n);
    }

    public void setBounds(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        // The other names the widgets read the frame under.
        originX = widgetX = x;
        originY = widgetY = y;
        pixelWidth = canvasWidth = panelWidth = widgetWidth = componentWidth = areaWidth = boundsWidth = viewWidth = boxWidth = preferredWidth = w;
        pixelHeight = canvasHeight = panelHeight = widgetHeight = componentHeight = areaHeight = boundsHeight = viewHeight = boxHeight = preferredHeight = h;
        repaint();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setArea(int x, int y, int w, int h) {
        setBounds(x, y, w, h);
    }

    public void setArea(matti.geom.IntRectangle rect) {
        setArea(rect.x, rect.y, rect.width, rect.height);
    }

    public void setKeyTarget(KeyTarget keyTarget) {
        this.keyTarget = keyTarget;
    }

    /** The applet at the root of this canvas's tree. */
    public MApplet getRoot() {
        return applet;
    }

    public void addChild(Object o) {
        add(o);
    }

    public boolean isSetup() {
        return setUp;
    }

    /**
     * The applet's pencil for measuring this widget's text: in the widget's own font if it has one,
     * as paintInto sets it; else in the applet's font (paintInto then draws it in the font its
     * parent's pencil has).
     */
    public PaintGraphics getGraphics() {
        if (applet == null) {
            return null;
        }
        PaintGraphics pencil = applet.getGraphics2();
        if (font != null) {
            pencil.setFont(font);
        }
        return pencil;
    }

    public boolean isSetUp() {
        return setUp;
    }

    public Margins getMargins() {
        // The room kept inside the frame: the margins given, or else the border's width.
        if (margins != null) {
            return Margins.of(margins.horizontal, margins.vertical);
        }
        int b = hasBorder() ? borderStyle.getThickness() : 0;
        return Margins.of(b, b);
    }

    /**
     * Paints this widget now, before returning, so that a loop that moves things and redraws each
     * step (an animation run on the event thread) shows every step. Off the event thread, or while
     * updates are suspended, it asks for a repaint as repaint does.
     */
    public void redraw() {
        MApplet a = applet;
        int ax = x, ay = y;
        for (Canvas2 p = parent; p != null; p = p.parent) {
            if (a == null) {
                a = p.applet;
            }
            ax += p.x;
            ay += p.y;
        }
        if (a == null || updatesSuspended || !java.awt.EventQueue.isDispatchThread()) {
            repaint();
        } else if (width > 0 && height > 0) {
            a.paintNow(ax, ay, width, height);
        } else {
            a.paintNow(0, 0, a.getWidth(), a.getHeight());
        }
    }

    public MApplet getOwner() {
        return getApplet();
    }

    /** The metrics of the font this widget's text is drawn in: its own, else its parent's, else the applet's. */
    protected java.awt.FontMetrics getMetrics() {
        java.awt.Font f = null;
        for (Canvas2 c = this; c != null && f == null; c = c.parent) {
            f = c.font;
        }
        if (f == null && applet != null) {
            f = applet.getFont();
        }
        if (f == null) {
            f = new Font2();
        }
        return METRICS.getFontMetrics(f);
    }

    /** A scratch context for measuring text before anything is on the screen. */
    private static final java.awt.Graphics METRICS =
            new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics();

    public int getFontHeight() {
        return getMetrics().getHeight();
    }

    /** A framed widget has a line border (the one it was given, else a plain frame). */
    public void setFramed(boolean framed) {
        this.framed = framed;
        setBorder(framed ? (borderStyle != null ? borderStyle : Border.FRAME) : null);
    }

    public int stringWidth(String s) {
        return getMetrics().stringWidth(s);
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /** d with exactly n decimals, trailing zeros kept ("-10.0", "0.00"), as the applet's formatNumber(d, n) writes it. */
    public String formatNumber(double d, int n) {
        return formatNumber(d, n, true);
    }

    /** A number as an axis label shows it. */
    public String toLabel(double d) {
        return String.valueOf(d);
    }

    /** Whether the widget is latched down; a plain widget never is (a button overrides this). */
    public boolean isToggled() {
        return false;
    }

    public void suspendPaint(boolean b) {
        // While suspended, repaint asks nothing of the applet; resuming paints once.
        updatesSuspended = b;
        if (!b) {
            repaint();
        }
    }



    public void setDisplayed(boolean displayed) {
        setVisible(displayed);
    }

    public void setCellSize(int cellSize) {
        this.cellSize = cellSize;
    }

    /** The applet runs the timers of its canvases. */
    public MApplet getTimer() {
        return getApplet();
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public void setBuffered(boolean buffered) {
        this.buffered = buffered;
    }

    /** A widget can be drawn and measured once its applet is on the screen, shown or hidden itself. */
    public boolean isDisplayable() {
        return applet != null && applet.isDisplayable();
    }

    public PaintGraphics getGraphics2() {
        return getGraphics();
    }

    public IntRectangle getBounds() {
        IntRectangle r = new IntRectangle();
        r.x = x;
        r.y = y;
        r.width = width;
        r.height = height;
        return r;
    }

    /** The canvas's named settings: a canvas keeps its settings in its fields, so the set is empty. */
    public matti.util.Attributes getAttributes() {
        return new matti.util.Attributes();
    }

    protected void updateLayout() {
        // Widgets that lay out their parts override this.
    }

    public GuiImage loadImage(String s) {
        return applet == null ? null : applet.loadImage(s);
    }

    /** The applet, which formats and translates the texts. */
    public MApplet getFormatter() {
        return applet;
    }

    /** Holds a shape among the children: it is drawn with them (see drawChildren). */
    public void addShape(Object o) {
        add(o);
    }

    public Canvas2 getParentCanvas() {
        return getParent();
    }

    public void setUpdatesSuspended(boolean updatesSuspended) {
        suspendPaint(updatesSuspended);
    }

    /** The number as a message shows it, filled into a {p0} slot that takes whole numbers (see MApplet.fillValue): rounded. */
    public int formatNumber(Double doubleValue) {
        return (int) Math.round(doubleValue.doubleValue());
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public Margins getPadding() {
        return getMargins();
    }

    public void requestRepaint() {
        repaint();
    }

    /** d with n decimals in the applet's locale. */
    public String formatDecimals(double d, int n) {
        if (applet != null) {
            return applet.formatNumber(d, n);
        }
        java.text.NumberFormat f = java.text.NumberFormat.getInstance();
        f.setMinimumFractionDigits(n);
        f.setMaximumFractionDigits(n);
        return f.format(d);
    }

    public void clear() {
        removeAll();
    }

    public MApplet getOwnerApplet() {
        return applet;
    }

    public void showChanges() {
        repaint();
    }

    public String formatDecimal(double d, int n) {
        return formatDecimals(d, n);
    }

    public void suspendRendering(boolean b) {
        suspendPaint(b);
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        setActive(true);
    }

    public void setShowBase(boolean showBase) {
        this.showBase = showBase;
    }

    public void setShowDecimals(boolean showDecimals) {
        this.showDecimals = showDecimals;
    }

    public void setControlPanel(Canvas2 controlPanel) {
        this.controlPanel = controlPanel;
    }

    public void setBoard(Canvas2 board) {
        this.board = board;
    }

    /** Makes the widget ready to take settings: sets it up if it is not yet (see setUp). */
    public void prepare() {
        setUp();
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    public matti.geom.IntRectangle getArea() {
        return new matti.geom.IntRectangle(x, y, width, height);
    }

    /**
     * Whether the widget is set up (its setupComponent ran, so the parts it makes there exist) and
     * so are the applet's other widgets while the applet's init sets them up (a widget set up
     * there may reach the others).
     */
    public boolean isReady() {
        if (!setUp) {
            return false;
        }
        for (int i = 0; applet != null && !applet.isReady() && i < applet.widgets.size(); i++) {
            if (!((Canvas2) applet.widgets.elementAt(i)).setUp) {
                return false;
            }
        }
        return true;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void addDrawable(TextLabel textLabel) {
        add(textLabel);
    }

    /** d in the applet's locale with at most two decimals and no trailing zeros (25, 33.33). */
    public String format(double d) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(applet != null ? applet.getLocale() : java.util.Locale.getDefault());
        f.setMaximumFractionDigits(2);
        return f.format(d);
    }

    public void removeChild(Canvas2 canvas2) {
        if (children.removeElement(canvas2) && canvas2.parent == this) {
            canvas2.parent = null;
        }
        repaint();
    }

    /** What the widget shows changed: its applet hears of it (contentChanged). */
    public void fireChanged() {
        MApplet a = getApplet();
        if (a != null) {
            a.contentChanged();
        }
    }

    /** The widget's own child widgets (getChildren may list others: GraphCanvas gives its plot's handles). */
    public Enumeration children() {
        return children.elements();
    }

    public void bringToFront(Canvas2 canvas2) {
        // The last child is drawn last, so on top.
        if (children.removeElement(canvas2)) {
            children.addElement(canvas2);
            repaint();
        }
    }

    public void setHandCursor() {
        setAppletCursor(java.awt.Cursor.HAND_CURSOR);
    }

    public void setCrosshairCursor() {
        setAppletCursor(java.awt.Cursor.CROSSHAIR_CURSOR);
    }

    public boolean isModifierDown() {
        return (eventModifiers & (java.awt.event.InputEvent.SHIFT_DOWN_MASK | java.awt.event.InputEvent.CTRL_DOWN_MASK
                | java.awt.event.InputEvent.META_DOWN_MASK | java.awt.event.InputEvent.ALT_DOWN_MASK)) != 0;
    }

    public TextImage createTextImage(String s) {
        return new TextImage(s, getMetrics().getFont());
    }

    public void setDefaultCursor() {
        setAppletCursor(java.awt.Cursor.DEFAULT_CURSOR);
    }

    /** The pointer's shape over the applet this widget is on. */
    private void setAppletCursor(int type) {
        if (applet != null) {
            applet.setCursor(java.awt.Cursor.getPredefinedCursor(type));
        }
    }

    public boolean isShiftDown() {
        return (eventModifiers & java.awt.event.InputEvent.SHIFT_DOWN_MASK) != 0;
    }

    /** Whether the meta key or, as in AWT, the right button was held with the pointer event being handled. */
    public boolean isMetaDown() {
        return (eventModifiers & (java.awt.event.InputEvent.META_DOWN_MASK | java.awt.event.InputEvent.BUTTON3_DOWN_MASK)) != 0;
    }

    public boolean isControlDown() {
        return (eventModifiers & java.awt.event.InputEvent.CTRL_DOWN_MASK) != 0;
    }

    /** The area of this canvas in its own coordinates: its content, where that is larger than the frame. */
    public matti.geom.Rect getExtent() {
        return new matti.geom.Rect(0, 0, Math.max(getWidth(), contentWidth), Math.max(getHeight(), contentHeight));
    }

    public Enumeration getChildren() {
        return children.elements();
    }

    public MApplet getLocalizer() {
        return applet;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean hasVerticalScrollbar() {
        return verticalBar != null && isScrollable();
    }

    public matti.geom.ScreenPoint getScrollPosition() {
        return getScrollOffset();
    }

    public Appearance getBorder() {
        return borderStyle instanceof Appearance ? (Appearance) borderStyle : Border.NONE;
    }

    public PaintGraphics getCanvasGraphics() {
        return getGraphics();
    }

    public matti.d.Size getViewSize() {
        matti.d.Size size = new matti.d.Size();
        size.width = width;
        size.height = height;
        return size;
    }

    public boolean isScrollable() {
        return contentHeight > height;
    }

    /** Where the content's top left corner lies in the frame: scrolled down by scrollY, it lies above, at -scrollY. */
    public matti.geom.ScreenPoint getScrollOffset() {
        return new matti.geom.ScreenPoint(0, -scrollY);
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public Canvas2 getParent() {
        return parent;
    }

    public boolean isVisible() {
        return visible;
    }

    public void removeItem(Canvas2 canvas2) {
        removeChild(canvas2);
    }

    public void addItem(Canvas2 canvas2) {
        add(canvas2);
    }

    public void removeAllItems() {
        removeAll();
    }

    /** Scrolls to the bottom of the content. */
    public void scrollToEnd() {
        scrollTo(new ScreenPoint(0, contentHeight));
    }

    /** The height of a line of text in this widget's font. */
    public int lineHeight() {
        return getFontHeight();
    }

    public int getInnerWidth() {
        return width - (hasBorder() ? borderStyle.getLeft() + borderStyle.getRight() : 0);
    }

    public int getInnerHeight() {
        return height - (hasBorder() ? borderStyle.getTop() + borderStyle.getBottom() : 0);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isShowing() {
        return visible;
    }

    /** Puts the widget's own text font (its own, else its parent's, else the applet's) back on the pencil. */
    public void restoreFont(Graphics2 graphics2) {
        graphics2.setFont(getMetrics().getFont());
    }

    /** The colour set by setFillColor, or null. */
    public Color2 getFillColor() {
        return fillColor == null ? null : PaletteColor.of(fillColor);
    }

    public void setNumeratorLimit(int numeratorLimit) {
        this.numeratorLimit = numeratorLimit;
    }

    public void setDenominatorLimit(int denominatorLimit) {
        this.denominatorLimit = denominatorLimit;
    }

    /** This canvas's size in pixels. */
    public Dimension2 getDimension() {
        Dimension2 d = new Dimension2();
        d.width = width;
        d.height = height;
        return d;
    }

    /** Set when drawChildren runs, so paintInto knows whether a draw that was overridden drew them. */
    protected boolean childrenDrawn;

    public void drawChildren(Graphics2 graphics2) {
        childrenDrawn = true;
        for (int i = 0; i < children.size(); i++) {
            drawChild(graphics2, children.elementAt(i));
        }
    }

    public void setForeground(Color color) {
        foreground = PaletteColor.of(color);
        repaint();
    }

    public int getAreaWidth() {
        return areaWidth;
    }

    public void setLayingOut(boolean layingOut) {
        this.layingOut = layingOut;
    }

    /** Removes the shapes drawn on this canvas; its widgets (buttons, labels, bars) stay. */
    public void removeChildren() {
        clearShapes();
    }

    public void updateBounds() {
        updateLayout();
    }

    public Rect2 getVisibleRect() {
        // The part of the widget on view, in its own pixels: all of it.
        return new Rect2(0, 0, width, height);
    }

    public void setExtent(int n, int n2) {
        setSize(n, n2);
    }

    public void setFocusOwner(Canvas2 focusOwner) {
        this.focusOwner = focusOwner;
    }

    /** Gives the widget the applet's keys. */
    public void setFocus(Canvas2 canvas2) {
        setFocusOwner(canvas2);
        if (applet != null) {
            applet.setFocus(canvas2);
        }
    }

    public int width() {
        return width;
    }

    public String format(double d, int n) {
        return formatDecimals(d, n);
    }

    public void refreshLayout() {
        updateLayout();
        repaint();
    }

    public void addLabel(TextLabel textLabel) {
        add(textLabel);
    }

    public void setProgressListener(MApplet progressListener) {
        this.progressListener = progressListener;
    }

    public void setChangeable(boolean changeable) {
        this.changeable = changeable;
    }

    public void setGridlinesVisible(boolean gridlinesVisible) {
        this.gridlinesVisible = gridlinesVisible;
    }


    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Shows n cells (a grid of cells shows n grids), keeping the total the cells showed when keepTotal
     * (see setCellCount, getTotal and setTotal, which such a canvas gives).
     */
    public void setCount(int n, boolean keepTotal) {
        int total = keepTotal ? getTotal() : 0;
        setCellCount(n, keepTotal);
        if (keepTotal) {
            setTotal(total);
        }
        redraw();
    }

    /** Makes n cells in place of the ones there are; a canvas with no cells has none to make. */
    public void setCellCount(int n, boolean keepValues) {
    }

    /** What the cells show in all; a canvas with no cells shows none. */
    public int getTotal() {
        return 0;
    }

    /** Fills the cells to show the total; a canvas with no cells has none to fill. */
    public void setTotal(int total) {
    }

    public void addWidget(Object item) {
        add(item);
    }

    public void hand() {
        setHandCursor();
    }

    public void pointer() {
        setDefaultCursor();
    }

    public void setPanelBounds(int n, int n2, int n3, int n4) {
        setBounds(n, n2, n3, n4);
    }

    public void sendToBack(Canvas2 canvas2) {
        if (children.removeElement(canvas2)) {
            children.insertElementAt(canvas2, 0);
            repaint();
        }
    }

    public void repaintCanvas() {
        repaint();
    }

    public void removeWidget(Object item) {
        children.removeElement(item);
        repaint();
    }

    /** The number as the applet writes numbers. */
    public String formatNumber(double d) {
        return applet != null ? applet.formatNumber(d) : format(d);
    }

    /** The number as the applet writes numbers, with n digits after the decimal point. */
    public String formatWithPrecision(double d, int n) {
        return formatDecimals(d, n);
    }

    /** A border of the kind the code names (Border's NO_KIND, LINE_KIND, RAISED_KIND, LOWERED_KIND...). */
    public void setStyle(int n) {
        setBorder(Border.make(n, n == Border.LINE_KIND ? 1 : 2));
    }

    public void setRect(int n, int n2, int n3, int n4) {
        setBounds(n, n2, n3, n4);
    }

    public void setRect(matti.geom.IntRectangle rect) {
        setBounds(rect.x, rect.y, rect.width, rect.height);
    }

    public void addSprite(matti.Element element) {
        add(element);
    }

    public void setShowing(boolean showing) {
        setVisible(showing);
    }

    /** Removes the shapes drawn on this canvas (the children that are not widgets). */
    public void clearShapes() {
        for (int i = children.size() - 1; i >= 0; i--) {
            if (!(children.elementAt(i) instanceof Canvas2)) {
                children.removeElementAt(i);
            }
        }
        repaint();
    }

    public void setGrid(Grid grid) {
        this.grid = grid;
    }

    /** The graph canvas the widget draws on: the first of its children that is one (none: null). */
    public GraphCanvas getCanvas() {
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i) instanceof GraphCanvas) {
                return (GraphCanvas) children.elementAt(i);
            }
        }
        return null;
    }

    /** A plain canvas shows its own pixels, so it has no world window to set (a scene sets its window). */
    public void setView(double d, double d2, double d3, double d4) {
    }

    /** The left end of the x range shown: pixels here, world units on a scene. */
    public double getRangeStart() {
        return 0;
    }

    /** The right end of the x range shown: pixels here, world units on a scene. */
    public double getRangeEnd() {
        return width;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public int getTextHeight() {
        return getFontHeight();
    }

    public int getTextWidth(String s) {
        return stringWidth(s);
    }

    /** toPixel for a point given as a RealPoint. */
    public PixelPoint toPixel(RealPoint realPoint) {
        return toPixel(new Point(realPoint.x, realPoint.y));
    }

    public void setTickSpacing(int tickSpacing) {
        this.tickSpacing = tickSpacing;
    }

    public void setRange(int n, int n2) {
        setRange((double) n, (double) n2);
    }

    public void setValue(int value) {
        this.value = value;
    }

    /** The models the widget holds: its children. */
    public Enumeration models() {
        return getChildren();
    }

    public GuiImage loadPicture(String s) {
        return loadImage(s);
    }

    public boolean isErasing() {
        // A drag with Shift or the right button held clears what a plain drag sets.
        return (eventModifiers & (java.awt.event.InputEvent.SHIFT_DOWN_MASK | java.awt.event.InputEvent.BUTTON3_DOWN_MASK)) != 0;
    }

    /** The applet runs the timers of its canvases. */
    public MApplet getTimerService() {
        return getApplet();
    }

    public void setCellToggling(boolean cellToggling) {
        this.cellToggling = cellToggling;
    }

    public PaintGraphics getGraphicsContext() {
        return getGraphics();
    }

    public void reshape(Rect rect) {
        setBounds(rect.x, rect.y, rect.width, rect.height);
    }

    public int getComponentWidth() {
        return componentWidth;
    }

    public int getComponentHeight() {
        return componentHeight;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public Object getForegroundColor() {
        return getForeground();
    }

    /** The AWT component the widget is drawn on: its applet. */
    public java.awt.Component getAwtComponent() {
        return getApplet();
    }

    /** A plain canvas keeps no range of values (its x range is its pixels); a slider or a scene overrides it. */
    public void setRange(double d, double d2) {
    }

    public void setSliderColor(Color sliderColor) {
        this.sliderColor = sliderColor;
    }

    public void removeAll() {
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i) instanceof Canvas2 && ((Canvas2) children.elementAt(i)).parent == this) {
                ((Canvas2) children.elementAt(i)).parent = null;
            }
        }
        children.removeAllElements();
        repaint();
    }

    public Object getCanvasColor() {
        return canvasColor;
    }

    public MApplet getTranslator() {
        // The applet holds the translation table.
        return getApplet();
    }

    public boolean contains(java.awt.Point point) {
        return point.x >= x && point.y >= y && point.x < x + width && point.y < y + height;
    }

    public Dimension getSize() {
        Dimension d = new Dimension();
        d.width = width;
        d.height = height;
        return d;
    }

    public boolean hasBorder() {
        return borderStyle != null && borderStyle.getThickness() > 0;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setPointer(Pointer pointer) {
        this.pointer = pointer;
    }

    public void setBorder(Border border) {
        borderStyle = border;
        repaint();
    }

    public void setBackground(Color color) {
        setBackgroundColor(color);
    }

    public double parseNumber(String s) throws java.text.ParseException {
        return java.text.NumberFormat.getInstance().parse(s).doubleValue();
    }

    public GuiImage getImage(String s) {
        return loadImage(s);
    }

    public void setAlignment(Alignment alignment) {
        setAlignment(alignment == Alignment.LEFT || alignment == Alignment.LEADING ? 0 : 1);
    }

    public void setBorderStyle(Border borderStyle) {
        this.borderStyle = borderStyle;
    }

    public Frame getFrame() {
        return new Frame(x, y, width, height);
    }

    public void setBackgroundColor(int n) {
        setBackgroundColor(new PaletteColor(new java.awt.Color(n)));
    }

    public void setBackground(int n) {
        setBackgroundColor(n);
    }

    public int textWidth(String s) {
        return stringWidth(s);
    }

    /** The pixel of a world point; a plain canvas's world units are its pixels (a Scene maps its own). */
    public PixelPoint toPixel(Point point) {
        PixelPoint p = new PixelPoint();
        p.x = (int) Math.round(point.x);
        p.y = (int) Math.round(point.y);
        return p;
    }

    public void setCardinalOrder(CardinalOrder cardinalOrder) {
        this.cardinalOrder = cardinalOrder;
    }

    public void setSize(int w, int h) {
        setBounds(x, y, w, h);
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public void setPosition(matti.geom.Point2 point2) {
        setBounds(point2.x, point2.y, width, height);
    }

    public IntRect getBoundsRect() {
        return new IntRect(x, y, width, height);
    }

    /** This component's bounds moved by the offset. */
    public IntRect offset(matti.geom.IntPoint intPoint) {
        return getBoundsRect().offset(intPoint);
    }

    public void bringToFront(Marker marker) {
        // Drawn last, over the widget's other children.
        if (children.removeElement(marker)) {
            children.addElement(marker);
            repaint();
        }
    }

    public void setContentSize(int n, int n2) {
        contentWidth = n;
        contentHeight = n2;
        // Content made shorter is not scrolled past its end: content no taller than the frame shows from its top.
        scrollY = Math.max(0, Math.min(scrollY, n2 - height));
        if (verticalBar == null && height > 0 && n2 > height) {
            verticalBar = new ScrollBar(this);
            verticalBar.addListener(this);
        }
        if (verticalBar != null) {
            // A bar that removeAll took away with the old content comes back with the new.
            if (!children.contains(verticalBar)) {
                add(verticalBar);
            }
            int w = ScrollBar.getDefaultWidth();
            verticalBar.setBounds(width - w, scrollY, w, height);
            verticalBar.setRange((double) Math.max(0, n2 - height), height);
            verticalBar.setVisible(isScrollable());
        }
        repaint();
    }

    public void setAppearance(Border appearance) {
        this.appearance = appearance;
    }

    /** Places the widget in that area of its parent. */
    public void setArea(Rect area) {
        this.area = area;
        setBounds(area.x, area.y, area.width, area.height);
    }

    /** The applet runs the timers of its canvases. */
    public MApplet getScheduler() {
        return getApplet();
    }

    public void setPalette(Color palette) {
        this.palette = palette;
    }

    /** The size of the drawing the widget shows: its own (a scene may show a larger one). */
    public matti.d.Size getScaledSize() {
        return getBaseSize();
    }

    public void refreshView() {
        repaint();
    }

    public void clearCanvas() {
        removeAll();
    }

    public void setBackColor(Color backColor) {
        this.backColor = backColor;
    }

    public void reshape(int x, int y, int w, int h) {
        setBounds(x, y, w, h);
    }

    public void clearDrawables() {
        removeAll();
    }

    public matti.base.Rect getRect() {
        return new matti.base.Rect(x, y, width, height);
    }

    public void setContentSize(double d, double d2) {
        setContentSize((int) Math.ceil(d), (int) Math.ceil(d2));
    }

    /** What the widget was asked to do besides drawing (double buffering, mouse clicks, ...). */
    protected java.util.Vector features = new java.util.Vector();

    /** Turns a feature on; a widget draws into a buffer and gets mouse events anyway. */
    public void addFeature(Feature feature) {
        if (!features.contains(feature)) {
            features.addElement(feature);
        }
    }

    public void setBorder(Color color) {
        // A line border in the colour given.
        edgeColor = color;
        if (borderStyle == null) {
            borderStyle = Border.PLAIN;
        }
        repaint();
    }

    public void setBorderColor(Color color) {
        setBorder(color);
    }

    /** The widget's own size, unzoomed. */
    public matti.d.Size getBaseSize() {
        matti.d.Size size = new matti.d.Size();
        size.width = width;
        size.height = height;
        return size;
    }

    /** The part of the drawing the frame shows, in the drawing's pixels. */
    public Bounds getViewBounds() {
        Bounds b = new Bounds();
        b.x = 0;
        b.y = scrollY;
        b.width = width;
        b.height = height;
        return b;
    }

    public void setBackgroundColor(Object o) {
        // A colour, or null (or any other style) for no fill of its own.
        setBackgroundColor(o instanceof java.awt.Color ? PaletteColor.of((java.awt.Color) o) : null);
    }

    public void scrollTo(matti.geom.Point2 point2) {
        scrollTo(new ScreenPoint(point2.x, point2.y));
    }

    public void setBackground(java.awt.Color color) {
        setBackgroundColor(PaletteColor.of(color));
    }

    public void setBackground(Object o) {
        setBackgroundColor(o);
    }

    public void setBackground(Background background) {
        setBackgroundColor((Object) null);
    }

    public void setCanvasColor(Object canvasColor) {
        this.canvasColor = canvasColor;
    }

    public void setAlignment(JustifiedText justifiedText) {
        setAlignment(justifiedText == null ? 1 : justifiedText.code);
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    public void setVisible(boolean b, boolean b2) {
        // The second flag asks for a repaint right away.
        visible = b;
        if (b2) {
            repaint();
        }
    }

    public void setLocation(java.awt.Point point) {
        setBounds(point.x, point.y, width, height);
    }

    public void setLocation(matti.geom.IntPoint point) {
        setBounds(point.x, point.y, width, height);
    }

    public void setCanvasSize(int n, int n2) {
        setSize(n, n2);
    }

    public void setFrameStyle(Border frameStyle) {
        this.frameStyle = frameStyle;
    }

    public boolean contains(Point point) {
        return point.x >= x && point.y >= y && point.x < x + width && point.y < y + height;
    }

    /** d written by the java.text.DecimalFormat pattern s (such as "0.00"), in the applet's locale. */
    public String formatPattern(double d, String s) {
        java.util.Locale locale = applet != null ? applet.getLocale() : java.util.Locale.getDefault();
        return new java.text.DecimalFormat(s, java.text.DecimalFormatSymbols.getInstance(locale)).format(d);
    }

    /** Puts the frame's corner at a point (a Point2, or a matti.geom.Point rounded to pixels). */
    public void setPosition(Object o) {
        if (o instanceof matti.geom.Point2) {
            setPosition((matti.geom.Point2) o);
        } else if (o instanceof Point) {
            setBounds((int) Math.round(((Point) o).x), (int) Math.round(((Point) o).y), width, height);
        }
    }

    public matti.core.Point getMousePoint() {
        return new matti.core.Point(mouseX, mouseY);
    }

    protected void draw(Graphics2 g) {
        drawOwnChildren(g);
    }

    /** The children a widget's plain draw draws: all of them, in order (a scene keeps some for paintInto, see Scene). */
    protected void drawOwnChildren(Graphics2 g) {
        drawChildren(g);
    }

    /** Set when a draw drew only the children that are not framed widgets, so paintInto lays those over it. */
    protected boolean itemsDrawn;

    /** Draws the children in order, the framed widgets (those given a frame: labels, buttons, fields) left out. */
    protected void drawItems(Graphics2 graphics2) {
        itemsDrawn = true;
        for (int i = 0; i < children.size(); i++) {
            Object child = children.elementAt(i);
            if (!isFramedWidget(child)) {
                drawChild(graphics2, child);
            }
        }
    }

    /** Draws the framed widgets among the children, in order (over what drawItems drew). */
    private void drawFramedWidgets(Graphics2 graphics2) {
        for (int i = 0; i < children.size(); i++) {
            if (isFramedWidget(children.elementAt(i))) {
                drawChild(graphics2, children.elementAt(i));
            }
        }
    }

    private static boolean isFramedWidget(Object child) {
        return child instanceof Canvas2 && ((Canvas2) child).width > 0 && ((Canvas2) child).height > 0;
    }

    private static void drawChild(Graphics2 graphics2, Object child) {
        if (child instanceof Canvas2) {
            ((Canvas2) child).paintInto(graphics2);
        } else if (child instanceof Drawable && ((Drawable) child).isVisible()) {
            ((Drawable) child).draw(graphics2);
        }
    }

    /**
     * The widget's set-up hook: widgets that build their parts from their frame (images, sub-widgets,
     * geometry) override this. It runs once, through setUp.
     */
    protected void setupComponent() {
    }

    /** True once setupComponent has run. */
    protected boolean setUp;

    /**
     * Runs setupComponent once, then sets up the children (those it made included). The applet
     * calls this for its whole tree when its init is done; a widget added later is set up before
     * it is first painted.
     */
    public void setUp() {
        if (!setUp) {
            setUp = true;
            setupComponent();
        }
        Object[] items = children.toArray();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof Canvas2) {
                ((Canvas2) items[i]).setUp();
            }
        }
    }

    public void removeChild(DrawableLine drawableLine) {
        children.removeElement(drawableLine);
        repaint();
    }

    /** Whether the event's point (in the parent's pixels) falls on this widget. */
    public boolean contains(PointerEvent pointerEvent) {
        return pointerEvent.x >= x && pointerEvent.y >= y && pointerEvent.x < x + width && pointerEvent.y < y + height;
    }

    /** The room the border takes on each side. */
    public matti.geom.Insets getInsets() {
        Margins m = getMargins();
        return new matti.geom.Insets(m.horizontal, m.vertical);
    }

    /** A slider this canvas listens to is moving; a canvas waits for the finished change (onSliderChanged). */
    public void onSliderMoved(Slider slider) {
    }

    /** A slider this canvas listens to is being dragged; as onSliderMoved, nothing until the change is done. */
    public void onSliderDragged(Slider slider) {
    }

    /** A canvas that listens to a slider hears the change under the listener's later names. */
    public void onSliderChanged(Slider slider) {
        if (this instanceof matti.gui.slider.SliderListener) {
            ((matti.gui.slider.SliderListener) this).sliderValueChanged((matti.gui.slider.AbstractSlider) slider);
        }
    }

    public void setBarsSelectable(boolean barsSelectable) {
        this.barsSelectable = barsSelectable;
    }

    public void setBarsDraggable(boolean barsDraggable) {
        this.barsDraggable = barsDraggable;
    }

    public void setPlotArea(Rect plotArea) {
        this.plotArea = plotArea;
    }

    public void setBackgroundStyle(BackgroundStyle backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
    }

    public void setValuePopupEnabled(boolean valuePopupEnabled) {
        this.valuePopupEnabled = valuePopupEnabled;
    }

    public void setLabelPopupEnabled(boolean labelPopupEnabled) {
        this.labelPopupEnabled = labelPopupEnabled;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setAlignment(int n) {
        textAlignment = n;
        repaint();
    }

    /** Scrolls just far enough that the content rectangle (a matti.geom.Rect) shows in the frame. */
    public void scrollTo(Object o) {
        if (o instanceof matti.geom.Rect) {
            matti.geom.Rect r = (matti.geom.Rect) o;
            if (r.y < scrollY) {
                scrollTo(new ScreenPoint(0, r.y));
            } else if (r.y + r.height > scrollY + height) {
                scrollTo(new ScreenPoint(0, r.y + r.height - height));
            }
        }
    }

    public int height() {
        return height;
    }

    public int areaWidth() {
        return width;
    }

    public int areaHeight() {
        return height;
    }

    public int pageWidth() {
        return width;
    }

    public int pageHeight() {
        return height;
    }

    public PaletteColor getFill() {
        return PaletteColor.of(background);
    }

    public void setFill(Color fill) {
        this.fill = fill;
    }

    /** Scrolls just far enough that the content point shows in the frame. */
    public void scrollTo(matti.geom.IntPoint intPoint) {
        scrollTo((Object) new matti.geom.Rect(intPoint.x, intPoint.y, 1, 1));
    }

    /** The pattern's {p0} is replaced by the number. */
    public void setTextWithNumber(String s, int n) {
        setText(getApplet() != null ? getApplet().format(s, n) : s.replace("{p0}", String.valueOf(n)));
    }

    public void setStyle(Border border) {
        setBorder(border);
    }

    public void setGridVisible(boolean gridVisible) {
        this.gridVisible = gridVisible;
    }

    public MApplet getTimers() {
        return getTimer();
    }

    /** Scrolls the content so that its point y shows at the frame's top (kept within the content). */
    public void scrollTo(ScreenPoint screenPoint) {
        scrollY = Math.max(0, Math.min(contentHeight - height, screenPoint.y));
        if (verticalBar != null) {
            verticalBar.y = scrollY;
            verticalBar.setValue((double) scrollY);
        }
        repaint();
    }

    public void setBaseColor(Color baseColor) {
        this.baseColor = baseColor;
    }

    public <T extends Canvas2> T getHost() {
        // The widget this one sits in; a widget on the applet itself is its own host.
        return (T) (parent != null ? parent : this);
    }

    public void setMargins(matti.geom.Margins margins) {
        this.margins = margins;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void setData(MVector data) {
        this.data = data;
    }

    public void setStyle(ComponentStyle componentStyle) {
        setBorder(componentStyle.border);
    }

    public void setOutline(Outline outline) {
        this.outline = outline;
    }

    /** Takes the border and font of a widget that serves as a style; none (null) leaves this one as it is. */
    public void setStyle(Canvas2 canvas2) {
        if (canvas2 != null) {
            setBorder(canvas2.borderStyle);
            font = canvas2.font;
        }
    }

    public void setBorder(BorderFactory borderFactory) {
        setBorder(Border.FIELD);
    }

    public void setMargins(int n, int n2) {
        setMargins(new matti.geom.Margins(n, n2));
    }

    /** Whether a count stands before its unit word ("6 pieces"), as in the shipped locales. */
    public boolean isNumberFirst() {
        return true;
    }

    /**
     * The frame: top left corner at (d, d2) of the parent, n wide, n2 high. Placed in a parent
     * that is already set up, the widget is set up at once, now that it has the size its set-up
     * needs.
     */
    public void setPlacement(double d, double d2, int n, int n2) {
        setBounds((int) Math.round(d), (int) Math.round(d2), n, n2);
        if (parent != null && parent.setUp) {
            setUp();
        }
    }

    /** Those told when this field is left or changed (ComponentListener), see matti.input.KeyEvent. */
    protected java.util.Vector componentListeners = new java.util.Vector();

    public void addComponentListener(Canvas2 canvas2) {
        if (canvas2 instanceof matti.gui.event.ComponentListener && !componentListeners.contains(canvas2)) {
            componentListeners.addElement(canvas2);
        }
    }

    public <T extends matti.board.Element> T getContainer() {
        // A widget sits in a widget, not in a board element: only board items have such a container.
        return null;
    }

    public void setVerticalJust(Alignment verticalJust) {
        this.verticalJust = verticalJust;
    }

    public void setEdgeColor(Color edgeColor) {
        this.edgeColor = edgeColor;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public void setMarkedWrong(boolean markedWrong) {
        this.markedWrong = markedWrong;
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
    }

    public void setLabelShown(boolean labelShown) {
        this.labelShown = labelShown;
    }

    public double parseValue(String s) throws java.text.ParseException {
        return parseNumber(s);
    }

    public void addElement(Canvas2 canvas2) {
        add(canvas2);
    }

    public void setNorth(Canvas2 north) {
        this.north = north;
    }

    public void setRightNeighbor(Canvas2 rightNeighbor) {
        this.rightNeighbor = rightNeighbor;
    }

    public void setSouth(Canvas2 south) {
        this.south = south;
    }

    public void setLocation(Point point) {
        setBounds((int) Math.round(point.x), (int) Math.round(point.y), width, height);
    }

    /** Holds a text label among the children: it is drawn with them. */
    public void addLabel(matti.gui.shapes.TextLabel textLabel) {
        add(textLabel);
    }

    /** Places the widget on the screen rectangle. */
    public void setRegion(matti.geom.Bounds bounds) {
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    /** Whether the point, in the parent's pixels, lies in this widget's frame. */
    public boolean containsPoint(matti.geom.IntPoint intPoint) {
        return intPoint.x >= x && intPoint.y >= y && intPoint.x < x + width && intPoint.y < y + height;
    }

    public void addLabel(Canvas2 canvas2) {
        add(canvas2);
    }

    public void setLocation(matti.geom.Point2 point2) {
        setBounds(point2.x, point2.y, width, height);
    }

    public void setBackdrop(Object backdrop) {
        this.backdrop = backdrop;
    }

    public void setTextColor(Color color) {
        setForeground(color);
    }

    /** A colour chosen for what the canvas draws (a palette attached to it sends it); a drawing canvas takes it. */
    public void setFigureColor(Color2 color) {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** How the widget draws; DrawMode.DEFAULT, the only one there is, changes nothing. */
    protected DrawMode drawMode = DrawMode.DEFAULT;

    public void setMode(DrawMode drawMode) {
        this.drawMode = drawMode;
    }

    /** d with two decimals in the applet's locale. */
    public String formatValue(double d) {
        return formatDecimals(d, 2);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** As formatNumber: at most n decimals, with b always n. */
    public String formatValue(double d, int n, boolean b) {
        return formatNumber(d, n, b);
    }

    public void refresh() {
        repaint();
    }

    public void addDrawable(Canvas2 canvas2) {
        add(canvas2);
    }

    public void addDrawable(Drawable drawable) {
        add(drawable);
    }

    /** Drawn first, under the other children. */
    public void sendToBack(RectShape rectShape) {
        if (children.removeElement(rectShape)) {
            children.insertElementAt(rectShape, 0);
            repaint();
        }
    }

    public void addPiece(Canvas2 canvas2) {
        // A piece that is a widget is kept and drawn as a child.
        add(canvas2);
    }

    /** Sets up the pencil this widget draws with; a scene gives it its world mapping. */
    protected void preparePencil(Graphics2 g) {
    }

    /** Paints this widget as an item a board holds among its shapes (see paintInto). */
    public void paintItem(Graphics2 g) {
        paintInto(g);
    }

    /** A graphics in this widget's own coordinates, clipped to its frame. */
    protected java.awt.Graphics frameGraphics(java.awt.Graphics g) {
        return g.create(x, y, width, height);
    }

    /**
     * Paints this widget: its background, then what it draws itself (its children in order, later
     * ones on top), then its border. A widget given a frame draws in its own coordinates, clipped
     * to the frame; one without a frame (an item that keeps its own bounds) draws straight in its
     * parent's coordinates.
     */
    protected void paintInto(Graphics2 g) {
        if (!setUp) {
            setUp();
        }
        if (!visible || g.awt == null) {
            return;
        }
        if (width <= 0 || height <= 0) {
            childrenDrawn = false;
            itemsDrawn = false;
            draw(g);
            if (!childrenDrawn && itemsDrawn) {
                drawFramedWidgets(g);
            }
            return;
        }
        java.awt.Graphics sub = frameGraphics(g.awt);
        try {
            PaintGraphics pencil = new PaintGraphics(sub);
            if (background != null) {
                pencil.setColor(background);
                pencil.fillRect(0, 0, width, height);
            }
            if (font != null) {
                pencil.setFont(font);
            }
            pencil.setColor(getForeground());
            preparePencil(pencil);
            sub.translate(-scrollX, -scrollY);
            childrenDrawn = false;
            itemsDrawn = false;
            draw(pencil);
            // A widget's own draw that does not draw its children still has them drawn over it;
            // one that drew only its items (a scene) has its framed widgets laid over it.
            if (!childrenDrawn && itemsDrawn) {
                drawFramedWidgets(pencil);
            } else if (!childrenDrawn && !children.isEmpty()) {
                drawChildren(pencil);
            }
            sub.translate(scrollX, scrollY);
            if (borderStyle != null) {
                borderStyle.draw(sub, 0, 0, width, height, edgeColor);
            }
        } finally {
            sub.dispose();
        }
    }

    public void setForeground(java.awt.Color color) {
        setForeground(PaletteColor.of(color));
    }

    public void setTextColor(java.awt.Color color) {
        setForeground(color);
    }

    /** Puts the view back to its start; a plain canvas has nothing to reset but its picture. */
    protected void resetView() {
        repaint();
    }

    // The event path. MApplet hands each mouse event to the widget under the pointer (while a
    // button is held, to the widget that took the press) as a point in that widget's own pixels.
    // A widget handles it in whichever point form it is written for: each form's plain body hands
    // the point on to the next form (Point2, ScreenPoint, IntPoint, matti.d.PixelPos, PointerEvent, then
    // matti.geom.Point in the widget's world, see toWorld) and the last one to the parent, in the
    // parent's pixels, so an event no widget handles goes to the widget that holds it. Entering and leaving are told to each widget
    // the pointer enters or leaves, and go no further.

    /** The modifier keys and buttons of the mouse or key event being handled (InputEvent masks). */
    static int eventModifiers;

    /** Where the pointer was last seen, in this widget's pixels. */
    protected int mouseX, mouseY;

    /** Whether the pointer goes through this widget to what lies under it (as through a plain label). */
    protected boolean isPointerTransparent() {
        return false;
    }

    /** The topmost shown widget, this one or one inside it, at (px, py) in this widget's pixels; null if none. */
    Canvas2 widgetAt(int px, int py) {
        if (!visible || isPointerTransparent() || px < 0 || py < 0 || px >= width || py >= height) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Object child = children.elementAt(i);
            if (child instanceof Canvas2) {
                Canvas2 hit = ((Canvas2) child).widgetAt(px + scrollX - ((Canvas2) child).x, py + scrollY - ((Canvas2) child).y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return this;
    }

    private static matti.geom.PointerEvent pointerEvent(int px, int py) {
        matti.geom.PointerEvent event = new matti.geom.PointerEvent();
        event.x = px;
        event.y = py;
        return event;
    }

    /** The point of the widget's own world at pixel p; a plain widget's world is its pixels. */
    public matti.geom.Point toWorld(matti.geom.IntPoint p) {
        return new matti.geom.Point(p.x, p.y);
    }

    /** Hands an event no form of this widget took to the widget that holds it, at the pointer's pixel there. */
    private void bubble(int what) {
        if (parent == null) {
            return;
        }
        parent.mouseX = mouseX + x;
        parent.mouseY = mouseY + y;
        matti.geom.Point2 p = new matti.geom.Point2(parent.mouseX, parent.mouseY);
        switch (what) {
        case 0: parent.mousePressed(p); break;
        case 1: parent.mouseReleased(p); break;
        case 2: parent.mouseDragged(p); break;
        case 3: parent.mouseMoved(p); break;
        default: parent.mouseClicked(p); break;
        }
    }

    public void mousePressed(matti.geom.Point2 point) {
        mousePressed(new matti.geom.ScreenPoint(point.x, point.y));
    }

    public void mousePressed(matti.geom.ScreenPoint point) {
        mousePressed((matti.geom.IntPoint) point);
    }

    public void mousePressed(matti.geom.IntPoint point) {
        mousePressed(new matti.d.PixelPos(point.x, point.y));
    }

    public void mousePressed(matti.d.PixelPos point) {
        mousePressed(pointerEvent(point.x, point.y));
    }

    public void mousePressed(matti.geom.PointerEvent event) {
        mousePressed(toWorld(new matti.geom.IntPoint(event.x, event.y)));
    }

    public void mousePressed(matti.geom.Point point) {
        bubble(0);
    }

    public void mouseReleased(matti.geom.Point2 point) {
        mouseReleased(new matti.geom.ScreenPoint(point.x, point.y));
    }

    public void mouseReleased(matti.geom.ScreenPoint point) {
        mouseReleased((matti.geom.IntPoint) point);
    }

    public void mouseReleased(matti.geom.IntPoint point) {
        mouseReleased(new matti.d.PixelPos(point.x, point.y));
    }

    public void mouseReleased(matti.d.PixelPos point) {
        mouseReleased(pointerEvent(point.x, point.y));
    }

    public void mouseReleased(matti.geom.PointerEvent event) {
        mouseReleased(toWorld(new matti.geom.IntPoint(event.x, event.y)));
    }

    public void mouseReleased(matti.geom.Point point) {
        bubble(1);
    }

    public void mouseDragged(matti.geom.Point2 point) {
        mouseDragged(new matti.geom.ScreenPoint(point.x, point.y));
    }

    public void mouseDragged(matti.geom.ScreenPoint point) {
        mouseDragged((matti.geom.IntPoint) point);
    }

    public void mouseDragged(matti.geom.IntPoint point) {
        mouseDragged(new matti.d.PixelPos(point.x, point.y));
    }

    public void mouseDragged(matti.d.PixelPos point) {
        mouseDragged(pointerEvent(point.x, point.y));
    }

    public void mouseDragged(matti.geom.PointerEvent event) {
        mouseDragged(toWorld(new matti.geom.IntPoint(event.x, event.y)));
    }

    public void mouseDragged(matti.geom.Point point) {
        bubble(2);
    }

    public void mouseMoved(matti.geom.Point2 point) {
        mouseMoved(new matti.geom.ScreenPoint(point.x, point.y));
    }

    public void mouseMoved(matti.geom.ScreenPoint point) {
        mouseMoved((matti.geom.IntPoint) point);
    }

    public void mouseMoved(matti.geom.IntPoint point) {
        mouseMoved(new matti.d.PixelPos(point.x, point.y));
    }

    public void mouseMoved(matti.d.PixelPos point) {
        mouseMoved(pointerEvent(point.x, point.y));
    }

    public void mouseMoved(matti.geom.PointerEvent event) {
        mouseMoved(toWorld(new matti.geom.IntPoint(event.x, event.y)));
    }

    public void mouseMoved(matti.geom.Point point) {
        bubble(3);
    }

    public void mouseClicked(matti.geom.Point2 point) {
        mouseClicked(new matti.geom.ScreenPoint(point.x, point.y));
    }

    public void mouseClicked(matti.geom.ScreenPoint point) {
        mouseClicked((matti.geom.IntPoint) point);
    }

    public void mouseClicked(matti.geom.IntPoint point) {
        mouseClicked(new matti.d.PixelPos(point.x, point.y));
    }

    public void mouseClicked(matti.d.PixelPos point) {
        mouseClicked(pointerEvent(point.x, point.y));
    }

    public void mouseClicked(matti.geom.PointerEvent event) {
        mouseClicked(toWorld(new matti.geom.IntPoint(event.x, event.y)));
    }

    public void mouseClicked(matti.geom.Point point) {
        bubble(4);
    }

    public void mouseEntered(matti.geom.Point2 point) {
        mouseEntered(new matti.geom.ScreenPoint(point.x, point.y));
    }

    public void mouseEntered(matti.geom.ScreenPoint point) {
        mouseEntered((matti.geom.IntPoint) point);
    }

    public void mouseEntered(matti.geom.IntPoint point) {
        mouseEntered(new matti.d.PixelPos(point.x, point.y));
    }

    public void mouseEntered(matti.d.PixelPos point) {
        mouseEntered(pointerEvent(point.x, point.y));
    }

    public void mouseEntered(matti.geom.PointerEvent event) {
        mouseEntered(toWorld(new matti.geom.IntPoint(event.x, event.y)));
    }

    public void mouseEntered(matti.geom.Point point) {
        // Entering and leaving concern this widget only.
    }

    public void mouseExited(matti.geom.Point2 point) {
        mouseExited(new matti.geom.ScreenPoint(point.x, point.y));
    }

    public void mouseExited(matti.geom.ScreenPoint point) {
        mouseExited((matti.geom.IntPoint) point);
    }

    public void mouseExited(matti.geom.IntPoint point) {
        mouseExited(new matti.d.PixelPos(point.x, point.y));
    }

    public void mouseExited(matti.d.PixelPos point) {
        mouseExited(pointerEvent(point.x, point.y));
    }

    public void mouseExited(matti.geom.PointerEvent event) {
        mouseExited(toWorld(new matti.geom.IntPoint(event.x, event.y)));
    }

    public void mouseExited(matti.geom.Point point) {
        // Entering and leaving concern this widget only.
    }
}
