/*
 * Lays out the gallery canvas, an instruction label across the top and a Reset button in the lower
 * right, all sized from the applet's width and height. Pressing Reset puts the canvas back to its
 * starting walls and repaints it; releasing the button does nothing.
 */
package nlvm.artgallery;

import matti.gui.MApplet;
import matti.gui.MFont;
import matti.gui.TextLabel;
import matti.gui.buttons.Button;
import matti.gui.buttons.ButtonListener;
import matti.gui.buttons.Clickable;

public class ArtGalleryApplet extends MApplet
                              implements ButtonListener {
	
	private GalleryCanvas gallery;
	
	public void buttonPressed(Clickable b) {
		gallery.reset();
		gallery.redraw();
	}
	
	public void buttonReleased(Clickable b) {  }
	
	protected void initialize() {
		setName("Art Gallery Applet");
		gallery = new GalleryCanvas(this);
		gallery.place(5,40,super.width - 10,super.height - 90);
		Button reset = new Button(this,"Reset");
		reset.addButtonListener(this);
		reset.place(super.width - 95,super.height - 45,80,35);
		TextLabel instr = new TextLabel(this,"Drag any point on the walls to construct your gallery.");
		instr.setFont(new MFont(18));
		instr.place(5,2,super.width - 10,38);
	}
}
