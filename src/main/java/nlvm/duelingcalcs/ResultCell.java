package nlvm.duelingcalcs;

import matti.geom.Rect;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.items.Element;

/**
 * Shows a calculator's result text in a box above a grid of filled
 * cells drawn in the parent's background color.
 *
 * @see ControlPanel
 * @see DuelingCalcsApplet
 *
 */
public class ResultCell extends Element
{
  //////////////////////////////////////////////////////////////
  // Properties

  private static final int LABEL_MARGIN = 5;
  private static final int CELL_PADDING = 3;
  private static final int INPUT_HEIGHT = 20;

  private Canvas2 parent;
  private Rect textBounds;

  private int cellWidth, cellHeight;
  private int columns = 5;
  private int gridTop, rows;

  private String text;
  private Font2 font;

  private Rect unusedRect;

  //////////////////////////////////////////////////////////////
  // Drawing

  public void draw(Graphics2 g)
  {
    // Computed on each draw, from the current position and size.
    textBounds = new Rect(x + LABEL_MARGIN,
                             y + LABEL_MARGIN,
                             width - 2 * LABEL_MARGIN,
                             INPUT_HEIGHT);

    g.setColor(parent.getBackgroundColor());
    g.drawRect(x, y, width, height, true);

    // The cell at (col, row) starts CELL_PADDING in from the left and gridTop down, stepping by
    // its size plus CELL_PADDING.
    for(int col = 0; col < columns; col++)
      for(int row = 0; row < rows; row++)
        g.drawRect(x + CELL_PADDING + (cellWidth + CELL_PADDING) * col,
                   y + gridTop + (cellHeight + CELL_PADDING) * row,
                   cellWidth, cellHeight, true);

    g.setColor(Color2.field);
    g.drawRect(textBounds.x, textBounds.y, textBounds.width, textBounds.height, false);

    if (text != null)
    {
      g.setColor(Color2.text);
      g.setFont(font);
      g.drawTextIn(text, textBounds);
    }
  }

  //////////////////////////////////////////////////////////////
  // Accessors

  public String getText()
  {
    return text;
  }

  public void setFont(Font2 font)
  {
    this.font = font;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  //////////////////////////////////////////////////////////////
  // Internal

  /**
   * Lays out the background cell grid for the new size.
   */
  public void reshape(int x, int y, int w, int h)
  {
    super.reshape(x, y, w, h);
    // Replaces the starting value of 5 once a size is known. With w = 120, cellWidth = 30 - 3 = 27
    // and cellHeight = 18. With h = 200, rows = (200 - 35) / (18 + 3) = 7.
    columns = 4;
    cellWidth = w / columns - CELL_PADDING;
    cellHeight = cellWidth * 2 / 3;
    gridTop = 30;
    // Heights under 35 give zero or fewer rows, so draw then fills no cells.
    rows = (h - (gridTop + 5)) / (cellHeight + CELL_PADDING);
  }

  //////////////////////////////////////////////////////////////
  // Construction

  public ResultCell(Canvas2 parent)
  {
    this.parent = parent;
  }

}
