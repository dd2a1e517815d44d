/*
 * Payment screen for one order: it reads the amount, order id and address from the launching
 * Intent, shows the amount and the user's balance, and lets the user pick exactly one of three
 * payment methods before pressing pay. Each method posts to its own endpoint with userId and
 * requestCheck, a lowercased MD5 string of the concatenated parameters plus ToolApplication.salt.
 * The Alipay path hands the returned description to PayTask on a worker thread and gets the result
 * back through mHandler. Balance payment first needs a password from pwdPop, and MainSendEvent
 * posts on EventBus can also report a result. Every success path opens PaySuccessActivity with the
 * address and amount and finishes this screen.
 */
package cn.dordanor.manystores.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dordanor.manystores.entity.Addresses;
import cn.dordanor.manystores.entity.MainSendEvent;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.PayResult;
import cn.dordanor.manystores.utils.ToastUtil;

import com.alipay.sdk.app.PayTask;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.module.PaySuccessActivity;
import com.dordanor.qlcw.module.pwd.PayBaseActivity;
import com.dordanor.qlcw.module.pwd.PwdPop;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付金额
 */
public class SelectPayActivity extends PayBaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title, shanpinprice, yunfei, totalprice, zhifu, keyongyue;
    private CheckBox zhifubao, weixin, yue;

    @Bind(R.id.zhifubaoly)
    RelativeLayout zhifubaoly;
    @Bind(R.id.weixinly)
    RelativeLayout weixinly;
    @Bind(R.id.yuely)
    RelativeLayout yuely;

    /**
     * Amount exactly as received from the Intent; the same string feeds the display, the password
     * popup, the balance comparison and the PaySuccessActivity extra.
     */
    private String paymoney = "";
    private String orderId = "";
    /**
     * Refers to the live instance from onCreate until onDestroy, which clears it only if it still
     * refers to that instance, so an older instance's teardown never clears a newer one.
     */
    public static SelectPayActivity activity;
    private HttpUtils http;
    private PwdPop pwdPop;
    /**
     * Cleared when the user leaves through the back key or the confirm-leave dialog; the Alipay
     * result handler opens PaySuccessActivity only while this is still true.
     */
    private boolean isOpen = true;
    /**
     * 微信支付
     */
    private IWXAPI msgApi;
    /**
     * Message.what tag that ties the Alipay worker thread's result message to the matching case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private AlertDialogUtil alertDialogUtil;
    private Addresses address;
    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread and
     * may start activities even though pay() posts from a background thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressLint("InflateParams")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult is built from the raw string that PayTask.pay returned, and
                    // getResultStatus supplies the code compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        }
                        if (TextUtils.equals(resultStatus, "6001")) {
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                        }
                    }
                    // Only status 9000 while isOpen is true leads to PaySuccessActivity; for every
                    // other status nothing happens and the screen stays open.
                    if (isOpen) {
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Intent intent = new Intent(SelectPayActivity.this,
                                    PaySuccessActivity.class);
                            intent.putExtra("address", address);
                            intent.putExtra("price", paymoney);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with a null app id; weixin() sets appId on each PayReq from the server response
        // before sending it through this object.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // Registration makes onEventMainThread receive MainSendEvent posts; the unregister in
        // onDestroy balances it.
        EventBus.getDefault().register(this);
        activity = this;
        setContentView(R.layout.activity_selectpay);
        // bind fills the three @Bind rows, and init() attaches listeners to them, so bind must run
        // before init().
        ButterKnife.bind(this);
        alertDialogUtil = new AlertDialogUtil(this);
        Intent intent = getIntent();
        // Extras are read before init() because init() writes paymoney into totalprice.
        paymoney = intent.getStringExtra("paymoney");
        orderId = intent.getStringExtra("orderId");
        address = (Addresses) getIntent().getSerializableExtra("address");
        init();

        // Decides asynchronously whether balance payment is allowed; the yue option in onClick
        // reads that decision through getCanBalancePay.
        loadBalance();
        // The popup's callback receives the entered password and submits the balance payment
        // through yue(pwd).
        pwdPop = initPop(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String pwd) {
                yue(pwd);
                return null;
            }
        });
        pwdPop.setPrice(paymoney);
    }

    /**
     * Runs on the main thread for each posted MainSendEvent: "-1" maps to the failure title, "-2"
     * to the cancel title and "0" to the success title; any other string, or a null event, does
     * nothing.
     */
    public void onEventMainThread(MainSendEvent state) {
        if (state != null) {
            switch (state.getStringMsgData()) {
                case "-1":
                    pop("支付失败", "确定");
                    break;
                case "-2":
                    pop("支付取消", "确定");
                    break;
                case "0":
                    pop("支付成功", "确定");
                    break;
            }
        }
    }

    /**
     * Only the success title has an effect: it starts PaySuccessActivity with the address and
     * amount and closes this screen.
     */
    private void pop(String title, String content) {
        if (title.equals("支付成功")) {
            Intent intent = new Intent(SelectPayActivity.this,
                    PaySuccessActivity.class);
            intent.putExtra("address", address);
            intent.putExtra("price", paymoney);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Looks up the remaining views and routes every clickable one to onClick; Alipay starts
     * checked, so pressing pay without choosing takes the zhifubao() path.
     */
    private void init() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        shanpinprice = (TextView) findViewById(R.id.shanpinprice);
        yunfei = (TextView) findViewById(R.id.yunfei);
        totalprice = (TextView) findViewById(R.id.totalprice);
        // Prefixes the yuan sign, e.g. paymoney "12.50" is shown as "￥12.50".
        totalprice.setText("￥" + paymoney);
        zhifu = (TextView) findViewById(R.id.zhifu);
        zhifubao = (CheckBox) findViewById(R.id.zhifubao);
        weixin = (CheckBox) findViewById(R.id.weixin);
        yue = (CheckBox) findViewById(R.id.yue);
        keyongyue = (TextView) findViewById(R.id.keyongyue);

        zhifubao.setChecked(true);
        back.setOnClickListener(this);
        zhifu.setOnClickListener(this);
        zhifubao.setOnClickListener(this);
        weixin.setOnClickListener(this);
        yue.setOnClickListener(this);

        zhifubaoly.setOnClickListener(this);
        weixinly.setOnClickListener(this);
        yuely.setOnClickListener(this);
    }

    @Override
    @SuppressLint({"InflateParams", "CommitPrefEdits"})
    public void onClick(View v) {
        // Each row and its checkbox share a case, so tapping either one checks that option and
        // unchecks the other two, keeping exactly one option checked; a tap on an already checked
        // box toggles it off first, and setChecked(true) turns it back on.
        switch (v.getId()) {
            case R.id.zhifubaoly:
            case R.id.zhifubao:
                zhifubao.setChecked(true);
                weixin.setChecked(false);
                yue.setChecked(false);
                break;
            case R.id.weixinly:
            case R.id.weixin:
                zhifubao.setChecked(false);
                weixin.setChecked(true);
                yue.setChecked(false);
                break;
            case R.id.yuely:
            case R.id.yue:
                zhifubao.setChecked(false);
                weixin.setChecked(false);
                yue.setChecked(true);
                break;
            case R.id.back:
                // The back arrow asks for confirmation instead of leaving at once; setContentView
                // runs after show(), once the dialog window exists, and replaces its content with
                // view2, the instance whose buttons receive listeners below.
                final AlertDialog dlg2 = new AlertDialog.Builder(SelectPayActivity.this).create();
                View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_shanchu, null);
                dlg2.setView(getLayoutInflater().inflate(
                        R.layout.dialog_shanchu, null));
                dlg2.show();
                dlg2.getWindow().setContentView(view2);
                TextView title = (TextView) view2.findViewById(R.id.title);
                title.setText("确定不付款吗？");
                TextView queding = (TextView) view2.findViewById(R.id.queding);
                TextView quxiao = (TextView) view2.findViewById(R.id.quxiao);
                quxiao.setText("再想想");
                queding.setText("不付款");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg2.dismiss();
                    }
                });
                queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing isOpen before finishing stops a late Alipay result from opening
                        // PaySuccessActivity.
                        isOpen = false;
                        finish();
                    }
                });
                break;
            case R.id.zhifu:
                if (zhifubao.isChecked()) {
                    zhifubao();
                } else if (weixin.isChecked()) {
                    weixin();
                } else if (yue.isChecked()) {
                    // Balance payment needs the flag that loadBalance set; when it holds,
                    // checkHavePayPwd receives pwdPop, the popup whose callback submits yue.
                    if (getCanBalancePay()) {
                        PayBaseActivity.Companion.checkHavePayPwd(SelectPayActivity.this, pwdPop, null);
                    } else {
                        Toast.makeText(SelectPayActivity.this, "余额不足", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts userId with requestCheck, the lowercased MD5 of the login user id followed by the
     * salt, to the balance endpoint; the progress dialog stays up until either callback hides it.
     */
    private void loadBalance() {
        if (http == null) {
            http = new HttpUtils();
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("userId", ToolApplication.getLoginUser().getId());
        p.addBodyParameter("requestCheck", EncryptUtils
                .encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt)
                .toLowerCase());
        alertDialogUtil.show();
        http.send(HttpRequest.HttpMethod.POST, Consts.MyYue_url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        alertDialogUtil.hide();
                        ToastUtil.show(SelectPayActivity.this, R.string.http);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        alertDialogUtil.hide();
                        try {
                            JSONObject json = new JSONObject(arg0.result);
                            String result = json.optString("result");
                            String message = json.optString("message");
                            // A "success" result carries info as a nested JSON string whose
                            // balance field is both displayed and compared with the amount; any
                            // other result toasts the server message.
                            if ("success".equals(result)) {
                                String info = json.optString("info");
                                String banlance = new JSONObject(info).optString("balance");
                                try {
                                    // Balance payment is allowed when balance >= amount: balance
                                    // "50" with amount "49.9" gives true, and "49.8" against
                                    // "49.9" gives false. A null or unparseable value on either
                                    // side throws, which is caught here and leaves balance payment
                                    // off.
                                    setCanBalancePay(Double.parseDouble(banlance) >= Double.parseDouble(paymoney));
                                } catch (Exception e) {
                                    setCanBalancePay(false);
                                }
                                keyongyue.setText("￥" + banlance);
                            } else {
                                ToastUtil.show(SelectPayActivity.this, message);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the dialog is already hidden, so the
                            // screen stays usable.
                            e.printStackTrace();
                        }
                    }

                });

    }

    /**
     * Submits the balance payment for orderId; requestCheck hashes the user id, orderId, password
     * and salt concatenated in that order.
     */
    private void yue(String payPwd) {
        if (http == null) {
            http = new HttpUtils();
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("orderId", orderId);
        p.addBodyParameter("payPwd", payPwd);
        p.addBodyParameter("userId", ToolApplication.getLoginUser().getId());
        p.addBodyParameter("requestCheck", EncryptUtils
                .encryptMD5ToString(ToolApplication.getLoginUserId() + orderId + payPwd + ToolApplication.salt)
                .toLowerCase());
        alertDialogUtil.show();
        http.send(HttpRequest.HttpMethod.POST, Consts.Yue_url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        alertDialogUtil.hide();
                        ToastUtil.show(SelectPayActivity.this, R.string.http);
                    }

                    @SuppressLint("InflateParams")
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        alertDialogUtil.hide();
                        try {
                            JSONObject json = new JSONObject(arg0.result);
                            String result = json.optString("result");
                            String message = json.optString("message");
                            // Balance payment completes in this response, so success goes straight
                            // to PaySuccessActivity; otherwise the server message is toasted.
                            if ("success".equals(result)) {
                                Intent intent = new Intent(
                                        SelectPayActivity.this,
                                        PaySuccessActivity.class);
                                intent.putExtra("address", address);
                                intent.putExtra("price", paymoney);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.show(SelectPayActivity.this, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Requests WeChat prepay parameters for orderId, with requestCheck over the user id, orderId
     * and salt, then hands them to WeChat through msgApi; this callback only launches the payment
     * and does not navigate.
     */
    private void weixin() {
        if (http == null) {
            http = new HttpUtils();
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("orderId", orderId);
        p.addBodyParameter("userId", ToolApplication.getLoginUser().getId());
        p.addBodyParameter("requestCheck", EncryptUtils
                .encryptMD5ToString(ToolApplication.getLoginUserId() + orderId + ToolApplication.salt)
                .toLowerCase());
        alertDialogUtil.show();
        http.send(HttpRequest.HttpMethod.POST, Consts.Weixin_url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        alertDialogUtil.hide();
                        ToastUtil.show(SelectPayActivity.this, R.string.http);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        alertDialogUtil.hide();
                        try {
                            JSONObject json = new JSONObject(arg0.result);
                            String result = json.optString("result");
                            String message = json.optString("message");
                            if ("success".equals(result)) {
                                String info = json.optString("info");
                                JSONObject json1 = new JSONObject(info);
                                String timestamp = json1
                                        .optString("timestamp");
                                String appid = json1.optString("appid");
                                String partnerid = json1.optString("partnerid");
                                String prepayid = json1.optString("prepayid");
                                String noncestr = json1.optString("noncestr");
                                String packagestr = json1.optString("package");
                                String sign = json1.optString("sign");

                                // Each PayReq field is copied verbatim from the matching info key,
                                // with the "package" key going to packageValue.
                                PayReq req = new PayReq();
                                req.appId = appid;
                                // Consts.APP_ID is overwritten with the server's appid, a static
                                // value that all code reading it in the process will see.
                                Consts.APP_ID = appid;
                                req.partnerId = partnerid;
                                req.prepayId = prepayid;
                                req.packageValue = packagestr;
                                req.nonceStr = noncestr;
                                req.timeStamp = timestamp;
                                req.sign = sign;

                                msgApi.sendReq(req);

                            } else {
                                ToastUtil.show(SelectPayActivity.this, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    /**
     * Requests the Alipay order string for orderId with the same requestCheck scheme as weixin(),
     * then passes the payDescription of the info object to pay().
     */
    private void zhifubao() {
        if (http == null) {
            http = new HttpUtils();
        }
        RequestParams p = new RequestParams();
        System.err.println(orderId + "==" + ToolApplication.getLoginUser().getId());
        p.addBodyParameter("orderId", orderId);
        p.addBodyParameter("userId", ToolApplication.getLoginUser().getId());
        p.addBodyParameter("requestCheck", EncryptUtils
                .encryptMD5ToString(ToolApplication.getLoginUserId() + orderId + ToolApplication.salt)
                .toLowerCase());
        alertDialogUtil.show();
        http.send(HttpRequest.HttpMethod.POST, Consts.Zhifubao_url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        alertDialogUtil.hide();
                        ToastUtil.show(SelectPayActivity.this, R.string.http);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        alertDialogUtil.hide();
                        try {
                            JSONObject json = new JSONObject(arg0.result);
                            System.err.println(json + "=======");
                            String result = json.optString("result");
                            String message = json.optString("message");
                            if ("success".equals(result)) {
                                String info = json.optString("info");
                                JSONObject json1 = new JSONObject(info);
                                json1.optString("sign");
                                String paymentDescription = json1
                                        .optString("payDescription");

                              // pay() returns at once; the Alipay outcome arrives later through
                              // mHandler.
                              pay(paymentDescription);

                            } else {
                                ToastUtil.show(SelectPayActivity.this, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    /**
     * 支付宝支付
     */
    private void pay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and its
        // result is posted as an SDK_PAY_FLAG Message for mHandler to handle on the UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SelectPayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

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

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // Returns a fixed key="value" fragment that names RSA as the signature type.
        return "sign_type=\"RSA\"";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Marks the screen closed before the default handling finishes the activity, so a pending
        // Alipay result does not open PaySuccessActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isOpen = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep a reference to this
        // destroyed instance and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        if (activity == this) {
            activity = null;
        }
    }

}
