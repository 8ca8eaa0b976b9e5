/*
 * Shows a fixed nine-line turtle routine as stacked text labels, with a highlighted arrow marking
 * the line of the current step. setupComponent creates the nine labels and fills them through
 * updateLabels, so it has to run before setValues, which rewrites the texts from the three stored
 * numbers. setStep stores the step index and asks for a redraw, and draw then places the arrow
 * vertically from that index and the graphics scale.
 */
package games.turtleroutine;

import matti.geom.Arrow;
import matti.geom.Point2;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.shape.TextShape;
import matti.util.MathUtil;

public class RoutineView extends Canvas2
{
    /**
     * Angle shown on the first line of the routine; every other turn line is fixed at 90.
     */
    private int leftAngle;
    
    /**
     * forward and backward alternate as the lengths of the four Forward lines.
     */
    private int forward;
    private int backward;
    
    /**
     * Zero-based index of the routine line the arrow points at.
     */
    private int step;
    private Arrow turtle;
    
    private TextShape s1, s2, s3, s4, s5, s6, s7, s8, s9;
    
    public RoutineView (MApplet owner) 
    {
        super(owner);
        leftAngle = 0;
        forward = 5;
        backward = 4;
        step = 0;
        // The arrow's x stays at 10; only its y is changed, in draw.
        turtle = new Arrow(new Point2(10, 0), 4);
        
        setBackgroundColor(Color2.LIGHT);
        setBorderStyle(BorderStyle.LINE);
    }
    
    protected void draw(Graphics2 g) 
    {
        super.draw(g);
        // The y offset is step + 0.8 in scale units; with a scale of 20, step 2 puts the arrow at
        // round(2.8 * 20) = 56.
        int scale = g.getScale();
        g.setColor(Color2.HIGHLIGHT);
        // point the arrow at the line of the current step
        turtle.position.y = MathUtil.round((step + 0.8) * scale);
        g.drawArrow(turtle);
    }
    
    void setStep(int s)
    {
        step = s;
        redraw();
    }
    
    /**
     * Parameter order is angle, backward, forward, unlike the field order; labels are refreshed at
     * once, so setupComponent must already have created them.
     */
    void setValues(int leftAngle, int backward, int forward)
    {
        this.leftAngle = leftAngle;
        
        this.backward = backward;
        this.forward = forward;
        updateLabels();
    }
    
    protected void setupComponent() 
    {
        int curx = 15;
        int y = 5;
        int w = 40;
        int h = 19;
        int space = 0;
        
        s1 = new TextShape();
        s1.setBounds(curx, y, w, h);
        s1.setColor(Color2.BLACK);
        addShape(s1);
        y += h + space;
        
        s2 = new TextShape();
        s2.setBounds(curx, y, w, h);
        s2.setColor(Color2.BLACK);
        addShape(s2);
        y += h + space;
        
        s3 = new TextShape();
        s3.setBounds(curx, y, w, h);
        s3.setColor(Color2.BLACK);
        addShape(s3);
        y += h + space;
        
        s4 = new TextShape();
        s4.setBounds(curx, y, w, h);
        s4.setColor(Color2.BLACK);
        addShape(s4);
        y += h + space;
        
        s5 = new TextShape();
        s5.setBounds(curx, y, w, h);
        s5.setColor(Color2.BLACK);
        addShape(s5);
        y += h + space;
    
        s6 = new TextShape();
        s6.setBounds(curx, y, w, h);
        s6.setColor(Color2.BLACK);
        addShape(s6);
        y += h + space;
        
        s7 = new TextShape();
        s7.setBounds(curx, y, w, h);
        s7.setColor(Color2.BLACK);
        addShape(s7);
        y += h + space;
        
        s8 = new TextShape();
        s8.setBounds(curx, y, w, h);
        s8.setColor(Color2.BLACK);
        addShape(s8);
        y += h + space;
        
        s9 = new TextShape();
        s9.setBounds(curx, y, w, h);
        s9.setColor(Color2.BLACK);
        addShape(s9);
        y += h + space;
        
        // Fills the new labels with the values from the constructor or an earlier setValues.
        updateLabels();
    }
    
    private final void updateLabels()
    {
        // Lines alternate turn and move: the first turn uses leftAngle, the rest turn 90, and the
        // moves cycle forward, backward, forward, backward.
        s1.setFormattedText("RT {p0}\u00ba", leftAngle); 
        s2.setFormattedText("Forward {p0}",forward);
        s3.setFormattedText("RT {p0}\u00ba",90); 
        s4.setFormattedText("Forward {p0}",backward);
        
        s5.setFormattedText("RT {p0}\u00ba",90); 
        s6.setFormattedText("Forward {p0}",forward);
        s7.setFormattedText("RT {p0}\u00ba",90); 
        s8.setFormattedText("Forward {p0}",backward);
        
        s9.setFormattedText("RT {p0}\u00ba",90); 
    }
}
