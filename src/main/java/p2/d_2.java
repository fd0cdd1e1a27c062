package p2;

/**
 * A listener registration sent to the location service: b the listener, p the request info, d the
 * arguments holding the caller's token, l whether the legacy transaction is used, g the callback
 * that completes the caller's task.
 */
public class d_2 {
    public k3.b_2 g;
    public boolean l;
    public p_2 b;
    public o2.b_2 p;
    public A1.v_2 d;
}
