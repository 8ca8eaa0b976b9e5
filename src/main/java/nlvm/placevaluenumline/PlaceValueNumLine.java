package nlvm.placevaluenumline;

import java.util.Enumeration;
import java.util.Vector;

import matti.geom.HitBox;
import matti.geom.IntPoint;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.ModelPanel;
import matti.gui.widgets.TextLabel;
import matti.util.ItemEnumeration;
import matti.util.ItemVector;
import matti.util.RandomUtil;
import nlvm.explorenumline.NumberDot;
import nlvm.explorenumline.NumberLine;
import nlvm.explorenumline.TickLabel;

/** An interactive number line that allows exploring the place-value system.
*/
public class PlaceValueNumLine extends ModelPanel implements ZoomListener, ModelListener {
	/** Index for ones place. */
	public static final int levelOnes = 0;
	/** Index for tens place. */
	public static final int levelTens = 1;
	/** Index for hundreds place. */
	public static final int levelHundreds = 2;
	/** Index for thousands place. */
	public static final int levelThousands = 3;
	/** Index for ten-thousands place. */
	public static final int levelTenThousands = 4;
	/** Index for thousandths place. */
	public static final int levelThousandths = 5;
	/**
	 * Covers exponents -3 through 11. Any exponent outside that range indexes past the array.
	 */
	private static final String[] placeValueNames = {
		"Thousandth", "Hundredth", "Tenth", "One", "Ten", "Hundred",	// index is exponent + 3
		"Thousand", "Ten-thousand", "Hundred-thousand", "Million",
		"Ten-million", "Hundred-million", "Billion", "Ten-billion",
		"Hundred-billion"
	};
	private PlaceValueNumLineApplet applet;
	/** Substitution values of the current instructions, if any. */
	private Object[] messageArgs;
	private TextLabel messageLabel;
	private boolean zoomResetEnabled = false;
	private int scaleMode = 0;
	// Whether the number line extends to negative values
	private boolean allowNegative = false;
	// Exponent of the largest tick interval
	private int maxExponent = 5;
	// Exponent of the smallest tick interval
	private int minExponent = 0;
	// Initial number of dots
	private final int defaultDotCount;
	// Current zoom level - the exponent of the tick interval of the current number line
	private int zoomLevel = maxExponent;
	// Labels naming the tick interval of each zoom level
	private ItemVector tickIntervalButtons;
	// Number of dots currently in use
	private int dotCount = 3;
	// Dots that are placed on the number lines
	private ItemVector lineDots;
	// Points where dots reside within drag area, and which the dots return to when the model is reset
	private ItemVector dotAnchors;
	// Static list of colors used to color the dots
	private ItemVector lineDotColors;
	// The dots that were moved by a zoom in/out
	private ItemVector movedDots;
	// Dot being dragged into number line
	private NumberDot draggedDot = null;
	// Dot currently being used by user - this dot is updated by the zoom buttons
	private NumberDot selectedDot = null;
	// Labels showing the value or target of each dot
	private ItemVector valueLabels;
	// Exact values of the points where the array of dots currently reside
	private double[] dotValues;
	// Target values the dots are to be placed on
	private double[] targetValues;
	// Dots resting at the anchors, from which a line dot is dragged out
	private ItemVector spareDots;
	private ItemVector spareDotColors;
	// The spare dot the user has just pressed
	private NumberDot pressedDot = null;
	// One list per dot of the trail markers through the zoom boxes
	private ItemVector dotTrails;
	// Trail marker the user has pressed
	private IntPoint trailPoint;
	// Set when the pressed trail marker has been dragged away, so the trail is cut there
	private boolean trimTrail;
	// Whether the dragged dot was taken from a trail marker by a press
	private boolean trailFromPress;
	/** Current number of zoom boxes. */
	private int zoomStepCount;
	/** The zoom boxes, one per zoom level below the top number line. */
	private ItemVector zoomBoxes;
	/** The zoom box being animated. */
	private PlaceValueRange currentZoomBox = null;
	/** The last zoom box that the user dragged. */
	private PlaceValueRange draggedZoomBox = null;
	// Horizontal size of a single tick interval on a number line
	private int unitWidth;
	/** Height of each PlaceValueRange. */
	private int zoomBoxHeight = 20;
	// Maximum possible x position of a zoomBox
	private int rightBound;
	// Minimum possible x position of a zoomBox
	private int leftBound;
	/** The number line at the current zoom level. */
	private NumberLine mainNumberLine;
	/** All number lines, from the top line down. */
	private ItemVector numberLines;
	private final boolean defaultVisible;
	/** The line being animated. */
	private NumberLine zoomTargetLine = null;
	// Height of each row, computed based on panel height
	private int rowHeight;
	/** Controls the zooming of dots onto and off of the line. */
	private ZoomPanel zoomControls;
	/**	Indicates the direction of the zoom animation (true when zooming in). */
	private boolean zoomAtStart = true;
	private Font2 labelFont, messageFont, tickFont;
	private Color2 messageColor;
	/** Area that collapses all zooms when enabled. */
	private TextLabel zoomResetButton;

	public void setupComponent() {
		applet = (PlaceValueNumLineApplet)getApplet();

		// Set drawing defaults
		this.messageArgs = null;
		setFont(labelFont);

		// Create collections
		this.zoomBoxes = new ItemVector();
		this.numberLines = new ItemVector();

		// Create the number line
		mainNumberLine = new NumberLine(applet);
		mainNumberLine.setThickness(2);
		numberLines.add(0, mainNumberLine);

		// Setup zoom controls
		zoomControls = new ZoomPanel(this);

		// Create components
		// Setup a list of colors for use in the model
		lineDotColors = new ItemVector(dotCount);
		lineDotColors.add(Color2.FIRST_DOT);
		lineDotColors.add(Color2.SECOND_DOT);
		lineDotColors.add(Color2.THIRD_DOT);
		spareDotColors = new ItemVector(dotCount);
		spareDotColors.add(Color2.FIRST_SPARE_DOT);
		spareDotColors.add(Color2.SECOND_SPARE_DOT);
		spareDotColors.add(Color2.THIRD_SPARE_DOT);
		// Propagate colors to the other collections
		lineDots = new ItemVector(dotCount);
		spareDots = new ItemVector(dotCount);
		dotAnchors = new ItemVector(dotCount);
		valueLabels = new ItemVector(dotCount);
		dotTrails = new ItemVector(dotCount);
		movedDots = new ItemVector();
		dotValues = new double[dotCount];
		for (int i=0; i < this.dotCount; i++) {
			// Spare Dots
			NumberDot dot2 = new NumberDot(i);
			dot2.setColor((Color2)spareDotColors.item(i));
			spareDots.add(i, dot2);
			// Line Dots
			NumberDot dot = new NumberDot(i);
			dot.setColor((Color2)lineDotColors.item(i));
			lineDots.add(i, dot);
			// Labels
			TextLabel label = new TextLabel("");
			valueLabels.add(i, label);
			// Dot values
			dotValues[i] = Double.NEGATIVE_INFINITY;
			dotTrails.add(new ItemVector());
		}
		// Setup exponent field names
		tickIntervalButtons = new ItemVector(maxExponent-minExponent);
		// Runs from maxExponent down to minExponent-1, one label more than the capacity hint. Item
		// 0 is maxExponent. With the defaults 5 and 0 that is seven labels, "Hundred-thousand"
		// down to "Tenth".
		for (int i=maxExponent; i >= minExponent-1; i--) {
			// Exponent -3 maps to index 0 and 11 to index 14.
			TextLabel label = new TextLabel(placeValueNames[i+3]);	// add 3 so that exponent -3 maps to thousandths
			label.setVisible(false);
			label.setLabelFont(tickFont);
			label.setTextColor(messageColor);
			tickIntervalButtons.add(label);
		}
		// Make first tick interval visible
		((TextLabel)tickIntervalButtons.item(0)).setVisible(true);
		// Message label
		this.messageLabel = new TextLabel("");
		messageLabel.setLabelFont(messageFont);
		messageLabel.setTextColor(messageColor);
		addWidget(messageLabel);
		this.layoutComponents();
	}

	/** Changes the positions of components that cannot be positioned before the applet has been loaded. */
	public void layoutComponents() {
		// Compute panel layout
		rowHeight = this.canvasHeight/9;

		int numberLineWidth = 360;
		int margin = 30;
		int topMargin = 20;	// Leave some space from top of applet
		int left = margin;
		int top = topMargin;
		int boxHeight = 48;
		int contentWidth = this.canvasWidth - 2 * margin;
		int smallHeight = boxHeight/3;
		int columnWidth = contentWidth / (dotCount+1);
		int gap = columnWidth / (dotCount+1);

		// Add zoom reset button
		zoomResetButton = new TextLabel("");
		zoomResetButton.setBounds(left, top, contentWidth, boxHeight);
		zoomResetButton.setBorderVisible(false);
		zoomResetButton.setBackground(Color2.BUTTON_FILL);
		zoomResetButton.setOpaque(true);
		zoomResetButton.refreshLabel();
		addWidget(zoomResetButton);

		top = top + boxHeight/6;
		int x = left + gap;
		// Each column resets top to the same value, so every anchor shares one y. For example,
		// canvasWidth 600 gives columnWidth 135 and gap 33.
		for (int i=0; i < dotCount; i++) {
			// Add labels to panel row
			TextLabel label = (TextLabel)valueLabels.item(i);
			label.setBounds(x, top, columnWidth, smallHeight);
			label.setLabelFont(labelFont);
			addWidget(label);			// display widget
			// Position dot at middle of this width
			int dotX = x + columnWidth/2;
			int dotY = top + boxHeight/2 + 2;
			IntPoint point = new IntPoint(dotX, dotY);
			dotAnchors.add(i, point);
			// Add the dots
			NumberDot dot2 = (NumberDot)spareDots.item(i);
			dot2.setPoint(point);
			addWidget(dot2);			// display widget
			NumberDot dot = (NumberDot)lineDots.item(i);
			dot.setPoint(point);
			addWidget(dot);			// display widget
			// Prepare for next column
			top = dotY - (boxHeight/2 + 2);
			x = dotX + columnWidth/2 + gap;
		}

		// Create zoom controls
		x = margin/2;
		int y = top + rowHeight;
		int panelWidth = zoomControls.getPanelWidth();
		int panelHeight = zoomControls.getPanelHeight();
		zoomControls.setPanelBounds(x, y, panelWidth, panelHeight);
		zoomControls.addZoomListener(this);

		// Position the number line relative to the zoom controls
		x += zoomControls.getPanelWidth() + margin;
		y += zoomControls.getPanelHeight()/2;
		int endX = x + numberLineWidth;
		mainNumberLine.setEndpoints(new IntPoint(x, y), new IntPoint(endX, y));
		// With negatives the top line is centred on zero. For example, maxExponent 5 gives a step
		// of 100000 and ten intervals spanning -500000 to 500000.
		double origin = (allowNegative) ? (-Math.pow(10.0,this.maxExponent+1)/2) : (0);
		this.configureNumberLine(mainNumberLine, zoomLevel+1, origin);
		mainNumberLine.relayout();

		// Position the tick interval buttons relative to the zoom controls (right side)
		x = endX + margin/2;
		y -= zoomControls.getPanelHeight()/2;
		y += 5;
		TextLabel tickLabel = new TextLabel("Tick Interval:");
		tickLabel.setLabelFont(tickFont);
		tickLabel.setLocation(x, y);
		addWidget(tickLabel);
		y += zoomControls.getPanelHeight()/2;
		y -= 5;
		Enumeration tickButtonEnum = tickIntervalButtons.enumerate();
		while(tickButtonEnum.hasMoreElements()) {
			TextLabel button = (TextLabel)tickButtonEnum.nextElement();
			button.setLocation(x, y);
			addWidget(button);
			y += rowHeight;
		}

		// Message label - positioned along the bottom of the canvas
		x = margin;
		y = this.canvasHeight - smallHeight - topMargin;
		contentWidth = this.canvasWidth - 2 * margin;
		messageLabel.setBounds(x, y, contentWidth, smallHeight);

		// Compute the range within which the zoom boxes can be dragged
		leftBound = mainNumberLine.getFirstTick().getPoint().x;
		rightBound = mainNumberLine.getLastTick().getPoint().x;
		// The line has 11 ticks, so this is the pixel width of one of its 10 intervals. Integer
		// division drops any remainder.
		unitWidth = (rightBound - leftBound)/(mainNumberLine.getTickCount()-1);	// screen width of each tick interval
		addWidget(mainNumberLine);
		sendToBack(mainNumberLine);

		// Set scale mode (sets zoom level and tick intervals, resets dots and number lines)
		this.setScaleMode(scaleMode);
	}

	public void draw(Graphics2 g) {
		// Fill the area between each zoom box and its number line (done first, so lines are drawn over the top)
		Enumeration zoomBoxEnum = zoomBoxes.enumerate();
		while(zoomBoxEnum.hasMoreElements()) {
			PlaceValueRange zoomBox = (PlaceValueRange)zoomBoxEnum.nextElement();
			NumberLine line = zoomBox.getEndLine();
			// Vertices run box-left, line-left, line-right, box-right so the quadrilateral does
			// not cross itself. It is filled before super.draw so lines and boxes paint over it.
			IntPoint p0 = zoomBox.getTopLeft().offset(0, zoomBox.height/2);
			IntPoint p1 = zoomBox.getTopRight().offset(0, zoomBox.height/2);
			IntPoint p2 = line.getFirstTick().getPoint();
			IntPoint p3 = line.getLastTick().getPoint();
			int itemCount = 4;
			int[] xPoints = new int[itemCount];
			int[] yPoints = new int[itemCount];
			xPoints[0] = p0.x;
			xPoints[1] = p2.x;
			xPoints[2] = p3.x;
			xPoints[3] = p1.x;
			yPoints[0] = p0.y;
			yPoints[1] = p2.y;
			yPoints[2] = p3.y;
			yPoints[3] = p1.y;
			g.setColor(Color2.RANGE_FILL);
			g.fillPolygon(xPoints, yPoints, itemCount);
		}
		// Draw the components
		super.draw(g);
		// Draw dots along their trails
		drawDotTrails(g);
	}

	/** Displays the trails of all dots that have been placed through zoom boxes.
	*/
	private final void drawDotTrails(Graphics2 g) {
		Enumeration dotEnum = lineDots.enumerate();
		while (dotEnum.hasMoreElements()) {
			NumberDot dot = (NumberDot)dotEnum.nextElement();
			g.setColor(dot.getColor());
			IntPoint last = null;
			IntPoint next = null;
			int width = 6;
			IntPoint offset = new IntPoint(width/2, width/2);

			// Display the trail, each marker slightly larger than the previous one
			Enumeration trailEnum = ((ItemVector)dotTrails.item(dot.getIndex())).enumerate();
			while (trailEnum.hasMoreElements()) {
				IntPoint point = ((IntPoint)trailEnum.nextElement()).subtract(offset);		// center ellipse
				g.fillOval(point.x, point.y, width, width);
				point.add(offset);		// reset
				if (last != null) {
					g.drawLine(last, point);
				}
				else {
					g.drawLine((IntPoint)dotAnchors.item(dot.getIndex()), point);
				}
				last = point;
				width++;
				offset.set(width/2, width/2);
			}
			// Draw the line continuing the trail to the dot (if visible)
			if (dot.isVisible()) {
				IntPoint point = dot.getPoint();
				if (last != null) {
					g.drawLine(last, point);
				}
				else {
					g.drawLine((IntPoint)dotAnchors.item(dot.getIndex()), point);
				}
			}
		}
	}

	/** Adds a zoom box over one tick interval of the current number line and a new number line below it showing that interval,
	*	then animates the dots onto the new line.
	*/
	public void zoomIn() {
		// Set the start and end point of the new line
		IntPoint start = mainNumberLine.getFirstTick().getPoint();
		IntPoint end = mainNumberLine.getLastTick().getPoint();
		// Move both ends to the middle of the current line, the animation spreads them out
		int dWidth = end.x - start.x;
		start.translate(dWidth/2, 0);
		end.translate(-dWidth/2, 0);
		// Add a zoom box one tick interval wide
		PlaceValueRange zoomBox = new PlaceValueRange(start.offset(unitWidth/2, zoomBoxHeight/2), unitWidth, zoomBoxHeight);
		zoomBox.setStartLine(mainNumberLine);
		// The box's power is the exponent of the new line, one below the current level. It is set,
		// and the line configured below, before zoomLevel is decremented.
		zoomBox.setPower(zoomLevel-1);
		// addZoomBox raises zoomStepCount. This must happen before repositionZoomBoxes, which only
		// walks indexes below zoomStepCount.
		this.addZoomBox(zoomBox);
		// Add a new number line to the panel based on these endpoints
		NumberLine line = new NumberLine(applet, start, end);
		line.setThickness(2);
		double origin = mainNumberLine.getFirstTick().getValue();
		// Passing the old zoomLevel as power gives a step of 10^(zoomLevel-1), a tenth of the
		// parent's step. For example, a parent step of 1000 gives a new step of 100 over the same
		// 10-interval width.
		this.configureNumberLine(line, zoomLevel , origin);
		this.addNumberLine(line);
		mainNumberLine = line;
		// Update display variables to represent new line
		zoomLevel--;
		// Link new line to zoom box
		zoomBox.setEndLine(line);
		this.repositionZoomBoxes(zoomBox);
		// Place the zoom box over the selected dot, or else over the first visible placed dot
		if (selectedDot == null || (!selectedDot.isVisible() || Double.isInfinite(dotValues[selectedDot.getIndex()]) )) {
			Enumeration dotEnum = lineDots.enumerate();
			while (dotEnum.hasMoreElements()) {
				NumberDot dot = (NumberDot)dotEnum.nextElement();
				if ( dot.isVisible() && !Double.isInfinite(dotValues[dot.getIndex()]) ) {
					this.dragZoomBox(zoomBox, dot.getPoint());
					// The new line starts on the box's top edge so the animation spreads it out
					// from the box.
					line.setEndpoints(zoomBox.getTopLeft(), zoomBox.getTopRight());
					selectedDot = dot;
					break;
				}
			}
		}
		else {
			this.dragZoomBox(zoomBox, selectedDot.getPoint());
			line.setEndpoints(zoomBox.getTopLeft(), zoomBox.getTopRight());
		}
		// Rebuild all trails
		Enumeration dotEnum = lineDots.enumerate();
		while (dotEnum.hasMoreElements()) {
			updateDotTrail((NumberDot)dotEnum.nextElement());
		}
		// animateZoom reads currentZoomBox, so it must be set first.
		currentZoomBox = zoomBox;
		// Animate the change
		animateZoom(true);
		repaintCanvas();
	}

	/** Returns to the parent number line of the last zoom box and animates the dots back into that zoom box.
	*	The zoom box and its line are removed when the animation is complete.
	*/
	public void zoomOut() {
		// Requires at least one zoom box. The box and its line stay in their lists until onReset,
		// but zoomStepCount and zoomLevel change at once. That lets loops over zoomStepCount or
		// zoomLevel end.
		currentZoomBox = (PlaceValueRange)zoomBoxes.lastElement();
		// Move back to the parent number line
		mainNumberLine = currentZoomBox.getStartLine();
		// Update display variables to represent the new line
		zoomStepCount--;
		((TextLabel)(tickIntervalButtons.item(maxExponent-zoomLevel))).setVisible(false);
		zoomLevel++;
		// Animate the change
		animateZoom(false);
	}

	/** Moves a zoom box horizontally to the given point, keeping it within the bounds of the line.
	*	@param	zoomBox  The zoom box to move.
	*	@param	point  The point to move the zoom box to.
	*/
	public void dragZoomBox(PlaceValueRange zoomBox, IntPoint point) {
		IntPoint anchor = zoomBox.getStartLine().getStart();
		int x = point.x;
		// Clamps the box's centre so the whole box stays between the first and last ticks of the
		// top line. For example, leftBound 100 and width 36 give a minimum x of 118.
		if (x < leftBound + zoomBox.width/2 ) x = leftBound + zoomBox.width/2;		// don't let the zoom box go off the left end of the number line
		else if (x > rightBound - zoomBox.width/2 ) x = rightBound - zoomBox.width/2;	// don't let the zoom box go off the right end of the number line
		// Move zoom box to correct location
		zoomBox.moveTo(new IntPoint(x, anchor.y));
		// Update positions of zoom boxes and number lines below the dragged one
		this.repositionZoomBoxes(zoomBox);
	}

	/** Called by zoomIn() and zoomOut() to animate the target line, the dots and the zoom controls.
	*	@param	direction  True when zooming in.
	*/
	public void animateZoom(boolean direction) {
		zoomAtStart = direction;
		PathAnimator animator = new PathAnimator(applet, this);

		zoomTargetLine = currentZoomBox.getEndLine();
		IntPoint start, end;
		// Zooming in - spread the line out one row below its parent line
		if (direction == true) {
			NumberLine otherLine = currentZoomBox.getStartLine();
			start = otherLine.getStart().shifted(0, rowHeight);
			end = otherLine.getEnd().shifted(0, rowHeight);
		}
		// Zooming out - shrink the line back into the zoom box
		else {
			start = currentZoomBox.getTopLeft().offset(0, currentZoomBox.height/2);
			end = currentZoomBox.getTopRight().offset(0, currentZoomBox.height/2);
		}
		// The order of paths is a contract with onChange: line start, line end, then one point per
		// placed dot in lineDots order (the same order as movedDots), then the zoom controls last.
		animator.initPath(zoomTargetLine.getStart(), start);
		animator.addPath(zoomTargetLine.getEnd(), end);
		IntPoint orig, dest;
		Enumeration dotEnum = lineDots.enumerate();
		while (dotEnum.hasMoreElements()) {
			NumberDot dot = (NumberDot)dotEnum.nextElement();
			if ( !Double.isInfinite(dotValues[dot.getIndex()]) ) {
				orig = dot.getPoint();
				dest = dotPositionInZoom(dot, currentZoomBox);
				animator.addPath(orig, dest);
				movedDots.add(dot);
			}
		}
		// Move the zoom controls one row down or up
		IntPoint oldPoint = ((Canvas2)zoomControls).getBounds().getPosition();
		int delta = (direction == true) ? rowHeight : -rowHeight;
		animator.addPath(oldPoint, oldPoint.shifted(0, delta));
		animator.pauseForFrames();
	}

	/** Called as the animator progresses: moves the target line, the moved dots and the zoom controls to the given points.
	*/
	public void onChange(ItemVector points) {
		if (zoomTargetLine != null) {
			// Reposition zoom line
			Enumeration lineEnum = points.enumerate();
			IntPoint start = (IntPoint)lineEnum.nextElement();
			IntPoint end = (IntPoint)lineEnum.nextElement();
			zoomTargetLine.setEndpoints(start, end);
			// Move the dots
			Enumeration pathIter = movedDots.enumerate();
			while (pathIter.hasMoreElements()) {
				NumberDot dot = (NumberDot)pathIter.nextElement();
				dot.setPoint((IntPoint)lineEnum.nextElement());
			}
			// Move the zoom controls
			if (lineEnum.hasMoreElements()) {
				IntPoint point = (IntPoint)lineEnum.nextElement();
				((Canvas2)zoomControls).setPosition(point);
			}
		}
		repaintCanvas();
	}

	/** Called when the animator reaches the end of its path.
	*	After a zoom out the animated line and its zoom box are removed; the trails of the moved dots are rebuilt.
	*/
	public void onReset() {
		// zoomAtStart false means a zoom out has finished. Only then are the animated line and its
		// box removed.
		if (!zoomAtStart && zoomTargetLine != null && currentZoomBox != null) {
			numberLines.remove(zoomTargetLine);
			removeWidget(zoomTargetLine);
			// Remove the zoom box
			zoomBoxes.remove(currentZoomBox);
			removeWidget(currentZoomBox);
			zoomTargetLine = null;
			currentZoomBox = null;
		}
		((TextLabel)(tickIntervalButtons.item(maxExponent - zoomLevel))).setVisible(true);
		// Update dots
		Enumeration dotEnum = movedDots.enumerate();
		while (dotEnum.hasMoreElements()) {
			updateDotTrail((NumberDot)dotEnum.nextElement());
		}
		movedDots.clear();
		// Update zoom controls
		updateZoomButtons();
		// Reset any messages
		setMessage("");
		// Restored so dotPositionInZoom and updateDotValues map onto the current line outside an
		// animation.
		zoomAtStart = true;
		repaintCanvas();
	}

	/** Maps the value of a dot to a screen location for the zoom animation.
	*	When zooming in the location is one row below the start line of the zoom box, else it is within the zoom box.
	*		@param	dot  The dot whose value is mapped.
	*		@param	zoomBox  The zoom box being animated.
	*/
	private final IntPoint dotPositionInZoom(NumberDot dot, PlaceValueRange zoomBox) {
		NumberLine line = zoomBox.getStartLine();
		TickLabel firstTick = line.getFirstTick();
		TickLabel lastTick = line.getLastTick();
		IntPoint point0 = null;
		IntPoint point1 = null;
		IntPoint start, finish;
		int vPos = 0;
		// Zooming in maps across the start line's full tick span one row lower, where the new line
		// lands. Zooming out maps into the box's own width.
		if (zoomAtStart) {	// select start and end points from the tick marks
			start = firstTick.getPoint();
			finish = lastTick.getPoint();
			vPos = rowHeight;
		}
		else {				// select start and end points from the box boundaries
			start = zoomBox.getTopLeft().offset(0, zoomBox.height/2);
			finish = zoomBox.getTopRight().offset(0, zoomBox.height/2);
		}
		double minValue = zoomBox.getRangeMin();
		double maxValue = zoomBox.getRangeMax();
		double value = dotValues[dot.getIndex()];
		// Linear position inside the box's range. For example, range 300 to 400 with value 350
		// gives 0.5, so 180 pixels across a 360-pixel span. Equality with the maximum forces
		// exactly 1.
		double percent = ( value - minValue ) / (maxValue - minValue);
		if (value == maxValue) percent = 1;
		return(start.shifted((int)(start.distance(finish) * percent), vPos));
	}

	/** Maps the value of a dot to a location on the number line nearest to the dot.
		@param	dot  The target dot.
	*/
	public IntPoint positionOnLine(NumberDot dot) {
		// Get exact tick locations and associated values
		NumberLine line = (nearestNumberLine(dot.getPoint()));
		TickLabel firstTick = line.getFirstTick();
		TickLabel lastTick = line.getLastTick();

		IntPoint start = firstTick.getPoint();					// coordinates of left-most tick label
		IntPoint finish = lastTick.getPoint();					// coordinates of right-most tick label
		double minValue = firstTick.getValue();				// value of left-most tick label
		double maxValue = lastTick.getValue();				// value of right-most tick label
		double value = dotValues[dot.getIndex()];			// exact value of dot to be mapped
		double percent = ( value - minValue ) / (maxValue - minValue);
		if ( value == maxValue ) percent = 1;
		return(start.shifted((int)(start.distance(finish) * percent), 0));
	}

	/** Maps the value of a dot to a location on the start line of a zoom box, used for the trail markers.
	*/
	private final IntPoint positionInZoom(NumberDot dot, PlaceValueRange zoomBox) {
		NumberLine line = zoomBox.getStartLine();
		TickLabel firstTick = line.getFirstTick();
		TickLabel lastTick = line.getLastTick();
		double minValue = firstTick.getValue();					// value of left-most tick label
		double maxValue = lastTick.getValue();				// value of right-most tick label
		double value = dotValues[dot.getIndex()];			// exact value of dot to be mapped
		double percent = ( value - minValue ) / (maxValue - minValue);
		if ( value == maxValue ) percent = 1;
		// The start line spans ten intervals, so the full range is ten times unitWidth rather than
		// the measured tick distance.
		return(firstTick.getPoint().shifted((int)(unitWidth*(percent*10)), 0));			// a line is ten tick intervals wide
	}

	/** Rebuilds the trail of a dot: one marker per zoom box, up to the first zoom box whose range does not hold the dot's value.
	*	The dot is visible only if all zoom boxes hold its value.
	*/
	private final void updateDotTrail(NumberDot dot) {
		// Unplaced dots (negative infinity) return before the trail is cleared. Their trails are
		// cleared wherever the value is reset.
		Vector trail = (Vector)dotTrails.item(dot.getIndex());
		double value = dotValues[dot.getIndex()];
		// Dots that are not placed have no trail
		if (Double.isInfinite(value)) return;
		boolean match = true;
		trail.clear();
		Enumeration zoomBoxEnum = zoomBoxes.enumerate();
		while (zoomBoxEnum.hasMoreElements()) {
			PlaceValueRange zoomBox = (PlaceValueRange)zoomBoxEnum.nextElement();
			// A marker is added for each box up to and including the first box whose range misses
			// the value. The dot is shown only if every box holds it.
			if (match) trail.add( positionInZoom(dot, zoomBox) );
			if (value < zoomBox.getRangeMin() || value > zoomBox.getRangeMax()) {
				match = false;
				break;
			}
		}
		dot.setVisible(match);
	}

	/** Moves all placed dots to the locations matching their values.
	*/
	public void updateDotValues() {
		Enumeration dotEnum = lineDots.enumerate();
		while (dotEnum.hasMoreElements()) {
			NumberDot dot = (NumberDot)dotEnum.nextElement();
			if ( !Double.isInfinite(dotValues[dot.getIndex()]) ) {
				if ( ! zoomBoxes.isEmpty() ) {
					updateDotTrail(dot);
					// With zoom boxes, dots are placed one row below the last box's start line,
					// i.e. on the current line, since zoomAtStart is true outside animations.
					dot.setPoint(dotPositionInZoom(dot, (PlaceValueRange)zoomBoxes.lastElement()));
				}
				else dot.setPoint(positionOnLine(dot));
			}
		}
	}

	/** Recomputes the ranges of the given zoom box and all zoom boxes below it, and resets the ticks of their number lines.
	*/
	private final void repositionZoomBoxes(PlaceValueRange zoomBox) {
		// Walks from the given box to the last, top-down. Each box's end line is reset to start at
		// that box's range minimum before the next box down is recomputed.
		int index = zoomBoxes.indexOf(zoomBox);
		while(index < zoomStepCount) {
			PlaceValueRange nextZoom = (PlaceValueRange)zoomBoxes.item(index);
			nextZoom.computeRange();
			NumberLine line = nextZoom.getEndLine();
			// Reset the tick values for the line
			double origin = nextZoom.getRangeMin();
			configureNumberLine(line, nextZoom.getPower()+1, origin);
			line.relayout();
			index++;
		}
	}

	/** Sets the tick interval and origin for the number line, with eleven ticks of which every fifth is a long one.
	@param  power  One more than the power of 10 that defines the distance between the ticks.
	@param  origin  The value of the first tick on the line.
	*/
	public void configureNumberLine (NumberLine line, int power, double origin) {
		// power is one above the exponent. For example, power 3 with origin 0 gives ticks 0, 100,
		// ..., 1000. Ticks 0, 5 and 10 are long (15); the rest are short (10).
		line.clearTicks();
		int len = 11;
		double frequency = Math.pow(10.0, power-1);
		int nmark = 5;
		double value = origin;
		line.setStep(frequency);
		line.setSelectedIndex(power);
		line.setOrigin(origin);
		int mlen = 15;
		int nmlen = 10;
		for (int i=0; i < len; i++) {
			if ( i % nmark == 0 ) line.addTick(value, true, mlen);
			else line.addTick(value, false, nmlen);
			value += frequency;
		}
	}

	/** Maps the location of a dot to a value on the nearest number line, rounded to three decimal places, and stores it as the dot's value.
	*/
	private final double snapDotValue(NumberDot dot) {
		double value = 0.0;
		TickLabel left;
		TickLabel right;
		IntPoint point = dot.getPoint();
		NumberLine line = nearestNumberLine(point);
		// Get exact tick locations and associated values
		left = line.getFirstTick();
		right = line.getLastTick();
		IntPoint start = left.getPoint();
		IntPoint finish = right.getPoint();
		// Fraction of the line's pixel span. For example, ticks at x 100 and 460 with values 0 to
		// 1000 put x 280 at 500. The value is then rounded to three decimals and stored.
		double percentDrag = ((double)point.x - start.x) / (finish.x - start.x);		// normalize the horizontal distance
		if (point.x == finish.x) percentDrag = 1;
		double minValue = left.getValue();
		double maxValue = right.getValue();
		value = minValue + (maxValue - minValue) * percentDrag;
		value = Math.round(value * 1000) / 1000.0;
		dotValues[dot.getIndex()] = value;
		return value;
	}

	/** Gets the number line vertically closest to a point.
	*/
	public NumberLine nearestNumberLine(IntPoint point) {
		NumberLine closest = null;
		double minDistance = Double.MAX_VALUE;
		Enumeration lineEnum = numberLines.enumerate();
		while (lineEnum.hasMoreElements()) {
			NumberLine line = (NumberLine)lineEnum.nextElement();
			double distance = line.verticalDistance(point);
			// Strict comparison gives ties to the earlier, upper line. The result is null only if
			// there are no lines.
			if (distance < minDistance) {
				minDistance = distance;
				closest = line;
			}
		}
		return closest;
	}

	/** Computes the vertical distance from a point to the row of dot anchors.
	*/
	private final double distanceFromAnchor(IntPoint point) {
		return(Math.abs(((IntPoint)dotAnchors.firstElement()).y - point.y));
	}

	/**	Puts all dots back on their anchors and clears their values, trails and labels.
	*/
	public void resetDots() {
		Enumeration dotEnum = lineDots.enumerate();
		while (dotEnum.hasMoreElements()) {
			NumberDot dot = (NumberDot)dotEnum.nextElement();
			int index = dot.getIndex();
			dot.setPoint((IntPoint)dotAnchors.get(index));
			dotValues[index] = Double.NEGATIVE_INFINITY;
			((Vector)dotTrails.item(index)).clear();
			((TextLabel)valueLabels.item(index)).setText("");
		}
		selectedDot = null;
		draggedDot = null;
	}

	public void collapseZooms() {
		// zoomOut decrements zoomStepCount at once, so this loop ends after that many calls even
		// though boxes are removed only when animations finish.
		while(zoomStepCount > 0) {
			zoomOut();
		}
		this.zoomResetEnabled = false;
	}

	/** Computes a random value within the range of the top number line, rounded down to a multiple of 10^(maxExponent-1).
		@return	  A new random value.
	*/
	public double randomDotValue() {
		double randomValue = 0;
		double maxValue = Math.pow(10.0, maxExponent+1);
		double minValue = 0;
		double tickInterval = Math.pow(10.0, maxExponent-1);
		if (allowNegative == true) {
			minValue -= maxValue/2;
			maxValue = maxValue/2;
		}
		// Works in thousandths, then drops the remainder modulo a tenth of the top step. For
		// example, with maxExponent 2, 437.25 becomes 437250, then 430000, then 430. Java's %
		// keeps the dividend's sign, so negative values are truncated toward zero.
		randomValue = Math.round(RandomUtil.randomDouble(minValue, maxValue) * 1000);		// multiplication rounds to 3 decimal places
		randomValue -= randomValue%(tickInterval*1000);
		return randomValue/1000;
	}

	/** Assigns the target labels to the dots selected.
	*	@param	task  Indicates which kind of targets to set.
	*/
	public void onChoice(int requester, int task) {
		// Only requesters 1 and 2 set targets. Tasks 1 to 3 pick random, difference or midpoint
		// targets, and any other code sets none. The message is cleared either way.
		if (requester == 1 || requester == 2) {
			switch (task) {
				// Set random targets, ensuring unique values
				case 1:
					setRandomTargets();
					break;
				// Set a target and a difference
				case 2:
					setDifferenceTargets();
					break;
				// Set midpoint targets
				case 3:
					setMidpointTargets();
					break;
				default:
					break;
			}
		}
		messageLabel.setText("");
	}

	/** Assigns unique random target values, sorted in ascending order.
	*/
	public void setRandomTargets() {
		double[] values = new double[dotCount];
		for (int i=0; i < this.dotCount; i++) {
			boolean unique = false;
			// Redraws until the value differs from all earlier ones. The top line offers about a
			// hundred multiples of the interval, so three dots find distinct values.
			while (unique == false) {
				values[i] = this.randomDotValue();
				unique = true;
				for (int j=0; j < i; j++) {
					if (values[i] == values[j]) unique = false;
				}
			}
		}
		sortDoubles(values);
		// Assign the random numbers to the corresponding labels
		setTargetValues(values);
		repaintCanvas();
	}

	/**	Assigns the given values to the dots as targets and shows them in the labels.
	*/
	public void setTargetValues(double[] values) {
		targetValues = values;
		// A different number of values rebuilds the dots, which clears their placements.
		if (values.length != dotCount) this.resetDotCount(values.length);
		int i=0;
		Enumeration labelEnum = valueLabels.enumerate();
		while(labelEnum.hasMoreElements()) {
			TextLabel label = (TextLabel)labelEnum.nextElement();
			label.setText(formatNumber(values[i]));
			i++;
		}
		messageArgs = null;
		applet.setInstructions("Drag the dot onto the number line to match the value shown.");
	}

	/** Assigns a random target value to one dot and a random difference to the other.
	*/
	public void setDifferenceTargets() {
		double[] values = new double[dotCount];
		// Needs at least two dots. Both start equal; the random offset then moves one of them.
		values[0] = values[1] = this.randomDotValue();
		double offset= 0;
		boolean rightToLeft = (RandomUtil.randomInt(0,1)==1);
		// From 0 on a line without negatives only a larger value exists; the search for a smaller
		// one never ended (the program hung on Next Problem about once in two hundred).
		if (values[0] == 0 && !allowNegative) rightToLeft = true;
		offset = randomOffset(values[0], rightToLeft);
		Object[] repArgs = new Object[4];
		// rightToLeft makes the second value larger by offset. Otherwise offset is negative, the
		// first value becomes the smaller one, and the displayed difference is made positive with
		// -offset.
		if (rightToLeft == true) {
			values[1] += offset;
			values[1] = Math.round(values[1] * 1000) / 1000.0;
			repArgs[0] = ((MApplet)applet).translate("left");
			repArgs[1] = ((MApplet)applet).translate("right");
			repArgs[2] = formatNumber(offset);
			repArgs[3] = ((MApplet)applet).translate("greater");
		}
		else {
			values[0] += offset;
			values[0] = Math.round(values[0] * 1000) / 1000.0;
			repArgs[0] = ((MApplet)applet).translate("right");
			repArgs[1] = ((MApplet)applet).translate("left");
			repArgs[2] = formatNumber(-offset);
			repArgs[3] = ((MApplet)applet).translate("less");
		}
		showTwoDotMessage(rightToLeft, values, repArgs);
		repaintCanvas();
	}

	/** Shows the target of one dot and the difference of the other, and the instructions for comparing them.
	*/
	public void showTwoDotMessage(boolean rightToLeft, double[] values, Object[] repArgs) {
		targetValues = values;
		String task = new String("Drag the {p0} dot onto the line to match the value shown.  Drag the {p1} dot so that its value is {p2} {p3} than the {p0} dot's value.");
		Enumeration labelEnum = valueLabels.enumerate();
		TextLabel topLabelObj, bottomLabelObj;
		topLabelObj = (TextLabel)labelEnum.nextElement();
		if (rightToLeft) {			// first label is a number, second label is a difference
			topLabelObj.setText( formatNumber(values[0]) );
			topLabelObj.setTextColor(Color2.HIGHLIGHT_TEXT);
			bottomLabelObj = (TextLabel)labelEnum.nextElement();
			bottomLabelObj.setTextColor(Color2.TEXT);
			bottomLabelObj.setText("+ " + repArgs[2]);		// untranslated
		}
		else {		// first label is a difference, second label is a number
			topLabelObj.setText("- " + repArgs[2]);		// untranslated
			topLabelObj.setTextColor(Color2.TEXT);
			bottomLabelObj = (TextLabel)labelEnum.nextElement();
			bottomLabelObj.setText( formatNumber(values[1]) );
			bottomLabelObj.setTextColor(Color2.HIGHLIGHT_TEXT);
		}
		this.messageArgs = repArgs;
		applet.setInstructions( ((MApplet)applet).translateWithArgs(task, repArgs) );
	}

	/** Computes a random offset, a multiple of 10^(maxExponent-1), that keeps baseValue plus the offset within the range of the top line.
	*/
	public double randomOffset(double baseValue, boolean positive) {
		double offset = 0;
		double endValue = baseValue;
		double maxValue = Math.pow(10.0, maxExponent+1);
		double minValue = 0;
		if (allowNegative) {
			maxValue = maxValue/2;
			minValue = -maxValue;
		}
		double randomValue = 0;
		// Retries until the end value differs from the base and lies within the top line's range.
		// The offset is a multiple of 10^(maxExponent-1).
		while (endValue == baseValue || endValue < minValue || endValue > maxValue) {
			RandomUtil.randomInt(minExponent+1, maxExponent);
			double step = Math.pow(10.0, maxExponent-1);
			randomValue = Math.round(RandomUtil.randomDouble(0.0, maxValue) / step) * step;
			if (positive) endValue = baseValue + randomValue;
			else endValue = baseValue - randomValue;
		}
		if (positive) offset = randomValue;
		else offset = -randomValue;
		return offset;
	}

	/** Assigns two random values and the value halfway between them, sorted in ascending order.
	*/
	public void setMidpointTargets() {
		double minValue = 0;
		double maxValue = 0;
		double midValue = 0;
		minValue = randomDotValue();
		maxValue = randomDotValue();
		// An odd sum is made even by moving the first value by one, stepping down instead when it
		// equals 10^(maxExponent+1). This lets the halved midpoint be whole.
		if (Math.abs((minValue + maxValue) % 2) == 1) {							// make the sum even
			if (minValue != Math.pow(10.0,maxExponent+1)) minValue += 1;
			else minValue -= 1;
		}
		// For example, 430 and 170 sum to 600, giving a midpoint of 300. The result is then
		// rounded down to a multiple of 10^minExponent.
		midValue = Math.round(((minValue + maxValue) / 2.0) * 1000);	// multiplication rounds to 3 decimal places
		midValue -= midValue%((Math.pow(10.0,minExponent))*1000);		// round down to a multiple of 10^minExponent
		midValue = midValue / 1000;
		// Requires three dots; the midpoint is the middle value after sorting.
		double[] values = new double[dotCount];
		values[0] = minValue;
		values[1] = midValue;
		values[2] = maxValue;
		sortDoubles(values);
		this.updateThreeDotLabels(values);
		repaintCanvas();
	}

	/** Shows the targets of the first and last dots and the instructions for placing the middle one.
	*/
	public void updateThreeDotLabels(double[] values) {
		targetValues = values;
		TextLabel firstLabel = (TextLabel)valueLabels.firstElement();
		TextLabel lastLabel = (TextLabel)valueLabels.lastElement();
		firstLabel.setText(formatNumber(targetValues[0]));
		lastLabel.setText(formatNumber(targetValues[2]));
		messageArgs = null;
		applet.setInstructions("Drag the first and third dots onto the number line to match the values shown.  Place the second dot halfway between the first and third dots.");
	}

	/** Moves the zoom boxes along the trail of a clicked trail marker or spare dot, and selects that dot.
	*/
	public void mouseClicked(IntPoint point) {
		boolean selected = false;
		Enumeration trailEnum = dotTrails.enumerate();
		Enumeration dotEnum = spareDots.enumerate();
		while (trailEnum.hasMoreElements() && dotEnum.hasMoreElements()) {
			int markerWidth = 6;
			NumberDot dot = (NumberDot)dotEnum.nextElement();
			ItemVector trail = (ItemVector)trailEnum.nextElement();
			Enumeration markerEnum = trail.enumerate();
			while(markerEnum.hasMoreElements()) {
				IntPoint marker = (IntPoint)markerEnum.nextElement();
				HitBox markerRect = new HitBox(marker, markerWidth);
				int dotIndex = dotTrails.indexOf(trail);
				int zoomIndex = trail.indexOf(marker);
				// The n-th marker of a trail belongs to the n-th zoom box. Once a marker or spare
				// dot is hit, the boxes after it are dragged onto the remaining markers.
				PlaceValueRange zoomBox = (PlaceValueRange)zoomBoxes.item(zoomIndex);
				// Once a marker has been selected, the following zoom boxes follow along the trail
				if (selected == true) {
					this.dragZoomBox(zoomBox, marker);
					updateDotTrail(selectedDot);
				}
				if ( markerRect.hits(point) || dot.contains(point) ) {
					selected = true;
					this.dragZoomBox(zoomBox, marker);
					selectedDot = (NumberDot)lineDots.item(dotIndex);
					updateDotTrail(selectedDot);
				}
				// Hit sizes grow 6, 7, 8... to match the marker sizes drawn by drawDotTrails.
				markerWidth++;
			}
			if (selected == true) break;
		}
		// Update values for any moved dots
		if (selected == true) {
			this.updateDotValues();
		}
		repaintCanvas();
	}

	public void mouseDragged(IntPoint point) {
		// Move zoom box horizontally within the bounds of the line
		if (draggedZoomBox != null) {
			IntPoint zp = draggedZoomBox.getCenter();
			int DWPt = point.x - draggedZoomBox.width/2;
			int DWPy = zp.y - draggedZoomBox.height/2;			// y location stays the same
			// Here the box's left edge is clamped, to between leftBound and rightBound minus its
			// width. dragZoomBox clamps the centre instead.
			if(DWPt >= rightBound - draggedZoomBox.width) DWPt = rightBound - draggedZoomBox.width;
			if(DWPt <= leftBound) DWPt = leftBound;
			draggedZoomBox.setLocation(DWPt, DWPy);
			// Update positions of zoom boxes and number lines below the dragged one
			this.repositionZoomBoxes(draggedZoomBox);
			this.updateDotValues();
		}
		// A spare dot was pressed - take the matching line dot off the line
		if (pressedDot != null) {
			draggedDot = (NumberDot)lineDots.item(pressedDot.getIndex());
			((Vector)dotTrails.item(draggedDot.getIndex())).clear();
			dotValues[draggedDot.getIndex()] = Double.NEGATIVE_INFINITY;
			if (applet.getMode() == 0) {
				((TextLabel)valueLabels.item(draggedDot.getIndex())).setText("");
			}
			draggedDot.setVisible(true);
		}
		// Cut the trail once the pressed trail marker has been dragged more than 6 pixels
		if (trailPoint != null && ( point.distance(trailPoint) > 6 )) {
			trimTrail = true;
			trailFromPress = false;
		}
		// Remove the trail markers from the pressed one on
		if (trimTrail == true) {
			Vector dotTrail = (Vector)dotTrails.item(draggedDot.getIndex());
			int startIndex = dotTrail.indexOf(trailPoint);
			// Delete from the highest index down to preserve index mapping
			for(int i = dotTrail.size()-1; i >= startIndex; i--) {
				dotTrail.removeElementAt(i);
			}
			trimTrail = false;
			trailPoint = null;
			draggedDot.setVisible(true);
		}
		// Move the dragged dot with the pointer
		if (draggedDot != null && draggedDot.isVisible() && (trailPoint == null)) {
			draggedDot.setPoint(point);
			bringToFront(draggedDot);
		}
		repaintCanvas();
	}

	/** Shows the hand cursor over zoom boxes, dots and trail markers, and collapses the zooms over the enabled reset button.
	*/
	public void mouseMoved(IntPoint point) {
		boolean handCursor = false;
		boolean handCursor2 = false;
		boolean handCursor3 = false;
		boolean handCursor4 = false;
		// Reset the zooms
		if (zoomResetEnabled && zoomResetButton.containsPoint(point)) {
			this.collapseZooms();
			return;
		}
		Enumeration zoomBoxEnum = zoomBoxes.enumerate();
		while(zoomBoxEnum.hasMoreElements()) {
			PlaceValueRange zoomBox = (PlaceValueRange)zoomBoxEnum.nextElement();
			if (zoomBox.containsPoint(point)) {
				setHandCursor();
				handCursor = true;
				break;
			}
		}
		Enumeration dotEnum = lineDots.enumerate();
		while(dotEnum.hasMoreElements()) {
			NumberDot dot = (NumberDot)dotEnum.nextElement();
			if (dot.contains(point) && dot.isVisible()) {
				setHandCursor();
				handCursor2 = true;
				break;
			}
		}
		dotEnum = spareDots.enumerate();
		while(dotEnum.hasMoreElements()) {
			NumberDot dot = (NumberDot)dotEnum.nextElement();
			if (dot.contains(point)) {
				setHandCursor();
				handCursor3 = true;
				break;
			}
		}
		Enumeration trailEnum = dotTrails.enumerate();
		while(trailEnum.hasMoreElements()) {
			int markerWidth = 6;
			ItemVector trail = (ItemVector)trailEnum.nextElement();
			Enumeration markerEnum = trail.enumerate();
			while(markerEnum.hasMoreElements()) {
				IntPoint marker = (IntPoint)markerEnum.nextElement();
				HitBox markerRect = new HitBox(marker, markerWidth);
				if ( markerRect.hits(point) ) {
					setHandCursor();
					handCursor4 = true;
					break;
				}
				markerWidth++;
			}
		}

		if (handCursor == false && handCursor2 == false && handCursor4 == false && handCursor3 == false) setDefaultCursor();
	}

	/** Picks up a visible line dot, a trail marker, a spare dot or a zoom box, in that order.
	*/
	public void mousePressed(IntPoint point) {
		// Hits are checked in priority order: visible line dot, trail marker, spare dot, zoom box.
		// The first match wins.
		Enumeration dotEnum = lineDots.enumerate();
		while (dotEnum.hasMoreElements()) {
			NumberDot dot = (NumberDot)dotEnum.nextElement();
			if ( dot.contains(point) && dot.isVisible() ) {
				dot.setHighlighted(true);
				draggedDot = dot;
				return;
			}
		}
		Enumeration trailEnum = dotTrails.enumerate();
		while(trailEnum.hasMoreElements()) {
			int markerWidth = 6;
			ItemVector trail = (ItemVector)trailEnum.nextElement();
			Enumeration markerEnum = trail.enumerate();
			while(markerEnum.hasMoreElements()) {
				IntPoint marker = (IntPoint)markerEnum.nextElement();
				HitBox markerRect = new HitBox(marker, markerWidth);
				if ( markerRect.hits(point) ) {
					trailPoint = marker;				// the selected trail marker
					trailFromPress = true;
					int dotIndex = dotTrails.indexOf(trail);
					draggedDot = (NumberDot)lineDots.item(dotIndex);
					return;
				}
				markerWidth++;
			}
		}
		Enumeration spareDotEnum = spareDots.enumerate();
		while (spareDotEnum.hasMoreElements()) {
			NumberDot dot = (NumberDot)spareDotEnum.nextElement();
			if ( dot.contains(point) ) {
				pressedDot = dot;
				return;
			}
		}
		Enumeration zoomEnum = zoomBoxes.enumerate();
		while (zoomEnum.hasMoreElements()) {
			PlaceValueRange zoomBox = (PlaceValueRange)zoomEnum.nextElement();
			if ( zoomBox.containsPoint(point) ) {
				draggedZoomBox = zoomBox;
				return;
			}
		}
	}

	/** Drops the dragged dot onto the nearest number line, or back onto its anchor if it is closer to the anchors.
	*/
	public void mouseReleased(IntPoint point) {
		if (draggedZoomBox != null && draggedZoomBox.getStartLine() != null) {
			this.repositionZoomBoxes(draggedZoomBox);
			draggedZoomBox = null;
		}
		// A trail marker that was only pressed does not move the dot
		if (trailFromPress) {
			draggedDot = null;
			trailFromPress = false;
		}
		if ( draggedDot != null ) {
			NumberLine line = (nearestNumberLine(point));
			selectedDot = draggedDot;
			// The dot goes back to its anchor when the drop point is nearer the anchor row than
			// the nearest tick of the nearest line. All anchors share one y, so distanceFromAnchor
			// needs only the first one.
			if (line.distanceToNearestTick(point) > distanceFromAnchor(point)) {
				// Return the dot to its anchor
				draggedDot.setPoint((IntPoint)dotAnchors.get(draggedDot.getIndex()));
				dotValues[draggedDot.getIndex()] = Double.NEGATIVE_INFINITY;
				((Vector)dotTrails.item(draggedDot.getIndex())).clear();
				if (applet.getMode() == 0) {
					((TextLabel)valueLabels.item(draggedDot.getIndex())).setText("");
				}
			}
			else {
				// Place the dot on the line
				IntPoint target = new IntPoint(point.x, line.getEnd().y);
				// Keep the dot within the ends of the line
				int max = line.getLastTick().getPoint().x;
				int min = line.getFirstTick().getPoint().x;
				if (target.x >= max) target.x = max;
				else if (target.x <= min) target.x = min;
				// On the main line at the smallest tick interval, snap to the nearest tick
				boolean onTick = false;
				if(this.nearestNumberLine(point) == this.mainNumberLine && mainNumberLine.getStep() - Math.pow(10,minExponent) < .001) {
					TickLabel tick = (mainNumberLine.nearestTick(target));
					target = tick.getPoint();
					dotValues[draggedDot.getIndex()] = tick.getValue();
					onTick = true;
				}
				// Otherwise snaps x down to a multiple of a tenth of a tick interval, counted from screen x
				// 0 rather than from the line start. For example, unitWidth 36 gives a 3-pixel
				// grid. unitWidth must be at least 10 here, since unitWidth/10 is the divisor.
				if (!onTick) target.x -= target.x % (unitWidth/10);
				draggedDot.setPoint(target);
				double value = snapDotValue(draggedDot);
				int mode = applet.getMode();
				if (mode == 0) {
					if (scaleMode == 5) {		// the Decimals scale
						// Decimal places follow the zoom level as 1 - zoomLevel, with none above
						// level 0 and at most 3. For example, level -1 gives 2.
						int precision;
						if (zoomLevel > 0) precision = 0;
						else precision = -(zoomLevel - 1);
						if (precision > 3) precision = 3;
						((TextLabel)valueLabels.item(draggedDot.getIndex())).setText( formatWithPrecision(value, precision) );
					}
					else {		// all the other scales
						((TextLabel)valueLabels.item(draggedDot.getIndex())).setText( formatNumber(value) );
					}
				}
				else if (mode == 1) {
					showPlacementFeedback();
				}
				else if (mode == 2) {
					setMessage("");
				}
				// Dropped on a lower line - move the zoom boxes below it along the dot's trail
				if (line != mainNumberLine) {
					// A dot dropped on a lower line drags every zoom box from that line downward
					// onto its trail. Line i is the end line of box i-1, so box i starts on it.
					// The trail is rebuilt after each drag because moving a box changes the ranges
					// below it.
					updateDotTrail(draggedDot);
					ItemVector trail = (ItemVector)dotTrails.item(draggedDot.getIndex());
					int numberLineIndex = numberLines.indexOf(line);
					// trail.item(i) must exist for each box reached. updateDotTrail gives markers
					// only up to the first box whose range misses the value.
					for (int i=numberLineIndex; i < zoomStepCount; i++) {
						this.dragZoomBox((PlaceValueRange)zoomBoxes.item(i), (IntPoint)trail.item(i));
						updateDotTrail(draggedDot);
					}
				}
			}
			this.updateDotValues();
			// Remove the highlighting
			draggedDot.setHighlighted(false);
			draggedDot = null;
		}
		pressedDot = null;
		trimTrail = false;
		trailPoint = null;
		repaintCanvas();
	}

	/** Tells the user whether the selected dot was placed on its target value.
	*/
	public void showPlacementFeedback() {
		if (applet.getMode() == 0) return;
		String message = "None of the cases were reached";
		if (selectedDot == null) {
			setMessage( ((MApplet)applet).translate("No dot has been placed.") );
			return;
		}
		else if ( Double.isInfinite(dotValues[selectedDot.getIndex()]) ) {
			setMessage( ((MApplet)applet).translate("The dot hasn't been placed yet.") );
			return;
		}
		if (targetValues == null) return;
		int index = selectedDot.getIndex();
		if (dotValues[index] == targetValues[index]) {
			String intro = ((MApplet)applet).translate("Good job!");
			// Count the dots not yet placed on their targets
			int placed = dotCount;
			for (int i=0; i < dotCount; i++) {
				if (dotValues[i] == targetValues[i]) placed--;
			}
			if (placed == 1) {
				message = intro + ((MApplet)applet).translateWithCount("  Only {p0} more dot to place.", placed);
				// The zoom reset area is enabled when exactly one dot is left.
				zoomResetEnabled = true;
			}
			else if (placed == 2) {
				message = intro + ((MApplet)applet).translateWithCount("  Only {p0} more dots to place.", placed);
			}
			else if (dotCount == 1) message = intro + ((MApplet)applet).translate("  You placed the dot correctly.");
			else message = intro + ((MApplet)applet).translate("  You placed all the dots correctly.");
		}
		else {
			double distance = dotValues[index] - targetValues[index];
			String valueMessage;
			if (scaleMode == 5) {		// the Decimals scale
				int precision;
				if (zoomLevel > 0) precision = 0;
				else precision = -(zoomLevel - 1);
				if (precision > 3) precision = 3;
				valueMessage = ((MApplet)applet).translateWithValue("Dot dropped on:  {p0}", formatWithPrecision(dotValues[index], precision));
			}
			else {		// all the other scales
				valueMessage = ((MApplet)applet).translateWithValue("Dot dropped on:  {p0}", formatNumber(dotValues[index]));
			}
			// "Close" means within half the current tick interval. For example, zoom level 2
			// allows 50 either way.
			if (Math.abs(distance) <= Math.pow(10.0, zoomLevel)/2) {
				message = valueMessage + ((MApplet)applet).translate("  The dot is close.  Zoom in to be more precise.");
			}
			else if (zoomLevel == this.minExponent && Math.abs(distance) <= 2*Math.pow(10.0, zoomLevel)) {
				if (distance < 0) {
					message = valueMessage + ((MApplet)applet).translate("  The dot needs to move a little higher.");
				}
				else {
					message = valueMessage + ((MApplet)applet).translate("  The dot needs to move a little lower.");
				}
			}
			else if (distance < 0) {
				message = valueMessage + ((MApplet)applet).translate("  The dot is too low.");
			}
			else {
				message = valueMessage + ((MApplet)applet).translate("  The dot is too high.");
			}
		}
		setMessage(message);
	}

	/** Shows a translated message in the message color.
		@param	message  The text of the message.
	*/
	public void setMessage(String message) {
		setMessageWithColor(message, messageColor);
	}

	public void setMessageWithColor(String message, Color2 color) {
		messageLabel.setTextColor(color);
		messageLabel.setText( getApplet().translate(message) );
	}

	/** Returns the exact values of the dots.
	*/
	public double[] getDotValues() {
		// The live array is returned; writes to it change dot values directly.
		return dotValues;
	}

	/** Sets the exact values of the dots, and shows them in the labels when in mode 0.
	*/
	public void setDotValues(double[] values) {
		// Replaces the array itself. Labels change only in mode 0, and infinite values leave their
		// label as it is.
		dotValues = values;
		if (applet.getMode() == 0) {
			int i=0;
			Enumeration labelEnum = valueLabels.enumerate();
			while(labelEnum.hasMoreElements()) {
				TextLabel label = (TextLabel)labelEnum.nextElement();
				if ( !Double.isInfinite(values[i]) ) {
					label.setText( formatNumber(values[i]) );
				}
				i++;
			}
			return;
		}
	}

	public ItemVector getValueLabels() {
		return valueLabels;
	}

	public void setValueLabels(ItemVector textFields) {
		valueLabels = textFields;
	}

	public int getDotCount() {
		return dotCount;
	}

	public int getMaxExponent() {
		return maxExponent;
	}

	public void setMaxExponent(int maxExponent) {
		this.maxExponent = maxExponent;
	}

	public int getMinExponent() {
		return minExponent;
	}

	public void setMinExponent(int minExponent) {
		this.minExponent = minExponent;
	}

	public int getScaleMode() {
		return scaleMode;
	}

	public void setScaleMode(int scaleMode) {
		// Initialize model based on scale mode
		this.scaleMode = scaleMode;
		applet.setDifficulty(this.scaleMode);
		// Scales 0 to 5 set the tick exponents, for example 6 and 0 for case 3. Case 5 spans 1
		// down to thousandths; unknown codes fall back to case 0.
		switch (scaleMode) {
			case 0:
				setMaxExponent(1);
				setMinExponent(0);
				break;
			case 1:
				setMaxExponent(2);
				setMinExponent(0);
				break;
			case 2:
				setMaxExponent(3);
				setMinExponent(0);
				break;
			case 3:
				setMaxExponent(6);
				setMinExponent(0);
				break;
			case 4:
				setMaxExponent(9);
				setMinExponent(3);
				break;
			case 5:		// decimals
				setMaxExponent(0);
				setMinExponent(-3);
				break;
			default:
				setMaxExponent(1);
				setMinExponent(0);
				break;
		}
		// Tick intervals
		int exp = maxExponent;
		Enumeration tickEnum = tickIntervalButtons.enumerate();
		// Relabels only the entries for maxExponent down to minExponent. Any further labels keep
		// their earlier text.
		while (tickEnum.hasMoreElements() && exp >= minExponent) {
			TextLabel b = (TextLabel)tickEnum.nextElement();
			b.setText(placeValueNames[exp+3]);
			exp--;
		}
		((TextLabel)(tickIntervalButtons.item(0))).setVisible(true);
		// Reset dots
		resetDots();
		// Reset the tick marks on the number lines based on the scale mode
		int level = this.maxExponent;
		double origin = (allowNegative) ? (-Math.pow(10.0,this.maxExponent+1)/2) : (0);
		// Existing zoom boxes are kept. Their start lines are reconfigured top-down, each one's
		// origin taken from the range minimum of the box above, rounded to three decimals.
		Enumeration zoomBoxEnum = zoomBoxes.enumerate();
		NumberLine line = null;
		while(zoomBoxEnum.hasMoreElements()) {
			PlaceValueRange pvr = (PlaceValueRange)zoomBoxEnum.nextElement();
			line = pvr.getStartLine();
			this.configureNumberLine(line, level + 1, origin);
			line.relayout();
			pvr.setPower(level - 1);
			pvr.computeRange();
			origin = pvr.getRangeMin();
			origin = Math.round(origin * 1000) / 1000.0;
			level--;
		}
		this.configureNumberLine(mainNumberLine, level + 1, origin);
		mainNumberLine.relayout();
		// Reset zoom level of original zoom stack
		this.zoomLevel = level;
		while(zoomLevel < minExponent) {
			zoomOut();
		}
		// Reset zoom buttons
		updateZoomButtons();
		// Reset canvas
		repaintCanvas();
	}

	/**
	 * Old widgets are removed and every per-dot collection is rebuilt. Values reset to unplaced,
	 * and anchors are laid out with the same column arithmetic as layoutComponents.
	 */
	public void resetDotCount(int newDotCount) {
		// Remove the old dots
		Enumeration dotEnum = lineDots.enumerate();
		Enumeration spareEnum = spareDots.enumerate();
		Enumeration labelEnum = valueLabels.enumerate();
		while(dotEnum.hasMoreElements()) {
			this.removeWidget((NumberDot)dotEnum.nextElement());
			this.removeWidget((NumberDot)spareEnum.nextElement());
			this.removeWidget((TextLabel)labelEnum.nextElement());
		}
		// Resize collections
		this.dotCount = newDotCount;
		lineDots =  new ItemVector(dotCount);
		spareDots = new ItemVector(dotCount);
		dotAnchors = new ItemVector(dotCount);
		valueLabels = new ItemVector(dotCount);
		dotTrails = new ItemVector(dotCount);
		movedDots = new ItemVector();
		dotValues = new double[dotCount];
		// Create the new dots
		for (int i=0; i < this.dotCount; i++) {
			// Spare
			NumberDot dot2 = new NumberDot(i);
			// newDotCount must not exceed the three spare and line colors.
			dot2.setColor((Color2)spareDotColors.item(i));
			spareDots.add(i, dot2);
			// Real
			NumberDot dot = new NumberDot(i);
			dot.setColor((Color2)lineDotColors.item(i));
			lineDots.add(i, dot);
			// Labels
			TextLabel label = new TextLabel("");
			valueLabels.add(i,  label);
			// Values
			dotValues[i] = Double.NEGATIVE_INFINITY;
			dotTrails.add(new ItemVector());
		}
		// Relayout the dots
		int margin = 30;
		int topMargin = 20;	// Leave some space from top of applet
		int left = margin;
		int top = topMargin;
		int boxHeight = 48;
		int contentWidth = this.canvasWidth - 2 * margin;
		int smallHeight = boxHeight/3;
		int columnWidth = contentWidth / (dotCount+1);
		int gap = columnWidth / (dotCount+1);
		top = top + boxHeight/6;
		int x = left + gap;
		for (int i=0; i < dotCount; i++) {
			// Add labels to panel row
			TextLabel label = (TextLabel)valueLabels.item(i);
			label.setBounds(x, top, columnWidth, smallHeight);
			label.setLabelFont(labelFont);
			addWidget(label);
			// Position dot at middle of this width
			int dotX = x + columnWidth/2;
			int dotY = top + boxHeight/2 + 2;
			IntPoint point = new IntPoint(dotX, dotY);
			dotAnchors.add(i, point);
			// Add the dots
			NumberDot dot2 = (NumberDot)spareDots.item(i);
			dot2.setPoint(point);
			this.addWidget(dot2);			// display widget
			NumberDot dot = (NumberDot)lineDots.item(i);
			dot.setPoint(point);
			this.addWidget(dot);			// display widget
			// Prepare for next column
			top = dotY - (boxHeight/2 + 2);
			x = dotX + columnWidth/2 + gap;
		}
		applet.setDots(newDotCount);
		repaintCanvas();
	}

	public double[] getTargetValues() {
		return targetValues;
	}

	public void setTargetLabels(double[] values) {
		this.targetValues = values;
		// Target labels are written only outside mode 0, the reverse of setDotValues.
		if (applet.getMode() != 0) {
			int i=0;
			Enumeration labelEnum = valueLabels.enumerate();
			while(labelEnum.hasMoreElements()) {
				TextLabel label = (TextLabel)labelEnum.nextElement();
				if ( !Double.isInfinite(values[i]) ) {
					label.setText( formatNumber(values[i]) );
				}
				i++;
			}
			return;
		}
	}

	/** @return	Current zoom level.
	*/
	public int getZoomLevel() {
		return zoomLevel;
	}

	public void setZoomLevel(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	public int getZoomStepCount() {
		return zoomStepCount;
	}

	public void setZoomStepCount(int zoomStepCount) {
		this.zoomStepCount = zoomStepCount;
	}

	public ItemEnumeration getLineDots() {
		return lineDots.enumerate();
	}

	public ItemEnumeration getTrails() {
		return dotTrails.enumerate();
	}

	public ItemEnumeration getNumberLines() {
		return numberLines.enumerate();
	}

	public ItemEnumeration getZoomBoxes() {
		return zoomBoxes.enumerate();
	}

	public NumberLine getMainNumberLine() {
		return mainNumberLine;
	}

	public void setMainNumberLine(NumberLine line) {
		mainNumberLine = line;
	}

	public void addNumberLine(NumberLine line) {
		this.numberLines.append(line);
		this.addWidget(line);
		this.sendToBack(line);
	}

	public void addZoomBox(PlaceValueRange zoomBox) {
		this.zoomBoxes.add(zoomBox);
		this.addWidget(zoomBox);
		this.sendToBack(zoomBox);
		this.zoomStepCount++;
	}

	public void addTrail(ItemVector newTrail) {
		this.dotTrails.add(newTrail);
	}

	public ItemEnumeration getTickIntervalEnumeration() {
		return tickIntervalButtons.enumerate();
	}

	public ZoomPanel getZoomControls() {
		return zoomControls;
	}

	/** Moves the zoom controls to a new position.
	*/
	public void repositionZoomControls(IntPoint position) {
		((Canvas2)zoomControls).setPosition(position);
		this.updateZoomButtons();
	}

	/** Enables the zoom buttons according to the current zoom level.
	*/
	public void updateZoomButtons() {
		// Zoom in stops at the smallest exponent, zoom out at the top line.
		if (zoomLevel == minExponent) zoomControls.setZoomInEnabled(false);
		else zoomControls.setZoomInEnabled(true);
		if (zoomLevel == maxExponent) zoomControls.setZoomOutEnabled(false);
		else zoomControls.setZoomOutEnabled(true);
	}

	public NumberDot getSelectedDot() {
		return selectedDot;
	}

	public void setSelectedDot(NumberDot value) {
		selectedDot = value;
	}

	/** Selects a dot by its index.
	*/
	public void selectDotByIndex(int index) {
		this.selectedDot = (NumberDot)lineDots.item(index);
	}

	public boolean isAllowNegative() {
		return allowNegative;
	}

	public void setAllowNegative(boolean value) {
		allowNegative = value;
		// Negatives change the top line's range, so all zooms are undone before it is reconfigured
		// at the top exponent.
		while(zoomStepCount > 0) {
			this.zoomOut();
		}
		double origin = (allowNegative) ? (-Math.pow(10.0,maxExponent+1)/2) : (0);
		this.configureNumberLine(mainNumberLine, maxExponent + 1, origin);
		mainNumberLine.relayout();
	}

	public Object[] getMessageArgs() {
		return messageArgs;
	}

	public void setMessageArgs(Object[] value) {
		messageArgs = value;
	}

	/** Quicksort of the region lo..hi of the array, with a random partition element. */
	private final static void quickSortRange (double[] a, int lo, int hi) {
		if ( lo >= hi )
			return;

		// move a random partition element to the front
		swap (a, lo, RandomUtil.randomInt(lo, hi));

		int j = lo;
		for (int i=lo+1; i <= hi; i++) {
			if (a[i] < a[lo]) {
				j++;
				swap(a, j, i);
			}
		}
		swap(a, lo, j);

		// recursively sort the two sub-sequences
		quickSortRange(a, lo, j-1);
		quickSortRange(a, j+1, hi);
	}

	public static void sortDoubles(double[] arrayToSort) {
		// copy the unsorted array to a new array
		double[] a = new double[arrayToSort.length];
		try {
			for(int i=0; i < a.length; i++) {
				a[i] = arrayToSort[i];
			}
			quickSortRange(a, 0, a.length-1);
			for(int i=0; i < a.length; i++) {
				arrayToSort[i] = a[i];
			}
		}
		catch(Exception e) {
			System.out.println(e);
		}
	}

	public static void swap(double[] a, int i, int j) {
		double T = a[i];
		a[i] = a[j];
		a[j] = T;
	}

	/** Creates the model for an applet.
		@param	applet  The applet that shows the model.
	*/
	public PlaceValueNumLine(MApplet applet) {
		super(applet);
		// Set model defaults
		this.defaultDotCount = 3;
		// Uses the default exponent 5; setScaleMode later sets the real range and zoom level.
		this.zoomLevel = this.maxExponent;
		this.dotCount = this.defaultDotCount;
		draggedDot = null;
		selectedDot = null;
		pressedDot = null;
		currentZoomBox = null;
		draggedZoomBox = null;
		zoomBoxHeight = 20;
		defaultVisible = true;
		zoomTargetLine = null;
		zoomAtStart = true;

		labelFont = new Font2("SansSerif", 1, 14);
		messageFont = new Font2("SansSerif", 1, 13);
		tickFont = new Font2("SansSerif", 1, 12);
		messageColor = Color2.TEXT;
	}

	/** Creates the model within a canvas.
		@param	canvas  The embedding canvas.
	*/
	public PlaceValueNumLine(Canvas2 canvas) {
		super(canvas);
		// Set model defaults
		this.defaultDotCount = 3;
		this.zoomLevel = this.maxExponent;
		this.dotCount = this.defaultDotCount;
		draggedDot = null;
		selectedDot = null;
		pressedDot = null;
		currentZoomBox = null;
		draggedZoomBox = null;
		zoomBoxHeight = 20;
		defaultVisible = true;
		zoomTargetLine = null;
		zoomAtStart = true;

		labelFont = new Font2("SansSerif", 1, 14);
		messageFont = new Font2("SansSerif", 1, 13);
		tickFont = new Font2("SansSerif", 1, 12);
		messageColor = Color2.TEXT;
	}

	/** Alternate constructor.
		@param	applet  The embedded applet instance.
		@param	dots  How many dots are to be placed initially.
		@param	scaleMode  Initial setting for maximum and minimum tick intervals.
		@param	allowNegative Whether values can be positive and negative.
	*/
	public PlaceValueNumLine(MApplet applet, int dots, int scaleMode, boolean allowNegative) {
		super(applet);
		// Set model defaults
		this.defaultDotCount = 3;
		this.zoomLevel = this.maxExponent;
		this.dotCount = this.defaultDotCount;
		draggedDot = null;
		selectedDot = null;
		pressedDot = null;
		currentZoomBox = null;
		draggedZoomBox = null;
		zoomBoxHeight = 20;
		defaultVisible = true;
		zoomTargetLine = null;
		zoomAtStart = true;

		labelFont = new Font2("SansSerif", 1, 14);
		messageFont = new Font2("SansSerif", 1, 13);
		tickFont = new Font2("SansSerif", 1, 12);
		messageColor = Color2.TEXT;

		// dots must not exceed three, the number of dot colors.
		this.dotCount = dots;
		this.scaleMode = scaleMode;
		this.allowNegative = allowNegative;
	}
}
