package com.cybedor.diver.common;

/**
 * The shared task pool of com.cybedor.diver.task.TaskExecutor, under the name some screens
 * import.
 */
public class TaskExecutor extends com.cybedor.diver.task.TaskExecutor {
}
