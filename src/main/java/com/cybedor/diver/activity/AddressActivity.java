/*
 * Collects the order's receiver. The views are found in initViews and the title is set in
 * initData. The save button's listener checks the three trimmed fields in order and stops at the
 * first that fails, with a hint toast. Only when all pass is an Address built and returned with
 * RESULT_OK, after which the screen finishes.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.Address;
import com.cybedor.diver.interf.HintMessage;
import com.cybedor.diver.util.StringUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

/**
 * The receiver of an order (flag CHOOSE_RECIVIER_INFO): name, mobile number and address, handed
 * back under "address" once all three check out.
 */
public class AddressActivity extends BaseActivity {

	private TitleView titleView;
	EditText nameEdit, phoneEdit, addressEdit;
	private Button saveButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_address;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		addressEdit = (EditText) findViewById(R.id.address_edit);
		saveButton = (Button) findViewById(R.id.save_button);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.receiver_info));
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means a field of only spaces counts as empty, and the phone is
				// checked without surrounding spaces.
				String name = nameEdit.getText().toString().trim();
				String phone = phoneEdit.getText().toString().trim();
				String place = addressEdit.getText().toString().trim();
				if (TextUtils.isEmpty(name)) {
					ToastUtil.show(AddressActivity.this, HintMessage.ORDER_PAY_HINT_NAME);
				} else if (!StringUtil.isMobileNumber(phone)) {
					ToastUtil.show(AddressActivity.this, HintMessage.ORDER_PAY_HINT_PHONE);
				} else if (TextUtils.isEmpty(place)) {
					ToastUtil.show(AddressActivity.this, HintMessage.ORDER_PAY_HINT_ADDRESS);
				} else {
					Address address = new Address();
					address.setName(name);
					address.setPhone(phone);
					address.setAddress(place);
					Intent data = new Intent();
					// The extra's key is the address string resource, so the caller must read it
					// under that same resource's text.
					data.putExtra(getString(R.string.address), address);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}
}
