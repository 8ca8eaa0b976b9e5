package matti.timer;

/** Called back by a timer on each tick. */
public interface TickListener {
    void onTick(Task task);
}
