/*
 * Draws an eight-vertex outline as a solid with depth. It draws the back outline in black, then
 * nine shadow copies each shifted one pixel left and down, then a filled front copy, and finally
 * two filled faces that join back and front corners. The outline comes from the constructor's
 * points and is converted to screen coordinates through the containing Scene on every draw. The
 * back corners are read before the shifting loop because bounds is replaced on every pass.
 */
package nlvm.coinproblem;

import matti.geom.IntPoint;
import matti.geom.IntPolygon;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.board.Board;
import matti.board.PolygonShape;

public class CoinProblemView extends PolygonShape {

  @Override
  public void draw(Graphics2 graphics2) {
    IntPoint[] leftSide = new IntPoint[4];
    IntPoint[] topSide = new IntPoint[2];
    IntPoint[] rightSide = new IntPoint[4];

    // The container must be a Scene, or the cast throws ClassCastException.
    IntPolygon bounds = ((Scene) getContainer()).toScreen(getShape());

    // gather corner points of the back outline
    topSide[0] = bounds.getVertex(0);
    leftSide[0] = bounds.getVertex(6);
    leftSide[1] = bounds.getVertex(7);

    rightSide[0] = bounds.getVertex(4);
    rightSide[1] = bounds.getVertex(5);

    graphics2.setColor(Color2.BLACK);
    graphics2.drawPolygon(bounds);

    // draw the shifted layers
    graphics2.setColor(Color2.SHADOW);
    // Nine passes move the outline by (-9, 9) in total, so the front copy sits nine pixels left of
    // the back outline and nine pixels below it.
    for (int i=0; i<9; i++) {
      bounds = bounds.translate(new IntPoint(-1, 1));
      graphics2.drawPolygon(bounds);
      graphics2.fillPolygon(bounds);
    }

    graphics2.setColor(Color2.SURFACE);
    graphics2.fillPolygon(bounds);
    graphics2.setColor(Color2.BLACK);
    graphics2.drawPolygon(bounds);

    topSide[1] = bounds.getVertex(0);
    graphics2.drawSegment(topSide[0], topSide[1]);

    // create the face at the end of the base and colour it
    leftSide[2] = bounds.getVertex(7);
    leftSide[3] = bounds.getVertex(6);

    IntPolygon side = new IntPolygon(leftSide, 4);
    graphics2.setColor(Color2.SURFACE);
    graphics2.fillPolygon(side);
    graphics2.setColor(Color2.BLACK);
    graphics2.drawPolygon(side);

    // create the face at the side of the post and colour it

    rightSide[2] = bounds.getVertex(5);
    rightSide[3] = bounds.getVertex(4);
    // Sets the back corner's y to the front corner's y, so the edge between those two corners runs
    // level.
    rightSide[1].y = rightSide[2].y;
    side = new IntPolygon(rightSide, 4);
    graphics2.setColor(Color2.SURFACE);
    graphics2.fillPolygon(side);
    graphics2.setColor(Color2.BLACK);
    graphics2.drawPolygon(side);

  }
  
  //-------------------------------------------------------------------------
  //  constructors
  //-------------------------------------------------------------------------

  /**
   * construct me on the given board
   */

  public CoinProblemView(Board channel_) {
    super(channel_);
    Point[] p = new Point[8];

    // The outline in local units is a base from x 0 to 45 and y 16 to 18, with a post from x 17 to
    // 27 rising to y 0.
    p[0] = new Point(0, 6 * 3);
    p[1] = new Point(0, 5 * 3 + 1);
    p[2] = new Point(5 * 3 + 2, 5 * 3 + 1);
    p[3] = new Point(5 * 3 + 2, 0);
    p[4] = new Point(9 * 3, 0);
    p[5] = new Point(9 * 3, 5 * 3 + 1);
    p[6] = new Point(45, 16);
    p[7] = new Point(45, 18);

    shape = new Polygon(p);
  }
}
