/*
 * Equipment search task for the category detail screen, filtered by type, brand, keyword, sort key
 * and page. compute runs the search, and onSuccess logs operation code "03_16", warns on an empty
 * list and refreshes the list. produceResult reads a cached result under a key built from typeId
 * and brandId only, and onResult refreshes the same list from a result object. onFailure shows the
 * server's info text.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.EquipApi;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class EquipCategoryLoadTask extends CachedResultTask
{
    final EquipCategoryDetailActivity activity;

    private final String typeId, brandId, sortKey, keyword, pageParam;

    /**
     * Arguments arrive as keyword then sortKey, the same order searchEquips receives them, even
     * though the fields are declared sortKey first.
     */
    EquipCategoryLoadTask ( EquipCategoryDetailActivity activity, String typeId, String brandId, String keyword, String sortKey, String pageParam)
    {
        this.activity = activity;
        this.typeId = typeId;
        this.brandId = brandId;
        this.keyword = keyword;
        this.sortKey = sortKey;
        this.pageParam = pageParam;
    }

    @Override
    public ResponseBean compute ( )
    {
        // The last two search arguments are always null here.
        return EquipApi.searchEquips ( typeId, brandId, keyword, sortKey, pageParam, null, null );
    }

    @Override
    public void onResult ( ResponseBean result )
    {
        // get equipment list
        ArrayList < EquipmentBean > equips = ( (ListBean) result.getObject() ).getModelList();

        // update list
        activity.refreshItems ( equips );
    }

    @Override
    public void onSuccess ( ResponseBean response )
    {
        OperaSubmitter.submit("03_16");
        // get equipment list
        ArrayList < EquipmentBean > equips = ( (ListBean) response.getObject() ).getModelList();

        // An ArrayList with no elements prints as "[]", so this detects an empty search. The empty
        // list is still passed on below, which clears the shown items.
        if(equips.toString().equals("[]")){
            ToastUtil.showToast(activity, activity.getString(R.string.bar_learn_null));
        }

        // update list
        activity.refreshItems ( equips );
    }

    @Override
    public ResponseBean produceResult ( )
    {
        // get cache key
        String typeKey = TextUtils.isEmpty ( typeId ) ? "equipOutService.searchEquips" : "equipOutService.searchEquips"+"equipTypeId" + typeId;
	    String brandKey = TextUtils.isEmpty( brandId ) ? "equipOutService.searchEquips" : "equipOutService.searchEquips"+"brandId=" + brandId;
	    String defaultKey = "equipOutService.searchEquips";

	    // typeId wins over brandId. typeId "5" gives "equipOutService.searchEquipsequipTypeId5"
	    // whatever the brand. Only brandId "7" gives "equipOutService.searchEquipsbrandId=7", and
	    // neither gives the bare default key. Keyword, sort key and page never change the key.
	    String key = !TextUtils.isEmpty( typeId ) ? typeKey : !TextUtils.isEmpty (brandId) ? brandKey : defaultKey;

        // get cached result
        return loadCachedResult ( key, EquipmentBean.class );
    }

    @Override
    public void onFailure ( ResponseBean response )
    {
        ToastUtil.showToast ( activity, response.getInfo ( ) );
    }
}
