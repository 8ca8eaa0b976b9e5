/*
 * Builds the table header as one left-aligned label filling the panel. It pads with spaces so the
 * later headings start at or just past pixel 105, 200 and 280.
 */
package nlvm.datasort;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.DefaultFont;
import matti.gui.text.Label;

public class LabelPanel extends Canvas2 {

    protected void setupComponent() {
		setFont(new DefaultFont(16));

    	String s1=" Data Interval";

		// pad with spaces until the next column position is reached
		for ( ; stringWidth(s1)<105 ; s1+=" ");
    	s1+="Data Points";

		for ( ; stringWidth(s1)<200 ; s1+=" ");
    	s1+="Proportion";

		for ( ; stringWidth(s1)<280 ; s1+=" ");
    	s1+="Percentage";

		setBackground(Color2.BACKGROUND);
		Label sl=new Label(s1);
		sl.alignLeft();
		sl.width=super.width;
		sl.height=super.height;
		sl.x=0;
		sl.y=0;
		add(sl);
		refresh();
    }

    public LabelPanel(SortApplet ab) {
        super(ab);
        // The header only displays text, so it takes no input.
        setInteractive(false);
    }

}
