/*
 * Small bordered panel with a Zoom label over minus and plus buttons that relays each button
 * release to every registered ZoomListener as zoomIn or zoomOut. setupComponent creates the
 * controls, with zoom-out disabled at first, and layoutButtons sizes them from panelWidth and
 * panelHeight. setBounds lays them out again only once the panel is initialized. Owners switch
 * each button on or off through the enable methods.
 */
package nlvm.placevaluenumline;

import java.util.Enumeration;

import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

public class ZoomPanel extends Panel2 implements ButtonListener {

  public int panelWidth = 60;
  public int panelHeight = 60;
  private Label2 zoomLabel;
  private Font2 font = new Font2("SansSerif", 1, 14);
  private Button zoomInButton;
  private Button zoomOutButton;

  private matti.util.ObjectList zoomListeners = new matti.util.ObjectList();

  public void setupComponent() {
    setFont(font);

    zoomLabel = new Label2(this, "Zoom");
    zoomLabel.setFont(font);

    zoomInButton = new Button(this, "+");
    zoomInButton.addButtonListener(this);
    zoomInButton.setFont(font);

    zoomOutButton = new Button(this, "-");
    zoomOutButton.addButtonListener(this);
    // Zoom-out starts disabled until the owner calls setZoomOutEnabled.
    zoomOutButton.setEnabled(false);
    zoomOutButton.setFont(font);

    setBorder(BorderStyle.PANEL);

    layoutButtons();
  }

  public void layoutButtons() {
    // Preferred size follows the panel fields. With 60 by 60 and a spacer of 2, the label sits at
    // (2,2) sized 56 by 28, and the minus and plus buttons are 28 by 28 at y 30, x 2 and x 30.
    preferredWidth = panelWidth;
    preferredHeight = panelHeight;

    int spacer = 2;
    int x = spacer;
    int y = spacer;
    int buttonWidth = panelWidth - 2 * spacer;
    int buttonHeight = panelHeight / 2 - spacer;
    zoomLabel.setBounds(x, y, buttonWidth, buttonHeight);

    // Draw buttons.
    y += buttonHeight;
    buttonWidth = panelWidth / 2 - spacer;
    zoomOutButton.setBounds(x, y, buttonWidth, buttonHeight);
    x += panelWidth / 2 - spacer;
    zoomInButton.setBounds(x, y, buttonWidth, buttonHeight);
  }

  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    // The children are created in setupComponent, so layout is skipped before initialization.
    if (isInitialized()) {
      layoutButtons();
    }
  }

  public void buttonPressed(Clickable clickable) {}
  public void buttonReleased(Clickable clickable) {
    Enumeration e = zoomListeners.elements();
    while (e.hasMoreElements()) {
      // Only the plus and minus buttons have this panel as listener, so any release other than
      // plus comes from minus and is sent as zoomOut.
      if (clickable == zoomInButton) {
        ( (ZoomListener) e.nextElement()).zoomIn();
      }
      else {
        ( (ZoomListener) e.nextElement()).zoomOut();
      }
    }
  }

  public void addZoomListener(ZoomListener zl) {
    zoomListeners.add(zl);
  }

  // Panel height.
  public int getPanelHeight() {
    return panelHeight;
  }
  /**
   * Updates the preferred size but not the children, which move on the next layoutButtons or
   * setBounds call.
   */
  public void setPanelHeight(int panelHeight) {
    this.panelHeight = panelHeight;
    preferredHeight = this.panelHeight;
  }

  // Panel width.
  public int getPanelWidth() {
    return panelWidth;
  }
  public void setPanelWidth(int panelWidth) {
    this.panelWidth = panelWidth;
    preferredWidth = this.panelWidth;
  }

  // Zoom in.
  public void setZoomInEnabled(boolean enable) {
    // Ignored until setupComponent has created the buttons.
    if (zoomInButton != null) {
      zoomInButton.setEnabled(enable);
    }
  }

  // Zoom out.
  public void setZoomOutEnabled(boolean enable) {
    if (zoomInButton != null) {
      zoomOutButton.setEnabled(enable);
    }
  }

  public ZoomPanel(MApplet app) {
    super(app);
  }

  public ZoomPanel(Canvas2 parent) {
    super(parent);
  }

}
