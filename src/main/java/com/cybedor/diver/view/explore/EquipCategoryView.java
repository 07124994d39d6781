/*
 * Shows the equipment categories of node "2" in a grid and opens a detail screen when one is
 * tapped. setListeners creates the category list and its TagAdapter, attaches the adapter and
 * starts the first load. EquipCategoryCallback then fills the list through setEquipContent, which
 * pads it to a multiple of three. bindData routes taps to onItemClick, which ignores the padding
 * entries.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.EquipCategoryDetailActivity;
import com.cybedor.diver.adapter.TagAdapter;
import com.cybedor.diver.bean.CategoryBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.BaseCustomLayout;

import java.util.ArrayList;

public class EquipCategoryView extends BaseCustomLayout implements
        AdapterView.OnItemClickListener {
    private GridView gridView;
    private TagAdapter adapter;
    private ArrayList<CategoryBean> categories;

    public EquipCategoryView(Context context) {
        super(context);
    }

    /**
     * Changes the contents in place, so the list object given to TagAdapter in setListeners stays
     * the same. It then appends blank CategoryBeans until the size is a multiple of three: 7
     * entries get two (the same instance twice) and become 9, 5 entries get one and become 6, and
     * 6 stay as they are. A null argument makes addAll throw.
     */
    final void setEquipContent(ArrayList<CategoryBean> categoryList) {
        categories.clear();
        categories.addAll(categoryList);
        if (categories.size() % 3 == 1) { // 对齐gridView
            CategoryBean lastBea = new CategoryBean();
            categories.add(lastBea);
            categories.add(lastBea);
        } else if (categories.size() % 3 == 2) {
            CategoryBean lastBea = new CategoryBean();
            categories.add(lastBea);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        gridView = (GridView) contentView.findViewById(R.id.grid_view);
    }

    public void loadCategories(String nodeNo) {
        adapter.notifyDataSetChanged();
        TaskExecutor.execute(new EquipCategoryCallback(
                this, nodeNo));
    }

    @Override
    protected void bindData() {
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void setListeners() {
        // Needs gridView from initViews. The first request loads node "2".
        categories = new ArrayList<CategoryBean>();
        adapter = new TagAdapter(context, categories);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadCategories("2");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_equip_category;
    }

    // 热门tag点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // Padding cells and any other entry without a name do nothing. Named entries open
        // EquipCategoryDetailActivity with the bean and node "2", the same node that setListeners
        // loads.
        if (categories.get(position).getNameZh() != null
                && !"".equals(categories.get(position).getNameZh())) {
            bundle.putSerializable(context.getString(R.string.extra_dashboard_data),
                    categories.get(position));
            bundle.putString(context.getString(R.string.extra_equip_nodeNo),
                    "2");
            ActivityNavigator.startActivityWithExtras(context,
                    EquipCategoryDetailActivity.class, bundle);
        }
    }

}
