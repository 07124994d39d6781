package com.cybedor.diver.fragment.coach;

import android.widget.BaseAdapter;

import com.cybedor.diver.adapter.CoachAdapter2;
import com.cybedor.diver.api.ShopApi;
import com.cybedor.diver.bean.CoachInfo;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.fragment.detail.HomeTabFragment;

import java.util.ArrayList;

/**
 * The coaches who teach for the page's owner. ownerType is the owner's kind of account, "3" a
 * shop, whose team this lists, or "2" a coach, who has no team under them.
 */
public class CoachFragment extends HomeTabFragment<CoachInfo> {

	public CoachFragment() {
	}

	public CoachFragment(int initPage, int index, String ownerType) {
		super(initPage, index);
	}

	@Override
	protected BaseAdapter createAdapter(ArrayList<CoachInfo> items) {
		return new CoachAdapter2(getActivity(), items);
	}

	@Override
	protected ResponseBean load(String ownerId, int page, String rows) {
		ResponseBean team = ShopApi.findShopCoaches(ownerId, String.valueOf(page), rows);
		// The team comes as a ListBean; the page reads its rows.
		if (team.getObject() instanceof ListBean) {
			team.reflectFields(((ListBean<?>) team.getObject()).getModelList());
		}
		return team;
	}
}
