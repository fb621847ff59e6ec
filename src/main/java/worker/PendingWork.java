package worker;

/**
 * Work waiting to be run; action is what runs it.
 */
public final class PendingWork {
    public final Runnable action;

    public PendingWork(Runnable action) {
        this.action = action;
    }
}
