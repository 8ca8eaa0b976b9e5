package matti.faces;

public class FaceSet {
	public java.util.Vector faces = new java.util.Vector();

	public void addElement(matti.gui.Widget a0) {
		faces.addElement(a0);
	}

	public matti.faces.FaceList faceList() {
		return new matti.faces.FaceList(faces.elements());
	}

	public boolean contains(matti.gui.Widget a0) {
		return faces.contains(a0);
	}
}
