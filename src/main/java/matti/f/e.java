package matti.f;

/** Called back by a timer on each tick. */
public interface e {
    /** Called on each tick of the timer m. */
    void do_(m timer);
}
