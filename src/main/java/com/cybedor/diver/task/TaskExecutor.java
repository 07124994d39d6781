/*
 * A five-thread pool, separate from FixedTaskExecutor's. All the typed overloads just submit;
 * BackgroundResponseTask and CachedResultTask are BaseRequestTask subclasses, and the compiler
 * picks the most specific overload for the declared type.
 */
package com.cybedor.diver.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
	private static ExecutorService executor = Executors.newFixedThreadPool(5);
	
	public static void execute(BaseRequestTask task){
		executor.submit(task);
	}
	
	public static void execute(BackgroundResponseTask task){
		executor.submit(task);
	}
	
	public static void execute(CachedResultTask task){
		executor.submit(task);
	}

	public static void execute(Runnable task){
		executor.submit(task);
	}

}
