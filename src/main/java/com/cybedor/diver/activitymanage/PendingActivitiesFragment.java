package com.cybedor.diver.activitymanage;

import android.support.v4.app.Fragment;

/**
 * Page of activity management: activities not yet started. Its content isn't part of this version; the screen only makes
 * and pages it.
 */
public class PendingActivitiesFragment extends Fragment {
}
