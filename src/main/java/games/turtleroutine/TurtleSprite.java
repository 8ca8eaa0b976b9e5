/*
 * Draws the turtle as one of the animator's pictures, chosen by heading and placed at the board
 * position plus a fixed offset. The owning TurtleAnimator converts that point to pixels. The
 * animator updates position and heading before each refresh.
 */
package games.turtleroutine;

import matti.geom.Point;
import matti.gui.Graphics2;
import matti.gui.Picture;
import matti.gui.Widget;

public class TurtleSprite extends Widget
{
    private TurtleAnimator runner;
    private Picture[] frames;

    // Turtle direction
    private Point heading = new Point( 0, 1 );

    // Location of turtle in board coordinates
    private Point position = new Point( 0, 0 );

    // Offset of turtle image from its location
    private Point offset = new Point( 0, 0 );

    public void draw( Graphics2 g )
    {
        double angle = Point.angleBetween( heading, new Point( 1, 0 ) );

        angle *= 180 / Math.PI;
        // When y is negative the angle is flipped, giving a full-circle bearing from +x. For
        // example, heading (0,1) gives 90, so step is 6 and the frame is turtle90.
        if ( heading.y < 0 )
            angle = 360 - angle;

        // One image per 15 degrees
        int step = (int) Math.floor( angle / 15 );
        // An angle of 360 would give index 24, which is past the 24 frames, so any angle from 359
        // up uses frame 0.
        if ( angle >= 359 )
            step = 0;

        g.drawPicture( frames[step], runner.toPixels( position.plus(offset) ) );
    }

    public void setHeading( Point point )
    {
        // Normalized, so only the direction matters when the frame is chosen.
        heading = point.normalized();
    }

    public void setPosition( Point point )
    {
        position = new Point( point );
    }

    public TurtleSprite( TurtleAnimator runner,
        Picture[] frames, Point offset )
    {
        this.runner = runner;
        this.frames = frames;
        this.offset = offset;
    }
}
