/*
 * First step of changing the account's phone number: it shows the current number with its middle
 * digits masked, requests a verification code for that number, and checks the code the user types
 * before opening XiugaiPhoneTwoActivity. A code request runs on a new worker thread. That thread
 * prepares its own Looper and blocks in Looper.loop() until one of the request callbacks quits it.
 * A successful request starts TimeCount, which keeps the code button disabled for 60 seconds. The
 * activity stays registered on EventBus and closes itself when a MainSendEvent carrying "1"
 * arrives, which XiugaiPhoneTwoActivity posts after a successful change.
 */
package cn.dordanor.manystores.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordanor.manystores.entity.MainSendEvent;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetEntity;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.MainBannerBean;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XiugaiPhoneActivity extends Activity implements View.OnClickListener {
	private ImageView back;
	private TextView dangqianphone, yanzhengma, xiayibu, callphone;
	private EditText yanzhengmaedit;
	private AlertDialogUtil alertDialogUtil;
	private TimeCount time;
	private HttpUtils http;
	/**
	 * Filled from the "phone" extra; init needs at least 7 characters here, because the mask takes
	 * substring(0, 3) and substring(7).
	 */
	private String mobile = "";
	private String telCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xigaiphone);
		alertDialogUtil = new AlertDialogUtil(this);
		mobile = getIntent().getStringExtra("phone");
		// 60000 ms total with a tick every 1000 ms, so the code button stays disabled for about a
		// minute after each successful request.
		time = new TimeCount(60000, 1000);
		init();
		// Registered after init so a closing event can only arrive once the views exist; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
	}

	private void init() {
		back = (ImageView) findViewById(R.id.back);
		dangqianphone = (TextView) findViewById(R.id.dangqianphone);
		// Keeps the first three and everything from index 7 on, e.g. "13800001111" becomes
		// "138****1111".
		dangqianphone.setText("当前手机号码：" + mobile.substring(0, 3) + "****"
				+ mobile.substring(7, mobile.length()));
		yanzhengma = (TextView) findViewById(R.id.yanzhengma);
		xiayibu = (TextView) findViewById(R.id.xiayibu);
		yanzhengmaedit = (EditText) findViewById(R.id.yanzhengmaedit);
		callphone = (TextView) findViewById(R.id.callphone);

		back.setOnClickListener(this);
		xiayibu.setOnClickListener(this);
		yanzhengma.setOnClickListener(this);
		callphone.setOnClickListener(this);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.yanzhengma:

			// getYzm calls Looper.prepare(), which throws on the main thread because it already
			// has a Looper, so the request must start on a fresh thread. Each tap starts another
			// one.
			new Thread() {
				@Override
				public void run() {
					super.run();
					getYzm();
				}
			}.start();
			break;
		case R.id.xiayibu:

			String codes = yanzhengmaedit.getText().toString().trim();
			check(codes);
			break;
		case R.id.callphone:

			// The dialog's window content is replaced after show(), so the title and buttons are
			// looked up in view, the instance actually displayed, not in the one passed to
			// setView.
			final AlertDialog dlg = new AlertDialog.Builder(this).create();
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_shanchu, null);

			dlg.setView(getLayoutInflater().inflate(R.layout.dialog_shanchu,
					null));
			dlg.show();
			dlg.getWindow().setContentView(view);

			TextView title = (TextView) view.findViewById(R.id.title);
			title.setText(ToolApplication.getLoginUser().getServerPhone());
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
							Uri.parse("tel:"
									+ ToolApplication.getLoginUser()
											.getServerPhone()));
					// The call starts only when CALL_PHONE is already granted; otherwise
					// confirming just closes the dialog.
					if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
							XiugaiPhoneActivity.this,
							Manifest.permission.CALL_PHONE)) {
						startActivity(intent);
					}
				}
			});
			break;
		}
	}

	/**
	 * Posts the typed code with userId, mobile and useType "5", signed by the lowercase MD5 of
	 * userId + mobile + salt. Only a "success" result moves on to the second step; any other
	 * result or a network error leaves the user on this screen.
	 */
	private void check(String verifyCode) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", ToolApplication.getLoginUserId());
		map.put("verifyCode", verifyCode);
		map.put("mobile", mobile);
		map.put("useType", "5");
		map.put("requestCheck", EncryptUtils
				.encryptMD5ToString(
						ToolApplication.getLoginUserId() + mobile + ToolApplication.salt)
				.toLowerCase());
		ConnectNet.postForObject(Urls.PayPwdCodeVerify, map, MainBannerBean.class,
				new ConnectInterface<MainBannerBean>() {

					@Override
					public void onFailure(HttpException err, String msg) {
						ToastUtil.show(XiugaiPhoneActivity.this, R.string.http);
					}

					@Override
					public void onSuccess(NetEntity entity,
							MainBannerBean data) {
						if (entity.getResult().equals("success")) {
							startActivity(new Intent(XiugaiPhoneActivity.this,
									XiugaiPhoneTwoActivity.class));
						}

					}

					// The list form of the callback is not used for this request and does nothing.
					@Override
					public void onSuccess(NetListEntity listEntity,
							List<MainBannerBean> data) {

					}
				});
	}

	@SuppressWarnings("deprecation")
	private void getYzm() {
		// Gives the worker thread its own Looper; the quitSafely calls in both callbacks let
		// Looper.loop() below return so the thread can end.
		Looper.prepare();
		final Looper looper = Looper.myLooper();
		// 请求获取验证码，成功后开始倒计时,失败弹出失败原因
		if (http == null)
			http = new HttpUtils();
		RequestParams p = new RequestParams();
		p.addBodyParameter("useType", "5");
		p.addBodyParameter("mobile", mobile);
		// The signature here covers only mobile + salt, unlike check, which also includes the user
		// id.
		p.addBodyParameter(
				"requestCheck",
				EncryptUtils
						.encryptMD5ToString(mobile + ToolApplication.salt)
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
						ToastUtil.show(XiugaiPhoneActivity.this, R.string.http);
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
								// The countdown starts only on success, so after a failure the
								// button stays clickable for an immediate retry.
								time.start();
								ToastUtil.show(XiugaiPhoneActivity.this,
										message);
								telCode = json.optString("info");
							} else {
								ToastUtil.show(XiugaiPhoneActivity.this,
										message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
		Looper.loop();
	}

	/**
	 * Countdown that drives the shared yanzhengma button: disabled with the remaining seconds
	 * while it runs, clickable again with its label restored when it ends.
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
			// Integer division gives whole seconds, e.g. 45999 ms shows "45秒后获取".
			yanzhengma.setText(millisUntilFinished / 1000 + "秒后获取");
		}
	}

	/**
	 * EventBus delivers to this method on the main thread; only the message "1" closes the screen,
	 * and other values are ignored.
	 */
	public void onEventMainThread(MainSendEvent even) {
		if (even != null) {
			if ("1".equals(even.getStringMsgData())) {
				finish();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Cancelling stops ticks from updating the button after the activity is gone.
		time.cancel();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
