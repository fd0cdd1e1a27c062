package p2;

/**
 * A request sent to the location service with its arguments: b the listener, p the arguments, l
 * whether the legacy transaction is used, g the callback that completes the caller's task.
 */
public class f {
    public k3.b_2 g;
    public boolean l;
    public p_2 b;
    public A1.v_2 p;
}
