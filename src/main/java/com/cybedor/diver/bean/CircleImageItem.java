package com.cybedor.diver.bean;

/**
 * An image of the friend circle with the post it belongs to (AlbumDetailsBean).
 */
public interface CircleImageItem {
	PostBean getBean();
}
