package nlvm.percentgrids;

/**
 * Receives checked answers and grid count changes from PercentGridsPanel.
 */
public interface ProgressListener {
	/**
	 * Called when an answer has been checked.
	 *
	 * @param mode        the current mode
	 * @param problem     the correct answer
	 * @param answer      the answer that was checked
	 */
	public void onAnswerChecked(int mode, int problem, int answer);

	/**
	 * Called after a grid count is changed.
	 *
	 * @param gridCount   the new number of grids used to represent the
	 *                    problem.
	 */
	public void onGridCountChanged(int gridCount);
}
