package p2;

/**
 * A Play services API client bound to its remote service, as a BaseGmsClient: v() the service.
 */
public class i_2 implements j_2 {
    public final l_2 service;

    public i_2(l_2 service) {
        this.service = service;
    }

    /** The connected remote service. */
    public Object v() {
        return this.service;
    }
}
