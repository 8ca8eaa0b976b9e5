package matti.editor.model;

/** The content of a formula field: the text of one formula. */
public class Formula {
   private String text;

   public Formula() {
      this("");
   }

   public Formula(String text) {
      this.text = text == null ? "" : text;
   }

   public String getText() { return text; }
   public void setText(String text) { this.text = text == null ? "" : text; }
   public boolean isEmpty() { return text.length() == 0; }
   public String toString() { return text; }
}
