/*
 * Draws a Cartesian backdrop for a Scene: major grid lines at multiples of the x and y steps, two
 * axes through origin, optional short marks along the axes, numeric tick labels and axis names.
 * draw reads the scene's current view bounds on each call and pads them by one pixel size on each
 * side. Flags and steps are plain fields that the owning board sets before drawing, and nothing is
 * kept between draws.
 */
package nlvm.eqnline;

import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.Widget;
import matti.util.Numbers;

public class GridAxes extends Widget {
    /**
     * tickMode values: 0 hides tick labels; 1 and 2 choose where draw places them.
     */
    public static final int TICK_HIDDEN= 0;
    public static final int TICK_LEFT= 1;
    public static final int TICK_RIGHT= 2;

    private Scene graph= null;
    public String xLabel= "x";
    public String yLabel= "y";
    public Point origin= new Point(0.0D, 0.0D);
    private Point xAxisVector;
    private Point tickVector;
    private Point yAxisVector;
    private Point labelVector;

    private Color2 axisColor= Color2.FOREGROUND;
    private Color2 labelColor= Color2.FOREGROUND;
    private Color2 gridColor= Color2.GRID_LINE;
    private Color2 minorGridColor= Color2.FOREGROUND;
    private Color2 tickLabelColor= Color2.FOREGROUND;
    private boolean showAxes= true;
    private boolean showAxisLabels= false;
    private boolean showMinorGrid= false;
    private boolean showMajorGrid= true;
    private boolean showTickLabels= true;
    private int tickMode= 1;
    private Font2 tickFont= new Font2("SansSerif", 0, 12);
    private double majorStepX= 10.0D;
    private double majorStepY= 10.0D;
    private int tickDecimals= 0;

    public void setTickFont(Font2 font) {
        this.tickFont= font;
    }

    public void draw(Graphics2 graphics) {
        if (this.graph == null)
            return;
        // These are used as the world length of one pixel in all the offsets below.
        double xScale= this.graph.getPixelWidth();
        double yScale= this.graph.getPixelHeight();
        double maxX= this.graph.getMaxX()+xScale;
        double minX= this.graph.getMinX()-xScale;
        double maxY= this.graph.getMaxY()+yScale;
        double minY= this.graph.getMinY()-yScale;
        double stepY= this.majorStepY;
        double stepX= this.majorStepX;
        if (this.showMajorGrid) {
            graphics.setColor(this.gridColor);

            double y;
            Point p1= new Point(minX, minY);
            Point p2= new Point(maxX, minY);
            // Lines start one step from zero and go outward in each direction, so the zero lines
            // come only from the axes. For example, a view of -10..10 with step 1 gets lines at
            // 1..10 and -1..-10, because the bounds are padded by one pixel.
            for(y= stepY; y < maxY; y+= stepY) {
                p1.y= y;
                p2.y= y;
                graphics.drawLine(p1, p2);
            }
            for(y= -stepY; y > minY; y-= stepY) {
                p1.y= y;
                p2.y= y;
                graphics.drawLine(p1, p2);
            }
            p1.y= minY;
            p2.y= maxY;
            for(double x= stepX; x < maxX; x+= stepX) {
                p1.x= x;
                p2.x= x;
                graphics.drawLine(p1, p2);
            }
            for(double x= -stepX; x > minX; x-= stepX) {
                p1.x= x;
                p2.x= x;
                graphics.drawLine(p1, p2);
            }
        }
        // The axes are offset by origin; grid lines, marks and tick labels are not.
        if (this.showAxes) {
            graphics.setColor(this.axisColor);
            Point p1= new Point(maxX, 0.0D);
            Point p2= new Point(minX, 0.0D);
            Point p3= new Point(0.0, maxY);
            Point p4= new Point(0.0, minY);
            graphics.drawLine(this.origin.plus(p1), this.origin.plus(p2));
            graphics.drawLine(this.origin.plus(p3), this.origin.plus(p4));
        }
        // Short segments reaching two pixels either side of the y axis at each y step, and either
        // side of the x axis at each x step.
        if (this.showMinorGrid) {
            graphics.setColor(this.minorGridColor);

            double y;
            Point p1= new Point(-2.0 * xScale, minY);
            Point p2= new Point(2.0 * xScale, minY);
            for(y= stepY; y < maxY; y+= stepY) {
                p1.y= y;
                p2.y= y;
                graphics.drawLine(p1, p2);
            }
            for(y= -stepY; y > minY; y-= stepY) {
                p1.y= y;
                p2.y= y;
                graphics.drawLine(p1, p2);
            }
            p1.y= -2.0 * yScale;
            p2.y= 2.0 * yScale;
            for(double x= stepX; x < maxX; x+= stepX) {
                p1.x= x;
                p2.x= x;
                graphics.drawLine(p1, p2);
            }
            for(double x= -stepX; x > minX; x-= stepX) {
                p1.x= x;
                p2.x= x;
                graphics.drawLine(p1, p2);
            }
        }

        if (this.tickMode != 0) {
            graphics.setFont(this.tickFont);
            graphics.setColor(this.tickLabelColor);
            if (this.showTickLabels) {

                double y;
                Point pos;
                // Mode 2 puts y labels 4 pixels in from the left bound; any other mode puts them
                // 14 pixels left of the y axis.
                if (this.tickMode == 2) {
                    pos= new Point(minX + 4.0*xScale, minY);
                } else {
                    pos= new Point(-14.0D * xScale, minY);
                }

                // Each y label is placed five pixel heights below its grid value.
                double yscale= -5.0 * yScale;
                // This upper loop runs to maxY + stepY, one step past the top bound, unlike the
                // other loops.
                for(y= stepY; y < maxY + stepY; y+= stepY) {
                    pos.y= y + yscale;
                    graphics.drawString(Numbers.format(y, this.tickDecimals), pos);
                }
                for(y= -stepY; y > minY; y-= stepY) {
                    pos.y= y + yscale;
                    graphics.drawString(Numbers.format(y, this.tickDecimals), pos);
                }
                int h= graphics.getFontHeight();
                // In mode 2, x labels sit half a font height above the bottom bound; otherwise
                // they sit one font height below the x axis.
                if (this.tickMode == 2) {
                    pos.y= minY + (double) h * yScale / 2.0D;
                } else {
                    pos.y= -(double) h * yScale;
                }
                double xscale= -4.0D * xScale;
                for(double x= stepX; x < maxX; x+= stepX) {
                    pos.x= x + xscale;
                    graphics.drawString(Numbers.format(x, this.tickDecimals), pos);
                }

                // Negative x labels are moved 4 pixels further left than positive ones.
                double tickOffset= xscale - 4.0 * xScale;

                // Stops 0.8 of a step inside the left bound; for example, with minX just below -10
                // and step 1, -9 is drawn but -10 is not.
                for(double x= -stepX; x > minX + stepX*0.8; x-= stepX) {
                    pos.x= x + tickOffset;
                    graphics.drawString(Numbers.format(x, this.tickDecimals), pos);
                }
            }
        }

        if (this.showAxisLabels) {
            // Half a font height, converted to world units through getPixelSize.
            double offset= 0.5D * (double) graphics.getFontHeight() * graphics.getPixelSize();
            graphics.setColor(this.labelColor);
            // The axis names are placed one step in from the positive ends of the axes.
            this.xAxisVector= new Point(maxX - stepX, 0.0D);
            this.yAxisVector= new Point(0.0D, maxY - stepY);
            graphics.drawString(this.xLabel,
                this.origin.plus(this.xAxisVector.offset(0.0D, -offset)));
            graphics.drawString(this.yLabel,
                this.origin.plus(this.yAxisVector.offset(offset, 0.0D)));
        }
    }

    public boolean isShowAxes() {
        return this.showAxes;
    }

    public boolean isShowAxisLabels() {
        return this.showAxisLabels;
    }

    public boolean isShowMajorGrid() {
        return this.showMajorGrid;
    }

    public boolean isShowMinorGrid() {
        return this.showMinorGrid;
    }

    public void setAxisColor(Color2 color) {
        this.axisColor= color;
    }

    public void setLabelColor(Color2 color) {
        this.labelColor= color;
    }

    public void setSteps(double xStep, double yStep) {
        this.majorStepX= xStep;
        this.majorStepY= yStep;
    }

    public void setShowAxisLabels(boolean state) {
        this.showAxisLabels= state;
    }

    public void setShowMajorGrid(boolean state) {
        this.showMajorGrid= state;
    }

    public void setShowTickLabels(boolean state) {
        this.showTickLabels= state;
    }

    public GridAxes(Scene graph) {
        this.graph= graph;
    }
}
