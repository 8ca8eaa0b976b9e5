/*
 * Shows the multiplicand times the multiplier, with the multiplier split into tens and ones. It
 * draws an equation line, a line with each partial product in its own color, and a written column
 * with both partial products and their total, each explained by an arrow. setFactors stores the
 * factors and repaints, and draw rebuilds all text from them. drawText returns the point just past
 * the string it drew, so pieces can be chained along one line.
 */
package nlvm.rectanglemultiplication;

import matti.geom.Point2;
import matti.gui.Color2;
import matti.gui.DrawingPanel;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

public class PartialProductsPanel extends DrawingPanel {
    Font2 titleFont = new Font2("TimesRoman", 1, 20);
    int multiplier = 3;
    int multiplicand = 6;
    /**
     * Localized word for "sum", shown beside the total.
     */
    String sumText ;
    protected void draw(Graphics2 g) {
        super.draw(g);
        String multiplySign = "\u00d7" ;

        Point2 titlePos = getBounds().getLocation() ;
        titlePos.translate(getBounds().x,0) ;
        titlePos = new Point2(1,80) ;
        // With multiplicand 6 and multiplier 23, the first row reads "6 × 23 = 6 × (20 + 3)": the
        // tens part is 23 - 23 % 10 = 20 and the ones part is 23 % 10 = 3. A one-digit multiplier
        // gives a tens part of 0.
        titlePos = drawText(g, ""+multiplicand+" "+multiplySign+" "+multiplier+"  ",
                     Color2.BLACK, titleFont, titlePos);
        drawText(g, "=  "+multiplicand+" "+multiplySign+" ("
                        +(multiplier-(multiplier%10))+" + "+(multiplier%10)+")", Color2.BLACK, titleFont,
                        titlePos) ;
        // The second row reuses the x where the first text ended, so its "=" starts there.
        titlePos = drawText(g, "=  ", Color2.HIGHLIGHT, titleFont, new Point2(titlePos.x,120)) ;
        titlePos = drawText(g, ""+multiplicand+" "+multiplySign+" "
                        +(multiplier-(multiplier%10)), Color2.HIGHLIGHT, titleFont, titlePos);
        titlePos = drawText(g, " + ", Color2.BLACK, titleFont, titlePos);
        titlePos = drawText(g, ""+multiplicand+" "+multiplySign+" "+(multiplier%10),  Color2.ALT_HIGHLIGHT, titleFont, titlePos);
        // titlePos keeps the right end of "× multiplier". The column numbers are drawn to end at
        // that x, which right-aligns the column.
        titlePos = drawText(g, multiplySign+"  "+multiplier,
                     Color2.BLACK, titleFont, new Point2(20,225));
        int textWidth = g.stringWidth(""+multiplicand);
        drawText(g, ""+multiplicand,
                     Color2.BLACK, titleFont, new Point2(titlePos.x-textWidth,200));
        g.drawSegment(10, 234, 65, 234);
        g.drawSegment(10, 235, 65, 235);
        // The ones partial product, 6 × 3 = 18 in the example, uses the same color as its term in
        // the row above.
        textWidth = g.stringWidth(""+(multiplicand * (multiplier%10)));
        drawText(g, ""+(multiplicand * (multiplier%10)),
		Color2.ALT_HIGHLIGHT, titleFont, new Point2(titlePos.x-textWidth,255));
        // multiplier / 10 * 10 gives the tens part for a non-negative multiplier: 6 × 20 = 120
        // here, and the total below is 138.
        textWidth = g.stringWidth(""+(multiplicand * (multiplier/10) * 10));
        drawText(g, ""+(multiplicand * (multiplier/10) * 10),
                 Color2.HIGHLIGHT, titleFont, new Point2(titlePos.x-textWidth,280));
        g.setColor(Color2.BLACK);
        g.drawSegment(10, 289, 65, 289);
        g.drawSegment(10, 290, 65, 290);
        textWidth = g.stringWidth(""+(multiplier * multiplicand));
        drawText(g, ""+(multiplier*multiplicand),
		Color2.BLACK, titleFont, new Point2(titlePos.x-textWidth,310));
        drawText(g, ""+(multiplier%10)+" "+multiplySign+" "+multiplicand,
                Color2.ALT_HIGHLIGHT, titleFont, new Point2(100,255));
        g.drawArrow(95, 250, 65, 250);
        drawText(g, ""+(multiplier/10 * 10)+" "+multiplySign+" "+multiplicand,
                 Color2.HIGHLIGHT, titleFont, new Point2(100,280));
        g.drawArrow(95, 275, 65, 275);
        drawText(g, sumText,
		Color2.BLACK, titleFont, new Point2(100,310));
        g.drawArrow(95, 305, 65, 305);
    }

    private final Point2 drawText(Graphics2 g, String text, Color2 textColor,
                            Font2 font, Point2 position) {
        g.setColor(textColor) ;
        g.setFont(font) ;
        g.drawString(text, position) ;
        // The width is measured after the font is set, so the returned point matches the font just
        // used.
        return position.offset(g.stringWidth(text), 0) ;
    }

    /**
     *  Sets the factors to use when displaying the factored total
     */
    public void setFactors(int multiplier, int multiplicand) {
        this.multiplier = multiplier;
        this.multiplicand = multiplicand;
        repaint() ;
    }
    public PartialProductsPanel(MApplet owner) {
        super(owner);
        sumText = owner.localize("sum") ;
    }
}
