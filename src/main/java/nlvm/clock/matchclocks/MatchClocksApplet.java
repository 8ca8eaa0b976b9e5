/*
 * Runs a matching quiz: one clock shows a given time, the user sets the other clock to match it,
 * then presses Check Answer. Each row of problems picks which clock holds the answer, the time to
 * match, the answer clock's starting time and whether seconds count. showNextProblem loads the row
 * at problemIndex, swaps which clock is editable and which hint and arrow are visible, and
 * advances the index with wraparound. checkAnswer compares mainClock with linkedClock, and every
 * clock change passes through syncClocks, which hides old feedback before the inherited sync runs.
 */
package nlvm.clock.matchclocks;

import java.awt.Font;

import matti.geom.Point2;
import matti.text.TextLabel;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.ImageButton;
import matti.gui.Label2;
import matti.gui.Palette;
import matti.gui.Picture;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;

import app.clock.ClockApplet;
import app.clock.ClockBase;
import app.clock.ClockFace;
import app.clock.ClockPanel;
import app.clock.ImageSprite;

public class MatchClocksApplet extends ClockApplet implements ButtonListener {

    Label2 feedbackLabel;
    TextLabel digitalHint;
    TextLabel analogHint;
    ImageButton rightArrow;
    ImageButton leftArrow;
    Button checkButton;
    Button newProblemButton;

    private String correctText = "Correct!";
    private String wrongText = "Try again";

    /**
     * Index of the row the next call to showNextProblem will load; it starts at 0 and wraps back
     * after the last row.
     */
    int problemIndex = 0;
    /**
     * Column 0 chooses the answer clock, columns 1 to 3 are the time to match, 4 to 6 are the
     * answer clock's starting time, and 7 sets seconds shown when it is 1. Every row has 0 in the
     * last column, so seconds are hidden and never compared. For example, the first row shows
     * 2:25:00 on mainClock and starts linkedClock at 12:00:00.
     */
    int[][] problems = {
        // mode (0: answer on digital clock, 1: answer on face clock),
        // given hour, min, sec, starting hour, min, sec, show seconds
        {0, 2,25,0, 12,0,0, 0},
        {0, 9,10,0, 1,0,0, 0},
        {1, 12,5, 0, 1,0,0, 0},
        {0, 11,30,0, 1,0,0, 0},
        {0, 1,45, 0, 1,0,0, 0},
        {1, 12,15, 0, 6,0,0, 0},
        {1, 3,15, 0, 1,0,0, 0},
        {1, 7,55, 0, 12,0,0, 0},
        {1, 2,30, 0, 12,0,0, 0},
        {0, 8,10, 0, 1,0,0, 0},
        {0, 12,20, 0, 1,40,0, 0},
        {1, 11,25, 0, 3,0,0, 0},
        {0, 1,50, 0, 1,0,0, 0},
        {1, 1,5, 0, 6,0,0, 0},
        {0, 5,15, 0, 1,0,0, 0},
        {0, 6,55, 0, 12,20,0, 0},
        {1, 1,30, 0, 12,0,0, 0},
        {1, 7,10, 0, 1,0,0, 0},
        {0, 11,20, 0, 1,20,0, 0},
        {0, 10,25, 0, 3,0,0, 0},
        {0, 12,50, 0, 1,5,0, 0},
        {1, 2,5, 0, 6,0,0, 0},
        {0, 4,15, 0, 1,0,0, 0},
        {1, 5,55, 0, 12,25,0, 0},
        {1, 3,30, 0, 12,0,0, 0},
        {0, 9,50, 0, 1,0,0, 0},
        {0, 1,20, 0, 1,40,0, 0},
        {1, 12,25, 0, 3,0,0, 0},
        {0, 2,50, 0, 1,0,0, 0},
        {1, 3,5, 0, 6,0,0, 0},
        {0, 6,15, 0, 1,0,0, 0},
        {0, 7,50, 0, 12,20,0, 0},
        {1, 12,55, 0, 12,0,0, 0},
        {0, 8,0, 0, 1,0,0, 0},
        {0, 12,0, 0, 1,40,0, 0},
        {1, 9,25, 0, 3,0,0, 0},
        {0, 4,50, 0, 1,0,0, 0},
        {1, 2,45, 0, 6,0,0, 0},
        {0, 7,15, 0, 1,0,0, 0},
        {0, 1,55, 0, 12,20,0, 0},
    };


    /**
     * Only the release counts as a click, so this press handler has nothing to do.
     */
    public void buttonPressed(Clickable button) {
    }

    public void buttonReleased(Clickable button) {
        if (button == checkButton) {
            checkAnswer();
        }
        else if (button == newProblemButton) {
            showNextProblem();
        }
    }

    private final void checkAnswer() {

        // treat hour 0 on the face clock as 12 before comparing
        if (mainClock.getHour() == 0) {
            mainClock.setHour(12, false);
        }

        // Hour and minute must both match; seconds are compared only in the showSeconds block
        // below.
        boolean correct = (mainClock.getHour()==linkedClock.getHour() &&
                           mainClock.getMinute()==linkedClock.getMinute());

        if (correct)
            if (showSeconds)
                if (mainClock.getSecond() != linkedClock.getSecond())
                    correct = false;

        // Correct answers show the CORRECT color and play tickSound, wrong ones show the WRONG
        // color and play chimeSound, and the label stays visible until the next clock change or
        // problem.
        if (correct) {
            feedbackLabel.setText(correctText);
            feedbackLabel.setTextColor(Palette.CORRECT);
            feedbackLabel.setVisible(true);
            tickSound.play();
        }
        else {
            feedbackLabel.setText(wrongText);
            feedbackLabel.setTextColor(Palette.WRONG);
            feedbackLabel.setVisible(true);
            chimeSound.play();
        }
    }

    /**
     * Any change to a clock hides the feedback, so a result shown earlier never describes a time
     * that has since been changed.
     */
    public void syncClocks(ClockBase source) {
        feedbackLabel.setVisible(false);
        super.syncClocks(source);
    }

    private final void showNextProblem() {
        feedbackLabel.setVisible(false);
        // In mode 0 mainClock is locked to the given time and the user edits linkedClock with the
        // right arrow and digital hint. Mode 1 swaps the roles, putting the given time on
        // linkedClock and the start time on mainClock.
        if (problems[problemIndex][0] == 0) {
            linkedClock.setEditable(true);
            mainClock.setEditable(false);
            analogHint.setVisible(false);
            digitalHint.setVisible(true);
            leftArrow.setVisible(false);
            rightArrow.setVisible(true);
            mainClock.setHour(problems[problemIndex][1], false);
            mainClock.setMinute(problems[problemIndex][2], false);
            mainClock.setSeconds(problems[problemIndex][3], false);
            linkedClock.setHour(problems[problemIndex][4], false);
            linkedClock.setMinute(problems[problemIndex][5], false);
            linkedClock.setSecond(problems[problemIndex][6], false);
        }
        else {
            linkedClock.setEditable(false);
            mainClock.setEditable(true);
            digitalHint.setVisible(false);
            analogHint.setVisible(true);
            leftArrow.setVisible(true);
            rightArrow.setVisible(false);
            linkedClock.setHour(problems[problemIndex][1], false);
            linkedClock.setMinute(problems[problemIndex][2], false);
            linkedClock.setSecond(problems[problemIndex][3], false);
            mainClock.setHour(problems[problemIndex][4], false);
            mainClock.setMinute(problems[problemIndex][5], false);
            mainClock.setSeconds(problems[problemIndex][6], false);
        }
        // Seconds visibility is set per problem and kept in showSeconds, which checkAnswer reads
        // when deciding whether seconds must match.
        showSeconds = (problems[problemIndex][7] == 1);
        mainClock.setSecondsShown(showSeconds);
        linkedClock.setSecondsShown(showSeconds);
        // Advancing after the row is loaded means the index always points at the next problem;
        // after the last row it goes back to 0.
        problemIndex++;
        if (problemIndex >= problems.length)
            problemIndex = 0;

        refreshClocks();
    }

    protected void initialize() {

        Font2 labelFont = new Font2("Helvetica", Font.BOLD, 18);
        Font2 hintFont = new Font2("Helvetica", Font.BOLD, 16);
        Font2 btnFont = new Font2("Helvetica", Font.BOLD, 14);

        feedbackLabel = new Label2(this);
        feedbackLabel.setFont(labelFont);
        feedbackLabel.setBackground(Color2.TRANSPARENT);
        feedbackLabel.setForeground(getDefaultForeground());
        feedbackLabel.sizeToFit();
        feedbackLabel.setVisible(false);

        digitalHint = new TextLabel(this, "Match this time on the digital clock by clicking the arrow buttons:");
        digitalHint.setBackground(Color2.TRANSPARENT);
        digitalHint.setFont(hintFont);
        digitalHint.setTextColor(Palette.HINT);
        digitalHint.setWrapped(false);
        digitalHint.setVisible(false);

        rightArrow = new ImageButton(this);
        rightArrow.setBackground(Color2.TRANSPARENT);
        Picture arrow = rightArrow.loadImage("RightArrow.gif");
        rightArrow.addSprite(new ImageSprite(new Point2(1,1),arrow));
        rightArrow.setVisible(false);

        // mainClock and linkedClock are assigned here, not declared in this class, so their types
        // are fixed by this method.
        mainClock = new ClockFace(this);

        analogHint = new TextLabel(this, "Match this time on the face clock by dragging the hands:");
        analogHint.setBackground(Color2.TRANSPARENT);
        analogHint.setFont(hintFont);
        analogHint.setTextColor(Palette.HINT);
        analogHint.setWrapped(false);
        analogHint.setVisible(false);

        leftArrow = new ImageButton(this);
        leftArrow.setBackground(Color2.TRANSPARENT);
        arrow = leftArrow.loadImage("LeftArrow.gif");
        leftArrow.addSprite(new ImageSprite(new Point2(1,1),arrow));
        leftArrow.setVisible(false);

        linkedClock = new ClockPanel(this);

        checkButton = new Button(this, "Check Answer");
        checkButton.setImages("BlankBtn_150_N.gif", "BlankBtn_150_D.gif");
        checkButton.setForeground(getDefaultForeground());
        checkButton.setFont(btnFont);
        checkButton.addButtonListener(this);

        newProblemButton = new Button(this, "New Problem");
        newProblemButton.setImages("BlankBtn_150_N.gif", "BlankBtn_150_D.gif");
        newProblemButton.setForeground(getDefaultForeground());
        newProblemButton.setFont(btnFont);
        newProblemButton.addButtonListener(this);

        // tickSound and chimeSound are loaded from the applet's code base and are played by
        // checkAnswer.
        tickSound = getAudioClip(getCodeBase(), "resources/clock/alarmbell.au");
        chimeSound = getAudioClip(getCodeBase(), "resources/clock/boing.au");
        layoutComponents();
    }

    /**
     * The feedback label's top is 2 + 31 + 15 + 0 + 5 = 53, just below the arrow row, and it spans
     * the full width minus 5 pixels padding on each side.
     */
    public final void layoutComponents() {

        int padding = 5;
        int digitalTop = 2;
        int arrowHeight=31;
        int arrowMargin=15;
        int margin1 = 40;
        int midSpace = 0;

        feedbackLabel.setBounds(padding,(digitalTop+arrowHeight+arrowMargin+midSpace+padding),
                                width-(2*padding),28);

        digitalHint.setBounds(margin1,digitalTop,width-2*margin1,50);
        rightArrow.setBounds(padding,arrowMargin,arrowHeight,arrowHeight);
        mainClock.setBounds(padding,90, 370, 300);
        analogHint.setBounds(margin1,2,width-2*margin1,50);
        leftArrow.setBounds(getWidth()-40,80,arrowHeight,arrowHeight);
        linkedClock.setBounds(375,110,230,160);

        int btnWidth = 150;
        int btnHeight = 25;
        int btnY = getHeight()-btnHeight-padding;
        int btnSpace = 50;
        int btnColumns = 2;
        // The two buttons and the gap between them are centered: with a width of 610, btnX is (610
        // - 300 - 50) / 2 = 130 and the second button starts at 130 + 200 = 330.
        int btnX = (getWidth() - btnColumns * btnWidth - (btnColumns-1)*btnSpace)/2;
        checkButton.setBounds(btnX,btnY,btnWidth,btnHeight);
        newProblemButton.setBounds(btnX+(btnWidth+btnSpace),btnY,btnWidth,btnHeight);
    }

    /**
     * Restarting this quiz loads the next problem instead of starting live time.
     */
    public void restartTimer() {
        showNextProblem();
    }

    /**
     * Clears the inherited linkClocks flag and hides seconds, so the clocks start unlinked with
     * seconds off.
     */
    public MatchClocksApplet() {
        linkClocks = false;
        showSeconds = false;
    }
}
