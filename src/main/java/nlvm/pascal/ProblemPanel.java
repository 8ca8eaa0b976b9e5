/*
 * Shows six toggle buttons in two rows of three, and each button loads one number pattern into the
 * applet's board. The constructors only allocate the button array. setupComponent creates the
 * buttons and lays them out, so it must run before layoutButtons or deselectAll. Selecting a
 * button unselects the other five, gives the board a pattern name with two integer arguments, and
 * then refreshes the board with a single highlight color for that pattern.
 */
package nlvm.pascal;

import matti.f.ColorList;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.c.ToggleButton;
import matti.gui.c.ToggleListener;

/** A panel of buttons you can click to load various patterns
 *into the matrix.
 *
 */
public class ProblemPanel extends Canvas2
    implements ToggleListener {

    /** Select a problem pattern and load it into the board.
     */
    public void selectProblem(ToggleButton toggleButton)  {
        // Stays 0 if the given button is none of the six, which loads the counting pattern.
        int problemNumber = 0;

	// Deselect all other buttons and remember which one was clicked.
        for (int i = 0; i < 6; i++) {
	    // Buttons are compared by identity, not by equality.
	    if (problemButtons[i] != toggleButton) {
		problemButtons[i].setSelected(false);
	    }
	    else {
		problemNumber = i;
	    }
        }

	// set up the color of the new pattern,
	// as shown in the board.
        ColorList colorList = new ColorList();

        // getApplet must return a PascalApplet, or the cast throws ClassCastException.
        PascalPatternPanel card = ((PascalApplet) getApplet()).getBoard();
        // Each case sets the pattern and its single highlight color; a multiples pattern takes its
        // divisor as the first integer, and the remainders case takes modulus 3 and remainder 1.
        switch (problemNumber) {

        case 0:
	    //  Counting numbers
	    card.setPattern ( "counting", 0, 0);
            colorList.add(Color2.MARK_COUNTING);
            break;

        case 1:
	    //  Multiples of 2
	    card.setPattern ("multiples", 2, 0);
            colorList.add(Color2.MARK_EVEN);
            break;

        case 2:
	    //  Multiples of 3
	    card.setPattern ("multiples", 3, 0);
            colorList.add(Color2.MARK_THREES);
            break;

        case 3:
	    //  Multiples of 4
	    card.setPattern ("multiples", 4, 0);
            colorList.add(Color2.RED);
            break;

        case 4:
	    //  Prime numbers
	    card.setPattern ( "prime", 0, 0);
            colorList.add(Color2.ALERT);
            break;

        case 5:
	    //  1 mod 3
	    card.setPattern ("remainders", 3, 1);
            colorList.add(Color2.MARK_REMAINDER);
            break;

        default: {
	}
        }
        // The list always holds exactly one color when problemNumber is 0 to 5.
        card.refresh(colorList);
    }

    /** Set up the buttons.
     */
    public void setupComponent() {
        int buttonNumber;
        Font2 font0 = new Font2("TimesRoman",
                                1, 14);

        // Array indexes decide both the problem each button loads in selectProblem and its cell in
        // layoutButtons.
        buttonNumber = 0;
        problemButtons[buttonNumber] = new ToggleButton(this,
                                     "Counting Numbers");
        problemButtons[buttonNumber].setFont(font0);
        problemButtons[buttonNumber].setListener(this);

        buttonNumber = 1;
        problemButtons[buttonNumber] = new ToggleButton(this,
                                     "Multiples of 2");
        problemButtons[buttonNumber].setFont(font0);
        problemButtons[buttonNumber].setListener(this);

        buttonNumber = 2;
        problemButtons[buttonNumber] = new ToggleButton(this,
                                     "Multiples of 3");
        problemButtons[buttonNumber].setFont(font0);
        problemButtons[buttonNumber].setListener(this);

        buttonNumber = 3;
        problemButtons[buttonNumber] = new ToggleButton(this,
                                     "Multiples of 4");
        problemButtons[buttonNumber].setFont(font0);
        problemButtons[buttonNumber].setListener(this);

        buttonNumber = 4;
        problemButtons[buttonNumber] = new ToggleButton(this,
                                     "Prime Numbers");
        problemButtons[buttonNumber].setFont(font0);
        problemButtons[buttonNumber].setListener(this);

        buttonNumber = 5;
        problemButtons[buttonNumber] = new ToggleButton(this,
                                     "1 mod 3");
        problemButtons[buttonNumber].setFont(font0);
        problemButtons[buttonNumber].setListener(this);

        layoutButtons();
    }

    /** Do the actual layout. */
    public void layoutButtons() {
        // Lays the buttons out column by column. With width 796, each button is (796 - 20) / 3 =
        // 258 wide, the columns start at x 5, 268 and 531, and the rows start at y 5 and 30. Any
        // remainder from the integer division is left unused on the right.
        int bh = 5;
        int h = 25;
        int w = (width - 4 * bh) / 3;
        int y = bh;
        int y2 = h + bh;
        int x00 = bh;
        int x01 = bh + (w + bh);
        int x02 = bh + 2 * (w + bh);
        int rowHeight0 = h;

        problemButtons[0].setBounds(bh, y, w, rowHeight0);
        problemButtons[1].setBounds(bh, y2, w, rowHeight0);
        problemButtons[2].setBounds(x01, y, w, rowHeight0);
        problemButtons[3].setBounds(x01, y2, w, rowHeight0);
        problemButtons[4].setBounds(x02, y, w, rowHeight0);
        problemButtons[5].setBounds(x02, y2, w, rowHeight0);
    }

    /** Unselect all buttons. */
    public void deselectAll() {
        // Throws NullPointerException if setupComponent has not yet filled the array.
        for (int i = 0; i < 6; ++i) {
	    problemButtons[i].setSelected(false);
	}
    }

    /** Constructor. */
    public ProblemPanel(MApplet applet) {
        super(applet);
	buttonCount = 6;
        problemButtons = new ToggleButton[buttonCount];
    }

    /** Constructor for a panel inside another component. */
    public ProblemPanel(Canvas2 parent) {
        super(parent);
	buttonCount = 6;
        problemButtons = new ToggleButton[buttonCount];
    }

    /**
     * Set to 6 in both constructors; the loops in selectProblem and deselectAll use the literal 6,
     * so a different count would need those loops changed too.
     */
    private final int buttonCount;
    ToggleButton problemButtons[];

}
