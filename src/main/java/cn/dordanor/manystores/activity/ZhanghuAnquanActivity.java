/*
 * Shows the account-security screen: a masked phone number, a masked email address and links to
 * change the login password, change the phone number and set or change the payment password.
 * onCreate sets the layout and opens PreferencesService. Each onStart then calls init, which binds
 * the views, reads the stored phone number, masks both values and registers this activity as the
 * single click listener. init also asks PayBaseActivity whether a payment password exists and
 * relabels the set-password button from the asynchronous answer. onClick dispatches on view id to
 * finish or to the target screens.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dordanor.manystores.utils.PreferencesService;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.module.pwd.PayBaseActivity;
import com.dordanor.qlcw.module.pwd.PwdGetCodeActivity;
import com.dordanor.qlcw.module.pwd.PwdSetActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ZhanghuAnquanActivity extends Activity implements View.OnClickListener {
	private ImageView back;
	private RelativeLayout changephone;
	private RelativeLayout changeyouxiang;
	private RelativeLayout changepass;
	private TextView phone;
	private TextView bt_pay_set_pwd;
	private TextView bt_pay_change_pwd;
	/**
	 * Replaced in init by the number stored in PreferencesService; that value is also the one
	 * handed to the phone-change screen.
	 */
	private String mobile = "13000000000";
	/**
	 * Never reassigned, so the masked address shown is always built from this value.
	 */
	private String email = "user@mail.example";
	private CheckBox tuisongcheck;
	private TextView youxiang;
	private PreferencesService preferencesService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhanhuanquan);
		preferencesService = new PreferencesService(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		init();
	}
	private void init(){
		back = (ImageView)findViewById(R.id.back);
		phone = (TextView)findViewById(R.id.phone);
		bt_pay_set_pwd = (TextView)findViewById(R.id.bt_pay_set_pwd);
		bt_pay_change_pwd = (TextView)findViewById(R.id.bt_pay_change_pwd);
		mobile = preferencesService.getname();
		// Keeps the first three characters and everything from index 7 on, so 13812345678 becomes
		// 138****5678; the stored value needs at least seven characters.
		phone.setText(String.format("%s****%s", mobile.substring(0, 3),mobile.substring(7,mobile.length())));
		youxiang = (TextView)findViewById(R.id.youxiang);
		youxiang.setText(String.format("%s****%s", email.substring(0,1),email.substring(email.length()-1,email.length())));
		changepass = (RelativeLayout)findViewById(R.id.changepass);
		changephone = (RelativeLayout)findViewById(R.id.changephone);
		changeyouxiang = (RelativeLayout)findViewById(R.id.changeyouxiang);
		back.setOnClickListener(this);
		changepass.setOnClickListener(this);
		changephone.setOnClickListener(this);
		changeyouxiang.setOnClickListener(this);
		bt_pay_set_pwd.setOnClickListener(this );
		bt_pay_change_pwd.setOnClickListener(this );
		// The callback gets "0" when no payment password is set and "1" when one exists; any other
		// answer makes the button unclickable.
		PayBaseActivity.Companion.checkHavePayPwd(this, null, new Function1<String, Unit>() {
			@Override
			public Unit invoke(String result) {
				// Null is turned into "" because a switch on a null String throws; it then falls
				// to the default case.
				switch (result == null ? "" : result){
					case "0":
						bt_pay_set_pwd.setText("设置支付密码");
						break;
					case "1":
						bt_pay_set_pwd.setText("忘记支付密码");
						break;
					default:
						bt_pay_set_pwd.setText("暂无法忘记支付密码");
						bt_pay_set_pwd.setClickable(false);
						break;
				}
				return null;
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.changepass:
			Intent intent = new Intent(ZhanghuAnquanActivity.this,
					XiugaiMimaActivity.class);
			startActivity(intent);
			break;
		case R.id.changephone:
			Intent xiugaiPhone = new Intent(ZhanghuAnquanActivity.this,
					XiugaiPhoneActivity.class);
			xiugaiPhone.putExtra("phone", mobile);
			startActivity(xiugaiPhone);
			break;
			// Both labels that the status check can set lead to this same code-request screen.
			case R.id.bt_pay_set_pwd:
				startActivity(new Intent(ZhanghuAnquanActivity.this , PwdGetCodeActivity.class));
				break;
			case R.id.bt_pay_change_pwd:
				Intent intent2 = new Intent(ZhanghuAnquanActivity.this, PwdSetActivity.class);
				intent2.putExtra("PwdSetActivity_Type" , "PwdSetActivity_Type_1");
				startActivity(intent2);
                break;
		default:
			break;
		}

	}
	/**
	 * 返回应用的版本名，获取失败时返回 "1.0.0"。
	 */
	public String getVersion() {
		String versions = "1.0.0";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			return versions = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versions;
	}
}
