/*
 * Runs a unit-cancellation board. It keeps a chain of fraction steps, each a numerator value and
 * unit index over a denominator value and unit index, and draws their product. startWith seeds the
 * first step, and addConversion offers two draggable ConversionRow shapes: the fraction and its
 * inverse. endTransformation appends whichever row is dropped on hintTile, then checkPairs strikes
 * out matching numerator and denominator units and reduces the product to one fraction. checkPairs
 * also reports a match against the units given to setTarget and locks the applet's target while
 * the units do not reduce. undo and reset roll this state back, and draw lays everything out,
 * recording label rectangles in the same pass.
 */
package nlvm.convunit;

import java.util.Enumeration;

import matti.a.Board;
import matti.board.Shape;
import matti.board.TransformListener;
import matti.geom.Offset;
import matti.geom.Point;
import matti.geom.Rect;
import matti.g.StatusLabel;
import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;

public class ConvUnitGame extends Board
							implements TransformListener {
	ConvUnitApplet applet;

	// components
	StatusLabel statusLabel;

	// world state
	int targetNum;
	int targetDen;

	// fonts
	Font2 titleFont = new Font2("SansSerif",0,15);
	Font2 labelFont = new Font2("SansSerif",0,14);

	boolean limitReached = false;
	boolean hintVisible = false;
	DragTile hintTile;
	/**
	 * At most maxSteps-1 (10) steps are stored, so the last row of steps, labelRects and pairFlags
	 * stays free for the result, which drawStepPair writes at index stepCount.
	 */
	int maxSteps = 11;

	Rect pendingBounds;
	/**
	 * Per step, [0] is the screen box around the numerator's unit text and [1] the box around the
	 * denominator's; draw rebuilds them on every paint and the strike-out lines are drawn from
	 * them.
	 */
	Rect labelRects[][];
	/**
	 * Per step, [0] is 1 when the numerator unit is cancelled and [1] holds its colour index; [2]
	 * and [3] do the same for the denominator. Colour slots are only read when their flag is 1.
	 */
	int pairFlags[][];
	/**
	 * Each row is {numerator value, numerator unit index, denominator value, denominator unit
	 * index}; rows at or beyond stepCount are not drawn.
	 */
	double steps[][];
	int stepCount = 0;
	/**
	 * Reduced product of all steps, in the same layout as a steps row; all zeros when the units do
	 * not reduce.
	 */
	double result[] = new double[4];

	// indexed by the colour index of each cancelled pair
	Color2 colors[] = {
		Color2.POSITIVE,
		Color2.NEGATIVE,
		Color2.PALETTE_1,
		Color2.PALETTE_2,
		Color2.PALETTE_3,
		Color2.PALETTE_4,
		Color2.PALETTE_5,
		Color2.PALETTE_6,
		Color2.PALETTE_7,
		Color2.PALETTE_8};

	/**
	 * These three strings are passed through applet.translate in the constructor before any of
	 * them is shown.
	 */
	String cancelMessage = "No cancellation available. Undo and try again.";
	String correctMessage = "Correct!";
	String limitMessage = "No more conversions permitted; click Undo and try again.";

	/**
	 * A step that leaves the units irreducible is still kept: only cancelMessage is shown in red,
	 * so the user has to undo it.
	 */
	private final void addStep(
			double leftValue,
			double leftUnit,
			double rightValue,
			double rightUnit) {

		// With maxSteps 11, stepCount can grow to 10 at most; any call beyond that is silently
		// ignored.
		if (stepCount >= maxSteps-1) return;

		// Hidden first so that an earlier Correct or cancel message does not linger; checkPairs
		// may show one again.
		statusLabel.setVisible(false);
		steps[stepCount][0] = leftValue;
		steps[stepCount][1] = leftUnit;
		steps[stepCount][2] = rightValue;
		steps[stepCount][3] = rightUnit;
		stepCount++;
		if (!checkPairs()) {
			statusLabel.setText(cancelMessage);
			statusLabel.setForeground(Color2.NEGATIVE);
			statusLabel.setVisible(true);
		}
		repaint();
	}

	/**
	 * When the cap is already reached, nothing is offered and draw shows limitMessage instead.
	 */
	public void addConversion(double leftValue, double leftUnit, double rightValue, double rightUnit) {

		// Shapes left from an earlier offer are removed before new ones are placed.
		clearShapes();

		if (stepCount < maxSteps-1) {
			ConversionRow row = new ConversionRow(this);
			// Coordinates are in the 0..100 world range that the constructor sets on both axes.
			row.addVertex(new Point(40.0, 86.0));
			row.setValues(leftValue, leftUnit, rightValue, rightUnit);
			addShape(row);

			// The second row swaps numerator and denominator, so the user picks the orientation by
			// which row is dragged: 12 unit 1 over 1 unit 4 is also offered as 1 unit 4 over 12
			// unit 1.
			row = new ConversionRow(this);
			row.addVertex(new Point(60.0, 86.0));
			row.setValues(rightValue, rightUnit, leftValue, leftUnit);
			addShape(row);

			setHintVisible(true);
		} else {
			limitReached = true;
		}
		repaint();
	}

	/**
	 * Only the end of a drag matters; start and in-progress events are ignored.
	 */
	public void beginTransformation(Shape shape) {
	}

	/**
	 * Empties the chain (stepCount 0, so draw shows no steps). Unlike startWith, this fills the
	 * step rows with -1, and it leaves result and hintVisible unchanged.
	 */
	public void reset() {
		clearShapes();
		stepCount = 0;
		statusLabel.setVisible(false);
		limitReached = false;
		for (int i = 0; i < maxSteps; ++i) {
			labelRects[i][0] = null;
			labelRects[i][1] = null;
			pairFlags[i][0] = 0;
			pairFlags[i][2] = 0;
			steps[i][0] = -1;
			steps[i][1] = -1;
			steps[i][2] = -1;
			steps[i][3] = -1;
		}
		repaint();
	}

	/**
	 * Labels are laid out here, so labelRects only hold valid boxes after a paint.
	 */
	public void draw(Graphics2 g) {

		g.setColor(Color2.INK);
		g.setFont(labelFont);
		int margin = 10;
		int x = margin;
		int y = 70;
		int gap = 10;
		// Operators get a baseline half an ascent below the numerator baseline y, which puts them
		// level with the fraction bar drawn just under y.
		int center = g.getAscent();
		for (int i = 0; i < stepCount; ++i) {
			x = drawStepPair(g, i, steps[i][0], applet.unitLabel((int)steps[i][1]), steps[i][2], applet.unitLabel((int)steps[i][3]), x, y);
			x += g.stringWidth("   ");
			if (i < stepCount-1) {
				g.setColor(Color2.INK);
				g.drawText("x",new Offset(x,y+center/2));
				x += 2*g.stringWidth("x");
			}

			// The hint tile's width is the room reserved for the next item: with the 104-pixel
			// tile, once x+104 reaches getWidth() the next item starts at the margin, 44+10 pixels
			// lower.
			if (x+hintTile.getWidth() >= getWidth()) {
				x = margin;
				y += hintTile.getHeight()+gap;
			}
		}
		if (stepCount > 1) {
			g.setColor(Color2.INK);
			g.drawText("=",new Offset(x,y+center/2));
			x += 3*g.stringWidth("=");
			// The result is drawn at index stepCount, the spare row after the last step, so its
			// label boxes don't overwrite a step's; checkPairs never flags that row, so the result
			// is never struck out.
			x = drawStepPair(g, stepCount, result[0], applet.unitLabel((int)result[1]), result[2], applet.unitLabel((int)result[3]), x, y);

			if (x+hintTile.getWidth() >= getWidth()) {
				x = margin;
				y += hintTile.getHeight()+gap;
			}
		}
		// The drop slot disappears once the cap is reached, matching the maxSteps-1 limit in
		// addStep and addConversion.
		if (hintVisible && stepCount < maxSteps-1) {
			if (x+hintTile.getWidth() >= getWidth()) {
				x = margin;
				y += hintTile.getHeight()+gap;
			}

			g.setColor(Color2.INK);
			x += g.stringWidth("   ");
			g.drawText("x",new Offset(x,y+center/2));
			x += 2*g.stringWidth("x");

			// The tile moves on each paint, so endTransformation tests drops against where it was
			// last drawn; half its height is subtracted so it sits centred on baseline y.
			hintTile.setPosition(x,y-hintTile.getHeight()/2);
			hintTile.drawGrid(g);
			x += hintTile.getWidth();
		}

		// Shapes and overlay are drawn after the chain, so the dragged rows paint on top of it.
		super.drawShapes(g);
		super.drawOverlay(g);

		if (limitReached) {
			g.setColor(Color2.NEGATIVE);
			g.setFont(titleFont);
			g.drawString(limitMessage,10,20);
		}
	}

	/**
	 * Draws one fraction at x with its numerator baseline at y and returns the x just past it.
	 * Both lines are centred within a width equal to the wider text plus 2 pixels.
	 */
	private final int drawStepPair(Graphics2 g, int which, double left, String leftLabel, double right, String rightLabel, int x, int y) {
		Offset p = new Offset(x,y);

		leftLabel = " " + leftLabel;
		rightLabel = " " + rightLabel;

		String leftText = applet.formatNumber(left);
		String rightText = "";
		// A denominator value not above 1 is printed as "1", so 1 and any value below it both show
		// as 1.
		if (right > 1) rightText = applet.formatNumber(right);
		if (rightText.length() == 0) rightText = "1";
		int leftWidth = g.stringWidth(leftText + leftLabel);
		int rightWidth = g.stringWidth(rightText + rightLabel);
		int h = g.getHeight();
		int width = Math.max(leftWidth, rightWidth)+2;
		int palce = width/2 - leftWidth/2;
		// An index above 0 skips the added leading space; a unit label containing 2 or 3 has its
		// final character passed to drawScript separately from the rest.
		if (leftLabel.indexOf("2") > 0 || leftLabel.indexOf("3") > 0) {
			g.drawScript(leftText + leftLabel.substring(0,leftLabel.length()-1), leftLabel.substring(leftLabel.length()-1), p.x+palce, p.y);
		} else {
			g.drawString(leftText + leftLabel, p.x+palce, p.y);
		}
		// The box spans only the unit text: the text's left edge plus its full width minus the
		// label width, reaching from 2 pixels under the line top to 2 pixels above baseline y.
		labelRects[which][0] = new Rect(p.x+palce+leftWidth-g.stringWidth(leftLabel),y-h+2,g.stringWidth(leftLabel),h-4);
		// The two adjacent lines form a 2-pixel fraction bar 3 pixels below the numerator
		// baseline, running from one pixel left of x to x+width.
		g.drawLine(new Offset(p.x-1,p.y+3), new Offset(p.x+width,p.y+3));
		g.drawLine(new Offset(p.x-1,p.y+4), new Offset(p.x+width,p.y+4));
		h = g.getHeight();
		palce = width/2 - rightWidth/2;
		if (rightLabel.indexOf("2") > 0 || rightLabel.indexOf("3") > 0) {
			g.drawScript(rightText + rightLabel.substring(0,rightLabel.length()-1), rightLabel.substring(rightLabel.length()-1), p.x+palce, p.y+h+2);
		} else {
			g.drawString(rightText + rightLabel, p.x+palce, p.y+h);
		}
		// The denominator's unit box starts 2 pixels below y, just under the bar.
		labelRects[which][1] = new Rect(p.x+palce+rightWidth-g.stringWidth(rightLabel),y+2,g.stringWidth(rightLabel),h-4);

		// The strike runs from the unit box's top right to its bottom left and is doubled one
		// pixel to the right; both halves of a cancelled pair share one colour from colors.
		if (pairFlags[which][0] == 1) {
			g.setColor(colors[pairFlags[which][1]]);
			Offset a = labelRects[which][0].getTopRight();
			Offset b = labelRects[which][0].getBottomLeft();
			g.drawLine(a, b);
			g.drawLine(a.shifted(1,0), b.shifted(1,0));
		}

		if (pairFlags[which][2] == 1) {
			g.setColor(colors[pairFlags[which][3]]);
			Offset a = labelRects[which][1].getTopRight().moved(-1,1);
			Offset b = labelRects[which][1].getBottomLeft().moved(2,2);
			g.drawLine(a,b);
			g.drawLine(a.shifted(1,0),b.shifted(1,0));
		}

		return x+width;
	}

	/**
	 * A shape whose view-space box overlaps the hint tile in any way becomes the next step, and
	 * the offered rows are removed; a drop elsewhere leaves them in place for another try.
	 */
	public void endTransformation(Shape shape) {
		Rect r = toView(shape.getBoundingBox());

		if (r.contains(hintTile.bounds) ||
			hintTile.contains(r) ||
			hintTile.intersects(r)) {
			// The cast assumes the dropped shape is one of the ConversionRow objects placed by
			// addConversion.
			ConversionRow row = (ConversionRow)shape;
			addStep(row.leftValue,row.leftUnit,row.rightValue,row.rightUnit);
			clearShapes();
			setHintVisible(false);
		}
	}

	// build list of pairs and determine whether all pairs found ok
	private final boolean checkPairs() {
		// Returns false when more than one numerator unit or more than one denominator unit stays
		// uncancelled. Example: steps (3, unit 4, 1, unit 7) and (12, unit 1, 1, unit 4) cancel
		// unit 4 in colour 0, giving result 36 unit 1 over 1 unit 7, which counts as ok.
		boolean ok = true;
		int colorIndex = 0;

		// Only the flags are cleared here; colour slots are rewritten whenever a flag is set.
		for (int i = 0; i < maxSteps; ++i) {
			pairFlags[i][0] = 0;
			pairFlags[i][2] = 0;
		}

		// The last step is never the source of a match, since i stops one short, but it can be the
		// partner j. Because j starts at i, any other step whose two units are equal cancels
		// against itself.
		for (int i = 0; i < stepCount-1; ++i) {
			boolean found = false;

			if (pairFlags[i][0] == 0) {
				for (int j = i; j < stepCount && !found; ++j) {
					if (steps[i][1] == steps[j][3] && pairFlags[j][2] == 0) {
						pairFlags[i][0] = 1;
						pairFlags[i][1] = colorIndex;
						pairFlags[j][2] = 1;
						pairFlags[j][3] = colorIndex;
						// Each pair takes a fresh colour and uses up one numerator. With at most
						// 10 steps there are at most 10 pairs, so colorIndex stays within the 10
						// entries of colors.
						colorIndex++;
						found = true;
					}
				}
			}

			found = false;
			if (pairFlags[i][2] == 0) {
				for (int j = i; j < stepCount && !found; ++j) {
					if (steps[i][3] == steps[j][1] && pairFlags[j][0] == 0) {
						pairFlags[i][2] = 1;
						pairFlags[i][3] = colorIndex;
						pairFlags[j][0] = 1;
						pairFlags[j][1] = colorIndex;
						colorIndex++;
						found = true;
					}
				}
			}
		}

		// Multiplies all numerator values and all denominator values, whether or not their units
		// cancelled.
		result[0] = steps[0][0];
		result[2] = steps[0][2];
		for (int i = 1; i < stepCount; ++i) {
			result[0] *= steps[i][0];
			result[2] *= steps[i][2];
		}
		// -1 means no leftover unit has been found yet; if every numerator unit cancels, result[1]
		// stays -1.
		result[1] = -1;
		result[3] = -1;

		for (int i = 0; i < stepCount; ++i) {
			if (pairFlags[i][0] == 0) {
				if (result[1] == -1) {
					result[1] = steps[i][1];
				} else {
					ok = false;
				}
			}
			if (pairFlags[i][2] == 0) {
				if (result[3] == -1) {
					result[3] = steps[i][3];
				} else {
					ok = false;
				}
			}
		}
		// On success the fraction is reduced to a value over 1: 36 over 1 stays 36, and 5 over 2
		// becomes 2.5 over 1.
		if (!ok) {
			result[0] = 0;
			result[1] = 0;
			result[2] = 0;
			result[3] = 0;
		} else {
			result[0] /= result[2];
			result[2] = 1;
		}

		// Correctness depends only on the leftover unit indices matching the pair given to
		// setTarget, not on the numeric value.
		if ((int)result[1] == targetNum && (int)result[3] == targetDen) {
			statusLabel.setText(correctMessage);
			statusLabel.setForeground(Color2.POSITIVE);
			statusLabel.setVisible(true);
		}

		// The applet's target stays locked for as long as the units fail to reduce.
		applet.setTargetLocked(!ok);
   		return ok;
	}

	public int getStepCount() {
		return stepCount;
	}

	/**
	 * Gives callers the same number formatting that drawStepPair uses for labels.
	 */
	public String formatValue(double value) {
		return applet.formatNumber(value);
	}

	/**
	 * Starts a new chain from one fraction: every step row is zeroed, result mirrors the input
	 * unreduced, and the drop slot is shown for the first conversion.
	 */
	public void startWith(double leftValue, double leftUnit, double rightValue, double rightUnit) {
		statusLabel.setVisible(false);
		for (int i = 0; i < maxSteps; ++i) {
			steps[i][0] = 0;
			steps[i][1] = 0;
			steps[i][2] = 0;
			steps[i][3] = 0;
		}
		steps[0][0] = leftValue;
		steps[0][1] = leftUnit;
		steps[0][2] = rightValue;
		steps[0][3] = rightUnit;
		result[0] = leftValue;
		result[1] = leftUnit;
		result[2] = rightValue;
		result[3] = rightUnit;
		stepCount = 1;
		limitReached = false;
		applet.setTargetLocked(false);

		setHintVisible(true);
		statusLabel.setVisible(false);
		repaint();
	}

	public void setHintVisible(boolean visible) {
		hintVisible = visible;
	}

	/**
	 * checkPairs compares these unit indices against the reduced result's units.
	 */
	public void setTarget(int num, int den) {
		targetNum = num;
		targetDen = den;
	}

	/**
	 * The status label spans the bottom 35 pixels inside 10-pixel side margins; the 104 by 44 hint
	 * tile is created at the origin and positioned later by draw.
	 */
	protected void setupComponent() {
		statusLabel = new StatusLabel(this);
		statusLabel.setBounds(10,getHeight()-35,getWidth()-20,30);
		statusLabel.setOpaque(true);
		statusLabel.setFocusable(false);
		statusLabel.setAlignment(Alignment.CENTER);
		statusLabel.setFont(new Font2("sans serif",1,14));
		statusLabel.setVisible(false);
		statusLabel.setBackground(getForeground());

		hintTile = new DragTile(this,0,0,104,44);
	}

	public void transforming(Shape shape) {
	}

	/**
	 * When an offered pair is on the board, undo only removes that pair. Otherwise it drops the
	 * newest step, never the first one, and recomputes; with one step left, the hint slot reopens.
	 */
	public void undo() {
		if (shapes().hasMoreElements()) {
			clearShapes();
		} else {
			if (stepCount > 1) {
				statusLabel.setVisible(false);
				stepCount--;
				steps[stepCount][0] = 0;
				steps[stepCount][1] = 0;
				steps[stepCount][2] = 0;
				steps[stepCount][3] = 0;

				if (stepCount > 1) {
					if (!checkPairs()) {
						statusLabel.setText(cancelMessage);
						statusLabel.setForeground(Color2.NEGATIVE);
						statusLabel.setVisible(true);
					}
				} else {
					result[0] = steps[0][0];
					result[1] = steps[0][1];
					result[2] = steps[0][2];
					result[3] = steps[0][3];
					statusLabel.setVisible(false);
				}
				// checkPairs runs again after either branch and rebuilds flags and result from the
				// remaining steps. With one step left, the result becomes step 0's value divided
				// by its denominator value, over 1.
				if (!checkPairs()) {
					statusLabel.setText(cancelMessage);
					statusLabel.setForeground(Color2.NEGATIVE);
					statusLabel.setVisible(true);
				}
				// Removing a step always frees room, so the limit message is cleared.
				limitReached = false;
				if (stepCount == 1) hintVisible = true;
			}
		}
		repaint();
	}

	/**
	 * The board registers itself as its own transform listener so that the end of a drag reaches
	 * endTransformation.
	 */
	public ConvUnitGame(ConvUnitApplet a) {
		super(a);
		applet = a;
		setXRange(0.0,100.0);
		setYRange(0.0,100.0);
		setSelectable(false);
		addListener(this);

		// All maxSteps rows are allocated, one more than the step cap, which leaves a row for the
		// result.
		steps = new double[maxSteps][];
		labelRects = new Rect[maxSteps][];
		pairFlags = new int[maxSteps][];
		for (int i = 0; i < maxSteps; ++i) {
			steps[i] = new double[4];
			steps[i][0] = 0;
			steps[i][1] = 0;
			steps[i][2] = 0;
			steps[i][3] = 0;
			labelRects[i] = new Rect[2];
			labelRects[i][0] = null;
			labelRects[i][1] = null;
			pairFlags[i] = new int[4];
			pairFlags[i][0] = 0;
			pairFlags[i][2] = 0;
		}

		cancelMessage = applet.translate(cancelMessage);
		correctMessage = applet.translate(correctMessage);
		limitMessage = applet.translate(limitMessage);

		setBackground(Color2.BACKGROUND);
	}
}
