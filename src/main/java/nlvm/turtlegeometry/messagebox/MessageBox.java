/*
 * Base for the small pop-up boxes that ask the turtle applet to choose a value, with fixed bounds,
 * a title, a wrapped message and a Cancel button at index 0 of the buttons array. Subclasses call
 * super.setupComponent first, since it allocates the array and creates the title and message
 * shapes that setTitle and setMessage need. They then fill indices 1 to buttonCount - 1 and
 * register themselves as listeners, Cancel included.
 */
package nlvm.turtlegeometry.messagebox;

import java.awt.Font;

import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.shape.TextShape;
import matti.text.TextBox;

import nlvm.turtlegeometry.TurtleGeometryApplet;

public abstract class MessageBox extends Canvas2 implements ButtonListener
{
    protected TurtleGeometryApplet applet;
    
    protected Font2 font = new Font2("Serif", Font.BOLD, 14);
    
    Button[] buttons;
    /**
     * Accent colour for subclasses; setupComponent sets it to black by default.
     */
    Color2 background;
    
    TextShape titleLabel;
    TextBox messageText;
    
    /**
     * Array length, counting Cancel.
     */
    int buttonCount;
    
    public MessageBox(TurtleGeometryApplet applet, int numButtons) 
    {
        super(applet);
        this.applet = applet;
        setBorder(Border.SHADOW);
        setBackgroundColor(Color2.WHITE);
        // 108 wide and 250 high, placed at x 2, y 175.
        setBounds(4 - 2, 175, 104 + 4, 250);
        
        buttonCount = numButtons;
    }
    
    protected void setMessage(String s)
    {
        messageText.setText(s);
    }
    
    protected void setTitle(String s)
    {
        titleLabel.setText(s);
    }
    
    protected void setupComponent() 
    {
        super.setupComponent();
        
        // Needs a buttonCount of at least 1, since index 0 is filled next.
        buttons = new Button[buttonCount];
        
        buttons[0] = new Button(this, "Cancel");
        // Cancel sits at the bottom, its lower edge 10 above the box's lower edge (215 + 25 = 240
        // of 250).
        buttons[0].setBounds(4, 215, 100, 25);
        buttons[0].setFont(font);
        
        background = Color2.BLACK;
        
        int space = 2;
        int rx = space;
        int ry = space * 3;
        // Title and message span the component width minus a 2-pixel margin on each side; the
        // title starts at y 6, and the message starts 2 below the title's 20-pixel height, at y
        // 28.
        int rwidth = getComponentWidth() - (2 * space);
        int rheight = 20;
        
        titleLabel = new TextShape();
        titleLabel.setBounds(rx, ry, rwidth, rheight);
        titleLabel.setFont(new Font2("Serif", Font.BOLD, 14));
        addShape(titleLabel);
        
        ry += rheight + space;
        rheight = 50;
        
        messageText = new TextBox(this);
        messageText.setBounds(rx, ry, rwidth, rheight);
        messageText.setBorder(Border.NONE);
        messageText.setEditable(false);
        messageText.setFont(new Font2("Serif", Font.PLAIN, 14));
        messageText.setWrapping(true);
        // Matches the box background so the text area does not show as a separate panel.
        messageText.setBackgroundColor(getBackgroundColor());
    }
}
