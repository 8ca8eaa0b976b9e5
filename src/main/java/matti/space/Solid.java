/*
 * Builds the five Platonic solids as Face arrays for a View3D. faceLoops finds, for each direction
 * of the dual solid, the corners furthest along it, orders them round their centre and scales them
 * to the asked circumradius; each builder wraps every loop's corners as Point3D in one Face.
 * Solids reuses faceLoops.
 */
package matti.space;

public class Solid {
	public static matti.space.Face[] cube(double size, matti.space.View3D view) {
		// the size is half the edge
		double[][][] loops = faceLoops("cube", size * Math.sqrt(3));
		// Six square loops; size 2 gives radius 2√3 and corners at ±2 on each axis.
		matti.space.Face[] faces = new matti.space.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.space.Point3D[] pts = new matti.space.Point3D[loops[i].length];
			for (int j = 0; j < pts.length; j++)
				pts[j] = new matti.space.Point3D(loops[i][j][0], loops[i][j][1], loops[i][j][2]);
			faces[i] = new matti.space.Face(view, pts);
		}
		return faces;
	}

	public static matti.space.Face[] dodecahedron(matti.space.View3D view) {
		// no size is given: a circumradius like those the other solids are given in a View3D (3 to 4)
		double[][][] loops = faceLoops("dodecahedron", 3.5);
		// Twenty corners 3.5 from the centre, in twelve pentagonal loops.
		matti.space.Face[] faces = new matti.space.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.space.Point3D[] pts = new matti.space.Point3D[loops[i].length];
			for (int j = 0; j < pts.length; j++)
				pts[j] = new matti.space.Point3D(loops[i][j][0], loops[i][j][1], loops[i][j][2]);
			faces[i] = new matti.space.Face(view, pts);
		}
		return faces;
	}

	public static matti.space.Face[] icosahedron(double size, matti.space.View3D view) {
		double[][][] loops = faceLoops("icosahedron", size);
		matti.space.Face[] faces = new matti.space.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.space.Point3D[] pts = new matti.space.Point3D[loops[i].length];
			for (int j = 0; j < pts.length; j++)
				pts[j] = new matti.space.Point3D(loops[i][j][0], loops[i][j][1], loops[i][j][2]);
			faces[i] = new matti.space.Face(view, pts);
		}
		return faces;
	}

	public static matti.space.Face[] octahedron(double size, matti.space.View3D view) {
		// Size 3 puts the six corners at (±3,0,0), (0,±3,0) and (0,0,±3), in eight triangles.
		double[][][] loops = faceLoops("octahedron", size);
		matti.space.Face[] faces = new matti.space.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.space.Point3D[] pts = new matti.space.Point3D[loops[i].length];
			for (int j = 0; j < pts.length; j++)
				pts[j] = new matti.space.Point3D(loops[i][j][0], loops[i][j][1], loops[i][j][2]);
			faces[i] = new matti.space.Face(view, pts);
		}
		return faces;
	}

	public static matti.space.Face[] tetrahedron(double size, matti.space.View3D view) {
		// Four triangles; size √3 gives corners (1,1,1), (1,-1,-1), (-1,1,-1) and (-1,-1,1).
		double[][][] loops = faceLoops("tetrahedron", size);
		matti.space.Face[] faces = new matti.space.Face[loops.length];
		for (int i = 0; i < loops.length; i++) {
			matti.space.Point3D[] pts = new matti.space.Point3D[loops[i].length];
			for (int j = 0; j < pts.length; j++)
				pts[j] = new matti.space.Point3D(loops[i][j][0], loops[i][j][1], loops[i][j][2]);
			faces[i] = new matti.space.Face(view, pts);
		}
		return faces;
	}

	/**
	 * Corner loops of the faces of a Platonic solid with the given circumradius: "tetrahedron",
	 * "cube", "octahedron", "icosahedron" or "dodecahedron". Each face is the set of corners that
	 * lie furthest along one corner direction of the dual solid, ordered around the face centre.
	 */
	public static double[][][] faceLoops(String kind, double radius) {
		double f = (1 + Math.sqrt(5)) / 2;
		double[][] cube = new double[8][];
		// Bits 0, 1 and 2 of i choose the signs of x, y and z: i = 0 gives (1,1,1), i = 5 gives
		// (-1,1,-1).
		for (int i = 0; i < 8; i++)
			cube[i] = new double[] {(i & 1) == 0 ? 1 : -1, (i & 2) == 0 ? 1 : -1, (i & 4) == 0 ? 1 : -1};
		double[][] octa = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
		double[][] tetra = {{1, 1, 1}, {1, -1, -1}, {-1, 1, -1}, {-1, -1, 1}};
		// Each row is a tetra corner negated, so the face found for it is the three other corners.
		double[][] antiTetra = {{-1, -1, -1}, {-1, 1, 1}, {1, -1, 1}, {1, 1, -1}};
		// the icosahedron and the dodecahedron, each also turned a quarter so that its corners point
		// along the face normals of the other
		double[][] icosa = new double[12][], icosaDual = new double[12][];
		double[][] dodeca = new double[20][], dodecaDual = new double[20][];
		// After the loop below k and m are both 12; the cube corners then fill dodecahedron places
		// 12 to 19.
		int k = 0, m = 0;
		for (int s = 0; s < 4; s++) {
			double a = (s & 1) == 0 ? 1 : -1, b = (s & 2) == 0 ? f : -f;
			// Sign pairs a = ±1, b = ±f; c = ±1/f and d = ±f give corners such as (0, 1/f, f).
			double c = a / f, d = b;
			icosa[k] = new double[] {0, a, b};
			icosaDual[k++] = new double[] {0, b, a};
			icosa[k] = new double[] {a, b, 0};
			icosaDual[k++] = new double[] {b, a, 0};
			icosa[k] = new double[] {b, 0, a};
			icosaDual[k++] = new double[] {a, 0, b};
			dodeca[m] = new double[] {0, c, d};
			dodecaDual[m++] = new double[] {0, d, c};
			dodeca[m] = new double[] {c, d, 0};
			dodecaDual[m++] = new double[] {d, c, 0};
			dodeca[m] = new double[] {d, 0, c};
			dodecaDual[m++] = new double[] {c, 0, d};
		}
		for (int i = 0; i < 8; i++) {
			// The same arrays as cube's: a corner is shared by reference, not copied.
			dodeca[m] = cube[i];
			dodecaDual[m++] = cube[i];
		}
		double[][] corners, normals;
		// Any name not matched above, not only dodecahedron, takes the last branch.
		if (kind.equals("tetrahedron")) { corners = tetra; normals = antiTetra; }
		else if (kind.equals("cube")) { corners = cube; normals = octa; }
		else if (kind.equals("octahedron")) { corners = octa; normals = cube; }
		else if (kind.equals("icosahedron")) { corners = icosa; normals = dodecaDual; }
		else { corners = dodeca; normals = icosaDual; }
		// Every corner of a kind is equally long, so the first sets the scale: √3 for tetrahedron,
		// cube and dodecahedron, 1 for octahedron, √(1 + f²) for icosahedron.
		double scale = radius / Math.sqrt(corners[0][0] * corners[0][0] + corners[0][1] * corners[0][1] + corners[0][2] * corners[0][2]);
		double[][][] loops = new double[normals.length][][];
		for (int n = 0; n < normals.length; n++) {
			double[] nv = normals[n];
			double best = -Double.MAX_VALUE;
			for (int i = 0; i < corners.length; i++)
				best = Math.max(best, dot(corners[i], nv));
			java.util.Vector face = new java.util.Vector();
			// The 1e-9 slack keeps corners whose dot differs only by rounding; cube normal (1,0,0)
			// picks the four corners with x = 1.
			for (int i = 0; i < corners.length; i++)
				if (dot(corners[i], nv) > best - 1e-9)
					face.addElement(corners[i]);
			double[] c = new double[3];
			for (int i = 0; i < face.size(); i++)
				for (int j = 0; j < 3; j++)
					c[j] += ((double[]) face.elementAt(i))[j] / face.size();
			// two axes in the face plane: u towards the first corner, w = n x u
			double[] first = (double[]) face.elementAt(0);
			// All face corners have the same dot with nv, so u lies in the face plane.
			double[] u = {first[0] - c[0], first[1] - c[1], first[2] - c[2]};
			// The length of w is |nv||u|, stretching one axis only, which keeps the order of the
			// angles.
			double[] w = {nv[1] * u[2] - nv[2] * u[1], nv[2] * u[0] - nv[0] * u[2], nv[0] * u[1] - nv[1] * u[0]};
			double[][] loop = new double[face.size()][];
			double[] angle = new double[face.size()];
			for (int i = 0; i < face.size(); i++) {
				double[] p = (double[]) face.elementAt(i);
				double[] d = {p[0] - c[0], p[1] - c[1], p[2] - c[2]};
				angle[i] = Math.atan2(dot(d, w), dot(d, u));
				// Written into new arrays: a corner sits in several faces and in shared arrays, so
				// scaling in place would scale it again each time.
				loop[i] = new double[] {p[0] * scale, p[1] * scale, p[2] * scale};
			}
			// counter-clockwise seen from outside
			for (int i = 1; i < loop.length; i++)
				for (int j = i; j > 0 && angle[j - 1] > angle[j]; j--) {
					// Insertion sort by angle; the corners swap with their angles so each keeps
					// its own.
					double t = angle[j]; angle[j] = angle[j - 1]; angle[j - 1] = t;
					double[] q = loop[j]; loop[j] = loop[j - 1]; loop[j - 1] = q;
				}
			loops[n] = loop;
		}
		return loops;
	}

	private static double dot(double[] a, double[] b) {
		return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
	}
}
