/*
 * Full-screen landscape splash activity. It shows a version label and, after the
 * splash_screen_duration resource delay, runs a SplashRouter built with 10 and this activity to
 * move on. The window setup comes before the layout is set, and nothing else happens until the
 * delayed post fires.
 */
package pelnevio.driver;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class Splash extends AppCompatActivity {

    public String versionName;
    public boolean started = false;

    @Override
    public final void onCreate(Bundle bundle) {
        // requestWindowFeature must run before any content is added, which is why these calls
        // precede super.onCreate and setContentView.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(bundle);
        setContentView(R.layout.splash_screen);
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorSplash));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        TextView versionText = findViewById(R.id.version);
        // The label is a fixed string, not read from the package info.
        versionText.setText("V1.0");
        int splashDuration = this.getResources().getInteger(R.integer.splash_screen_duration);


        // The no-argument Handler uses the calling thread's looper, here the main thread, so
        // SplashRouter runs on the UI thread.
        new Handler().postDelayed(new SplashRouter(10, this), splashDuration);

    }


}
