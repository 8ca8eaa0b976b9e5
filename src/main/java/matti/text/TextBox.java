package matti.text;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

/**
 * A box of text: a label when it is not editable, an entry field when it is. The other text
 * widgets of this package (Label, TextLabel, TextPanel, MessageBox, ...) are this box under
 * other names.
 */
public class TextBox extends matti.gui.Widget {

   /** Alignment codes as setAlignment takes them. */
   public static final int ALIGN_LEFT = 0;
   public static final int ALIGN_CENTER = 1;
   public static final int ALIGN_RIGHT = 2;

   protected String text = "";
   protected boolean editable = true;
   protected boolean wrapping = false;
   protected boolean centered = false;
   protected boolean verticallyCentered = false;
   protected boolean bordered = true;
   protected boolean boxed = true;
   protected boolean shaded = true;
   protected boolean opaque = true;
   protected boolean interactive = true;
   protected boolean autoSize = false;
   protected boolean success = false;
   protected int alignment = ALIGN_LEFT;
   protected int fontSize = 0;
   protected int padding = 0;
   protected double textScale = 1.0;
   protected double lineSpacing = 1.0;
   protected Color2 textColor;
   protected Color2 highlightColor;
   protected Color2 caretColor;
   protected Color2 cellColor;
   protected Color2 borderColor;
   protected matti.geom.Margins margins;
   protected boolean enabled = true;
   /** Where the first line of text starts, from the top left corner of the box. */
   protected int textX = 0, textY = 0;
   protected matti.geom.Insets insets;
   protected matti.geom.Margin margin;
   protected matti.gui.Alignment verticalJust;

   public TextBox(MApplet applet) {
      super(applet);
   }

   public TextBox(Canvas2 parent) {
      super(parent);
   }

   /** A box held by no widget yet: the widget that gets it adds it. */
   public TextBox(String text) {
      super(text);
      setText(text);
   }

   public TextBox(MApplet applet, String text) {
      this(applet);
      setText(text);
   }

   public TextBox(Canvas2 parent, String text) {
      this(parent);
      setText(text);
   }

   // ---- text ----

   /** A null text shows as empty. */
   public void setText(String s) {
      text = s == null ? "" : s;
      repaint();
   }

   public String getText() {
      return text;
   }

   public void setContent(String s) { setText(s); }
   public String getContent() { return getText(); }
   public void setEntry(String s) { setText(s); }
   public String getEntry() { return getText(); }
   public void setMessage(String s) { setText(s); }
   public void showMessage(String s) { setText(s); }
   public void setInputText(String s) { setText(s); }
   public void setHtml(String s) { setText(s); }

   /** A message pattern and the text that takes its {p0}. */
   public void setMessages(String first, String second) {
      setText(first.replace("{p0}", second));
   }

   /** Puts the value in place of "{p0}" in the pattern, e.g. "You are Player {p0}." and 2. */
   public static String format(String pattern, Object value) {
      if (pattern == null) return "";
      return pattern.replace("{p0}", String.valueOf(value));
   }

   public void setFormattedText(String pattern, int value) { setText(format(pattern, value)); }
   public void showFormatted(String pattern, int value) { setFormattedText(pattern, value); }
   public void showFormatted(String pattern, String value) { setText(format(pattern, value)); }
   public void setMessage(String pattern, int value) { setFormattedText(pattern, value); }

   // ---- look ----

   public void setEditable(boolean b) { editable = b; repaint(); }
   public boolean isEditable() { return editable; }

   public void setWrapping(boolean b) { wrapping = b; repaint(); }
   public boolean isWrapping() { return wrapping; }
   public void setWordWrap(boolean b) { setWrapping(b); }
   public void setWrapText(boolean b) { setWrapping(b); }
   public void setWrapped(boolean b) { setWrapping(b); }

   public void setCentered(boolean b) {
      centered = b;
      alignment = b ? ALIGN_CENTER : ALIGN_LEFT;
      repaint();
   }
   public boolean isCentered() { return centered; }
   public void setCentred(boolean b) { setCentered(b); }
   public void centerText() { setCentered(true); }
   public void setVerticallyCentered(boolean b) { verticallyCentered = b; repaint(); }

   /** Any code other than ALIGN_LEFT and ALIGN_RIGHT counts as centred. */
   public void setAlignment(int align) {
      alignment = align;
      centered = align != ALIGN_LEFT && align != ALIGN_RIGHT;
      repaint();
   }
   public int getAlignment() { return alignment; }

   public void setBordered(boolean b) {
      bordered = b;
      if (!b) borderStyle = null;
      repaint();
   }
   /** A border colour shows no border on a box whose border is turned off. */
   public void setBorder(matti.gui.Color c) {
      super.setBorder(c);
      if (!bordered) borderStyle = null;
   }
   public boolean isBordered() { return bordered; }
   public void setBorderShown(boolean b) { setBordered(b); }
   public void setBorderVisible(boolean b) { setBordered(b); }
   public void setFramed(boolean b) { setBordered(b); }

   public void setBoxed(boolean b) { boxed = b; repaint(); }
   public void setShaded(boolean b) { shaded = b; repaint(); }
   public void setOpaque(boolean b) { opaque = b; repaint(); }
   public void setInteractive(boolean b) { interactive = b; }
   public void setAutoSize(boolean b) { autoSize = b; }
   /** Marks the message as a success (or not), which shows in its colour. */
   public void setSuccess(boolean b) { success = b; repaint(); }

   public void setTextColor(Color2 c) { textColor = c; repaint(); }
   public void setFeedbackColor(Color2 c) { setTextColor(c); }
   public Color2 getTextColor() { return textColor; }
   public void setColor(Color2 c) { setTextColor(c); }
   public void setDefaultTextColor(Color2 c) { setTextColor(c); }
   public void setHighlightColor(Color2 c) { highlightColor = c; repaint(); }
   public void setCaretColor(Color2 c) { caretColor = c; repaint(); }
   public void setCellColor(Color2 c) { cellColor = c; repaint(); }
   /** The colour that marks the text: a verdict shows in it. */
   public void setAccentColor(Color2 c) { setTextColor(c); }
   public void setBorderColor(Color2 c) { borderColor = c; repaint(); }
   public void setForegroundColor(Color2 c) { setTextColor(c); }

   /** A disabled box takes no typing. */
   public void setEnabled(boolean b) { enabled = b; repaint(); }
   public boolean isEnabled() { return enabled; }

   public void setVerticalJust(matti.gui.Alignment a) { verticalJust = a; repaint(); }

   // ---- where the text starts ----

   public void setTextOffset(int x, int y) {
      textX = x;
      textY = y;
      repaint();
   }
   public void setTextOffset(matti.geom.Offset o) { setTextOffset(o.x, o.y); }
   public void setTextOffset(matti.geom.IntPoint p) { setTextOffset(p.x, p.y); }
   public void setTextOffset(matti.geom.Point p) { setTextOffset((int) Math.round(p.x), (int) Math.round(p.y)); }
   public void setTextOrigin(matti.geom.IntPoint p) { setTextOffset(p); }
   public void setOffset(matti.geom.Offset o) { setTextOffset(o); }
   public void setLabelPosition(matti.geom.IntPoint p) { setTextOffset(p); }
   public void setTextLocation(matti.geom.Point2 p) { setTextOffset(p.x, p.y); }
   public void setInsets(matti.geom.IntPoint p) { setTextOffset(p); }
   public void setMargin(matti.geom.Offset o) { setTextOffset(o); }
   public void setInsets(matti.geom.Insets i) { insets = i; repaint(); }
   public void setMargin(matti.geom.Margin m) { margin = m; repaint(); }
   public void setMargins(matti.geom.Margins m) { margins = m; repaint(); }

   public void setFontSize(int size) { fontSize = size; repaint(); }
   public void setTextScale(double scale) { textScale = scale; repaint(); }
   public void setLineSpacing(double spacing) { lineSpacing = spacing; repaint(); }

   /** Space between the border and the text. */
   public void setPadding(int p) { padding = p; repaint(); }
   public void setInset(int p) { setPadding(p); }
   public void setMargin(int p) { setPadding(p); }

   // ---- drawing ----

   /**
    * The text split into the lines it is drawn in: at line breaks, and between words when wrapping
    * (or when a line is too wide for a box with room for more than one line).
    */
   protected java.util.Vector<String> lines(Graphics2 g, int room) {
      java.util.Vector<String> out = new java.util.Vector<String>();
      boolean roomy = height >= 2 * g.getFontHeight();
      for (String para : text.split("\n", -1)) {
         if (!wrapping && !(roomy && Math.round(g.stringWidth(para)) > room)) {
            out.add(para);
            continue;
         }
         String line = "";
         for (String word : para.split(" ")) {
            String tryLine = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && Math.round(g.stringWidth(tryLine)) > room) {
               out.add(line);
               line = word;
            } else {
               line = tryLine;
            }
         }
         out.add(line);
      }
      return out;
   }

   /**
    * Draws the text: from the text offset when one is set, else inside the padding; centred or
    * right-aligned lines as set; the block centred in height when so set. A message of one line
    * too wide for a box without room for a second is drawn smaller, so all of it shows (typing in
    * an entry field is left as it is).
    */
   protected void draw(Graphics2 g) {
      if (textColor != null) g.setColor(textColor);
      if (fontSize > 0) g.setFont(new matti.gui.Font2(matti.gui.GuiFonts.getFontName(), 0, (int) Math.round(fontSize * textScale)));
      int pad = padding;
      int room = width - 2 * pad - textX;
      java.util.Vector<String> ls = lines(g, room);
      int fit = room - 8;
      if (!(this instanceof KeyEvent) && ls.size() == 1 && fit > 0 && g.stringWidth(ls.elementAt(0)) > room) {
         java.awt.Font f = g.getAwtGraphics().getFont();
         for (float size = f.getSize2D() - 1; size > 1 && g.stringWidth(ls.elementAt(0)) > fit; size--) {
            g.setFont(f.deriveFont(size));
         }
      }
      int lineHeight = (int) Math.round(g.getFontHeight() * lineSpacing);
      int ascent = Math.round(g.getAscent());
      int y = textY != 0 ? textY : pad + ascent;
      if (verticallyCentered || (verticalJust != null && verticalJust == matti.gui.Alignment.CENTER)) {
         y = (height - ls.size() * lineHeight) / 2 + ascent;
      }
      for (String line : ls) {
         g.drawString(line, lineX(Math.round(g.stringWidth(line))), y);
         y += lineHeight;
      }
   }

   /** Where draw starts a line of the given width: right-aligned, centred, or at the text offset or padding. */
   protected int lineX(int w) {
      if (alignment == ALIGN_RIGHT) return width - padding - w;
      if (centered) return (width - w) / 2;
      return textX != 0 ? textX : padding;
   }

   // ---- size and place ----

   public int getViewWidth() { return width; }
   public int getViewHeight() { return height; }

   /** The top left corner of the box in its parent. */
   public matti.geom.Location getOrigin() {
      return new matti.geom.Location(x, y);
   }

   /** Sizes the box to its text and padding, the lines as they are drawn now. */
   public void fitText() {
      Graphics2 g = getGraphics();
      int w = 0;
      java.util.Vector<String> ls = lines(g, Integer.MAX_VALUE);
      for (String line : ls) w = Math.max(w, Math.round(g.stringWidth(line)));
      int lineHeight = (int) Math.round(g.getFontHeight() * lineSpacing);
      setSize(w + 2 * padding + textX, ls.size() * lineHeight + 2 * padding);
   }

   /** Finishes the setup that the constructor leaves for later; the box has nothing left over. */
   public void initialize() {
   }
   public void finishSetup() { initialize(); }

   /**
    * Moves the box into the given container, to be shown there instead of in its parent: onto the
    * board the element is on. A null container (a widget's getContainer) leaves it where it is.
    */
   public void setContainer(matti.board.Element container) {
      if (container == null || container.getBoard() == null || container.getBoard() == parent) {
         return;
      }
      if (parent != null) {
         parent.removeChild(this);
      }
      container.getBoard().add(this);
   }

   /** Takes the keyboard focus of the applet. */
   public void requestFocus() {
      getApplet().setFocus(this);
   }
}
