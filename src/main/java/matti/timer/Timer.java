package matti.timer;

import matti.util.AnimationListener;
import matti.util.StepListener;
import matti.util.TaskListener;
import matti.util.TickEvent;
import matti.util.TickListener;

/**
 * Calls a listener back every delay milliseconds (or once), on the AWT event thread, until it is
 * stopped. It is the one timer the library makes: the project knows it under many names (Ticker,
 * Task, Alarm, Animation, matti.util.Timer, ...), each an interface it implements, so one made by
 * the applet can be kept under any of them.
 */
public class Timer implements matti.util.Timer, matti.util.Ticker, matti.util.Task, matti.util.TaskTimer,
        matti.util.AnimationTimer, matti.util.AppletTimer, matti.util.TimerSource, matti.util.AnimationTicker,
        TickEvent, matti.util.Animator, BaseTimer, Ticker, Task, matti.timing.Timer,
        matti.timing.Ticker, matti.anim.Animation, matti.anim.Task, matti.anim.Tick, matti.alarm.Alarm,
        matti.f.Timer, matti.f.Timer2 {
    private final Object owner;
    private final Object listener;
    private final javax.swing.Timer clock;
    /** The listener interface to call back through, or null for the first one the listener has. */
    private final Class<?> kind;

    /** A timer that calls listener every delay milliseconds from now on. */
    public Timer(Object owner, Object listener, int delay) {
        this(owner, listener, delay, true);
    }

    /** A timer that calls listener after delay milliseconds, and then again each delay when repeating. */
    public Timer(Object owner, Object listener, int delay, boolean repeating) {
        this(owner, listener, delay, repeating, null);
    }

    /**
     * A timer that calls listener back through the listener interface kind (for a listener that
     * implements more than one), after delay milliseconds and then each delay when repeating.
     */
    public Timer(Object owner, Object listener, int delay, boolean repeating, Class<?> kind) {
        this.owner = owner;
        this.listener = listener;
        this.kind = kind;
        clock = new javax.swing.Timer(Math.max(delay, 0), e -> fire());
        clock.setRepeats(repeating);
        clock.start();
    }

    /** A timer that calls listener once, delay milliseconds from now. */
    public static Timer once(Object owner, Object listener, int delay) {
        return new Timer(owner, listener, delay, false);
    }

    /** The applet or component that started this timer. */
    public Object getOwner() {
        return owner;
    }

    public Object getListener() {
        return listener;
    }

    public int getDelay() {
        return clock.getDelay();
    }

    public boolean isRunning() {
        return clock.isRunning();
    }

    public void stop() {
        clock.stop();
    }

    public void cancel() {
        stop();
    }

    public void abort() {
        stop();
    }

    /** Ends the ticking once the animation is done. */
    public void finish() {
        stop();
    }

    private boolean calls(Class<?> type) {
        return type.isInstance(listener) && (kind == null || kind == type);
    }

    /** One tick: hands this timer to the listener under the listener interface it implements. */
    protected void fire() {
        Object l = listener;
        if (calls(matti.util.TimerListener.class))
            ((matti.util.TimerListener) l).timerFired((matti.util.Timer) this);
        else if (calls(TickListener.class))
            ((TickListener) l).onTick((TickEvent) this);
        else if (calls(TaskListener.class))
            ((TaskListener) l).onTaskDone((matti.util.Task) this);
        else if (calls(AnimationListener.class))
            ((AnimationListener) l).animateStep((matti.util.Animator) this);
        else if (calls(StepListener.class))
            ((StepListener) l).onAnimationStep((matti.util.Task) this);
        else if (calls(matti.timer.TimerListener.class))
            ((matti.timer.TimerListener) l).timeOut((BaseTimer) this);
        else if (calls(matti.timer.TickListener.class))
            ((matti.timer.TickListener) l).onTick((Task) this);
        else if (calls(matti.timing.TimerListener.class))
            ((matti.timing.TimerListener) l).timerFired((matti.timing.Timer) this);
        else if (calls(matti.timing.TickListener.class))
            ((matti.timing.TickListener) l).onTick((matti.timing.Ticker) this);
        else if (calls(matti.anim.AnimationListener.class))
            ((matti.anim.AnimationListener) l).onAnimationTick((matti.anim.Animation) this);
        else if (calls(matti.anim.TickListener.class))
            ((matti.anim.TickListener) l).onTick((matti.anim.Tick) this);
        else if (calls(matti.alarm.AlarmListener.class))
            ((matti.alarm.AlarmListener) l).onAlarm((matti.alarm.Alarm) this);
        else if (calls(matti.f.TimerListener.class))
            ((matti.f.TimerListener) l).onTick((matti.f.Timer) this);
        else if (calls(matti.f.TimerCallback.class))
            ((matti.f.TimerCallback) l).timerTicked(this);
        else if (calls(matti.util.Animatable.class))
            ((matti.util.Animatable) l).advance((matti.util.AnimationTicker) this);
        else if (calls(Runnable.class))
            ((Runnable) l).run();
    }
}
