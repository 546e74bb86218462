package app.net.http.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * doInBackground runs on a pool thread and the result goes to the main thread through one shared
 * Handler. Each instance runs only once.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    public static class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            // Code 1 is posted by finish with exactly one datum.
            switch (msg.what) {
                case 1:
                    // There is only one result
                    if (!result.task.cancelled.get()) {
                        result.task.onPostExecute(result.data[0]);
                    }
                    result.task.status = Status.FINISHED;
                    break;
                case 2:
                    result.task.onCancelled();
                    break;
            }
        }
    }

    /**
     * Runs tasks one at a time in submission order on the pool. The next one starts when the
     * previous one ends, even if it threw.
     */
    public static class SerialExecutor implements Executor {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        public Runnable active;

        @Override
        public synchronized void execute(final Runnable runnable) {
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Start only when idle; otherwise the running task's finally block pulls this one.
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(active);
            }
        }
    }

    public static abstract class WorkerCallable<Params, Result> implements Callable<Result> {

        public WorkerCallable() {
        }

        //  Fields
        public Params[] params;
    }

    public static class TaskResult<Data> {

        public TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }

        //  Fields
        public final BackgroundTask task;
        public final Data[] data;
    }

    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that the result has been delivered on the UI thread.
         */
        FINISHED,
    }

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Between 2 and 4 core threads. For example, 8 CPUs give min(7, 4) = 4, and 2 CPUs give max(2,
     * 1) = 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * For example, 8 CPUs give 17.
     */
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {

        // Fields
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        // Methods
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "HillaAsyncTask #" + threadNumber.getAndIncrement());
        }
    };

    /**
     * Holds at most 128 waiting jobs. Beyond that and the maximum thread count, execute throws
     * RejectedExecutionException.
     */
    public static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(128);

    public static final Executor THREAD_POOL_EXECUTOR;

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    public static volatile Executor sDefaultExecutor;

    public static MainHandler sHandler;

    /**
     * Created lazily under the class lock, so all tasks share one main-thread handler.
     */
    public static Handler getHandler() {
        synchronized (BackgroundTask.class) {
            if (sHandler == null) sHandler = new MainHandler(Looper.getMainLooper());
            return sHandler;
        }
    }

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 30, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
        // Idle threads, core ones included, exit after 30 seconds.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
        // Tasks run serially by default, so one slow request delays all the requests queued behind
        // it.
        sDefaultExecutor = SERIAL_EXECUTOR;
    }

    /**
     * worker must be initialised before future, which wraps it.
     */
    public final WorkerCallable<Params, Result> worker = new WorkerTask(this);
    public final FutureTask<Result> future = new TaskFuture(this, worker);
    public final Handler handler = getHandler();

    public volatile Status status = Status.PENDING;

    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    //  Methods

    /**
     * Runs on the calling thread before {@link #doInBackground} is scheduled.
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    public void onPreExecute() {
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     */
    public abstract Result doInBackground(Params... params);

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     * <p/>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param result The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     */
    public void onPostExecute(Result result) {
    }

    /**
     * Runs on the UI thread when the handler receives a message with code 2.
     */
    public void onCancelled() {
    }

    /**
     * Executes the task with the specified params.
     *
     * @param params The params to the task.
     * @return This instance of the task.
     * @throws IllegalStateException If the status is either
     *                               {@link Status#RUNNING} or {@link Status#FINISHED}.
     */
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        Executor executor = sDefaultExecutor;
        // A second execute on the same instance throws.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        status = Status.RUNNING;

        // Runs on the caller's thread before anything is scheduled.
        onPreExecute();

        // Set before queuing, because the worker reads params on the pool thread.
        worker.params = params;
        executor.execute(future);
        return this;
    }

    /**
     * Posts the result to the main thread and returns it unchanged.
     */
    public final Result finish(Result result) {
        handler.obtainMessage(1, new TaskResult<Result>(this, result)).sendToTarget();
        return result;
    }
}
