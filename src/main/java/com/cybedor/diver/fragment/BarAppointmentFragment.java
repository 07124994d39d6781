/*
 * Runs a two-page pager: a bar-post list and an appointment list. Title radio buttons and the
 * pager are kept in step by TabCheckListener2 and TabPageListener2. The popup menu sets filter
 * fields (barFilter, appointmentFilter, regionId) that every loadData call reads. Screens started
 * from here report back through onActivityResult, which edits the items of the list on the current
 * page in place. Broadcasts swap locally added placeholders for server data. Both lists are built
 * in initData, so each handler after it assumes barListView and appointmentListView exist.
 */
package com.cybedor.diver.fragment;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.AppointmentSearchActivity;
import com.cybedor.diver.activity.BarPostSearchActivity;
import com.cybedor.diver.adapter.ViewPagerAdapter2;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.MenuItem;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.DefaultPopup;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.TitleViewNew;
import com.cybedor.diver.view.bar.BarListView;
import com.cybedor.diver.view.bar.QuestionListView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;

/**
 * Holds two pager pages: page 0 is the bar list and page 1 is the appointment list. Menu choices
 * and activity results act on whichever page is showing at that moment; broadcasts pick the list
 * by their action.
 */
public class BarAppointmentFragment extends BaseFragment{
	TitleViewNew titleView;
	public ImageMoveView headerImage;
	
	BarListView barListView;
	private QuestionListView appointmentListView;
	
	/**
	 * Mirrors the pager page, 0 or 1. TabPageListener2 sets it on each page change, and onResume
	 * can override it from stored prefs.
	 */
	public int selectedTab = 0;
	
	/**
	 * These three filters are passed straight into loadData. buildPages resets them to empty, and
	 * handleMenuItem changes them.
	 */
	public String barFilter;
	public String regionId;
	public String appointmentFilter;
	
	/**
	 * Package-private so the listener classes can read and set the current page. Index 0 is the
	 * bar list and 1 is the appointment list.
	 */
	ViewPager viewPager;
	private ArrayList<View> pageViews;
	private ViewPagerAdapter2 pagerAdapter;
	private DefaultPopup popupMenu;
	/**
	 * Replaced with a fresh list on every showPopupMenu call, so items from the other page never
	 * carry over.
	 */
	private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	
	@Override
	protected View createView() {
		rootView = View.inflate(getActivity(), R.layout.main_tab_bar_appointment, null);
		return rootView;
	}
	
	/**
	 * Swaps the locally added placeholder for the server's data. The match needs the placeholder
	 * id, type "1" and identical content; afterwards that list is reloaded.
	 */
	@Override
	protected void handleBroadcast(Context context, Intent intent) {
		try {
			if ("com.cybedor.diver.activity.barpost".equals(intent.getAction()) || "com.cybedor.diver.activity.buddy".equals(intent.getAction())) {
				if ("com.cybedor.diver.activity.barpost".equals(intent.getAction())) {
					// Update the locally added entry once the server has accepted it
					for (int i = 0; i < barListView.items.size(); i++) {
						if (barListView.items.get(i).getQuestionId().equals(getString(R.string.activity_sendbar_eventid))) {
							if (barListView.items.get(i).getType().equals("1") && barListView.items.get(i).getQuestionContent().equals(intent.getStringExtra(getString(R.string.activity_guide_prompt)))) {
								barListView.items.get(i).setQuestionId(intent.getStringExtra(getString(R.string.activity_guide_eventid)));
								barListView.items.get(i).setType(intent.getStringExtra(getString(R.string.activity_guide_status)));
								barListView.items.get(i).setImg(intent.getStringExtra(getString(R.string.activity_guide_posted)));
								barListView.items.get(i).setThemeInfo(intent.getStringExtra(getString(R.string.activity_finish_article_id)));
								barListView.adapter.notifyDataSetChanged();
								break;
							}
						}
					}
					// Reloads from page 1 with a size of page times 10 so that every page already
					// loaded comes back in one request; with page 3 the size is "30".
					String pageSize = (barListView.page * Integer.parseInt("10"))+"";
					barListView.loadData(1, pageSize, false, false, barFilter, "1");
				}else {
					// The appointment placeholder is matched by together_id, type "1" and its
					// content against the together_request_photo extra. Only the id, type and
					// image are replaced here.
					for (int i = 0; i < appointmentListView.items.size(); i++) {
						if (appointmentListView.items.get(i).getId().equals(getString(R.string.together_id))) {
							if (appointmentListView.items.get(i).getType().equals("1") && appointmentListView.items.get(i).getContent().equals(intent.getStringExtra(getString(R.string.together_request_photo)))) {
								appointmentListView.items.get(i).setId(intent.getStringExtra(getString(R.string.together_uniqueCode)));
								appointmentListView.items.get(i).setType(intent.getStringExtra(getString(R.string.together_type)));
								appointmentListView.items.get(i).setImg(intent.getStringExtra(getString(R.string.together_photo)));
								appointmentListView.adapter.notifyDataSetChanged();
								break;
							}
						}
					}
					String pageSize = (appointmentListView.page * Integer.parseInt("10"))+"";
					appointmentListView.loadData(1, pageSize, false, appointmentFilter, "", "", regionId);
				}
			}else if("com.cybedor.diver.service.ChatService.removednotice.updata.appointment.ui".equals(intent.getAction()) && intent != null) {
				String groupId = intent.getStringExtra(getString(R.string.jid));
				for (int i = 0; i < appointmentListView.items.size(); i ++) {
					ActivityBean activity = new ActivityBean();
					activity = appointmentListView.items.get(i);
					if (groupId != null && activity.getGroupPubName() !=null && groupId.equals(activity.getGroupPubName())) {
						appointmentListView.items.get(i).setInGroup("0");
						
						appointmentListView.adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after either branch, and also after a caught exception, so the base class sees
		// every broadcast.
		super.handleBroadcast(context, intent);
	}
	
	@Override
	protected void bindViews() {
		titleView = (TitleViewNew) rootView.findViewById(R.id.title_view);
		viewPager = (ViewPager) rootView.findViewById(R.id.bar_appointment_viewpager);
		headerImage = (ImageMoveView) rootView.findViewById(R.id.add_icon);
	}

	@Override
	protected void bindListeners() {
		// Needs titleView, viewPager and headerImage, so bindViews must have run first or these
		// calls fail with a null reference.
		titleView.setRadioGroup(new TabCheckListener2(this));
		viewPager.setOnPageChangeListener(new TabPageListener2(this));
		headerImage.setOnClickListener(new SendMenuListener(this));
		titleView.setRightIcon(R.drawable.main_send, new AddClickListener(this));
	}

	@Override
	protected void initData() {
		headerImage.setImageResource(R.drawable.common_muti_middle_close);
		
		titleView.setRadioTexts(R.string.activity_publish_bar, R.string.activity_publish_activity);
		// Must exist before buildPages, which adds both pages to it.
		pageViews = new ArrayList<View>();
		
		buildPages();
		createPopupMenu();
    }

    /**
     * The order in which the pages are added fixes their indexes: bar list 0, appointment list 1.
     * Every getCurrentItem check in this class depends on that order.
     */
    private void buildPages() {
    	appointmentFilter = "";
    	regionId = "";
    	barFilter = "";
    	
		barListView = new BarListView(getActivity(), this);
		appointmentListView = new QuestionListView(getActivity(), this);
		pageViews.add(barListView);
		pageViews.add(appointmentListView);
		
		pagerAdapter = new ViewPagerAdapter2(pageViews);
		viewPager.setAdapter(pagerAdapter);
		
		// Both lists load their first 10 items up front, not only the page that is visible.
		barListView.loadData(1, "10", false, true, barFilter, "1");
		appointmentListView.loadData(1, "10", false, appointmentFilter, "", "", regionId);
		
		// Sets the radio group to match selectedTab; the page itself follows through
		// TabCheckListener2.
		if (selectedTab == 0) {
			titleView.setRadioGroupCheck("left");
		}else if (selectedTab == 1) {
			titleView.setRadioGroupCheck("right");
		}
	}
    
    private void createPopupMenu() {
		popupMenu = new DefaultPopup(getActivity(), 1);
		popupMenu.setItemSelectListener(new MenuItemListener(this));
	}
    
    /**
     * Page 0 gets three items: all, search and on-the-bar. Page 1 gets all, search and four region
     * choices, six in total.
     */
    void showPopupMenu(View view) {
    	menuItems = new ArrayList<MenuItem>();
		menuItems.add(new MenuItem(getString(R.string.menu_all)));
		menuItems.add(new MenuItem(getString(R.string.menu_search)));
		if (viewPager.getCurrentItem() == 0) {
			menuItems.add(new MenuItem(getString(R.string.menu_on_the_bar)));
		}else {
			menuItems.add(new MenuItem(getString(R.string.menu_youself_regionally)));
			menuItems.add(new MenuItem(getString(R.string.menu_all_regionally)));
			menuItems.add(new MenuItem(getString(R.string.menu_nation_other_regions)));
			menuItems.add(new MenuItem(getString(R.string.menu_abroad)));
		}
		popupMenu.setItems(menuItems);
		popupMenu.show(view);
	}
    
    /**
     * Dispatches by comparing the item title with the same string resources that showPopupMenu
     * used, so a title change must be made in both places.
     */
    void handleMenuItem(MenuItem item) {
    	try {
    		Bundle b = new Bundle();
    		if (item.getTitle().equals(getString(R.string.menu_all))) {
    			if (viewPager.getCurrentItem() == 0) {
    				barFilter = "";
				}else {
					appointmentFilter = "";
					regionId = "";
				}
    		}else if (item.getTitle().equals(getString(R.string.menu_search))) {
    			if (viewPager.getCurrentItem() == 0) {
    				 ActivityNavigator.startActivityForResultWithExtras(getActivity(), BarPostSearchActivity.class, b, 39);
				}else {
					ActivityNavigator.startActivityForResultWithExtras(getActivity(), AppointmentSearchActivity.class, b, 39);
				}
    		}else if (item.getTitle().equals(getString(R.string.menu_youself_regionally))) {
    			if (viewPager.getCurrentItem() == 0) {
    				barFilter = "1";
				}else {
					appointmentFilter = "1";
					regionId = "";
				}
    		}else if (item.getTitle().equals(getString(R.string.menu_all_regionally))) {
    			// Sets the appointment filter whatever the current page; this item is offered only
    			// on page 1.
    			appointmentFilter = "4";
    			regionId = "";
    		}else if (item.getTitle().equals(getString(R.string.menu_nation_other_regions))) {
    			// With no region ids in the profile, the user is asked to complete it and the
    			// filters stay unchanged.
    			if (TextUtils.isEmpty(TApplication.getUserInfo().getRegionIds())) {
    				showProfileIncompleteDialog(getActivity());
    				
    			}else {
    				// Use the last region of the user's comma-separated region list
    				String regId = TApplication.getUserInfo().getRegionIds();
            		// Keeps the last entry of the list; "12,34,56" becomes "56". A single id is
            		// used as it is.
            		if (regId.indexOf(",") != -1) {
        				String[] array = regId.split(",");
        				regId = array[array.length - 1];
        			}
            		
					// A region the user has chosen takes precedence. Otherwise the region is
					// looked up in the local database with a name key that follows the API
					// language, "zh" or otherwise English.
					if (TextUtils.isEmpty(TApplication.getUserInfo().getSelectedRegionId())) {
						String region_name = "";
						if (ApiClient.currentLanguage().equals("zh")) {
							region_name = "region_name_zh";
						}else {
							region_name = "region_name_en";
						}
						RegionBean bean = new LocalDataDao().getRegion(region_name, regId);
						// If no region is found, regionId keeps its previous value, though
						// appointmentFilter is still cleared.
						if (bean != null) {
							regionId = bean.getId()+"";
						}
					}else {
						regionId = TApplication.getUserInfo().getSelectedRegionId();
					}
					appointmentFilter = "";
				}
    		}else if (item.getTitle().equals(getString(R.string.menu_abroad))) {
    			appointmentFilter = "3";
    			regionId = "";
    		}else if (item.getTitle().equals(getString(R.string.menu_on_the_bar))) {
    			// Sets the bar filter even when another page is showing; this item is offered only
    			// on page 0.
    			barFilter = "1";
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs for every choice, including search and the profile dialog case, and also after a
		// caught exception.
		refreshCurrentList();
	}
    
    /**
     * Cancelable by the back key and by a touch outside the dialog. The positive button opens the
     * user info screen, and the negative one only dismisses the dialog.
     */
    private static void showProfileIncompleteDialog(Context context) {
		ConfirmDialog confirmDialog = new ConfirmDialog(context);
		confirmDialog.setTitle(context.getString(R.string.general_submit_hint));
		confirmDialog.setMessage(context.getString(R.string.activity_region_message));
		confirmDialog.setCancelable(true);
		confirmDialog.setCanceledOnTouchOutside(true);
		confirmDialog.setPositiveButton(context.getString(R.string.cd_complete), new UserInfoDialogListener(context));
		
		confirmDialog.setNegativeButton(context.getString(R.string.cd_notnow), new DismissDialogListener());
		confirmDialog.show();
	}
    
    /**
     * Always restarts the current list from page 1 with size "10", using the current filters; the
     * other list is untouched.
     */
    private void refreshCurrentList() {
    	if (viewPager.getCurrentItem() == 0) {
			if (barListView != null) {
				barListView.loadData(1, "10", false, true, barFilter, "1");
			}
		}else {
			if (appointmentListView != null) {
				appointmentListView.loadData(1, "10", false, appointmentFilter, "", "", regionId);
			}
		}
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	try {
    		// The current page decides which list is edited. On page 0 the position comes from the
    		// position extra, and without it the list is only redrawn.
    		if (requestCode == 37) {
    			if (data != null) {
    				if (viewPager.getCurrentItem() == 0) {
    					if (data.getExtras().containsKey(getString(R.string.position))) {
    						int position = data.getExtras().getInt(getString(R.string.position));
    						
    						// If neither the RCE_ActivityResultMessage key (the details' delete) nor a true
    						// extra_data flag is present, the entry is replaced in place. Otherwise it is removed.
    						if (!data.getExtras().containsKey(getString(R.string.RCE_ActivityResultMessage)) && !data.getExtras().getBoolean(getString(R.string.extra_data))) {
    							QuestionBean bean = (QuestionBean) data.getExtras().getSerializable(getString(R.string.Question));
        						barListView.items.remove(position);
        						barListView.items.add(position, bean);
							}else {
								// A locally added entry is also removed from the cached list
								if (barListView.items.get(position).getQuestionId().equals(getString(R.string.activity_sendbar_eventid))) {
									// The cache keys are the CACHE_KEY_POST_LIST string with suffix 2 for
									// bars and 4 for appointments. Cache index is taken to equal
									// list position, so nothing is removed when position is past
									// the cache end.
									ArrayList<Object> beans = CacheStore.readList(barListView.prefs, getString(R.string.CACHE_KEY_POST_LIST)+2);
									if (beans != null && beans.size() > 0) {
										if (position < beans.size()) {
											beans.remove(position);
											barListView.prefs.edit().clear().commit();
											CacheStore.saveList(barListView.prefs, getString(R.string.CACHE_KEY_POST_LIST)+2, beans);
										}
									}
								}
								barListView.items.remove(position);
							}
						}
    					
    					// An emptied list hides its ListView and shows the empty layout instead.
    					if (barListView.items == null || barListView.items.size() <= 0) {
    						barListView.listView.setVisibility(View.GONE);
    						barListView.emptyLayout.setVisibility(View.VISIBLE);
						}
    					barListView.adapter.notifyDataSetChanged();
    				}else {
    					// Page 1 reads the bean and the position under different keys. The
    					// group_member_int key, or a true extra_data flag, triggers removal
    					// instead of replacement.
    					if (data.getExtras().containsKey(getString(R.string.str_md5_key))) {
    						int position = data.getExtras().getInt(getString(R.string.str_item_position));
    						if (!data.getExtras().containsKey(getString(R.string.group_member_int)) && !data.getExtras().getBoolean(getString(R.string.extra_data))) {
    							ActivityBean bean = (ActivityBean) data.getExtras().getSerializable(getString(R.string.str_md5_key));
        						appointmentListView.items.remove(position);
        						appointmentListView.items.add(position, bean);
							}else {
								if (appointmentListView.items.get(position).getId().equals(getString(R.string.together_id))) {
									ArrayList<Object> beans = CacheStore.readList(appointmentListView.prefs, getString(R.string.CACHE_KEY_POST_LIST)+4);
									if (beans != null && beans.size() > 0) {
										if (position < beans.size()) {
											beans.remove(position);
											appointmentListView.prefs.edit().clear().commit();
											CacheStore.saveList(appointmentListView.prefs, getString(R.string.CACHE_KEY_POST_LIST)+4, beans);
										}
									}
								}
								appointmentListView.items.remove(position);
							}
						}
    					
    					if (appointmentListView.items == null || appointmentListView.items.size() <= 0) {
    						appointmentListView.listView.setVisibility(View.GONE);
    						appointmentListView.emptyLayout.setVisibility(View.VISIBLE);
						}
    					appointmentListView.adapter.notifyDataSetChanged();
    				}
				}else {
					if (viewPager.getCurrentItem() == 0) {
						barListView.adapter.notifyDataSetChanged();
					}else {
						appointmentListView.adapter.notifyDataSetChanged();
					}
				}
    		}else if (requestCode == 38 && resultCode == Activity.RESULT_OK) {
    			if (data != null) {
    				if (viewPager.getCurrentItem() == 0) {
    					// the post under the name the post screen (SendBarTask) returns it to the bars
    					QuestionBean bean = (QuestionBean) data.getExtras().getSerializable(getString(R.string.extra_data_post));
    					// A list that was empty is shown again before the first item goes in.
    					if (barListView.items == null || barListView.items.size() <= 0) {
    						barListView.listView.setVisibility(View.VISIBLE);
    						barListView.emptyLayout.setVisibility(View.GONE);
    					}
    					barListView.items.add(0, bean);
    					barListView.adapter.notifyDataSetChanged();
					}else {
						ActivityBean bean = (ActivityBean) data.getExtras().getSerializable(getString(R.string.str_md5_key));
						if (appointmentListView.items == null || appointmentListView.items.size() <= 0) {
    						appointmentListView.listView.setVisibility(View.VISIBLE);
    						appointmentListView.emptyLayout.setVisibility(View.GONE);
    					}
						appointmentListView.items.add(0, bean);
						appointmentListView.adapter.notifyDataSetChanged();
					}
				}
			}else if (requestCode == 39 && resultCode == Activity.RESULT_OK) {
				if (viewPager.getCurrentItem() == 0) {
					QuestionBean bean = (QuestionBean) data.getExtras().getSerializable(getString(R.string.str_md5_key));
					for (int i = 0; i < barListView.items.size(); i++) {
						if (barListView.items.get(i).getQuestionId().equals(bean.getQuestionId())) {
							barListView.items.remove(i);
							barListView.items.add(i, bean);
						}
					}
					barListView.adapter.notifyDataSetChanged();
				}else {
					ActivityBean bean = (ActivityBean) data.getExtras().getSerializable(getString(R.string.str_md5_key));
					for (int i = 0; i < appointmentListView.items.size(); i++) {
						if (appointmentListView.items.get(i).getId().equals(bean.getId())) {
							appointmentListView.items.remove(i);
							appointmentListView.items.add(i, bean);
						}
					}
					appointmentListView.adapter.notifyDataSetChanged();
				}
			}else if(requestCode == 59 && resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String id = data.getStringExtra(getString(R.string.prefs_key_questionid));
					if(!TextUtils.isEmpty(id)){
						if (viewPager.getCurrentItem() == 0) {
							loop:for(QuestionBean e : barListView.items) {
								if(e.getUserNo().equals(id)) {
									LocalDataDao localDao = new LocalDataDao();
									// The jid is built as the user number, "@", then the XMPP
									// domain; for user "u1" on domain "d" it is "u1@d".
									String resulte = localDao.getNewFriendTypeByJid(e.getUserNo() + "@" + XmppConnectionManager.domain(), e.getUserNo());
									if(!TextUtils.isEmpty(resulte)){
										e.setRosterId("2");
										barListView.adapter.notifyDataSetChanged();
									}
									// Leaves after the first matching user even when no change was
									// made.
									break loop;
								}
							}
						}else {
							loop:for(ActivityBean e : appointmentListView.items) {
								if(e.getUserNo().equals(id)) {
									LocalDataDao localDao = new LocalDataDao();
									String resulte = localDao.getNewFriendTypeByJid(e.getUserNo() + "@" + XmppConnectionManager.domain(), e.getUserNo());
									if(!TextUtils.isEmpty(resulte)){
										e.setRosterId("2");
										appointmentListView.adapter.notifyDataSetChanged();
									}
									break loop;
								}
							}
						}
					}
				}
			}else if (requestCode == 70 && data != null) {
				int position = data.getExtras().getInt(getString(R.string.position));
				QuestionBean questionBean = (QuestionBean) data.getExtras().getSerializable(getString(R.string.extra_user));
				if (viewPager.getCurrentItem() == 0) {
					if (position < barListView.items.size() && questionBean != null && !barListView.items.get(position).getIsAlreadySignUp().equals(questionBean.getIsAlreadySignUp())) {
						barListView.items.get(position).setIsAlreadySignUp(questionBean.getIsAlreadySignUp());
						barListView.adapter.notifyDataSetChanged();
					}
				}else {
					// On page 1 the flag is also read from a QuestionBean deserialized from the
					// extra_user key.
					if (position < appointmentListView.items.size() && questionBean != null && !appointmentListView.items.get(position).getIsAlreadySignUp().equals(questionBean.getIsAlreadySignUp())) {
						appointmentListView.items.get(position).setIsAlreadySignUp(questionBean.getIsAlreadySignUp());
						appointmentListView.adapter.notifyDataSetChanged();
					}
				}
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
    	// Always reached, because any exception above is caught and printed.
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onResume() {
    	// The tab to show may be stored by other screens; it is read once and then cleared
    	SharedPreferences prefs = getActivity().getSharedPreferences(getString(R.string.prefs_key_bar)+TApplication.currentUser.getUserNo(), Context.MODE_PRIVATE);
		// The stored value is read a second time and cast to Integer, so it must have been saved
		// as an Integer.
		if (CacheStore.readObject(prefs, getString(R.string.prefs_key_index)) != null) {
			selectedTab = (Integer) CacheStore.readObject(prefs, getString(R.string.prefs_key_index));
		}
		if (selectedTab == 0) {
			titleView.setRadioGroupCheck("left");
			// Reloads only when the selected list has no items, so returning to the screen keeps
			// loaded data.
			if (barListView != null && (barListView.items == null || barListView.items.size() <= 0)) {
				barListView.loadData(1, "10", false, true, barFilter, "1");
			}
		}else if (selectedTab == 1) {
			titleView.setRadioGroupCheck("right");
			if (appointmentListView != null && (appointmentListView.items == null || appointmentListView.items.size() <= 0)) {
				appointmentListView.loadData(1, "10", false, appointmentFilter, "", "", regionId);
			}
		}
		// clear removes every key in this per-user prefs file, not only the tab index, and commit
		// writes it synchronously.
		prefs.edit().clear().commit();
    	super.onResume();
    }
    
}
