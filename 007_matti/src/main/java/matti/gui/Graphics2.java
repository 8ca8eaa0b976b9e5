package matti.gui;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import javax.swing.Box;
import matti.d.Circle;
import matti.geom.IntPoint;
import matti.d.IntPolygon;
import matti.d.IntRectangle;
import matti.d.PixelPoint;
import matti.d.Point2;
import matti.d.Position;
import matti.d.ScreenPoint;
import matti.d.Segment;
import matti.d.d;
import matti.d.e;
import matti.d.i;
import matti.f.c;
import matti.geom.Arc2;
import matti.geom.Arrow;
import matti.geom.Bounded;
import matti.geom.Circle2;
import matti.geom.DevicePoint;
import matti.geom.DevicePolygon;
import matti.geom.GraphElement;
import matti.geom.GridPoint;
import matti.geom.IntBox;
import matti.geom.IntCircle;
import matti.geom.IntRect;
import matti.geom.LineSegment;
import matti.geom.Marker;
import matti.geom.Pixel;
import matti.geom.PixelCircle;
import matti.geom.PixelRect;
import matti.geom.PlacedOutline;
import matti.geom.Point;
import matti.geom.Polygon2;
import matti.geom.Rect;
import matti.geom.Rect2;
import matti.geom.Rectangle2;
import matti.geom.ScreenCircle;
import matti.geom.ScreenPolygon;
import matti.geom.ScreenRect;
import matti.geom.Shape2D;
import matti.geom.Size;
import matti.geom.TextCursor;
import matti.gui.shapes.DrawableLine;
import matti.planar.Polygon2D;
import matti.solid.Face;

public class Graphics2 {
    protected Color penColor;

    protected Color drawColor;

    protected Font2 textFont;

    /** The AWT context that everything is drawn on. */
    protected java.awt.Graphics awt;

    public Graphics2(Graphics2 g) {
        awt = g.awt;
    }

    public Graphics2() {
        
    }

    public Graphics2(Graphics2 graphics2, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Graphics2(java.awt.Graphics g) {
        awt = g;
    }

    public void drawLine(java.awt.Point point, java.awt.Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int textLength(String s) {
        return awt.getFontMetrics().stringWidth(s);
    }

    public int scaleX() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int fontHeight() {
        return awt.getFontMetrics().getHeight();
    }

    public int descent() {
        return awt.getFontMetrics().getDescent();
    }

    public int leading() {
        return awt.getFontMetrics().getLeading();
    }

    public int scaleY() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFont(Font2 font) {
        awt.setFont(font);
    }


    public void setColor(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(TextImage textImage, matti.d.Offset offset) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPolygon(Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolygon(Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillArc(Circle circle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArc(Circle circle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawCircle(Circle circle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSegment(Segment segment, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(Segment segment) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSegment(int x1, int y1, int x2, int y2) {
        awt.drawLine(x1, y1, x2, y2);
    }

    public void selectFont(Font2 font2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int textWidth(String s) {
        return awt.getFontMetrics().stringWidth(s);
    }

    public void drawString(String s, Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPolygon(int[] xs, int[] ys, int n) {
        awt.fillPolygon(xs, ys, n);
    }

    public void fillCircle(Circle circle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillArea(int x, int y, int w, int h) {
        awt.fillRect(x, y, w, h);
    }

    public void drawString(String s, int x, int y) {
        awt.drawString(s, x, y);
    }

    public void fillRect(int x, int y, int w, int h) {
        awt.fillRect(x, y, w, h);
    }

    public void fillArc(Rect rect, int n, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillArc(Rect rect, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawOutline(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void useFont(Font2 font2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRectangle(Rectangle rectangle, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawString(String s, java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRoundRect(IntRectangle intRectangle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw3DRect(Rectangle rectangle, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRoundRect(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(java.awt.Point point, java.awt.Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFontHeight() {
        return awt.getFontMetrics().getHeight();
    }

    public int stringWidth(String s) {
        return awt.getFontMetrics().stringWidth(s);
    }

    public int fractionWidth(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int fractionHeight(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getPixelHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getPixelWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(java.awt.Image image, java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getAscent() {
        return awt.getFontMetrics().getAscent();
    }

    public void drawOval(PixelRect pixelRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillOval(PixelRect pixelRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillBox(PixelRect pixelRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScreenPolygon(ScreenPolygon screenPolygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillScreenPolygon(ScreenPolygon screenPolygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(ScreenPoint screenPoint, ScreenPoint screenPoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolygon(IntPolygon intPolygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPolygon(IntPolygon intPolygon) {
        throw new UnsupportedOperationException("not written yet");
    }


    public void setFont(java.awt.Font font) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColor(java.awt.Color color) {
        awt.setColor(color);
    }

    public double getPixelSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        awt.drawLine(x1, y1, x2, y2);
    }

    public void drawText(String s, Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawString(String s, Rectangle2 rectangle2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(Rectangle2 rectangle2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(Rectangle2 rectangle2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawCenteredString(String s, Rectangle2 rectangle2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTextHeight() {
        return awt.getFontMetrics().getHeight();
    }

    public void drawString(String s, ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillShape(Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawShape(Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getStringWidth(String s) {
        return awt.getFontMetrics().stringWidth(s);
    }

    public void drawLine(Segment segment, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPolygon(Face face) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** Draws the text at the cursor (the cursor is not moved). */
    public void drawText(String s, TextCursor textCursor) {
        drawString(s, textCursor.x, textCursor.y);
    }

    public void drawSuperscript(String s, String s2, TextCursor textCursor) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawBox(Bounded bounded) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawCircle(Circle2 circle2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillCircle(Circle2 circle2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getScale() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawStringInRect(String s, Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSegment(Point2 point2, Point2 point22) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawTextIn(String s, Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void byte_(Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void try_(Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bl(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void char_(Font2 font2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int HZ() {
        return awt.getFontMetrics().getHeight();
    }

    /** The width of s in the current font (obfuscated name of stringWidth). */
    public int by(String s) {
        return stringWidth(s);
    }

    public void i(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(java.awt.Point point, java.awt.Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void try_(java.awt.Point point, java.awt.Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public double pixelScale() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillMarker(Marker marker) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawMarker(Marker marker) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.IntPoint toScreen(java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getCellPad() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArrow(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFontDescent() {
        return awt.getFontMetrics().getDescent();
    }

    public int getDescent() {
        return awt.getFontMetrics().getDescent();
    }

    public void drawOval(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillOval(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSegment(java.awt.Point point, java.awt.Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(Image2 image2, Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPolygon(Polygon2 polygon2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolygon(Polygon2 polygon2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRectangle(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill3DRect(int x, int y, int w, int h, boolean raised) {
        awt.fill3DRect(x, y, w, h, raised);
    }

    public void fillRect(int x, int y, int w, int h, boolean raised) {
        awt.fill3DRect(x, y, w, h, raised);
    }

    public int getBaseline() {
        return awt.getFontMetrics().getAscent();
    }

    public void fillBox(int x, int y, int w, int h) {
        awt.fillRect(x, y, w, h);
    }

    public void drawBox(int x, int y, int w, int h) {
        awt.drawRect(x, y, w, h);
    }

    public void drawText(String s, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArc(Circle circle, int n, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(LineSegment lineSegment) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolyline(Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(IntRectangle intRectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(IntRectangle intRectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPower(String s, String s2, matti.geom.Point2 point2) {
        drawPower(s, s2, point2.x, point2.y);
    }


    public void drawPower(String s, String s2, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void selectColor(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFractionHeight(String s, String s2) {
        return fractionHeight(s, s2);
    }

    public int getFractionWidth(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(Point2 point2, Point2 point22) {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 getColor() {
        return c_2.of(awt.getColor());
    }

    public void moveTo(java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void lineTo(java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(java.awt.Image image, Pixel pixel) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(GraphElement graphElement) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(GraphElement graphElement) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawOutline(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillBounds(matti.d.Bounds bounds) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawBounds(matti.d.Bounds bounds) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawString(String s, matti.d.Bounds bounds) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSubscripted(String s, String s2, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawStringAt(String s, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPolygon(DevicePolygon devicePolygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolygon(DevicePolygon devicePolygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(DevicePoint devicePoint, DevicePoint devicePoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLineBetween(java.awt.Point point, java.awt.Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPenColor(Color penColor) {
        this.penColor = penColor;
    }

    public void drawRect(Rect rect, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }


    public double getPixelScale() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArc(IntRectangle intRectangle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getPixelsPerMillimeter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(IntRect intRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** Fills the component's bounds. */
    public void fillRect(Canvas2 canvas2) {
        fillRect(canvas2.getBoundsRect());
    }

    public int getHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(matti.d.Offset offset, matti.d.Offset offset2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawStringAt(String s, ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(Image2 image2, java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFontAscent() {
        return awt.getFontMetrics().getAscent();
    }

    public void drawStringAt(String s, java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(Image2 image2, ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScreenString(String s, ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(Segment segment) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(Circle circle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(Circle circle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPolygon(Polygon2D polygon2D) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolygon(Polygon2D polygon2D) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveTo(ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void lineTo(ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLineHeight() {
        return awt.getFontMetrics().getHeight();
    }

    public void drawLine(LineSegment lineSegment, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void outlineRect(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolygon(int[] xs, int[] ys, int n) {
        awt.drawPolygon(xs, ys, n);
    }

    public void fillBlock(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void outlineBlock(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(IntBox intBox) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(IntBox intBox) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillOval(IntBox intBox) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRectangle(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawStringIn(String s, Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillBox(IntRectangle intRectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawBox(IntRectangle intRectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int fontAscent() {
        return awt.getFontMetrics().getAscent();
    }

    public int fontDescent() {
        return awt.getFontMetrics().getDescent();
    }

    public void fill(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawBevel(Rectangle rectangle, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArrow(java.awt.Point point, java.awt.Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getCharWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getCharHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPixels(int x, int y, int w, int h) {
        awt.fillRect(x, y, w, h);
    }

    public void drawPixelLine(int n, int n2, int n3, int n4, int n5) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(PixelRect pixelRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(PixelRect pixelRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImageRegion(Image2 image2, Rect rect, Rect rect2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw3DRect(Rect rect, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(Rect2 rect2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArc(Rectangle rectangle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public d_2 getFont() {
        return d_2.of(awt.getFont());
    }

    public void drawRect(IntRect intRect, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public d_2 getSelectedFont() {
        return d_2.of(awt.getFont());
    }


    public void drawThickLine(int x1, int y1, int x2, int y2, int width) {
        if (awt instanceof java.awt.Graphics2D) {
            java.awt.Graphics2D g2 = (java.awt.Graphics2D) awt;
            java.awt.Stroke old = g2.getStroke();
            g2.setStroke(new java.awt.BasicStroke(width));
            g2.drawLine(x1, y1, x2, y2);
            g2.setStroke(old);
        } else {
            awt.drawLine(x1, y1, x2, y2);
        }
    }

    public void fill(IntRect intRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillOval(int x, int y, int w, int h) {
        awt.fillOval(x, y, w, h);
    }

    public void drawEllipse(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int pixelWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int pixelHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getScaleX() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getScaleY() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFontSize() {
        return awt.getFont().getSize();
    }

    public int getPixelSizeX() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getPixelSizeY() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillBounds(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillArc(Rect2 rect2, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillOval(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawOval(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillCircle(PixelCircle pixelCircle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawCircle(PixelCircle pixelCircle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void useColor(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void outline(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(Box box) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void outline(Box box) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillEllipse(Box box) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawEllipse(Box box) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(Shape2D shape2D) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(Shape2D shape2D) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawString(String s, Position position) {
        throw new UnsupportedOperationException("not written yet");
    }

    public java.awt.Graphics getAwtGraphics() {
        return awt;
    }

    public void drawRect(Rectangle rectangle, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getDescentRatio() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSector(Circle circle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillSector(Circle circle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawString(String s, Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSubscript(String s, String s2, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getPairHeight(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArrow(Arrow arrow) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArc(Arc2 arc2, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public double pixelSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawCircle(matti.geom.Circle circle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(ScreenRect screenRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawShape(Shape shape, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawString(String s, matti.geom.Bounds bounds) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillCircle(matti.geom.Circle circle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(Point point, Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScreenLine(int x1, int y1, int x2, int y2) {
        awt.drawLine(x1, y1, x2, y2);
    }

    public void drawString(String s, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSegment(matti.geom.IntPoint intPoint, matti.geom.IntPoint intPoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawOval(int x, int y, int w, int h) {
        awt.drawOval(x, y, w, h);
    }


    public void drawString(String s, matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(int n, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSegment(Point point, Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPolygon(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolygon(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawString(String s, matti.geom.Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(matti.geom.Point2 point2, matti.geom.Point2 point22) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(Position position, Position position2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(Image2 image2, matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(int x, int y, int w, int h) {
        awt.drawRect(x, y, w, h);
    }

    public void lineTo(IntPoint intPoint, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScreenLine(ScreenPoint screenPoint, ScreenPoint screenPoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillScreenCircle(ScreenCircle screenCircle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArc(matti.geom.Circle circle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(PixelPoint pixelPoint, PixelPoint pixelPoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(Rect2 rect2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillArc(matti.geom.Circle circle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawStringIn(String s, IntRect intRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(String s, e e) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(Image2 image2, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPolygon(matti.d.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolygon(matti.d.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }


    public void drawArc(matti.geom.Circle circle, int n, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawFraction(Point2 point2, String s, String s2, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawFractionText(Point2 point2, String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawFraction(Point2 point2, String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(DrawableLine drawableLine, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawString(String s, matti.d.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillEllipse(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawEllipse(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawEllipseArc(Rect rect, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPicture(Image2 image2, java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(Image2 image2, matti.geom.Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawWorldImage(java.awt.Image image, java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(Image2 image2, Pixel pixel) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPixelLine(int x1, int y1, int x2, int y2) {
        awt.drawLine(x1, y1, x2, y2);
    }

    public void drawPixelString(String s, PixelPoint pixelPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(TextImage textImage, matti.geom.Offset offset) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSegment(matti.geom.Segment segment, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawShape(matti.geom.Segment segment, int n) {
        drawSegment(segment, n);
    }

    public void drawLine(matti.geom.Segment segment) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(a_2 a_2, e e) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawCentered(String s, Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawThickLine(java.awt.Point point, java.awt.Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(i i) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** Fills a circle given in world coordinates. */
    public void a(matti.d.g g) {
        fillCircle(new matti.geom.Circle(new Point(g.center.beu, g.center.bev), g.radius));
    }

    public void drawString(String s, matti.geom.ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(matti.geom.ScreenPoint screenPoint, matti.geom.ScreenPoint screenPoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolygon(matti.geom.IntPolygon intPolygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillSegment(matti.geom.IntPolygon intPolygon) {
        fillPolygon(intPolygon);
    }

    public void fillPolygon(matti.geom.IntPolygon intPolygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSegment(matti.geom.Point2 point2, matti.geom.Point2 point22) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, matti.geom.Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(matti.d.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawIcon(javax.swing.Icon icon, java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(matti.d.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(Shape shape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, matti.d.Offset offset) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScript(String s, String s2, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawWithExponent(String s, String s2, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(matti.d.Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillCircle(IntCircle intCircle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawFraction(java.awt.Point point, String s, String s2, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawFraction(matti.geom.IntPoint point, String s, String s2, boolean b) {
        drawFraction(new java.awt.Point(point.x, point.y), s, s2, b);
    }

    public void drawShape(Rectangle rectangle, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(int x, int y, int w, int h, boolean raised) {
        awt.draw3DRect(x, y, w, h, raised);
    }

    public void drawRect(double d, double d2, double d3, double d4, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(matti.geom.IntPoint intPoint, matti.geom.IntPoint intPoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(Point point, Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(matti.geom.IntPoint intPoint, matti.geom.IntPoint intPoint2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }


    public void setColor(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(Point2 point2, Point2 point22, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColor(int rgb) {
        awt.setColor(new java.awt.Color(rgb));
    }

    public void drawShape(matti.geom.Shape shape, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(matti.geom.PixelPoint pixelPoint, matti.geom.PixelPoint pixelPoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawString(String s, Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(matti.d.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveTo(matti.planar.ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void lineTo(matti.planar.ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillBounds(matti.geom.Bounds bounds) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFont(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawFraction(matti.geom.Point2 point2, String s, String s2, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawStringAt(String s, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw3DRect(matti.geom.Rectangle rectangle, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(Image2 image2, matti.geom.ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveTo(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void lineTo(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(matti.geom.Circle circle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(matti.geom.Circle circle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(matti.d.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSuperscript(String s, String s2, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawStringAt(String s, matti.geom.ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillBox(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillOval(matti.d.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawOval(matti.d.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawEllipse(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, matti.geom.Offset offset) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(matti.geom.Offset offset, matti.geom.Offset offset2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(matti.geom.Point2 point2, matti.geom.Point2 point22, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(matti.geom.Position position, matti.geom.Position position2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveTo(matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillOval(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawOval(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawFraction(Point point, String s, String s2, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(matti.geom.Segment segment) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void b(IntRectangle intRectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void strokeLine(java.awt.Point point, java.awt.Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(matti.geom.IntRectangle intRectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(matti.geom.IntRectangle intRectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSegment(int n, int n2, int n3, int n4, int n5) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArc(matti.geom.IntRectangle intRectangle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }


    public void drawStringIn(String s, matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillBox(matti.geom.IntRectangle intRectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawBox(matti.geom.IntRectangle intRectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawShape(matti.geom.Rectangle rectangle, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(String s, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSegment(matti.geom.Offset offset, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPolygon(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolygon(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawImage(Image2 image2, GridPoint gridPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawWideLine(Point point, Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArc(matti.geom.Rectangle rectangle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, Size size) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.IntPoint toPixel(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillOutline(PlacedOutline placedOutline) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawOutline(PlacedOutline placedOutline) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(matti.board.Shape shape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void outline(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRect(matti.geom.Box box) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void outline(matti.geom.Box box) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillEllipse(matti.geom.Box box) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawEllipse(matti.geom.Box box) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(matti.geom.Rectangle rectangle, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPair(Point point, String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw3DRect(ScreenRect screenRect, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int pairHeight(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void try_(matti.d.k k, matti.d.k k2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawOutline(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void try_(Point point, Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRectangle(matti.geom.Rectangle rectangle, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRoundRect(matti.geom.IntRectangle intRectangle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRoundRect(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillShape(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawShape(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawThickLine(Point point, java.awt.Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void byte_(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void try_(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void b(matti.geom.IntRectangle intRectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(Point point, java.awt.Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void strokeLine(Point point, java.awt.Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.ScreenPoint toScreen(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLabels(matti.geom.IntPoint intPoint, String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRectangle(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPixelString(String s, matti.geom.PixelPoint pixelPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPolyline(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawFractionText(matti.geom.Point2 point2, String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawFraction(matti.geom.Point2 point2, String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawWorldImage(Image2 image2, java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawBounds(matti.geom.Bounds bounds) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLineBetween(Point point, java.awt.Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScreenString(String s, matti.geom.ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillRectangle(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawBevel(matti.geom.Rectangle rectangle, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArrow(Point point, java.awt.Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }


    public void drawCentered(String s, matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScreenLine(matti.geom.ScreenPoint screenPoint, ScreenPoint screenPoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawIcon(Icon icon, java.awt.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPicture(Image2 image2, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawSector(matti.geom.Circle circle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillSector(matti.geom.Circle circle, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void b(d d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void byte_(c c) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawThickLine(Point point, Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(Point point, Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void strokeLine(Point point, Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawWorldImage(Image2 image2, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLineBetween(Point point, Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScreenImage(Image2 image2, matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScreenString(String s, matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScreenLine(matti.geom.IntPoint intPoint, matti.geom.IntPoint intPoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawFraction(Point point, String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawArrow(Point point, Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPicture(Image2 image2, matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawBox(matti.geom.IntPoint intPoint, matti.geom.IntPoint intPoint2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawScreenLine(matti.geom.ScreenPoint screenPoint, matti.geom.ScreenPoint screenPoint2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawIcon(Icon icon, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawShape(matti.shapes.Shape shape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void byte_(matti.d.c c) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fillPixelRect(PixelRect pixelRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPixelRect(PixelRect pixelRect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(matti.geom.Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDrawColor(Color drawColor) {
        this.drawColor = drawColor;
    }

    public void setTextFont(Font2 textFont) {
        this.textFont = textFont;
    }

    public void drawTextAt(String s, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, int n, int n2, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(double x1, double y1, double x2, double y2) {
        awt.drawLine((int) Math.round(x1), (int) Math.round(y1), (int) Math.round(x2), (int) Math.round(y2));
    }

    public void drawText(String s, double d, double d2, double d3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, int n, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }
}
