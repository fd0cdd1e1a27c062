package app.support;

import android.view.WindowInsets;

import graphics.InsetValues;

/**
 * Each gesture inset getter converts the platform value on first call and caches it. Null means
 * not yet computed.
 */
public class GestureInsetsImpl extends PlatformInsetsImpl {
    public InsetValues mandatorySystemGestureInsets;
    public InsetValues systemGestureInsets;
    public InsetValues tappableElementInsets;

    public GestureInsetsImpl(InsetsWrapper insetsWrapper, WindowInsets windowInsets) {
        super(insetsWrapper, windowInsets);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public InsetValues getMandatorySystemGestureInsets() {
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = InsetValues.of(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public InsetValues getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = InsetValues.of(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public InsetValues getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = InsetValues.of(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    @Override
    public InsetsWrapper inset(int left, int top, int right, int bottom) {
        // Returns a fresh wrapper with no parent, so values cached here do not carry over to the
        // inset result.
        return InsetsWrapper.wrap(null, this.platformInsets.inset(left, top, right, bottom));
    }

    /**
     * Stable insets are not stored here; setting them has no effect.
     */
    @Override
    public void setStableInsets(InsetValues insets) {
    }
}
