/*
 * Drives the order-confirmation screen, starting from a goodsInfo JSON string passed in the
 * launching intent. onCreate binds views, posts goodsInfo to the confirm-order endpoint and
 * fetches the user's default address. A successful confirm reply becomes data, a per-shop list of
 * goods, coupons and transport options, and then triggers a score query that may offset the total.
 * Popup picks for coupon or transport change data in place, refresh the list and query the score
 * again. Each update recomputes the displayed total in setSubtotal, and submit later parses that
 * displayed total back as the order amount.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.BaseActivity;
import cn.dordanor.manystores.activity.AddressActivity;
import cn.dordanor.manystores.activity.OrderActivity;
import cn.dordanor.manystores.activity.Public_Address_Activity;
import cn.dordanor.manystores.activity.SelectPayActivity;
import cn.dordanor.manystores.adapter.ItemYouhuiORPeisongAdapter;
import cn.dordanor.manystores.entity.Addresses;
import cn.dordanor.manystores.entity.OrderInfo;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.MyListView;
import cn.dordanor.manystores.utils.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.ConfirmOrderAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.ChooseBuyEntity;
import com.dordanor.qlcw.entity.ConfirmOrderEntity;
import com.dordanor.qlcw.entity.OrderModel;
import com.dordanor.qlcw.entity.ScoreEntity;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderAdapter.OnSelectListener {
    @Bind(R.id.mLeft)
    TextView mLeft;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mRight)
    TextView mRight;
    @Bind(R.id.mRightImg)
    ImageView mRightImg;
    @Bind(R.id.mLeftImg)
    ImageView mLeftImg;
    @Bind(R.id.parent_lay)
    RelativeLayout parentLay;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.flagqa)
    TextView flagqa;
    @Bind(R.id.receiver_name)
    TextView receiverName;
    @Bind(R.id.receiver_phone)
    TextView receiverPhone;
    @Bind(R.id.qq)
    RelativeLayout qq;
    @Bind(R.id.receiver_address)
    TextView receiverAddress;
    @Bind(R.id.cc)
    ImageView cc;
    @Bind(R.id.address_Layout)
    RelativeLayout addressLayout;
    @Bind(R.id.addaddress_Layout)
    RelativeLayout addaddressLayout;
    @Bind(R.id.myListView)
    MyListView myListView;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.setting_msg_btn)
    ToggleButton settingMsgBtn;
    @Bind(R.id.scoreLay)
    RelativeLayout scoreLay;
    @Bind(R.id.linew)
    View linew;
    @Bind(R.id.totalprice)
    TextView totalprice;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    private View popView;
    private ListView poplistView;
    private PopupWindow popWin;
    /**
     * List adapter for data; its OnSelectListener callback (onSelect) opens the coupon or
     * transport popup for one shop row.
     */
    private ConfirmOrderAdapter<ConfirmOrderEntity> adapter;
    private TextView shopName, close, textView2;
    /**
     * Address list from the server or returned by address screens; only index 0 is ever read as
     * the receiving address.
     */
    private List<Addresses> model;
    private ItemYouhuiORPeisongAdapter<ConfirmOrderEntity.CouponInfoBean> popAdapter;
    private ItemYouhuiORPeisongAdapter<ConfirmOrderEntity.TransportTypeInfoBean> popAdapter2;
    /**
     * Raw JSON from the launching intent, parsed afresh by both initData and initScore, so edits
     * to a parsed copy never leak back into this string.
     */
    private String goodsInfo;
    /**
     * Mirrors the score toggle and decides whether setSubtotal deducts scoreData's money and
     * whether submit sends a score.
     */
    private boolean isScoreCheck;
    /**
     * Null whenever no usable score is known; the toggle listener uses that to refuse being
     * switched on.
     */
    private ScoreEntity scoreData;
    /**
     * Always two decimals, e.g. 42.5 formats as "42.50" and 0 as "0.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Stays null until the confirm-order request succeeds.
     */
    private List<ConfirmOrderEntity> data;
    /**
     * Shop row whose popup is open; the popup item handler uses it to index data, with type
     * telling coupon (0) from transport (1).
     */
    private int popPosition;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData, which parses it immediately.
        goodsInfo = getIntent().getStringExtra("goodsInfo");
        setContentView(R.layout.activity_confirmorder);
        // Must follow setContentView so the bound views exist before initToolbar and initEvent
        // touch them.
        ButterKnife.bind(this);
        initToolbar();
        initView();
        initEvent();
        // initEvent has to run first because it creates model, which getAddressData clears
        // straight away.
        getAddressData();
        initData();
    }

    private void initView() {
        // Inflated once and reused as the content of every popup shown by initPop.
        popView = LayoutInflater.from(this).inflate(R.layout.pop_youhuiquan, null);
        findPopView(popView);
    }

    private void initToolbar() {
        toolbar.setContentInsetsAbsolute(0, 0);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 1 tells the caller the user backed out without ordering.
                setResult(1);
                finish();
            }
        });
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        //设置向左的箭头
        mLeft.setBackground(ContextCompat.getDrawable(this, R.mipmap.fanhui));
        mTitle.setText("确认订单");
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        setSupportActionBar(toolbar);
    }

    private void initEvent() {
        model = new ArrayList<Addresses>();
        myListView.setAdapter(adapter = new ConfirmOrderAdapter(this));
        adapter.setOnSelectListener(this);
        settingMsgBtn.setChecked(false);
        isScoreCheck = false;
        // Every toggle change recomputes the total, and switching on with no scoreData is undone
        // right away.
        settingMsgBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isScoreCheck = isChecked;
                if (scoreData == null) {
                    isScoreCheck = false;
                    // setChecked(false) re-enters this listener with isChecked false before the
                    // outer call reaches setSubtotal, so the total ends up computed without a
                    // score deduction either way.
                    settingMsgBtn.setChecked(false);
                    Toast.makeText(ConfirmOrderActivity.this, "没有可用的积分", Toast.LENGTH_SHORT).show();
                }
                setSubtotal(isScoreCheck);
            }
        });

    }

    /**
     * 初始化设置
     */
    private void findPopView(View view) {
        shopName = (TextView) view.findViewById(R.id.shangdianming);
        textView2 = (TextView) view.findViewById(R.id.textView2);
        poplistView = (ListView) view.findViewById(R.id.listView1);
        close = (TextView) view.findViewById(R.id.close);
        textView2.setVisibility(View.GONE);
        popAdapter = new ItemYouhuiORPeisongAdapter(this, 0);
        popAdapter2 = new ItemYouhuiORPeisongAdapter(this, 1);
        // Handles a pick in the popup; position indexes the same coupon or transport list that
        // onSelect gave the popup adapter for row popPosition.
        poplistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 0) {
                    // The one-element subList limits the reset to the open shop, so exactly one
                    // coupon or transport stays selected for that shop while other shops keep
                    // their choices.
                    for (ConfirmOrderEntity confirmOrderEntity : data.subList(popPosition, popPosition + 1)) {
                        for (ConfirmOrderEntity.CouponInfoBean couponInfoBean : confirmOrderEntity.getCouponInfo()) {
                            couponInfoBean.setSelect(false);
                        }
                    }
                    data.get(popPosition).getCouponInfo().get(position).setSelect(true);
                } else if (type == 1) {
                    for (ConfirmOrderEntity confirmOrderEntity : data.subList(popPosition, popPosition + 1)) {
                        for (ConfirmOrderEntity.TransportTypeInfoBean transportTypeInfoBean : confirmOrderEntity.getTransportTypeInfo()) {
                            transportTypeInfoBean.setSelect(false);
                        }
                    }
                    data.get(popPosition).getTransportTypeInfo().get(position).setSelect(true);
                }

                adapter.updateAdapter();
                // The score query is re-run after any pick, because initScore sends the currently
                // selected coupons and the usable score may depend on them.
                initScore();
                popWin.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.dismiss();
            }
        });

    }

    /**
     * Sums each shop's getSubtotal and takes off the score money when the parameter is true. A
     * result below zero shows as "￥0". For example, subtotals 30 and 12.5 give "￥42.50" unchecked;
     * with a score worth 50 they drop to -7.5 and display "￥0". submit parses this text, so the
     * format here sets the order amount.
     */
    private void setSubtotal(boolean isScoreCheck) {
        double allprice = 0.00;
        for (ConfirmOrderEntity confirmOrderEntity : data) {
            allprice += confirmOrderEntity.getSubtotal();
        }
        if (isScoreCheck) {
            // Only reached with scoreData set: the toggle listener and clearScore both keep
            // isScoreCheck false whenever scoreData is null.
            allprice -= Double.valueOf(scoreData.getMoney());
        }
        if (allprice < 0.00) {
            totalprice.setText("￥0");
        } else {
            totalprice.setText("￥" + decimalFormat.format(allprice));
        }
    }

    /**
     * Rebuilds the goods request with each shop's selected coupon id and asks the server how much
     * score is usable. Shop i in goodsInfo's shopInfo is matched to data entry i, so both lists
     * must be in the same order. Shops with no selected coupon keep whatever preferentialId
     * goodsInfo already held.
     */
    private void initScore() {
        Map<String, Object> map = new HashMap<>();
        ChooseBuyEntity chooseBuyEntities = JSON.parseObject(goodsInfo, ChooseBuyEntity.class);
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getCouponInfo().size(); j++) {
                if (data.get(i).getCouponInfo().get(j).isSelect()) {
                    chooseBuyEntities.getShopInfo().get(i).setPreferentialId(data.get(i).getCouponInfo().get(j).getPreferentialId());
                    break;
                }
            }
        }
        map.put("goodsInfo", "" + JSON.toJSONString(chooseBuyEntities));
        // Unlike initData, the request check goes in as a separate form field rather than inside
        // the goodsInfo JSON.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.CANUSESCORE2, map, new MyCallBack<NetEntity<ScoreEntity>>() {
            @Override
            public void onSuccess(NetEntity<ScoreEntity> result) {
                super.onSuccess(result);
                if (result.getResult().equals("success")) {
                    // A zero score count is handled like a failed reply: the score row is hidden
                    // and any deduction is dropped.
                    if (Double.valueOf(result.getInfo().getScores()) != 0) {
                        scoreLay.setVisibility(View.VISIBLE);
                        scoreData = result.getInfo();
                        score.setText("可用积分" + result.getInfo().getScores() + ",可抵用￥" + result.getInfo().getMoney());
                    } else {
                        clearScore();
                    }
                } else {
                    clearScore();
                }
                // Runs on every outcome, so the displayed total always reflects the latest score
                // answer.
                setSubtotal(isScoreCheck);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                clearScore();
                setSubtotal(isScoreCheck);
            }
        });
    }

    /**
     * 没有可用积分：去掉勾选和积分抵扣
     */
    private void clearScore() {
        // Unchecking before nulling scoreData matters: if the toggle was on, its listener runs
        // while scoreData is still set, so it clears isScoreCheck and recomputes the total without
        // showing the no-score toast.
        settingMsgBtn.setChecked(false);
        scoreData = null;
        scoreLay.setVisibility(View.GONE);
    }

    /**
     * 初始化窗口
     */
    public void initPop() {
        // The window is created once and then reconfigured and shown again on every call.
        if (popWin == null) {
            popWin = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        popWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin.setFocusable(true);
        popWin.setAnimationStyle(R.style.PopupWindowAnimation);
        popWin.setContentView(popView);
        // A non-null background is what lets a focusable PopupWindow close on an outside touch or
        // the back key on older platform versions, which in turn fires the dismiss listener that
        // undoes the dimming.
        popWin.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window behind the popup; the dismiss listener below puts alpha
        // back to 1.
        lp.alpha = 0.5f; //设置透明
        getWindow().setAttributes(lp);

        popWin.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f; //设置不透明
                getWindow().setAttributes(lp);
            }
        });
    }

    public void getAddressData() {
        // Cleared before the request, so model is empty while the reply is pending and submit asks
        // for an address instead of using a stale one.
        model.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        // Only the first entry of the returned list is used.
        map.put("isDefault", "1");
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        XUtil.Post(Consts.AddressList_Url, map, new MyCallBack<NetEntity<List<Addresses>>>() {
            @Override
            public void onSuccess(NetEntity<List<Addresses>> result) {
                super.onSuccess(result);
                if (result.getResult().equals("success")) {
                    model = result.getInfo();
                    if (model.size() > 0) {
                        receiverName.setText(model.get(0).getName());
                        receiverPhone.setText(model.get(0).getPhone());
                        try {
                            // Province, city and detail are joined first and then URL-decoded as
                            // UTF-8, so any of the three may arrive percent-encoded.
                            receiverAddress.setText(java.net.URLDecoder.decode(model.get(0).getProvince() + model.get(0).getCity() + model.get(0).getDetailAddress(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Exactly one of the two address layouts is visible: the filled one when
                        // an address exists, otherwise the add-address prompt.
                        addressLayout.setVisibility(View.VISIBLE);
                        addaddressLayout.setVisibility(View.GONE);
                    } else {
                        addressLayout.setVisibility(View.GONE);
                        addaddressLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(ConfirmOrderActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Toast.makeText(ConfirmOrderActivity.this, "ex:" + ex, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the per-shop confirmation data. Here the request check is set inside the goodsInfo
     * JSON instead of being sent as its own field. On success, each shop's first coupon and first
     * transport are preselected and data is filled. Any failure or error closes the screen.
     */
    public void initData() {
        ChooseBuyEntity chooseBuyEntities = JSON.parseObject(goodsInfo, ChooseBuyEntity.class);
        chooseBuyEntities.setRequestCheck(EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        Map<String, Object> map = new HashMap<>();
        map.put("goodsInfo", "" + JSON.toJSONString(chooseBuyEntities));
        new AlertDialogUtil(this).show();
        XUtil.Post(Urls.CONFIRMORDER, map, new MyCallBack<NetEntity<List<ConfirmOrderEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<ConfirmOrderEntity>> result) {
                super.onSuccess(result);
                new AlertDialogUtil(ConfirmOrderActivity.this).hide();
                if (result.getResult().equals("success")) {
                    for (ConfirmOrderEntity confirmOrderEntity : result.getInfo()) {
                        // One shop with no goods closes the screen at once; data stays null and
                        // the remaining shops are never processed.
                        if (confirmOrderEntity.getGoodsInfo().size() == 0) {
                            finish();
                            return;
                        }
                        if (confirmOrderEntity.getCouponInfo() != null && confirmOrderEntity.getCouponInfo().size() != 0) {
                            // Preselection happens before the blank coupon is appended. A shop
                            // whose server coupon list is empty therefore has nothing selected,
                            // and initScore and submit send no preferentialId for it.
                            confirmOrderEntity.getCouponInfo().get(0).setSelect(true);
                        }
                        if (confirmOrderEntity.getTransportTypeInfo() != null && confirmOrderEntity.getTransportTypeInfo().size() != 0) {
                            confirmOrderEntity.getTransportTypeInfo().get(0).setSelect(true);
                        }

                        // Appends a coupon with empty id and zero money as the last popup choice.
                        // Picking it sends an empty preferentialId.
                        ConfirmOrderEntity.CouponInfoBean couponInfoBean = new ConfirmOrderEntity.CouponInfoBean();
                        couponInfoBean.setPreferentialId("");
                        couponInfoBean.setPreferentialMoney("0");
                        couponInfoBean.setPreferentialType("");
                        confirmOrderEntity.getCouponInfo().add(couponInfoBean);
                    }
                    data = result.getInfo();
                    // data is shared by reference with the adapter, so popup selections that
                    // change data show up after updateAdapter without passing it again.
                    adapter.addendData(data, true);
                    adapter.updateAdapter();
                    initScore();
                } else {
                    Toast.makeText(ConfirmOrderActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    ConfirmOrderActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                new AlertDialogUtil(ConfirmOrderActivity.this).hide();
                Toast.makeText(ConfirmOrderActivity.this, "ex:" + ex, Toast.LENGTH_SHORT).show();
                ConfirmOrderActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.address_Layout, R.id.addaddress_Layout, R.id.tv_submit})
    public void onClick(View view) {
        // Both address screens use request code 100, but onActivityResult acts only on result
        // codes.
        switch (view.getId()) {
            case R.id.address_Layout:
                if (model.size() > 0) {
                    Intent intent = new Intent(this, AddressActivity.class);
                    // If model is empty this tap does nothing; in that state addaddressLayout is
                    // the visible layout.
                    intent.putExtra("addressId", model.get(0).getId());
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.addaddress_Layout:
                Intent intent = new Intent(ConfirmOrderActivity.this, Public_Address_Activity.class);
                intent.putExtra("kinds", "first");
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Builds an OrderInfo from the first address, the displayed total and each shop's selected
     * coupon, transport and goods, then posts it. On success with paystate 1, a zero total goes to
     * the order list and any other total goes to payment. Other paystates only show a message, and
     * both paths close this screen. A server refusal leaves the screen open.
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        final OrderInfo orderInfo = new OrderInfo();
        if (model.size() == 0) {
            ToastUtil.show(this, "填写地址");
        } else {
            new AlertDialogUtil(this).show();
            orderInfo.setAddressId(model.get(0).getId());
            if (isScoreCheck) {
                orderInfo.setScore(scoreData.getMoney());
            }
            // Strips the currency sign and reformats the shown total, e.g. "￥0" becomes "0.00" and
            // "￥42.50" stays "42.50". This string is also the amount passed on to payment.
            orderInfo.setOrdersMoney(decimalFormat.format(Double.valueOf(totalprice.getText().toString().trim().replace("￥", ""))) + "");
            orderInfo.setUserId(ToolApplication.getLoginUserId());
            List<OrderInfo.ShopInfoBean> shopInfoBeans = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                OrderInfo.ShopInfoBean shopInfoBean = new OrderInfo.ShopInfoBean();
                try {
                    // If encoding throws, for instance on a null content, the exception is caught
                    // and that shop's buyer message is simply left unset.
                    shopInfoBean.setBuyerMessage(URLEncoder.encode(data.get(i).getContent(), "UTF-8"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                shopInfoBean.setShopId(data.get(i).getShopId());
                for (int j = 0; j < data.get(i).getCouponInfo().size(); j++) {
                    if (data.get(i).getCouponInfo().get(j).isSelect()) {
                        shopInfoBean.setPreferentialId(data.get(i).getCouponInfo().get(j).getPreferentialId());
                        break;
                    }
                }
                for (int j = 0; j < data.get(i).getTransportTypeInfo().size(); j++) {
                    if (data.get(i).getTransportTypeInfo().get(j).isSelect()) {
                        shopInfoBean.setTransportId(data.get(i).getTransportTypeInfo().get(j).getTransportId());
                        shopInfoBean.setTransportMoney(data.get(i).getTransportTypeInfo().get(j).getTransportMoney());
                        break;
                    }
                }
                List<OrderInfo.ShopInfoBean.GoodsInfoBean> goodsInfoBeans = new ArrayList<>();
                for (int j = 0; j < data.get(i).getGoodsInfo().size(); j++) {
                    OrderInfo.ShopInfoBean.GoodsInfoBean goodsInfoBean = new OrderInfo.ShopInfoBean.GoodsInfoBean();
                    goodsInfoBean.setGoodsCount(data.get(i).getGoodsInfo().get(j).getGoodsCount());
                    goodsInfoBean.setGoodsId(data.get(i).getGoodsInfo().get(j).getGoodsId());
                    goodsInfoBean.setShopCarId(data.get(i).getGoodsInfo().get(j).getShopCarId());
                    // A null or empty skuid is sent as "" so every goods entry carries the field.
                    if (data.get(i).getGoodsInfo().get(j).getSkuid() != null && !TextUtils.isEmpty(data.get(i).getGoodsInfo().get(j).getSkuid())) {
                        goodsInfoBean.setSkuid(data.get(i).getGoodsInfo().get(j).getSkuid());
                    } else {
                        goodsInfoBean.setSkuid("");
                    }
                    goodsInfoBeans.add(goodsInfoBean);
                }
                shopInfoBean.setGoodsInfo(goodsInfoBeans);
                shopInfoBeans.add(shopInfoBean);
            }
            orderInfo.setShopInfo(shopInfoBeans);
            orderInfo.setRequestCheck(EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
            String orderinfo = JSON.toJSONString(orderInfo);
            map.put("orderInfo", orderinfo);
            XUtil.Post(Consts.CreateOder_Url, map, new MyCallBack<NetEntity<OrderModel>>() {
                @Override
                public void onSuccess(NetEntity<OrderModel> result) {
                    super.onSuccess(result);
                    new AlertDialogUtil(ConfirmOrderActivity.this).hide();
                    if (result.getResult().equals("success")) {
                        if (result.getInfo().getPaystate() == 1) {
                            ToastUtil.show(ConfirmOrderActivity.this, "订单生成成功");
                            // "0.00" parses to exactly 0, so an order fully covered by score or
                            // coupons skips the payment screen.
                            if (Double.parseDouble(orderInfo.getOrdersMoney()) == 0) {
                                Intent intent = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
                                intent.putExtra("come", "daifahuo");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ConfirmOrderActivity.this, SelectPayActivity.class);
                                intent.putExtra("paymoney", orderInfo.getOrdersMoney());
                                intent.putExtra("orderId", result.getInfo().getOrderIds());
                                // model still holds the address used for the order here, because
                                // nothing reloads it while the request is pending.
                                intent.putExtra("address", model.get(0));
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.show(ConfirmOrderActivity.this, "订单生成成功，请等待审核！");
                        }
                        finish();
                    } else {
                        ToastUtil.show(ConfirmOrderActivity.this, result.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    new AlertDialogUtil(ConfirmOrderActivity.this).hide();
                }
            });
        }
    }

    @Override
    public void onSelect(int type, int position) {
        this.type = type;
        popPosition = position;
        initPop();
        if (type == 0) {
            shopName.setText("优惠券");
            // The adapter gets the live list from data, so popup positions line up with the
            // indexes the item handler changes.
            popAdapter.addendData(data.get(position).getCouponInfo(), true);
            poplistView.setAdapter(popAdapter);
            popAdapter.updateAdapter();
        } else if (type == 1) {
            shopName.setText("配送方式");
            popAdapter2.addendData(data.get(position).getTransportTypeInfo(), true);
            poplistView.setAdapter(popAdapter2);
            popAdapter2.updateAdapter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 carries a chosen Addresses object. It is put at index 0 so submit and
        // the address tap use it, and older entries shift back.
        if (resultCode == 200) {
            if (data != null) {
                Addresses addresses = (Addresses) data.getSerializableExtra("Addresses");
                if (addresses != null) {
                    model.add(0, addresses);
                    receiverName.setText(addresses.getName());
                    receiverPhone.setText(addresses.getPhone());
                    try {
                        receiverAddress.setText(java.net.URLDecoder.decode(model.get(0).getProvince() + model.get(0).getCity() + model.get(0).getDetailAddress(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    addressLayout.setVisibility(View.VISIBLE);
                    addaddressLayout.setVisibility(View.GONE);
                }
            }

        }
        // Result code 300 makes the screen fetch the default address again, which replaces model
        // entirely.
        if (resultCode == 300) {
            getAddressData();
        }
    }
}
