/*
 * Shows nine equation-image buttons in two rows and, when one is released, sends the four numbers
 * in the matching row of conversionTable to the applet's gotoStep. setupComponent creates, places
 * and registers every button with this panel as its listener, so it must run before setActive;
 * until then the button fields are null and setActive would throw a NullPointerException. The
 * first row holds buttons 1 to 4 and the second row holds buttons 5 to 9.
 */
package nlvm.convunit;

import matti.geom.Rect;
import matti.geom.Region;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.button.Button;
import matti.gui.button.Clickable;

/** Menu of buttons that start an area conversion.
 */
public class AreaMenuPanel extends ThemedPanel implements matti.gui.button.ButtonListener
{
  // Data

  ConvUnitApplet applet;

  /**
   * Shared by all nine buttons, each of which gets it in setupComponent.
   */
  Font2 font = new Font2("SansSerif", 0, 11);

  Button area1Button,
              area2Button,
              area3Button,
              area4Button,
              area5Button,
              area6Button,
              area7Button,
              area8Button, 
              area9Button;

  /**
   * Row 0 is all zeros and is never read. Rows 1 to 9 match area1Button to area9Button by index,
   * and the four entries of a row become the four arguments of gotoStep in that order.
   */
  double conversionTable[][] = new double[][]{{0,0,0,0},
      {144, 2, 1, 5},
      {9, 5, 1, 8},
      {640, 12, 1, 11},
      {43560, 5, 1, 12},
      {2.59, 19, 1, 11},
      {10.8, 5, 1, 17},
      {6.45, 15, 1, 2},
      {1000000, 17, 1, 19},
      {10000, 15, 1, 17}
    };

  // Button listeners

  public void buttonPressed(Clickable button)
  {
  }

  /** Starts the conversion stored in the table row of the released button. */
  public void buttonReleased(matti.gui.button.Clickable button)
  {
    // Buttons are matched by object identity, not by label, so a clickable that is none of the
    // nine falls through and does nothing.
    if(button == area1Button)
      applet.gotoStep(conversionTable[1][0], conversionTable[1][1], conversionTable[1][2], conversionTable[1][3]);
    else if(button == area2Button)
      applet.gotoStep(conversionTable[2][0], conversionTable[2][1], conversionTable[2][2], conversionTable[2][3]);
    else if(button == area3Button)
      applet.gotoStep(conversionTable[3][0], conversionTable[3][1], conversionTable[3][2], conversionTable[3][3]);
    else if(button == area4Button)
      applet.gotoStep(conversionTable[4][0], conversionTable[4][1], conversionTable[4][2], conversionTable[4][3]);
    else if(button == area5Button)
      applet.gotoStep(conversionTable[5][0], conversionTable[5][1], conversionTable[5][2], conversionTable[5][3]);
    else if(button == area6Button)
      applet.gotoStep(conversionTable[6][0], conversionTable[6][1], conversionTable[6][2], conversionTable[6][3]);
    else if(button == area7Button)
      applet.gotoStep(conversionTable[7][0], conversionTable[7][1], conversionTable[7][2], conversionTable[7][3]);
    else if(button == area8Button)
      applet.gotoStep(conversionTable[8][0], conversionTable[8][1], conversionTable[8][2], conversionTable[8][3]);
    else if(button == area9Button)
      applet.gotoStep(conversionTable[9][0], conversionTable[9][1], conversionTable[9][2], conversionTable[9][3]);
  }

  /**
   * Turns clicking on or off for all nine buttons together with the panel itself, so an inactive
   * panel cannot start a conversion.
   */
  public void setActive(boolean active)
  {
    super.setActive(active);

    area1Button.setClickable(active);
    area2Button.setClickable(active);
    area3Button.setClickable(active);
    area4Button.setClickable(active);
    area5Button.setClickable(active);
    area6Button.setClickable(active);
    area7Button.setClickable(active);
    area8Button.setClickable(active);
    area9Button.setClickable(active);
  }

  // Layout

  public void setupComponent()
  {
    // Only the width and height are used, to centre the button block in the panel.
    Rect area = getArea();

    Color2 color = new Color2(210, 210, 210);

    int bx, by, x, y;

    // The horizontal offset below uses (columns+1)/rows, which is 10/2 = 5 button slots, the width
    // of the second row.
    int columns=9;
    int rows=2;

    // Button size in pixels; the Region below sits at the origin and is shared by every button,
    // with place moving each one into position.
    int w=112;
    int h=25;
    int buttonGapX=4;
    int buttonGapY=3;

    // Button size

    Region buttonShape = new Region(new Rect(0, 0, w, h));

    // With w+gapX = 116, the integer steps give 116*10 = 1160, then /2 = 580, then /2 = 290. For
    // an area 700 wide, bx = 350-290 = 60, which centres the five-button row. by is centred on two
    // rows of height 28, so for a height of 100, by = 50-28 = 22.
    bx = area.width/2-(w+buttonGapX)*(columns+1)/rows/2;
    by = area.height/2-(h+buttonGapY)*rows/2;
    // Each button starts one button width plus one gap to the right of the one before it.
    int deltaX=w+buttonGapX;

    y=by;

    // Conversion equations

    x=bx;

    // Every button gets the same setup sequence. The number in each icon name matches its row in
    // conversionTable, and addButtonListener is what sends releases to buttonReleased.
    area1Button = new Button(this);
    area1Button.setIcon(loadImage("area_eq1.gif"));
    area1Button.setShape(buttonShape);
    area1Button.setFaceColor(color);
    area1Button.place(x, y, w, h);
    area1Button.setFont(font);
    area1Button.setEdgeColor(color);
    area1Button.addButtonListener(this);
    x+=deltaX;

    area2Button = new Button(this);
    area2Button.setIcon(loadImage("area_eq2.gif"));
    area2Button.setShape(buttonShape);
    area2Button.setFaceColor(color);
    area2Button.place(x, y, w, h);
    area2Button.setFont(font);
    area2Button.setEdgeColor(color);
    area2Button.addButtonListener(this);
    x+=deltaX;

    area3Button = new Button(this);
    area3Button.setIcon(loadImage("area_eq3.gif"));
    area3Button.setShape(buttonShape);
    area3Button.setFaceColor(color);
    area3Button.place(x, y, w, h);
    area3Button.setFont(font);
    area3Button.setEdgeColor(color);
    area3Button.addButtonListener(this);
    x+=deltaX;

    area4Button = new Button(this);
    area4Button.setIcon(loadImage("area_eq4.gif"));
    area4Button.setShape(buttonShape);
    area4Button.setFaceColor(color);
    area4Button.place(x, y, w, h);
    area4Button.setFont(font);
    area4Button.setEdgeColor(color);
    area4Button.addButtonListener(this);
    x+=deltaX;

    // Row 2
    y+=h+buttonGapY;
    // The second row starts again at bx. The four-button first row therefore shares its left edge
    // and ends one slot short of the second row.
    x=bx;

    area5Button = new Button(this);
    area5Button.setIcon(loadImage("area_eq5.gif"));
    area5Button.setShape(buttonShape);
    area5Button.setFaceColor(color);
    area5Button.place(x, y, w, h);
    area5Button.setFont(font);
    area5Button.setEdgeColor(color);
    area5Button.addButtonListener(this);
    x+=deltaX;

    area6Button = new Button(this);
    area6Button.setIcon(loadImage("area_eq6.gif"));
    area6Button.setShape(buttonShape);
    area6Button.setFaceColor(color);
    area6Button.place(x, y, w, h);
    area6Button.setFont(font);
    area6Button.setEdgeColor(color);
    area6Button.addButtonListener(this);
    x+=deltaX;

    area7Button = new Button(this);
    area7Button.setIcon(loadImage("area_eq7.gif"));
    area7Button.setShape(buttonShape);
    area7Button.setFaceColor(color);
    area7Button.place(x, y, w, h);
    area7Button.setFont(font);
    area7Button.setEdgeColor(color);
    area7Button.addButtonListener(this);
    x+=deltaX;

    area8Button = new Button(this);
    area8Button.setIcon(loadImage("area_eq8.gif"));
    area8Button.setShape(buttonShape);
    area8Button.setFaceColor(color);
    area8Button.place(x, y, w, h);
    area8Button.setFont(font);
    area8Button.setEdgeColor(color);
    area8Button.addButtonListener(this);
    x+=deltaX;

    area9Button = new Button(this);
    area9Button.setIcon(loadImage("area_eq9.gif"));
    area9Button.setShape(buttonShape);
    area9Button.setFaceColor(color);
    area9Button.place(x, y, w, h);
    area9Button.setFont(font);
    area9Button.setEdgeColor(color);
    area9Button.addButtonListener(this);
    x+=deltaX;

  }

  // Creation

  public AreaMenuPanel(matti.gui.Canvas2 canvas, ConvUnitApplet applet)
  {
    // The canvas is passed to ThemedPanel, which supplies getArea and loadImage.
    super(canvas);

    // Kept for gotoStep, so it must be non-null by the time any button is released.
    this.applet = applet;
  }
}
