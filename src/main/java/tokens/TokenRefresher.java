package tokens;

import android.os.Handler;

import logging.Logger;

/**
 * Token refresh schedule (library internal): back-off delay, next refresh time, and the task
 * posted on the handler.
 */
public class TokenRefresher {

    public static final Logger LOG = new Logger("TokenRefresher");

    public long delaySeconds;

    public long nextRefreshAt;

    public Handler handler;

    public Runnable refreshTask;
}
