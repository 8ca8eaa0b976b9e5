package nlvm.congraph;

/**
 * For objects placed by an integer rectangle.
 */
public interface Boundable {

	public void setBounds(int x, int y, int width, int height);
	
}
