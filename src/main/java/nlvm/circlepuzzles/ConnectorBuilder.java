/*
 * Builds a screen-space outline joining circles of a puzzle board by tracing the arc of each
 * circle that faces its neighbour. computeArcs scans one circle at a time for the two angles where
 * a point on it lies 4.7 units, within 0.05, from the other centre, and stores them as arcA and
 * arcB. The build methods set the shared fields centreA, centreB and radius before calling
 * computeArcs, and pointOnCircle reads radius, so those fields must be set first.
 */
package nlvm.circlepuzzles;

import matti.geom.IntPolygon;
import matti.geom.Point;

public class ConnectorBuilder
{
    public class AngleSpan
    {

        public double startAngle;
        public double endAngle;

         public AngleSpan(double startAngle, double endAngle)
        {
            this.startAngle = startAngle;
            this.endAngle = endAngle;
        }
    }


    private PuzzleBoard projector;
    private Point centreA;
    private AngleSpan arcA;
    private Point centreB;
    private AngleSpan arcB;
    private double radius;
    IntPolygon path;

    private void computeArcs()
    {
        boolean captured = false;

        double start = 0.0D;
        double end = 0.0D;

        double epsilon = 0.050000000000000003D;
        double step = 0.01D;

        // find the two angles at which a point on circle A lies 4.7 away from centre B
        for(double angle = 0.0D; angle < 6.2831853071795862D; angle += step)
        {
            double dy = pointOnCircle(centreA, angle).distanceTo(centreB);
            if(Math.abs(dy - 4.7D) < epsilon)
            {
                if(captured)
                {
                    end = angle;
                    break;
                }
                // After the first hit the scan skips ahead π/10, so neighbouring angles still
                // within tolerance are not taken as the second crossing.
                captured = true;
                start = angle;
                angle += 3.1415926535897931D / 10D;
            }
        }
        arcA = new AngleSpan(start, end);
        // A span over π is taken the other way round through 0: hits at 0.3 and 5.9 give the arc
        // from 5.9 - 2π ≈ -0.383 to 0.3.
        if(Math.abs(end - start) > 3.1415926535897931D)
        {
            arcA.startAngle = end - 6.2831853071795862D;
            arcA.endAngle = start;
        }
        captured = false;
        for(double angle = 0.0D; angle < 6.2831853071795862D; angle += step)
        {
            double dy = pointOnCircle(centreB, angle).distanceTo(centreA);
            if(Math.abs(dy - 4.7D) < epsilon)
            {
                if(captured)
                {
                    end = angle;
                    break;
                }
                captured = true;
                start = angle;
                angle += 3.1415926535897931D / 10D;
            }
        }
        arcB = new AngleSpan(start, end);
        if(Math.abs(end - start) > 3.1415926535897931D)
        {
            arcB.startAngle = end - 6.2831853071795862D;
            arcB.endAngle = start;
        }
    }

    private final Point pointOnCircle(Point center, double angle)
    {
        // Angle 0 points along +x and grows toward +y.
        return new Point(center.x + (radius - 0.0D) * Math.cos(angle), center.y + (radius - 0.0D) * Math.sin(angle));
    }

    public SegmentHighlight buildConnector(Point a, Point b, double thickness)
    {
        centreA = a;
        centreB = b;
        radius = thickness - 0.080000000000000002D;
        computeArcs();
        final int nChunks = 60;
        double gap = 0.10000000000000001D;
        IntPolygon pp = new IntPolygon();
        double range = arcA.endAngle - arcA.startAngle;
        double delta = range / (double) nChunks;
        // Arcs are found at thickness - 0.08, but points are traced 0.1 inside that radius, which
        // is restored before returning. Each arc is split into 60 steps and starts 0.1 radians
        // past its start angle; a span of 0.683 gives steps of about 0.0114.
        radius = radius - gap;
        for(double angle = arcA.startAngle + gap; angle <= arcA.endAngle; angle += delta)
            pp.addPoint(projector.toScreen(pointOnCircle(a, angle)));

        range = arcB.endAngle - arcB.startAngle;
        delta = range / (double) nChunks;
        for(double angle = arcB.startAngle + gap; angle <= arcB.endAngle; angle += delta)
            pp.addPoint(projector.toScreen(pointOnCircle(b, angle)));

        radius = radius + gap;
        return new SegmentHighlight(pp);
    }

    public SegmentHighlight buildConnectorWithBend(final Point centreA, final Point centreB, final Point centreC, double thickness)
    {
        double arcExtent2 = 0.8726646259971648D;
        // The parameters shadow the fields, so this. writes the fields while pointOnCircle below
        // is given the parameter centres.
        this.centreA = centreA;
        this.centreB = centreB;

        radius = thickness - 0.080000000000000002D;
        computeArcs();

        final int nChunks = 60;
        final double gap = 0.10000000000000001D;
        IntPolygon pp = new IntPolygon();

        radius += 0.3D;
        double range = arcA.endAngle - arcA.startAngle;
        double delta = range / (double) nChunks;
        double arc1 = arcA.endAngle - arcExtent2;
        for(double entryAngle = arcA.startAngle + gap; entryAngle <= arcA.endAngle - 0.02D; entryAngle += delta)
            pp.addPoint(projector.toScreen(pointOnCircle(centreA, entryAngle)));


        // Connector B end
        this.centreA = centreB;
        // The second pair is B and C: arcB now lies on circle C facing B, and it is traced around
        // centreC.
        this.centreB = centreC;
        radius = radius - gap;
        computeArcs();
        range = arcA.endAngle - arcA.startAngle;
        delta = range / (double) nChunks;
        for(double exitAngle = arcB.startAngle + 1D * 0.050000000000000003D; exitAngle <= arcB.endAngle; exitAngle += delta)
            pp.addPoint(projector.toScreen(pointOnCircle(centreC, exitAngle)));

        radius -= 0.3D;

        double arc2 = arcB.endAngle - arcExtent2;
        // arc2 is moved down a full turn when it is above arc1, so the loop walking back around
        // centreB from arc1 to arc2 has a range to cover.
        if(arc1 < arc2)
            arc2 = arc2 - 6.2831853071795862D;
        for(double angle = arc1; angle >= arc2; angle = angle - delta*1D)
            pp.addPoint(projector.toScreen(pointOnCircle(centreB, angle)));


        return new SegmentHighlight(pp);
    }

    public ConnectorBuilder(PuzzleBoard cpt1)
    {
        projector = cpt1;
    }
}
