/*
 * Shows a row of four pegs on a plain board with no grid or axes. addPegs rebuilds the row from a
 * colour array, and setupComponent starts it with four black pegs.
 */
package nlvm.mastermind;

import matti.board.Board;
import matti.geom.PixelPoint;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Style;

public class PegRow extends Board {

public PegRow(MastermindApplet applet) {
  super(applet);
  setView(-10.0, 14.0, 0.0);
  setStyle(Style.PLAIN);
  setShowGrid(false);
  setClipShapes(true);
  setShowAxes(false);
}

/** Returns the board x-coordinate of the pixel that lies x pixels right of the board origin. */
double offsetX(int x) {
  PixelPoint p = toPixel(new Point(0,0));
  PixelPoint p2 = new PixelPoint(p);
  p2.x += x;
  // The origin's board x is 0, so the result is also the board width of x pixels; addPegs uses it
  // with 24 to space the pegs.
  return toBoard(p2).x;
}

public void addPegs(Color2[] colors) {
  
  Peg peg;

  // Clearing first means repeated calls replace the row instead of adding more pegs.
  removeAllShapes();
  
  Point point = toBoard(new PixelPoint(18,20));
  
  double scale = 1.8;
  // Reads colors[0] to colors[3], so the array needs at least four entries.
  for(int i=0;i<4;i++) {
    peg = new Peg(this, point, scale, colors[i]);
    point.x += offsetX(24);
    addShape(peg);

    peg.setActive(false);
    peg.setMovable(false);
    peg.setVisible(true);
  }
  refresh();
}


protected void setupComponent() { 
  addPegs(new Color2[] { Color2.BLACK, Color2.BLACK, Color2.BLACK, Color2.BLACK });
}

}
