package animation;

import java.util.List;

/**
 * Lottie's keyframe animation over a list of keyframes.
 */
public abstract class KeyframeAnimation {
    public final List keyframes;

    protected KeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }
}
