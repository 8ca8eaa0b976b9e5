/*
 * Draws a line through two points as a long wide segment, with optional circular handles,
 * coordinate labels and a pair of arrows whose labels spell out the coordinate differences. The
 * line is defined by point1 and a direction vector. range holds the segment from 100 direction
 * steps behind point1 to 100 ahead; isNearLine tests against it, and updateRange rebuilds it when
 * setPoint or setDirection runs. contains records which handle is under the pointer (1, 2, or 0
 * for none) and whether the line body is. draw then enlarges that handle and thickens the line,
 * and getActivePoint and moveHoveredPoint act on the recorded handle.
 */
package nlvm.eqnline;

import matti.board.Board;
import matti.geom.Circle;
import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.geom.ScreenPoint;
import matti.geom.Segment;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.util.Numbers;

public class EquationSlopeLine extends GraphElement {
    protected Point point1;
    protected Point point2;
    /**
     * Unit vector from the constructor's p1 toward p2; setDirection copies any vector into it.
     */
    protected Point direction;
    protected int highlightRadius= 6;
    protected int handleRadius= 4;
    /**
     * Segment used for hit testing; updateRange changes its endpoints in place.
     */
    protected Segment range;
    private boolean draggable= false;
    protected boolean hovering= false;
    /**
     * 0 for no handle, 1 for point1, 2 for point2; written by contains and setHoveredPoint.
     */
    protected int hoveredPoint= 0;

    /**
     * Used only as the fill behind label text.
     */
    final Color2 lineColor= Color2.BACKGROUND;
    private Color2 runColor= Color2.HIGHLIGHT;
    private Color2 riseColor= Color2.ACCENT;
    private Font2 labelFont= new Font2("SansSerif", 1, 14);

    protected boolean showTriangle= false;
    protected boolean showDifferences= false;
    private boolean locked= false;
    private boolean showStartHandle= true;
    private boolean showEndHandle= true;
    private boolean showStartLabel= false;
    private boolean showEndLabel= false;
    private boolean highlighted= false;

    /**
     * Decimal places for coordinate text: defaultPrecision normally, highlightPrecision while
     * highlighted.
     */
    private int defaultPrecision= 0;
    private int highlightPrecision= 1;

    public boolean contains(Point point) {
        // The handle test comes first, so a pointer over a handle never counts as hovering the
        // line body, even on a draggable line.
        this.hoveredPoint= nearestPointIndex(point);
        boolean pointContains= this.hoveredPoint == 0 ? false : true;
        this.hovering= this.draggable && !pointContains && this.isNearLine(point);
        return pointContains ? true : this.hovering;
    }

    // Angle in radians used to orient the arrowhead drawn at the end of a segment.
    private final double angleBetween(ScreenPoint p1, ScreenPoint p2) {
        double angle;
        double dx= p1.x - p2.x;
        double dy= p1.y - p2.y;
        // Offsets along an axis get fixed angles, so atan(dy/dx) below never divides by zero.
        if (dx == 0.0 || dy == 0.0) {
            if (dx == 0.0) {
                if (dy > 0.0)
                    angle= 1.5707963267948966;
                else
                    angle= 4.71238898038469;
            } else if (dx > 0.0) {
                angle= 3.141592653589793;
            } else
                angle= 6.283185307179586;
        } else if (dx > 0.0 && dy > 0.0)
            angle= 3.141592653589793 - Math.atan(dy / dx);
        else if (dx < 0.0 && dy > 0.0)
            angle= -Math.atan(dy / dx);
        else if (dx > 0.0 && dy < 0.0)
            angle= 3.141592653589793 - Math.atan(dy / dx);
        else
            angle= 6.283185307179586 - Math.atan(dy / dx);
        return angle;
    }
    private final void drawArrow(Graphics2 graphics, int x1, int y1, int x2,
            int y2) {
        graphics.drawPixelLine(x1, y1, x2, y2, 2);
        // The arrowhead is a filled triangle with one corner at (x2, y2) and its other two corners
        // len pixels away, at angles theta either side of the computed angle.
        double angle= angleBetween(new ScreenPoint(x1, y1), new ScreenPoint(x2, y2));
        double len= 20.0D;
        double theta= 1.1780972450961724;
        int[] xpts=
                new int[] { x2,
                        (int) (x2 - Math.sin(-angle + theta) * len),
                        (int) (x2 + Math.sin(-angle - theta) * len) };
        int[] ypts=
                new int[] { y2,
                        (int) (y2 + Math.cos(-angle + theta) * len),
                        (int) (y2 - Math.cos(-angle - theta) * len) };
        Polygon arrowhead=
                new Polygon(new ScreenPoint[] { new ScreenPoint(x2, y2),
                        new ScreenPoint(xpts[1], ypts[1]), new ScreenPoint(xpts[2], ypts[2]) }, 3);
        graphics.fillPolygon(arrowhead);
    }

    private final void drawArrowBetween(Graphics2 graphics, Point a, Point b) {
        ScreenPoint p1= graphics.toScreen(a);
        ScreenPoint p2= graphics.toScreen(b);
        // Both ends are converted to screen pixels first, because drawArrow works in screen
        // coordinates.
        drawArrow(graphics, p1.x, p1.y, p2.x, p2.y);
    }

    public void draw(Graphics2 graphics) {
        int precision= this.highlighted ? this.highlightPrecision : defaultPrecision;
        graphics.setColor(this.getColor());
        // Spans -100 to +100 unit steps of direction around point1, the same span as range, so the
        // visible line runs well past both handles; it is drawn 3 pixels wide while the body is
        // hovered.
        graphics.drawWideLine(this.point1.plus(this.direction.unit().times(-100.0D)),
                this.point1.plus(this.direction.unit().times(100.0D)), this.hovering ? 3
                        : 2);
        String x1= Numbers.format(this.point1.x, precision);
        String y1= Numbers.format(this.point1.y, precision);
        String x2= Numbers.format(this.point2.x, precision);
        String y2= Numbers.format(this.point2.y, precision);
        // Corner point that shares point1's x and point2's y; one arrow goes from p3 to point2 and
        // the other from point1 to p3.
        Point p3= new Point(this.point1.x, this.point2.y);
        graphics.setFont(this.labelFont);
        if (this.showTriangle) {
            graphics.setColor(this.riseColor);
            drawArrowBetween(graphics, p3, this.point2);
            if (showDifferences) {
                String text= "";
                // A negative y1 is wrapped in parentheses so the subtraction reads correctly; for
                // example, y1 = -2 and y2 = 3 give "rise = 3 - (-2) = 5".
                if (this.point1.y < 0.0D) {
                    text= "rise = " + y2 + " - " + "(" + y1 + ")" + " = "
                            + Numbers.format(this.point2.y - this.point1.y, precision);
                } else
                    text= "rise = " + y2 + " - " + y1 + " = "
                            + Numbers.format(this.point2.y - this.point1.y, precision);
                drawSegmentLabel(graphics,
                        new Point(this.point2.x, this.point2.y + (p3.y - this.point2.y) / 2.0D),
                        text,
                        this.riseColor, false);
            }
            graphics.setColor(this.runColor);
            drawArrowBetween(graphics, this.point1, p3);
            if(this.showDifferences){
                String text= "";
                // Same parenthesis rule as for y1, here for a negative x1.
                if (this.point1.x < 0.0D) {
                    text= "run = " + x2 + " - " + "(" + x1 + ")" + " = " + Numbers.format(this.point2.x - this.point1.x, precision);
                }
                else {
                    text= "run = " + x2 + " - " + x1 + " = " + Numbers.format(this.point2.x - this.point1.x, precision);
                }
                drawSegmentLabel(graphics,
                    new Point(this.point1.x + (p3.x - this.point1.x) / 2.0D, this.point1.y),
                    text,
                    this.runColor, true);
            }
        }
        // Handles are drawn one pixel above the screen position of their point.
        int handleShift= -1;
        graphics.setColor(Color2.FOREGROUND);
        if (this.showStartHandle) {
            ScreenPoint p1= graphics.toScreen(this.point1);
            Circle circle1=
                    new Circle(p1.shifted(0, handleShift),
                            this.hoveredPoint == 1 ? this.highlightRadius
                                    : this.handleRadius);
            graphics.drawCircle(circle1);
            if (this.showStartLabel) {
                String text= "(" + x1 + ", " + y1 + ")";
                // Passing false means coordinate labels are drawn with no background fill.
                drawPointLabel(graphics, this.point1, text, false);
            }
        }
        if (this.showEndHandle) {
            ScreenPoint p2= graphics.toScreen(this.point2);
            Circle circle2=
                    new Circle(p2.shifted(0, handleShift),
                            this.hoveredPoint == 2 ? this.highlightRadius
                                    : this.handleRadius);
            graphics.drawCircle(circle2);
            if (this.showEndLabel) {
                String text= "(" + x2 + ", " + y2 + ")";
                drawPointLabel(graphics, this.point2, text, false);
            }
        }
    }

    private final void drawSegmentLabel(Graphics2 graphics, Point point,
            String text, Color2 textColor, boolean horizontal) {
        int padX= 3;
        int padY= 5;
        int xShift= 2;
        int yShift= 4;
        int textHeight= graphics.getFontHeight();
        int textWidth= graphics.stringWidth(text);
        // The anchor is converted to screen pixels through the owning Scene, and every offset
        // below is in pixels.
        ScreenPoint anchor= ((Scene)this.getOwner()).toScreen(point);
        ScreenPoint labelPos;
        if(horizontal){
            // A horizontal label goes above the anchor in two cases: point1 is higher than point2
            // and 1.5 text heights fit above the top edge, or point1 is lower and a label below
            // would pass the canvas bottom. Otherwise it goes below.
            if( (this.point1.y>this.point2.y && anchor.y-3*textHeight/2 > 0)
                || (this.point1.y<this.point2.y && anchor.y+3*textHeight/2 > (((Canvas2)this.getOwner()).getCanvasHeight())) ){
                labelPos= anchor.offset(-textWidth/2, -textHeight);
            }
            else labelPos= anchor.offset(-textWidth/2, textHeight);
        }else{
            // A vertical label sits 6 pixels right of the anchor, and moves to the left side by
            // its width plus 12 under the matching tests against the left and right edges.
            labelPos= anchor.offset(6, textHeight/2);
            if( (this.point1.x>this.point2.x && anchor.x-textWidth > 0)
                || (this.point1.x<this.point2.x && anchor.x+textWidth > (((Canvas2)this.getOwner()).getCanvasWidth())) ){
                labelPos.x-= textWidth + 12;
            }
        }
        graphics.setColor(lineColor);
        // Box around the text; for example, labelPos (100, 200), textHeight 16 and textWidth 40
        // give a rectangle at (97, 189) that is 45 by 16.
        PixelRect rect= new PixelRect(labelPos.x-padX, labelPos.y-textHeight+padY, textWidth + xShift + padX, textHeight);
        graphics.fillRect(rect);
        graphics.setColor(textColor);
        graphics.drawRect(rect);
        graphics.drawScreenString(text, labelPos);
    }

    private final void drawPointLabel(Graphics2 graphics, Point point,
            String text, boolean showBackground) {
        int textHeight= graphics.getFontHeight();
        int textWidth= graphics.stringWidth(text);
        int padX= 3;
        int padY= 5;
        int xShift= 2;
        int yShift= 4;
        // Centers the text horizontally on the point and lowers the screen position by half a text
        // height.
        ScreenPoint labelPos= ((Scene)this.getOwner()).toScreen(point).offset(-textWidth / 2, -textHeight/2);
        if(showBackground){
            graphics.setColor(lineColor);
            graphics.fillRect(new PixelRect(labelPos.x-padX, labelPos.y-textHeight+padY, textWidth + xShift + padX, textHeight));
        }
        graphics.setColor(Color2.FOREGROUND);
        graphics.drawScreenString(text, labelPos);
    }

    protected void drawDashedSegment(Graphics2 graphics, Point p1, Point p2,
            boolean solid) {
        // A solid request draws nothing here.
        if (!solid) {
            Segment line= new Segment(p1, p2);
            double len= line.length();
            Point dir= line.direction();
            graphics.setColor(this.dashColor);
            // i advances by dash length plus gap, and each dash is cut short at len, so no dash
            // runs past the segment; for example, len 10, dash 3 and gap 2 give dashes over 0-3
            // and 5-8.
            for(double i= 0.0D; i < len; i+= this.dashLength + this.dashGap) {
                graphics.drawLine(p1.plus(dir.times(i)),
                    p1.plus(dir.times(i + (i + this.dashLength < len ? this.dashLength : len - i))));
            }
        } else {
            return;
        }
    }

    public boolean isHovering() {
        return this.hovering;
    }

    public void setHovering(boolean state) {
        // Hover state changes only on a draggable line, matching the rule in contains.
        if (this.draggable) {
            this.hovering= state;
        }
    }

    public int getHoveredPoint() {
        return this.hoveredPoint;
    }

    public void setHoveredPoint(int pointIndex) {
        this.hoveredPoint= pointIndex;
    }

    public Point getActivePoint() {
        // Returns null when no handle is recorded.
        return this.hoveredPoint == 1 ? this.point1
                : (this.hoveredPoint == 2 ? this.point2 : null);
    }

    public Point getOtherPoint() {
        return this.hoveredPoint == 1 ? this.point2
                : (this.hoveredPoint == 2 ? this.point1 : null);
    }

    public Rectangle getBoundingBox() {
        // Box anchored at point1, with both sides set to highlightRadius times
        // getPixelsPerWorldUnit.
        return new Rectangle(this.point1,
            ((Scene)this.getOwner()).getPixelsPerWorldUnit() * this.highlightRadius,
            ((Scene)this.getOwner()).getPixelsPerWorldUnit() * this.highlightRadius);
    }

    public Segment getRange() {
        return this.range;
    }

    public Point getPoint(int key) {
        return key == 1 ? this.point1 : (key == 2 ? this.point2 : null);
    }

    public Point getDirection() {
        return this.direction;
    }

    public boolean isShowingTriangle() {
        return this.showTriangle;
    }

    public void setPoint(Point point, int key) {
        if (key == 1) {
            // Copies into the existing Point objects instead of replacing them, so every holder of
            // these references sees the move; point1 is the same object the constructor received.
            this.point1.set(point);
        } else if (key == 2) {
            this.point2.set(point);
        }
        // range is rebuilt from point1 and direction only, so moving point2 leaves it where it
        // was.
        this.updateRange();
    }

    public void moveHoveredPoint(Point point) {
        // With no hovered handle (index 0), only updateRange runs.
        this.setPoint(point,this.hoveredPoint);
    }

    public void setDirection(Point direction) {
        this.direction.set(direction);
        this.updateRange();
    }

    public boolean isNearLine(Point mouse) {
        // Always false while the triangle is shown. Otherwise the pointer must lie within 5 times
        // getPixelsPerWorldUnit of the closest point on range.
        return this.showTriangle == true ? false : this.range.closestPoint(mouse).distanceTo(mouse) < 5.0D * ((Scene)this.getOwner()).getPixelsPerWorldUnit();
    }

    public int nearestPointIndex(Point point) {
        // point1 is tested first, so when both handles are within reach, index 1 wins.
        return this.point1.distanceTo(point) < 5.0D * ((Scene)this.getOwner()).getPixelsPerWorldUnit() ? 1
                : (this.point2.distanceTo(point) < 5.0D * ((Scene)this.getOwner())
                        .getPixelsPerWorldUnit() ? 2 : 0);
    }

    public boolean isNearPoint(Point point) {
        return nearestPointIndex(point) == 0 ? false : true;
    }

    public Point findHandle(Point point) {
        return null;
    }

    public void updateRange() {
        Point p1= this.point1.plus(this.direction.times(-100.0D));
        Point p2= this.point1.plus(this.direction.times(100.0D));
        // Updates the endpoints in place, so the same Segment object is kept.
        this.range.getStart().set(p1);
        this.range.getEnd().set(p2);
    }

    public void setLocked(boolean state) {
        this.locked= state;
    }

    public void setTriangleOptions(boolean showTriangle,
            boolean showDifferences) {
        this.showTriangle= showTriangle;
        this.showDifferences= showDifferences;
    }

    public void setLabelOptions(boolean showStartLabel, boolean showEndLabel) {
        this.showStartLabel= showStartLabel;
        this.showEndLabel= showEndLabel;
    }

    public void setHandleOptions(boolean showStartHandle,
            boolean showEndHandle) {
        this.showStartHandle= showStartHandle;
        this.showEndHandle= showEndHandle;
    }

    public void setHighlighted(boolean state) {
        this.highlighted= state;
    }

    public EquationSlopeLine(Board board, Point p1, Point p2) {
        super(board);
        this.point1= p1;
        // p1 is kept as given while p2 is copied, so setPoint with key 1 also moves the caller's
        // p1 object.
        this.point2= new Point(p2);
        this.direction= p2.minus(p1).unit();
        // Same span of 100 steps either way as updateRange.
        this.range=
                new Segment(p1.plus(this.direction.times(-100.0D)),
                        p1.plus(this.direction.times(100.0D)));
        this.label= "line";
        // label and dashColor are fields inherited from the base classes.
        this.dashColor= Color2.BACKGROUND;
    }
}
