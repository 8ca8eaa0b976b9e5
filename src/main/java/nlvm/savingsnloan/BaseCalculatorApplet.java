/*
 * Base applet that holds a left and a right data series and formats percentages and amounts for
 * the applet's locale. normalizeNumber relies on initialize having run first, so that the locale's
 * decimal separator replaces the default '.'.
 */
package nlvm.savingsnloan;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import matti.util.DataList;
import matti.gui.MApplet;
import matti.gui.TextLabel;

/* BaseCalculatorApplet.java */

public class BaseCalculatorApplet extends MApplet {

	protected TextLabel leftLabel, rightLabel;
	
	protected DataList leftSeries = new DataList();
	protected DataList rightSeries = new DataList();
	
	private char decimalSeparator = '.';
	public void initialize() {
		// Until this runs the separator stays '.', so normalizeNumber treats only '.' as the
		// decimal point.
		decimalSeparator = new DecimalFormatSymbols(locale).getDecimalSeparator();
	}

	protected String formatPercent(double interestRate) {
		final int decimals = 3;
		
        // A percent format multiplies by 100, so 0.05 shows as 5.000% in an English locale with
        // three fixed decimals.
        java.text.DecimalFormat
        	percentFormat = (java.text.DecimalFormat) java.text.NumberFormat.getPercentInstance(locale);

        percentFormat.setGroupingUsed(true);
        percentFormat.setMinimumFractionDigits(decimals);
        percentFormat.setMaximumFractionDigits(decimals);
        
        return percentFormat.format(interestRate);
	}
	
    protected String formatAmount(double amount) {
        final int decimals = 2;
        
        // numberFormat is cloned so setting two fraction digits here doesn't change the shared
        // format.
        DecimalFormat
			amountFormat = (DecimalFormat) numberFormat.clone();

        amountFormat.setGroupingUsed(true);
        amountFormat.setMinimumFractionDigits(decimals);
        amountFormat.setMaximumFractionDigits(decimals);
        
        return substitute("${p0}", amountFormat.format(amount));
    }
    
    // keeps only digits and turns the locale's decimal separator into '.'
    protected String normalizeNumber(String number) {
    	// Signs and grouping separators are dropped: with ',' as the separator, "-1.234,5" becomes
    	// "1234.5".
    	String normalNumber = "";
    	for (int i = 0; i < number.length(); i++) {
    		char c = number.charAt(i);
    		if (Character.isDigit(c))
    			normalNumber += c;
    		else if (c == decimalSeparator)
    			normalNumber += '.';
    	}
    	return normalNumber;
    }
}
