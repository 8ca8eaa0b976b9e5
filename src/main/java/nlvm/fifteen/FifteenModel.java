/*
 * Runs a sliding fifteen puzzle on a 4 by 4 board: it shuffles the tiles, slides a clicked tile
 * into the empty neighbour, and plans and plays back a step-by-step solution for the chosen target
 * layout. The board array is the displayed state that drawing, clicks and layout read.
 * computeSolution copies it into tilePositions, plans moves there in nine phases with moveTileTo,
 * routeTile and moveAlongPath, and records each move in pathBuffer as the cell whose tile slides
 * into the empty cell. stepSolution then replays one recorded move per call onto board and sets
 * the animation fields. setupComponent must run before drawing or clicks, because it builds the
 * cell geometry and the tiles.
 */
package nlvm.fifteen;

import matti.geom.Point2;
import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Panel2;
import matti.util.RandomUtil;

public class FifteenModel extends Panel2 {

    /**
     * Mode ids are row indexes into modeSequences, modeNames and modeDescriptions, so these three
     * must keep the same order.
     */
    public static final int modeRowAscending = 0;
    public static final int modeColumnAscending = 1;
    public static final int modeRowDescending = 2;
    public static final int modeCenterSpiralLeft = 3;
    public static final int modeOutsideSpiralRight = 4;
    public static final int modeRowDescendingAlt = 5;
    public static final int modeCornerSpiralLeft = 6;
    public static final int modeOddOnTopEvenBottom = 7;
    public static final int modeOddEvenSpiral = 8;
    public static final int modeSnakeCounting = 9;
    public static final int modeEvenOddPattern = 10;

    /**
     * Index of the current mode; setSelectedMode accepts only values from 0 to modeNames.length -
     * 1.
     */
    int selectedMode;
    String[] modeNames;
    String[] modeDescriptions;

    /**
     * Row m is the target layout of mode m, in row-major cell order, with 0 for the empty cell.
     * For example, row 1 puts tiles 1 to 4 down column 0, so cell 4 (row 1, column 0) holds tile
     * 5.
     */
    int modeSequences[][] = {
        {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,0},
        {1,5,9,13,2,6,10,14,3,7,11,15,4,8,12,0},
        {0,15,14,13,12,11,10,9,8,7,6,5,4,3,2,1},
        {7,8,9,10,6,1,2,11,5,4,3,12,0,15,14,13},
        {7,8,9,10,6,15,0,11,5,14,13,12,4,3,2,1},
        {15,14,13,12,11,10,9,8,7,6,5,4,3,2,1,0},
        {10,9,8,7,11,0,15,6,12,13,14,5,1,2,3,4},
        {1,3,5,7,9,11,13,15,2,4,6,8,10,12,14,0},
        {1,3,5,7,8,10,12,9,6,0,14,11,4,2,15,13},
        {1,3,4,10,2,5,9,11,6,8,12,15,7,13,14,0},
        {2,4,1,3,5,6,8,7,9,11,10,12,0,13,15,14}
    };

    /**
     * Mode ids returned by getEnabledMode, in the order given here.
     */
    int[] enabledModes = {
        modeRowAscending,
        modeColumnAscending,
        modeRowDescending,
        modeCenterSpiralLeft,
        modeOutsideSpiralRight,
        modeOddOnTopEvenBottom,
        modeOddEvenSpiral,
        modeEvenOddPattern
    };

    /**
     * Mode ids returned by getAdvancedMode.
     */
    int[] advancedModes = {
        modeRowDescendingAlt,
        modeCornerSpiralLeft,
        modeSnakeCounting
    };

    int moveColumn;  // Left column of the two cells involved in the move
    int moveRow;  // Top row of the two cells involved in the move
    int moveDirection = 0;  // 1 = vertical move, 2 = horizontal move
    int movedTileValue;  // Value of tile to move
    /**
     * True when the last stepSolution move was vertical, copied from moveDirection == 1.
     */
    boolean isVerticalMove;
    /**
     * Pixels of slide still to animate: stepSolution sets it to 32 or 0, and animate lowers it by
     * animationSpeed.
     */
    int animationOffset;
    /**
     * State of the generator in nextRandom; each call replaces it with randomSeed * 171 % 30269,
     * which stays far below int overflow.
     */
    int randomSeed = RandomUtil.seed(171, 30269);
    /**
     * Pixels removed from animationOffset on each animate tick: 5 while a slide runs, 0 otherwise.
     */
    int animationSpeed = 0;
    int lastMoveIndex;

    int presetPattern[] = {0,0,1,0,1,1,0,1,0,0,1,0,1,1,0,1,0};
    int presetCounts[] = {0, 0, 0, 2, 0, 4, 1, 3};

    int scoreTable[] = {0, 5, 12, 21, 32, 32, 27, 20, 11, 0};

    /**
     * Current phase of computeSolution: 0 to 8 pick which cells are being filled, and 9 ends the
     * planning loop.
     */
    int solvePhase;

    /**
     * Cell numbers (1-based, row-major) grouped by 0 separators into the cells each solving phase
     * completes: {1}, {2}, {3,4}, {5}, {6}, {7,8}, {9,13}, {10,14}, {11,12,15}, then the final 16.
     */
    int checkpoints[] = {1, 0, 2, 0, 3, 4, 0, 5, 0, 6, 0, 7, 8, 0, 9, 13, 0, 10, 14, 0, 11, 12, 15, 0, 16};

    /**
     * Each path array lists cells ending with -1, and moveAlongPath slides each listed cell's tile
     * into the empty cell, starting from a given empty cell. This one is replayed from empty cell
     * 7 to finish the top-row corner case.
     */
    int pathRightTop[] = {11, 10, 6, 7, 11, 10, 6, 7, 3, 2, 6, 7, 11, -1};

    int pathRightBottom[] = {15, 14, 10, 11, 15, 14, 10, 11, 7, 6, 10, 11, 15, -1};

    int pathSpiralTopA[] = {6, 2, 3, 7, -1};

    int pathShortTop[] = {3, 7, -1};    // Alternative

    int pathSpiralBottomA[] = {10, 6, 7, 11, -1};

    int pathShortBottom[] = {7, 11, -1};    // Alternative

    int pathTopB[] = {13, 12, 8, 9, -1};

    int pathShortMid[] = {8, 9, -1};    // Alternative

    int pathLongBottom[] = {10, 14, 13, 9, 10, 14, 13, 9, 8, 12, 13, 9, 10, -1};

    int pathMidA[] = {14, 13, 9, 10, -1};

    int pathShortB[] = {9, 10, -1};    // Alternative

    int pathLongB[] = {11, 15, 14, 10, 11, 15, 14, 10, 9, 13, 14, 10, 11, -1};

    int pathFinalTail[] = {11, 10, 14, 15, -1};

    /**
     * Offsets from a centre cell to its eight neighbours, listed clockwise from straight above:
     * up, up-right, right, down-right, down, down-left, left, up-left. The list is repeated three
     * times, plus one entry, so a walk starting in the middle copy (index 8 or later) can step 8
     * either way and stay in bounds.
     */
    int cycleOffsets[] = {-4, -3, 1, 5, 4, 3, -1, -5, -4, -3, 1, 5, 4, 3, -1, -5, -4, -3, 1, 5, 4, 3, -1, -5, -4};
    /**
     * Column change matching each entry of cycleOffsets; routeTile uses it to tell a true
     * neighbour from an offset that wraps onto the next or previous row.
     */
    int cycleColumnDeltas[] = {0, 1, 1, 1, 0, -1, -1, -1, 0, 1, 1, 1, 0, -1, -1, -1, 0, 1, 1, 1, 0, -1, -1, -1, 0};

    /**
     * Recorded solution: each entry is the cell index (row * 4 + col) of a tile that slides into
     * the adjacent empty cell. Only the first pathLength entries are valid.
     */
    int pathBuffer[] = new int[400];
    /**
     * Number of moves recorded in pathBuffer; computeSolution resets it to 0, and stepSolution
     * stops once pathIndex reaches it.
     */
    int pathLength = 0;

    /**
     * Planning copy of the board indexed row * 4 + col: a tile number, 0 for the empty cell, or -1
     * for a cell that routing must not disturb. Only entries 0 to 15 are filled from the board.
     */
    int tilePositions[] = new int[20];
    int pathIndex;

    // Padded 6-wide grid; cell (col, row) is stored at 7 + col + 6 * row
    int board[] = new int[36];
    /**
     * Holds the cells one tile passes through in moveTileTo. Three column steps plus three row
     * steps need at most 6 entries.
     */
    int scratchPath[] = new int[9];

    /**
     * computeSolution copies this into wasFirstPlay and clears it whenever it records a non-empty
     * solution.
     */
    boolean isFirstPlay = true;
    /**
     * Set by stepSolution each time it changes the board.
     */
    boolean boardChanged;
    boolean wasFirstPlay;

    Rect boardBounds;
    Rect frameBounds;
    Rect[] cellBounds = new Rect[16];

    /**
     * Gap in pixels between the board edge and the bevelled border; it is also used in frameBounds
     * and in tile centring.
     */
    int margin = 10;
    int borderWidth = 3;
    int cellWidth;
    int cellHeight;

    Tile[] tiles;

    Color2 backgroundColor = Color2.BACKGROUND;


    /**
     * Paints the board background first and then runs Panel2's own drawing, so anything that
     * drawing paints lands on top of the board.
     */
    public void draw(Graphics2 g) {
        drawBoardLayout(g);
        super.draw(g);
    }

    /**
     * Fills the outer board and the inner playing area, bevels the outer edge with an inner ring
     * set in by margin, and then fills and bevels every cell.
     */
    private final void drawBoardLayout(Graphics2 g) {
        g.setColor(backgroundColor);
        g.fillRect(boardBounds);  // Main board fill
        g.setColor(Color2.BORDER);
        g.fillRect(frameBounds);  // Playing area fill
        drawBeveledFrame(g, boardBounds, borderWidth, margin);

        // cellBounds is stored row-major, so the index is row * 4 + col even though the loop runs
        // column-first.
        for (int col = 0; col < 4; col++) {    // Column coordinate of tile
            for (int row = 0; row < 4; row++) {    // Row coordinate of tile
                g.setColor(backgroundColor);
                g.fillRect(cellBounds[row * 4 + col]);  // Cell fill
                drawBeveledFrame(g, cellBounds[row * 4 + col], borderWidth, 0);
            }
        }
    }

    /**
     * Draws thickness nested lines per edge: shadow along the left and top and highlight along the
     * right and bottom. When inset is above 0, a second frame inset pixels inside gets the reverse
     * colours, with shadow on its right and bottom and highlight on its left and top.
     */
    private final void drawBeveledFrame(Graphics2 g, Rect rect, int thickness, int inset) {
        g.setColor(Color2.SHADOW);
        // Left and top edges
        for (int i = 0; i < thickness; i++) {
            g.drawLine(rect.x + i, rect.y, rect.x + i, rect.y + rect.height - i);
            g.drawLine(rect.x, rect.y + i, rect.x + rect.width - i, rect.y + i);
            // Cells are drawn with inset 0, so only the outer board gets the inner reversed frame.
            if (inset > 0) {
                g.drawLine(rect.x + rect.width - inset - i, rect.y + inset + i, rect.x + rect.width - inset - i, rect.y + rect.height - inset - i);
                g.drawLine(rect.x + inset + i, rect.y + rect.height - inset - i, rect.x + rect.width - inset - i, rect.y + rect.height - inset - i);
            }
        }

        g.setColor(Color2.HIGHLIGHT);
        // Right and bottom edges
        for (int i = 0; i < thickness; i++) {
            g.drawLine(rect.x + rect.width - i, rect.y + i, rect.x + rect.width - i, rect.y + rect.height - i);
            g.drawLine(rect.x + i, rect.y + rect.height - i, rect.x + rect.width - i, rect.y + rect.height - i);
            if (inset > 0) {
                g.drawLine(rect.x + inset + i, rect.y + inset, rect.x + inset + i, rect.y + rect.height - inset - i);
                g.drawLine(rect.x + inset, rect.y + inset + i, rect.x + rect.width - inset - i, rect.y + inset + i);
            }
        }
    }

    /**
     * Reads the padded board, in which row r starts at 7 + 6 * r. For example, (col 2, row 1) is
     * board[15]. Callers must keep col and row within 0 to 3.
     */
    public int getTileAt(int col, int row) {
        return board[7 + col + 6 * row];    // Value of tile at column/row coordinate
    }

    /**
     * Divides frameBounds into a 4 by 4 grid and places a fixed 30 by 30 rectangle centred in each
     * cell. These rectangles are what drawBoardLayout fills and bevels. frameBounds must be set
     * before this runs.
     */
    private final void createCellBounds() {
        int w = 30;
        int h = 30;

        cellWidth = frameBounds.width / 4;    // Width of single cell (number of pixels per column)
        cellHeight = frameBounds.height / 4;    // Height of single cell
        // For example, a frame 274 pixels wide gives cellWidth 68 and offsetX 34 - 15 = 19.
        int offsetX = cellWidth / 2 - w / 2;    // Horizontal offset of tile within cell to center it horizontally
        int offsetY = cellHeight / 2 - h / 2;    // Vertical offset of tile within cell

        cellBounds = new Rect[16];
        for (int i = 0; i < 4; i++) {    // Row coordinate of tile
            for (int j = 0; j < 4; j++) {    // Column coordinate of tile
                cellBounds[i * 4 + j] = new Rect(
                        frameBounds.x + offsetX + cellWidth * j, frameBounds.y + offsetY + cellHeight * i, w, h);
            }
        }
    }

    /**
     * Replays a fixed path whose empty cell starts at start: each listed cell's value moves into
     * the previous empty cell, that cell becomes the new empty one, and the cell is appended to
     * pathBuffer. The path must end with a negative entry. Locked -1 values are moved like any
     * other value.
     */
    public void moveAlongPath(int[] path, int start) {

        int i = 0;
        int next = start;
        while (path[i] >= 0) {
            tilePositions[next] = tilePositions[path[i]];
            tilePositions[path[i]] = 0;
            next = path[i];
            pathBuffer[pathLength++] = path[i++];
        }
    }

    /**
     * Plays the recorded move at pathIndex on the real board. It finds which neighbour of the
     * tile's cell is empty, stores the left or top cell of the pair in moveColumn and moveRow, and
     * sets moveDirection. It then clears the source cell and lets slideTile place the tile. It
     * returns false once the last recorded move has been played. computeSolution must have
     * recorded at least one move first, and if no neighbour is empty the move fields keep their
     * previous values.
     */
    public boolean stepSolution() {
        int cellIndex = pathBuffer[pathIndex];
        int row = cellIndex / 4;
        int col = cellIndex & 3;
        // Neighbours are checked right, left, down, then up. This fixes which move is chosen if
        // more than one neighbour holds 0.
        if (col < 3 && getTileAt(col + 1, row) == 0) {
            moveDirection = 2;
            moveColumn = col;
            moveRow = row;
        } else if (col > 0 && getTileAt(col - 1, row) == 0) {
            moveDirection = 2;
            moveColumn = col - 1;
            moveRow = row;
        } else if (row < 3 && getTileAt(col, row + 1) == 0) {
            moveDirection = 1;
            moveColumn = col;
            moveRow = row;
        } else if (row > 0 && getTileAt(col, row - 1) == 0) {
            moveDirection = 1;
            moveColumn = col;
            moveRow = row - 1;
        }

        isVerticalMove = moveDirection == 1;

        // A tile moving right or down is the left or top cell of the pair and gets no slide
        // offset. A tile moving left or up starts 32 pixels out, which takes seven ticks at 5
        // pixels per tick (32, 27, ..., 2, 0).
        if (moveColumn == col && moveRow == row) {
            animationOffset = 0;
            animationSpeed = 0;
        } else {
            animationOffset = 32;
            animationSpeed = 5;
        }

        movedTileValue = getTileAt(col, row);

        // Clear the tile's cell, then slide the tile into the adjacent empty cell
        board[7 + col + 6 * row] = 0;
        boardChanged = true;

        // Board values are tile numbers 1 to 15, while slideTile takes a 0-based tile index, hence
        // the - 1.
        slideTile(movedTileValue - 1, col, row);

        // pathIndex moves forward even on the last move, so a later call without a fresh
        // computeSolution would read past the recorded moves.
        if (++pathIndex >= pathLength) {
            return false;
        }

        return true;
    }

    /**
     * Linear scan of tilePositions for value. If value is not found, it returns the last index
     * (19), since the loop stops there without another match check.
     */
    public int findPosition(int value) {
        int idx = 0;
        while (tilePositions[idx] != value && idx < tilePositions.length - 1) {
            idx++;
        }
        return idx;
    }

    /**
     * Creates tiles numbered 1 to 15, one pixel smaller than a cell, and adds each to this panel.
     * The array index is the tile number minus 1, as layoutTiles and slideTile expect. cellWidth
     * and cellHeight must already be computed.
     */
    private final void createTiles() {
        // Create tile objects
        tiles = new Tile[15];
        for (int i = 0; i < 15; i++) {
            tiles[i] = new Tile(i + 1, cellWidth - 1, cellHeight - 1);
            add(tiles[i]);
        }
    }

    /**
     * Maps a click to a tile, finds that tile's cell on the board, and slides it into an adjacent
     * empty cell if there is one, then lays the tiles out and repaints.
     */
    public void mouseClicked(Point2 point) {
        boolean tileFound = false;
        int tileIndex = -1;

        // The first tile whose hitTest accepts the point wins; tileIndex stays -1 when no tile is
        // hit.
        for (int i = 0; i < 15 && !tileFound; i++) {
            if (tiles[i].hitTest(point)) {
                tileIndex = i;
                tileFound = true;
            }
        }

        boolean cellFound = false;
        int tileRow = -1;
        int tileCol = -1;

        for (int row = 0; row < 4 && !cellFound; row++) {
            for (int col = 0; col < 4 && !cellFound; col++) {
                // With tileIndex -1 this matches the empty cell (board value 0), but slideTile
                // ignores index -1, so a click on no tile changes nothing.
                if ((board[7 + row * 6 + col] - 1) == tileIndex) {
                    tileRow = row;
                    tileCol = col;
                    cellFound = true;
                }
            }
        }
        slideTile(tileIndex, tileCol, tileRow);
        layoutTiles();
        repaint();
    }

    /**
     * Plans moves that bring tile to cell target: first column by column toward the target column,
     * then row by row upward while it is below the target. Before each step of the tile, routeTile
     * brings the empty cell into the next cell while the tile's own cell is locked. The tile then
     * slides, and the move is recorded. The tile's cell stays at -1 afterwards, which locks it for
     * later phases.
     */
    public void moveTileTo(int tile, int target) {

        int path[] = scratchPath;
        int step = 0;
        int tp = findPosition(tile);
        int last = tp;
        // Example: the tile at cell 13 (col 1, row 3) with target 0 gives the path 12, 8, 4, 0.
        while ((tp & 3) != (target & 3)) {
            tp += (tp & 3) < (target & 3) ? 1 : -1;
            path[step++] = tp;
        }
        while (tp > target) {
            tp -= 4;
            path[step++] = tp;
        }

        // The moving tile is marked -1 so routeTile never moves it while routing the empty cell.
        tilePositions[last] = -1;
        for (int i = 0; i < step; i++) {
            // routeTile moves the empty cell to path[i] around the tile. Then recording last means
            // the tile's cell slides into that empty cell, so last becomes empty and path[i] holds
            // the locked tile.
            routeTile(path[i], last);
            pathBuffer[pathLength++] = last;
            tilePositions[last] = 0;
            tilePositions[path[i]] = -1;
            last = path[i];
        }
    }

    /**
     * Moves tile tileIndex from (col, row) into whichever neighbour is empty, trying right, left,
     * up, then down. It does nothing when tileIndex is -1 or no neighbour is empty. The padded
     * board keeps the index arithmetic inside the array, and the col and row bounds stop moves
     * onto padding cells.
     */
    private final void slideTile(int tileIndex, int col, int row) {

        boolean valid = false;
        int nr = -1, nc = -1;    // Destination row and column for tile

        if (tileIndex > -1) {
            // Offer moving tile to the right
            if (col < 3) {
                valid = board[7 + row * 6 + col + 1] == 0;
                if (valid) {
                    nr = row;
                    nc = col + 1;
                }
            }
            // Offer moving tile to the left
            if ((!valid) && col > 0) {
                valid = board[7 + row * 6 + col - 1] == 0;
                if (valid) {
                    nr = row;
                    nc = col - 1;
                }
            }
            // Offer moving tile upwards
            if ((!valid) && row > 0) {
                valid = board[7 + (row - 1) * 6 + col] == 0;
                if (valid) {
                    nr = row - 1;
                    nc = col;
                }
            }
            // Offer moving tile downwards
            if ((!valid) && row < 3) {
                valid = board[7 + (row + 1) * 6 + col] == 0;
                if (valid) {
                    nr = row + 1;
                    nc = col;
                }
            }
        }
        // The board stores tile numbers, so the 0-based index is stored as tileIndex + 1.
        if (valid) {
            board[7 + nr * 6 + nc] = tileIndex + 1;
            board[7 + row * 6 + col] = 0;
        }
    }

    /**
     * Moves the empty cell in tilePositions to cell stop, a neighbour of the locked cell dest, and
     * appends each move to pathBuffer. It first walks the empty cell greedily toward stop until it
     * is inside the 3 by 3 block around dest. It then goes around dest by the cheaper direction,
     * so cells marked -1 are never disturbed when a detour exists.
     */
    public void routeTile(int stop, int dest) {

        int target = dest;

        int dist1, dist2;
        dist2 = dist1 = 0;

        int pos = findPosition(0);

        // The loop runs while the empty cell is more than one column or one row away from the
        // target, so it stops anywhere on the ring of eight cells around dest.
        while (Math.abs((pos & 3) - (target & 3)) > 1 || Math.abs(pos / 4 - target / 4) > 1) {
            int next;
            // Each side step is taken only into a cell holding a real tile (value above 0). When
            // no side or downward step qualifies, the code falls back to moving up.
            if ((pos & 3) < (stop & 3) && tilePositions[pos + 1] > 0) {
                next = pos + 1;
            } else if ((pos & 3) > (stop & 3) && tilePositions[pos - 1] > 0) {
                next = pos - 1;
            } else if (pos / 4 < stop / 4 && tilePositions[pos + 4] > 0) {
                next = pos + 4;
            } else {
                next = pos - 4;
            }

            pathBuffer[pathLength++] = next;

            tilePositions[pos] = tilePositions[next];
            tilePositions[next] = 0;

            pos = next;
        }

        // If the greedy walk ended exactly on stop, no ring walk is needed.
        if (pos != stop) {

            // The search starts in the middle copy of cycleOffsets, so the walks below can go up
            // to eight steps either way.
            int idx1 = 8;
            while (pos != target + cycleOffsets[idx1]) {
                idx1++;
            }

            // Cost of going round clockwise
            int i = idx1;
            // Walks clockwise around the ring to stop, adding 1 per usable cell and 50 per cell
            // that is off the board, wrapped across a row edge, locked or empty. Example: with
            // target 5, empty cell 4 and stop 1, the clockwise walk passes cell 0, costing 51 if
            // cell 0 is locked. The counterclockwise walk passes 8, 9, 10, 6, 2, 1 for 6, so
            // counterclockwise is chosen.
            while (target + cycleOffsets[i] != stop) {
                i++;
                if (target + cycleOffsets[i] < 0 || target + cycleOffsets[i] >= 16 || (target & 3) + cycleColumnDeltas[i] >= 4 || (target & 3) + cycleColumnDeltas[i] < 0 || tilePositions[target + cycleOffsets[i]] <= 0) {
                    dist1 += 50;
                } else {
                    dist1++;
                }
            }

            // Cost of going round counterclockwise
            i = idx1;
            while (target + cycleOffsets[i] != stop) {
                i--;
                if (target + cycleOffsets[i] < 0 || target + cycleOffsets[i] >= 16 || (target & 3) + cycleColumnDeltas[i] >= 4 || (target & 3) + cycleColumnDeltas[i] < 0 || tilePositions[target + cycleOffsets[i]] <= 0) {
                    dist2 += 50;
                } else {
                    dist2++;
                }
            }

            // Ties go clockwise.
            int dir = dist1 <= dist2 ? 1 : -1;

            int next;
            while (pos != stop) {
                idx1 += dir;
                next = target + cycleOffsets[idx1];

                pathBuffer[pathLength++] = next;

                tilePositions[pos] = tilePositions[next];
                tilePositions[next] = 0;

                pos = next;
            }
        }

    }

    /**
     * Centres each tile over its board cell, using cellWidth and cellHeight plus margin and
     * borderWidth. Empty cells are skipped.
     */
    public void layoutTiles() {
        // Position tiles
        for (int row = 0; row < 4; row++) {    // Row coordinate of tile
            for (int col = 0; col < 4; col++) {    // Column coordinate of tile
                int tileIndex = board[7 + row * 6 + col];
                if (tileIndex > 0) {
                    int x = col * cellWidth + cellWidth / 2 + margin + borderWidth;
                    int y = row * cellHeight + cellHeight / 2 + margin + borderWidth;
                    tiles[tileIndex - 1].centerOn(new Point2(x, y));
                }
            }
        }
    }

    /**
     * Multiplicative generator modulo 30269: each result is the previous one times 171, modulo
     * 30269. The result is nonzero as long as the seed is nonzero.
     */
    public int nextRandom() {
        randomSeed = randomSeed * 171 % 30269;
        return randomSeed;
    }

    /**
     * Resets the board to the solved row-ascending order and then makes 16 swaps between two
     * different cells among the first fifteen. The empty bottom-right cell is never touched.
     * Sixteen swaps give an even permutation of the tiles with the empty cell at its home, which
     * keeps the position solvable by sliding.
     */
    public void shuffle() {

        for (int row = 0; row < 4; row++) {    // Row coordinate
            for (int col = 0; col < 4; col++) {    // Column coordinate
                // The addition happens before & 15, so cells 0 to 14 get 1 to 15, and the last
                // cell gets 16 & 15 = 0.
                board[7 + row * 6 + col] = row * 4 + col + 1 & 15;
            }
        }

        int mp1;
        int mp2;
        for (int i = 0; i < 16; i++) {
            // The shifted value is at most 945, and % 15 picks a cell index from 0 to 14.
            int cell1 = (nextRandom() >> 5) % 15;
            mp1 = 7 + 6 * (cell1 / 4) + (cell1 & 3);
            int cell2 = (nextRandom() >> 5) % 15;
            mp2 = 7 + 6 * (cell2 / 4) + (cell2 & 3);
            // Drawing again until the cells differ makes every swap a real exchange, which keeps
            // the parity argument above valid.
            while (mp2 == mp1) {
                cell2 = (nextRandom() >> 5) % 15;
                mp2 = 7 + 6 * (cell2 / 4) + (cell2 & 3);
            }

            int tmp = board[mp2];
            board[mp2] = board[mp1];
            board[mp1] = tmp;
        }

        // During setup the panel may not be initialized yet, which is why setupComponent calls
        // layoutTiles itself afterwards.
        if (isInitialized()) {
            layoutTiles();
        }
    }

    /**
     * A tile slide is animating while animationOffset, set by stepSolution, is above 0.
     */
    public boolean isAnimating() {
        return animationOffset > 0;
    }

    /**
     * One animation tick: animationOffset shrinks by animationSpeed, stopping at 0, and the tiles
     * are laid out again.
     */
    public void animate() {
        // Example: starting from 32 at speed 5, the offset runs 27, 22, 17, 12, 7, 2, 0.
        animationOffset = Math.max(0, animationOffset - animationSpeed);
        layoutTiles();
    }

    public int getAdvancedModeCount() {
        return advancedModes.length;
    }

    public int getAdvancedMode(int i) {
        return advancedModes[i];
    }

    public int getEnabledModeCount() {
        return enabledModes.length;
    }

    public int getEnabledMode(int i) {
        return enabledModes[i];
    }

    /**
     * The name template is formatted by the applet with the arguments 1 and 15.
     */
    public String getModeName(int i) {
        return getApplet().format(modeNames[i], 1, 15);
    }

    public int[] getModeSequence(int i) {
        return modeSequences[i];
    }

    public int getSelectedMode() {
        return selectedMode;
    }

    public String getModeDescription() {
        return getApplet().format(modeDescriptions[selectedMode], 1, 15);
    }

    /**
     * Out-of-range values are ignored and leave the mode and status unchanged. A valid value also
     * shows the mode's formatted description as the applet status.
     */
    public void setSelectedMode(int val) {
        if (val < 0 || val >= modeNames.length) {
            return;
        } else {
            selectedMode = val;
            // The cast requires the owning applet to be a FifteenApplet; any other MApplet throws
            // ClassCastException here.
            FifteenApplet applet = (FifteenApplet) getApplet();
            applet.setStatus(applet.format(modeDescriptions[selectedMode], 1, 15));
        }
    }

    /**
     * Builds the geometry, the optional background colour, the tiles and a shuffled board. The
     * order matters: frameBounds feeds createCellBounds, the cell size feeds createTiles, and
     * layoutTiles needs both the tiles and the shuffled board.
     */
    public void setupComponent() {

        boardBounds = new Rect(2, 2, 300, 300);
        // The playing area is the board shrunk by margin plus borderWidth.
        frameBounds = boardBounds.grow(-(margin + borderWidth), -(margin + borderWidth));

        // Optional background color parameter in #rrggbb form
        String bgc = getApplet().getParameter("bgcolor");
        // The value is used only when it is exactly 7 characters long; its first character is not
        // examined, and characters 1 to 6 are read as three hex pairs in either case.
        if (bgc != null && bgc.length() == 7) {
            int[] rgb = new int[3];
            for (int i = 0; i < 3; i++) {
                char digit = Character.toLowerCase(bgc.charAt(1 + i * 2));
                int firstDigit;
                if ('0' <= digit && digit <= '9') {
                    firstDigit = digit - '0';
                } else {
                    firstDigit = 10 + digit - 'a';
                }
                digit = Character.toLowerCase(bgc.charAt(2 + i * 2));
                int secondDigit;
                if ('0' <= digit && digit <= '9') {
                    secondDigit = digit - '0';
                } else {
                    secondDigit = 10 + digit - 'a';
                }
                // Example: the pair "1f" gives 16 * 1 + 15 = 31.
                rgb[i] = 16 * firstDigit + secondDigit;
            }
            backgroundColor = new Color2(rgb[0], rgb[1], rgb[2]);
        }

        createCellBounds();

        createTiles();

        shuffle();
        layoutTiles();
    }

    /**
     * Plans a full solution for the selected mode from the current board into pathBuffer. Leading
     * groups of cells already in place are skipped and locked. Each remaining phase fills its
     * cells, mostly through moveTileTo, with fixed paths for the corner cases. stepSolution
     * replays the result.
     */
    public void computeSolution() {

        // The outer index is the row and the inner one the column, so tilePositions ends up in
        // row-major order.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                tilePositions[i * 4 + j] = getTileAt(j, i);
            }
        }

        solvePhase = 0;

        // Skip the phases whose tiles are already in place
        int row = 0, next = 0;
        // A cell counts as in place when it holds the tile equal to its 1-based cell number, which
        // is the row-ascending order whatever the mode. The scan can never pass the final 16,
        // because no cell holds a 16.
        while (tilePositions[checkpoints[row] - 1] == checkpoints[row]) {
            row++;
            if (checkpoints[row] == 0) {
                next = row;
                solvePhase = solvePhase + 1;
                row++;
            }
        }

        // Every cell in the completed groups is locked with -1 so routing leaves it alone.
        for (int i = 0; i < next; i++) {

            if (checkpoints[i] > 0) {
                tilePositions[checkpoints[i] - 1] = -1;
            }
        }

        pathLength = 0;

        // When the low five bits of animationOffset are set (for example 27 after one tick), no
        // path is planned. At 32 or 0 planning goes ahead.
        if ((animationOffset & 31) > 0) {
            solvePhase = 9;
        }

        while (solvePhase < 9) {

            switch (solvePhase) {
                case 0:
                    // Phases 0, 1, 3 and 4 each put the mode's tile for one cell straight in
                    // place.
                    moveTileTo(modeSequences[selectedMode][0], 0);
                    break;
                case 1:
                    moveTileTo(modeSequences[selectedMode][1], 1);
                    break;
                case 2:
                    // The last two cells of a row are filled together. The tile for cell 2 is
                    // parked in cell 3, the tile for cell 3 is brought below it to cell 7, and
                    // then each is moved into its final cell.
                    moveTileTo(modeSequences[selectedMode][2], 3);
                    tilePositions[3] = -1;
                    int pos = findPosition(0);
                    boolean special = false;
                    // This is the case where the tile wanted for cell 3 is stuck in cell 2 or
                    // right under the empty cell. A fixed path from the known empty cell replaces
                    // moveTileTo there. Both branches are followed by code that assumes the pair
                    // sits at cells 3 and 7.
                    if (pos == 7) {
                        if (tilePositions[2] == modeSequences[selectedMode][3]) {
                            moveAlongPath(pathSpiralTopA, 7);
                            special = true;
                        }
                    } else if (pos == 2) {
                        if (tilePositions[6] == modeSequences[selectedMode][3]) {
                            moveAlongPath(pathShortTop, 2);
                            special = true;
                        }
                    } else {
                        if (tilePositions[2] == modeSequences[selectedMode][3]) {
                            moveTileTo(modeSequences[selectedMode][3], 6);
                            moveAlongPath(pathShortTop, 2);
                            special = true;
                        }
                    }
                    if (special) {
                        moveAlongPath(pathRightTop, 7);
                    } else {
                        moveTileTo(modeSequences[selectedMode][3], 7);
                    }
                    // findPosition searches by value, so each parked tile gets its number back
                    // before being moved again, while the other parked cell is locked.
                    tilePositions[3] = modeSequences[selectedMode][2];
                    tilePositions[7] = -1;
                    moveTileTo(modeSequences[selectedMode][2], 2);
                    tilePositions[7] = modeSequences[selectedMode][3];
                    moveTileTo(modeSequences[selectedMode][3], 3);
                    break;
                case 3:
                    moveTileTo(modeSequences[selectedMode][4], 4);
                    break;
                case 4:
                    moveTileTo(modeSequences[selectedMode][5], 5);
                    break;
                case 5:
                    // Phase 5 repeats the phase 2 pattern one row down, parking the tiles for
                    // cells 6 and 7 at 7 and 11.
                    moveTileTo(modeSequences[selectedMode][6], 7);
                    tilePositions[7] = -1;
                    pos = findPosition(0);
                    special = false;
                    if (pos == 11) {
                        if (tilePositions[6] == modeSequences[selectedMode][7]) {
                            moveAlongPath(pathSpiralBottomA, 11);
                            special = true;
                        }
                    } else if (pos == 6) {
                        if (tilePositions[10] == modeSequences[selectedMode][7]) {
                            moveAlongPath(pathShortBottom, 6);
                            special = true;
                        }
                    } else {
                        if (tilePositions[6] == modeSequences[selectedMode][7]) {
                            moveTileTo(modeSequences[selectedMode][7], 10);
                            moveAlongPath(pathShortBottom, 6);
                            special = true;
                        }
                    }
                    if (special) {
                        moveAlongPath(pathRightBottom, 11);
                    } else {
                        moveTileTo(modeSequences[selectedMode][7], 11);
                    }
                    tilePositions[7] = modeSequences[selectedMode][6];
                    tilePositions[11] = -1;
                    moveTileTo(modeSequences[selectedMode][6], 6);
                    tilePositions[11] = modeSequences[selectedMode][7];
                    moveTileTo(modeSequences[selectedMode][7], 7);
                    break;
                case 6:
                    // The bottom two rows are filled column by column. The tile for cell 12 is
                    // parked at 8 and the tile for cell 8 at 9, then each is moved into its final
                    // cell.
                    moveTileTo(modeSequences[selectedMode][12], 8);
                    tilePositions[8] = -1;
                    pos = findPosition(0);
                    special = false;
                    if (pos == 9) {
                        if (tilePositions[12] == modeSequences[selectedMode][8]) {
                            moveAlongPath(pathTopB, 9);
                            special = true;
                        }
                    } else if (pos == 12) {
                        if (tilePositions[13] == modeSequences[selectedMode][8]) {
                            moveAlongPath(pathShortMid, 12);
                            special = true;
                        }
                    } else {
                        if (tilePositions[12] == modeSequences[selectedMode][8]) {
                            moveTileTo(modeSequences[selectedMode][8], 13);
                            moveAlongPath(pathShortMid, 12);
                            special = true;
                        }
                    }
                    if (special) {
                        moveAlongPath(pathLongBottom, 9);
                    } else {
                        moveTileTo(modeSequences[selectedMode][8], 9);
                    }
                    tilePositions[8] = modeSequences[selectedMode][12];
                    tilePositions[9] = -1;
                    moveTileTo(modeSequences[selectedMode][12], 12);
                    tilePositions[9] = modeSequences[selectedMode][8];
                    moveTileTo(modeSequences[selectedMode][8], 8);
                    break;
                case 7:
                    // Phase 7 does the same for the second column, parking the tile for cell 13 at
                    // 9 and the tile for cell 9 at 10.
                    moveTileTo(modeSequences[selectedMode][13], 9);
                    pos = findPosition(0);
                    special = false;
                    if (pos == 10) {
                        if (tilePositions[13] == modeSequences[selectedMode][9]) {
                            moveAlongPath(pathMidA, 10);
                            special = true;
                        }
                    } else {
                        if (tilePositions[14] == modeSequences[selectedMode][9]) {
                            moveAlongPath(pathShortB, 13);
                            special = true;
                        }
                    }
                    if (special) {
                        moveAlongPath(pathLongB, 10);
                    } else {
                        moveTileTo(modeSequences[selectedMode][9], 10);
                    }
                    tilePositions[9] = modeSequences[selectedMode][13];
                    tilePositions[10] = -1;
                    moveTileTo(modeSequences[selectedMode][13], 13);
                    tilePositions[10] = modeSequences[selectedMode][9];
                    moveTileTo(modeSequences[selectedMode][9], 9);
                    break;
                case 8:
                    // Only the 2 by 2 block of cells 10, 11, 14 and 15 is left. The empty cell is
                    // first moved to 15 by sliding tiles from 11 or 15.
                    while (tilePositions[15] != 0) {
                        if (tilePositions[10] == 0) {
                            pathBuffer[pathLength++] = 11;
                            tilePositions[10] = tilePositions[11];
                            tilePositions[11] = 0;
                        }
                        if (tilePositions[11] == 0) {
                            pathBuffer[pathLength++] = 15;
                            tilePositions[11] = tilePositions[15];
                            tilePositions[15] = 0;
                        }
                        if (tilePositions[14] == 0) {
                            pathBuffer[pathLength++] = 15;
                            tilePositions[14] = tilePositions[15];
                            tilePositions[15] = 0;
                        }
                    }
                    // Each pathFinalTail pass rotates the three tiles around the block and returns
                    // the empty cell to 15, repeating until cell 14 holds the mode's tile.
                    while (tilePositions[14] != modeSequences[selectedMode][14]) {
                        moveAlongPath(pathFinalTail, 15);
                    }
                    break;
            }

            solvePhase++;
        }

        // pathIndex is reset only when moves were recorded; an empty plan leaves the replay state
        // untouched.
        if (pathLength > 0) {
            pathIndex = 0;
            wasFirstPlay = isFirstPlay;
            isFirstPlay = false;
        }
    }

    /**
     * The name and description templates contain {p0} and {p1} placeholders that the applet's
     * format fills in. Their order must match the mode ids.
     */
    public FifteenModel(MApplet applet) {
        super(applet);

        modeNames = new String[]{
            "{p0} to {p1} horizontally",
            "{p0} to {p1} vertically",
            "{p1} to {p0} horizontally",
            "left spiral from center",
            "right spiral from outside",
            "{p1} to {p0} horizontally",
            "{p0} to 15 spiral in",
            "odd on top, even on bottom",
            "odd-even spiral",
            "snake counting",
            "even-odd pattern"
        };

        modeDescriptions = new String[]{
            "Put the tiles in ascending numerical order ({p0}-{p1}), row by row.",
            "Put the tiles in ascending numerical order ({p0}-{p1}), column by column.",
            "Put the tiles in descending numerical order ({p1}-{p0}), row by row.",
            "Put the tiles in ascending numerical order starting from the center and spiraling left.",
            "Put the tiles in ascending numerical order starting from the bottom right corner and spiraling right.",
            "Put the tiles in descending numerical order ({p1}-{p0}), row by row.",
            "Put the tiles in ascending numerical order starting from the bottom right corner and spiraling left.",
            "Put the odd tiles in ascending numerical order first, then the even numbers in ascending order.",
            "Put the tiles in a spiral pattern starting with the odd numbers in the upper left corner, spiraling right.",
            "Put the tiles in a zigzag pattern starting from {p0}.",
            "Put the tiles in the even-odd pattern shown."
        };

        setBackground(Color2.BACKGROUND);
        // Applies the default mode 0, which also sets the applet status to its description.
        setSelectedMode(selectedMode);
    }
}
