/*
 * Holds the faces of one Platonic solid together with the faces of its dual, and draws them in one
 * depth-sorted list. Each use method replaces solidFaces with a new solid and calls
 * buildDualFaces. That method finds the solid's distinct vertices, orders the faces around each
 * vertex and makes a dual face through their centers. setColor and the visibility and wire frame
 * setters act only on the faces from the last build, so callers must reapply them after switching
 * solids, as SolidView does.
 */
package nlvm.heart.platonicduals;

import java.util.Enumeration;
import java.util.Vector;

import matti.geom.ProjectedPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.space.Edge;
import matti.space.Face;
import matti.space.FaceList;
import matti.space.Point3D;
import matti.space.Solid;
import matti.space.View3D;
import matti.util.VectorList;

public class PolyhedronScene
extends Solid
{
	/**
	 * Two points closer than this count as one vertex, so corners shared by several faces are
	 * matched by position.
	 */
	private static double VERTEX_TOLERANCE = 0.01;
	Face[] solidFaces;
	View3D view;
	private boolean dualVisible = false;
	private Face[] dualFaces;
	private FaceList faceGroup;

	/**
	 * Makes one dual face per solid vertex, with its corners at the centers of the faces that meet
	 * there; a cube's 8 vertices, each touching 3 squares, give 8 triangles. faceGroup is rebuilt
	 * on every call, so earlier color and visibility settings do not carry over.
	 */
	private final void buildDualFaces()
	{
		Point3D[] vertices = collectVertices();
		dualFaces = new Face[vertices.length];

		for (int i = 0; i < dualFaces.length; i++)
		{
			Face[] faces = orderFacesAroundVertex(vertices[i]);
			Point3D[] vs = new Point3D[faces.length];

			for (int j = 0; j < faces.length; j++)
				vs[j] = faces[j].center();

			dualFaces[i] = new Face(view, vs);
		}

		faceGroup = new FaceList();

		for (int i = 0; i < dualFaces.length; i++)
			faceGroup.add(dualFaces[i]);

		for (int i = 0; i < solidFaces.length; i++)
			faceGroup.add(solidFaces[i]);
	}

	public void draw(Graphics2 graphics)
	{
		// Depth order is recomputed on every draw so the drawing order follows the current
		// projection.
		faceGroup.sortByDepth();
		faceGroup.draw(graphics);

		// While the dual is shown, solid edges are drawn again over it wherever the test in
		// drawEdgeHighlights holds.
		if (dualVisible)
			drawEdgeHighlights(graphics);
	}

	public void setDualWireFrame(boolean visible)
	{
		for (int i = 0; i < dualFaces.length; i++)
			dualFaces[i].setWireFrame(visible);
	}

	public void setDualVisible(boolean visible)
	{
		// draw reads this flag to switch edge highlighting on and off together with the dual.
		dualVisible = visible;

		for (int i = 0; i < dualFaces.length; i++)
			((Widget) dualFaces[i]).setVisible(visible);
	}

	public void setSolidWireFrame(boolean visible)
	{
		for (int i = 0; i < solidFaces.length; i++)
			solidFaces[i].setWireFrame(visible);
	}

	public void setSolidVisible(boolean visible)
	{
		for (int i = 0; i < solidFaces.length; i++)
			((Widget) solidFaces[i]).setVisible(visible);
	}

	/**
	 * Redraws a solid edge whenever a dual face's projection contains one of the edge's end points
	 * and that dual face's depth is greater than the end point's depth. Every edge of every solid
	 * face is tested against every dual face.
	 */
	private final void drawEdgeHighlights(Graphics2 graphics)
	{
		for (int i = 0; i < solidFaces.length; i++)
		{
			Face face = solidFaces[i];

			for (int j = 0; j < face.edgeCount(); j++)
			{
				Edge edge = face.edge(j);
				ProjectedPoint point1 = edge.firstPoint();
				double area1 = edge.firstDepth();
				ProjectedPoint point2 = edge.secondPoint();
				double area2 = edge.secondDepth();

				for (int k = 0; k < dualFaces.length; k++)
				{
					double dualArea = dualFaces[k].depth();

					if (dualFaces[k].contains(point1) && dualArea > area1)
						edge.draw(graphics);
					else if (dualFaces[k].contains(point2) && dualArea > area2)
						edge.draw(graphics);
				}
			}
		}
	}

	/**
	 * Gathers the faces touching vertex, then chains them. Starting from the first face found, it
	 * repeatedly adds the first face not yet in the chain that shares an edge with the last one
	 * added. For a cube corner with faces A, B and C, the chain runs A, then a neighbour of A,
	 * then the remaining face, so the dual face's corners go around the vertex instead of
	 * crossing. It relies on at least one face containing the vertex, which holds for vertices
	 * from collectVertices.
	 */
	private final Face[] orderFacesAroundVertex(Point3D vertex)
	{
		Vector faces = new Vector();
		Enumeration enumeration;
		int count = 0;

		for (int i = 0; i < solidFaces.length; i++)
		{
			if (containsVertex(solidFaces[i], vertex))
				faces.addElement(solidFaces[i]);
		}

		Face[] result = new Face[faces.size()];
		count = 0;

		for (enumeration = faces.elements(); enumeration.hasMoreElements();)
		{
			result[count] = (Face) enumeration.nextElement();
			count++;
		}

		int n = result.length;
		faces.removeAllElements();
		Face current;
		int controlVariable = 1;
		current = result[0];
		faces.addElement(current);

		while (controlVariable < n)
		{
			for (int i = 1; i < result.length; i++)
			{
				Face face = result[i];
				boolean share = sharesEdge(current, face);
				enumeration = faces.elements();

				// Stays true only while the candidate face is not already in the chain, so sharing
				// an edge is not enough to add it.
				while (enumeration.hasMoreElements() &&
					share == true)
				{
					share = enumeration.nextElement() !=
						face;
					count++;
				}

				if (share == true)
				{
					faces.addElement(face);
					current = face;
					controlVariable++;
					break;
				}
			}
		}

		// Overwrites result in chain order; the chain holds n faces, so every slot is replaced.
		count = 0;
		enumeration = faces.elements();

		while (enumeration.hasMoreElements())
		{
			result[count] = (Face) enumeration.nextElement();
			count++;
		}

		return result;
	}

	/**
	 * A corner of face i is kept only if none of faces 0 to i-1 contains it, so each vertex is
	 * added once, from the first face that has it.
	 */
	private final Point3D[] collectVertices()
	{
		VectorList vertices = new VectorList();
		Enumeration enumeration;
		int count = 0;
		int i;

		for (i = 0; i < solidFaces.length; i++)
		{
			for (int j = 0; j < solidFaces[i].vertexCount(); j++)
			{
				Point3D vertex = solidFaces[i].corner(j).point();
				boolean unique = true;
				count = 0;

				while (count < i && unique == true)
				{
					unique = !containsVertex(solidFaces[count],
						vertex);
					count++;
				}

				if (unique)
					vertices.addElement(vertex);
			}
		}

		Point3D[] result = new Point3D[vertices.size()];
		count = 0;

		for (enumeration = vertices.items(); enumeration.hasMoreElements();)
		{
			result[count] = (Point3D) enumeration.nextElement();
			count++;
		}

		return result;
	}

	// Creates a cube
	public void useCube()
	{
		double scale = 2.0;
		solidFaces = Solid.cube(scale, view);
		buildDualFaces();
	}

	// Creates a dodecahedron
	public void useDodecahedron()
	{
		solidFaces = Solid.dodecahedron(view);
		buildDualFaces();
	}

	// Creates an icosahedron
	public void useIcosahedron()
	{
		double scale = 4.0;
		solidFaces = Solid.icosahedron(scale, view);
		buildDualFaces();
	}

	// Creates an octahedron
	public void useOctahedron()
	{
		double scale = 3.5;
		solidFaces = Solid.octahedron(scale, view);
		buildDualFaces();
	}

	// Creates a tetrahedron
	public void useTetrahedron()
	{
		double scale = 3.0;
		solidFaces = Solid.tetrahedron(scale, view);
		buildDualFaces();
	}

	private final boolean containsVertex(Face face, Point3D vertex)
	{
		for (int i = 0; i < face.vertexCount(); i++)
		{
			if (face.corner(i).point().distance(vertex) <
				VERTEX_TOLERANCE)
				return true;
		}

		return false;
	}

	public void setColor(Color2 color)
	{
		faceGroup.setColor(color);
	}

	/**
	 * For faces with three or more corners, comparing a face with itself gives its full corner
	 * count rather than 2, so a face is never its own neighbour.
	 */
	private final boolean sharesEdge(Face face1, Face face2)
	{
		int n = 0;

		for (int i = 0; i < face1.vertexCount(); i++)
		{
			if (containsVertex(face2, face1.corner(i).point()))
				n++;
		}

		// If there are two vertices in common, an edge is shared
		// between the two faces.
		return (n == 2);
	}

	/**
	 * Starts with a cube so that faceGroup exists before any other call.
	 */
	public PolyhedronScene(SolidView view)
	{
		this.view = view;
		useCube();
	}
}
