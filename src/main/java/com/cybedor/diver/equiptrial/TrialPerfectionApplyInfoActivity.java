/*
 * Shows a form where the user applies for a trial of the equipment passed in the launching intent
 * as "equipBean", asking for name, phone, address, zip, email, bank, account and a remark.
 * initExtras stores the bean. initData sets the title and a default tip, then starts
 * ApplyInfoLoadCallback on TaskExecutor. fillForm prefills non-empty fields from an Address and
 * rebuilds the tip with the price shown in red. Every input gets a text watcher. The submit
 * button's listener leads to submit, which validates through collectForm and hands the built
 * Address to ApplySubmitCallback.
 */
package com.cybedor.diver.equiptrial;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.bean.Address;
import com.cybedor.diver.bean.EquipBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.TitleView;

/**
 * 填写申请信息界面
 */
public class TrialPerfectionApplyInfoActivity extends BaseActivity {
	TitleView titleView; // 标题栏
	// 内容组
	private CustomScrollView scrollView;
	TextView tipText; // 提示文本
	EditText nameInput; // 姓名输入框
	EditText phoneInput; // 手机输入框
	EditText addressInput; // 地址输入框
	EditText zipInput; // 邮编输入框
	EditText emailInput; // 邮箱输入框
	EditText bankInput; //开户行
	EditText accountInput; //银行帐号
	EditText remarkInput; //留言
	Button submitButton; // 提交按钮
	// 装备信息对象
	EquipBean equipBean;

	/**
	 * 添加输入框监听事件
	 * 
	 * @param input
	 *            添加监听的文本框
	 */
	private void addTextWatcher(EditText input) {
		// Each call attaches a new ApplyInfoTextWatcher bound to this activity, so each of the
		// eight inputs wired in initListeners has its own watcher instance.
		input.addTextChangedListener(new ApplyInfoTextWatcher(this));
	}


	/**
	 * 为表单填写数据
	 * 
	 * @param info
	 *            从服务端返回的个人申请信息
	 */
	void fillForm(Address info) {
		// A null info leaves the form untouched, including the submit button text. A field is
		// overwritten only when the server value is non-empty, so text the user already typed
		// survives an empty value.
		if (info != null) {
			if (!TextUtils.isEmpty(info.getName())) nameInput.setText(info.getName());
			if (!TextUtils.isEmpty(info.getPhone())) phoneInput.setText(info.getPhone());
			if (!TextUtils.isEmpty(info.getAddress())) addressInput.setText(info.getAddress());
			if (!TextUtils.isEmpty(info.getZip())) zipInput.setText(info.getZip());
			if (!TextUtils.isEmpty(info.getEmail())) emailInput.setText(info.getEmail());
			if (!TextUtils.isEmpty(info.getAccount())) accountInput.setText(info.getAccount());
			if (!TextUtils.isEmpty(info.getBank())) bankInput.setText(info.getBank());
			if (!TextUtils.isEmpty(info.getRemark())) remarkInput.setText(info.getRemark());
			// The tip is rebuilt only when the bean carries a price; otherwise tipText keeps the
			// text set in initData.
			if (equipBean != null && !TextUtils.isEmpty(equipBean.getPrice())) {
				// 设置底部提示文字，并把其中的价格部分变红色
				String content = String
						.format(getString(R.string.tip_perfection_info), equipBean.getPrice());
				// For type "2" the text_pay wording is cut from the formatted tip before the span
				// is applied, so the span offsets below are measured on the shortened text.
				if (equipBean.getType().equals("2")) {
					content = content.replace(getString(R.string.text_pay), getString(R.string.null_string));
				}
				SpannableStringBuilder style = new SpannableStringBuilder(content);
				// The red span runs from char 10 up to the price length plus 15, fixed offsets
				// tied to the tip template; for a price "128" it covers chars 10 to 18.
				// SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the colour
				// too.
				style.setSpan(new ForegroundColorSpan(Color.RED), 10, equipBean.getPrice().length() + 15,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				tipText.setText(style);
			}

			submitButton.setText(getString(R.string.submit)); // 重新设置“提交”按钮的文字
		}
	}

	/**
	 * 提交申请信息
	 * 
	 * @param address
	 *            封装了申请信息的Address对象
	 */
	private void submitApply(Address address) {
		// 发起异步任务
		TaskExecutor.execute(new ApplySubmitCallback(this, this, getString(R.string.loading), true,
				address));
	}

	/**
	 * 判断当前装备的价格是否大于0
	 * 
	 * @return 价格大于0则返回true，否则返回false
	 */
	final Boolean isAmountPositive() {
		// Double.valueOf parses the price string, so "0.00" gives false and "12.5" gives true; a
		// price that is not a number throws NumberFormatException instead of returning false.
		if (Double.valueOf(equipBean.getPrice()) > 0.0) {// 装备的价格大于0
			return true;
		}
		return false;
	}

	/**
	 * 提交按钮点击动作的处理
	 */
	final void submit() {
		// A valid form is read twice: the first collectForm call only tests for null, and the
		// second builds the Address that is submitted. An incomplete form shows the error toast
		// once and sends nothing.
		if (collectForm() != null) {
			submitApply(collectForm());
		}
	}

	/**
	 * 检查表单输入是否有效，并返回验证通过的数据
	 * 
	 * @return 申请信息对象，如果输入无效，则返回null
	 */
	private Address collectForm() {
		Address result = new Address();
		// The price check reads tipText, which initData fills with input_cloud_money, so this
		// check passes whenever the tip has any text; the price actually sent comes from
		// equipBean.
		String price = tipText.getText().toString();
		String name = nameInput.getText().toString();
		String phone = phoneInput.getText().toString();
		String address = addressInput.getText().toString();
		String post = zipInput.getText().toString();
		String email = emailInput.getText().toString();
		String bank = bankInput.getText().toString();
		String account = accountInput.getText().toString();
		String remark = remarkInput.getText().toString();
		// Every field, remark included, must be non-empty; only emptiness is checked, not the
		// format of phone, zip or email.
		if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
				&& !TextUtils.isEmpty(address) && !TextUtils.isEmpty(post)
				&& !TextUtils.isEmpty(account) && !TextUtils.isEmpty(email)
				&& !TextUtils.isEmpty(bank) && !TextUtils.isEmpty(remark)) {
			result.setName(name);
			result.setAddress(address);
			result.setPhone(phone);
			result.setZip(post);
			result.setRemark(remark);
			result.setAccount(account);
			result.setEmail(email);
			result.setBank(bank);
			// equipBean is used without a null check here, so initExtras must have stored it
			// before any submit.
			result.setPrice(equipBean.getPrice());
			result.setEquipId(equipBean.getId());

		} else {
			ToastUtil.show(this, getString(R.string.inputfull_error));
			// A null result is the signal submit uses to skip the request.
			result = null;
		}
		return result;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.apply_activity;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		tipText = (TextView) findViewById(R.id.tip_text);
		nameInput = (EditText) findViewById(R.id.name_input);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		addressInput = (EditText) findViewById(R.id.address_input);
		zipInput = (EditText) findViewById(R.id.zip_input);
		emailInput = (EditText) findViewById(R.id.email_input);
		bankInput = (EditText) findViewById(R.id.bank_input);
		accountInput = (EditText) findViewById(R.id.account_input);
		remarkInput = (EditText) findViewById(R.id.remark_input);
		submitButton = (Button) findViewById(R.id.submit_btn);
		scrollView = (CustomScrollView) findViewById(R.id.apply_scrollview);
	}

	@Override
	protected void initData() {
		// The default tip is set before the load starts, so tipText has text even when fillForm
		// never gets a price.
		titleView.setTitle(getString(R.string.title_perfection_info));
		// 设置提示文本
		tipText.setText(getString(R.string.input_cloud_money));
		// 获取装备基本信息，并填写到表单内
		loadEquipInfo();
	}

	/**
	 * 加载装备基本信息
	 */
	private void loadEquipInfo() {
		// 获取该装备的申请信息
		TaskExecutor.execute(new ApplyInfoLoadCallback(this, this, getString(R.string.loading), true));
	}

	@Override
	protected void initListeners() {
		titleView.initBackButton();
		addTextWatcher(nameInput); // 姓名输入框监听
		addTextWatcher(phoneInput); // 手机输入框监听
		addTextWatcher(addressInput); // 地址输入框监听
		addTextWatcher(zipInput); // 邮编输入框监听
		addTextWatcher(emailInput); // 邮箱输入框监听
		addTextWatcher(accountInput); // 帐号输入框监听
		addTextWatcher(bankInput); // 银行输入框监听
		addTextWatcher(remarkInput); // 留言内容监听

		// CustomScrollView滚动监听
		scrollView.setOnScrollChangeListener(new ApplyScrollChangeListener(this));
		// 提交按钮点击监听
		submitButton.setOnClickListener(new ApplySubmitClickListener(this));

	}

	@Override
	protected void initExtras() {
		super.initExtras();
		// The intent must carry a serializable EquipBean under "equipBean"; getExtras is
		// dereferenced directly, so an intent without extras fails here.
		equipBean = (EquipBean) getIntent().getExtras().getSerializable("equipBean");
	}
}
