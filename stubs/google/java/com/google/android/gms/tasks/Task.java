// Stand-in for Google's class of the same name, used only to compile and test the SDK here; not shipped.
package com.google.android.gms.tasks;

/**
 * An already-completed task: it either succeeded with a result or failed.
 */
public class Task<T> {
    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** Throws on a failed task, as there is no result to give. */
    public T getResult() {
        // The library's Task throws RuntimeExecutionException for a failed task; this one throws
        // IllegalStateException.
        if (!successful) throw new IllegalStateException("Task failed, no result");
        return result;
    }

    /** The task is already complete, so the listener is called at once on this thread. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
