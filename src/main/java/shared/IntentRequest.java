package shared;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

/**
 * An intent given to a Firebase service and the completion its sender waits on (library
 * internal).
 */
public class IntentRequest {

    public Intent intent;

    public final CompletableFuture<Void> completion = new CompletableFuture<>();
}
