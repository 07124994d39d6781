/*
 * Handles dynamic-feed pushes. showPushNotification maps the pushType extra to a localized title
 * and bumps per-category counters in the user's tb_find table through incrementFindCount. For
 * three groups of types ("06_*", "01_*", "18_*") it puts portrait and title extras on an Intent
 * and shows a system notification unless DynamicActivity is the top activity. The "01_*" and
 * "18_*" groups first broadcast that intent in-app and take the sender's nick and portrait from
 * the second datalist entry. After any branch a home-fragment update is broadcast. isPushType
 * accepts exactly the fifteen handled codes.
 */
package com.cybedor.diver.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DatabaseHelper;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.NotificationHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class PushNotifier {

	/**
	 * Reads find_num for type_id from the current user's database. An existing row is incremented
	 * by one and updated, for example "4" becomes "5". With no row, one is inserted with "1". A
	 * "com.cybedor.find.num" broadcast follows in every case.
	 */
	public static void incrementFindCount(Context context, String type_id) {
		// TApplication.currentUser must be set, or getUserId throws NullPointerException.
		DatabaseHelper dh = DatabaseManager.switchDatabase(TApplication.currentUser.getUserId());
		String[] columns = { "find_num" };
		String num = "0";
		String[] args = new String[] { type_id };
		Cursor c = dh.query("tb_find ", columns,
				"type_id = ? ", args, null, null,
				null, null);
		if (c.moveToNext()) {
			num = c.getString(c.getColumnIndex("find_num"));
			try {
				num = (Integer.parseInt(num) + 1) + "";
			} catch (Exception e) {
				num = "0";
				e.printStackTrace();
			}
			dh.update(true, "tb_find ", columns,
					new String[] { num }, "type_id = ? ", args);
		} else {
			dh.insert(true, "tb_find ", new String[] {
					"type_id",
					"find_num" }, new String[] { type_id, "1" });
		}
		// The cursor is closed only after the update or insert, since moveToNext and getString
		// need it open.
		c.close();
		Intent intent = new Intent();
		intent.setAction("com.cybedor.find.num");
		context.sendBroadcast(intent);
	}

	public static void showPushNotification(Context context, String alertbody,
			Map<String, String> extraparam) {
		Intent intent = new Intent();
		// The title stays empty for pushType values outside the fifteen handled codes. Such calls
		// reach none of the branches below and only send the final broadcast.
		String title = "";
		if ("01_01".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext
					.getString(R.string.fragment_record_dynamic_barpost_collect);
		} else if ("01_02".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext
					.getString(R.string.fragment_record_dynamic_barpost_praise);
		} else if ("01_03".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext
					.getString(R.string.fragment_record_dynamic_barpost_comment);
		} else if ("01_04".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext
					.getString(R.string.fragment_record_dynamic_barpost_addfriend);
		} else if ("01_05".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext
					.getString(R.string.fragment_record_dynamic_barpost_newbarpost);
		} else if ("01_07".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext
					.getString(R.string.fragment_record_dynamic_barpost_reply);
		} else if ("06_01".equals(extraparam.get("pushType"))) {
			// Circle types put the sender nick from c_user_nick, a space and the localized text
			// together. A missing c_user_nick makes toString throw NullPointerException.
			title = extraparam.get("c_user_nick").toString() + " "
					+ TApplication.appContext.getString(R.string.fragment_record_dynamic_circle_newpost);
		} else if ("06_02".equals(extraparam.get("pushType"))) {
			title = extraparam.get("c_user_nick").toString() + " "
					+ TApplication.appContext.getString(R.string.fragment_record_dynamic_circle_praise);
		} else if ("06_03".equals(extraparam.get("pushType"))) {
			title = extraparam.get("c_user_nick").toString() + " "
					+ TApplication.appContext.getString(R.string.fragment_record_dynamic_circle_comment);
		} else if ("06_05".equals(extraparam.get("pushType"))) {
			title = extraparam.get("c_user_nick").toString() + " "
					+ TApplication.appContext.getString(R.string.fragment_record_dynamic_circle_reply);
		} else if ("18_01".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext.getString(R.string.dynamic_appoint_sendpost);
		} else if ("18_02".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext
					.getString(R.string.dynamic_appoint_collect);
		} else if ("18_03".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext
					.getString(R.string.dynamic_appoint_praise);
		} else if ("18_04".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext
					.getString(R.string.dynamic_appoint_comment);
		} else if ("18_05".equals(extraparam.get("pushType"))) {
			title = TApplication.appContext
					.getString(R.string.dynamic_appoint_reply);
		}
		ActivityManager am = (ActivityManager) TApplication.appContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Since Android 5.0, getRunningTasks returns at most the caller's own tasks. get(0) is the
		// most recent, and it throws if the list is empty.
		List<ActivityManager.RunningTaskInfo> tasks = am
				.getRunningTasks(Integer.MAX_VALUE);
		if ("06_01".equals(extraparam.get("pushType"))
				|| "06_03".equals(extraparam.get("pushType"))
				|| "06_02".equals(extraparam.get("pushType"))
				|| "06_05".equals(extraparam.get("pushType"))) {
			// Circle pushes bump counter "3". The "01_*" branch bumps "1" and "4", and the "18_*"
			// branch bumps "2".
			incrementFindCount(context, "3");
			String url = extraparam.get("c_user_portrait");
			intent.putExtra(TApplication.appContext
					.getString(R.string.intent_key_portrait), url);
			intent.putExtra(TApplication.appContext
					.getString(R.string.intent_key_content),
					title);
			// no notification while the dynamic screen is already in front
			if (!tasks
					.get(0)
					.topActivity
					.getClassName()
					.equals("com.cybedor.diver.activity.DynamicActivity")) {
				intent.putExtra(context
						.getString(R.string.intent_key_check_islogin), true);
				// Tapping the notification opens CircleActivity with the check-login flag. The
				// portrait and content extras set above go with it.
				intent.setClass(context, CircleActivity.class);
				NotificationHelper helper = new NotificationHelper();
				// The same notification id is passed in all three branches.
				helper.showNotification(context, 19900523, alertbody, title, intent,
						0);
			}
		} else if ("01_01".equals(extraparam.get("pushType"))
				|| "01_02".equals(extraparam.get("pushType"))
				|| "01_03".equals(extraparam.get("pushType"))
				|| "01_04".equals(extraparam.get("pushType"))
				|| "01_05".equals(extraparam.get("pushType"))
				|| "01_07".equals(extraparam.get("pushType"))) {
			incrementFindCount(context, "1");
			incrementFindCount(context, "4");
			QuestionBean qb = new QuestionBean();
			String url = "";
			try {
				// Entry 0 of datalist is the post, filled into a QuestionBean. Entry 1, when
				// present, gives the sender's nick and portrait, so title "T" with nick "Ann"
				// becomes "Ann  T" with two spaces. With a single entry the title is unchanged and
				// the portrait URL stays empty.
				JSONArray arr = new JSONArray(extraparam.get("datalist")
						.toString());
				if (arr.length() > 1) {
					title = arr.getJSONObject(1).getString("c_user_nick")
							+ "  " + title;
					url = arr.getJSONObject(1).getString("c_user_portrait");
				}
				qb.fillFromJson(arr.getJSONObject(0));
				// createTime must be numeric. Long.parseLong throws NumberFormatException
				// otherwise, and the JSONException handler below does not catch that.
				qb.setCreateTime(DateUtils.format(Long.parseLong(qb.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
			} catch (JSONException e) {
				// After a JSON failure the broadcast and notification still go out with whatever
				// title, URL and bean fields were set before it.
				e.printStackTrace();
			}
			intent.putExtra(TApplication.appContext
					.getString(R.string.intent_key_portrait), url);
			intent.putExtra(TApplication.appContext
					.getString(R.string.intent_key_content),
					title);
			intent.setAction("com.cybedor.diver.activity.dynamic");
			intent.setPackage(context.getPackageName());
			// The broadcast has to come before setClass. Once the component is set, the intent is
			// explicit for the activity, so sending it as a broadcast would no longer reach
			// receivers of the dynamic action.
			context.sendBroadcast(intent);
			if (!tasks.get(0).topActivity.getClassName().equals("com.cybedor.diver.activity.DynamicActivity")) {
				intent.setClass(context, DetailsBarPostActivity.class);
				intent.putExtra(TApplication.appContext.getString(R.string.intent_key_isdynamic),
						true);
				intent.putExtra(TApplication.appContext
						.getString(R.string.intent_key_check_islogin), true);
				// The question id from datalist entry 0 tells DetailsBarPostActivity which post to
				// open.
				intent.putExtra(
						TApplication.appContext
								.getString(R.string.intent_key_id),
						qb.getQuestionId());
				NotificationHelper helper = new NotificationHelper();
				helper.showNotification(context, 19900523,
						alertbody, title, intent,
						0);
			}
		} else if ("18_01".equals(extraparam.get("pushType"))
				|| "18_02".equals(extraparam.get("pushType"))
				|| "18_03".equals(extraparam.get("pushType"))
				|| "18_04".equals(extraparam.get("pushType"))
				|| "18_05".equals(extraparam.get("pushType"))) {
			// Appointment pushes follow the same steps as the "01_*" branch, but use an
			// ActivityBean, counter "2" and AppointmentDiverDetailsActivity.
			incrementFindCount(context, "2");
			String url = "";
			JSONArray array;
			ActivityBean activityBean = new ActivityBean();
			try {
				array = new JSONArray(extraparam.get("datalist").toString());
				if (array.length() > 1) {
					title = array.getJSONObject(1).getString("c_user_nick")
							+ "  " + title;
					url = array.getJSONObject(1).getString("c_user_portrait");
				}
				activityBean.fillFromJson(array.getJSONObject(0));
				// The same numeric createTime rule applies, reformatted as "yyyy-MM-dd HH:mm:ss".
				activityBean.setCreateTime(DateUtils.format(
						Long.parseLong(activityBean.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			intent.putExtra(TApplication.appContext
					.getString(R.string.intent_key_portrait), url);
			intent.putExtra(TApplication.appContext
					.getString(R.string.intent_key_content),
					title);
			intent.setAction("com.cybedor.diver.activity.dynamic");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);

			if (!tasks
					.get(0)
					.topActivity
					.getClassName()
					.equals("com.cybedor.diver.activity.DynamicActivity")) {
				intent.setClass(context, AppointmentDiverDetailsActivity.class);
				intent.putExtra(TApplication.appContext.getString(R.string.intent_key_check_islogin),
						true);
				// The activity id from datalist entry 0 selects the appointment to open.
				intent.putExtra(TApplication.appContext
						.getString(R.string.intent_key_id),
						activityBean.getId());
				NotificationHelper helper = new NotificationHelper();
				helper.showNotification(context, 19900523, alertbody, title, intent,
						0);
			}
		}
		// A fresh Intent keeps the component and extras set above out of this broadcast. It is
		// sent for every pushType, unknown ones included.
		intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.updateuiHomeFragment");
		context.sendBroadcast(intent);
	}

	/**
	 * Returns true only for the fifteen codes that showPushNotification handles. A null type
	 * returns false, because equals is called on the literals.
	 */
	public static boolean isPushType(String type) {
		return "01_01".equals(type)
				|| "01_02".equals(type)
				|| "01_03".equals(type)
				|| "01_04".equals(type)
				|| "01_05".equals(type)
				|| "01_07".equals(type)
				|| "06_01".equals(type)
				|| "06_03".equals(type)
				|| "06_02".equals(type)
				|| "06_05".equals(type)
				|| "18_01".equals(type)
				|| "18_02".equals(type)
				|| "18_03".equals(type)
				|| "18_04".equals(type)
				|| "18_05".equals(type);
	}
}
