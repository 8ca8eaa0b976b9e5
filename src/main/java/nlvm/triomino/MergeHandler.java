/*
 * Drag tool that, when a dragged piece or group lands on another shape, checks that every nearby
 * corner pair has matching colours and then rebuilds the target's group and the dragged shapes
 * into one new group. endTransformation finds the target, applies the drag offset, validates with
 * isValid and passes both sides to merge.
 */
package nlvm.triomino;

import java.util.Enumeration;

import matti.board.Board;
import matti.board.Movable;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.model.group.Composite;
import matti.board.group.Group;
import matti.model.tool.DragTool;
import matti.util.ShapeList;

/**
 * Yhdistää kolmioita drag and drop
 */
public class MergeHandler extends DragTool {

  /**
   * A Composite passes only if every child passes; a lone shape is cast to Piece and checked with
   * canConnect against each board shape that is neither a Composite nor itself, stopping at the
   * first failure.
   */
  private final boolean isValid(Shape s) {
    boolean result = true;
    if (s instanceof Composite) // Ryhmän jäsenet tarkistetaan yksitellen
    {
      Composite group = (Composite) s;
      for (int i = 0; i < group.getChildCount() && result; ++i) {
        result = isValid(group.getChild(i));
      }
    }
    else { // Verrataan muihin kuin ryhmiin
      Piece piece = (Piece) s;
      for (int i = 0; i < board.getShapeCount() && result; ++i) {
        Shape other = board.getShape(i);
        if (!(other instanceof Composite) && other != piece) {
          result = piece.canConnect((Piece) other);
        }
      }
    }
    return result;
  }

  /**
   * Kun kolmio vedetty niin tarkistaa etteivät osu toisiinsa
   * Tarkistaa onko ruudulla aleardy ryhmää, liittää kolmion siihen
   * Jos ei ole vedetään niin tehdään siitä uusi
   */
  public void endTransformation(Shape s) {
    Movable movable = (Movable) s;
    PolygonShape target = findTarget(movable);
    if (target != null) {
      // The offset is applied before isValid so the colour check sees the final position.
      movable.setCenter(movable.getCenter().add(dragOffset));
      if (isValid(movable)) {
        // If the target already belongs to a group, that whole group is merged, e.g. a group of
        // two plus one dragged piece becomes a new group of three.
        if (board.getGroupOf(target) != null) {
          merge(board.getGroupOf(target), movable);
        }
        else {
          merge(target, movable);
        }
      }
      else {
        movable.setCenter(movable.getCenter().
            add(dragOffset.scale(-4.0)));
      }
    }
  }

  public void merge(Shape dragTarget, Shape dragged) {

    ShapeList l1;
    // Children are read into a list before dissolve() so they end up in the new group.
    if (dragTarget instanceof Group) {
      l1 = new ShapeList(((Composite) (dragTarget)).getChildren());
      ((Composite) dragTarget).dissolve();
    }
    else {
      l1 = new ShapeList();
      l1.add(dragTarget);
    }
    ShapeList l2;
    if (dragged instanceof Group) {
      l2 = new ShapeList(((Composite) (dragged)).getChildren());
      ((Composite) dragged).dissolve();
    }
    else {
      l2 = new ShapeList();
      l2.add(dragged);
    }
    Group g = new matti.a.a.PieceGroup(board);
    for (Enumeration e = l1.elements(); e.hasMoreElements(); ) {
      g.add((Piece) e.nextElement());
    }
    for (Enumeration e = l2.elements(); e.hasMoreElements(); ) {
      g.add((Piece) e.nextElement());
    }
    board.addGroup(g);
  }

  public MergeHandler(Board board) {
    super(board);
  }
}
