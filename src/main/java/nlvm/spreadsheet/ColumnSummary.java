/*
 * Computes summary statistics for one column of a sheet's rows. The constructor copies that
 * column's cells that hold text into a private list, and compute fills the public value and label
 * fields once. Values are sorted by numeric value so that the median and quartiles can be read by
 * position. An empty column leaves every field at its default, and a single cell copies its value
 * and text into every statistic.
 */
package nlvm.spreadsheet;

import java.util.Enumeration;

import matti.util.MathUtil;

/**
 *  Data Column Summary stats.
 */
public class ColumnSummary {
	private DataColumn values;
	public double maximum;
	public double lowerQuartile;
	public double median;
	public double upperQuartile;
	public double minimum;
	public int count;
	public double average;
	public double stdDev;
	public String maxLabel;
	public String lowerQuartileLabel;
	public String medianLabel;
	public String upperQuartileLabel;
	public String minLabel;
	public String countLabel;
	public String meanLabel;
	public String stdDevLabel;

	//decimal places used when formatting the labels
	private int decimals = 3;

	/**
	 *  Calculates the median value of the range based on high and low indicies provided
	 */
	private final double median(int low, int high) {
		int range = high - low;
		if (range % 2 == 0) {
			int mid = MathUtil.half(range) - 1;
			mid += low;
			return (((Cell) values.at(mid)).value
				+ ((Cell) values.at(mid + 1)).value)
				/ 2;
		}
		// An odd span takes the middle position: low 0, high 5 gives range 5, mid 2, so position 2
		// is returned.
		int mid = (int) Math.floor(range / 2);
		return ((Cell) values.at(mid + low)).value;
	}

	private final void compute() {
		if (values.size() < 1) {
			return;
		}
		if (values.size() == 1) {
			average
				 = (minimum
				 = (upperQuartile
				 = (median
				 = (lowerQuartile
				 = (maximum
				 = ((Cell) values.elementAt(0)).value)))));
			meanLabel
				= (minLabel
				= (upperQuartileLabel
				= (medianLabel
				= (lowerQuartileLabel
				= (maxLabel = ((Cell) values.elementAt(0)).text)))));
			stdDev = 0;
			stdDevLabel = "0";
			count = 1;
			countLabel = "1";
			return;
		}
		// Sorting must come before the median and quartile calls, which index the sorted list by
		// position.
		values.sort();
		Enumeration cells = values.enumerate();
		double sum = 0;
		count = 0;
		while (cells.hasMoreElements()) {
			Cell cell = (Cell) cells.nextElement();
			try {
				if (count == 0) {
					maximum = cell.value;
					maxLabel = cell.text;
					minimum = cell.value;
					minLabel = cell.text;
				} else {
					if (cell.value > maximum) {
						maximum = cell.value;
						maxLabel = cell.text;
					} else if (cell.value < minimum) {
						minimum = cell.value;
						minLabel = cell.text;
					}
				}
				sum += cell.value;
				count++;
			} catch (Exception cce) {
				System.out.println("Unable to calculate summary stats");
			}
		}
		countLabel = Integer.toString(count);
		median = median(0, count);
		medianLabel = MathUtil.format(median, decimals, false);
		if (count % 2 == 0) {
			lowerQuartile = median(0, count / 2);
			lowerQuartileLabel = MathUtil.format(lowerQuartile, decimals, false);
			upperQuartile = median(count / 2, count);
			upperQuartileLabel = MathUtil.format(upperQuartile, decimals, false);
		} else {
			// With an odd count, both halves include the median. For count 5, the lower quartile
			// is median(0, 3), which is position 1, and the upper quartile is median(2, 5), which
			// is position 3.
			lowerQuartile = median(0, (int) Math.floor(count / 2) + 1);
			lowerQuartileLabel = MathUtil.format(lowerQuartile, decimals, false);
			upperQuartile
				= median((int) Math.floor(count / 2), count);
			upperQuartileLabel
				= MathUtil.format(upperQuartile, decimals, false);
		}

		average = sum / count;
		meanLabel = MathUtil.format(average, decimals, false);
		cells = values.enumerate();
		sum = 0;
		while (cells.hasMoreElements()) {
			double v = ((Cell) cells.nextElement()).value - average;
			sum += (v * v);
		}
		// Dividing by count gives the population standard deviation.
		stdDev = Math.sqrt(sum / count);
		stdDevLabel = MathUtil.format(stdDev, decimals, false);
	}

	/**
	 * Only cells with non-null text are kept, and setText clears the text of input that does not
	 * parse as a number, so those cells are skipped too.
	 */
	ColumnSummary(DataColumn source, int column) {
		values = new DataColumn();
		for (int i = 0; i < source.size(); i++) {
			if (((Cell) ((DataRow) source.at(i)).at(column)).text != null) {
				values.add((Cell) ((DataRow) source.at(i)).at(column));
			}
		}
		compute();
	}

}
