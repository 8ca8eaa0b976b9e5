package matti.formula.editor;

import matti.formula.model.CharacterNode;
import matti.formula.model.Formula;
import matti.formula.model.Node;
import matti.formula.nodes.ClosingNode;
import matti.formula.nodes.SeparatorNode;
import matti.formula.nodes.StructureNode;

/**
 * Edits a formula at its position, which is the caret: typing characters, moving, deleting, and
 * inserting structures (fraction, power, index, square root, root, parentheses, absolute value)
 * either empty or around a range.
 */
public class FormulaEditor {

   protected Formula formula = new Formula(0);
   protected final Caret caret = new Caret(this);

   public Formula getFormula() {
      return formula;
   }

   /** Edits the given formula from now on; its position is the caret. */
   public void setText(Formula f) {
      formula = f;
   }

   public Caret getCaret() {
      return caret;
   }

   public void insertChar(char c) {
      formula.insert(new CharacterNode(c));
      formula.next();
   }

   public void moveCaretTo(Node n) {
      formula.moveTo(n);
   }

   /** False at the start. */
   public boolean moveLeft() {
      if (formula.getPosition() == 0) return false;
      formula.stepBack();
      return true;
   }

   /** False at the end. */
   public boolean moveRight() {
      if (formula.isAtEnd()) return false;
      formula.next();
      return true;
   }

   /** Deletes the character after the caret, or the whole structure that opens there. */
   public void deleteForward() {
      if (formula.isAtEnd()) return;
      deleteAt(formula.getPosition());
   }

   /**
    * Deletes the character before the caret, or the whole structure that ends or opens there;
    * before a separator the caret only moves back.
    */
   public void deleteBackward() {
      int p = formula.getPosition();
      if (p == 0) return;
      Node n = formula.nodeAt(p - 1);
      if (n instanceof SeparatorNode) {
         formula.stepBack();
      } else if (n instanceof ClosingNode) {
         removeStructure(((ClosingNode) n).getOpening());
      } else {
         deleteAt(p - 1);
      }
   }

   private void deleteAt(int i) {
      Node n = formula.nodeAt(i);
      if (n instanceof CharacterNode) formula.removeAt(i);
      else if (!(n instanceof ClosingNode)) removeStructure((StructureNode) n);
   }

   private void removeStructure(StructureNode s) {
      int from = formula.indexOf(s), to = formula.indexOf(s.getClosing());
      for (int i = to; i >= from; i--) formula.removeAt(i);
   }

   // ---- structures ----

   /** Inserts an empty structure at the caret and puts the caret in its first part. */
   protected Node insertStructure(int kind) {
      StructureNode s = new StructureNode(kind);
      int p = formula.getPosition();
      formula.insertAt(s, p);
      SeparatorNode sep = null;
      if (StructureNode.partCount(kind) > 1) {
         sep = new SeparatorNode(s);
         formula.insertAt(sep, p + 1);
      }
      ClosingNode c = new ClosingNode(s);
      formula.insertAt(c, p + (sep == null ? 1 : 2));
      if (sep != null) sep.setStructureClosing(c);
      formula.setPosition(p + 1);
      return s;
   }

   /**
    * Puts the range between the two positions into a new structure: as a fraction's numerator,
    * as a root's radicand, as the only part of the others. The caret goes to the empty part, or
    * after the structure when there is none.
    */
   protected Node wrap(int kind, Formula f1, Formula f2) {
      int from = Math.min(f1.getPosition(), f2.getPosition());
      int to = Math.max(f1.getPosition(), f2.getPosition());
      StructureNode s = new StructureNode(kind);
      SeparatorNode sep = StructureNode.partCount(kind) > 1 ? new SeparatorNode(s) : null;
      ClosingNode c = new ClosingNode(s);
      if (sep != null) sep.setStructureClosing(c);
      formula.setPosition(from);
      if (kind == StructureNode.ROOT) {
         formula.insertAt(c, to);
         formula.insertAt(sep, from);
         formula.insertAt(s, from);
         formula.setPosition(from + 1);
      } else {
         formula.insertAt(c, to);
         if (sep != null) formula.insertAt(sep, to);
         formula.insertAt(s, from);
         formula.setPosition(sep != null ? formula.indexOf(c) : formula.indexOf(c) + 1);
      }
      return s;
   }

   public Node insertFraction() { return insertStructure(StructureNode.FRACTION); }
   public Node insertPower() { return insertStructure(StructureNode.POWER); }
   public Node insertIndex() { return insertStructure(StructureNode.INDEX); }
   public Node insertSquareRoot() { return insertStructure(StructureNode.SQUARE_ROOT); }
   public Node insertRoot() { return insertStructure(StructureNode.ROOT); }
   public Node insertParentheses() { return insertStructure(StructureNode.PARENTHESES); }
   public Node insertAbsoluteValue() { return insertStructure(StructureNode.ABSOLUTE_VALUE); }
   public Node insertDefaultFormatter() { return insertStructure(StructureNode.DEFAULT); }

   public Node wrapInFraction(Formula f1, Formula f2) { return wrap(StructureNode.FRACTION, f1, f2); }
   public Node wrapInPower(Formula f1, Formula f2) { return wrap(StructureNode.POWER, f1, f2); }
   public Node wrapInIndex(Formula f1, Formula f2) { return wrap(StructureNode.INDEX, f1, f2); }
   public Node wrapInSquareRoot(Formula f1, Formula f2) { return wrap(StructureNode.SQUARE_ROOT, f1, f2); }
   public Node wrapInRoot(Formula f1, Formula f2) { return wrap(StructureNode.ROOT, f1, f2); }
   public Node wrapInParentheses(Formula f1, Formula f2) { return wrap(StructureNode.PARENTHESES, f1, f2); }
   public Node wrapInAbsoluteValue(Formula f1, Formula f2) { return wrap(StructureNode.ABSOLUTE_VALUE, f1, f2); }
   public Node wrapInDefaultFormatter(Formula f1, Formula f2) { return wrap(StructureNode.DEFAULT, f1, f2); }
}
