/*
 * Holds a fixed number of coins in slots laid out in overlapping rows inside a rectangle, and
 * draws the tray as three polygons. placeCoin either snaps a coin to the first free slot's centre
 * or, with random placement, records it in a free slot and leaves it in place or scatters it
 * within the bounds. removeCoin frees a slot and, when compacting is off, slides later coins down.
 * coinsAfter reports the run after a coin for group drags, and totalValue sums coin values for
 * judging.
 */
package nlvm.coinproblem;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.d.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class CoinTray
{
    private Rectangle bounds;
    private Rectangle[] slotRects;
    /**
     * Slot i holds coins[i], and null marks a free slot.
     */
    private Coin[] coins;
    private int slotCount;
    private Polygon[] shapes;

    private boolean randomPlacement;
    private boolean compacting;

    public boolean placeCoin(Coin coin, boolean keepPosition)
    {
        boolean currentPosition;
        int x1;
        int x2;
        int y1;
        int y2;
        int index;
        Point point;
        
        // currentPosition stays true until a free slot is taken, so the method returns false only
        // when every slot is full.
        currentPosition = true;
        if (randomPlacement)
        {
            if (keepPosition)
            {
                // The coin keeps its dropped position; only the first free slot records it.
                coin.setPosition(((PolygonShape)coin).getPosition());
                index = 0;
                while ((index < slotCount) && (currentPosition))
                {
                    if (coins[index] == null)
                    {
                        coins[index] = coin;
                        coin.setStack(this);
                        currentPosition = false;
                    }
                    index++;
                }
            }
            else
            {
                index = 0;
                while ((index < slotCount) && (currentPosition))
                {
                    if (coins[index] == null)
                    {
                        coins[index] = coin;
                        // Scatter the coin somewhere inside the tray, away from its edges
                        x1 = (int)bounds.getMinX() + 30;
                        x2 = (int)bounds.getMaxX() - 30;
                        y1 = (int)bounds.getMinY() + 15;
                        y2 = (int)bounds.getMaxY() - 15;
                        // For x bounds 420 to 590, the range becomes 450 to 560, so the scattered
                        // x falls in [450, 560).
                        x1 += (int)(Math.random()*(x2 - x1));
                        y1 += (int)(Math.random()*(y2 - y1));
                        point = new Point(x1, y1);
                        coin.setPosition(point);
                        coin.setStack(this);
                        currentPosition = false;
                    }
                    index++;
                }
            }
        }
        else
        {
            index = 0;
            while ((index < slotCount) && (currentPosition))
            {
                if (coins[index] == null)
                {
                    coins[index] = coin;
                    // Fixed trays centre the coin in the first free slot.
                    coin.setPosition(slotRects[index].getCenter());
                    coin.setStack(this);
                    currentPosition = false;
                }
                index += 1;
            }
        }
        return !currentPosition;
    }

    public void clearSlots()
    {
        // Only the references are forgotten; coins keep their positions and stack fields.
        for (int index = 0; index < slotCount; index++)
            if (coins[index] != null)
                coins[index] = null;
    }

    public boolean contains(Point point)
    {
        return bounds.contains(point);
    }

    public void draw(Graphics2 graphics2)
    {
        graphics2.setColor(Color2.SURFACE);
        graphics2.fillPolygon(shapes[0]);
        graphics2.setColor(Color2.SIDE);
        graphics2.fillPolygon(shapes[2]);
        graphics2.setColor(Color2.INK);
        graphics2.drawPolygon(shapes[0]);
        graphics2.drawPolygon(shapes[1]);
        graphics2.drawPolygon(shapes[2]);
    }

    public Rectangle getBounds()
    {
        return this.bounds;
    }

    // Returns the coins stacked after the given one, terminated by a null entry
    public Coin[] coinsAfter(Coin coin)
    {
        int startIndex;
        int index;
        int coinCount;
        Coin[] result;
        int i;

        // Randomly placed trays have no ordered runs, so they never offer followers.
        if (randomPlacement)
            return null;
        index = 0;
        // The coin must be in this tray, or this scan runs past the array.
        while (coins[index] != coin)
            index++;
        startIndex = index + 1;
        coinCount = 0;
        index++;
        // Counts the unbroken run of occupied slots after the coin: for [A, B, C, null],
        // coinsAfter(A) gives [B, C, null] and coinsAfter(C) gives null.
        while ((index < slotCount) && (coins[index] != null))
        {
            coinCount++;
            index++;
        }
        if (coinCount > 0)
        {
            result = new Coin[coinCount + 1];
            i = 0;
            index = startIndex;
            while (i < coinCount)
            {
                result[i] = coins[index];
                i++;
                index++;
            }
            result[i] = null;
            return result;
        }
        else
            return null;
    }

    public int totalValue()
    {
        int total;
        
        // Empty slots add nothing: an empty tray totals 0, and a pan holding one light fake totals
        // 9.
        total = 0;
        for (int index = 0; index < slotCount; index++)
            if (coins[index] != null)
                total += coins[index].getValue();
        return total;
    }

    public boolean isEmpty()
    {
        boolean e;

        e = true;
        for (int index = 0; index < slotCount; index++)
            if (coins[index] != null)
                e = false;
        return e;
    }

    public void moveTo(int x, int y)
    {
        Point offset;
        
        // The tray is shifted by (x, y) rather than moved to that point; bounds, slot rectangles
        // and coins all get the same offset.
        offset = new Point(x, y);
        bounds = bounds.offset(offset);
        for (int index = 0; index < slotCount; index++)
        {
            if (coins[index] != null)
            {
                Point p = ((PolygonShape)coins[index]).getPosition();
                p = p.add(offset);
                coins[index].setPosition(p);
            }
            slotRects[index] = slotRects[index].offset(offset);
        }
    }

    public void removeCoin(Coin coin)
    {
        int index;

        index = 0;
        // A coin that is not in the tray frees nothing, but the sliding pass below still runs.
        while ((index < slotCount) && (coin != coins[index]))
            index++;
        if (index < slotCount)
            coins[index] = null;
        // When compacting is false, one pass slides each coin into a free slot just before it: [A,
        // null, C, D] becomes [A, C, D, null], with C and D recentred.
        if (!compacting)
            for (index = 0; index < this.slotCount - 1; index++)
                if (coins[index] == null)
                {
                    coins[index] = coins[index + 1];
                    if (coins[index] != null)
                    {
                        coins[index].setPosition(slotRects[index].getCenter());
                        coins[index + 1] = null;
                    }
                }
    }

    public void setCompacting(boolean state)
    {
        compacting = state;
    }

    public void setRandomPlacement(boolean state)
    {
        randomPlacement = state;
    }

    public CoinTray(Board board, Rectangle rectangle, int slotCount, int slotWidth, int slotHeight)
    {
        Rectangle bounds;
        Point[] points;
        Point topLeft;
        Point bottomRight;
        int marginX;
        int marginY;
        double startX;
        double startY;
        int slotsPerRow;
        int rows;
        int col;
        int row;

        this.slotCount = slotCount;
        bounds = this.bounds = rectangle;
        randomPlacement = false;
        compacting = false;
        marginX = 10;
        marginY = 9;
        coins = new Coin[this.slotCount];
        slotRects = new Rectangle[this.slotCount];
        bounds.getCenter();
        // Counts whole slots across the width: 170 wide with slots 45 wide gives 3 per row. The
        // width must hold at least one slot, or the division below fails.
        slotsPerRow = (int)((bounds.getMaxX() - bounds.getMinX()) / slotWidth);
        rows = slotCount / slotsPerRow;
        col = 0;
        row = 0;
        startX = bounds.getMinX() + marginX;
        // startY is the far edge of the first row, one slot height plus the margin beyond minY.
        startY = bounds.getMinY() + slotHeight + marginY;
        for (int slot = 0; slot < this.slotCount; slot++)
        {
            // Each new row overlaps the previous one by half a slot
            if (col >= slotsPerRow)
            {
                row += 1;
                // slotHeight / 2 is integer division, so slots 15 high step 7 per row and overlap
                // by 8.
                startY += (slotHeight / 2);
                col = 0;
            }
            // Each slot is slotWidth wide, offset by column from startX, and ends at startY.
            slotRects[slot] = new Rectangle(startX + slotWidth*col, startX + slotWidth*(col + 1), startY - slotHeight, startY);
            col++;
        }
        shapes = new Polygon[3];
        points = new Point[4];
        // The three polygons are built from two corners of the bounds with offsets of 5, 10 and
        // 15. draw fills shapes[0] and shapes[2] and outlines all three.
        topLeft = this.bounds.getLeftCorner();
        bottomRight = this.bounds.getRightCorner();
        points[0] = new Point(topLeft.x, topLeft.y + 5);
        points[1] = new Point(bottomRight.x - 10, bottomRight.y + 5);
        points[2] = new Point(bottomRight.x - 10, bottomRight.y);
        points[3] = new Point(topLeft.x, topLeft.y);
        shapes[0] = new Polygon(points, 4);
        points[0] = new Point(topLeft.x, topLeft.y + 5);
        points[1] = new Point(topLeft.x + 10, topLeft.y + 15);
        points[2] = new Point(bottomRight.x, bottomRight.y + 15);
        points[3] = new Point(bottomRight.x - 10, bottomRight.y + 5);
        shapes[1] = new Polygon(points, 4);
        points[0] = new Point(bottomRight.x - 10, bottomRight.y + 5);
        points[1] = new Point(bottomRight.x, bottomRight.y + 15);
        points[2] = new Point(bottomRight.x, bottomRight.y + 10);
        points[3] = new Point(bottomRight.x - 10, bottomRight.y);
        shapes[2] = new Polygon(points, 4);
    }
}
