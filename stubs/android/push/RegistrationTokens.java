// Stand-in (stubs/): Firebase Cloud Messaging's registration token fetch, one token per install.
package push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.Executor;

import tasks.CompleteListener;
import tasks.TaskResult;

/**
 * Stands for Firebase Cloud Messaging's token fetch (FirebaseMessaging.getToken()): the served
 * client cannot get a token without Play services and Google's servers. It issues one
 * registration token per install, generated the first time and stored in the app's "ah_firebase"
 * preferences (logging out clears it, so the next fetch issues a new one).
 */
public final class RegistrationTokens {

    private RegistrationTokens() {
    }

    /** The install's registration token, delivered through the returned task. */
    public static TokenTask getToken(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).apply();
        }
        return new TokenTask(token);
    }

    /** A token fetch that has finished with its token. */
    public static final class TokenTask implements TaskResult {

        private final String token;

        TokenTask(String token) {
            this.token = token;
        }

        @Override
        public boolean succeeded() {
            return true;
        }

        @Override
        public Object getValue() {
            return token;
        }

        @Override
        public Exception getError() {
            return null;
        }

        /** Hands this result to listener on executor. */
        public TokenTask addOnCompleteListener(Executor executor, CompleteListener listener) {
            executor.execute(() -> listener.onComplete(this));
            return this;
        }
    }
}
