package com.cybedor.diver.view.fragment;

import android.widget.ListView;

import com.cybedor.diver.api.CloudApi;
import com.cybedor.diver.bean.AppointmentInfo;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads one page of history from the cloud API. When type is "1" and cloudEnabled is set, a cached
 * list may be shown through produceResult and onResult.
 */
class LoadHistoryTask
extends CachedResultTask {
    final HistoryPage page;
    private final String type;
    private final boolean cloudEnabled;
    private final String beginDate;
    private final String endDate;
    private final boolean append;

    LoadHistoryTask(HistoryPage historyPage, String string, boolean bl, String string2, String string3, boolean bl2) {
        this.page = historyPage;
        this.type = string;
        this.cloudEnabled = bl;
        this.beginDate = string2;
        this.endDate = string3;
        this.append = bl2;
    }

    @Override
    public ResponseBean compute() {
        return new CloudApi().listClouds(TApplication.currentUser.getUserId(), this.type, this.beginDate, this.cloudEnabled, this.endDate, "");
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        ArrayList<AppointmentInfo> arrayList = (ArrayList<AppointmentInfo>)responseBean.getObject();
        // Type "1" always clears, and a non-append load clears too. Only an appended later page
        // keeps the old items.
        if (this.type.equals("1")) {
            this.page.items.clear();
        }
        if (this.append) {
            this.page.items.addAll(arrayList);
        } else {
            this.page.items.clear();
            this.page.items.addAll(arrayList);
        }
        this.page.listView.onRefreshComplete();
        // An empty page turns off pull-up loading. On the first page it also hides the list and
        // shows the empty view.
        if (arrayList.toString().equals("[]")) {
            this.page.listView.setPullUpRefreshEnabled(false);
            if (this.type.equals("1")) {
                this.page.listView.setVisibility(8);
                this.page.emptyView.setVisibility(0);
            }
        } else {
            this.page.listView.setPullUpRefreshEnabled(true);
            this.page.listView.setVisibility(0);
            this.page.emptyView.setVisibility(8);
            this.page.adapter.notifyDataSetChanged();
            if (this.append && !this.page.items.isEmpty() && this.page.items.size() > 0 && !arrayList.toString().equals("[]") && arrayList.size() > 0) {
                // Scroll so the first newly loaded item stays in view
                int n2 = ScreenUtils.dpToPx(this.page.getContext(), 25.0f);
                // n3 is the index of the first new item. With 30 items after appending 10, it is
                // 20.
                int n3 = this.page.items.size() - arrayList.size();
                // n4 is 60 dp.
                int n4 = 60;
                int n5 = ((ListView)this.page.listView.getRefreshableView()).getScrollY() + ScreenUtils.dpToPx(this.page.getContext(), n4 - n2);
                ((ListView)this.page.listView.getRefreshableView()).setSelectionFromTop(n3, n5);
            }
        }
    }

    @Override
    public ResponseBean produceResult() {
        // Only a first-page cloud load reads from this cache key. Every other load returns null
        // here.
        if (this.type.equals("1") && this.cloudEnabled) {
            return this.loadCachedResult("cloudOutService.cloudList", AppointmentInfo.class);
        }
        return null;
    }

    @Override
    public void onFailure(ResponseBean responseBean) {
        this.page.listView.onRefreshComplete();
        if (this.append && this.page.pageIndex > 1) {
            --this.page.pageIndex;
        }
        // Assumes the failure response always carries non-null info.
        ToastUtil.show(this.page.context, responseBean.getInfo().toString());
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        // A cached result holds a ListBean, unlike the plain ArrayList that onSuccess receives.
        ArrayList<AppointmentInfo> arrayList = ((ListBean)responseBean.getObject()).getModelList();
        this.page.items.clear();
        this.page.items.addAll(arrayList);
        this.page.adapter.notifyDataSetChanged();
    }
}
