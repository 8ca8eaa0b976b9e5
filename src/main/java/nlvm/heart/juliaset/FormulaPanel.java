/*
 * Paints one line of formula text in two modes. The generic mode shows a raised exponent and "+
 * c". After setValues, the other mode fills in the chosen constant's real and imaginary parts.
 * Each piece is drawn at a running position that advances by the width of the string just drawn,
 * switching between a large and a small font and shifting the baseline for the small pieces.
 * showGenericFormula and setValues pick the mode and repaint.
 */
package nlvm.heart.juliaset;

import matti.geom.IntPoint;
import matti.gui.BorderStyle;
import matti.gui.MApplet;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Font2;
import matti.util.TextUtil;

/**
 * Draws a formatted function with formatted exponent and real and imaginary
 * parts of the constant number, c = a + bi.
 */
public class FormulaPanel extends Canvas2 {
    private boolean showGeneric=true;
    private String  realText, imagText;
    private Font2 largeFont = new Font2(21);
    private Font2 smallFont = new Font2(16);

    /**
     * Only setValues fills realText and imagText, and it clears showGeneric at the same time, so
     * the substituted form never draws before they hold text.
     */
    protected void draw(Graphics2 g) {
        if (showGeneric)
            drawGeneric(g);
        else
            drawSubstituted(g);
    }

    private final void drawSubstituted(Graphics2 g) {
        g.setColor(Color2.BLACK);
        IntPoint startPos = new IntPoint(10, 25);



        g.setFont( largeFont);
        String lm = "f";
        g.drawString(lm, startPos);
        startPos.x += g.stringWidth(lm);

        g.setFont( smallFont);
        int yadjustSuperscript = TextUtil.superscriptOffset(g.getFont());

        // The same offset is added here for the k and subtracted below for the 2, so the two small
        // pieces sit on opposite sides of the baseline.
        startPos.y += yadjustSuperscript;

        lm = "k";
        g.drawString(lm, startPos);
        startPos.x += g.stringWidth(lm);
        startPos.y -= yadjustSuperscript;
        g.setFont( largeFont);
        lm = "(z) = z";
        g.drawString(lm, startPos);
        startPos.x += g.stringWidth(lm);
        startPos.y -= yadjustSuperscript;
        g.setFont( smallFont);
        lm = "2";
        g.drawString(lm, startPos);

        startPos.x += g.stringWidth(lm);

        startPos.y += yadjustSuperscript;
        g.setFont( largeFont);
        lm = "+" + "[(" + realText + ")" + " + (" + imagText + ")i]";
        g.drawString(lm, startPos);


    }

    private final void drawGeneric(Graphics2 g) {
        g.setColor(Color2.BLACK);
        IntPoint startPos = new IntPoint(85, 25);

        String lm = null;
        g.setFont( largeFont);
        lm = "f(z) = z";
        g.drawString(lm, startPos);

        int doz = g.stringWidth(lm);

        g.setFont( smallFont);
        int majupL = TextUtil.superscriptOffset(g.getFont()); //superscript shift for the exponent

        startPos.x += doz; //advance over the major label
        startPos.y -= majupL;
        lm = "2";
        g.drawString(lm, startPos);
        startPos.x += g.stringWidth(lm);
        startPos.y += majupL; //restore major baseline
        g.setFont( largeFont);
        lm = " + c";
        g.drawString(lm, startPos);


    }

    void showGenericFormula() {
        showGeneric=true;
        redraw();
    }

    void setValues(double real, double imag) {
        double precision=0.01;
        // Values within 0.01 of zero are snapped to 0.0 before formatting to two places, so for
        // example −0.004 is formatted from 0.0 rather than as a tiny signed number.
        if (Math.abs(real) < precision)
            real = 0.0;
        realText = formatDecimal(real, 2);
        if (Math.abs(imag) < precision)
            imag = 0.0;
        imagText = formatDecimal(imag, 2);
        showGeneric = false;
        redraw();
    }

    public FormulaPanel(MApplet applet) {
        super(applet);
        setBorderStyle(BorderStyle.FLAT);
        setBackground(Color2.WHITE);
    }

}
