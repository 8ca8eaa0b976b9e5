package nlvm.percentgrids;

import java.util.Enumeration;

import matti.geom.Point2;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.SpinnerListener;
import matti.gui.labels.Caption;
import matti.util.ListenerList;
import matti.util.Timer;
import matti.util.TimerListener;

/**
 * Panel holding the percent grid, its title, count and message labels, and the grid count spinner.
 * It checks answers and reports them to ProgressListeners.
 */
public class PercentGridsPanel extends Panel2 implements ValueListener, SpinnerListener, TimerListener {
	
	/**
	 * The width for label fields shown above the grids.
	 */
	private static final int LABEL_WIDTH = 60;
	
	/**
	 * The large problem text font.
	 */
	private static final Font2 title_font =
		new Font2("SansSerif", 1, 16);
		
	/**
	 * The rowHeight for the text labels.
	 */
	private static final int ROW_HEIGHT = 30,
	
	/**
	 * The space between controls.
	 */
	GAP = 5;
	
	/**
	 * Indicates the "explore" mode.
	 */
	public static final int MODE_EXPLORE = 0;
	
	/**
	 * Indicates the "represent" mode.
	 */
	public static final int MODE_REPRESENT = 1;
	
	/**
	 * Indicates the "name" mode.
	 */
	public static final int MODE_NAME = 2;
	
	/**
	 * The size of the up/down spinner.
	 */
	private static final int SPINNER_HEIGHT = 30, SPINNER_WIDTH = 30;
	
	/**
	 * The set of objects listening for progress information.
	 */
	private ListenerList listeners
		= new ListenerList();
	
	/**
	 * The grid being shown.
	 */
	protected PercentGrid grid;
	
	/**
	 * The title label.
	 */
	private Caption titleLabel;
	
	/**
	 * The count of the current total value.
	 */
	private Caption countLabel;
	
	/**
	 * The label that shows messages such as "Correct!".
	 */
	private Caption messageLabel;
	
	/**
	 * The current mode.
	 */
	private int mode = MODE_REPRESENT;
	
	/**
	 * The number of grids spinner.
	 */
	private MouseEvent gridSpinner;
	
	/**
	 * The label that indicates how many grids are showing.
	 */
	private Caption gridCountLabel;
	
	/**
	 * The counter used to flash a label.
	 */
	private int flashCounter = 0;
	
	/**
	 * The current target for check mode.
	 */
	private int targetValue;
	
	/**
	 * Adds a listener.
	 *
	 * @param listener the object to notify when checking is performed.
	 */
	public void addListener(ProgressListener listener) {
		listeners.add(listener);
	}
	
	/**
	 * Alternates the message label color and stops the timer after a
	 * few ticks.
	 */
	public void onFlashTick(Timer timer) {
		// Even ticks show WARNING and odd ticks show HIGHLIGHT. The timer stops on the sixth tick,
		// leaving HIGHLIGHT, and the counter resets to 0 for the next flash.
		messageLabel.setLabelColor
		 (((flashCounter % 2) == 0) ? Color2.WARNING : Color2.HIGHLIGHT);
		redraw();
			 
		if (flashCounter++ > 4) {
			flashCounter = 0;
			timer.stop();
		}
	}
	
	/**
	 * Checks the current representation against the label displayed.
	 * In represent mode the grid total is checked instead of the value.
	 *
	 * @param value the user's answer to the current problem.
	 */
	public void checkAnswer(int value) {
		// Explore mode checks nothing and notifies no listener.
		if (mode == MODE_REPRESENT || mode == MODE_NAME) {
			if (mode == MODE_REPRESENT) {
				// In represent mode the argument is ignored, so onValueChanged can pass 0.
				value = grid.getTotal();
			}
			
			if (targetValue == value) {
				messageLabel.setLabelColor(Color2.HIGHLIGHT);
				messageLabel.setText("Correct!");
				
				// Flash the message label.
				getApplet().startTimer(this, 500);
			} else if (mode != MODE_REPRESENT) {
				messageLabel.setLabelColor(Color2.WARNING);
				messageLabel.setText("Sorry. Try again.");		
			} else {
				messageLabel.setText("");		
			}
			
			// Listeners hear both right and wrong answers, with the grid total as the answer in
			// represent mode.
			Enumeration elements = listeners.elements();
			
			while (elements.hasMoreElements()) {
				((ProgressListener)elements.nextElement())
					.onAnswerChecked(mode, targetValue, value);
			}
		}
		
		redraw();
	}

	public int getMaxGrids() {
		return grid.getCellCount();
	}
	
	/**
	 * Lays out the components.
	 */
	public void layoutComponents() {
		setLayingOut(true);
		
		int x, y, w, h;
		
		// Put the title label at the top left.
		w = 200;
		// The title, count and message labels share the top row. The message spans the whole row,
		// and setMode's visibility settings decide which labels show.
		x = GAP;
		y = GAP;
		h = ROW_HEIGHT;
		titleLabel.setBounds(x, y, w, h);
		
		//center the count label

		w = LABEL_WIDTH;
		x = ((areaWidth - w) / 2);
		h = ROW_HEIGHT;
		countLabel.setBounds(x, y, w, h);

		// Stretch the message label across the top.
		x = GAP;
		w = (areaWidth - GAP - GAP);
		h = ROW_HEIGHT;
		messageLabel.setBounds(x, y, w, h);
	
		y += (h + 1);
		
		x = getMargins().getLeft();
		w = areaWidth - (x + getMargins().getRight());
		// The grid gets the height left between the label row and the spinner row.
		h = areaHeight - (y + GAP + getMargins().getBottom() + SPINNER_HEIGHT);
		
		grid.setBounds(x, y, w, h);
		
		// Centres the spinner and count label as a pair 65 px wide: with areaWidth 400 the spinner
		// starts at 167 and the label at 202.
		x = ((areaWidth - SPINNER_WIDTH - GAP - SPINNER_WIDTH) / 2);
		y = (areaHeight - (SPINNER_HEIGHT + getMargins().getBottom() + GAP));
		w = SPINNER_WIDTH;
		h = SPINNER_HEIGHT;	
		gridSpinner.setBounds(x, y, w, h);
		
		x += (w + GAP);
		gridCountLabel.setBounds(x, y, w, h);

		setLayingOut(false);
		redraw();
	}
	
	/**
	 * Called after the grid value changes.
	 */
	public void onValueChanged(int valueID, int gridCount, int totalValue) {
		// In name mode the count label stays hidden and is not updated.
		if (mode != MODE_NAME) {
			updateCountLabel();
		}
		
		redraw();
		
		if (mode == MODE_REPRESENT) {
			// Represent mode rechecks the grid total against the target after every change.
			checkAnswer(0);
		}
	}
	
	/**
	 * Sets the target value and shows it in the title or in the grids,
	 * depending on the mode.
	 *
	 * @param value the new target value for the fields.
	 */
	public void showTarget(int value) {
		targetValue = value;
		
		// Before initialization only the target is stored.
		if (isInitialized()) {
			messageLabel.setText("");
					
			if (mode == MODE_REPRESENT) {
				titleLabel.setFormattedText("Show:  {p0}%", value);
				// Represent mode empties the grids, sized to hold the target. Name mode fills them
				// with the value.
				fillGrids(0, true);
			} else if (mode == MODE_NAME) {
				fillGrids(value, true);
			}
			
			redraw();
			
			updateGridCount(true);
		}
	}
	
	/**
	 * Changes the displayed value, optionally resizing the grid count
	 * to fit the value first.
	 */
	public void fillGrids(int value, boolean resize) {
		int maxValue = PercentCell.getMaxValue(),
			gridCount = grid.getCellCount(),
			totalValue = maxValue * gridCount,
			gridValue;
			
		// For a cell maximum of 100, a value of 250 needs 3 grids, and exactly 200 also gives 3.
		if (resize) {
			// Grids needed to show the value.
			int newCount = (value / maxValue) + 1;
			
			if (gridCount != newCount) {
				grid.setCellCount(newCount, false);
			}
			
			// These modes size the grids but leave them empty, so the value is not set.
			if (mode == MODE_EXPLORE || mode == MODE_REPRESENT) {
				// These modes start with empty grids.
				grid.reset();
				
				return;
			}
			
			gridValue = (maxValue * newCount);
		}
		
		grid.setTotal(value);
		updateCountLabel();
		redraw();
	}
	
	/**
	 * Changes the panel to one of the modes MODE_REPRESENT,
	 * MODE_NAME, or MODE_EXPLORE.
	 *
	 * @param newMode one of the MODE_ constants.
	 */
	public void setMode(int newMode) {
		mode = newMode;
		
		if (isInitialized()) {
			// In name mode the grid is disabled, so mouseClicked leaves the shown value alone.
			grid.setEnabled(mode != MODE_NAME);
			titleLabel.setVisible(mode == MODE_REPRESENT);
			countLabel.setVisible(mode != MODE_NAME);
			messageLabel.setVisible(mode != MODE_EXPLORE);
			
			if (mode == MODE_NAME) {
				messageLabel.alignCenter();
			} else {
				messageLabel.alignLeft();
			}
			
			// Layout runs before the count update so the grid has its bounds.
			layoutComponents();
			
			updateGridCount(true);
		}
	}
	
	/**
	 * Changes the number of grids shown.
	 *
	 * @param gridCount the number of grids to show.
	 * @param keepValue true to keep the current total, else only the
	 *        count label is updated.
	 */
	public void setGridCount(int gridCount, boolean keepValue) {
		int value = 0;
		
		// The total is read before setCellCount so it can be written back afterwards.
		if (keepValue) {
			value = grid.getTotal();
		}
		
		if (isInitialized()) {
			grid.setCellCount(gridCount, keepValue);
			
			if (keepValue) {
				fillGrids(value, false);
			} else {
				updateCountLabel();
			}
			
			redraw();
		}
	}
	
	/**
	 * Enables or disables the up/down spinner and shows or hides the label
	 * next it that shows the grid count.
	 */
	public void setSpinnerEnabled(boolean enabled) {
		if (isInitialized()) {
			gridSpinner.setShown(enabled);
			gridCountLabel.setVisible(enabled);
		}
	}
	
	/**
	 * Lays out the components.
	 */
	public void onResize() {
		if (isInitialized()) {
			layoutComponents();
		}
	}
	
	/**
	 * Called after the spinner value changes.
	 *
	 * @param spinner the spinner.
	 */
	public void onSpinnerChanged(MouseEvent spinner) {
		if (spinner == gridSpinner) {
			updateGridCount(false);
		}
	}
	
	/**
	 * Returns the grid spinner component.
	 */
	public MouseEvent getSpinner() {
		return gridSpinner;
	}
	
	/**
	 * Updates the grid count from the grid or from the spinner,
	 * notifies the listeners and updates the grid count label.
	 *
	 * @param useMax true to take the count from the grid, false to take
	 *        it from the spinner.
	 */
	public void updateGridCount(boolean useMax) {
		int gridCount;
		gridCount = (useMax) ? getMaxGrids() : gridSpinner.getValue();
		
		// A count too small for the total (100 per grid) falls back to the grid's current count.
		// For example, a total of 250 with the spinner lowered to 2 moves the spinner back.
		if (grid.getTotal() > (gridCount * 100)) {
			gridCount = getMaxGrids();
			gridSpinner.setValue(gridCount);
		} else if (useMax) {
			gridSpinner.setValue(gridCount);
		} else if (isInitialized()) {
			// A spinner change that fits resizes the grids and keeps the total.
			setGridCount(gridCount, true);
		}
		
		// Listeners get the final count in every branch.
		Enumeration elements = listeners.elements();
		
		while (elements.hasMoreElements()) {
			((ProgressListener)elements.nextElement()).onGridCountChanged(gridCount);
		}
		
		// Singular for exactly one grid.
		gridCountLabel.setFormattedText((gridCount == 1) ? "{p0} grid"
								  : "{p0} grids", gridCount);
		redraw();
	}
	
	private final void updateCountLabel() {
		int total = grid.getTotal();
		
		// A zero total shows no percent at all.
		if (total == 0) {
			countLabel.setText("");
		} else {
			countLabel.setFormattedText(" {p0} %", total);
		}
	}
	
	/**
	 * Sets the visibility for the "n %" label.
	 * Does not alter the value shown or hide "Correct" etc.
	 *
	 * @param visible true to show the label, false to hide it.
	 */
	public void setCountLabelVisible(boolean visible) {
		countLabel.setVisible(visible);
		redraw();
	}
	
	/**
	 * Returns the grid component.
	 */
	public PercentGrid getGrid() {
		return grid;
	}
	
	/**
	 * Called after a click. Empties the grids when the grid is enabled.
	 *
	 * @param point the clicked point.
	 */
	public void mouseClicked(Point2 point) {
		if (grid.isEnabled()) {
			fillGrids(0, false);
		}
	}
	
	public PercentGridsPanel(MApplet applet) {
		super(applet);
	}
	
	public PercentGridsPanel(Canvas2 parent) {
		super(parent);
	}
	
	public void setupComponent() {
		setBorder(Border.FRAME);
		setBackgroundColor(Color2.PANEL_BACKGROUND);

		titleLabel = new Caption();
		titleLabel.setLabelFont(title_font);
		titleLabel.setLabelColor(Color2.TITLE);
		titleLabel.alignRight();
		add(titleLabel);

		countLabel = new Caption();
		countLabel.setLabelFont(title_font);
		add(countLabel);

		messageLabel = new Caption();
		messageLabel.setLabelFont(title_font);
		messageLabel.alignLeft();
		add(messageLabel);
		
		grid = new PercentGrid(this);
		grid.addListener(this);
		
		// Spinner for the number of grids, from 1 to 100.
		gridSpinner = new MouseEvent(this);
		gridSpinner.setRange(1, 100);
		gridSpinner.setValue(1);
		gridSpinner.addListener(this);
		
		gridCountLabel = new Caption();
		gridCountLabel.setLabelFont(title_font);
		gridCountLabel.setText("1 grid");
		add(gridCountLabel);
		
		// Applies the mode's visibility and layout now that the components exist, since setMode
		// skips that before initialization.
		setMode(mode);
	}
}
