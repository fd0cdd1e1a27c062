package androidx.lifecycle;

/**
 * Process lifecycle owner internals (library internal): started and resumed counters, whether
 * pause and stop were sent, and the registry.
 */
public class D_2 {

    public int f;

    public int g;

    public boolean h;

    public boolean i;

    public LifecycleRegistry k;
}
