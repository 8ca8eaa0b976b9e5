package matti.util;

/** Called back by a timer on each tick. */
public interface AnimationListener {
    void animateStep(Animator animator);
}
