/*
 * Applet entry point: it reads two page parameters, builds an instruction label, the number line
 * panel and an opposites checkbox, then stacks them in three rows, with the label on top, the
 * number line below it and the checkbox in the last row. The checkbox's starting state comes from
 * the show_opposites parameter, and later changes reach the number line through its checkbox
 * listener.
 */
package nlvm.explorenumline;

import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.controls.CheckBox;

public class ExploreNumLineApplet extends MApplet
{
    /*
     * private members
     */
    private Label2 instructions;
    private NumberLineComponent numberLine;
    private CheckBox oppositesCheckbox;
    /*
     * public interface
     */
    public void initialize() {
	try {
	    // Only the exact text "true" turns opposites on; a missing parameter or any other value
	    // leaves them off.
	    boolean showOpposites = "true".equals(getParameter("show_opposites"));
	    int maxTickValue = intParameter("max_tick_value", 7);
	    instructions = new Label2(this, "Drag dots to the number line.");
	    numberLine = new NumberLineComponent(this, maxTickValue, showOpposites);
	    oppositesCheckbox = new CheckBox(this, "Show Opposites");
	    oppositesCheckbox.setChecked(showOpposites);
	} catch (Exception e) {
	    // A failure during setup is printed, and layout is still attempted afterwards.
	    System.out.println(e.toString()); 
	    e.printStackTrace();
	}
	layoutComponents();
    }
    /*
     * private member functions
     */
    public final void layoutComponents() {
	final int padding = 30;
	final int fontSize = 18;
	final int labelHeight = 30;
	final int instructionHeight = labelHeight;
	final int instructionWidth = width;
	final int instructionRow = 0;
	final int instructionCol = 0;
	final int componentWidth = width;
	// Two label-height rows are taken out, one for the instructions and one for the checkbox, e.g.
	// height 400 leaves 340 for the number line.
	final int componentHeight = height - 2*labelHeight;
	Font2 instructionFont = new Font2("SanSerif", 1, fontSize);
	instructions.place(instructionCol, instructionRow, instructionWidth, instructionHeight);
	instructions.setFont(instructionFont);
	final int componentRow = instructionRow + instructionHeight;
	final int componentCol = instructionCol;
	numberLine.place(componentCol, componentRow, componentWidth, componentHeight);
	final int oppositesWidth = 180;
	final int oppositesRow = componentRow + componentHeight;
	// The checkbox is indented by padding/3, which is 10 pixels.
	final int oppositesCol = componentCol + padding/3;
	oppositesCheckbox.place(oppositesCol, oppositesRow, oppositesWidth, labelHeight - 1);
	// The number line receives checkbox changes through its checkboxChanged method.
	oppositesCheckbox.addListener(numberLine);
    }
    private final int intParameter(String p, int d) {
	try {
	    // parseInt throws on a missing or non-numeric value, so the catch returns the default,
	    // e.g. 7 for max_tick_value.
	    int value = Integer.parseInt(getParameter(p));
	    return value;
	} catch (Exception e) {
	    return d;
	}
    }
}
