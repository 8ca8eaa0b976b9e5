package nlvm.percentgrids;

/**
 * PercentGrid calls this on PercentGridsPanel after each value change.
 */
public interface ValueListener {	
	/**
	 * Called when the grid value has changed.
	 */
	public void onValueChanged(int valueID, int valueCount, int totalValue);
}
