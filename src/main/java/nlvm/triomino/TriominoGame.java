/*
 * Board that places six pieces with fixed centers when set up and wires in the shadow renderer and
 * the merge drag tool.
 */
package nlvm.triomino;

import matti.model.Board;
import matti.gui.Color2;
import matti.geom.Point;

public class TriominoGame extends Board {

  /**
   * Lisää kolmion aluksi ruudulle
   */
  public void addPiece(int x, int y) {
    Piece p = new Piece(this, Color2.PRIMARY, Color2.SECONDARY, Color2.ACCENT);
    p.setCenter(new Point(x, y));
    addShape(p);
  }

  /**
   * Lisää alkumappi
   */
  protected void setupComponent() {
    populate();
  }

  public void populate() {
    clear();
    addPiece(-8, 5);
    addPiece(-4, 4);
    addPiece(-1, 3);
    addPiece(3, 2);
    addPiece(7, 1);
    addPiece(-7, 2);
    refresh();
  }

  public TriominoGame(TriominoApplet applet) {
    super(applet);
    setRange(-10.0, 10.0);
    setShadowRenderer(new Shadow(this));
    setShadowsEnabled(true);
    setDragTool(new MergeHandler(this));
    setDraggingEnabled(true);
    // Rotation snaps in steps of π/6, that is 30°.
    setRotationStep(Math.PI / 6);
  }
}
