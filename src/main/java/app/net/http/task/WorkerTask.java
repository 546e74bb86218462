/*
 * Callable run by the task's future on a pool thread: it marks the task invoked, lowers thread
 * priority and runs doInBackground with the params set by execute. In finally it posts the result,
 * or null after setting cancelled so onPostExecute is skipped.
 */
package app.net.http.task;

import android.os.Binder;

public class WorkerTask extends BackgroundTask.WorkerCallable {

    public final BackgroundTask task;

    public WorkerTask(BackgroundTask task) {
        super();
        this.task = task;
    }

    @Override
    public Object call() {
        task.taskInvoked.set(true);

        Object result = null;
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            //noinspection unchecked
            result = task.doInBackground(params);
            Binder.flushPendingCommands();
            return result;
        } catch (Throwable tr) {
            task.cancelled.set(true);
            throw tr;
        } finally {
            task.finish(result);
        }
    }
}
