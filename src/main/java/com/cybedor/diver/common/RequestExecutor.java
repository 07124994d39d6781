package com.cybedor.diver.common;

/**
 * The shared task pool of com.cybedor.diver.task.TaskExecutor, under the name the course list
 * imports.
 */
public class RequestExecutor extends com.cybedor.diver.task.TaskExecutor {
}
