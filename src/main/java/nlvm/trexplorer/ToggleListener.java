/*
 * Callback through which a formula row shows or hides a graph curve by its number.
 */
package nlvm.trexplorer;

public interface ToggleListener {

	public void setCurveVisible(int idx, boolean visible);
	
}
