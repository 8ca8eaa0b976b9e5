/*
 * One circle of the ring holds up to three pieces: slot 0 for its overlap with the previous
 * neighbor, 1 for the part neither neighbor covers, 2 for the overlap with the next. Region tests
 * read neighbors, which setNeighbors fills as previous, this, next, so it must run before any
 * placement test. placePiece records and snaps a piece, isSumCorrect checks for a full circle
 * reaching the target, and buildEquation spells out the sum.
 */
package nlvm.circlepuzzles;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.Widget;
import matti.world.WorldObject;

public class PuzzleCircle extends Widget {

  private  static Color2 outlineColor = Color2.FOREGROUND;
  private  static Color2 highlightColor = Color2.SECONDARY;
  public   Circle               shape;
  private  Color2             idleColor = new Color2(224, 224, 224);
  private  CircleLabel[]      pieces;
  public   Point[] pieceAnchors;
  public PuzzleCircle[]    neighbors;
  private  int            target    = 21;
  private  boolean        locked    = false;


  /**
   * Finds the first region holding the piece's position and reports whether that slot is empty; a
   * position in no region gives true.
   */
  boolean canAcceptPiece(CircleLabel piece) {
    Point pos = ((WorldObject)piece).getTransform();
    for (int i=0; i<3; i++) {
      if (canPlaceAt(pos, i)) {
        return pieces[i] == null;
      }
    }
    return true;
  }


  /**
   * neighbors[1] is this circle, so this is plain containment in it.
   */
  boolean isInMiddleCircle(Point point) {
    return neighborContains(point, 1);
  }


  private final boolean neighborContains(Point point, int index) {
    return neighbors[index].shape.contains(point);
  }


  public boolean allPointsInside(CircleLabel piece) {
    for (int i=0; i<((WorldObject)piece).getOutline().getPointCount(); i++)
      if (!shape.contains(((WorldObject)piece).getOutline().getPoint(i)))
        return false;
    return true;
  }


  boolean isOnlyInMiddle(Point point) {
    return (neighborContains(point, 1) &&
     !neighborContains(point, 0)       &&
     !neighborContains(point, 2));
  }


  void removePiece(CircleLabel piece) {
    for (int i=0; i<3; i++)
      if (pieces[i] == piece)
        pieces[i] = null;
  }

  private final double neighborDistance(Point point, int index) {
    return neighbors[index].shape.center.distanceTo(point);
  }


  //  Builds the sum of this circle's pieces, once at least two are placed
  String buildEquation() {
    // Fewer than two placed pieces give the empty string. Terms follow slot order 0, 2, 1, so with
    // only slots 0 and 2 filled the text is their values joined by " + ", then " = " and the
    // total.
    String equation = "";

    int noOfPieces = 0;

    for (int i=0; i<3; i++)
      if (pieces[i] != null)
        noOfPieces++;

    if (noOfPieces < 2)
      return equation;

    int total = 0;

    if (pieces[0] != null) {
      equation += pieces[0].getValue() + " + ";
      total += pieces[0].getValue();
    }

    if (pieces[2] != null) {
      equation += pieces[2].getValue() + (pieces[1] != null ? " + " : "");
      total += pieces[2].getValue();
    }

    if (pieces[1] != null) {
      equation += pieces[1].getValue();
      total += pieces[1].getValue();
    }

    equation += " = " + total;
    return equation;
  }


  public void draw(Graphics2 g) {
    g.setColor(outlineColor);
    g.drawCircle(shape);
  }


  public void setNeighbors(PuzzleCircle pc1, PuzzleCircle pc3) {
    neighbors[0] = pc1;
    neighbors[1] = this;
    neighbors[2] = pc3;
  }


  public void drawLabel(Graphics2 g, Image2 label) {
    g.drawImage(label, shape.getBounds().getCenter());
  }


  /**
   * Takes the first empty slot whose region holds the piece's position, records the piece, queues
   * this circle on it and moves it to that slot's anchor; returns false if no slot fits.
   */
  protected boolean placePiece(CircleLabel label) {
    Point pos = ((WorldObject)label).getTransform();
    for (int i=0; i<3; i++)
      if (canPlaceAt(pos, i) && pieces[i] == null) {
        pieces[i] = label;
        pieces[i].enqueue(this);
        ((WorldObject)pieces[i]).setTransform(pieceAnchors[i]);
        return true;
      }
    return false;
  }


  void drawBackground(Graphics2 g) {
    if (isSumCorrect()) {
      g.setColor(Color2.SUCCESS);
    }
    else {
      g.setColor(idleColor);
    }
    g.fillCircle(shape);
  }


  /**
   * Index 0 means inside the previous neighbor and this circle, 2 inside the next neighbor and
   * this circle, 1 inside this circle only; any other index is never placeable.
   */
  private final boolean canPlaceAt(Point point, int index) {
    switch (index) {
    case 0:return neighborContains(point, 0) && neighborContains(point, 1);
    case 1:return isOnlyInMiddle(point);
    case 2:return neighborContains(point, 2) && neighborContains(point, 1);
    }
    return false;
  }


  public boolean touchesPiece(CircleLabel piece) {
    for (int i=0; i<((WorldObject)piece).getOutline().getPointCount(); i++)
      if (shape.contains(((WorldObject)piece).getOutline().getPoint(i)))
        return true;
    return false;
  }


  /**
   * Any empty slot means unsolved. Otherwise the total times ten, truncated to an int, must equal
   * the target times ten; for target 21, pieces 4, 8 and 9 give 210 and match.
   */
  boolean isSumCorrect() {
    double total = 0;
    for (int i=0; i<3; i++)
      if (pieces[i] != null)
        total += pieces[i].getValue();
      else
        return false;

    // compare to one decimal place
    return (int)(total * 10) == target * 10;
  }


  void setIdleColor(Color2 color) {
    idleColor = color;
  }


  /**
   * Copies the number's text up to and including the decimal point plus one more character, then
   * parses it, so 2.37 becomes 2.3.
   */
  public double truncateToOneDecimal(double in) {
    String input = new String(""+in+"");
    boolean decimalPointFound = false;
    int i = 0;
    char[] trunc = new char[5];
    do {
      trunc[i] = input.charAt(i);
      if (trunc[i] == '.')
        decimalPointFound = true;
      i++;
    }
    while (decimalPointFound == false);

    trunc[i] = input.charAt(i);
    input = new String(trunc, 0, i+1);

    return new Double(input).doubleValue();
  }

  public PuzzleCircle(Point center, double radius, double theta, int target) {
    shape = new Circle(center, radius);
    this.target = target;
    pieceAnchors = new Point[3];
    // Anchors 0 and 2 are the center rotated half a step either way and scaled by 0.9; anchor 1 is
    // the center scaled by 1.2.
    pieceAnchors[0] = center.rotate(-theta*0.5).scale(0.9);
    pieceAnchors[1] = center.scale(1.2);
    pieceAnchors[2] = center.rotate(theta*0.5).scale(0.9);
    pieces = new CircleLabel[3];
    neighbors = new PuzzleCircle[3];
  }

}
