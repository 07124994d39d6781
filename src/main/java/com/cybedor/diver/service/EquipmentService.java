package com.cybedor.diver.service;

import com.cybedor.diver.api.EquipApi;
import com.cybedor.diver.bean.ResponseBean;

/**
 * The equipment list of one category or brand. Both forms hand on to EquipApi.searchEquips, which
 * sends the language the app is set to, so the server answers with the names in that language.
 */
public class EquipmentService {

	public ResponseBean getEquipmentList(String typeId, String brandId, String keyword,
			String isNew, String id, String page, String rows) {
		return EquipApi.searchEquips(typeId, brandId, isNew, page, rows, keyword, id);
	}

	public ResponseBean getEquipmentListEn(String typeId, String brandId, String keyword,
			String isNew, String id, String page, String rows) {
		return getEquipmentList(typeId, brandId, keyword, isNew, id, page, rows);
	}
}
