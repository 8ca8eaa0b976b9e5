package nlvm.graph;

import matti.geom.Point;
import matti.gui.Color;
import matti.gui.Font;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.Widget;
import matti.util.Numbers;

/**
  Axes, grid and tick labels drawn as a widget.
  */

public class GraphAxes extends Widget {

    private Scene bounds = null;

    public static final int TICK_NONE = 0;
    public static final int TICK_INSIDE = 1;
    public static final int TICK_OUTSIDE = 2;

    public GraphAxes(Scene bounds) {
        this.bounds = bounds;
    }

    /** The title for the X axis. Default is "x". */
    public String xLabel = "x";
    /** The title for the Y axis. Default is "y". */
    public String yLabel = "y";
    /** The world coordinate of the origin. This is the intersection
     point of the two axes. */
    public Point origin = new Point(0, 0);

    private Point xLabelDir; // axis label directions
    private Point xAxisDir;
    private Point yLabelDir;
    private Point yAxisDir;

    private Color axisColor = Color.GRAY;
    private Color labelColor = Color.GRAY;
    private Color gridColor = Color.LIGHT_GRAY;
    private Color minorTickColor = Color.GRAY;
    private Color tickColor = Color.GRAY;
        
    private boolean showAxes = true;
    private boolean showLabels = false;
    private boolean showMinorTicks = false;
    private boolean showGrid = true;

    private int tickMode = TICK_INSIDE;
    
    private Font font = 
	new Font("SansSerif", 0, 12);

    private double xStep = 1;
    private double yStep = 1;

    private int formatMode = 0;
    private double tickSpacing = 2; // steps between tick labels

    public void setTickSpacing(double x) {tickSpacing = x;}
    public double getTickSpacing() {return tickSpacing;}
    public void setFormatMode(int x) {formatMode = x;}
    public int getFormatMode() {return formatMode;}

    public void setFont(Font f) {font = f;}


    /**
      Draws the GraphAxis widget. It will draw inside
    the bounds of the containing widget.
      @param g a graphics object linked to the parent widget.
      */

    public void draw(Graphics2 g) {

	// With no scene there are no world limits, so nothing is drawn.
	if (bounds == null) return;
	
	// Size of one pixel in world units. Offsets below are whole pixels, so they look the same at
	// any zoom.
	double bex = bounds.getPixelWidth();
	double bey = bounds.getPixelHeight();
	// Limits sit one pixel inside the scene edges. The loops assume minY and minX are above zero
	// and maxY and maxX below it.
	double minX = bounds.getX1() + bex;
	double maxX = bounds.getX2() - bex;
	double minY = bounds.getY1() + bey;
	double maxY = bounds.getY2() - bey;

	// Both steps must be positive; zero or negative makes the loops below never end.
	double yn = yStep; // normal step vector
	double xn = xStep;

	// grid

	if (showGrid) {
	    g.setColor(gridColor);

	    Point a = new Point(maxX, maxY);
	    Point b = new Point(minX, maxY);
	    
	    // Lines sit at multiples of the step from world zero, not from origin. Zero itself is
	    // skipped, where the axis goes.
	    for (double k = yn; k < minY; k += yn) {
		a.y = k;
		b.y = k;
		g.drawLine(a, b);
	    }

	    // Same lines mirrored below zero.
	    for (double k = -yn; k > maxY; k -= yn) {
		a.y = k;
		b.y = k;
		g.drawLine(a, b);
	    }
	    
	    // Vertical lines reuse a and b, now spanning the full height.
	    a.y = maxY; b.y = minY;

	    for (double k = xn; k < minX; k += xn) {
		a.x = k;
		b.x = k;
		g.drawLine(a, b);
	    }

	    for (double k = -xn; k > maxX; k -= xn) {
		a.x = k;
		b.x = k;
		g.drawLine(a, b);
	    }
	}

	// axes

	if (showAxes) {
	    g.setColor(axisColor);
	    // Unlike the grid and ticks, the axes are shifted by origin.
	    Point a = new Point(minX, 0);
	    Point b = new Point(maxX, 0);
	    Point c = new Point(0, minY);
	    Point d = new Point(0, maxY);
	    
	    g.drawLine(origin.plus(a), 
			  origin.plus(b));
	    g.drawLine(origin.plus(c), 
			  origin.plus(d));
	}
	
	// draw subticks on axes. No subticks for grid.

	if (showMinorTicks) {
	    g.setColor(minorTickColor);
	    // Minor ticks are 4 pixels long, centered on x = 0 (and later y = 0).
	    Point a = new Point(-2 * bex, maxY);
	    Point b = new Point(2 * bex, maxY);
	    
	for (double k = yn; k < minY; k += yn) {
		a.y = k;
		b.y = k;
		g.drawLine(a, b);
	    }
	    
	    for (double k = -yn; k > maxY; k -= yn) {
		a.y = k;
		b.y = k;
		g.drawLine(a, b);
	    }
	    
	    a.y = -2 * bey;
	    b.y = 2 * bey;
	    
	    for (double k = xn; k < minX; k += xn) {
		a.x = k;
		b.x = k;
		g.drawLine(a, b);
	    }

	    for (double k = -xn; k > maxX; k -= xn) {
		a.x = k;
		b.x = k;
		g.drawLine(a, b);
	    }

	}

	// Label the axes as appropriate

	if (tickMode != TICK_NONE) {
	    
	    g.setFont(font);
	    g.setColor(tickColor);

	    // label y axis

	    Point a;
	    
	    if (tickMode == TICK_OUTSIDE)
		a = new Point(maxX + 4 * bex, maxY);
	    else
		a = new Point(4 * bex, maxY);
	    
	    // Drops each label 5 pixels so it sits beside its tick.
	    double yof = -5 * bey; // vertical offset for label position

	    // Labels every tickSpacing steps. With tickSpacing 2 and yStep 0.5 they fall at 1, 2, 3
	    // and so on. The bound minY + yn allows one more label just past the edge.
	    for (double k = tickSpacing * yn; 
		 k < minY + yn;
		 k += tickSpacing * yn) {
		a.y = k + yof;
		g.drawString(Numbers.format(k, formatMode), a);
	    }

	    for (double k = -tickSpacing * yn; 
		 k > maxY; k -= tickSpacing * yn) {
		a.y = k + yof;
		g.drawString(Numbers.format(k, formatMode), a);
	    }

	    // label x axis

	    int vOffset = g.getFontHeight();

	    // The label row is half a font height from the axis, or from maxY when TICK_OUTSIDE.
	    if (tickMode == TICK_OUTSIDE)
		a.y = maxY + (vOffset * bey / 2.0);
	    else
		a.y = vOffset * bey / 2.0;
	    
	    double xof = -2 * bex; // horizontal offset

	    // right hand side
	    for (double k = tickSpacing * xn; k < minX; k += tickSpacing * xn) {
		a.x = k + xof;
		g.drawString(Numbers.format(k, formatMode), a);
	    }

	    // Negative labels shift 6 pixels left instead of 2.
	    xof = -6 * bex;

	    // left hand side - stops 0.8 steps short of the edge

	    for (double k = -tickSpacing * xn; 
		 k > maxX + (xn * 0.8); k -= tickSpacing * xn) {
		a.x = k + xof;
		g.drawString(Numbers.format(k, formatMode), a);
	    }
}

	    // draw axis names

	if (showLabels) {
	    int vOffset = g.getFontHeight();

	    // Half the font height, turned into world units.
	    double offset = 0.5 * vOffset * g.
		getPixelSize();
	    
	    g.setColor(labelColor);

	    // Names sit at the positive ends of the axes.
	    xLabelDir = new Point(minX, 0);
	    yLabelDir = new Point(0, minY);

	    g.drawString(xLabel, 
			      origin.plus(xLabelDir.offset(0, -offset)));
	    g.drawString(yLabel, 
			      origin.plus(yLabelDir.offset(offset, 0)));
	}

    }

    /**
      @return true if axes are to be drawn
      */

    public boolean isShowAxes() {return showAxes;}

    /**
      @return true if axes names are to be drawn
      */

    public boolean isShowLabels() {return showLabels;}    

    /**
      @return true if the grid is to be drawn
      */

    public boolean isShowGrid() {return showGrid;}

    /**
      @return true if minor tick marks are drawn.
      */
    
    public boolean isShowMinorTicks() {return showMinorTicks;}

    /**
      Changes the axes color (default is GRAY).
      */

    public void setAxisColor(Color color) {
	this.axisColor = color;
    }

    /**
      Changes the label color (default is GRAY).
      */

    public void setLabelColor(Color color) {
	this.labelColor = color;
    }

    /**
      Changes the axes tick mode (default is
    TICK_INSIDE)
      */

    public void setTickMode(int mode) {
	// Any other value is ignored and the mode is left unchanged.
	if (mode == TICK_NONE || mode == TICK_INSIDE
		|| mode == TICK_OUTSIDE) {
	    this.tickMode = mode;
	}
    }


    public void setSteps(double x, double y) { xStep = x; yStep = y;}

    /**
      Changes whether labels should be drawn or not
      */

    public void setShowLabels(boolean state) {
	showLabels = state;
    }

    /**
      Changes whether the grid is drawn or not
      */

    public void setShowGrid(boolean state) {
	showGrid = state;
    }

}
