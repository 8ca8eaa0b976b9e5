package nlvm.similartriangle;

import matti.geom.VectorMath;
import matti.geom.Segment;
import matti.geom.Point;
import matti.util.RandomUtil;
import matti.gui.MApplet;
import matti.gui.Color2;

import nlvm.similartriangle.tools.Angle;
import nlvm.similartriangle.tools.AngleTransformer;
import nlvm.similartriangle.tools.SegmentTransformer;
import nlvm.similartriangle.tools.Triangle;
import nlvm.similartriangle.tools.TriangleSegment;

/**
* In this problem the user must detect which of both triangles
* components forms a triangle by matching blue and red angles and
* blue and red segments. Both triangles have two angles of the same
* measure so this problem also tests the angle-angle triangle
* similarity test.
* @see CongruenceComponent
*/
public class SimilarTriangleProblem extends CongruenceComponent {

   /**
    * One segment and two angles per color. Pieces only ever snap to pieces of their own color, and
    * each color's three pieces become one triangle in onTransformEnd.
    */
   private TriangleSegment redSegment, blueSegment;
   // Angles associated to the blue and red segments. For each blue
   // segment we maintain an array of two angles that share their
   // vertex with the initial or terminal points of the
   // segment. Similarly for red angles.
   private Angle[] blueAngles = new Angle[2];
   private Angle[] redAngles = new Angle[2];

   /**
   * @param segment This segment is either a blue or a red triangle
   * component.
   * @param angle1 An angle whose vertex must meet an endpoint of the
   * segment.
   * @param angle2 Similar to angle1.
   * @return The vertex of the triangle that would be formed if the
   * user decides to use the two angles and the segment. Returns null
   * if the angles do not meet the segment or if the segment does not
   * lie on a side of the angles.
   */
   private final Point computeApex(Segment segment,
				   Angle angle1,
				   Angle angle2) {
      
      // Endpoint matching here uses a single tolerance, not the tenfold snapping threshold. In
      // practice the vertices must already have been snapped onto the segment's ends.
      final double EPS = getTolerance();
      // Check whether the angles meet the segment
      Point initialPoint = segment.getInitialPoint(),
	 terminalPoint = segment.getTerminalPoint(),
	 vertex1 = angle1.getCenter(),
	 vertex2 = angle2.getCenter();
      // angle1's vertex may sit on either end of the segment. Any other placement returns null,
      // including both vertices on the same end.
      if (initialPoint.distance(vertex1) < EPS && 
	  terminalPoint.distance(vertex2) < EPS) {
	 // No need to swap terminal and initial points
      } else if (initialPoint.distance(vertex2) < EPS && 
		 terminalPoint.distance(vertex1) < EPS) {
	   Point tempPoint = initialPoint;
	 initialPoint = terminalPoint;
	 terminalPoint = tempPoint;
      } else return null;
      // Now we must check on which side of the angles is the segment
      Segment theSide = null;
      // Only angle1 decides which side carries the apex. If one of its sides lies along the
      // segment's line, the apex is on the other side, so init_side on the line selects term_side
      // and vice versa.
      Point side1Terminal = angle1.init_side.getTerminalPoint(),
	 side2Terminal = angle1.term_side.getTerminalPoint();
      if (sideDistance(segment, side1Terminal) < EPS) {
	 theSide = angle1.term_side;
      } else if (sideDistance(segment, side2Terminal) < EPS) {
	 theSide = angle1.init_side;
      } else return null;

      // Cannot use the previous check on the angle and its inverse so we
      // check both sides of the second angle
      Point side11Terminal = angle2.init_side.getTerminalPoint(),
	 side22Terminal = angle2.term_side.getTerminalPoint();
      // Passes when at least one side of angle2 is within EPS of the segment's line. It fails only
      // when both sides stray from it.
      if (!(sideDistance(segment, side11Terminal) > EPS && 
	    sideDistance(segment, side22Terminal) > EPS)) {
	 // Law of sines with the segment as side c between the two vertices. The side from angle1's
	 // vertex to the apex is c*sin(angle2)/sin(pi - angle1 - angle2). For angle1 = pi/6, angle2 =
	 // pi/3 and c = 4, aa = pi/2 and the distance along theSide is 4*0.866/1, about 3.46.
	 double initialToTerminal = segment.getLength(), aa, bb;
	 bb = Math.sin(angle2.getAngle());
	 aa = Math.PI - angle2.getAngle() - angle1.getAngle();
	 Point vertex = theSide.pointAt
	    (bb*initialToTerminal/Math.sin(aa));
	 return vertex;
      } else return null;
   }

   /**
   * @param segment A segment.
   * @param point Other extreme of the segment.
   * @return The distance of the point to the segment as produced by
   * the sine law.
   */
   private final double sideDistance(Segment segment, Point point) {
      // Distance from the point to the infinite line through the segment: |p - a| times the sine
      // of the angle between p - a and the segment's direction. A point on that line past either
      // end, or behind the initial point (sin(pi) = 0), also gives about zero.
      Point translatedPoint = point.subtract(segment.getInitialPoint());
      return Math.sin(VectorMath.angleBetween
		   (translatedPoint, segment.getDirection()))*
	 translatedPoint.length();
   }

   /**
    * Both colors get the same two angle measures and segments of the same length. With equal
    * angles on equal sides, the triangles the two colors can form are congruent, not only similar.
    */
   public void newProblem() {
      super.newProblem();
      // The measure of the angles for either triangle
      final double[] ANGLE_MEASURES = { RandomUtil.randomDouble(Math.PI/10, Math.PI/4 - Math.PI/10), RandomUtil.randomDouble(Math.PI/4 + Math.PI/10, Math.PI/2 - Math.PI/10)};
      // The bounds for the lengths of the blue and red segments
      final double MAX_LENGTH = 8, MIN_LENGTH = 4;
      // The radius of the free space produced for the angles
      final double FREE_DISTANCE = 5;
      // Vertical range of the angles' initial positions
      final double ANGLE_SPREAD = 2;
      // The first measure lies in [pi/10, 3pi/20] (18 to 27 degrees) and the second in [7pi/20,
      // 2pi/5] (63 to 72 degrees). Their sum stays in [0.45pi, 0.55pi], so the apex angle in
      // computeApex is near a right angle and its sine never comes near zero.
      for (int i = 0; i < 2; i++) {
	 blueAngles[i] = new Angle
	    (this, ANGLE_MEASURES[i], Color2.BLUE);
	 // Put it in free space
	 blueAngles[i]
	    .moveTo(RandomUtil.randomPoint
			(FREE_DISTANCE - 3, 
			 FREE_DISTANCE, 
			 -ANGLE_SPREAD, 
			 ANGLE_SPREAD));
	 blueAngles[i].rotate(RandomUtil.randomDouble(0, 2*Math.PI));
	 addShape(blueAngles[i]);
	 // Red angles take the mirrored bound pair, -5 to -2, keeping them apart from the blue ones at
	 // 2 to 5.
	 redAngles[i] = new Angle
	    (this, ANGLE_MEASURES[i], Color2.RED);
	 // Put it in free space
	 redAngles[i]
	    .moveTo(RandomUtil.randomPoint
			(-FREE_DISTANCE, 
			 -FREE_DISTANCE + 3, 
			 -ANGLE_SPREAD, 
			 ANGLE_SPREAD));
	 redAngles[i].rotate(RandomUtil.randomDouble(0, 2*Math.PI));
	 addShape(redAngles[i]);
      }
      double length = RandomUtil.randomDouble(MIN_LENGTH, MAX_LENGTH);
      // Segment starts: red uses -7 to -2 and blue uses 2 to 7 in the first bound pair. Both use
      // -4 to 4 (half of MAX_LENGTH either way) in the second.
      Point initialPoint = RandomUtil.randomPoint
	 (-FREE_DISTANCE - 2, 
	  -FREE_DISTANCE + 3, 
	  -MAX_LENGTH/2, 
	  MAX_LENGTH/2);
      // The terminal point is length units from the start in a random direction.
      redSegment = new TriangleSegment
	 (this, initialPoint, initialPoint.add
	  (VectorMath.rotate
		  (new Point(length, 0), RandomUtil.randomDouble(0, 2*Math.PI))));
      addShape(redSegment);
      redSegment.setColor(Color2.RED);
      initialPoint = RandomUtil.randomPoint
	 (FREE_DISTANCE - 3, 
	  FREE_DISTANCE + 2, 
	  -MAX_LENGTH/2, 
	  MAX_LENGTH/2);
      blueSegment = new TriangleSegment
	 (this, initialPoint, initialPoint.add
	  (VectorMath.rotate
		  (new Point(length, 0), RandomUtil.randomDouble(0, 2*Math.PI))));
      addShape(blueSegment);
      blueSegment.setColor(Color2.BLUE);
   }

   /**
   * @param angle An angle that is being rotated.
   * @param direction A direction.
   * @return Whether the direction of a side of the angle fits the
   * given direction. If it fits then the angle gets rotated to match the
   * direction.   
   */
   private final boolean snapAngleToDirection(Angle angle, Point direction) {
      // Snap only when a side is within pi/10 (18 degrees) of the target direction. init_side is
      // tried first, so it wins when both sides qualify.
      final double MAX_ROTATION = Math.PI/10;
      double rotationAmount = VectorMath.angleBetween(angle.init_side.getDirection(), direction);
      if (rotationAmount < MAX_ROTATION) {
	 angle.rotate(rotationAmount);
	 // angleBetween gives no sign, so the first rotation may go the wrong way. If the gap grew,
	 // turning back by twice the amount lands on the target. Example: a gap of 0.1 rotated the
	 // wrong way becomes 0.2, and rotating by -0.2 brings it to 0.
	 if (VectorMath.angleBetween(angle.init_side.getDirection(), direction) > rotationAmount) 
	    // Rotate in other direction
	    angle.rotate(-2*rotationAmount);
	 return true;
      }
      rotationAmount = VectorMath.angleBetween(angle.term_side.getDirection(), direction);
      if (rotationAmount < MAX_ROTATION) {
	 angle.rotate(rotationAmount);
	 if (VectorMath.angleBetween(angle.term_side.getDirection(), direction) > rotationAmount) 
	    // Rotate in other direction
	    angle.rotate(-2*rotationAmount);
	 return true;
      }
      return false;
   }
   
   /**
   * Called when an angle is translated. If the vertex is near some
   * extream of the segment of the same color then it is moved to the
   * extreme point.
   * @return true if the angle's vertex was snapped to a point.
   */
   private final boolean snapAngleToEndpoint(Angle angle, TriangleSegment segment) {
      // Snapping reaches ten times the tolerance while computeApex accepts only one. After a snap
      // the distance is zero, so the later check passes.
      final double THRESHOLD = 10*getTolerance();
      Point segmentInitialPoint = segment.getInitialPoint();
      Point segmentTerminalPoint = segment.getTerminalPoint();
      Point snappingPoint = null;
      Point angleCenter = angle.getCenter();
      if (angleCenter.distance(segmentInitialPoint) < THRESHOLD)
	 snappingPoint = new Point(segmentInitialPoint);
      else if (angleCenter.distance(segmentTerminalPoint) < THRESHOLD)
	 snappingPoint = new Point(segmentTerminalPoint);
      // A new Point is passed, so the angle is not handed the segment's own endpoint object.
      if (snappingPoint != null) angle.moveTo(snappingPoint);
      return (snappingPoint != null);
   }

   /**
   * Called when the segment is being translated. If an endpoint of
   * the segment is near the angle's vertex then the segment gets
   * moved to the vertex.
   * @return true if the endpoint of either segment was snapped
   * to the vertex of an angle. 
   */
   private final boolean snapSegmentToCenter(TriangleSegment segment, Angle angle) {
      final double THRESHOLD = 10*getTolerance();
      Point segmentInitialPoint = segment.getInitialPoint();
      Point segmentTerminalPoint = segment.getTerminalPoint();
      Point vector = null;
      // Is the initial or terminal point of the segment snapped to the
      // angle's vertex.
      Point angleCenter = angle.getCenter();
      // The vector carries the nearby endpoint exactly onto the vertex. The initial point is
      // preferred when both ends qualify.
      if (angleCenter.distance(segmentInitialPoint) < THRESHOLD)
	 vector = angleCenter.subtract(segmentInitialPoint);
      else if (angleCenter.distance(segmentTerminalPoint) < THRESHOLD)
	 vector = angleCenter.subtract(segmentTerminalPoint);
      if (vector != null) {
	 // Both endpoints shift by the same vector, so length and direction are unchanged.
	 segmentInitialPoint.set(segmentInitialPoint.add(vector));
	 segmentTerminalPoint.set(segmentTerminalPoint.add(vector));
      }
      return (vector != null);
   }

   /**
   * Called when an angle passes near this segment's end points and
   * the segment is being rotated. 
   * @param initialEnd If true then the endpoint in its current
   * position is near the side of the angle, false if the other
   * endpoint is near the side of the angle.
   * @return true if either of the segment's endpoints is fixed to an
   * angle side.
   */
   private final boolean slideSegmentEnd
      (TriangleSegment segment, Angle angle, boolean initialEnd) {

      final double MAX_ROTATION = Math.PI/10;

      // If initialEnd is true then we are initially near the initial
      // point of the segment.
      Point currentVector = segment.getDirection();
      // currentVector must point away from the end pinned at the vertex. When the terminal point
      // is the pinned one, the direction is reversed.
      if (!initialEnd) currentVector = currentVector.scale(-1);
      Point newVector = null;
      double rotationAmount = VectorMath.angleBetween(angle.init_side.getDirection(), currentVector);
      if (rotationAmount < MAX_ROTATION) {
	 // Rotating in this direction would place the initial side of the
	 // angle over the segment. So check if this is what rotation is
	 // intended
	 newVector = VectorMath.rotate(currentVector, rotationAmount);
	 // If the angle responded to the rotation then check if the
	 // rotation was the correct one
	 if (VectorMath.angleBetween(angle.init_side.getDirection(), newVector) > rotationAmount) 
	    // Rotation was not as expected. Glue to other side
	    newVector = VectorMath.rotate(newVector, -2*rotationAmount);
      } else {
	 // term_side is tried only when init_side is outside the pi/10 window.
	 rotationAmount = VectorMath.angleBetween
	    (angle.term_side.getDirection(), currentVector);
	 if (rotationAmount < MAX_ROTATION) {
	    // Rotating in this direction would place the terminal side of the
	    // angle over the segment
	    newVector = VectorMath.rotate(currentVector, rotationAmount);
	    // If the angle responded to the rotation then check if the
	    // rotation was the correct one
	    if (VectorMath.angleBetween(angle.term_side.getDirection(), newVector) > rotationAmount) 
	       // Rotation was not as expected. Glue to other side
	       newVector = VectorMath.rotate
		  (newVector, -2*rotationAmount);
	 }
      }
      // The pinned end stays put and only the free end moves to pinned end + newVector, so the
      // segment pivots about the vertex.
      if (newVector != null) {
	 if (initialEnd)
	    segment
	       .setTerminalPoint(segment.getInitialPoint().add(newVector));
	 else
	    segment
	       .setInitialPoint(segment.getTerminalPoint().add(newVector));
      }
      return (newVector != null);
   }

   /**
   * Called when an angle or segment is either rotated or
   * translated. The triangle is created when the angles are
   * properly matched and the segments are aligned.
   * @see CongruenceComponent#onTransformEnd
   */
   protected void onTransformEnd() {
      // Blue segment and angles fill super.redTriangle, drawn in BLUE, and the red pieces fill
      // super.blueTriangle. TriangleAlignProblem pairs them the same way. The null check builds
      // each triangle only once.
      if (super.redTriangle == null) {
	 Point point = computeApex
	    (blueSegment.getSegment(), blueAngles[0], blueAngles[1]);
	 if (point != null) {
	    super.redTriangle = new Triangle
	       (this, 
		new Point[] 
		   {point, new Point(blueSegment.getInitialPoint()), 
		       new Point(blueSegment.getTerminalPoint())}, 
		Color2.BLUE);
	    addTriangle(super.redTriangle);
	    // The pieces leave the canvas once the triangle replaces them.
	    removeShape(blueSegment); removeShape(blueAngles[0]);
	    removeShape(blueAngles[1]);
	 }
      }
      if (super.blueTriangle == null) {
	 Point point = computeApex
	    (redSegment.getSegment(), redAngles[0], redAngles[1]);
	 if (point != null) {
	    super.blueTriangle = new Triangle
	       (this, 
		new Point[] 
		   {point, new Point(redSegment.getInitialPoint()), 
		       new Point(redSegment.getTerminalPoint())}, 
		Color2.RED);
	    addTriangle(super.blueTriangle);
	    removeShape(redSegment); removeShape(redAngles[0]);
	    removeShape(redAngles[1]);
	 }
      }
      if (super.redTriangle != null && 
	  super.blueTriangle != null) {
	 // Reached only when both triangles exist, in whichever order they were completed.
	 super.stage = 2;
	 super.flipButton.setDisplayed(true);
      }
   }

   /**
   * @return true if the angle transformer was accepted. If
   * the angle is being moved then we check for fixing to the angle
   * vertex of the segment of the same color. If the angle is being rotated
   * if we try to fix one of its sides to some of the segments of the
   * same color.
   */
   protected boolean acceptAngleTransform
      (AngleTransformer transformer) {

      Angle angle = transformer.getAngle();
      TriangleSegment triangleSegment;
      if (angle.isBlue())
	 triangleSegment = blueSegment;
      else triangleSegment = redSegment;
      // A translation is accepted only if it snapped.
      if (!transformer.isRotating())
	 // Angle is being translated. Try to detect if it
	 // conincides with the ends of the segments.
	 return snapAngleToEndpoint(angle, triangleSegment);
      Point angleCenter = angle.getCenter();
      // Rotation snaps only when the vertex is already within one tolerance of an endpoint, which
      // a prior translation snap provides.
      final double EPS = getTolerance();
      Point baseVector = null;
      // Check whether the initial or terminal points of the segment
      // are near the angle's vertex
      if (triangleSegment.getInitialPoint().
	  distance(angleCenter) < EPS)
	 baseVector = triangleSegment.getDirection();
      else if (triangleSegment.getTerminalPoint().
	       distance(angleCenter) < EPS)
	   baseVector = triangleSegment.getDirection().scale(-1);
      // baseVector points from the vertex along the segment toward its other end.
      if (baseVector != null) // Rotate a side of the angle to be
	 // on the same direction as the analyzed segment
	 return snapAngleToDirection
	    (angle, baseVector);
      return false;
   }
   
   /**
   * @return Wheter the segment we are transforming should I accept
   * it. If the segment is being translated we try to fix its initial
   * or terminal points to the angles vertex of the same
   * color. Otherwise we try to fix its ends to the sides of
   * the angles of the same color.
   */
   protected boolean acceptSegmentTransform
      (SegmentTransformer transformer) {

      TriangleSegment segment = transformer.getSegment();

      Angle[] matchingAngles;
      if (segment.isBlueSegment()) matchingAngles = blueAngles;
      else matchingAngles = redAngles;
      // Short-circuit: angle 1 is tried only when angle 0 did not snap.
      if (!transformer.isRotating()) {
	 // Segment is being translated. Try to detect if it
	 // conincides with the vertices of the angles.
	 return (snapSegmentToCenter
	    (transformer.getSegment(), matchingAngles[0]) ||
		   snapSegmentToCenter
		      (transformer.getSegment(), matchingAngles[1]));
      } else {
	 // The first endpoint/vertex pair within tolerance wins, with angle 0 checked before angle 1
	 // and the initial point before the terminal one. The boolean tells slideSegmentEnd which end
	 // is pinned.
	 if (segment.getInitialPoint().
	     distance(matchingAngles[0].getCenter()) < getTolerance()) 
	    // See if initial point moves near some side of the angles
	    return slideSegmentEnd
	       (segment, matchingAngles[0], true);
	 else if (segment.getTerminalPoint().
		  distance(matchingAngles[0].getCenter()) < getTolerance()) 
	    // See if terminal point moves near some side of the angles
	    return slideSegmentEnd
	       (segment, matchingAngles[0], false);
	 else if (segment.getInitialPoint().
		  distance(matchingAngles[1].getCenter()) < getTolerance()) 
	    // See if initial point moves near some side of the angles
	    return slideSegmentEnd
	       (segment, matchingAngles[1], true);
	 else if (segment.getTerminalPoint().
		  distance(matchingAngles[1].getCenter()) < getTolerance()) 
	    // See if terminal point moves near some side of the angles
	    return slideSegmentEnd
	       (segment, matchingAngles[1], false);
      }
      return false;
   }

   public SimilarTriangleProblem(MApplet applet) {
      super(applet);
   }
}
