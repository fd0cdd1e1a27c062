package androidx.lifecycle;

/**
 * Process lifecycle owner internals (library internal): started and resumed counters, whether
 * pause and stop were sent, and the registry.
 */
public class ProcessLifecycleState {

    public int startedCounter;

    public int resumedCounter;

    public boolean pauseSent;

    public boolean stopSent;

    public LifecycleRegistry registry;
}
