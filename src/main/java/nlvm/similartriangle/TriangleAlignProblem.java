package nlvm.similartriangle;

import matti.geom.VectorMath;
import matti.geom.Segment;
import matti.geom.Point;
import matti.util.RandomUtil;
import matti.gui.MApplet;
import matti.gui.Color2;

import nlvm.similartriangle.tools.SegmentTransformer;
import nlvm.similartriangle.tools.Triangle;
import nlvm.similartriangle.tools.TriangleSegment;

/**
* In this problem the user must move and rotate the blue and the red
* segments so that the three segments of each color close a
* triangle.
* @see CongruenceComponent
*/
public class TriangleAlignProblem extends CongruenceComponent {

   // Segments that are parts of this triangle problem
   private TriangleSegment[] redSegments = new TriangleSegment[3];
   /**
    * Index i of each color starts as the side from vertex i to vertex (i+1)%3 of its triangle,
    * before scrambling.
    */
   private TriangleSegment[] blueSegments = new TriangleSegment[3];

   /**
   * @param segment One of the segments of this problem.
   * @return An array with the other two segments of the same color
   * as "segment". This way the user can once he matches the angles
   * rotate the triangle towards the same color and align the segments
   * so they form a triangle.
   */
   private final TriangleSegment[] otherSegments(TriangleSegment segment) {
      // segment must be one of the three of its own color, compared by identity. Otherwise all
      // three match and the third write overflows the two-slot array.
      TriangleSegment[] otherSegments = new TriangleSegment[2];
      int nextIndex = 0;
      if (!segment.isBlueSegment()) {
	 for (int i = 0; i < 3; i++)
	    if (segment != redSegments[i])
	       otherSegments[nextIndex++] = redSegments[i];
      } else for (int i = 0; i < 3; i++)
	 if (segment != blueSegments[i]) 
	    otherSegments[nextIndex++] = blueSegments[i];
      return otherSegments;
   }
     
   /**
   * @return true if the segments in the array form a triangle.
   */
   private final boolean closesTriangle(TriangleSegment[] segments) {
      // To what distance the ends of the segments must be in order
      // these segments to form a triangle?
      final double THRESHOLD = 8*getTolerance();
      // Closing triangles is no trivial as not always the
      // endpoints of nearest (and any two segments can be the nearest
      // ones) must match. The following if statements
      // check whether the segments form a triangle having into account
      // the previous.
      Point point1 = segments[0].getInitialPoint(),
	 point2 = segments[0].getTerminalPoint(),
	 point3 = segments[1].getInitialPoint(),
	 point4 = segments[1].getTerminalPoint(),
	 point5 = segments[2].getInitialPoint(),
	 point6 = segments[2].getTerminalPoint();
      // Every case anchors on point1, the initial point of segments[0]. Find which end of
      // segments[1] or segments[2] meets it; the remaining segment must then touch both free ends.
      // Example: if point1 meets point3, segments[2] must touch point2 and point4. THRESHOLD (8x
      // tolerance) is below the 10x snapping reach, and a snapped joint sits at distance zero.
      if (point1.distance(point3) < THRESHOLD) 
	 return (segments[2].touchesEndpoint(point2, THRESHOLD) &&
		 segments[2].touchesEndpoint(point4, THRESHOLD));
      if (point1.distance(point4) < THRESHOLD) 
	 return (segments[2].touchesEndpoint(point2, THRESHOLD) &&
		 segments[2].touchesEndpoint(point3, THRESHOLD));
      if (point1.distance(point5) < THRESHOLD) 
	 return (segments[1].touchesEndpoint(point2, THRESHOLD) &&
		 segments[1].touchesEndpoint(point6, THRESHOLD));
      if (point1.distance(point6) < THRESHOLD) 
	 return (segments[1].touchesEndpoint(point2, THRESHOLD) &&
		 segments[1].touchesEndpoint(point5, THRESHOLD));
      // point1 meets no endpoint of the other two segments, so the triangle is not closed.
      return false;
   }

   public void newProblem() {
      super.newProblem();
      Point[] redVertices = new Point[3];
      final double SIZE = 6, ANGLE = 1;
      // Base triangle: (-3,-2) and (3,-2) with apex (x,2), x random in [0,6].
      redVertices[0] = new Point(-SIZE/2, -2);
      redVertices[1] = new Point(SIZE/2, -2);
      redVertices[2] = new Point(0, 2)
	 .translate(RandomUtil.randomDouble(0, SIZE), 0);
      Point[] blueVertices = new Point[3];
      // Rotating about the centroid keeps the shape, so each target triangle is congruent to the
      // base at any angle.
      Point blueCenter = VectorMath.centroid(redVertices, 3);
      double angle = RandomUtil.randomDouble(0, 2*Math.PI);
      for (int i = 0; i < 3; i++) 
	 blueVertices[i] = blueCenter.add
	    (VectorMath.rotate
	       (redVertices[i].subtract(blueCenter), angle));
      // Red pieces target super.blueTriangle in RED, matching the crossed pairing in
      // acceptSegmentTransform.
      super.blueTriangle = new Triangle(this, blueVertices, Color2.RED);
      final double SEGMENT_SEPARATION = 0.5;
      Point segmentCenter = new Point(0, 0);
      for (int i = 0; i < 3; i++) {
	 Point translationVector = segmentCenter.translate
	    (RandomUtil.randomDouble(0, 2), 
	     RandomUtil.randomDouble
	     (0, 1));
	 Segment segment = new Segment
	    (blueVertices[i].add(translationVector),
	     blueVertices[(i + 1) % 3].add(translationVector));
	 redSegments[i] = new TriangleSegment(this, segment);
	 // Turns each segment about its initial point by a random angle, so the pieces start
	 // scattered.
	 Point tempPoint = VectorMath.rotate
	    (redSegments[i].getDirection(), RandomUtil.randomDouble(0, 2*Math.PI));
	 redSegments[i].getTerminalPoint().set
	    (redSegments[i].getInitialPoint().add(tempPoint));
	 // Finally add it to the canvas
	 addShape(redSegments[i]);
      }
      
      // A second copy is rotated independently from the same base vertices, so both colors'
      // triangles are congruent.
      angle = RandomUtil.randomDouble(0, 2*Math.PI);
      for (int i = 0; i < 3; i++) 
	 blueVertices[i] = blueCenter.add
	    (VectorMath.rotate
	       (redVertices[i].subtract(blueCenter), angle));
      super.redTriangle = new Triangle(this, blueVertices, Color2.BLUE);
      final double OFFSET = 4;
      // Blue pieces shift horizontally by 4 plus a value in [-3, -1].
      segmentCenter = new Point(OFFSET, 0);
      for (int i = 0; i < 3; i++) {
	 Point translationVector = segmentCenter.translate
	    (RandomUtil.randomDouble(-OFFSET + 1, -1), 
	     RandomUtil.randomDouble
	     (0, 1));
	 Segment segment = new Segment
	    (blueVertices[i].add(translationVector),
	     blueVertices[(i + 1) % 3].add(translationVector));
	 TriangleSegment triangleSegment = new TriangleSegment(this, segment);
	 Point tempPoint = VectorMath.rotate
	    (triangleSegment.getDirection(), RandomUtil.randomDouble(0, 2*Math.PI));
	 triangleSegment.getTerminalPoint().set
	    (triangleSegment.getInitialPoint().add(tempPoint));
	 // So the two triangles have different color
	 triangleSegment.setColor(Color2.BLUE);
	 blueSegments[i] = triangleSegment;
	 // Finally add it to the canvas
	 addShape(triangleSegment);
      }
   }

   /************************* Tranformations processing routines **********************/

   /**
   * Called when a segment is translated. If the segment
   * being transformed
   * matches with some other segments of the same color then it is
   * glued to it.
   */
   private final void snapToOtherSegments(TriangleSegment segment) {
      TriangleSegment[] segments = otherSegments(segment);
      // To determine if the point is sufficiently near to the segment
      final double THRESHOLD = 10*getTolerance();
      Point segmentPoint1 = segment.getInitialPoint(),
	 segmentPoint2 = segment.getTerminalPoint();
      Point vector = null;
      // Stops at the first endpoint pair within THRESHOLD, checking the first of the other
      // segments before the second.
      for (int i = 0; vector == null &&
	      i < 2; i++) {
	 Point segment2Point1 = segments[i].getInitialPoint(),
	    segment2Point2 = segments[i].getTerminalPoint();
	 if (segment2Point1.distance(segmentPoint1) < THRESHOLD)
	    vector = segment2Point1.subtract(segmentPoint1);
	 else if (segment2Point1.distance(segmentPoint2) < THRESHOLD)
	    vector = segment2Point1.subtract(segmentPoint2);
	 else if (segment2Point2.distance(segmentPoint2) < THRESHOLD)
	    vector = segment2Point2.subtract(segmentPoint2);
	 else if (segment2Point2.distance(segmentPoint1) < THRESHOLD)
	    vector = segment2Point2.subtract(segmentPoint1);
      }
      if (vector != null) {
	 // Both ends move by the same vector, so the segment is translated rigidly.
	 segmentPoint1.set(segmentPoint1.add(vector));
	 segmentPoint2.set(segmentPoint2.add(vector));
      }
   }
   
   /**
   * @return true after segmet transformer is accepted.
   * If the segment is being translated then tests if its initial or
   * terminal point is near some of the points of the other two
   * segments.
   */
   protected boolean acceptSegmentTransform
      (SegmentTransformer transformer) {

      boolean isBlue = transformer.getSegment().isBlueSegment();
      // Only translations snap; rotations pass through unchanged.
      if (!transformer.isRotating()) {
	 // Segment is being translated. Try to detect if it
	 // conincides with other segments.
	 snapToOtherSegments(transformer.getSegment());
      }
      // closesTriangle runs after every transform, rotations included.
      TriangleSegment[] segments;
      if (isBlue) segments = blueSegments;
      else segments = redSegments;
      // Check wheter the point dropped by the user has closed some
      // triangle and color the triangle
      if (closesTriangle(segments)) {
	 Triangle triangle;
	 // Blue segments complete redTriangle and red ones complete blueTriangle.
	 if (isBlue) triangle = redTriangle;
	 else triangle = blueTriangle;
	 addTriangle(triangle); 
	 triangle.aline(segments);
	 for (int i = 0; i < 3; i++) {
	    removeShape(segments[i]);
	 }
	 repaint();
	 if (getShapeCount() == 2) {
	    stage = 2;
	    flipButton.setDisplayed(true);
	 }
      }
      // Every transform is accepted, closed triangle or not.
      return true;
   }

   public TriangleAlignProblem(MApplet applet) {
      super(applet);
   }
}
