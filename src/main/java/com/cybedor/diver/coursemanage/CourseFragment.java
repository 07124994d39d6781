package com.cybedor.diver.coursemanage;

import android.support.v4.app.Fragment;

/**
 * Page of course management: the enrollment page of course management. Its content isn't part of this version; the screen only makes
 * and pages it.
 */
public class CourseFragment extends Fragment {
}
