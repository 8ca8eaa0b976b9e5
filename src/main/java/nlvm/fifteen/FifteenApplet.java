/*
 * Builds the Fifteen puzzle screen and drives its animation: initialize lays out a status message,
 * the 300-pixel board, a pattern list beside it and a Scramble button, and the list shares the
 * board's FifteenModel. Releasing Scramble shuffles the board, runs one animation step and
 * redraws. onAlarm keeps stepping and redrawing while the board reports it is animating, then
 * stops its alarm. setStatus replaces the instructions text.
 */
package nlvm.fifteen;

import matti.alarm.Alarm;
import matti.alarm.AlarmListener;
import matti.display.MessageBox;
import matti.gui.Canvas2;
import matti.gui.Container2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

/**
A simulation of the Fifteen puzzle.
*/
public final class FifteenApplet extends MApplet
    implements ButtonListener, AlarmListener
{
    String              instructions =
        "Click a tile to move it into the blank space. " +
        "Rearrange all the tiles to match the pattern you selected.";
    MessageBox statusLabel;

    FifteenModel        board;
    Button              scrambleButton;

    Container2          panel;

    TileBoard           tiles[];

    Alarm          pendingTask = null;

    public
    FifteenApplet()
    {
        featureFlag = true;
    }

    public final void buttonPressed(Clickable cl) {}

    public final void buttonReleased(Clickable cl)
    {
        // Only the Scramble button is handled, and a running alarm is stopped first so it cannot
        // keep advancing the board during the new shuffle.
        if (cl == scrambleButton)
            {
                if(pendingTask != null)
                    {
                        pendingTask.stop();
                        pendingTask = null;
                    }
                board.shuffle();
                board.animate();
                board.redraw();
            }
    }

    public final void initialize()
    {
        int y = 2;
        statusLabel = new MessageBox(this,instructions);
        statusLabel.setBounds(2,y,getWidth() - 4, 50);
        statusLabel.setFont(new Font2("Sans Serif", 1, 15));
        // y moves past the 50-pixel label and an 8-pixel gap, so the board and pattern panel start
        // at y = 60.
        y += 50 + 8;
        board = new FifteenModel(this);
        board.setBounds(8, y, 300, 300);
        // The pattern panel starts at x = 320, just right of the 300-wide board at x = 8, and w
        // leaves a 10-pixel right margin; its height stops 40 pixels above the bottom, where the
        // 30-high button sits at getHeight() - 35.
        int w = getWidth() - 330;
        Canvas2 patternPanel = new PatternPanel(this, board);
        patternPanel.setBounds(320, y, w, getHeight() - y - 40);
        patternPanel.setBackgroundColor(getBackgroundColor());
        scrambleButton = new Button(this, "Scramble");
        scrambleButton.setBounds(getWidth()/2 - 45,getHeight()-35,90,30);
        scrambleButton.addButtonListener(this);
    }

    public final void setStatus(String s)
    {
        statusLabel.setText(s);
    }

    public final void onAlarm(Alarm aTask)
    {
        // Once animating ends, the alarm stops itself and pendingTask is cleared, so a later
        // Scramble has nothing to stop.
        if(board.isAnimating())
            {
                board.animate();
                board.redraw();
            }
        else
            {
                aTask.stop();
                pendingTask = null;
            }
    }
}
