package nlvm.numberlinebars;

import matti.scene.PolygonShape;
import matti.board.Board;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font;
import matti.gui.Graphics2;
import matti.gui.Scene;

/**
 * A polygon shape that is associated with an integer value (bar units).
 */
public class Bar extends PolygonShape {
    NumberLineBarsApplet applet;

    /**
     * units is the signed length in cells; a negative value points left and is drawn with "<".
     * count multiplies it in the shown value when it is 1 or more.
     */
    int units;
    int count;
    
    Color2 color;
    
    /**
     * Scene width of one unit. The polygon is units*unitWidth wide, minus two horizontal pads.
     */
    double unitWidth;
    /**
     * Pixel size in scene units. draw refreshes both pads on every call so they follow the current
     * zoom.
     */
    double horizontalPad;
    double verticalPad;

    Font valueFont = new Font ("SansSerif", 0, 16);
    Font smallValueFont = new Font ("SansSerif", 0, 12);
    Font boldValueFont = new Font ("SansSerif", 1, 16);
    Font boldSmallValueFont = new Font ("SansSerif", 1, 12);
    Font labelFont = new Font ("SansSerif", 1, 16);

    int row;
    int column;
    
    /**
     * dragStart is set by startDrag and dragTarget by setDragTarget; both are null when no drag is
     * active.
     */
    private Point dragStart = null;
    private Point dragTarget = null;
    /**
     * Set only in draw, so startDrag uses the margin from the last drawn zoom, and 0 before the
     * first draw.
     */
    private double hitMargin;
    
    //--------------------------- Public Methods --------------------------------

    /*
     ***==============================================================***
     *** Return the value of the units associated with this bar object ***
     *** after adjusting to accomodate any drag operation.            ***
     ***==============================================================***
     */
    public int adjustToDrag() {
        Rectangle myBox = getBoundingBox();

        // Without both a start and a target the bar keeps its units.
        if (dragTarget == null || dragStart == null)
            return (units);

        int newUnits = 0;
        double newWidth = 0;

        // The right-edge branch runs only when the drag began exactly on the box's right edge,
        // which startDrag sets for positive bars.
        if (dragStart.x == myBox.getMaxX()) {
            if (myBox.getMinX() < dragTarget.x)
                newWidth = dragTarget.x - myBox.getMinX();
            else
                newWidth = myBox.getMaxX() - dragTarget.x;
            // Truncates to whole units, never below 1. With unitWidth 20, a width of 95 gives 4
            // units, redrawn 80 wide.
            newUnits = (int) (newWidth / unitWidth);
            if (newUnits < 1) newUnits = 1;

            // Multiply by unit width to get an accurate pixel width to draw.

            newWidth = newUnits * unitWidth;
            if (myBox.getMinX() < dragTarget.x) {
                polygon = new Polygon(new matti.d.Rectangle(myBox.getMinX(),
                        myBox.getMinX()+newWidth,
                        myBox.getMinY(),
                        myBox.getMaxY()));
                // Moves the start to the new edge so the next target is measured from it.
                dragStart.x = polygon.getBounds().getMaxX();
            } else {
                polygon = new Polygon(new matti.d.Rectangle(myBox.getMaxX()-newWidth, 
                        myBox.getMaxX(), 
                        myBox.getMinY(),  
                        myBox.getMaxY()));
                dragStart.x = polygon.getBounds().getMinX();
            }

        } else {
            if (myBox.getMaxX() < dragTarget.x)
                newWidth = dragTarget.x - myBox.getMinX();
            else
                newWidth = myBox.getMaxX() - dragTarget.x;
            newUnits = (int) (newWidth / unitWidth);
            if (newUnits < 1) newUnits = 1;

            // Multiply by unit width to get an accurate pixel width to draw.

            newWidth = newUnits * unitWidth;
            // In this branch the result is always negative, so the bar points left.
            newUnits = -newUnits;
            if (myBox.getMaxX() < dragTarget.x) {
                polygon = new Polygon(new matti.d.Rectangle(myBox.getMinX(), 
                        myBox.getMinX() + newWidth, 
                        myBox.getMinY(), 
                        myBox.getMaxY()));
                dragStart.x = polygon.getBounds().getMaxX();
            } else {
                polygon = new Polygon(new matti.d.Rectangle(myBox.getMaxX() - newWidth, 
                        myBox.getMaxX(), 
                        myBox.getMinY(), 
                        myBox.getMaxY()));
            }
        }
        
        // The color changes only when the sign flips: barColors[1] on turning negative,
        // barColors[0] on turning positive.
        if (units >= 0 && newUnits < 0) {
            color = applet.barColors[1];
        } else if (units <= 0 && newUnits > 0) {
            color = applet.barColors[0];
        }
        units = newUnits;

        return (units);
    }

    /* 
     ***=========================================================***
     *** Draw a representation of the bar using graphics passed ***
     *** directly and the bounding box of the polygonal area.   ***
     ***=========================================================***
     */
    public void draw (Graphics2 k1) {
        Rectangle myBox = getBoundingBox();

        // Pixel size at the current zoom, used to turn string widths into scene distances.
        horizontalPad = k1.getPixelWidth();
        verticalPad = k1.getPixelHeight();
                
        // The margin on bars for starting a drag varies with zoom level (pad)
        hitMargin = ((k1.stringWidth("<")+2) * horizontalPad);

        // Draw the bar background color and outline.
        
        k1.setColor (color);
        k1.fill (polygon);
        
        k1.setColor (Color2.BLACK);
        k1.drawOutline (polygon);
        
        // While selected, an offset outline is drawn and the text is bold.
        
        if (getBoard().getSelected() == this) {
            // Extra outline shifted one pixel up and to the left.
            k1.draw (polygon.getBounds().translated(-horizontalPad, -verticalPad));
            k1.setFont (boldValueFont);
        } else {
            k1.setFont (valueFont);
        }
        k1.setFont (labelFont);
        double height = k1.getAscent();

        // While a drag has started on this bar but no target point is set yet,
        // the ">" or "<" character is drawn in the drag start color.
        
        if (dragStart != null && dragTarget == null)
            k1.setColor (Color2.DRAG_START);
        
        String direction;
        // The arrow sits at the pointing end: "<" at the left for negative units, ">" at the right
        // otherwise, including zero.
        if (units < 0) {
            direction = "<";
            k1.drawString (direction, new Point(myBox.getMinX() + horizontalPad*2, myBox.getCenter().y - height/8));
        } else {
            direction = ">";
            double width = k1.stringWidth(direction);
            k1.drawString (direction, new Point(myBox.getMaxX() - (width+2) * horizontalPad, myBox.getCenter().y - height/8));
        }
        
        k1.setColor (Color2.BLACK);
        // A count below 1 shows a stacked label of units and -count instead of a product.
        if (count < 1) {
            if (getBoard().getSelected() == this) {
                k1.setFont (boldSmallValueFont);
            } else {
                k1.setFont (smallValueFont);
            }
            double height2 = k1.getAscent ();
            double width = Math.max (k1.stringWidth (""+units), k1.stringWidth (""+count));
            drawValueLabel (k1, units, -count, new Point (myBox.getCenter().x - width/2*horizontalPad, myBox.getCenter().y + 2*verticalPad));
        } else {
            String value = ""+ (units * count);
            double width = k1.stringWidth(value);
            // The product is drawn only if the arrow, a space and the value fit inside the bar's
            // width.
            if ((k1.stringWidth(direction + " " + value)*horizontalPad < myBox.getWidth())) {
                k1.setColor (Color2.BLACK);
                k1.drawString (value, new Point(myBox.getCenter().x - width/2*horizontalPad, myBox.getCenter().y - height/8));
            }
        }
        // Drag preview from the left edge to the target, in either direction.
        if (dragTarget != null) {
            double startX = myBox.getMinX();
            Rectangle dragBox;
            if (startX < dragTarget.x) {
                dragBox = new matti.d.Rectangle(startX, dragTarget.x, myBox.getMinY(), myBox.getMaxY());
            } else {
                dragBox = new matti.d.Rectangle(dragTarget.x, startX, myBox.getMinY(), myBox.getMaxY());
            }
            k1.setColor(Color2.HIGHLIGHT);
            k1.draw (dragBox);
        }

    }
    
    /*
     ***==============================================================***
     *** Draw a stacked label: the first value, two rules above it   ***
     *** and the second value on top.                                ***
     ***==============================================================***
     */
    public void drawValueLabel (Graphics2 k1, int tenValue, int tenCount, Point origin) {
        // Local pads shadow the fields and come from the graphics passed in.
        double horizontalPad = k1.getPixelWidth();
        double verticalPad = k1.getPixelHeight(); 

            String tenString = "" + tenValue;
            double tenWidth = k1.stringWidth (tenString) * horizontalPad;
            double topWidth = tenWidth + 2*horizontalPad;
            double lowerWidth = tenWidth;
            
            k1.drawString (tenString, new Point(origin.x, origin.y));
            k1.drawLine (new Point (origin.x - verticalPad, origin.y - verticalPad), new Point (origin.x + topWidth, origin.y - verticalPad));
            k1.drawLine (new Point (origin.x - verticalPad, origin.y - verticalPad*2), new Point (origin.x + topWidth, origin.y - verticalPad*2));
            // The second value is raised by the ascent minus 4 pixels and centered over the first.
            double downShift = (k1.getAscent() - 4) * verticalPad;
            tenString = "" + tenCount;
            double rightShift = (k1.stringWidth(""+tenValue)/2 - k1.stringWidth(tenString)/2) * horizontalPad;
            k1.drawString (tenString, new Point(origin.x + rightShift, origin.y - downShift));
    }

    /*
     ***==================================***
     *** Return the display colour of bar ***
     ***==================================***
     */
    public Color2 getColor () {
        return (color);
    }
    
    /*
     ***================================================***
     *** Return the column where the bar is positioned. ***
     ***================================================***
     */
    public int getColumn () {
        return (column);
    }
    
    /*
     ***====================================***
     *** Return the geometric length of bar ***
     ***====================================***
     */
    public double getLength () {
        // Signed; negative for bars that point left.
        return (units * unitWidth);
    }
    
    /*
     ***================================================***
     *** Return the row where the bar is positioned.    ***
     ***================================================***
     */
    public int getRow () {
        return (row);
    }
    
    /*
     ***==================================***
     *** Return the count value of the bar ***
     ***==================================***
     */
    public int getCount () {
        return (count);
    }
    
    /*
     ***==========================================***
     *** Return the length value of the bar object ***
     ***==========================================***
     */
    public int getUnits() {
        return (units);
    }
        
    /*
     ***===========================================***
     *** Return true if the bar is being dragged.  ***
     ***===========================================***
     */
    public boolean isDragging() {
        // Only the start counts, so a bar is dragging even before a target is set.
        return (dragStart != null);
    }
    
    /*
     ***=====================================================***
     *** Clear any drag operation associated with this bar.  ***
     ***=====================================================***
     */
    public void clearDrag() {
        dragStart = null;
        dragTarget = null;
    }

    /*
     ***=============================================================***
     *** Set the drag target which is the next point that the mouse ***
     *** will reach in a drag operation.                            ***
     ***=============================================================***
     */
    public void setDragTarget (Point newTarget) {
        // Each new target rebuilds the polygon at once and may change units and color.
        dragTarget = newTarget;
        this.adjustToDrag();
    }
    
    /*
     ***=============================***
     *** Set the bar's display color ***
     ***=============================***
     */
    public void setColor(Color2 color) {
        this.color = color;
    }

    /*
     ***===============================================***
     *** Set the row and column where the bar resides. ***
     ***===============================================***
     */
    public void setPosition (int row, int column) {
        this.row = row;
        this.column = column;
    }

    /*
     ***===============================================================***
     *** Set the point on the bar line where the Bar drag originates.  ***
     ***===============================================================***
     */
    public boolean startDrag (Point mouseUnlocX) {
        // Any earlier start is cleared, so a miss returns false and leaves no drag.
        dragStart = null;
        Rectangle myBox = polygon.getBounds();
        // A hit must fall inside the bar's height and the hitMargin strip at the arrow end: the
        // left edge for negative units, the right edge for positive. Zero units never start a
        // drag.
        if ((mouseUnlocX.y >= myBox.getMinY() && mouseUnlocX.y <= myBox.getMaxY())) {
            if (units < 0 && 
                (mouseUnlocX.x <= myBox.getMinX() + hitMargin && 
                mouseUnlocX.x >= myBox.getMinX())) {
                // For negative bars the start lies hitMargin left of the left edge, never on the
                // right edge, so adjustToDrag takes its second branch.
                dragStart = new Point(myBox.getMinX() - hitMargin, myBox.getMinY());
            } else if (units > 0 && 
                (mouseUnlocX.x >= myBox.getMaxX() - hitMargin && 
                mouseUnlocX.x <= myBox.getMaxX())) {
                // Exactly the right edge, which adjustToDrag tests to pick its right-edge branch.
                dragStart = new Point (myBox.getMaxX(), myBox.getMinY());
            }
        }
        return (dragStart != null);
    }

    //--------------------------- Public Constructor --------------------------------

    public Bar (Board board, NumberLineBarsApplet applet, int units, int count, Color2 color, double unitWidth, double height) {
        super (board);
        
        this.applet = applet;

        this.units = units;
        this.count = count;
        this.color = color;
        this.unitWidth = unitWidth;

        // The board must be a Scene, or the cast throws ClassCastException.
        horizontalPad = ((Scene)board).getHorizontalPad();
        verticalPad = ((Scene)board).getVerticalPad();
        
        Point[] vertices = new Point[4];
        vertices[0] = new Point (0.0, 0.0);
        // The rectangle starts at the origin, two pads short of the cell in each direction. With
        // units 3, unitWidth 1 and pad 0.05 it is 2.9 wide; negative units give a negative width.
        vertices[1] = new Point (0.0, height - verticalPad*2);
        vertices[2] = new Point (units * unitWidth - horizontalPad*2, height - verticalPad*2);
        vertices[3] = new Point (units * unitWidth - horizontalPad*2, 0.0);
        polygon = new Polygon(vertices, 4);
    }
    
}
