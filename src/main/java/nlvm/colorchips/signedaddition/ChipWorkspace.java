/*
 * Interactive board where learners build signed-number problems from plus and minus chips.
 * Pressing a source box splits off chips, and releasing a drag sends each chip or chip pair to the
 * circular tray, the take-away bin, its previous owner or off the board. setupComponent must run
 * before any other method because it creates every child the others use. The panel then chooses
 * which sources, the bin and the trash can are shown through setChipMode and setStep. After drops
 * that change the tray, every registered SumListener receives the tray's plus and minus counts,
 * leaving out selected chips.
 */
package nlvm.colorchips.signedaddition;

import java.util.Enumeration;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.shape.group.ShapeGroup;
import matti.geom.IntPoint;
import matti.geom.IntRect;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.widgets.TrashCan;
import matti.util.ObjectList;
import nlvm.colorchips.Chip;
import nlvm.colorchips.ChipTray;
import nlvm.colorchips.ChipContainer;
import nlvm.colorchips.ChipSplitter;
import nlvm.colorchips.TakeAwayBin;

public class ChipWorkspace extends matti.board.ShapeBoard
{
	/**
	 * Source boxes that hand out chips when pressed: the first two supply chips for the terms, and
	 * the third supplies +,- pairs in the add-pairs step.
	 */
	private ChipSplitter secondChips;
	private ChipSplitter firstChips;
	private ChipSplitter thirdChips;
	private TakeAwayBin takeAwayBin;
	/**
	 * The tray the learner fills; its chip counts are what listeners and the panel's checks read.
	 */
	private ChipTray circle;

	/**
	 * chipBounds[i] is where source i sits in practice and solve modes and chipTargets[i] is its
	 * place in free mode; setupComponent fills both in model coordinates.
	 */
	private Rectangle[] chipBounds = new Rectangle[3];
	
	private Rectangle[] chipTargets = new Rectangle[3];
	private int offsetY = 100;
	/**
	 * Every listener added here is called by notifySumListeners with the tray counts.
	 */
	private ObjectList sumListeners = new ObjectList();
	private int step;
	/**
	 * Trash can: while it is visible, a single chip dropped on it is deleted from the tray and the
	 * board.
	 */
	private TrashCan dragArea;
	
	

	public void addSumListener(SumListener listener)
	{
		sumListeners.add(listener);
	}
	
	/**
	 * The panel passes (firstTerm, secondTerm) when adding and (firstTerm, 0) when checking the
	 * first term of a subtraction.
	 */
	public boolean canRepresent(int firstTerm, int secondTerm)
	{
		return circle.isBalanced(firstTerm, secondTerm);
	}
	public int minusCount()
	{
		return circle.countMinusExcludingSelected();
	}

	public int plusCount()
	{
		return circle.countPlusExcludingSelected();
	}

	/**
	 * Counts of chips in the take-away bin, read by the panel to check that the subtracted term
	 * was removed.
	 */
	public int takeAwayMinusCount()
	{
		return ((ChipContainer)takeAwayBin).countMinus();
	}
	public int takeAwayPlusCount()
	{
		return ((ChipContainer)takeAwayBin).countPlus();
	}
	
	public void mouseDragged(Point p)
	{
		super.mouseDragged(p);
		// The trash can is highlighted only while the pointer is over it, so the learner sees
		// where a release would delete the chip.
		dragArea.setHighlighted(dragArea.isOver(p));
	}

	public void mousePressed(Point p) {
		// Tracking stays on for the drag that follows and is switched off near the end of
		// mouseReleased.
		setTracking(true);
		super.mousePressed(p);
		// Only the first visible source under the point splits, tested in the order first, second,
		// third, so one press never fills two sources.
		if (firstChips.isVisible() && firstChips.hitTest(p))
		{
			firstChips.split();
		}
		else if ( secondChips.isVisible() && secondChips.hitTest(p))
		{
			secondChips.split();
		}
		else if (thirdChips.isVisible() && thirdChips.hitTest(p))
		{
			thirdChips.split();
		}
	}



	public void mouseReleased(Point p)
	{
		super.mouseReleased(p);
		// The dragged shape is either a chip pair grouped as a ShapeGroup or a single Chip;
		// anything else only reaches the redraw.
		Shape shape = getDraggedShape();
		if (shape instanceof ShapeGroup)
		{
			ShapeGroup group = (ShapeGroup) shape;
			// A pair released over the tray ellipse is unpacked into the tray, and a pair released
			// anywhere else is discarded.
			if (circle.hitTestEllipse(p))
			{
				// nudge the pair sideways or vertically until it fits inside the circle
				PolygonShape shape1 = (Chip) group.getMember(0);
				Rectangle bounds = shape1.getBoundingBox();
				// The shifts are tried right, then left, then up, 5 units each; if none fits, the
				// downward shift is taken as the last resort, and only the first member is moved.
				Rectangle b = bounds.moved(new Point(5, 0));
				if ( !circle.fitsInside(b))
				{
					b = bounds.moved(new Point(-5, 0));
					if ( !circle.fitsInside(b))
					{
						b = bounds.moved(new Point(0, -5));
						if ( !circle.fitsInside(b))
						{
							b = bounds.moved(new Point(0, 5));
						}
					}
				}
				shape1.setPosition(b.getPosition());
				// Both members are added to the tray before the group is dissolved and taken off
				// the board, and listeners are then told that the tray changed.
				circle.addChip((Chip) group.getMember(0), false);
				circle.addChip((Chip) group.getMember(1), false);
				group.ungroup();
				removeShape(group);
				notifySumListeners();
			}
			else
			{
				removeShape(group);
				dragArea.setHighlighted(false);
			}
		}
		else if (getDraggedShape() instanceof Chip)
		{
			Chip chip = (Chip) getDraggedShape();
			if (chip != null)
			{
				// Deletion beats every other target while the trash can is showing; this path
				// returns before tracking is switched off and before the board is redrawn.
				if (dragArea.isVisible() && dragArea.isOver(p))
				{
					circle.removeChip(chip);
					removeShape(chip);
					dragArea.setHighlighted(false);
					notifySumListeners();
					return;
				}
				else
				{
					ChipContainer dropTarget = null;
					// The chip's previous container, used to send the chip back when it lands on
					// no target.
					ChipContainer returnTarget = chip.getOwner();
					Rectangle r = ((PolygonShape) chip).getBoundingBox();
					// Targets are tried in order: the whole bounding box inside the tray, then the
					// pointer over the take-away bin, then the previous owner; with none of these
					// the chip leaves the board.
					if ( circle.fitsInside(r))
					{
						circle.addChip(chip, false);
					}
					else if (takeAwayBin.hitTest(p))
					{
						takeAwayBin.addChip(chip, true);
					}
					else if (returnTarget != null)
					{
						returnTarget.addChip(chip, true);
					}
					else
					{
						removeShape(chip);
					}
				}
			}
			// Listeners hear about every single-chip drop, even one that only returns the chip to
			// its owner.
			notifySumListeners();
		}

		setTracking(false);
		redraw();
	}

	/**
	 * Each listener gets the tray's current totals rather than a change, and selected chips are
	 * left out of both counts.
	 */
	private final void notifySumListeners()
	{
		Enumeration sumListenerEnumeration = sumListeners.elements();
		while (sumListenerEnumeration.hasMoreElements())
		{
			SumListener listener = (SumListener) sumListenerEnumeration.nextElement();
			listener.onSumChanged(circle.countPlusExcludingSelected(), circle.countMinusExcludingSelected());
		}
	}

	/**
	 * Every shape and the chips of the tray and the bin are cleared, and merging is switched off
	 * unless free mode turns it back on.
	 */
	public void setChipMode(int mode)
	{
		removeAllShapes();
		circle.clearChips();
		circle.setMergeEnabled(false);
		((ChipContainer)takeAwayBin).clearChips();
		switch (mode)
		{
		// Solve mode hides all sources until setStep reveals them, while practice shows the two
		// term sources and the trash can.
		case SignedAdditionPanel.MODE_SOLVE:
			firstChips.setChip(chipBounds[0]);
			secondChips.setChip(chipBounds[1]);
			thirdChips.setChip(chipBounds[2]);
			secondChips.setVisible(false);
			firstChips.setVisible(false);
			thirdChips.setVisible(false);
			takeAwayBin.setVisible(false);
			dragArea.setVisible(false);
			break;
		case SignedAdditionPanel.MODE_PRACTICE:
			firstChips.setChip(chipBounds[0]);
			secondChips.setChip(chipBounds[1]);
			thirdChips.setChip(chipBounds[2]);
			secondChips.setVisible(true);
			firstChips.setVisible(true);
			thirdChips.setVisible(false);
			takeAwayBin.setVisible(false);
			dragArea.setVisible(true);
			break;
		// Free mode moves the sources to their side-by-side targets, fills all three at once and
		// lets chips merge in the tray.
		case SignedAdditionPanel.MODE_FREE:
			firstChips.setChip(chipTargets[0]);
			secondChips.setChip(chipTargets[1]);
			thirdChips.setChip(chipTargets[2]);
			secondChips.setVisible(true);
			firstChips.setVisible(true);
			thirdChips.setVisible(true);
			secondChips.split();
			firstChips.split();
			thirdChips.split();
			takeAwayBin.setVisible(false);
			dragArea.setVisible(true);
			circle.setMergeEnabled(true);
			redraw();
			break;
		}
	}

	/**
	 * Only the tools a step needs are shown: the term sources in REPRESENT, the pair source in
	 * ADD_PAIRS, the bin in TAKE_AWAY, and tray merging from SOLVE onwards.
	 */
	public void setStep(int step)
	{
		this.step = step;
		switch (step)
		{
		case SignedAdditionPanel.STEP_CREATE:
			firstChips.setVisible(false);
			secondChips.setVisible(false);
			thirdChips.setVisible(false);
			dragArea.setVisible(false);
			break;
		case SignedAdditionPanel.STEP_REPRESENT:
			firstChips.setVisible(true);
			firstChips.split();
			secondChips.setVisible(true);
			secondChips.split();
			dragArea.setVisible(true);
			break;
		case SignedAdditionPanel.STEP_ADD_PAIRS:
			firstChips.setVisible(false);
			secondChips.setVisible(false);
			thirdChips.setVisible(true);
			thirdChips.split();
			dragArea.setVisible(false);
			break;
		case SignedAdditionPanel.STEP_TAKE_AWAY:
			dragArea.setVisible(false);
			firstChips.setVisible(false);
			secondChips.setVisible(false);
			thirdChips.setVisible(false);
			takeAwayBin.setVisible(true);
			break;
		case SignedAdditionPanel.STEP_SOLVE:
		case SignedAdditionPanel.STEP_ANSWER:
			dragArea.setVisible(false);
			firstChips.setVisible(false);
			secondChips.setVisible(false);
			thirdChips.setVisible(false);
			circle.setMergeEnabled(true);
			takeAwayBin.setVisible(false);
			break;
		}
		redraw();
	}

	/**
	 * Positions are computed in view pixels and converted with toModel. With boundsWidth 600, the
	 * two 44-pixel sources start at x 256 and 300, the pair source spans both (x 256, width 88),
	 * and the take-away bin is a 54-pixel column at x 5.
	 */
	public void setupComponent()
	{
		int spacing = 5;
		int boxSize = 44;
		double chipScale = 4.75;

		int x = (boundsWidth - 2 * boxSize)/2;
		int y = spacing;
		IntRect r = new IntRect(x, y + spacing/2, boxSize, boxSize);
		chipBounds[0] = toModel(r);
		// In free mode the first source moves one box left, the second takes the first's place and
		// the pair source moves one box right, so the three sit side by side without overlapping.
		chipTargets[0] = chipBounds[0].moved(
				new Point(-chipBounds[0].width(), 0));
		firstChips = new ChipSplitter(this, chipBounds[0],
				chipScale, 0);
		addChild(firstChips);
		firstChips.split();

		r.x += boxSize;
		chipBounds[1] = toModel(r);
		secondChips = new ChipSplitter(this, chipBounds[1],
				chipScale, 1);
		chipTargets[1] = chipBounds[0];
		addChild(secondChips);
		secondChips.split();

		r.x -= boxSize;
		r.width += boxSize;
		chipBounds[2] = toModel(r);
		chipTargets[2] = chipBounds[2].moved(
				new Point(chipBounds[1].width(), 0));
		thirdChips = new ChipSplitter(this, toModel(r),
				chipScale, 2);
		addChild(thirdChips);
		thirdChips.split();
		thirdChips.setVisible(false);
		
		r.x = spacing;
		r.y = spacing;
		r.width = boxSize + 2 * spacing;
		r.height = boundsHeight - (r.y + 4 * spacing);
		takeAwayBin = new TakeAwayBin(this, toModel(r));
		addChild(takeAwayBin);
		takeAwayBin.setVisible(false);
		
		// The tray starts below the source row (y = 44 + 3 * 5 = 59), is centred at three quarters
		// of the width and reaches to 10 pixels above the bottom.
		r.y = boxSize + 3 * spacing;
		r.width = boundsWidth * 3/4;
		r.x = (boundsWidth - r.width)/2;
		r.height = boundsHeight - (2 * spacing + r.y);
		circle = new ChipTray(this, toModel(r));
		circle.setMergeEnabled(false);
		addChild(circle);
		
		// The trash can is placed 40 pixels in from the bottom-right corner.
		dragArea = new TrashCan(
				this, new IntPoint(boundsWidth - 40, boundsHeight - 40));

		setTracking(false);
		
	}


	/**
	 * No children are created here; setupComponent does that.
	 */
	public ChipWorkspace(Canvas2 parent)
	{
		super(parent);
		setView(0, offsetY, 0);
		setBackgroundColor(Color2.BOARD);
		setSelectionEnabled(false);
	}
}
