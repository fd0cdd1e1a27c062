package executor;

import java.util.concurrent.Executor;

/**
 * Runs tasks one after another (library internal).
 */
public interface SerialTaskExecutor extends Executor {
}
