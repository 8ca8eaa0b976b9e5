/*
 * Runs a chip abacus with three place-value columns: clicking a counter drops one chip into its
 * column, and the arrow buttons between columns trade chips. One chip removed from the first
 * (left) column becomes beadsPerClick chips in the second, and one from the second becomes
 * beadsPerClick chips in the third. A bulk removal of beadsPerClick chips from the third or second
 * column becomes one chip in the column to its left. Each trade starts an AnimationTimer, and
 * onTimerTick steps that button's arrow drawing and delivers the chips when the animation
 * completes. The remove buttons' enabled states are re-checked against the column counts after
 * every change, and ChipColumn also switches them off when chips are clicked away.
 */
package nlvm.chipabacus;

import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.FormatLabel;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.SliderListener;
import matti.util.AnimationTimer;
import matti.util.TimerListener;

public class ChipAbacusApplet extends MApplet implements ButtonListener, SliderListener,  TimerListener {



	/**
	 * Chips per place: 2, 5 or 10, set from the base slider in onBaseChanged. It is both the
	 * number of chips one higher-place chip breaks into and the number a bulk removal takes.
	 */
	int beadsPerClick = 10;

	/**
	 * One timer per trade button. Each is non-null only while its trade is animating, and
	 * onTimerTick compares the ticking timer against these fields to know which trade to advance.
	 */
	AnimationTimer firstRemoveTimer = null;
	AnimationTimer secondRemoveTimer = null;
	AnimationTimer thirdBulkTimer = null;
	AnimationTimer secondBulkTimer = null;
	protected ChipButton removeSecondButton;
	protected ChipButton removeFirstButton;
	protected ChipButton2 removeThirdManyButton;
	protected ChipButton2 removeSecondManyButton;

	private CountButton firstCounter;
	private CountButton secondCounter;
	private CountButton thirdCounter;

	private MouseEvent baseChoice;
	private FormatLabel baseLabel;

	private ChipColumn thirdColumn;
	private ChipColumn secondColumn;
	private ChipColumn firstColumn;

	private TextLabel spareLabel1;
	private TextLabel spareLabel2;
	private TextLabel spareLabel3;

	Button resetButton;

    /**
     * Blue marks the first column, green the second and yellow the third; the trade buttons reuse
     * them to paint a chip passing from one colour to the next.
     */
    private final Color2 yellowColor = new Color2(251, 251, 0);
    private final Color2 greenColor = new Color2(52, 182, 95);
    private final Color2 blueColor = new Color2(26, 26, 213);
    private final Color2 redColor = new Color2(227, 26, 81);


    public void addListeners() {
        removeSecondButton.addButtonListener(this);
        removeFirstButton.addButtonListener(this);
        removeSecondManyButton.addButtonListener(this);
        removeThirdManyButton.addButtonListener(this);
    }


    public void buttonPressed(Clickable b) {
    }


    /**
     * Dispatches on which control was released, and each branch returns, so one click acts once.
     */
    public void buttonReleased(Clickable b) {

        if (b == resetButton) {
			reset();
			return;
        }
        else if (b == firstCounter) {
			firstColumn.addBead();
			removeFirstButton.setEnabled(true);
			return;
		}
        else if (b == secondCounter) {
			secondColumn.addBead();
			removeSecondButton.setEnabled(true);
			// The bulk button needs a full group, e.g. 5 chips in base 5, so it turns on only once
			// the count reaches beadsPerClick.
			if (secondColumn.getCount()>=getBeadsPerClick()) {
				removeSecondManyButton.setEnabled(true);
			}
			return;
        }
        else if (b == thirdCounter) {
			thirdColumn.addBead();
			if (thirdColumn.getCount()>=getBeadsPerClick()) {
				removeThirdManyButton.setEnabled(true);
			}
			return;
        }

        else if (b == removeFirstButton) {
			// Turned off so the button cannot start another trade while this one is set up; it
			// stays off until the animation ends or a new chip in the column turns it back on.
			removeFirstButton.setEnabled(false);
			// Takes the last chip, beads[count-1], so this needs at least one chip in the column,
			// which the enabling checks are there to keep true.
			firstColumn.removeShape(firstColumn.beads[firstColumn.getCount()-1]);
			firstColumn.count--;
			firstColumn.refresh();
			// A counter click can re-enable this button while a trade is still animating. In that
			// case the earlier trade's beadsPerClick chips are delivered now, before the timer
			// field is overwritten, otherwise they would never arrive.
			finishTrade(firstRemoveTimer, secondColumn, beadsPerClick);
			// Restarts the arrow animation from its first frame.
			removeFirstButton.step=0;
			firstRemoveTimer=startTimer(this, 200);
			// The counts checked below already include any chips that finishTrade just delivered.
			if (secondColumn.count>0) {
				removeSecondButton.setEnabled(true);
			}
			if (secondColumn.count>=getBeadsPerClick()) {
				removeSecondManyButton.setEnabled(true);
			}
			if (firstColumn.count==0) {
				removeFirstButton.setEnabled(false);
			}
			return;
        }

        else if (b == removeSecondButton) {
			removeSecondButton.setEnabled(false);
			secondColumn.removeShape(secondColumn.beads[secondColumn.getCount()-1]);
			secondColumn.count--;
			secondColumn.refresh();
			finishTrade(secondRemoveTimer, thirdColumn, beadsPerClick);
			removeSecondButton.step=0;
			secondRemoveTimer=startTimer(this, 200);
			if (thirdColumn.count>=getBeadsPerClick()) {
				removeThirdManyButton.setEnabled(true);
			}
			if (secondColumn.count==0) {
				removeSecondButton.setEnabled(false);
			}
			if (secondColumn.count<getBeadsPerClick()) {
				removeSecondManyButton.setEnabled(false);
			}
			return;
        }

        else if (b == removeThirdManyButton) {
			removeThirdManyButton.setEnabled(false);
			// Removes a whole group from the top of the array, which assumes the column holds at
			// least beadsPerClick chips; that is why the bulk button is kept off below that count.
			for (int i=0 ; i<beadsPerClick ; i++) {
				thirdColumn.removeShape(thirdColumn.beads[thirdColumn.getCount()-1]);
				thirdColumn.count--;
			}
			thirdColumn.refresh();
			// A pending bulk trade is worth one chip in the column to the left, hence 1 rather
			// than beadsPerClick.
			finishTrade(thirdBulkTimer, secondColumn, 1);
			removeThirdManyButton.state=0;
			thirdBulkTimer=startTimer(this, 200);

			if (thirdColumn.count<getBeadsPerClick()) {
				removeThirdManyButton.setEnabled(false);
			}
			if (secondColumn.count>=getBeadsPerClick()) {
				removeSecondManyButton.setEnabled(true);
			}
			return;
        }

        else if (b == removeSecondManyButton) {
			removeSecondManyButton.setEnabled(false);
			for (int i=0 ; i<beadsPerClick ; i++) {
				secondColumn.removeShape(secondColumn.beads[secondColumn.getCount()-1]);
				secondColumn.count--;
			}
			secondColumn.refresh();
			finishTrade(secondBulkTimer, firstColumn, 1);
			removeSecondManyButton.state=0;
			secondBulkTimer=startTimer(this, 200);
			if (firstColumn.count>0) {
				removeFirstButton.setEnabled(true);
			}

			if (secondColumn.count<getBeadsPerClick()) {
				removeSecondManyButton.setEnabled(false);
			}
			if (secondColumn.count==0) {
				removeSecondButton.setEnabled(false);
			}
			return;
        }

    }


	/**
	 * Lays out three 165-wide columns, 240 apart, at x 15, 255 and 495. Each gets exactly one role
	 * flag, which ChipColumn.mousePressed reads to decide which remove buttons to update.
	 */
	private final void createColumns() {
		firstColumn= new ChipColumn(this, blueColor);
		firstColumn.setBounds(15, 55, 165, 340);
		firstColumn.firstColumnFlag=true;
		secondColumn= new ChipColumn(this, greenColor);
		secondColumn.setBounds(255, 55, 165, 340);
		secondColumn.secondColumnFlag=true;
		thirdColumn= new ChipColumn(this, yellowColor);
		thirdColumn.setBounds(495, 55, 165, 340);
		thirdColumn.thirdColumnFlag=true;
	}

	public int getBeadsPerClick() {
		return beadsPerClick;
	}


	public void disableRemoveButtons() {
		removeSecondButton.setEnabled(false);
		removeFirstButton.setEnabled(false);
		removeSecondManyButton.setEnabled(false);
		removeThirdManyButton.setEnabled(false);
	}


    /**
     * Order matters: the columns and counters must exist before updateCounters, the remove buttons
     * before addListeners and disableRemoveButtons, and baseLabel before updateBaseLabel.
     */
    protected void initialize() {
		createColumns();

		createCounters();

		updateCounters();

		resetButton=new Button(this, "Reset");
		resetButton.setBounds(380,410,150,35);
		resetButton.setFont(new Font2("Serif", 1, 18));
		resetButton.addButtonListener(this);

		removeSecondButton=new ChipButton(this, Color2.FOREGROUND, greenColor, yellowColor, 435, 250, 45, 40);
		removeFirstButton=new ChipButton(this, Color2.FOREGROUND, blueColor, greenColor, 195, 250, 45, 40);
		removeThirdManyButton=new ChipButton2(this, Color2.FOREGROUND, yellowColor, greenColor, 435, 150, 45, 40);
		removeSecondManyButton=new ChipButton2(this, Color2.FOREGROUND, greenColor, blueColor, 195, 150, 45, 40);

		addListeners();

		disableRemoveButtons();

		baseLabel=new FormatLabel(this);
		updateBaseLabel();
		baseLabel.setBorder(Border.FLAT);
		baseLabel.setFont(new Font2("Serif", 0, 18));
		// With the 675 by 460 size set in the constructor, this places the label at x 175, y 410.
		baseLabel.setBounds(width-500, height-50, 120, 35);

		baseChoice=new MouseEvent(this);
		// Positions 1 to 3 map to bases 2, 5 and 10 in onBaseChanged. Starting at 3 matches the
		// initial beadsPerClick of 10, and the listener is added only after this value is set.
		baseChoice.setRange(1, 3);
		baseChoice.setValue(3);
		baseChoice.setBounds(width-540, height-55, 30, 45);
		baseChoice.addSliderListener(this);
		baseChoice.setForegroundColor(Color2.FOREGROUND);
    }

    /**
     * Labels the counters with place values 1, 10 and 100 written in the current base. In base 2
     * the first counter shows 100 with subscript (2), and one of its chips trades down to 4 chips
     * of the third column.
     */
    private final void updateCounters() {

		int t=getBeadsPerClick();

		thirdCounter.setValue(1, t);

		secondCounter.setValue(10, t);

		firstCounter.setValue(100, t);

		thirdCounter.refresh();

		secondCounter.refresh();

		firstCounter.refresh();

    }

	private final void createCounters() {

		int y=15;
		int w=85;
		int h=35;
		Font2 fc=new Font2("Serif", 1, 18);
		int x=55;
		firstCounter=new CountButton(this);
		firstCounter.setBounds(x,y,w,h);
		firstCounter.setFont(fc);
		firstCounter.addButtonListener(this);

		x=295;
		secondCounter=new CountButton(this);
		secondCounter.setBounds(x,y,w,h);
		secondCounter.setFont(fc);
		secondCounter.addButtonListener(this);

		x=535;
		thirdCounter=new CountButton(this);
		thirdCounter.setBounds(x,y,w,h);
		thirdCounter.setFont(fc);
		thirdCounter.addButtonListener(this);

	}

    /**
     * Unlike finishTrade, stopping the timers here drops chips still in flight instead of
     * delivering them, so the board ends up empty. Animation frames are zeroed and every remove
     * button is disabled because no column has chips.
     */
    public void reset() {
		thirdColumn.removeAllShapes();
		thirdColumn.count=0;
		thirdColumn.refresh();
		secondColumn.count=0;
		secondColumn.removeAllShapes();
		secondColumn.refresh();
		firstColumn.count=0;
		firstColumn.removeAllShapes();
		firstColumn.refresh();
		stopTimer(firstRemoveTimer);
		firstRemoveTimer=null;
		stopTimer(secondRemoveTimer);
		secondRemoveTimer=null;
		stopTimer(thirdBulkTimer);
		thirdBulkTimer=null;
		stopTimer(secondBulkTimer);
		secondBulkTimer=null;
		removeFirstButton.step=0;
		removeSecondButton.step=0;
		removeThirdManyButton.state=0;
		removeSecondManyButton.state=0;
		removeFirstButton.refresh();
		removeSecondButton.refresh();
		removeThirdManyButton.refresh();
		removeSecondManyButton.refresh();
		disableRemoveButtons();
		updateCounters();
    }

    /**
     * A trade still travelling is finished at once: its timer stops and its chips arrive, so the
     * new trade can take the timer over.
     */
    private void finishTrade(AnimationTimer t, ChipColumn column, int beads) {
		if (t!=null) {
			t.stop();
			column.addBeads(beads);
			column.refresh();
		}
    }

    private void stopTimer(AnimationTimer t) {
		if (t!=null) {
			t.stop();
		}
    }

    public void onBaseChanged(MouseEvent sp) {
		// Values outside 1 to 3 leave beadsPerClick unchanged, though the label and board are
		// still reset.
		switch (sp.getValue()) {
			case 1:
				beadsPerClick=2;
				break;
			case 2:
				beadsPerClick=5;
				break;
			case 3:
				beadsPerClick=10;
				break;
		}
		updateBaseLabel();
		// Clears the board so that chips placed under the old base are not read in the new one.
		reset();
	}

    // each removal animates its button for four ticks before the chips arrive in the next column
    public void onTimerTick(AnimationTimer t) {
		if (t==firstRemoveTimer) {
			// The fifth tick after a trade starts finds step at 4, delivers the chips and retires
			// the timer; earlier ticks only advance the frame.
			if (removeFirstButton.step==4) {
				removeFirstButton.setEnabled(true);
				removeFirstButton.step=0;
				secondColumn.addBeads(beadsPerClick);
				secondColumn.refresh();
				// The second column has just gained beadsPerClick chips, so both of its buttons
				// have enough to act on.
				removeSecondButton.setEnabled(true);
				removeSecondManyButton.setEnabled(true);
				if (firstColumn.count==0) {
					removeFirstButton.setEnabled(false);
				}
				removeFirstButton.refresh();
				firstRemoveTimer.stop();
				// Nulling the field lets finishTrade and reset tell that no trade is pending.
				firstRemoveTimer=null;
			}
			else {
				removeFirstButton.step++;
			}
			removeFirstButton.refresh();
			return;
		}
		if (t==secondRemoveTimer) {
			if (removeSecondButton.step==4) {
				removeSecondButton.setEnabled(true);
				removeSecondButton.step=0;
				thirdColumn.addBeads(beadsPerClick);
				thirdColumn.refresh();
				removeThirdManyButton.setEnabled(true);
				if (secondColumn.count==0) {
					removeSecondButton.setEnabled(false);
				}
				if (secondColumn.count<getBeadsPerClick()) {
					removeSecondManyButton.setEnabled(false);
				}
				removeSecondButton.refresh();
				secondRemoveTimer.stop();
				secondRemoveTimer=null;
			}
			else {
				removeSecondButton.step++;
			}
			removeSecondButton.refresh();
			return;
		}
		if (t==thirdBulkTimer) {
			if (removeThirdManyButton.state==4) {
				removeThirdManyButton.setEnabled(true);
				removeThirdManyButton.state=0;
				// A bulk trade delivers a single chip to the column on its left.
				secondColumn.addBeads(1);
				removeSecondButton.setEnabled(true);
				if (thirdColumn.count<getBeadsPerClick()) {
					removeThirdManyButton.setEnabled(false);
				}
				if (secondColumn.count>=getBeadsPerClick()) {
					removeSecondManyButton.setEnabled(true);
				}
				secondColumn.refresh();
				removeThirdManyButton.refresh();
				thirdBulkTimer.stop();
				thirdBulkTimer=null;
			}
			else {
				removeThirdManyButton.state++;
			}
			removeThirdManyButton.refresh();
			return;
		}
		if (t==secondBulkTimer) {
			if (removeSecondManyButton.state==4) {
				removeSecondManyButton.setEnabled(true);
				removeSecondManyButton.state=0;
				firstColumn.addBeads(1);
				removeFirstButton.setEnabled(true);
				if (secondColumn.count<getBeadsPerClick()) {
					removeSecondManyButton.setEnabled(false);
				}
				if (secondColumn.count==0) {
					removeSecondButton.setEnabled(false);
				}
				firstColumn.refresh();
				removeSecondManyButton.refresh();
				secondBulkTimer.stop();
				secondBulkTimer=null;
			}
			else {
				removeSecondManyButton.state++;
			}
			removeSecondManyButton.refresh();
			return;
		}
    }

    public void updateBaseLabel() {
		// Fills the placeholder with the current base, e.g. "Base 5".
		baseLabel.setFormattedText("Base {p0}", beadsPerClick);
	}

    /**
     * initialize places the base label and slider relative to width and height, so this size also
     * decides where they land.
     */
    public ChipAbacusApplet() {
        super();
        setSize(675, 460);
        setBackgroundColor(Color2.BACKGROUND);

	}

}
