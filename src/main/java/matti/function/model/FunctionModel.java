package matti.function.model;

import matti.text.write.TextWriter;

/**
 * The model of a FunctionEditor: the graph being edited, kept as the text of its formula with a
 * caret in it. Each change writes the graph afresh from the text.
 */
public class FunctionModel {

   protected final FunctionGraph graph = new FunctionGraph();
   protected String text = "";
   /** Where typing and the toolbar's functions go: a place in the text. */
   protected int caret;

   public FunctionGraph getGraph() {
      return graph;
   }

   public String getText() {
      return text;
   }

   public int getCaret() {
      return caret;
   }

   /** Replaces the formula; the caret goes to its end. */
   public void setText(String s) {
      text = s == null ? "" : s;
      caret = text.length();
      graph.clear();
      new TextWriter(graph).write(text);
   }

   /**
    * Takes the text from the graph, after the graph was written by others (a loaded function);
    * a graph that still says what the text says (spaces aside) leaves text and caret as they are.
    */
   public void readGraph() {
      String s = graph.toFormula();
      if (!s.equals(text.replaceAll("\\s", ""))) {
         setText(s);
      }
   }

   /** Puts s in at the caret; the caret moves on by advance characters. */
   public void insert(String s, int advance) {
      int at = caret;
      setText(text.substring(0, at) + s + text.substring(at));
      caret = at + advance;
   }

   /** Takes off the character before the caret. */
   public void deleteBack() {
      if (caret > 0) {
         int at = caret - 1;
         setText(text.substring(0, at) + text.substring(at + 1));
         caret = at;
      }
   }

   public void moveCaret(int by) {
      caret = Math.max(0, Math.min(text.length(), caret + by));
   }

   /**
    * A key for the formula: a typed character goes in at the caret, Backspace takes off the one
    * before it; the arrow keys, Home and End move the caret.
    */
   public void processKey(matti.gui.a.KeyPress key) {
      int end = text.length();
      if (key.awtEvent == java.awt.Event.KEY_ACTION) {
         if (key.keyCode == java.awt.Event.LEFT) moveCaret(-1);
         else if (key.keyCode == java.awt.Event.RIGHT) moveCaret(1);
         else if (key.keyCode == java.awt.Event.HOME) moveCaret(-end);
         else if (key.keyCode == java.awt.Event.END) moveCaret(end);
      } else if (key.keyChar == '\b') {
         deleteBack();
      } else if (key.isPrintable()) {
         insert(String.valueOf((char) key.keyChar), 1);
      }
   }

   /**
    * The text each toolbar id puts in, in the formula editors' numbering (0 fraction, 1 power,
    * 3 square root, 4 root; any other id a plain group), with '|' where the caret goes: into the
    * first empty part.
    */
   private static String template(int id) {
      switch (id) {
         case 0: return "(|)/()";
         case 1: return "^(|)";
         case 3: return "sqrt(|)";
         case 4: return "(|)^(1/())";
         default: return "(|)";
      }
   }

   /** Applies the function whose toolbar id is given to the graph at the caret. */
   public void applyFunction(int id) {
      String t = template(id);
      insert(t.replace("|", ""), t.indexOf('|'));
   }
}
