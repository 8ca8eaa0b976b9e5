/*
 * Draws a window of gridWidth by gridHeight integer points, shows the logical coordinates
 * lowerLeftX..maxX and lowerLeftY..maxY, and turns clicks near a point into path points.
 * layoutGrid works out the cell size and the pixel hotspot of each point. draw paints the axes,
 * points, path lines and labels from those hotspots and the window bounds. Scrolling shifts both
 * window bounds together. The path holds {x, y} arrays in logical coordinates, so points stay in
 * the path when they scroll out of view; they are then not filled, but lines to them are still
 * drawn.
 */
package nlvm.allpairs;

import java.util.Enumeration;

import matti.collections.ListEnumeration;
import matti.collections.ObjectList;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.DrawingPanel;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

/**
 * Grid of integer points on which the user clicks out a path of
 * distinct points.
 */
public class PairBoard extends DrawingPanel {
    
    AllPairsApplet applet;
    
    /**
     * gridWidth and gridHeight count the points shown per row and per column. maxX and maxY must
     * always equal lowerLeft plus size minus 1, and every method that changes one of these values
     * recomputes them.
     */
    int gridWidth = 7;
    int gridHeight = 7;
    
    // the grid may or may not display from actual lower-left point

    // position of lowest-numbered point
    int lowerLeftX = 0;    
    // position of highest-numbered point
    int maxX = gridWidth - 1;
    // position of lowest-numbered point
    int lowerLeftY = 0;
    // position of highest-numbered point
    int maxY = gridHeight - 1;
    
    // allows scrolling left and down past zero
    boolean unlimitedScroll = true;
    
    /**
     * The pixel spacing between neighbouring points. The grid is divided into size plus one cells,
     * so there is a one-cell margin before the first point.
     */
    int cellWidth;
    int cellHeight;
    int pointSize = 7;
    
    // point hotspots, indexed by column from the left and row from the bottom
    Rect[][] pointHotspots = new Rect[gridWidth + 1][gridHeight + 1];
    
    /**
     * The pixels left over after dividing by the cell count, used to centre the hotspots.
     */
    int remainderX;
    int remainderY;
    
    /**
     * An ordered list of {x, y} arrays, which mouseClicked keeps free of duplicates.
     */
    ObjectList path = new ObjectList();
    
    boolean showCursorCoords = true;
    Rect hoverRect = null;
    /**
     * Valid only while hoverRect is non-null; the two are always set or cleared together.
     */
    int[] hoverPoint;
    Font2 font = new Font2("sans serif", 0, 14);

    public PairBoard(MApplet applet) {
        super(applet);
        
        this.applet = (AllPairsApplet)applet;
        
        setBackgroundColor(Color2.BACKGROUND);
    }
    
    /**
     * Reports the new 1-based size to the applet so that the list entry matches the path position.
     * No range or duplicate check is made here.
     */
    public void addPathPoint(int x, int y) {
        
        int[] point = new int[] {x, y};
        path.add(point);
        applet.appendPathEntry(path.size(), point);
    }

    public boolean canScrollDown() {
        // While unlimitedScroll is true this is always true, so the window can move into negative
        // coordinates.
        return (unlimitedScroll || lowerLeftY > 0);
    }
    
    public boolean canScrollLeft() {
        return (unlimitedScroll || lowerLeftX > 0);
    }
    
    public boolean canScrollRight() {
        return (true);
    }
    
    public boolean canScrollUp() {
        return (true);
    }
    
    /**
     * Puts the window back at the origin, keeping the current grid size.
     */
    public void clear() {
        hoverRect = null;
        hoverPoint = null;
        path.clearAll();
        lowerLeftX = 0;
        maxX = gridWidth - 1;
        lowerLeftY = 0;
        maxY = gridHeight - 1;
        redraw();
    }
    
    //--- drawing --------------------------------------
    
    public void draw(Graphics2 g) {
        
        Rect area = getArea();
        area.moveTo(0, 0);
        
        // draw axes
        if (lowerLeftX <= 0 && maxX >= 0) {
            g.setColor(Color2.AXIS);
            // When lowerLeftX is 0 or less, x=0 is column -lowerLeftX, and its centre is one cell
            // in plus half a point. For example, with lowerLeftX -2 the axis is drawn at
            // 3*cellWidth+3.
            int xt = ((Math.abs(lowerLeftX) + 1) * cellWidth) + 
                (pointSize / 2);
            g.drawLine(
                    xt, area.top,
                    xt, area.bottom
            );
        }
        if (lowerLeftY <= 0 && maxY >= 0) {
            g.setColor(Color2.AXIS);
            // Rows are counted from the top, so y=0 is maxY rows down, plus the one-cell margin.
            int yt = ((maxY + 1) * cellHeight) + (pointSize / 2);
            g.drawLine(
                    area.left, yt,
                    area.right, yt
            );
        }
        
        // draw points
        g.setColor(Color2.FOREGROUND);
        // Only the first gridWidth by gridHeight hotspots are filled; the extra row and column
        // that layoutGrid builds are never painted.
        for (int i = 0; i < gridWidth; i++) {
            for (int j = 0; j < gridHeight; j++) {
                g.fill(pointHotspots[i][j]);
            }
        }
        
        // draw path
        if (path.size() > 0) {
            Enumeration e = path.listElements();
            int[] before = (int[])e.nextElement();
            
            // re-draw first point in color
            g.setColor(Color2.HIGHLIGHT);
            // Points outside the window are skipped, since their index into the hotspot array
            // would be out of range.
            if (before[0] >= lowerLeftX && before[0] <= maxX &&
                    before[1] >= lowerLeftY && before[1] <= maxY) {
                g.fill(pointHotspots[before[0] - lowerLeftX]
                    [before[1] - lowerLeftY]);
            }
        
            while (e.hasMoreElements()) {
                int[] after = (int[])e.nextElement();
                
                g.setColor(Color2.HIGHLIGHT);
                if (after[0] >= lowerLeftX && after[0] <= maxX &&
                        after[1] >= lowerLeftY && after[1] <= maxY) {
                    g.fill(pointHotspots[after[0] - lowerLeftX]
                        [after[1] - lowerLeftY]);
                }
                
                g.setColor(Color2.LINE);
                // Line ends use the same cell-centre formula as the axes, so a segment still
                // reaches a point that lies outside the window.
                int xt1 = ((before[0] - lowerLeftX + 1) * cellWidth) + 
                    (pointSize / 2);
                int yt1 = ((maxY - before[1] + 1) * cellHeight) + 
                    (pointSize / 2);
                int xt2 = ((after[0] - lowerLeftX + 1) * cellWidth) + 
                    (pointSize / 2);
                int yt2 = ((maxY - after[1] + 1) * cellHeight) + 
                    (pointSize / 2);
                g.drawThickLine(new Point(xt1, yt1), new Point(xt2, yt2), 2);

                before = after;
            }
        }
            
        // draw cursor coordinates, if enabled
        if (showCursorCoords && hoverRect != null) {
            g.setColor(Color2.FOREGROUND);
            g.setFont(font);
            g.drawStringInRect("(" + hoverPoint[0] + ", " + hoverPoint[1] + ")", hoverRect);
        }
        
        // label the lower-left point
        g.setColor(Color2.FOREGROUND);
        g.setFont(font);
        // Labels the corner point with its logical coordinates, centred horizontally on it and one
        // line height below its top.
        String coords = "(" + lowerLeftX + ", " + lowerLeftY + ")";
        int xWidth = g.stringWidth(coords);
        int lineHeight = g.getFontHeight();
        g.drawString(
            coords, 
            pointHotspots[0][0].left - (xWidth / 2),
            pointHotspots[0][0].top + lineHeight
        );
    }

    /**
     * Converts a pixel position into cell units, measured from the bottom for y. A click counts
     * only when both fractions lie within 0.2 of a whole number. Rounding and subtracting 1 for
     * the margin gives the column. For example, with cellWidth 59, x=120 gives rawX 2.03 and
     * column 1, so cellX is lowerLeftX+1. Positions in the margins round outside the window, and
     * the method returns null.
     */
    private final int[] findPointAt(Point location) {
        int[] point = null;
        
        double rawX = location.x / (double)cellWidth;
        double rawY = (pixelHeight - location.y) / (double)cellHeight;
        
        double offsetX = rawX - Math.floor(rawX);
        double offsetY = rawY - Math.floor(rawY);
        // only positions close to a grid point are checked
        boolean worthChecking = (offsetX < 0.2 || offsetX > 0.8) &&
                (offsetY < 0.2 || offsetY > 0.8);
        if (worthChecking) {
            int cellX = lowerLeftX + 
                (int)Math.round(rawX) - 1;
            int cellY = lowerLeftY + 
                (int)Math.round(rawY) - 1;
            if (cellX >= lowerLeftX && cellX <= maxX && 
                    cellY >= lowerLeftY && cellY <= maxY) {
                point = new int[] {cellX, cellY};
            }
        }
        
        return (point);
    }

    public ListEnumeration getPath() {
        return (path.listElements());
    }
    
    //--- accessors -------------------------------
    
    public int getLowerLeftX() {
        return lowerLeftX;
    }

    public int getLowerLeftY() {
        return lowerLeftY;
    }

    public int getGridWidth() {
        return gridWidth;
    }
    
    public int getGridHeight() {
        return gridHeight;
    }
    
    //--- mouse interaction -----------------------
    
    public void mouseClicked(Point location) {
        boolean pointAlreadyInPath = false;
        int[] naivePoint = findPointAt(location);
        if (naivePoint != null) {
            // A linear scan that stops at the first match; a point already in the path is ignored,
            // which keeps the path free of repeated points.
            for (Enumeration e = path.listElements();
                    e.hasMoreElements() && pointAlreadyInPath == false;) {
                int[] point = (int[])e.nextElement();
                if (point[0] == naivePoint[0] && point[1] == naivePoint[1]) {
                    pointAlreadyInPath = true;
                }
            }
            if (pointAlreadyInPath == false) {
                addPathPoint(naivePoint[0], naivePoint[1]);
            }
        }
        redraw();
    }
    
    public void mouseExited(Point location) {
        hoverRect = null;
        hoverPoint = null;
        redraw();
    }
    
    public void mouseMoved(Point location) {        
        int[] naivePoint = findPointAt(location);
        if (naivePoint != null) {
            // The 50x20 label box sits 25 px left of and above the cursor.
            hoverRect = new Rect(
                location.x - 25, location.y - 25, 50, 20
        );
            hoverPoint = naivePoint;
        } else {
            hoverRect = null;
            hoverPoint = null;
        }
        
        redraw();
    }
    
    //--- scrolling -------------------------------
    
    public void scrollDown() {
        // Each scroll moves both bounds, so the number of points shown stays the same.
        if (canScrollDown()) {
            lowerLeftY--;
            maxY--;
            redraw();
        }
    }
    
    public void scrollLeft() {
        if (canScrollLeft()) {
            lowerLeftX--;
            maxX--;
            redraw();
        }
    }
    
    public void scrollRight() {
        if (canScrollRight()) {
            lowerLeftX++;
            maxX++;
            redraw();
        }
    }
    
    public void scrollUp() {
        if (canScrollUp()) {
            lowerLeftY++;
            maxY++;
            redraw();
        }
    }

    /**
     * Does not redraw or rebuild the hotspots; the grid pixel layout does not depend on the
     * offset.
     */
    public void setLowerLeft(int x, int y) {
        lowerLeftX = x;
        maxX = lowerLeftX + gridWidth - 1;
        lowerLeftY = y;
        maxY = lowerLeftY + gridHeight - 1;
    }
    
    public void setGridSize(int w, int h) {
        gridWidth = w;
        gridHeight = h;
        maxX = lowerLeftX + gridWidth - 1;
        maxY = lowerLeftY + gridHeight - 1;
        // The hotspot array is rebuilt at the new size before layoutGrid fills it, so draw never
        // indexes past it.
        pointHotspots = new Rect[gridWidth + 1][gridHeight + 1];
        layoutGrid();
    }
    
    //--- layout and resize -----------------------
    
    public void setupComponent() {
        layoutGrid();
    }
    
    private final void layoutGrid() {
        // For example, an inner width of 476 with gridWidth 7 gives cellWidth 59 and remainderX 4,
        // so column 0's hotspot starts at 59 - floor(3 - 2) = 58.
        cellWidth = getInnerWidth() / (gridWidth + 1);
        cellHeight = getInnerHeight() / (gridHeight + 1);
        remainderX = getInnerWidth() - ((gridWidth + 1) * cellWidth);
        remainderY = getInnerHeight() - ((gridHeight + 1) * cellHeight);
        for (int i = 0; i <= gridWidth; i++) {
            for (int j = 0; j <= gridHeight; j++) {
                pointHotspots[i][j] = new Rect(
                        ((i + 1) * cellWidth) - 
                            (int)Math.floor(3. - ((double)remainderX / 2.)), 
                        pixelHeight - 
                            ((j + 1) * cellHeight + 
                            (int)Math.floor(3. + ((double)remainderY / 2.))),
                        pointSize, 
                        pointSize
                );
            }
        }
    }
    
    //--- path definition -------------------------
    
    public void removeLastPoint() {
        // Only the board's path changes here; the applet removes the matching list entry itself.
        int size = path.size();
        
        if (size > 0) {
            path.remove(path.getItem(size - 1));
        }
        
        redraw();
    }
}
