/*
 * Shows the signed-in user's "mine" page: profile, balance, scores, order badges, and entry points
 * to other screens. Each visible or resumed state checks login through ToolApplication; without a
 * login it sends the user to StoreLoginActivity, otherwise onResume calls getData, which posts the
 * user id and an MD5 request check and, on success, fills the views and copies profile values into
 * ToolApplication's login user and static ConstantValues fields. Clicks from all bound views
 * arrive in onViewClicked, which switches on view id. The sign-in button posts a check-in request,
 * shows the server message in a dialog, and reloads data when that dialog is confirmed.
 */
package com.dordanor.qlcw.module.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.activity.GerenZiliaoActivity;
import cn.dordanor.manystores.activity.JifenActivity;
import cn.dordanor.manystores.activity.OrderActivity;
import cn.dordanor.manystores.activity.ShezhiActivity;
import cn.dordanor.manystores.activity.ShoucangShangpinActivity;
import cn.dordanor.manystores.activity.XiaoXiActivity;
import cn.dordanor.manystores.activity.YueActivity;
import cn.dordanor.manystores.entity.Gerenxinxi;
import cn.dordanor.manystores.fragment.BaseFragment;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.GsonUtils;
import cn.dordanor.manystores.utils.PreferencesService;
import cn.dordanor.manystores.utils.ToastUtil;

import com.example.zxingtest.zxing.activity.CaptureActivity;
import com.dordanor.fenxiao.utils.ConstantValues;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.module.AdviceActivity;
import com.dordanor.qlcw.module.HistoryActivity;
import com.dordanor.qlcw.module.StoreLoginActivity;
import com.dordanor.qlcw.module.StoreMainActivity;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound through ButterKnife in onCreateView and released in onDestroyView, so the view
 * fields are only valid between those two calls.
 */
public class MineStoreFragment extends BaseFragment {


    @Bind(R.id.icon_head)
    SimpleDraweeView iconHead;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.huiyuan)
    TextView huiyuan;
    @Bind(R.id.msg)
    ImageView msg;
    @Bind(R.id.sign_in)
    TextView signIn;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.llOrder)
    LinearLayout llOrder;
    @Bind(R.id.daishenhe)
    TextView daishenhe;
    @Bind(R.id.daifukuan)
    TextView daifukuan;
    @Bind(R.id.daifuhuo)
    TextView daifuhuo;
    @Bind(R.id.daishouhuo)
    TextView daishouhuo;
    @Bind(R.id.complete)
    TextView complete;
    @Bind(R.id.account_money)
    TextView accountMoney;
    @Bind(R.id.account)
    LinearLayout account;
    @Bind(R.id.discount_coupon_count)
    TextView discountCouponCount;
    @Bind(R.id.discount_coupon)
    LinearLayout discountCoupon;
    @Bind(R.id.collect)
    TextView collect;
    @Bind(R.id.footprint)
    TextView footprint;
    @Bind(R.id.advice)
    TextView advice;
    @Bind(R.id.settings)
    TextView settings;
    /**
     * Created lazily by whichever of sign-in or getData runs first, then reused for later requests
     * from this fragment.
     */
    private HttpUtils http;
    /**
     * Static, so the last loaded scores string is visible to other classes and outlives this
     * fragment instance; it stays null until a successful getData.
     */
    public static String sore;
    /**
     * Holds the server's isVIP value after each successful load; it starts as an empty string.
     */
    private String vipState = "";
    /**
     * Created in onViewCreated and read in onResume, so onResume relies on onViewCreated having
     * run first.
     */
    private PreferencesService preferencesService;
    /**
     * Starts as "0" and is replaced by the server's isPush value, then passed to the settings
     * screen as the "ispush" extra.
     */
    private String ispush = "0";
    /**
     * Badge views count1 to count4 are filled by setPoint from the pending order counts in
     * getData.
     */
    @Bind(R.id.count1)
    TextView count1;
    @Bind(R.id.count2)
    TextView count2;
    @Bind(R.id.count3)
    TextView count3;
    @Bind(R.id.count4)
    TextView count4;
    @Bind(R.id.count5)
    TextView count5;

    /**
     * Inflates the layout without attaching it to the container and binds all annotated fields to
     * it before returning.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shows a badge only when it has a non-zero count; point must be non-null, because equals is
     * called on it.
     */
    private void setPoint(TextView textView, String point) {
        // Only the exact string "0" hides the badge; for example "3" shows the badge with text 3,
        // and "00" would still be shown.
        if (point.equals("0")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(point);
        }
    }


    /**
     * Runs after onCreateView on every view creation; it sets up preferences and, if no user is
     * logged in, opens the login screen.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        preferencesService = new PreferencesService(getActivity());
        // Request code 100 routes the login screen's result back through onActivityResult, which
        // only looks at the result code.
        if (!ToolApplication.checkUserLogin()) {
            Intent intent = new Intent(getActivity(), StoreLoginActivity.class);
            startActivityForResult(intent, 100);
        }

    }

    /**
     * One handler for every clickable view; most cases open their target screen only when logged
     * in, otherwise the login screen.
     */
    @OnClick({R.id.icon_head, R.id.address, R.id.collect, R.id.msg, R.id.sign_in, R.id.llOrder, R.id.daishenhe, R.id.daifukuan, R.id.daifuhuo, R.id.daishouhuo, R.id.complete, R.id.account, R.id.discount_coupon, R.id.footprint, R.id.advice, R.id.settings})
    public void onViewClicked(View view) {
        // Dispatch is by view id, so each id listed in the annotation needs a case here to do
        // anything.
        switch (view.getId()) {
            case R.id.address:
                // Picks the profile screen or the login screen in one expression, equivalent to
                // the if/else used by the other cases.
                Intent intent=new Intent(getActivity(),ToolApplication.checkUserLogin() ? GerenZiliaoActivity.class : StoreLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.collect:
                if (ToolApplication.checkUserLogin()) {
                    Intent intent1 = new Intent(getActivity(), ShoucangShangpinActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.msg:

                if (ToolApplication.checkUserLogin()) {
                    Intent intent1 = new Intent(getActivity(), XiaoXiActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent2);
                }
                break;
            // Check-in: posts the user id and request check, then shows the server's message in a
            // one-button dialog.
            case R.id.sign_in:
                if (ToolApplication.checkUserLogin()) {
                    // Shares the lazily created client with getData so both use one HttpUtils
                    // instance.
                    if (http == null) {
                        http = new HttpUtils();
                    }
                    // A loading dialog is shown before the request; both callbacks call hide on a
                    // new AlertDialogUtil.
                    new AlertDialogUtil(getActivity()).show();
                    RequestParams p = new RequestParams();
                    p.addBodyParameter("userId", ToolApplication.getLoginUser().getId());
                    // requestCheck is the lower-case MD5 hex string of the user id followed by
                    // ToolApplication.salt, so the server can match it against the same inputs.
                    p.addBodyParameter("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUser().getId() + ToolApplication.salt).toLowerCase());
                    // The request runs asynchronously; the callbacks below may fire after the user
                    // has left this screen.
                    http.send(HttpRequest.HttpMethod.POST, Consts.Qiandao_url, p, new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            new AlertDialogUtil(getActivity()).hide();
                            // If the view has been destroyed, the bound fields are null and the
                            // activity may be gone, so the callback stops before showing anything.
                            if (getView() == null) {
                                return;
                            }
                            ToastUtil.show(getActivity(), R.string.http);
                        }

                        @SuppressLint("InflateParams")
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // Both callbacks check getView only after the hide call, so that call
                            // runs even when the page is gone.
                            new AlertDialogUtil(getActivity()).hide();
                            if (getView() == null) {
                                return;
                            }
                            try {

                                // The response body must be a JSON object; otherwise the
                                // JSONException below is only printed and no dialog appears.
                                JSONObject json = new JSONObject(responseInfo.result);
                                // optString returns an empty string when "message" is absent, so
                                // the dialog may show no title text.
                                final String message = json.optString("message");
                                final AlertDialog dlg2 = new AlertDialog.Builder(getActivity()).create();
                                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_one, null);
                                // setView receives a separately inflated copy of dialog_one, while
                                // the views wired below come from dialogView.
                                dlg2.setView(getActivity().getLayoutInflater().inflate(R.layout.dialog_one, null));
                                dlg2.show();
                                // Content is replaced after show, so dialogView, whose title and
                                // queding views are wired below, is the layout the user sees.
                                dlg2.getWindow().setContentView(dialogView);
                                TextView title = (TextView) dialogView.findViewById(R.id.title);
                                title.setText(message);
                                TextView queding = (TextView) dialogView.findViewById(R.id.queding);
                                queding.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dlg2.dismiss();
                                        // Confirming the dialog reloads the profile so the score
                                        // and badges reflect the check-in.
                                        getData();
                                    }
                                });

                            } catch (JSONException e) {
                                // A malformed response leaves the loading dialog hidden and shows
                                // nothing else.
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent2);
                }

                break;
            // The order list is opened with "come" set to "all"; each status view below passes its
            // own value.
            case R.id.llOrder:
                if (ToolApplication.checkUserLogin()) {

                    Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                    // The order screen receives its filter as a string extra under the key "come".
                    intent3.putExtra("come", "all");
                    startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent2);
                }

                break;
            case R.id.daishenhe:
                if (ToolApplication.checkUserLogin()) {
                    Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                    intent3.putExtra("come", "daishenhe");
                    startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent2);
                }

                break;
            case R.id.daifukuan:
                if (ToolApplication.checkUserLogin()) {
                    Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                    intent3.putExtra("come", "daifukuan");
                    startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent2);
                }

                break;
            case R.id.daifuhuo:
                if (ToolApplication.checkUserLogin()) {
                    Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                    // The value sent here is "daifahuo", which is spelled differently from the
                    // view id daifuhuo.
                    intent3.putExtra("come", "daifahuo");
                    startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent2);
                }

                break;
            case R.id.daishouhuo:
                if (ToolApplication.checkUserLogin()) {
                    Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                    intent3.putExtra("come", "daishouhuo");
                    startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.complete:
                if (ToolApplication.checkUserLogin()) {
                    Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                    // The completed tab sends "yiwancheng" rather than the view id's name.
                    intent3.putExtra("come", "yiwancheng");
                    startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.account:
                if (ToolApplication.checkUserLogin()) {
                    Intent intent2 = new Intent(getActivity(), YueActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent3);
                }
                break;
            // The coupon container opens JifenActivity, the screen tied to the scores shown inside
            // it.
            case R.id.discount_coupon:
                if (ToolApplication.checkUserLogin()) {
                    Intent intent2 = new Intent(getActivity(), JifenActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.footprint:
                if (ToolApplication.checkUserLogin()) {
                    Intent i3 = new Intent(getActivity(), HistoryActivity.class);
                    startActivity(i3);
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.advice:
                if (ToolApplication.checkUserLogin()) {
                    Intent intent2 = new Intent(getActivity(), AdviceActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent3);
                }
                break;
            // Settings is opened for a result and receives the last loaded ispush value.
            case R.id.settings:
                if (ToolApplication.checkUserLogin()) {
                    Intent intent2 = new Intent(getActivity(), ShezhiActivity.class);
                    intent2.putExtra("ispush", ispush);
                    // Request code 100 here and 0 in the login branch both end in
                    // onActivityResult, which ignores the request code.
                    startActivityForResult(intent2, 100);
                } else {
                    Intent intent2 = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivityForResult(intent2, 0);
                }
                break;
        }
    }

    /**
     * Loads the user's profile and fills the page; it needs a logged-in user, because it reads the
     * login user's id directly.
     */
    private void getData() {
        if (http == null) {
            http = new HttpUtils();
        }
        RequestParams p = new RequestParams();
        p.addBodyParameter("userId", ToolApplication.getLoginUser().getId());
        // The check is built from getLoginUserId here but from getLoginUser().getId() in the
        // request body and in check-in.
        p.addBodyParameter("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        http.send(HttpRequest.HttpMethod.POST, Consts.GrenRen_url, p, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (getView() == null) {
                    return;
                }
                ToastUtil.show(getActivity(), R.string.http);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Skips all view updates when the view has been destroyed, because the unbinder
                // has nulled every view field.
                if (getView() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    final String result = json.optString("result");
                    // Any result other than exactly "success" shows the server message as a toast
                    // and changes nothing on screen.
                    if ("success".equals(result)) {
                        // The profile is parsed from the "info" field, which holds a JSON string
                        // converted to Gerenxinxi.
                        final Gerenxinxi gerenxinxi = GsonUtils.JsonToBean(json.optString("info"), Gerenxinxi.class);
                        // A null or empty image path falls back to the bundled drawable and clears
                        // the stored image on the login user.
                        if (gerenxinxi.getImage() == null || "".equals(gerenxinxi.getImage())) {
                            iconHead.setBackgroundResource(R.drawable.touxiang);
                            ToolApplication.getLoginUser().setImage("");
                        } else {
                            // The full image URL is Consts.img_url followed by the returned path,
                            // and the same path without the prefix is stored on the login user.
                            ConstantValues.UESRIMAGE=Consts.img_url + gerenxinxi.getImage();
                            iconHead.setImageURI(Consts.img_url + gerenxinxi.getImage() );
                            ToolApplication.getLoginUser().setImage(gerenxinxi.getImage());
                        }
                        ToolApplication.getLoginUser().setServerPhone(gerenxinxi.getServePhone());
                        ToolApplication.getLoginUser().setName(gerenxinxi.getName());
                        ToolApplication.getLoginUser().setGender(gerenxinxi.getGender());
                        // Level "1" and "2" get their own labels; any other value, including an
                        // unknown one, falls through to the third label.
                        if (gerenxinxi.getLevel().equals("1")) {
                            huiyuan.setText("普通会员");
                        } else if (gerenxinxi.getLevel().equals("2")) {
                            huiyuan.setText("VIP");
                        } else {
                            huiyuan.setText("铂金会员");
                        }
                        try {
                            // The name arrives URL-encoded and is decoded as UTF-8, for example
                            // "A%20B" becomes "A B"; the decoded text is shown and stored in
                            // ConstantValues.NAME.
                            name.setText(URLDecoder.decode(gerenxinxi.getName(), "UTF-8"));
                            ConstantValues.NAME = URLDecoder.decode(gerenxinxi.getName(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        ConstantValues.FansCount = gerenxinxi.getMyFansCount();

                        // Saved so a later tap on settings passes the current push flag.
                        ispush = gerenxinxi.getIsPush();

                        // An empty or null balance shows "￥0"; otherwise the raw string is
                        // prefixed, for example "12.50" shows "￥12.50".
                        accountMoney.setText(TextUtils.isEmpty(gerenxinxi.getBalance()) ? "￥0" : "￥" + gerenxinxi.getBalance());
                        ConstantValues.RECHAREGE_MONEY = gerenxinxi.getBalance();
                        vipState = gerenxinxi.getIsVIP();
                        // Either branch stores the inviter string, with an empty inviter stored as
                        // an empty string.
                        if (gerenxinxi.getInviter().equals("")) {
                            ConstantValues.TUIJIANREN = "";
                        } else {
                            ConstantValues.TUIJIANREN = gerenxinxi.getInviter();
                        }
                        // The three fan counts are copied only when all are non-empty; otherwise
                        // the previous static values are kept.
                        if (!TextUtils.isEmpty(gerenxinxi.getFirstFansCount()) && !TextUtils.isEmpty(gerenxinxi.getSecondFansCount()) && !TextUtils.isEmpty(gerenxinxi.getThirdFansCount())) {
                            ConstantValues.YIJIFANS = gerenxinxi.getFirstFansCount();
                            ConstantValues.ERJIFANS = gerenxinxi.getSecondFansCount();
                            ConstantValues.SANJIFANS = gerenxinxi.getThirdFansCount();

                        }

                        ConstantValues.QRCODE = gerenxinxi.getQrCode();
                        // The scores string is shown as returned, with no formatting or default
                        // for an empty value.
                        discountCouponCount.setText(gerenxinxi.getScores());
                        // Badges map in order: count1 to waiting-check, count2 to waiting-payment,
                        // count3 to waiting-dispatch and count4 to waiting-receipt order counts.
                        setPoint(count1,gerenxinxi.getWaitCheckOrderCount());
                        setPoint(count2,gerenxinxi.getWaitPayOrderCount());
                        setPoint(count3,gerenxinxi.getWaitDispatchOrderCount());
                        setPoint(count4,gerenxinxi.getWaitReceiveOrderCount());
                        phone.setText(gerenxinxi.getMobile());
                        // Keeps the latest scores in the static field after the views have been
                        // filled.
                        sore = gerenxinxi.getScores();

                    } else {
                        // optString gives an empty string when "message" is absent, so the toast
                        // can be blank.
                        ToastUtil.show(getActivity(), json.optString("message"));
                    }
                } catch (JSONException e) {
                    // An unparsable body is only printed; the page keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Releases the view bindings when the view goes away, so later callbacks must check getView
     * before touching the fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Refreshes the page each time it returns to the foreground while a user is logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ToolApplication.checkUserLogin()) {
            // getData runs asynchronously, so the stored phone set on the next line shows first
            // and is later replaced by the server's mobile number on success.
            getData();
            phone.setText(preferencesService.getname());
        }
    }

    /**
     * For hide and show switching, becoming visible repeats the login check from onViewCreated;
     * hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Not logged in on becoming visible opens the login screen with request code 100.
            if (!ToolApplication.checkUserLogin()) {
                Intent intent = new Intent(getActivity(), StoreLoginActivity.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Reacts only to the result code, so any screen started for a result from here can trigger the
     * same path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 404 from any request opens StoreMainActivity with an integer "come" extra of
        // 0; every other result is ignored.
        if (resultCode == 404) {
            Intent intent1 = new Intent(getActivity(), StoreMainActivity.class);
            intent1.putExtra("come", 0);
            startActivity(intent1);

        }
    }
}
