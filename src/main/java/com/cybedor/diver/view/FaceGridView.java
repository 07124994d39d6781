/*
 * A layout that inflates a face grid and shows FaceBean items through a StickerAdapter built over
 * the public faces list. setFaceList refills that same list in place and then notifies the
 * adapter. The click and long-click wrappers look up the tapped item in the same list by grid
 * position, so list order must match adapter order.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.StickerAdapter;
import com.cybedor.diver.bean.FaceBean;

import java.util.ArrayList;

public class FaceGridView extends RelativeLayout {
    private Context context;
    private View contentView;
    private GridView faceGrid;

    /**
     * Shared by reference with the adapter and both click wrappers. Reassigning it would leave the
     * adapter on the old list, so change its contents instead.
     */
    public ArrayList<FaceBean> faces = new ArrayList<FaceBean>();
    private StickerAdapter faceAdapter;
    
    /**
     * Picks the column count in init: 0 gives 7 columns, and 1 or 2 give 4. Any other value keeps
     * the layout's own setting.
     */
    private int type = 0;

    public FaceGridView(Context context, int type) {
        super(context);
        this.type = type;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        contentView = View.inflate(this.context, R.layout.face_grid_layout,
                null);
        addView(contentView);
        faceGrid = (GridView) contentView.findViewById(R.id.faces_grid);
        // type 0 shows small faces, types 1 and 2 show larger images
        switch (type) {
        case 0:
            faceGrid.setNumColumns(7);
            break;
        case 1:
        case 2:
            faceGrid.setNumColumns(4);
            break;
        }
        faceAdapter = new StickerAdapter(context, faces);
        faceGrid.setAdapter(faceAdapter);
    }

    /**
     * Copies the caller's entries, so later changes to that list don't reach the grid. A null list
     * makes addAll throw.
     */
    public void setFaceList(ArrayList<FaceBean> list) {
        faces.clear();
        faces.addAll(list);
        faceAdapter.notifyDataSetChanged();
    }

    public void setOnItemClikListener(FaceClickListener listener) {
        faceGrid.setOnItemClickListener(new FaceItemClickListener(this, listener));
    }
    
    public void setOnItemLongClickListener(FaceLongClickListener listener) {
        faceGrid.setOnItemLongClickListener(new FaceItemLongClickListener(this, listener));
    }
}
