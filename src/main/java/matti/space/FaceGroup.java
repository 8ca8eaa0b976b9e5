package matti.space;

public class FaceGroup {
	public java.util.Vector faces = new java.util.Vector();
	public matti.gui.Color2 color;

	public void removeAll() {
		faces.removeAllElements();
	}

	/** A face added takes the group's colour unless it has its own. */
	public void addFace(matti.space.Face a0) {
		faces.addElement(a0);
		if (color != null && a0.color == null)
			a0.setColor(color);
	}

	public int count() {
		return faces.size();
	}

	public matti.space.Face getFace(int a0) {
		return (matti.space.Face) faces.elementAt(a0);
	}

	public void setColor(matti.gui.Color2 a0) {
		this.color = a0;
		for (int i = 0; i < faces.size(); i++)
			((matti.space.Face) faces.elementAt(i)).setColor(a0);
	}
}
