package com.cybedor.diver.api;

import android.content.Context;
import android.text.TextUtils;

import android.content.SharedPreferences;

import com.cybedor.diver.R;

import com.cybedor.diver.bean.AuthInfo;
import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.Blog;
import com.cybedor.diver.bean.BlogDraft;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ContactRecord;
import com.cybedor.diver.bean.DownloadBean;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the blog, video and certification screens keep and fetch: the blog draft and the video
 * downloads in the current user's preferences, friends in the local friend table, and the
 * languages, categories and banks from the API.
 */
public class BlogApi {
	private static final String DRAFT_KEY = "blog_draft";
	private static final String DOWNLOAD_KEY = "download_";

	private SharedPreferences store() {
		return TApplication.appContext.getSharedPreferences("blog_" + TApplication.currentUser.getUserNo(), Context.MODE_PRIVATE);
	}

	/** Keeps one draft; a new one replaces the old. */
	public void saveDraft(BlogDraft draft) {
		CacheStore.saveObject(store(), DRAFT_KEY, draft);
	}

	/** The saved draft, or an empty one when there is none. */
	public BlogDraft getDraft() {
		Object draft = CacheStore.readObject(store(), DRAFT_KEY);
		return draft instanceof BlogDraft ? (BlogDraft) draft : new BlogDraft();
	}

	/** The download kept for this video id, or null. */
	public DownloadBean getDownload(String id) {
		Object download = CacheStore.readObject(store(), DOWNLOAD_KEY + id);
		return download instanceof DownloadBean ? (DownloadBean) download : null;
	}

	public DownloadBean queryDownload(String id) {
		return getDownload(id);
	}

	/** Keeps the video's download record under its id (a new one replaces the old), listed by getDownloads. */
	public void saveDownload(DownloadBean download) {
		SharedPreferences prefs = store();
		String ids = prefs.getString(DOWNLOAD_KEY + "ids", "");
		if (!("," + ids + ",").contains("," + download.getId() + ",")) {
			ids = ids.isEmpty() ? download.getId() : ids + "," + download.getId();
		}
		CacheStore.saveObject(prefs, DOWNLOAD_KEY + download.getId(), download);
		prefs.edit().putString(DOWNLOAD_KEY + "ids", ids).commit();
	}

	/** The kept download records, oldest first. */
	public ArrayList<DownloadBean> getDownloads() {
		ArrayList<DownloadBean> downloads = new ArrayList<DownloadBean>();
		for (String id : store().getString(DOWNLOAD_KEY + "ids", "").split(",")) {
			DownloadBean download = id.isEmpty() ? null : getDownload(id);
			if (download != null) {
				downloads.add(download);
			}
		}
		return downloads;
	}

	/** The friend state of this jid in the friend table, or null when it is no friend. */
	public String checkFriend(String jid, String userId) {
		return new LocalDataDao().getFriendState(jid);
	}

	/** Keeps the user as a friend in the local friend table. */
	public void saveContact(ContactRecord contact) {
		ContactBean3 friend = new ContactBean3();
		friend.setUserNo(contact.getUsername());
		friend.setAccount(contact.getJid());
		friend.setUserInfoExtra(contact.getJid());
		friend.setNickName(contact.getNickname());
		friend.setNoteName(contact.getRemark());
		friend.setPortrait(contact.getAvatar());
		friend.setRealNameExtra(contact.getGender());
		friend.setSignature(contact.getSignature());
		friend.setState(contact.getStatus());
		new LocalDataDao().saveFriend(friend);
	}

	/** The languages a coach or shop can name, from the API; empty when the request fails. */
	@SuppressWarnings("unchecked")
	public ArrayList<Language> getLanguages() {
		return (ArrayList<Language>) fetchList("languageOutService.findLanguages", Language.class);
	}

	public ArrayList<Language> queryLanguages() {
		return getLanguages();
	}

	/** The language whose id is value (the one column callers ask by is language_id), or null. */
	public Language findLanguage(String column, String value) {
		for (Language language : getLanguages()) {
			if (String.valueOf(language.getId()).equals(value)) {
				return language;
			}
		}
		return null;
	}

	/** The categories a shop or coach is certified in. */
	@SuppressWarnings("unchecked")
	public ArrayList<Language> getCategories() {
		return (ArrayList<Language>) fetchList("categoryOutService.findCategories", Language.class);
	}

	public ArrayList<BankAccount> queryBanks() {
		ArrayList<BankAccount> banks = new ArrayList<BankAccount>();
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, ApiClient.buildParams("bankOutService.findBanks"));
		if (UserChecker.isOfficialUser(rb)) {
			try {
				JSONArray list = new JSONObject((String) rb.getObject()).getJSONArray("datalist");
				for (int i = 0; i < list.length(); i++) {
					banks.add(BankAccount.fromJson(list.getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return banks;
	}

	private ArrayList<?> fetchList(String method, Class<? extends BaseBean> clazz) {
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, ApiClient.buildParams(method));
		if (UserChecker.isOfficialUser(rb)) {
			BaseBean.dispatchBeanByKey(rb, clazz, "datalist");
			if (rb.getObject() instanceof ArrayList) {
				return (ArrayList<?>) rb.getObject();
			}
		}
		return new ArrayList<Object>();
	}

	/**
	 * Uploads the shop's licence photo, then sends the certification. The answer comes back as
	 * its JSON text ({"status","info","data"}), as the screen parses it.
	 */
	public String shopAuth(AuthInfo shop, String imagePath) {
		ResponseBean upload = new FriendCircleService().uploadFile(imagePath);
		if (!UserChecker.isOfficialUser(upload)) {
			return toJson(upload);
		}
		HashMap<String, String> params = ApiClient.buildParams("shopOutService.shopAuth");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		ApiClient.putIfNotEmpty(params, "auth_type", shop.getAuthType());
		ApiClient.putIfNotEmpty(params, "name", shop.getName());
		ApiClient.putIfNotEmpty(params, "contact", shop.getContact());
		ApiClient.putIfNotEmpty(params, "shop_type", shop.getShopType());
		ApiClient.putIfNotEmpty(params, "category_ids", shop.getCategoryIds());
		ApiClient.putIfNotEmpty(params, "area", shop.getArea());
		ApiClient.putIfNotEmpty(params, "time", shop.getTime());
		ApiClient.putIfNotEmpty(params, "photo_url", (String) upload.getObject());
		return toJson(ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params));
	}

	/** The user's shop certification; the response's object is its JSON. */
	public ResponseBean findShopAuth() {
		HashMap<String, String> params = ApiClient.buildParams("shopOutService.findShopAuth");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/**
	 * Sends the changed certification, with a new licence photo when photoPath names one. The
	 * answer comes back as its JSON text, as the screen parses it.
	 */
	public String updateShopAuth(AuthInfo shop, String photoPath) {
		HashMap<String, String> params = ApiClient.buildParams("shopOutService.updateShopAuth");
		if (!TextUtils.isEmpty(photoPath)) {
			ResponseBean upload = new FriendCircleService().uploadFile(photoPath);
			if (!UserChecker.isOfficialUser(upload)) {
				return toJson(upload);
			}
			params.put("photo_url", (String) upload.getObject());
		}
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		ApiClient.putIfNotEmpty(params, "auth_type", shop.getAuthType());
		ApiClient.putIfNotEmpty(params, "name", shop.getShopName());
		ApiClient.putIfNotEmpty(params, "contact", shop.getContact());
		ApiClient.putIfNotEmpty(params, "shop_type", shop.getShopType());
		ApiClient.putIfNotEmpty(params, "category_ids", shop.getCategoryIds());
		ApiClient.putIfNotEmpty(params, "category_name", shop.getCategoryName());
		ApiClient.putIfNotEmpty(params, "language_ids", shop.getLanguageIds());
		return toJson(ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params));
	}

	/** The blog with this id; on success the payload is the Blog. */
	public ResponseBean findBlog(String id) {
		HashMap<String, String> params = ApiClient.buildParams("blogOutService.findBlog");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("blog_id", id);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(rb)) {
			try {
				rb.reflectFields(Blog.fromJson(new JSONObject((String) rb.getObject())));
			} catch (JSONException e) {
				rb.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return rb;
	}

	/** The blog's comments (kind "comment") or likes (kind "praise"), newest first; on success the payload is their JSON. */
	public ResponseBean findBlogList(String kind, String blogId) {
		HashMap<String, String> params = ApiClient.buildParams(kind.equals("praise") ? "blogOutService.findPraises" : "blogOutService.findComments");
		params.put("blog_id", blogId);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(rb)) {
			try {
				JSONArray list = new JSONObject((String) rb.getObject()).getJSONArray("datalist");
				ArrayList<JSONObject> rows = new ArrayList<JSONObject>();
				for (int i = 0; i < list.length(); i++) {
					rows.add(list.getJSONObject(i));
				}
				rb.reflectFields(rows);
			} catch (JSONException e) {
				rb.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return rb;
	}

	/** Comments on the blog, or answers the comment parentId of replyUserNo when they are given. */
	public ResponseBean addComment(String blogId, String content, String category, String replyUserNo, String replyNickname, String parentId) {
		HashMap<String, String> params = ApiClient.buildParams("blogOutService.addComment");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("blog_id", blogId);
		params.put("content", content);
		ApiClient.putIfNotEmpty(params, "category", category);
		ApiClient.putIfNotEmpty(params, "reply_user_no", replyUserNo);
		ApiClient.putIfNotEmpty(params, "reply_nick_name", replyNickname);
		ApiClient.putIfNotEmpty(params, "parent_id", parentId);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** Publishes a blog: its title, cover and blocks (content_json: [{"blog_content","blog_content_bg"}]). */
	public ResponseBean submitBlog(String title, String cover, String contentJson) {
		HashMap<String, String> params = ApiClient.buildParams("blogOutService.addBlog");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("title", title);
		params.put("cover_url", cover);
		params.put("content_json", contentJson);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** Sends a blog call that names the blog (or comment) by id field and the user: delete, like, collect, report, block. */
	public ResponseBean blogAction(String method, String idField, String id, String reason) {
		HashMap<String, String> params = ApiClient.buildParams("blogOutService." + method);
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put(idField, id);
		ApiClient.putIfNotEmpty(params, "reason", reason);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	private static String toJson(ResponseBean rb) {
		JSONObject json = new JSONObject();
		try {
			json.put("status", rb.getStatus());
			json.put("info", rb.getInfo());
			json.put("data", rb.getObject());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
