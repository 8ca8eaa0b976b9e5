package nlvm.ladybug;

/**
  LadyBug movement definition: a turn angle followed by a distance.
*/
class Move {
    /**
      Angle of the command, in radians.
    */
    private double angle;

    /**
      Distance of the command.
    */
    private double distance;

    /**
      True if the command moves the LadyBug.
    */
    private boolean moving = false;

    /**
      Returns the angle of the command.
    */
    double getAngle() {
        return angle;
    }

    /**
      Returns the distance of the command.
    */
    double getDistance() {
        return distance;
    }

    Move(double angle, double distance) {
        this.angle = angle;
        this.distance = distance;
        // Only distances above 0.02 count as moving, so turns (distance 0) and backward steps
        // (negative distance) do not.
        moving = distance > 0.02;
    }
}
