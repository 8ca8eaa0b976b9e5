/*
 * Pop-up for choosing a right turn angle: six buttons labelled 15 to 90 degrees in a two-column
 * grid, plus the inherited Cancel. The index of the released button goes to chooseRightTurn, so 0
 * means Cancel and index k is the button labelled 15 times k degrees. Layout and blue accent match
 * the left-turn box; only the title and the applet call differ.
 */
package nlvm.turtlegeometry.messagebox;

import matti.gui.Color2;
import matti.gui.button.Button;
import matti.gui.button.Clickable;

import nlvm.turtlegeometry.TurtleGeometryApplet;

public class RightTurnMessage extends MessageBox 
{
    public RightTurnMessage(TurtleGeometryApplet applet) 
    {
        super(applet, 7);
    }
    
    /**
     * Empty; the choice is made on release.
     */
    public void buttonPressed(Clickable source) 
    {
        
    }
    
    public void buttonReleased(Clickable source) 
    {
        // Stops at the first matching button.
        for (int x = 0; x < buttonCount; x++)
        {
            if (source == buttons[x])
            {
                applet.chooseRightTurn(x);
                break;
            }
        }
    }
    
    public void setupComponent() 
    {
        super.setupComponent();
        
        // The base class does not register Cancel, so each box does.
        buttons[0].addButtonListener(this);
        
        setTitle("Right Turn");
        setMessage("How many degrees?");
        
        // Columns are at x 15 and 60; rows are 35 apart, at y 85, 120 and 155.
        int startx = 15;
        int starty = 85;
        int x = startx + 45;
        int y = starty;
        int width = 35;
        int height = 30;
        int space = 5;
        
        buttons[1] = new Button(this, "15");
        buttons[1].setBounds(startx, y, width, height);
        buttons[1].addButtonListener(this);
        buttons[2] = new Button(this, "30");
        buttons[2].setBounds(x, y, width, height);
        buttons[2].addButtonListener(this);
        y += height + space;
        
        buttons[3] = new Button(this, "45");
        buttons[3].setBounds(startx, y, width, height);
        buttons[3].addButtonListener(this);
        buttons[4] = new Button(this, "60");
        buttons[4].setBounds(x, y, width, height);
        buttons[4].addButtonListener(this);
        y += height + space;
        
        buttons[5] = new Button(this, "75");
        buttons[5].setBounds(startx, y, width, height);
        buttons[5].addButtonListener(this);
        buttons[6] = new Button(this, "90");
        buttons[6].setBounds(x, y, width, height);
        buttons[6].addButtonListener(this);
        y += height + space;
        
        background = new Color2(0, 50, 155);
        
        // Applies to all seven buttons, Cancel included.
        for (int x2 = 0; x2 < 7; x2++)
        {
            buttons[x2].setAccentColor(background);
        }
    }
}
