package com.cybedor.diver.activitymanage;

import android.support.v4.app.Fragment;

/**
 * Page of activity management: activities ended. Its content isn't part of this version; the screen only makes
 * and pages it.
 */
public class EndedActivitiesFragment extends Fragment {
}
