/*
 * Loads one tab's faces into allFaces, builds a FaceGridView page and a page dot for each pageSize
 * faces, and gives the first page its slice. onTabSelected does every rebuild: at construction for
 * tab 0, on refresh for the current tab, and as the FaceTabListener handed to
 * FaceTabCheckListener. The emoji tab lists only faceMap's keys, so it stays empty until init has
 * run.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.EmojiTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 表情面板: three tabs (0 emoji, 1 animated stickers from gifDir, 2 the user's own pictures from
 * faceDir), each paged into grids of pageSize faces with a dot per page.
 */
public class FaceView extends LinearLayout implements FaceTabListener {

	/**
	 * Type tags that loadFaces sets on each FaceBean: TYPE_EMOJI for tab 0, TYPE_STICKER for tab
	 * 1, TYPE_PICTURE for tab 2.
	 */
	public static final String TYPE_EMOJI = "emoji";
	public static final String TYPE_STICKER = "animo";
	public static final String TYPE_PICTURE = "custom";
	/** Group of the user's own pictures; only these can be deleted. */
	public static String customGroup = "custom";
	/** "[emoji_NNN]" alias to its drawable resource id; filled by init(). */
	public static HashMap<String, Integer> faceMap = new HashMap<String, Integer>();

	/**
	 * Faces per page: 21 on the emoji tab, 8 on the sticker and picture tabs.
	 */
	private static final int EMOJI_PAGE_SIZE = 21;
	private static final int IMAGE_PAGE_SIZE = 8;

	private Context context;
	ViewPager viewPager;
	/** Page dots; dot i has id i, so check(position) selects it. */
	RadioGroup tabGroup;
	private RadioGroup selectGroup;
	private View deleteButton;
	/**
	 * Rebuilt together with the dots in tabGroup, one per page, so a page's position equals its
	 * dot's id.
	 */
	List<View> pages = new ArrayList<View>();
	ArrayList<FaceBean> allFaces = new ArrayList<FaceBean>();
	ArrayList<FaceBean> pageFaces = new ArrayList<FaceBean>();
	int pageSize = EMOJI_PAGE_SIZE;
	/**
	 * Last tab passed to onTabSelected; refresh and setSelectEnable read it.
	 */
	private int currentTab = 0;
	private FaceClickListener clickListener;
	private FaceLongClickListener longClickListener;

	/** Maps every alias of EmojiTable to the drawable of the same name, where there is one. */
	public static void init() {
		for (String alias : EmojiTable.aliasToEmoji.keySet()) {
			// Drops the first and last character, so [emoji_NNN] gives emoji_NNN, the field name
			// looked up in R.drawable.
			String name = alias.substring(1, alias.length() - 1);
			try {
				// getInt(null) reads the static id; a missing field throws, so that alias never
				// enters faceMap.
				faceMap.put(alias, R.drawable.class.getField(name).getInt(null));
			} catch (Exception e) {
				// no drawable for this alias
			}
		}
	}

	public FaceView(Context context) {
		super(context);
		initView(context);
	}

	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		View root = LayoutInflater.from(context).inflate(R.layout.view_face, this, true);
		viewPager = (ViewPager) root.findViewById(R.id.view_face_viewpager);
		tabGroup = (RadioGroup) root.findViewById(R.id.view_face_radiogroup);
		selectGroup = (RadioGroup) root.findViewById(R.id.view_face_select);
		deleteButton = root.findViewById(R.id.view_face_pager_btn_delete);
		viewPager.setAdapter(new FacePagerAdapter());
		viewPager.addOnPageChangeListener(new FaceViewPageListener(this));
		selectGroup.setOnCheckedChangeListener(new FaceTabCheckListener(this));
		// Comes last because onTabSelected needs the adapter, deleteButton and both groups set
		// above.
		onTabSelected(0);
	}

	public void setOnItemClickListener(FaceClickListener listener) {
		clickListener = listener;
		// Existing pages get the listener now; pages built later get it from clickListener in
		// onTabSelected.
		for (View page : pages) {
			((FaceGridView) page).setOnItemClikListener(listener);
		}
	}

	public void setOnItemLongClickListener(FaceLongClickListener listener) {
		longClickListener = listener;
		for (View page : pages) {
			((FaceGridView) page).setOnItemLongClickListener(listener);
		}
	}

	/** The backspace button beside the emoji pages. */
	public void setOnDeleteListener(View.OnClickListener listener) {
		deleteButton.setOnClickListener(listener);
	}

	/** false hides the tabs, leaving the emoji only. */
	public void setSelectEnable(boolean enable) {
		selectGroup.setVisibility(enable ? View.VISIBLE : View.GONE);
		// Hiding the tabs while away from tab 0 checks R.id.tab_img, so selectGroup's check
		// listener sees the change.
		if (!enable && currentTab != 0) {
			selectGroup.check(R.id.tab_img);
		}
	}

	/** Reloads the faces of the shown tab, e.g. after a picture was added or deleted. */
	public void refresh() {
		onTabSelected(currentTab);
	}

	@Override
	public void onTabSelected(int tabId) {
		currentTab = tabId;
		allFaces = loadFaces(tabId);
		pageSize = tabId == 0 ? EMOJI_PAGE_SIZE : IMAGE_PAGE_SIZE;
		deleteButton.setVisibility(tabId == 0 ? View.VISIBLE : View.GONE);
		// Ceiling division with at least one page: 45 emoji at 21 per page give (45 + 20) / 21 = 3
		// pages, and no faces still give one empty page.
		int pageCount = Math.max(1, (allFaces.size() + pageSize - 1) / pageSize);
		pages.clear();
		tabGroup.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			FaceGridView page = new FaceGridView(context, tabId);
			// A click listener is passed only once set; the long-click listener is passed even
			// while null.
			if (clickListener != null) {
				page.setOnItemClikListener(clickListener);
			}
			page.setOnItemLongClickListener(longClickListener);
			pages.add(page);
			RadioButton dot = new RadioButton(context);
			dot.setId(i);
			dot.setClickable(false);
			tabGroup.addView(dot);
		}
		// A single page keeps its dot's space but hides it (INVISIBLE rather than GONE).
		tabGroup.setVisibility(pageCount > 1 ? View.VISIBLE : View.INVISIBLE);
		viewPager.getAdapter().notifyDataSetChanged();
		viewPager.setCurrentItem(0, false);
		pageFaces.clear();
		// 5 pictures at 8 per page give subList(0, 5); no faces give an empty slice on the one
		// page.
		pageFaces.addAll(allFaces.subList(0, Math.min(pageSize, allFaces.size())));
		((FaceGridView) pages.get(0)).setFaceList(pageFaces);
		tabGroup.check(0);
	}

	@Override
	public void onNumberChanged(View view, int number) {
	}

	private static ArrayList<FaceBean> loadFaces(int tab) {
		ArrayList<FaceBean> faces = new ArrayList<FaceBean>();
		if (tab == 0) {
			// Sorted, since HashMap key order is not fixed.
			List<String> aliases = new ArrayList<String>(faceMap.keySet());
			java.util.Collections.sort(aliases);
			for (String alias : aliases) {
				FaceBean face = new FaceBean();
				face.setType(TYPE_EMOJI);
				face.setName(alias);
				face.setAlias(alias);
				face.setCode(alias);
				face.setResId(faceMap.get(alias));
				faces.add(face);
			}
		} else if (tab == 1) {
			// Stickers start at gifDir with an empty prefix; a null gifDir or an unreadable folder
			// adds none.
			addStickers(faces, AppConfig.gifDir == null ? null : new File(AppConfig.gifDir), "");
		} else {
			File[] files = AppConfig.faceDir == null ? null : new File(AppConfig.faceDir).listFiles();
			if (files != null) {
				Arrays.sort(files);
				for (File file : files) {
					// Only plain files whose names don't start with a dot; subfolders are not
					// searched here, unlike for stickers.
					if (file.isFile() && !file.getName().startsWith(".")) {
						FaceBean face = new FaceBean();
						face.setType(TYPE_PICTURE);
						face.setGroup(customGroup);
						face.setName(file.getName());
						face.setAlias(file.getPath());
						face.setPath(file.getPath());
						face.setImagePath(file.getPath());
						faces.add(face);
					}
				}
			}
		}
		return faces;
	}

	/** Each .gif under gifDir; its code is the path below gifDir without ".gif". */
	private static void addStickers(ArrayList<FaceBean> faces, File dir, String prefix) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				// A subfolder recurses with its name added to the prefix, so gifDir/a/b.gif gets
				// code a/b.
				addStickers(faces, file, prefix + file.getName() + "/");
			} else if (file.getName().endsWith(".gif")) {
				// Cuts the four characters of .gif, so b.gif becomes b after the prefix.
				String code = prefix + file.getName().substring(0, file.getName().length() - 4);
				FaceBean face = new FaceBean();
				face.setType(TYPE_STICKER);
				face.setName(code);
				face.setCode(code);
				face.setPath(file.getPath());
				face.setImagePath(file.getPath());
				faces.add(face);
			}
		}
	}

	private class FacePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE for every page makes notifyDataSetChanged in onTabSelected drop all
			// old pages and instantiate the new ones.
			return POSITION_NONE;
		}
	}
}
