/*
 * Shows a two-digit multiplication worked two ways. Four centred text lines expand the product
 * into tens and ones and then sum the partial products. Below them, a 2×2 lattice with diagonals
 * holds each partial product, and the answer is read along the diagonal bands. setNumbers stores
 * the factors, splits them for the text and asks for a redraw, while draw derives the lattice
 * digits and carries again on every paint. Each partial product has the same colour in the text
 * and in its lattice cell.
 */
package nlvm.rectanglemultiplication;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.MPanel;

public class EquationPanel extends MPanel
{
	/**
	 * Used for every string this panel draws, lattice digits included.
	 */
	Font2 labelFont = new Font2("TimesRoman", 1, 20);
	
	/**
	 * Defaults shown until setNumbers is called; setupComponent passes them through setNumbers so
	 * the tens and ones fields get filled.
	 */
	int multiplier = 11;
	int multiplicand = 23;
	/**
	 * Tens parts are stored as values (23 gives 20) and ones parts as digits (23 gives 3); only
	 * setNumbers sets them.
	 */
	int multiplierTens;
	int multiplicandTens;
	int multiplierOnes;
	int multiplicandOnes;

	public EquationPanel(MApplet c)
	{
		super(c);
	}
	
	@Override
	protected void draw(Graphics2 g)
	{
		super.draw(g);
		String times = "\u00D7";
		
		Rect rect = getArea();
		
		// Only x is shifted by the area's left edge, so start.x is the horizontal centre measured
		// from the panel's own left side.
		Point start = rect.getCenter().subtract(rect.x, 0);
				
		String explanation = "" + multiplicand + " " + times + " " + multiplier + " =";
		
		// Text lines sit 40 pixels apart, from y 40 to 160; the lattice starts below them at 210.
		int newY = 40;
		
		g.setFont(labelFont);
		int width = g.stringWidth(explanation);
		Point stop = drawText(g, explanation, Color2.BLACK, labelFont, new Point(start.x - width / 2, newY));
		
		newY += 40;

		explanation = "(" + multiplicandTens + " + " + multiplicandOnes + ") " 
							+ times + " (" + multiplierTens + " + " + multiplierOnes + ") =";
		
		width = g.stringWidth(explanation);
		
		stop = drawText(g, explanation, Color2.BLACK, labelFont, new Point(start.x - width / 2, newY));
		
		newY += 40;

		// Built only to measure its width; the line itself is drawn below in coloured pieces.
		explanation = "" + multiplicandTens + " " + times + " " + multiplierTens 
				+ " + " + multiplicandTens + " " + times + " " + multiplierOnes
				+ " + " + multiplicandOnes + " " + times + " " + multiplierTens 
				+ " + " + multiplicandOnes + " " + times + " " + multiplierOnes;
		// Measured with the trailing " =" so the separately drawn pieces are centred as one line.
		width = g.stringWidth(explanation + " =");
		
		// Each colour matches the lattice cell holding the same product: ACCENT top-left,
		// HIGHLIGHT bottom-left, SECONDARY top-right, QUATERNARY bottom-right.
		stop = drawText(g, "" + multiplicandTens + " " + times + " " +   multiplierTens, Color2.ACCENT, labelFont, new Point(start.x - width / 2,  newY));
	
		stop = drawText(g, " + ", Color2.BLACK, labelFont, stop);
		
		stop = drawText(g, "" + multiplicandOnes + " " + times + " " + multiplierTens,  Color2.HIGHLIGHT, labelFont,  stop);
		
		stop = drawText(g, " + ",  Color2.BLACK, labelFont, stop);
	
		stop = drawText(g, "" + multiplicandTens + " " + times + " " + multiplierOnes,  Color2.SECONDARY, labelFont,  stop);
		
		stop = drawText(g, " + ",  Color2.BLACK, labelFont, stop);
		
		stop = drawText(g, "" + multiplicandOnes + " " + times + " " + multiplierOnes,  Color2.QUATERNARY, labelFont,  stop);
	
		stop = drawText(g, " =",  Color2.BLACK, labelFont, stop);
		
		newY += 40;
		
		width = g.stringWidth("" + (multiplier * multiplicand));
		stop = drawText(g, "" + (multiplier * multiplicand),  Color2.BLACK, labelFont,  
									new Point(start.x - width / 2,  newY));

		// The lattice box is 120 wide and 110 tall, centred under the text.
		int sizeOf = 120;
		int top = 210;

		int totalWidth = sizeOf;

		Rect graphRect = new Rect(start.x - totalWidth / 2, top, totalWidth, totalWidth - 10);
		
		g.setColor(Color2.BLACK);
		g.drawRect(graphRect);

		g.drawLine(graphRect.x, graphRect.getCenter().y,
						 graphRect.x + graphRect.width, graphRect.getCenter().y);
		
		g.drawLine(graphRect.getCenter().x, graphRect.y,
						graphRect.getCenter().x, graphRect.y + graphRect.height);		
		
		// Each cell gets a diagonal from its top-right to its bottom-left corner, so the bands
		// between diagonals gather digits of equal place value.
		g.drawLine(graphRect.getCenter().x, graphRect.y,
						graphRect.x, graphRect.getCenter().y);
		
		g.drawLine(graphRect.x + graphRect.width, graphRect.y,
						graphRect.getCenter().x, graphRect.getCenter().y);
		
		g.drawLine(graphRect.getCenter().x, graphRect.getCenter().y,
						graphRect.x, graphRect.y + graphRect.height);
		
		g.drawLine(graphRect.x + graphRect.width, graphRect.getCenter().y,
						graphRect.getCenter().x, graphRect.y + graphRect.height);

		// Tens digit (/10) and ones digit (%10) of each factor; 11 gives 1 and 1, and 23 gives 2
		// and 3.
		int multiplier5 = multiplier / 10;
		
		int multiplier1 = multiplier % 10;
		
		int multiplicand5 = multiplicand / 10;
		
		int multiplicand1 = multiplicand % 10;
		
		// start55 is the top-left cell, start51 top-right, start15 bottom-left and start11
		// bottom-right.
		int start55 = multiplier5 * multiplicand5;
		
		int mod55 = start55 % 10;
		
		int start51 = multiplier1 * multiplicand5;
		
		int mod51 = start51 % 10;
		
		int start15 = multiplier5 * multiplicand1 ;
		
		int mod15 = start15 % 10;
		
		int start11 = multiplier1 * multiplicand1;
		
		int mod11 = start11 % 10;
		
		int sq1 = 0;
		
		int t1 = mod11;
		
		if (t1 > 9)
		{
			sq1 = t1 / 10;
			t1 = t1 % 10;
		}
		int sq2 = 0;
		
		// Middle band: for 99 × 99, where every cell holds 81, the sum is 1 + 8 + 1 = 10, so sq2
		// carries 1 and t2 becomes 0.
		int t2 = mod51 + start11 / 10 + mod15 + sq1;
		
		if (t2 > 9)
		{
			sq2 = t2 / 10;
			t2 = t2 % 10;
		}
		int sq3 = 0;

		// For 99 × 99 the band sum is 8 + 1 + 8 + 1 = 18, giving t3 = 8 and a carry of sq3 = 1.
		int t3 = start51 / 10 + mod55 + start15 / 10 + sq2;
		
		if (t3 > 9)
		{
			sq3 = t3 / 10;
			t3 = t3 % 10;
		}

		// The top band keeps no carry of its own: for 99 × 99, t4 = 8 + 1 = 9, so t4 t3 t2 t1 read
		// 9801.
		int t4 = start55 / 10 + sq3;
		
		// Multiplier digits label the columns above the box and multiplicand digits label the rows
		// to its right; a zero tens digit is left out.
		if (multiplier5 > 0)
		{
			drawText(g, multiplier5 + "", Color2.BLACK, labelFont, new Point(graphRect.x + graphRect.width / 4 - 5, graphRect.y - 5)); 
		}
		
		drawText(g, multiplier1 + "", Color2.BLACK, labelFont, new Point(graphRect.x + 3 * graphRect.width / 4 - 5, graphRect.y - 5));
		
		if (multiplicand5 > 0)
		{
			drawText(g, multiplicand5 + "", Color2.BLACK, labelFont, new Point(graphRect.x + graphRect.width + 5, 
									graphRect.y + graphRect.height / 4 + 5)); 
		}
		
		drawText(g,  multiplicand1 + "", Color2.BLACK, labelFont, new Point(graphRect.x + graphRect.width + 5, 
									graphRect.y + 3 * graphRect.height / 4 + 5)); 
		
		int heightOfLabel = g.getAscent();
		
		int offsetX = g.stringWidth("0") + 2;
				
		// The tens digit goes in the cell's upper-left triangle and the ones digit in the
		// lower-right triangle; a zero tens digit is skipped.
		if (start55 / 10 > 0)
		{
			drawText(g, start55 / 10 + "", Color2.ACCENT, labelFont, new Point(graphRect.x + graphRect.width / 4 - offsetX - 4, graphRect.y + heightOfLabel)); 
		}
		
		drawText(g, start55 % 10 + "", Color2.ACCENT, labelFont, new Point(graphRect.x + graphRect.width / 4 + 2, graphRect.y + graphRect.height / 2 - 2)); 

		if (start51 / 10 > 0)
		{
			drawText(g, start51 / 10 + "", Color2.SECONDARY, labelFont, new Point(graphRect.x + 3 * graphRect.width / 4 - offsetX - 4, graphRect.y + heightOfLabel)); 
		}
		
		drawText(g, start51 % 10 + "", Color2.SECONDARY, labelFont, new Point(graphRect.x + 3 * graphRect.width / 4 + 2, graphRect.y + graphRect.height / 2 - 2)); 
		
		if (start15 / 10 > 0)
		{
			drawText(g, start15 / 10 + "", Color2.HIGHLIGHT, labelFont, new Point(graphRect.x + graphRect.width / 4 - offsetX - 4, 
							graphRect.y + graphRect.height / 2 + heightOfLabel)); 
		}
		
		drawText(g, start15 % 10 + "", Color2.HIGHLIGHT, labelFont, new Point(graphRect.x + graphRect.width / 4 + 2, 
							graphRect.y + graphRect.height - 2)); 
		
		if (start11 / 10 > 0)
		{
			drawText(g, start11 / 10 + "", Color2.QUATERNARY, labelFont, new Point(graphRect.x + 3 * graphRect.width / 4 - offsetX - 4, 
											graphRect.y + graphRect.height / 2 + heightOfLabel)); 
		}
		
		drawText(g, start11 % 10 + "", Color2.QUATERNARY, labelFont, new Point(graphRect.x + 3 * graphRect.width / 4 + 2, 
										graphRect.y + graphRect.height - 2)); 
				
		// t4 and t3 go down the left side and t2 and t1 along the bottom. A digit shows only if it
		// or a higher digit is non-zero, so 11 × 23 shows 253 with no leading zero; t1 is always
		// drawn.
		if (t4 > 0)
		{
			drawText(g, t4 + "", Color2.BLACK, labelFont, new Point(graphRect.x - offsetX - 2, graphRect.y + graphRect.height / 4)); 
		}
		
		if (!(t3 == 0 && t4 == 0))
		{
			drawText(g, t3 + "", Color2.BLACK, labelFont, new Point(graphRect.x - offsetX - 2, graphRect.y + 3 * graphRect.height / 4)); 
		}
		
		if (!(t2 == 0 && t3 == 0 && t4 == 0))
		{
			drawText(g, t2 + "", Color2.BLACK, labelFont, new Point(graphRect.x + graphRect.width / 4 - 5, 
								graphRect.y + graphRect.height + heightOfLabel)); 
		}
		
		drawText(g, t1 + "", Color2.BLACK, labelFont, new Point(graphRect.x + 3 * graphRect.width / 4 - 5, 
						graphRect.y + graphRect.height + heightOfLabel)); 
	}
	
	/**
	 * Sets the colour and font, draws at stop, and returns stop moved right by the string's width,
	 * which is where a following piece should begin.
	 */
	private final Point drawText(Graphics2 g, String expr, Color2 color, Font2 font, Point stop)
	{
		g.setColor(color);
		
		g.setFont(font);
		
		g.drawString(expr, stop);
		
		int width = g.stringWidth(expr);
		
		return stop.add(width, 0);
	}
			
	/**
	 * Splits each factor for the text lines and ends with redraw so the change is shown.
	 */
	public void setNumbers(int multiplier, int multiplicand)
	{
		this.multiplier = multiplier;
		this.multiplicand = multiplicand;		
		multiplierTens = 10 * (multiplier / 10);
		multiplicandTens = 10 * (multiplicand / 10);		
		multiplierOnes = multiplier % 10;
		multiplicandOnes = multiplicand % 10;		
		redraw();
	}
		
	
	/**
	 * Without this call the tens and ones fields stay 0 and the second and third lines would show
	 * zeros.
	 */
	@Override
	protected void setupComponent()
	{
		setNumbers(multiplier, multiplicand);
	}
}
