package com.baijiayun;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;

public class ThreadUtils {

    /**
     * Runs the runnable at the front of the handler's queue and waits, without giving up on interrupts,
     * until it has run; runs it directly when already on the handler's thread.
     */
    public static void invokeAtFrontUninterruptibly(Handler handler, Runnable runnable) {
        // Run inline on the handler's own thread; posting and then waiting there would block the
        // very looper that has to run the task.
        if (handler.getLooper().isCurrentThread()) {
            runnable.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        handler.postAtFrontOfQueue(() -> {
            runnable.run();
            done.countDown();
        });
        boolean interrupted = false;
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException e) {
                // Remember the interrupt and keep waiting; the flag is restored once the runnable
                // has finished.
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
