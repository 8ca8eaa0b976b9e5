/*
 * Sets up a block-building applet whose scene is a FaceSelector filling the area above a 40-pixel
 * control strip, with a label showing how many faces are selected and two toggle buttons. One
 * button leaves the scene in its add-and-rotate behaviour and the other switches it to face
 * selection. The applet hands the label to the scene, and each toggle passes the second button's
 * state on to the scene.
 */
package nlvm.countfaces;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.TextLabel;
import matti.gui.controls.ToggleButton;
import matti.gui.controls.ToggleListener;

import nlvm.spaceblocks.Projection;
import nlvm.spaceblocks.SpaceBlocksApplet;

public class CountFacesApplet extends SpaceBlocksApplet implements ToggleListener {

    FaceSelector faceSelector;
    ToggleButton buttons[] = new ToggleButton[2];
    TextLabel countLabel;

	protected void initialize() {
	    
        faceSelector = new FaceSelector(this);
        faceSelector.place(0, 0, width, height - 40);
        faceSelector.setRange(-5.0, 5.0);

        Font2 labelFont = new Font2("TimesRoman", 1, 14);
        
        buttons[0] = new ToggleButton(this, "Add and Rotate");
        buttons[0].place(width / 2, height - 40, width / 4, 39);
        buttons[0].setFont(labelFont);
        buttons[0].addToggleListener(this);
        buttons[0].setSelected(true);

        buttons[1] = new ToggleButton(this, "Select Faces");
        buttons[1].place(width * 3 / 4, height - 40, width / 4, 39);
        buttons[1].setFont(labelFont);
        buttons[1].addToggleListener(this);
        
        countLabel = new TextLabel(this);
        countLabel.setFont(new Font2("TimesRoman", 1, 16));
        countLabel.place(10, height - 40, width / 2 - 10, 39);
        countLabel.setFillColor(Color2.PALE);
        countLabel.setTextColor(Color2.BLACK);
        countLabel.alignCenter();
        countLabel.setFormattedText("Number of Faces Selected: {p0}", 0);
        
        // The scene writes its count to this label in clearAll, resetFaces, endTransformation and
        // its selection presses, so it needs the label before any of those run.
        faceSelector.setCountLabel(countLabel);
        
	}

    /**
     * Every button other than the one just toggled is turned off. Selection mode then follows only
     * the "Select Faces" button, so any state where that button is off gives add-and-rotate
     * behaviour.
     */
    public void toggled(ToggleButton button) {
        
        for (int i=0;i<buttons.length;i++) {
            if (buttons[i] != button) buttons[i].setSelected(false);
        }
        
        faceSelector.setSelectionEnabled(buttons[1].isSelected());
    }

    /**
     * The projection scale and factor are set through static calls here in the constructor, before
     * initialize builds the scene.
     */
    public CountFacesApplet() {
	    super();
	    setSize(550, 400);
	    Projection.setScale(50.0);
        Projection.setFactor(0.05);
	}
	
}
