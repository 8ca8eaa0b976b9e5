/*
 * Lays out an iterated-function-system drawing view beside a column of six pattern buttons and
 * connects the inherited applet controls to it. Each pattern button loads a transform set into the
 * view, which stops plotting; play and pause then resume or pause it, reset stops it, and a colour
 * choice changes the dot colour. The buttons act as a radio group in which one stays selected,
 * with Fern chosen at start.
 */
package nlvm.heart.ifschaosgame;

import matti.gui.controls.ToggleButton;
import matti.gui.controls.ToggleListener;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;

import nlvm.heart.HeartApplet;

/**

Demonstration of an iterated function system 

*/
public class IFSChaosGameApplet 
            extends HeartApplet
            implements ToggleListener {    
    
    /**
     * Number of pattern buttons; indexes 0 to 5 match the cases of the switch in buttonToggled.
     */
    private final static int BUTTON_COUNT = 6;
    
    private IfsGameView ifsView;
    
    private ToggleButton[] buttons;
    
    protected void initialize () {
        
        // The view takes the width left of a 120-pixel button column and two 5-pixel margins, and
        // leaves 50 pixels at the bottom; a 600 by 400 applet gives a 470 by 350 view at (5, 5).
        int margin = 5, 
            buttonWidth = 120,
            x = margin, y = margin,
            width = super.width-buttonWidth-2*margin,
            height = super.height-50;
        ifsView = new IfsGameView(this);
        ifsView.setBounds(x, y, width, height);
        
        int buttonHeight = 30,
            x_b = 95, y_b = 140;
        Font2 buttonFont = new Font2("Serif", 0, 15);
        String[] buttonTitles = new String[BUTTON_COUNT];
        buttonTitles[0] = translate("Tree");
        buttonTitles[1] = translate("Triangles");
        buttonTitles[2] = translate("Parsley");
        buttonTitles[3] = translate("Enterprise");
        buttonTitles[4] = translate("Fern");
        buttonTitles[5] = translate("Crystal");
        Graphics2 buttonG = getScratchGraphics();
        buttonG.setFont(buttonFont);
        // Every button gets the width of the widest translated title plus 10 pixels of padding on
        // each side, so longer translations still fit.
        int w = buttonG.stringWidth(buttonTitles[0]);
        for (int i = 1; i < BUTTON_COUNT; i++) {
            int lw = buttonG.stringWidth(buttonTitles[i]);
            if (lw>w) w = lw;
        }
        buttonWidth=w+2*10;
        // center the buttons in the 120 pixel wide column
        x_b = super.width-120-margin+(120-buttonWidth)/2;
        buttons = new ToggleButton[BUTTON_COUNT];
        // Buttons are stacked from y 140, each 30 high with a 2-pixel gap, so button i sits at 140
        // + 32 i.
        for (int i = 0; i < BUTTON_COUNT; i++) {
            buttons[i] = new ToggleButton(this, buttonTitles[i]);
            buttons[i].setFont(buttonFont);
            buttons[i].setBounds(x_b, y_b, buttonWidth, buttonHeight);
            buttons[i].addToggleListener(this);
            y_b+=buttonHeight+2;
        }
        // The selected button and the loaded pattern must agree at start, so Fern is both selected
        // here and loaded into the view.
        buttons[4].setSelected(true);
        ifsView.setFern();
        super.initialize();
    }
    
    protected void onStop() {
        ifsView.pause();
    }
    
    protected void onPausedChanged(boolean p) {
        if (p) ifsView.pause(); else ifsView.resume();
    }

    /**
     * Called for each click on any button. The view's set methods stop plotting, so the new
     * pattern appears only after play resumes it, and the inherited play and pause buttons are
     * released at the end to match that stopped state.
     */
    public void buttonToggled(ToggleButton button) {
        int bi = 0;
        // see which button
        for ( ; bi < BUTTON_COUNT; bi++) 
            if (buttons[bi] == button)
                break;
        // a pressed button cannot be released by clicking it again
        if (bi < BUTTON_COUNT && !buttons[bi].isSelected()) {
            buttons[bi].setSelected(true);
            return;
        }
        switch (bi) {
        	case 0:
        		ifsView.setTree();
        		break;
        	case 1:
        		ifsView.setTriangles();
        		break;
        	case 2:
        		ifsView.setParsley();
        		break;
        	case 3: 
        		ifsView.setEnterprise();
        		break;
        	case 4:
        		ifsView.setFern();
        		break;
        	default: // case 5
                ifsView.setCrystal();
        }
        // after a change, all buttons except the pressed one are up 
        for (int bj = 0; bj < BUTTON_COUNT; bj++) if (bj!=bi)
            buttons[bj].setSelected(false);
        // update controls
        playButton.setDown(false);
        pauseButton.setDown(false);
    }

    public void onColorSelected(Color2 c) {
        ifsView.setColor(c);
    }
    
    protected void onPlayToggled (boolean p) {
    	if (p) ifsView.resume(); else ifsView.pause();
    }
    
    /**
     * stopPlotting clears the view and lets the next tick stop the ticker; the loaded pattern
     * stays, so play starts it again.
     */
    protected void onReset () {
        ifsView.stopPlotting();
    }

}
