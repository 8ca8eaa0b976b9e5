package nlvm.basicshapeui;

import java.util.Enumeration;

import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.ToolBar;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.ColorPalette;
import matti.gui.scroll.ScrollBar;

/**
 * Subclasses supply createShapes, which must fill shapes before initialize lays out the list, the
 * metrics, the grid and the detail area in that order.
 */
public abstract class BasicShapeApplet extends MApplet implements ButtonListener {

  /** Fifteen degrees, in radians. */
  public static final double ANGLE_STEP = 0.2617993877991494;
	/** The workspace containing all the shapes. */
  public ShapeWorkspace rootNode = null;

  /**
   * Sets the default applet window size.
   */
  public BasicShapeApplet() {
    setSize(600, 435);
  }

  /** The registry of shapes that we will be using. */
  protected ShapeRegistry shapes = null;
  
  protected ShapeRenderer list = null;
  
  protected ToolBar toolbar = null;
  
	/** The grid. */
  protected ColorPalette grid = null;

  /** The empty edge space around the applet. */
  protected int margin, gapY, gapX, padding, extraMargin, sectionGap;

  protected Font2 font;

  /** Number of shapes. */
  protected int shapeCount, inset;

  /** Size of a button in the shape list. */
  protected int buttonWidth, buttonHeight;

  /** Button list parameters. */
  protected int listX, listY, listWidth, listHeight, rowCount;

  /** Values computed by layoutMetrics(). */
  protected int baseOffset, offsetX, offsetY, cellsPerRow, cellHeight, contentWidth;
  protected int innerGap, innerGapX, centerOffset, top, shapesY;
  protected int contentSpan, cellsWidth;

  /** The colors offered by the color grid. */
  protected Color2[] palette = new Color2[] {
    Color2.PALETTE_FIRST,
    Color2.PALETTE_SECOND,
    Color2.PALETTE_THIRD,
    Color2.PALETTE_FOURTH,
    Color2.PALETTE_FIFTH,
    Color2.PALETTE_SIXTH
  };

  
	/**
	 * Creates the shape definitions.
	 */
	protected abstract void createShapes();
	
	/**
   * Method to create the list of buttons.
   */
  protected void buildList() {
  	// Constants for buttons and offsets are in pixels.
    buttonWidth = 55;
    buttonHeight = 45;

	  // Reads shapes, so createShapes must have set it first.
	  shapeCount = shapes.size();
	  inset = padding;

    listX = margin;
    listY = margin;
    // One button column: with padding 2 this is 55 + 4 = 59 plus the left and right border.
    listWidth = buttonWidth + inset * 2 + Border.DEFAULT.getLeft() + Border.DEFAULT.getRight();
    // Visible height for rowCount rows: with 4 rows, 45*4 + 2*3 + 4 = 190 plus the top and bottom
    // border.
    listHeight = buttonHeight * rowCount + gapX * (rowCount - 1) +
      inset * 2 + Border.DEFAULT.getTop() + Border.DEFAULT.getBottom();

    // Create enough buttons for each shape.

    list = new ShapeRenderer(this, shapes);

    // Height of all the buttons. With no shapes the gap term goes negative, so this stays below
    // listHeight and no scroll bar is added.
    int neededHeight = buttonHeight * shapeCount + gapX * (shapeCount - 1) +
      inset * 2 + Border.DEFAULT.getTop() + Border.DEFAULT.getBottom();

    // Leave room for a scroll bar when the buttons do not fit.
    if (listHeight < neededHeight) {
      // Widens listWidth, which layoutMetrics, layoutGrid and layoutDetail read later.
      listWidth += ScrollBar.getDefaultWidth();
    }
    list.setRegion(listX, listY, listWidth, listHeight);
    list.setVirtualSize(listWidth, neededHeight);
    list.setBorder(Border.DEFAULT);

    // Set the grid values.
    list.setCellSize(buttonWidth, buttonHeight);
    list.setGaps(gapY, gapX);
    list.setMargins(inset, inset);
    
    // Now add the buttons for the registered shapes.
   for (Enumeration shapeList = shapes.getElements(); shapeList.hasMoreElements(); ) {
   	list.renderItem((ShapeDefinition) shapeList.nextElement());
   }
  }
  
	/** Miscellaneous positioning values. */
  protected int detailX, detailY, detailHeight, detailWidth;
  /**
   * Compute values for the detail drawing.
   */
  protected void layoutDetail() {
    
    // Now we can do the detail positions.
    detailX = listX + listWidth + sectionGap;
    detailY = margin;
    // With the default height of 435 and a margin of 5, this is 425.
    detailHeight = this.height - margin * 2;
    detailWidth = this.width - (detailX + margin);
  }
	
  /** Button grid values. */
  protected int gridCols, gridRows, gridX, gridY, gridWidth, gridHeight, colWidth, rowHeight;
  /**
   * Compute the positions and sizes for the grid.
   * 
   * <p>This uses the positions determined by this.layoutMetrics().</p>
   * 
   * @see #layoutMetrics()
   */
  protected void layoutGrid() {
    // Two columns by three rows give one cell for each of the six palette colors.
    gridCols = 2;
    gridRows = 3;

    gridX = margin;
    // Needs shapesY and cellsWidth, so layoutMetrics must run first.
    gridY = shapesY + cellsWidth + sectionGap;

    gridWidth = listWidth;
    gridHeight = this.height - (gridY + margin);

    // Compute the cell sizes so that the cells fill the grid.
    colWidth = Math.round((float) (gridWidth -
                          (gapX * (gridCols - 1) + padding * 2 +
                           Border.DEFAULT.getLeft() + Border.DEFAULT.getRight()))
                     / gridCols);

    rowHeight = Math.round((float) (gridHeight -
                           (gapY * (gridRows - 1) + padding * 2 +
                            Border.DEFAULT.getTop() + Border.DEFAULT.getBottom()))
                      / gridRows);

	// Now we need a grid.
    grid = new ColorPalette(this, palette);
    grid.setRegion(gridX, gridY, gridWidth, gridHeight);
    grid.setCellSize(colWidth, rowHeight);
    grid.setColumns(gridCols);
    grid.setBorder(Border.DEFAULT);
    grid.setGaps(gapY, gapX);
    grid.setMargins(padding, padding);
  }
	
	/**
	 * Needs listWidth and listHeight from buildList and cellsPerRow from initialize.
	 */
	protected void layoutMetrics() {

		baseOffset = 0;

		offsetX = baseOffset;
		offsetY = baseOffset;

		cellHeight = 25;
		contentWidth = listWidth;

		innerGap = gapY;
		innerGapX = gapX;
		centerOffset = (int) Math.round((contentWidth - innerGap) / 2.0);
		top = margin;

		// listX equals margin, as listY does, so this is the first y below the list.
		shapesY = listX + listHeight + sectionGap;
		contentSpan = contentWidth + baseOffset * 2;
		// With 4 cells per row: 25*4 + 2*3 = 106.
		cellsWidth = cellHeight * cellsPerRow +
			innerGapX * (cellsPerRow - 1) + baseOffset * 2;
	}
	

	/**
	 * Method to get the grid.
	 *
   * @return the grid
   */
  public ColorPalette getGrid() {
	return grid;
  }

	/**
	 * Method to get the toolbar.
	 *
   * @return the toolbar
   */
  public ToolBar getToolbar() {
	return toolbar;
  }

	/**
	 * Method to get the shapes.
	 *
   * @return the shapes
   */
  public ShapeRegistry getShapes() {
	return shapes;
  }

	/**
	 * Method to get the list.
	 *
   * @return the list
   */
  public ShapeRenderer getList() {
	return list;
  }

	/**
	 * Method to get the rootNode.
	 *
   * @return the rootNode
   */
  public ShapeWorkspace getRootNode() {
	return rootNode;
  }

	/**
	 * Method to initialize the applet.
	 */
	protected void initialize() {
		margin = 5;
		gapY = 2;
		gapX = 2;
		padding = 2;
		sectionGap = 5;
		font = new Font2(12);

		rowCount = 4;
		cellsPerRow = 4;
		// A step that throws is printed and the remaining steps are skipped, so list or grid can
		// still be null below.
		try {
			createShapes();
			buildList();
			layoutMetrics();
      layoutGrid();
      layoutDetail();

		} catch (Throwable ex) {
			System.out.println("exception: " + ex.getMessage());
			ex.printStackTrace();
		}
		// Give both the shape renderers and the grid editor the
		// root node to work with.
		this.grid.setWorkspace(rootNode);
		this.list.setTarget(rootNode);
		
		this.registerWorkspace(rootNode);
	}
	
  public void buttonPressed(Clickable button) {
	}
	public void buttonReleased(Clickable button) {
	}
}
