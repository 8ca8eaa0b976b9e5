package matti.formula.model;

import java.util.Vector;

import matti.geom.Rect;

/**
 * A formula and a position in it. The nodes are shared: a Formula made from another one walks
 * the same nodes, starting at the other's position. The position runs from 0 (before the first
 * node) to the number of nodes (the end).
 */
public class Formula {

   protected final Vector<Node> nodes;
   protected int position;
   protected int fontNumber;

   /** An empty formula in the given font. */
   public Formula(int fontNumber) {
      this.nodes = new Vector<Node>();
      this.fontNumber = fontNumber;
   }

   /** The same nodes at the same position. */
   public Formula(Formula f) {
      this.nodes = f.nodes;
      this.position = f.position;
      this.fontNumber = f.fontNumber;
   }

   // ---- walking ----

   /** Goes to the first node and returns it; null for an empty formula. */
   public Node first() {
      position = 0;
      return current();
   }

   /** Goes one node on and returns that node; null at the end. */
   public Node next() {
      if (position < nodes.size()) position++;
      return current();
   }

   /** Goes to the last node and returns it; null for an empty formula. */
   public Node last() {
      position = Math.max(0, nodes.size() - 1);
      return current();
   }

   /** The node at the position; null at the end. */
   public Node current() {
      return position < nodes.size() ? nodes.elementAt(position) : null;
   }

   public boolean isAtEnd() {
      return position >= nodes.size();
   }

   public boolean isEmpty() {
      return nodes.isEmpty();
   }

   /** One node back; nothing at the start. */
   public void stepBack() {
      if (position > 0) position--;
   }

   /** Goes to the node; a node not in the formula leaves the position as it is. */
   public void moveTo(Node n) {
      int i = nodes.indexOf(n);
      if (i >= 0) position = i;
   }

   public void setPosition(Formula f) {
      position = f.position;
   }

   public int getPosition() {
      return position;
   }

   public void setPosition(int p) {
      position = Math.max(0, Math.min(p, nodes.size()));
   }

   public boolean isBefore(Formula f) {
      return position < f.position;
   }

   public boolean isAfter(Formula f) {
      return position > f.position;
   }

   /** True while this position is before the other one. */
   public boolean hasNotReached(Formula f) {
      return position < f.position;
   }

   // ---- nodes ----

   public int size() {
      return nodes.size();
   }

   public Node nodeAt(int i) {
      return nodes.elementAt(i);
   }

   public int indexOf(Node n) {
      return nodes.indexOf(n);
   }

   /** Puts the node at the position; the position stays before it. */
   public void insert(Node n) {
      nodes.insertElementAt(n, position);
   }

   public void insertAt(Node n, int index) {
      nodes.insertElementAt(n, index);
      if (index < position) position++;
   }

   public void removeAt(int index) {
      nodes.removeElementAt(index);
      if (index < position) position--;
   }

   public void removeAllNodes() {
      nodes.removeAllElements();
      position = 0;
   }

   // ---- font and size ----

   public int getFontNumber() {
      return fontNumber;
   }

   public void setFontNumber(int n) {
      fontNumber = n;
   }

   /** The rectangle around all nodes as Metrics last laid them out; an empty one at 0 when empty. */
   public Rect getBounds() {
      if (nodes.isEmpty()) return new Rect(0, 0, 0, 0);
      double left = Double.MAX_VALUE, top = Double.MAX_VALUE, right = -Double.MAX_VALUE, bottom = -Double.MAX_VALUE;
      for (Node n : nodes) {
         Rect r = n.getBounds();
         left = Math.min(left, r.x);
         top = Math.min(top, r.y);
         right = Math.max(right, r.x + r.width);
         bottom = Math.max(bottom, r.y + r.height);
      }
      return new Rect(left, top, right - left, bottom - top);
   }
}
