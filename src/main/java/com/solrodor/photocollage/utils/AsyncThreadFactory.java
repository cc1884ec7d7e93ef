/*
 * Supplies BackgroundTask's shared pool with threads named "MyAsyncTask #1", "#2" and so on, from
 * a running counter.
 */
package com.solrodor.photocollage.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncThreadFactory implements ThreadFactory {

    AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "MyAsyncTask #" + threadCount.getAndIncrement());
    }
}
