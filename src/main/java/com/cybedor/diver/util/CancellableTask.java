/*
 * Cancels a runnable before or during its run: cancel flags it and interrupts the recorded worker,
 * and run records the current thread, interrupting it at once if already cancelled. Subclass work
 * must follow super.run().
 */
package com.cybedor.diver.util;

public abstract class CancellableTask implements Runnable {

    private boolean running;
    private volatile Thread worker;
    private volatile boolean cancelled = false;

    public CancellableTask() {
        this.running = true;
    }

    public void cancel() {
        if (running) {
            cancelled = true;
            if (worker != null)
                worker.interrupt();
        }
    }

    @Override
    public void run() {
        if (running) {
            worker = Thread.currentThread();
            if (cancelled)
                worker.interrupt();
        }
    }

}
