/*
 * Shows eight unit-image buttons in two rows of four and, when one is released, passes a fixed
 * equation index to the applet's selectEquation. setupComponent creates, places and registers each
 * button with this panel as its listener, so it must run before setActive; until then the fields
 * are null and setActive would throw a NullPointerException.
 */
package nlvm.convunit;

import matti.geom.Rect;
import matti.geom.Region;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.button.Button;
import matti.gui.button.Clickable;

/** Menu of buttons that select a volume conversion.
 */
public class ConvUnitMenuPanel extends ThemedPanel implements matti.gui.button.ButtonListener
{
  // Data

  ConvUnitApplet applet;

  /**
   * Shared by all eight buttons.
   */
  Font2 font = new Font2("SansSerif", 0, 14);

  /**
   * buttonReleased compares against these references to choose an equation.
   */
  Button inButton, ft3Button, yd3Button, ozButton, cupButton, qtButton, ccButton, literButton;

  // Button listeners

  public void buttonPressed(Clickable button)
  {
  }

  /** Selects the equation of the released button. */
  public void buttonReleased(matti.gui.button.Clickable button)
  {
    // Each button maps to a fixed index, and the indices are not consecutive, for example in3
    // gives 3 and ft3 gives 6. A clickable that matches none of the eight is ignored.
    if(button == inButton)
      applet.selectEquation(3);
    else if(button == ft3Button)
      applet.selectEquation(6);
    else if(button == yd3Button)
      applet.selectEquation(9);
    else if(button == ozButton)
      applet.selectEquation(22);
    else if(button == cupButton)
      applet.selectEquation(24);
    else if(button == qtButton)
      applet.selectEquation(25);
    else if(button == ccButton)
      applet.selectEquation(26);
    else if(button == literButton)
      applet.selectEquation(27);
  }

  /**
   * Turns clicking on or off for all eight buttons together with the panel.
   */
  public void setActive(boolean active)
  {
    super.setActive(active);

    inButton.setClickable(active);
    ft3Button.setClickable(active);
    yd3Button.setClickable(active);
    ozButton.setClickable(active);
    cupButton.setClickable(active);
    qtButton.setClickable(active);
    ccButton.setClickable(active);
    literButton.setClickable(active);
  }

  // Layout

  public void setupComponent()
  {
    Rect area = getArea();

    Color2 color = new Color2(210, 210, 210);

    int bx, by, x, y;

    // Both rows hold four buttons, so columns/rows = 4 slots set the block width used below.
    int columns=8;
    int rows=2;

    // Button size in pixels; one origin-based Region is shared, and place positions each button.
    int w=112;
    int h=25;
    int buttonGapX=4;
    int buttonGapY=3;

    // Button size

    Region buttonShape = new Region(new Rect(0, 0, w, h));

    // Start of the centred button block

    bx = area.width/2-(w+buttonGapX)*columns/rows/2;
    by = area.height/2-(h+buttonGapY)*rows/2;
    // One button width plus one gap separates button origins.
    int deltaX=w+buttonGapX;

    y=by;

    // Conversion equations

    // Row 1
    x=bx;
    // Row 1 runs in, ft3, yd3, oz from left to right, each built with the same setup steps.
    inButton = new Button(this);
    inButton.setIcon(loadImage("in3.gif"));
    inButton.setShape(buttonShape);
    inButton.setFaceColor(color);
    inButton.place(x, y, w, h);
    inButton.setFont(font);
    inButton.setEdgeColor(color);
    inButton.addButtonListener(this);
    x+=deltaX;

    ft3Button = new Button(this);
    ft3Button.setIcon(loadImage("ft3.gif"));
    ft3Button.setShape(buttonShape);
    ft3Button.setFaceColor(color);
    ft3Button.place(x, y, w, h);
    ft3Button.setFont(font);
    ft3Button.setEdgeColor(color);
    ft3Button.addButtonListener(this);
    x+=deltaX;

    yd3Button = new Button(this);
    yd3Button.setIcon(loadImage("yd3.gif"));
    yd3Button.setShape(buttonShape);
    yd3Button.setFaceColor(color);
    yd3Button.place(x, y, w, h);
    yd3Button.setFont(font);
    yd3Button.setEdgeColor(color);
    yd3Button.addButtonListener(this);
    x+=deltaX;

    ozButton = new Button(this);
    ozButton.setIcon(loadImage("oz.gif"));
    ozButton.setShape(buttonShape);
    ozButton.setFaceColor(color);
    ozButton.place(x, y, w, h);
    ozButton.setFont(font);
    ozButton.setEdgeColor(color);
    ozButton.addButtonListener(this);
    x+=deltaX;

    // Row 2
    y+=h+buttonGapY;
    // The second row is reset to the same bx, so both four-button rows line up in columns.
    x=bx;
    cupButton = new Button(this);
    cupButton.setIcon(loadImage("cup.gif"));
    cupButton.setShape(buttonShape);
    cupButton.setFaceColor(color);
    cupButton.place(x, y, w, h);
    cupButton.setFont(font);
    cupButton.setEdgeColor(color);
    cupButton.addButtonListener(this);
    x+=deltaX;

    qtButton = new Button(this);
    qtButton.setIcon(loadImage("qt.gif"));
    qtButton.setShape(buttonShape);
    qtButton.setFaceColor(color);
    qtButton.place(x, y, w, h);
    qtButton.setFont(font);
    qtButton.setEdgeColor(color);
    qtButton.addButtonListener(this);
    x+=deltaX;

    ccButton = new Button(this);
    ccButton.setIcon(loadImage("cc.gif"));
    ccButton.setShape(buttonShape);
    ccButton.setFaceColor(color);
    ccButton.place(x, y, w, h);
    ccButton.setFont(font);
    ccButton.setEdgeColor(color);
    ccButton.addButtonListener(this);
    x+=deltaX;

    literButton = new Button(this);
    literButton.setIcon(loadImage("liter.gif"));
    literButton.setShape(buttonShape);
    literButton.setFaceColor(color);
    literButton.place(x, y, w, h);
    literButton.setFont(font);
    literButton.setEdgeColor(color);
    literButton.addButtonListener(this);
    x+=deltaX;
  }

  // Creation

  public ConvUnitMenuPanel(matti.gui.Canvas2 canvas, ConvUnitApplet applet)
  {
    // The canvas is passed to ThemedPanel, which supplies getArea and loadImage.
    super(canvas);

    // Kept for selectEquation, so it must be non-null before any button is released.
    this.applet = applet;
  }
}
