/*
 * Holds faces in painting order: sortByDepth puts them back to front and draw then paints each in
 * list order, so sorting must come before drawing.
 */
package matti.space;

public class FaceList {
	public java.util.Vector faces = new java.util.Vector();

	public void add(matti.space.Face face) {
		faces.addElement(face);
	}

	public void sortByDepth() {
		// farthest first, so that nearer faces are painted over them
		java.util.Collections.sort(faces, new java.util.Comparator() {
			public int compare(Object a, Object b) {
				// Comparing b before a sorts by falling depth: depths 5, 1, 3 come out 5, 3, 1.
				return Double.compare(((matti.space.Face) b).depth(), ((matti.space.Face) a).depth());
			}
		});
	}

	public void draw(matti.gui.Graphics2 g) {
		for (int i = 0; i < faces.size(); i++)
			((matti.space.Face) faces.elementAt(i)).draw(g);
	}

	public void setColor(matti.gui.Color2 color) {
		for (int i = 0; i < faces.size(); i++)
			((matti.space.Face) faces.elementAt(i)).setColor(color);
	}
}
