/*
 * Fetches equipment base categories for one type code and hands them to an EquipCategoryView grid.
 * compute calls EquipApi.searchEquipBaseDatas with the type given at construction. onSuccess and
 * onResult both take the CategoryBean list out of the response's ListBean and pass it to
 * owner.setEquipContent, which replaces and pads the grid's data. produceResult loads a cached
 * answer stored under the service key, and onFailure shows the response's info text as a toast.
 */
package com.cybedor.diver.view.explore;

import com.cybedor.diver.api.EquipApi;
import com.cybedor.diver.bean.CategoryBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class EquipCategoryCallback extends CachedResultTask {
    final EquipCategoryView owner;
    /**
     * Type code sent to the service; EquipCategoryView's setListeners passes "2".
     */
    private final String categoryType;

    EquipCategoryCallback(EquipCategoryView owner, String type) {
        this.owner = owner;
        this.categoryType = type;
    }

    @Override
    public ResponseBean compute() {
        return EquipApi.searchEquipBaseDatas(categoryType);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ListBean respData = (ListBean) response.getObject();
        @SuppressWarnings("unchecked")
        ArrayList<CategoryBean> categoryList = (ArrayList<CategoryBean>) respData
                .getModelList();

        owner.setEquipContent(categoryList);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResponseBean produceResult() {
        return loadCachedResult("equipOutService.searchEquipBaseDatas",
                CategoryBean.class);
    }

    @Override
    public void onFailure(ResponseBean response) {
        ToastUtil.showToast(owner.context, response.getInfo());
    }

    @Override
    public void onResult(ResponseBean response) {
        ListBean respData = (ListBean) response.getObject();
        @SuppressWarnings("unchecked")
        ArrayList<CategoryBean> categoryList = (ArrayList<CategoryBean>) respData
                .getModelList();

        owner.setEquipContent(categoryList);
    }
}
