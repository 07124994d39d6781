package com.cybedor.diver.api;

import com.cybedor.diver.bean.Address;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.EquipBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TrialReport;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;

import java.util.HashMap;

/**
 * Equipment trials: a trial's details, the user's application (its details, cancelling it, the
 * express number of the equipment sent back) and the trial reports.
 */
public class TrialApi {

	/** A trial's details; applyId names the user's own application, or is null. */
	public static ResponseBean findTrialDetail(String trialId, String applyId) {
		HashMap<String, String> params = ApiClient.buildParams("equipTrialOutService.findTrialDetail");
		params.put("trial_id", trialId);
		ApiClient.putIfNotEmpty(params, "apply_id", applyId);
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(rb)) {
			BaseBean.parseBean(rb, EquipBean.class);
		}
		return rb;
	}

	/** Withdraws the user's application for a trial. */
	public static ResponseBean cancelApply(String trialId) {
		HashMap<String, String> params = ApiClient.buildParams("equipTrialOutService.cancelApply");
		params.put("trial_id", trialId);
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** The details the user gave on their last application; the response's object is its JSON. */
	public static ResponseBean findApplyInfo() {
		HashMap<String, String> params = ApiClient.buildParams("equipTrialOutService.findApplyInfo");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** Sends the applicant's details for a trial. */
	public static ResponseBean addApply(Address address) {
		HashMap<String, String> params = ApiClient.buildParams("equipTrialOutService.addApply");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("trial_id", address.getEquipId());
		params.put("price", address.getPrice());
		params.put("name", address.getName());
		params.put("phone", address.getPhone());
		params.put("address", address.getAddress());
		params.put("zip", address.getZip());
		params.put("email", address.getEmail());
		params.put("bank", address.getBank());
		params.put("account", address.getAccount());
		params.put("remark", address.getRemark());
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** The express company and number of the equipment an application sends back. */
	public static ResponseBean addExpress(String equipId, String companyId, String companyName, String number) {
		HashMap<String, String> params = ApiClient.buildParams("equipTrialOutService.addExpress");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("equip_id", equipId);
		params.put("express_company_id", companyId);
		params.put("express_company_name", companyName);
		params.put("express_no", number);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/** One page of the reports on an equipment. */
	public static ResponseBean findReports(String equipId, String page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("equipTrialOutService.findReports");
		params.put("equip_id", equipId);
		params.put("page", page);
		params.put("rows", rows);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(rb)) {
			BaseBean.dispatchBeanList(rb, TrialReport.class);
		}
		return rb;
	}

	/** One report. */
	public static ResponseBean findReport(String reportId) {
		HashMap<String, String> params = ApiClient.buildParams("equipTrialOutService.findReport");
		params.put("report_id", reportId);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(rb)) {
			BaseBean.parseBean(rb, TrialReport.class);
		}
		return rb;
	}

	/** A report on an equipment: its text and the uploaded pictures, comma separated. */
	public static ResponseBean addReport(String equipId, String content, String images) {
		HashMap<String, String> params = ApiClient.buildParams("equipTrialOutService.addReport");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("equip_id", equipId);
		params.put("content", content);
		params.put("images", images);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}
}
