/*
 * Shows an arithmetic problem as a value, an addend and a result in three stacked number fields
 * under a message, with spinners for columns, base and decimal places that feed a NumberGenerator
 * model. The int mode selects the problem type: setProblemMode configures the controls,
 * refreshMode asks the model for new numbers, and updateMessage writes them into the fields.
 * Spinner changes rebuild the model and then tell the BaseBlockPanel listener. draw overlays the
 * GroupManager's blocks and carries above the value digits. setupComponent must run before the
 * other methods, and the arrangement and listener must be set before any call that uses them.
 */
package nlvm.baseblock;

import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.geom.Positioned;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.Style;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.SpinnerListener;
import matti.gui.field.NumberField;
import matti.text.TextPanel;

public class NumberBlockPanel extends Canvas2 implements SpinnerListener {
   /**
    * Read only through isReadOnly, which decides whether fields are locked and whether a padding
    * space is put before the value or a negative addend.
    */
   private BaseBlockApplet applet;
   private NumberGenerator model;
   private GroupManager arrangement = null;
   private TextPanel messageLabel;
   private NumberField valueField,
                      addendField,
                      resultField;
   /**
    * Problem type; going by the messages in setProblemMode, 0 is representing a number, 2 to 4 and
    * 8 to 10 are solving, 5 to 7 are creating a problem and 11 is sorting and grouping.
    */
   private int mode = 0;
   private Label2 baseLabel,
                        baseCaption;
   private MouseEvent baseSpinner;
   private Label2 decimalsLabel;
   private MouseEvent decimalsSpinner;
   private Label2 columnsLabel;
   private MouseEvent columnsSpinner;
   /**
    * Written by both the value and the addend setters, so it records whichever ran last;
    * applyControlState reads it to decide whether baseLabel shows.
    */
   private boolean hasValue = false;
   private BaseBlockPanel listener;
   /**
    * Read only by setupComponent, to hide the decimals spinner and its label from the start.
    */
   private boolean decimalsDisabled = false;
   private boolean columnsVisible = true;
   private boolean baseVisible = true;
   private boolean decimalsVisible = true;
   /**
    * Top of the result field; draw puts its rule line here.
    */
   private int resultY;
   private int initialColumns = 4;
   private Font2 digitFont = new Font2("SansSerif", 1, 14);
   private Color2 blockColour = Color2.ACCENT;
   /**
    * Used to find the decimal point in the value text when placing carries, and passed on to the
    * arrangement.
    */
   private char decimalSeparator = '.';

   /*
    * Adds a block at the given index for the current value.
    */
   public void addLeftBlock(int index) {
   	   // The text may carry the leading space that setValueText adds when not read-only;
   	   // GroupManager receives it as is.
   	   String valueString = valueField.getText();
   	   arrangement.addBlock(index, valueString);
   }

   /*
    * Removes the block at the given index for the current value.
    */
   public boolean removeBlock(int index) {
   	   String valueString = valueField.getText();
   	   return arrangement.removeBlock(index, valueString);
   }

   /*
    * Carries from the given index using the current value and addend.
    */
   public void addRightBlock(int index) {
   	   String valueString = valueField.getText();
   	   // Drops the first character, which setAddendText fills with '+' for a non-negative addend
   	   // or, when not read-only, a space before a negative one; the addend text must be non-empty.
   	   String addendString = addendField.getText().substring(1);
   	   arrangement.carryFrom(index, valueString, addendString);
   }

   /*
    * Reverses a previous carry operation.
    */
   public boolean hasBlockAt(int index) {
   	   return arrangement.removeCarry(index);
   }

   void updateFieldVisibility() {
      // In read-only mode the fields keep whatever lock state they already have.
      if (applet.isReadOnly())
      	return;
   	  resultField.unlockInput();
   	  valueField.unlockInput();
   	  addendField.unlockInput();
   }

   /*
    * Formats a string of digits with a specified number of decimal places.
    */
   private final String formatWithDecimals(String valueString, int digits) {
   	   // Strips '-', '+' and '.', left-pads with zeros to at least digits characters, puts a point
   	   // before the last digits characters and restores a leading minus, then parses the result
   	   // and hands the double to formatNumber. For example "-1234" with 2 digits becomes "-12.34",
   	   // and "5" with 3 becomes ".005". The text must be non-empty, which every caller ensures.
   	   char[] buf = new char[valueString.length()];
   	   int pos = 0;
       boolean isNegative = valueString.charAt(0) == '-';
       for (int i = 0; i < valueString.length(); i++) {
       	   char c = valueString.charAt(i);
       	   if (c != '-' && c != '+' && c != '.')
       	      buf[pos++] = c;
       }
   	   valueString = new String(buf, 0, pos);
       if (digits > pos) {
       	   for (int i = 0; i < digits - pos; i++)
       	      valueString = new StringBuffer("0").append(valueString).toString();
       	   pos = digits;
       }
       // pos now marks where the fractional part starts; with digits 0 no point is inserted, so
       // only the signs are stripped.
       pos -= digits;
       if (digits > 0) {
          String sLeft = valueString.substring(0, pos);
          String sDecimal = valueString.substring(pos, pos + digits);
          valueString = new StringBuffer().append(sLeft).append(".").append(sDecimal).toString();
       }

   	   if (isNegative)
   	   	  valueString = new StringBuffer("-").append(valueString).toString();
       return formatNumber(new Double(valueString).doubleValue(), digits);
   }

   /*
    * Sets the current activity mode and then refreshes the display.
    */
   public void setModeAndRefresh(int mode, boolean fullRefresh) {
   	   // The field must be set first because refreshMode switches on it, not on a parameter.
   	   this.mode = mode;
   	   this.refreshMode(fullRefresh);
   }

   /*
    * Generates new values for the current mode and resets the arrangement.
    */
   public void refreshMode(boolean fullRefresh) {
   	   // Modes other than 1 to 4 leave the model's values unchanged but still reset the
   	   // arrangement and rewrite the message.
   	   switch(mode) {
   	   	   case 1:
   	   	   	  model.generateLeft(fullRefresh);
   	   	   	  break;
   	   	   case 2:
   	   	   	  model.advance(fullRefresh);
   	   	   	  break;
   	   	   case 3:
   	   	   	  model.advanceRight(fullRefresh);
   	   	   	  break;
   	   	   case 4:
   	   	   	  model.generateRandom(fullRefresh);
   	   	   	  break;
   	   }
   	   // Reset comes before updateMessage, whose closing refresh then redraws the reset
   	   // arrangement.
   	   arrangement.reset();
   	   updateMessage(mode, model.getFirstValue(), model.getSecondValue());
   }

   /*
    * Passes the given value and addend to the listener and shows them.
    */
   public void setResult(int valueModel, int addendModel) {
   	   // The listener hears of the pair before the fields change; a zero addend leaves the addend
   	   // field as it was, and the result is always blanked.
   	   listener.handleClick(valueModel, addendModel);
       this.setValueText(new StringBuffer("").append(valueModel).toString());
       if (addendModel != 0)
	       this.setAddendText(new StringBuffer("").append(addendModel).toString());
       this.setResultText("");
   }

   /*
    * Updates the message according to the activity mode and the valueField and
    * addendField values.
    */
   private final void updateMessage(int mode, int valueModel, int addendModel) {
   		// Mode 1 puts the target in the message and blanks the value field; for example 1234 with
   		// a limit of 2 is rebuilt as 12.34. Modes 2 to 4 fill value and addend, blank the result
   		// and notify the listener, mode 11 lets the listener pick a problem, and other modes only
   		// refresh.
   		String valueString;
   		switch (mode) {
   			case 1:
   				valueString = formatWithDecimals(Integer.toString(valueModel), model.getLimit());
   			    messageLabel.showFormatted("Use blocks to show: {p0}", valueString);
		        this.setValueText("");
		        break;
   			case 2:
   			case 3:
   			case 4:
   			   this.setValueText(new StringBuffer("").append(valueModel).toString());
   		       this.setAddendText(new StringBuffer("").append(addendModel).toString());
   		       this.setResultText("");
   		       listener.handleClick(valueModel, addendModel);
   			   break;
   			case 11:
   			   listener.randomizeProblem();
   			   this.setValueText("");
   			   break;
   	    }
   	    this.refresh();
   }

   /*
    * Draws the block arrangement representing the value and addend fields.
    */
   public void draw(Graphics2 g) {
      super.draw(g);
      // Blocks and carries are drawn only while the panel is active, an arrangement is set and the
      // mode is not 5, 6 or 7.
      if (isActive() && arrangement != null
          && mode != 5
          && mode != 6
          && mode != 7) {
         Enumeration blocks = arrangement.getBlocks();
      	 while (blocks.hasMoreElements()) {
      	 	GroupManager.Block block = (GroupManager.Block)blocks.nextElement();
      	 	// Each block becomes a boxed digit, stacked by its index above its column.
      	 	drawCarryBlocks(g, block.getValue(), block.getIndex(), block.getColumn());
      	 }
      	 Enumeration carries = arrangement.getCarries();
      	 while (carries.hasMoreElements()) {
      	 	GroupManager.Carry carry = (GroupManager.Carry)carries.nextElement();
      	 	drawDigitLabel(g, carry.getCarry(), carry.getColumn());
      	 }
      }
      // Every mode except 0, 1 and 11 gets a rule line across the panel, inset 4 pixels at each
      // side.
      switch (mode) {
      	   case 0:
      	   case 1:
      	   case 11:
      	      break;
	       default:
	          g.setColor(Color2.LINE);
	          g.drawLine(4, resultY, super.width - 4, resultY);
      }
   }

   /*
    * Draws a digit in the block colour one line above the given column of the
    * value field.
    */
   public void drawDigitLabel(Graphics2 g, int digit, int digitColumn) {
   	   // A zero carry draws nothing.
   	   if (digit == 0)
   	   	  return;
   	   int digitWidth = g.stringWidth("0");
   	   int digitHeight = g.fontHeight();
   	   String valueString = valueField.getText();
   	   // index is the column's position counted from the left of the text; with decimals, a column
   	   // at or left of the separator moves one separator width further left, and when there is no
   	   // separator indexOf gives -1, so no shift applies.
   	   int index = valueString.length() - digitColumn - 1;
   	   int w = 0;
   	   if (getDecimalPlaces() > 0) {
   	   	  int k = valueString.indexOf(decimalSeparator);
   	   	  if (index <= k)
   	   	  	 w = g.stringWidth(new StringBuffer("").append(decimalSeparator).toString());
   	   }
       // Column 0 lands one digit width left of the text end, over the last digit, and one font
       // height up; the digit width comes from the current font, which setupComponent sets to the
       // value field's font.
       IntPoint dt = ((Positioned)valueField).getTextEnd();
   	   dt.translate(-(digitColumn + 1) * digitWidth - w, -digitHeight);
   	   Color2 savedColour = g.getColor();
   	   g.setColor(blockColour);
   	   g.drawString(Integer.toString(digit), dt);
   	   g.setColor(savedColour);
   }

   /*
    * Draws a digit with a box around it above the given column of the value
    * field, stacked by index.
    */
   public void drawCarryBlocks(Graphics2 g, int digit, int index, int digitColumn) {
   	   // Box margins are a fifth of the digit width and height.
   	   int digitWidth = g.stringWidth("0");
   	   int digitHeight = g.fontHeight();
   	   int w1 = digitWidth / 5;
   	   int w2 = digitWidth / 5,
   	       h2 = digitHeight / 5;
   	   int valueWidth, valueHeight;
   	   String valueString = valueField.getText();
   	   int strLength = valueString.length();
   	   // index2 is the column's position from the left; an empty value text draws nothing.
   	   int index2 = strLength - digitColumn - 1;
       if (strLength < 1)
       	  return;
   	   // Font and colour are saved here and restored at the end, so later drawing is unaffected.
   	   Font2 ft = g.getSelectedFont();
       Color2 savedColour = g.getColor();
       g.selectFont(digitFont);
       g.setColor(blockColour);
       valueWidth = g.stringWidth(Integer.toString(digit));
       valueHeight = g.fontHeight();
       IntPoint dt0 = ((Positioned)valueField).getTextCorner();
       // dt0 starts at the text corner and dt1 one digit width right and one font height up; both
       // are shifted together, so they stay opposite corners of the column's cell.
       IntPoint dt1 = dt0.translated(digitWidth, -digitHeight);
       Object dt2 = null;
       IntPoint dt3;
       int w = 0;
   	   if (getDecimalPlaces() > 0) {
   	   	   // With decimals the cell moves one digit to the right, and for columns whose number is
   	   	   // below the separator's index it also moves two separator widths to the left.
   	   	   index2--;
   	   	   int k = valueString.indexOf(decimalSeparator);
   	   	   if (digitColumn < k)
   	          w = 2 * g.stringWidth(new StringBuffer("").append(decimalSeparator).toString());
   	   }
   	   dt0.translate(-index2 * digitWidth - w, 0);
   	   dt1.translate(-index2 * digitWidth - w, 0);
   	   // Each index level lifts the cell by one height of the digit font, stacking the blocks.
   	   dt0.translate(0, -index * valueHeight);
   	   dt1.translate(0, -index * valueHeight);
   	   // Centres the digit in its cell: with digitWidth 20 and a digit 8 wide it moves right by 6,
   	   // and down one digit height from dt1.
   	   dt3 = dt1.translated(0, digitHeight).shift(digitWidth / 2 - valueWidth / 2, 0);
   	   g.drawString(Integer.toString(digit), dt3);
   	   // Grows the box past the cell by the margins; for stacked levels dt0 rises by h2/2 and dt1
   	   // by 3h2/2, for example 3 and 9 pixels when h2 is 6.
   	   dt0.translate(-w1, h2);
   	   dt1.translate(w2, -h2);
   	   if (index > 0) {
          dt0.translate(0, -h2 / 2);
          dt1.translate(0, -3 * h2 / 2);
   	   }
       g.drawBox(dt0, dt1, 2);
       g.setColor(savedColour);
       g.selectFont(ft);
   }

   /*
    * Sets the arrangement manager.
    */
   public void setArrangement(GroupManager pm) {
   	   arrangement = pm;
   }

   /*
    * Returns the number of decimal places required for the answers.
    */
   public int getDecimalPlaces() {
	  // The model's limit holds the decimal place count set by setDecimalPlaces.
	  return model.getLimit();
   }

   /*
    * Sets the resultField field.
    */
   public void setResultText(String str) {
   	   // Null or empty text is stored unchanged; otherwise, with decimal places, the digits are
   	   // rescaled, so "425" with a limit of 2 becomes 4.25. The field is shown and the panel
   	   // refreshed even when the text is blank.
   	   int decimalScale = model.getLimit();
   	   if (str != null && str.length() > 0) {
   	   	   if (decimalScale > 0)
   	   	      str = formatWithDecimals(str, decimalScale);
   	   }
   	   resultField.setText(str);
   	   resultField.setVisible(true);
       this.refresh();
   }

   void setBase(int base) {
   	   // Any base above 5 is treated as 10, and the spinner holds at most 6: setBase(8) leaves the
   	   // spinner at 6, the caption at Base = 10 and baseLabel hidden, while setBase(3) sets the
   	   // spinner to 3 and the label text to (Base 3).
   	   if (base > 5) {
   	   	   base = 10;
   	   }
   	   baseSpinner.setValue(Math.min(6, base));
   	   baseCaption.setFormattedText("Base = {p0}", base);
   	   if (base == 10)
   	   	  baseLabel.setShown(false);
   	   else
   	      baseLabel.setFormattedText("(Base {p0})", base);
	   model.setBase(base);
   	   // The listener is optional here, but the arrangement must already be set.
   	   if (listener != null)
          listener.setLevelIndex(base);
   	   resultField.setText("");
   	   arrangement.setBase(base);
   	   this.refresh();
   }

   public void setListener(BaseBlockPanel listener) {
   	   this.listener = listener;
   }

   /*
    * Returns true if the addendField field has a value.
    */
   public boolean setAddendText(String str) {
   	   // Empty text clears hasValue and leaves the field as it was.
   	   if (str.equals("")) {
      	  hasValue = false;
      	  return hasValue;
   	   }
       hasValue = true;
       // The sign is read before formatting; a non-negative addend gets '+', and a negative one
       // gets a leading space unless read-only, so "-250" with a limit of 2 is rescaled to -2.50
       // and then space-prefixed.
       boolean positive = (str.charAt(0) == '-') ? false : true;
       int decimalScale = model.getLimit();
       if (decimalScale > 0) {
       	   str = formatWithDecimals(str, decimalScale);
       }
       if (positive)
       	  str = new StringBuffer("+").append(str).toString();
       else if (!applet.isReadOnly())
       	  str = new StringBuffer(" ").append(str).toString();
       addendField.setText(str);
       addendField.setVisible(true);
       return hasValue;
   }

   public String getAddendText() {
   	   return addendField.getText();
   }

   public String getValueText() {
   	   return valueField.getText();
   }

   void setColumns(int columns) {
   	   // Clamped to 2..4, the columns spinner's range; the listener must be set.
   	   if (columns < 2)
   	   	  columns = 2;
   	   else if (columns > 4)
   	   	  columns = 4;
   	   columnsSpinner.setValue(columns);
   	   model.setDigitCount(columns);
   	   columnsLabel.setFormattedText("Columns = {p0}", columns);
       listener.setLevelCount(columns);
   }

   void setDecimalPlaces(int decimalPlaces) {
   	   // Only the upper bound is clamped, to 3; the spinner itself ranges from 0 to 3.
   	   if (decimalPlaces > 3)
   	   	   decimalPlaces = 3;
       decimalsSpinner.setValue(decimalPlaces);
       model.setLimit(decimalPlaces);
       decimalsLabel.setFormattedText("Dec. Places = {p0}", decimalPlaces);
   	   listener.refreshButtons();
   }

   /*
    * Sets the state of the controls according to the current problem type.
    */
   private final void applyControlState(String message,
             boolean clearColumns,
             String value,
             String addend,
             String result,
             int valueFieldEnabled,
             boolean enableDecimals,
             boolean enableBase,
             boolean enableColumns) {
      // A null message, value, addend or result leaves that part as it is, while an empty string
      // blanks it.
      if (message != null)
   	   messageLabel.showMessage(message);
   	  // clearColumns disables value input outright; otherwise read-only locks it and editable mode
   	  // unlocks it.
   	  if (clearColumns)
   	  	 valueField.disableInput();
   	  else if (applet.isReadOnly())
   	  	 valueField.lockInput();
   	  else
   	  	 valueField.unlockInput();
   	  if (value != null)
         valueField.setText(value);
      if (addend != null)
         addendField.setText(addend);
      if (result != null)
         resultField.setText(result);
      // Each spinner and its label show only when both the panel's visibility flag and this
      // problem type allow them.
      decimalsSpinner.setShown(decimalsVisible && enableDecimals);
      decimalsLabel.setShown(decimalsVisible && enableDecimals);
      baseSpinner.setShown(baseVisible && enableBase);
      baseCaption.setShown(baseVisible && enableBase);
      columnsSpinner.setShown(columnsVisible && enableColumns);
      columnsLabel.setShown(columnsVisible && enableColumns);
      // mode here still holds the previous problem type, since setProblemMode assigns it after
      // this call.
      baseLabel.setShown(hasValue && (mode == 0 || mode == 11));
   }

   /*
    * Sets the message and the state of the controls according to the type of
    * problem presented.
    */
   public void setProblemMode(int problemType, boolean levelChanged, boolean levelRaised, boolean changeValue) {
   	   // A problemType outside these cases leaves the controls unchanged but still becomes the
   	   // mode.
   	   switch (problemType) {
   	   	   case 0:
	       	      this.applyControlState("Use blocks to represent a number", true,
   	   	   	  	                     null, null, null, 0, true, true, true);
	       	      break;
	       case 1:
	   	   	      this.applyControlState(null, true,
	       		                         "", "", "", 0, true, true, true);
	   	   	      break;
	       case 2:
	       case 3:
	       	      this.applyControlState("Solve the problem", false,
	       	    		                 "", "", "", 0, false, false, true);
	       	      break;
	       case 4:
	       	      this.applyControlState("Solve the problem", false,
	       	    		                 "", "", "", 1, true, true, true);
	       	      break;
	       case 5:
	       case 6:
	       	      this.applyControlState("Create a problem", false,
	       	    		                 "0", "+0", "", 0, true, true, true);
                  break;
           case 7:
           	  // Zero is formatted with the current decimal places and used for the value and, with
           	  // a '+' in front, for the addend.
           	  String str = formatNumber(0.0, this.getDecimalPlaces());
           	  this.applyControlState("Create a problem", false,
           			                 str, new StringBuffer("+").append(str).toString(),
                                     "", -1, true, true, true);
           	  break;
           case 8:
           case 9:
           case 10:
           	  this.applyControlState("Solve the problem", false,
           	  	                     null, null, null, -1, false, false, false);
           	  break;
           case 11:
           	  this.applyControlState("Sort and group blocks", true,
	       		                     "", "", "", 0, true, true, true);
	          break;
   	   }
   	   mode = problemType;
       this.refresh();
   }

   public void setBaseVisible(boolean baseVisible) {
   	   this.baseVisible = baseVisible;
   }

   public void setDecimalsVisible(boolean decimalsVisible) {
   	   this.decimalsVisible = decimalsVisible;
   }

   /*
    * Sets valueField and returns true if the value is not an empty string or,
    * in modes 0, 1 and 11, zero.
    */
   public boolean setValueText(String str) {
      // Empty text, or "0" in modes 0, 1 and 11, counts as no value: "0" becomes empty, while
      // empty text gets the padding space when not read-only. So mode 1 with "0" shows a blank
      // field, but mode 2 with "0" shows " 0".
      if (str.equals("") || ((mode == 0 || mode == 1 || mode == 11) && str.equals("0"))) {
      	 if (str.equals("0"))
      	 	str = "";
      	 else if (!applet.isReadOnly())
   	   	  	str = new StringBuffer(" ").append(str).toString();
         valueField.setText(str);
      	 hasValue = false;
   	     baseLabel.setShown(false);
      	 this.refresh();
         return hasValue;
      }
      hasValue = true;
      int decimalScale = model.getLimit();
      if (decimalScale > 0) {
      	 str = formatWithDecimals(str, decimalScale);
      }
   	  if (!applet.isReadOnly())
         str = new StringBuffer(" ").append(str).toString();
      valueField.setText(str);
      valueField.setVisible(true);
      // baseLabel shows only when the base spinner is off its base-10 position and the mode is 0,
      // 1 or 11.
      baseLabel.setShown(baseSpinner.getValue() != 6
                                       && (mode == 0 || mode == 11 || mode == 1));
      return hasValue;
   }

   public void setupComponent() {
   	   // Lays out from the bottom up: the columns, base and decimals spinner rows, then the
   	   // result, addend and value fields one big-font line apart, with the message across the top
   	   // four lines of the 18-size font tall. For example, with height 300 the spinner rows start
   	   // at y 270, 235 and 200, and a 40-pixel font puts the result at 160, the addend at 120 and
   	   // the value at 80. Reads mode, baseVisible, decimalsDisabled, decimalsVisible and
   	   // initialColumns, so these must be set first.
   	   int margin = 5,
   	       ypos = 0;
   	   int spinnerWidth = 20,
   	       spinnerHeight = 30;
       Font2 ft = new Font2("SansSerif", 1, 18),
			  bigFt = new Font2("SansSerif", 0, 35),
	          ft2 = new Font2("SansSerif", 0, 12);
       this.setStyle(Style.FRAMED);
       model = new NumberGenerator(initialColumns);
       Graphics2 g = this.getHost().getGraphics2();
       g.selectFont(ft);
       int sh = 4 * g.fontHeight();
       messageLabel = new TextPanel(this);
       messageLabel.setTextColor(Color2.ACCENT);
       messageLabel.setFont(ft);
       messageLabel.setWrapping(true);
       messageLabel.setBounds(0, ypos, super.width, sh);
       messageLabel.setBackgroundColor(getBackgroundColor());
       messageLabel.setInsets(new IntPoint(margin, 18));
       messageLabel.setStyle(Style.FRAMED);
       messageLabel.setEditable(false);
       int spinnerX = super.width - (spinnerWidth + margin);
       int sw = spinnerX + margin;
       int sy = super.height - spinnerHeight;
       columnsLabel = new Label2(this);
       columnsLabel.setFont(ft2);
       columnsLabel.setStyle(Style.PLAIN);
       columnsLabel.setBounds(0, sy, spinnerX, spinnerHeight - 2);
       columnsSpinner = new MouseEvent(this);
       columnsSpinner.setRange(2, 4);
       columnsSpinner.setValue(initialColumns);
       columnsSpinner.setBounds(sw, sy, spinnerWidth, spinnerHeight);
       columnsSpinner.addSpinnerListener(this);

       sy -= spinnerHeight + margin;
       baseCaption = new Label2(this);
       baseCaption.setFont(ft2);
       baseCaption.setStyle(Style.PLAIN);
       baseCaption.setBounds(0, sy, spinnerX, spinnerHeight - 2);
       baseCaption.setShown(mode != 4 && baseVisible);
       baseSpinner = new MouseEvent(this);
       baseSpinner.setRange(2, 6);
       baseSpinner.setValue(6);
       baseSpinner.setBounds(sw, sy, spinnerWidth, spinnerHeight);
       baseSpinner.addSpinnerListener(this);
       baseSpinner.setShown(mode != 4 && baseVisible);

       sy -= spinnerHeight + margin;
       decimalsLabel = new Label2(this);
       decimalsLabel.setFont(ft2);
       decimalsLabel.setStyle(Style.PLAIN);
       decimalsLabel.setBounds(0, sy, spinnerX, spinnerHeight - 2);
       decimalsLabel.setShown(!decimalsDisabled && decimalsVisible);
       decimalsSpinner = new MouseEvent(this);
       decimalsSpinner.setRange(0, 3);
       decimalsSpinner.setValue(0);
       decimalsSpinner.setBounds(sw, sy, spinnerWidth, spinnerHeight);
       decimalsSpinner.addSpinnerListener(this);
       decimalsSpinner.setShown(!decimalsDisabled && decimalsVisible);

       int w = super.width - 2;
       g.selectFont(bigFt);
       sh = g.fontHeight();
       sy -= sh;
       // The number fields start empty, locked and hidden until a setter fills and shows them.
       resultField = new NumberField("", 0, sy, w, sh);
       resultField.setFieldFont(bigFt);
       resultField.lockInput();
       resultField.setVisible(false);
       this.add(resultField);
       resultY = sy;
       sy -= sh;

       addendField = new NumberField("", 0, sy, w, sh);
       addendField.setFieldFont(bigFt);
       addendField.lockInput();
       addendField.setVisible(false);
       this.add(addendField);

       // baseLabel sits on the addend row, 14 high, and starts hidden.
       baseLabel = new Label2(this);
       baseLabel.setFormattedText("(Base {p0})", 5);
       baseLabel.setFont(ft2);
       baseLabel.setBounds(0, sy, w, 14);
       baseLabel.setShown(false);

       sy -= sh;
       valueField = new NumberField("", 0, sy, w, sh);
       valueField.setFieldFont(bigFt);
       // The panel draws in the value's font, so the carries above the value step its digits' width a column.
       this.setFont(bigFt);
       valueField.lockInput();
       valueField.setVisible(false);
       this.add(valueField);
   }

   public void setHasValue(boolean value) {
   	   hasValue = value;
   }

   public void onSpinnerChanged(MouseEvent spinner) {
       // Each spinner acts only when its value differs from the model's; the listener refreshes
       // its answer and view on every call, even when nothing changed.
       int newVal = spinner.getValue();
       if (spinner == baseSpinner) {
       	  // The last spinner position stands for base 10.
       	  if (newVal == 6)
       	     newVal = 10;
       	  if (newVal != model.getBase()) {
       	     setBase(newVal);
      	     // A base change skips regenerating numbers in modes 0 and 5 to 7; decimal and column
      	     // changes always regenerate.
      	     switch (mode) {
      	     	case 0:
      	     	case 5:
      	     	case 6:
      	     	case 7:
      	     		break;
      	     	default:
             	   this.refreshMode(false);
      	     }
          }
       }
       else if (spinner == decimalsSpinner) {
       	  if (newVal != model.getLimit()) {
       		 setDecimalPlaces(newVal);
             this.refreshMode(false);
       	  }
       }
       else if (spinner == columnsSpinner) {
       	  if (newVal != model.getDigitCount()) {
       	     setColumns(newVal);
             this.refreshMode(false);
       	  }
       }
       listener.refreshAnswer();
       listener.refresh();
   }

   public char getDecimalSeparator() {
   	  return decimalSeparator;
   }

   public void setDecimalSeparator(char separator) {
   	   decimalSeparator = separator;
   	   // Before an arrangement is set the separator stays only in this panel, and setArrangement
   	   // does not pass it on.
   	   if (arrangement != null)
   	   	  arrangement.setSeparator(decimalSeparator);
   }

   public NumberBlockPanel(MApplet applet, int mode, boolean noDecimals, int digitCount) {
   	   super(applet);
   	   // The applet must be a BaseBlockApplet or the cast throws ClassCastException; noDecimals
   	   // and digitCount are read only by setupComponent.
   	   this.applet = (BaseBlockApplet)applet;
   	   this.mode = mode;
   	   this.decimalsDisabled = noDecimals;
   	   this.initialColumns = digitCount;
   }
}
