package matti.formula.nodes;

import matti.formula.editor.DrawContext;

/**
 * The mark between two parts of a structure, e.g. between a fraction's numerator and denominator.
 * Like a closing node it belongs to the opening before it; its closing is the structure's.
 */
public class SeparatorNode extends ClosingNode {

   public SeparatorNode(StructureNode opening) {
      super(opening);
   }

   /** Set once the structure's closing node exists. */
   public void setStructureClosing(ClosingNode c) {
      closing = c;
      opening.setClosing(c);
   }

   public void draw(DrawContext context) {
   }
}
