package p2;

/**
 * A Play services API client, as Api.Client (used as a type only).
 */
public interface j_2 {
}
