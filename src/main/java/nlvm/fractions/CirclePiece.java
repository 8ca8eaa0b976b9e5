package nlvm.fractions;

import matti.gui.Color2;
import matti.gui.Scene;

/**
 * a circle shaped piece
 */
public class CirclePiece
    extends FractionPiece
{

    matti.geom.Polygon wholePolygon;
    matti.geom.Polygon[] sectors;
    int sides;
    
    /** Checks if the given point is in the piece */
    public boolean containsPoint(matti.geom.Point pnt) {
	// Hit testing uses the polygon, not the bounding rectangle.
	return wholePolygon.contains(pnt);
    }
	
    /** draws the pie */
    public void draw(matti.gui.Graphics2 g) {

	// paint background
	if (!noOutline) {
	    g.setColor(Color2.BACKGROUND);
	    g.fillPolygon(wholePolygon);
	}

	// paint selected sectors
	if (selectedCount > 0){ 
	    g.setColor(selectedColor);
	    for (int i = 0; i < divisions; i++){
		if (selected[i] == true) {
		    g.fillPolygon(sectors[i]);
		}
	    }
	}
	
	g.setColor(Color2.FOREGROUND);
	g.drawPolygon(wholePolygon);

	//	draw dividerLines
	if (showDividers) {
	    g.setColor(dividerColor);
	    for(int i = 0; i < divisions; i++){
		g.drawPolygon(sectors[i]);
	    }
	}
	return;
    }


    public void setDivisions(int newCount){
	super.setDivisions(newCount);
	if (wholePolygon != null) buildSectors();
    }


    /** builds the sectors */
    private final void buildSectors(){
	
	// top and bottom points on the vertical center line
	matti.geom.Rectangle rect = new matti.d.Rectangle(wholePolygon.getBounds());
	// top and bottom lie on the vertical centre line of the polygon's bounding box and are used
	// for the two-way split.
	double midX = rect.getLeft() + (rect.getRight() - rect.getLeft())/2.0;
	matti.geom.Point top = new matti.geom.Point(midX, rect.getTop());
	matti.geom.Point bottom = new matti.geom.Point(midX, rect.getBottom());

	matti.geom.Point[] temp = new matti.geom.Point[sides];
	// Only 1, 2, sides and 2*sides divisions are filled in; any other count leaves the entries
	// null.
	sectors = new matti.geom.Polygon[divisions];
	
	if (divisions == 1) {	// create one sector containing everything 
	    // One division reuses the whole polygon as its only sector.
	    sectors[0] = wholePolygon;
	}
	
	// cut in half along the vertical center line
	else if (divisions == 2) {
	    // This is the number of vertices on each half. For example, sides 6 give 3 (top, v1, v2,
	    // bottom) and sides 5 give 3.
	    int side = (sides+1)/2;	// determines how many sides on each side
	    // left side
	    temp[0] = top;
	    for (int i = 0; i < side - 1; i++)
		temp[i+1] = wholePolygon.getVertex(i+1);
	    temp[side] = bottom;
	    sectors[0] = new matti.geom.Polygon(temp, side+1);

	    // right side
	    int offset = side + 1;
	    // With even sides, bottom is itself a vertex and is skipped on the right half (6 sides:
	    // v4, v5). With odd sides it is an edge midpoint (5 sides: v3, v4).
	    if (sides % 2 == 1) 
		offset = side;

	    temp[0] = bottom;
	    for (int i = 0; i < side - 1; i++)
		temp[i+1] = wholePolygon.getVertex(i+offset);
	    temp[side] = top;
	    sectors[1] = new matti.geom.Polygon(temp, side+1);
	}
	
	// every side
	else if (divisions == sides){
	    // Each sector is the centroid plus one edge, from vertex i to vertex i+1.
	    matti.geom.Point pnt = wholePolygon.getCentroid();
	    for (int i = 0; i < sides; i++){
		temp[0] = pnt;
		temp[1] = wholePolygon.getVertex(i);
		temp[2] = wholePolygon.getVertex((i + 1) % sides);
		sectors[i] = new matti.geom.Polygon(temp, 3);
	    }
	}
	
	// twice the sides
	else if (divisions == sides*2){
	    matti.geom.Point pnt = wholePolygon.getCentroid();
	    matti.geom.Point pnt1, pnt2, pnt3;
	    for (int i = 0; i < sides; i++){
		pnt1 = wholePolygon.getVertex(i);
		pnt2 = wholePolygon.getVertex((i + 1) % sides);
                // This is the edge midpoint. Sector 2i touches vertex i and sector 2i+1 touches
                // vertex i+1.
                pnt3 = new matti.geom.Point(pnt1.x + (pnt2.x - pnt1.x)/2, pnt2.y + (pnt1.y - pnt2.y)/2);
                // first half of the edge
		temp[0] = pnt;
		temp[1] = pnt1;
		temp[2] = pnt3;
                sectors[i*2] = new matti.geom.Polygon(temp, 3);
		// second half of the edge
		temp[1] = pnt2;
		sectors[i*2+1] = new matti.geom.Polygon(temp, 3);
	    }
	}
	return;
    }
	
    public void onClick(matti.geom.Point pnt){
	int sector = -1;
	// The first hit wins. A point in no sector toggles nothing but still redraws.
	for(int i = 0; i < divisions & sector < 0; i++){
	    if (sectors[i].contains(pnt)) sector = i;
	}
	
	if (sector >= 0){
	    selected[sector] = !selected[sector];
	    selectedCount += selected[sector] ? 1 : -1;
	}
	((matti.gui.Canvas2)scene).redraw();
	return;
    }
	
	
    /**
     * Constructs a circle piece (with a given number of sides)
     */
    public CirclePiece(Scene sc,
		       matti.geom.Rectangle bds,
		       int selectedRegions,
		       int startDivisions,
		       int numSides,
		       boolean outline)
    {

        super(sc, bds, selectedRegions, startDivisions, outline);

        sides = numSides;
	// This is the angle between vertices; for example, 6 sides give PI/3.
	double angle = (2 * Math.PI) / sides;

	matti.geom.Point center = bounds.getCenter();
	// The radius comes from the width alone; the height is not used.
	double radius = (bounds.getRight() - bounds.getLeft()) / 2.0;

	// build the wholePolygon shape
	matti.geom.Point temp[] = new matti.geom.Point[sides];
	// For square bounds this is the same point the loop formula gives at i = 0.
	temp[0] = new matti.geom.Point(bounds.getLeft() + radius, bounds.getTop());	// top vertex
	for (int i = 1; i < sides; i++){
	    // The angles increase from PI/2, so the vertices run counterclockwise from the top and
	    // vertex 1 is to its left.
	    double x = radius * Math.cos((angle * i) + Math.PI/2);
	    double y = radius * Math.sin((angle * i) + Math.PI/2);
	    x += center.x;
	    y += center.y;
	    temp[i] = new matti.geom.Point(x, y);
	}
	wholePolygon = new matti.geom.Polygon(temp, sides);

	// buildSectors needs sides and wholePolygon, so it must come after both are set.
	buildSectors();

	selectedColor = Color2.HIGHLIGHT;
	dividerColor = Color2.FOREGROUND;

    } // constructor

} // CirclePiece
