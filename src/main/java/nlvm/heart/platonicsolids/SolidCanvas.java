package nlvm.heart.platonicsolids;

import java.awt.Font;
import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Point2D;
import matti.solid.Polyhedron;
import matti.solid.SolidFactory;
import matti.solid.Vertex;

/**
 * Shows one Platonic solid at a time and lets the user select vertices, edges and faces. Faces
 * hold their own copies of shared edges and vertices, so each geometric element is counted once.
 */
public class SolidCanvas
	extends matti.solid.SolidView
{
	// PARENT
	private PlatonicSolidsApplet pa;

	// SOLIDS
	private Polyhedron s;

	// NORMAL AND HIGHLIGHT COLORS
	private matti.gui.Color2 highlightColor,
		normalColor
			= new matti.gui.Color2(100,191,255); // default

	// TRANSPARENCY
	private boolean T
		= false;

	// SHAPE INDEX
	private int si
		= 0;

	// ELEMENT BEING HOVERED OVER
	private matti.solid.Face he
		= null;

	/**
	 * After addPoint, at most one of he, hie and hiv is non-null.
	 */
	private matti.solid.Edge hie
		= null;

	private Vertex hiv
		= null;

	// SELECTED EDGES, VERTICES AND FACES
	private matti.util.ItemList se
		= new matti.util.ItemList(),
		sv
			= new matti.util.ItemList(),
		sf
			= new matti.util.ItemList();

	// TOTAL NUMBER OF ELEMENTS
	private int te;

	private int mu;

	// LABEL
	private matti.gui.label.Label label;

	// ADD POINT
	private final void addPoint(Point p, boolean select) {

		// PICK RADIUS
		int pr
			= 7;

		// POINT IN MODEL COORDINATES
		Point2D mp
			= toPoint2D(p);

		// INITIALIZE HOVER VARIABLES
		he
			= null;
		hie
			= null;
		hiv
			= null;
		boolean h
			= false;

		// ITERATE THROUGH FACES, THE NEAREST FIRST WHERE THEY HIDE ONE ANOTHER (AS DRAWN)
		matti.solid.Face[] fo
			= s.faces.clone();
		if ( !T )
			java.util.Arrays.sort(fo,(f0,f1) -> Double.compare(f0.depth(),f1.depth()));
		Enumeration fs
			= java.util.Collections.enumeration(java.util.Arrays.asList(fo));
		// Within one face, a vertex hit beats an edge hit, and an edge hit beats the interior. The
		// first face that yields any hit ends the search.
		while ( !h && fs.hasMoreElements() ) {

			// FACE
			matti.solid.Face f
				= (matti.solid.Face)fs.nextElement();

			// VERTICES AND EDGES
			int nv
				= f.vertexCount();

			// LOOK FOR HOVERED VERTEX NEARBY
			for ( int i = 0; !h && i < nv; i++ ) {
				Vertex v
					= f.vertex(i);
				if ( mp.distance(v.screenPoint()) < pr ) {
					h
						= true;
					hiv
						= v;
				}
			}

			// LOOK FOR HOVERED EDGE NEARBY
			for ( int i = 0; !h && i < nv; i++ ) {
				matti.solid.Edge e
					= f.edge(i);
				Point ep0
					= project(e.viewStart());
				Point ep1
					= project(e.viewEnd());
				// The edge test scales the pick radius by getScale(), while the vertex test
				// compares the pick radius unscaled against the converted point.
				if (new matti.geom.Segment(ep0,ep1).isNear(p,getScale()*pr)) {
					h
						= true;
					hie
						= e;
				}
			}

			// FINALLY, CHECK WHETHER THE FACE CONTAINS THE POINT
			if ( !h ) {
				if ( f.contains(mp) ) {
					he
						= f;
					h
						= true;
				}
			}
		}
	}

	/**
	 * Returns at most one edge per face, the face's copy of the same geometric edge. Two faces
	 * share each edge, so the list normally holds two.
	 */
	private final matti.util.ItemList findCoincidentEdges(matti.solid.Edge e) {

		// RETURN VARIABLE AND ENUMERATION
		matti.util.ItemList r
			= new matti.util.ItemList();
		Enumeration fs
			= s.faces();

		// SEARCH THROUGH FACES
		while ( fs.hasMoreElements() ) {
			matti.solid.Edge e_
				= findMatchingEdge((matti.solid.Face)fs.nextElement(),e);
			if ( e_ != null )
				r.add(e_);
		}

		// GIVE RESULT
		return r;
	}

	/**
	 * Returns each face's copy of the vertex; for example, a cube corner gives three.
	 */
	private final matti.util.ItemList findCoincidentVertices(Vertex v) {

		// RETURN VARIABLE AND ENUMERATION
		matti.util.ItemList r
			= new matti.util.ItemList();
		Enumeration fs
			= s.faces();

		// SEARCH THROUGH FACES
		while ( fs.hasMoreElements() ) {
			Vertex v_
				= findMatchingVertex((matti.solid.Face)fs.nextElement(),v);
			if ( v_ != null )
				r.add(v_);
		}

		// GIVE RESULT
		return r;
	}

	// FIND MATCHING EDGE
	private final matti.solid.Edge findMatchingEdge(matti.solid.Face nf, matti.solid.Edge e) {

		// POINTS OF CURRENT EDGE
		matti.solid.Point3D p0
			= e.start();
		matti.solid.Point3D p1
			= e.end();

		// LOOK FOR AN EDGE WITH THE SAME TWO VERTICES
		for ( int i = 0; i < nf.edgeCount(); i++ ) {

			// NEW EDGE
			matti.solid.Edge ne
				= nf.edge(i);

			// NEW EDGE VERTICES
			matti.solid.Point3D np0
				= ne.start(),
				np1
					= ne.end();

			// TEST
			if ( np0.distanceTo(p0) < 0.01 && np1.distanceTo(p1) < 0.01 )
				return ne;
			// Copies are matched in either orientation, within 0.01 in model units.
			if ( np0.distanceTo(p1) < 0.01 && np1.distanceTo(p0) < 0.01 )
				return ne;
		}

		// NO MATCHING EDGE
		return null;
	}

	// FIND MATCHING VERTEX
	private final Vertex findMatchingVertex(matti.solid.Face nf, Vertex v) {
		final double S
			= 0.01;
		for ( int j = 0; j < nf.vertexCount(); j++ ) {
			if ( nf.vertex(j).position().distanceTo(v.position()) < S )
				return nf.vertex(j);
		}
		return null;
	}

	// PRESS POINT
	public void mousePressed(Point p) {

		// SELECTING?
		if ( isSelectClick() ) {
			if ( handlePick(p,true) )
				redraw();
		}

		// DESELECTING?
		else if ( isDeselectClick() ) {
			if ( handlePick(p,false) )
				redraw();
		}
		else {
			// Other clicks go to the base view. The return skips the count update because the
			// selection did not change.
			super.mousePressed(p);
			return;
		}

		// ADD UP SELECTED ELEMENTS
		int nv
			= sv.size();
		int ne
			= se.size();
		int nf
			= sf.size();
		// te is the total of V+E+F, so nm counts what is still unselected.
		int nm
			= te-(nv+ne+nf);
		pa.updateCounts(nv,ne,nf,nm);
	}

	void resetShape() {
		s.setHighlighted(false);
		Enumeration fs
			= s.faces();
		while ( fs.hasMoreElements() ) {
			matti.solid.Face f
				= (matti.solid.Face)fs.nextElement();
			f.setTransparent(T);
			f.setFillColor(normalColor);
			// The loop uses vertexCount for edges as well, which relies on a polygon having as
			// many edges as vertices.
			for ( int i = 0; i < f.vertexCount(); i++ ) {
				matti.solid.Edge e
					= f.edge(i);
				e.setSelected(false);
				e.setLineColor(matti.gui.Color2.DEFAULT);
				f.vertex(i).setDotSize(0);
			}
		}
		// The shape name label stays drawn above the solid.
		moveToFront(label);
		redraw();
		se.reset();
		sv.reset();
		sf.reset();
		// Counts are pushed only once the view is ready.
		if ( isReady() ) {
			pa.updateCounts(0,0,0,te);
		}
	}

	private final void toggleEdgeSelection(boolean select) {
		matti.util.ItemList e_
			= findCoincidentEdges(hie);
		for ( Enumeration rs = e_.items(); rs.hasMoreElements(); ) {
			matti.solid.Edge e__
				= (matti.solid.Edge)rs.nextElement();
			e__.setLineColor(select ? matti.gui.Color2.HIGHLIGHT : matti.gui.Color2.DEFAULT);
			e__.setSelected(select);
		}
		if ( !select ) {
			for ( Enumeration rs = e_.items(); rs.hasMoreElements(); ) {
				matti.solid.Edge e__
					= (matti.solid.Edge)rs.nextElement();
				// Only one copy of each geometric edge is stored in se, so the loop stops after
				// the first removal.
				if ( se.remove(e__) )
					break;
			}
		}
		else {
			// This local s shadows the solid field. hie is added only when no copy is already
			// stored, which keeps duplicates out of the count.
			boolean s
				= false;
			for ( Enumeration rs = e_.items(); !s && rs.hasMoreElements(); )
				s = se.contains(rs.nextElement());
			if ( !s )
				se.add(hie);
		}
	}

	private final boolean handlePick(Point p, boolean select) {
		addPoint(p,select);

		// VERTEX HOVERED
		if ( hiv != null )
			toggleVertexSelection(select);

		// EDGE HOVERED
		else if ( hie != null )
			toggleEdgeSelection(select);

		// FACE HOVERED
		else if ( he != null ) {
			// Deselecting restores the global transparency setting rather than forcing the face
			// opaque.
			he.setTransparent(select ? false : T);
			he.setFillColor(select ? highlightColor : normalColor);
			if ( select )
				sf.addUnique(he);
			else
				sf.remove(he);

		}
		else
			return false;
		return true;
	}

	private final void toggleVertexSelection(boolean select) {
		matti.util.ItemList e
			= findCoincidentVertices(hiv);
		for ( Enumeration rs = e.items(); rs.hasMoreElements(); ) {
			Vertex v_
				= (Vertex)rs.nextElement();
			v_.setPointColor(matti.gui.Color2.DEFAULT);
			// A dot size of 6 marks a selected vertex, and 0 hides it.
			v_.setDotSize(select ? 6 : 0);
		}
		if ( !select ) {
			for ( Enumeration rs = e.items(); rs.hasMoreElements(); ) {
				Vertex v_
					= (Vertex)rs.nextElement();
				// Only one copy of each vertex is kept in sv, so the loop stops at the first
				// removal.
				if ( sv.remove(v_) )
					break;
			}
		}
		else {
			boolean s
				= false;
			for ( Enumeration rs = e.items(); !s && rs.hasMoreElements(); )
				s = sv.contains(rs.nextElement());
			if ( !s )
				sv.add(hiv);
		}
	}

	// SET COLORS
	void setHighlightColor(matti.gui.Color2 colorIn) {
		highlightColor
			= colorIn;
	}

	// NEXT SHAPE
	void nextShape() {

		// IF THERE'S AN EXISTING SHAPE THEN REMOVE IT
		if ( s != null )
			remove(s);

		// CREATE & SET NEW SHAPE, TOO!
		switch ( si ) {
			case 0:
				s
					= new Polyhedron(SolidFactory.tetrahedron(3.0,this));
				label.setText("Tetrahedron");
				// The value is V+E+F. Tetrahedron 4+6+4 = 14, cube 8+12+6 = 26, octahedron 6+12+8
				// = 26, dodecahedron 20+30+12 = 62, icosahedron 12+30+20 = 62.
				te
					= 14;
				break;
			case 1:
				s
					= new Polyhedron(SolidFactory.cube(2.0,this));
				label.setText("Cube");
				te
					= 26;
				break;
			case 2:
				s
					= new Polyhedron(SolidFactory.octahedron(3.5,this));
				label.setText("Octahedron");
				te
					= 26;
				break;
			case 3:
				s
					= new Polyhedron(SolidFactory.dodecahedron(this));
				label.setText("Dodecahedron");
				te
					= 62;
				break;
			case 4:
				s
					= new Polyhedron(SolidFactory.icosahedron(4.0,this));
				label.setText("Icosahedron");
				te
					= 62;
				break;
		}
		// The index cycles through the five solids in order and wraps back to the tetrahedron.
		si = (si+1)%5;
		// The new solid must be added before resetShape so that it gets the current transparency
		// and colours.
		add(s);

		// RESET SELECTIONS
		resetShape();
	}

	// SET TRANSPARENT
	void setTransparent(boolean flag) {
		T
			= flag;
		// Changing transparency discards all selections.
		resetShape();
	}

	// SETUP
	protected void setupComponent() {

		// HEIGHT
		int h
			= 45;

		// LABEL
		label
			= new matti.gui.label.Label("Label",0,componentHeight-(h+2),componentWidth,h);
		label.setFont(new matti.gui.Font2("TimesRoman",Font.BOLD,14));
		label.setCentered(true);
		// The label must exist before nextShape runs, because nextShape sets its text.
		add(label);

		// SETUP DONE, NOW NEXT SHAPE
		nextShape();
	}

	// CONSTRUCT
	public SolidCanvas(PlatonicSolidsApplet paIn) {

		// INHERIT
		super(paIn);

		// STYLE
		setStyle(matti.gui.Style.PLAIN);

		// PARENT
		pa
			= paIn;
	}
}
