/*
 * Clickable widget with a pressed state of 0 or 1, drawn as a framed rectangle with a centred
 * label. press, only while active, sets the state, repaints the container and calls buttonPressed
 * on each listener in the order added; release does the same with buttonReleased even when
 * inactive. The container must be a Canvas2, since the constructor, press and release cast it.
 */
package nlvm.fractions;

import matti.geom.Box;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.Widget;
import matti.gui.control.ButtonListener;
import matti.gui.control.Clickable;

public class PushButton extends Widget
 implements Clickable {
 private boolean active = true;
 private int pressedState;
 private ButtonListener[] listeners;
 private int listenerCount = 0;
 protected String label = null;
 protected Font2 labelFont;
 private int reserved;
 private Scene container;

 protected Rectangle bounds;

 public void addListener(ButtonListener listener) {
  // A full array is copied into one ten slots larger before the new listener is stored.
  if(listenerCount == listeners.length) {
   ButtonListener[] grown = new ButtonListener[listenerCount+10];
   for(int i = 0; i < listenerCount; i++)
    grown[i] = listeners[i];
   listeners = grown;
  }
  listeners[listenerCount++] = listener;
 }
 public boolean contains(Point p) { return bounds.contains(p); }
 public void draw(Graphics2 g2) {
  g2.setColor(Color2.BUTTON_FACE);
  g2.drawRect(bounds);
  int m = 0;
  if(pressedState == 0) g2.drawRect(bounds, true);
  else {
   // The pressed look also shifts the label one pixel right and down through m.
   g2.drawRect(bounds, false); m = 1;
  }
  g2.setColor(Color2.BLACK);
  g2.setFont(labelFont);
  Box pb = container.getPixelBox(bounds);
  int x = g2.stringWidth(label), x2 = 0;
  // A label narrower than the pixel box is centred: box width 100 and label 60 give an offset of
  // 20; wider labels start at the box's left edge.
  if(x < pb.width)
    x2 = (pb.width - x)/2;
  /* Baseline at three quarters of the box height */
  int y = 3 * pb.height / 4;
  if(label != null) g2.drawString(label, pb.x+x2+m, pb.y+y+m);
 }

 public boolean isPressed() { return pressedState == 1; }
 public synchronized void press(Point location) {
  if(active) {
   pressedState = 1;
   ((Canvas2) container).repaint();
   for(int i = 0; i < listenerCount; i++) {
    listeners[i].buttonPressed(this);
   }
  }
 }
 public synchronized void release(Point location) {
  pressedState = 0;
  ((Canvas2) container).repaint();
  for(int i = 0; i < listenerCount; i++) {
   listeners[i].buttonReleased(this);
  }

 }
 public void setActive(boolean active) { this.active = active; }

 public PushButton(Scene view, Rectangle rect, String label) {
  this.container = view; this.bounds = rect;
  this.label = ((Canvas2) view).getLocalizer().translate(label);
  labelFont = new Font2("TimesRoman", 0, 18);
  listeners = new ButtonListener[10];
 }
}
