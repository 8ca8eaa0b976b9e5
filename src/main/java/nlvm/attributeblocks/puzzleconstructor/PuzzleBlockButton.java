/*
 * Draws a button whose face is a block outline rather than plain text. Each draw fills the button
 * bounds with the pressed or normal color, then fills and edges the block outline at the button's
 * location, centers an optional label, and finally frames the bounds with a sunken or raised
 * bevel. While pressed, the outline and label move 2 pixels right and down so the face looks
 * pushed in. An exception in the face drawing is printed, and the bevel border is still drawn
 * afterwards.
 */
package nlvm.attributeblocks.puzzleconstructor;

import matti.geom.PlacedOutline;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.controls.ButtonBase;
import matti.util.MathUtil;

public class PuzzleBlockButton extends ButtonBase{

    /**
     * Only this block's outline is used; draw wraps it in a new PlacedOutline at the button's
     * current location each time, so the outline's own placement is ignored.
     */
    PlacedOutline block;
 
     /**
     * draw 3D simulation button background
     */
    public void draw(Graphics2 g)      
    {
        // draw the colored background
        try{

		g.setColor( isPressed() ? pressedColor : normalColor);
                g.fillBounds(this);
                update();          	         	        
                g.setColor(faceColor);  

		if (isPressed()) {
			g.fillOutline(new PlacedOutline(getLocation().translate(2,2),block.outline));
		} else {
			g.fillOutline(new PlacedOutline(getLocation(),block.outline));
		}

                g.setColor(edgeColor);
                if (isPressed()) {
			g.drawOutline(new PlacedOutline(getLocation().translate(2,2),block.outline));
		} else {
			g.drawOutline(new PlacedOutline(getLocation(),block.outline));
		}
              
                    // draw the label if one is assigned
		if ( getLabel() != null) {


		    // pick the label color from the active, hover and pressed state
		    if (!isActive()) {
		    	g.setColor(getInactiveColor());
		    } else {		    
		    	// While active, both hover and press use the highlight color; an inactive button
		    	// always uses the inactive color.
		    	g.setColor(isHovered() || isPressed() ? getHighlightColor() : getTextColor());
		    }


		    // The label is centered horizontally; for example a width of 100 and a label 40 wide
		    // give half(60) = 30 plus left, plus 2 when pressed. Math.max keeps a label wider than
		    // the button starting at the left edge rather than to its left.
		    int x = Math.max(0, MathUtil.half( width - g.stringWidth(getLabel()))) + left + (isPressed() ? 2 : 0);
		    int y = MathUtil.half(height + g.getFontHeight()) + top ;

		    // The baseline is lifted by 5 normally but only 3 when pressed, so pressed text sits 2
		    // pixels lower.
		    int yOffset = isPressed() ? 3 : 5;

		    g.drawString(getLabel(), x, y - yOffset);
		}
          }
          catch(Exception ex)
          {
                  // Catching here lets the bevel below still be drawn even if the face or label
                  // fails.
                  System.out.println("Exception occurred while drawing button: "+ex.toString());
          }

		// sunken border when pressed, raised border otherwise
			if (isPressed()) {
				// Pressed state: all four outer edges in dark shadow with an inner shadow ring,
				// giving a sunken look.
				g.setColor(Color2.darkShadow);
			        g.drawLine(left, top, left, top + height - 1);
				g.drawLine(left, top, left + width - 1, top);
				g.drawLine(left + width - 1, top, left + width - 1, top + height - 1);
				g.drawLine(left, top + height - 1, left + width - 1, top + height - 1);

				g.setColor(Color2.shadow);

			        g.drawLine(left+1, top+1, left+1, top + height- 3);
				g.drawLine(left+1, top+1, left + width - 3, top + 1);
				g.drawLine(left + width - 2, top + 1, left + width - 2, top + height - 2);
				g.drawLine(left+1, top + height - 2, left + width - 2, top + height - 2);
			} else {
			    	// Raised state: top and left edges highlighted, bottom and right in dark
			    	// shadow, with an inner shadow line on the bottom and right.
			    	g.setColor(Color2.highlight);
			        g.drawLine(left, top, left, top + height - 1);
				g.drawLine(left, top, left + width - 1, top);
				g.setColor(Color2.darkShadow);
				g.drawLine(left + width - 1, top, left + width - 1, top + height - 1);
				g.drawLine(left, top + height - 1, left + width - 1, top + height - 1);

				g.setColor(Color2.shadow);
				g.drawLine(left + width - 2, top + 1, left + width - 2, top + height - 2);
				g.drawLine(left+1, top + height - 2, left + width - 2, top + height - 2);
			}
	    
    }
    
    public PuzzleBlockButton(PlacedOutline blk)  {
	    super();
	    block=blk;
    }
}
