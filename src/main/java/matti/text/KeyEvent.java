package matti.text;

import java.util.Vector;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/**
 * A one-line entry field: a TextBox that takes typed characters, can be held to numbers, and
 * tells its KeyListeners of each character typed or taken back, and of Enter.
 */
public class KeyEvent extends TextBox implements matti.gui.a.Focusable {

   protected int maxLength = 0;
   protected int columns = 0;
   protected boolean numericOnly = false;
   protected boolean negativeAllowed = true;
   protected boolean decimalAllowed = true;
   protected boolean emptyAllowed = true;
   protected int tabIndex = -1;
   protected boolean tabbing = false;
   protected boolean allSelected = false;
   protected boolean focused = false;
   /** Whether the text was typed into since the program last set it. */
   protected boolean edited = false;
   protected int decimals = -1;
   protected Vector<KeyListener> keyListeners = new Vector<KeyListener>();
   protected Vector<matti.event.KeyListener> eventListeners = new Vector<matti.event.KeyListener>();

   /** An entry field keeps its text off its frame. */
   {
      padding = 3;
   }

   public KeyEvent(MApplet applet) { super(applet); }
   public KeyEvent(Canvas2 parent) { super(parent); }
   public KeyEvent(MApplet applet, String text) { super(applet, text); }
   public KeyEvent(Canvas2 parent, String text) { super(parent, text); }
   public KeyEvent(String text) { super(text); }

   public void setText(String s) {
      super.setText(s);
      edited = false;
   }

   public boolean wasEdited() {
      return edited;
   }

   // ---- listeners ----

   public void addKeyListener(KeyListener l) {
      if (!keyListeners.contains(l)) keyListeners.addElement(l);
   }
   public void addListener(KeyListener l) { addKeyListener(l); }
   public void addInputListener(KeyListener l) { addKeyListener(l); }

   /**
    * Listeners of the matti.event kind are kept but not yet told of anything: their events name a
    * matti.event.KeyEvent, which this field is not.
    */
   public void addListener(matti.event.KeyListener l) {
      if (!eventListeners.contains(l)) eventListeners.addElement(l);
   }
   public void addInputListener(matti.event.KeyListener l) { addListener(l); }
   public void setInputListener(matti.event.KeyListener l) {
      eventListeners.removeAllElements();
      addListener(l);
   }

   public void removeKeyListener(KeyListener l) {
      keyListeners.removeElement(l);
   }

   /**
    * Takes one typed character: it is dropped when the field is not editable, full, or held to
    * numbers and the character does not fit one, or set to letters or digits and it is none; a minus
    * sign is dropped wherever negatives are not allowed. The listeners hear of every character the
    * field takes.
    */
   public void typeChar(char c) {
      if (!editable || !enabled) return;
      String s = allSelected ? "" : text;
      if (maxLength > 0 && s.length() >= maxLength) return;
      if (numericOnly && !acceptsNumberChar(s, c) || c == '-' && !negativeAllowed) return;
      if (lettersOnly && !Character.isLetter(c) || digitsOnly && !Character.isDigit(c)) return;
      allSelected = false;
      setText(s + c);
      edited = true;
      for (KeyListener l : new Vector<KeyListener>(keyListeners)) l.keyTyped(this, c);
   }

   /**
    * Removes the last character. The listeners hear of it as of a key typed, told the character
    * taken back: those that judge the text anew see it shorter (RSA's Encode goes off below three
    * letters), and a filter of typed characters finds one it takes (Balanced Equation's drops
    * the last character for any other).
    */
   public void deleteChar() {
      if (!editable || text.length() == 0) return;
      char c = text.charAt(text.length() - 1);
      setText(allSelected ? "" : text.substring(0, text.length() - 1));
      allSelected = false;
      edited = true;
      for (KeyListener l : new Vector<KeyListener>(keyListeners)) l.keyTyped(this, c);
   }

   /**
    * A key for the field: a typed character is taken (Backspace or Delete deletes one), Enter tells
    * the listeners, Tab hands the focus on (tabTo).
    */
   public void processKeyEvent(matti.gui.event.KeyEvent e) {
      if (e.keyCode == '\n') {
         enter();
      } else if (e.keyCode == '\t') {
         tabTo(isShiftDown());
      } else if (e.keyChar == '\b' || e.keyChar == 127) {
         deleteChar();
      } else if (e.isTyped()) {
         typeChar((char) e.keyChar);
      }
   }

   public void gainFocus() {
      boolean was = focused;
      focused = true;
      repaint();
      if (!was) for (matti.gui.a.FocusListener2 l : new Vector<matti.gui.a.FocusListener2>(focusListeners)) l.focusGained(new matti.gui.a.FocusEvent2(this));
   }

   public void loseFocus() {
      boolean was = focused;
      focused = false;
      allSelected = false;
      repaint();
      if (was) for (matti.gui.a.FocusListener2 l : new Vector<matti.gui.a.FocusListener2>(focusListeners)) l.focusLost(new matti.gui.a.FocusEvent2(this));
   }

   /** Those told when the field gains or loses the focus. */
   protected Vector<matti.gui.a.FocusListener2> focusListeners = new Vector<matti.gui.a.FocusListener2>();

   public void addFocusHandler(matti.gui.a.FocusListener2 l) {
      if (!focusListeners.contains(l)) focusListeners.addElement(l);
   }

   public void addKeyHandler(KeyListener l) { addKeyListener(l); }

   public void enableEditing() { setEditable(true); }

   public boolean hasFocus() {
      return focused;
   }

   /** Whether the caret shows now (blinkCaret turns it on and off). */
   protected boolean caretOn = true;

   /** A field takes the focus while it can be typed into and is shown. */
   public boolean canGainFocus() {
      return editable && enabled && visible;
   }

   public void blinkCaret() {
      caretOn = !caretOn;
      repaint();
   }

   /**
    * A key from the applet (MApplet.processKeyEvent): a typed character, Backspace or Enter is
    * handled as processKeyEvent does; arrow, page and function keys are not used by a field.
    */
   public void processKeyEvent(matti.gui.a.KeyPress key) {
      matti.gui.event.KeyEvent e = new matti.gui.event.KeyEvent();
      e.keyCode = key.keyCode;
      e.keyChar = key.awtEvent == java.awt.Event.KEY_ACTION ? 0 : key.keyChar;
      processKeyEvent(e);
   }

   /** A press on a field that can be typed into gives it the keys. */
   public void mousePressed(matti.geom.IntPoint point) {
      if (canGainFocus()) requestFocus();
   }

   /** The release of a press on the field is the field's own: it goes no further than the field. */
   public void mouseReleased(matti.geom.IntPoint point) {
   }

   /** So is the click: the widget holding the field does not take it as a click of its own. */
   public void mouseClicked(matti.geom.IntPoint point) {
   }

   /**
    * Tab from the focused field: the next field beside it (in the same widget, or on the applet
    * itself) that can take the focus gets it, in the order of their tab indices where they have
    * them, else in the order they were made; after the last comes the first again. Back (Shift)
    * goes the other way.
    */
   protected void tabTo(boolean back) {
      if (!focused) return;
      Vector<KeyEvent> fields = new Vector<KeyEvent>();
      for (java.util.Enumeration items = parent != null ? parent.children() : getApplet().children(); items.hasMoreElements();) {
         Object o = items.nextElement();
         if (o instanceof KeyEvent && (o == this || ((KeyEvent) o).canGainFocus())) fields.addElement((KeyEvent) o);
      }
      if (tabIndex >= 0) {
         fields.sort((a, b) -> Integer.compare(a.tabIndex, b.tabIndex));
      }
      int n = fields.size();
      KeyEvent next = fields.elementAt((fields.indexOf(this) + (back ? n - 1 : 1)) % n);
      if (next != this) next.requestFocus();
   }

   /** An editable field is a white box with a frame; the focused one shows a caret after its text. */
   protected void draw(matti.gui.Graphics2 g) {
      if (editable) {
         g.setColor(!enabled ? java.awt.Color.LIGHT_GRAY : background != null ? background : java.awt.Color.WHITE);
         g.fillRect(0, 0, width, height);
         g.setColor(focused ? java.awt.Color.BLACK : java.awt.Color.GRAY);
         g.drawRect(0, 0, width - 1, height - 1);
         g.setColor(java.awt.Color.BLACK);
      }
      super.draw(g);
      if (focused && caretOn && editable) {
         int cx = Math.min(width - 2, (textX != 0 ? textX : padding) + Math.round(g.stringWidth(allSelected ? "" : text)));
         g.drawLine(cx, 3, cx, height - 4);
      }
   }

   /** Enter was pressed: the listeners are told. */
   public void enter() {
      for (KeyListener l : new Vector<KeyListener>(keyListeners)) l.enterPressed(this);
   }

   private boolean acceptsNumberChar(String s, char c) {
      if (Character.isDigit(c)) return true;
      if (c == '-') return negativeAllowed && s.length() == 0;
      if (c == '.' || c == ',') return decimalAllowed && s.indexOf('.') < 0 && s.indexOf(',') < 0;
      return false;
   }

   // ---- settings ----

   public void setMaxLength(int n) { maxLength = n; }
   public int getMaxLength() { return maxLength; }
   /** The width of the field in characters. */
   public void setColumns(int n) { columns = n; }
   public int getColumns() { return columns; }

   public void setNumericOnly() { numericOnly = true; }
   public void setNumeric() { setNumericOnly(); }
   /** How many decimals a number shown in the field keeps; -1 for all. */
   public void setDecimals(int n) { decimals = n; }
   public void enableNumericInput() { setNumericOnly(); }
   /** Only the digits 0-9: no sign, no decimal point. */
   public void restrictToDigits() {
      setNumericOnly();
      negativeAllowed = false;
      decimalAllowed = false;
   }
   public void setAllowNegative(boolean b) { negativeAllowed = b; }
   public void setNegativeAllowed(boolean b) { setAllowNegative(b); }
   public void setAllowDecimal(boolean b) { decimalAllowed = b; }
   public void setDecimalAllowed(boolean b) { setAllowDecimal(b); }
   public void setEmptyAllowed(boolean b) { emptyAllowed = b; }
   /**
    * A field set to letters takes only letters, one set to digits only digits; the argument tells
    * whether it takes other characters too (RSA Cipher sets its encoder's field to letters, false,
    * and its decoder's to digits, false).
    */
   protected boolean lettersOnly = false, digitsOnly = false;
   public void setLetters(boolean others) { lettersOnly = !others; }
   public void setDigits(boolean others) { digitsOnly = !others; }

   public void setTabIndex(int i) { tabIndex = i; }
   public int getTabIndex() { return tabIndex; }
   public void enableTabbing() { tabbing = true; }

   /** The next character typed replaces the whole text. */
   public void selectAll() { allSelected = true; repaint(); }
   public void initCursor() { allSelected = false; }
   public void clearSelection() { allSelected = false; repaint(); }

   public void focus() { requestFocus(); }
   public void takeFocus() { focus(); }
   public void focusField() { focus(); }

   // ---- values ----

   /** The text as a number, with a comma taken as a decimal point; null when it is none. */
   public Double getDouble() {
      String s = text.trim().replace(',', '.');
      if (s.length() == 0) return null;
      try {
         return Double.valueOf(s);
      } catch (NumberFormatException e) {
         return null;
      }
   }

   public Double getNumber() { return getDouble(); }
   /** The number in the field, null when it holds none. */
   public Double getValue() { return getDouble(); }
   public Double getDecimal() { return getDouble(); }

   public boolean hasText() { return text.length() > 0; }

   /** The text as a whole number; null when it is none. */
   public Integer getInteger() {
      try {
         return Integer.valueOf(text.trim());
      } catch (NumberFormatException e) {
         return null;
      }
   }
   public Integer getIntValue() { return getInteger(); }
   /** Shows the whole number, or empties the field for null. */
   public void setValue(Integer value) { setText(value == null ? "" : value.toString()); }
   public Integer getIntegerValue() { return getInteger(); }

   public boolean hasNumber() { return getDouble() != null; }
   public boolean isValidNumber() { return hasNumber(); }
   /** A number (with decimals if allowed), or an empty text where that is allowed. */
   public boolean hasValidInput() {
      if (text.trim().length() == 0) return emptyAllowed;
      return decimalAllowed ? getDouble() != null : getInteger() != null;
   }
   public boolean isValid() { return hasNumber(); }
}
