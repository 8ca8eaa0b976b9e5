package matti.anim;

/** Called back by a timer on each tick. */
public interface AnimationListener {
    void onAnimationTick(Animation animation);
}
