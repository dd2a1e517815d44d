/*
 * Second step of the phone change: the user types a new number, requests a verification code for
 * it, and submits the number, the code and the login password. The code request works like the
 * first step's, using a worker thread with its own Looper, but sends useType "6" with the new
 * number. After a successful change the new number and password are saved through
 * PreferencesService. The activity then finishes and posts MainSendEvent("1"), so the first step's
 * activity closes too. Unlike the first step, this activity only posts on EventBus and never
 * registers.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordanor.manystores.entity.MainSendEvent;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.PreferencesService;
import cn.dordanor.manystores.utils.ToastUtil;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class XiugaiPhoneTwoActivity extends Activity implements View.OnClickListener {
	private ImageView back;
	private TextView yanzhengma;
	private EditText yanzhengmaedit;
	private AlertDialogUtil alertDialogUtil;
	private TimeCount time;
	private EditText shoujihaoma;
	private EditText mima;
	private HttpUtils http;
	private PreferencesService preferencesService;
	private TextView tijiao;
	/**
	 * Set on the main thread when the code button passes validation and read by getYzm on the
	 * worker thread, so it holds the number the code was requested for.
	 */
	private String phonestr = "";
	private String telCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xigaiphonetwo);
		alertDialogUtil = new AlertDialogUtil(this);
		time = new TimeCount(60000, 1000);
		preferencesService = new PreferencesService(this);
		init();
	}

	private void init() {
		back = (ImageView) findViewById(R.id.back);
		yanzhengma = (TextView) findViewById(R.id.yanzhengma);
		tijiao = (TextView) findViewById(R.id.tijiao);
		shoujihaoma = (EditText) findViewById(R.id.shoujihaoma);
		yanzhengmaedit = (EditText) findViewById(R.id.yanzhengmaedit);
		mima = (EditText) findViewById(R.id.mima);

		back.setOnClickListener(this);
		tijiao.setOnClickListener(this);
		yanzhengma.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.yanzhengma:

			// Validated before any thread starts; an invalid number only shows a toast.
			phonestr = shoujihaoma.getText().toString().trim();
			if (isMobileNO(phonestr)) {
				new Thread() {
					@Override
					public void run() {
						super.run();
						getYzm();
					}
				}.start();
			} else {
				ToastUtil.show(XiugaiPhoneTwoActivity.this, "请输入正确的手机号码！");
			}
			break;
		case R.id.tijiao:

			// This local shadows the field, so the submitted number is the text as it is now,
			// which may differ from the number the code was sent to.
			final String phonestr = shoujihaoma.getText().toString().trim();
			String yzm = yanzhengmaedit.getText().toString().trim();
			final String mimastr = mima.getText().toString().trim();
			// Only emptiness is checked here; the number's format is checked only when requesting
			// a code.
			if (!"".equals(phonestr) && !"".equals(yzm) && !"".equals(mimastr)) {
				if (http == null)
					http = new HttpUtils();
				RequestParams p = new RequestParams();
				p.addBodyParameter("verificationCode", yzm);
				p.addBodyParameter("newPhone", phonestr);
				p.addBodyParameter("userId", ToolApplication.getLoginUser()
						.getId());
				// The old number comes from the name stored in preferences, not from anything
				// shown on this screen.
				p.addBodyParameter("oldPhone", preferencesService.getname());
				p.addBodyParameter("loginPwd", mimastr);
				// Signed with the lowercase MD5 of userId + salt only; neither phone number is
				// part of the signature.
				p.addBodyParameter("requestCheck", EncryptUtils
						.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt)
						.toLowerCase());
				// Sent straight from the click handler on the main thread, so no Looper setup is
				// needed here, unlike getYzm.
				alertDialogUtil.show();
				// 修改手机号接口
				http.send(HttpRequest.HttpMethod.POST, Consts.ChangePhone_url,
						p, new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException exception,
									String message) {
								alertDialogUtil.hide();
								ToastUtil.show(XiugaiPhoneTwoActivity.this,
										R.string.http);
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								alertDialogUtil.hide();
								try {
									JSONObject json = new JSONObject(
											responseInfo.result);
									String success = json.optString("result");
									String message = json.optString("message");
									if ("success".equals(success)) {
										ToastUtil.show(
												XiugaiPhoneTwoActivity.this,
												message);
										// The new number and password are stored before leaving,
										// so later reads of preferencesService.getname() return
										// the new number.
										preferencesService.savename(phonestr,
												mimastr);
										finish();
										// Posted after finish(); XiugaiPhoneActivity receives "1"
										// and closes, so both steps leave the stack together.
										EventBus.getDefault().post(
												new MainSendEvent("1"));
									} else {
										ToastUtil.show(
												XiugaiPhoneTwoActivity.this,
												message);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						});
			} else {
				ToastUtil.show(this, "输入项不能为空！");
			}
			break;
		case R.id.callphone:

			// Confirm dialog built like the first step's: the content is set on the window after
			// show(), cancel only dismisses it, and confirm dismisses it and starts an ACTION_CALL
			// intent.
			final AlertDialog dlg = new AlertDialog.Builder(this).create();
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_shanchu, null);

			dlg.setView(getLayoutInflater().inflate(R.layout.dialog_shanchu,
					null));
			dlg.show();
			dlg.getWindow().setContentView(view);

			TextView title = (TextView) view.findViewById(R.id.title);
			title.setText("12345678909");
			TextView queding = (TextView) view.findViewById(R.id.queding);
			TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
			quxiao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dlg.dismiss();
				}
			});
			queding.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dlg.dismiss();
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + "12345678908"));
					startActivity(intent);
				}
			});
			break;
		}
	}

	/**
	 * True only for exactly 11 digits starting with 1, e.g. "13800001111" passes, while
	 * "1380000111" (10 digits) and "23800001111" fail.
	 */
	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern.compile("^1\\d{10}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * Same countdown as in the first step, driving this screen's yanzhengma button.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和间隔时间。
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			yanzhengma.setClickable(true);
			yanzhengma.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			yanzhengma.setClickable(false);
			yanzhengma.setText(millisUntilFinished / 1000 + "秒后获取");
		}
	}

	/**
	 * Runs on the worker thread started from onClick and blocks in Looper.loop() until a callback
	 * calls quitSafely. It signs phonestr + salt and, on success, starts the countdown.
	 */
	@SuppressWarnings("deprecation")
	private void getYzm() {
		Looper.prepare();
		final Looper looper = Looper.myLooper();
		// 请求获取验证码，成功后开始倒计时,失败弹出失败原因
		if (http == null)
			http = new HttpUtils();
		RequestParams p = new RequestParams();
		p.addBodyParameter("useType", "6");
		p.addBodyParameter("mobile", phonestr);
		p.addBodyParameter(
				"requestCheck",
				EncryptUtils
						.encryptMD5ToString(
								phonestr + ToolApplication.salt)
						.toLowerCase());
		alertDialogUtil.show();
		// 获取验证码接口
		http.send(HttpRequest.HttpMethod.POST, Consts.YZM_url, p,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception,
							String message) {
						alertDialogUtil.hide();
						looper.quitSafely();
						ToastUtil.show(XiugaiPhoneTwoActivity.this,
								R.string.http);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						alertDialogUtil.hide();
						looper.quitSafely();
						try {
							JSONObject json = new JSONObject(
									responseInfo.result);
							String success = json.optString("result");
							String message = json.optString("message");
							if ("success".equals(success)) {
								time.start();
								ToastUtil.show(XiugaiPhoneTwoActivity.this,
										message);
								telCode = json.optString("info");
							} else {
								ToastUtil.show(XiugaiPhoneTwoActivity.this,
										message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
		Looper.loop();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it cannot update the button after the activity is destroyed.
		time.cancel();
		super.onDestroy();
	}

}
