/*
 * Turns a RotationTool from pointer drags. beginTransformation records whether the press was near
 * the center and sets the reference vector. It also chooses which angle to edit: the start angle
 * when the press is away from the end, otherwise the sweep angle. transform measures the angle
 * between the current and last pointer vectors, gives it a sign, adds it to accumulatedAngle, and
 * applies startValue plus that total. endTransformation can round the total to a multiple of
 * snapStep.
 */
package nlvm.transformations;

import matti.geom.Geometry;
import matti.geom.Point;
import matti.scene.ElementContainer;
import matti.scene.Transformation;

public class RotateTransformation extends Transformation
{
    private RotationTool tool;
    boolean anchored = false;
    boolean isSlider = false;
    private double startValue = 0;
    private Point center = null;
    private double accumulatedAngle = 0.0;
    private Point startVector, lastVector;

    private boolean snapEnabled = false;
    private double snapStep = 0;

    public void beginTransformation(Point atPoint)
    {
        // determine if dragging center
        isSlider = tool.nearCenter;
        startVector = tool.getPosition();
        // A tool without points rotates about (0,0).
        center = (((TransformTool)tool).getPoints() != null) ?
            (((TransformTool)tool).getPoints().getCenter()) : new Point(0, 0);
        lastVector = isSlider ? startVector.subtract(center) : atPoint.subtract(startVector);
        anchored = !tool.nearEnd;
        startValue = anchored ? tool.getStartAngle() : (tool.getSweepAngle());
    }

    public void setSnapStep(double step)
    {
        snapEnabled = true;
        snapStep = step;
    }

    public void setSnapEnabled(boolean snap)
    { snapEnabled = snap; }

    public void endTransformation(Point atPoint)
    {
        transform(atPoint);
        if (snapEnabled)
        {
            // Rounding example: with snapStep 15 and a total of 38, 38/15 = 2.53. The fraction
            // 0.53 is over 0.5, so the magnitude becomes 45, and the sign is put back afterwards.
            int dir = (accumulatedAngle > 0) ? 1 : 0;
            double mag = Math.abs(accumulatedAngle);
            double mag_snapped = mag / snapStep;
            double frac = mag_snapped - Math.floor(mag_snapped);
            mag_snapped = Math.floor(mag_snapped) * snapStep + (frac > 0.5 ? snapStep : 0);
            double corr = mag_snapped - Math.abs(accumulatedAngle);
            accumulatedAngle += (corr * (dir != 0 ? 1 : -1));
        }
        applyAngle();
        if (isSlider) tool.setPosition(atPoint);
    }

    private final void applyAngle()
    {
        // When the press was near the center and not anchored, neither angle changes; only the
        // position follows the pointer.
        if (((TransformTool)tool).getPoints() != null && anchored)
            tool.setStartAngle(startValue + accumulatedAngle);
        else if (!isSlider)
        {
            tool.setSweepAngle(startValue + accumulatedAngle);
        }
    }

    public void transform(Point atPoint)
    {
        Point cur_vector = isSlider ? atPoint.subtract(center) : atPoint.subtract(startVector);
        double angle = Geometry.angle(cur_vector, lastVector);

        // Turns of 0.001 or less are skipped without updating lastVector, so small steps build up
        // until they pass the threshold.
        if (Math.abs(angle) > 0.001)
        {
            // The sign is chosen here: whichever of +angle or -angle rotates lastVector closer to
            // the current vector is kept.
            if (lastVector.rotate(angle).subtract(cur_vector).length() >
                lastVector.rotate(-angle).subtract(cur_vector).length())
                angle *= -1;

            accumulatedAngle += angle;

            lastVector = cur_vector;
        }

        applyAngle();
        if (isSlider) tool.setPosition(atPoint);
        ((TransformationCanvas)getContainer()).refreshElements();
    }

    public RotateTransformation(ElementContainer window, RotationTool tool)
    {
        super(window, tool);
        this.tool = tool;
    }
}
