/*
 * Click handler for HomeFragment2's menu entries: it picks the target screen by view id and starts
 * it through ActivityNavigator. The first three entries first call LocalDataDao.updateFindNum with
 * keys "1" to "3", the same keys BadgeCountCallback reads for its three badges, and open their
 * screen only when that call returns true. The remaining entries open their screen directly, and
 * the two article entries pass a type extra to AboutActivity.
 */
package com.cybedor.diver.fragment;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.AboutActivity;
import com.cybedor.diver.activity.AppointmentDiverActivity;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.DiveBarActivity;
import com.cybedor.diver.activity.DiverDotActivity;
import com.cybedor.diver.activity.DiverEquipActivity;
import com.cybedor.diver.activity.DiverShopsActivity;
import com.cybedor.diver.activity.DiverToursActivity;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class MenuClickListener implements View.OnClickListener {
    final HomeFragment2 owner;

    MenuClickListener(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A view whose id matches no case is ignored.
        switch (v.getId()) {
            case R.id.menu_layout_1:
                // When updateFindNum returns false, the click does nothing and this method gives
                // no feedback.
                if (new LocalDataDao().updateFindNum(owner.getActivity(), "1")) {
                    ActivityNavigator.startActivity(owner.getActivity(), DiveBarActivity.class);
                }
                break;
            case R.id.menu_layout_2:
                if (new LocalDataDao().updateFindNum(owner.getActivity(), "2")) {
                    ActivityNavigator.startActivity(owner.getActivity(), AppointmentDiverActivity.class);
                }
                break;
            case R.id.menu_layout_3:
                if (new LocalDataDao().updateFindNum(owner.getActivity(), "3")) {
                    ActivityNavigator.startActivity(owner.getActivity(), CircleActivity.class);
                }
                break;
            // Entries 6 to 9 leave the stored counts untouched.
            case R.id.menu_layout_6:
                ActivityNavigator.startActivity(owner.getActivity(), DiverToursActivity.class);
                break;
            case R.id.menu_layout_7:
                ActivityNavigator.startActivity(owner.getActivity(), DiverDotActivity.class);
                break;
            case R.id.menu_layout_8:
                ActivityNavigator.startActivity(owner.getActivity(), DiverShopsActivity.class);
                break;
            case R.id.menu_layout_9:
                ActivityNavigator.startActivity(owner.getActivity(), DiverEquipActivity.class);
                break;
            // Both article entries open AboutActivity, and the key_type extra picks the
            // content: 0 for help, 1 for about.
            case R.id.menu_help_article:
                // The extra's key is read from a string resource, so AboutActivity has to look it
                // up under the same resource.
                Bundle bundle = new Bundle();
                bundle.putInt(TApplication.appContext.getString(R.string.key_type),
                        0);
                ActivityNavigator.startActivityWithExtras(owner.getActivity(),
                        AboutActivity.class, bundle);
                break;
            case R.id.menu_about_article:
                Bundle aboutBundle = new Bundle();
                aboutBundle.putInt(TApplication.appContext.getString(R.string.key_type),
                        1);
                ActivityNavigator.startActivityWithExtras(owner.getActivity(),
                        AboutActivity.class, aboutBundle);
                break;
        }
    }
}
