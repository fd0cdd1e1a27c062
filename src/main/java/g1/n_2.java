package g1;

/**
 * Holds a listener registered with a Play services client, as ListenerHolder (used as a type only).
 */
public final class n_2 {
}
