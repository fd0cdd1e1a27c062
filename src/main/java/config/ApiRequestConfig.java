package config;

/**
 * What a taximeter request of the main screen carries: the context its preferences are read from,
 * the MainActivity whose driver and vehicle it names, and the optional callback told the outcome
 * (a ResponseCallback for the rate request, a FinishTripCallback for the finish request).
 */
public final class ApiRequestConfig {
    public final Object context;
    public final Object activity;
    public final Object callback;

    public ApiRequestConfig(Object context, Object activity, Object callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }
}
