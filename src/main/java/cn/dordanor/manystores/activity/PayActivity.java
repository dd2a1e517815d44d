/*
 * Recharges a user's balance through Alipay or WeChat Pay. When the screen opens it fetches the
 * minimum recharge amount from the server. Pressing tv_pay checks the entered whole-number amount
 * against that minimum, then asks the server for payment parameters for the checked channel. For
 * Alipay the returned order string goes to PayTask on a worker thread, and the result comes back
 * through mHandler, which shows a status dialog and on success records the amount, sets result 100
 * and finishes. For WeChat the returned fields become a PayReq sent through msgApi, and the
 * amount, PAT_STATE and result 100 are recorded at once.
 */
package cn.dordanor.manystores.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.PayResult;

import com.alipay.sdk.app.PayTask;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.dordanor.fenxiao.utils.ConstantValues;
import com.dordanor.fenxiao.utils.HttpUtilsApi;
import com.dordanor.fenxiao.utils.Utils;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.activity_pay)
public class PayActivity extends Activity{

	
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "onClick") })
	private ImageView back;//返回
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "onClick") })
	private RelativeLayout rl_weixin,rl_zhifu;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "onClick") })
	private CheckBox weixin,zhifu;
	@InjectView
	private EditText money;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "onClick") })
	private TextView tv_pay;//确认支付
	@InjectView
	private TextView recharge_minimum_money;
	/**
	 * Set during construction and used as the Context for every request, toast and dialog.
	 */
	private Context context=this;
	//充值限制的钱
	private String rechargeLimitMoney="";
	//微信支付
	private IWXAPI msgApi;
	/**
	 * Created while the activity is built, so it handles messages on that thread's looper. This
	 * lets the payment worker thread hand its result over for the dialog code.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressLint("InflateParams")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: 
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();// 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				String mess="";
				if (TextUtils.equals(resultStatus, "9000")) {
					mess = "支付成功";
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						mess = "支付结果确认中";
					} else if (TextUtils.equals(resultStatus, "6001")) {
						mess = "支付被取消";
					} else if (TextUtils.equals(resultStatus, "6002")) {
						mess = "网络连接出错";
					} else {
						mess = "支付失败";
					}
				}
				// isOpen is cleared when the back key is pressed, so a result that arrives after
				// the user backs out shows no dialog.
				if (isOpen) {
					final android.app.AlertDialog dlg2 = new android.app.AlertDialog.Builder(
							PayActivity.this).create();
					View view2 = LayoutInflater.from(PayActivity.this).inflate(
							R.layout.dialog_one, null);
					dlg2.setView(getLayoutInflater().inflate(R.layout.dialog_one,
							null));
					dlg2.show();
					// The window content is replaced with view2 after show, so title and queding
					// are looked up in view2 and not in the view given to setView.
					dlg2.getWindow().setContentView(view2);
					TextView title = (TextView) view2
							.findViewById(R.id.title);
					title.setText(mess);
					TextView queding = (TextView) view2
							.findViewById(R.id.queding);
					queding.setText("确定");
					queding.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Only a "9000" status copies the entered amount into
							// ConstantValues.RECHAREGE_MONEY, sets result code 100 and closes the
							// screen. Every other status just closes the dialog.
							if (TextUtils.equals(resultStatus, "9000")) {
								ConstantValues.RECHAREGE_MONEY=money.getText().toString().trim();
								PayActivity.this.setResult(100);
								finish();
							} else {
								dlg2.dismiss();
							}
						}
					});
				}
				break;

			default:
				break;
			}
		};
	};
	private static final int SDK_PAY_FLAG = 1;
	private boolean isOpen = true;
	//支付宝支付
	private void pay(String orderInfo) {

		// alipay.pay blocks until the payment UI returns its result string. That string is wrapped
		// in a SDK_PAY_FLAG message so mHandler can turn it into a dialog.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(PayActivity.this);
				// 调用支付接口，获取支付结果
				String result = null;

				result = alipay.pay(orderInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only clears the flag; the key is still passed to super, so the normal back handling
		// still happens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isOpen = false;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	
	/**
	 * Runs as the injection framework's init step once the annotated layout and views are bound,
	 * so recharge_minimum_money is ready when the response arrives.
	 */
	@InjectInit
	private void onCreate(){
		msgApi = WXAPIFactory.createWXAPI(this, null);
		//获取充值最低金额
		HttpUtilsApi api = new HttpUtilsApi();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", ToolApplication.getLoginUserId());
		// requestCheck is the lowercase MD5 hex of the user id joined with ToolApplication.salt,
		// and all three requests here send the same value.
		params.addBodyParameter("requestCheck",
				EncryptUtils.encryptMD5ToString(
						ToolApplication.getLoginUserId()
								+ ToolApplication.salt).toLowerCase());
		api.sendUrl(context, Consts.RECHARGELIMITMONEY, "post", params, true,
				new HttpUtilsApi.URLSuccessListenter() {
					@Override
					public void OnSuccess(String content) {
						JSONObject object;
						try {
							object = new JSONObject(content);
							// Any result other than "success" shows the server's "message" text; a
							// body that is not JSON is only logged.
							if (object.optString("result").equals("success")) {
								JSONObject info=object.optJSONObject("info");
								rechargeLimitMoney=info.optString("rechargeLimitMoney");
								recharge_minimum_money.setText("请输入整数金额,最低"+rechargeLimitMoney+"元");
							} else {
								Utils.toast(context,
										object.optString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFail(String error) {
						Utils.toast(context, "网络请求出错!");
					}
				});
	}
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.back://返回
			finish();
			break;
		case R.id.rl_weixin://微信支付
		case R.id.weixin://微信支付
			zhifu.setChecked(false);
			weixin.setChecked(true);
			
			break;
		case R.id.rl_zhifu://支付宝支付
		case R.id.zhifu://支付宝支付
			zhifu.setChecked(true);
			weixin.setChecked(false);
		
			break;
		case R.id.tv_pay://确认支付
			// Example: with rechargeLimitMoney "100", input "50" gives the too-low prompt, input
			// "100" passes, and empty input gives the enter-amount prompt.
			String recharegeMoney = money.getText().toString().trim();
			if (!TextUtils.isEmpty(recharegeMoney)) {
				int inputMoney = Integer.parseInt(recharegeMoney);
				int recharegeMinMoney = TextUtils.isEmpty(rechargeLimitMoney) ? 0 : Integer.parseInt(rechargeLimitMoney);
				if (inputMoney >= recharegeMinMoney) {

					// Zhifu is checked first, so if neither box is checked nothing is sent and no
					// prompt is shown.
					if (zhifu.isChecked()) {
						
						zhifubao(recharegeMoney);
					
					} else if (weixin.isChecked()) {
						
						weixin(recharegeMoney);
					}

				} else {
					
					pop("请输入大于最低额度的金额！");
				}
			} else {
				
				pop( "请输入充值金额！");
			}
		
			
			break;
		}
		
	}
	/**
	 * 弹出一个提示对话框
	 */
	private void pop(String title){
		// 自定义dialog
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		View view1 = LayoutInflater.from(context).inflate(
				R.layout.dialog_money_number, null);
		dialog.setView(getLayoutInflater().inflate(
				R.layout.dialog_money_number, null));
		dialog.show();
		dialog.getWindow().setContentView(view1);
		TextView tv_dialog_title = (TextView) view1.findViewById(R.id.tv_dialog_title);
		TextView tv_submit = (TextView) view1.findViewById(R.id.tv_submit);
		tv_dialog_title.setText(title);
		tv_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 微信支付的方法
	 */
	private void weixin(String recharegeMoney) {
		HttpUtilsApi api = new HttpUtilsApi();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", ToolApplication.getLoginUserId());
		params.addBodyParameter("rechargeMoney", recharegeMoney);
		params.addBodyParameter(
				"requestCheck",
				EncryptUtils.encryptMD5ToString(
						ToolApplication.getLoginUserId()
								+ ToolApplication.salt).toLowerCase());
		api.sendUrl(context, Consts.WEXIN_RECHAEGE, "post", params, true,
				new HttpUtilsApi.URLSuccessListenter() {

					@Override
					public void OnSuccess(String content) {
						JSONObject object;
						try {
							object = new JSONObject(content);
							if (object.optString("result").equals("success")) {
								JSONObject info = object.optJSONObject("info");
								String timestamp = info.optString("timestamp");
								String appid = info.optString("appid");
								String partnerid = info.optString("partnerid");
								String prepayid = info.optString("prepayid");
								String noncestr = info.optString("noncestr");
								String packagestr = info.optString("package");
								String sign = info.optString("sign");
								PayReq req = new PayReq();
								req.appId = appid;
								// The app id returned by the server is also stored in the static
								// Consts.APP_ID, so other code reading it sees the value from the
								// latest WeChat request.
								Consts.APP_ID = appid;
								req.partnerId = partnerid;
								req.prepayId = prepayid;
								req.packageValue = packagestr;
								req.nonceStr = noncestr;
								req.timeStamp = timestamp;
								req.sign = sign;
								// The app id is registered with msgApi before sendReq, so the
								// request goes out under the id the server just returned.
								msgApi.registerApp(appid);
								msgApi.sendReq(req);
								// These values are set as soon as the request is handed to WeChat,
								// before any payment result; this activity stays open.
								ConstantValues.PAT_STATE = "1";
								ConstantValues.RECHAREGE_MONEY=money.getText().toString().trim();
								PayActivity.this.setResult(100);
							} else {
								Utils.toast(context,
										object.optString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFail(String error) {
						Utils.toast(context, "网络请求出错!");
					}
				});
	}
	/**
	 * 
	 * 支付宝支付方法
	 */
	private void zhifubao(String rechargeMoney) {
		HttpUtilsApi api = new HttpUtilsApi();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", ToolApplication.getLoginUserId());
		params.addBodyParameter("rechargeMoney", rechargeMoney);
		params.addBodyParameter(
				"requestCheck",
				EncryptUtils.encryptMD5ToString(
						ToolApplication.getLoginUserId()
								+ ToolApplication.salt).toLowerCase());
		api.sendUrl(context, Consts.ALI_RECHAEGE, "post", params, true,
				new HttpUtilsApi.URLSuccessListenter() {

					@Override
					public void OnSuccess(String content) {
						JSONObject object;
						try {
							object = new JSONObject(content);
							if (object.optString("result").equals("success")) {
								JSONObject info = object.optJSONObject("info");
								String sign = info.optString("sign");
								String paymentDescription = info
										.optString("payDescription");
								pay(paymentDescription);

							} else {
								Utils.toast(context,
										object.optString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFail(String error) {
						Utils.toast(context, "网络请求出错!");
					}
				});
	}
}
