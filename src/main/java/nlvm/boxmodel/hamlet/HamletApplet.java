/*
 * Runs a guessing game in which the player types a short word and random letters are drawn until
 * the drawn sequence ends with that word. keyTyped trims the typed text to maxLetters, upper-cases
 * it, removes letters absent from secretWord, and stores the result in guessLetters.
 * postInitialize loads one drawControl slot per character of secretWord, so it must run after
 * initialize has built the controls. Start calls pickRandom; onTrialDone keeps the drawn string in
 * playerInput, onMidpoint appends it to drawBox and tests for a match, and onFinish starts the
 * next draw while playing is true. The shared flags playing and stopPending decide whether the
 * loop continues and whether a reset waits until the current draw ends.
 */
package nlvm.boxmodel.hamlet;

import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.text.TextBlock;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;
import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Canvas2;
import matti.gui.Label2;
import matti.gui.Scene;

import nlvm.boxmodel.BoxApplet;
import nlvm.boxmodel.DialScene;
import nlvm.boxmodel.TrialScene;
import nlvm.boxmodel.ValueStrip;

/**
 * This is the Hamlet Happens demonstration.  Players try to enter a 
 * word that can be constructed entirely from letters in the given sample 
 * from the word TOBEORNOTTOBE.
 */
public class HamletApplet extends BoxApplet implements ButtonListener, KeyListener {

    /**
     * Default sample word; postInitialize replaces it with getString(secretWord), and keyTyped
     * keeps only the letters found in it.
     */
    String secretWord = "TOBEORNOTTOBE";

    /**
     * Latest string passed to onTrialDone; onMidpoint appends it to drawBox.
     */
    String playerInput = "";

    Font2 buttonFont = new Font2("SansSerif", 1, 14);

    /**
     * Filtered, upper-case word last produced by keyTyped; onMidpoint stops the game when the
     * drawn sequence ends with it.
     */
    String guessLetters;

    /**
     * Caps the typed word length, sets the count passed to concatEntries, and fills the {p0} slot
     * of the instructions.
     */
    int maxLetters = 5;

    /**
     * playing is true from Start until Pause or a match; stopPending records a Clear pressed
     * mid-game so that onFinish performs the reset.
     */
    private boolean playing = false, stopPending = false;

    KeyEvent wordField;

    ValueStrip drawBox;

    TrialScene drawControl;

    DialScene drawStats;

    Label2 drawCountLabel;

    Button startButton, pauseButton, clearButton;

    /**
     * Draw counts that are multiples of this value (10, 20, 30, 40) trigger the speed-ups in
     * onMidpoint.
     */
    int drawsPerStep = 10;

    public void buttonPressed(Clickable b) {
    }

    public void buttonReleased(Clickable b) {
        if (b == startButton) {
            stopPending = false;
            // Start does nothing unless drawControl holds at least one filled slot.
            if (drawControl.getFilledCount() != 0) {
                playing = true;
                startButton.setClickable(false);
                pauseButton.setClickable(true);
                // Slow delays are restored only before the first speed-up tier, so resuming after
                // 25 draws keeps the faster delay set at 20.
                if (drawBox.count() < drawsPerStep) {
                    drawControl.setDelay(40);
                    drawStats.setFrameDelay(75);
                }
                drawControl.pickRandom();
            }
        } else if (b == pauseButton) {
            startButton.setClickable(true);
            pauseButton.setClickable(false);
            drawControl.showSelected();
            playing = false;
        } else if (b == clearButton) {
            // A Clear during a draw is deferred because onFinish checks stopPending; setting
            // playing to false also stops onFinish from picking again.
            if (playing)
                stopPending = true;
            else
                resetGame();
            playing = false;
        }
    }

    /**
     * Rewrites the field on every keystroke; truncation happens before filtering, so "toxbe"
     * becomes "TOXBE" and then "TOBE", which is shorter than maxLetters.
     */
    public void keyTyped(KeyEvent f, char c) {
        if (f == wordField) {
            String s = f.getText();
            if (s.length() > maxLetters)
                s = s.substring(0, maxLetters);
            s = s.toUpperCase();
            // Drop every letter that does not occur in the box.
            int i = 0;
            // i advances only past a kept letter; after a removal the next letter moves into
            // position i and is tested there, so "BXE" loses X and becomes "BE".
            while (i < s.length()) {
                if (secretWord.indexOf(s.charAt(i)) > -1)
                    i++;
                else {
                    if (i == 0)
                        s = s.substring(i + 1);
                    else if (i == s.length() - 1)
                        s = s.substring(0, i);
                    else
                        s = s.substring(0, i) + s.substring(i + 1);
                }
            }

            f.setText(s);
            guessLetters = s;
            // Start is clickable only while at least one valid letter remains.
            startButton.setClickable(s.length() > 0);
        }
    }

    /**
     * Clears draws, count and typed word; Start stays disabled until keyTyped again produces a
     * non-empty word.
     */
    private final void resetGame() {
        startButton.setClickable(false);
        pauseButton.setClickable(false);
        drawBox.clear();
        ((Canvas2) drawBox).redraw();
        drawCountLabel.setText("0");

        wordField.setText("");
    }

    public Color2 colorFor(String s) {
        return Color2.LIGHT;
    }

    public void textEntered(KeyEvent f) {
    }

    /**
     * Lays the controls out top to bottom with lowerY as the running y offset; the right-hand
     * column begins at rightX.
     */
    public void initialize() {

        Font2 headerFont = new Font2("SansSerif", 1, 18),
        normalFont = new Font2("SansSerif", 0, 14);

        int scoreBoxWidth = 300,
        lowerY, rightX;

        lowerY = 5;
        Label2 title = new Label2(this, "Hamlet Happens");
        title.place(5, lowerY, ((MApplet) this).getWidth() - 10, 30);
        title.setFont(headerFont);

        // lowerY moves from 5 to 60, below the title.
        lowerY += 55;
        drawControl = new TrialScene(this);
        ((Canvas2) drawControl).place(5, lowerY, 206, 50);

        drawStats = new DialScene(this);
        ((Scene) drawStats).place(220, lowerY, 50, 85);

        // rightX is 310, so the right column is the applet width minus 315 wide.
        rightX = scoreBoxWidth + 10;
        int rw = ((MApplet) this).getWidth() - rightX - 5;

        //  Label to introduce controls
        int rh = 60;
        TextBlock instructions = new TextBlock(this);
        instructions
                .setFormattedText("Type a word using up to {p0} letters from the box:",
                        maxLetters);
        ((Canvas2) instructions).place(rightX, lowerY, rw, rh);
        instructions.setFont(normalFont);
        ((Canvas2) instructions).setAlignment(Alignment.middle);
        instructions.setEditable(false);
        ((Canvas2) instructions).setBackgroundColor(((MApplet) this).getBackgroundColor());

        // lowerY becomes 120, directly below the 60-pixel instructions block.
        lowerY += rh;
        rh = 25;
        int fieldWidth = 70;
        int remWidth = ((MApplet) this).getWidth() - rightX;

        // Centres the 70-pixel field in the space right of rightX; for a width of 500, (190 - 70)
        // / 2 = 60.
        int rightOffset = (remWidth - fieldWidth) / 2;
        wordField = new KeyEvent(this, "");
        ((Canvas2) wordField).place(rightX + rightOffset, lowerY, fieldWidth, rh);
        wordField.setColumns(4);
        wordField.centerText();
        wordField.addListener(this);

        lowerY += 50;
        rh = 50;
        drawBox = new ValueStrip(this); // choice box
        ((Canvas2) drawBox).place(5, lowerY, scoreBoxWidth, rh);
        ((Canvas2) drawBox).setBackgroundColor(Color2.SHADE);

        Label2 drawsLabel = new Label2(this, "Number of draws:");
        ((Canvas2) drawsLabel).place(rightX, lowerY, rw, 20);
        ((Canvas2) drawsLabel).setFont(normalFont);
        drawsLabel.setCentered();

        lowerY += 25;
        drawCountLabel = new Label2(this, "0");
        ((Canvas2) drawCountLabel).place(rightX, lowerY - 2, rw, 25);
        drawCountLabel.showFrame();
        ((Canvas2) drawCountLabel).setFont(headerFont);
        drawCountLabel.setCentered();

        //  Now set up Start/Pause/Clear buttons.
        final int bw = 90, bh = 28,
        y = (((MApplet) this).getHeight() - bh) - 12, gap = 30;

        // Three 90-pixel buttons plus two 30-pixel gaps make 330, which is centred horizontally 40
        // pixels above the bottom edge.
        int totalButtonWidth = 3 * bw + 2 * gap;
        int leftOffset = (((MApplet) this).getWidth() - totalButtonWidth) / 2;

        startButton = new Button(this, "Start");
        startButton.place(leftOffset, y, bw, bh);
        startButton.addButtonListener(this);
        startButton.setClickable(false);
        ((Canvas2) startButton).setFont(buttonFont);

        leftOffset += (bw + gap);
        pauseButton = new Button(this, "Pause");
        pauseButton.place(leftOffset, y, bw, bh);
        pauseButton.addButtonListener(this);
        pauseButton.setClickable(false);
        ((Canvas2) pauseButton).setFont(buttonFont);

        leftOffset += (bw + gap);
        clearButton = new Button(this, "Clear");
        clearButton.place(leftOffset, y, bw, bh);
        ((Canvas2) clearButton).setFont(buttonFont);
        clearButton.addButtonListener(this);
    }

    public void postInitialize() {
        // Each character becomes its own slot, duplicates included; the default word gives 13
        // slots, 4 of them O.
        secretWord = ((MApplet) this).getString(secretWord);
        for (int i = 0; i < secretWord.length(); i++)
            drawControl.fillSlot(secretWord.charAt(i) + "");
        wordField.focusField();
    }

    /**
     * The drawn string is only stored here; drawBox receives it in onMidpoint.
     */
    public void onTrialDone(String ward) {
        playerInput = ward;
        drawStats.setHighlightColor(Color2.LIGHT);
        drawStats.startAnimation();
    }

    public void onMidpoint() {

        /*
         * Assign the letter drawn to the choice bar.
         */
        drawBox.appendEntry(playerInput + "");

        /*
         * Search for the guess in the current choice string.
         */
        String guess = drawBox.concatEntries(maxLetters);

        // A match ends the round: Start is re-enabled and the highlight spans
        // guessLetters.length() entries, for example 2 for "BE".
        if (guess.endsWith(guessLetters)) {
            startButton.setClickable(true);
            pauseButton.setClickable(false);
            drawControl.showSelected();
            drawBox.setHighlight(guessLetters.length(), Color2.ACCENT);
            playing = false;
        } else {
            drawBox.clearHighlight();
        }

        /*
         * Speed up the action as the number of draws grows.
         */
        if (drawBox.count() == drawsPerStep) {
            // The tests use ==, so each tier applies once as the count reaches exactly 10, 20, 30
            // or 40; past 40 the delay stays at 5.
            drawControl.setDelay(30);
            drawStats.setFrameDelay(30);
        } else if (drawBox.count() == 2 * drawsPerStep) {
            drawControl.setDelay(20);
            drawStats.setFrameDelay(20);
        } else if (drawBox.count() == 3 * drawsPerStep) {
            drawControl.setDelay(10);
            drawStats.setFrameDelay(10);
        } else if (drawBox.count() == 4 * drawsPerStep) {
            drawControl.setDelay(5);
            drawStats.setFrameDelay(5);
        }

        ((Canvas2) drawBox).redraw();
        drawControl.showSelected();
        ((Canvas2) drawControl).redraw();
    }

    /**
     * Shows the draw count and, while playing, starts the next draw.
     */
    public void onFinish() {
        // Calling pickRandom here keeps the draw loop going; once a match or Pause clears playing,
        // the loop ends after the label update.
        if (playing) {
            drawControl.pickRandom();
            int count = drawBox.count();
            drawCountLabel.setText(count + "");
        } else
            drawCountLabel.setText(drawBox.count() + "");
        // stopPending is cleared only by the next Start, which is the only action that sets
        // playing again.
        if (stopPending) {
            resetGame();
        }
    }

    public HamletApplet() {
    }
}
