/*
 * Runs a "How High?" exercise. The left tank starts filled to a hidden height, the learner moves a
 * slider to predict how high the liquid will stand in the right tank, and Pour animates the
 * transfer. setupComponent builds the labels, radio buttons, slider and buttons once.
 * startNewProblem uses the selected mode to pick the shapes, sizes, colour and starting height,
 * and it resets the slider and any running pour. startPour starts a timer, and each tick moves one
 * step of liquid from left to right until the left level reaches zero. On every refresh, draw
 * reads the shared shape codes, scales, levels and slider value to render oblique tank views, base
 * diagrams below them and the predicted-level marker.
 */
package nlvm.howhigh;

import matti.geom.GeomUtil;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.graph.GraphElement;
import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.Scene;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioGroup;
import matti.gui.controls.ToggleListener;
import matti.gui.slider.PointsListener;
import matti.gui.slider.Slider;
import matti.util.RandomUtil;
import matti.util.Timer;
import matti.util.TimerListener;

/**
 * Serves as listener for its own buttons, radio buttons, prediction slider and pour timer, so all
 * input ends up in the methods below.
 */
public class HowHighPanel extends Scene
    implements ButtonListener, TimerListener, PointsListener, ToggleListener {
    GraphElement titleLabel;
    GraphElement instructionsLabel;
    TextLabel baseLabel;

    RadioButton rectangularButton;
    RadioButton cylinderButton;
    RadioButton coneToConeButton;
    RadioButton coneToTankButton;
    RadioGroup shapeGroup;
    final int rectangleMode = 0;
    final int cylinderMode = 1;
    final int coneConeMode = 2;
    final int coneTankMode = 3;
    final int randomMode = 4;
    /**
     * Holds 0 for rectangular to rectangular, 1 for cylinder to cylinder, 2 for cone to cone or
     * pyramid to pyramid, and 4 for cone to cylinder or pyramid to rectangular, as startNewProblem
     * interprets it.
     */
    int selectedMode = 0;

    final int idleState = 0;
    final int pouringState = 1;
    final int checkState = 2;
    final int resultState = 3;
    /**
     * Shape codes that drawTanks and tick switch on: 0 rectangular tank, 1 cylinder, 2 cone, 3
     * pyramid.
     */
    int leftShape;
    int rightShape;

    /**
     * Prediction slider next to the right tank; setupComponent gives it the range 0 to maxUnits,
     * and getLevel reads it.
     */
    SliderPanel tank;

    /**
     * Left edge in pixels of each tank drawing.
     */
    int leftX = 250;
    int rightX = 440;
    /**
     * Tanks stand on baseY and rise upward (y decreasing); the base diagrams are drawn downward
     * from topY, just below the tanks.
     */
    int baseY = 290;
    int topY = 320;
    /**
     * Starting liquid height of the left tank, in units; it stays 0 until the first
     * startNewProblem call.
     */
    int hiddenUnits;
    /**
     * Pixels per unit across (scaleX) and up (scaleY); depthScale is the vertical pixel offset per
     * unit of depth in the oblique views. startNewProblem resets scaleX and depthScale for each
     * shape.
     */
    int scaleX = 20;
    int scaleY = 22;
    int depthScale = 10;
    /**
     * Fixed upper limit for tank height and for the slider range.
     */
    int maxUnits = 10;
    Button newProblemButton;
    Button pourButton;
    /**
     * Non-null only while a pour is running; startPour tests it to ignore a second click, and tick
     * and startNewProblem null it out when they stop the timer.
     */
    Timer animator = null;
    Font2 titleFont = new Font2("Helvetica", 1, 16);
    Font2 labelFont = new Font2("Helvetica", 0, 12);
    Font2 instructionsFont = new Font2("Helvetica", 0, 16);
    Font2 optionFont = new Font2("Helvetica", 0, 14);
    Font2 buttonFont = new Font2("Helvetica", 1, 14);
    /**
     * Each pair is {dark, light}: the dark colour fills tank sides and base, and the light colour
     * fills the liquid surface.
     */
    Color2[][] colorPairs = {
	    {Color2.NAVY, Color2.BLUE},
	    {Color2.DARK_GREEN, Color2.GREEN},
	    {Color2.DARK_RED, Color2.RED},
	    {Color2.DARK_PURPLE, Color2.PURPLE},
	    {Color2.DARK_ORANGE, Color2.ORANGE},
	    {Color2.PURPLE, Color2.PINK}
	};
    int colorIndex = 0;
    /**
     * Counts problems since the last mode change; in mode 4 the first three problems keep the full
     * height of 10.
     */
    int problemCount = 0;
    /**
     * Horizontal room reserved left of rightX for the level text, so the text ends before the
     * slider.
     */
    int valueLabelWidth;
    /**
     * Tank height in units for the current problem; it equals maxUnits except in mode 4 after the
     * third problem.
     */
    int tankHeightUnits;
    /**
     * For rectangular and pyramid tanks these come from tankDims: the first entry goes to *Height
     * and the second to *Radius. drawTanks passes *Radius as the front width and *Height as the
     * depth.
     */
    double leftHeight;
    double leftRadius;
    double rightHeight;
    double rightRadius;
    /**
     * Base sizes as {Height, Radius} pairs. Two problems never draw the same pair for both tanks,
     * except in mode 4, where both tanks use one pair.
     */
    int[][] tankDims = {
	    {2, 2}, {2, 3}, {2, 4}, {2, 5}, {3, 3}, {3, 4}};
    /**
     * Radius of the cylinder or cone at its rim, in units.
     */
    double leftCylRadius;
    double rightCylRadius;
    /**
     * Only set when the left shape is a cone or pyramid; tick hands volume from leftVolumeLeft to
     * rightVolume in steps based on initialVolume.
     */
    double initialVolume;
    double leftVolumeLeft;
    double rightVolume;
    /**
     * Current liquid heights in units, measured above the tank base or the apex.
     */
    double leftLevel;
    double rightLevel;

    /**
     * Nothing happens on press or release; sliderMoved handles the changes.
     */
    public void sliderPressed(Slider event) {
    }

    public void buttonPressed(Clickable clicked) {
    }

    /**
     * Acts when the button is released, not when it is pressed.
     */
    public void buttonReleased(Clickable clicked) {
	if (clicked == newProblemButton) {
	    startNewProblem();
	} else if (clicked == pourButton) {
	    startPour();
	}
    }

    public void draw(Graphics2 graphics2D) {
	int markerY;
	int fontHeight;
	getArea();
	// Keeps the puzzle from being drawn before the first startNewProblem call, while hiddenUnits
	// is still 0.
	if (hiddenUnits > 0) {
	    drawGrid(graphics2D);
	    drawTanks(graphics2D);
	    graphics2D.setColor(Color2.BLACK);
	    graphics2D.setFont(labelFont);
	    int digitWidth = graphics2D.stringWidth("0");
	    int textHeight = graphics2D.getFontHeight();
	    // Tests only leftShape. Every mode pairs shapes from the same group (rectangular/pyramid
	    // or cylinder/cone), so the right tank's labels follow the same branch.
	    if (leftShape == 0 || leftShape == 3) {
		// Shows the starting height next to the left tank, level with the top of its starting
		// liquid.
		graphics2D.drawString(new StringBuffer("").append(hiddenUnits)
				    .toString(),
				leftX - 15, baseY - hiddenUnits * scaleY);
		// Labels the grid's row count at its vertical middle; textHeight / 4 is integer division
		// before the cast.
		graphics2D.drawString(new StringBuffer("").append((int) leftHeight)
				    .toString(),
				leftX - 15,
				(int) (topY + leftHeight * scaleY / 2.0
				       + (double) (textHeight / 4)));
		// Centres the column count above the grid: leftRadius 3 with scaleX 20 puts it at leftX +
		// 30, less a quarter digit width.
		graphics2D.drawString
		    (new StringBuffer("").append((int) leftRadius).toString(),
		     (int) (leftX + leftRadius * scaleX / 2.0 - (double) (digitWidth / 4)),
		     topY - 5);
		graphics2D.drawString(new StringBuffer("").append((int) rightHeight)
				    .toString(),
				rightX - 15,
				(int) (topY + rightHeight * scaleY / 2.0
				       + (double) (textHeight / 4)));
		graphics2D.drawString
		    (new StringBuffer("").append((int) rightRadius).toString(),
		     (int) (rightX + rightRadius * scaleX / 2.0
			    - (double) (digitWidth / 4)),
		     topY - 5);
	    } else if (leftShape == 1 || leftShape == 2) {
		graphics2D.drawString(new StringBuffer("").append(hiddenUnits)
				    .toString(),
				leftX - 15, baseY - hiddenUnits * scaleY);
		// Puts the radius number over the radius line drawGrid draws, three quarters of the way
		// across the circle and just above its centre. With radius 3 and scaleY 22 the circle is
		// 66 pixels wide, so the text starts near leftX + 49 less one digit width, at topY + 32.
		graphics2D.drawString((new StringBuffer("").append((int) leftCylRadius)
				     .toString()),
				(int) (leftX + 3.0 * leftCylRadius * scaleY / 4.0
				       - (double) digitWidth),
				(int) ((double) topY
				       + leftCylRadius * scaleY / 2.0 - 1.0));
		graphics2D.drawString((new StringBuffer("").append
				 ((int) rightCylRadius)
				     .toString()),
				(int) (rightX + 3.0 * rightCylRadius * scaleY / 4.0
				       - (double) digitWidth),
				(int) ((double) topY
				       + rightCylRadius * scaleY / 2.0 - 1.0));
	    }
	    fontHeight = graphics2D.getFontHeight();
	    double level = getLevel();
	    // Converts the slider value into a screen y. Level 0 gives area.y + thumbStart +
	    // trackHeight/2 + 2, and level maxUnits is thumbStart pixels higher, so the marker follows
	    // the thumb.
	    markerY = ((tank.getArea().y + tank.getThumbStart()
		     + tank.getTrackHeight() / 2 + 2)
		    - (int) (level * (double) tank.getThumbStart() / maxUnits));
	    graphics2D.setFont(titleFont);
	    // Uses the two-decimal value from getLevel, formatted to one decimal.
	    String levelText = formatDecimal(level, 1);
	    graphics2D.drawString(levelText, rightX - valueLabelWidth, markerY + fontHeight / 2);
	    graphics2D.drawLine(rightX - 5, markerY, rightX + 40, markerY);
	}
    }

    /**
     * Draws the base diagrams below the tanks: a unit grid for rectangular and pyramid bases, a
     * circle for round bases.
     */
    private final void drawGrid(Graphics2 graphics2D) {
	graphics2D.setColor(Color2.BLACK);
	if (leftShape == 0 || leftShape == 3) {
	    // Draws leftHeight + 1 horizontal and leftRadius + 1 vertical lines: dims {2, 3} give 3
	    // and 4 lines, a 3 by 2 grid of scaleX by scaleY cells.
	    for (int i = 0; i <= leftHeight; i++)
		graphics2D.drawLine(leftX, topY + i * scaleY,
				(int) (leftX + leftRadius * scaleX),
				topY + i * scaleY);
	    for (int i = 0; i <= leftRadius; i++)
		graphics2D.drawLine(leftX + i * scaleX, topY,
				leftX + i * scaleX,
				(int) (topY + leftHeight * scaleY));
	} else if (leftShape == 1 || leftShape == 2) {
	    // The circle's diameter is radius * scaleY, not twice that. The segment runs from its
	    // centre to its right edge and marks the radius that draw labels.
	    Rect r = new Rect(leftX, topY, (int) (leftCylRadius * scaleY),
					  (int) (leftCylRadius * scaleY));
	    graphics2D.drawOval(r);
            graphics2D.drawSegment(r.getCenter(),
                    new Point(r.x + r.width, r.getCenter().y));//start + width
	}
	if (rightShape == 0 || rightShape == 3) {
	    for (int i = 0; i <= rightHeight; i++)
		graphics2D.drawLine(rightX, topY + i * scaleY,
				(int) (rightX + rightRadius * scaleX),
				topY + i * scaleY);
	    for (int i = 0; i <= rightRadius; i++)
		graphics2D.drawLine(rightX + i * scaleX, topY,
				rightX + i * scaleX,
				(int) (topY + rightHeight * scaleY));
	} else if (rightShape == 1 || rightShape == 2) {
	    Rect r = new Rect(rightX, topY, (int) (rightCylRadius * scaleY),
					   (int) (rightCylRadius * scaleY));
	    graphics2D.drawOval(r);
	    graphics2D.drawSegment(r.getCenter(),
					 new Point(r.x + r.width, r.getCenter().y));//start + width
	}
    }

    /**
     * Draws an upright cone with its apex at (x + radius * scaleX, y) and its rim tankHeightUnits
     * * scaleY above. level and target are heights above the apex, in units.
     */
    private final void drawCone(Graphics2 graphics2D, int x, int y,
				    double radius, double level, double target) {
	// Draws a base ellipse centred on the apex's height, then paints a narrow triangle in the
	// background colour just above the apex, one scaleY tall and halfSpread units to each side.
	Rect ellipse = new Rect(x, (int) (y - radius * (double) depthScale),
			     (int) (2.0 * radius * (double) scaleX),
			     (int) (2.0 * radius * (double) depthScale));
	graphics2D.drawOval(ellipse);
	graphics2D.setColor(getBackgroundColor());
	double halfSpread = radius * (radius / (double) tankHeightUnits) / 2.0;
        Point[] points = {
            new Point((int) (x + radius * (double) scaleX), y),
            new Point((int) (x + (radius - halfSpread) * (double) scaleX), y - scaleY),
            new Point((int) (x + (radius + halfSpread) * (double) scaleX), y - scaleY)
	};
	graphics2D.fillPolygon(new Polygon(points, 3));
	if (level > 0.0) {
	    // The liquid radius grows in proportion to height. With radius 3, tankHeightUnits 10 and
	    // level 5 it is 1.5, and with scaleX 15 liquidX sits at x + 22.
	    double liquidRadius = radius * (level / (double) tankHeightUnits);
	    int liquidX = x + (int) ((radius - liquidRadius) * (double) scaleX);
	    graphics2D.setColor(colorPairs[colorIndex][0]);
            // The liquid's side view is a triangle from the apex to both ends of the surface; the
            // extra 2 pixels widen the top so the surface ellipse covers it.
            Point[] liquidPoints = {
		    new Point((int) (x + radius * (double) scaleX), y),
		    new Point(liquidX, (int) (y - level * (double) scaleY)),
		    new Point((int) ((double) liquidX
				 + 2.0 * liquidRadius * (double) scaleX + 2.0),
			  (int) (y - level * (double) scaleY))
	    };
	    graphics2D.fillPolygon(new Polygon(liquidPoints, 3));
	    graphics2D.setColor(colorPairs[colorIndex][1]);
	    ellipse = new Rect(liquidX,
					  ((int)
					   (y - level * (double) scaleY
					    - liquidRadius * (double) depthScale)),
					  (int) (2.0 * liquidRadius * (double) scaleX
						 + 2.0),
					  (int) (2.0 * liquidRadius
						 * (double) depthScale));
	    graphics2D.fillOval(ellipse);
	}
	// drawTanks passes hiddenUnits as the target for the left tank, so a grey ring marks the
	// starting level as it empties; the right tank gets 0, so it gets no ring.
	if (level < target && target > 0.0) {
	    double targetRadius = radius * (target / (double) tankHeightUnits);
	    int targetX = x + (int) ((radius - targetRadius) * (double) scaleX);
	    graphics2D.setColor(Color2.GRAY);
	    ellipse = new Rect(targetX,
					  ((int)
					   (y - target * (double) scaleY
					    - targetRadius * (double) depthScale)),
					  (int) (2.0 * targetRadius * (double) scaleX
						 + 2.0),
					  (int) (2.0 * targetRadius
						 * (double) depthScale));
	    graphics2D.drawOval(ellipse);
	}
	graphics2D.setColor(Color2.BLACK);
	graphics2D.setColor(Color2.BLACK);
	// Rim ellipse and the two sloping sides are drawn after the fills so the outline stays on top.
	ellipse = new Rect(x, (int) (y - (double) tankHeightUnits
					     * (double) scaleY
					     - radius * (double) depthScale),
				 (int) (2.0 * radius * (double) scaleX),
				 (int) (2.0 * radius * (double) depthScale));
	graphics2D.drawOval(ellipse);
	graphics2D.drawLine((int) (x + radius * (double) scaleX), y,
			x, (int) (y
				  - (double) tankHeightUnits * (double) scaleY));
	graphics2D.drawLine((int) (x + radius * (double) scaleX), y,
			(int) (x + 2.0 * radius * (double) scaleX),
			(int) (y
			       - (double) tankHeightUnits * (double) scaleY));
	graphics2D.setColor(Color2.BLACK);
	// Tick marks at each unit height, placed on the left slope at the cone's radius for that
	// height, row + 1.
	for (int row = 0; row < tankHeightUnits; row++) {
	    int tickX = (x
			 + (int) ((double) scaleX * radius
				  * ((double) (tankHeightUnits - (row + 1))
				     / (double) tankHeightUnits)));
	    graphics2D.drawLine(tickX, y - (row + 1) * scaleY,
			    tickX + 3,
			    (int) (y - (row + 1) * scaleY
				   + 1 + radius));
	}
    }

    /**
     * Left tanks get hiddenUnits as the target, so the starting level is outlined; right tanks get
     * 0, so nothing is outlined.
     */
    private final void drawTanks(Graphics2 graphics2D) {
	switch (leftShape) {
	    case 0:
		drawRectangularTank(graphics2D, leftX, baseY, leftRadius,
				    leftHeight, leftLevel, hiddenUnits);
		break;
	    case 1:
		drawCylinder(graphics2D, leftX, baseY, leftCylRadius,
			     leftLevel, hiddenUnits);
		break;
	    case 2:
		drawCone(graphics2D, leftX, baseY, leftCylRadius, leftLevel,
				 hiddenUnits);
		break;
	    case 3:
		drawPyramid(graphics2D, leftX, baseY, leftRadius, leftHeight,
				 leftLevel, hiddenUnits);
	}
	switch (rightShape) {
	    case 0:
		drawRectangularTank(graphics2D, rightX, baseY, rightRadius,
				    rightHeight, rightLevel, 0.0);
		break;
	    case 1:
		drawCylinder(graphics2D, rightX, baseY, rightCylRadius,
			     rightLevel, 0.0);
		break;
	    case 2:
		drawCone(graphics2D, rightX, baseY, rightCylRadius, rightLevel,
				 0.0);
		break;
	    case 3:
		drawPyramid(graphics2D, rightX, baseY, rightRadius, rightHeight,
				 rightLevel, 0.0);
	}
    }

    /**
     * Cylinder is 2 * radius * scaleX wide, with ellipses depthScale per unit tall at the bottom,
     * at the liquid surface and at the rim.
     */
    private final void drawCylinder(Graphics2 graphics2D, int x, int y,
				    double radius, double level,
				    double target) {
	// Fills the dark base ellipse and body first, then the light surface ellipse, so the surface
	// covers the top of the body.
	if (level > 0.0) {
	    graphics2D.setColor(colorPairs[colorIndex][0]);
	    Rect ellipse = new Rect
				  (x, (int) (y - radius * (double) depthScale),
				   (int) (2.0 * radius * (double) scaleX),
				   (int) (2.0 * radius * (double) depthScale));
	    graphics2D.fillOval(ellipse);
	    Rect rect = new Rect(x, (int) (y - level * (double) scaleY),
					 (int) (2.0 * radius * (double) scaleX),
					 (int) (level * (double) scaleY));
	    graphics2D.fillRect(rect);
	    graphics2D.setColor(colorPairs[colorIndex][1]);
	    ellipse = new Rect(x,
					  ((int)
					   (y - level * (double) scaleY
					    - radius * (double) depthScale)),
					  (int) (2.0 * radius * (double) scaleX),
					  (int) (2.0 * radius
						 * (double) depthScale));
	    graphics2D.fillOval(ellipse);
	}
	if (level < target && target > 0.0) {
	    graphics2D.setColor(Color2.GRAY);
	    Rect ellipse = new Rect(x, ((int)
						((double) y
						 - target * (double) scaleY
						 - radius * (double) depthScale)),
					   (int) (2.0 * radius * (double) scaleX),
					   (int) (2.0 * radius * (double) depthScale));
	    graphics2D.drawOval(ellipse);
	}
	// Outlines are drawn last so the fills do not hide them.
	graphics2D.setColor(Color2.BLACK);
	Rect ellipse = new Rect(x, (int) (y - radius * (double) depthScale),
				       (int) (2.0 * radius * (double) scaleX),
				       (int) (2.0 * radius * (double) depthScale));
	graphics2D.drawOval(ellipse);
	ellipse = new Rect(x, ((int)
					      ((double) y
					       - (double) tankHeightUnits
					       * (double) scaleY
					       - radius * (double) depthScale)),
					     (int) (2.0 * radius * (double) scaleX),
					     (int) (2.0 * radius
						    * (double) depthScale));
	graphics2D.drawOval(ellipse);
	graphics2D.drawLine(x, y, x,
			(int) ((double) y
			       - (double) tankHeightUnits * (double) scaleY));
	graphics2D.drawLine((int) (((double) x + 2.0 * radius * (double) scaleX)),
			y,
			(int) ((double) x + 2.0 * radius * (double) scaleX),
			((int)
			 ((double) y
			  - (double) tankHeightUnits * (double) scaleY)));
	graphics2D.setColor(Color2.BLACK);
	// Short tick marks on the left wall at each unit height, sloping down by radius pixels.
	for (int row = 0; row < tankHeightUnits; row++)
	    graphics2D.drawLine(x, y - row * scaleY + 2, x + 2,
			    (int) ((double) y - row * (double) scaleY + 2.0
				   + radius));
    }

    /**
     * Draws an upside-down pyramid whose apex sits at the centre of the base outline at y, with a
     * rim parallelogram tankHeightUnits * scaleY above.
     */
    private final void drawPyramid(Graphics2 graphics2D, int x, int y,
				    double width, double depth, double level,
				    double target) {
	// Averaging the four base corners gives this point: horizontal offset width * scaleX / 2 +
	// depth * depthScale / 4 and vertical y.
	Point tip = new Point((int) ((double) x + (double) scaleX * width / 2.0
						+ (depthScale * depth) / 4.0),
				       y);
	graphics2D.setColor(Color2.BLACK);
        Point[] points = {
            new Point(x, (int) ((double) y + depth * (double) depthScale / 2.0)),
            new Point((int) ((double) x + width * (double) scaleX), (int) ((double) y + depth * (double) depthScale / 2.0)),
            new Point((int) ((double) x + width * (double) scaleX + depth * (double) depthScale / 2.0),
                  (int) ((double) y - depth * (double) depthScale / 2.0)),
            new Point((int) ((double) x + depth * (double) depthScale / 2.0),
                  (int) ((double) y - depth * (double) depthScale / 2.0))

        };
	graphics2D.drawPolygon(new Polygon(points, 4));
	if (level > 0.0) {
	    // Scales the rim parallelogram by level / tankHeightUnits and moves it toward the apex.
	    // With width 3, depth 2, scaleX 20, depthScale 10, level 5 of 10: apexOffset 35, inset
	    // 17.5, liquidWidth 30, liquidDepth 10, surface at y - 110.
	    double apexOffset = (width * (double) scaleX / 2.0
			    + (depth * (double) depthScale) / 4.0);
	    double inset = (apexOffset
			    - apexOffset / (double) tankHeightUnits * level);
	    double emptyFraction = (((double) tankHeightUnits - level)
			    / (double) tankHeightUnits);
	    double liquidWidth = width * (double) scaleX * (1.0 - emptyFraction);
	    double liquidDepth = depth * (double) depthScale * (1.0 - emptyFraction);
            Point[] liquidTop = {
		    new Point(((int) ((double) x + inset)),
			  ((int) ((double) y
				  - level * (double) scaleY))),
		    new Point(((int) ((double) x + inset + liquidWidth)),
			  ((int) ((double) y
				  - level * (double) scaleY))),
		    new Point(((int) ((double) x + inset + liquidWidth + liquidDepth / 2.0)),
			  ((int) ((double) y - level * (double) scaleY
				  - liquidDepth / 2.0))),
		    new Point(((int) ((double) x + inset + liquidDepth / 2.0)),
			  ((int) ((double) y - level * (double) scaleY
				  - liquidDepth / 2.0)))
            };
	    // Two dark triangles from the apex form the visible faces, and the light parallelogram is
	    // the surface.
	    graphics2D.setColor(colorPairs[colorIndex][0]);
            Point[] side = {
		    tip, liquidTop[0], liquidTop[1]
	    };
	    graphics2D.fillPolygon(new Polygon(side, 3));
            side[0] = tip;
            side[1] = liquidTop[1];
            side[2] = liquidTop[2];
	    graphics2D.fillPolygon(new Polygon(side, 3));
	    graphics2D.setColor(colorPairs[colorIndex][1]);
	    graphics2D.fillPolygon(new Polygon(liquidTop, 4));
	}
	// Same scaling as the liquid surface, using the target height, drawn as a grey outline.
	if (level < target && target > 0.0) {
	    graphics2D.setColor(Color2.GRAY);
	    double apexOffset = (width * (double) scaleX / 2.0
			    + (depth * (double) depthScale) / 4.0);
	    double inset = (apexOffset
			    - apexOffset / (double) tankHeightUnits * target);
	    double emptyFraction = (((double) tankHeightUnits - target)
			    / (double) tankHeightUnits);
	    double targetWidth = width * (double) scaleX * (1.0 - emptyFraction);
	    double targetDepth = depth * (double) depthScale * (1.0 - emptyFraction);
            Point[] targetTop = {
		    new Point((int) ((double) x + inset),
			  (int) ((double) y - target * (double) scaleY)),
		    new Point((int) ((double) x + inset + targetWidth),
			  (int) ((double) y - target * (double) scaleY)),
		    new Point((int) ((double) x + inset + targetWidth + targetDepth / 2.0),
			  (int) ((double) y - target * (double) scaleY
				 - targetDepth / 2.0)),
		    new Point((int) ((double) x + inset + targetDepth / 2.0),
			  (int) ((double) y - target * (double) scaleY
				 - targetDepth / 2.0))
            };
	    graphics2D.drawPolygon(new Polygon(targetTop, 4));
	}
	graphics2D.setColor(Color2.BLACK);
        // Rim parallelogram with its front-left corner at (x, rim height); three apex edges are
        // drawn solid.
        Point[] rim = {
	    new Point(x, (int) ((double) y
			    - (double) tankHeightUnits * (double) scaleY)),
	    new Point((int) ((double) x + width * (double) scaleX),
		  (int) ((double) y
			 - (double) tankHeightUnits * (double) scaleY)),
	    new Point((int) ((double) x + width * (double) scaleX
			 + (depth * (double) depthScale) / 2.0),
		  (int) ((double) y
			 - (double) tankHeightUnits * (double) scaleY
			 - (depth * (double) depthScale) / 2.0)),
	    new Point((int) ((double) x + (depth * (double) depthScale) / 2.0),
		  (int) ((double) y
			 - (double) tankHeightUnits * (double) scaleY
			 - (depth * (double) depthScale) / 2.0))
        };
	graphics2D.drawPolygon(new Polygon(rim, 4));
	graphics2D.drawSegment(tip, rim[0]);
	graphics2D.drawSegment(tip, rim[1]);
	graphics2D.drawSegment(tip, rim[2]);
	// tipDistance is large, so the extra offset is under a pixel: depth 2 and depthScale 10 with a
	// distance near 220 add about 0.05 to x + 10.
	double tipDistance = GeomUtil.distance(tip, rim[3]);
	// Where the hidden back edge meets the rim's front line
	double hiddenX = ((double) x
			+ (depth * (double) depthScale) / 2.0
			+ ((depth * (double) depthScale)
			   / (2.0 * tipDistance)));
	Point end = new Point((int) hiddenX,
				       ((int) ((double) y
					       - ((double) tankHeightUnits
						  * (double) scaleY))));
	// The part of the back edge above the front rim line is black, and the part from the apex up
	// to that line is grey.
	graphics2D.drawSegment(end, rim[3]);
	graphics2D.setColor(Color2.GRAY);
	graphics2D.drawSegment(tip, end);
	graphics2D.setColor(Color2.BLACK);
	double apexOffset = (width * (double) scaleX / 2.0
			+ (depth * (double) depthScale) / 4.0);
	// Ticks sit on the left front edge; at a given row that edge lies apexOffset * (1 - row /
	// tankHeightUnits) to the right of x.
	double step = apexOffset / (double) tankHeightUnits;
	for (int row = 1; row < tankHeightUnits; row++) {
	    int tickX = x + (int) (apexOffset - step * (double) row);
	    graphics2D.drawLine(tickX,
			    ((int) ((double) y - row * (double) scaleY)),
			    tickX + 3,
			    ((int) ((double) y - row * (double) scaleY)));
	}
    }

    /**
     * Draws a box viewed from the front right. The front face is width * scaleX wide, and depth
     * shifts points right by depth * scaleX / 2 and up by depth * depthScale.
     */
    private final void drawRectangularTank(Graphics2 graphics2D,
					   int x, int y,
					   double width, double depth,
					   double level, double target) {
	// Fills the front liquid face and right side in the dark colour, then the top surface in the
	// light colour.
	if (level > 0.0) {
	    graphics2D.setColor(colorPairs[colorIndex][0]);
	    Rect rect = new Rect(x, ((int)
					((double) y - level * (double) scaleY)),
					 (int) (width * (double) scaleX),
					 (int) (level * (double) scaleY));
	    graphics2D.fillRect(rect);
            Point[] points = {
		    new Point((int) ((double) x + width * (double) scaleX),
			  (int) ((double) y)),
		    new Point((int) ((double) x + width * (double) scaleX
				       + depth * (double) scaleX / 2.0),
			  (int) ((double) y - depth * (double) depthScale)),
		    new Point((int) ((double) x + width * (double) scaleX
				       + depth * (double) scaleX / 2.0),
			  (int) ((double) y - level * (double) scaleY
				 - depth * (double) depthScale)),
		    new Point((int) ((double) x + width * (double) scaleX),
			  (int) ((double) y - level * (double) scaleY))
            };
	    graphics2D.fillPolygon(new Polygon(points, 4));
	    graphics2D.setColor(colorPairs[colorIndex][1]);
            Point[] topPoints = {
		    new Point((int) ((double) x + width * (double) scaleX
				       + depth * (double) scaleX / 2.0),
			  (int) ((double) y - level * (double) scaleY
				 - depth * (double) depthScale)),
		    new Point((int) ((double) x + depth * (double) scaleX / 2.0),
			  (int) ((double) y - level * (double) scaleY
				 - depth * (double) depthScale)),
		    new Point(x, ((int) ((double) y
						 - level * (double) scaleY))),
		    new Point((int) ((double) x + width * (double) scaleX),
			  (int) ((double) y - level * (double) scaleY))
            };
	    graphics2D.fillPolygon(new Polygon(topPoints, 4));
	}
	// Outlines the top surface at the target height, the starting level for the left tank.
	if (level < target && target > 0.0) {
	    graphics2D.setColor(Color2.GRAY);
            Point[] points = {
		    new Point((int) ((double) x + width * (double) scaleX
				       + depth * (double) scaleX / 2.0),
			  (int) ((double) y - target * (double) scaleY
				 - depth * (double) depthScale)),
		    new Point((int) ((double) x + depth * (double) scaleX / 2.0),
			  (int) ((double) y - target * (double) scaleY
				 - depth * (double) depthScale)),
		    new Point(x, ((int) ((double) y
						 - target * (double) scaleY))),
		    new Point((int) ((double) x + width * (double) scaleX),
			  (int) ((double) y - target * (double) scaleY))
            };
	    graphics2D.drawPolygon(new Polygon(points, 4));
	}
	// Visible edges are black; the three hidden back-bottom edges come later in grey.
	graphics2D.setColor(Color2.BLACK);
	graphics2D.drawLine(x, y, (int) ((double) x + width * (double) scaleX),
			y);
	graphics2D.drawLine((int) ((double) x + width * (double) scaleX),
			y,
			(int) ((double) x + width * (double) scaleX
			       + depth * (double) scaleX / 2.0),
			(int) ((double) y - depth * (double) depthScale));
	graphics2D.drawLine(((int) ((double) x + width * (double) scaleX
					   + depth * (double) scaleX / 2.0)),
			(int) ((double) y - depth * (double) depthScale),
			((int) ((double) x + width * (double) scaleX
				+ depth * (double) scaleX / 2.0)),
			((int)
			 ((double) y
			  - (double) tankHeightUnits * (double) scaleY
			  - depth * (double) depthScale)));
	graphics2D.drawLine(((int) ((double) x + width * (double) scaleX
					   + depth * (double) scaleX / 2.0)),
			((int)
			 ((double) y
			  - (double) tankHeightUnits * (double) scaleY
			  - depth * (double) depthScale)),
			((int) ((double) x + depth * (double) scaleX / 2.0)),
			((int)
			 ((double) y
			  - (double) tankHeightUnits * (double) scaleY
			  - depth * (double) depthScale)));
	graphics2D.drawLine(((int) ((double) x + depth * (double) scaleX / 2.0)),
			((int)
			 ((double) y
			  - (double) tankHeightUnits * (double) scaleY
			  - depth * (double) depthScale)),
			x, ((int) ((double) y
				       - (double) tankHeightUnits * (double) scaleY)));
	graphics2D.drawLine(x, ((int)
					((double) y
					 - (double) tankHeightUnits
					 * (double) scaleY)),
				       x, y);
	graphics2D.drawLine((int) ((double) x + width * (double) scaleX), y,
			(int) ((double) x + width * (double) scaleX),
			((int) ((double) y
				- (double) tankHeightUnits * (double) scaleY)));
	graphics2D.drawLine((int) ((double) x + width * (double) scaleX),
			(int) ((double) y
			       - (double) tankHeightUnits * (double) scaleY),
			(int) ((double) x + width * (double) scaleX
			       + depth * (double) scaleX / 2.0),
			((int)
			 ((double) y
			  - (double) tankHeightUnits * (double) scaleY
			  - depth * (double) depthScale)));
	graphics2D.drawLine((int) ((double) x + width * (double) scaleX),
			((int) ((double) y
				- (double) tankHeightUnits * (double) scaleY)),
			x, ((int) ((double) y
				       - (double) tankHeightUnits * (double) scaleY)));
	// Short black piece of the back-left edge from the rim corner down to the front top line; the
	// grey line drawn later covers the rest of that edge.
	graphics2D.drawLine(((int) ((double) x + depth * (double) scaleX
					   / 2.0)),
			((int)
			 ((double) y
			  - (double) tankHeightUnits * (double) scaleY
			  - depth * (double) depthScale)),
			((int) ((double) x + depth * (double) scaleX
				/ 2.0)),
			((int) ((double) y
				- (double) tankHeightUnits * (double) scaleY)));
	graphics2D.setColor(Color2.GRAY);
	graphics2D.drawLine(x, y,
			(int) ((double) x + depth * (double) scaleX / 2.0),
			((int) ((double) y
				- depth * (double) depthScale)));
	graphics2D.drawLine(((int) ((double) x + depth * (double) scaleX
					   / 2.0)),
			((int) ((double) y
				- depth * (double) depthScale)),
			((int) ((double) x + width * (double) scaleX
				+ depth * (double) scaleX / 2.0)),
			((int) ((double) y
				- depth * (double) depthScale)));
	graphics2D.drawLine(((int) ((double) x + depth * (double) scaleX
					   / 2.0)),
			((int) ((double) y
				- depth * (double) depthScale)),
			((int) ((double) x + depth * (double) scaleX
				/ 2.0)),
			((int) ((double) y
				- (double) tankHeightUnits * (double) scaleY)));
	graphics2D.setColor(Color2.BLACK);
	// Small tick marks on the front-left edge at each unit height.
	for (int row = 0; row < tankHeightUnits; row++)
	    graphics2D.drawLine(x, y - row * scaleY, x + 2, (y
								- row * scaleY));
    }

    public void sliderReleased(Slider event) {
    }

    /**
     * Draws a fresh problem for selectedMode, stops any pour in progress and clears the
     * prediction.
     */
    public void startNewProblem() {
	problemCount++;
	tankHeightUnits = maxUnits;
	// Copies the timer to a local variable so the field is cleared before stop is called on the
	// copy.
	if (animator != null) {
	    Timer animator = this.animator;
	    getTimers().remove(this.animator);
	    this.animator = null;
	    animator.stop();
	}
	tank.setValueAt(0.0);
	colorIndex = RandomUtil.randomInt(0, colorPairs.length - 1);
	// Mode 0 rejects heights that would overflow the right tank. The largest area ratio in
	// tankDims is 12 / 4 = 3, and 3 * 3 = 9 is within 10, so at least one value always passes.
	if (selectedMode == 0) {
	    leftShape = rightShape = 0;
	    scaleX = 20;
	    depthScale = 4;
	    int first = RandomUtil.randomInt(0, tankDims.length - 1);
	    int second;
	    for (second = RandomUtil.randomInt(0, tankDims.length - 1); second == first;
		 second = RandomUtil.randomInt(0, tankDims.length - 1)) {
		/* empty */
	    }
	    leftHeight = tankDims[first][0];
	    leftRadius = tankDims[first][1];
	    rightHeight = tankDims[second][0];
	    rightRadius = tankDims[second][1];
	    hiddenUnits = RandomUtil.randomInt(3, tankHeightUnits);
	    while ((hiddenUnits * leftHeight * leftRadius)
		   / (rightHeight * rightRadius)
		   > (double) tankHeightUnits)
		hiddenUnits = RandomUtil.randomInt(3, tankHeightUnits);
	} else if (selectedMode == 1) {
	    leftShape = rightShape = 1;
	    scaleX = 10;
	    depthScale = 4;
	    leftCylRadius = RandomUtil.randomInt(1, 3);
	    rightCylRadius = RandomUtil.randomInt(3, 4);
	    while (rightCylRadius == leftCylRadius)
		rightCylRadius = RandomUtil.randomInt(3, 4);
	    hiddenUnits = RandomUtil.randomInt(1, tankHeightUnits - 1);
	    while (leftCylRadius * leftCylRadius * hiddenUnits
		   / (rightCylRadius * rightCylRadius) > tankHeightUnits)
		hiddenUnits = RandomUtil.randomInt(1, tankHeightUnits);
	} else if (selectedMode == 2) {
	    // Cones with radii 2 to 4 come up when the draw is 2 or more, pyramids otherwise; the
	    // pyramid branch repeats the mode 0 dimension choice.
	    if (RandomUtil.randomInt(1, 4) >= 2) {
		leftShape = rightShape = 2;
		scaleX = 15;
		depthScale = 4;
		leftCylRadius = RandomUtil.randomInt(2, 4);
		rightCylRadius = RandomUtil.randomInt(3, 4);
		while (rightCylRadius == leftCylRadius)
		    rightCylRadius = RandomUtil.randomInt(3, 4);
		hiddenUnits = RandomUtil.randomInt(2, tankHeightUnits - 1);
		while (leftCylRadius * leftCylRadius * hiddenUnits
		       / (rightCylRadius * rightCylRadius) > 10.0)
		    hiddenUnits = RandomUtil.randomInt(1, tankHeightUnits);
	    } else {
		leftShape = rightShape = 3;
		scaleX = 20;
		depthScale = 10;
		int first = RandomUtil.randomInt(0, tankDims.length - 1);
		int second = RandomUtil.randomInt(0, tankDims.length - 1);
		while (second == first)
		    second = RandomUtil.randomInt(0, tankDims.length - 1);
		leftHeight = tankDims[first][0];
		leftRadius = tankDims[first][1];
		rightHeight = tankDims[second][0];
		rightRadius = tankDims[second][1];
		hiddenUnits = RandomUtil.randomInt(3, tankHeightUnits);
		while ((hiddenUnits * leftHeight * leftRadius)
		       / (rightHeight * rightRadius)
		       > (double) tankHeightUnits)
		    hiddenUnits = RandomUtil.randomInt(3, tankHeightUnits);
	    }
	} else if (selectedMode == 4) {
	    if (problemCount < 4)
		tankHeightUnits = 10;
	    else
		tankHeightUnits = RandomUtil.randomInt(8, maxUnits);
	    hiddenUnits = tankHeightUnits;
	    if (RandomUtil.randomInt(1, 4) >= 2) {
		scaleX = 10;
		depthScale = 4;
		leftShape = 2;
		rightShape = 1;
		int radius = RandomUtil.randomInt(2, 4);
		leftCylRadius = (rightCylRadius = radius);
	    } else {
		scaleX = 20;
		depthScale = 10;
		leftShape = 3;
		rightShape = 0;
		int index = RandomUtil.randomInt(0, tankDims.length - 1);
                leftHeight = tankDims[index][0];
                leftRadius = tankDims[index][1];
                rightHeight = tankDims[index][0];
                rightRadius = tankDims[index][1];
            }
        }
	// The right tank always starts empty; for rectangular and cylinder pairs tick works from these
	// levels alone.
	leftLevel = hiddenUnits;
	rightLevel = 0.0;
        // level here is the surface radius, radius * h / H. Radius 3 with h = H = 10 gives pi * 9
        // * 10 / 3, about 94.25.
        if(leftShape== 2){
            double level = leftLevel * leftCylRadius / tankHeightUnits;
            initialVolume = Math.PI * level * level * hiddenUnits / 3.0;
            leftVolumeLeft = initialVolume;
            rightVolume = 0.0;
        } else if (leftShape
			   == 3) {
	    initialVolume = ((leftHeight
			      * ((double) hiddenUnits / (double) tankHeightUnits))
			     * ((leftRadius
				 * ((double) hiddenUnits
				    / (double) tankHeightUnits)))
			     * (double) hiddenUnits / 3.0);
	    leftVolumeLeft = initialVolume;
	    rightVolume = 0.0;
	}
	refresh();
    }

    /**
     * Truncates toward zero to two decimals rather than rounding: 3.456 becomes 3.45.
     */
    private final double getLevel() {
        return (double) ((int) (tank.getValueFromPosition()*100))/100;
    }

    /**
     * The "Cone -> Tank" button selects mode 4.
     */
    public void toggled(RadioButton toggle) {
        if ( toggle == rectangularButton) {
            selectShape(0);
        } else if ( toggle == cylinderButton) {
            selectShape(1);
        } else if ( toggle == coneToConeButton) {
            selectShape(2);
        } else if ( toggle == coneToTankButton) {
            selectShape(4);
        }

    }

    /**
     * Resetting problemCount gives mode 4 three full-height problems again after each change.
     */
    private final void selectShape(int mode) {
        problemCount = 0;
        selectedMode = mode;
        startNewProblem();
    }

    /**
     * Builds the labels, stacked radio buttons, slider and buttons relative to the scene's area.
     */
    public void setupComponent() {
        Rect r = getArea();
        setWorldBounds(0, r.width, r.height, 0);
        titleLabel = new GraphElement(this);
        titleLabel.setBounds(2, 2, r.width - 4, 35);
        titleLabel.setText("How High?");
        titleLabel.setBackgroundColor(getBackgroundColor());
        titleLabel.setFont(new Font2("Helvetica", 1, 20));
        titleLabel.setVerticallyCentered(true);
        titleLabel.setEditable(false);
        titleLabel.setAlignment(Alignment.CENTER);
        baseLabel = new TextLabel(this, "Base:");
        baseLabel.setBounds(25, r.height - 125, 200, 25);
        baseLabel.setFont(titleFont);
        baseLabel.fitToText();
        // Radio buttons are stacked 20 pixels apart, starting 100 pixels above the bottom.
        int x = 5;
        int y = 100;

        rectangularButton = new RadioButton(this, "Rectangular Tank");
        rectangularButton.setBounds(x, r.height - y, 210, 20);
        rectangularButton.setFont(optionFont);
        rectangularButton.setSelected(selectedMode == 0);
        rectangularButton.setAlignment(Alignment.LEFT);
        rectangularButton.addToggleListener(this);
        y-=20;
        cylinderButton = new RadioButton(this, "Cylinder");
        cylinderButton.setBounds(x, r.height - y, 210, 20);
        cylinderButton.setFont(optionFont);
        cylinderButton.setSelected(selectedMode == 1);
        cylinderButton.addToggleListener(this);
        y-=20;
        coneToTankButton = new RadioButton(this, "Cone -> Tank");
        coneToTankButton.setBounds(x, r.height - y, 210, 20);
        coneToTankButton.setFont(optionFont);
        coneToTankButton.setSelected(selectedMode == 3);
        coneToTankButton.addToggleListener(this);
        y-=20;
        coneToConeButton = new RadioButton(this, "Cone -> Cone");
        coneToConeButton.setBounds(x, r.height - y, 210, 20);
        coneToConeButton.setFont(optionFont);
        coneToConeButton.setSelected(selectedMode == 2);
        coneToConeButton.addToggleListener(this);
        y-=20;

        shapeGroup = new RadioGroup();
        shapeGroup.add(rectangularButton);
        shapeGroup.add(cylinderButton);
        shapeGroup.add(coneToTankButton);
        shapeGroup.add(coneToConeButton);

        // Lines the slider up with the right tank's height scale: with scaleY 22 and maxUnits 10
        // it starts at y 58 and is 252 tall.
        tank = new SliderPanel(this);
        tank.setBounds(rightX - 26, baseY - maxUnits * scaleY - 12, 22,
			 maxUnits * scaleY + 32);
	tank.addListener(this);
	tank.setRange(0.0, maxUnits);
	Image2 ui = tank.loadImage("tiny_arrow.gif");
	tank.setListener(ui);
	setFont(titleFont);
	// draw prints the level in titleFont, and the width is measured right after setting that font;
	// "9.99" stands for the widest value.
	valueLabelWidth = getStringWidth("9.99") + 5 + tank.getArea().width;

        pourButton = new Button(this, "Pour");
        pourButton.setBounds(260, r.height - 30, 112, 25);
        pourButton.setImages("BlankBtn_112_N.gif","BlankBtn_112_D.gif");
        pourButton.setBackgroundColor(getBackgroundColor());
        pourButton.setFont(buttonFont);
        pourButton.addButtonListener(this);

        newProblemButton = new Button(this, "New Problem");
        newProblemButton.setBounds(410, r.height - 30, 150, 25);
        newProblemButton.setImages("BlankBtn_150_N.gif","BlankBtn_150_D.gif");
        newProblemButton.setBackgroundColor(getBackgroundColor());
        newProblemButton.setFont(buttonFont);
        newProblemButton.addButtonListener(this);

        String instruction = "The liquid in one tank will be poured into the ";
        instruction+="other. Move the slider to PREDICT how high the ";
        instruction+="liquid will be in the second tank. Then click Pour ";
        instruction+="to check. Were you right?";
        instructionsLabel = new GraphElement(this);
        instructionsLabel.setBounds(2, 55, 220, 270);
        instructionsLabel.setText
	    (instruction);
        instructionsLabel.setFont(instructionsFont);
        instructionsLabel.setBackgroundColor(getBackgroundColor());
        instructionsLabel.setAlignment(Alignment.CENTER);
        instructionsLabel.setEditable(false);

    }

    /**
     * Redraws so the marker and level text follow the slider.
     */
    public void sliderMoved(Slider event) { 
		refresh();
    }

    /**
     * The timer calls tick every 100 units until tick stops it.
     */
    private final void startPour() {
	if (animator != null)
	    return;
	animator = getTimers().start(this, 100);
    }

    /**
     * Moves one step of liquid per call, using the formula for the current shape pair, and stops
     * the timer once leftLevel is no longer positive.
     */
    public void tick(Timer animation) {
	if (leftLevel > 0.0) {
	    if (leftShape == 0 && rightShape == 0) {
		// One unit per tick. Right level is the volume poured divided by the right base area:
		// start 6, left area 6 and right area 8 add 0.75 per tick.
		leftLevel -= 1.0;
		rightLevel = ((hiddenUnits - leftLevel) * leftHeight
			      * leftRadius / (rightHeight * rightRadius));
	    } else if (leftShape == 3 && rightShape == 3) {
		// Eight equal volume steps. Rounding can leave a tiny remainder after the eighth; the next
		// step drives it negative and the branch below empties the tank.
		double step = initialVolume / 8.0;
		leftVolumeLeft -= step;
		if (leftVolumeLeft < 0.0) {
		    leftVolumeLeft = 0.0;
		    leftLevel = 0.0;
		    rightVolume = initialVolume;
		    rightLevel
			= Math.pow(((3.0 * rightVolume
				     * (double) tankHeightUnits
				     * (double) tankHeightUnits)
				    / (rightHeight * rightRadius)),
				   0.3333);
		} else {
		    // Reverses V = a b h^3 / (3 H^2) to get the height; 0.3333 is close to a cube root. V
		    // 20 with {2, 3} and H 10 gives 1000^0.3333, about 9.998.
		    leftLevel
			= Math.pow(((3.0 * leftVolumeLeft
				     * (double) tankHeightUnits
				     * (double) tankHeightUnits)
				    / (leftHeight * leftRadius)),
				   0.3333);
		    if (Double.isNaN(leftLevel))
			leftLevel = 0.0;
		    if (leftLevel > 0.0)
			rightVolume = initialVolume - leftVolumeLeft;
		    else
			rightVolume = initialVolume;
		    rightLevel
			= Math.pow(((3.0 * rightVolume
				     * (double) tankHeightUnits
				     * (double) tankHeightUnits)
				    / (rightHeight * rightRadius)),
				   0.3333);
		}
	    } else if (leftShape == 1 && rightShape == 1) {
		// pi cancels, so each unit that leaves the left tank raises the right by (r1 / r2)^2:
		// radii 2 and 3 give 4/9 per tick.
		leftLevel -= 1.0;
		rightLevel
		    = (leftCylRadius * leftCylRadius * (hiddenUnits - leftLevel)
		       / (rightCylRadius * rightCylRadius));
	    } else if (leftShape == 2 && rightShape == 2) {
		// Half a unit per tick. Volume comes from the new level, and the right height reverses V =
		// pi (slope h)^2 h / 3.
		leftLevel -= 0.5;
		double radius  = leftLevel * leftCylRadius / tankHeightUnits;
		leftVolumeLeft = (Math.PI * radius * radius * leftLevel / 3.0);
		if (leftVolumeLeft < 0.0) {
		    leftVolumeLeft = 0.0;
		    rightVolume = initialVolume;
		    leftLevel = 0.0;
		} else
		    rightVolume = initialVolume - leftVolumeLeft;
		double rightSlope = rightCylRadius / tankHeightUnits;
		rightLevel
		    = Math.pow(((rightVolume * 3.0)
				/ (Math.PI * rightSlope * rightSlope)),
			       0.3333333333);
	    } else if (leftShape == 3 && rightShape == 0) {
		double step = initialVolume / 8.0;
		leftVolumeLeft -= step;
		if (leftVolumeLeft < 0.0) {
		    leftVolumeLeft = 0.0;
		    leftLevel = 0.0;
		    rightVolume = initialVolume;
		    // A rectangular tank's height is volume over base area: a full {2, 3} pyramid, volume
		    // 20, fills it to 20 / 6, about 3.33.
		    rightLevel = rightVolume / (rightHeight * rightRadius);
		} else {
		    leftLevel
			= Math.pow(((3.0 * leftVolumeLeft
				     * (double) tankHeightUnits
				     * (double) tankHeightUnits)
				    / (leftHeight * leftRadius)),
				   0.3333);
		    if (Double.isNaN(leftLevel))
			leftLevel = 0.0;
		    if (leftLevel > 0.0)
			rightVolume = initialVolume - leftVolumeLeft;
		    else
			rightVolume = initialVolume;
		    rightLevel = rightVolume / (rightHeight * rightRadius);
		}
	    } else if (leftShape == 2 && rightShape == 1) {
		// Steps depend on the starting height: 10 gives 15 steps, 8 gives 12.
		double pourSteps = 15.0 * ((double) hiddenUnits / 10.0);
		double step = initialVolume / pourSteps;
		leftVolumeLeft -= step;
		if (leftVolumeLeft <= 0.0) {
		    leftVolumeLeft = 0.0;
		    leftLevel = 0.0;
		    rightLevel = initialVolume / (Math.PI * rightCylRadius * rightCylRadius);
		} else {
		    // Volume goes with the cube of the level, so removing hiddenUnits^3 / pourSteps from
		    // the cube takes off one step's share. Rounding can push the base below zero, where
		    // Math.pow returns NaN, and that is treated as empty.
		    leftLevel
			= Math.pow((leftLevel * leftLevel * leftLevel
				    - (hiddenUnits * hiddenUnits * hiddenUnits
				       / pourSteps)),
				   0.3333);
		    if (Double.isNaN(leftLevel))
			leftLevel = 0.0;
		    rightVolume = initialVolume - leftVolumeLeft;
		    rightLevel = rightVolume / (Math.PI * rightCylRadius * rightCylRadius);
		}
	    }
	} else {
	    // Stopped only on the tick after the left level reaches zero, so the final state is drawn
	    // before the timer ends.
	    animator.stop();
	    getTimers().remove(animator);
	    animator = null;
	}
	refresh();
    }

    /**
     * The applet is passed on to Scene; controls are created later by setupComponent.
     */
    public HowHighPanel(HowHighApplet mPlotApplet) {
	super(mPlotApplet);
    }
}
