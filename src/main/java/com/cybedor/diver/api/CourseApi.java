package com.cybedor.diver.api;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.AuthInfo;
import com.cybedor.diver.bean.ActivityImageBean;
import com.cybedor.diver.bean.ActivityPlanBean;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.CalendarDay;
import com.cybedor.diver.bean.Coach;
import com.cybedor.diver.bean.CoachFilterBean;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.ClassMember;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.bean.Destination;
import com.cybedor.diver.bean.DestinationInfo;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wraps the courseOutService calls of the course and coach screens: courses, their classes and
 * sign-ups, the signed-up user's calendar, coaches, their comments and certification. On an
 * accepted response the payload is replaced by the beans the screens read.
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
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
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
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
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
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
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
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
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
		return listOf(ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params), CourseClass.class);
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
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** 删除班级. */
	public static ResponseBean delClass(String classId) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.delClass");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("class_id", classId);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** 班级成员: those signed up for a class; on success the payload becomes the list of ClassMember. */
	public static ResponseBean findClassMembers(String classId) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findClassMembers");
		params.put("class_id", classId);
		return listOf(ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params), ClassMember.class);
	}

	/** 课程目的地: one page of a course's destinations; on success the payload becomes the list of Destination. */
	public static ResponseBean findDestinations(String courseId, int page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findDestinations");
		ApiClient.putIfNotEmpty(params, "course_id", courseId);
		params.put("page", String.valueOf(page));
		params.put("rows", rows);
		return listOf(ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params), Destination.class);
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
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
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
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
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

	/** 课程详情: one course; on success the payload becomes its ActivityDetailBean. */
	public static ResponseBean findCourse(String courseId) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findCourse");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("id", courseId);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				bean.reflectFields(ActivityDetailBean.fromJson(new JSONObject((String) bean.getObject())));
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/** 课程报名: the user signs up for the course itself, with a name and phone to be reached at. */
	public static ResponseBean signUpCourse(String courseId, String name, String phone) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.signUpCourse");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("course_id", courseId);
		ApiClient.putIfNotEmpty(params, "c_user_name", name);
		ApiClient.putIfNotEmpty(params, "c_user_tel", phone);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** 删除课程: the owner deletes the course. */
	public static ResponseBean delCourse(String courseId) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.delCourse");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("id", courseId);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** 课程分类: the categories a course is filed under; on success the payload becomes the list of DestinationInfo. */
	public static ResponseBean findCategories() {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findCategories");
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				bean.reflectFields(new ListBean(bean.getObject().toString(), DestinationInfo.class, "array").getModelList());
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/**
	 * 发布课程, or 编辑课程 when the course has an id: its fields under the names the course lists
	 * read back, its plans and its uploaded pictures as JSON arrays. On success the payload is the
	 * course as stored.
	 */
	public static ResponseBean releaseCourse(ActivityDetailBean course, ArrayList<ActivityImageBean> photos) {
		boolean editing = course.getId() != null && course.getId().length() > 0;
		HashMap<String, String> params = ApiClient.buildParams(editing ? "courseOutService.updateCourse" : "courseOutService.addCourse");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		ApiClient.putIfNotEmpty(params, "id", course.getId());
		params.put("userId", course.getUserId());
		params.put("creatorId", course.getUserId());
		params.put("name", course.getName());
		params.put("title", course.getName());
		params.put("description", course.getDescription());
		params.put("count", String.valueOf(course.getCount()));
		params.put("fee", course.getFee());
		params.put("type", course.getType());
		ApiClient.putIfNotEmpty(params, "notes", course.getNotes());
		ApiClient.putIfNotEmpty(params, "categoryId", course.getCategoryId());
		ApiClient.putIfNotEmpty(params, "cityId", course.getCityId());
		ApiClient.putIfNotEmpty(params, "city", course.getCityName());
		ApiClient.putIfNotEmpty(params, "destinationId", course.getDestinationId());
		ApiClient.putIfNotEmpty(params, "destinationName", course.getDestinationName());
		try {
			JSONArray plans = new JSONArray();
			for (ActivityPlanBean plan : course.getPlans()) {
				plans.put(new JSONObject().put("tag", plan.getTag()).put("content", plan.getContent()));
			}
			params.put("plans", plans.toString());
			JSONArray images = new JSONArray();
			for (ActivityImageBean photo : photos) {
				images.put(new JSONObject().put("url", photo.getUrl()).put("name", photo.getName()));
			}
			params.put("images", images.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** 教练认证信息: the user's coach certification; on success the payload becomes its AuthInfo. */
	public static ResponseBean findCoachAuth() {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findCoachAuth");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				bean.reflectFields(AuthInfo.fromCoachJson(new JSONObject((String) bean.getObject())));
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/** 修改教练认证: the changed certification goes back for verification. */
	public static ResponseBean updateCoachAuth(AuthInfo info) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.updateCoachAuth");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("id", info.getId());
		ApiClient.putIfNotEmpty(params, "coach_id", info.getCoachId());
		ApiClient.putIfNotEmpty(params, "type", info.getType());
		params.put("name", info.getName());
		params.put("gender", info.getGender());
		params.put("id_card", info.getIdCard());
		params.put("phone", info.getPhone());
		params.put("language_ids", info.getLanguageIds());
		params.put("specialty_code", info.getSpecialtyCode());
		ApiClient.putIfNotEmpty(params, "specialty_name", info.getSpecialtyName());
		// the region picked on the first form, kept as the certification's city
		ApiClient.putIfNotEmpty(params, "city", info.getRegion());
		ApiClient.putIfNotEmpty(params, "permit_url", info.getPermitUrl());
		ApiClient.putIfNotEmpty(params, "permit_up_url", info.getPermitUpUrl());
		ApiClient.putIfNotEmpty(params, "permit_down_url", info.getPermitDownUrl());
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}
}
