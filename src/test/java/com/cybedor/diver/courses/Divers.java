package com.cybedor.diver.courses;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.UserInfo;

import java.util.function.BooleanSupplier;

/** Test helper for the area's screens: a registered diver signed in through the app's requests, and a wait on the main looper. */
final class Divers {
	private Divers() {
	}

	/** Registers and signs in a new account, held by the app as a certified diver. */
	static UserInfo signIn(String nick) throws Exception {
		return StandIns.signInDiver(nick);
	}

	/** Waits until the app's request pool has no task running or queued and their results are delivered. */
	static void awaitRequests() throws Exception {
		java.lang.reflect.Field pool = com.cybedor.diver.task.TaskExecutor.class.getDeclaredField("executor");
		pool.setAccessible(true);
		java.util.concurrent.ThreadPoolExecutor executor = (java.util.concurrent.ThreadPoolExecutor) pool.get(null);
		await("the requests under way", () -> executor.getActiveCount() == 0 && executor.getQueue().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (the shared wait). */
	static void await(String what, BooleanSupplier done) {
		StandIns.await(what, done);
	}
}
