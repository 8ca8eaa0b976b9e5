/*
 * Runs a three-question quiz on sticking, switching, and switching in half of the games, revealing
 * one question at a time. A single counter, step, drives everything. Each answer click checks the
 * chosen button against the correct index for the current row and advances step. updateQuestion
 * then shows the previous verdict, locks that row and reveals the next one. At step 3 every row is
 * hidden, the final verdict moves to the top, and draw adds a hand-laid formula under it.
 * setupComponent builds the controls, lays them out, then calls reset; Play Again hands control
 * back to the applet's game view.
 */
package nlvm.makeadeal;

import matti.geom.IntRectangle;
import matti.geom.IntPoint;
import matti.gui.BorderFactory;
import matti.gui.Color2;
import matti.gui.Font;
import matti.gui.Graphics2;
import matti.gui.Panel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.Label;

public class QuizPanel extends Panel implements ButtonListener {
    MakeADealApplet applet;
    Label[] questions = new Label[3];
    Label[] resultLabels = new Label[3];
    Button choiceButtons[][] = new Button[3][3], playAgainButton;
    /**
     * Index of the right button in each row. Row 0 expects "1/3 of games" (sticking wins), row 1
     * expects "1/3 of games" (switching loses), and row 2 expects "1/2 of games". These values
     * depend on the button order built in setupComponent.
     */
    int correctChoices[] = new int[] { 0, 2, 0 };
    /**
     * Values 0 to 2 name the question on display; 3 means the quiz is finished and the formula is
     * drawn.
     */
    int step = 0;
    /**
     * Holds only the most recent answer, which updateQuestion reads right after the click that set
     * it.
     */
    boolean answeredCorrectly;
    /**
     * Captions read from applet parameters and drawn beneath the two multiplication signs of the
     * final formula.
     */
    String stickText, switchText;

    public void buttonPressed(Clickable b) {}
    
    /**
     * Play Again returns before any quiz state changes. Otherwise only the current row is
     * searched, so the flag reflects a click on the question on display; step then advances on any
     * other release.
     */
    public void buttonReleased(Clickable b) {
        if (b == playAgainButton) {
            applet.showGamePanel();
            return;
        }
        for (int i = 0; i < 3; i++)
            if (choiceButtons[step][i] == b)
                answeredCorrectly = (i == correctChoices[step]);
        step++;
        updateQuestion();
    }

    public void draw(Graphics2 g) {
        super.draw(g);
        // After the last answer, draw the expected-wins formula
        if (step == 3) {
            // Positions follow the final result label's bounds, so moving that label moves the
            // formula too. ly is the font height plus 2 pixels of leading, and oy is a quarter of
            // it; with a 14-pixel font, ly is 16 and oy is 4.
            IntRectangle r = resultLabels[2].getBounds();
            int ly = g.getFontHeight()+2;
            int oy = ly/4;
            int sp = 4;
            g.setColor(Color2.FORMULA);
            // Starts 130 pixels in and half a line plus 5 below the label. The running point p
            // moves left to right. Each operator is drawn oy lower so it sits level with the
            // fraction bars, and p.y is put back at once so the next fraction starts on the
            // numerator line.
            IntPoint p = new IntPoint(r.x+130, r.y+r.height+ly/2+5);
            drawFraction(g,"n","2",p);
            p.y += oy;
            p.x += g.stringWidth("2")+sp;
            g.drawString(" x ", p);
            p.y -= oy;
            // Centred near the " x " just drawn, with a 7-pixel nudge, and two lines down so it
            // lands below the denominators.
            g.drawStringAt(stickText, p.x-g.stringWidth(stickText)/2+7, p.y+ly*2);
            p.x += g.stringWidth(" x ")+sp;
            drawFraction(g,"1","3",p);
            p.y += oy;
            // The + and = signs get three spacings on each side instead of one. This groups each
            // "n/2 x fraction" product visually.
            p.x += g.stringWidth("3")+sp*3;
            g.drawString("   +   ", p);
            p.y -= oy;
            p.x += g.stringWidth("   +   ")+sp*3;
            drawFraction(g,"n","2",p);
            p.y += oy;
            p.x += g.stringWidth("2")+sp;
            g.drawString(" x ", p);
            p.y -= oy;
            g.drawStringAt(switchText, p.x-g.stringWidth(switchText)/2+7, p.y+ly*2);
            p.x += g.stringWidth(" x ")+sp;
            drawFraction(g,"2","3",p);
            p.y += oy;
            p.x += g.stringWidth("3")+sp*3;
            g.drawString("   =   ", p);
            p.y -= oy;
            p.x += g.stringWidth("   =   ")+sp*3;
            // Completes the identity n/2 x 1/3 + n/2 x 2/3 = n/6 + n/3 = n/2. For 100 games that
            // is about 16.7 + 33.3 = 50 expected wins.
            drawFraction(g,"n","2",p);
        }
    }

    /**
     * Draws the numerator at p and a two-pixel bar from one pixel left of it to two pixels past
     * its width. The denominator goes one font height less 4 below, centred on the numerator's
     * width. p is only read, so callers advance it themselves. A denominator wider than its
     * numerator gets a negative offset and extends left.
     */
    public void drawFraction(Graphics2 g, String top, String bottom, IntPoint p) {
       int h = g.stringWidth(top);
       int len = h+2;
       g.drawString(top, new IntPoint(p.x,p.y));
       // two lines make the fraction bar
       g.drawLine(new IntPoint(p.x-1,p.y+1),new IntPoint(p.x+len,p.y+1));
       g.drawLine(new IntPoint(p.x-1,p.y+2),new IntPoint(p.x+len,p.y+2));
       int ly = g.getFontHeight()-4;
       int ox = (h-g.stringWidth(bottom))/2;
       g.drawString(bottom, new IntPoint(p.x+ox,p.y+ly));
    }

    /**
     * Returns the panel to question 1. Every row, result and button is hidden and re-enabled,
     * because updateQuestion disables answered rows; then only question 1 is revealed. The repaint
     * removes any formula from a finished quiz, since draw adds it only while step is 3.
     */
    public void reset() {
        step = 0;
        for (int i = 0; i < 3; i++) {
            resultLabels[i].setVisible(false);
            questions[i].setVisible(false);
            for (int j = 0; j < 3; j++) {
                choiceButtons[i][j].setVisible(false);
                choiceButtons[i][j].setEnabled(true);
            }
        }
        repaint();
        updateQuestion();
    }

    /**
     * Stacks rows downward from a running startY: a question, its button row, then its result
     * label, each advanced by its height plus one pixel. The three 120-pixel buttons and two
     * 20-pixel gaps take 400 pixels and are centred; for a 475-pixel width, startX is 37.
     */
    private final void layoutComponents() {
        int startY = 1, prefWidth = 120, buttonHeight = 25;
        int maxWidth = width - 3;
        int resultWidth = width - 3;
        int spacer = 20;
        int startX = (width - prefWidth * 3 - 2*spacer) / 2;

        questions[0].setBounds(1, startY, maxWidth, 45);
        startY += 46; // space + height for questions

        int y = startY;
        choiceButtons[0][0].setBounds(startX, y, prefWidth, buttonHeight);
        choiceButtons[0][1].setBounds(startX+prefWidth+spacer, y, prefWidth, buttonHeight);
        choiceButtons[0][2].setBounds(startX+2*(prefWidth+spacer), y, prefWidth, buttonHeight);
        startY += buttonHeight+1; // space + height for button row

        resultLabels[0].setBounds(1, startY, resultWidth, 55);
        startY += 56; // space + height for result label

        questions[1].setBounds(1, startY, maxWidth, 45);
        startY += 46; // space + height for questions

        y = startY;
        choiceButtons[1][0].setBounds(startX, y, prefWidth, buttonHeight);
        choiceButtons[1][1].setBounds(startX+prefWidth+spacer, y, prefWidth, buttonHeight);
        choiceButtons[1][2].setBounds(startX+2*(prefWidth+spacer), y, prefWidth, buttonHeight);
        startY += buttonHeight+1; // space + height for button row

        resultLabels[1].setBounds(1, startY, resultWidth, 75);
        startY += 76; // space + height for result label

        questions[2].setBounds(1, startY, maxWidth, 65);
        startY += 65;  // height for question

        y = startY;
        choiceButtons[2][0].setBounds(startX, y, prefWidth, buttonHeight);
        choiceButtons[2][1].setBounds(startX+prefWidth+spacer, y, prefWidth, buttonHeight);
        choiceButtons[2][2].setBounds(startX+2*(prefWidth+spacer), y, prefWidth, buttonHeight);

        // The final result sits near the top rather than below row 3. When step reaches 3 every
        // other row is hidden, and draw anchors the formula just under this label.
        resultLabels[2].setBounds(1, 20, resultWidth, 70);

        int buttonWidth = 140;
        int playHeight = 30;
        int x = (width - buttonWidth)/2;
        // Play Again is centred 5 pixels above the bottom edge. Neither reset nor updateQuestion
        // hides it, so it stays available throughout the quiz.
        int h = height - playHeight - 5;
        playAgainButton.setBounds(x, h, buttonWidth, playHeight);
    }

    /**
     * Called after each change of step. Each stage shows the verdict on the question just answered
     * and disables that row's buttons, so the row stays on screen but cannot be answered again. It
     * then reveals the next question and its buttons.
     */
    private final void updateQuestion() {
        if (step == 0) {
            questions[0].setVisible(true);
            choiceButtons[0][0].setVisible(true);
            choiceButtons[0][1].setVisible(true);
            choiceButtons[0][2].setVisible(true);
        }
        else if (step == 1) {
            // The explanation is the same either way; only the opening words depend on the answer.
            if (answeredCorrectly)
                resultLabels[0].setText("That's correct! If you always stick " +
                                        "with your initial choice, then you " +
                                        "should expect to win 1/3 of the "+
                                        "games.");
            else
                resultLabels[0].setText("Not quite. If you always stick " +
                                        "with your initial choice, then you " +
                                        "should expect to win 1/3 of the "+
                                        "games.");
            resultLabels[0].setVisible(true);
            questions[1].setVisible(true);
            choiceButtons[0][0].setEnabled(false);
            choiceButtons[0][1].setEnabled(false);
            choiceButtons[0][2].setEnabled(false);
            choiceButtons[1][0].setVisible(true);
            choiceButtons[1][1].setVisible(true);
            choiceButtons[1][2].setVisible(true);
        }
        else if (step == 2) {
            if (answeredCorrectly)
                resultLabels[1].setText("That's correct! If you always " +
                                        "switch from your initial choice, " +
                                        "then you will only lose when your " +
                                        "first choice was a winner. So " +
                                        "you should expect to lose 1/3 of " +
                                        "the games. This means you will win " +
                                        "2/3 of the games.");
            else
                resultLabels[1].setText("No, if you always switch from your " +
                                        "initial choice, then you will only " +
                                        "lose when your first choice was a " +
                                        "winner. So you should expect to " +
                                        "lose 1/3 of the games. This " +
                                        "means you will win " +
                                        "2/3 of the games.");

            resultLabels[1].setVisible(true);
            questions[2].setVisible(true);
            choiceButtons[1][0].setEnabled(false);
            choiceButtons[1][1].setEnabled(false);
            choiceButtons[1][2].setEnabled(false);
            choiceButtons[2][0].setVisible(true);
            choiceButtons[2][1].setVisible(true);
            choiceButtons[2][2].setVisible(true);
        }
        else {
            // Any step of 3 or more ends the quiz. Every row and result is hidden, so the final
            // result label near the top has the panel to itself.
            for (int i = 0; i < 3; i++) {
                questions[i].setVisible(false);
                resultLabels[i].setVisible(false);
                choiceButtons[i][0].setVisible(false);
                choiceButtons[i][1].setVisible(false);
                choiceButtons[i][2].setVisible(false);
            }
            if (answeredCorrectly)
                resultLabels[2].setText("That's correct! If you play half of " +
                                        "the games with each strategy, then " +
                                        "you should win half of the games.");
            else
                resultLabels[2].setText("Good try, but if you play half of " +
                                        "the games with each strategy, then " +
                                        "you should win half of the games.");
            resultLabels[2].setVisible(true);
            choiceButtons[2][0].setEnabled(false);
            choiceButtons[2][1].setEnabled(false);
            choiceButtons[2][2].setEnabled(false);
            // Needed so that draw runs with step at 3 and adds the formula below the final result.
            repaint();
        }
    }

    /**
     * Creates every control before layoutComponents and reset use them; both index all three rows
     * and every result label. The order of button captions in each row is what correctChoices
     * indexes.
     */
    public void setupComponent() {
        Font labelFont = new Font("TimesRoman", 0, 14);
        Font buttonFont = new Font("TimesRoman", 0, 14);
        questions[0] = new Label(this);
        questions[0].setText("1. If you always stick with your initial " +
                             "choice, how often will you win?");
        questions[0].setFont(labelFont);
        questions[0].setBackground(getBackground());
        questions[0].setOpaque(false);
        questions[0].setBorder(BorderFactory.TEXT_BORDER);
        questions[0].setForeground(Color2.QUESTION_ONE);
        choiceButtons[0][0] = new Button(this, "1/3 of games");
        choiceButtons[0][0].setFont(buttonFont);
        choiceButtons[0][0].addButtonListener(this);
        choiceButtons[0][1] = new Button(this, "2/3 of games");
        choiceButtons[0][1].setFont(buttonFont);
        choiceButtons[0][1].addButtonListener(this);
        choiceButtons[0][2] = new Button(this, "1/2 of games");
        choiceButtons[0][2].setFont(buttonFont);
        choiceButtons[0][2].addButtonListener(this);
        resultLabels[0] = new Label(this);
        resultLabels[0].setFont(labelFont);
        resultLabels[0].setBackground(getBackground());
        resultLabels[0].setOpaque(false);
        resultLabels[0].setBorder(BorderFactory.TEXT_BORDER);
        questions[1] = new Label(this);
        questions[1].setText("2. If you always switch from your initial " +
                             "choice, how often will you lose?");
        questions[1].setFont(labelFont);
        questions[1].setBackground(getBackground());
        questions[1].setOpaque(false);
        questions[1].setBorder(BorderFactory.TEXT_BORDER);
        questions[1].setForeground(Color2.QUESTION_TWO);
        choiceButtons[1][0] = new Button(this, "2/3 of games");
        choiceButtons[1][0].setFont(buttonFont);
        choiceButtons[1][0].addButtonListener(this);
        choiceButtons[1][1] = new Button(this, "1/2 of games");
        choiceButtons[1][1].setFont(buttonFont);
        choiceButtons[1][1].addButtonListener(this);
        choiceButtons[1][2] = new Button(this, "1/3 of games");
        choiceButtons[1][2].setFont(buttonFont);
        choiceButtons[1][2].addButtonListener(this);
        resultLabels[1] = new Label(this);
        resultLabels[1].setFont(labelFont);
        resultLabels[1].setBackground(getBackground());
        resultLabels[1].setOpaque(false);
        resultLabels[1].setBorder(BorderFactory.TEXT_BORDER);
        questions[2] = new Label(this);
        questions[2].setText("3. If you play n games (n is even) and apply " +
                             "the strategy of switching in exactly half of " +
                             "the games, how many games do you expect to " +
                             "win?");
        questions[2].setFont(labelFont);
        questions[2].setBackground(getBackground());
        questions[2].setOpaque(false);
        questions[2].setBorder(BorderFactory.TEXT_BORDER);
        questions[2].setForeground(Color2.QUESTION_THREE);
        choiceButtons[2][0] = new Button(this, "1/2 of games");
        choiceButtons[2][0].setFont(buttonFont);
        choiceButtons[2][0].addButtonListener(this);
        choiceButtons[2][1] = new Button(this, "all games");
        choiceButtons[2][1].setFont(buttonFont);
        choiceButtons[2][1].addButtonListener(this);
        choiceButtons[2][2] = new Button(this, "1/3 of games");
        choiceButtons[2][2].setFont(buttonFont);
        choiceButtons[2][2].addButtonListener(this);
        resultLabels[2] = new Label(this);
        resultLabels[2].setFont(labelFont);
        resultLabels[2].setBackground(getBackground());
        resultLabels[2].setOpaque(false);
        resultLabels[2].setBorder(BorderFactory.TEXT_BORDER);
        playAgainButton = new Button(this, "Play Again");
        playAgainButton.addButtonListener(this);
        layoutComponents();
        reset();
    }

    public QuizPanel(MakeADealApplet a) {
        super(a);
        applet = a;
        stickText = applet.getParameter("(stick)");
        switchText = applet.getParameter("(switch)");
    }
}
