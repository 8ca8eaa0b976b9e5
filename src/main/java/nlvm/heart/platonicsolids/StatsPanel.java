/*
 * Displays five stacked single-line labels giving the selected element counts of the current
 * solid. setupComponent lays them out, and showCounts rewrites their text on each update. The
 * Euler check line appears only when every element has been counted.
 */
package nlvm.heart.platonicsolids;

public
class StatsPanel
extends matti.gui.Canvas2 {

    private matti.gui.label.Label edgeLabel,
                          vertexLabel,
                          faceLabel,
                          eulerLabel,
                          uncountedLabel;

    public void setupComponent() {

        // LABEL MARGIN
        int sm
            = 4;

        // LEFT X AND TOP Y OF CURRENT LABEL
        int lx = sm;
        int ly = sm;

        // LABEL WIDTH AND HEIGHT
        int lw = componentWidth-2*sm;
        // Splits the inner height into five equal rows. With the applet's height of 130, lh =
        // (130-8)/5+1 = 25, so the rows cover y 4 to 129.
        int lh = (componentHeight-2*sm)/5+1;

        // UNCOUNTED LABEL
        uncountedLabel   = new matti.gui.label.Label("",lx,ly,lw,lh);
        uncountedLabel.alignLeft();
        add(uncountedLabel);

        // EDGE LABEL
        ly += lh;
        edgeLabel   = new matti.gui.label.Label("",lx,ly,lw,lh);
        edgeLabel.alignLeft();
        add(edgeLabel);

        // VERTEX LABEL
        ly += lh;
        vertexLabel   = new matti.gui.label.Label("",lx,ly,lw,lh);
        vertexLabel.alignLeft();
        add(vertexLabel);

        // FACE LABEL
        ly += lh;
        faceLabel   = new matti.gui.label.Label("",lx,ly,lw,lh);
        faceLabel.alignLeft();
        add(faceLabel);

        // EULER CONSTANT LABEL
        ly += lh;
        eulerLabel   = new matti.gui.label.Label("",lx,ly,lw,lh);
        eulerLabel.alignLeft();
        // Starts hidden; only showCounts with zero uncounted makes it visible.
        eulerLabel.setVisible(false);
        add(eulerLabel);

	ly += lh;
    }

    void showCounts(int nVertices, int nEdges, int nFaces, int nUncounted) {
		vertexLabel.showValue("Vertices = {p0}",nVertices);
		edgeLabel.showValue("Edges = {p0}",nEdges);
		faceLabel.showValue("Faces = {p0}",nFaces);
		uncountedLabel.showValue("Uncounted = {p0}",nUncounted);
		// Shows V - E + F only once every element is selected. For a cube, 8 vertices, 12 edges
		// and 6 faces give 2, and nothing is uncounted because the canvas total is 26.
		if ( nUncounted == 0 ) {
			eulerLabel.showValue("V - E + F = {p0}",nVertices-nEdges+nFaces);
			eulerLabel.setVisible(true);
		}
		else
			eulerLabel.setVisible(false);
		// Repaints so the new label text appears at once.
		redraw();
    }

    // CONSTRUCT
    public StatsPanel(matti.gui.MApplet pa) {

    	// INHERIT
        super(pa);

        // STYLE
        setStyle(matti.gui.Style.PLAIN);

        // FONT
        setFont(new matti.gui.Font2(18));
    }
}
