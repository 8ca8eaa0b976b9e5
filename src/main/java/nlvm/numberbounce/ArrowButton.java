/*
 * A clickable button scene that paints itself and reports presses and releases to registered
 * ButtonListener objects. draw fills a white background and gives it a raised or sunken 3D border,
 * depending on state. It then paints two offset coloured round rectangles, a background-coloured
 * strip, and a triangle plus small circle in each colour. mousePressed, only while enabled, sets
 * state to 1, repaints and calls buttonPressed on every listener; mouseReleased resets state and
 * calls buttonReleased. hitTest checks points against the hitArea rectangle.
 */
package nlvm.numberbounce;

import matti.geom.Bounds;
import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MouseState;
import matti.gui.Scene;
import matti.gui.event.ButtonListener;
import matti.gui.event.Clickable;

public class ArrowButton extends Scene implements Clickable {
  Scene parent;

  private boolean   enabled=true;
  /**
   * 0 means raised and 1 means pressed; draw and isPressed read it.
   */
  private int   state;
  private ButtonListener[] listeners;
  private int   listenerCount=0;

  protected Rectangle hitArea;

  public void addListener(ButtonListener listener) {
    // When full, the entries are copied into an array 10 slots larger, so adding the eleventh
    // listener to the initial array of 10 yields an array of 20.
    if (listenerCount == listeners.length) {
      ButtonListener[] t=new ButtonListener[listenerCount + 10];
      for (int i=0;i<listenerCount;i++) t[i]=listeners[i];
      listeners=t;
    }
    listeners[listenerCount++]=listener;
  }

  public boolean hitTest(Point p) {
    return hitArea.contains(p);
  }

  public void draw(Graphics2 g) {
    Point[] tri=new Point[3];
    Polygon poly;
    Rectangle base,cRect;

    double  xShift=0,yShift=0;

    // determine the colors
    Color2  bgColor=Color2.WHITE;
    Color2  upColor,downColor;
    double  triSide=2;


    // A button pressed before being disabled keeps its blue and red colours until it is released.
    if (enabled || state == 1) {
      upColor=Color2.BLUE;
      downColor=Color2.RED;
    }
    else {
      upColor=Color2.GRAY;
      downColor=Color2.DARK_GRAY;
    }

    // fill the background
    base=toModel(new Bounds(0,0,pixelWidth,pixelHeight));
    g.setColor(bgColor);
    g.fillRect(base);

    // outline the rectangle, raised or pressed
    if (state == 0) g.draw3DRect(base,true);
    else {
      g.draw3DRect(base,false);
      // While pressed, every later shape shifts by one pixel in model units, +x and -y, so the
      // face looks pushed in.
      xShift=1*getPixelSize();
      yShift=xShift;
    }

    // fill up arrow
    cRect=base.shiftedBy(new Point(xShift,-yShift+1)).grownBy(-4);
    g.setColor(upColor);
    g.fillRoundRect(cRect);

    // fill down arrow
    cRect=base.shiftedBy(new Point(xShift,-yShift-1)).grownBy(-4);
    g.setColor(downColor);
    g.fillRoundRect(cRect);

    // draw an erase line
    cRect=base.shiftedBy(new Point(xShift,-yShift)).grownBy(-4.25);
    cRect=new matti.d.Rectangle(cRect.getMinX()-.5,cRect.getMaxX()+.5,cRect.getMinY(),cRect.getMaxY());
    g.setColor(bgColor);
    g.fillRoundRect(cRect);

    // draw up arrow
    cRect=base.shiftedBy(new Point(xShift,-yShift)).grownBy(-4);
    Point upPos=new Point(
      cRect.getMaxX()-triSide/2,
      cRect.getMinY()+(cRect.getMaxY()-cRect.getMinY())/2+triSide);
    // With triSide 2, the apex sits at upPos.y minus 2 and the base at upPos.y plus 2, running
    // from upPos.x-2 to upPos.x+2.
    tri[0]=new Point(upPos.x,upPos.y-triSide);
    tri[1]=new Point(upPos.x+triSide,upPos.y+triSide);
    tri[2]=new Point(upPos.x-triSide,upPos.y+triSide);
    poly=new Polygon(tri,3);

    g.setColor(upColor);
    g.fillPolygon(poly);
    // fill in arrow pointer
    upPos=new Point(
      cRect.getMinX()+triSide/2,
      cRect.getMinY()+(cRect.getMaxY()-cRect.getMinY())/2+triSide);
    g.fillCircle(new Circle(upPos,1.25));

    // draw down arrow
    cRect=base.shiftedBy(new Point(xShift,-yShift-1)).grownBy(-4);
    Point downPos=new Point(
      cRect.getMinX()+triSide/2,
      cRect.getMinY()+(cRect.getMaxY()-cRect.getMinY())/2-triSide/2);
    tri=new Point[3];
    tri[0]=new Point(downPos.x,downPos.y+triSide);
    tri[1]=new Point(downPos.x+triSide,downPos.y-triSide);
    tri[2]=new Point(downPos.x-triSide,downPos.y-triSide);
    poly=new Polygon(tri,3);

    g.setColor(downColor);
    g.fillPolygon(poly);
    // fill in arrow pointer
    downPos=new Point(
      cRect.getMaxX()-triSide/2,
      cRect.getMinY()+(cRect.getMaxY()-cRect.getMinY())/2-triSide);
    g.fillCircle(new Circle(downPos,1.25));
  }


  public boolean isPressed() { return state==1; }

  public synchronized void mousePressed(Point p) {
    super.mousePressed(p);
    // When disabled, only the superclass handling runs and no listener is told.
    if (enabled) {
      state=1;

      setMouseState(MouseState.DOWN);
      repaint();

      for (int j=0; j<listenerCount; j++) listeners[j].buttonPressed(this);
    }
  }

  public synchronized void mouseReleased(Point p) {
    super.mouseReleased(p);

    // Release does not check enabled, so it always restores state 0 and notifies listeners.
    state=0;
    setMouseState(MouseState.UP);
    repaint();


    for (int j=0; j<listenerCount; j++) listeners[j].buttonReleased(this);
  }


  public void setClickable(boolean enabled) { this.enabled=enabled; }

  public ArrowButton(Scene parent) {
    super(parent);
    this.parent=parent;

    listeners=new ButtonListener[10];
  }
}
