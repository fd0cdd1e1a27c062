package animation;

import java.util.List;

/**
 * Lottie's animation that moves through its list of keyframes.
 */
public class ListAnimation extends KeyframeAnimation {
    public ListAnimation(List keyframes) {
        super(keyframes);
    }
}
