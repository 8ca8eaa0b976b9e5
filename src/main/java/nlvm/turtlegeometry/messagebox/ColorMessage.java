/*
 * Color picker pop-up: six colour swatch buttons in a two-column grid, a "None" button above them
 * and the inherited Cancel button. A button's index doubles as an index into the colors array, and
 * releasing any of the eight buttons passes that index together with the whole array to the
 * applet's chooseColor. setupComponent has to run, after the base setup, before clicks arrive,
 * since it builds buttons 1 to 7 and fills the colours.
 */
package nlvm.turtlegeometry.messagebox;

import matti.gui.Color2;
import matti.gui.button.Button;
import matti.gui.button.Clickable;

import nlvm.turtlegeometry.TurtleGeometryApplet;

public class ColorMessage extends MessageBox 
{
    /**
     * Parallel to buttons: entry k is the colour for button k, including 0 (Cancel) and 7 (None),
     * which both hold white.
     */
    Color2[] colors;
    
    public ColorMessage(TurtleGeometryApplet applet) 
    {
        super(applet, 8);
        colors = new Color2[8];
    }
    
    /**
     * The choice is made on release only.
     */
    public void buttonPressed(Clickable source) 
    {
        
    }
    
    public void buttonReleased(Clickable source) 
    {
        // Stops at the first matching button; index 0 is Cancel.
        for (int x = 0; x < buttonCount; x++)
        {
            if (source == buttons[x])
            {
                applet.chooseColor(x, colors);
                break;
            }
        }
    }
    
    public void setupComponent() 
    {
        super.setupComponent();
        
        // The base class creates Cancel but does not register a listener for it.
        buttons[0].addButtonListener(this);
        
        setTitle("Color");
        setMessage("");
        
        // Swatches sit at x 15 and 60; rows start at y 85 and advance by width + space, 40 pixels,
        // giving rows at 85, 125 and 165.
        int startx = 15;
        int starty = 85;
        int x = startx + 45;
        int y = starty;
        int width = 35;
        int height = 30;
        int space = 5;
        
        buttons[1] = new Button(this, "");
        buttons[1].setBounds(startx, y, width, height);
        buttons[1].addButtonListener(this);
        buttons[2] = new Button(this, "");
        buttons[2].setBounds(x, y, width, height);
        buttons[2].addButtonListener(this);
        y += width + space;
        
        buttons[3] = new Button(this, "");
        buttons[3].setBounds(startx, y, width, height);
        buttons[3].addButtonListener(this);
        buttons[4] = new Button(this, "");
        buttons[4].setBounds(x, y, width, height);
        buttons[4].addButtonListener(this);
        y += width + space;
        
        buttons[5] = new Button(this, "");
        buttons[5].setBounds(startx, y, width, height);
        buttons[5].addButtonListener(this);
        buttons[6] = new Button(this, "");
        buttons[6].setBounds(x, y, width, height);
        buttons[6].addButtonListener(this);
        y += width + space;
        
        buttons[7] = new Button(this, "None");
        // None sits above the swatch grid at y 50, spanning both columns.
        buttons[7].setBounds(startx - 5, 50, 90, 25);
        buttons[7].setFont(font);
        buttons[7].addButtonListener(this);
        
        colors[0] = Color2.WHITE;
        colors[1] = new Color2(217, 43, 43);
        colors[2] = Color2.YELLOW;
        colors[3] = new Color2(48, 156, 94);
        colors[4] = new Color2(0, 68, 210);
        colors[5] = new Color2(139, 13, 176);
        colors[6] = Color2.BLACK;
        colors[7] = Color2.WHITE;
        
        // Only swatches 1 to 6 are filled; Cancel and None keep their default look.
        for (int x2 = 1; x2 < 7; x2++)
        {
            buttons[x2].setFillColor(colors[x2]);
        }
        
        background = Color2.BLACK;
    }
}
