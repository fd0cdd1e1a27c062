package animation;

import java.util.List;

/**
 * Lottie's animation for a value that never changes; kind picks the value type.
 */
public class ValueAnimation extends KeyframeAnimation {
    public final int kind;

    public ValueAnimation(int kind, List keyframes) {
        super(keyframes);
        this.kind = kind;
    }
}
