/*
 * Completes a BackgroundTask's future and posts a result to the main thread only when the worker
 * never started, as when the task is cancelled before call runs; otherwise WorkerTask has already
 * posted it. An exception from doInBackground is rethrown as a RuntimeException wrapping its
 * cause.
 */
package app.net.http.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class TaskFuture extends FutureTask {
    public final BackgroundTask task;

    @SuppressWarnings("unchecked")
    public TaskFuture(final BackgroundTask task, final Callable callable) {
        super(callable);
        this.task = task;
    }

    @Override
    public void done() {
        try {
            Object result = get();
            if (!task.taskInvoked.get()) task.finish(result);
        } catch (InterruptedException e) {
            Log.w("HillaAsyncTask", e);
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            if (!task.taskInvoked.get()) task.finish(null);
        }
    }
}
