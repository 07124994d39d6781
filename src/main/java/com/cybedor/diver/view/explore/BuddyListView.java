/*
 * Shows an editable list of dive buddies and shows the number that have an email on the friend
 * badge of SelectBuddyActivity. loadBuddies builds the list and adapter once, with a blank row
 * placed first, and attaches a removal listener. The add and removal listeners in this package
 * read and change buddies and adapter directly. getList_Buddy returns only rows with an email, so
 * blank rows are never handed out.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SelectBuddyActivity;
import com.cybedor.diver.adapter.EditableListAdapter;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.view.BaseCustomLayout;

import java.util.ArrayList;

public class BuddyListView extends BaseCustomLayout {
	private ListView listView;
    EditableListAdapter adapter;
    ArrayList<DivePartnerBean> buddies;
    private View emptyView;

    public BuddyListView(Context context) {
        super(context);
    }
    
    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.al_list);
        emptyView = findViewById(R.id.ns_empty);
    }
    
    public void loadBuddies(ArrayList<DivePartnerBean> list_Buddy) {
    	// Only the first call builds anything; later calls leave the existing list and adapter as
    	// they are, so a second list passed in is ignored.
    	if(buddies == null) {
    		buddies = new ArrayList<DivePartnerBean>();
			if (list_Buddy != null && list_Buddy.size() > 0) {
				buddies.addAll(list_Buddy);
				// The badge is counted before the blank row is inserted, which gives the same
				// result because a blank row has no email.
				updateSelectedCount();
			}
			DivePartnerBean bean = new DivePartnerBean();
			// A blank row goes to index 0, ahead of the supplied buddies.
			buddies.add(0, bean);
			adapter = new EditableListAdapter(context, buddies, true);
			listView.setAdapter(adapter);
			adapter.setListener(new BuddyChangeListener(this));
		}
    }

    @Override
    protected void bindData() {
        emptyView.setOnClickListener(new BuddyAddClickListener(this));
    }

    @Override
	protected void setListeners() {
	}
    
    /**
     * Counts rows with a non-empty email. For example, emails "a", "" and "b" give 2, so the badge
     * shows "2"; a count of zero hides the badge. The context must be a SelectBuddyActivity, or
     * the cast throws.
     */
    public void updateSelectedCount() {
		int selectedCount = 0;
		if (buddies != null && buddies.size() > 0) {
			for (int i = 0; i < buddies.size(); i++) {
				if (!TextUtils.isEmpty(buddies.get(i).getEmail()))
					selectedCount++;
			}
		}
		if (selectedCount > 0) {
			((SelectBuddyActivity) context).friendBadge.setVisibility(View.VISIBLE);
			((SelectBuddyActivity) context).friendBadge.setText(selectedCount + "");
		} else {
			((SelectBuddyActivity) context).friendBadge.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getContentViewId() {
		return R.layout.mh_explore_beg_buddy_list;
	}

	public ArrayList<DivePartnerBean> getList_Buddy() {
		ArrayList<DivePartnerBean> withEmail = new ArrayList<DivePartnerBean>();
		if (buddies != null) {
			for (DivePartnerBean buddy : buddies) {
				if (!TextUtils.isEmpty(buddy.getEmail())) {
					withEmail.add(buddy);
				}
			}
			return withEmail;
		} else {
			return withEmail;
		}
	}

	/**
	 * This only swaps the list reference and does not touch the adapter; a non-null list set here
	 * also makes a later loadBuddies skip its setup.
	 */
	public void setList_Buddy(ArrayList<DivePartnerBean> list_Buddy) {
		buddies = list_Buddy;
	}
}
