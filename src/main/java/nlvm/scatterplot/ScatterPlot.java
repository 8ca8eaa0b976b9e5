/*
 * An interactive plot Scene where the user adds, deletes and drags points across up to MAX_SERIES
 * series. It keeps three structures in step: the DataPoint children that are drawn; seriesMarkers,
 * one row of marker slots per table row; and table, whose rows hold x in column 0 and one y cell
 * per series after it. Presses and drags change these, then onDataChanged rebuilds per-series
 * arrays, centroids and fit lines and calls each listener's onEvent. activePoint, activeRow and
 * activeColumn track the marker under the mouse and its place in both structures. setupComponent
 * must run before clear, setTable, setPoints or any refresh, since they use the lineViews and axes
 * it creates.
 */
package nlvm.scatterplot;

import java.util.Enumeration;
import java.util.Vector;

import matti.geom.Circle;
import matti.geom.Geometry;
import matti.geom.Point;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.shapes.Line;
import matti.stats.Regression;
import matti.util.MVector;
import matti.util.MathUtil;
import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataRow;

public class ScatterPlot extends Scene {
  /**
   * Size of every per-series array below; setSeriesCount clamps seriesCount to the range 1 to
   * MAX_SERIES.
   */
  final static int MAX_SERIES = 5;
  
  MVector listeners = new MVector();
  private MApplet app;
  private MVector seriesMarkers = new MVector();
       /* Vectors of DataPoints, one for each row of data */
  private DataColumn table = new DataColumn();
  private int seriesCount = 1;
  private int activeSeries = 0;
  private boolean dragging = false;
  private Point dragOffset;
  private Point hoverPoint = null; // remember which point in case get repainted!
  private int xDecimals = 2;
  private int yDecimals = 2;
  private String xFormat = "##.00";
  private String yFormat = "##.00";
  private double xMin = -1.0;
  private double xMax = 11.0;
  private double yMin = -1.0;
  private double yMax = 11.0;
  private double xTickStep = 1.0;
  private double yTickStep = 1.0;
  private int xSubdivisions = 0;
  private int ySubdivisions = 0;
  private DataPoint activePoint = null;
  private int activeRow; // row and column of active cell
  private int activeColumn;
  private ScatterPlot2 axes = null;
  boolean allowAdd = true;
  boolean allowDelete = true;
  boolean allowMove = true;
  private boolean showFitLines = true;
  /**
   * Per-series caches that refreshViews fills; seriesData also backs getSeriesSize, which reports
   * 0 until the first refresh.
   */
  private Line [] lineViews = new Line[MAX_SERIES];
  private Point [][] seriesData = new Point[MAX_SERIES][];
  private boolean showSeries = true;
  private Point [] centroids = new Point[MAX_SERIES];
  /**
   * Indexed by series number: each series uses its entry for its markers and, from setupComponent
   * on, for its fit line.
   */
  private Color2 [] markerStyles = {
    Color2.DEFAULT_MARKER,
    Color2.SECOND_MARKER,
    Color2.THIRD_BASE.darker(),
    Color2.FOURTH_MARKER,
    Color2.FIFTH_BASE.brighter()
  };
  private boolean allEnabled = true;
  private String xAxisLabel = null;
  private String yAxisLabel = null;
  private Font2 labelFont = new Font2("SansSerif", 0, 12);

  // These are not greatly encapsulated.
  private final void addPoint (Point datPt) {
    // Appends one table row for the active series. The markers row holds the new DataPoint in the
    // activeSeries slot and null elsewhere. The table row holds the x cell, an empty cell for each
    // earlier series, then the y cell, so series after the active one have no cell there.
    final DataPoint p;
    final MVector row;
    Cell cell;
    // The previous marker is unhighlighted, so only the new point shows the ring.
    if (activePoint != null) {
      activePoint.setHighlighted(false);
      activeRow = -1;
      activeColumn = -1;
    }
    p = new DataPoint(datPt);
    activePoint = p;
    p.setColor(markerStyles[activeSeries]);
    // The index the new row will take, read before table.add runs.
    activeRow = table.size();
    activeColumn = activeSeries;
    addChild(p);
    p.setHighlighted(true);
    row = new MVector();
    for (int i = 0; i < seriesCount; i++) {
      if (i == activeSeries) {
        row.add(p);
      } else {
        row.add(null);
      }
    }
    seriesMarkers.add(row);
    MVector v = new MVector();
    // Both the stored value and its text use xDecimals places, so the number kept matches what the
    // table shows.
    cell = new Cell(MathUtil.roundTo(datPt.x, xDecimals));
    cell.text = formatDecimals(datPt.x, xDecimals);
    v.add(cell);
    for (int i = 0; i < activeSeries; i++) {
      cell = new Cell(null);
      v.add(cell);
    }
    cell = new Cell(MathUtil.roundTo(datPt.y, yDecimals));
    cell.text = formatDecimals(datPt.y, yDecimals);
    v.add(cell);
    DataRow r = new DataRow(v);
    table.add(r);
  }
  private final void removePoint (Point datPt) {
    // Needs activePoint, activeRow and activeColumn set, which mousePressed checks. The active
    // cell is emptied rather than deleted, so other series in the same row keep their columns; the
    // whole row is removed only when no other series has a marker in it.
    Cell cell;
    boolean followingPts = false;
    MVector row = (MVector) seriesMarkers.itemAt(activeRow);
    DataRow rvec = (DataRow) table.itemAt(activeRow);
    for (int i = 0; i < seriesCount; i++) {
      if (i == activeColumn) {
        row.remove(i);
        row.add(i, null);
        rvec.remove(i + 1);   // column 0 is independent variable.
        cell = new Cell(null);
        rvec.add(i + 1, cell);
      } else {
        DataPoint p = (DataPoint) row.itemAt(i);
        if (p != null) {
          followingPts = true;
        }
      }
    }
    if (!followingPts) {
      seriesMarkers.remove(activeRow);
      table.remove(activeRow);
    }
    removeChild(activePoint);
    activePoint = null;
    activeRow = -1;
    activeColumn = -1;
  }
  /**
   * Add a ScatterListener.
   * The ScatterPlot object will call that object's onEvent()
   * method whenever it adds or removes a data point
   */
  public void addListener (ScatterListener listener) {
    listeners.add(listener);
  }
  public DataColumn getTable () {
    return table;
  }
  public Point getCentroid (int series) {
    // Out-of-range series give null; otherwise this returns the cached centroid, which
    // refreshViews sets only when the series has two or more points.
    if (series < 0 || series >= seriesCount) {
      return null;
    }
    return centroids[series];
  }
  private final void refreshViews () {
    // Rebuilds each series from table. With two or more points it updates the centroid and sets
    // the fit line from Regression.fit's slope and intercept, visible only if showFitLines;
    // otherwise the line is hidden.
    for (int i = 0; i < seriesCount; i++) {
      Point[] d = getSeriesData(i);
      seriesData[i] = d;
      if (getSeriesSize(i) > 1) {
        centroids[i] = Geometry.centroid(d, d.length);
        Point fit = Regression.fit(d, d.length);
        lineViews[i].setLine(fit.x, fit.y);
        lineViews[i].setVisible(showFitLines);
      }
      else {
        lineViews[i].setVisible(false);
      }
    }
  }
  protected void onDataChanged () {
    // Caches are refreshed before listeners run, so their calls to getSeriesSize and getCentroid
    // see the new data.
    refreshViews();
    notifyListeners();
  }
  protected void refreshViewsOnly () {
    // Used when a drag starts, to update the views without notifying listeners.
    refreshViews();
  }
  private final void setHover (Point p) {
    hoverPoint = p;
  }
  public void draw (Graphics2 g) {
    super.draw(g);
    g.setColor(Color2.INK);
    if (hoverPoint != null) {
      String msg = formatHover();
      Point pt = new Point(hoverPoint);
      double hmargin = 1.0 * pixelWidth();
      double vmargin = 1.0 * pixelHeight();
      double over = pt.x + hmargin * g.stringWidth(msg);
      // The margins turn string width and font height from pixels into data units. If the label
      // would end 0.4 units past rightEdge(), pt.x moves left by 0.4; the top edge works the same
      // way.
      pt.x -= over > rightEdge() ? over - rightEdge() : 0;
      over = pt.y + vmargin * g.fontHeight();
      pt.y -= over > topEdge() ? over - topEdge() : 0;
      g.setFont(labelFont);
      g.drawStringAt(msg, pt);
    }
    if (showSeries) {
      for (int i = 0; i < seriesCount; i++) {
        // The same two-point test refreshViews uses before setting centroids[i], so a centroid is
        // drawn only once it exists.
        if (getSeriesSize(i) > 1) {
          Circle arc = new Circle(g.toScreen(centroids[i]), 5);
          g.setColor(Color2.HIGHLIGHT);
          g.fillCircle(arc);
          g.setColor(Color2.INK);
          g.drawCircle(arc);
        }
      }
    }
  }
  public void setAxisLabels (String xAxisLabel, String yAxisLabel) {
    this.xAxisLabel = xAxisLabel;
    this.yAxisLabel = yAxisLabel;
  }
  
  public void setAllowAdd (boolean flag) { allowAdd = flag; }
  
  public void setAllowDelete (boolean flag) { allowDelete = flag; }
  
  public void setAllowMove (boolean flag) { allowMove = flag; }
  
  public boolean isAllEnabled () {
    return allEnabled;
  }
  public void setAllEnabled (boolean f) {
    // Sets all three permissions together; the single setters above leave allEnabled unchanged.
    allEnabled = f;
    allowAdd = f;
    allowDelete = f;
    allowMove = f;
  }
  private final String formatHover () {
    // Needs hoverPoint non-null, which draw checks before calling.
    String xval = formatDecimals(hoverPoint.x, xDecimals);
    String yval = formatDecimals(hoverPoint.y, yDecimals);
    String msg;
    
    String[] subst = {xval, yval};
    msg = app.formatMessage(" ({p0} , {p1}) ", subst);
    return msg;
  }
  /**
   * @param series Integer value giving which data series to return
   */
  public Point [] getSeriesData (int series) {
    // Reads table afresh on each call rather than the seriesData cache. A row adds the pair
    // (column 0, column series+1) only if it is long enough and both cells have text. The result
    // holds new Point objects, so callers can change them.
    Point pt;
    Cell cell;
    Vector v;
    MVector points = new MVector();
    double x, y;
    Point [] result;

    for (int i = 0; i < table.size(); i++) {
      v = (DataRow) table.elementAt(i);
      /* We stop counting at an empty column */
      if (v.size() > series + 1) {
        try {
          cell = (Cell) v.elementAt(0);
          Cell cell_series = (Cell) v.elementAt(series + 1);
          if (cell != null && cell_series != null) {
            if ((cell.text != null) && (cell_series.text != null)) {
              x = cell.value;
              y = cell_series.value;
              pt = new Point(x, y);
              points.add(pt);
            } 
          } else { // This should never happen
            continue;
          }
        } catch (Exception except) {
          System.out.println("Scatterplot.getData() exception --> " +
            except.getMessage());
        }
      } 
    }
    int size = points.size();
    result = new Point[size];
    for (int i = 0; i < size; i++) {
      Point p = (Point) points.elementAt(i);
      result[i] = new Point(p.x, p.y);
    }
    return result;
  }
  public int getSeriesSize (int series) {
    int result;
    // Reads the cache from the last refreshViews, so it lags edits to table until onDataChanged or
    // refreshViewsOnly runs.
    if (seriesData[series] != null) {
     result = seriesData[series].length;
    } else {
     result = 0;
    }
    return result;
  }
  public void mouseDragged (Point pt) {
    if (dragging) {
      // dragOffset, set on press, keeps the marker's offset from the cursor, so the marker does
      // not jump to the pointer.
      Point mouse = pt.plus(dragOffset);
      if (seriesCount > 1) {
        // With several series, x is pinned because column 0 is shared by every series in that row;
        // moving it would shift the other series' points too.
        mouse.x = activePoint.position.x;
      }
      activePoint.setPosition(mouse);
      DataRow rvec;
      Cell cell;
      setHover(activePoint.position);
      // The shared x cell and the active series' y cell are both rewritten, value and text, and
      // listeners are notified on every drag step.
      rvec = (DataRow) table.elementAt(activeRow);
      cell = (Cell) rvec.elementAt(0);
      cell.value = activePoint.position.x;
      cell.text = formatDecimals(activePoint.position.x, xDecimals);
      cell = (Cell) rvec.elementAt(activeColumn + 1);
      cell.value = activePoint.position.y;
      cell.text = formatDecimals(activePoint.position.y, yDecimals);
      onDataChanged();
    }
    requestRepaint();
  }
  public void mouseEntered (Point p) {
    setHover(p);
    requestRepaint();
  }
  public void mouseExited (Point p) {
    setHover(null);
    requestRepaint();
  }
  public void mouseMoved (Point pt) {
    double hdiff, vdiff;
    boolean done = false;
    hdiff = 5.0 * pixelWidth();    /* field within 5 pixels */
    vdiff = 5.0 * pixelHeight();
    // An active point stays active until the cursor leaves its 5-pixel box. Only when none is
    // active are markers searched, stopping at the first hit in row order, then series order.
    if (activePoint != null) {
      Point p = activePoint.position;
      if (Math.abs(p.x - pt.x) > hdiff ||
       Math.abs(p.y - pt.y) > vdiff) {
        activePoint.setHighlighted(false);
        activePoint = null;
        activeRow = -1;
        activeColumn = -1;
      }
    } else {
      done = false;
      for (int i = 0; (!done) && (i < seriesMarkers.size()); i++) {
        MVector row = (MVector) seriesMarkers.itemAt(i);
        for (int j = 0; (j < seriesCount) && (!done); j++) {
          DataPoint p = (DataPoint) row.itemAt(j);
          if (p != null) {
            Point pos = p.position;
            if (Math.abs(pos.x - pt.x) < hdiff &&
             Math.abs(pos.y - pt.y) < vdiff) {
              activePoint = p;
              activePoint.setHighlighted(true);
              activeRow = i;
              activeColumn = j;
              done = true;
            }
          }
        }
      }
    }
    if (activePoint != null) {
      markActive();
    } else {
      markInactive();
    }
    // The hover label uses the active marker's exact position when there is one, else the cursor.
    setHover(activePoint == null ? pt : activePoint.position);
    requestRepaint();
  }
  public void mousePressed (Point pt) {
    // Shift deletes and Control starts a drag, both acting only on the marker mouseMoved made
    // active; a plain press adds a point.
    if (isShiftDown() && allowDelete) {
      if (activePoint != null) {
        removePoint(pt);
        markInactive();
        onDataChanged();
      }
    } else if (isControlDown() && allowMove) {
      if (activePoint != null) {
        dragging = true;
        dragOffset = activePoint.position.minus(pt);
        refreshViewsOnly();
      }
    } else {
      if (allowAdd) {
        addPoint(pt);
        markActive();
        onDataChanged();
      }
    }
    requestRepaint();
  }
  public void mouseReleased (Point pt) {
    dragging = false;
  }
  private final void notifyListeners () {
    ScatterListener l;
    java.util.Enumeration enm = listeners.items();

    while (enm.hasMoreElements()) {
      l = (ScatterListener) enm.nextElement();
      l.onEvent(this);
    }
  }
  /**
   * removes all points.
   */
  public void clear () {
    // removeAllChildren also drops the axes and fit lines, so they are added back; only the first
    // seriesCount lines return.
    removeAllChildren();
    seriesMarkers.clearAll();
    if (axes != null) {
      addChild(axes);
    }
    table.clearAll();
    for (int i = 0; i < seriesCount; i++) {
      seriesData[i] = null;
      addChild(lineViews[i]);
      lineViews[i].setVisible(false);
    }
    refreshViews();
    requestRepaint();
  }
  /**
   * Sets a matrix of table values into the display.
   *
   * @param t DataColumn of DataRows of Cells
   */
  public void setTable (DataColumn t) {
    // Copies t's row references into table and rebuilds the markers. A row with any y column gets
    // one slot per column after column 0, holding a marker colored by column when both cells have
    // text, or null otherwise. A row with only x gets seriesCount null slots.
    double x, y;
    Cell cell_series;

    table.clearAll();
    removeAllChildren();
    seriesMarkers.clearAll();
    if (axes != null) {
      addChild(axes);
    }
    Enumeration enm = t.items();
    while (enm.hasMoreElements()) {
      Vector v = (DataRow) enm.nextElement();
      table.add(v);
      if (v.size() > 1) {
        Cell cell;
        MVector markers = new MVector();
        cell = (Cell) v.elementAt(0);
        for (int i = 1; i < v.size(); i++) {
          cell_series = (Cell) v.elementAt(i);
          if (cell != null && cell_series != null) {
            if ((cell.text != null) && (cell_series.text != null)) {
              x = cell.value;
              y = cell_series.value;
              activePoint = new DataPoint(new Point(x, y));
              activePoint.setColor(markerStyles[i - 1]);
              // activeRow and activeColumn end at the last marker built, without highlighting it.
              activeRow = table.size() - 1;
              activeColumn = i - 1;
              markers.add(activePoint);
              addChild(activePoint);
            } else { // This is not a data point
              markers.add(null);
            }
          } else { // This should never happen
            markers.add(null);
          }
        }
        seriesMarkers.add(markers);
      } else {
        MVector markers = new MVector();
        for (int i = 0; i < seriesCount; i++) {
          markers.add(null);
        }
        seriesMarkers.add(markers);
      }
    }
    refreshViews();
    for (int i = 0; i < seriesCount; i++) {
      // The lines are added back after refreshViews has set their slope, intercept and visibility.
      addChild(lineViews[i]);
    }
    requestRepaint();
  }
  public void setMarkerStyles (Color2 [] styles) {
    markerStyles = styles;
  }
  /**
   * clears the existing points and adds the new points, activating them.
   */
  public void setData (Point [] points, int count) {
    // Every point goes to activeSeries through addPoint, which highlights each in turn; listeners
    // are notified once at the end.
    clear();
    for (int i = 0; i < count; i++) {
      addPoint(points[i]);
    }
    onDataChanged();
    requestRepaint();
  }
  public void setSeriesCount (int count) {
    // Clamped so that 0 becomes 1 and 8 becomes MAX_SERIES (5).
    seriesCount = count;
    if (seriesCount < 1) {
      seriesCount = 1;
    } else if (seriesCount > MAX_SERIES) {
      seriesCount = MAX_SERIES;
    }
  }
  public void setPoints (MVector vec) {
    DataPoint point;
    Cell cell;

    // Each DataPoint becomes a one-slot markers row and a table row of an x cell and a y cell, so
    // every point lands in the first series' columns. Only the active series' fit line is added
    // back.
    removeAllChildren();
    seriesMarkers.clearAll();
    table.clearAll();
    if (axes != null) {
      addChild(axes);
    }
    Enumeration enm = vec.items();
    while (enm.hasMoreElements()) {
      MVector row = new MVector();
      point = (DataPoint) enm.nextElement();
      addChild(point);
      row.add(point);
      seriesMarkers.add(row);
      Point pos = point.position;

      cell = new Cell(pos.x);
      DataRow rvec = new DataRow(0);
      rvec.addElement(cell);
      cell = new Cell(pos.y);
      rvec.addElement(cell);
      table.add(rvec);
    }
    lineViews[activeSeries].setVisible(false);
    addChild(lineViews[activeSeries]);
    onDataChanged();
    requestRepaint();
  }
  public void setShowSeries (boolean showSeries) {
    this.showSeries = showSeries;
  }
  public void setShowFitLines (boolean showLines) {
    this.showFitLines = showLines;
  }
  
  private final void updateFormats (double xmin, double xmax,
   double ymin, double ymax) {
    // Decimal places shrink as the span grows: 2 - powOfTen, floored at 0. A powOfTen of 2 gives
    // xDecimals 0 and xFormat "0."; a powOfTen of -1 gives 3 places and "0.000".
    int powOfTen = MathUtil.toInt(Math.log(xmax - xmin) / Math.log(10.0));
    if (powOfTen > 0) {
      xDecimals = Math.max(2 - powOfTen, 0);
    } else {
      xDecimals = 2 - powOfTen;
    }
    powOfTen = MathUtil.toInt(Math.log(ymax - ymin) / Math.log(10.0));
    if (powOfTen > 0) {
      yDecimals = Math.max(2 - powOfTen, 0);
    } else {
      yDecimals = 2 - powOfTen;
    }
    xFormat = "0.";
    for (int i = 0; i < xDecimals; i++) {
      xFormat += "0";
    }
    yFormat = "0.";
    for (int i = 0; i < yDecimals; i++) {
      yFormat += "0";
    }
  }
  public String getXFormat () {
    return xFormat;
  }
  public String getYFormat () {
    return yFormat;
  }
  public void setRange (double xmin, double xmax, double ymin, double ymax) {
    xMin = xmin;
    xMax = xmax;
    yMin = ymin;
    yMax = ymax;
    updateFormats(xMin, xMax, yMin, yMax);
    // axes exists only after setupComponent, so before setup only the stored bounds and formats
    // change.
    if (isSetUp()) {
      axes.setBounds(xMin, xMax, yMin, yMax);
    }
  }
  public void setScaling (double xmin, double xmax, double xtick, int xsubs,
    double ymin, double ymax, double ytick, int ysubs) {
    xMin = xmin;
    xMax = xmax;
    xTickStep = xtick;
    xSubdivisions = xsubs;
    yMin = ymin;
    yMax = ymax;
    yTickStep = ytick;
    ySubdivisions = ysubs;
    // Unlike setRange, this does not recompute the number formats. Before setup, the stored values
    // are applied later by setupComponent.
    if (isSetUp()) {
      axes.setRange(xMin, xMax, xTickStep, xSubdivisions,
       yMin, yMax, yTickStep, ySubdivisions);
    }
  }
  protected void setupComponent () {
    // Creates one hidden fit line per possible series, colored from markerStyles, then the axes,
    // which also become the background view. Labels and scaling stored before this call take
    // effect here.
    for (int i = 0; i < MAX_SERIES; i++) {
      lineViews[i] = new Line(1.0, 1.0);
      addChild(lineViews[i]);
      lineViews[i].setVisible(false);
      lineViews[i].setColor(markerStyles[i]);
    }
    axes = new ScatterPlot2(this);
    addChild(axes);
    setBackgroundView(axes);
    axes.setLabels(xAxisLabel, yAxisLabel);
    axes.setRange(xMin, xMax,
     xTickStep, xSubdivisions,
     yMin, yMax, yTickStep, ySubdivisions);
  }
  public ScatterPlot (MApplet pl) {
    super(pl);
    setBackgroundColor(Color2.CANVAS);
    setBorder(Border.FLAT);
    // Kept for formatHover's message formatting.
    app = pl;
  }
}
