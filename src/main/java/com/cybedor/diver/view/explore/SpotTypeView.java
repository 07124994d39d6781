/*
 * Grid of dive-site types that opens a filtered list when one is tapped. setListeners creates
 * spotTypes, hands that same list to a TypeGridAdapter and requests page 1 with 10 rows.
 * SpotTypeCallback later refills spotTypes and notifies the adapter, and SpotTypeItemClickListener
 * reads spotTypes by position.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;
import android.widget.GridView;

import java.util.ArrayList;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiveSiteTypeBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.BaseCustomLayout;

public class SpotTypeView extends BaseCustomLayout {
    private GridView gridView;
    /**
     * Package-visible so that SpotTypeCallback and the click listener can reach it. Created in
     * setListeners.
     */
    ArrayList<DiveSiteTypeBean> spotTypes;
    TypeGridAdapter adapter;

    public SpotTypeView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        gridView = (GridView) findViewById(R.id.diversite_type_grid);
    }

    public void loadSpotTypes(String pageNo, String pageSize) {
        TaskExecutor
                .execute(new SpotTypeCallback(this, pageNo, pageSize));
    }

    @Override
    protected void bindData() {

        gridView.setOnItemClickListener(new SpotTypeItemClickListener(this));
    }

    @Override
    protected void setListeners() {
        spotTypes = new ArrayList<DiveSiteTypeBean>();
        adapter = new TypeGridAdapter(this, context, spotTypes);
        gridView.setAdapter(adapter);
        loadSpotTypes("1", "10");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_diver_spot_type;
    }

}
