/*
 * Loads the user's recommender roster for the recommender picker, from the network and from a
 * cache. compute asks UserApi for rosters of type "1". produceResult reads the cached result
 * stored under rosterService.myRosters1, and onResult shows it. Each branch that fills the lists
 * sorts allRecommenders with FriendComparator, copies it into filteredRecommenders, rebuilds the
 * adapter index before notifyDataSetChanged and puts the count in the title.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.comparator.FriendComparator;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

class RecommenderLoadTask extends CachedResultTask {

    final RecommenderActivity activity;

    RecommenderLoadTask(final RecommenderActivity activity, final Context context, final String message,
            final boolean cancelable) {
        super(context, message, cancelable);
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        final UserApi api = new UserApi();
        return api.findRostersByType(TApplication.currentUser.getUserNo(), null, null, null, null, "1");
    }

    @Override
    public void onSuccess(final ResponseBean response) {
        // The network result is cast straight to a list, while onResult unwraps a ListBean, so the
        // two paths expect different object types.
        final ArrayList<ContactBean3> contacts = (ArrayList<ContactBean3>) response.getObject();
        // An empty list prints as "[]", so the current lists are cleared and the zero-count title
        // is set. contacts must not be null here.
        if (!contacts.toString().equals("[]")) {
            activity.allRecommenders.clear();
            activity.allRecommenders.addAll(contacts);
            // Sorting runs on the full list before the copy, so filteredRecommenders starts in the
            // same order.
            Collections.sort(activity.allRecommenders, new FriendComparator());

            activity.filteredRecommenders.clear();
            activity.filteredRecommenders.addAll(activity.allRecommenders);
            activity.recommenderAdapter.buildIndex();
            activity.recommenderAdapter.notifyDataSetChanged();
            // With 12 contacts the title reads the add_recommender text followed by (12).
            activity.titleView.setTitle(new StringBuilder()
                    .append(activity.getString(R.string.add_recommender))
                    .append("(")
                    .append(activity.allRecommenders.size()).append(")").toString()

            );
        } else {
            activity.allRecommenders.clear();
            activity.filteredRecommenders.clear();
            activity.recommenderAdapter.buildIndex();
            activity.recommenderAdapter.notifyDataSetChanged();
            activity.titleView.setTitle(new StringBuilder()
                    .append(activity.getString(R.string.add_recommender)).append("(0)").toString()

            );
        }
    }

    @Override
    public ResponseBean produceResult() {
        return loadCachedResult("rosterService.myRosters1", ContactBean3.class);
    }

    @Override
    public void onFailure(final ResponseBean response) {
        ToastUtil.showToast(activity, response.getInfo());
    }

    @Override
    public void onResult(final ResponseBean response) {
        // The cached list must not be null for the toString check below.
        final ArrayList<ContactBean3> contacts = ((ListBean<ContactBean3>) response.getObject()).getModelList();
        if (!contacts.toString().equals("[]")) {
            activity.allRecommenders.clear();
            activity.allRecommenders.addAll(contacts);
            Collections.sort(activity.allRecommenders, new FriendComparator());

            activity.filteredRecommenders.clear();
            activity.filteredRecommenders.addAll(activity.allRecommenders);
            activity.recommenderAdapter.buildIndex();
            activity.recommenderAdapter.notifyDataSetChanged();
            activity.titleView.setTitle(new StringBuilder()
                    .append(activity.getString(R.string.add_recommender))
                    .append("(")
                    .append(activity.allRecommenders.size()).append(")").toString()

            );
        } else {
            // An empty cached list only sets the (0) title. Unlike the empty branch of onSuccess,
            // allRecommenders and filteredRecommenders keep their entries.
            activity.titleView.setTitle(new StringBuilder()
                    .append(activity.getString(R.string.add_recommender)).append("(0)").toString()

            );
        }
    }
}
