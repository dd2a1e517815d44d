/*
 * Runs the screen for redeeming a product with points. It reads the product's id, sku, name,
 * picture, unit price and count from the launching Intent and shows the total, then loads the
 * user's score balance and default delivery address. A loaded address fills addressLayout; when
 * there is none, addaddressLayout is shown instead, and both rows open address screens whose
 * results come back in onActivityResult. Pressing sure sends one order with a single goods line;
 * on success a result screen opens, and its result 1000 makes this activity finish with 1000 as
 * well. Both places that set the address keep model's first entry and addressId pointing at the
 * same address.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dordanor.manystores.activity.AddressActivity;
import cn.dordanor.manystores.activity.Public_Address_Activity;
import cn.dordanor.manystores.entity.Addresses;
import cn.dordanor.manystores.entity.Gerenxinxi;
import cn.dordanor.manystores.entity.OderId;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.GsonUtils;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.alibaba.fastjson.JSON;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.base.BaseActivity;
import com.dordanor.qlcw.entity.PointConfirmBean;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换商品
 */
public class DuiHaunGoodActivity extends BaseActivity {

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
    @Bind(R.id.cww)
    ImageView cww;
    @Bind(R.id.fdaf)
    TextView fdaf;
    @Bind(R.id.addaddress_Layout)
    RelativeLayout addaddressLayout;
    @Bind(R.id.good_pic)
    SimpleDraweeView goodPic;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.dan_price)
    TextView danPrice;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.all_price)
    TextView allPrice;
    @Bind(R.id.can_use_price)
    TextView canUsePrice;
    @Bind(R.id.sure)
    TextView sure;
    /**
     * Addresses from the last list response, with any address picked later inserted at index 0;
     * only the first entry is ever displayed or passed on.
     */
    private List<Addresses> model;
    /**
     * Created lazily in getData and reused for later calls.
     */
    private HttpUtils http;
    /**
     * Id of the displayed address, sent as addressId in the order; it is null when the list came
     * back empty.
     */
    private String addressId;
    /**
     * Order total in points as a decimal string, e.g. "150", set once in init and sent as
     * ordersMoney.
     */
    private String allModey;

    @Override
    protected void initToolbar() {
        mTitle.setText("兑换商品");
        mTitle.setTextSize(18);
        mTitle.setTextColor(getResources().getColor(R.color.black_333333));
        mLeftImg.setImageDrawable(getResources().getDrawable(R.mipmap.fanhui));
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // Removes the toolbar's default start and end insets so the custom title views reach the
        // edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_duihuanshangpin;
    }

    @Override
    public void init() {
        super.init();
        model = new ArrayList<>();
        // The extras goodsPrice_dan and count must be decimal integers, because Integer.parseInt
        // throws on null or other text; in that case the screen fails before any request is sent.
        int goodsPrice = Integer.parseInt(getIntent().getStringExtra("goodsPrice_dan"));
        int goodsCount = Integer.parseInt(getIntent().getStringExtra("count"));
        getData();
        name.setText(getIntent().getStringExtra("goodsName"));
        count.setText(getIntent().getStringExtra("count"));
        danPrice.setText(getIntent().getStringExtra("goodsPrice_dan") + "积分");
        // With goodsPrice_dan "50" and count "3", this shows "150积分", and the same int product
        // becomes allModey.
        allPrice.setText(goodsPrice * goodsCount + "积分");
        allModey = (goodsPrice * goodsCount) + "";
        // The pic extra is a path appended to Consts.img_url.
        goodPic.setImageURI(Consts.img_url + getIntent().getStringExtra("pic"));
        getAddressData();
    }

    // 收货地址获取
    public void getAddressData() {
        // Cleared before the request, so a failed call leaves no old entries; the success branch
        // replaces the list object entirely.
        model.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        // Asks only for the default address, and whichever entry comes first is the one used.
        map.put("isDefault", "1");
        // requestCheck is the lowercase MD5 hex of the user id followed by ToolApplication.salt;
        // getData and submint build the same value.
        map.put("requestCheck",EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt)
                .toLowerCase());
        XUtil.Post(Consts.AddressList_Url, map, new MyCallBack<NetEntity<List<Addresses>>>() {
            @Override
            public void onSuccess(NetEntity<List<Addresses>> result) {
                super.onSuccess(result);
                if (result.getResult().equals("success")) {
                    model = result.getInfo();
                    // addressId and the visible rows both depend on whether the list has an entry,
                    // so submint sends null when the user has no address.
                    addressId = model.size() > 0 ? model.get(0).getId() : null;
                    if (model.size() > 0) {
                        receiverName.setText(model.get(0).getName());
                        receiverPhone.setText(model.get(0).getPhone());
                        try {
                            // Province, city and detail are concatenated and URL-decoded together
                            // as UTF-8; the checked exception cannot occur for UTF-8 but must
                            // still be caught.
                            receiverAddress.setText(
                                    URLDecoder.decode(model.get(0).getProvince() + model.get(0).getCity() + model
                                            .get(0).getDetailAddress(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        addressLayout.setVisibility(View.VISIBLE);
                        addaddressLayout.setVisibility(View.GONE);
                    } else {
                        addressLayout.setVisibility(View.GONE);
                        addaddressLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-success result only shows the server message and leaves both address
                    // rows as laid out.
                    Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The error is shown raw, as the Throwable's toString.
                Toast.makeText(mContext, "ex:" + ex, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @OnClick({R.id.mLeftImg, R.id.address_Layout, R.id.addaddress_Layout, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.address_Layout:
                // The existing-address row opens AddressActivity only when an address is known,
                // passing the id of the one displayed. Both address screens use request code 100,
                // but onActivityResult reacts to result codes alone.
                if (model.size() > 0) {
                    Intent intent = new Intent(mContext, AddressActivity.class);
                    intent.putExtra("addressId", model.get(0).getId());
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.addaddress_Layout:
                Intent intent1 = new Intent(mContext, Public_Address_Activity.class);
                // Public_Address_Activity is told kinds "first"; whatever it returns is handled by
                // result code in onActivityResult.
                intent1.putExtra("kinds", "first");
                startActivityForResult(intent1, 100);
                break;
            case R.id.sure:
                submint();
                break;
        }
    }

    /**
     * Sends the redemption as an order of one shop holding one goods line. Count, goodsId and
     * skuid come from the Intent and the total from allModey; unused ids and coupons are sent as
     * empty strings and the transport cost as "0".
     */
    private void submint() {
        PointConfirmBean bean = new PointConfirmBean();
        bean.setUserId(ToolApplication.getLoginUserId());
        bean.setAddressId(addressId);
        bean.setScores("");
        bean.setPlatformlCouponId("");
        bean.setOrdersMoney(allModey);
        bean.setOrder_from("2");

        PointConfirmBean.ShopInfoBean shopinfoBean = new PointConfirmBean.ShopInfoBean();
        PointConfirmBean.ShopInfoBean.GoodsInfoBean goodsInfoBean = new PointConfirmBean.ShopInfoBean.GoodsInfoBean();
        goodsInfoBean.setGoodsCount(getIntent().getStringExtra("count"));
        goodsInfoBean.setGoodsId(getIntent().getStringExtra("goodsId"));
        goodsInfoBean.setShopCarId("");
        goodsInfoBean.setSkuid(getIntent().getStringExtra("skuid"));
        List<PointConfirmBean.ShopInfoBean> shopInfoBeans = new ArrayList<>();
        List<PointConfirmBean.ShopInfoBean.GoodsInfoBean> goodsInfoBeans = new ArrayList<>();
        goodsInfoBeans.add(goodsInfoBean);
        shopinfoBean.setGoodsInfo(goodsInfoBeans);
        shopinfoBean.setShopId("");
        shopinfoBean.setTransportId("");
        shopinfoBean.setTransportMoney("0");
        shopinfoBean.setPreferentialId("");
        shopinfoBean.setBuyerMessage("");
        shopinfoBean.setBuyerMessage("");
        shopInfoBeans.add(shopinfoBean);

        bean.setShopInfo(shopInfoBeans);
        // The same requestCheck digest goes inside the bean here, not as a separate parameter.
        bean.setRequestCheck(
                EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());

        Map<String, String> map = new HashMap<>();
        // fastjson serializes the whole bean into one JSON string, which is posted under the form
        // field orderInfo.
        String orderinfo = JSON.toJSONString(bean);
        map.put("orderInfo", orderinfo);
        ConnectNet.postForObject(Consts.CreateOder_Url, map, OderId.class, new ConnectInterface<OderId>() {
            @Override
            public void onSuccess(cn.dordanor.manystores.utils.netutils.NetEntity t, OderId data) {
                new AlertDialogUtil(DuiHaunGoodActivity.this).hide();
                // Only a "success" result counts. The success screen starts with request code
                // 2000, and its result 1000 later closes this activity too.
                if (t.getResult().equals("success")) {
                    ToastUtil.show(DuiHaunGoodActivity.this, "兑换成功");
                    Intent intent = new Intent(DuiHaunGoodActivity.this, DuiHuanMessageActivity.class);
                    startActivityForResult(intent, 2000);
                } else {
                    ToastUtil.show(DuiHaunGoodActivity.this, t.getMessage());
                }
            }

            @Override
            public void onSuccess(NetListEntity t, List<OderId> data) {

            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // On failure the message from the network layer is shown, and the activity stays
                // open so the user can press sure again.
                new AlertDialogUtil(DuiHaunGoodActivity.this).hide();
                ToastUtil.show(DuiHaunGoodActivity.this, message);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 carries a chosen address under the "Addresses" extra. It is put at index 0 so
        // a later tap on address_Layout passes its id, and addressId is updated to match.
        if (resultCode == 200 && null != data) {
            Addresses addresses = (Addresses) data.getSerializableExtra("Addresses");
            if (null != addresses) {
                model.add(0, addresses);
                addressId = addresses.getId();
                receiverName.setText(addresses.getName());
                receiverPhone.setText(addresses.getPhone());
                try {
                    receiverAddress.setText(URLDecoder.decode(model.get(0).getProvince() + model.get(0).getCity()
                            + model.get(0).getDetailAddress(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                addressLayout.setVisibility(View.VISIBLE);
                addaddressLayout.setVisibility(View.GONE);
            }
        }
        // Result 300 reloads the default address from the server instead of reading data.
        if (resultCode == 300) {
            getAddressData();// 刷新地址
        }
        // Result 1000 comes from DuiHuanMessageActivity's back button and is passed up to this
        // screen's own caller before closing.
        if (resultCode == 1000) {
            setResult(1000);
            finish();
        }
    }

    /**
     * Loads the user's profile through the xUtils HttpUtils client and shows its scores as the
     * spendable balance in canUsePrice.
     */
    private void getData() {
        if (http == null) {
            http = new HttpUtils();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userId", ToolApplication.getLoginUser().getId());
        requestParams.addBodyParameter("requestCheck", EncryptUtils.encryptMD5ToString(
                ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        http.send(HttpRequest.HttpMethod.POST, Consts.GrenRen_url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(DuiHaunGoodActivity.this, R.string.http);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject json;
                try {
                    json = new JSONObject(responseInfo.result);
                    // optString returns an empty string for a missing key, and the constant-first
                    // equals keeps a missing result on the error branch.
                    String success = json.optString("result");
                    if ("success".equals(success)) {
                        // This local model shadows the address list field, which stays untouched.
                        Gerenxinxi model = GsonUtils.JsonToBean(json.optString("info"), Gerenxinxi.class);
                        canUsePrice.setText(model.getScores());
                    } else {
                        ToastUtil.show(DuiHaunGoodActivity.this, json.optString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the balance keeps its layout text.
                    e.printStackTrace();
                }


            }
        });
    }
}
