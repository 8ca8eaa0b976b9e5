/*
 * Single-method callback through which an implementer is handed a ScatterPlot figure.
 */
package nlvm.scatterplot;

public interface ScatterListener
{
	public void onEvent(ScatterPlot figure);
}
