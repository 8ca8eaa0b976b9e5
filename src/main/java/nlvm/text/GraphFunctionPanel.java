/*
 * Panel with a toolbar row on top, a label column and a graph editor in the middle, and a
 * full-width "Graph Function" button at the bottom. setupComponent wires the toolbar to the
 * GraphEditor, which applies each button's function ID to its own model. Releasing the bottom
 * button, or calling restore, passes the editor's current graph to every registered GraphListener.
 * Formula and graph accessors use the editor, so they need setupComponent to have run first.
 */
package nlvm.text;

import java.util.Enumeration;

import matti.function.FunctionEditor;
import matti.function.model.FunctionGraph;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.button.ImageButton;
import matti.gui.button.Toolbar;
import matti.gui.label.Label;
import matti.xml.XmlElement;

public class GraphFunctionPanel extends matti.gui.Canvas2 implements ButtonListener {

	private final static int BUTTON_WIDTH=32;
	private final static int MIN_HEIGHT=70;
	private final static int ROW_HEIGHT=26;
	private Label textField;
	private matti.gui.MFont font=new matti.gui.MFont("SansSerif",0,14);
	private GraphEditor graphEditor;
	private Button graphButton;
	private String text;
	/**
	 * Holds GraphListener objects; both notification loops cast every element to GraphListener.
	 */
	private matti.util.ObjectList listeners=new matti.util.ObjectList();

	// The toolbar
	Toolbar toolbar;

	public GraphFunctionPanel(matti.gui.MApplet aMApplet) {
		super(aMApplet);
	}

	public GraphFunctionPanel(Canvas2 parentCanvas) {
		super(parentCanvas);
	}

	public void addListener(GraphListener gListen) {
		listeners.add(gListen);
	}

	public void buttonPressed(Clickable button) {
	}

	public void buttonReleased(Clickable button) {
		// Only the bottom button is handled here; toolbar buttons report to graphEditor instead,
		// as set in setupComponent.
		if (button==graphButton)
			notifyListeners();
	}

	public String getText() {
		return text;	
	}

	public String getFormula() {
		return ((FunctionEditor) graphEditor).getFormula();
	}

	public FunctionGraph getGraph() {
		return graphEditor.getGraph();
	}

	/**
	 * For a panel 300 wide and 200 high, the label and editor rows start at y=26 with height 149,
	 * and the editor spans x=32 to 300. The button sits at y=175 with height 24.
	 */
	protected void layoutComponents() {
		((matti.gui.Canvas2) textField).setRect(0,
							ROW_HEIGHT,
							BUTTON_WIDTH,
							height-(2*ROW_HEIGHT)+1);
		((Canvas2) graphEditor).setBounds(BUTTON_WIDTH,ROW_HEIGHT,width-BUTTON_WIDTH,height-(2*ROW_HEIGHT)+1);
		graphButton.setBounds(0,height-ROW_HEIGHT+1,width,ROW_HEIGHT-2);
	}

	private final void notifyListeners() {
		Enumeration e=listeners.elements();
		while (e.hasMoreElements()) {
			((GraphListener) e.nextElement()).graphChanged(this,
							graphEditor.getGraph());
		}
	}

	public void setText(String s) {
		text=s;
		// textField is null before setup; setupComponent then builds the label from the stored
		// text.
		if (textField!=null)
			textField.setText(text);
	}

	public void setFormula(String formula) {
		((FunctionEditor) graphEditor).setFormula(formula);
	}

	/**
	 * @param e
	 * A call to this method notifies all listeners using graphChanged method.
	 */
	public void restore(XmlElement e) {
		e.getAttribute("name");
		// Write the internal graph
		nlvm.graph.XmlWriter wr=new nlvm.graph.XmlWriter(getGraph());
		wr.writeNode(e);
		// Tell the editor to update itself
		graphEditor.refresh();
		// Notify the listeners
		Enumeration en=listeners.elements();
		// Same notification loop as notifyListeners, run after the editor has refreshed.
		while (en.hasMoreElements()) {
			((GraphListener) en.nextElement()).graphChanged(this,
							graphEditor.getGraph());
		}
	}

	public void setupComponent() {
		setBorder(Border.PANEL);
		// A null text is shown as an empty label.
		textField = new Label(text==null?"":text);
		textField.setTransparent();
		textField.setLabelFont(font);
		add(textField);
		graphEditor=new GraphEditor(this);
		graphEditor.setMargin((4+1));
		graphButton=new Button(this,"Graph Function");
		graphButton.setFont(font);
		graphButton.addButtonListener(this);
		toolbar=createToolbar();
		// Releases of the toolbar buttons go to GraphEditor.buttonReleased, which applies each
		// button's value as a function ID.
		toolbar.setButtonListener(graphEditor);
		// Layout runs last, once the label, editor and button all exist.
		layoutComponents();
	}

	/**
	 * Creates the toolbar with the function buttons.
	 * @return the toolbar
	 */
	private final Toolbar createToolbar() {
		Toolbar toolbar;
		
		toolbar=new Toolbar(this);
		toolbar.setHorizontal();
		toolbar.setButtonSize(27,27);
		toolbar.setSpacing(0,0);
		// The toolbar fills the top row to the right of the label column, using the panel width at
		// the moment of creation.
		toolbar.setBounds(BUTTON_WIDTH,0,width,ROW_HEIGHT);
		
		ImageButton jButton1=new ImageButton(toolbar.loadImage("topbtn01_n.gif"));
		// This value is the function ID the editor applies; the four buttons carry 0, 1, 3 and 4.
		jButton1.setValue(new Integer(0));
		jButton1.setPressedImage(toolbar.loadImage("topbtn01_d.gif"));
		toolbar.addButton(jButton1);

		ImageButton jButton2=new ImageButton(toolbar.loadImage("topbtn02_n.gif"));
		jButton2.setPressedImage(toolbar.loadImage("topbtn02_d.gif"));
		jButton2.setValue(new Integer(1));
		toolbar.addButton(jButton2);

		ImageButton jButton3=new ImageButton(toolbar.loadImage("topbtn03_n.gif"));
		jButton3.setPressedImage(toolbar.loadImage("topbtn03_d.gif"));
		jButton3.setValue(new Integer(3));
		toolbar.addButton(jButton3);

		ImageButton jButton4=new ImageButton(toolbar.loadImage("topbtn04_n.gif"));
		jButton4.setPressedImage(toolbar.loadImage("topbtn04_d.gif"));
		jButton4.setValue(new Integer(4));
		toolbar.addButton(jButton4);
		return toolbar;
	}

}
