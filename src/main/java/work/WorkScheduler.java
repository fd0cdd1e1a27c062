package work;

/**
 * Schedules background work on its executor (library internal).
 */
public class WorkScheduler {

    public Object taskExecutor;
}
