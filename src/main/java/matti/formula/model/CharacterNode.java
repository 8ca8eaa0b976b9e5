package matti.formula.model;

import matti.formula.editor.DrawContext;

/** A character of a formula. */
public class CharacterNode extends Node {
   private final char c;
   /** How far the text reaches below its baseline; Metrics sets it. */
   protected double descent;

   public CharacterNode(char c) {
      this.c = c;
   }

   public char getChar() {
      return c;
   }

   public void setDescent(double d) {
      descent = d;
   }

   /** The character at the left of its bounds, on its baseline. */
   public void draw(DrawContext context) {
      context.drawText(String.valueOf(c), bounds.x, bounds.y + bounds.height - descent, size);
   }
}
