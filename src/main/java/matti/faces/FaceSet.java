/*
 * Keeps widgets in a public Vector in the order they were added, duplicates included.
 * FaceUtil.update reorders that same Vector in place.
 */
package matti.faces;

public class FaceSet {
	public java.util.Vector faces = new java.util.Vector();

	public void addElement(matti.gui.Widget widget) {
		faces.addElement(widget);
	}

	public matti.faces.FaceList faceList() {
		return new matti.faces.FaceList(faces.elements());
	}

	public boolean contains(matti.gui.Widget widget) {
		return faces.contains(widget);
	}
}
