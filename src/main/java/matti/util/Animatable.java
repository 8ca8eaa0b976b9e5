package matti.util;

/** Moved on one frame at each tick of an animation; tells the ticker when it is finished. */
public interface Animatable {
    void advance(AnimationTicker ticker);
}
