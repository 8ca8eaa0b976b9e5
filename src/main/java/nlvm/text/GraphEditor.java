/*
 * Function editor that also serves as the toolbar's button listener. Each released toolbar button
 * carries an Integer value, which is applied to the editor's model as a function ID. The view is
 * then refreshed and redrawn.
 */
package nlvm.text;

import matti.function.FunctionEditor;
import matti.function.model.FunctionGraph;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.button.ImageButton;

public class GraphEditor extends FunctionEditor implements ButtonListener {

	public void refresh() {
		super.refresh();
	}

	public FunctionGraph getGraph() {
		return super.model.getGraph();
	}

	public void buttonPressed(Clickable button) {
	}
	
	public void buttonReleased(Clickable button) {
		// Sender is toolbar button and its value is the
		// function ID. Just pass the call to the super
		int fID=(Integer) ((ImageButton) button).getValue();
		// The cast requires the button value to be an Integer, or the release throws.
		super.model.applyFunction(fID);
		// Refresh comes before redraw so the redraw shows the model after the function is applied.
		refresh();
		redraw();
	}

	public GraphEditor(MApplet applet) {
		super(applet);
	}

	public GraphEditor(MApplet applet,String title) {
		super(applet,title);
	}

	public GraphEditor(Canvas2 parent) {
		super(parent);
	}

	public GraphEditor(Canvas2 parent,String title) {
		super(parent,title);
	}

}
