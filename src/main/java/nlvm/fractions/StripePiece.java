package nlvm.fractions;

import matti.gui.Color2;
import matti.gui.Scene;

/**
 * a piece represented by a vertical stripe
 */
public class StripePiece
    extends FractionPiece
{

    /**
     * This runs after the FractionPiece constructor has returned, so bounds and divisions are set.
     * For example, width 60 and 4 divisions give 15.
     */
    double stripWidth = (bounds.getRight() - bounds.getLeft())/divisions;
    
    public void onAttach(DividedShape shp){
	
	// add the column
	double center = (bounds.getRight() - bounds.getLeft() - ((BlockColumn)shp).getSize())/2;

	// The column is offset by half the width left over beside it. For example, piece width 60 and
	// column size 20 give 20.
	shp.setPosition(new matti.geom.Point(origin.x - center, origin.y));
	double offset = 0;
	// A second column starts where the first one's span ends.
	if (attachedCount > 0)
	    offset += ((BlockColumn)attached[0]).getSpan();	// add onto the end of the other column
	shp.setPosition(shp.getPosition().plus(new matti.geom.Point(offset, 0)));
		
	// if column isn't held by the piece, attach it !
	boolean isAttached = false;
	// Reattaching a shape that is already held only moves it. attached has the two slots made by
	// FractionPiece.
	if (attachedCount > 0) 
	    for (int i = 0; i < attachedCount; i++)
		if (attached[i] == shp) isAttached = true;
	
	if (!isAttached) {	// attach
	    attached[attachedCount] = shp;
	    attachedCount++;
	}
	
	shp.setParentNode(this);
	return;
    }
	
	
    /** 
     * draws the piece, uses graph coordinates
     */
    public void draw(matti.gui.Graphics2 g) {
	
	// paint background
	if (!noOutline) {
	    g.setColor(Color2.BACKGROUND);
	    g.fillRect(bounds);
	}
	
	// paint selected stripes
	double left = bounds.getLeft();
	double bottom = bounds.getBottom();
	double top = bounds.getTop();

	// left advances once per stripe, so stripe i fills from left + i*stripWidth.
	if (selectedCount > 0) {
	    g.setColor(selectedColor);
	    for (int i = 0; i < divisions; i++) {
		if (selected[i] == true)
		    g.fillRect(
			new matti.d.Rectangle(left, left + stripWidth, bottom, top));
		left += stripWidth;
	    }
	}
	
	// draw outline
	g.setColor(Color2.FOREGROUND);
	g.drawRect(bounds);
	
	//	draw dividers
	if (showDividers) {  // draw vertical divider lines
	    // A single division draws no dividers. The first line drawn lies on the outline's left
	    // edge.
	    if (divisions > 1) {
		g.setColor(dividerColor);
		left = bounds.getLeft();
		for (int i = 0; i < divisions; i++){
		    // draw left side of divSection
		    g.drawLine(new matti.geom.Point(left, bottom),
			 new matti.geom.Point(left, top));
		    left += stripWidth;
		}
	    }
	}
	
	return;
    }
	
    public void setDivisions(int num){
	super.setDivisions(num);
	// The width is recomputed whenever the count changes. For example, width 60 and 5 divisions
	// give 12. The FractionPiece constructor already calls this override.
	stripWidth = (bounds.getRight() - bounds.getLeft())/divisions;
    }
	
    /**
     * toggles the stripe under the given point and updates the selected count
     */
    public void onClick(matti.geom.Point pnt) {
	// The position is truncated to a stripe index. For example, x 35 with left 0 and stripWidth 15
	// gives stripe 2.
	int stripe = (int)((pnt.x - bounds.getLeft()) / stripWidth);
	
	
	// The count is adjusted before the flip so that selectedCount keeps matching the number of
	// true flags.
	if (selected[stripe] == true)
	    selectedCount--;
	else
	    selectedCount++;
	selected[stripe] = !selected[stripe];

	((matti.gui.Canvas2)scene).redraw();
	return;
    } // onClick
	
    public StripePiece(Scene sc,
		       matti.geom.Rectangle bds,
		       int selectedRegions,
		       int divisions,
	               boolean outline) {
        super(sc, bds, selectedRegions, divisions, outline);

        // stripes are green
        selectedColor = new Color2(0, 153, 51);
	dividerColor = Color2.FOREGROUND;
    } // constructor

} // StripePiece
