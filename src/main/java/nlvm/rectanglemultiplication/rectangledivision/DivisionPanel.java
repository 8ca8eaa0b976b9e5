/*
 * Holds the controls where the learner answers a division problem and checks it. setProblem stores
 * the dividend, multiplier, quotient, remainder and divisor, and fills the labels once the panel
 * is set up. Check first compares the divisor shown by the applet's picturePanel with the stored
 * divisor. Only then does it read the two number fields and compare them with the quotient and
 * remainder computed from dividend and divisor. The solved flag links these steps: a correct
 * answer sets it, which makes the quotient and remainder labels visible and draws connector lines
 * to the inputs. New Problem clears the inputs and asks the applet for the next problem.
 */
package nlvm.rectanglemultiplication.rectangledivision;

import matti.geom.Point;
import matti.geom.IntRectangle;
import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.MPanel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.IntegerField;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.text.Label;

/**
 * The DivisionPanel class contains the main controls and solution
 * checking for Rectangle Division.
 */

public class DivisionPanel extends MPanel implements ButtonListener, KeyListener {

    /**
     * The constructor's applet argument cast to RectangleDivisionApplet. It is used to reach
     * picturePanel, to request a new problem and to format messages.
     */
    RectangleDivisionApplet applet;

    Label quotientBox;

    Label remainderBox;

    IntegerField quotientInput;

    IntegerField remainderInput;

    Button checkButton;

    Button newProblemButton;

    Label messageBox;

    Label problemText;



    Color2 inputColor = Color2.BLUE;

    Color2 labelColor = Color2.RED;

    Font2 boldLargeFont = new Font2("TimesRoman", 1, 22);

    Font2 plainLargeFont = new Font2("TimesRoman", 0, 22);

    Font2 boldMediumFont = new Font2("TimesRoman", 1, 16);

    Font2 titleFont = new Font2("TimesRoman", 1, 24);

    Font2 problemFont = new Font2("TimesRoman", 1, 16);

    Font2 buttonFont = new Font2("TimesRoman", 1, 16);



    /**
     * The problem values start at 1 and keep these values until setProblem replaces them. With
     * divisor 1, a check made before any problem is set still divides by a nonzero number.
     */
    int dividend = 1;

    int quotient = 1;

    int divisor = 1;

    int multiplier = 1;

    int remainder = 1;

    /**
     * Set only by a correct check and cleared by every check and by clearInputs. It controls
     * whether the labels and connector lines are shown.
     */
    boolean solved = false;


    /**
     * Handle a notification that a button was pressed.
     */

    public void buttonPressed(Clickable source) {
    }

    /**
     * Handle a notification that a button was released.
     */

    public void buttonReleased(Clickable source) {

        // Acts on release rather than press. Any other clickable source is ignored.
        if (source == checkButton)
            checkAnswer();
        else if (source == newProblemButton) {
            clearInputs();
            applet.newProblem();
        }

    }

    /**
     * Handle a notification that a key was pressed.
     */

    public void onKeyTyped(KeyEvent keyEvent, char ch) {
        // Any key typed into either field hides the last message, so an old verdict never stays
        // next to edited input.
        messageBox.setVisible(false);
    }

    /**
     * Check the solution and display the results.
     */

    private final void checkAnswer() {

        //
        // Test whether the correct rectangle was drawn in PicturePanel.
        //

        int quotientVal;
        int remainderVal;

        // Cleared first so that every path except a correct answer leaves the labels hidden once
        // updateControls runs.
        solved = false;

        // The picture must show the current divisor before the typed numbers are even read.
        if (applet.picturePanel.getDivisor() != divisor) {

            messageBox.setText("Your picture doesn't show the problem. Try again.");
            messageBox.setForeground(Color2.RED);
            messageBox.setCentered(false);
            messageBox.setTextOffset(new Point(1, 14));
            messageBox.setVisible(true);

        } else {

            //
            // Get the user's input.
            //

            Integer quotientVal_ = quotientInput.getIntValue();
            Integer remainderVal_ = remainderInput.getIntValue();

            // If either field gives null, a prompt appears instead of a verdict.
            if (quotientVal_ == null || remainderVal_ == null) {

                messageBox.setText("You must enter a quotient and a remainder.");
                messageBox.setForeground(Color2.RED);
                messageBox.setCentered(false);
                messageBox.setTextOffset(new Point(1, 14));
                messageBox.setVisible(true);

            } else {

                //
                // Check if both answers are correct.
                //

                quotientVal = quotientVal_.intValue();
                remainderVal = remainderVal_.intValue();

                // The expected answers come from dividend and divisor, not from the stored
                // quotient and remainder fields. For example, dividend 17 and divisor 5 give 17/5
                // = 3 with integer division, and a remainder of 17 - 3*5 = 2. Only the pair 3 and
                // 2 counts as correct.
                if (quotientVal == dividend / divisor && remainderVal == dividend - quotientVal * divisor) {

                    messageBox.setText("Correct!");
                    messageBox.setForeground(Color2.GREEN);
                    // The success message is centred with a deeper text offset (24). The other
                    // messages are left-aligned at offset 14.
                    messageBox.setTextOffset(new Point(1, 24));
                    messageBox.setCentered(true);
                    messageBox.setVisible(true);
                    solved = true;

                } else {

                    messageBox.setText("Look at your picture and try again.");
                    messageBox.setForeground(Color2.RED);
                    messageBox.setCentered(false);
                    messageBox.setTextOffset(new Point(1, 14));
                    messageBox.setVisible(true);
                }

            }
        }

        // Runs on every path, so the labels' visibility always matches the solved flag after a
        // check.
        updateControls();

    }

    /**
     * Draw the control panel
     */

    protected void draw(Graphics2 graphics) {

        super.draw(graphics);

        final String TIMES = "\u00D7";

        IntRectangle quotientBoxRect = quotientBox.getBounds();
        IntRectangle quotientInputRect = quotientInput.getBounds();
        IntRectangle remainderBoxRect = remainderBox.getBounds();
        IntRectangle remainderInputRect = remainderInput.getBounds();

        // The connector lines appear only when solved, the same condition that makes the two
        // labels visible.
        if (solved) {
            graphics.setColor(Color2.BLACK);
            graphics.drawLine(quotientBoxRect.x + 40, quotientBoxRect.y + quotientBoxRect.height, quotientInputRect.x, quotientInputRect.y - 2);
            graphics.setColor(Color2.BLACK);
            graphics.drawLine(remainderBoxRect.x + remainderBoxRect.width / 2 - 50, remainderBoxRect.y + remainderBoxRect.height - 25, remainderInputRect.x + remainderInputRect.width / 2, remainderInputRect.y + remainderInputRect.height + 2);
        }

        // The dividend and " = " start 50 px left of the quotient field, with the baseline 20 px
        // below its top. This places them just before the typed quotient.
        Point point = new Point(quotientInputRect.x - 50, quotientInputRect.y + 20);
        point = drawText(graphics, "" + dividend, Color2.BLACK, boldLargeFont, point);
        point = drawText(graphics, " =  ", Color2.BLACK, plainLargeFont, point);

        // The remaining terms start 8 px right of the quotient field, so the row reads as dividend
        // = [quotient] × multiplier + followed by the remainder field.
        point = new Point(quotientInputRect.x + quotientInputRect.width + 8, quotientInputRect.y + 20);
        point = drawText(graphics, " " + TIMES + " ", Color2.BLACK, plainLargeFont, point);
        point = drawText(graphics, "" + multiplier, Color2.BLACK, boldLargeFont, point);
        point = drawText(graphics, " +", Color2.BLACK, plainLargeFont, point);

    }

    /**
     * Draw a string at a specified point, and return a new point for the
     * next string.  The point is updated to the position at which the next
     * string would be drawn.
     */

    private final Point drawText(Graphics2 graphics, String text, Color2 color, Font2 font, Point point) {
        graphics.setColor(color);
        graphics.setFont(font);
        graphics.drawString(text, point);
        // Moves x forward by the text's width in the font just set, keeping y. Chained calls
        // therefore line up each piece right after the one before.
        point = point.translate(graphics.stringWidth(text), 0);
        return point;
    }

    /**
     * This method should be called to notify this component that
     * the content of one of the input items has changed.
     */

    public void onInputChanged(KeyEvent keyEvent) {
    }

    /**
     * A private routine that is used to create some label components.
     */

    private final void styleLabel(Label label, Font2 font, Color2 color, boolean showing, boolean enabled) {
        label.setFont(font);
        label.setOpaque(false);
        label.setBorderStyle(BorderStyle.NONE);
        label.setBackground(getBackground());
        label.setForeground(color);
        // The fourth argument sets centring and the fifth sets visibility, whatever their names
        // say.
        label.setCentered(showing);
        label.setVisible(enabled);
    }

    /**
     * Clear all inputs on the panel.
     */

    public void clearInputs() {
        // Resets solved before updateControls so the labels hide together with the emptied fields.
        solved = false;
        messageBox.setVisible(false);
        quotientInput.setInputText("");
        remainderInput.setInputText("");
        updateControls();
    }

    /**
     * Set the dividend, multiplier, quotient, remainder and divisor for the
     * next problem.  Any previous input and messages are erased.  If the panel
     * has not yet been initialized, just record the problem data
     * to be used later when the panel is set up.
     */

    public void setProblem(int dividend_, int multiplier_, int quotient_, int remainder_, int divisor_) {

        dividend = dividend_;
        quotient = quotient_;
        divisor = divisor_;
        multiplier = multiplier_;
        remainder = remainder_;

        // Before setup the labels and fields do not exist yet, so only the values are stored.
        // setupComponent applies them later.
        if (isSetup()) {
            clearInputs();
            // Uses the divisor field, which was just set to divisor_.
            problemText.setText(applet.formatMessage("Show {p0} divided by {p1}", dividend_, divisor));
            // A quotient of exactly 1 picks the singular "group" wording.
            if (quotient_ == 1)
                quotientBox.setText(applet.formatMessage("Quotient: {p0} group of {p1}", quotient_, divisor));
            else
                quotientBox.setText(applet.formatMessage("Quotient: {p0} groups of {p1}", quotient_, divisor));
            remainderBox.setFormattedText("Remainder: {p0} left over", remainder_);
            quotientInput.requestFocus();
            updateControls();
        }
    }

    /**
     * Initialize the panel.
     */

    protected void setupComponent() {

        IntRectangle parentRect = getBounds();

        problemText = new Label(this);
        problemText.setBounds(2, 5, parentRect.width - 4, 40);
        problemText.setFont(problemFont);
        problemText.setBackground(getBackground());
        problemText.setBorderStyle(BorderStyle.NONE);
        problemText.setTextOffset(new Point(1, 15));
        problemText.setOpaque(false);
        problemText.setCentered(true);

        messageBox = new Label(this);
        messageBox.setBounds(2, 50, parentRect.width - 4, 50);
        // The message box starts hidden and left-aligned until a check shows it.
        styleLabel(messageBox, boldMediumFont, Color2.DARK_GRAY, false, false);
        messageBox.setTextOffset(new Point(1, 14));

        quotientBox = new Label(this);
        quotientBox.setBounds(10, 100, parentRect.width - 15, 35);
        styleLabel(quotientBox, boldMediumFont, inputColor, false, true);
        quotientBox.setText("Quotient");

        quotientInput = new IntegerField(this);
        quotientInput.setBounds(60, 165, 35, 30);
        quotientInput.setTextColor(inputColor);
        quotientInput.addKeyListener(this);
        // Both fields accept only non-negative whole numbers of at most two digits, so answers run
        // from 0 to 99.
        quotientInput.setAllowNegative(false);
        quotientInput.setAllowDecimal(false);
        quotientInput.setMaxLength(2);
        quotientInput.enableNumericInput();

        remainderInput = new IntegerField(this);
        remainderInput.setBounds(175, 165, 35, 30);
        remainderInput.setTextColor(labelColor);
        remainderInput.addKeyListener(this);
        remainderInput.setAllowNegative(false);
        remainderInput.setAllowDecimal(false);
        remainderInput.setMaxLength(2);
        remainderInput.enableNumericInput();

        remainderBox = new Label(this);
        remainderBox.setBounds(25, 230, parentRect.width - 30, 35);
        styleLabel(remainderBox, boldMediumFont, labelColor, false, true);
        remainderBox.setText("Remainder");

        checkButton = new Button(this, "Check");
        checkButton.setBounds(parentRect.width / 2 - 112, parentRect.height - 31, 75, 30);
        checkButton.setFont(buttonFont);
        checkButton.addButtonListener(this);

        newProblemButton = new Button(this, "New Problem");
        newProblemButton.setBounds(parentRect.width / 2 - 25, parentRect.height - 31, 140, 30);
        newProblemButton.setFont(buttonFont);
        newProblemButton.addButtonListener(this);

        // Setup ends by applying the stored problem, so values given to setProblem before setup
        // now reach the labels.
        setProblem(dividend, multiplier, quotient, remainder, divisor);
    }

    /**
     * Show or hide the panel.
     */

    public void setVisible(boolean enabled) {
        super.setVisible(enabled, false);
        if (enabled) {
            updateControls();
            // On showing the panel again, only the success message comes back. An earlier error or
            // prompt stays hidden.
            messageBox.setVisible(solved);
            quotientInput.requestFocus();
            repaint();
        }
    }

    /**
     * Show or hide the remainder and quotient boxes
     */

    private final void updateControls() {
        quotientBox.setVisible(solved);
        remainderBox.setVisible(solved);
        repaint();
    }

    /**
     * Constructor.
     */

    public DivisionPanel(MApplet applet) {
        super(applet);
        this.applet = (RectangleDivisionApplet) applet;
    }


}
