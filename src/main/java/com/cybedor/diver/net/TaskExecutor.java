package com.cybedor.diver.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the points-mall and shop requests on a small pool of worker threads.
 */
public class TaskExecutor {
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);

	/** Call on the main thread: onPre runs at once, doInBack on a worker, onPost back here. */
	public static void execute(Task task) {
		task.start();
		pool.execute(task);
	}
}
