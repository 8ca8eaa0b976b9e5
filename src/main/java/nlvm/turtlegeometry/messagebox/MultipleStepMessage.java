/*
 * Pop-up for choosing a forward distance: four buttons labelled 2 to 5 units in a two-by-two grid,
 * plus the inherited Cancel. Releasing a button hands its index to chooseMultipleStep, so 0 is
 * Cancel and index k is the button labelled k + 1. All five buttons take the purple accent.
 */
package nlvm.turtlegeometry.messagebox;

import matti.gui.Color2;
import matti.gui.button.Button;
import matti.gui.button.Clickable;

import nlvm.turtlegeometry.TurtleGeometryApplet;

public class MultipleStepMessage extends MessageBox 
{
    public MultipleStepMessage(TurtleGeometryApplet applet) 
    {
        super(applet, 5);
    }
    
    public void buttonPressed(Clickable b) 
    {
        
    }
    
    public void buttonReleased(Clickable b) 
    {
        // Acts on release only and stops at the first match.
        for (int x = 0; x < buttonCount; x++)
        {
            if (b == buttons[x])
            {
                applet.chooseMultipleStep(x);
                break;
            }
        }
    }
    
    public void setupComponent() 
    {
        super.setupComponent();
        
        buttons[0].addButtonListener(this);
        
        setTitle("Forward");
        setMessage("How many units?");
        
        // Set before the grid so that the accent loop below uses it.
        background = new Color2(119, 11, 151);
        
        int startx = 15;
        // The grid starts lower than in the turn boxes, at y 95, with rows 40 apart (95 and 135)
        // and columns at x 15 and 60.
        int starty = 95;
        int x = startx + 45;
        int y = starty;
        int width = 35;
        int height = 30;
        int space = 10;
        
        buttons[1] = new Button(this, "2");
        buttons[1].setBounds(startx, y, width, height);
        buttons[1].addButtonListener(this);
        buttons[2] = new Button(this, "3");
        buttons[2].setBounds(x, y, width, height);
        buttons[2].addButtonListener(this);
        y += height + space;
        
        buttons[3] = new Button(this, "4");
        buttons[3].setBounds(startx, y, width, height);
        buttons[3].addButtonListener(this);
        buttons[4] = new Button(this, "5");
        buttons[4].setBounds(x, y, width, height);
        buttons[4].addButtonListener(this);
        y += height + space;
        
        for (int x2 = 0; x2 < 5; x2++)
        {
            buttons[x2].setAccentColor(background);
        }
    }
}
