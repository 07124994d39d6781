/*
 * Holds one dive log record built from a server JSON object. fillFromJson copies keyed values into
 * string fields, giving several of them fallbacks, and parses the photo and partner lists through
 * parseBeanList from BaseBean. It then derives joined, initiate, status and outTime from what it
 * has read and from the current user in TApplication. Depths, times and gas figures stay as text,
 * and only the out-time calculation parses numbers. getDiveDepths and joinPartnerNames turn the
 * depth fields and the partner roster into comma-separated display strings.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java serialization of an instance also writes its partner, roster and photo lists, so
 * DivePartnerBean and DivePhotoBean must be serializable as well.
 */
public class DiveRecordBean3 extends BaseBean implements Serializable, SelectableBean {
	private String id;
	private String userNo;
	/**
	 * After fillFromJson this holds full date-time text: dive_date_time when that is non-empty,
	 * otherwise dive_date followed by midnight. The out-time calculation parses it with the
	 * yyyy-MM-dd HH:mm:ss pattern.
	 */
	private String diveDate;
	private String diveDateTime;
	private String objective;
	private String location;// 地点
	private String equipment;// 装备
	private String weather;
	private String visibility;// 能见度
	private String waterTemperature;// 水温
	private String diverNumber;// 人数
	private String weight;// 配重
	private String nitrox;
	/**
	 * Up to three depth values, each optional; getDiveDepths merges the non-empty ones.
	 */
	private String diveDepth1;
	private String diveDepth2;
	private String diveDepth3;
	private String diveTime1;
	private String diveTime2;
	private String diveTime3;
	private String safeStopTime;// 安全停留时间
	private String safeStopDepth;// 安全停留深度
	private String si;
	private String pgStart;
	private String pgEnd;
	private String rnt;
	private String abt;
	private String tbt;
	private String coach;// 教练
	private String diveTutor;// 潜导
	private String remark;
	private String content;
	private String status;
	/**
	 * Every partner entry from the partners key; fillFromJson searches it for the current user to
	 * set joined, initiate and status.
	 */
	private ArrayList<DivePartnerBean> partners;// 关联的用户的潜水对象
	private String initiate;
	private String initiateNick;
	private String initiatePortrait;
	private String startGas;
	private String endGas;
	/**
	 * Read from out_time; when that is empty, fillFromJson computes it from diveDate plus
	 * diveTime1 and safeStopTime, taken as minutes.
	 */
	private String outTime;// 离开水面时间
	private ArrayList<DivePhotoBean> divingRecordPhotos;
	/**
	 * Same entries as partners, parsed again, minus those whose initiate is "1"; joinPartnerNames
	 * reads only this list.
	 */
	private ArrayList<DivePartnerBean> partnerRoster;// 共同潜水人员
	private String diverName;
	private String highOxygen;
	/**
	 * Becomes true in fillFromJson only when the current user's number matches a partner's
	 * partnerNo; otherwise it stays false unless setJoined is called.
	 */
	private boolean joined = false;
	private boolean editable = false;
	private String md5Code;
	private String diveNo;
	private String regionName;// 区域名称
	private String countryId;// 国家
	private String regionImg;// 区域图片
	private String sealUrl;

	public void setSealUrl(String sealUrl) {
		this.sealUrl = sealUrl;
	}

	public boolean isJoined() {
		return joined;
	}

	public String getSealUrl() {
		return sealUrl;
	}
	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}

	/**
	 * Joins roster names with commas. The first name is appended without an emptiness check and
	 * later empty names are skipped, so names "A", "", "B" give "A,B". A null or empty roster
	 * gives an empty string.
	 */
	public String joinPartnerNames() {
		String roster = "";
		if (partnerRoster != null && partnerRoster.size() > 0) {
			for (int i = 0; i < partnerRoster.size(); i++) {
				if (i == 0) {
					roster = roster + partnerRoster.get(i).getName();
				} else {
					if (!TextUtils.isEmpty(partnerRoster.get(i).getName())) {
						roster = roster + "," + partnerRoster.get(i).getName();
					}
				}
			}
			return roster;
		} else {
			return roster;
		}
	}

	public void setDiveNo(String diveNo) {
		this.diveNo = diveNo;
	}

	public String getDiveDepth1() {
		return diveDepth1;
	}

	/**
	 * Joins the non-empty depths in the order 1, 2, 3, adding a comma only once text exists:
	 * depth1 "", depth2 "18" and depth3 "12" give "18,12". All three empty give "".
	 */
	public String getDiveDepths() {
		String depths = "";
		if (!TextUtils.isEmpty(diveDepth1)) {
			depths += diveDepth1;
		}
		if (!TextUtils.isEmpty(diveDepth2)) {
			if (TextUtils.isEmpty(depths)) {
				depths += diveDepth2;
			} else {
				depths += "," + diveDepth2;
			}
		}
		if (!TextUtils.isEmpty(diveDepth3)) {
			if (TextUtils.isEmpty(depths)) {
				depths += diveDepth3;
			} else {
				depths += "," + diveDepth3;
			}
		}
		return depths;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getDiveNo() {
		return diveNo;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionImg(String regionImg) {
		this.regionImg = regionImg;
	}

	public String getCountryId() {
		return countryId;
	}

	public ArrayList<DivePhotoBean> getDivingRecordPhotos() {
		return divingRecordPhotos;
	}

	public String getRegionImg() {
		return regionImg;
	}

	public String getStartGas() {
		return startGas;
	}

	public void setStartGas(String startGas) {
		this.startGas = startGas;
	}

	public void setPartners(ArrayList<DivePartnerBean> partners) {
		this.partners = partners;
	}

	@Override
	protected void fillFromJson(JSONObject data) throws JSONException {
		// Order matters here: later steps read back diveDateTime, status, initiate, diveDate,
		// diveTime1 and safeStopTime, all of which are set earlier in this method.
		setId(data.optString("id"));
		setUserNo(data.optString("c_user_no"));
		setDiveDateTime(data.optString("dive_date_time"));
		// diveDateTime must already be set because this test reads it back. A dive_date of d with
		// no dive_date_time yields "d 00:00:00", so diveDate always carries a time part.
		if (!TextUtils.isEmpty(getDiveDateTime())) {
			setDiveDate(data.optString("dive_date_time"));
		} else {
			setDiveDate(new StringBuilder(data.optString("dive_date"))
					.append(" 00:00:00").toString());
		}
		// Some keys differ from the field names: locat fills location, instrument fills equipment
		// and dive_hocamr fills nitrox.
		setObjective(data.optString("objective"));
		setLocation(data.optString("locat"));
		setEquipment(data.optString("instrument"));
		setWeather(data.optString("weather"));
		setVisibility(data.optString("visibility"));
		setWaterTemperature(data.optString("water_temperature"));
		setRemark(data.optString("remark"));
		setNitrox(data.optString("dive_hocamr"));
		setSi(data.optString("si"));
		setPgStart(data.optString("pg_start"));
		setPgEnd(data.optString("pg_end"));
		// optString with a fallback returns that fallback only when the key is absent. The
		// one-argument form returns an empty string instead, so each field read here starts out
		// non-null.
		setDiveDepth1(data.optString("dive_depth1", ""));
		setDiveDepth2(data.optString("dive_depth2", ""));
		setDiveDepth3(data.optString("dive_depth3", ""));
		setDiveTime1(data.optString("dive_time1", ""));
		setDiveTime2(data.optString("dive_time2", ""));
		setDiveTime3(data.optString("dive_time3", ""));
		setSafeStopTime(data.optString("safe_stop", ""));
		setRnt(data.optString("rnt", ""));
		setAbt(data.optString("abt", ""));
		setTbt(data.optString("tbt", ""));
		// Missing keys default weight and, below, diveNo to "0" rather than to empty text.
		setWeight(data.optString("additional_weight", "0"));
		setDiverNumber(data.optString("dive_number", ""));
		setInitiateNick(data.optString("initiate_nick", ""));// 潜水发起人名称
		setInitiatePortrait(data.optString("initiate_portrait", ""));// 潜水发起人头像
		setInitiate(data.optString("initiate", ""));
		setStatus(data.optString("status"));
		setDiveNo(data.optString("dive_no", "0"));
		// Only the region_name_zh variant of the region name is read.
		setRegionName(data.optString("region_name_zh", ""));
		setCountryId(data.optString("country_id", ""));
		setRegionImg(data.optString("region_img", ""));
		setSealUrl(data.optString("seal_url"));
		// optString hands parseBeanList the JSON array as text. The raw ArrayList cast lets the
		// result be stored as a list of photo beans.
		setDivingRecordPhotos((ArrayList) parseBeanList(data
				.optString("divingRecordPhotos"), DivePhotoBean.class));

		// partners and partnerRoster are parsed separately from the same "partners" key; the
		// roster, which joinPartnerNames reads, keeps the buddies alone: the record's diver, listed
		// among the partners (initiate "1"), is named apart by initiateNick.
		setPartners((ArrayList) parseBeanList(data.optString("partners"),
				DivePartnerBean.class));

		// 潜友名册
		setPartnerRoster((ArrayList) parseBeanList(data.optString("partners"),
				DivePartnerBean.class));
		// removeIf compares with equals, so it keeps entries whose initiate is null or any value
		// other than "1"; "01", for example, stays.
		partnerRoster.removeIf(partner -> "1".equals(partner.getInitiate()));

		// 是否已加入
		if (partners != null && partners.size() > 0) {
			for (int i = 0; i < partners.size(); i++) {
				if (partners.get(i).getPartnerNo()
						.equals(TApplication.getUserInfo().getUserNo())) {
					setInitiate(partners.get(i).getInitiate());
					setStatus(partners.get(i).getStatus());
					setJoined(true);
					break;
				}
			}
		}
		// optString never returns null, so this default of "1" applies when the matched partner's
		// status was null.
		if (status == null) {
			status = "1";
		}
		setOutTime(data.optString("out_time", ""));
		// Must run after diveDate, diveTime1 and safeStopTime are set. The time is computed only
		// when out_time is empty and all three inputs are non-empty; otherwise outTime stays
		// empty.
		if ((TextUtils.isEmpty(getOutTime()))) {
			if (!TextUtils.isEmpty(getDiveDate())) {
				long time = DateUtils.toMillis(getDiveDate(),
						"yyyy-MM-dd HH:mm:ss");
				if (!TextUtils.isEmpty(getDiveTime1())
						&& !TextUtils.isEmpty(getSafeStopTime())) {
					// Both times count as minutes: diveTime1 "40" and safeStopTime "3" add 43 * 60
					// * 1000 = 2,580,000 ms to the dive start. Non-numeric text makes parseInt
					// throw NumberFormatException out of fillFromJson.
					time += (Integer.parseInt(getDiveTime1()) + Integer
							.parseInt(getSafeStopTime())) * 60 * 1000;
					setOutTime(DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss"));
				}
			}
		}
		// Absent keys give is_high_oxygen "0", start_gas "200" and end_gas "50".
		setHighOxygen(data.optString("is_high_oxygen", "0"));
		setStartGas(data.optString("start_gas", "200"));
		setEndGas(data.optString("end_gas", "50"));
		setMd5Code(data.optString("md5_code", ""));
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getEndGas() {
		return endGas;
	}

	public void setEndGas(String endGas) {
		this.endGas = endGas;
	}

	public void setPartnerRoster(ArrayList<DivePartnerBean> partnerRoster) {
		this.partnerRoster = partnerRoster;
	}

	public void setJoined(boolean joined) {
		this.joined = joined;
	}

	public String getHighOxygen() {
		return highOxygen;
	}

	public void setHighOxygen(String highOxygen) {
		this.highOxygen = highOxygen;
	}

	public void setDivingRecordPhotos(
			ArrayList<DivePhotoBean> divingRecordPhotos) {
		this.divingRecordPhotos = divingRecordPhotos;
	}

	public String getOutTime() {
		return outTime;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDiverName() {
		return diverName;
	}

	public void setDiverName(String diverName) {
		this.diverName = diverName;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public void setInitiatePortrait(String initiatePortrait) {
		this.initiatePortrait = initiatePortrait;
	}

	public boolean isEditable() {
		return editable;
	}

	public String getInitiatePortrait() {
		return initiatePortrait;
	}

	public void setDiveDateTime(String diveDateTime) {
		this.diveDateTime = diveDateTime;
	}

	public String getInitiateNick() {
		return initiateNick;
	}

	public void setInitiateNick(String initiateNick) {
		this.initiateNick = initiateNick;
	}

	public String getDiveDateTime() {
		return diveDateTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setDiveDate(String diveDate) {
		this.diveDate = diveDate;
	}

	public String getDiveDate() {
		return diveDate;
	}

	public void setNitrox(String nitrox) {
		this.nitrox = nitrox;
	}

	public String getNitrox() {
		return nitrox;
	}

	public void setInitiate(String initiate) {
		this.initiate = initiate;
	}

	public String getInitiate() {
		return initiate;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setObjective(String objective) {
		this.objective = objective;
	}

	public String getObjective() {
		return objective;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}

	public String getEquipment() {
		return equipment;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getWeather() {
		return weather;
	}

	public void setDiverNumber(String diverNumber) {
		this.diverNumber = diverNumber;
	}

	public String getDiverNumber() {
		return diverNumber;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		// Covers the fields through initiatePortrait only, so outTime, the photo and roster lists,
		// the region values and later fields are not printed. partners prints through each
		// DivePartnerBean's own toString.
		return "DiverRecordBean [id=" + id + ", userNo=" + userNo + ", date="
				+ diveDate + ", dateTime=" + diveDateTime + ", objective="
				+ objective + ", address=" + location + ", equip=" + equipment
				+ ", weather=" + weather + ", visibility=" + visibility
				+ ", waterTemp=" + waterTemperature + ", diverNum="
				+ diverNumber + ", weight=" + weight + ", nitrox=" + nitrox
				+ ", diveDepth1=" + diveDepth1 + ", diveDepth2=" + diveDepth2
				+ ", diveDepth3=" + diveDepth3 + ", diveTime1=" + diveTime1
				+ ", diveTime2=" + diveTime2 + ", diveTime3=" + diveTime3
				+ ", safeStopTime=" + safeStopTime + ", safeStopDepth="
				+ safeStopDepth + ", si=" + si + ", pgStart=" + pgStart
				+ ", pgEnd=" + pgEnd + ", rnt=" + rnt + ", abt=" + abt
				+ ", tbt=" + tbt + ", coach=" + coach + ", diveTutor="
				+ diveTutor + ", remark=" + remark + ", content=" + content
				+ ", status=" + status + ", list_Partner=" + partners
				+ ", initiate=" + initiate + ", initiateNick=" + initiateNick
				+ ", initiatePortrait=" + initiatePortrait + "]";
	}

	public String getWeight() {
		return weight;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public ArrayList<DivePartnerBean> getPartners() {
		return partners;
	}

	public void setWaterTemperature(String waterTemperature) {
		this.waterTemperature = waterTemperature;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setDiveDepth1(String diveDepth1) {
		this.diveDepth1 = diveDepth1;
	}

	public String getWaterTemperature() {
		return waterTemperature;
	}

	public void setDiveDepth2(String diveDepth2) {
		this.diveDepth2 = diveDepth2;
	}

	public String getDiveDepth2() {
		return diveDepth2;
	}

	public void setDiveDepth3(String diveDepth3) {
		this.diveDepth3 = diveDepth3;
	}

	public String getDiveDepth3() {
		return diveDepth3;
	}

	public void setDiveTime1(String diveTime1) {
		this.diveTime1 = diveTime1;
	}

	public String getDiveTime1() {
		return diveTime1;
	}

	public void setDiveTime2(String diveTime2) {
		this.diveTime2 = diveTime2;
	}

	public String getDiveTime2() {
		return diveTime2;
	}

	public void setDiveTime3(String diveTime3) {
		this.diveTime3 = diveTime3;
	}

	public String getDiveTime3() {
		return diveTime3;
	}

	public void setSafeStopTime(String safeStopTime) {
		this.safeStopTime = safeStopTime;
	}

	public String getSafeStopTime() {
		return safeStopTime;
	}

	public void setSafeStopDepth(String safeStopDepth) {
		this.safeStopDepth = safeStopDepth;
	}

	public String getSafeStopDepth() {
		return safeStopDepth;
	}

	public void setSi(String si) {
		this.si = si;
	}

	public String getSi() {
		return si;
	}

	public void setPgStart(String pgStart) {
		this.pgStart = pgStart;
	}

	public String getPgStart() {
		return pgStart;
	}

	public void setPgEnd(String pgEnd) {
		this.pgEnd = pgEnd;
	}

	public String getPgEnd() {
		return pgEnd;
	}

	public void setRnt(String rnt) {
		this.rnt = rnt;
	}

	public String getRnt() {
		return rnt;
	}

	public void setAbt(String abt) {
		this.abt = abt;
	}

	public String getAbt() {
		return abt;
	}

	public void setTbt(String tbt) {
		this.tbt = tbt;
	}

	public String getTbt() {
		return tbt;
	}

	private String key;
	private String value;
	private String label;
	private String icon;
	private String score;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * Despite its name, this writes diveDateTime, the same field that setDiveDateTime sets, and
	 * not diveTime1, diveTime2 or diveTime3.
	 */
	public void setDiveTime(String diveTime) {
		this.diveDateTime = diveTime;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
