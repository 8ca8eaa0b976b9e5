/*
 * Wraps one AWT Graphics and funnels many drawing overloads, one for each point, box, polygon,
 * circle and image type of the program, into a few helpers. Pixel types go straight to the AWT
 * context. World types (matti.geom.Point, Circle, Rectangle, Polygon) pass first through the
 * mapping set by setWorld, in toPixelX and toPixelY. Calls share the AWT context (its colour,
 * font, clip and transform), the world mapping, and a pen position in pixels that moveTo and
 * lineTo read and move. Text measures use the current font, so set the font before measuring.
 */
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
import matti.d.PixelBox;
import matti.d.PixelPos;
import matti.d.PixelDisc;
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

public class Graphics2 {
    /**
     * Recorded by setColor(Color) and by the setters routed through it (setPenColor, selectColor,
     * useColor, setDrawColor), and copied by the copy constructor. The java.awt.Color, int and
     * Object forms of setColor change only the AWT colour, so this can differ from what getColor
     * reads.
     */
    protected Color penColor;

    /**
     * Set only by setDrawColor, which also makes it the current AWT colour and penColor.
     */
    protected Color drawColor;

    /**
     * Set only by setTextFont, which also makes it the AWT font; setFont and the other font
     * setters leave it as it was.
     */
    protected Font2 textFont;

    /** The AWT context that everything is drawn on. */
    protected java.awt.Graphics awt;

    /**
     * The world mapping that world shapes (Point, Circle, Segment, matti.geom.Polygon, matti.geom.Rectangle)
     * are drawn through: screen x = worldOriginX + x * worldScaleX, screen y = worldOriginY + y * worldScaleY.
     * Until a scene sets it with setWorld, world units are pixels.
     */
    protected double worldOriginX, worldOriginY, worldScaleX = 1.0, worldScaleY = 1.0;

    /** Where moveTo/lineTo left the pen, in pixels. */
    protected int penX, penY;

    /**
     * Sets the world mapping: the pixel where world (0, 0) lies and the pixels per world unit
     * (a negative scaleY makes world y grow upward).
     */
    public void setWorld(double originX, double originY, double scaleX, double scaleY) {
        // Example: setWorld(200, 150, 20, -20) puts world (0, 0) at pixel (200, 150) and world (1,
        // 2) at pixel (220, 110), with y growing upward.
        worldOriginX = originX;
        worldOriginY = originY;
        // A zero scale becomes 1.0. Otherwise every world point would collapse onto the origin,
        // and the pixel-size getters, which divide by the scale, would not stay finite.
        worldScaleX = scaleX == 0 ? 1.0 : scaleX;
        worldScaleY = scaleY == 0 ? 1.0 : scaleY;
    }

    /** Pixel x of a world x. */
    public int toPixelX(double x) {
        // Math.round rounds halves up: an unrounded 220.5 becomes 221, and -0.5 becomes 0.
        return (int) Math.round(worldOriginX + x * worldScaleX);
    }

    /** Pixel y of a world y. */
    public int toPixelY(double y) {
        return (int) Math.round(worldOriginY + y * worldScaleY);
    }

    /** The pixel box covering a world box given by a corner and its size. */
    protected java.awt.Rectangle worldToPixels(double x, double y, double w, double h) {
        // Both corners are mapped separately, because with a negative scale the corner at y + h
        // lands above y on the screen.
        int x1 = toPixelX(x), x2 = toPixelX(x + w), y1 = toPixelY(y), y2 = toPixelY(y + h);
        // min and abs turn the mapped corners into a top-left corner with a non-negative size.
        // With origin y 150 and scale y -20, y 1 and h 2 give rows 130 and 90, so the box starts
        // at row 90 and is 40 high.
        return new java.awt.Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws (kind 0) or fills (1) a world box, or draws (2) or fills (3) the oval inside it. */
    protected void worldBox(double x, double y, double w, double h, int kind) {
        java.awt.Rectangle r = worldToPixels(x, y, w, h);
        // Any kind other than 0, 1 or 2 falls to the default and fills the oval.
        switch (kind) {
            case 0: awt.drawRect(r.x, r.y, r.width, r.height); break;
            case 1: awt.fillRect(r.x, r.y, r.width, r.height); break;
            case 2: awt.drawOval(r.x, r.y, r.width, r.height); break;
            default: awt.fillOval(r.x, r.y, r.width, r.height); break;
        }
    }

    /**
     * Draws or fills an arc in a pixel box; start and extent are radians, counter-clockwise as seen
     * on the screen.
     */
    protected void pixelArc(int x, int y, int w, int h, double start, double extent, boolean fill) {
        // AWT arcs take whole degrees, so both angles are rounded: π/3 becomes 60, and 0.01
        // radians becomes 1.
        int a = (int) Math.round(Math.toDegrees(start)), e = (int) Math.round(Math.toDegrees(extent));
        // An extent of a full turn or more, in either direction, is drawn as exactly one turn from
        // 0°. So -2π (rounding to -360) and 3π (rounding to 540) both become 0 to 360.
        if (Math.abs(extent) >= 2 * Math.PI - 1e-9) {
            a = 0;
            e = 360;
        }
        if (fill) {
            awt.fillArc(x, y, w, h, a, e);
        } else {
            awt.drawArc(x, y, w, h, a, e);
        }
    }

    /** Draws or fills an arc of a world circle; angles in radians, counter-clockwise in the world. */
    protected void worldArc(double cx, double cy, double r, double start, double extent, boolean fill) {
        // The circle's bounding box in pixels; with unequal x and y scales this box is not square
        // and the arc is elliptical.
        java.awt.Rectangle box = worldToPixels(cx - r, cy - r, 2 * r, 2 * r);
        // With a negative scale y, world y points up as on paper, and the angles pass unchanged.
        // With scale y 20, a start of π/2 becomes -π/2: AWT's -90°, the bottom of the box, where
        // world y + r is drawn.
        if (worldScaleY > 0) {
            // world y grows downward like the screen: a world turn counter-clockwise is clockwise on screen
            start = -start;
            extent = -extent;
        }
        pixelArc(box.x, box.y, box.width, box.height, start, extent, fill);
    }

    /** Draws or fills a circle given in pixels. */
    protected void pixelCircle(double cx, double cy, double r, boolean fill) {
        // Corner and diameter are rounded separately: centre x 10.5 and radius 3 give x 8 (7.5
        // rounded up) and diameter 6.
        int x = (int) Math.round(cx - r), y = (int) Math.round(cy - r), d = (int) Math.round(2 * r);
        if (fill) {
            awt.fillOval(x, y, d, d);
        } else {
            awt.drawOval(x, y, d, d);
        }
    }

    /** Draws or fills the first n points of a pixel polygon. */
    protected void pixelPolygon(matti.geom.IntPoint[] points, int n, boolean fill) {
        // Clamping to the array length keeps an over-large count from reading past the array. A
        // smaller count draws only the leading points, and a negative one makes the array
        // allocation throw NegativeArraySizeException.
        n = Math.min(n, points.length);
        int[] xs = new int[n], ys = new int[n];
        for (int j = 0; j < n; j++) {
            xs[j] = points[j].x;
            ys[j] = points[j].y;
        }
        if (fill) {
            awt.fillPolygon(xs, ys, n);
        } else {
            awt.drawPolygon(xs, ys, n);
        }
    }

    /** Draws or fills the first n points of a world polygon. */
    protected void worldPolygon(Point[] points, int n, boolean fill) {
        // Same clamping as pixelPolygon, then each point is mapped through the world mapping on
        // its own.
        n = Math.min(n, points.length);
        int[] xs = new int[n], ys = new int[n];
        for (int j = 0; j < n; j++) {
            xs[j] = toPixelX(points[j].x);
            ys[j] = toPixelY(points[j].y);
        }
        if (fill) {
            awt.fillPolygon(xs, ys, n);
        } else {
            awt.drawPolygon(xs, ys, n);
        }
    }

    /** Draws s centred across and down in a pixel box. */
    protected void centredString(String s, int x, int y, int w, int h) {
        // Reads the current font's metrics, so the font must be set before this call to centre the
        // text correctly.
        java.awt.FontMetrics fm = awt.getFontMetrics();
        // Across, the text starts half the spare width in. Down, the baseline goes at y + (h +
        // ascent - descent) / 2, centring the band from ascent top to descent bottom. Example: h
        // 20, ascent 12 and descent 3 give baseline y + 14 and glyphs from y + 2 to y + 17.
        awt.drawString(s, x + (w - fm.stringWidth(s)) / 2, y + (h + fm.getAscent() - fm.getDescent()) / 2);
    }

    /** Draws s from (x, y) turned by angle radians (counter-clockwise on the screen). */
    protected void drawRotated(String s, int x, int y, double angle) {
        // A zero angle, or a context without Graphics2D's transforms, draws the text unturned.
        if (angle == 0 || !(awt instanceof java.awt.Graphics2D)) {
            awt.drawString(s, x, y);
            return;
        }
        java.awt.Graphics2D g2 = (java.awt.Graphics2D) awt;
        java.awt.geom.AffineTransform old = g2.getTransform();
        // Because screen y grows down, AWT turns a positive angle clockwise; the angle is negated
        // so the text turns counter-clockwise. The pivot is the text's start point.
        g2.rotate(-angle, x, y);
        g2.drawString(s, x, y);
        // Restoring the saved transform keeps later drawing on this shared context from being
        // turned too.
        g2.setTransform(old);
    }

    /** Fills or draws a shape of any of the kinds the other members take. */
    protected void paintObject(Object o, boolean fill) {
        // The kinds are tested in this order and the first match wins, so an object that is both a
        // Shape and a later kind takes the Shape path. A Shape on a context that is not a
        // Graphics2D draws nothing, and so does an object of none of these kinds.
        if (o instanceof Shape) {
            if (awt instanceof java.awt.Graphics2D) {
                if (fill) {
                    ((java.awt.Graphics2D) awt).fill((Shape) o);
                } else {
                    ((java.awt.Graphics2D) awt).draw((Shape) o);
                }
            }
        } else if (o instanceof Rect) {
            // Rect is in pixels. Rectangle, Polygon and Circle from matti.geom below go through
            // the world mapping; IntPolygon stays in pixels.
            Rect r = (Rect) o;
            if (fill) {
                awt.fillRect(r.x, r.y, r.width, r.height);
            } else {
                awt.drawRect(r.x, r.y, r.width, r.height);
            }
        } else if (o instanceof matti.geom.Rectangle) {
            matti.geom.Rectangle r = (matti.geom.Rectangle) o;
            worldBox(r.x, r.y, r.width, r.height, fill ? 1 : 0);
        } else if (o instanceof matti.geom.Polygon) {
            matti.geom.Polygon p = (matti.geom.Polygon) o;
            worldPolygon(p.points, p.count, fill);
        } else if (o instanceof matti.geom.IntPolygon) {
            matti.geom.IntPolygon p = (matti.geom.IntPolygon) o;
            pixelPolygon(p.points, p.count, fill);
        } else if (o instanceof matti.geom.Circle) {
            matti.geom.Circle c = (matti.geom.Circle) o;
            // A circle here always goes through the world mapping as a full arc, without the
            // inPixels check that drawCircle and fillCircle make.
            worldArc(c.center.x, c.center.y, c.radius, 0, 2 * Math.PI, fill);
        } else if (o instanceof Image2) {
            // Images ignore the fill flag and go at pixel (0, 0) of the current origin, which
            // paintPlaced may have shifted.
            drawImage((Image2) o, new java.awt.Point(0, 0));
        } else if (o instanceof java.awt.Image) {
            drawImage((java.awt.Image) o, new java.awt.Point(0, 0));
        }
    }

    /** Fills or draws an outline shifted to its location (a pixel point). */
    protected void paintPlaced(PlacedOutline placed, boolean fill) {
        int dx = 0, dy = 0;
        // A location of any other type leaves the shift at (0, 0).
        if (placed.location instanceof matti.geom.IntPoint) {
            dx = ((matti.geom.IntPoint) placed.location).x;
            dy = ((matti.geom.IntPoint) placed.location).y;
        } else if (placed.location instanceof java.awt.Point) {
            dx = ((java.awt.Point) placed.location).x;
            dy = ((java.awt.Point) placed.location).y;
        } else if (placed.location instanceof Pixel) {
            dx = ((Pixel) placed.location).x;
            dy = ((Pixel) placed.location).y;
        }
        // The shift moves the AWT origin, so world shapes are also moved by the same pixels after
        // mapping.
        awt.translate(dx, dy);
        // finally undoes the shift even if drawing throws, so the shared context keeps its origin.
        try {
            paintObject(placed.outline, fill);
        } finally {
            awt.translate(-dx, -dy);
        }
    }

    /** A line from (x1, y1) to (x2, y2), width pixels wide, with an arrow head at the far end. */
    protected void drawArrowHead(int x1, int y1, int x2, int y2, int width) {
        // The shaft is drawn at least one pixel wide, whatever width is passed.
        drawThickLine(x1, y1, x2, y2, Math.max(1, width));
        // The shaft's direction in screen radians; the two barbs are laid back from the tip at 0.4
        // radians either side of it.
        double a = Math.atan2(y2 - y1, x2 - x1);
        // The head grows with the line: width 1 gives barbs 8 pixels long, width 3 gives 12.
        int len = 6 + 2 * width;
        // Example: a shaft from (0, 0) to (100, 0) at width 1 has angle 0. The barb ends round to
        // (93, 3) and (93, -3), and the filled triangle points right at (100, 0).
        int[] xs = {x2, (int) Math.round(x2 - len * Math.cos(a - 0.4)), (int) Math.round(x2 - len * Math.cos(a + 0.4))};
        int[] ys = {y2, (int) Math.round(y2 - len * Math.sin(a - 0.4)), (int) Math.round(y2 - len * Math.sin(a + 0.4))};
        awt.fillPolygon(xs, ys, 3);
    }

    public Graphics2(Graphics2 g) {
        // The new context draws on the same AWT Graphics, so colour, font, clip or transform
        // changes made through either are seen by both. The pen position, drawColor and textFont
        // are not copied.
        awt = g.awt;
        penColor = g.penColor;
        worldOriginX = g.worldOriginX;
        worldOriginY = g.worldOriginY;
        worldScaleX = g.worldScaleX;
        worldScaleY = g.worldScaleY;
    }

    /**
     * No AWT context is set, so methods that use awt throw NullPointerException until one is
     * given; DrawPanel checks awt for null before translating it.
     */
    public Graphics2() {
        
    }

    /**
     * Same AWT context and scale as graphics2, but world (0, 0) moves to graphics2's world point.
     * Example: origin (200, 150), scale (20, -20) and point (1, 2) give origin (220, 110).
     */
    public Graphics2(Graphics2 graphics2, Point point) {
        this(graphics2);
        // a context whose world origin sits at the given world point of the other
        worldOriginX = graphics2.worldOriginX + point.x * graphics2.worldScaleX;
        worldOriginY = graphics2.worldOriginY + point.y * graphics2.worldScaleY;
    }

    public Graphics2(java.awt.Graphics g) {
        // The world mapping starts as identity, so world units are pixels until setWorld is
        // called.
        awt = g;
    }

    public void drawLine(java.awt.Point point, java.awt.Point point2) {
        awt.drawLine(point.x, point.y, point2.x, point2.y);
    }

    public int textLength(String s) {
        // Width in pixels in the context's current font; textWidth, stringWidth and getStringWidth
        // measure the same way.
        return awt.getFontMetrics().stringWidth(s);
    }

    public double scaleX() {
        // World units per pixel, the reciprocal of the scale, not the scale itself: a worldScaleX
        // of 20 or -20 gives 0.05.
        return getPixelWidth();
    }

    public int fontHeight() {
        // Ascent, descent and leading, each rounded up by FontMetrics; compare getLineHeight.
        return awt.getFontMetrics().getHeight();
    }

    public int descent() {
        return awt.getFontMetrics().getDescent();
    }

    public int leading() {
        return awt.getFontMetrics().getLeading();
    }

    public double scaleY() {
        return getPixelHeight();
    }

    public void setFont(Font2 font) {
        // Changes only the AWT font and leaves textFont as it was; setTextFont is the form that
        // records it.
        awt.setFont(font);
    }


    public void setColor(Color color) {
        // Recorded in penColor first, then handed to AWT, so shapes and text drawn next use it.
        penColor = color;
        awt.setColor(color);
    }

    public void drawImage(TextImage textImage, matti.d.Offset offset) {
        // The matti.d offset must also be a matti.geom.Offset, or the cast throws
        // ClassCastException. The matti.geom version then has the text image draw itself at the
        // offset.
        drawImage(textImage, (matti.geom.Offset) offset);
    }

    public void fillPolygon(Polygon polygon) {
        // A java.awt.Polygon in pixels, filled by AWT's even-odd rule.
        awt.fillPolygon(polygon);
    }

    public void drawPolygon(Polygon polygon) {
        awt.drawPolygon(polygon);
    }

    public void fillArc(Circle circle, double d, double d2) {
        // Angles are in radians. The matti.d circle is cast to matti.geom.Circle and filled
        // through the world mapping as a pie wedge.
        fillArc((matti.geom.Circle) circle, d, d2);
    }

    public void drawArc(Circle circle, double d, double d2) {
        drawArc((matti.geom.Circle) circle, d, d2);
    }

    public void drawCircle(Circle circle) {
        drawCircle((matti.geom.Circle) circle);
    }

    public void drawSegment(Segment segment, int n) {
        // n is passed on as the line width in pixels.
        drawSegment((matti.geom.Segment) segment, n);
    }

    public void drawLine(Segment segment) {
        drawLine((matti.geom.Segment) segment);
    }

    public void drawSegment(int x1, int y1, int x2, int y2) {
        awt.drawLine(x1, y1, x2, y2);
    }

    public void selectFont(Font2 font2) {
        setFont(font2);
    }

    public int textWidth(String s) {
        return awt.getFontMetrics().stringWidth(s);
    }

    public void drawString(String s, Point2 point2) {
        drawString(s, (matti.geom.IntPoint) point2);
    }

    public void fillPolygon(int[] xs, int[] ys, int n) {
        awt.fillPolygon(xs, ys, n);
    }

    public void fillCircle(Circle circle) {
        fillCircle((matti.geom.Circle) circle);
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
        // The int start is widened and taken as radians, like the double form, not as degrees.
        fillArc(rect, (double) n, d);
    }

    public void fillArc(Rect rect, double d, double d2) {
        // Rect is a pixel box. The angles reach pixelArc without the world y flip, so they run
        // counter-clockwise on the screen.
        pixelArc(rect.x, rect.y, rect.width, rect.height, d, d2, true);
    }

    public void fill(Rect rect) {
        fillRect(rect);
    }

    public void drawOutline(Rect rect) {
        drawRect(rect);
    }

    public void useFont(Font2 font2) {
        setFont(font2);
    }

    public void drawRectangle(Rectangle rectangle, boolean b) {
        // draw3DRect shades the edges with brighter and darker forms of the current colour; the
        // flag picks raised (true) or sunken.
        awt.draw3DRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height, b);
    }

    public void drawRect(Rectangle rectangle) {
        awt.drawRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    public void fillRect(Rectangle rectangle) {
        awt.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    public void drawString(String s, java.awt.Point point) {
        awt.drawString(s, point.x, point.y);
    }

    public void drawRoundRect(IntRectangle intRectangle, double d, double d2) {
        drawRoundRect((matti.geom.IntRectangle) intRectangle, d, d2);
    }

    public void draw3DRect(Rectangle rectangle, boolean b) {
        drawRectangle(rectangle, b);
    }

    public void fillRoundRect(Rectangle rectangle) {
        // The corner curve spans a quarter of the shorter side: an 80 by 40 box gets corner arcs
        // 10 pixels across.
        int arc = Math.min(rectangle.width, rectangle.height) / 4;
        awt.fillRoundRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height, arc, arc);
    }

    public void drawLine(java.awt.Point point, java.awt.Point point2, int n) {
        drawThickLine(point.x, point.y, point2.x, point2.y, n);
    }

    public int getFontHeight() {
        return awt.getFontMetrics().getHeight();
    }

    public int stringWidth(String s) {
        return awt.getFontMetrics().stringWidth(s);
    }

    public int fractionWidth(String s, String s2) {
        // The wider of the two strings in the current font sets the fraction's width and the
        // length of its bar in drawFraction.
        return Math.max(textWidth(s), textWidth(s2));
    }

    public int fractionHeight(String s, String s2) {
        java.awt.FontMetrics fm = awt.getFontMetrics();
        // Depends only on the font, not on the strings. It counts two text rows of ascent plus
        // descent, the 2-pixel gap drawFraction leaves on each side of the bar, and the bar's own
        // row (4 + 1 = 5). Ascent 12 and descent 3 give 35.
        return 2 * (fm.getAscent() + fm.getDescent()) + 5;
    }

    public double getPixelHeight() {
        // World units per pixel up the screen, sign dropped: a scale of -20 gives 0.05. The scale
        // is never zero, because setWorld replaces zero.
        return 1.0 / Math.abs(worldScaleY);
    }

    public double getPixelWidth() {
        // World units per pixel across, e.g. 0.5 for a worldScaleX of 2; several names below
        // return this same value.
        return 1.0 / Math.abs(worldScaleX);
    }

    public void drawImage(java.awt.Image image, java.awt.Point point) {
        // A null image draws nothing. With no image observer, an image still loading is not
        // redrawn when it arrives.
        if (image != null) {
            awt.drawImage(image, point.x, point.y, null);
        }
    }

    public int getAscent() {
        return awt.getFontMetrics().getAscent();
    }

    public void drawOval(PixelRect pixelRect) {
        // The PixelRect must also be a Rect, or the cast throws ClassCastException; it is drawn as
        // a pixel oval.
        drawOval((Rect) pixelRect);
    }

    public void fillOval(PixelRect pixelRect) {
        fillOval((Rect) pixelRect);
    }

    public void fillBox(PixelRect pixelRect) {
        fillRect((Rect) pixelRect);
    }

    public void drawScreenPolygon(ScreenPolygon screenPolygon) {
        // Pixel coordinates; only the first count points are used.
        pixelPolygon(screenPolygon.points, screenPolygon.count, false);
    }

    public void fillScreenPolygon(ScreenPolygon screenPolygon) {
        pixelPolygon(screenPolygon.points, screenPolygon.count, true);
    }

    public void drawLine(ScreenPoint screenPoint, ScreenPoint screenPoint2) {
        // Both screen points must also be matti.geom.IntPoints for the casts; they are drawn as
        // pixels.
        drawLine((matti.geom.IntPoint) screenPoint, (matti.geom.IntPoint) screenPoint2);
    }

    public void drawPolygon(IntPolygon intPolygon) {
        drawPolygon((matti.geom.IntPolygon) intPolygon);
    }

    public void fillPolygon(IntPolygon intPolygon) {
        fillPolygon((matti.geom.IntPolygon) intPolygon);
    }


    public void setFont(java.awt.Font font) {
        // Like setFont(Font2), leaves textFont unchanged.
        awt.setFont(font);
    }

    public void setColor(java.awt.Color color) {
        // Changes the AWT colour only; penColor keeps its old value.
        awt.setColor(color);
    }

    public double getPixelSize() {
        return getPixelWidth();
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        awt.drawLine(x1, y1, x2, y2);
    }

    public void drawText(String s, Point2 point2) {
        // The Point2 is cast to matti.geom.IntPoint and taken as the baseline's left end in
        // pixels.
        drawString(s, (matti.geom.IntPoint) point2);
    }

    public void fillRect(Rect rect) {
        awt.fillRect(rect.x, rect.y, rect.width, rect.height);
    }

    public void drawRect(Rect rect) {
        awt.drawRect(rect.x, rect.y, rect.width, rect.height);
    }

    public void drawString(String s, Rectangle2 rectangle2) {
        // The text is centred in the box, not started at its corner.
        drawCenteredString(s, rectangle2);
    }

    public void drawRect(Rectangle2 rectangle2) {
        awt.drawRect(rectangle2.x, rectangle2.y, rectangle2.width, rectangle2.height);
    }

    public void fillRect(Rectangle2 rectangle2) {
        awt.fillRect(rectangle2.x, rectangle2.y, rectangle2.width, rectangle2.height);
    }

    public void drawCenteredString(String s, Rectangle2 rectangle2) {
        centredString(s, rectangle2.x, rectangle2.y, rectangle2.width, rectangle2.height);
    }

    public int getTextHeight() {
        return awt.getFontMetrics().getHeight();
    }

    public void drawString(String s, ScreenPoint screenPoint) {
        drawString(s, (matti.geom.IntPoint) screenPoint);
    }

    public void fillShape(Polygon polygon) {
        fillPolygon(polygon);
    }

    public void drawShape(Polygon polygon) {
        drawPolygon(polygon);
    }

    public int getStringWidth(String s) {
        return awt.getFontMetrics().stringWidth(s);
    }

    public void drawLine(Segment segment, int n) {
        drawSegment((matti.geom.Segment) segment, n);
    }

    /** Draws the text at the cursor (the cursor is not moved). */
    public void drawText(String s, TextCursor textCursor) {
        drawString(s, textCursor.x, textCursor.y);
    }

    public void drawSuperscript(String s, String s2, TextCursor textCursor) {
        // The cursor moves past the base and its raised part, both measured in the current font:
        // widths 20 and 8 move it 28 pixels right. Its y stays.
        drawSuperscript(s, s2, textCursor.x, textCursor.y);
        textCursor.x += textWidth(s) + textWidth(s2);
    }

    public void drawBox(Bounded bounded) {
        // Bounded's fields are used as a pixel box.
        awt.drawRect(bounded.x, bounded.y, bounded.width, bounded.height);
    }

    public void drawCircle(Circle2 circle2) {
        // Circle2 is drawn in pixels around its centre, not through the world mapping.
        pixelCircle(circle2.center.x, circle2.center.y, circle2.radius, false);
    }

    public void fillCircle(Circle2 circle2) {
        pixelCircle(circle2.center.x, circle2.center.y, circle2.radius, true);
    }

    public int getScale() {
        // Pixels per world unit across, rounded, sign dropped: -20 gives 20, and any scale below
        // 0.5 in size gives 0.
        return (int) Math.round(Math.abs(worldScaleX));
    }

    public void drawStringInRect(String s, Rect rect) {
        // Centres the text in the pixel box through drawString(String, Rect).
        drawString(s, rect);
    }

    public void drawSegment(Point2 point2, Point2 point22) {
        drawLine((matti.geom.IntPoint) point2, (matti.geom.IntPoint) point22);
    }

    public void drawTextIn(String s, Rect rect) {
        drawString(s, rect);
    }

    /** The text centred in a world box. */
    public void drawTextIn(String s, matti.geom.Rectangle box) {
        // The top edge is taken at world y + height, which is the upper edge on screen when
        // worldScaleY is negative. With origin y 150, scale -20, y 1 and height 2, the top is row
        // 90 and the height passed is 130 - 90 = 40.
        int left = toPixelX(box.x), top = toPixelY(box.y + box.height);
        centredString(s, left, top, toPixelX(box.x + box.width) - left, toPixelY(box.y) - top);
    }

    public double pixelScale() {
        return getPixelWidth();
    }

    public void fillMarker(Marker marker) {
        // size is a diameter: a marker of size 9 is a circle of radius 4.5 pixels around its
        // centre.
        pixelCircle(marker.center.x, marker.center.y, marker.size / 2.0, true);
    }

    public void drawMarker(Marker marker) {
        pixelCircle(marker.center.x, marker.center.y, marker.size / 2.0, false);
    }

    public matti.geom.IntPoint toScreen(java.awt.Point point) {
        // The point's ints are read as world coordinates and mapped, so the result is in pixels.
        return new matti.geom.IntPoint(toPixelX(point.x), toPixelY(point.y));
    }

    /** The pad kept inside a grid cell: one pixel, in world units, across or up, whichever is larger. */
    public double getCellPad() {
        return Math.max(getPixelWidth(), getPixelHeight());
    }

    public void draw(Rectangle rectangle) {
        drawRect(rectangle);
    }

    public void drawArrow(int n, int n2, int n3, int n4) {
        // An arrow one pixel wide from the first point, with the head at the second.
        drawArrowHead(n, n2, n3, n4, 1);
    }

    public int getFontDescent() {
        return awt.getFontMetrics().getDescent();
    }

    public int getDescent() {
        return awt.getFontMetrics().getDescent();
    }

    public void drawOval(Rect rect) {
        // A pixel oval filling the box.
        awt.drawOval(rect.x, rect.y, rect.width, rect.height);
    }

    public void fillOval(Rect rect) {
        awt.fillOval(rect.x, rect.y, rect.width, rect.height);
    }

    public void drawSegment(java.awt.Point point, java.awt.Point point2) {
        drawLine(point, point2);
    }

    public void drawImage(Image2 image2, Point2 point2) {
        // The Point2 must also be a matti.geom.IntPoint; it gives the image's top-left pixel.
        drawImage(image2, (matti.geom.IntPoint) point2);
    }

    public void fillPolygon(Polygon2 polygon2) {
        // Polygon2 is taken in pixels.
        pixelPolygon(polygon2.points, polygon2.count, true);
    }

    public void drawPolygon(Polygon2 polygon2) {
        pixelPolygon(polygon2.points, polygon2.count, false);
    }

    public void drawRectangle(Rectangle rectangle) {
        drawRect(rectangle);
    }

    public void fill3DRect(int x, int y, int w, int h, boolean raised) {
        // Fills with the current colour and shades the edges lighter or darker by the raised flag.
        awt.fill3DRect(x, y, w, h, raised);
    }

    public void fillRect(int x, int y, int w, int h, boolean raised) {
        // Same as fill3DRect: the fifth argument makes this a bevelled fill rather than a flat
        // one.
        awt.fill3DRect(x, y, w, h, raised);
    }

    public int getBaseline() {
        // The ascent: the distance from the top of a text row down to its baseline, so drawing at
        // y + getBaseline puts the row's top at y.
        return awt.getFontMetrics().getAscent();
    }

    public void fillBox(int x, int y, int w, int h) {
        awt.fillRect(x, y, w, h);
    }

    public void drawBox(int x, int y, int w, int h) {
        awt.drawRect(x, y, w, h);
    }

    public void drawText(String s, int n, int n2) {
        awt.drawString(s, n, n2);
    }

    public void drawArc(Circle circle, int n, double d) {
        // The int start is widened and taken as radians.
        drawArc((matti.geom.Circle) circle, (double) n, d);
    }

    public void drawLine(LineSegment lineSegment) {
        drawLine(lineSegment.start, lineSegment.end);
    }

    public void drawPolyline(Polygon polygon) {
        // Unlike drawPolygon, the last point is not joined back to the first.
        awt.drawPolyline(polygon.xpoints, polygon.ypoints, polygon.npoints);
    }

    public void drawRect(IntRectangle intRectangle) {
        drawRect((Rect) intRectangle);
    }

    public void fillRect(IntRectangle intRectangle) {
        fillRect((Rect) intRectangle);
    }

    public void drawPower(String s, String s2, matti.geom.Point2 point2) {
        drawPower(s, s2, point2.x, point2.y);
    }


    public void drawPower(String s, String s2, int n, int n2) {
        // Same as drawSuperscript: the exponent goes right after the base, raised half the ascent.
        drawSuperscript(s, s2, n, n2);
    }

    public void selectColor(Color color) {
        setColor(color);
    }

    public int getFractionHeight(String s, String s2) {
        return fractionHeight(s, s2);
    }

    public int getFractionWidth(String s, String s2) {
        return fractionWidth(s, s2);
    }

    public void drawLine(Point2 point2, Point2 point22) {
        drawLine((matti.geom.IntPoint) point2, (matti.geom.IntPoint) point22);
    }

    public PaletteColor getColor() {
        // Read from the AWT context, so it reflects every colour setter, including those that
        // leave penColor alone.
        return PaletteColor.of(awt.getColor());
    }

    public void moveTo(java.awt.Point point) {
        // The pen is kept in pixels; the next lineTo draws from here.
        penX = point.x;
        penY = point.y;
    }

    public void lineTo(java.awt.Point point) {
        // Draws from the pen to the point, then moves the pen there, so moveTo followed by lineTo
        // calls draws a connected path. A new context's pen starts at (0, 0).
        awt.drawLine(penX, penY, point.x, point.y);
        penX = point.x;
        penY = point.y;
    }

    public void drawImage(java.awt.Image image, Pixel pixel) {
        // The Pixel's x and y give the image's top-left pixel.
        drawImage(image, new java.awt.Point(pixel.x, pixel.y));
    }

    public void fillRect(GraphElement graphElement) {
        awt.fillRect(graphElement.x, graphElement.y, graphElement.width, graphElement.height);
    }

    public void drawRect(GraphElement graphElement) {
        awt.drawRect(graphElement.x, graphElement.y, graphElement.width, graphElement.height);
    }

    public void drawOutline(matti.geom.Rectangle rectangle) {
        drawRect(rectangle);
    }

    public void fillBounds(matti.d.Bounds bounds) {
        // The matti.d Bounds must also be a Rect for the cast; it is filled in pixels.
        fillRect((Rect) bounds);
    }

    public void drawBounds(matti.d.Bounds bounds) {
        drawRect((Rect) bounds);
    }

    public void drawString(String s, matti.d.Bounds bounds) {
        drawString(s, (Rect) bounds);
    }

    public void drawSubscripted(String s, String s2, int n, int n2) {
        // The base is drawn first, then the subscript right after it in the same font. The
        // subscript's baseline is a third of the ascent lower, so ascent 12 puts it 4 pixels down.
        awt.drawString(s, n, n2);
        awt.drawString(s2, n + textWidth(s), n2 + getAscent() / 3);
    }

    public void drawStringAt(String s, int n, int n2) {
        awt.drawString(s, n, n2);
    }

    public void fillPolygon(DevicePolygon devicePolygon) {
        // DevicePolygon points are pixels; the count is clamped to the array as in pixelPolygon.
        int n = Math.min(devicePolygon.count, devicePolygon.points.length);
        int[] xs = new int[n], ys = new int[n];
        for (int j = 0; j < n; j++) {
            xs[j] = devicePolygon.points[j].x;
            ys[j] = devicePolygon.points[j].y;
        }
        awt.fillPolygon(xs, ys, n);
    }

    public void drawPolygon(DevicePolygon devicePolygon) {
        int n = Math.min(devicePolygon.count, devicePolygon.points.length);
        int[] xs = new int[n], ys = new int[n];
        for (int j = 0; j < n; j++) {
            xs[j] = devicePolygon.points[j].x;
            ys[j] = devicePolygon.points[j].y;
        }
        awt.drawPolygon(xs, ys, n);
    }

    public void drawLine(DevicePoint devicePoint, DevicePoint devicePoint2) {
        awt.drawLine(devicePoint.x, devicePoint.y, devicePoint2.x, devicePoint2.y);
    }

    public void drawLineBetween(java.awt.Point point, java.awt.Point point2) {
        drawLine(point, point2);
    }

    public void setPenColor(Color penColor) {
        setColor(penColor);
    }

    public void drawRect(Rect rect, boolean b) {
        // A bevelled outline of the pixel box, raised when the flag is true.
        awt.draw3DRect(rect.x, rect.y, rect.width, rect.height, b);
    }


    public double getPixelScale() {
        return getPixelWidth();
    }

    public void drawArc(IntRectangle intRectangle, double d, double d2) {
        drawArc((matti.geom.IntRectangle) intRectangle, d, d2);
    }

    public int getPixelsPerMillimeter() {
        // Dots per inch divided by 25.4 millimetres per inch, rounded: 96 dpi gives 3.78, so 4. It
        // asks the default Toolkit, not this context, which throws HeadlessException when there is
        // no display.
        return (int) Math.round(java.awt.Toolkit.getDefaultToolkit().getScreenResolution() / 25.4);
    }

    public void fillRect(IntRect intRect) {
        awt.fillRect(intRect.x, intRect.y, intRect.width, intRect.height);
    }

    /** Fills the component's bounds. */
    public void fillRect(Canvas2 canvas2) {
        fillRect(canvas2.getBoundsRect());
    }

    /** The height of a line of text in the current font. */
    public int getHeight() {
        // The same value as fontHeight, not a height of the drawing area.
        return fontHeight();
    }

    public void drawLine(matti.d.Offset offset, matti.d.Offset offset2) {
        drawLine((matti.geom.IntPoint) offset, (matti.geom.IntPoint) offset2);
    }

    public void drawStringAt(String s, ScreenPoint screenPoint) {
        drawString(s, (matti.geom.IntPoint) screenPoint);
    }

    public void drawImage(Image2 image2, java.awt.Point point) {
        // A null Image2 draws nothing, and so does one whose image is null, through
        // drawImage(Image, Point).
        if (image2 != null) {
            drawImage(image2.getImage(), point);
        }
    }

    public int getFontAscent() {
        return awt.getFontMetrics().getAscent();
    }

    public void drawStringAt(String s, java.awt.Point point) {
        drawString(s, point);
    }

    public void drawImage(Image2 image2, ScreenPoint screenPoint) {
        drawImage(image2, (matti.geom.IntPoint) screenPoint);
    }

    public void drawScreenString(String s, ScreenPoint screenPoint) {
        drawString(s, (matti.geom.IntPoint) screenPoint);
    }

    public void draw(Segment segment) {
        drawLine((matti.geom.Segment) segment);
    }

    public void fill(Circle circle) {
        fillCircle((matti.geom.Circle) circle);
    }

    public void draw(Circle circle) {
        drawCircle((matti.geom.Circle) circle);
    }

    public void fillPolygon(Polygon2D polygon2D) {
        // Same pixel conversion and count clamping as the DevicePolygon version.
        int n = Math.min(polygon2D.count, polygon2D.points.length);
        int[] xs = new int[n], ys = new int[n];
        for (int j = 0; j < n; j++) {
            xs[j] = polygon2D.points[j].x;
            ys[j] = polygon2D.points[j].y;
        }
        awt.fillPolygon(xs, ys, n);
    }

    public void drawPolygon(Polygon2D polygon2D) {
        int n = Math.min(polygon2D.count, polygon2D.points.length);
        int[] xs = new int[n], ys = new int[n];
        for (int j = 0; j < n; j++) {
            xs[j] = polygon2D.points[j].x;
            ys[j] = polygon2D.points[j].y;
        }
        awt.drawPolygon(xs, ys, n);
    }

    public void moveTo(ScreenPoint screenPoint) {
        // The screen point must also be a matti.geom.IntPoint for the cast; the pen is stored in
        // pixels.
        moveTo((matti.geom.IntPoint) screenPoint);
    }

    public void lineTo(ScreenPoint screenPoint) {
        lineTo(new java.awt.Point(screenPoint.x, screenPoint.y));
    }

    /**
     * The font's line height (ascent, descent and leading) rounded as a whole, as the applets lay
     * rows out by it (SansSerif 26 is 30 px, Venn Diagrams' comment): FontMetrics.getHeight rounds
     * each part up, a pixel or two more (32 there; 17 for six rows of Courier 14 in a 95 px panel).
     */
    public int getLineHeight() {
        // Needs a Graphics2D context; on any other the cast throws ClassCastException.
        java.awt.Font font = awt.getFont();
        // The metrics of an empty string still carry the font's ascent, descent and leading, and
        // their float sum is rounded once.
        return Math.round(font.getLineMetrics("", ((java.awt.Graphics2D) awt).getFontRenderContext()).getHeight());
    }

    public void drawLine(LineSegment lineSegment, int n) {
        // n is the line width in pixels.
        drawLine(lineSegment.start, lineSegment.end, n);
    }

    public void outlineRect(Rect rect) {
        drawRect(rect);
    }

    public void drawPolygon(int[] xs, int[] ys, int n) {
        // A closed outline: AWT joins the last point back to the first.
        awt.drawPolygon(xs, ys, n);
    }

    public void fillBlock(Rect rect) {
        fillRect(rect);
    }

    public void outlineBlock(Rect rect) {
        drawRect(rect);
    }

    public void fillRect(IntBox intBox) {
        awt.fillRect(intBox.x, intBox.y, intBox.width, intBox.height);
    }

    public void drawRect(IntBox intBox) {
        awt.drawRect(intBox.x, intBox.y, intBox.width, intBox.height);
    }

    public void fillOval(IntBox intBox) {
        awt.fillOval(intBox.x, intBox.y, intBox.width, intBox.height);
    }

    public void fillRectangle(Rectangle rectangle) {
        fillRect(rectangle);
    }

    public void drawStringIn(String s, Rectangle rectangle) {
        centredString(s, rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    public void fillBox(IntRectangle intRectangle) {
        fillRect((Rect) intRectangle);
    }

    public void drawBox(IntRectangle intRectangle) {
        drawRect((Rect) intRectangle);
    }

    public int fontAscent() {
        return awt.getFontMetrics().getAscent();
    }

    public int fontDescent() {
        return awt.getFontMetrics().getDescent();
    }

    public void fill(Rectangle rectangle) {
        fillRect(rectangle);
    }

    public void drawBevel(Rectangle rectangle, boolean b) {
        drawRectangle(rectangle, b);
    }

    public void drawArrow(java.awt.Point point, java.awt.Point point2, int n) {
        drawArrowHead(point.x, point.y, point2.x, point2.y, n);
    }

    /** World units across one pixel (a pixel size from the font metrics times this is a world width). */
    public double getCharWidth() {
        return getPixelWidth();
    }

    /** World units up one pixel. */
    public double getCharHeight() {
        return getPixelHeight();
    }

    public void fillPixels(int x, int y, int w, int h) {
        awt.fillRect(x, y, w, h);
    }

    public void drawPixelLine(int n, int n2, int n3, int n4, int n5) {
        drawThickLine(n, n2, n3, n4, n5);
    }

    public void fillRect(PixelRect pixelRect) {
        fillRect((Rect) pixelRect);
    }

    public void drawRect(PixelRect pixelRect) {
        drawRect((Rect) pixelRect);
    }

    /** Draws the part rect2 of the picture into the box rect (scaled to fit it). */
    public void drawImageRegion(Image2 image2, Rect rect, Rect rect2) {
        if (image2 != null && image2.getImage() != null) {
            awt.drawImage(image2.getImage(), rect.x, rect.y, rect.x + rect.width, rect.y + rect.height,
                    rect2.x, rect2.y, rect2.x + rect2.width, rect2.y + rect2.height, null);
        }
    }

    public void draw3DRect(Rect rect, boolean b) {
        drawRect(rect, b);
    }

    public void fillRect(Rect2 rect2) {
        awt.fillRect(rect2.x, rect2.y, rect2.width, rect2.height);
    }

    public void drawArc(Rectangle rectangle, double d, double d2) {
        pixelArc(rectangle.x, rectangle.y, rectangle.width, rectangle.height, d, d2, false);
    }

    public DisplayFont getFont() {
        return DisplayFont.of(awt.getFont());
    }

    public void drawRect(IntRect intRect, boolean b) {
        awt.draw3DRect(intRect.x, intRect.y, intRect.width, intRect.height, b);
    }

    public DisplayFont getSelectedFont() {
        return DisplayFont.of(awt.getFont());
    }


    public void drawThickLine(int x1, int y1, int x2, int y2, int width) {
        // Without Graphics2D, a plain one-pixel line is drawn whatever the width.
        if (awt instanceof java.awt.Graphics2D) {
            java.awt.Graphics2D g2 = (java.awt.Graphics2D) awt;
            java.awt.Stroke old = g2.getStroke();
            // A BasicStroke given only a width has square caps, so a wide line reaches half its
            // width past each end. Width 0 gives the thinnest line; a negative width throws
            // IllegalArgumentException.
            g2.setStroke(new java.awt.BasicStroke(width));
            g2.drawLine(x1, y1, x2, y2);
            // The old stroke goes back so later lines on this shared context are not drawn wide.
            g2.setStroke(old);
        } else {
            awt.drawLine(x1, y1, x2, y2);
        }
    }

    public void fill(IntRect intRect) {
        fillRect(intRect);
    }

    public void fillOval(int x, int y, int w, int h) {
        awt.fillOval(x, y, w, h);
    }

    public void drawEllipse(Rectangle rectangle) {
        drawOval(rectangle);
    }

    /** World units across one pixel (as getPixelWidth). */
    public double pixelWidth() {
        return getPixelWidth();
    }

    /** World units up one pixel (as getPixelHeight). */
    public double pixelHeight() {
        return getPixelHeight();
    }

    /** World units across one pixel. */
    public double getScaleX() {
        return getPixelWidth();
    }

    /** World units up one pixel. */
    public double getScaleY() {
        return getPixelHeight();
    }

    public void fill(Polygon polygon) {
        fillPolygon(polygon);
    }

    public int getFontSize() {
        return awt.getFont().getSize();
    }

    public int getPixelSizeX() {
        // World units per pixel rounded to a whole number: a scale of 20 gives 0.05, so 0; a scale
        // of 0.25 gives 4.
        return (int) Math.round(getPixelWidth());
    }

    public int getPixelSizeY() {
        return (int) Math.round(getPixelHeight());
    }

    public void fillBounds(Canvas2 canvas2) {
        fillRect(canvas2);
    }

    public void fillArc(Rect2 rect2, double d, double d2) {
        pixelArc(rect2.x, rect2.y, rect2.width, rect2.height, d, d2, true);
    }

    public void fillOval(Rectangle rectangle) {
        awt.fillOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    public void drawOval(Rectangle rectangle) {
        awt.drawOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    public void fillCircle(PixelCircle pixelCircle) {
        pixelCircle(pixelCircle.center.x, pixelCircle.center.y, pixelCircle.radius, true);
    }

    public void drawCircle(PixelCircle pixelCircle) {
        pixelCircle(pixelCircle.center.x, pixelCircle.center.y, pixelCircle.radius, false);
    }

    public void useColor(Color color) {
        setColor(color);
    }

    public void outline(Rectangle rectangle) {
        drawRect(rectangle);
    }

    public void fillRect(Box box) {
        // javax.swing.Box is a component; its bounds are used as the pixel box.
        awt.fillRect(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }

    public void outline(Box box) {
        awt.drawRect(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }

    public void fillEllipse(Box box) {
        awt.fillOval(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }

    public void drawEllipse(Box box) {
        awt.drawOval(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }

    public void fill(Shape2D shape2D) {
        // Only a Rect is filled; any other shape is ignored.
        if (shape2D instanceof Rect) {
            fillRect((Rect) shape2D);
        }
    }

    public void draw(Shape2D shape2D) {
        if (shape2D instanceof Rect) {
            drawRect((Rect) shape2D);
        }
    }

    public void drawString(String s, Position position) {
        // The Position's x and y are the baseline's left end in pixels.
        awt.drawString(s, position.x, position.y);
    }

    public java.awt.Graphics getAwtGraphics() {
        return awt;
    }

    public void drawRect(Rectangle rectangle, boolean b) {
        drawRectangle(rectangle, b);
    }

    public int getDescentRatio() {
        java.awt.FontMetrics fm = awt.getFontMetrics();
        // Descent as a whole percentage of ascent: ascent 12 and descent 3 give 25. A zero ascent
        // returns 0 rather than dividing by zero.
        return fm.getAscent() == 0 ? 0 : 100 * fm.getDescent() / fm.getAscent();
    }

    public void drawSector(Circle circle, double d, double d2) {
        drawSector((matti.geom.Circle) circle, d, d2);
    }

    public void fillSector(Circle circle, double d, double d2) {
        // AWT fills arcs as pie wedges, so filling the arc alone fills the sector.
        fillArc((matti.geom.Circle) circle, d, d2);
    }

    public void drawString(String s, Rect rect) {
        // Centres the text in the pixel box; most string-in-box overloads end here or in
        // centredString.
        centredString(s, rect.x, rect.y, rect.width, rect.height);
    }

    public void drawSubscript(String s, String s2, int n, int n2) {
        drawSubscripted(s, s2, n, n2);
    }

    public int getPairHeight(String s, String s2) {
        return fractionHeight(s, s2);
    }

    public void drawArrow(Arrow arrow) {
        // Always horizontal, from the position to length pixels on its right; a negative length
        // points left.
        drawArrowHead(arrow.position.x, arrow.position.y, arrow.position.x + arrow.length, arrow.position.y, 1);
    }

    public void drawArc(Arc2 arc2, double d, double d2) {
        int r = arc2.radius;
        // The box is the pixel square around the centre, 2r on a side.
        pixelArc(arc2.center.x - r, arc2.center.y - r, 2 * r, 2 * r, d, d2, false);
    }

    public double pixelSize() {
        return getPixelWidth();
    }

    public void drawCircle(matti.geom.Circle circle) {
        // A circle marked inPixels uses size as its radius in pixels. Otherwise the radius, in
        // world units, goes through worldArc.
        if (circle.inPixels) {
            pixelCircle(circle.center.x, circle.center.y, circle.size, false);
            return;
        }
        worldArc(circle.center.x, circle.center.y, circle.radius, 0, 2 * Math.PI, false);
    }

    public void fillRect(ScreenRect screenRect) {
        fillRect((Rect) screenRect);
    }

    public void drawShape(Shape shape, int n) {
        // Draws nothing on a context without Graphics2D. The stroke is set to n pixels and
        // restored afterwards.
        if (awt instanceof java.awt.Graphics2D) {
            java.awt.Graphics2D g2 = (java.awt.Graphics2D) awt;
            java.awt.Stroke old = g2.getStroke();
            g2.setStroke(new java.awt.BasicStroke(n));
            g2.draw(shape);
            g2.setStroke(old);
        }
    }

    public void drawString(String s, matti.geom.Bounds bounds) {
        drawString(s, (Rect) bounds);
    }

    public void fillCircle(matti.geom.Circle circle) {
        if (circle.inPixels) {
            pixelCircle(circle.center.x, circle.center.y, circle.size, true);
            return;
        }
        worldArc(circle.center.x, circle.center.y, circle.radius, 0, 2 * Math.PI, true);
    }

    public void drawLine(Point point, Point point2) {
        // Both world points are mapped to pixels first.
        awt.drawLine(toPixelX(point.x), toPixelY(point.y), toPixelX(point2.x), toPixelY(point2.y));
    }

    public void drawScreenLine(int x1, int y1, int x2, int y2) {
        awt.drawLine(x1, y1, x2, y2);
    }

    public void drawString(String s, Point point) {
        // The world point, once mapped, is the baseline's left end.
        awt.drawString(s, toPixelX(point.x), toPixelY(point.y));
    }

    public void drawSegment(matti.geom.IntPoint intPoint, matti.geom.IntPoint intPoint2) {
        drawLine(intPoint, intPoint2);
    }

    public void drawOval(int x, int y, int w, int h) {
        awt.drawOval(x, y, w, h);
    }


    public void drawString(String s, matti.geom.IntPoint intPoint) {
        awt.drawString(s, intPoint.x, intPoint.y);
    }

    public void drawRect(int n, boolean b) {
        // Frames the current clip region, inset by n on every side. The extra -1 keeps the right
        // and bottom edges inside, because a drawn rectangle covers width + 1 pixels: clip (0, 0,
        // 100, 50) with n 2 gives a frame from (2, 2) to (97, 47). With no clip set nothing is
        // drawn.
        java.awt.Rectangle clip = awt.getClipBounds();
        if (clip != null) {
            awt.draw3DRect(clip.x + n, clip.y + n, clip.width - 2 * n - 1, clip.height - 2 * n - 1, b);
        }
    }

    public void drawSegment(Point point, Point point2) {
        drawLine(point, point2);
    }

    public void fillPolygon(matti.geom.Polygon polygon) {
        // World polygon; each point is mapped.
        worldPolygon(polygon.points, polygon.count, true);
    }

    public void drawPolygon(matti.geom.Polygon polygon) {
        worldPolygon(polygon.points, polygon.count, false);
    }

    public void drawString(String s, matti.geom.Point2 point2) {
        drawString(s, (matti.geom.IntPoint) point2);
    }

    public void drawLine(matti.geom.Point2 point2, matti.geom.Point2 point22) {
        drawLine((matti.geom.IntPoint) point2, (matti.geom.IntPoint) point22);
    }

    public void drawLine(Position position, Position position2) {
        // Both matti.d positions must also be matti.geom.Positions for the casts.
        drawLine((matti.geom.Position) position, (matti.geom.Position) position2);
    }

    public void drawImage(Image2 image2, matti.geom.IntPoint intPoint) {
        drawImage(image2, new java.awt.Point(intPoint.x, intPoint.y));
    }

    public void drawRect(int x, int y, int w, int h) {
        awt.drawRect(x, y, w, h);
    }

    public void lineTo(IntPoint intPoint, int n) {
        // Like lineTo but with a line width; the pen ends at the new point.
        drawThickLine(penX, penY, intPoint.x, intPoint.y, n);
        penX = intPoint.x;
        penY = intPoint.y;
    }

    public void drawScreenLine(ScreenPoint screenPoint, ScreenPoint screenPoint2) {
        drawLine((matti.geom.IntPoint) screenPoint, (matti.geom.IntPoint) screenPoint2);
    }

    public void fillScreenCircle(ScreenCircle screenCircle) {
        pixelCircle(screenCircle.center.x, screenCircle.center.y, screenCircle.radius, true);
    }

    public void drawArc(matti.geom.Circle circle, double d, double d2) {
        worldArc(circle.center.x, circle.center.y, circle.radius, d, d2, false);
    }

    public void drawLine(PixelPoint pixelPoint, PixelPoint pixelPoint2) {
        drawLine((matti.geom.IntPoint) pixelPoint, (matti.geom.IntPoint) pixelPoint2);
    }

    public void drawRect(Rect2 rect2) {
        awt.drawRect(rect2.x, rect2.y, rect2.width, rect2.height);
    }

    public void fillArc(matti.geom.Circle circle, double d, double d2) {
        worldArc(circle.center.x, circle.center.y, circle.radius, d, d2, true);
    }

    public void drawStringIn(String s, IntRect intRect) {
        centredString(s, intRect.x, intRect.y, intRect.width, intRect.height);
    }

    public void drawStringAt(String s, PixelPos e) {
        awt.drawString(s, e.x, e.y);
    }

    public void drawImage(Image2 image2, Point point) {
        // The world point becomes the image's top-left pixel.
        drawImage(image2, new java.awt.Point(toPixelX(point.x), toPixelY(point.y)));
    }

    public void fillPolygon(matti.d.Polygon polygon) {
        fillPolygon((matti.geom.Polygon) polygon);
    }

    public void drawPolygon(matti.d.Polygon polygon) {
        drawPolygon((matti.geom.Polygon) polygon);
    }


    public void drawArc(matti.geom.Circle circle, int n, double d) {
        drawArc(circle, (double) n, d);
    }

    public void drawRect(matti.geom.Rectangle rectangle) {
        // A world box, normalised by worldToPixels so it draws whichever way world y runs.
        worldBox(rectangle.x, rectangle.y, rectangle.width, rectangle.height, 0);
    }

    public void drawFraction(Point2 point2, String s, String s2, boolean b) {
        drawFraction((matti.geom.IntPoint) point2, s, s2, b);
    }

    public void drawFractionText(Point2 point2, String s, String s2) {
        drawFraction((matti.geom.IntPoint) point2, s, s2, false);
    }

    public void drawFraction(Point2 point2, String s, String s2) {
        drawFraction((matti.geom.IntPoint) point2, s, s2, true);
    }

    public void drawLine(DrawableLine drawableLine, int n) {
        drawLine((LineSegment) drawableLine, n);
    }

    public void drawString(String s, matti.d.Point point) {
        drawString(s, (Point) point);
    }

    public void fillRect(matti.geom.Rectangle rectangle) {
        worldBox(rectangle.x, rectangle.y, rectangle.width, rectangle.height, 1);
    }

    public void fillEllipse(Rect rect) {
        fillOval(rect);
    }

    public void drawEllipse(Rect rect) {
        drawOval(rect);
    }

    public void drawEllipseArc(Rect rect, double d, double d2) {
        pixelArc(rect.x, rect.y, rect.width, rect.height, d, d2, false);
    }

    public void drawPicture(Image2 image2, java.awt.Point point) {
        drawImage(image2, point);
    }

    public void drawImage(Image2 image2, matti.geom.Point2 point2) {
        drawImage(image2, (matti.geom.IntPoint) point2);
    }

    public void drawWorldImage(java.awt.Image image, java.awt.Point point) {
        drawImage(image, point);
    }

    public void drawImage(Image2 image2, Pixel pixel) {
        drawImage(image2, new java.awt.Point(pixel.x, pixel.y));
    }

    public void drawPixelLine(int x1, int y1, int x2, int y2) {
        awt.drawLine(x1, y1, x2, y2);
    }

    public void drawPixelString(String s, PixelPoint pixelPoint) {
        drawString(s, (matti.geom.IntPoint) pixelPoint);
    }

    public void drawImage(TextImage textImage, matti.geom.Offset offset) {
        // The text image draws itself on this context, with the offset in pixels.
        textImage.draw(this, offset.x, offset.y);
    }

    public void drawSegment(matti.geom.Segment segment, int n) {
        drawLine(segment.start, segment.end, n);
    }

    public void drawShape(matti.geom.Segment segment, int n) {
        drawSegment(segment, n);
    }

    public void drawLine(matti.geom.Segment segment) {
        drawLine(segment.start, segment.end);
    }

    public void drawImage(GuiImage image, PixelPos e) {
        drawImage(image, new java.awt.Point(e.x, e.y));
    }

    public void drawCentered(String s, Rectangle rectangle) {
        drawStringIn(s, rectangle);
    }

    public void drawThickLine(java.awt.Point point, java.awt.Point point2, int n) {
        drawLine(point, point2, n);
    }

    public void fillCircle(PixelDisc i) {
        pixelCircle(i.center.x, i.center.y, i.radius, true);
    }

    /** Fills a circle given in world coordinates. */
    public void fillCircle(matti.d.DoubleCircle g) {
        // Builds a matti.geom.Circle from the centre's beu and bev and the radius, and hands it to
        // fillCircle(matti.geom.Circle).
        fillCircle(new matti.geom.Circle(new Point(g.center.beu, g.center.bev), g.radius));
    }

    public void drawString(String s, matti.geom.ScreenPoint screenPoint) {
        drawString(s, (matti.geom.IntPoint) screenPoint);
    }

    public void drawLine(matti.geom.ScreenPoint screenPoint, matti.geom.ScreenPoint screenPoint2) {
        drawLine((matti.geom.IntPoint) screenPoint, (matti.geom.IntPoint) screenPoint2);
    }

    public void drawPolygon(matti.geom.IntPolygon intPolygon) {
        pixelPolygon(intPolygon.points, intPolygon.count, false);
    }

    public void fillSegment(matti.geom.IntPolygon intPolygon) {
        fillPolygon(intPolygon);
    }

    public void fillPolygon(matti.geom.IntPolygon intPolygon) {
        pixelPolygon(intPolygon.points, intPolygon.count, true);
    }

    public void drawSegment(matti.geom.Point2 point2, matti.geom.Point2 point22) {
        drawLine((matti.geom.IntPoint) point2, (matti.geom.IntPoint) point22);
    }

    public void drawText(String s, matti.geom.Point2 point2) {
        drawString(s, (matti.geom.IntPoint) point2);
    }

    public void fillRect(matti.d.Rectangle rectangle) {
        fillRect((matti.geom.Rectangle) rectangle);
    }

    public void drawIcon(javax.swing.Icon icon, java.awt.Point point) {
        if (icon != null) {
            // A null icon draws nothing; no component is passed to the icon's paint method.
            icon.paintIcon(null, awt, point.x, point.y);
        }
    }

    public void drawRect(matti.d.Rectangle rectangle) {
        drawRect((matti.geom.Rectangle) rectangle);
    }

    public void fill(Shape shape) {
        // Only a Graphics2D context can fill a Shape; on any other this draws nothing.
        if (awt instanceof java.awt.Graphics2D) {
            ((java.awt.Graphics2D) awt).fill(shape);
        }
    }

    public void drawText(String s, matti.d.Offset offset) {
        drawString(s, (matti.geom.IntPoint) offset);
    }

    public void drawScript(String s, String s2, int n, int n2) {
        drawSuperscript(s, s2, n, n2);
    }

    public void drawWithExponent(String s, String s2, int n, int n2) {
        drawSuperscript(s, s2, n, n2);
    }

    public void drawRect(matti.d.Rect rect) {
        drawRect((Rect) rect);
    }

    public void fillCircle(IntCircle intCircle) {
        pixelCircle(intCircle.center.x, intCircle.center.y, intCircle.radius, true);
    }

    /**
     * point is the left end of the fraction bar; numerator above it, denominator below, each centred.
     * The bar is drawn whatever the flag: every caller that passes false shows a fraction (Diffy's
     * corners, Rational Triangle's rule, Fibonacci's ratios, a step of 1/n), and no applet passes true.
     */
    public void drawFraction(java.awt.Point point, String s, String s2, boolean b) {
        java.awt.FontMetrics fm = awt.getFontMetrics();
        int w = fractionWidth(s, s2);
        // The numerator is centred over the width, with its baseline 2 pixels plus the descent
        // above the bar, so its lowest stroke clears the bar by 2. Widths 6 and 12 give w 12, so
        // the numerator starts 3 pixels in.
        awt.drawString(s, point.x + (w - fm.stringWidth(s)) / 2, point.y - 2 - fm.getDescent());
        // The denominator's top sits 2 pixels below the bar, with its baseline 2 plus the ascent
        // below it.
        awt.drawString(s2, point.x + (w - fm.stringWidth(s2)) / 2, point.y + 2 + fm.getAscent());
        // The bar runs from the given point across the full width of the wider string.
        awt.drawLine(point.x, point.y, point.x + w, point.y);
    }

    public void drawFraction(matti.geom.IntPoint point, String s, String s2, boolean b) {
        drawFraction(new java.awt.Point(point.x, point.y), s, s2, b);
    }

    public void drawShape(Rectangle rectangle, boolean b) {
        drawRectangle(rectangle, b);
    }

    public void drawRect(int x, int y, int w, int h, boolean raised) {
        awt.draw3DRect(x, y, w, h, raised);
    }

    public void drawRect(double d, double d2, double d3, double d4, boolean b) {
        // The doubles are a world box, mapped and normalised, then drawn bevelled.
        java.awt.Rectangle r = worldToPixels(d, d2, d3, d4);
        awt.draw3DRect(r.x, r.y, r.width, r.height, b);
    }

    public void drawLine(matti.geom.IntPoint intPoint, matti.geom.IntPoint intPoint2) {
        awt.drawLine(intPoint.x, intPoint.y, intPoint2.x, intPoint2.y);
    }

    public void drawLine(Point point, Point point2, int n) {
        // World end points, mapped, then drawn n pixels wide.
        drawThickLine(toPixelX(point.x), toPixelY(point.y), toPixelX(point2.x), toPixelY(point2.y), n);
    }

    public void drawLine(matti.geom.IntPoint intPoint, matti.geom.IntPoint intPoint2, int n) {
        drawThickLine(intPoint.x, intPoint.y, intPoint2.x, intPoint2.y, n);
    }


    public void setColor(Object o) {
        // Only a java.awt.Color is applied, and penColor is not recorded; any other object,
        // including null, is ignored.
        if (o instanceof java.awt.Color) {
            awt.setColor((java.awt.Color) o);
        }
    }

    public void drawLine(Point2 point2, Point2 point22, int n) {
        drawLine((matti.geom.IntPoint) point2, (matti.geom.IntPoint) point22, n);
    }

    public void setColor(int rgb) {
        // java.awt.Color(int) ignores the top byte, so the colour is opaque: 0xFF0000 is red, and
        // 0x80FF0000 is the same opaque red.
        awt.setColor(new java.awt.Color(rgb));
    }

    public void drawLine(matti.geom.PixelPoint pixelPoint, matti.geom.PixelPoint pixelPoint2) {
        drawLine((matti.geom.IntPoint) pixelPoint, (matti.geom.IntPoint) pixelPoint2);
    }

    public void fill(matti.geom.Rectangle rectangle) {
        fillRect(rectangle);
    }

    public void draw(matti.geom.Rectangle rectangle) {
        drawRect(rectangle);
    }

    public void drawString(String s, Object o) {
        // With the static type Object, drawText(String, Object) chooses the drawing by the
        // object's class.
        drawText(s, o);
    }

    public void fill(matti.d.Rectangle rectangle) {
        fillRect((matti.geom.Rectangle) rectangle);
    }

    public void moveTo(matti.planar.ScreenPoint screenPoint) {
        // matti.planar screen points are pixels.
        penX = screenPoint.x;
        penY = screenPoint.y;
    }

    public void lineTo(matti.planar.ScreenPoint screenPoint) {
        lineTo(new java.awt.Point(screenPoint.x, screenPoint.y));
    }

    public void fillBounds(matti.geom.Bounds bounds) {
        fillRect((Rect) bounds);
    }

    public void setFont(Object o) {
        // Only a java.awt.Font is applied; other objects are ignored, and textFont is not
        // recorded.
        if (o instanceof java.awt.Font) {
            awt.setFont((java.awt.Font) o);
        }
    }

    public void drawFraction(matti.geom.Point2 point2, String s, String s2, boolean b) {
        drawFraction((matti.geom.IntPoint) point2, s, s2, b);
    }

    public void drawStringAt(String s, Point point) {
        drawString(s, point);
    }

    public void draw3DRect(matti.geom.Rectangle rectangle, boolean b) {
        // A world box, mapped and normalised, then drawn bevelled.
        java.awt.Rectangle r = worldToPixels(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        awt.draw3DRect(r.x, r.y, r.width, r.height, b);
    }

    public void drawImage(Image2 image2, matti.geom.ScreenPoint screenPoint) {
        drawImage(image2, (matti.geom.IntPoint) screenPoint);
    }

    public void moveTo(Point point) {
        // The world point is mapped now and the pen kept in pixels, so a later setWorld does not
        // move it.
        penX = toPixelX(point.x);
        penY = toPixelY(point.y);
    }

    public void lineTo(Point point) {
        // The world point is mapped and handed to the pixel lineTo, which draws and moves the pen.
        lineTo(new java.awt.Point(toPixelX(point.x), toPixelY(point.y)));
    }

    public void fill(matti.geom.Circle circle) {
        fillCircle(circle);
    }

    public void draw(matti.geom.Circle circle) {
        drawCircle(circle);
    }

    public void fill(matti.d.Polygon polygon) {
        fillPolygon((matti.geom.Polygon) polygon);
    }

    public void drawSuperscript(String s, String s2, int n, int n2) {
        awt.drawString(s, n, n2);
        // The raised part goes right after the base, with its baseline half the ascent higher:
        // ascent 12 lifts it 6 pixels.
        awt.drawString(s2, n + textWidth(s), n2 - getAscent() / 2);
    }

    public void drawStringAt(String s, matti.geom.ScreenPoint screenPoint) {
        drawString(s, (matti.geom.IntPoint) screenPoint);
    }

    public void fillBox(Rect rect) {
        fillRect(rect);
    }

    public void fillOval(matti.d.Rectangle rectangle) {
        fillOval((matti.geom.Rectangle) rectangle);
    }

    public void drawOval(matti.d.Rectangle rectangle) {
        drawOval((matti.geom.Rectangle) rectangle);
    }

    public void drawEllipse(matti.geom.Rectangle rectangle) {
        drawOval(rectangle);
    }

    public void drawText(String s, matti.geom.Offset offset) {
        drawString(s, (matti.geom.IntPoint) offset);
    }

    public void drawLine(matti.geom.Offset offset, matti.geom.Offset offset2) {
        drawLine((matti.geom.IntPoint) offset, (matti.geom.IntPoint) offset2);
    }

    public void drawLine(matti.geom.Point2 point2, matti.geom.Point2 point22, int n) {
        drawLine((matti.geom.IntPoint) point2, (matti.geom.IntPoint) point22, n);
    }

    public void drawLine(matti.geom.Position position, matti.geom.Position position2) {
        awt.drawLine(position.x, position.y, position2.x, position2.y);
    }

    public void moveTo(matti.geom.IntPoint intPoint) {
        penX = intPoint.x;
        penY = intPoint.y;
    }

    public void fill(matti.geom.Polygon polygon) {
        fillPolygon(polygon);
    }

    public void fillOval(matti.geom.Rectangle rectangle) {
        // A world box, normalised, then filled as an oval (kind 3).
        worldBox(rectangle.x, rectangle.y, rectangle.width, rectangle.height, 3);
    }

    public void drawOval(matti.geom.Rectangle rectangle) {
        worldBox(rectangle.x, rectangle.y, rectangle.width, rectangle.height, 2);
    }

    public void drawFraction(Point point, String s, String s2, boolean b) {
        // The world point is mapped to the left end of the bar.
        drawFraction(new java.awt.Point(toPixelX(point.x), toPixelY(point.y)), s, s2, b);
    }

    public void draw(matti.geom.Segment segment) {
        drawLine(segment);
    }

    public void strokeLine(java.awt.Point point, java.awt.Point point2) {
        drawLine(point, point2);
    }

    public void drawRect(matti.geom.IntRectangle intRectangle) {
        drawRect((Rect) intRectangle);
    }

    public void fillRect(matti.geom.IntRectangle intRectangle) {
        fillRect((Rect) intRectangle);
    }

    public void drawSegment(int n, int n2, int n3, int n4, int n5) {
        drawThickLine(n, n2, n3, n4, n5);
    }

    public void drawArc(matti.geom.IntRectangle intRectangle, double d, double d2) {
        pixelArc(intRectangle.x, intRectangle.y, intRectangle.width, intRectangle.height, d, d2, false);
    }


    public void drawStringIn(String s, matti.geom.Rectangle rectangle) {
        java.awt.Rectangle r = worldToPixels(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        centredString(s, r.x, r.y, r.width, r.height);
    }

    public void fillBox(matti.geom.IntRectangle intRectangle) {
        fillRect((Rect) intRectangle);
    }

    public void drawBox(matti.geom.IntRectangle intRectangle) {
        drawRect((Rect) intRectangle);
    }

    public void drawShape(matti.geom.Rectangle rectangle, boolean b) {
        java.awt.Rectangle r = worldToPixels(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        awt.draw3DRect(r.x, r.y, r.width, r.height, b);
    }

    public void drawSegment(matti.geom.Offset offset, Point point) {
        // Starts at a pixel offset and ends at a mapped world point.
        awt.drawLine(offset.x, offset.y, toPixelX(point.x), toPixelY(point.y));
    }

    public void fillPolygon(matti.geom.Rectangle rectangle) {
        fillRect(rectangle);
    }

    public void drawPolygon(matti.geom.Rectangle rectangle) {
        drawRect(rectangle);
    }

    public void drawImage(Image2 image2, GridPoint gridPoint) {
        drawImage(image2, new java.awt.Point(gridPoint.x, gridPoint.y));
    }

    public void drawWideLine(Point point, Point point2, int n) {
        drawLine(point, point2, n);
    }

    /** An arc of the world ellipse that fills the rectangle (its bounding box). */
    public void drawArc(matti.geom.Rectangle rectangle, double d, double d2) {
        java.awt.Rectangle r = worldToPixels(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        // The box is normalised, and the angles reach pixelArc without the flip that arcs of a
        // world circle get for the direction of world y.
        pixelArc(r.x, r.y, r.width, r.height, d, d2, false);
    }

    /** The text from the pixel the size gives across and down: the left end of its baseline. */
    public void drawText(String s, Size size) {
        awt.drawString(s, size.width, size.height);
    }

    public matti.geom.IntPoint toPixel(Point point) {
        // The same mapping as toScreen(Point), returned as an IntPoint.
        return new matti.geom.IntPoint(toPixelX(point.x), toPixelY(point.y));
    }

    public void fillOutline(PlacedOutline placedOutline) {
        // The outline is filled after the origin is shifted to its location.
        paintPlaced(placedOutline, true);
    }

    public void drawOutline(PlacedOutline placedOutline) {
        paintPlaced(placedOutline, false);
    }

    public void drawText(String s, Point point) {
        drawString(s, point);
    }

    public void outline(matti.geom.Rectangle rectangle) {
        drawRect(rectangle);
    }

    public void fillRect(matti.geom.Box box) {
        awt.fillRect(box.x, box.y, box.width, box.height);
    }

    public void outline(matti.geom.Box box) {
        awt.drawRect(box.x, box.y, box.width, box.height);
    }

    public void fillEllipse(matti.geom.Box box) {
        awt.fillOval(box.x, box.y, box.width, box.height);
    }

    public void drawEllipse(matti.geom.Box box) {
        awt.drawOval(box.x, box.y, box.width, box.height);
    }

    public void drawRect(matti.geom.Rectangle rectangle, boolean b) {
        java.awt.Rectangle r = worldToPixels(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        awt.draw3DRect(r.x, r.y, r.width, r.height, b);
    }

    public void drawPair(Point point, String s, String s2) {
        drawFraction(point, s, s2, false);
    }

    public void draw3DRect(ScreenRect screenRect, boolean b) {
        drawRect((Rect) screenRect, b);
    }

    public int pairHeight(String s, String s2) {
        return fractionHeight(s, s2);
    }

    public void drawText(String s, Object o) {
        // Tested in this order, and the first match wins; an object of none of these types draws
        // nothing.
        if (o instanceof Point) {
            drawString(s, (Point) o);
        } else if (o instanceof matti.geom.IntPoint) {
            drawString(s, (matti.geom.IntPoint) o);
        } else if (o instanceof java.awt.Point) {
            drawString(s, (java.awt.Point) o);
        } else if (o instanceof Rect) {
            // Box kinds centre the text: Rect in pixels, matti.geom.Rectangle in world units.
            drawString(s, (Rect) o);
        } else if (o instanceof matti.geom.Rectangle) {
            drawStringIn(s, (matti.geom.Rectangle) o);
        } else if (o instanceof matti.geom.Position) {
            // A pixel position: the baseline's left end.
            awt.drawString(s, ((matti.geom.Position) o).x, ((matti.geom.Position) o).y);
        }
    }

    public void drawOutline(matti.geom.Polygon polygon) {
        drawPolygon(polygon);
    }

    public void drawRectangle(matti.geom.Rectangle rectangle, boolean b) {
        java.awt.Rectangle r = worldToPixels(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        awt.draw3DRect(r.x, r.y, r.width, r.height, b);
    }

    public void drawRoundRect(matti.geom.IntRectangle intRectangle, double d, double d2) {
        // The corner sizes are rounded to whole pixels: 7.5 becomes 8.
        awt.drawRoundRect(intRectangle.x, intRectangle.y, intRectangle.width, intRectangle.height, (int) Math.round(d), (int) Math.round(d2));
    }

    public void fillRoundRect(matti.geom.Rectangle rectangle) {
        // The world box is mapped and normalised, then given the quarter-of-the-shorter-side
        // corners of fillRoundRect(Rectangle).
        java.awt.Rectangle r = worldToPixels(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        fillRoundRect(r);
    }

    public void fillShape(matti.geom.Polygon polygon) {
        fillPolygon(polygon);
    }

    public void drawShape(matti.geom.Polygon polygon) {
        drawPolygon(polygon);
    }

    public void drawThickLine(Point point, java.awt.Point point2, int n) {
        // A world start point and a pixel end point.
        drawThickLine(toPixelX(point.x), toPixelY(point.y), point2.x, point2.y, n);
    }

    public void strokeLine(Point point, java.awt.Point point2) {
        awt.drawLine(toPixelX(point.x), toPixelY(point.y), point2.x, point2.y);
    }

    public matti.geom.ScreenPoint toScreen(Point point) {
        return new matti.geom.ScreenPoint(toPixelX(point.x), toPixelY(point.y));
    }

    public void drawLabels(matti.geom.IntPoint intPoint, String s, String s2) {
        drawFraction(intPoint, s, s2, false);
    }

    public void drawRectangle(matti.geom.Rectangle rectangle) {
        drawRect(rectangle);
    }

    public void drawPixelString(String s, matti.geom.PixelPoint pixelPoint) {
        drawString(s, (matti.geom.IntPoint) pixelPoint);
    }

    public void drawPolyline(matti.geom.Polygon polygon) {
        // World points are mapped one by one, and the path is left open.
        int n = Math.min(polygon.count, polygon.points.length);
        int[] xs = new int[n], ys = new int[n];
        for (int j = 0; j < n; j++) {
            xs[j] = toPixelX(polygon.points[j].x);
            ys[j] = toPixelY(polygon.points[j].y);
        }
        awt.drawPolyline(xs, ys, n);
    }

    public void drawFractionText(matti.geom.Point2 point2, String s, String s2) {
        drawFraction((matti.geom.IntPoint) point2, s, s2, false);
    }

    public void drawFraction(matti.geom.Point2 point2, String s, String s2) {
        drawFraction((matti.geom.IntPoint) point2, s, s2, true);
    }

    public void drawWorldImage(Image2 image2, java.awt.Point point) {
        drawImage(image2, point);
    }

    public void drawBounds(matti.geom.Bounds bounds) {
        drawRect((Rect) bounds);
    }

    public void drawLineBetween(Point point, java.awt.Point point2) {
        strokeLine(point, point2);
    }

    public void drawScreenString(String s, matti.geom.ScreenPoint screenPoint) {
        drawString(s, (matti.geom.IntPoint) screenPoint);
    }

    public void fillRectangle(matti.geom.Rectangle rectangle) {
        fillRect(rectangle);
    }

    public void drawBevel(matti.geom.Rectangle rectangle, boolean b) {
        java.awt.Rectangle r = worldToPixels(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        awt.draw3DRect(r.x, r.y, r.width, r.height, b);
    }

    public void drawArrow(Point point, java.awt.Point point2, int n) {
        drawArrowHead(toPixelX(point.x), toPixelY(point.y), point2.x, point2.y, n);
    }


    public void drawCentered(String s, matti.geom.Rectangle rectangle) {
        drawStringIn(s, rectangle);
    }

    public void drawScreenLine(matti.geom.ScreenPoint screenPoint, ScreenPoint screenPoint2) {
        drawLine((matti.geom.IntPoint) screenPoint, (matti.geom.IntPoint) screenPoint2);
    }

    public void drawIcon(Icon icon, java.awt.Point point) {
        // Drawn only when the icon's image is a java.awt.Image; otherwise nothing is drawn.
        if (icon != null && icon.getImage() instanceof java.awt.Image) {
            drawImage((java.awt.Image) icon.getImage(), point);
        }
    }

    public void drawPicture(Image2 image2, Point point) {
        drawImage(image2, point);
    }

    public void drawSector(matti.geom.Circle circle, double d, double d2) {
        // The arc first, then the two radii, which together outline a pie slice.
        drawArc(circle, d, d2);
        int cx = toPixelX(circle.center.x), cy = toPixelY(circle.center.y);
        // The radii's ends are worked out in world coordinates, at angle d and d + d2, so they
        // meet the arc's ends whichever way world y runs.
        awt.drawLine(cx, cy, toPixelX(circle.center.x + circle.radius * Math.cos(d)), toPixelY(circle.center.y + circle.radius * Math.sin(d)));
        awt.drawLine(cx, cy, toPixelX(circle.center.x + circle.radius * Math.cos(d + d2)), toPixelY(circle.center.y + circle.radius * Math.sin(d + d2)));
    }

    public void fillSector(matti.geom.Circle circle, double d, double d2) {
        // The filled arc is already a wedge, so no radii are needed.
        fillArc(circle, d, d2);
    }

    public void fillRect(PixelBox d) {
        awt.fillRect(d.x, d.y, d.width, d.height);
    }

    public void drawThickLine(Point point, Point point2, int n) {
        drawLine(point, point2, n);
    }

    public void strokeLine(Point point, Point point2) {
        drawLine(point, point2);
    }

    public void drawWorldImage(Image2 image2, Point point) {
        drawImage(image2, point);
    }

    public void drawLineBetween(Point point, Point point2) {
        drawLine(point, point2);
    }

    public void drawScreenImage(Image2 image2, matti.geom.IntPoint intPoint) {
        drawImage(image2, intPoint);
    }

    public void drawScreenString(String s, matti.geom.IntPoint intPoint) {
        drawString(s, intPoint);
    }

    public void drawScreenLine(matti.geom.IntPoint intPoint, matti.geom.IntPoint intPoint2) {
        drawLine(intPoint, intPoint2);
    }

    public void drawFraction(Point point, String s, String s2) {
        drawFraction(point, s, s2, true);
    }

    public void drawArrow(Point point, Point point2, int n) {
        drawArrowHead(toPixelX(point.x), toPixelY(point.y), toPixelX(point2.x), toPixelY(point2.y), n);
    }

    public void drawPicture(Image2 image2, matti.geom.IntPoint intPoint) {
        drawImage(image2, intPoint);
    }

    public void drawBox(matti.geom.IntPoint intPoint, matti.geom.IntPoint intPoint2, int n) {
        // The two points may be any opposite corners; the box is normalised from them.
        int x = Math.min(intPoint.x, intPoint2.x), y = Math.min(intPoint.y, intPoint2.y);
        int w = Math.abs(intPoint2.x - intPoint.x), h = Math.abs(intPoint2.y - intPoint.y);
        // Draws n nested outlines, at least one, each one pixel further in: (10, 10) to (50, 30)
        // with n 3 draws boxes 40 by 20, 38 by 18 and 36 by 16.
        for (int t = 0; t < Math.max(1, n); t++) {
            awt.drawRect(x + t, y + t, w - 2 * t, h - 2 * t);
        }
    }

    public void drawScreenLine(matti.geom.ScreenPoint screenPoint, matti.geom.ScreenPoint screenPoint2) {
        drawLine((matti.geom.IntPoint) screenPoint, (matti.geom.IntPoint) screenPoint2);
    }

    public void drawIcon(Icon icon, Point point) {
        // The world point is mapped to the icon's top-left pixel.
        drawIcon(icon, new java.awt.Point(toPixelX(point.x), toPixelY(point.y)));
    }

    public void fillPixelRect(PixelRect pixelRect) {
        fillRect((Rect) pixelRect);
    }

    public void drawPixelRect(PixelRect pixelRect) {
        drawRect((Rect) pixelRect);
    }

    public void draw(matti.geom.Polygon polygon) {
        drawPolygon(polygon);
    }

    public void setDrawColor(Color drawColor) {
        // Recorded, then passed to setColor(Color), which also sets penColor and the AWT colour.
        this.drawColor = drawColor;
        setColor(drawColor);
    }

    public void setTextFont(Font2 textFont) {
        // Recorded, then made the AWT font.
        this.textFont = textFont;
        setFont(textFont);
    }

    public void drawTextAt(String s, Point point) {
        drawString(s, point);
    }

    public void drawText(String s, int n, int n2, double d) {
        // A pixel position; the angle is in radians, counter-clockwise on the screen.
        drawRotated(s, n, n2, d);
    }

    public void drawLine(double x1, double y1, double x2, double y2) {
        // Unlike most overloads taking doubles, these are pixels, only rounded, not world units.
        awt.drawLine((int) Math.round(x1), (int) Math.round(y1), (int) Math.round(x2), (int) Math.round(y2));
    }

    public void drawText(String s, double d, double d2, double d3) {
        // The position is in world units and mapped; the angle still turns counter-clockwise on
        // the screen, whichever way world y runs.
        drawRotated(s, toPixelX(d), toPixelY(d2), d3);
    }

    public void drawText(String s, int n, double d, double d2) {
        // A pixel x, and a pixel y given as a double and rounded.
        drawRotated(s, n, (int) Math.round(d), d2);
    }

    public void fill(Object o) {
        // Fills any kind paintObject accepts; other kinds draw nothing.
        paintObject(o, true);
    }
}
