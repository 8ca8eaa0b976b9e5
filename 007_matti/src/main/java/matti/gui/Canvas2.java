package matti.gui;

import java.awt.Polygon;
import java.util.Enumeration;
import matti.board.Board;
import matti.board.PolygonShape;
import matti.chart.bar.Bar;
import matti.d.IntPoint;
import matti.d.IntRectangle;
import matti.d.PixelPoint;
import matti.d.Point2;
import matti.geom.Frame;
import matti.geom.GraphElement;
import matti.geom.IntRect;
import matti.geom.Point;
import matti.geom.PointerEvent;
import matti.geom.RealPoint;
import matti.geom.Rect;
import matti.geom.Rect2;
import matti.geom.Rectangle;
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
import matti.space.FaceGroup;
import matti.util.MVector;

public class Canvas2 {
    public int pixelWidth;

    public int pixelHeight;

    public int canvasWidth;

    public int width;

    public int height;

    public int canvasHeight;

    public int boundsHeight;

    public int panelWidth;

    public int panelHeight;

    public int pK;

    public int pH;

    public int componentWidth;

    public int componentHeight;

    public int areaHeight;

    public int areaWidth;

    public int boundsWidth;

    public int x;

    public int y;

    public int running;

    public int entryCount;

    public int entries;

    public int cursorVisible;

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

    public Canvas2(MApplet mApplet) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(java.awt.Component component) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(Canvas2 canvas2, String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(MApplet mApplet, String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(ScrollBar scrollBar) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(String s, int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(Board board, String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(Graphics2 graphics2, Graphics2 graphics22) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(Board board, matti.d.Offset offset) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(Board board, matti.geom.Offset offset) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(Board board, Size size) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(Board board, Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2(Board board, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void repaint() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackgroundColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShowLawSinesCosines(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void place(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void notifyChanged() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatNumber(double d, int n, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 getBackgroundColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLayoutWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLayoutHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isInitialized() {
        throw new UnsupportedOperationException("not written yet");
    }

    public <T extends MApplet> T getApplet() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSideText(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAngleText(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEnabledState(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFrame(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean checkValue(double d, String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getMode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setVisible(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getUnknownName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMethodIndex() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShown(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 getBackground() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isDisplayed() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFont(Font2 font2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public IntRectangle getScreenBounds() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRegion(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRegionWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 getForeground() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void add(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatPercent(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBounds(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLabel(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addChangeListener(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addGraphListener(MApplet mApplet) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setArea(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setKeyTarget(KeyTarget keyTarget) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getRoot() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addChild(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSetup() {
        throw new UnsupportedOperationException("not written yet");
    }

    public k getGraphics() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSetUp() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Margins getMargins() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void redraw() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getLabel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getOwner() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFontHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFramed(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int stringWidth(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setInteractive(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatNumber(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String toLabel(double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTransform() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isToggled() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void suspendPaint(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCheckMode(boolean b, boolean b2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setButtonsEnabled(boolean b, boolean b2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDisplayed(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void startDrawing() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void stopDrawing() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getValueCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearValues() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int drawValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCellSize(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTimer() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCanvasHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCanvasWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBuffered(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isDisplayable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public k getGraphics2() {
        throw new UnsupportedOperationException("not written yet");
    }

    public IntRectangle getBounds() {
        throw new UnsupportedOperationException("not written yet");
    }

    protected void updateLayout() {
        throw new UnsupportedOperationException("not written yet");
    }

    public GuiImage loadImage(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void showEquation(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getFormatter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addShape(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getParentCanvas() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdatesSuspended(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int formatNumber(Double doubleValue) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdating(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBordered(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getPadding() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void requestRepaint() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatDecimals(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clear() {
        throw new UnsupportedOperationException("not written yet");
    }

    public MApplet getOwnerApplet() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void az(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void if_(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(TextLabel textLabel) {
        throw new UnsupportedOperationException("not written yet");
    }

    public MApplet f1() {
        return getApplet();
    }

    public void gl() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatDecimal(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void suspendRendering(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isActive() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShowBase(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShowDecimals(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setControlPanel(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBoard(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void prepare() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDecimals(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSeparator(char c) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNumbers(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void createRandomBlocks(int n, int n2, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateMode(int n, boolean b, boolean b2, boolean b3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Rect getArea() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isReady() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getViewHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getViewWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addDrawable(TextLabel textLabel) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String format(double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeChild(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fireChanged() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Enumeration children() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bringToFront(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHandCursor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDefaultCursor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isShiftDown() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isControlDown() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Rect2 getExtent() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Enumeration getChildren() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getLocalizer() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addCommand(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scrollForward() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scrollBack() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMinModelX() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMinModelY() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPieces(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public <T extends PolygonShape> T getSelectedPiece() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeAllPieces() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMaxModelY() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addPiece(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPosition(double d, double d2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDraggable(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean hasVerticalScrollbar() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getScrollPosition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public b_2 getBorder() {
        throw new UnsupportedOperationException("not written yet");
    }

    public k getCanvasGraphics() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.d.Size getViewSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isScrollable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getScrollOffset() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scramble() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void animate() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isAnimating() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getPossiblePattern(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPattern(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getImpossiblePattern(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getPossibleCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getPatternName(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int[] getPatternTiles(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getImpossibleCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2 getParent() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isVisible() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeItem(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addItem(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeAllItems() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scrollToEnd() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int lineHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getInnerWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getInnerHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLocked(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setScale(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTickLengths(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isShowing() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void restoreFont(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Color2 getFillColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNumeratorLimit(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDenominatorLimit(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.d.Dimension2 getDimension() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawChildren(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setForeground(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getAreaWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLayingOut(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeChildren() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTotal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getFrequencies() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addValueQuietly(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateBounds() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Rect2 getVisibleRect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setExtent(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTop() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFocusOwner(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int width() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String format(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refreshLayout() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addLabel(TextLabel textLabel) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkPercent(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setProgressListener(MApplet mApplet) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void newProblem(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setChangeable(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setGridlinesVisible(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addGridListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectable(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCount(int n, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addWidget(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void hand() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void pointer() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPanelBounds(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void sendToBack(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void repaintCanvas() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeWidget(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeWidget(RectShape rectShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatNumber(double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatWithPrecision(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setStyle(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRect(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setScaling(double d, double d2, double d3, int n, double d4, double d5, double d6, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addSprite(matti.Element element) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShowing(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearShapes() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setGrid(Grid grid) {
        throw new UnsupportedOperationException("not written yet");
    }

    public GraphCanvas getCanvas() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRegion(matti.d.Bounds bounds) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setView(double d, double d2, double d3, double d4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getRangeStart() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getRangeEnd() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSuspended(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTextHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTextWidth(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public PixelPoint toPixel(RealPoint realPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addListener(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTickSpacing(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRange(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValue(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Enumeration models() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object partList() {
        throw new UnsupportedOperationException("not written yet");
    }

    public <T extends Canvas2> T partAt(java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object hitTest(java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public GuiImage loadPicture(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isErasing() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTimerService() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean undoGeneration() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void stopRunning() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveInitialState() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void advanceGeneration() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCellToggling(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setGridSize(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void restoreInitialState() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void startRunning() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearCells() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadNextPhase() {
        throw new UnsupportedOperationException("not written yet");
    }

    public k getGraphicsContext() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void reshape(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getComponentWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getComponentHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setOpen(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getForegroundColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public java.awt.Component getAwtComponent() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFraction(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRange(double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSliderColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addPointsListener(MApplet mApplet) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeAll() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCanvasColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTranslator() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean contains(java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Dimension getSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean hasBorder() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFocusable(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRange(double d, double d2, double d3, double d4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPointer(Pointer pointer) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBorder(Border border) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackground(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public float parseNumber(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public GuiImage getImage(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addWidget(matti.Element element) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAlignment(Alignment alignment) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBorderStyle(Border border) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Frame getFrame() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackgroundColor(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackground(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int textWidth(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean containsPoint(IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public PixelPoint toPixel(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCardinalOrder(CardinalOrder cardinalOrder) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scrollTo(Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSize(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFillColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPosition(Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bringToFront(Bar bar) {
        throw new UnsupportedOperationException("not written yet");
    }

    public IntRect getBoundsRect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bringToFront(Marker marker) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scrollTo(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setContentSize(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addWidget(java.awt.Label label) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAppearance(Border border) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setArea(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getScheduler() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPalette(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean hitTest(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.d.Size getScaledSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refreshView() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearCanvas() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void reshape(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearDrawables() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.base.Rect getRect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setContentSize(double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addFeature(Feature feature) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBorder(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBounds(String s, String s2, String s3, String s4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.d.Size getBaseSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.d.Bounds getViewBounds() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCellSize(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setExtent(int n, int n2, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addShape(Polygon polygon, Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scrollTo(GraphElement graphElement) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackgroundColor(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBounds(int n, double d, double d2, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scrollTo(matti.geom.Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackground(java.awt.Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBounds(int n, int n2, double d, int n3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBounds(int n, double d, int n2, int n3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackground(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackground(Background background) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bringToFront(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addWidget(TextLabel textLabel) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCanvasColor(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAlignment(JustifiedText justifiedText) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRange(double d, Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRange(Object o, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setGridSize(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBounds(double d, double d2, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setVisible(boolean b, boolean b2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLocation(java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBounds(int n, int n2, int n3, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCanvasSize(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFrameStyle(Border border) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean contains(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeWidget(TextLabel textLabel) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addWidget(RectShape rectShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String formatPattern(double d, String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPosition(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Point getMousePoint() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void if_(Font2 font2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    protected void draw(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    protected void setupComponent() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCaptions(String s, String s2, String s3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void applySettings() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String[] getCaptions() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeChild(DrawableLine drawableLine) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean contains(PointerEvent pointerEvent) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String[] getAxisLabels() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean[] getVisibility() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getCurveXml(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getInsets() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void onSliderMoved(Slider slider) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void onSliderDragged(Slider slider) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void onSliderChanged(Slider slider) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setData(Object o, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBarsSelectable(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBarsDraggable(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getPlotHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBaseline() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void layoutBars() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Bar[] getBars() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPlotArea(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBarCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackgroundStyle(BackgroundStyle backgroundStyle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValuePopupEnabled(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLabelPopupEnabled(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void resetScale() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBarColor(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setOutlineColor(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAlignment(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scrollTo(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int height() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int areaWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int areaHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 getFill() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFill(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scrollTo(matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(String s, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeWidget(Drawable drawable) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addWidget(Marker marker) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setStyle(Border border) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurveFormula(int n, String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setParameter(String s, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setGridVisible(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTimers() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void scrollTo(ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBaseColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public <T extends Canvas2> T getHost() {
        throw new UnsupportedOperationException("not written yet");
    }

    protected void draw(Painter painter) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMargins(matti.geom.Margins margins) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLayout(Layout layout) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setData(MVector mVector) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadFile(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setStyle(ComponentStyle componentStyle) {
        throw new UnsupportedOperationException("not written yet");
    }

    protected void draw(DrawContext drawContext) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setOutline(Outline outline) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setStyle(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBorder(BorderFactory borderFactory) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMargins(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isNumberFirst() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPlacement(double d, double d2, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addComponentListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRange(Object o, Object o2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public <T extends matti.board.Element> T getContainer() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setVerticalJust(Alignment alignment) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean hitTest(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addWidget(FaceGroup faceGroup) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean hitTest(java.awt.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEdgeColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCleared() {
        throw new UnsupportedOperationException("not written yet");
    }

    public <T extends Canvas2> T getLeftChild() {
        throw new UnsupportedOperationException("not written yet");
    }

    public <T extends Canvas2> T getRightChild() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Polygon getPolygon() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getColumn() {
        throw new UnsupportedOperationException("not written yet");
    }

    public <T extends Canvas2> T getRightNeighbor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMarkedWrong(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPolygon(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLabelShown(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public double parseValue(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addElement(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addButtonListener(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addClickListener(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNorth(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRightNeighbor(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSouth(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLocation(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addLabel(matti.gui.shapes.TextLabel textLabel) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRegion(matti.geom.Bounds bounds) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object partAt(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean containsPoint(matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addLabel(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLocation(matti.geom.Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackdrop(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setActive(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }
}
