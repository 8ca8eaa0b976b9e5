package nlvm.fractions;

import matti.gui.Color2;
import matti.gui.Scene;

/**
 * a divided block 
 */

public class FractionPiece {
    
    /** scene that the piece is painted to */
    protected Scene scene;
    
    /** the bounds of the piece */
    protected matti.geom.Rectangle bounds;
    
    /** the attachment point on the piece */
    protected matti.geom.Point origin;
    
    /** the number of regions currently selected */
    protected int selectedCount = 0;
    
    /** the total number of divisions */
    protected int divisions = 1;
    
    /** selected flags */
    protected boolean selected[];
    
    /** is outline painted */
    protected boolean noOutline;
    
    /** are dividers painted */
    protected boolean showDividers;
    
    /** the selected color to use */
    protected Color2 selectedColor;
    
    /** the divider color to use */
    protected Color2 dividerColor;
    
    /** the attached DividedShapes */
    protected DividedShape[] attached = null;

    /** number of attached shapes */
    protected int attachedCount = 0;

    /** the maximum number of possible divisions */
    protected int maxDivisions = 99;
        
    /** method stub for shapes overriding method */
    public void onAttach(DividedShape shp) {
	return;
    } // onAttach
    
    /**
     * unselects all regions and redraws
     */
    public void reset() {
        // all unselected, count = 0
        for (int i = 0; i < maxDivisions; i++)
            selected[i] = false;
        // Every slot up to maxDivisions was cleared, not just those below divisions, so nothing
        // comes back if divisions later grows.
        selectedCount = 0;

        ((matti.gui.Canvas2)scene).redraw();
	return;
    } // reset


    /**
     * checks whether or not a point is contained in the FractionPiece,
     * may be overridden in subclasses
     * 
     * @param pnt point to check
     */
    public boolean containsPoint(matti.geom.Point pnt) {
	return bounds.contains(pnt);
    } // containsPoint
    

    /**
     * draws the piece, this should be overridden in subclasses
     */
    public void draw(matti.gui.Graphics2 g) {
    } // draw
    

    /**
     * returns the current bounds of the piece
     */
    public matti.geom.Rectangle getBounds() {
        return new matti.geom.Rectangle(bounds);
    } // getBounds
    

    /**
     * returns the number of current divisions
     */
    public int getDivisions() {
        return divisions;
    } // getDivisions
    

    /**
     * returns the number of currently selected regions
     */
    public int getSelectedCount() {
        return selectedCount;
    } // getSelectedCount



    /**
     * returns the currently selected color
     */
    public Color2 getSelectedColor() {
        return new Color2(selectedColor);
    } // getSelectedColor
	
	
    /** 
     * detaches the shape if it is attached, then detaches and reattaches
     * the first remaining shape
     */
    public void detach(DividedShape shape) {
        // check to see if attached
        int foundAt = -1;
        // If the same shape appears twice, the last match is the one removed.
        for (int i = 0; i < attachedCount; i++)
            if (attached[i] == shape) {
                foundAt = i;
            }

        if (foundAt > -1) {
            attached[foundAt] = null;
            // Later entries shift down so that held shapes stay contiguous from index 0.
            for (int i = foundAt; i < attachedCount - 1; i++)
                attached[i] = attached[i + 1];
            attached[attachedCount - 1] = null;
            attachedCount--;
        }

        // The first remaining shape is removed and attached again so that onAttach repositions it.
        // Each recursive call removes a shape, so the recursion ends once attached[0] is null.
        if (attached[0] != null) {
            DividedShape s = attached[0];
            detach(s);
            onAttach(s);
        }

    } // detach
    

    /**
     * sets the number of controllable subdivisions.
     *
     * @param n <CODE>int</CODE> number of divisions
     */
    public void setDivisions(int n) {
        // Counts outside 1..maxDivisions are ignored. Regions at or above the new count are
        // unselected and the count is clamped. For example, 5 selected, then a change to 3
        // divisions, leaves 3.
        if (n > 0 && n <= maxDivisions) {
            // if n < divisions, then auto unselect >= n

            if (n < divisions)
                for (int i = n; i < divisions; i++)
                    selected[i] = false;

            divisions = n;
            if (selectedCount > divisions)
                selectedCount = divisions;
        }
    } // setDivisions
    


    /**
     * sets the maximum number of divisions
     */
    public void setMaxDivisions(int n) {
        maxDivisions = n;
        if (selected != null && selected.length < n) {
            boolean[] grown = new boolean[n];
            System.arraycopy(selected, 0, grown, 0, selected.length);
            selected = grown;
        }
    } // setMaxDivisions
    
    /** 
     * sets the selected count to be a new amount
     */
    public void setSelectedCount(int cnt) {
        // There is no range check; the value is taken as given.
        selectedCount = cnt;
    } // setSelectedCount

    /**
     * sets the divider color
     */
    public void setDividerColor(Color2 color) {
	dividerColor = color;
    } // setDividerColor
    
    
    /**
     * sets the selected color
     */
    public void setSelectedColor(Color2 color) {
	selectedColor = color;
    } // setSelectedColor
    
    
    /**
     * sets if the dividers are shown or not
     */
    public void setShowDividers(boolean show) {
	showDividers = show;
    } // setShowDividers
    
    /**
     * a click on the given point.
     * alters the selected and selectedCount fields
     */
    public void onClick(matti.geom.Point pnt) {
	return;
    } // onClick
    
    public FractionPiece(Scene sc,
                      matti.geom.Rectangle bds,
                      int selectedRegions,
                      int startDivisions,
	              boolean outline) {
	
        scene = sc;
        bounds = bds;
	noOutline = outline;
	showDividers = true;

        origin = bounds.getCenter();

        // initialize the selectedRegions, # divisions, and selected booleans

        setSelectedCount(selectedRegions);
        // The count is set before divisions so that the clamp applies to it. selected is still
        // null here, which is fine because divisions starts at 1, so the clearing loop never runs.
        // Subclass overrides of setDivisions also run here.
        setDivisions(startDivisions);
        selected = new boolean[maxDivisions];
        // The first selectedCount regions start selected; for example, 3 marks indices 0 to 2.
        for (int i = 0; i < selectedCount; i++)
            selected[i] = true;

        // initiate attached list
        attached = new DividedShape[2];
        // attached starts with room for two shapes.
        attachedCount = 0;

	return;
    } // constructor

} // FractionPiece
