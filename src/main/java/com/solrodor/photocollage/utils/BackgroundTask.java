/*
 * Runs work on a shared thread pool and delivers the outcome back on the handler's thread. execute
 * marks the task RUNNING, calls onPreExecute on the caller's thread, stores the params in the
 * worker and submits the future. The worker runs doInBackground on a pool thread. When the future
 * completes, TaskFuture posts message 1 with the result, or message 3 on cancellation, to the
 * static handler. The handler calls finish, which runs onPostExecute and marks the task FINISHED,
 * and then calls onFinally.
 */
package com.solrodor.photocollage.utils;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundTask<Params, Progress, Result> {

    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);

    private static final ThreadFactory threadFactory = new AsyncThreadFactory();

    /**
     * One core thread and at most 10 threads over a queue of 10. Extra threads start only once 10
     * tasks are waiting, and the executor rejects a submission when both the queue and the pool
     * are full.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 10, 10,
            TimeUnit.SECONDS, workQueue, threadFactory);

    /**
     * Created when the class is initialized, so it is bound to the Looper of that thread, and
     * every callback below runs there.
     */
    static final InternalHandler handler = new InternalHandler();

    private volatile Status status = Status.PENDING;

    private final Worker<Params, Result> worker = new WorkerCallable(this);

    private final FutureTask<Result> future = new TaskFuture(this, worker);

    private static TaskResult pendingResult;


    /**
     * onPostExecute runs before status becomes FINISHED, so getStatus still reports RUNNING inside
     * it.
     */
    private void finish(Result result) {
    	onPostExecute(result);        
        status = Status.FINISHED;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onPreExecute() {
    }

    protected void onProgressUpdate(Progress... values) {
    }


    protected void onFinally() {
    }

    /**
     * A cancelled task gets message 3, which skips onPostExecute but still calls onFinally; its
     * status stays RUNNING.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        // Only a PENDING task may start, so each instance runs at most once.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException(
                            "Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed "
    						+ "(a task can be executed only once)");
            }
        }

        status = Status.RUNNING;
        onPreExecute();
        // params is stored before submission so the pool thread can read it in call().
        worker.params = params;
        executor.execute(future);
        return this;
    }

    public final Status getStatus() {
        return status;
    }

    static class InternalHandler extends Handler {

    	@SuppressWarnings("unchecked")
    	@Override
		public void handleMessage(Message msg) {
            pendingResult = (TaskResult) msg.obj;
            // Code 1 delivers the result in data[0], 2 passes data to onProgressUpdate and 3 marks
            // cancellation. Any other code returns without calling onFinally.
            switch (msg.what) {
                case 1:
                	pendingResult.task.finish(pendingResult.data[0]);
                	break;
                case 2:
                	pendingResult.task.onProgressUpdate(pendingResult.data);
                	break;
                case 3:
                	break;
                default:
                	return;
            }
            
        	pendingResult.task.onFinally();
        }
    }

    static abstract class Worker<Params, Result> implements Callable<Result> {

        Params[] params;
    }

    static class TaskResult<Data> {

    	final BackgroundTask task;
        final Data[] data;

        TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    public static enum Status {
        PENDING, RUNNING, FINISHED;
    }
}
