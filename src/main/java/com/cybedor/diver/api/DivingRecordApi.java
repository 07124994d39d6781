/*
 * Requests for dive records, their photos and buddies, cloud posts, institutions and diver
 * authentication. The class extends ApiClient, so buildParams, sendRequest, putIfNotEmpty and
 * ApiRequestTimeout are used unqualified. Most reads cache the raw JSON in the current user's
 * CacheStore and then turn it into beans. addDivingRecord flattens a DiveRecordBean3 and its
 * partners into string fields, then copies the server's id and message back into the same record.
 * The two methods at the end forward to the plural searches unchanged.
 */
package com.cybedor.diver.api;

import android.text.TextUtils;

import com.quavalia.util.json.JsonUtils;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.DiverAuthBean;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.InstitutionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtils;
import com.cybedor.diver.util.CacheStore;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class DivingRecordApi extends ApiClient {

    // 把 aim 用逗号拼接到 sb 后面，aim 为空时原样返回
    private String joinWithComma(String sb, String aim) {
        // Example: starting from "", aim "12" gives "12", then aim "34" gives "12,34". An empty
        // aim leaves "12,34" as it is, so no leading or doubled commas appear.
        if (!TextUtils.isEmpty(aim)) {
            if (TextUtils.isEmpty(sb)) {
                sb = sb + aim;
            } else {
                sb = sb + "," + aim;
            }
        }
        return sb;
    }

    /**
     * 获取全部信息与官方认证
     */
    public ResponseBean searchInstitutionAndLevel() {
        String key = "institutionOutService.searchInstitutionAndLevel";
        HashMap<String, String> params = buildParams(key);
        final ResponseBean responsebean = sendRequest(ApiRequestTimeout, params);

        // When the response is not accepted, neither the cache write nor the dispatch runs.
        if (UserChecker.isOfficialUser(responsebean)) {
            String json = (String) responsebean.getObject();
            CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(key, json);
            BaseBean.dispatchBeanByKey(responsebean, InstitutionBean.class, null);

        }
        return responsebean;
    }

    /**
     * 添加潜水记录
     */
    public ResponseBean addDivingRecord(DiveRecordBean3 record) {
        String key = "partnerOutService.addRecord";
        HashMap<String, String> params = buildParams(key);
        // These fields go in with plain put whatever their value, while the later optional ones
        // use putIfNotEmpty.
        params.put("cUserNo", record.getUserNo());
        params.put("diveDateTime", record.getDiveDate());
        params.put("locat", record.getLocation());
        params.put("objective", record.getObjective());
        params.put("instrument", record.getEquipment());
        params.put("weather", record.getWeather());
        params.put("water_temperature", record.getWaterTemperature());
        params.put("visibility", record.getVisibility());
        // The nick comes from the logged-in user in TApplication, not from the record.
        params.put("cUserNick", TApplication.currentUser.getNick());
        params.put("dive_depth1", record.getDiveDepth1());
        params.put("dive_time1", record.getDiveTime1());
        params.put("pg_start", record.getPgStart());
        params.put("pg_end", record.getPgEnd());
        params.put("dive_number", record.getDiverNumber());
        params.put("additional_weight", record.getWeight());
        params.put("safe_stop_deph", record.getSafeStopDepth());
        params.put("dive_site_id", record.getDiverName());
        params.put("region", record.getCountryId());

        // md5_code is CryptoUtils.md5 of record.toString(), so anything that changes that toString
        // output changes the value sent.
        params.put("md5_code", CryptoUtils.md5(record.toString()));

        putIfNotEmpty(params, "out_time", record.getOutTime());//出去时间
        putIfNotEmpty(params, "is_high_oxygen", record.getHighOxygen());//是否高氧
        putIfNotEmpty(params, "start_gas", record.getStartGas());//开始气压
        putIfNotEmpty(params, "end_gas", record.getEndGas());//完成气压

        String partnerCUserNos = "";// c_user_no集合
        String toMails = "";
        String toMobiles = "";

        // 同行人
        List<DivePartnerBean> partners = record.getPartners();
        for (DivePartnerBean partner : partners) {
            // Entries named "add" are skipped; every other partner contributes its number, email
            // and phone.
            if (!"add".equals(partner.getName())) {
                // The three strings are built independently and empty values are dropped, so
                // positions need not line up. For example, partner A with a number and email and
                // partner B with a number and phone give two numbers, one email and one phone.
                partnerCUserNos = joinWithComma(partnerCUserNos, partner.getPartnerNo());
                toMails = joinWithComma(toMails, partner.getEmail());
                toMobiles = joinWithComma(toMobiles, partner.getPhone());
            }
        }

        // 深度时间，在传
        putIfNotEmpty(params, "dive_depth2", record.getDiveDepth2());
        putIfNotEmpty(params, "dive_depth3", record.getDiveDepth3());
        putIfNotEmpty(params, "dive_time2", record.getDiveTime2());
        putIfNotEmpty(params, "dive_time3", record.getDiveTime3());
        putIfNotEmpty(params, "safe_stop", record.getSafeStopTime());
        putIfNotEmpty(params, "si", record.getSi());
        putIfNotEmpty(params, "rnt", record.getRnt());
        putIfNotEmpty(params, "abt", record.getAbt());
        putIfNotEmpty(params, "tbt", record.getTbt());
        putIfNotEmpty(params, "partnerCUserNos", partnerCUserNos);
        putIfNotEmpty(params, "toMails", toMails);
        putIfNotEmpty(params, "toMobiles", toMobiles);
        putIfNotEmpty(params, "content", record.getContent());

        putIfNotEmpty(params, "remark", record.getRemark());

        //dive_hocamr 氮氧类型
        putIfNotEmpty(params, "dive_hocamr", record.getNitrox());


        ResponseBean bean = sendRequest(ApiRequestTimeout, params);
        try {
            // Success here is a direct comparison of the status with ApiClient.RESPONSE_SUCCESS,
            // not a UserChecker check.
            if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
                // The payload is read as a JSON object. Its "id" and "msgContent" replace the
                // record's id and content, and reflectFields then sets the updated record on the
                // response.
                HashMap<String, String> map = JsonUtils.toMap(bean.getObject()
                        .toString());
                record.setId(map.get("id"));
                record.setContent(map.get("msgContent"));
                bean.reflectFields(record);
            }
        } catch (JSONException e) {
            // If the payload cannot be parsed, status and info become the result_wrongjson texts,
            // and this call does not set the record's id.
            bean.setStatus(TApplication.appContext.getString(R.string.result_wrongjson));
            bean.setInfo(TApplication.appContext.getString(R.string.result_wrongjson_tip));
            e.printStackTrace();
        }

        return bean;

    }

    /**
     * 删除潜水记录照片
     */
    public ResponseBean deleteDivingRecordPhoto(String photoId) {
        HashMap<String, String> params = buildParams("partnerOutService.delDivingRecordPhoto");
        // Only the photo id is sent, and the response is returned unconverted.
        params.put("dive_photos_id", photoId);
        return sendRequest(ApiRequestTimeout, params);
    }

    /**
     * 添加潜水记录照片
     */
    public ResponseBean addDivingRecordPhoto(String relId, String url) {
        HashMap<String, String> params = buildParams("partnerOutService.addDivingRecordPhoto");
        // relId ties the photo to the dive record it belongs to; the url is passed as given.
        params.put("dive_photos_rel_id", relId);
        params.put("dive_photos_url", url);
        return sendRequest(ApiRequestTimeout, params);
    }

    /**
     * 云记录发布
     *
     * @param cloudResource 图片
     * @param cloudRemark   文字
     */
    public ResponseBean addCloud(String cUserNo, String cloudResource, String cloudRemark) {
        HashMap<String, String> params = buildParams("cloudOutService.addCloud");
        // Per the parameter docs, c_cloud_resource carries the picture and c_cloud_remark the
        // text.
        params.put("c_user_no", cUserNo);
        params.put("c_cloud_resource", cloudResource);
        params.put("c_cloud_remark", cloudRemark);
        return sendRequest(ApiRequestTimeout, params);

    }

    /**
     * 获得潜水记录列表
     */
    public ResponseBean searchDivingRecords(String cUserNo, String page, String rows, String content) {
        String key = "partnerOutService.searchDivingRecord";
        HashMap<String, String> params = buildParams(key);
        params.put("cUserNo", cUserNo);
        putIfNotEmpty(params, "page", page);
        putIfNotEmpty(params, "rows", rows);
        putIfNotEmpty(params, "content", content);
        // This repeats the previous put with the same key and value, so the map still holds one
        // content entry.
        putIfNotEmpty(params, "content", content);
        putIfNotEmpty(params, "app_v", "3.0");
        final ResponseBean responsebean = sendRequest(ApiRequestTimeout, params);
        if (UserChecker.isOfficialUser(responsebean)) {

            // 缓存父页的数据
            if (page.equals("1") && rows.equals("10")) {
                CacheStore cacheStore = CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0);
                if (TextUtils.isEmpty(content)) {
                    cacheStore.put(key, (String) responsebean.getObject());
                }
            }

            // Beans are built only for an accepted response, after any cache write.
            BaseBean.dispatchBeanList(responsebean, DiveRecordBean3.class);
        }
        return responsebean;

    }

    /**
     * 添加一起潜水的潜伴
     */
    public ResponseBean addBuddy(String diveRecordId, String toMails, String toMobiles, String partnerNos, String cUserNick) {
        HashMap<String, String> params = buildParams("partnerOutService.addBuddy");
        params.put("diving_record_id", diveRecordId);
        // Each list is a single string, comma-joined the same way addDivingRecord builds its own
        // partner lists.
        putIfNotEmpty(params, "partner_c_user_nos", partnerNos);
        putIfNotEmpty(params, "to_mails", toMails);
        putIfNotEmpty(params, "to_mobiles", toMobiles);
        putIfNotEmpty(params, "c_user_nick", cUserNick);
        return sendRequest(ApiRequestTimeout, params);
    }

    /**
     * 获取认证信息
     */
    public ResponseBean authenticateInfo(String userNo) {
        String key = "userOutService.authenticateInfo";
        HashMap<String, String> params = buildParams(key);
        params.put("c_user_no", userNo);
        ResponseBean responseBean = sendRequest(ApiRequestTimeout, params);
        // The entry goes under a fixed key in the current user's store whatever userNo was asked
        // for, so each lookup replaces the last one.
        if (UserChecker.isOfficialUser(responseBean)) {
            String json = (String) responseBean.getObject();
            CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(key, json);
            BaseBean.dispatchBean(responseBean, DiverAuthBean.class);
        }
        return responseBean;
    }

    /**
     * 获取搭伴
     */
    public ResponseBean searchPartners(String userNo, String page, String rows) {
        HashMap<String, String> params = buildParams("partnerOutService.searchPartner");
        params.put("cUserNo", userNo);
        putIfNotEmpty(params, "page", page);
        putIfNotEmpty(params, "rows", rows);
        final ResponseBean responsebean = sendRequest(ApiRequestTimeout, params);
        // Dispatch runs on every response, with no acceptance check or caching.
        BaseBean.dispatchBeanList(responsebean, DivePartnerBean.class);
        return responsebean;
    }

    /**
     * 获取印章图片
     */
    public ResponseBean searchDivingRecordsBySeal(String userNo, String page, String rows, String content) {
        String key = "partnerOutService.searchDivingRecordBySeal";
        HashMap<String, String> params = buildParams(key);
        // This follows the same flow as searchDivingRecords, but the user is sent as c_user_no and
        // the first page is cached under its own seal key.
        params.put("c_user_no", userNo);
        putIfNotEmpty(params, "page", page);
        putIfNotEmpty(params, "rows", rows);
        putIfNotEmpty(params, "content", content);
        putIfNotEmpty(params, "app_v", "3.0");
        final ResponseBean responsebean = sendRequest(ApiRequestTimeout, params);
        if (UserChecker.isOfficialUser(responsebean)) {

            // 缓存父页的数据
            if (page.equals("1") && rows.equals("10")) {
                CacheStore cacheStore = CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0);
                if (TextUtils.isEmpty(content)) {
                    cacheStore.put(key, (String) responsebean.getObject());
                }
            }

            BaseBean.dispatchBeanList(responsebean, DiveRecordBean3.class);
        }
        return responsebean;

    }

    /**
     * 根基记录id获取数据
     */
    public ResponseBean searchDivingRecordById(String recordId) {
        HashMap<String, String> params = buildParams("partnerOutService.searchDivingRecordById");
        params.put("diving_record_id", recordId);
        final ResponseBean responsebean = sendRequest(ApiRequestTimeout, params);
        // A single DiveRecordBean3 is dispatched whatever the status, with no caching.
        BaseBean.dispatchBean(responsebean, DiveRecordBean3.class);
        return responsebean;
    }

    // The record list pages call the two searches by these names.
    public ResponseBean searchDivingRecord(String cUserNo, String page, String rows, String content) {
        return searchDivingRecords(cUserNo, page, rows, content);
    }

    public ResponseBean searchDivingRecordBySeal(String userNo, String page, String rows, String content) {
        return searchDivingRecordsBySeal(userNo, page, rows, content);
    }
}
