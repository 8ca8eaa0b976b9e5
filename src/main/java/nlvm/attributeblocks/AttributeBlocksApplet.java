/*
 * Builds the applet window: a title strip across the top and a BlockSortPanel below it. On each
 * reset, randomizeAttributes picks one attribute value and passes it to the panel to start a new
 * problem. The panel later reads the same shape, color and size fields back when checking an
 * answer, so they have to keep their values between those two calls.
 */
package nlvm.attributeblocks;

import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.util.RandomUtil;
import matti.widgets.TextLabel;

public class AttributeBlocksApplet extends MApplet
{
	BlockSortPanel sortPanel;
	TextLabel titleLabel;
	int shape, color, size;

	public void randomizeAttributes() {
		// Zero marks an attribute as not chosen, so all three fields are cleared before exactly
		// one of them gets a nonzero value.
		shape = color = size = 0;
		// only one attribute is chosen for the blocks inside to share
		switch (RandomUtil.randomInt(1,3)) {
		case 1:
			shape = RandomUtil.randomInt(1,2);
			break;
		case 2:
			color = RandomUtil.randomInt(1,5);
			break;
		case 3:
			size = RandomUtil.randomInt(1,4);
			break;
		}
		// Needs sortPanel to exist, which means initialize must have completed without throwing.
		sortPanel.startProblem(shape,color,size);
		}

	protected void initialize() {
		try {
			titleLabel = new TextLabel(this,"Color, Shape, and Size");
			// The title is 50 pixels high starting at y=1, and the panel starts at y=53. At
			// 550x450 the panel frame works out to 3,53,544,394.
			titleLabel.setFrame(1,1,width-2,50);
			titleLabel.setAlignment(Alignment.CENTER);
			titleLabel.setFont(new Font2("SansSerif",1,24));
			titleLabel.setBackgroundColor(getHeaderColor());
			titleLabel.setFramed(false);
			titleLabel.setShadowed(true);
			sortPanel = new BlockSortPanel(this);
			sortPanel.setFrame(3,53,width-6,height-56);
			sortPanel.setBackgroundColor(Color2.PANEL_BACKGROUND);
			}
		catch (Exception e) {
			System.out.println("Exception while initializing applet: " + e.toString());
			}
		}

	protected void onReset() {
		randomizeAttributes();
		}

	public AttributeBlocksApplet() 
	{
		setSize(550,450);
		setAppletBackground(Color2.BACKGROUND);
	}
}
