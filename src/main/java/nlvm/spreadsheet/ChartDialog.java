package nlvm.spreadsheet;

import java.util.Enumeration;

import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Margins;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.event.KeyTarget;
import matti.gui.shapes.TextLabel;
import matti.util.MVector;

/**
 *  Object displays data used to chart in an editor
 *
 */

public class ChartDialog extends Canvas2 implements ButtonListener {
	
	/**
	 * Fixed height, in pixels, reserved for the button at the bottom.
	 */
	private final static int buttonHeight = 24;
	private Font2 font = new Font2("SansSerif", 0, 14);
	private String title;
	private String alignment = "left";
	private TextLabel titleLabel;
	private int titleHeight;
	private GraphPanel graph;
	private Button button;
	private MVector listeners = new MVector();
	/**  if true then graph button is visible */
	private boolean buttonVisible = true;
	/**  if true then a title is displayed in the panel */
	private boolean titleVisible = true;

	/**
	 *  Shows the graph button if visible is true.
	 *
	 * @param  visible The new buttonVisible value
	 */
	public void setButtonVisible(boolean visible) {
		buttonVisible = visible;
	}

	/**
	 *  Shows the panel title if visible is true.
	 *
	 * @param  visible The new titleVisible value
	 */
	public void setTitleVisible(boolean visible) {
		titleVisible = visible;
	}

	/**
	 *  Add a listener object to notify when the graph button is released
	 *
	 * @param  l    object to notify
	 */
	public void addListener(ChangeListener l) {
		listeners.add(l);
	}


	public void buttonPressed(Clickable b) {}


	public void buttonReleased(Clickable b) {
		// Focus is cleared on every release, before the check. Only the graph button fires
		// listeners.
		setKeyTarget((KeyTarget) null);
		if (b == button) {
			fireAction();
		}
	}


	/**
	 *  Get the names of each column in the spreadsheet - may be user defined or simply
	 *  the column index (1,2,3,etc.)
	 */
	public String[] getLabels() {
		return graph.getLabels();
	}


	/**
	 *  Gets the data rows held in this sheet - each row would have the number of columns
	 *  as the spreadsheet
	 */
	public DataColumn getData() {
		return graph.getData();
	}


	/**
	 *  Gets the title
	 *
	 * @return    The title value
	 */
	public String getTitle() {
		return title;
	}


	/**
	 *  Layout title label, graph and button.
	 */
	protected void layoutChildren() {
		// The title goes at the top, the button at the bottom and the graph fills the space
		// between; margins are not subtracted. For example, with a height of 300, a titleHeight of
		// 17 and the button shown, the graph starts at y 17 and is 259 high, and the button is at
		// y 276.
		int y = 0;
		if (titleVisible) {
			titleLabel.setRect(0, y, width, titleHeight);
			y += titleHeight;
		}
		int usedY = height;
		int uH = (titleVisible) ? titleHeight : 0;
		int bH = (buttonVisible) ? buttonHeight : 0;
		graph.place(0, y, width, usedY - (uH + bH));
		if (buttonVisible) {
			y = height - buttonHeight;
			button.place(0, y, width, buttonHeight);
		}
	}


	/**
	 *  Used to process the change for all listeners
	 */
	public void fireAction() {
		// Listeners are told in the order they were added, each receiving this dialog.
		Enumeration h = listeners.enumerate();
		while (h.hasMoreElements()) {
			((ChangeListener) h.nextElement()).changed(this);
		}
	}


	/**
	 *  Set the names of each column in the spreadsheet
	 *
	 * @param  names names for each column
	 */
	public void setLabels(String[] names) {
		// graph only exists after setupComponent, so this, setData, getLabels and getData need
		// setup first.
		graph.setLabels(names);
	}


	/**
	 *  Sets the data rows shown in the graph
	 *
	 */
	public void setData(DataColumn labels) {
		graph.setData(labels);
	}


	/**
	 *  Sets the title
	 *
	 * @param  t  The new Title value
	 */
	public void setTitle(String t) {
		title = t;
		// The title is stored first so that setupComponent can apply it if the label does not
		// exist yet.
		if (titleLabel != null) {
			titleLabel.setText(title);
		}
	}


	/**
	 *  Sets the alignment of the title
	 *
	 * @param  a  "left", "right" or "center"
	 */
	public void setAlignment(String a) {
		// An unknown value is stored but leaves the label's alignment unchanged.
		alignment = a;
		if (titleLabel != null) {
			if ("left".equals(alignment)) {
				titleLabel.alignLeft();
			} else if ("right".equals(alignment)) {
				titleLabel.alignRight();
			} else if ("center".equals(alignment)) {
				titleLabel.alignCenter();
			}
		}
	}


	/**
	 *  Gets the alignment of the title
	 *
	 * @return    The Alignment value
	 */
	public String getAlignment() {
		return alignment;
	}

	public void setupComponent() {
		setMargins(Margins.THIN);

		Graphics2 g = getRoot().createGraphics2();
		g.setFont(font);
		titleHeight = g.getFontHeight();
		titleLabel = new TextLabel((title == null) ? "" : title);
		titleLabel.setFont(font);
		// Replaces any alignment set before setup with "center".
		setAlignment("center");
		addChild(titleLabel);
		// The visibility flags are applied to the children only here; layoutChildren also reads
		// them.
		if (!titleVisible) {
			titleLabel.setVisible(false);
		}

		graph = new GraphPanel(this);
		// The embedded graph has two columns, x and y, and no corner cell or row numbers.
		graph.setHeaderVisible(false);
		graph.setColumnCount(2);
		graph.setLabels(new String[]{"x", "y"});

		button = new Button(this, "Graph Data");
		button.setFont(font);
		button.addButtonListener(this);
		if (!buttonVisible) {
			button.setShowing(false);
		}

		layoutChildren();
	}

	public ChartDialog(MApplet m) {
		super(m);
	}

	public ChartDialog(Canvas2 m) {
		super(m);
	}

}
