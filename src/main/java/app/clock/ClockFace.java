/*
 * Draws an analogue dial from a loaded face image, tick marks and three hands whose triangles
 * double as mouse hit areas. Each setter stores a value, derives that hand's angle and rebuilds
 * its triangle about handPivot, so setupComponent must set handPivot before any setter runs. Hand
 * lengths stay zero until draw first finds the image with a non-zero width, then draw sizes them
 * and reruns the setters. Mouse moves set hover flags, drags turn the hovered hand, and a release
 * snaps the angle to a whole value and passes it to the applet's syncClocks.
 */
package app.clock;

import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.geom.IntPolygon;
import matti.geom.Rect;
import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.text.TextView;

/**
 * A clock face with hands that can be dragged.
 */
public class ClockFace extends ClockBase
{
    int hours = 1, minutes = 0, seconds = 0;

    /**
     * used for the face clock
     */
    Font2 numberFont = new Font2("Helvetica", 1, 13);
    /**
     * Pixels by which handPivot sits right of and below the area centre; it is also subtracted
     * from the image width when sizing the hands and the tick radius.
     */
    int margin = 9;

    TextView faceClockView;
    Image2 backgroundImage;

    /* the clockface geometry
     */
    Circle clockHit; /* to test mouse hits */
    Rect clockBounds; /* where to draw */
    IntPoint centre;

    IntPoint handPivot; /* centre offset by margin */
    int radius;

    /* to compute rotations
     */
    double secondAngle, minuteAngle, hourAngle;

    int secondLength = 0, minuteLength = 0, hourLength = 0;

    IntPolygon hourHand, minuteHand, secondHand;

    boolean hourHover = false, minuteHover = false, secondHover = false;

    /**
     * Returns the clockwise angle from twelve o'clock in [0, 2π), using asin of the horizontal
     * offset and the quadrant to place it; screen y grows downward, so mouse.y < centre.y means
     * above. For a point 10 right and 10 below the pivot, the distance is about 14.14, asin gives
     * π/4 and the result is π - π/4 = 3π/4, the half-past-four direction. A mouse exactly on the
     * pivot returns 0.
     */
    private final double angleOf(IntPoint mouse)
    {
        IntPoint centre = handPivot; /* the hands turn about handPivot */
        double angle = 0;

        double distance = centre.distanceTo(mouse);

        if(distance > 0)
            if(mouse.x < centre.x)
                if(mouse.y < centre.y)
                    angle = 2 * Math.PI + Math.asin((mouse.x - centre.x) / distance);
                else
                    angle = Math.PI - Math.asin((mouse.x - centre.x) / distance);
            else
                        if(mouse.y < centre.y)
                                angle = Math.asin(
                                    (mouse.x - centre.x) / distance);
                        else
                            angle = Math.PI - Math.asin(
                                    (mouse.x - centre.x) / distance);
        return angle;
    }

    protected void decrementHour(int step)
    {
        hours -= step;
        // Wraps below 1 by adding 12, so hour 1 stepped back by 1 becomes 12.
        if(hours < 1)
            hours = 12 + hours; /* spin back around */
        setHour(hours, true);
    }

    protected void decrementMinute(int step)
    {
        minutes -= step;
        // Borrows an hour: from minute 0 a step of 1 gives -1, so the hour goes back one and
        // minutes become 59. setMinute then recomputes the hour angle with the final minutes.
        if(minutes < 0)
        {
            decrementHour(1);
            minutes = 60 + minutes;
        }

        setMinute(minutes, true);
    }

    public void draw(Graphics2 g)
    {
        // This local radius shadows the field and follows the image width, so the ticks track the
        // picture's size rather than the component's box.
        int radius = (backgroundImage.getWidth() - margin) / 2;

        // Lazy sizing: for an image 209 wide, 209 - 9 = 200 gives lengths of 66 for the hour hand,
        // 96 for the minute hand and 97 for the second hand. The setters then rebuild the hand
        // triangles at these lengths without asking for a repaint, since draw is already painting.
        if(secondLength == 0 || minuteLength == 0
                || hourLength == 0)
        {
            if(backgroundImage.getWidth() > 0) // image loaded
            {
                hourLength = (backgroundImage.getWidth() - margin) / 3;
                minuteLength = (backgroundImage.getWidth() - margin) / 2 - 4;
                secondLength = (backgroundImage.getWidth() - margin) / 2 - 3;

                setHour(hours, false);
                setMinute(minutes, false);
                setSeconds(seconds, false);
            }
        }

        // The image is centred on clockBounds, while ticks and hands are drawn about handPivot,
        // margin pixels lower and further right.
        IntPoint nw = new IntPoint(clockBounds.getCentre().x - backgroundImage.getWidth() / 2,
                clockBounds.getCentre().y - backgroundImage.getHeight() / 2);
        g.drawImage(backgroundImage, nw);

        drawTicks(g, handPivot, radius);

        if(secondsShown)
            drawHand(g, handPivot, secondLength, secondAngle, secondHover, true);
        drawHand(g, handPivot, minuteLength, minuteAngle, minuteHover, false);
        drawHand(g, handPivot, hourLength, hourAngle, hourHover, false);

        g.setColor(Color2.BLACK);
        g.drawCircle(new Circle(handPivot, 4));
    }

    public void drawHand(Graphics2 g, IntPoint centre, int length, double angle, boolean hovering, boolean thick)
    {
        /* draw fancy hand (wide compared to plain line) */
        Color2 c1, c2, c3;

        if(editable)
        {
            c1 = Color2.BORDER;
            c2 = Color2.ACCENT;
            c3 = Color2.HIGHLIGHT;
        }
        else
        {
            c1 = Color2.BORDER;
            c2 = Color2.LIGHT_GRAY;
            c3 = Color2.BLACK;
        }
        if(hovering)
        {
            c1 = Color2.BORDER;
            c2 = Color2.LIGHT_GRAY;
            c3 = Color2.DARK_GRAY;
        }

        // With thick set, the hand is one line in c3. Otherwise five lines start at offsets of ±2,
        // ±1 and 0 pixels, drawn from outer colour c1 to centre colour c3, which widens the hand
        // near the pivot. All share the tip at (length·sin a, -length·cos a), so angle 0 points
        // up: length 96 at π/2 puts the tip 96 pixels right of centre.
        if(thick)
        {
            g.setColor(c3);
            g.drawLine(centre, centre.offset((int) (length * Math.sin(angle)),
                    -(int) (length * Math.cos(angle))));
        }
        else
        {
            g.setColor(c1);
            g.drawLine(centre.offset(-2, -2), centre.offset((int) (length * Math.sin(angle)),
                    -(int) (length * Math.cos(angle))));
            g.drawLine(centre.offset(2, 2), centre.offset((int) (length * Math.sin(angle)),
                    -(int) (length * Math.cos(angle))));
            g.setColor(c2);
            g.drawLine(centre.offset(-1, -1), centre.offset((int) (length * Math.sin(angle)),
                    -(int) (length * Math.cos(angle))));
            g.drawLine(centre.offset(1, 1), centre.offset((int) (length * Math.sin(angle)),
                    -(int) (length * Math.cos(angle))));
            g.setColor(c3);
            g.drawLine(centre, centre.offset((int) (length * Math.sin(angle)),
                    -(int) (length * Math.cos(angle))));
        }
    }

    private final void drawTicks(Graphics2 g, IntPoint pivot, int radius)
    {
        // 60 ticks of 2π/60 each run clockwise from twelve. Each tick is 2 pixels long and ends at
        // outer: tick 22 ends at radius, and tick 50 ends 10 pixels inside it.
        double currentAngle = 0, stepAngle = 2 * Math.PI / 60.0;
        int inner, outer;
        int ticklength = 2, i;
        g.setColor(Color2.DARK_GRAY);
        for(i = 0; i < 60; i ++)
        {
            // the outer end of the ticks moves in and out around the dial
            if(i < 5)
                outer = radius - 8;
            else if(i < 10)
                outer = radius - 6;
            else if(i < 13)
                outer = radius - 4;
            else if(i < 14)
                outer = radius - 3;
            else if(i < 20)
                outer = radius - 2;
            else if(i < 25)
                outer = radius;
            else if(i < 30)
                outer = radius - 2;
            else if(i < 35)
                outer = radius - 4;
            else if(i < 40)
                outer = radius - 6;
            else if(i < 45)
                outer = radius - 8;
            else
                outer = radius - 10;

            inner = outer - ticklength;
            g.drawLine(pivot.offset(
                    (int) (outer * Math.sin(currentAngle)),
                    -(int) (outer * Math.cos(currentAngle))),
                    pivot.offset((int) (inner * Math.sin(currentAngle)),
                    -(int) (inner * Math.cos(currentAngle))));
            currentAngle += stepAngle;
        }
    }

    public int getHour()
    {
        return hours;
    }

    public int getMinute()
    {
        return minutes;
    }

    public int getSecond()
    {
        return seconds;
    }

    protected void incrementHour(int step)
    {
        hours += step;
        // Reduces modulo 12, so 11 plus 1 gives 0, which the angle treats the same as 12.
        hours %= 12; /* spin back around */
        setHour(hours, true);
    }

    protected void incrementMinute(int step)
    {
        minutes += step;
        // Carry: 59 plus 1 gives 60, so the hour steps forward and minutes become 0.
        if(minutes >= 60)
        {
            incrementHour(1); // roll carry
            minutes -= 60;
        }

        setMinute(minutes, true);
    }

    public void mouseDragged(IntPoint mouse)
    {
        if(!editable)
            return;
        // The hover flags pick the hand; if more than one is set, hour wins, then minute, then
        // second. Dragging the hour hand only turns hourAngle; hours itself changes on release.
        if(hourHover)
        {
            hourAngle = angleOf(mouse);
            redraw();
        }
        else if(minuteHover)
        {
            minuteAngle = angleOf(mouse);
            // Whole minutes come from the angle by truncation: 1.0 / (π/30) ≈ 9.55 gives 9.
            int newMin = (int) (minuteAngle / (Math.PI / 30));
            // A jump of more than 40 is taken as crossing twelve: going from 58 to 2 gives a
            // difference of 56, so the hour steps forward; going from 2 to 58 steps it back.
            if(minutes - newMin > 40) // wrapped forward past 12

                incrementHour(1);
            else if(newMin - minutes > 40) // wrapped backward past 12

                decrementHour(1);

            // minutes is written directly rather than through setMinute, so the minute triangle
            // used for hit tests is rebuilt only on release; computeHourAngle does rebuild the
            // hour triangle.
            minutes = newMin;
            hourAngle = computeHourAngle();
            redraw();
        }
        else if(secondHover)
        {
            secondAngle = angleOf(mouse);
            // The same wrap test as for the minute hand, carrying into minutes instead of hours.
            int newSec = (int) (secondAngle / (Math.PI / 30));
            if(seconds - newSec > 40) // wrapped forward past 12
                incrementMinute(1);
            else if(newSec - seconds > 40) // wrapped backward past 12

                decrementMinute(1);
            seconds = newSec;
            redraw();
        }
    }

    public void mouseMoved(IntPoint mouse)
    {
        if(!editable)
            return;
        // Outside the clockHit circle no hand can hover. Inside it, each flag comes from its own
        // triangle, so overlapping hands can both be set. Every move repaints so the hover colours
        // follow the mouse.
        if(clockHit.contains(mouse))
        {
            hourHover = isOverHour(mouse);
            minuteHover = isOverMinute(mouse);
            secondHover = isOverSecond(mouse);
        }
        else
        {
            hourHover = false;
            minuteHover = false;
            secondHover = false;
        }
        redraw();
    }

    public void mousePressed(IntPoint mouse)
    {
        if(!editable)
            return;
        // Pressing on a hovered hand calls syncClocks, which stops the live-time timer if it is
        // running, so its ticks no longer reset the hands during the drag.
        if(hourHover || minuteHover || secondHover)
        {
            applet.syncClocks(this);
        }
    }

    public void mouseReleased(IntPoint mouse)
    {
        if(!editable)
            return;
        if(hourHover)
        {
            // Snaps to whole hours by truncation: hourAngle 1.7 / (π/6) ≈ 3.25 gives 3. Angles in
            // the first twelfth give 0, which is shown as 12.
            int newHour = (int) (hourAngle / (2 * Math.PI / 12.0));
            if(newHour == 0)
                newHour = 12;
            setHour(newHour, false);
            applet.syncClocks(this);
        }
        else if(minuteHover)
        {
            setMinute((int) (minuteAngle / (Math.PI / 30)), false);
            applet.syncClocks(this);
        }
        else if(secondHover)
        {
            setSeconds((int) (secondAngle / (Math.PI / 30)), false);
            applet.syncClocks(this);
        }

        // reset hover flags
        hourHover = false;
        // The flags are cleared only after the new value has been synced; the repaint then drops
        // the hover colours.
        minuteHover = false;
        secondHover = false;
        redraw();
    }

    private final boolean isOverHour(IntPoint mouse)
    {
        return hourHand.contains(mouse);
    }

    private final boolean isOverMinute(IntPoint mouse)
    {
        return minuteHand.contains(mouse);
    }

    private final boolean isOverSecond(IntPoint mouse)
    {
        if(secondsShown)
            return secondHand.contains(mouse);
        else
            return false;
    }

    public void setHour(int newHour, boolean attemptRepaint)
    {
        hours = newHour;
        hourAngle = computeHourAngle();

        if(attemptRepaint)
            redraw();
    }

    private final double computeHourAngle()
    {
        // Each hour is π/6 and each minute adds π/360 more, so 3:30 gives π/2 + π/12. The triangle
        // built below runs from the pivot to two points hourLength away at ±π/30 around the angle,
        // and it is the hour hand's hit area.
        double angle = (2 * (hours % 12) * Math.PI) / 12.0
                + minutes * Math.PI / 360.0;
        IntPoint[] cc1 =
        {
            new IntPoint(handPivot),
            new IntPoint(handPivot.offset(
            (int) (hourLength
            * Math.sin(angle + Math.PI / 30)),
             -(int) (hourLength
            * Math.cos(angle + Math.PI / 30)))),
             new IntPoint(handPivot.offset(
            (int) (hourLength
            * Math.sin(angle - Math.PI / 30)),
             -(int) (hourLength
            * Math.cos(angle - Math.PI / 30))))
        };
        hourHand = new IntPolygon(cc1, 3);
        return angle;
    }

    public void setHourStep(int step)
    {
        hourStep = step;
    }

    public void setMinute(int newMinute, boolean attemptRepaint)
    {
        minutes = newMinute;
        // hourAngle is recomputed here because the hour hand's position depends on the minutes.
        minuteAngle = (minutes * Math.PI) / 30; /* [0,59] -> [0,2Pi] */
        hourAngle = computeHourAngle();
        IntPoint[] cc2 =
        {
            new IntPoint(handPivot),
            new IntPoint(handPivot.offset(
            (int) (minuteLength * Math.sin(minuteAngle + Math.PI / 30)),
             -(int) (minuteLength * Math.cos(minuteAngle + Math.PI / 30)))),
             new IntPoint(handPivot.offset(
            (int) (minuteLength * Math.sin(minuteAngle - Math.PI / 30)),
             -(int) (minuteLength * Math.cos(minuteAngle - Math.PI / 30))))
        };
        minuteHand = new IntPolygon(cc2, 3);
        if(attemptRepaint)
            redraw();
    }

    public void setMinuteStep(int step)
    {
        minuteStep = step;
    }

    public void setSeconds(int newSecond, boolean attemptRepaint)
    {
        seconds = newSecond;
        /* [0,59] -> [0,2Pi] */
        secondAngle = (seconds * Math.PI) / 30;
        IntPoint[] cc =
        {
            new IntPoint(handPivot),
            new IntPoint(handPivot.offset(
            (int) (secondLength * Math.sin(secondAngle + Math.PI / 30)),
             -(int) (secondLength * Math.cos(secondAngle
            + Math.PI / 30)))),
             new IntPoint(handPivot.offset(
            (int) (secondLength * Math.sin(secondAngle - Math.PI / 30)),
             -(int) (secondLength * Math.cos(secondAngle
            - Math.PI / 30))))
        };
        secondHand = new IntPolygon(cc, 3);
        if(attemptRepaint)
            redraw();
    }

    /**
     * Also shows or hides the digital view once it exists
     * @param visible
     */
    public void setShown(boolean visible)
    {
        super.setShown(visible);
        if(isSetUp())
            faceClockView.setShown(digitalShown);
    }

    /**
     * Loads the face image, builds the digital view and sets up the hand geometry
     */
    public void setupComponent()
    {
        backgroundImage = loadImage("A_ClockBase.gif");
        int digitalXsize = 80, digitalYsize = 45;
        faceClockView = new TextView(this, "Face Clock");
        faceClockView.setContainer(getContainer());
        faceClockView.setEditable(false); // not editable
        faceClockView.setVerticalJust(Alignment.CENTER);
        faceClockView.setFrame(0, 0, digitalXsize, digitalYsize);
        faceClockView.setTextOrigin(new IntPoint(5, 15));
        faceClockView.setShown(digitalShown);

        faceClockView.setFont(numberFont);
        faceClockView.setCentred(true);

        // The area is shifted by the origin, so the centre is in the component's own coordinates.
        centre = getArea().translated(-originX, -originY).getCentre();

        handPivot = centre.plus(margin, margin);
        // The dial radius is 9 pixels smaller when the digital view is shown. clockHit and
        // clockBounds are centred on centre, not on handPivot.
        radius = (digitalShown ? (Math.min(boxWidth, boxHeight) / 2) - 9 : (Math.min(boxWidth, boxHeight) / 2));
        clockHit = new Circle(centre, radius);
        clockBounds = new Rect(centre.x - radius, centre.y - radius, (2
                * radius), (2 * radius));

        // The setters rely on the handPivot set above. Unless draw has already run, the hand
        // lengths are still zero here, so the triangles collapse onto the pivot until draw sizes
        // them.
        setSeconds(seconds, false);
        setHour(hours, false);
        setMinute(minutes, false);
    }

    public void setDigitalShown(boolean visible)
    {
        digitalShown = visible;
        if(isSetUp())
            faceClockView.setShown(visible);
    }

    public ClockFace(ClockApplet applet)
    {
        super(applet);
        setVerticalJust(Alignment.CENTER);
    }
}
