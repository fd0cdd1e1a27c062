package j1;

/**
 * The key under which a listener is registered with a Play services client, as
 * ListenerHolder.ListenerKey (used as a type only).
 */
public final class j_2 {
}
