package queue;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * A queue of strings kept in preferences under one key, joined with a separator (library
 * internal).
 */
public class SharedPreferencesQueue {

    public final ArrayDeque<String> entries = new ArrayDeque<>();

    public SharedPreferences preferences;

    public String key;

    public String separator;
}
