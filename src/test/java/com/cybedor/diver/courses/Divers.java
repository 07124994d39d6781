package com.cybedor.diver.courses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.UserInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowActivity;

/** Test helper for the area's screens: a registered diver signed in through the app's requests, the camera, and a wait on the main looper. */
final class Divers {
	private Divers() {
	}

	/** Registers and signs in a new account, held by the app as a certified diver. */
	static UserInfo signIn(String nick) throws Exception {
		return StandIns.signInDiver(nick);
	}

	/** Waits until the app's request pool has no task running or queued and their results are delivered. */
	static void awaitRequests() throws Exception {
		StandIns.awaitQuiet();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The camera the screen has just started: writes a width x height picture where it is told, and hands OK back. */
	static void shoot(Activity screen, int width, int height) throws Exception {
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", shot);
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
	}

	/** Runs the main looper until the condition holds (the shared wait). */
	static void await(String what, BooleanSupplier done) {
		StandIns.await(what, done);
	}
}
