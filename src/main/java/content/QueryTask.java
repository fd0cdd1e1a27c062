package content;

/**
 * A query run in the background (library internal).
 */
public abstract class QueryTask {

    public static void start(QueryTask task) {
        task.run();
    }

    public abstract void run();
}
