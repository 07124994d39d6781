/*
 * Binds a camera handed in by the caller to this view's surface: the preview starts when the
 * surface is created and restarts on each size or format change.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview while its surface exists; the recorder draws on the same holder.
 */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {
	private final Camera camera;

	public CameraPreviewView(Context context, Camera camera) {
		super(context);
		this.camera = camera;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// With no surface yet there is nothing to attach the preview to.
		if (holder.getSurface() == null) {
			return;
		}
		try {
			// The preview is stopped before the holder is reattached, and any failure in these
			// steps is only logged.
			camera.stopPreview();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
