/*
 * Draws a product statement for two integer factors. It draws a label line naming the factors in
 * one order, and a larger line reading columns × rows = rows × columns = product. When the factors
 * differ, it also draws a second label naming them in the other order. setFactors stores the two
 * values and asks for a redraw once the panel is set up. draw then lays out each line from left to
 * right, moving x by each string's width plus a 6-pixel gap, and colours each number by whether it
 * is above zero.
 */
package nlvm.rectanglemultiplication.rectanglemultiplicationintegers;

import matti.geom.Rect;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Panel2;

public class ProductFormula extends Panel2
{

    /**
     * Box of the product line; both arrows are measured against its top and bottom edges.
     */
    protected Rect factorRect;
    protected Font2 timesFont;
    protected Font2 labelFont;
    protected Rect firstLabelRect;
    protected Rect secondLabelRect;
    private Color2 positiveColor;
    private Color2 negativeColor;
    private int rows;
    private int columns;
    private String productLabel;
    private String andLabel;

    protected void draw(Graphics2 graphics)
    {
        super.draw(graphics);
        drawProductLine(graphics);
        drawFactorLine(graphics, rows, columns, firstLabelRect);
        graphics.setColor(Color2.FOREGROUND);
        // With the constructor's boxes this arrow runs at x 20 from y 184 (150 + 30 + 4) down to y
        // 203 (205 − 2), ending just above the product line.
        graphics.drawArrow(firstLabelRect.x + 20, firstLabelRect.y + firstLabelRect.height + 4, firstLabelRect.x + 20, factorRect.y - 2);
        // Equal factors would give the same sentence twice, so the second label and its arrow
        // appear only when they differ.
        if(rows != columns)
        {
            // The arguments are swapped against the first call: with rows 3 and columns 6 the
            // first label reads "The product of 6 and 3" and this one "The product of 3 and 6".
            drawFactorLine(graphics, columns, rows, secondLabelRect);
            graphics.setColor(Color2.FOREGROUND);
            // This arrow points upward, at x 95 from y 264 to the product line's bottom at y 245.
            graphics.drawArrow(secondLabelRect.x + 40, secondLabelRect.y + 4, secondLabelRect.x + 40, factorRect.y + factorRect.height);
        }
    }

    /**
     * Draws the product label, the first factor, the "and" label and then the second factor, each
     * placed after the previous string's width plus 6 pixels; the baseline is the box top plus the
     * ascent reported before labelFont is set.
     */
    private final void drawFactorLine(Graphics2 graphics, int secondFactor, int firstFactor, Rect rect)
    {
        int spacing = 6;
        int x = rect.x;
        int baseline = rect.y + graphics.getAscent();
        graphics.setFont(labelFont);
        graphics.setColor(Color2.FOREGROUND);
        graphics.drawString(productLabel, x, baseline);
        x += graphics.stringWidth(productLabel) + spacing;
        // A factor of zero is not above zero, so it is drawn in Color2.NEGATIVE just like a
        // negative one.
        if(firstFactor > 0)
        {
            graphics.setColor(positiveColor);
        } else
        {
            graphics.setColor(Color2.NEGATIVE);
        }
        graphics.drawString((new StringBuffer()).append("").append(firstFactor).toString(), x, baseline);
        x += graphics.stringWidth((new StringBuffer()).append("").append(firstFactor).toString()) + spacing;
        graphics.setColor(Color2.FOREGROUND);
        graphics.drawString(andLabel, x, baseline);
        x += graphics.stringWidth(andLabel) + spacing;
        if(secondFactor > 0)
        {
            graphics.setColor(positiveColor);
        } else
        {
            graphics.setColor(Color2.NEGATIVE);
        }
        graphics.drawString((new StringBuffer()).append("").append(secondFactor).toString(), x, baseline);
    }

    /**
     * For columns 6 and rows 3 this line reads 6 × 3 = 3 × 6 = 18, all in timesFont starting at
     * factorRect's left edge.
     */
    private final void drawProductLine(Graphics2 graphics)
    {
        String s = "×";
        int spacing = 6;
        graphics.setFont(timesFont);
        int x = factorRect.x;
        int baseline = factorRect.y + graphics.getAscent();
        if(columns > 0)
        {
            graphics.setColor(positiveColor);
        } else
        {
            graphics.setColor(negativeColor);
        }
        graphics.drawString((new StringBuffer()).append("").append(columns).toString(), x, baseline);
        x += graphics.stringWidth((new StringBuffer()).append("").append(columns).toString()) + spacing;
        graphics.setColor(Color2.FOREGROUND);
        graphics.drawString(s, x, baseline);
        x += graphics.stringWidth(s) + spacing;
        if(rows > 0)
        {
            graphics.setColor(positiveColor);
        } else
        {
            graphics.setColor(negativeColor);
        }
        graphics.drawString((new StringBuffer()).append("").append(rows).toString(), x, baseline);
        x += graphics.stringWidth((new StringBuffer()).append("").append(rows).toString()) + spacing;
        graphics.setColor(Color2.FOREGROUND);
        graphics.drawString("=", x, baseline);
        x += graphics.stringWidth("=") + spacing;
        if(rows > 0)
        {
            graphics.setColor(positiveColor);
        } else
        {
            graphics.setColor(negativeColor);
        }
        graphics.drawString((new StringBuffer()).append("").append(rows).toString(), x, baseline);
        x += graphics.stringWidth((new StringBuffer()).append("").append(rows).toString()) + spacing;
        graphics.setColor(Color2.FOREGROUND);
        graphics.drawString(s, x, baseline);
        x += graphics.stringWidth(s) + spacing;
        if(columns > 0)
        {
            graphics.setColor(positiveColor);
        } else
        {
            graphics.setColor(negativeColor);
        }
        graphics.drawString((new StringBuffer()).append("").append(columns).toString(), x, baseline);
        x += graphics.stringWidth((new StringBuffer()).append("").append(columns).toString()) + spacing;
        graphics.setColor(Color2.FOREGROUND);
        graphics.drawString("=", x, baseline);
        x += graphics.stringWidth("=") + spacing;
        // The product is coloured by its own sign, so two negative factors such as −2 and −4 give
        // a positive-coloured 8, and a zero product takes the negative colour.
        if(columns * rows > 0)
        {
            graphics.setColor(positiveColor);
        } else
        {
            graphics.setColor(negativeColor);
        }
        graphics.drawString((new StringBuffer()).append("").append(columns * rows).toString(), x, baseline);
    }

    /**
     * Runs the stored factors back through setFactors, which requests a redraw only when isSetUp
     * reports true.
     */
    protected void setupComponent()
    {
        setFactors(rows, columns);
    }

    /**
     * Stores the values with no range check; the redraw is skipped until the panel reports it is
     * set up.
     */
    public void setFactors(int rows, int columns)
    {
        this.rows = rows;
        this.columns = columns;
        if(((Canvas2) (this)).isSetUp())
        {
            ((Canvas2) (this)).redraw();
        }
    }

    /**
     * Layout is fixed in panel coordinates: first label at y 150, product line at y 205 and second
     * label at y 260, with starting factors 3 and 6 and localised label text.
     */
    public ProductFormula(MApplet applet)
    {
        super(applet);
        factorRect = new Rect(15, 205, 270, 40);
        timesFont = new Font2("TimesRoman", 1, 22);
        labelFont = new Font2("TimesRoman", 0, 18);
        firstLabelRect = new Rect(0, 150, 170, 30);
        secondLabelRect = new Rect(55, 260, 150, 30);
        positiveColor = Color2.POSITIVE;
        negativeColor = Color2.NEGATIVE;
        rows = 3;
        columns = 6;
        productLabel = applet.localize("The product of");
        andLabel = applet.localize("and");
    }
}
