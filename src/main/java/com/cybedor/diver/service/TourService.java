package com.cybedor.diver.service;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;

/**
 * One page of the signed-in user's tours, filtered by region, type, title keyword or id (empty
 * filters are left out). Both forms hand on to TourRequest.findTours, which sends the language the
 * app is set to. A failed request gives an empty list.
 */
public class TourService {

	@SuppressWarnings("unchecked")
	public ArrayList<TourBean> getItemsList(String regionId, String type, String page,
			String rows, String content, String id) {
		ResponseBean response = TourRequest.findTours(TApplication.getUserInfo().getUserNo(),
				page, rows, regionId, type, content, id);
		if (response.getObject() instanceof ListBean) {
			return (ArrayList<TourBean>) ((ListBean) response.getObject()).getModelList();
		}
		return new ArrayList<TourBean>();
	}

	public ArrayList<TourBean> getItemsListEn(String regionId, String type, String page,
			String rows, String content, String id) {
		return getItemsList(regionId, type, page, rows, content, id);
	}
}
