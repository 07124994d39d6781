/*
 * Activity that shows the pay_result layout and passes its launching intent, and any later one, to
 * wxApi.a with itself as the callback. On a response whose type is 5, it broadcasts resp.a within
 * this app and closes.
 */
package com.cybedor.diver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.e.b.b.h.a_2;
import com.e.b.b.h.b;
import com.e.b.b.h.e;
import com.cybedor.diver.R;

public class WXPayEntryActivity extends Activity implements b {
	private a_2 wxApi;

	@Override
	public void a(com.e.b.b.d.a_2 baseReq) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		wxApi = e.a(this, "YOUR_WECHAT_APP_ID");
		wxApi.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent in step with the intent just handled.
		setIntent(intent);
		wxApi.a(intent, this);
	}

	@Override
	public void a(com.e.b.b.d.b resp) {
		// 5 is the response type of a WeChat payment
		switch (resp.a()) {
		case 5:
			Intent intent = new Intent();
			intent.putExtra(getString(R.string.wx_orderid), resp.a);
			intent.setAction("com.cybedor.diver.activity.paysuccess");
			// Limiting the broadcast to this package means only receivers in this app get the
			// order value.
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			this.finish();
			break;
		// Any other response type leaves the activity open and sends nothing.
		default:
			break;
		}
	}
}
