/*
 * Models one sign-up rule for a group or club member. It is filled from a JSON object through the
 * fillFromJson hook of BaseBean and read back through its getters.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * 群／俱乐部成员报名规则
 * 
 */
public class SignUpRule extends BaseBean {
	// 报名规则类型ID
	private String ruleId;
	// 规则类型编码
	private String ruleType;
	// 规则类型名称
	private String rulesName;
	// 判断用户是否可以报名
	private String canSignUp;
	// 规则值
	private String ruleValue;
	// 规则名称
	private String rulesTypeName;

	/**
	 * @return the canSignUp
	 */
	public String getCanSignUp() {
		return canSignUp;
	}

	@Override
	protected void fillFromJson(JSONObject jsonObject) {
		// optString turns each missing key into the given default: an empty string here, except
		// is_can_sign_up, which becomes "1".
		ruleValue = jsonObject.optString("c_sign_up_rules_value", "");
		canSignUp = jsonObject.optString("is_can_sign_up", "1");
		ruleType = jsonObject.optString("c_sign_up_rules_type", "");
		rulesName = jsonObject.optString("rules_name", "");
		ruleId = jsonObject.optString("n_sign_up_rules_id", "");
		rulesTypeName = jsonObject.optString("rules_type_name", "");
	}

	/**
	 * @return the rulesName
	 */
	public String getRulesName() {
		return rulesName;
	}

	/**
	 * @return the rulesTypeName
	 */
	public String getRulesTypeName() {
		return rulesTypeName;
	}


}
