/*
 * Shows the solved form of a division as dividend = divisor × quotient + remainder, with the
 * quotient in blue and the remainder in red. Two HTML text boxes explain the equation: one above
 * it gives the quotient as groups of the divisor, one below it gives the remainder left over.
 * Lines join each box to its term in the equation. setProblem stores the four numbers and, once
 * setupComponent has created the boxes, rebuilds their HTML. setupComponent then calls setProblem
 * itself, so numbers given earlier are applied.
 */
package nlvm.rectanglemultiplication.rectangledivision;

import matti.geom.Point;
import matti.geom.IntRectangle;
import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.MPanel;
import matti.text.Label;
import matti.text.html.HtmlText;

/**
 * DivisionResultPanel displays the dividend and quotient, with the quotient
 * given as a number of groups of the divisor.  On the second line of
 * the panel, it is explained that the remainder is left over.
 */

public class DivisionResultPanel extends MPanel {

    Color2 quotientColor = Color2.BLUE;

    Color2 remainderColor = Color2.RED;

    HtmlText quotientText;

    HtmlText remainderText;

    private MApplet applet;

    Font2 boldFont = new Font2("TimesRoman", 1, 22);
    Font2 plainFont = new Font2("TimesRoman", 0, 22);
    Font2 headingFont = new Font2("TimesRoman", 1, 18);

    /**
     * These start at 1 until setProblem replaces them. Note that setProblem takes its arguments in
     * the order dividend, divisor, quotient, remainder.
     */
    int dividend = 1;
    int quotient = 1;
    int divisor = 1;
    int remainder = 1;

    /**
     * Draw this panel.
     */

    protected void draw(Graphics2 graphics) {

        super.draw(graphics);

        final String TIMES = "\u00D7";

        Point point;
        Point timesPoint;
        Point plusPoint;

        // The equation starts at x=30 on baseline 180, between the quotient box (y 80 to 120) and
        // the remainder box (from y 215).
        point = new Point(30, 180);
        point = drawText(graphics, "" + dividend, Color2.BLACK, boldFont, point);
        point = drawText(graphics, "  =  ", Color2.BLACK, plainFont, point);
        point = drawText(graphics, "" + divisor, Color2.BLACK, boldFont, point);
        // timesPoint is where the quotient begins, just after " × ". The quotient connector ends
        // there.
        timesPoint = drawText(graphics, " " + TIMES + " ", Color2.BLACK, plainFont, point);
        point = drawText(graphics, "" + quotient, Color2.BLUE, boldFont, timesPoint);
        // plusPoint is where the remainder begins, just after the plus sign. The remainder
        // connector ends there.
        plusPoint = drawText(graphics, "  +  ", Color2.BLACK, plainFont, point);
        drawText(graphics, "" + remainder, remainderColor, boldFont, plusPoint);

        // The font height is read after the last drawText call, so it belongs to boldFont, the
        // last font set.
        int h1 = graphics.getFontHeight();

        IntRectangle quotientRect = quotientText.getBounds();
        graphics.setColor(Color2.BLACK);
        // Runs from the bottom centre of the quotient box down to one font height above the
        // baseline at the quotient's left edge, so the line stops above the digits.
        graphics.drawLine(quotientRect.x + quotientRect.width / 2 - 1, quotientRect.y + quotientRect.height - 1, timesPoint.x, timesPoint.y - h1);

        IntRectangle remainderRect = remainderText.getBounds();
        graphics.setColor(Color2.BLACK);
        // Starts one font height above the remainder box's bottom and ends 2 px below the baseline
        // where the remainder starts.
        graphics.drawLine(remainderRect.x + remainderRect.width / 2 - 1, remainderRect.y + remainderRect.height - h1, plusPoint.x, plusPoint.y + 2);

    }

    /**
     * Draw a string at a specified point, and return a new point for the
     * next string.  The point is updated to the position at which the next
     * string would be drawn.
     */

    private final Point drawText(Graphics2 graphics, String text, Color2 color, Font2 font, Point point) {
        graphics.setColor(color);
        graphics.setFont(font);
        graphics.drawString(text, point);
        point = point.translate(graphics.stringWidth(text), 0);
        return point;
    }

    /**
     * Format a color as a comma-separated "r,g,b" string.
     */

    private final String colorToHex(Color2 color) {
        // Despite the method name, this produces decimal components separated by commas. For
        // example, components 0, 0 and 255 give "0,0,255".
        return new StringBuffer().append(color.getRed()).append(",").append(color.getGreen()).append(",").append(color.getBlue()).toString();
    }

    /**
     * Private routine to set up a text component.
     */

    private final void styleTextBox(Label box, Font2 font, Color2 color, boolean show) {
        box.setFont(font);
        box.setOpaque(false);
        box.setBorderStyle(BorderStyle.NONE);
        box.setBackground(getBackground());
        box.setForeground(color);
        box.setCentered(show);
    }

    /**
     * Tell this component to display the specified dividend and quotient.
     */

    public void setProblem(int dividend, int divisor, int quotient, int remainder) {

        this.dividend = dividend;
        this.quotient = quotient;
        this.divisor = divisor;
        this.remainder = remainder;

        // Before setupComponent both boxes are null, so only the numbers are stored. The equation
        // is still repainted at the end.
        if (quotientText != null && remainderText != null) {

            // The outer font tag carries the colour and the inner one repeats face and size. Both
            // are closed by the two end tags added after the message.
            String quotientPrefix = "<font face='TimesRoman' size='18' color='" + colorToHex(quotientColor) + "'>";

            String text = quotientPrefix + "<font face='TimesRoman' size='18'>";
            text += applet.formatMessage("Quotient: <b>{p0}</b> groups of {p1}", quotient, divisor);
            text += "</font></font>";
            quotientText.setHtml(text);

            String remainderPrefix = "<font face='TimesRoman' size='18'>" +
                    "<font face='TimesRoman' size='18' color='" + colorToHex(remainderColor) + "'>";

            text = remainderPrefix + applet.formatMessage("Remainder: <b>{p0}</b> left over", remainder);
            text += "</font></font>";
            remainderText.setHtml(text);
        }


        repaint();
    }

    /**
     * Initialize the panel.
     */

    protected void setupComponent() {

        IntRectangle rect = getBounds();

        quotientText = new HtmlText(this);
        quotientText.setBounds(1, 80, rect.width - 2, 40);
        quotientText.setBorderStyle(BorderStyle.NONE);
        quotientText.setEditable(false);
        quotientText.setBackground(getBackground());

        remainderText = new HtmlText(this);
        remainderText.setBounds(1, 215, rect.width - 2, 35);
        remainderText.setBorderStyle(BorderStyle.NONE);
        remainderText.setEditable(false);
        remainderText.setBackground(getBackground());

        // Applies the numbers stored so far, now that both HTML boxes exist.
        setProblem(dividend, divisor, quotient, remainder);

    }


    /**
     * Constructor.
     */

    public DivisionResultPanel(MApplet applet) {
        super(applet);
        this.applet = applet;
    }

}
