/*
 * One thread with an unbounded queue, so submitted work runs one item at a time in submission
 * order; this includes every BackgroundResponseTask's produceResponse.
 */
package com.cybedor.diver.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialTaskExecutor {
	private static ExecutorService executor = Executors
			.newFixedThreadPool(1);
	
	public static void execute(ResponseTask task){
		executor.submit(task);
	}
	
	public static void execute(Runnable runnable) {
		executor.submit(runnable);
	}

}
