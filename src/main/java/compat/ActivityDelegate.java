package compat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * AppCompat activity delegate state (library internal) used to fit the action mode to insets.
 */
public class ActivityDelegate {

    public Context context;

    public ViewGroup subDecor;

    public View actionModeView;

    public View statusGuard;

    public Rect insetsRect;

    public Rect localInsetsRect;

    public boolean overlayActionMode;
}
