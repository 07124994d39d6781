/*
 * Runs BaseRequestTask instances on five shared threads; submit keeps any exception thrown by run
 * inside the Future it returns, which is discarded here.
 */
package com.cybedor.diver.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FixedTaskExecutor {
	private static ExecutorService executor = Executors.newFixedThreadPool(5);
	
	public static void execute(BaseRequestTask task){
		executor.submit(task);
	}

}
