/*
 * Holds one tour type, reading name, image, id, order and status from tour_type_* keys; missing
 * keys become empty strings, and only the image, id and name have getters.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class TourTypeBean extends BaseBean {

    private String nameZh;
    private String img;
    private String id;

    private String order;
    private String status;

    public String getImg() {
        return img;
    }

    @Override
    protected void fillFromJson(JSONObject json) {

        nameZh = json.optString("tour_type_name_zh");
        img = json.optString("tour_type_img");
        id = json.optString("tour_type_id");
        order = json.optString("tour_type_order");
        status = json.optString("tour_type_status");

    }

    public String getId() {
        return id;
    }

    public String getNameZh() {
        return nameZh;
    }
}
