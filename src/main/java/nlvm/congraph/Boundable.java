package nlvm.congraph;

/**
 * Hears the counts of a graph's vertices, edges, faces and uncounted objects (the name setBounds
 * is the widgets' own, for their frame).
 */
public interface Boundable {

	public void setCounts(int vertices, int edges, int faces, int uncounted);
	
}
