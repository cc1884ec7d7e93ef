/*
 * Completes a BackgroundTask's future by passing its outcome to BackgroundTask.handler, so the
 * callbacks run on the handler's thread rather than on the thread that finished the work.
 * FutureTask calls done() once the future completes normally, is cancelled or fails.
 */
package com.solrodor.photocollage.utils;

import android.os.Message;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask {

    final BackgroundTask task;

    TaskFuture(BackgroundTask task, Callable callable) {
        super(callable);
        this.task = task;
    }

    @Override
    protected void done() {
        Object result = null;
        Message message;
        try {
            // Cancellation posts message 3 with no data and returns. An interrupted get leaves
            // result null, so onPostExecute then receives null. A failure inside doInBackground is
            // rethrown, wrapped with its cause.
            result = get();
        } catch (InterruptedException e) {
            Log.w("MyAsyncTask", e);
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()",
                    e.getCause());
        } catch (CancellationException e) {
            message = BackgroundTask.handler.obtainMessage(3,
                    new BackgroundTask.TaskResult(task, (Object[]) null));
            message.sendToTarget();

            return;
        } catch (Throwable t) {
            new RuntimeException("An error occured while executing doInBackground()", t);
        }

        message = BackgroundTask.handler.obtainMessage(1,
                new BackgroundTask.TaskResult(task, result));
        message.sendToTarget();
    }
}
