/*
 * Side-angle-side exercise: each new problem places a red and a blue angle of the same measure
 * and, per colour, two segments whose lengths match the other colour's pair. While pieces are
 * dragged or rotated, the accept methods snap angle vertices and segment ends that come within ten
 * pixels onto each other. They also turn an arm or side that comes within π/10 radians onto its
 * partner. In onTransformEnd, a colour whose angle sits on both its segments is replaced by a
 * Triangle built from the vertex and the two far ends. Once both triangles exist, the stage
 * becomes 2 and the Flip button appears.
 */
package nlvm.similartriangle;

import matti.geom.Segment;
import matti.geom.Point;
import matti.geom.VectorMath;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.util.RandomUtil;

import nlvm.similartriangle.tools.Angle;
import nlvm.similartriangle.tools.AngleTransformer;
import nlvm.similartriangle.tools.SegmentTransformer;
import nlvm.similartriangle.tools.Triangle;
import nlvm.similartriangle.tools.TriangleSegment;

public class SASComponent extends CongruenceComponent {
    /**
     * Index 0 of each colour holds the segments sharing the first random length and index 1 those
     * sharing the second, so blue and red match by index.
     */
    private TriangleSegment[] blueSegments = new TriangleSegment[2];
    private TriangleSegment[] redSegments = new TriangleSegment[2];
    private Angle redAngle;
    private Angle blueAngle;

    private final boolean isAngleOnSegments(Angle angle, Segment segment1, Segment segment2) {
        // Each segment needs an end within one pixel of the vertex and must leave it within 0.0628
        // radians of at least one arm; if both arms are farther off, it is rejected. When the
        // match is at the segment's end point, its direction is reversed so it still points away
        // from the vertex.
        double epsilon = ((Scene) this).getPixelSize();
        double angleThreshold = 0.06283185307179587;
        Point angleVertex = angle.getCenter();
        Point angleSide1 = angle.init_side.getDirection();
        Point angleSide2 = angle.term_side.getDirection();
        if (angleVertex.distance(segment1.getStart()) < epsilon) {
            if ((VectorMath.angleBetween(angleSide1, segment1.getDirection()) > angleThreshold)
                    && (VectorMath.angleBetween(angleSide2, segment1.getDirection()) > angleThreshold))
                return false;
        } else if (angleVertex.distance(segment1.getEnd()) < epsilon) {
            if ((VectorMath.angleBetween(angleSide1, segment1.getDirection()
                    .scale(-1.0D)) > angleThreshold)
                    && (VectorMath.angleBetween(angleSide2, segment1.getDirection()
                            .scale(-1.0D)) > angleThreshold))
                return false;
        } else
            return false;

        if (angleVertex.distance(segment2.getStart()) < epsilon) {
            if ((VectorMath.angleBetween(angleSide1, segment2.getDirection()) > angleThreshold)
                    && (VectorMath.angleBetween(angleSide2, segment2.getDirection()) > angleThreshold))
                return false;
        } else if (angleVertex.distance(segment2.getEnd()) < epsilon) {
            if ((VectorMath.angleBetween(angleSide1, segment2.getDirection()
                    .scale(-1.0D)) > angleThreshold)
                    && (VectorMath.angleBetween(angleSide2, segment2.getDirection()
                            .scale(-1.0D)) > angleThreshold))
                return false;
        } else
            return false;

        return true;
    }

    /**
     * Returns the first of the argument's colour pair that is not the argument itself; a segment
     * outside the pair gets index 0.
     */
    private final TriangleSegment getOtherSegment(TriangleSegment segment) {
        int i;
        if (segment.isBlueSegment()) {
            for (i = 0; i < 2; i++)
                if (segment != this.blueSegments[i])
                    return this.blueSegments[i];
        } else {
            for (i = 0; i < 2; i++) {
                if (segment != this.redSegments[i]) {
                    return this.redSegments[i];
                }
            }
        }
        return null;
    }

    public void newProblem() {
        super.newProblem();

        // Both angles share one random measure between π/4 and about 2.16 radians. Each is then
        // moved to a random point drawn from its own colour's ranges (red 2 to 6, blue −6 to −2 as
        // the first bounds) and turned by a random amount.
        double angle = RandomUtil.randomDouble(Math.PI / 4.0D, 2.1598449493429825);
        this.redAngle = new Angle(this, angle, Color2.RED);
        this.redAngle.moveTo(RandomUtil.randomPoint(2.0D, 6.0D, -4.0D, 4.0D));
        this.redAngle.rotate(RandomUtil.randomDouble(0.0D, 2.0D * Math.PI));
        super.addShape(this.redAngle);
        this.blueAngle = new Angle(this, angle, Color2.BLUE);
        this.blueAngle.moveTo(RandomUtil.randomPoint(-6.0D, -2.0D, -4.0D, 4.0D));
        this.blueAngle.rotate(RandomUtil.randomDouble(0.0D, 2.0D * Math.PI));
        super.addShape(this.blueAngle);

        // The first length is used for blueSegments[0] and redSegments[0], each with its own
        // random start point and direction.
        double segment_length = RandomUtil.randomDouble(2.0D, 6.0D);
        Point p = RandomUtil.randomPoint(-6.0D, -2.0D, -4.0D, 4.0D);
        double segment_angle = RandomUtil.randomDouble(0.0D, 2.0D * Math.PI);
        this.blueSegments[0] = new TriangleSegment(this, p, p.add(VectorMath.rotate(
                new Point(segment_length, 0.0D), segment_angle)));
        p = RandomUtil.randomPoint(2.0D, 6.0D, 4.0D, -4.0D);
        segment_angle = RandomUtil.randomDouble(0.0D, 2.0D * Math.PI);
        this.redSegments[0] = new TriangleSegment(this, p, p.add(VectorMath.rotate(
                new Point(segment_length, 0.0D), segment_angle)));
        // the second pair of segments gets a length clearly different from the first
        if (segment_length < 4.0D)
            segment_length = Math.max(6.0D,
                    segment_length + RandomUtil.randomDouble(1.0D, 3.0D));
        else
            segment_length = Math.min(2.0D,
                    segment_length - RandomUtil.randomDouble(1.0D, 3.0D));
        // The adjustment above lands at 6 or more when the first length is under 4 (3 + 2 = 5
        // gives max(6, 5) = 6) and at 2 or less otherwise (5 − 1.5 = 3.5 gives min(2, 3.5) = 2).
        p = RandomUtil.randomPoint(-6.0D, -2.0D, -4.0D, 4.0D);
        segment_angle = RandomUtil.randomDouble(0.0D, 2.0D * Math.PI);
        this.blueSegments[1] = new TriangleSegment(this, p, p.add(VectorMath.rotate(
                new Point(segment_length, 0.0D), segment_angle)));
        p = RandomUtil.randomPoint(2.0D, 6.0D, 4.0D, -4.0D);
        segment_angle = RandomUtil.randomDouble(0.0D, 2.0D * Math.PI);
        this.redSegments[1] = new TriangleSegment(this, p, p.add(VectorMath.rotate(
                new Point(segment_length, 0.0D), segment_angle)));

        for (int i = 0; i < 2; i++) {
            super.addShape(this.blueSegments[i]);
            this.blueSegments[i].setColor(Color2.BLUE);
            super.addShape(this.redSegments[i]);
            this.redSegments[i].setColor(Color2.RED);
        }
    }

    private final boolean alignAngleTo(Angle angle, Point p) {
        // The tolerance is π/10 radians; the angle only turns when one of its arms is already that
        // close to p.
        double epsilon = 0.3141592653589793;
        double diff = VectorMath.angleBetween(angle.init_side.getDirection(), p);

        if (diff < epsilon) {
            // The turning direction is found by trial: turn by diff, and if the gap grew, turn
            // back by twice diff. With a 0.1 gap, a wrong first turn leaves 0.2, and the −0.2 turn
            // closes it. The initial arm is tried before the terminal one.
            angle.rotate(diff);
            if (VectorMath.angleBetween(angle.init_side.getDirection(), p) > diff)
                angle.rotate(-2.0D * diff);
            return true;
        }

        diff = VectorMath.angleBetween(angle.term_side.getDirection(), p);
        if (diff < epsilon) {
            angle.rotate(diff);
            if (VectorMath.angleBetween(angle.term_side.getDirection(), p) > diff)
                angle.rotate(-2.0D * diff);
            return true;
        }

        return false;
    }

    private final boolean snapAngleToSegment(Angle angle,
            TriangleSegment segment) {
        // Moves the angle's vertex onto whichever segment end lies within ten pixels, checking the
        // initial end first; if neither does, the angle stays put and false is returned.
        double epsilon = ((Scene) this).getPixelSize() * 10.0D;
        Point p1 = segment.getInitialPoint();
        Point p2 = segment.getTerminalPoint();
        Point p3 = null;
        Point p = angle.getCenter();

        if (p.distance(p1) < epsilon)
            p3 =new Point(p1);
        else if (p.distance(p2) < epsilon) {
            p3 = new Point(p2);
        }
        if (p3 != null) {
            angle.moveTo(p3);
        }
        return p3 != null;
    }

    private final boolean snapSegmentToSegment(TriangleSegment segment) {
        // Translates the segment by the offset between the first close pair of ends found within
        // ten pixels, so those two ends meet. The checks run other-initial to this-initial,
        // other-initial to this-terminal, other-terminal to this-terminal, then other-terminal to
        // this-initial; rotation holds that offset.
        TriangleSegment otherSegment = getOtherSegment(segment);
        double epsilon = ((Scene) this).getPixelSize() * 10.0D;
        Point p1 = segment.getInitialPoint();
        Point p2 = segment.getTerminalPoint();
        Point rotation = null;

        Point p3 = otherSegment.getInitialPoint();
        Point p4 = otherSegment.getTerminalPoint();
        if (p3.distance(p1) < epsilon)
            rotation = p3.subtract(p1);
        else if (p3.distance(p2) < epsilon)
            rotation = p3.subtract(p2);
        else if (p4.distance(p2) < epsilon)
            rotation = p4.subtract(p2);
        else if (p4.distance(p1) < epsilon) {
            rotation = p4.subtract(p1);
        }
        if (rotation != null) {
            // Both ends move by the same offset, so the segment keeps its length and direction.
            p1.set(p1.add(rotation));
            p2.set(p2.add(rotation));
        }
        return rotation != null;
    }

    private final boolean snapSegmentToAngle(TriangleSegment segment,
            Angle angle) {
        double epsilon = ((Scene) this).getPixelSize() * 10.0D;
        Point p1 = segment.getInitialPoint();
        Point p2 = segment.getTerminalPoint();
        Point rotation = null;

        // Same translation as above but toward the angle's vertex, again within ten pixels, with
        // the initial end tried first.
        Point c = angle.getCenter();
        if (c.distance(p1) < epsilon)
            rotation = c.subtract(p1);
        else if (c.distance(p2) < epsilon) {
            rotation = c.subtract(p2);
        }
        if (rotation != null) {
            p1.set(p1.add(rotation));
            p2.set(p2.add(rotation));
        }
        return rotation != null;
    }

    private final boolean rotateSegment(TriangleSegment segment, Angle angle,
            boolean isInitialPoint) {
        double epsilon = 0.3141592653589793;

        // direction pointing away from the end that sits on the angle's vertex
        Point p2 = isInitialPoint ? segment.getDirection() : segment
                .getDirection().scale(-1.0D);

        // Aligns the direction leaving the vertex with the nearer arm within π/10, initial arm
        // first, using the same turn-and-correct trial as alignAngleTo; returns false if neither
        // arm is close.
        double diff = VectorMath.angleBetween(angle.init_side.getDirection(), p2);

        if (diff < epsilon) {
            p2 = VectorMath.rotate(p2, diff);
            if (VectorMath.angleBetween(angle.init_side.getDirection(), p2) > diff)
                p2 = VectorMath.rotate(p2, -2.0D * diff);
        } else {
            diff = VectorMath.angleBetween(angle.term_side.getDirection(), p2);
            if (!(diff < epsilon))
                return false;
            p2 = VectorMath.rotate(p2, diff);
            if (VectorMath.angleBetween(angle.term_side.getDirection(), p2) > diff)
                p2 = VectorMath.rotate(p2, -2.0D * diff);
        }

        // The end on the vertex stays fixed and the other end is rebuilt as that end plus the
        // turned direction, so the segment swings about the vertex.
        if (isInitialPoint)
            segment.setTerminalPoint(segment.getInitialPoint().add(p2));
        else
            segment.setInitialPoint(segment.getTerminalPoint().add(p2));
        return true;
    }

    protected void onTransformEnd() {
        // Builds the blue triangle once its angle sits on both blue segments and no blue triangle
        // exists yet. The vertex is the angle's centre. Each other corner is the segment's initial
        // point, or its terminal point if the initial one lies within a pixel of the vertex. The
        // loose blue pieces are then removed from the board.
        if ((super.blueTriangle == null)
                && (isAngleOnSegments(this.blueAngle,
                        this.blueSegments[0].getSegment(),
                        this.blueSegments[1].getSegment()))) {
            Point[] points = new Point[3];

            points[0] = this.blueAngle.getCenter();

            Point tip = this.blueSegments[0].getInitialPoint();
            if (tip.distance(points[0]) > ((Scene) this).getPixelSize())
                points[1] = new Point(tip);
            else
                points[1] = new Point(this.blueSegments[0].getTerminalPoint());

            tip = this.blueSegments[1].getInitialPoint();
            if (tip.distance(points[0]) > ((Scene) this).getPixelSize())
                points[2] = new Point(tip);
            else {
                points[2] = new Point(this.blueSegments[1].getTerminalPoint());
            }
            super.blueTriangle = new Triangle(this, points,
                    Color2.BLUE);
            addTriangle(super.blueTriangle);
            super.removeShape(this.blueAngle);
            super.removeShape(this.blueSegments[0]);
            super.removeShape(this.blueSegments[1]);
        }

        // Same construction for the red pieces.
        if ((super.redTriangle == null)
                && (isAngleOnSegments(this.redAngle,
                        this.redSegments[0].getSegment(),
                        this.redSegments[1].getSegment()))) {
            Point[] points = new Point[3];

            points[0] = this.redAngle.getCenter();

            Point tip = this.redSegments[0].getInitialPoint();
            if (tip.distance(points[0]) > ((Scene) this).getPixelSize())
                points[1] = new Point(tip);
            else
                points[1] = new Point(this.redSegments[0].getTerminalPoint());

            tip = this.redSegments[1].getInitialPoint();
            if (tip.distance(points[0]) > ((Scene) this).getPixelSize())
                points[2] = new Point(tip);
            else {
                points[2] = new Point(this.redSegments[1].getTerminalPoint());
            }
            super.redTriangle = new Triangle(this, points,
                    Color2.RED);
            addTriangle(super.redTriangle);
            super.removeShape(this.redAngle);
            super.removeShape(this.redSegments[0]);
            super.removeShape(this.redSegments[1]);
        }

        // Stage 2 and the Flip button start only when both triangles exist; that stage is what
        // lets CongruenceComponent check alignment.
        if ((super.redTriangle != null) && (super.blueTriangle != null)) {
            super.stage = 2;
            super.flipButton.setDisplayed(true);
        }
    }

    protected boolean acceptAngleTransform(AngleTransformer transformer) {
        Angle angle = transformer.getAngle();
        // An angle snaps only to segments of its own colour.
        TriangleSegment[] segments = angle.isBlue() ? this.blueSegments
                : this.redSegments;

        // A move snaps the vertex onto a segment end. A rotation aligns an arm only when the
        // vertex already sits within one pixel of a segment end, using the direction that leaves
        // the vertex along that segment. The first match in the order segments[0] initial,
        // terminal, then segments[1] initial, terminal wins.
        if (!transformer.isRotating()) {
            return (snapAngleToSegment(angle, segments[0]))
                    || (snapAngleToSegment(angle, segments[1]));
        }
        Point c = angle.getCenter();
        double epsilon = ((Scene) this).getPixelSize();

        Point p = null;

        if (segments[0].getInitialPoint().distance(c) < epsilon)
            p = segments[0].getDirection();
        else if (segments[0].getTerminalPoint().distance(c) < epsilon)
            p = segments[0].getDirection().scale(-1.0D);
        else if (segments[1].getInitialPoint().distance(c) < epsilon)
            p = segments[1].getDirection();
        else if (segments[1].getTerminalPoint().distance(c) < epsilon) {
            p = segments[1].getDirection().scale(-1.0D);
        }
        if (p != null) {
            return alignAngleTo(angle, p);
        }
        return false;
    }

    protected boolean acceptSegmentTransform(SegmentTransformer transformer) {
        TriangleSegment segment = transformer.getSegment();
        Angle angle = segment.isBlueSegment() ? this.blueAngle
                : this.redAngle;

        // A move tries joining the other same-colour segment before the angle's vertex. A rotation
        // needs one end within a pixel of the vertex, initial end checked first, and pivots the
        // segment about that end.
        if (!transformer.isRotating()) {
            return (snapSegmentToSegment(transformer.getSegment()))
                    || (snapSegmentToAngle(transformer.getSegment(), angle));
        }
        if (segment.getInitialPoint().distance(angle.getCenter()) < ((Scene) this)
                .getPixelSize()) {
            return rotateSegment(segment, angle, true);
        }
        if (segment.getTerminalPoint().distance(angle.getCenter()) < ((Scene) this)
                .getPixelSize()) {
            return rotateSegment(segment, angle, false);
        }
        return false;
    }

    public SASComponent(MApplet app) {
        super(app);
    }
}
