/*
 * A draggable arc that stands for one signed jump of value ticks on the number line. Its polygon
 * outline gives the hit area, and draw paints the arcs, an end ring, the number and an arrowhead.
 * The position is the arc's centre: moveTo turns a start point into that centre and the two end
 * points using halfSpan, which setValue and the constructor keep at minus half the hop's length.
 * Board code reads getHopStart and the ends to attach the hop to the number line, and uses
 * setSelectedState to choose the highlight colour.
 */
package nlvm.numberlinearithmetic;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Circle;
import matti.geom.IntRectangle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class Hop extends PolygonShape {

    int value;
    boolean positive;
    Color2 color;
    Font2 font;
    boolean hideArrowHead, hideLine;
    boolean selected;
    Point startPoint;
    Point rightEnd, leftEnd;
    /**
     * Distance between adjacent ticks, taken from the number line's tick spacing; a hop spans
     * value times this.
     */
    double unitLength;
    /**
     * Scene scale copied once in the constructor; draw and the tick margins in updateShape use
     * this copy, while topMargin and sep read the scene again.
     */
    double scale;
    /**
     * Always -(value * unitLength) / 2, so it is negative for positive values: value 4 with
     * unitLength 10 gives -20.
     */
    double halfSpan;
    int counter;

    Color2 positiveColor = Color2.FOREGROUND;
    Color2 negativeColor = Color2.ALTERNATE;
    
        // highlight colours for a selected hop
    final Color2 positiveHighlight = new Color2(150, 0, 0);
    final Color2 negativeHighlight = new Color2(150, 0, 0);
    final int tickOffset = 8;

    /**
     * Only points whose y exceeds the position's y are tested against the outline; every other
     * point misses the hop.
     */
    public boolean contains(Point testPoint) {
        Point currentPoint = this.getPosition();
        if (testPoint.y > currentPoint.y) {
            return super.contains(testPoint);
        } else {
            return false;
        }
    }

    public void draw(Graphics2 g) {
        Point currentPoint = this.getPosition();

        // draw arc with numerical value
        if (this.positive) {
            // A selected hop takes the highlight colour for its direction; otherwise it uses the
            // settable positive or negative colour.
            if (this.selected) {
                color = positiveHighlight;
            } else {
                color = positiveColor;
            }
        } else {
            if (this.selected) {
                color = negativeHighlight;
            } else {
                color = negativeColor;
            }
        }

        g.setColor(color);

        // The bounding box is mapped to screen space and narrowed by tickOffset on each side, so
        // the arcs run between the tick marks rather than across the outline's side margins; a
        // second arc one pixel inside thickens the stroke.
        IntRectangle cs = ((Scene) this.getOwner()).toScreen(getBoundingBox()).grow(-tickOffset, 0);
        g.drawArc(cs, 3.1, -3.1);

        cs = cs.grow(-1, -1);
        g.drawArc(cs, 3.1, -3.1);

        g.setColor(color);

        Point linePoint;
        // The ring sits at the start end, the left edge for a positive hop and the right edge for
        // a negative one, while the arrowhead goes at the opposite edge.
        if (positive) {
            linePoint = new Point((cs.left * scale), currentPoint.y);
        } else {
            linePoint = new Point(((cs.left + cs.width) * scale), currentPoint.y);
        }
        g.setColor(color);
        g.drawCircle(new Circle(linePoint, 8.0 * scale));

        // With the line shown, the inner ring is painted in the background colour; with it hidden,
        // the inner ring keeps the hop colour.
        if (!hideLine) {
            g.setColor(Color2.BACKGROUND);
        }
        g.drawCircle(new Circle(linePoint, 5.0 * scale));

        g.setColor(color);

        g.setFont(font);

        double x = unitLength * scale;
        double x2 = 3.0 * scale;

        // The label is pushed down by value times the scaled unit length, so longer hops place
        // their number further from the centre; a negative label is shifted 4 scaled units further
        // left.
        if (positive) {
            g.drawString("" + value, new Point(currentPoint.x - (4.0 * scale), currentPoint.y + x2 + (x * value)));
        } else {
            g.drawString("" + value, new Point(currentPoint.x - (8.0 * scale), currentPoint.y + x2 + (x * value)));
        }

        Point arrowPoint;
        if (positive) {
            arrowPoint = new Point(((cs.left + cs.width) * scale),
                    currentPoint.y);
        } else {
            arrowPoint = new Point((cs.left * scale),
                    currentPoint.y);
        }

        // Three-point arrowhead at the far end, skipped while hideArrowHead is set.
        if (!hideArrowHead) {
            Point arrowHead[] = new Point[3];
            arrowHead[0] = new Point(arrowPoint.x, arrowPoint.y - (6.0 * scale));
            arrowHead[1] = new Point(arrowPoint.x + 1.0, arrowPoint.y + (4.0 * scale));
            arrowHead[2] = new Point(arrowPoint.x - 1.0, arrowPoint.y + (4.0 * scale));

            g.fillPolygon(new Polygon(arrowHead, 3));
        }

    }

    /**
     * After a moveTo this returns the point that was passed in: for a positive hop the centre plus
     * the negative halfSpan, for a negative hop the centre minus it.
     */
    public Point getHopStart() {
        if (positive) {
            return this.getPosition().plus(new Point(halfSpan, 0));
        } else {
            return this.getPosition().minus(new Point(halfSpan, 0));
        }
    }

    public Point getLeftEnd() {
        return new Point(leftEnd);
    }

    public Point getRightEnd() {
        return new Point(rightEnd);
    }

    public int getSignedValue() {
        if (positive) {
            return value;
        } else {
            return -value;
        }
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setArrowHidden(boolean hidden) {
        this.hideArrowHead = hidden;
    }

    public void setLineHidden(boolean hidden) {
        this.hideLine = hidden;
    }

    /**
     * xy is the hop's start, and the position (the centre of the arc) sits half a span from it
     * (halfSpan is negative: a positive hop's centre lies right of its start). rightEnd always equals
     * xy and leftEnd is the far end. With value 3, unitLength 10 and xy.x 50, a positive hop gets
     * position 65 and leftEnd 80, a negative one position 35 and leftEnd 20.
     */
    public void moveTo(Point xy) {
        Point newPos;
        if (positive) {
            newPos = xy.minus(new Point(halfSpan, 0));
        } else {
            newPos = xy.plus(new Point(halfSpan, 0));
        }
        super.setPosition(newPos);

        if (positive) {
            rightEnd = this.getPosition().plus(new Point(halfSpan, 0));
            leftEnd = this.getPosition().minus(new Point(halfSpan, 0));
        } else {
            rightEnd = this.getPosition().minus(new Point(halfSpan, 0));
            leftEnd = this.getPosition().plus(new Point(halfSpan, 0));
        }
    }

    /**
     * A negative hop is moved value ticks right so that its far end lands on the start point.
     */
    public void returnToStart() {
        if (positive) {
            this.moveTo(startPoint);
        } else {
            this.moveTo(startPoint.plus(new Point(value * unitLength, 0)));
        }
    }

    public void setNegativeColor(Color2 color) {
        this.negativeColor = color;
    }

    /**
     * Only halfSpan and the outline change; the position and stored ends keep their old values
     * until moveTo runs again, for example through returnToStart.
     */
    public void setValue(int newValue) {
        this.value = newValue;
        halfSpan = -(value * unitLength) / 2.0;
        this.updateShape();
    }

    public void setPositiveColor(Color2 color) {
        this.positiveColor = color;
    }

    public void setSelectedState(boolean state) {
        this.selected = state;
    }

    public void setPositive(boolean state) {
        this.positive = state;
    }

    /**
     * The outline is a rectangle in local coordinates from tickOffset scaled left of the origin to
     * the same margin past value * unitLength, with a height of topMargin plus value times twice
     * the scaled unit length; value 3, unitLength 10 and scale 1 give x from -8 to 38 and height
     * 65.
     */
    protected void updateShape() {
        
        Point[] nodes = new Point[4];
        
        double topMargin = 5.0*((Scene)this.getOwner()).getScale();
        double sep = 2.0*unitLength*((Scene)this.getOwner()).getScale();
        nodes[0] = new Point(-tickOffset*scale, 0);
        nodes[1] = new Point(-tickOffset*scale, 
                             topMargin + (value * (sep)));
        nodes[2] = new Point(tickOffset*scale + (value * unitLength), 
                                topMargin + (value * (sep)));
        nodes[3] = new Point(tickOffset*scale + (value * unitLength), 0);
        
        outline = new Polygon(nodes);
    }

    public void resetCounter() {
        this.counter = 0;
    }

    /**
     * initialFlip sets the direction, with true giving a positive hop.
     */
    public Hop(Board parent, int initialValue, boolean initialFlip,
               double unitLength, Point startPoint) {
        super(parent);

        this.value = initialValue;
        this.positive = initialFlip;
        this.color = positiveColor;
        this.hideArrowHead = false;
        this.hideLine = false;
        this.selected = false;

        this.font = new Font2("TimesRoman", 1, 18);

        this.scale = ((Scene) parent).getScale();

        this.unitLength = unitLength;
        this.halfSpan = -(value * unitLength) / 2.0;
        this.startPoint = new Point(startPoint);
        // The ends are seeded from startPoint before any move; HopBoard.addHop calls moveTo right
        // after construction, which replaces them.
        this.rightEnd = startPoint.plus(new Point(halfSpan, 0));
        this.leftEnd = startPoint.minus(new Point(halfSpan, 0));
        this.counter = -1;
        updateShape();

        ((Scene) parent).toScreen(getBoundingBox()).grow(-tickOffset, 0);

    }
}
