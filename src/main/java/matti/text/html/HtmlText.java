package matti.text.html;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.text.TextBox;

/**
 * A TextBox whose text is marked up: &lt;font face='..' size='..' color='..'&gt; (size in points,
 * colour as "r,g,b" or "#rrggbb") and &lt;b&gt; set how the words inside them are drawn. Words
 * wrap at the box's width.
 */
public class HtmlText extends TextBox {
   public HtmlText(MApplet applet) { super(applet); }
   public HtmlText(Canvas2 parent) { super(parent); }
   public HtmlText(MApplet applet, String text) { super(applet, text); }
   public HtmlText(Canvas2 parent, String text) { super(parent, text); }

   private static final Pattern TAG = Pattern.compile("<(/?)(\\w+)([^>]*)>");
   private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*['\"]([^'\"]*)['\"]");

   /** A face, size, style and colour: what a tag sets for the words inside it. */
   private static final class Style {
      String face = "TimesRoman";
      int size = 12;
      int bold;
      java.awt.Color color = Color2.BLACK;

      Style copy() {
         Style s = new Style();
         s.face = face;
         s.size = size;
         s.bold = bold;
         s.color = color;
         return s;
      }
   }

   protected void draw(Graphics2 g) {
      Stack<Style> styles = new Stack<Style>();
      Style base = new Style();
      if (textColor != null) base.color = textColor;
      styles.push(base);
      int x = padding, y = textY != 0 ? textY : padding;
      int lineHeight = 0;
      java.util.Vector<Object[]> line = new java.util.Vector<Object[]>();
      Matcher m = TAG.matcher(text);
      int at = 0;
      while (at < text.length()) {
         boolean tag = m.find(at);
         String words = text.substring(at, tag ? m.start() : text.length());
         // Each word, with the spaces before it, goes on the line unless it would run past the edge.
         Matcher w = Pattern.compile("\\s*\\S+|\\s+$").matcher(words);
         while (w.find()) {
            Style s = styles.peek();
            g.setFont(new Font2(s.face, s.bold, s.size));
            String word = w.group();
            int ww = g.stringWidth(word);
            if (x + ww > width - padding && !line.isEmpty()) {
               y = drawLine(g, line, y, lineHeight);
               x = padding;
               lineHeight = 0;
               word = word.trim();
               ww = g.stringWidth(word);
            }
            line.add(new Object[] { word, s, x });
            lineHeight = Math.max(lineHeight, g.getFontHeight());
            x += ww;
         }
         if (!tag) break;
         String name = m.group(2).toLowerCase();
         if (m.group(1).length() > 0) {
            if ((name.equals("font") || name.equals("b")) && styles.size() > 1) styles.pop();
         } else if (name.equals("font") || name.equals("b")) {
            Style s = styles.peek().copy();
            if (name.equals("b")) s.bold = Font2.BOLD;
            Matcher a = ATTRIBUTE.matcher(m.group(3));
            while (a.find()) {
               String key = a.group(1).toLowerCase(), value = a.group(2).trim();
               if (key.equals("face")) s.face = value;
               else if (key.equals("size")) s.size = Integer.parseInt(value);
               else if (key.equals("color")) s.color = color(value);
            }
            styles.push(s);
         }
         at = m.end();
      }
      drawLine(g, line, y, lineHeight);
   }

   /** Draws the words of a line on the baseline one line height below top; gives the next top. */
   private int drawLine(Graphics2 g, java.util.Vector<Object[]> line, int top, int lineHeight) {
      for (Object[] word : line) {
         Style s = (Style) word[1];
         g.setFont(new Font2(s.face, s.bold, s.size));
         g.setColor(s.color);
         g.drawString((String) word[0], (Integer) word[2], top + lineHeight - g.getFontHeight() + g.getAscent());
      }
      line.clear();
      return top + lineHeight;
   }

   /** A colour written "r,g,b" or "#rrggbb". */
   private static java.awt.Color color(String value) {
      if (value.startsWith("#")) return new Color2(Integer.parseInt(value.substring(1, 3), 16),
            Integer.parseInt(value.substring(3, 5), 16), Integer.parseInt(value.substring(5, 7), 16));
      String[] rgb = value.split(",");
      return new Color2(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
   }
}
