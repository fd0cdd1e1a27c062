package androidx.activity;

/**
 * Activity internals (library internal): a static accessor that runs the activity's back
 * handling.
 */
public class BackPressedActivity extends ComponentActivity {

    public static void callOnBackPressed(BackPressedActivity activity) {
        activity.onBackPressed();
    }
}
