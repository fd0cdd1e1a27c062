package shared;

/**
 * Posted work of a kind, on a target (library internal).
 */
public final class SwitchTask implements Runnable {

    public final int kind;

    public final Object target;

    public SwitchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
