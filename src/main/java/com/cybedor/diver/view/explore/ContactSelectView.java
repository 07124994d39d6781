/*
 * Lets the user pick up to four friends from their contacts, with search and a letter index.
 * loadContacts records the preselected buddies and starts ContactLoadTask. That task fills
 * allContacts, copies it into filteredContacts for TopicAdapter, and turns buddies missing from
 * the roster into checked contacts. The listener classes here read and change the package-visible
 * fields directly: item taps toggle checks and call getSelectList, the watcher filters, and the
 * letter listener scrolls by the adapter's index. setListeners must run before loadContacts,
 * because it creates the lists and the adapter that the task fills.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.TopicAdapter;
import com.cybedor.diver.activity.SelectBuddyActivity;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.CryptoUtil;
import com.cybedor.diver.view.BaseCustomLayout;
import com.cybedor.diver.view.LetterIndexView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 联系人-选择
 */
public class ContactSelectView extends BaseCustomLayout {

	private Button addButton;
	ListView listView;
	LetterIndexView letterIndex;
	TextView letterHint;
	EditText searchBox;
	/**
	 * This is the selection cap read by ContactItemClickListener; it is static and not final, so a
	 * change applies to every instance.
	 */
	static int MAX_SELECTED = 4;
	/**
	 * allContacts holds every loaded contact, and filteredContacts is the adapter's own list,
	 * holding the search-filtered subset.
	 */
	ArrayList<ContactBean3> filteredContacts, allContacts;
	TopicAdapter adapter;
	ArrayList<DivePartnerBean> selectedBuddies = new ArrayList<DivePartnerBean>();
	/**
	 * Keys are the partner numbers of preselected buddies; the values are always empty strings.
	 */
	HashMap<String, String> selectedNames = new HashMap<String, String>();
	LinearLayout emptyLayout;
	/**
	 * Holds the buddy that ContactItemClickListener last marked for removal from selectedBuddies.
	 */
	DivePartnerBean toRemove = null;

	public ContactSelectView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		listView = (ListView) contentView.findViewById(R.id.cs_list);
		letterIndex = (LetterIndexView) contentView.findViewById(R.id.cs_char);
		letterHint = (TextView) contentView.findViewById(R.id.cs_char_hint);
		searchBox = (EditText) contentView.findViewById(R.id.et_historyedit);
		emptyLayout = (LinearLayout) findViewById(R.id.rt_layout);
		addButton = (Button) findViewById(R.id.bt_button);
	}

	/**
	 * 保存联系人
	 */
	final void saveContacts(final ArrayList<ContactBean3> list) {
		// Saving and the broadcast are handed to SerialTaskExecutor rather than run inline.
		SerialTaskExecutor.execute(new ContactSaveRunnable(this, list));
	}

	/**
	 * 转换伙伴
	 */
	final void convertBuddies(ArrayList<DivePartnerBean> buddies) {
		// Each buddy becomes a checked contact with state "1" and type "0", so the type "2" filter
		// never drops it; a null or empty list adds nothing.
		if (buddies != null && buddies.size() > 0) {
			for (DivePartnerBean buddy : buddies) {
				ContactBean3 contact = new ContactBean3();
				if (!TextUtils.isEmpty(buddy.getPartnerNo())) {
					contact.setUserNo(buddy.getPartnerNo());
				}
				if (!TextUtils.isEmpty(buddy.getName())) {
					contact.setNickName(buddy.getName());
					contact.setNoteName(buddy.getName());
					// Pinyin takes CryptoUtil.toPinyin of the name and head pinyin takes
					// CryptoUtil.toPinyinInitials, both upper-cased; search matches both.
					String uppercase = CryptoUtil.toPinyin(buddy.getName()).toUpperCase();
					contact.setPinyin(uppercase);
					String upperCase = CryptoUtil.toPinyinInitials(buddy.getName()).toUpperCase();
					contact.setHeadPinyin(upperCase);
					// The head char is the first pinyin letter when it is A to Z, and "#"
					// otherwise. For example, "ZHANG" gives "Z", "1A" gives "#", and an empty
					// pinyin gives "#".
					if (TextUtils.isEmpty(contact.getPinyin())) {
						contact.setHeadChar("#");
					} else {
						char text = contact.getPinyin().charAt(0);
						if (text < 'A' || text > 'Z') {
							text = '#';
						}
						contact.setHeadChar(new StringBuilder(String.valueOf(text)).toString());
					}
				}
				// The group comes from the buddy's initiate value; ContactItemClickListener allows
				// toggling only for group "3".
				if (!TextUtils.isEmpty(buddy.getInitiate())) {
					contact.setGroup(buddy.getInitiate());
				}
				if (!TextUtils.isEmpty(buddy.getPortrait())) {
					contact.setPortrait(buddy.getPortrait());
				}
				contact.setState("1");
				contact.setType("0");
				contact.setChecked(true);
				allContacts.add(contact);
			}
		}
	}

	/**
	 * Shows the pending badge with the size of selectedBuddies, so two selected shows "2"; zero
	 * hides the badge.
	 */
	final void updateSelectedCount() {
		if (selectedBuddies.size() > 0) {
			((SelectBuddyActivity) context).pendingBadge.setVisibility(View.VISIBLE);
			((SelectBuddyActivity) context).pendingBadge.setText(selectedBuddies.size() + "");
		} else {
			((SelectBuddyActivity) context).pendingBadge.setVisibility(View.GONE);
		}
	}

	final void getSelectList() {
		// The list is rebuilt from scratch over allContacts, not filteredContacts, so checked
		// contacts hidden by a search still count.
		selectedBuddies.clear();
		for (ContactBean3 contact : allContacts) {
			if (contact.isChecked()) {
				DivePartnerBean buddy = new DivePartnerBean();
				buddy.setName(contact.getNickName());
				buddy.setPortrait(contact.getPortrait());
				buddy.setPartnerNo(contact.getUserNo());
				buddy.setInitiate(contact.getGroup());
				selectedBuddies.add(buddy);
			}
		}
		updateSelectedCount();
	}

	/**
	 * 加载联系人
	 */
	public void loadContacts(ArrayList<DivePartnerBean> buddies) {
		// Preselected buddies go both into selectedBuddies and into selectedNames by partner
		// number, so the load task can mark them checked.
		if (buddies != null && buddies.size() > 0) {
			selectedBuddies.addAll(buddies);
			for (DivePartnerBean buddy : buddies) {
				selectedNames.put(buddy.getPartnerNo(), "");
			}
		}
		// The raw list, which may be null, goes to the task, and the task clones it.
		TaskExecutor.execute(new ContactLoadTask(this, buddies));
	}

	@Override
	protected void bindData() {
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		addButton.setOnClickListener(new ContactAddClickListener(this));
		searchBox.addTextChangedListener(new ContactSearchWatcher(this));
		// The letter index is shown at bind time; ContactLoadTask hides it again when no contacts
		// load.
		showLetterIndex();
	}

	@Override
	protected void setListeners() {
		searchBox.setHint(R.string.contact_search_hint);
		// The adapter holds filteredContacts itself, so the list must be changed in place and
		// never replaced, or notifyDataSetChanged shows stale data.
		filteredContacts = new ArrayList<ContactBean3>();
		allContacts = new ArrayList<ContactBean3>();
		adapter = new TopicAdapter(context, filteredContacts, true);
		listView.setAdapter(adapter);
	}

	/**
	 * 字母索引
	 */
	public void showLetterIndex() {
		letterIndex.setVisibility(View.VISIBLE);
		letterIndex.initLetters(new LetterIndexListener(this));
	}

	@Override
	protected int getContentViewId() {
		return R.layout.mh_explore_beg_contact_select;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<DivePartnerBean> getList_Buddy() {
		return selectedBuddies;
	}
	/**
	 * Replacing this list changes neither selectedNames nor the checks in allContacts.
	 */
	public void setList_Buddy(ArrayList<DivePartnerBean> list_Buddy) {
		selectedBuddies = list_Buddy;
	}
}
