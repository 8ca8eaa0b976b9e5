/*
 * Builds the same five solids as Solid, but as faces for a Canvas3D with Vector3 corners: each
 * method takes its corner loops from Solid.faceLoops and wraps every loop in one Face.
 */
package matti.space;

public class Solids {
	public static matti.space.Face[] cube(double size, matti.space.Canvas3D view) {
		// the size is half the edge
		double[][][] loops = matti.space.Solid.faceLoops("cube", size * Math.sqrt(3));
		// Half edge size becomes circumradius size × √3: with size 1 the six square loops have
		// corners at (±1, ±1, ±1).
		matti.space.Face[] faces = new matti.space.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			// One Vector3 per corner, in the loop's order, which faceLoops leaves
			// counter-clockwise seen from outside.
			matti.space.Vector3[] pts = new matti.space.Vector3[loops[i].length];
			for (int j = 0; j < pts.length; j++)
				pts[j] = new matti.space.Vector3(loops[i][j][0], loops[i][j][1], loops[i][j][2]);
			faces[i] = new matti.space.Face(view, pts);
		}
		return faces;
	}

	public static matti.space.Face[] dodecahedron(matti.space.Canvas3D view) {
		// no size is given: circumradius 3.5, as Solid.dodecahedron (Slicing Solids shows it at a third
		// of the others' zoom, with a plane three times as large)
		double[][][] loops = matti.space.Solid.faceLoops("dodecahedron", 3.5);
		// Twelve pentagonal faces, every corner 3.5 from the centre.
		matti.space.Face[] faces = new matti.space.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.space.Vector3[] pts = new matti.space.Vector3[loops[i].length];
			for (int j = 0; j < pts.length; j++)
				pts[j] = new matti.space.Vector3(loops[i][j][0], loops[i][j][1], loops[i][j][2]);
			faces[i] = new matti.space.Face(view, pts);
		}
		return faces;
	}

	public static matti.space.Face[] icosahedron(double size, matti.space.Canvas3D view) {
		double[][][] loops = matti.space.Solid.faceLoops("icosahedron", size);
		// Here size is the circumradius itself; twenty triangles.
		matti.space.Face[] faces = new matti.space.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.space.Vector3[] pts = new matti.space.Vector3[loops[i].length];
			for (int j = 0; j < pts.length; j++)
				pts[j] = new matti.space.Vector3(loops[i][j][0], loops[i][j][1], loops[i][j][2]);
			faces[i] = new matti.space.Face(view, pts);
		}
		return faces;
	}

	public static matti.space.Face[] octahedron(double size, matti.space.Canvas3D view) {
		double[][][] loops = matti.space.Solid.faceLoops("octahedron", size);
		// Size is the circumradius: with size 2 the corners are (±2,0,0), (0,±2,0) and (0,0,±2),
		// giving eight triangles.
		matti.space.Face[] faces = new matti.space.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.space.Vector3[] pts = new matti.space.Vector3[loops[i].length];
			for (int j = 0; j < pts.length; j++)
				pts[j] = new matti.space.Vector3(loops[i][j][0], loops[i][j][1], loops[i][j][2]);
			faces[i] = new matti.space.Face(view, pts);
		}
		return faces;
	}

	public static matti.space.Face[] tetrahedron(double size, matti.space.Canvas3D view) {
		double[][][] loops = matti.space.Solid.faceLoops("tetrahedron", size);
		// Size is the circumradius; four triangles, and size √3 puts corners at (1,1,1),
		// (1,-1,-1), (-1,1,-1) and (-1,-1,1).
		matti.space.Face[] faces = new matti.space.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.space.Vector3[] pts = new matti.space.Vector3[loops[i].length];
			for (int j = 0; j < pts.length; j++)
				pts[j] = new matti.space.Vector3(loops[i][j][0], loops[i][j][1], loops[i][j][2]);
			faces[i] = new matti.space.Face(view, pts);
		}
		return faces;
	}
}
