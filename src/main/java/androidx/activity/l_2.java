package androidx.activity;

/**
 * Activity internals (library internal): a static accessor that runs the activity's back
 * handling.
 */
public class l_2 extends ComponentActivity {

    public static void a(l_2 activity) {
        activity.onBackPressed();
    }
}
