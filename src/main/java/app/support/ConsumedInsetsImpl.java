package app.support;

import android.view.View;
import android.view.WindowInsets;

import graphics.InsetValues;

public final class ConsumedInsetsImpl extends GestureInsetsImpl {
    /**
     * Shared wrapper around the platform's consumed insets, created once when the class loads.
     */
    public static final InsetsWrapper consumed = InsetsWrapper.wrap(null, WindowInsets.CONSUMED);

    public ConsumedInsetsImpl(InsetsWrapper insetsWrapper, WindowInsets windowInsets) {
        super(insetsWrapper, windowInsets);
    }

    @Override
    public InsetValues getInsets(int typeMask) {
        // The type mask is translated to platform types before the lookup.
        return InsetValues.of(this.platformInsets.getInsets(InsetsTypes.toPlatformTypes(typeMask)));
    }

    @Override
    public final void onRootView(View view) {
    }
}
