/*
 * Text area that wraps words into lines and draws inline fractions written as "<f numerator
 * denominator>" tags, numerator over denominator in a smaller font with a bar between. layoutText
 * rebuilds super.lines whenever the text or a font changes, sizing fractions by the same rule
 * drawFraction uses; draw walks the stored lines, prints plain text in the main font and parses
 * each tag again. Right-to-left lines are drawn leftwards from the right edge.
 */
package nlvm.fractions;

import java.util.Enumeration;

import matti.geom.Position;
import matti.f.Metrics;
import matti.g.TextArea;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Layout;
import matti.gui.MApplet;

public class RichTextLabel extends TextArea {
  private Color2 background = new Color2(245, 235, 171);
  private Font2 mainFont
   = new Font2("TimesRoman", 0, 22);
  private Font2 smallFont
   = new Font2("TimesRoman", 0, 14);
  private boolean leftToRight = true;
  private final double defaultSpacing = 1.2;
  public void appendText(String text) {
   // Goes through setText, so the whole accumulated text is translated and laid out again.
   super.text += text; setText(super.text);
  }
  protected void draw(Graphics2 g2) {
   g2.setFont(mainFont);
   g2.setColor(super.textColor);
   Position location = new Position(super.origin);
   /* Print */
   int height = Metrics.round( super.lineSpacing*g2.getFontHeight() );
   Enumeration lineEnum = super.lines.elements();
   while(lineEnum.hasMoreElements()) {
    String line = (String) lineEnum.nextElement();
    location.x = leftToRight ? super.origin.x : width - super.origin.x;
    int before = 0, after = 0;

    /* Look for fraction tags */
    before = line.indexOf("<f");
    if(before > -1) {
     do {
     String part = line.substring(after, before);
     if(leftToRight) {
      g2.drawString(part, location); location.x += g2.stringWidth(part);
     } else {
      location.x -= g2.stringWidth(part); g2.drawString(part, location);
     }

     /* Parse numerator and denominator */
     int ma = before +3, ma2 = line.indexOf(" ", ma);
     int numerator = Integer.parseInt( line.substring(ma, ma2) );
     int mb = ma2+1, mb2 = line.indexOf(">", mb);
     int denominator = Integer.parseInt( line.substring(mb, mb2) );

     /* Draw the fraction */
     double toInc = drawFraction(g2, new Fraction(numerator, denominator), location, smallFont);

     // Right to left, drawFraction has already stepped back over the fraction.
     if(leftToRight) location.x += toInc;
     after = mb2+1;
     before = line.indexOf("<f", before+1);
     } while(before > -1);

     if(after < line.length()) {
      String rest = line.substring(after, line.length());
      if(!leftToRight) location.x -= g2.stringWidth(rest);
      g2.drawString(rest, location);
     }
    } else {
     if(!leftToRight) location.x -= g2.stringWidth(line);
     g2.drawString(line, location);
    }
    location.y += height;
   }
  }

  public Font2 getSmallFont() {
   return smallFont;
  }
  protected int measureLabelWidth(Fraction frac) {
   Graphics2 g = ((Canvas2) this).getGraphics();
   Font2 og = g.getFont(); g.setFont(smallFont);

   int wNum = ((Canvas2) this).textWidth( "" + frac.numerator );
   int wDenom = ((Canvas2) this).textWidth( "" + frac.denominator );
   int dist = 2;
   int result = 4;
   // Four plus the wider of the two numbers, the same as wAll in drawFraction, so wrapping and
   // drawing agree.
   if(wDenom > wNum) result += wDenom;
   else result += wNum;

   g.setFont(og);
   return result;
  }
  public Font2 getMainFont() {
   return mainFont;
  }
  private final void layoutText() {
   super.lines.clear();
   // The lines are cleared before this check, so when no layout is needed nothing is left to draw.
   if(!super.needsLayout) return;

   Graphics2 g2 = ((Canvas2) this).getGraphics();
   g2.setFont(mainFont);

   int width = 0; int count = 0;
   String line = "";
   Enumeration e = ((TextArea) this).getTokens();
   while(e.hasMoreElements()) {
    String word = (String) e.nextElement() + " ";

    if(word.startsWith("<f")) {
     // The tag, numerator, denominator and closing token are rejoined with exactly the spaces
     // draw's parser expects; fraction widths add to the running width but never start a new line
     // themselves.
     line += word;
     String wA = (String) e.nextElement();
     int numerator = Integer.parseInt(wA);
     line += wA + " ";
     wA = (String) e.nextElement();
     int denominator = Integer.parseInt(wA);
     line += wA;
     wA = (String) e.nextElement();
     line += wA + " ";
     Fraction f = new Fraction(numerator, denominator);
     width += measureLabelWidth(f);
    } else {
    /* Check we have a font loaded */
     if(g2.getAwtGraphics().getFontMetrics() == null) g2.setFont(mainFont);
     width += g2.stringWidth(word);
     // A token holding a newline ends the current line and resets the width.
     if(word.indexOf('\n') != -1) {
      super.lines.add(line); count++;
       width = 0; line = "";
     } else if(width < this.width -super. padding *2) {
      line += word;
     } else {
      super.lines.add(line); count++;
      width = g2.stringWidth(word);
      line = word;
    }
   }
  }
  super.lines.add(line);
  ((Canvas2) this).repaint();
 }

 public void setSmallFont(Font2 font) {
  smallFont = font;
  layoutText();
 }
 public void setText(String text) {
  if(((Canvas2) this).getLocalizer().isEnabled())
   super.text = ((Canvas2) this).getLocalizer().translate(text);
  else super.text = text;
  layoutText();
 }
 public void setMainFont(Font2 font) {
  mainFont = font;
  layoutText();
 }

 protected double drawFraction(Graphics2 g2, Fraction frac,
 Position location, Font2 font) {
  g2.setFont(font);
  int h = g2.getFontHeight();
  String strA = "" + frac.numerator, strB = "" + frac.denominator;
  int x;
  int wA = g2.stringWidth(strA);
  int wB = g2.stringWidth(strB);
  int dist = 2;
  // Numerator width 8 and denominator 16 give a centre x of 10 and wAll of 20, so the numerator
  // starts 6 pixels in and the denominator 2.
  x = 0; int wAll = 4;
  if(wB > wA) {
   x = wB/2; wAll += wB;
  } else {
   x = wA/2; wAll += wA;
  }
  /* Print */
  x += dist;
  if(!leftToRight) location.x -= wAll;

  int xp = location.x + x - wA/2;
  g2.drawString(strA, new Position(xp, location.y - h/2));
  xp = location.x + x - wB/2;
  g2.drawString(strB, new Position(xp, location.y + h/2));
  /* Fraction bar */
  int h2 = g2.getAscent() + dist;
  g2.drawLine( new Position(location.x, location.y-h2),
   new Position(location.x + wAll, location.y-h2) );
  g2.setFont(mainFont);
  return wAll;
 }
 public RichTextLabel(MApplet view) {
  super(view);
  ((TextArea) this).setFont(mainFont);
  ((Canvas2) this).setBackground(background);
  ((TextArea) this).setBorderVisible(false);

  // Direction comes from the applet here; the other constructor takes it from the canvas's
  // localizer and sets FILL layout instead of hiding the border.
  leftToRight = view.isLeftToRight();
  ((TextArea) this).setLineSpacing(defaultSpacing);
 }
 public RichTextLabel(Canvas2 view) {
  super(view);
  ((TextArea) this).setFont(mainFont);
  ((Canvas2) this).setBackground(background);
  ((Canvas2) this).setLayout(Layout.FILL);
  leftToRight = view.getLocalizer().isLeftToRight();
  ((TextArea) this).setLineSpacing(defaultSpacing);
 }
}
