/*
 * Shows a floating view drawn over other apps for as long as the service lives. onCreate inflates
 * a layout, adds it to the window manager at the top-left corner 100 px down, and gives one child
 * a click listener and another a touch listener. onDestroy removes the view from the same window
 * manager. Binding is not supported.
 */
package pelnevio.services;

import app.driver.ui.MultiClickListener;

import tracking.FloatWidgetTouchListener;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatWidgetService extends Service {
    public WindowManager windowManager;
    public View floatView;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        floatView = LayoutInflater.from(this).inflate(2131558509, null);
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps,
        // while older releases use TYPE_PHONE.
        final int layoutType = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves keyboard focus and key events with the app underneath while
        // the overlay is shown.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                layoutType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The manager is kept so that onDestroy removes the view from the same manager that added
        // it.
        this.windowManager = manager;
        manager.addView(floatView, params);
        ImageView button = floatView.findViewById(2131362050);
        button.setOnClickListener(new MultiClickListener(1, this));
        // The touch listener gets the same params object that was passed to addView, not a copy
        // made here.
        floatView.findViewById(2131362549).setOnTouchListener(new FloatWidgetTouchListener(this, params));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
    }
}
