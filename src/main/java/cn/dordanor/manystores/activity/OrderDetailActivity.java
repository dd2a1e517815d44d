/*
 * Shows one order's details for the logged-in user and offers the actions that fit its state.
 * onCreate reads the order id from the launching intent and binds the views. get() then posts a
 * signed request, and on success it fills the receiver, shop, amount and date fields, lists the
 * goods, and picks the visible time rows and action buttons from the numeric order state. Buttons
 * open payment, logistics or goods screens, dial the shop, or call state() to post an order edit,
 * after which the screen closes or reloads through get(). Handlers that read the loaded order are
 * attached only after a successful load.
 */
package cn.dordanor.manystores.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dordanor.manystores.adapter.PaydetailorderAdapter;
import cn.dordanor.manystores.entity.Order;
import cn.dordanor.manystores.entity.OrderDetail;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.MyListView;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetEntity;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：订单详情
 */
public class OrderDetailActivity extends Activity {
    /**
     * Last successfully loaded order. It is null until get() succeeds and is replaced on every
     * reload. callShop and the goods-list click read this field.
     */
    private OrderDetail data;
    /**
     * Order id taken from the "orderId" intent extra. It is sent with every get() and signed into
     * its requestCheck.
     */
    private String id;
    private ImageView dianpu, back;
    private MyListView detailview;
    /**
     * left, middle and right are the three action buttons. get() rewrites their text, visibility
     * and click handler for each order state. The other views are filled from the loaded order.
     */
    private TextView dianpuname, yunfei, summoney, number, receiver_bianhao, receiver_time, fukuan_time, fahuo_time,
            quxiao_time, shouhuo_time, pingjia_time, beizhu, left, middle, right, shenhe_time, receiver_name,
            receiver_phone, receiver_address;
    /**
     * Rows for the review, payment, dispatch, cancel, receipt, review-comment and shop sections,
     * shown or hidden per order state.
     */
    private LinearLayout fukuanly, fahuoly, quxiaoly, shouhuoly, dianpuly, pingjialy, shenhe;
    /**
     * Loading indicator created in onCreate and shown at the start of get().
     */
    private AlertDialogUtil alertDialogUtil;
    /** 联系客服的呼叫：拨打店铺电话，没有号码时提示 */
    private final View.OnClickListener callShop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // TextUtils.isEmpty is true for both null and "", so a missing number shows a toast
            // instead of starting a call to a bare "tel:" URI. ACTION_CALL places the call
            // directly instead of opening the dialer.
            if (TextUtils.isEmpty(data.getShopPhone()))
                ToastUtil.show(OrderDetailActivity.this, "暂无可拨打号码");
            else
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getShopPhone())));
        }
    };
    private HttpUtils http = null;
    /**
     * Rebuilt on every successful get(), so the list always reflects the latest goods.
     */
    private PaydetailorderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetai);
        // If the extra is absent, id is null. String concatenation in the signature then hashes
        // the text "null" in its place.
        id = getIntent().getStringExtra("orderId");
        alertDialogUtil = new AlertDialogUtil(this);
        // initView must run before get(), because the success callback writes into the views that
        // initView looks up.
        initView();
        get();
    }

    /**
     * Looks up every view and wires only the back arrow and the goods-list clicks. The action
     * buttons stay unwired until get() knows the order state.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        dianpu = (ImageView) findViewById(R.id.dianpu);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });
        shenhe = (LinearLayout) findViewById(R.id.shenhe);
        shenhe_time = (TextView) findViewById(R.id.shenhe_time);
        receiver_name = (TextView) findViewById(R.id.receiver_name);
        receiver_phone = (TextView) findViewById(R.id.receiver_phone);
        receiver_address = (TextView) findViewById(R.id.receiver_address);
        dianpuname = (TextView) findViewById(R.id.dianpuname);
        yunfei = (TextView) findViewById(R.id.yunfei);
        number = (TextView) findViewById(R.id.number);
        summoney = (TextView) findViewById(R.id.summoney);
        receiver_bianhao = (TextView) findViewById(R.id.receiver_bianhao);

        receiver_time = (TextView) findViewById(R.id.receiver_time);
        fukuan_time = (TextView) findViewById(R.id.fukuan_time);
        fahuo_time = (TextView) findViewById(R.id.fahuo_time);
        quxiao_time = (TextView) findViewById(R.id.quxiao_time);
        shouhuo_time = (TextView) findViewById(R.id.shouhuo_time);
        pingjia_time = (TextView) findViewById(R.id.pingjia_time);
        beizhu = (TextView) findViewById(R.id.beizhu);
        detailview = (MyListView) findViewById(R.id.receiver_listview);
        left = (TextView) findViewById(R.id.left);
        middle = (TextView) findViewById(R.id.middle);
        right = (TextView) findViewById(R.id.right);
        fukuanly = (LinearLayout) findViewById(R.id.fukuanly);
        fahuoly = (LinearLayout) findViewById(R.id.fahuoly);
        quxiaoly = (LinearLayout) findViewById(R.id.quxiaoly);
        shouhuoly = (LinearLayout) findViewById(R.id.shouhuoly);
        this.pingjialy = (LinearLayout) this
                .findViewById(R.id.pingjialy);
        dianpuly = (LinearLayout) findViewById(R.id.dianpuly);

        dianpuly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // The adapter is only set after a load succeeds, so an item can only be clicked once the
        // data field holds an order.
        detailview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the clicked position and indexes the same goods list that was handed to
                // the adapter. Tapping row 0 therefore opens the goods detail for the first goods
                // entry.
                Intent intent = new Intent(OrderDetailActivity.this,
                        ShangpinDetailActivity2.class);
                intent.putExtra("goodsId", data.getGoodsInfo().get(arg2).getGoodsId());
                startActivity(intent);
            }
        });
    }

    /**
     * The two dialog_shanchu inflations below pass a null parent, which is what the InflateParams
     * lint warning flags.
     */
    @SuppressLint("InflateParams")
    private void get() {
        alertDialogUtil.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("orderId", id);
        // Signature is the lowercase MD5 hex of user id, order id and the application salt joined
        // as strings. For user "7" and order "1001" the input is "71001" followed by the salt.
        // state() and tuiKuan() use the same recipe with their own order id.
        map.put("requestCheck", ((EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + id + ToolApplication.salt)).toLowerCase()));
        // postForObject delivers its reply to the single-object onSuccess. The list variant
        // further down does nothing for this request.
        ConnectNet.postForObject(Consts.OrderDetail_Url, map, OrderDetail.class, new ConnectInterface<OrderDetail>() {
            @Override
            public void onSuccess(NetEntity t, OrderDetail data) {
                // The indicator is hidden before checking the result, so it goes away for both
                // success and non-success replies.
                new AlertDialogUtil(OrderDetailActivity.this).hide();
                // Any result other than "success" leaves the views, the data field and the button
                // handlers exactly as they were.
                if (t.getResult().equals("success")) {
                    // Inside this method the parameter named data shadows the field. Handlers
                    // created below capture the parameter, while callShop and the goods-list click
                    // read the field, which is why the field is set here first.
                    OrderDetailActivity.this.data = data;
                    receiver_name.setText(data.getAddressInfo().getName());
                    receiver_bianhao.setText(data.getOrderNum());
                    receiver_phone.setText(data.getAddressInfo().getPhone());
                    receiver_address.setText(data.getAddressInfo().getArea() + data.getAddressInfo().getDetailAddress());
                    receiver_phone.setText(data.getAddressInfo().getPhone());
                    try {
                        // Overwrites the raw text set just above with its URL-decoded form. For
                        // example, "%E5%8C%97" becomes one Chinese character and '+' becomes a
                        // space. Every Java platform must support UTF-8, so the catch is not
                        // expected to run; if it did, the raw text from above would remain.
                        receiver_address.setText(URLDecoder.decode(data.getAddressInfo().getArea() + data.getAddressInfo().getDetailAddress(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    dianpuname.setText(data.getShopName());
                    // The image URL is the shared image base from Consts plus the path returned
                    // for the shop, loaded into the dianpu view.
                    ToolApplication.bitmapUtils.display(dianpu,
                            Consts.img_url + data.getShopImage());
                    try {
                        // The buyer's message arrives URL-encoded and is decoded the same way as
                        // the address.
                        beizhu.setText(URLDecoder.decode(data.getBuyerMessage(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    fukuan_time.setText(data.getDateInfo().getPayDate());
                    fahuo_time.setText(data.getDateInfo().getDispatchDate());
                    shenhe_time.setText(data.getDateInfo().getCheckhDate());
                    shouhuo_time.setText(data.getDateInfo().getAcceptDate());
                    quxiao_time.setText(data.getDateInfo().getCancelDate());
                    // Orders with orderForm "1" show amounts in points: a transport value of "10"
                    // reads "10积分", and the total has no unit. All other forms show "￥10" and a
                    // ￥-prefixed total.
                    if (data.getOrderForm().equals("1")) {
                        yunfei.setText(data.getTransportMoney() + "积分");
                        summoney.setText(data.getOrderTotalPrice());
                    } else {
                        yunfei.setText("￥" + data.getTransportMoney());
                        summoney.setText("￥" + data.getOrderTotalPrice());
                    }
                    // A goods count of 3 produces "合计(共3件)".
                    number.setText("合计(共" + data.getGoodsTotalCount() + "件)");
                    receiver_time.setText(data.getDateInfo().getCreateDate());
                    fukuan_time.setText(data.getDateInfo().getPayDate());
                    fahuo_time.setText(data.getDateInfo().getDispatchDate());
                    quxiao_time.setText(data.getDateInfo().getCancelDate());
                    shouhuo_time.setText(data.getDateInfo().getAcceptDate());
                    pingjia_time.setText(data.getDateInfo().getCommentDate());
                    shenhe_time.setText(data.getDateInfo().getCheckhDate());
                    fukuan_time.setText(data.getDateInfo().getPayDate());
                    fahuo_time.setText(data.getDateInfo().getDispatchDate());
                    // Besides the goods list, the adapter receives the order id, state and total
                    // price of this order.
                    adapter = new PaydetailorderAdapter(
                            OrderDetailActivity.this, data.getGoodsInfo(),
                            data.getOrderId(), data.getOrderState(), data
                            .getOrderTotalPrice());
                    detailview.setAdapter(adapter);

                    // The state string is parsed with Integer.valueOf, so a non-numeric or null
                    // state throws NumberFormatException or NullPointerException here. Values
                    // other than 1 to 7 reach default and leave every row, button and handler as
                    // the layout or the previous load left them.
                    switch (Integer.valueOf(data.getOrderState())) {
                        // State 1 first hides every row and all three buttons. It then re-shows
                        // only middle as the cancel button and right as the contact button.
                        case 1:
                            shenhe.setVisibility(View.GONE);
                            dianpuly.setVisibility(View.GONE);
                            left.setVisibility(View.GONE);
                            fukuanly.setVisibility(View.GONE);
                            fahuoly.setVisibility(View.GONE);
                            quxiaoly.setVisibility(View.GONE);
                            shouhuoly.setVisibility(View.GONE);
                            pingjialy.setVisibility(View.GONE);
                            left.setVisibility(View.GONE);
                            middle.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);

                            middle.setVisibility(View.VISIBLE);
                            middle.setText("取消订单");
                            // Cancel asks for confirmation first. Confirming sends editType "0"
                            // through state(), which then reloads via get() because the type is
                            // not "1".
                            middle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // Pattern shared by all dialogs here: the dialog is shown,
                                    // then its window content is swapped for view. The title and
                                    // buttons must therefore be looked up in view, not in the
                                    // separate inflation passed to setView.
                                    final AlertDialog dlg = new AlertDialog.Builder(
                                            OrderDetailActivity.this).create();
                                    final View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.dialog_shanchu, null);
                                    dlg.setView(getLayoutInflater().inflate(
                                            R.layout.dialog_shanchu, null));
                                    dlg.show();
                                    dlg.getWindow().setContentView(view);
                                    TextView title = (TextView) view
                                            .findViewById(R.id.title);
                                    title.setText("确定取消？");
                                    TextView queding = (TextView) view
                                            .findViewById(R.id.queding);
                                    TextView quxiao = (TextView) view
                                            .findViewById(R.id.quxiao);
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dlg.dismiss();
                                        }
                                    });
                                    queding
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Dismissed before the request starts, so the
                                                    // confirmation is gone while the loading indicator
                                                    // shows.
                                                    dlg.dismiss();
                                                    state(data.getOrderId(), "0");

                                                }
                                            });
                                }
                            });

                            right.setVisibility(View.VISIBLE);
                            right.setText("联系客服");
                            // The contact dialog titles itself with the shop phone or a no-phone
                            // message. Its call button uses callShop, which checks the number
                            // again, so pressing it with no number only shows a toast.
                            right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    final AlertDialog dlg = new AlertDialog.Builder(
                                            OrderDetailActivity.this).create();
                                    final View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.dialog_shanchu, null);
                                    dlg.setView(getLayoutInflater().inflate(
                                            R.layout.dialog_shanchu, null));
                                    dlg.show();
                                    dlg.getWindow().setContentView(view);
                                    TextView title = (TextView) view
                                            .findViewById(R.id.title);
                                    if (TextUtils.isEmpty(data.getShopPhone())) {
                                        title.setText("没有电话");
                                    } else
                                        title.setText(data.getShopPhone());
                                    TextView queding = (TextView) view
                                            .findViewById(R.id.queding);
                                    queding.setText("呼叫");
                                    TextView quxiao = (TextView) view
                                            .findViewById(R.id.quxiao);
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dlg.dismiss();
                                        }
                                    });
                                    queding.setOnClickListener(callShop);

                                }
                            });
                            break;
                        // State 2 shows the review row and two buttons: right opens payment and
                        // middle cancels. The left button is hidden.
                        case 2:
                            shenhe.setVisibility(View.VISIBLE);
                            dianpuly.setVisibility(View.GONE);
                            left.setVisibility(View.GONE);
                            middle.setVisibility(View.VISIBLE);
                            right.setVisibility(View.VISIBLE);
                            fukuanly.setVisibility(View.GONE);
                            fahuoly.setVisibility(View.GONE);
                            quxiaoly.setVisibility(View.GONE);
                            shouhuoly.setVisibility(View.GONE);
                            pingjialy.setVisibility(View.GONE);
                            right.setText("去付款");
                            right.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // The payment screen receives the order total and id. It is
                                    // started without a request code, so its result never reaches
                                    // onActivityResult below.
                                    Intent intent4 = new Intent(
                                            OrderDetailActivity.this,
                                            SelectPayActivity.class);
                                    intent4.putExtra("paymoney", data.getOrderTotalPrice());
                                    intent4.putExtra("orderId", data.getOrderId());
                                    startActivity(intent4);
                                }
                            });

                            // Same confirmation flow as in state 1. Confirming sends editType "0"
                            // and then reloads.
                            middle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    final AlertDialog dlg = new AlertDialog.Builder(
                                            OrderDetailActivity.this).create();
                                    final View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.dialog_shanchu, null);
                                    dlg.setView(getLayoutInflater().inflate(
                                            R.layout.dialog_shanchu, null));
                                    dlg.show();
                                    dlg.getWindow().setContentView(view);
                                    TextView title = (TextView) view
                                            .findViewById(R.id.title);
                                    title.setText("确定取消？");
                                    TextView queding = (TextView) view
                                            .findViewById(R.id.queding);
                                    TextView quxiao = (TextView) view
                                            .findViewById(R.id.quxiao);
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dlg.dismiss();
                                        }
                                    });
                                    queding
                                            .setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    dlg.dismiss();
                                                    state(data.getOrderId(), "0");

                                                }
                                            });
                                }
                            });
                            break;
                        // State 3 shows the review and payment rows and only the right button as
                        // contact service.
                        case 3:
                            shenhe.setVisibility(View.VISIBLE);
                            dianpuly.setVisibility(View.GONE);
                            left.setVisibility(View.GONE);
                            middle.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);
                            fukuanly.setVisibility(View.VISIBLE);
                            fahuoly.setVisibility(View.GONE);
                            quxiaoly.setVisibility(View.GONE);
                            shouhuoly.setVisibility(View.GONE);
                            pingjialy.setVisibility(View.GONE);
                            left.setVisibility(View.GONE);
                            middle.setVisibility(View.GONE);
                            right.setVisibility(View.VISIBLE);
                            right.setText("联系客服");
                            right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final AlertDialog dlg = new AlertDialog.Builder(
                                            OrderDetailActivity.this).create();
                                    View view = LayoutInflater.from(
                                            OrderDetailActivity.this).inflate(R.layout.dialog_shanchu, null);
                                    dlg.setView(getLayoutInflater().inflate(R.layout.dialog_shanchu, null));
                                    dlg.show();
                                    dlg.getWindow().setContentView(view);
                                    TextView title = (TextView) view
                                            .findViewById(R.id.title);
                                    if (TextUtils.isEmpty(data.getShopPhone()))
                                        title.setText("没有电话");
                                    else
                                        title.setText(data.getShopPhone());
                                    TextView queding = (TextView) view
                                            .findViewById(R.id.queding);
                                    queding.setText("呼叫");
                                    TextView quxiao = (TextView) view
                                            .findViewById(R.id.quxiao);
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dlg.dismiss();
                                        }
                                    });
                                    queding.setOnClickListener(callShop);
                                }
                            });
                            break;
                        // State 4 shows the review, payment and dispatch rows and all three
                        // buttons. Left opens the contact dialog and keeps its text from the
                        // layout, middle opens logistics, and right confirms receipt.
                        case 4:
                            shenhe.setVisibility(View.VISIBLE);
                            dianpuly.setVisibility(View.GONE);
                            left.setVisibility(View.VISIBLE);
                            middle.setVisibility(View.VISIBLE);
                            right.setVisibility(View.VISIBLE);
                            fukuanly.setVisibility(View.VISIBLE);
                            fahuoly.setVisibility(View.VISIBLE);
                            quxiaoly.setVisibility(View.GONE);
                            shouhuoly.setVisibility(View.GONE);
                            pingjialy.setVisibility(View.GONE);
                            middle.setText("查看物流");
                            right.setText("确认收货");
                            middle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // Opens the in-app web view with the logistics base URL from
                                    // Consts followed by the logistics number, appended without
                                    // any encoding.
                                    Intent intent = new Intent(
                                            OrderDetailActivity.this,
                                            MyWebView.class);
                                    intent.putExtra("title", "物流信息");
                                    intent.putExtra("url", Consts.Wuliu_url
                                            + data.getLogisticsNum());
                                    startActivity(intent);
                                }
                            });
                            right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends editType "2" at once with no confirmation dialog. On
                                    // success, state() reloads the screen so the new state's
                                    // buttons appear.
                                    state(data.getOrderId(), "2");
                                }

                            });
                            left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This dialog calls no setView before show(), only the content
                                    // swap. Its call button repeats callShop's check inline, with
                                    // the same toast or ACTION_CALL outcome.
                                    final AlertDialog dlg = new AlertDialog.Builder(
                                            OrderDetailActivity.this).create();
                                    final View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.dialog_shanchu, null);
                                    dlg.show();
                                    dlg.getWindow().setContentView(view);
                                    TextView title = (TextView) view
                                            .findViewById(R.id.title);
                                    if (TextUtils.isEmpty(data.getShopPhone()))
                                        title.setText("没有电话");
                                    else
                                        title.setText(data.getShopPhone());
                                    TextView queding = (TextView) view
                                            .findViewById(R.id.queding);
                                    queding.setText("呼叫");
                                    TextView quxiao = (TextView) view
                                            .findViewById(R.id.quxiao);
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dlg.dismiss();
                                        }
                                    });
                                    queding
                                            .setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    if (TextUtils.isEmpty(data.getShopPhone()))
                                                        ToastUtil.show(OrderDetailActivity.this, "暂无可拨打号码");
                                                    else {
                                                        Intent intent = new Intent(
                                                                Intent.ACTION_CALL, Uri
                                                                .parse("tel:"
                                                                        + data.getShopPhone()));
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                }
                            });
                            break;
                        // State 5 shows the payment, dispatch and receipt rows and only the right
                        // contact button. This case does not set the review row, so that row keeps
                        // whatever visibility it already had.
                        case 5:
                            dianpuly.setVisibility(View.GONE);
                            middle.setVisibility(View.GONE);
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.VISIBLE);
                            fukuanly.setVisibility(View.VISIBLE);
                            fahuoly.setVisibility(View.VISIBLE);
                            quxiaoly.setVisibility(View.GONE);
                            shouhuoly.setVisibility(View.VISIBLE);
                            pingjialy.setVisibility(View.GONE);
                            left.setVisibility(View.GONE);
                            right.setText("联系客服");
                            right.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    final AlertDialog dlg = new AlertDialog.Builder(
                                            OrderDetailActivity.this).create();
                                    View view = LayoutInflater.from(
                                            OrderDetailActivity.this).inflate(R.layout.dialog_shanchu, null);
                                    dlg.setView(getLayoutInflater().inflate(R.layout.dialog_shanchu, null));
                                    dlg.show();
                                    dlg.getWindow().setContentView(view);
                                    TextView title = (TextView) view
                                            .findViewById(R.id.title);
                                    if (TextUtils.isEmpty(data.getShopPhone()))
                                        title.setText("没有电话");
                                    else
                                        title.setText(data.getShopPhone());
                                    TextView queding = (TextView) view
                                            .findViewById(R.id.queding);
                                    queding.setText("呼叫");
                                    TextView quxiao = (TextView) view
                                            .findViewById(R.id.quxiao);
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dlg.dismiss();
                                        }
                                    });
                                    // Same behaviour as callShop: a toast when there is no number,
                                    // otherwise a direct call.
                                    queding
                                            .setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (TextUtils.isEmpty(data.getShopPhone()))
                                                        ToastUtil.show(OrderDetailActivity.this, "暂无可拨打号码");
                                                    else {
                                                        Intent intent = new Intent(
                                                                Intent.ACTION_CALL, Uri
                                                                .parse("tel:"
                                                                        + data.getShopPhone()));
                                                        startActivity(intent);
                                                    }

                                                }
                                            });

                                }
                            });
                            break;
                        // State 6 shows only the cancel-time row and a right button labelled for
                        // deleting the order. The review row is hidden.
                        case 6:
                            dianpuly.setVisibility(View.GONE);
                            left.setVisibility(View.GONE);
                            middle.setVisibility(View.GONE);
                            right.setVisibility(View.VISIBLE);
                            fukuanly.setVisibility(View.GONE);
                            fahuoly.setVisibility(View.GONE);
                            quxiaoly.setVisibility(View.VISIBLE);
                            shouhuoly.setVisibility(View.GONE);
                            pingjialy.setVisibility(View.GONE);
                            shenhe.setVisibility(View.GONE);
                            right.setText("删除订单");
                            right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final AlertDialog dlg = new AlertDialog.Builder(
                                            OrderDetailActivity.this).create();
                                    View view = LayoutInflater.from(
                                            OrderDetailActivity.this).inflate(
                                            R.layout.dialog_shanchu, null);
                                    dlg.setView(getLayoutInflater().inflate(
                                            R.layout.dialog_shanchu, null));
                                    dlg.show();
                                    dlg.getWindow().setContentView(view);
                                    // The title is not set, so the dialog shows the title text
                                    // from the dialog_shanchu layout.
                                    TextView view1 = (TextView) view
                                            .findViewById(R.id.title);
                                    TextView queding = (TextView) view
                                            .findViewById(R.id.queding);
                                    TextView quxiao = (TextView) view
                                            .findViewById(R.id.quxiao);
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dlg.dismiss();
                                        }
                                    });
                                    queding
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    dlg.dismiss();
                                                    // Confirming sends editType "1". For this type
                                                    // state() closes the screen instead of reloading it.
                                                    state(data.getOrderId(), "1");

                                                }
                                            });

                                }
                            });
                            break;

                        // State 7 gets the same rows and the same delete flow as state 6.
                        case 7:
                            dianpuly.setVisibility(View.GONE);
                            left.setVisibility(View.GONE);
                            middle.setVisibility(View.GONE);
                            right.setVisibility(View.VISIBLE);
                            fukuanly.setVisibility(View.GONE);
                            fahuoly.setVisibility(View.GONE);
                            quxiaoly.setVisibility(View.VISIBLE);
                            shouhuoly.setVisibility(View.GONE);
                            pingjialy.setVisibility(View.GONE);
                            shenhe.setVisibility(View.GONE);
                            right.setText("删除订单");
                            right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final AlertDialog dlg = new AlertDialog.Builder(
                                            OrderDetailActivity.this).create();
                                    View view = LayoutInflater.from(
                                            OrderDetailActivity.this).inflate(
                                            R.layout.dialog_shanchu, null);
                                    dlg.setView(getLayoutInflater().inflate(
                                            R.layout.dialog_shanchu, null));
                                    dlg.show();
                                    dlg.getWindow().setContentView(view);
                                    TextView view1 = (TextView) view
                                            .findViewById(R.id.title);
                                    TextView queding = (TextView) view
                                            .findViewById(R.id.queding);
                                    TextView quxiao = (TextView) view
                                            .findViewById(R.id.quxiao);
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dlg.dismiss();
                                        }
                                    });
                                    queding
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dlg.dismiss();
                                                    state(data.getOrderId(), "1");
                                                }
                                            });
                                }
                            });
                            break;
                        // Unknown states change nothing, as described at the switch.
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onSuccess(NetListEntity t, List<OrderDetail> data) {

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                new AlertDialogUtil(OrderDetailActivity.this).hide();
            }
        });
    }

    /**
     * Posts a reason for the given order to the ShenQingTuiKuan endpoint. On success it shows the
     * server's message, sends a broadcast and reloads through get(). The reason is sent but is not
     * part of the signature, which covers only user id, order id and salt.
     */
    private void tuiKuan(String orderId, String reason) {
        new AlertDialogUtil(this).show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("orderId", orderId);
        map.put("reason", reason);
        map.put("requestCheck", (EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + orderId + ToolApplication.salt)).toLowerCase());
        // postForArray replies through the list callback, so the single-object callback stays
        // empty.
        ConnectNet.postForArray(Consts.ShenQingTuiKuan_url, map, Order.class, new ConnectInterface<Order>() {
            @Override
            public void onSuccess(NetEntity t, Order data) {

            }

            @Override
            public void onSuccess(NetListEntity t, List<Order> data) {
                new AlertDialogUtil(OrderDetailActivity.this).hide();
                ToastUtil.show(OrderDetailActivity.this, t.getMessage());
                // Broadcasts an intent with the action "fsafsd" and no extras, for any receiver
                // registered for that exact action string.
                Intent intent = new Intent("fsafsd");
                sendBroadcast(intent);
                get();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                new AlertDialogUtil(OrderDetailActivity.this).hide();
            }
        });
    }

    /**
     * Posts an order edit of the given type. The buttons above send "0" after the cancel
     * confirmation, "1" after the delete confirmation and "2" for confirm receipt. editType is not
     * signed, only the user id, order id and salt.
     */
    private void state(String orderid, String type) {
        new AlertDialogUtil(this).show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("orderId", orderid);
        map.put("editType", type);
        map.put("requestCheck", (EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + orderid + ToolApplication.salt)).toLowerCase());
        ConnectNet.postForArray(Consts.EditOrder_Url, map, Order.class,
                new ConnectInterface<Order>() {
                    @Override
                    public void onSuccess(NetEntity t, Order data) {

                    }

                    @Override
                    public void onSuccess(NetListEntity t, List<Order> data) {
                        // The server's message is shown whatever it says, because any reply
                        // delivered to this callback is treated as done.
                        new AlertDialogUtil(OrderDetailActivity.this).hide();
                        ToastUtil.show(OrderDetailActivity.this, t.getMessage());
                        // With type "1" the screen closes. With "0" or "2" get() refetches the
                        // order so the rows and buttons match its new state.
                        if (type.equals("1")) {
                            finish();
                        } else
                            get();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed edit only hides the indicator: the screen neither closes nor
                        // reloads, and the buttons stay usable.
                        new AlertDialogUtil(OrderDetailActivity.this)
                                .hide();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 300) {
            finish();
        }
        get();
    }

}
