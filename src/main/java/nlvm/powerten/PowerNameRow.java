/*
 * Shows a bordered panel with a Number column and a Name column. The number 10 raised to the
 * current exponent is painted on the left, and the English name of that power fills a label on the
 * right. setupComponent creates the header and value labels and must run before setExponent, which
 * rewrites the value label through updateValueText and redraws.
 */
package nlvm.powerten;

import matti.gui.BorderStyle;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.label.TextLabel;

/**
 * This panel displays the number and its name.
 */
public class PowerNameRow extends Canvas2 {

    private TextLabel numberField, nameField, valueField;
    private Font2 titleFont = new Font2("SansSerif", 1, 15);
    private Font2 bodyFont = new Font2("SansSerif", 0, 14);

    /**
     * NAME_X works out to 5 + 100 + 5 = 110, and SECOND_ROW_Y below to 5 + 15 + 5 = 25.
     */
    private final int
    MARGIN = 5, LEFT_PAD = MARGIN, NUMBER_WIDTH = 100,
            NAME_X = MARGIN + NUMBER_WIDTH + MARGIN,
            LABEL_HEIGHT = 15, FIELD_HEIGHT = 15;

    private final int TOP_PAD = MARGIN, SECOND_ROW_Y = TOP_PAD
            + LABEL_HEIGHT + MARGIN;

    /**
     * Indexed directly by exponents 0 to 6.
     */
    private String[] powerNames = { "one", "ten", "one hundred",
            "one thousand", "ten thousand", "one hundred thousand",
            "one million" };

    /**
     * Indexed by -exponent - 1, covering exponents -1 to -6.
     */
    private String[] fractionNames = { "one tenth", "one hundredth",
            "one thousandth", "one ten-thousandth",
            "one hundred-thousandth", "one millionth" };

    private int exponent = 1, nameWidth;

    /**
     * Overridden to draw the lines.
     */
    protected void draw(Graphics2 g) {
        g.setColor(Color2.FOREGROUND);
        g.setFont(this.bodyFont);
        int x = LEFT_PAD, y = 45;
        // Centring uses the width of the sample text 10x rather than the actual exponent, so the
        // position does not shift as the exponent changes.
        int xt = (NUMBER_WIDTH - g.stringWidth("10x")) / 2;
        g.drawPower("10", ("" + this.exponent), x + xt, y);
        // The vertical divider is at x 5 + 100 + 10 = 115 and the horizontal one at y 15 + 10 =
        // 25.
        x = LEFT_PAD + NUMBER_WIDTH + MARGIN * 2;
        g.drawLine(x, 0, x, this.height());
        y = LABEL_HEIGHT + MARGIN * 2;
        g.drawLine(0, y, this.width(), y);
        super.draw(g);
    }

    public void setExponent(int exp) {
        this.exponent = exp;
        updateValueText();
        this.redraw();
    }

    public void setupComponent() {
        // The name column takes whatever width remains, so the panel's size must already be set
        // when setupComponent runs.
        nameWidth = this.width() - NUMBER_WIDTH - 10;
        this.setBorderStyle(BorderStyle.SIMPLE);
        int x = LEFT_PAD, y = TOP_PAD;
        numberField = new TextLabel("Number");
        numberField.setTextFont(this.titleFont);
        numberField.setRect(x, y, NUMBER_WIDTH, LABEL_HEIGHT);
        this.addChild(numberField);
        x = NAME_X;
        nameField = new TextLabel("Name");
        nameField.setTextFont(this.titleFont);
        nameField.setRect(x, y, nameWidth, LABEL_HEIGHT);
        this.addChild(nameField);
        x = NAME_X;
        y = SECOND_ROW_Y;
        valueField = new TextLabel();
        valueField.setTextFont(this.bodyFont);
        valueField.setRect(x, y, nameWidth, FIELD_HEIGHT);
        this.addChild(valueField);
        // Fills the value label for the current exponent, which is 1 (ten) unless it was set
        // earlier.
        this.setExponent(this.exponent);
    }

    private final void updateValueText() {
        int index = this.exponent;
        String keyword = "?";
        String[] nameSet;
        // For -3 the index becomes 2, giving one thousandth.
        if (index < 0) {
            // -1 maps to the first fraction name
            index = -(index + 1);
            nameSet = this.fractionNames;
        } else {
            nameSet = this.powerNames;
        }
        // Exponents outside -6 to 6, such as 7, leave the label as a question mark.
        if (index >= 0 && index < nameSet.length) {
            keyword = nameSet[index];
        }
        this.valueField.setText(keyword);
    }

    public PowerNameRow(MApplet applet) {
        super(applet);
    }

    public PowerNameRow(Canvas2 canvas) {
        super(canvas);
    }
}
