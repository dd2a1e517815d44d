/*
 * Registers a new account with phone, SMS code, password, nickname and an optional referrer, then
 * logs in with the same credentials. Tapping the code button checks the phone format and runs
 * getYzm on a new thread that loops its own Looper until the request callback quits it. On success
 * getYzm starts a 60-second countdown on the button. Tapping finish posts message 7 through
 * UIHandler, and handleMessage calls register. register validates the form and posts the signup;
 * if that succeeds, it posts a login, stores the user and saved credentials, and finishes with
 * RESULT_OK. The phonestr field, set when a code is requested, must match the phone at signup. The
 * lazily created http client is shared by every request.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordanor.manystores.entity.User;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.GsonUtils;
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
import com.mob.tools.utils.UIHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuceActivity extends Activity implements View.OnClickListener, Handler.Callback {
    private ImageView back;
    private TextView yzm;
    private TextView wancheng;
    private TextView xieyi;
    private EditText phone;
    private EditText yanzhengma;
    private EditText pass;
    private EditText nickname;
    private EditText tv_tuijian_phone;
    private HttpUtils http;
    private TimeCount time;
    private CheckBox check;
    private AlertDialogUtil alertDialogUtil;
    /**
     * Holds the phone the last code was requested for; register rejects any other number, and the
     * auto-login sends this value.
     */
    private String phonestr = "";
    private String telCode = "";
    private PreferencesService preferencesService;
    /**
     * The three platform fields come from the launching intent and may be null; register sends
     * type and uid only when they are non-empty, and platformName prefills the nickname.
     */
    private String platformId;
    private String platformName;
    private String platformType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce);
        platformId = getIntent().getStringExtra("platformId");
        platformName = getIntent().getStringExtra("platformName");
        platformType = getIntent().getStringExtra("platformType");
        preferencesService = new PreferencesService(this);
        alertDialogUtil = new AlertDialogUtil(this);
        // Counts down 60000 ms in 1000 ms ticks, so the code button stays locked for about a
        // minute after a code is sent.
        time = new TimeCount(60000, 1000);
        init();
        nickname.setText(platformName);
    }

    private void init() {
        phone = (EditText) findViewById(R.id.phone);
        pass = (EditText) findViewById(R.id.pass);
        yanzhengma = (EditText) findViewById(R.id.yanzhengma);
        tv_tuijian_phone =(EditText) findViewById(R.id.tv_tuijian_phone);
        nickname = (EditText)findViewById(R.id.nickname);
        back = (ImageView) findViewById(R.id.back);
        yzm = (TextView) findViewById(R.id.yzm);
        wancheng = (TextView) findViewById(R.id.wancheng);
        xieyi = (TextView) findViewById(R.id.xieyi);
        check = (CheckBox) findViewById(R.id.check);
        wancheng.setOnClickListener(this);
        back.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        yzm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back:
            this.finish();
            break;
        case R.id.yzm:
            // Captured before the thread starts, because getYzm reads the field and register later
            // compares the form against it.
            phonestr = phone.getText().toString().trim();
            if (isMobileNO(phonestr)) {
                // getYzm calls Looper.prepare and then blocks in Looper.loop until a callback
                // quits the looper, so it needs its own thread; each tap makes a fresh thread,
                // because a thread can prepare only one Looper.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        getYzm();
                    }
                }.start();
            } else {
                ToastUtil.show(this, "请输入正确的手机号码！");
            }
            break;
        case R.id.wancheng:
            // Registration is not called directly; message 7 goes through UIHandler with this
            // activity as the Handler.Callback, and handleMessage calls register.
            UIHandler.sendEmptyMessage(7, this);
            break;
        case R.id.xieyi:
            Intent intent1 = new Intent(ZhuceActivity.this, MyWebView.class);
            intent1.putExtra("title", "软件许可及服务协议");
            intent1.putExtra("url", Consts.RuanjianXieyi);
            startActivity(intent1);
            break;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 7:
            register();
            break;
        }
        return false;
    }

    /**
     * <p>
     * 方法摘要：注册
     * </p>
     */
    public void register() {
        // This local shadows the field; the check further down compares the two.
        String phonestr = phone.getText().toString().trim();
        final String passstr = pass.getText().toString().trim();
        String yzm = yanzhengma.getText().toString().trim();
        String nickName = nickname.getText().toString().trim();
        // Values are trimmed first, so a field holding only spaces counts as empty.
        if ("".equals(phonestr) || "".equals(yzm) || "".equals(passstr)) {
            ToastUtil.show(this, "输入项不能为空！");
            return;
        }
        // The bounds are inclusive: 6 and 20 characters pass, while 5 or 21 fail.
        if (passstr.length() < 6 || passstr.length() > 20) {
            ToastUtil.show(this, "请输入长度为6至20位的密码！");
            return;
        }
        if (!check.isChecked()) {
            ToastUtil.show(this, "请勾选并同意软件许可及服务协议！");
            return;
        }
        // If the user requests a code for 13800000000 and then edits the field to another number,
        // signup stops here.
        if (!phonestr.equals(this.phonestr)) {
            ToastUtil.show(this, "请输入收到验证码的手机号！");
            return;
        }
        if (TextUtils.isEmpty(nickName)){
            ToastUtil.show(this,"请输入昵称!");
            return;
        }
        // The nickname needs at least three characters: "ab" is rejected and "abc" passes.
        if (nickName.length() <= 2){
            ToastUtil.show(this,"请输入大于两位数的昵称!");
            return;
        }
        if (http == null) {
            http = new HttpUtils();
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("verificationCode", yzm);
        try {
            // The nickname is URL-encoded before being added as a body parameter; if UTF-8
            // encoding throws, the nickname parameter is left out.
            p.addBodyParameter("nickname", URLEncoder.encode(nickName,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        p.addBodyParameter("password", passstr);
        p.addBodyParameter("recommend", tv_tuijian_phone.getText().toString().trim());
        p.addBodyParameter("mobile", phonestr);
        if (!TextUtils.isEmpty(platformType)){
            p.addBodyParameter("type", platformType);
        }
        if (!TextUtils.isEmpty(platformId)){
            p.addBodyParameter("uid", platformId);
        }
        // requestCheck is the lowercase hex MD5 of phone + password + ToolApplication.salt joined
        // in that order; the login request builds it the same way.
        p.addBodyParameter("requestCheck", EncryptUtils.encryptMD5ToString(phonestr + passstr + ToolApplication.salt).toLowerCase());
        alertDialogUtil.show();
        http.send(HttpRequest.HttpMethod.POST, Consts.Zhuce_url, p, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                alertDialogUtil.hide();
                ToastUtil.show(ZhuceActivity.this, R.string.http);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    String success = json.optString("result");
                    String message = json.optString("message");
                    // On signup success the dialog stays open through the login request, and the
                    // login callback hides it.
                    if ("success".equals(success)) {
                        ToastUtil.show(ZhuceActivity.this, message);
                        if (http == null) {
                            http = new HttpUtils();
                        }
                        // 注册成功后自动登录
                        RequestParams p = new RequestParams();
                        p.addBodyParameter("deviceType", "1");
                        p.addBodyParameter("password", passstr);
                        // Uses the field rather than the local, which is safe here because the
                        // earlier check made the two equal.
                        p.addBodyParameter("mobile", ZhuceActivity.this.phonestr);
                        p.addBodyParameter("requestCheck", EncryptUtils.encryptMD5ToString(ZhuceActivity.this.phonestr + passstr + ToolApplication.salt).toLowerCase());
                        http.send(HttpRequest.HttpMethod.POST, Consts.Login_url, p, new RequestCallBack<String>() {
                            @Override
                            public void onFailure(HttpException error, String msg) {
                                alertDialogUtil.hide();
                                ToastUtil.show(ZhuceActivity.this, R.string.http);
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                alertDialogUtil.hide();
                                try {
                                    JSONObject json = new JSONObject(responseInfo.result);
                                    String success = json.optString("result");
                                    String message = json.optString("message");
                                    if ("success".equals(success)) {
                                        User user = GsonUtils.JsonToBean(json.optString("info"), User.class);
                                        ToolApplication.setUser(user);
                                        // Saves the phone and password so they can be read later,
                                        // e.g. the account-security screen reads the phone through
                                        // getname.
                                        preferencesService.savename(ZhuceActivity.this.phonestr, passstr);
                                        // RESULT_OK tells the launching activity that the user is
                                        // both registered and logged in.
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else {
                                        ToastUtil.show(ZhuceActivity.this, message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        alertDialogUtil.hide();
                        ToastUtil.show(ZhuceActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * <p>
     * 方法摘要：判断手机格式是否正确
     * </p>
     */
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits starting with 1: "13812345678" matches, while "2381234567" and
        // "138123456789" do not.
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * <p>
     * 方法摘要：获取验证码
     * </p>
     */
    private void getYzm() {
        // Looper.loop at the end blocks this worker thread; the quitSafely calls in both callbacks
        // are what let it return and the thread end.
        Looper.prepare();
        final Looper looper = Looper.myLooper();
        if (http == null) {
            http = new HttpUtils();
        }
        RequestParams p = new RequestParams();
        // Only the phone and salt go into requestCheck here: lowercase MD5 of phonestr + salt.
        p.addBodyParameter("useType", "1");
        p.addBodyParameter("mobile", phonestr);
        p.addBodyParameter("requestCheck", EncryptUtils.encryptMD5ToString(phonestr + ToolApplication.salt).toLowerCase());
        alertDialogUtil.show();
        http.send(HttpRequest.HttpMethod.POST, Consts.YZM_url, p, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                alertDialogUtil.hide();
                looper.quitSafely();
                ToastUtil.show(ZhuceActivity.this, R.string.http);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                alertDialogUtil.hide();
                looper.quitSafely();
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    String success = json.optString("result");
                    String message = json.optString("message");
                    if ("success".equals(success)) {
                        // The countdown starts only after the server reports success, so a failed
                        // request leaves the button usable.
                        time.start();
                        ToastUtil.show(ZhuceActivity.this, message);
                        telCode = json.optString("info");
                    } else {
                        ToastUtil.show(ZhuceActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        Looper.loop();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // With these values onTick first reports about 60000 ms and then one step less each
            // second until onFinish.
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            yzm.setClickable(true);
            yzm.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            yzm.setClickable(false);
            // Integer division drops the fraction: 42500 ms remaining shows as 42.
            yzm.setText((millisUntilFinished / 1000) + "秒后获取");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating the code button after the
        // activity is gone.
        time.cancel();
        super.onDestroy();
    }

}
