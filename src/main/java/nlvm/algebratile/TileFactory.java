/*
 * Creates tiles and places each one near the center of the board's visible area, with a fixed
 * offset per key so different tile kinds land in different spots, plus a small random jitter.
 */
package nlvm.algebratile;

import matti.board.Board;
import matti.geom.Rectangle;
import matti.f.RandomUtil;
import matti.gui.Picture;

public class TileFactory {

  Board world;

  public AlgebraTile createTile(int width, int height,
                                int unit, String key,
                                Picture img) {

    AlgebraTile tile = new AlgebraTile(world,
      width, height, unit, key, img);
    // The center of this box, in world coordinates, is the starting point for every new tile.
    Rectangle box = world.toWorldRect(world.getVisibleBounds());

    double dx = 0;
    double dy = 0;  
    if (key.equals("x"))       {
      dx = -20;

    } 
    else if (key.equals("y"))  {
      dx = -20;
      dy = 15;

    } 
    else if (key.equals("x^2")) {
      dx = -20;
      dy = -20;

    }
    else if (key.equals("y^2")) {
      dy = 0;

    }
    else if (key.equals("x*y")) {
      dx = 25;

    }
    else if (key.equals("1"))  {
      dx = 20;
      dy = -20;
    }
    else if (key.equals("5")) {
      dx = 20;
      dy = 20;
    }
    // add some random so that it looks realistic
    dx += RandomUtil.randomDouble(-4.0, 4.0);
    dy += RandomUtil.randomDouble(-4.0, 4.0);

    tile.setPosition(box.getCenter().translate(dx, dy));
    return tile;
  }  // end of create tile method


  public TileFactory(Board world) {

    this.world = world;

  }
}
