/*
 * Holds one cell of the triangle: a fraction, a center point and a rectangle built from a width
 * and height that all cells share. setPosition moves the center and rebuilds the rectangle around
 * it. paint fills that rectangle in the current color and draws the fraction centered on the
 * center point, and draws nothing at all while the cell is hidden.
 */
package nlvm.rationaltriangle;

import matti.text.KeyEvent;
import matti.geom.Point2;
import matti.geom.Rectangle2;
import matti.gui.Color2;
import matti.gui.DrawingPanel;
import matti.gui.Font2;
import matti.gui.Graphics2;

public class RationalTriangleCell {
    static int cellWidth = 25;
    static int cellHeight = 50;

    boolean showLabel = true ;
    boolean visible = true ;
    int numerator, denominator ;
    int x ;
    int y ;
    Rectangle2 bounds ;
    Color2 defaultColor = Color2.DEFAULT_FILL ;
    Color2 color = defaultColor ;
    Font2 font = new Font2("sans serif", 0, 12) ;
    public void paint(Graphics2 g) {
        if (! visible) return ;
        Color2 oldColor = g.getColor() ;
        g.setColor(color) ;
        g.fillRect(bounds) ;
        if (showLabel) {
            g.setColor(Color2.BLACK) ;
            // The fraction is centered on x by shifting it left by half its drawn width, and it is
            // anchored 4 pixels above the center.
            g.drawFraction(new
                       Point2(x - g.fractionWidth(""+numerator, ""+denominator)/2,y-4),
                               ""+numerator, ""+denominator) ;
        }
        // Restores the caller's color so later drawing with the same Graphics2 is unaffected.
        if (oldColor != null) g.setColor(oldColor) ;
    }
    public boolean sameFraction(RationalTriangleCell cell) {
        // Compares the numbers as stored, without reducing, so 1/2 and 2/4 count as different.
        return numerator == cell.getNumerator()
                && denominator == cell.getDenominator() ;
    }
    public int getDenominator() {
        return denominator;
    }
    public static int getCellHeight() {
        return cellHeight;
    }
    public int getNumerator() {
        return numerator;
    }
    public static int getCellWidth() {
        return cellWidth;
    }
    public int getX()
        { return x; }
    public int getY()
        { return y; }
    public boolean isVisible()
        { return visible; }
    public void setPosition(int x, int y) {
        this.x = x ;
        this.y = y ;
        // With the 25 x 50 size, a center of (100, 60) gives a rectangle at (88, 35), since 25/2
        // rounds down to 12.
        bounds = new Rectangle2(this.x - cellWidth/2, this.y - cellHeight/2, cellWidth, cellHeight) ;
    }
    public void positionLabels(KeyEvent numeratorLabel, KeyEvent denominatorLabel) {
        // The numerator label goes at the cell's top-left corner and the denominator label at its
        // left edge halfway down, so they split the cell into an upper and a lower half.
        numeratorLabel.setPosition(new Point2(x - cellWidth/2, y - cellHeight/2)) ;
        numeratorLabel.setVisible(true) ;
        denominatorLabel.setPosition(new Point2(x - cellWidth/2, y)) ;
        denominatorLabel.setVisible(true) ;
    }
    public void setColor(Color2 color) {
        this.color = color ;
    }
    public void resetColor() {
        color = defaultColor ;
    }
    public void setDenominator(int denominator) {
        this.denominator = denominator;
    }
    public void setNumerator(int numerator) {
        this.numerator = numerator;
    }
    public void setVisible(boolean visible) {
        this.visible = visible ;
    }
    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel ;
    }
    public RationalTriangleCell(DrawingPanel owner, int numerator, int denominator) {
        this.numerator = numerator ;
        this.denominator = denominator ;
        // The rectangle sits at the origin until setPosition is called.
        bounds = new Rectangle2(0, 0, cellWidth, cellHeight) ;
    }
}
