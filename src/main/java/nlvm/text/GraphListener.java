package nlvm.text;

import matti.function.model.FunctionGraph;

/**
 * This listener gets notified of changes
 * of the function graph.
 *
 */
public interface GraphListener {
	/**
	 * Called when the graph button is released and after restore. newGraph is the editor's current
	 * graph.
	 */
	public void graphChanged(GraphFunctionPanel calledBy,
							FunctionGraph newGraph);
}
