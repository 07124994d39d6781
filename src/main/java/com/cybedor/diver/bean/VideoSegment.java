package com.cybedor.diver.bean;

/**
 * A recorded piece of a video; its name is the file's path (ItemBean).
 */
public interface VideoSegment {
	String getName();
}
