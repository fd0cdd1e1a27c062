package tasks;

/**
 * The outcome of a finished task, as handed to a completion listener.
 */
public interface TaskResult {

    /** Whether the task ended with a value rather than an error. */
    boolean succeeded();

    /** The value of a successful task. */
    Object getValue();

    /** The error of a failed task, or null. */
    Exception getError();
}
