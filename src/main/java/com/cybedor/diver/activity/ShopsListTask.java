package com.cybedor.diver.activity;

import android.view.View;

import java.util.ArrayList;

import com.cybedor.diver.adapter.ItemAdapter;
import com.cybedor.diver.api.ShopApi;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

/**
 * Loads one page of shops. append adds the page to the list; otherwise the page replaces it. The
 * result is also cached per serviceType.
 */
class ShopsListTask extends CachedResultTask {

    final DiverShopsActivity activity;
    private final int page;
    private final String keyword;
    private final String serviceType;
    private final boolean append;

    ShopsListTask(DiverShopsActivity activity, int page, String keyword, String serviceType,
                  boolean append) {
        this.activity = activity;
        this.page = page;
        this.keyword = keyword;
        this.serviceType = serviceType;
        this.append = append;
    }

    @Override
    public ResponseBean compute() {
        return new ShopApi().findDiveShops(page + "", keyword, serviceType, null, null);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // The analytics event fires only on page 1 when keyword equals "10". keyword must not be
        // null here.
        if (page == 1 && keyword.equals("10")) {
            OperaSubmitter.submit("03_13");
        }
        ArrayList shopList = ((ListBean) response.getObject()).getModelList();
        // This compares references, so a different String object with equal text also counts as a
        // change. It resets shops, installs a new adapter and remembers the type.
        if (activity.selectedValue != serviceType) {
            activity.shops.clear();
            activity.shopListAdapter = new ItemAdapter(activity, activity.shops);
            activity.refreshList.getRefreshableView().setAdapter(
                    activity.shopListAdapter);
            activity.shopListAdapter.notifyDataSetChanged();
            activity.selectedValue = serviceType;
        }
        // When the activity is on page 1 the list is cleared first, so even an appended first page
        // replaces older items.
        if (activity.currentPage == 1) {
            activity.shops.clear();
        }
        if (append) {
            activity.shops.addAll(shopList);
        } else {
            activity.shops.clear();
            activity.shops.addAll(shopList);
        }
        // An empty first page hides the list and shows sortText. If loadMore is set, page 1 is
        // reloaded with an empty keyword. loadMore is cleared at the end of every success. An
        // empty later page turns off pull-up loading, and a page with shops turns it back on.
        if (shopList.toString().equals("[]")) {
            if (page == 1) {
                activity.refreshList.setVisibility(View.GONE);
                activity.sortText.setVisibility(View.VISIBLE);
                if (activity.loadMore) {
                    activity.loadShops(1, "10", false, "");
                }
            } else {
                // an empty later page means there is nothing more to load
                activity.refreshList.setPullUpRefreshEnabled(false);
            }
        } else {
            activity.refreshList.setPullUpRefreshEnabled(true);
            if (page == 1) { // hide / visible sort text view
                activity.refreshList.setVisibility(View.VISIBLE);
                activity.sortText.setVisibility(View.GONE);
            }
        }

        // The indicator is stopped and the adapter notified on every success, whether or not items
        // arrived.
        activity.refreshList.onRefreshComplete();
        activity.shopListAdapter.notifyDataSetChanged();
        activity.loadMore = false;

        // after loading more, show the first newly loaded item
        if (append) {
            if (!activity.shops.isEmpty() && activity.shops.size() > 0
                    && !shopList.toString().equals("[]") && shopList.size() > 0) {
                // This selects the first appended item. With 40 shops after a page of 10, the
                // index is 30. The offset is 60 dp.
                int defaultScrollOffset = 60;
                activity.refreshList.getRefreshableView().setSelectionFromTop(
                        activity.shops.size() - shopList.size(),
                        activity.refreshList.getRefreshableView().getScrollY()
                                + ScreenUtils.dpToPx(activity, defaultScrollOffset));
            }
        }
    }

    @Override
    public ResponseBean produceResult() {
        // Each serviceType has its own cache entry. For example, type "2" reads
        // "serviceNumOutService.searchServiceNum2".
        return loadCachedResult("serviceNumOutService.searchServiceNum" + serviceType,
                CategoryItem.class);
    }

    @Override
    public void onFailure(ResponseBean response) {
        activity.refreshList.onRefreshComplete();
        if (append && activity.currentPage > 1) {
            activity.currentPage--;
        }
        // The server's info text is shown as the message.
        ToastUtil.showMessage(activity, response.getInfo());
    }

    @Override
    public void onResult(ResponseBean response) {
        // A cached result always replaces the list and reuses the current adapter, which must
        // already exist.
        ArrayList shopList = ((ListBean) response.getObject()).getModelList();
        activity.shops.clear();
        activity.shops.addAll(shopList);
        activity.shopListAdapter.notifyDataSetChanged();
    }
}
