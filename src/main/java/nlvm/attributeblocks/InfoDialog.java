/*
 * A popup with a centered message label and a Close button. Close asks the owning BlockSortPanel
 * to hide the popup through hideDialog instead of hiding itself. setMessage needs setupComponent
 * to have created the label first.
 */
package nlvm.attributeblocks;

import matti.gui.Alignment;
import matti.gui.Font2;
import matti.gui.PopupPanel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.widgets.TextLabel;

public class InfoDialog extends PopupPanel implements ButtonListener
{
	BlockSortPanel blocks;
	TextLabel messageArea;
	Button closeButton;

	public void buttonPressed(Clickable source) {}

	public void buttonReleased(Clickable source) {
		if (source == closeButton)
			blocks.hideDialog();
		}

	public void setMessage(String message) {
		messageArea.setText(message);
		}

	public void setupComponent() {
		messageArea = new TextLabel(this);
		// The label fills all but the bottom 30 pixels. At 400x200 the label is 396x170 and the
		// button sits at 167,172.
		messageArea.setFrame(2,2,getComponentWidth()-4,getComponentHeight()-30);
		messageArea.setAlignment(Alignment.CENTER);
		messageArea.setFont(new Font2("SansSerif",0,16));
		closeButton = new Button(this,"Close");
		closeButton.setFrame(getComponentWidth()/2-33,getComponentHeight()-28,67,25);
		closeButton.addButtonListener(this);
		}

	public InfoDialog(BlockSortPanel sentPanel)
		{
		super(sentPanel);
		blocks = sentPanel;
		}
}
