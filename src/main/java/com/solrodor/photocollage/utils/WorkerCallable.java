/*
 * Runs the owning task's doInBackground on a pool thread at background priority, passing the
 * params that execute stored in the worker.
 */
package com.solrodor.photocollage.utils;

class WorkerCallable extends BackgroundTask.Worker {

    final BackgroundTask task;

    WorkerCallable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return task.doInBackground(params);
    }
}
