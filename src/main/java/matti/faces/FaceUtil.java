package matti.faces;

public class FaceUtil {
	/**
	 * Puts the faces in drawing order: each face that comes before another (Sortable.lessThan, the
	 * one further back) goes first; faces in no order keep theirs.
	 */
	public static void update(matti.faces.FaceSet faces) {
		java.util.Vector list = faces.faces;
		for (int i = 1; i < list.size(); i++) {
			Object item = list.elementAt(i);
			int j = i;
			while (j > 0 && ((matti.util.Sortable) item).lessThan((matti.util.Sortable) list.elementAt(j - 1))) {
				list.setElementAt(list.elementAt(j - 1), j);
				j--;
			}
			list.setElementAt(item, j);
		}
	}
}
