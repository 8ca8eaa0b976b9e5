/*
 * Builds the face arrays of five regular solids from the corner loops that
 * matti.space.Solid.faceLoops returns, one loop per face. Each builder makes the same pass: every
 * corner goes through vertexAt, and every pair of consecutive corners goes through edgeBetween.
 * Both search lists local to that call, so faces that meet hold the very same Vertex and Edge
 * objects. Marking a shared edge or placing a shared vertex therefore shows on every face using
 * it, but no two solids share anything.
 */
package matti.solid;

public class SolidFactory {
	public static matti.solid.Face[] tetrahedron(double size, matti.solid.SolidView view) {
		// Each loop holds x, y, z triples, and a face takes its corners in loop order, which fixes
		// its sides.
		double[][][] loops = matti.space.Solid.faceLoops("tetrahedron", size);
		// corners and edges shared by neighbouring faces are the same objects
		java.util.Vector vertices = new java.util.Vector();
		java.util.Vector edges = new java.util.Vector();
		matti.solid.Face[] faces = new matti.solid.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.solid.Vertex[] vs = new matti.solid.Vertex[loops[i].length];
			for (int j = 0; j < vs.length; j++)
				vs[j] = vertexAt(vertices, loops[i][j]);
			matti.solid.Edge[] es = new matti.solid.Edge[vs.length];
			for (int j = 0; j < vs.length; j++)
				es[j] = edgeBetween(edges, vs[j], vs[(j + 1) % vs.length]);
			faces[i] = new matti.solid.Face(vs, es);
		}
		return faces;
	}

	public static matti.solid.Face[] cube(double size, matti.solid.SolidView view) {
		// the size is half the edge
		double[][][] loops = matti.space.Solid.faceLoops("cube", size * Math.sqrt(3));
		// corners and edges shared by neighbouring faces are the same objects
		java.util.Vector vertices = new java.util.Vector();
		java.util.Vector edges = new java.util.Vector();
		matti.solid.Face[] faces = new matti.solid.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.solid.Vertex[] vs = new matti.solid.Vertex[loops[i].length];
			for (int j = 0; j < vs.length; j++)
				vs[j] = vertexAt(vertices, loops[i][j]);
			matti.solid.Edge[] es = new matti.solid.Edge[vs.length];
			for (int j = 0; j < vs.length; j++)
				es[j] = edgeBetween(edges, vs[j], vs[(j + 1) % vs.length]);
			faces[i] = new matti.solid.Face(vs, es);
		}
		return faces;
	}

	public static matti.solid.Face[] octahedron(double size, matti.solid.SolidView view) {
		double[][][] loops = matti.space.Solid.faceLoops("octahedron", size);
		// corners and edges shared by neighbouring faces are the same objects
		java.util.Vector vertices = new java.util.Vector();
		java.util.Vector edges = new java.util.Vector();
		matti.solid.Face[] faces = new matti.solid.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.solid.Vertex[] vs = new matti.solid.Vertex[loops[i].length];
			for (int j = 0; j < vs.length; j++)
				vs[j] = vertexAt(vertices, loops[i][j]);
			matti.solid.Edge[] es = new matti.solid.Edge[vs.length];
			for (int j = 0; j < vs.length; j++)
				es[j] = edgeBetween(edges, vs[j], vs[(j + 1) % vs.length]);
			faces[i] = new matti.solid.Face(vs, es);
		}
		return faces;
	}

	public static matti.solid.Face[] dodecahedron(matti.solid.SolidView view) {
		// no size is given: the same circumradius as the others of this set
		double[][][] loops = matti.space.Solid.faceLoops("dodecahedron", 3.5);
		// corners and edges shared by neighbouring faces are the same objects
		java.util.Vector vertices = new java.util.Vector();
		java.util.Vector edges = new java.util.Vector();
		matti.solid.Face[] faces = new matti.solid.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.solid.Vertex[] vs = new matti.solid.Vertex[loops[i].length];
			for (int j = 0; j < vs.length; j++)
				vs[j] = vertexAt(vertices, loops[i][j]);
			matti.solid.Edge[] es = new matti.solid.Edge[vs.length];
			for (int j = 0; j < vs.length; j++)
				es[j] = edgeBetween(edges, vs[j], vs[(j + 1) % vs.length]);
			faces[i] = new matti.solid.Face(vs, es);
		}
		return faces;
	}

	public static matti.solid.Face[] icosahedron(double size, matti.solid.SolidView view) {
		double[][][] loops = matti.space.Solid.faceLoops("icosahedron", size);
		// corners and edges shared by neighbouring faces are the same objects
		java.util.Vector vertices = new java.util.Vector();
		java.util.Vector edges = new java.util.Vector();
		matti.solid.Face[] faces = new matti.solid.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.solid.Vertex[] vs = new matti.solid.Vertex[loops[i].length];
			for (int j = 0; j < vs.length; j++)
				vs[j] = vertexAt(vertices, loops[i][j]);
			matti.solid.Edge[] es = new matti.solid.Edge[vs.length];
			for (int j = 0; j < vs.length; j++)
				es[j] = edgeBetween(edges, vs[j], vs[(j + 1) % vs.length]);
			faces[i] = new matti.solid.Face(vs, es);
		}
		// Only the faces are returned; the shared vertices and edges are reached through them.
		return faces;
	}

	/**
	 * Returns the vertex already made at this coordinate, or appends a new one; the search is
	 * linear, so the cost grows with the square of the corner count.
	 */
	private static matti.solid.Vertex vertexAt(java.util.Vector vertices, double[] p) {
		for (int i = 0; i < vertices.size(); i++) {
			matti.solid.Vertex v = (matti.solid.Vertex) vertices.elementAt(i);
			// Corners count as equal when their summed absolute differences are under 1e-9, so (1,
			// 1e-12, 0) reuses a vertex at (1, 0, 0).
			if (Math.abs(v.position.x - p[0]) + Math.abs(v.position.y - p[1]) + Math.abs(v.position.z - p[2]) < 1e-9)
				return v;
		}
		matti.solid.Vertex v = new matti.solid.Vertex(new matti.solid.Point3D(p[0], p[1], p[2]));
		vertices.addElement(v);
		return v;
	}

	/**
	 * Vertices are compared by identity, which works because vertexAt hands back one object per
	 * corner. A side matches in either direction, so two faces walking it oppositely share one
	 * Edge, whose start is the corner from the first face.
	 */
	private static matti.solid.Edge edgeBetween(java.util.Vector edges, matti.solid.Vertex a, matti.solid.Vertex b) {
		for (int i = 0; i < edges.size(); i++) {
			matti.solid.Edge e = (matti.solid.Edge) edges.elementAt(i);
			if ((e.start == a && e.end == b) || (e.start == b && e.end == a))
				return e;
		}
		matti.solid.Edge e = new matti.solid.Edge(a, b);
		edges.addElement(e);
		return e;
	}
}
