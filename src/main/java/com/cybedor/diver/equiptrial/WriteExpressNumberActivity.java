/*
 * Lets the user enter a courier tracking number and pick a courier company for an equipment
 * application whose id comes in the intent as "equipId". A chosen company comes back in
 * onActivityResult under request code 101, carrying its id and name. The submit button's
 * background turns red when both a number and a company id are present, and gray otherwise.
 * submitExpress sends company name, id, name and number through SubmitExpressCallback on
 * TaskExecutor.
 */
package com.cybedor.diver.equiptrial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

/**
 * 填写快递号码界面
 */
public class WriteExpressNumberActivity extends BaseActivity {
	private TitleView titleView; // 标题栏
	EditText numberInput; // 单号文本框
	Button submitButton; // 保存按钮
	private RelativeLayout companyLayout; // 快递公司动作块
	TextView companyNameText; // 公司名称文本
	private String expressCompanyName; // 快递公司名
	String expressCompanyId; // 快递公司id
	String equipId;// 装备申请单ID

	/**
	 * 添加输入框监听事件
	 * 
	 * @param input
	 *            添加监听的文本框
	 */
	private void addTextWatcher(EditText input) {
		// Only numberInput gets this watcher, and it is attached in initViews rather than
		// initListeners.
		input.addTextChangedListener(new ExpressNumberTextWatcher(this));
	}

	/**
	 * 提交快递单号通知
	 * 
	 * @param expressCompanyName
	 * @param id
	 * @param name
	 * @param no
	 */
	final void submitExpress(String expressCompanyName, String id, String name, String no) {
		// The four strings go to SubmitExpressCallback in the order given, together with the
		// loading text and a false flag.
		TaskExecutor.execute(new SubmitExpressCallback(this, this, getString(R.string.loading), false,
				expressCompanyName, id, name, no));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.write_express_number;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		numberInput = (EditText) findViewById(R.id.number_input);
		companyLayout = (RelativeLayout) findViewById(R.id.company_layout);
		companyNameText = (TextView) findViewById(R.id.company_name_text);
		submitButton = (Button) findViewById(R.id.save_btn);
		addTextWatcher(numberInput);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_express_company));
	}

	@Override
	protected void initListeners() {
		titleView.initBackButton();
		// 进入添加物流信息界面
		companyLayout.setOnClickListener(new CompanyClickListener(this));
		// 提交按钮直接传送数据到服务端
		submitButton.setOnClickListener(new ExpressSubmitClickListener(this));
	}

	@Override
	protected void initExtras() {
		super.initExtras();
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		// getExtras is dereferenced directly; without an "equipId" extra the id stays null.
		equipId = data.getString("equipId");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 101 is the only request code handled here. Any other code, or any result that is not
		// RESULT_OK, changes nothing before super runs.
		case 101:
			if (resultCode == Activity.RESULT_OK) {
				// 设置数据
				expressCompanyId = data.getStringExtra("expressCompanyId"); // 快递公司id
				expressCompanyName = data.getStringExtra("expressCompanyName"); // 快递公司名称
				companyNameText.setText(expressCompanyName);

				// Both values are needed for red: for example, a chosen company with an empty
				// number still leaves the button gray.
				if (!TextUtils.isEmpty(numberInput.getText().toString())
						&& !TextUtils.isEmpty(expressCompanyId)) {
					submitButton.setBackgroundResource(R.drawable.xml_btn_red_bg);
				} else {
					submitButton.setBackgroundResource(R.drawable.sl_btn_gray_bg);
				}
			}

			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
