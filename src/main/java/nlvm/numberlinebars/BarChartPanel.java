/*
 * Panel that hosts a NumberLineScene below a 100-pixel strip used for a centered message, and
 * relays bar, zoom and layout requests from NumberLineBarsApplet to that scene. The scene's
 * content is 8000 pixels wide at zoom 1 and 8000 / zoom otherwise. setMode and setRow may be
 * called before setupComponent builds the scene; their values are stored and applied during setup.
 */
package nlvm.numberlinebars;

import matti.geom.IntPoint;
import matti.geom.IntRectangle;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Panel;
import matti.util.ItemList;

public class BarChartPanel extends Panel {
  NumberLineBarsApplet applet;
  NumberLineScene scene;
  final int totalLength = 8000;
  int row = 1;
  int mode = 0;
  boolean messageVisible = true;
  String message;
  Font2 messageFont = new Font2("sans serif", 1, 24);

  public void showMessage(String message) {
    messageVisible = true;
    this.message = message;
  }

  public void resetBars() {
    scene.centerView();
    repaint();
  }

  public void clearBars() {
    messageVisible = false;
    scene.resetBars();
    message = null;
    repaint();
  }

  public void hideMessage() {
    messageVisible = false;
    scene.deleteSelected();
    repaint();
  }

  public void showExample() {
    // Modes other than 0 and 1 keep the current message and zoom and only re-apply the layout
    // preset.
    if (mode == 0) {
      message = "(9 + 5) - 6";
      setZoom(2);
    }
    else if (mode == 1) {
      message = "(3 - 6) + 2 = -1";
      setZoom(1);
    }
    scene.applyLayoutPreset();
    repaint();

  }

  public void draw(Graphics2 g) {
    if (messageVisible) {
      IntRectangle bounds = getBounds();
      if (message != null) {
        g.setColor(Color2.BLACK);
        g.setFont(messageFont);
        int width = g.stringWidth(message);
        // The message is centered horizontally by half its rendered width and drawn at y 40,
        // inside the strip above the scene.
        g.drawString(message, new IntPoint(bounds.width / 2 - width / 2, 40));
      }
    }

  }

  public ItemList getNumberLine() {
    return scene.getItems();
  }

  public int getBarCount() {
    return scene.getLeftOffset();
  }

  public int getRowValue(int i, int rowNum) {
    return scene.findBarAt(i, rowNum);
  }

  public int getMaxUnits() {
    return scene.getZoomLevel();
  }

  public boolean tryRemoveBar(int i) {
    // Any removal attempt hides the message first, whether or not it succeeds.
    messageVisible = false;
    boolean success = scene.moveBars(i);
    repaint();
    return success;
  }

  public void addBar(int value, Color2 color, int min, int rowNum) {
    scene.addBar(value, color, min, rowNum);
  }

  public void setBarColor(Color2 barColor) {
    scene.setBarColor(barColor);
  }

  public void setControlState(String controlID, boolean state) {
    applet.setControlState(controlID, state);
  }

  public void setOrigin(int location) {
    scene.recenterAt(location);
  }

  public void setMode(int mode) {
    this.mode = mode;
    if (scene != null) {
      scene.setLayoutMode(mode);
    }
  }

  public void setRow(int rowNum) {
    row = rowNum;
    if (scene != null) {
      scene.setLabelStep(row);
    }
    repaint();
  }

  public void setupComponent() {
    IntRectangle bounds = getBounds();

    int top = 100;
    int height = bounds.height - top;

    scene = new NumberLineScene(this, applet);
    scene.setBounds(1, top, bounds.width - 3, height);
    scene.setBorderColor(Color2.BORDER);
    scene.setBackgroundColor(getBackgroundColor());
    scene.setContentSize(8000, height);
    // Scrolls to the middle of the 8000-pixel content, x 4000.
    scene.setScrollPosition(new IntPoint(8000 / 2, 0));
    scene.setBorder(Border.PLAIN);

    scene.setBarColor(applet.barColors[0]);
    scene.setLabelStep(row);
    scene.setLayoutMode(mode);
  }

  public void setZoom(int zoom) {
    scene.setZoomLevel(zoom);
    // E.g. zoom 2 shrinks the content width to 4000.
    int zv = 8000 / scene.getZoomLevel();
    scene.setContentSize(zv, scene.getContentHeight());
    scene.updateZoom();
  }

  public void recenterView(boolean stepZoom) {
    // p starts as the negated scroll position shifted right by half the panel width.
    IntPoint p = scene.getScrollPosition().times( -1);
    int oname = getBounds().width / 2;
    p.x += oname;
    int origWidth = 8000 / scene.getZoomLevel();
    scene.stepZoom(stepZoom);
    int newWidth = 8000 / scene.getZoomLevel();

    scene.setContentSize(newWidth, scene.getContentHeight());
    // Scaling by the width ratio keeps p in proportion to the content; going from zoom 1 to 2,
    // widths 8000 and 4000, halves p.x.
    p.x *= newWidth / (double) origWidth;
    scene.updateZoom();
    scene.setScrollPosition(p);
    repaint();
  }

  public BarChartPanel(NumberLineBarsApplet applet) {
    super(applet);
    this.applet = applet;
  }
}
