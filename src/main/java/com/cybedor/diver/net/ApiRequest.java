/*
 * Builds the parameter maps for the points-mall and shop-comment service calls, sends each one
 * through the inherited sendRequest, and turns the returned ResponseBean into a Response.
 * toResponse sets success, status and info. toBeanResponse and toListResponse then parse the text
 * payload into beans, and any JSONException goes through fail, which sets status -1. The request
 * method works differently: it runs the category fetch on a new thread and posts the Response to
 * the main looper.
 */
package com.cybedor.diver.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.Goods;
import com.cybedor.diver.bean.IncomeRecord;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The points mall's and the shop comments' requests. They go out through api.ApiClient and come
 * back as a Response.
 */
public class ApiRequest extends com.cybedor.diver.api.ApiClient {

	/** Answers Callback.onPost on the main thread. */
	public interface Callback {
		/**
		 * Runs from a Runnable posted to the main looper, so it may touch views; the Response it
		 * gets was built on the worker thread.
		 */
		void onPost(Response response);
	}

	/** A page of the goods that points buy. */
	public static Response getIntegralGoodsList(String page, String rows, String status, String categoryId,
			String keyword, String minIntegral, String maxIntegral, String onSale) {
		// buildParams receives the service method name. page and rows are put in unconditionally,
		// even when empty. The optional filters go through putIfNotEmpty.
		HashMap<String, String> params = buildParams("integralOutService.findGoods");
		params.put("page", page);
		params.put("rows", rows);
		putIfNotEmpty(params, "status", status);
		putIfNotEmpty(params, "category_id", categoryId);
		putIfNotEmpty(params, "keyword", keyword);
		putIfNotEmpty(params, "min_integral", minIntegral);
		putIfNotEmpty(params, "max_integral", maxIntegral);
		putIfNotEmpty(params, "on_sale", onSale);
		// The payload must be an object with "datalist" and optionally "total". An empty page
		// comes back with status 0, not 1.
		return toListResponse(sendRequest(ApiRequestTimeout, params), Goods.class);
	}

	public static Response getGoodsDetail(String goodsId) {
		HashMap<String, String> params = buildParams("integralOutService.goodsDetail");
		params.put("goods_id", goodsId);
		// A single Goods is parsed from the payload text. A payload that fails to parse turns the
		// result into status -1.
		return toBeanResponse(sendRequest(ApiRequestTimeout, params), Goods.class);
	}

	/** A page of the points the user has earned. */
	public static Response getIntegralIncomeList(String page, String rows) {
		HashMap<String, String> params = buildParams("integralOutService.findIncomes");
		// The user number is read from TApplication.currentUser at call time, so the list follows
		// whoever is signed in then.
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("page", page);
		params.put("rows", rows);
		return toListResponse(sendRequest(ApiRequestTimeout, params), IncomeRecord.class);
	}

	public static Response submitGoodsOrder(String goodsId, String count, String payType, String spec,
			String receiverName, String receiverPhone, String receiverAddress) {
		HashMap<String, String> params = buildParams("integralOutService.submitOrder");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("goods_id", goodsId);
		params.put("count", count);
		putIfNotEmpty(params, "pay_type", payType);
		putIfNotEmpty(params, "spec", spec);
		putIfNotEmpty(params, "receiver_name", receiverName);
		putIfNotEmpty(params, "receiver_phone", receiverPhone);
		putIfNotEmpty(params, "receiver_address", receiverAddress);
		// Only success, status and info are filled here; data stays null.
		return toResponse(sendRequest(ApiRequestTimeout, params));
	}

	/** Rates a shop order; the non-empty images go as one comma-separated field. */
	public static Response submitOrderComment(String shopId, String orderId, String deliveryScore,
			String serviceScore, String descScore, String content, String anonymous, String... images) {
		HashMap<String, String> params = buildParams("shopOutService.addOrderComment");
		params.put("shop_id", shopId);
		params.put("order_id", orderId);
		params.put("delivery_score", deliveryScore);
		params.put("service_score", serviceScore);
		params.put("desc_score", descScore);
		params.put("content", content);
		params.put("anonymous", anonymous);
		// The joined field is built here. For example, images ("a.jpg", "", null, "b.jpg") become
		// "a.jpg,b.jpg". TextUtils.isEmpty is true for null as well as "", and a comma is added
		// only once the builder holds text, so there is no leading or doubled comma. With no
		// images the field is "".
		StringBuilder urls = new StringBuilder();
		for (String image : images) {
			if (!TextUtils.isEmpty(image)) {
				urls.append(urls.length() > 0 ? "," : "").append(image);
			}
		}
		putIfNotEmpty(params, "images", urls.toString());
		return toResponse(sendRequest(ApiRequestTimeout, params));
	}

	/** Fetches the shop categories on a worker thread; the callback gets them as the data. */
	public static void request(final Callback callback) {
		// The Handler is bound to the main looper rather than the caller's, so onPost reaches the
		// main thread whichever thread calls request.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Response response = new Response();
				response.data = new BlogApi().getCategories();
				response.success = true;
				response.status = 1;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Posted back through the main-looper Handler. The callback and response
						// are final so the inner Runnables can capture them.
						callback.onPost(response);
					}
				});
			}
		}).start();
	}

	static Response toResponse(ResponseBean rb) {
		Response response = new Response();
		// Calling equals on the constant means a null status simply counts as failure.
		response.success = RESPONSE_SUCCESS.equals(rb.getStatus());
		// Only 1 or -1 is set here; status 0 is set later by toListResponse.
		response.status = response.success ? 1 : -1;
		// info is copied whether or not the call succeeded, so a failure keeps the server's
		// reason.
		response.info = rb.getInfo();
		return response;
	}

	static Response toBeanResponse(ResponseBean rb, Class<? extends BaseBean> clazz) {
		Response response = toResponse(rb);
		// The payload is parsed only on success; a failed call leaves data null.
		if (response.success) {
			try {
				// The payload object is cast to String, so it must arrive as JSON text.
				response.data = BaseBean.parseBean(clazz, (String) rb.getObject());
			} catch (JSONException e) {
				fail(response, e);
			}
		}
		return response;
	}

	/**
	 * The payload {"total":n,"datalist":[...]} becomes the list and the total. An empty page is no
	 * success, with status 0.
	 */
	static Response toListResponse(ResponseBean rb, Class<? extends BaseBean> clazz) {
		Response response = toResponse(rb);
		if (response.success) {
			try {
				// Text that is not a JSON object throws JSONException here, which leads to fail.
				JSONObject payload = new JSONObject((String) rb.getObject());
				ArrayList<? extends BaseBean> list = BaseBean.parseBeanList(payload.optString("datalist"), clazz);
				response.data = list;
				// When "total" is absent, total falls back to the page size. For example,
				// {"datalist":[a,b]} gives total 2.
				response.total = payload.optInt("total", list.size());
				// An empty page keeps its data and total but gets status 0, so screens can tell
				// "no more items" apart from a failure (-1).
				if (list.isEmpty()) {
					response.success = false;
					response.status = 0;
				}
			} catch (JSONException e) {
				fail(response, e);
			}
		}
		return response;
	}

	/**
	 * info from toResponse is left as it was; only success and status change.
	 */
	private static void fail(Response response, JSONException e) {
		response.success = false;
		response.status = -1;
		e.printStackTrace();
	}
}
