/*
 * Holds collection totals per category (dive points, tours, equipment, bar posts, appointments,
 * information and dive spots), with a state value for most of them. The values are read from JSON
 * through BaseBean's fillFromJson hook. Every value stays a string, and there are no setters, so
 * the hook is the only writer.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class CollectionCountBean extends BaseBean {
	private String divePointCount;
	private String diveTourCount;
	private String diveEquipCount;
	private String diveBarPostCount;
	private String appointmentCount;
	private String informationCount;
	/**
	 * diveSpotCount is the one count without a matching state field.
	 */
	private String diveSpotCount;
	private String divePointState;
	private String diveTourState;
	private String diveEquipState;
	private String diveBarPostState;
	private String appointmentState;
	private String informationState;

	@Override
	protected void fillFromJson(JSONObject json) {
		// Each key matches its field name and defaults to an empty string, so a missing count
		// reads as "" rather than "0". Callers that parse it as a number must handle the empty
		// case.
		divePointCount = json.optString("divePointCount", "");
		diveTourCount = json.optString("diveTourCount", "");
		diveEquipCount = json.optString("diveEquipCount", "");
		diveBarPostCount = json.optString("diveBarPostCount", "");
		appointmentCount = json.optString("appointmentCount", "");
		informationCount = json.optString("informationCount", "");
		diveSpotCount = json.optString("diveSpotCount", "");
		divePointState = json.optString("divePointState", "");
		diveTourState = json.optString("diveTourState", "");
		diveEquipState = json.optString("diveEquipState", "");
		diveBarPostState = json.optString("diveBarPostState", "");
		appointmentState = json.optString("appointmentState", "");
		informationState = json.optString("informationState", "");
	}

	public String getDivePointCount() {
		return divePointCount;
	}

	public String getDiveTourCount() {
		return diveTourCount;
	}

	public String getDiveEquipCount() {
		return diveEquipCount;
	}

	public String getDiveBarPostCount() {
		return diveBarPostCount;
	}

	public String getAppointmentCount() {
		return appointmentCount;
	}

	public String getInformationCount() {
		return informationCount;
	}

	public String getDiveSpotCount() {
		return diveSpotCount;
	}

	public String getDivePointState() {
		return divePointState;
	}

	public String getDiveTourState() {
		return diveTourState;
	}

	public String getDiveEquipState() {
		return diveEquipState;
	}

	public String getDiveBarPostState() {
		return diveBarPostState;
	}

	public String getAppointmentState() {
		return appointmentState;
	}

	public String getInformationState() {
		return informationState;
	}
}
