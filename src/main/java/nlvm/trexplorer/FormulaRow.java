/*
 * Draws one row of the formula table: a checkbox at the left and, from x = 30, a formula whose
 * '{name}' placeholders are replaced by current parameter values. While the row is checked, each
 * value is painted in its parameter's colour. Text after '^' is drawn small and raised until the
 * next space. setupComponent must run before the checkbox methods, since it creates the checkbox
 * and computes the base line and raised line that drawing relies on. A checkbox toggle or a click
 * on the row tells every registered ToggleListener to show or hide the curve numbered at
 * construction.
 */
package nlvm.trexplorer;

import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.Style;
import matti.gui.checkbox.CheckBox;
import matti.gui.checkbox.CheckBoxListener;
import matti.util.ItemList;

public class FormulaRow extends Panel2 implements CheckBoxListener {

	private CheckBox checkBox;

	/**
	 * Indexed by a name's position in paramNames, so only the first four slots can be reached
	 * through setParamValue.
	 */
	private double paramValues[] = new double[10];
	private String paramNames[] = new String[]{"a", "b", "c", "d"};
	private Color2 paramColors[] = new Color2[] {Color2.PLOT, Color2.ACCENT, Color2.HIGHLIGHT};

	private String formula;
	private char formulaChars[];

	private Color2 activeColor = Color2.TEXT;
	private Color2 inactiveColor = Color2.TEXT;

	private Font2 titleFont = new Font2("Serif", 1, 22);
	private Font2 smallFont = new Font2("Serif", 0, 12);

	private int margin = 1;

	private ItemList listeners = new ItemList();

	/**
	 * Curve number reported to listeners; fixed at construction.
	 */
	private int index;

	/**
	 * Mirrors the checkbox; chooses the text colour and whether parameter values get their own
	 * colours.
	 */
	private boolean checked = true;

	public void addListener(ToggleListener listener) {
		listeners.add(listener);
	}


	public void checkBoxToggled(CheckBox checkBox) {
		// Reads the state from the checkbox rather than flipping the field, so listeners get
		// whatever the box now shows.
		checked = checkBox.isChecked();
		Enumeration e = listeners.enumerate();
		while(e.hasMoreElements()) {
			ToggleListener listener = (ToggleListener)e.nextElement();
			listener.setCurveVisible(index, checked);
		}
		refresh();
	}


	/**
	 * Cached together with formulaChars by setFormula; drawFormula scans these rather than
	 * measuring its formula argument.
	 */
	private int formulaLength = 0;

	public void drawFormula(Graphics2 g, IntPoint position, String formula) {

		if (formula == null) return;

		g.setColor(checked ? activeColor : inactiveColor);

		g.setFont(titleFont);

		int currentX = position.x;

		// Parse the string, do some formatting here.
		int fromIdx = 0;
		for(int i = 0; i < formulaLength; i++) {
			char chr = formulaChars[i];
			switch(chr) {
				case '{' : {
					// The character right after '{' is taken as the parameter name, so names are
					// matched as single letters.
					int paramIdx = indexOfParam("" + formulaChars[i+1]);
					if (paramIdx != -1) {
						String tmp2 = formula.substring(fromIdx, i);


						/**
						 * With a negative parameter value, a preceding '-' becomes '+'
						 * (or is blanked after '=', '(', ')' or '|') and a preceding '+'
						 * becomes '-'; the value is then drawn without its sign.
						 */
						boolean positiveValue = false;
						// Example: with a = -2, "x + {a}" gives tmp2 "x + "; the scan skips the
						// trailing space, finds '+', turns it into '-', and the value prints as
						// 2.0, giving "x - 2.0".
						if(i > 0 && paramValues[paramIdx] < 0) {


							int idx = tmp2.length() - 1;
							char tmp2Chars[] = tmp2.toCharArray();
							while(idx > 1) {
								if (tmp2Chars[idx] == ' ') idx--;
								else break;
							}

							if (tmp2Chars[idx] == '-') {
								int tmp = idx;
								idx--;

								// Skip the white space before the sign.
								while(idx > 1) {
									if (tmp2Chars[idx] == ' ') idx--;
									else break;
								}


								// After one of these characters the minus is a leading sign, so it
								// is blanked rather than turned into '+'.
								if (tmp2Chars[idx] == '=' ||
										tmp2Chars[idx] == ')' ||
										tmp2Chars[idx] == '(' ||
										tmp2Chars[idx] == '|') {
									tmp2Chars[tmp] = ' ';
								} else {
									tmp2Chars[tmp] = '+';
								}
								tmp2 = new String(tmp2Chars);
								positiveValue = true;
							} else if (tmp2Chars[idx] == '+') {
								tmp2Chars[idx] = '-';
								tmp2 = new String(tmp2Chars);
								positiveValue = true;
							} else if (tmp2Chars[idx] == '=') {
								if(paramValues[paramIdx] > 0) {
									positiveValue = true;
								} else {
									positiveValue = false;
								}
							}
						}

						g.drawString(tmp2, currentX, position.y);
						currentX += g.stringWidth(tmp2);

						// Param text, start drawing.
						String paramText = "" + ((paramValues[paramIdx] > 0 || !positiveValue) ? paramValues[paramIdx] : -paramValues[paramIdx]);

						if (paramText == null || paramText.length() == 0) {
							System.out.println("empty param");
						}

						if(checked) g.setColor(paramColors[paramIdx]);
						g.drawString(paramText, currentX, position.y);
						g.setColor(checked ? activeColor : inactiveColor);
						currentX += g.stringWidth(paramText);
					} else {
						String tmp2 = formula.substring(fromIdx, i);
						g.drawString(tmp2, currentX, position.y);
						currentX += g.stringWidth(tmp2);
					}

					// Ignore the rest of the characters.
					while(i < formulaLength && formula.charAt(i) != '}') i++;
					if (i < formulaLength) i++;
					fromIdx = i;
				} break;
				case '^' : {

					String tmp2 = formula.substring(fromIdx, i);
					g.drawString(tmp2, currentX, position.y);
					currentX += g.stringWidth(tmp2);

					i++;

					fromIdx = i;

					// Moves the drawing point to the raised line; position here is the point
					// passed in by draw, not the row's field.
					position.y = superscriptY;

					g.setFont(smallFont);

				} break;

				case ' ' : {
					// Only a space that ends a raised run returns to the base line; the space
					// itself stays in the next segment.
					if(position.y == superscriptY) {
						String tmp2 = formula.substring(fromIdx, i);
						g.drawString(tmp2, currentX, position.y);
						currentX += g.stringWidth(tmp2);
						fromIdx = i;

						// The field still holds the base line computed in setupComponent.
						position.y = this.position.y;
						g.setFont(titleFont);
					}
				} break;

			}
		}

		// Draws whatever follows the last special character.
		if(fromIdx < formulaLength) {
			String tmp2 = formula.substring(fromIdx, formulaLength);
			g.drawString(tmp2, currentX, position.y);
		}
	}



	public void draw(Graphics2 g) {
		// A new IntPoint is passed on each paint, so the superscript moves of position.y do not
		// change the stored base line.
		drawFormula(g, new IntPoint(this.position), formula);
	}







	/**
	 * Linear search; returns -1 for any name not in paramNames.
	 */
	private final int indexOfParam(String param) {
		for(int i = 0; i < paramNames.length; i++) {
			if(paramNames[i].equals(param)) return i;
		}
		return -1;
	}

	public void layoutCheckBox() {
		// A square as tall as the row, at the row's top-left corner.
		checkBox.setRect(0, 0, height, height);
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
		this.checked = checked;
		// Repaints only once isReady is true. checkBox is created in setupComponent, so this
		// method and isChecked need setup first.
		if (isReady()) refresh();
	}

	public boolean isChecked() {
		return checkBox.isChecked();
	}

	public void setFont(Font2 font) {
		this.titleFont = font;
	}

	public void setFormula(String formula) {
		this.formula = formula;
		formulaLength = formula.length();
		// drawFormula reads these cached values, so a formula must be set through here before
		// drawing.
		formulaChars = formula.toCharArray();
	}


	public void setParamColors(Color2 colors[]) {
		this.paramColors = colors;
	}


	private IntPoint position = new IntPoint();

	public void setParamValue(String param, double value) {
		int idx = indexOfParam(param);
		if (idx != -1) {
			// Before the row is ready, the value is only stored and appears on the first paint.
			paramValues[idx] = value;
			if (isReady()) refresh();
		}
	}



	private int titleFontHeight, superscriptY;

	public void setupComponent() {
		setStyle(Style.PLAIN);

		setBackgroundColor(getOwner().getBackgroundColor());

		checkBox = new CheckBox(this, null);
		checkBox.addListener(this);
		layoutCheckBox();

		Graphics2 g = getGraphicsContext();
		g.setFont(titleFont);
		titleFontHeight = g.getFontHeight();
		// The base line sits a quarter of the title font height above the bottom; x = 30 leaves
		// room for the checkbox.
		position.y = height - titleFontHeight / 4;
		position.x = 30;
		g.setFont(smallFont);
		// The raised line is half the small font's height above the base line.
		superscriptY = position.y - (g.getFontHeight() / 2);
	}


	public FormulaRow(MApplet parent, int index) {
		super(parent);
		this.index = index;
	}

	public FormulaRow(Canvas2 parent, int index) {
		super(parent);
		this.index = index;
	}

	/**
	 * Clicks right of the formula start flip the checkbox; listeners are notified on every click
	 * with the checkbox's state at that moment.
	 */
	public void mouseClicked(IntPoint position) {
		if (position.x > this.position.x) {
			setChecked(!isChecked());
		}
		checkBoxToggled(checkBox);
	}
}
