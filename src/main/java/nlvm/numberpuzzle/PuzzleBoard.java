/*
 * Draws the puzzle lines, slots and number tokens, and handles dragging tokens into slots. A build
 * method fills sides, slots and slotLines for either the triangle or the 3x3 square, and
 * placeValues then lays out nine fresh tokens beside them. A drag runs beginTransformation (detach
 * the token from its slot), then transforming on each move (highlight an empty slot), then
 * endTransformation (drop into an empty slot or go back). dragOrigin and originalSlot carry one
 * drag's state across those three calls. allSidesEqual reads slotLines to judge the answer.
 */
package nlvm.numberpuzzle;

import java.util.Enumeration;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.shapes.ShapeMouseListener;
import matti.board.TransformListener;
import matti.board.Transformation;
import matti.geom.Circle;
import matti.geom.GeomUtil;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.geom.Segment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Style;
import matti.util.ObjectList;

public class PuzzleBoard extends Board
implements TransformListener, ShapeMouseListener {
        
  private Color2 markerColor = Color2.BLUE;
  private ObjectList slots = new ObjectList();
  private Point dragOrigin = null;
  /**
   * Slot the dragged token left, or null if it started outside any slot. A drop that is refused
   * puts the token back here.
   */
  private NumberSlot originalSlot = null;
  private NumberSlot hoverSlot = null;

  Segment[] sides;
  /**
   * Each row lists the slots on one line that must reach the target sum. Only the triangle uses
   * the fourth column.
   */
  private NumberSlot[][] slotLines;
  private boolean isDiagonalLayout = false;
 
  public void beginTransformation(Shape shape) {
    NumberToken tok = (NumberToken)shape;
    // The position is recorded before the slot is emptied, so a refused drop can move the token
    // back.
    dragOrigin = ((PolygonShape)tok).getPosition();
    originalSlot = tok.getSlot();
    if (originalSlot != null) {
      originalSlot.setMarker(null);
      tok.setSlot(null);
    }
    tok.setColor(markerColor);
  }
  
// every line must be filled and add up to the expected sum
  boolean allSidesEqual(int expected) {
    // Square: 8 lines of 3 slots. Triangle: 3 sides of 4 slots, so the unused fourth row of the
    // 4x4 array is never read.
    int n = isDiagonalLayout ? 8 : 3;
    int max = isDiagonalLayout ? 3 : 4;
    for (int line = 0; line < n; line++) {
      int sum=0;
      for (int slot = 0; slot < max; slot++) {
        if (slotLines[line][slot].isOccupied())
          sum += slotLines[line][slot].getMarkerValue();
        else
          return false;
      }
    
      if (sum != expected) return false;
    }

    return true;
  }     
 
  void buildDiagonalLayout() {
    double radius = 1.2;
    slots.clear();
    // Sides 0 to 3 run around the rectangle from its top-left corner, 4 and 5 are the diagonals,
    // and 6 and 7 are the middle row and column.
    sides = new Segment[8];  // 0 = top, count CW
  
    Rectangle r = new Rectangle(new Point(-5,1), 6, 6);
        
    sides[0] = new Segment(r.getTopLeft(), r.getTopRight());
    sides[1] = new Segment(r.getTopRight(), r.getBottomRight());
    sides[2] = new Segment(r.getBottomRight(), r.getBottomLeft());
    sides[3] = new Segment(r.getBottomLeft(), r.getTopLeft());
    sides[4] = new Segment(r.getBottomLeft(), r.getTopRight());
    sides[5] = new Segment(r.getTopLeft(), r.getBottomRight());
    
    double x = 0.5 * r.getWidth();
    double y = 0.5 * r.getHeight();
        
    sides[6] = new Segment(r.getCenter().translate(x, 0), r.getCenter().translate(-x, 0));
    sides[7] = new Segment(r.getCenter().translate(0, y), r.getCenter().translate(0, -y));
    
    NumberSlot[] tmpSlots = new NumberSlot[9];
    int curSlot = 0;
    
    for (int side = 0; side < 4; side++) {
      double length = sides[side].getLength() / 2;
      Point dir = sides[side].getDirection();
      // Slots sit at each side's start and midpoint: 0 top-left, 1 top middle, 2 top-right, 3
      // right middle, 4 bottom-right, 5 bottom middle, 6 bottom-left, 7 left middle. Each corner
      // is the next side's start, so it appears only once.
      for (int slot = 0; slot < 2; slot++) {   // first slot at side point
        Point curPos = sides[side].getStart();
        curPos = curPos.add(dir.scale(slot*length));
        Circle tokPos = new Circle(curPos, radius);
        tmpSlots[curSlot] = new NumberSlot(tokPos);
        slots.add(tmpSlots[curSlot++]);
      }
    } // side for
    
    // Slot 8 is the center, which is shared by the middle row, the middle column and both
    // diagonals.
    slots.add(tmpSlots[8] = new NumberSlot(new Circle(r.getCenter(), radius)));
    
    isDiagonalLayout = true;
    // populate slot lines: 4 sides, middle row and column, 2 diagonals
    slotLines = new NumberSlot[8][3];
    slotLines[0][0] = tmpSlots[0];
    slotLines[0][1] = tmpSlots[1];
    slotLines[0][2] = tmpSlots[2];
    slotLines[1][0] = tmpSlots[2];
    slotLines[1][1] = tmpSlots[3];
    slotLines[1][2] = tmpSlots[4];
    slotLines[2][0] = tmpSlots[4];
    slotLines[2][1] = tmpSlots[5];
    slotLines[2][2] = tmpSlots[6];
    slotLines[3][0] = tmpSlots[6];
    slotLines[3][1] = tmpSlots[7];
    slotLines[3][2] = tmpSlots[0];
    // Middle row 7-8-3 and middle column 1-8-5, then diagonals 0-8-4 and 2-8-6.
    slotLines[4][0] = tmpSlots[7];
    slotLines[4][1] = tmpSlots[8];
    slotLines[4][2] = tmpSlots[3];
    slotLines[5][0] = tmpSlots[1];
    slotLines[5][1] = tmpSlots[8];
    slotLines[5][2] = tmpSlots[5];
    slotLines[6][0] = tmpSlots[0];
    slotLines[6][1] = tmpSlots[8];
    slotLines[6][2] = tmpSlots[4];
    slotLines[7][0] = tmpSlots[2];
    slotLines[7][1] = tmpSlots[8];
    slotLines[7][2] = tmpSlots[6];
  }

  void buildTriangleLayout() {
    isDiagonalLayout = false;
    double radius = 1.2;
    slots.clear();
    sides = new Segment[3];  // 0 = left, count CCW
    Point[] pts = new Point[3]; 
    // The three corners come from rotating the top point by a third of a turn twice and then
    // shifting all three by (-5, -1).
    pts[0] = new Point(0, 8);
    pts[1] = GeomUtil.rotate(pts[0], Math.PI*2/3);
    pts[2] = GeomUtil.rotate(pts[1], Math.PI*2/3);
        
    for (int i = 0; i < 3; i++)
      pts[i] = pts[i].translate(-5, -1);
    
    sides[0] = new Segment(pts[0], pts[1]);
    sides[1] = new Segment(pts[1], pts[2]);
    sides[2] = new Segment(pts[2], pts[0]);
    
    NumberSlot[] tmpSlots = new NumberSlot[9];
    int curSlot = 0;
    
    for (int side = 0; side < 3; side++) {
      // Slots go at 0, 1/3 and 2/3 of each side. The side's end is the next side's start, so three
      // corners plus six edge slots give 9.
      double length = sides[side].getLength() / 3.;
      Point dir = sides[side].getDirection();
      for (int slot = 0; slot < 3; slot++) {   // first slot at side point
        Point curPos = sides[side].getStart();
        curPos = curPos.add(dir.scale(slot*length));
        Circle tokPos = new Circle(curPos, radius);
        slots.add(tmpSlots[curSlot++] = new NumberSlot(tokPos));
      }
    } // side for
    
    // populate slot lines, one per side; corners are shared
    slotLines = new NumberSlot[4][4];
    // Side k holds slots 3k to 3k+3, and side 2 wraps back to slot 0, so each corner slot lies on
    // two sides.
    slotLines[0][0] = tmpSlots[0];
    slotLines[0][1] = tmpSlots[1];
    slotLines[0][2] = tmpSlots[2];
    slotLines[0][3] = tmpSlots[3];
    slotLines[1][0] = tmpSlots[3];
    slotLines[1][1] = tmpSlots[4];
    slotLines[1][2] = tmpSlots[5];
    slotLines[1][3] = tmpSlots[6];
    slotLines[2][0] = tmpSlots[6];
    slotLines[2][1] = tmpSlots[7];
    slotLines[2][2] = tmpSlots[8];
    slotLines[2][3] = tmpSlots[0];
  }

  protected void draw(Graphics2 g) {
    g.setColor(Color2.BLACK);
    for (int i = 0; i < sides.length; i++)
      g.draw(sides[i]);
      
    Enumeration e = slots.elements();
    while (e.hasMoreElements())
      ((NumberSlot)e.nextElement()).draw(g);
      
    // Tokens are drawn last so they appear over the slots.
    drawShapes(g);   // draw markers
  }
  
  public void endTransformation(Shape shape) {
    NumberToken tok = (NumberToken)shape;
    
    // If no slot is under the token, nothing below moves it, and it stays where it was dropped
    // without a slot.
    NumberSlot slot = findSlotAt(tok);  // slot under point
    if (slot != null) {
      // An occupied target sends the token back to where the drag began and re-attaches it to its
      // old slot, if it had one.
      if (slot.isOccupied()) {                // token exists, so go to last spot
        tok.applyTransform(dragOrigin);
        if (originalSlot != null) {
          originalSlot.setMarker(tok);
          tok.setSlot(originalSlot);
        }
      } else {                                // no marker; take it over
        slot.setMarker(tok);
        tok.setSlot(slot);
      }
    }
    
    tok.setHovered(false);
    tok.setColor(Color2.BLACK);
  }
  
  NumberSlot findSlotAt(NumberToken tok) {
    Enumeration e = slots.elements();
    while (e.hasMoreElements()) {
      NumberSlot rc = (NumberSlot)e.nextElement();
      // Returns the first slot in slots order whose circle contains the token's position.
      if (rc.containsMarker(tok))
        return rc;
    }
    return null;
  }
  
  public void mouseEntered(Shape src, Point pt) {
      NumberToken t = (NumberToken)src;
      if (t.isLocked()) return;
      t.setHovered(true);
  }
  
  public void mouseExited(Shape src, Point pt) {
    NumberToken t = (NumberToken)src;
    t.setHovered(false);
  }
  
  public void mouseMoved(Shape src, Point pt) {}
  
  /**
   * Empties and recolors every slot, replaces all tokens, and numbers the new ones start to
   * start+8.
   */
  void placeValues(int start) {
    Enumeration e = slots.elements();
    while (e.hasMoreElements()) { 
      NumberSlot ns = (NumberSlot)e.nextElement();
      ns.setMarker(null);
      ns.setFillColor(Color2.YELLOW);
    }
    removeAllShapes();
    Rectangle r = new Rectangle(new Point(-1,-1), new Point(1,1));
    Point pt = new Point(9, 5);
    // tokens are laid out in two columns beside the puzzle
    for (int i = 0; i < 9; i++) {
      // The first four tokens go at x = 9 with y = 3, 1, -1, -3. Token 4 starts a second column at
      // x = 11 with y = 4.5, and the rest step down to -3.5.
      if (i==4) { pt.x += 2; pt.y = 4.5; }
      else pt.y -= 2;
      addShape(new NumberToken(this, new Rectangle(r.moveTo(pt)), start+i));
    }
    refresh();
  }
  
  protected Transformation createTransformation(Shape src, Point pt) {
    NumberToken tok = (NumberToken)src;
    // Returning no transformation keeps locked tokens from being dragged.
    if (tok == null || tok.isLocked()) return null;
    return super.createTransformation(src, pt);
  }
  
  /**
   * Before any setLevel call, the board starts as the triangle holding the numbers 1 to 9.
   */
  protected void setupComponent() {
    addShapeMouseListener(this);
    addTransformListener(this);
    setFont(new Font2(36));
    setCoordinateRange(-15, 15, -7);
    buildTriangleLayout();
    placeValues(1);
  }
  
  public void transforming(Shape shape) {
    NumberToken tok = (NumberToken)shape;
    if (hoverSlot != null) {                    // reset old hovered slot coloring
      // While the token stays over the same slot, nothing is recolored.
      if (hoverSlot.containsMarker(tok)) return;
      hoverSlot.setFillColor(Color2.YELLOW);
      hoverSlot = null;
    }
    hoverSlot = findSlotAt(tok);
    // Only an empty slot is highlighted, because an occupied one already draws gray.
    if (hoverSlot != null && !hoverSlot.isOccupied())
      hoverSlot.setFillColor(Color2.GRAY);
  }
  
  public PuzzleBoard(MApplet applet) {
    super(applet); 
    setStyle(Style.DEFAULT); 
  }
}
