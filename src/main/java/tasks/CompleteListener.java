package tasks;

/**
 * Told when a task has finished, successfully or not.
 */
public interface CompleteListener {

    void onComplete(TaskResult task);
}
