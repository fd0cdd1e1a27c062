package model;

import animation.KeyframeAnimation;

import java.util.List;

/**
 * Lottie's AnimatableValue: a value given by keyframes that builds its animation.
 */
public interface AnimatedValue {
    KeyframeAnimation createAnimation();

    List getKeyframes();

    boolean isStatic();
}
