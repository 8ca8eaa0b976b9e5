package matti.anim;

/** A repeating timer; see matti.timer.Timer. */
public class Animator extends matti.timer.Timer {
    public Animator(Object owner, Object listener, int delay) {
        super(owner, listener, delay);
    }
}
