package com.cybedor.diver.api;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.CalendarDay;
import com.cybedor.diver.bean.Coach;
import com.cybedor.diver.bean.CoachFilterBean;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.ClassMember;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.bean.Destination;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wraps the courseOutService calls of the course screens: the course list, a class sign-up and
 * the signed-up user's calendar. On an accepted response the payload is replaced by the beans the
 * screens read.
 */
public class CourseApi {

	/**
	 * 课程列表. Empty filters are left out; userNo (with isTeacher) names the teacher whose
	 * courses are listed.
	 */
	public static ResponseBean findCourses(String city, String district, String state, String type, int pageNo,
			String pageSize, String userNo, String name, String province, String area, boolean isTeacher) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findCourses");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("page", String.valueOf(pageNo));
		params.put("rows", pageSize);
		ApiClient.putIfNotEmpty(params, "city", city);
		ApiClient.putIfNotEmpty(params, "district", district);
		ApiClient.putIfNotEmpty(params, "state", state);
		ApiClient.putIfNotEmpty(params, "type", type);
		ApiClient.putIfNotEmpty(params, "name", name);
		ApiClient.putIfNotEmpty(params, "province", province);
		ApiClient.putIfNotEmpty(params, "area", area);
		if (isTeacher) {
			ApiClient.putIfNotEmpty(params, "teacher_no", userNo);
		}
		ResponseBean bean = ApiClient.sendRequest(20000, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				JSONArray rows = new JSONObject((String) bean.getObject()).getJSONArray("datalist");
				ArrayList<ActivityDetailBean> courses = new ArrayList<ActivityDetailBean>();
				for (int i = 0; i < rows.length(); i++) {
					courses.add(ActivityDetailBean.fromJson(rows.getJSONObject(i)));
				}
				bean.reflectFields(courses);
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/**
	 * 课程报名: the user signs up for one class of a course, with the class's dates
	 * ("yyyy-MM-dd HH:mm:ss" joined by commas) and the course type.
	 */
	public static ResponseBean addSignUp(String courseId, String classId, String className, String type, String dates) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.addCourseSignUp");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("course_id", courseId);
		params.put("class_id", classId);
		ApiClient.putIfNotEmpty(params, "class_name", className);
		ApiClient.putIfNotEmpty(params, "type", type);
		ApiClient.putIfNotEmpty(params, "dates", dates);
		return ApiClient.sendRequest(20000, params);
	}

	/**
	 * 我的日历: the classes the user signed up for, each as the days it spans, for the days the
	 * calendar shows. On success the payload becomes the list of CalendarDay.
	 */
	public static ResponseBean findCalendar(String userNo, String startDate, String endDate) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findCalendar");
		params.put("c_user_no", userNo);
		ApiClient.putIfNotEmpty(params, "start_date", startDate);
		ApiClient.putIfNotEmpty(params, "end_date", endDate);
		ResponseBean bean = ApiClient.sendRequest(20000, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				JSONArray rows = new JSONArray((String) bean.getObject());
				ArrayList<CalendarDay> days = new ArrayList<CalendarDay>();
				for (int i = 0; i < rows.length(); i++) {
					CalendarDay day = CalendarDay.fromJson(rows.getJSONObject(i));
					if (day != null) {
						days.add(day);
					}
				}
				bean.reflectFields(days);
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/**
	 * 我报名的课: a page of the classes the user signed up for. On success the payload becomes the
	 * list of CourseClass.
	 */
	public static ResponseBean findSignUps(String userNo, String page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findCourseSignUps");
		params.put("c_user_no", userNo);
		params.put("page", page);
		params.put("rows", rows);
		ResponseBean bean = ApiClient.sendRequest(20000, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				JSONArray list = new JSONObject((String) bean.getObject()).getJSONArray("datalist");
				ArrayList<CourseClass> classes = new ArrayList<CourseClass>();
				for (int i = 0; i < list.length(); i++) {
					classes.add(CourseClass.fromJson(list.getJSONObject(i)));
				}
				bean.reflectFields(classes);
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/**
	 * 班级列表: one page of a course's classes; on success the payload becomes the list of
	 * CourseClass.
	 */
	public static ResponseBean findClasses(String courseId, int page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findClasses");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		ApiClient.putIfNotEmpty(params, "course_id", courseId);
		params.put("page", String.valueOf(page));
		params.put("rows", rows);
		return listOf(ApiClient.sendRequest(20000, params), CourseClass.class);
	}

	/** 创建班级: a new class of a course with its name, dates (comma-joined), remark and course name. */
	public static ResponseBean addClass(CourseClass courseClass) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.addClass");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		ApiClient.putIfNotEmpty(params, "course_id", courseClass.getCourseId());
		params.put("class_name", courseClass.getClassName());
		// Days picked as "yyyy-MM-dd" travel as "yyyy-MM-dd HH:mm:ss", the form the class dates are read in.
		params.put("class_dates", courseClass.getBeginDate().replaceAll("(\\d{4}-\\d{2}-\\d{2})(?=,|$)", "$1 00:00:00"));
		params.put("remark", courseClass.getRemark());
		ApiClient.putIfNotEmpty(params, "class_description", courseClass.getClassDescription());
		return ApiClient.sendRequest(20000, params);
	}

	/** 删除班级. */
	public static ResponseBean delClass(String classId) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.delClass");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("class_id", classId);
		return ApiClient.sendRequest(20000, params);
	}

	/** 班级成员: those signed up for a class; on success the payload becomes the list of ClassMember. */
	public static ResponseBean findClassMembers(String classId) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findClassMembers");
		params.put("class_id", classId);
		return listOf(ApiClient.sendRequest(20000, params), ClassMember.class);
	}

	/** 课程目的地: one page of a course's destinations; on success the payload becomes the list of Destination. */
	public static ResponseBean findDestinations(String courseId, int page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findDestinations");
		ApiClient.putIfNotEmpty(params, "course_id", courseId);
		params.put("page", String.valueOf(page));
		params.put("rows", rows);
		return listOf(ApiClient.sendRequest(20000, params), Destination.class);
	}

	/** Replaces an accepted response's paged payload by its list of beans. */
	private static ResponseBean listOf(ResponseBean bean, Class<? extends BaseBean> clazz) {
		if (UserChecker.isOfficialUser(bean)) {
			try {
				bean.reflectFields(new ListBean(bean.getObject().toString(), clazz).getModelList());
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/**
	 * 教练评论: a page of the comments on a coach. On success the payload becomes the list of
	 * CommentBean.
	 */
	public static ResponseBean findCoachComments(String coachId, int page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findCoachComments");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("coach_id", coachId);
		params.put("page", String.valueOf(page));
		params.put("rows", rows);
		ResponseBean bean = ApiClient.sendRequest(20000, params);
		if (UserChecker.isOfficialUser(bean)) {
			BaseBean.dispatchBeanByKey(bean, CommentBean.class, "datalist");
		}
		return bean;
	}

	/**
	 * 找教练: a page of the coaches matching the filter; empty choices are left out. On success
	 * the payload becomes the list of Coach.
	 */
	public static ResponseBean findCoaches(CoachFilterBean filter, int page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findCoaches");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("page", String.valueOf(page));
		params.put("rows", rows);
		ApiClient.putIfNotEmpty(params, "keyword", filter.getKeyword());
		ApiClient.putIfNotEmpty(params, "languageName", filter.getLanguageName());
		ApiClient.putIfNotEmpty(params, "areaId", filter.getAreaId());
		ApiClient.putIfNotEmpty(params, "priceSort", filter.getPriceSort());
		ResponseBean bean = ApiClient.sendRequest(20000, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				JSONArray list = new JSONObject((String) bean.getObject()).getJSONArray("datalist");
				ArrayList<Coach> coaches = new ArrayList<Coach>();
				for (int i = 0; i < list.length(); i++) {
					coaches.add(Coach.fromJson(list.getJSONObject(i)));
				}
				bean.reflectFields(coaches);
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}
}
