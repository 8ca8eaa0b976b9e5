/*
 * Adds pointer and key handling to MathEditor. A point is mapped to the nearest formula node,
 * which sets the caret or tests whether the point lies on text. Arrow, Home, End, Delete and
 * Backspace keys become caret moves and deletions. Numeric codes 0 to 6 pick a structure to insert
 * at the caret or to wrap around a range, and wrapping is refused with null when isSubexpression
 * rejects the range.
 */
package brilara.text.tools;

import java.awt.event.KeyEvent;

import matti.formula.editor.FormulaEditor;
import matti.formula.model.Formula;
import matti.formula.model.Node;
import matti.geom.Point;
import matti.geom.Rect;

public class VisualEditor extends MathEditor {
public VisualEditor(int fontNumber) {super(fontNumber);}
/**
 * Implicitly calls MathEditor(), which resets to font 0.
 */
public VisualEditor() {} 
public VisualEditor(Formula t) {super(t);} 

public Point getCaretLocation() {
    return ((FormulaEditor)this).getCaret().getLocation();
 }

  public void setCaret(Point v) {
     ((FormulaEditor)this).moveCaretTo(findNearestNode(v));
  }
  
  /**
   * findNearestNode shifts v in place, so containment is tested against the shifted point.
   */
  public boolean touchesText(Point v) {
     return findNearestNode(v).getBounds().contains(v);
  }
 
  protected Node findNearestNode(Point v) {
      // "leggoreibb" elem kivalasztasa
      Formula t = new Formula(((FormulaEditor)this).getFormula());
      // korrekcio
      v.x -= 2;
      // These offsets change the caller's Point; (50,40) is searched as (48,25).
      v.y -= 15;
      // A point at or beyond the formula's width picks the last node.
      if (super.metrics.getWidth() <= v.x) 
         return t.last();
      double minDistance = 10000; 
      Node nearestNode = null;
      nearestNode = t.first();
      // A point at or left of the formula's left edge picks the first node.
      if (t.getBounds().getLeft() >= v.x) 
         return nearestNode;

      Node node = t.first();
      for (;;) {
         if (t.isAtEnd()) break;
         Rect r = node.getBounds();
         // A node containing the point wins at once; otherwise the strictly closest is kept, so
         // ties go to the earlier node.
         if (r.contains(v)) return node;
         if (r.distanceTo(v) < minDistance) {
            minDistance = r.distanceTo(v);
            nearestNode = node;
         }
         node = t.next();
      }
      return nearestNode;
   }

   /**
    * Unlisted keys do nothing, yet true is still returned.
    */
   public boolean keyEdit(int keyCode) {
     switch (keyCode) {
         case KeyEvent.VK_RIGHT: ((FormulaEditor)this).moveRight(); break;
         case KeyEvent.VK_DELETE: ((FormulaEditor)this).deleteForward(); break;
         case KeyEvent.VK_BACK_SPACE: ((FormulaEditor)this).deleteBackward(); break;
         // End and Home repeat the move until it returns false, when the caret can go no further.
         case KeyEvent.VK_END: while (((FormulaEditor)this).moveRight());
                  break;
         case KeyEvent.VK_HOME: while (((FormulaEditor)this).moveLeft());
                  break;
         case KeyEvent.VK_LEFT: ((FormulaEditor)this).moveLeft(); break;
     }
     return true;
  }
  
   /**
    * Any code outside 0 to 6, negatives included, inserts the default formatter.
    */
   public Node insertMathFormater(int formatNumber) {
     switch (formatNumber) {
         case 6: return ((FormulaEditor)this).insertAbsoluteValue();
         case 5: return ((FormulaEditor)this).insertParentheses();
         case 4: return ((FormulaEditor)this).insertRoot();
         case 3: return ((FormulaEditor)this).insertSquareRoot();
         case 2: return ((FormulaEditor)this).insertIndex();
         case 1: return ((FormulaEditor)this).insertPower();
         case 0: return ((FormulaEditor)this).insertFraction();
         default: return ((FormulaEditor)this).insertDefaultFormatter();
     }
   }

   public Node insertMathFormater(int formatNumber, 
                                   Formula f1, Formula f2) {
      // Null means the range cut through a structure and nothing was wrapped.
      if (! isSubexpression(f1, f2)) return null;
      switch (formatNumber) {
         case 6: return ((FormulaEditor)this).wrapInAbsoluteValue(f1, f2);
         case 5: return ((FormulaEditor)this).wrapInParentheses(f1, f2);
         case 4: return ((FormulaEditor)this).wrapInRoot(f1, f2);
         case 3: return ((FormulaEditor)this).wrapInSquareRoot(f1, f2);
         case 2: return ((FormulaEditor)this).wrapInIndex(f1, f2);
         case 1: return ((FormulaEditor)this).wrapInPower(f1, f2);
         case 0: return ((FormulaEditor)this).wrapInFraction(f1, f2);
         default: return ((FormulaEditor)this).wrapInDefaultFormatter(f1, f2);
      }   
   }
 
}
