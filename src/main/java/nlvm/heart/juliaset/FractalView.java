/*
 * Renders an escape-time picture of z → z² + c pixel by pixel into an off-screen buffer and lets
 * the user pick on top of it. Each pixel is mapped to a world point and iterated until |z|² passes
 * 50. It is coloured from a 60-entry palette by the number of steps taken, or black if it never
 * escapes. A plain drag draws a square selection whose world bounds go to the applet on release.
 * In select mode, shift-move and shift-click instead report the pointer's world point as the new
 * constant.
 */
package nlvm.heart.juliaset;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

class FractalView extends Scene {
    private JuliaSetApplet applet;
    /**
     * Only the paths that start from the pixel itself use this as c; the paths that start from
     * zero use the pixel as c.
     */
    private  Complex constant = new Complex(1.0, 1.0);
    private  Color2[] palette;
    private  boolean dragStarted=false;
    private  IntPoint dragStart;
    private  Rect selection=null;
    private  boolean selectMode=false;
    private  IntPoint marker = null;
    /**
     * True when the marker came from a shift-click, so it stays on screen after shift is released;
     * a later shift-move clears it.
     */
    private  boolean markerFromDrag=false;

    public void resetView() {
        selection = null;
        marker=null;
        markerFromDrag=false;
        Graphics2 g = getDisplayGraphics();
        g.setColor(Color2.WHITE);
        g.fill(new Rect(0, 0, 600, 600));
        redraw();
    }

    protected void draw(Graphics2 g) {

        g.setColor(Color2.HIGHLIGHT);
        if (selection != null)
            g.drawRect( selection);
        if (marker != null) {
            g.drawThickLine(marker.x, marker.y - 5,
                    marker.x, marker.y + 5, 2);
            g.drawThickLine(marker.x - 5, marker.y,
                    marker.x + 5, marker.y, 2);
        }
    }


    void renderFast(boolean juliaMode) { //renders without pre-iteration
        Graphics2 g = getImageGraphics(false); //off-screen buffer
        int scanlineTally = 0;
        IntPoint v = new IntPoint(0, 0);
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                v.set(i, j);

                if (juliaMode)
                    g.setColor(escapeColor(new Complex(toWorld(v))));
                else
                    g.setColor(mandelbrotColor(new Complex(toWorld(v))));
                g.fillRect(i, j, 1, 1);

            }
                // A black line is drawn on the next row as a progress mark and the screen is
                // refreshed. With a height of 260 the test passes once the tally reaches 14, which
                // is every 15 rows.
                if (scanlineTally > 0.05 * height) {
                    g.setColor(Color2.BLACK);
                    g.drawLine(0, j + 1, 300, j + 1);
                    redraw();
                    scanlineTally = 0;
                }
                else
                    scanlineTally++;
        }
        redraw();
    }

    void renderIterated(boolean juliaMode, int numIterations) { // numIterations: iterations applied before coloring
        selection = null;
        marker = null;
        markerFromDrag = false;

        // Fewer than 5 pre-iterations falls back to renderFast, which uses the same pair of
        // formulas with no pre-iteration. Selection and marker are cleared in either case.
        if (numIterations < 5) {
            renderFast(juliaMode);
            return;
        }
        Graphics2 g = getImageGraphics(false); //off-screen buffer
        int scanlineTally = 0;
        IntPoint v = new IntPoint(0, 0);
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                v.set(i, j);
                // With juliaMode true the pixel is the starting z and the stored constant is c;
                // otherwise z starts at zero and the pixel is c.
                if (juliaMode)
                    g.setColor(iterateColor(new Complex(toWorld(v)), numIterations));
                else
                    g.setColor(juliaColor(new Complex(toWorld(v)), numIterations));
                g.fillRect(i, j, 1, 1);
            }
                /*refresh the screen at intervals while rendering*/
                if (scanlineTally > 0.05 * height) {
                    g.setColor(Color2.BLACK);
                    g.drawLine(0, j + 1, 300, j + 1);
                    redraw();
                    scanlineTally = 0;
                }
                else
                    scanlineTally++;
            }

        redraw();
    }



    void setSelectEnabled(boolean selectMode) {
        this.selectMode = selectMode;
    }

    private final Color2 escapeColor(Complex z1) {
        int i;

        // Each step changes z1 in place, which is why every pixel passes in a new Complex. The
        // escape test runs at most 60 times, so a point that has escaped after the first step gets
        // palette[0].
        double modulus = (z1.square().add(constant)).normSquared();
        for (i = 0; i < 60; i++)
            if (modulus > 50.0 )
                return palette[i];
            else
                modulus = (z1.square().add(constant)).normSquared();

        return Color2.BLACK;// for 60+
    }

    private final Color2 iterateColor(Complex z1, int numIterations) {
        /* z is iterated under z^2 + constant, starting from the point itself */
        int i;
        // The pre-iterations are not checked for escape, so points that escape keep growing until
        // IEEE arithmetic turns them into infinity and then NaN.
        for (i = 0; i < numIterations; i++)
            (z1.square()).add(constant);

        double modulus = z1.normSquared();

        // NaN fails every > comparison, so without this check those points would fall through to
        // black; they get palette[0] instead.
        if (new Double(modulus).isNaN()) {
            return palette[0];
        }


        for (i = 0; i < 60; i++)
            if (modulus > 50.0 )
                return palette[i];
            else
                modulus = (z1.square().add(constant)).normSquared();

        return Color2.BLACK;// black for 60+
    }

    private final Color2 mandelbrotColor(Complex z1) {
        int i;

        Complex  z0 = new Complex(0.0, 0.0);


        (z0.square()).add(z1);

        double modulus = z0.normSquared();
        for (i = 0; i < 60; i++)
            if (modulus > 50.0)
                return palette[i];
            else {

                z0.square().add(z1);
                modulus = z0.normSquared();
            }

        return Color2.BLACK;// black for 60+
    }

    private final Color2 juliaColor(Complex z1, int numIterations) {
        int i;

        Complex z0 = new Complex(0.0, 0.0);
        // c is the same object as z1, which is never changed here, so every add uses the pixel's
        // value.
        Complex c =  z1;


        z0.square().add(z1);
        for (i = 0; i < numIterations; i++) {


            z0.square().add(z1);
        }

        // This first test already applies one more step, so numIterations + 2 steps come before
        // it.
        double modulus = z0.square().add(c).normSquared();

        if (new Double(modulus).isNaN()) {
            return palette[0];
        }

        for (i = 0; i < 60; i++)
            if (modulus > 50.0 )
                return palette[i];
            else
                modulus = z0.square().add(c).normSquared();

        return Color2.BLACK;// black for 60+
    }



    public void mouseClicked( Point dragPoint) {
        if (selectMode && isShiftDown()) {
            marker = toPixel(dragPoint);
            markerFromDrag = true;
            redraw();
            applet.setConstant(dragPoint.x, dragPoint.y);
            return;
        }


    }

    public void mouseDragged( Point dragPoint) {
        if (dragStarted && (! selectMode || ! isShiftDown())) {
            IntPoint drag = toPixel(dragPoint);
            // The top-left corner takes the smaller x and the smaller y of the press and current
            // points, so a drag works in any direction.
            IntPoint tl = new IntPoint(Math.min(drag.x, dragStart.x),
                    (drag.y <= dragStart.y) ? drag.y : dragStart.y);



            // Both sides use the horizontal distance, so the selection is always square.
            IntPoint size = new IntPoint(Math.abs(drag.x - dragStart.x), Math.abs(drag.x - dragStart.x));
            selection = new Rect(tl, size.x, size.y);

            redraw();
            return;
        }
    }

    public void mouseExited( Point click) {
      setDefaultCursor();
    }

    public void mouseMoved( Point click) {

        if (selectMode && isShiftDown()) {
            markerFromDrag = false;
            setHandCursor();
            marker = toPixel(click);
            // skipFlush true makes the applet update only the formula text while the pointer
            // moves, with no rerender.
            applet.setConstantAndRedraw(click.x, click.y, true);
        }
        else {
            if (!markerFromDrag) {
                marker = null;
            }
            setDefaultCursor();
        }
        redraw();
    }

    public void mousePressed( Point press) {
        if (selectMode && isShiftDown()) {
            dragStarted = false;
            return;
        }
        dragStarted = (applet != null);
        dragStart = toPixel(press);
        marker = null;
        redraw();
    }

    public void mouseReleased( Point drop) {
        if (dragStarted && (! selectMode || ! isShiftDown())) {
            dragStarted = false;
            // A release less than 5 pixels from the press counts as a click and leaves the bounds
            // unchanged.
            double mag = dragStart.distanceTo( toPixel( drop));
            if (mag < 5.0)
                return;

            Point u = toWorld( new IntPoint(selection.x, selection.y));
            Point v = toWorld( new IntPoint(selection.x + selection.width, selection.y + selection.height));

            // Taking min and max keeps the bounds ordered whichever pixel corner maps to the
            // larger world coordinate.
            applet.onViewBoundsChanged(this,
                Math.min( u.x, v.x), Math.max( u.x, v.x),
                Math.min( u.y, v.y), Math.max( u.y, v.y) );
            return;
        }
    }

    void setConstant( Complex c) {
        constant = c;
    }

    protected void setupComponent() {
        initializeBuffer();
        redraw();
    }

    FractalView( JuliaSetApplet applet) {
        super(applet);
        this.applet = applet;
        setBorderStyle( BorderStyle.FRAMED);

        setRange( -1.5, 1.5, -1.5, 1.5);

        setBackground(Color2.WHITE);

        // Colours run from (0,0,250) at index 0 to (232,58,18) at 29, then from (250,60,35) at 30
        // to (18,205,35) at 59, all within 0–255.
        palette = new Color2[60];
        int i;
        for (i = 0; i < 30; i++) {
            palette[i] = new Color2(8 * i, 2 * i, 250 - 8 * i);
        }


        for (i = 30; i < 60; i++)
            palette[i] = new Color2(250 - 8 * (i - 30),
                                            60 + 5 * (i - 30),
                                            35);
    }

}
