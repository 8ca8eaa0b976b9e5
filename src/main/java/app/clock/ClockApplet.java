/*
 * Shows a ClockFace and a ClockPanel side by side above a row of three checkboxes. initialize
 * builds the clocks and checkboxes and lays them out. onStart and the current-time checkbox start
 * a timer, and each of its ticks copies the system time into both clocks. A hand dragged on either
 * clock calls syncClocks, which copies that clock's time onto the other while linking is on and
 * stops the timer. The flags showCurrentTime and linkClocks are shared by the checkbox handler,
 * syncClocks and stopTimer, which keep the current-time checkbox matching the timer.
 */
package app.clock;

import java.applet.AudioClip;
import java.util.Date;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Checkbox;
import matti.timer.Timer;
import matti.timer.TimerListener;

/**
 * Applet with two clocks that can be linked, plus checkboxes for linking
 * them, showing the current time and showing the seconds hand.
 */
public class ClockApplet extends MApplet implements ButtonListener, TimerListener
{

    protected ClockPanel linkedClock;
    protected ClockFace mainClock;
    protected Timer timer = null;
    protected Checkbox linkCheckbox, currentTimeCheckbox, secondsCheckbox;

    /**
     * Starting values for the checkboxes and clocks; refreshClocks applies showLinkedClock and
     * showMainClock on every toggle.
     */
    protected boolean linkClocks = true, showLinkedClock = true,
            showMainClock = true, showCurrentTime = true,
            showSeconds = true;

    protected AudioClip tickSound, chimeSound;

    public ClockApplet()
    {
        super();
        setBackgroundColour(Color2.BACKGROUND);
    }

    protected void initialize()
    {
        Font2 checkboxFont = new Font2("SansSerif", 0, 14);
        mainClock = new ClockFace(this);
        mainClock.setSecondsShown(showSeconds);

        linkedClock = new ClockPanel(this);
        linkedClock.setSecondsShown(showSeconds);

        linkCheckbox = new Checkbox(this, "Link Clocks");
        linkCheckbox.setFont(checkboxFont);
        linkCheckbox.setChecked(linkClocks);
        linkCheckbox.addButtonListener(this);

        currentTimeCheckbox = new Checkbox(this, "Show current time");
        currentTimeCheckbox.setFont(checkboxFont);
        currentTimeCheckbox.setChecked(showCurrentTime);
        currentTimeCheckbox.addButtonListener(this);

        secondsCheckbox = new Checkbox(this, "Show seconds");
        secondsCheckbox.setFont(checkboxFont);
        secondsCheckbox.setChecked(showSeconds);
        secondsCheckbox.addButtonListener(this);

        layoutControls();
    }

    private final void layoutControls()
    {
        // clocks
        mainClock.setFrame(5, 25, 370, 300);
        linkedClock.setFrame(375, 90, 230, 160);
        // checkboxes, centred in a row near the bottom

        int top = this.getHeight() - 50, height = 20, space = 50;
        // Centres the three checkboxes as one row: with a width of 620, text widths 80, 130 and
        // 100 and two 50-pixel gaps, the row is 410 wide and starts at (620 - 410) / 2 = 105.
        int n = 3, w1 = linkCheckbox.getTextSize().getWidth(), w2 = currentTimeCheckbox.getTextSize().getWidth(),
                w3 = secondsCheckbox.getTextSize().getWidth();
        int left = (this.width - (w1 + w2 + w3 + (n - 1) * space)) / 2;
        linkCheckbox.setFrame(left, top, w1, height);
        left += w1 + space;
        currentTimeCheckbox.setFrame(left, top, w2, height);
        left += w2 + space;
        secondsCheckbox.setFrame(left, top, w3, height);
    }

    public void buttonToggled(Checkbox checkbox)
    {
        if(checkbox == currentTimeCheckbox)
        {
            showCurrentTime = currentTimeCheckbox.isChecked();
            if(showCurrentTime)
            {
                updateTime();
                timer = startTimer(this, 50);
            }

            else
                stopTimer();
        }
        else if(checkbox == secondsCheckbox)
        {
            mainClock.setSecondsShown(secondsCheckbox.isChecked());
            linkedClock.setSecondsShown(secondsCheckbox.isChecked());
        }
        else if(checkbox == linkCheckbox)
        {
            linkClocks = linkCheckbox.isChecked();
            // Unlinking also ends the live time display. Linking copies the main clock onto the
            // linked one, unless the live time already drives both.
            if(!linkClocks)
                stopTimer();
            else if(!showCurrentTime)
                syncClocks(mainClock);
        }

        // Every toggle ends by reapplying visibility and repainting both clocks, so a seconds
        // change shows at once.
        refreshClocks();
    }

    public void timerTick(Timer timer)
    {
        updateTime();
    }

    public void onStart()
    {
        // Live time is on by default, so the clocks show the system time as soon as the applet
        // starts.
        if(showCurrentTime)
        {
            updateTime();
            timer = startTimer(this, 50);
        }
    }
    protected void updateTime()
    {
        Date d = new Date();
        // Date's hour, minute and second getters give local time with hours from 0 to 23; the face
        // reduces the hour modulo 12 when it turns it into an angle.
        int seconds = d.getSeconds(),
                minutes = d.getMinutes(), hours = d.getHours();

        mainClock.setSeconds(seconds, false);
        mainClock.setMinute(minutes, false);
        // Only the last setter on each clock passes true, so the repaint request comes after all
        // three values are in.
        mainClock.setHour(hours, true);

        linkedClock.setSecond(seconds, false);
        linkedClock.setMinute(minutes, false);
        linkedClock.setHour(hours, true);
    }

    protected void refreshClocks()
    {
        linkedClock.setShown(showLinkedClock);
        mainClock.setShown(showMainClock);
        if(showLinkedClock)
            linkedClock.redraw();
        if(showMainClock)
            mainClock.redraw();
    }

    public void syncClocks(ClockBase sender)
    {
        // The else belongs to the inner if: copying happens only while linked, and any sender
        // other than the linked panel is treated as the main clock. The timer check below runs
        // whether or not the clocks are linked, so any manual change ends the live-time display.
        if(linkClocks)
            if(sender == linkedClock)
            {
                mainClock.setHour(linkedClock.getHour(), true);
                mainClock.setMinute(linkedClock.getMinute(), true);
                mainClock.setSeconds(linkedClock.getSecond(), true);
            }
            else
            {
                linkedClock.setHour(mainClock.getHour(), true);
                linkedClock.setMinute(mainClock.getMinute(), true);
                linkedClock.setSecond(mainClock.getSecond(), true);
            }
        if(showCurrentTime)
            stopTimer();
    }

    protected void stopTimer()
    {
        // Does nothing when no timer is running; otherwise it also clears showCurrentTime and
        // unticks the checkbox so the control matches the state.
        if(timer != null)
        {
            timer.stop();
            removeTimer(timer);
            timer = null;
            showCurrentTime = false;
            currentTimeCheckbox.setChecked(false);
        }
    }
}
