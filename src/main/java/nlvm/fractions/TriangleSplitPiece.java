package nlvm.fractions;

import matti.gui.Color2;
import matti.gui.Scene;

/**
 * a triangular piece that is split into triangles
 */
public class TriangleSplitPiece
    extends FractionPiece
{

    matti.geom.Polygon wholeTriangle;
    matti.geom.Polygon[] subTriangles;
    
    /** Checks if the given point is in the piece */
    public boolean containsPoint(matti.geom.Point pnt) {
	// Hit testing uses the triangle itself, not the bounding rectangle that FractionPiece tests.
	return wholeTriangle.contains(pnt);
    }

    /** draws the triangle */
    public void draw(matti.gui.Graphics2 g) {
	
	// paint background
	g.setColor(Color2.FACE);
	g.fillPolygon(wholeTriangle);
	
	// draw outline
	g.setColor(Color2.FOREGROUND);
	g.drawPolygon(wholeTriangle);
	
	// paint selected subTriangles
	g.setColor(selectedColor);
	
	// selected has maxDivisions entries but subTriangles only has divisions entries, so both loops
	// stop at divisions.
	for (int i = 0; i < divisions; i++){
	    if (selected[i] == true) {
		g.fillPolygon(subTriangles[i]);
	    }
	}
	
	// draw dividers
	g.setColor(dividerColor);
	for(int i = 0; i < divisions; i++){
	    g.drawPolygon(subTriangles[i]);
	}
	return;
    }


    public void setDivisions(int newCount){
	super.setDivisions(newCount);
	if (wholeTriangle != null) buildParts();
    }

    /** builds the subTriangles */
    private final void buildParts(){
	
	matti.geom.Point[] temp = new matti.geom.Point[3];
	// Only 2, 3 and 6 divisions are filled in below; any other count leaves the entries null.
	subTriangles = new matti.geom.Polygon[divisions];
	
	// The vertices are in order top, right, left.
	if (divisions == 2){
	    //divide by line going from the top vertex to the middle of the base
	    matti.geom.Point pnt = new matti.geom.Point(bounds.getLeft() + (bounds.getRight() - bounds.getLeft())/2, bounds.getBottom());
	    // right side of triangle
	    temp[0] = wholeTriangle.getVertex(0);
	    // The median from the apex splits the triangle into equal halves. Entry 0 holds the
	    // top-right-midpoint half and entry 1 the other half.
	    temp[1] = wholeTriangle.getVertex(1);
	    temp[2] = pnt;
	    subTriangles[0] = new matti.geom.Polygon(temp, 3);
	    // left side of triangle
	    temp[0] = pnt;
	    temp[1] = wholeTriangle.getVertex(2);
	    temp[2] = wholeTriangle.getVertex(0);
	    subTriangles[1] = new matti.geom.Polygon(temp, 3);
	}
	
	else if (divisions == 3){
	    // Joining the centroid to each edge gives three triangles of equal area. Entry i uses the
	    // edge from vertex i to vertex i+1.
	    matti.geom.Point pnt = wholeTriangle.getCentroid();
	    for (int i = 0; i < 3; i++){
		temp[0] = pnt;
		temp[1] = wholeTriangle.getVertex(i);
		temp[2] = wholeTriangle.getVertex((i + 1) % 3);
		subTriangles[i] = new matti.geom.Polygon(temp, 3);
	    }
	}
	
	else if (divisions == 6){
	    matti.geom.Point pnt = wholeTriangle.getCentroid();
	    matti.geom.Point pnt1, pnt2, pnt3;
	    for (int i = 0; i < 3; i++){
		pnt1 = wholeTriangle.getVertex(i);
		pnt2 = wholeTriangle.getVertex((i + 1) % 3);
		// This is the midpoint of the edge. Centroid, vertex and midpoint give six equal
		// triangles: entry 2i touches vertex i and entry 2i+1 touches vertex i+1.
		pnt3 = new matti.geom.Point(pnt1.x + (pnt2.x - pnt1.x)/2, pnt2.y + (pnt1.y - pnt2.y)/2);
		// first half of the edge
		temp[0] = pnt;
		temp[1] = pnt1;
		temp[2] = pnt3;
		subTriangles[i*2] = new matti.geom.Polygon(temp, 3);
		// second half of the edge
		temp[1] = pnt2;
		subTriangles[i*2+1] = new matti.geom.Polygon(temp, 3);
	    }
	}
	
	
	return;
    }

    public void onClick(matti.geom.Point pnt){
	int sector = -1;
	// The scan stops at the first hit, so a point on a shared edge goes to the lower index. A
	// point outside every sub-triangle toggles nothing but still redraws.
	for(int i = 0; i < divisions & sector < 0; i++){
	    if (subTriangles[i].contains(pnt)) sector = i;
	}
	
	if (sector >= 0){
	    selected[sector] = !selected[sector];
	    selectedCount += selected[sector] ? 1 : -1;
	}
	((matti.gui.Canvas2)scene).redraw();
	return;
    }

    /**
     * Constructs a triangle piece
     */
    public TriangleSplitPiece(Scene sc,
			      matti.geom.Rectangle bds,
			      int selectedRegions,
			      int startDivisions,
			      boolean outline)
    {
	
        super(sc, bds, selectedRegions, startDivisions, outline);
	
	// build the whole triangle
	double rectLeft = bounds.getLeft();
	double rectRight = bounds.getRight();
	// The apex is at the top centre and the base runs along the bottom edge. For example, left 0
	// and right 10 put the apex at x = 5.
	matti.geom.Point vertexTop = new matti.geom.Point(rectLeft + (rectRight - rectLeft)/2.0, bounds.getTop());
	matti.geom.Point vertexRight = new matti.geom.Point(rectRight, bounds.getBottom());
	matti.geom.Point vertexLeft = new matti.geom.Point(rectLeft, bounds.getBottom());
	matti.geom.Point[] temp = { vertexTop, vertexRight, vertexLeft };
	wholeTriangle = new matti.geom.Polygon(temp, 3);
	
	// buildParts reads wholeTriangle and divisions, so it must run after super and after the
	// triangle is built.
	buildParts();
	
	selectedColor = Color2.HIGHLIGHT;
	dividerColor = Color2.FOREGROUND;

      
    } // constructor

} // TriangleSplitPiece
