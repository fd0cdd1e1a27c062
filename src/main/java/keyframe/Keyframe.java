package keyframe;

/**
 * A Lottie keyframe; static when its start and end values are the same.
 */
public interface Keyframe {
    boolean isStatic();
}
