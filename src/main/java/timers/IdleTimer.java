package timers;

/**
 * The scanner's inactivity timer; registered is true while it runs, cancel stops it.
 */
public class IdleTimer {
    public boolean registered;

    public void cancel() {
        registered = false;
    }
}
