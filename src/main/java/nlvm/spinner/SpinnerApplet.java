/*
 * Runs a spinner divided into coloured categories. A single list of ResultEntry objects is shared
 * by the SpinnerWheel, the RegionPanel editor and, once opened, the ResultsFrame. Buttons switch
 * through setEditMode between spin mode (wheel, Change, Spin and Record) and edit mode (panel,
 * palette, Apply and Reset). While recording, a spins field replaces the Record button. initialize
 * builds the wheel and panel before the controls and palette, and refresh pushes panel edits to
 * the wheel and clears recorded counts; the loader and saver use clear, setCategory,
 * updateWorkspace and the category getters.
 */
package nlvm.spinner;

import matti.f.ObjectList;
import matti.text.NumberField;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.TextLabel;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;
import matti.gui.c.ColorPalette;

public class SpinnerApplet extends MApplet implements ButtonListener {

	final static Color2 redColor = new Color2(231,56,83);
	/**
	 * The same list object is handed to the wheel, the panel and the results window; reset and
	 * clear empty it in place, so all of them see the change.
	 */
	private ObjectList spinners = new ObjectList(20);

	Button changeButton,spinButton,recordButton,applyButton,resetButton;
	
	SpinnerWheel spinnerView;
	RegionPanel categoryPanel;
	ColorPalette colorPalette;
	Color2[] paletteColors = new Color2[16];
	ResultsFrame resultsWindow;
	
	TextLabel spinsLabel; 	
	NumberField spinsField;
	
	/**
	 * True while results are being recorded; refresh uses it to choose between showing the spins
	 * field and showing the Record button.
	 */
	private boolean recording = false;
	
	/**
	 * Pulls panel edits into the entries, redraws the wheel, returns to spin mode and, if a
	 * results window exists, zeroes its counts.
	 */
	public final void refresh() {
		categoryPanel.updateEntries();	
		spinnerView.redraw();
		setEditMode(false);
		if (resultsWindow==null) {
			recordButton.setDisplayed(true);
			showSpinsField(false);		
		}
		else {
			recordButton.setDisplayed( !recording );
			showSpinsField(recording);
			resultsWindow.getResultsView().clearCounts();
			resultsWindow.getResultsView().redraw();
		}		
	}
	
	public void buttonPressed(Clickable widget) {
		
	}

	public void buttonReleased(Clickable widget) {

		if (widget == changeButton) {
			
			showSpinsField(false);
			setEditMode(true);
			
		} else if (widget == spinButton) {
			
			// Defaults to 1; text that cannot be parsed resets the field to "1", and one spin
			// runs.
			int spins = 1;
			String spinStr = spinsField.getContent();
			
			try {
				spins = Integer.parseInt(spinStr);
			}
			catch (Throwable t) {
				spinsField.setContent("1");
			}
			
			// Values above 1000 are clamped and written back; for example, 1500 becomes 1000.
			if (spins>1000) {
				spins = 1000;
				spinsField.setContent(""+spins);
			}
						
			spinnerView.spin(spins);
			
			if (resultsWindow!=null)
				resultsWindow.toFront();
			
		} else if (widget == applyButton) {
			refresh();
			refreshDisplay();
		} else if (widget == resetButton) {
			reset();
			categoryPanel.loadEntries();
			categoryPanel.redraw();
			refreshDisplay();
		} else if (widget == recordButton) {
			try {
				// The results window is created once and reused; pressing Record again shows it,
				// brings it to the front and redraws it.
				if (resultsWindow!=null) {
					resultsWindow.setVisible(true);
					resultsWindow.toFront();
					resultsWindow.getResultsView().redraw();
				}
				else		
					resultsWindow = new ResultsFrame(this, spinners);
				
				recordButton.setDisplayed(false);
				showSpinsField(true);			
				recording =  true;
			}
			catch (Throwable t) {
				System.out.println(t);
			}
			
		}
	}
	
	/**
	 * Empties both the entries and the panel regions; the loader calls this before refilling them
	 * with setCategory.
	 */
	public void clear() {
		spinners.removeAllItems();
		categoryPanel.clearRegions();
	}
	
	/**
	 * Requires a results window to exist. The Record button returns only in spin mode, judged by
	 * whether Apply is hidden, and the spins field resets to 1.
	 */
	public void closeResults() {
		resultsWindow.setVisible(false);
		showSpinsField(false);
		if (!applyButton.isDisplayed())
			recordButton.setDisplayed(true);
		recording = false;
		spinsField.setContent("1");
	}
	
	private final void createControls() {
		
		Font2 buttonFont = new Font2("Serif",1,15); 
		
		// Spreads three 138-pixel buttons with equal gaps; for example, a width of 450 gives pad =
		// (450 - 414) / 4 = 9, so the buttons start at x = 9, 156 and 303.
		int ww = 138;
		int wh = 30;
		int y = 450;
		int parts = 3;
		int pad = (width- parts*ww )/(parts+1);
		int x = pad;
		
		changeButton = new Button(this,"Change Spinner");
		changeButton.place(x,y,ww,wh);
		changeButton.setFont(buttonFont);
		changeButton.addListener(this);
		
		spinButton = new Button(this,"Spin");
		spinButton.place(x+=(pad+ww),y,ww,wh);
		spinButton.setFont(buttonFont);
		spinButton.addListener(this);
		
		recordButton = new Button(this,"Record Results");
		recordButton.place(x+=(pad+ww),y,ww,wh);
		recordButton.setFont(buttonFont);
		recordButton.addListener(this);
		
		// The label and field share the Record button's slot: the label starts at its x, and the
		// field takes the remaining 48 pixels after 90, so together they replace the button while
		// recording.
		int lw = 90;
		spinsLabel = new TextLabel(this,"Spins:");
		spinsLabel.setFont(new Font2("Serif",1,14));
		spinsLabel.place(x,y,lw,wh);						
		spinsLabel.setDisplayed(false);
		spinsField = new NumberField(this,"1");
		spinsField.place(x+=lw,y,ww-lw,wh);
		spinsField.setColumns(3);
		spinsField.alignRight();				
		spinsField.setDisplayed(false);
		spinsField.setDecimalAllowed(false);
		spinsField.setNegativeAllowed(false);
		spinsField.setMaxLength(3);
		
		// Apply and Reset use the same spacing for two buttons; with a width of 450, pad = (450 -
		// 276) / 3 = 58.
		parts = 2;
		pad = (width- parts*ww )/(parts+1);
		x = pad;
		
		applyButton = new Button(this,"Apply");
		applyButton.place(x,y,ww,wh);
		applyButton.setFont(buttonFont);
		applyButton.addListener(this);		
		applyButton.setDisplayed(false);
		
		resetButton = new Button(this,"Reset");
		resetButton.place(x+=(pad+ww),y,ww,wh);
		resetButton.setFont(buttonFont);
		resetButton.addListener(this);
		resetButton.setDisplayed(false);
	}
	
	private final void createPalette() {
		paletteColors[0] = redColor;
		paletteColors[1] = Color2.PINK;
		paletteColors[2] = Color2.ORANGE;
		paletteColors[3] = Color2.BROWN;
		paletteColors[4] = Color2.GOLD;
		paletteColors[5] = Color2.YELLOW;
		paletteColors[6] = Color2.LIME;
		paletteColors[7] = Color2.GREEN;
		paletteColors[8] = Color2.CYAN;
		paletteColors[9] = Color2.BLUE;
		paletteColors[10] = Color2.PURPLE;
		paletteColors[11] = Color2.MAGENTA;
		
		paletteColors[12] = Color2.DARK_GRAY;
		paletteColors[13] = Color2.GRAY;
		paletteColors[14] = Color2.HIGHLIGHT;
		paletteColors[15] = Color2.LIGHT_GRAY;		
		
		// The palette sits to the right of the panel, which ends at x = 405, and has the panel as
		// its target.
		colorPalette = new ColorPalette(this,paletteColors);		
		colorPalette.place(415,18,23,425);
		colorPalette.setCellSize(23,23);
		colorPalette.setTarget(categoryPanel);
		colorPalette.setVertical(true);
		colorPalette.setDisplayed(false);
	}

	public void destroy() {

		super.destroy();
		
		// Also disposes the results window if one was opened.
		if (resultsWindow!=null)
			resultsWindow.dispose();
	}

	public Color2[] getCategoryColors() {
		return categoryPanel.getColors();
	}

	public String[] getCategoryNames() {
		return categoryPanel.getNames();
	}
	
	public String[] getCategorySizes() {
		return categoryPanel.getCounts();
	}
	
	/**
	 * Returns null until Record has been pressed once.
	 */
	public ResultsChart getResults() {
		return resultsWindow==null ? null : resultsWindow.getResultsView();
	}
	
	protected void initialize() {

		// The entries are filled before the wheel and panel are built on the same list.
		reset();

		spinnerView = new SpinnerWheel(this,spinners,40.0);
		spinnerView.place(10, 10, 430, 430);

		spinnerView.setDisplayed(true);
		
		categoryPanel = new RegionPanel(this,spinners);
		categoryPanel.place(10,10,395,430);
		categoryPanel.setDisplayed(false);

		// createPalette must follow the panel's creation because it sets categoryPanel as the
		// palette's target.
		createControls();
		createPalette();
		
	}

	/** Once set up, the region panel shows the starting regions. */
	protected void postInitialize() {
		resetCategoryPanel();
	}

	protected void resetCategoryPanel() {
		categoryPanel.loadEntries();
	}

	/**
	 * Restores five default categories of size 1 with names passed through localize, and clears
	 * recorded counts if a results window exists.
	 */
	public void reset() {
		spinners.removeAllItems();
		spinners.add(new ResultEntry(localize("Purple"),Color2.PURPLE,1));
		spinners.add(new ResultEntry(localize("Yellow"),Color2.YELLOW,1));
		spinners.add(new ResultEntry(localize("Green"),Color2.GREEN,1));
		spinners.add(new ResultEntry(localize("Red"),redColor,1));
		spinners.add(new ResultEntry(localize("Orange"),Color2.ORANGE,1));
		if (resultsWindow!=null)
			resultsWindow.getResultsView().clearCounts();
	}

	/**
	 * Sets panel region i and appends a matching entry; callers run clear first, otherwise new
	 * entries are added after the existing ones.
	 */
	public void setCategory(int i, String name, Color2 color, int count) {
		categoryPanel.setRegion(i, name, color, count);
		spinners.add(new ResultEntry(name,color,count));
	}
	
	private final void setEditMode(boolean v) {
		if (v) {
			spinnerView.setDisplayed(false);
			changeButton.setDisplayed(false);
			spinButton.setDisplayed(false);
			recordButton.setDisplayed(false);
			
			colorPalette.setDisplayed(true);
			categoryPanel.setDisplayed(true);
			applyButton.setDisplayed(true);
			resetButton.setDisplayed(true);
			// Focus moves to the first name field, so the panel needs at least one such field.
			categoryPanel.nameFields[0].focus();
			
		} else {
			colorPalette.setDisplayed(false);
			categoryPanel.setDisplayed(false);
			applyButton.setDisplayed(false);
			resetButton.setDisplayed(false);
			spinnerView.setDisplayed(true);
			changeButton.setDisplayed(true);
			spinButton.setDisplayed(true);
		}
	}
	
	public void showSpinsField(boolean v) {
		if (v) {
			spinsLabel.setDisplayed(true);
			spinsField.setDisplayed(true);
		}	
		else {
			spinsLabel.setDisplayed(false);
			spinsField.setDisplayed(false);
		}
	}

	/**
	 * Called by the loader after the categories are set; it does the same work as refresh.
	 */
	public void updateWorkspace() {
		refresh();
	}
}
