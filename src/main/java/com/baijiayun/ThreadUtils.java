package com.baijiayun;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;

public class ThreadUtils {

    /**
     * Runs the runnable at the front of the handler's queue and waits, without giving up on interrupts,
     * until it has run; runs it directly when already on the handler's thread. An exception it throws is
     * thrown again here.
     */
    public static void invokeAtFrontUninterruptibly(Handler handler, Runnable runnable) {
        if (handler.getLooper().isCurrentThread()) {
            runnable.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        RuntimeException[] thrown = new RuntimeException[1];
        handler.postAtFrontOfQueue(() -> {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                thrown[0] = e;
            }
            done.countDown();
        });
        boolean interrupted = false;
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        if (thrown[0] != null) {
            throw thrown[0];
        }
    }
}
