/*
 * Keeps faces with an optional group colour; setColor repaints every face held and is stored for
 * faces added later.
 */
package matti.space;

public class FaceGroup {
	public java.util.Vector faces = new java.util.Vector();
	public matti.gui.Color2 color;

	public void removeAll() {
		faces.removeAllElements();
	}

	/** A face added takes the group's colour unless it has its own. */
	public void addFace(matti.space.Face face) {
		faces.addElement(face);
		// A null group colour or a face already coloured leaves the face as it is.
		if (color != null && face.color == null)
			face.setColor(color);
	}

	public int count() {
		return faces.size();
	}

	public matti.space.Face getFace(int index) {
		return (matti.space.Face) faces.elementAt(index);
	}

	public void setColor(matti.gui.Color2 color) {
		this.color = color;
		for (int i = 0; i < faces.size(); i++)
			((matti.space.Face) faces.elementAt(i)).setColor(color);
	}
}
