/*
 * Starts a new search from the keyword box. An empty box shows a tip. Otherwise the keyword is
 * saved on the activity and the first page of 10 is requested from the search method that matches
 * searchType.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * Search button click listener.
 */
class SearchButtonClickListener implements View.OnClickListener {
    
    private final DiverSearchActivity activity;
    
    SearchButtonClickListener(DiverSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.keywordInput.getText().toString())) {
            ToastUtil.showTip(activity, activity.getString(R.string.search_tip_keyword_empty));
        } else {
            // The keyword is stored here so the pull listener's refresh and load-more repeat the
            // same search.
            activity.keyword = activity.keywordInput.getText().toString();
            // A searchType other than "1" to "4" runs no search, although the keyword is still
            // saved.
            if (activity.searchType.equals("1")) {
                activity.searchTypeOne(activity.keyword, "1", "10", false);
            } else if (activity.searchType.equals("2")) {
                activity.searchTypeTwo(activity.keyword, "1", "10", false);
            } else if (activity.searchType.equals("3")) {
                activity.searchTypeThree(activity.keyword, "1", "10", false);
            } else if (activity.searchType.equals("4")) {
                activity.searchTypeFour(activity.keyword, "1", "10", false);
            }
        }
    }
}
