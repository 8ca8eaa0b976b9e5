/*
 * Shows an analog ClockFace and a digital ClockPanel side by side, with checkboxes for visibility,
 * live time and seconds, and buttons for linking and the minute step. Checkbox and button events
 * arrive through onCheckboxChanged and onButtonPressed, which update shared flags and then the
 * clocks. While linked is true, syncClocks copies the time of whichever clock was moved onto the
 * other one. Live time runs on a Ticker whose onTick calls updateTime, and stopTimer is the one
 * place that tears it down; it also clears showTime and the checkbox so the flag and the UI agree.
 */
package nlvm.clock.linked;

import java.util.Date;

import matti.timing.TickListener;
import matti.timing.Ticker;
import matti.gui.MApplet;
import matti.gui.Palette;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.CheckButton;
import matti.gui.controls.CheckListener;
import matti.gui.controls.Checkbox;
import matti.gui.controls.PressListener;

import app.clock.ClockApplet;
import app.clock.ClockBase;
import app.clock.ClockFace;
import app.clock.ClockPanel;

public class LinkedClocksApplet extends ClockApplet implements PressListener, CheckListener, TickListener {

    /**
     * When true, syncClocks mirrors each hand-made change onto the other clock.
     */
    boolean linked = true;
    ClockPanel digitalClock;
    ClockFace analogClock;
    boolean showDigital = true;
    boolean showAnalog = true;
    boolean showTime = true;
    boolean showSeconds = true;
    /**
     * Holds the running ticker while live time is shown and is null otherwise; stopTimer tests for
     * null, so the field must be reset whenever the ticker is removed.
     */
    Ticker timer = null;

    Checkbox digitalCheckbox;
    Checkbox analogCheckbox;
    Checkbox timeCheckbox;
    Checkbox secondsCheckbox;

    CheckButton linkButton;
    CheckButton unlinkButton;
    ButtonGroup linkGroup;

    CheckButton incMinutesButton;
    CheckButton inc10Button;
    CheckButton inc15Button;
    ButtonGroup incGroup;

    /**
     * Each branch only updates its own flag or clock setting, but refreshClocks runs after every
     * branch, so visibility is always reapplied.
     */
    public void onCheckboxChanged(Checkbox component) {
        if (component == digitalCheckbox) {
            showDigital = component.isChecked();
        } else if (component == analogCheckbox) {
            showAnalog = component.isChecked();
        } else if (component == timeCheckbox) {
            showTime = timeCheckbox.isChecked();
            // updateTime runs first so the clocks show the current time at once instead of waiting
            // for the first tick.
            if (showTime) {
                updateTime();
                timer = this.startTicker(this, 50);
            }
            else {
                stopTimer();
            }
        } else if (component == secondsCheckbox) {
            // The seconds setting is applied to both clocks so they keep the same display.
            analogClock.setSecondsShown( secondsCheckbox.isChecked() );
            digitalClock.setSecondsShown( secondsCheckbox.isChecked() );
        }
        refreshClocks();
    }

    /**
     * The source decides the direction of the copy: a change on the digital clock is copied onto
     * the analog clock, and any other source is treated as the analog clock and copied onto the
     * digital one.
     */
    public void syncClocks(ClockBase source) {
        if (linked) {
            if (source == digitalClock) {
                analogClock.setHour(digitalClock.getHour(), true);
                analogClock.setMinute(digitalClock.getMinute(), true);
                analogClock.setSeconds(digitalClock.getSecond(), true);
            }
            else {
                digitalClock.setHour(analogClock.getHour(), true);
                digitalClock.setMinute(analogClock.getMinute(), true);
                digitalClock.setSecond(analogClock.getSecond(), true);
            }
        }
        // moving a clock by hand ends the live time display
        if (showTime) {
            stopTimer();
        }
    }

    /**
     * Positions are relative to getHeight() and getWidth(), so with the 610 by 450 size from the
     * constructor the link buttons sit at y 400 and 425, and the increment buttons at x 430, y 375
     * to 425.
     */
    protected void initialize() {
        analogClock = new ClockFace(this);
        analogClock.setBounds(5,5,370,290);
        analogClock.setSecondsShown(showSeconds);

        digitalClock = new ClockPanel(this);
        digitalClock.setBounds(375,5,230,160);
        digitalClock.setSecondsShown(showSeconds);

        digitalCheckbox = new Checkbox(this, "Display digital clock");
        digitalCheckbox.setBounds(10,getHeight()-115, 170, 20);
        digitalCheckbox.setChecked(showDigital);
        digitalCheckbox.addCheckListener(this);

        analogCheckbox = new Checkbox(this, "Display analog clock");
        analogCheckbox.setBounds(10,getHeight()-90, 170, 20);
        analogCheckbox.setChecked(showDigital);
        analogCheckbox.addCheckListener(this);

        timeCheckbox = new Checkbox(this, "Show current time");
        timeCheckbox.setBounds(210,getHeight()-100, 170, 20);
        timeCheckbox.setChecked(showTime);
        timeCheckbox.addCheckListener(this);

        secondsCheckbox = new Checkbox(this, "Show seconds");
        secondsCheckbox.setBounds(410,getHeight()-100, 170, 20);
        secondsCheckbox.setChecked(showSeconds);
        secondsCheckbox.addCheckListener(this);

        linkButton = new CheckButton(this, "Link Clocks");
        linkButton.setBounds(10,getHeight()-50,120,20);
        linkButton.addPressListener(this);
        linkButton.setChecked(linked);

        unlinkButton = new CheckButton(this, "Unlink Clocks");
        unlinkButton.setBounds(10,getHeight()-25,120,20);
        unlinkButton.addPressListener(this);
        unlinkButton.setChecked(!linked);

        linkGroup = new ButtonGroup();
        linkGroup.add(linkButton);
        linkGroup.add(unlinkButton);

        incMinutesButton = new CheckButton(this, "Increment by minutes");
        incMinutesButton.setBounds(getWidth()-180,getHeight()-75,175,20);
        incMinutesButton.addPressListener(this);
        // The initial check marks come from the digital clock's current minute step, so a step
        // other than 1, 10 or 15 leaves none of the three checked.
        incMinutesButton.setChecked( digitalClock.getMinuteStep() == 1 );

        inc10Button = new CheckButton(this, "Increment by 10 minutes");
        inc10Button.setBounds(getWidth()-180,getHeight()-50,175,20);
        inc10Button.addPressListener(this);
        inc10Button.setChecked( digitalClock.getMinuteStep() == 10 );

        inc15Button = new CheckButton(this, "Increment by 15 minutes");
        inc15Button.setBounds(getWidth()-180,getHeight()-25,175,20);
        inc15Button.addPressListener(this);
        inc15Button.setChecked( digitalClock.getMinuteStep() == 15 );

        incGroup = new ButtonGroup();
        incGroup.add(incMinutesButton);
        incGroup.add(inc10Button);
        incGroup.add(inc15Button);
    }

    /**
     * Starts a new ticker only when showTime is still set; since stopTimer clears showTime, a
     * timer stopped by hand is not restarted here.
     */
    public void restartTimer() {
        if (showTime) {
            updateTime();
            timer = this.startTicker(this, 50);
        }
    }

    /**
     * The link button only sets the flag, while unlink also ends live time. Each increment button
     * sets the same step on both clocks and moves both minute hands to 0.
     */
    public void onButtonPressed(CheckButton button) {
        if (button == linkButton) {
            linked = true;
        }
        else if (button == unlinkButton) {
            linked = false;
            stopTimer();
        }
        else if (button == incMinutesButton) {
            digitalClock.setMinuteStep(1);
            analogClock.setMinuteStep(1);
            digitalClock.setMinute(0, true);
            analogClock.setMinute(0, true);
        }
        else if (button == inc10Button) {
            digitalClock.setMinuteStep(10);
            analogClock.setMinuteStep(10);
            digitalClock.setMinute(0, true);
            analogClock.setMinute(0, true);
            // Unlike the 1-minute step, the 10- and 15-minute steps also stop live time.
            stopTimer();
        }
        else if (button == inc15Button) {
            digitalClock.setMinuteStep(15);
            analogClock.setMinuteStep(15);
            digitalClock.setMinute(0, true);
            analogClock.setMinute(0, true);
            stopTimer();
        }

    }

    /**
     * The same Date values go to both clocks so they never differ by a tick. On each clock only
     * the last setter, for the hour, is passed true.
     */
    protected void updateTime() {
        Date d = new Date();
        int secs = d.getSeconds();
        int mins = d.getMinutes();
        int hours = d.getHours();
        analogClock.setSeconds(secs, false);
        analogClock.setMinute(mins, false);
        analogClock.setHour(hours, true);
        digitalClock.setSecond(secs, false);
        digitalClock.setMinute(mins, false);
        digitalClock.setHour(hours, true);
    }

    protected void refreshClocks() {
        digitalClock.setVisible(showDigital);
        analogClock.setVisible(showAnalog);
    }

    /**
     * Does nothing when no ticker is running, so it is harmless to call repeatedly from the
     * unlink, increment and sync paths.
     */
    protected void stopTimer() {
        if (timer != null) {
            timer.stop();
            this.removeTicker(timer);
            timer = null;
            showTime = false;
            timeCheckbox.setChecked(false);
        }
    }

    /**
     * Every tick reloads the full time from the system clock rather than adding to the previous
     * value.
     */
    public void onTick(Ticker source) {
        updateTime();
    }

    public LinkedClocksApplet() {
        ((MApplet) this).autoLayout = true;
        // These dimensions are the base for the getWidth() and getHeight() offsets used in
        // initialize.
        setSize(610, 450);
        setBackgroundColor(Palette.BACKGROUND);
    }

}
