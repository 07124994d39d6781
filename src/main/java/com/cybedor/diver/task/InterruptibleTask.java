/*
 * run only records the current thread, so subclasses must call super.run() first for interruptTask
 * to reach them.
 */
package com.cybedor.diver.task;

public abstract class InterruptibleTask implements Runnable {
	protected Thread thread;

	public void interruptTask() {
		if (thread != null) {
			thread.interrupt();
		}
	}

	@Override
	public void run() {
		thread = Thread.currentThread();
	}
}
