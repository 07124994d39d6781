/*
 * Runs InterruptibleTask instances one after another on a single thread, in submission order.
 */
package com.cybedor.diver.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleTaskExecutor {
	private static ExecutorService executor = Executors
			.newSingleThreadExecutor();
	
	public static void execute(InterruptibleTask task){
		executor.submit(task);
	}

}
