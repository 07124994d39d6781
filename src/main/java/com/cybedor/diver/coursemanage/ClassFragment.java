package com.cybedor.diver.coursemanage;

import android.support.v4.app.Fragment;

/**
 * Page of course management: the classes page of course management. Its content isn't part of this version; the screen only makes
 * and pages it.
 */
public class ClassFragment extends Fragment {
}
