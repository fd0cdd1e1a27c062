/*
 * Shows a static about page: an HTML file from the app's assets, named by a string resource, is
 * rendered in a WebView under a status bar colored to match the theme. The layout's back button
 * gets a MultiClickListener, and the system back key returns to MainActivity.
 */
package pelnevio.driver;

import app.driver.ui.MultiClickListener;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;

public class Aboutus extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        WebView webView = findViewById(R.id.webview);
        // The path is the fixed android_asset prefix plus the app_ab_content string, so changing
        // the page only needs that string and a matching file in assets.
        webView.loadUrl("file:///android_asset/"+getString(R.string.app_ab_content));
        // Set backgroud statusbar
        Window window = getWindow();
        // setStatusBarColor only takes effect with translucent status off and system bar
        // backgrounds drawn, hence the two flag changes before it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        if(getString(R.string.default_mode).equals("Day")){
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ImageButton backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(new MultiClickListener(0, this));
    }
    @Override
    public final void onBackPressed() {
        // super is not called, so this activity is not finished directly; CLEAR_TOP closes it
        // along with anything else above an existing MainActivity in the task.
        Intent intent = new Intent(Aboutus.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
