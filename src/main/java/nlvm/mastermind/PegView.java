/*
 * A button that paints a peg in its colour, which getPegColor returns. The drawing is built from
 * fixed pixel offsets, and the button's active and pressed states change the colour and position.
 */
package nlvm.mastermind;

import matti.geom.PixelCircle;
import matti.geom.PixelPoint;
import matti.geom.PixelRect;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

public class PegView extends matti.gui.controls.Button {

public matti.gui.Color2 getPegColor() { return pegColor;};

private Color2 pegColor;

private int state;

public PegView(MApplet applet, Color2 color, int x, int y, int w, int h) {
  super(applet);
  pegColor = color;
  setBounds(x, y, w, h);
}

public void draw(Graphics2 g) {
  super.draw(g);
  
  // Every shape sits at a fixed pixel offset from (6,0); push adds one pixel to both coordinates
  // of each shape.
  int x = 6;
  int y = 0;
  
  // An inactive button draws the same peg in Color2.INACTIVE instead of its own colour.
  Color2 color = (isActive()) ? pegColor : Color2.INACTIVE;
  Color2 stroke = new Color2(110,110,110);
  
  // shift the drawing while the button is pressed
  int push=0;
  if (isPressed()) push=1;

  PixelCircle body = new PixelCircle(new PixelPoint(x+40+push,y+25+push), 16);
  PixelCircle egg = new PixelCircle(new PixelPoint(x+38+push,y+22+push), 11);
  PixelCircle ellipse1 = new PixelCircle(new PixelPoint(x+35+push,y+18+push), 4);
  PixelCircle ellipse2 = new PixelCircle(new PixelPoint(x+35+push,y+18+push), 3);
  
  // Brightening once and twice gives two lighter tones for the highlight circles and the stem's
  // upper stripe.
  Color2 c1 = new Color2(color.getAwtColor().brighter());
  Color2 c2 = new Color2(color.getAwtColor().brighter().brighter());
  
  g.setColor(stroke);
  
  g.drawBox(x+40+push,y+9+push,5,31);
  
  g.setColor(color);
  g.fillCircle(body);
  g.setColor(stroke);
  g.drawCircle(body);
  
  g.setColor(color);
  g.fillBox(x+40+push,y+10+push,3,30);
  g.setColor(c1);
  g.fillCircle(egg);
  
  g.setColor(c2);
  g.fillCircle(ellipse1);
  
  g.setColor(Color2.WHITE);
  g.fillCircle(ellipse2);
  // Painted after the circles, this box hides the body's right side from x+43, because the
  // radius-16 body reaches x+56; only a half-round head is left.
  g.setColor(Color2.BACKGROUND);
  g.fillBox(x+43+push,y+5+push,20,40);
  
  g.setColor(stroke);
  g.drawLine(new PixelPoint(x+43+push, y+9+push), new PixelPoint(x+43+push, y+40+push));

  
  g.setColor(color);
  // Drawn after the background box, so the flat stem from x+43 to x+67 stays visible over it.
  g.fillPixelRect(new PixelRect(new PixelPoint(x+43+push,y+20+push),new PixelPoint(x+67+push,y+29+push)));
  g.setColor(stroke);
  g.drawPixelRect(new PixelRect(new PixelPoint(x+43+push,y+20+push),new PixelPoint(x+67+push,y+29+push)));
  g.setColor(c1);
  g.fillPixelRect(new PixelRect(new PixelPoint(x+51+push,y+21+push),new PixelPoint(x+67+push,y+26+push)));
}

}
