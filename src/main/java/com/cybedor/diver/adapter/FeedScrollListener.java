/*
 * Records the first visible row for the pull gesture. When scrolling stops on the last row, it
 * shows the footer and starts loading the next page.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.R;
import android.view.View;
import android.widget.AbsListView;

class FeedScrollListener implements AbsListView.OnScrollListener {

    final CircleFeedAdapter owner;

    FeedScrollListener(CircleFeedAdapter circleFeedAdapter) {
        owner = circleFeedAdapter;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // PullTouchListener only allows a pull while this is 0.
        owner.firstVisibleItem = firstVisibleItem;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


        // getCount includes the header and footer rows, so last visible position + 1 equal to the
        // count means the final row is on screen.
        if (view.getLastVisiblePosition() + 1 == view.getCount() && !owner.loadingMore) {


            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                if (!owner.loadingMore) {
                    // removeFooter may have nulled the footer, so a new one is inflated.
                    if (owner.footerView == null) {
                        owner.footerView = View.inflate(owner.context.getApplicationContext(), R.layout.pull_to_refresh_footer, null);
                    }
                    owner.footerView.setVisibility(View.VISIBLE);
                    owner.listView.addFooterView(owner.footerView);

                    // Scroll to the bottom once footer is added
                    owner.listView.setSelection(view.getLastVisiblePosition() + 1);
                }

                // loadingMore blocks repeat triggers until refresh() clears it; the page result
                // reaches mainHandler as code 4 with arg 3.
                owner.loadState = 1;
                owner.loadingMore = true;
                new Thread(new LoadMoreTask(this)).start();
            }
        }
    }

}
