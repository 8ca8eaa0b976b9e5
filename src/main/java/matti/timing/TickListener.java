package matti.timing;

/** Called back by a timer on each tick. */
public interface TickListener {
    void onTick(Ticker ticker);
}
