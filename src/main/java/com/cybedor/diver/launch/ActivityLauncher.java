package com.cybedor.diver.launch;

/**
 * The icon badge of com.cybedor.diver.launcher.ActivityLauncher, under the name some screens
 * import.
 */
public class ActivityLauncher extends com.cybedor.diver.launcher.ActivityLauncher {
}
