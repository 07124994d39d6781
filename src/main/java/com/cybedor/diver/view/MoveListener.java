package com.cybedor.diver.view;

/**
 * The content of a PullToRefreshRelatives was dragged to offset (px, positive downwards); down
 * tells whether the finger is below where it went down.
 */
public interface MoveListener {
	void handler(float offset, boolean down);
}
