/*
 * Shows a points-priced product's details. init sends a signed POST for the goods named by the
 * "goodsId" intent extra and configures the WebView; on a "success" result the callback stores the
 * response in data, fills the text fields, the image banner and the WebView page, and then sends a
 * second signed request to the ranking endpoint. Prices are shown with the suffix 积分. Clicks on
 * addGWC or property open PopActivity with the product's id, name, price, stock and first image,
 * but only after data is set, and mLeftImg closes the screen.
 */
package com.dordanor.qlcw.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.entity.DianPuDetailEntity;
import cn.dordanor.manystores.entity.GoodsRankEntity;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetEntity;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.base.BaseActivity;
import com.dordanor.qlcw.entity.BannersBean;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商品详情
 */
public class JiFenGoodDetailActivity extends BaseActivity {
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
    @Bind(R.id.collect)
    TextView collect;
    @Bind(R.id.gwc)
    TextView gwc;
    @Bind(R.id.addGWC)
    TextView addGWC;
    @Bind(R.id.llLay)
    LinearLayout llLay;
    @Bind(R.id.banner)
    RollPagerView banner;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.oldprice)
    TextView oldprice;
    @Bind(R.id.kuaidi)
    TextView kuaidi;
    @Bind(R.id.xiaoliang)
    TextView xiaoliang;
    @Bind(R.id.dizhi)
    TextView dizhi;
    @Bind(R.id.property)
    TextView property;
    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.ScrollView)
    ScrollView ScrollView;

    /**
     * Assigned only when the detail response reports "success". The addGWC and property clicks
     * do nothing until then.
     */
    private DianPuDetailEntity data;
    private GoodsRankEntity GoodsRankData;
    private ArrayList<BannersBean> list = new ArrayList<>();

    /**
     * Zeroes the toolbar's content insets so the custom title views can reach its edges, paints it
     * opaque white (alpha 255) and registers it as the action bar.
     */
    @Override
    protected void initToolbar() {
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        mLeft.setBackgroundResource(R.mipmap.fanhui);
        mTitle.setText("商品详情");
        mTitle.setTextSize(16);
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        setSupportActionBar(toolbar);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_jifen_good_detail;
    }

    /**
     * initWebView only sets options; the detail page itself is loaded later from initInfo's
     * success callback, once the goods id is confirmed.
     */
    @Override
    public void init() {
        super.init();
        initInfo();
        initWebView();
    }

    private void initInfo() {
        Map<String, String> map = new HashMap<>();
        // userId is added only for a logged-in user; goodsId is added in both branches.
        if (ToolApplication.checkUserLogin()) {
            map.put("userId", ToolApplication.getLoginUser().getId());
            map.put("goodsId", getIntent().getStringExtra("goodsId"));
        } else {
            map.put("goodsId", getIntent().getStringExtra("goodsId"));
        }
        // requestCheck is the lowercase MD5 hex of goodsId followed by ToolApplication.salt;
        // initGoods builds it the same way, so both requests carry the same value.
        map.put("requestCheck",
                EncryptUtils.encryptMD5ToString(getIntent().getStringExtra("goodsId") + ToolApplication.salt).toLowerCase());//签名校验
        new AlertDialogUtil(this).show();
        ConnectNet.postForObject(Consts.ShangPinXiangQing_Url, map, DianPuDetailEntity.class, new ConnectInterface<DianPuDetailEntity>() {
            @Override
            public void onSuccess(NetEntity t, DianPuDetailEntity data) {
                new AlertDialogUtil(JiFenGoodDetailActivity.this).hide();
                // Any other result toasts the server's message and leaves every field empty.
                if (t.getResult().equals("success")) {
                    JiFenGoodDetailActivity.this.data = data;
                    // initGoods is started only from here, after a successful detail response.
                    initGoods();
                    mWebView.loadUrl(Consts.shangpindetailurl + data.getGoodsId());
                    gwc.setText(String.format("%s积分", data.getGoodsPrice()));
                    title.setText(data.getGoodsName());
                    price.setText(data.getGoodsPrice() + "积分");
                    oldprice.setText(data.getOldPrice() + "积分");
                    // OR-ing STRIKE_THRU_TEXT_FLAG into the current flags strikes out the old
                    // price while keeping the paint flags already set.
                    oldprice.getPaint().setFlags(oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // An express price equal to 0 shows free shipping (免邮); any other value, say
                    // 8, is shown as 快递：8.
                    if (Double.valueOf(data.getExpressPrice()) == 0) {
                        kuaidi.setText("快递：免邮");
                    } else {
                        kuaidi.setText("快递：" + data.getExpressPrice());
                    }
                    xiaoliang.setText("月销" + data.getMonthSale() + "笔");
                    dizhi.setText(data.getAddress());
                    // mainImgs holds comma-separated image paths, so "a.jpg,b.jpg" gives two
                    // banner pages; Arrays.asList returns a fixed-size list.
                    List<String> imageList = Arrays.asList(data.getMainImgs().replace("", "").split(","));
                    banner.setAdapter(new BannerAdapter(JiFenGoodDetailActivity.this, imageList));
                } else {
                    ToastUtil.show(JiFenGoodDetailActivity.this, t.getMessage());
                }
            }

            @Override
            public void onSuccess(NetListEntity t, List<DianPuDetailEntity> data) {

            }

            @Override
            public void onFailure(HttpException ex, String error) {
                new AlertDialogUtil(JiFenGoodDetailActivity.this).hide();
            }
        });

    }

    /**
     * Posts the same goodsId and requestCheck signature as initInfo to the ranking endpoint.
     */
    private void initGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", getIntent().getStringExtra("goodsId"));//商品id
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(getIntent().getStringExtra("goodsId") + ToolApplication.salt).toLowerCase());//签名校验
        ConnectNet.postForObject(Consts.GoodsRank_Url, map, GoodsRankEntity.class, new ConnectInterface<GoodsRankEntity>() {
            //返回谁 就把谁写到 t的位置
            @Override
            public void onSuccess(NetEntity t, GoodsRankEntity data) {
                if (t.getResult().equals("success")) {

                }
            }

            @Override
            public void onSuccess(NetListEntity t, List<GoodsRankEntity> data) {

            }

            @Override
            public void onFailure(HttpException ex, String error) {

            }
        });
    }

    /**
     * Sets the WebView up to render the detail page: JavaScript on, a single-column layout, a wide
     * viewport fitted by overview mode, and both scroll bars hidden.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //2、隐藏垂直滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(false);
        //3、隐藏水平滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHorizontalScrollbarOverlay(false);

        // 设置可以支持缩放
        mWebView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        mWebView.getSettings().setBuiltInZoomControls(true);
        //失去焦点
        mWebView.setFocusable(false);
        // With focusable and enabled both false, the WebView does not take focus from the
        // surrounding layout.
        mWebView.setEnabled(false);
        mWebView.requestFocus();
        mWebView.setScrollContainer(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            // The platform calls this overload from API 24. Returning true cancels each in-page
            // navigation, so links in the detail page are not followed; loadUrl calls from code
            // are not affected.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding right after super.onCreate fills the @Bind fields and attaches the click
        // listeners for mLeftImg, addGWC and property.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three clickable views; mLeftImg just closes the activity.
     */
    @OnClick({R.id.mLeftImg, R.id.addGWC, R.id.property})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.addGWC:
                // data is null until the detail response succeeds, so a click made earlier is
                // ignored.
                if (data == null) {
                    break;
                }
                // get(0) below is the first path: for "a.jpg,b.jpg" it is "a.jpg". Splitting an
                // empty string still yields one element, "".
                List<String> imageList = Arrays.asList(data.getMainImgs().replace("", "").split(","));
                // Passes the goods id from this activity's own intent along with name, price,
                // total stock and first image path, under the extra keys below.
                Intent intent = new Intent(mContext, PopActivity.class);
                intent.putExtra("goodsId",getIntent().getStringExtra("goodsId"));
                intent.putExtra("goodsName",data.getGoodsName());
                intent.putExtra("jiage",data.getGoodsPrice());
                intent.putExtra("kucun",data.getAllStock());
                intent.putExtra("tupian",imageList.get(0));
                startActivity(intent);
                // Called right after startActivity, this replaces the default transition with
                // R.anim.show and R.anim.hide.
                overridePendingTransition(R.anim.show, R.anim.hide);
                break;
            // Same launch as addGWC with the extras put in another order; extras are looked up by
            // key, so the order does not change the result.
            case R.id.property:
                if (data == null) {
                    break;
                }
                List<String> imageList2 = Arrays.asList(data.getMainImgs().replace("", "").split(","));
                Intent intent2 = new Intent(mContext, PopActivity.class);
                intent2.putExtra("goodsId",getIntent().getStringExtra("goodsId"));
                intent2.putExtra("kucun",data.getAllStock());
                intent2.putExtra("jiage",data.getGoodsPrice());
                intent2.putExtra("tupian",imageList2.get(0));
                intent2.putExtra("goodsName",data.getGoodsName());
                startActivity(intent2);
                overridePendingTransition(R.anim.show, R.anim.hide);
                break;
        }
    }

    /**
     * Supplies one full-size image page per path to the RollPagerView; a null or empty list is
     * replaced by an empty ArrayList, so getCount returns 0 instead of failing.
     */
    class BannerAdapter extends StaticPagerAdapter {

        private Context ctx;
        private List<String> list;


        public BannerAdapter(Context ctx, List<String> objects) {
            this.ctx = ctx;
            if (objects == null || objects.size() == 0) {
                this.list = new ArrayList<>();
                return;
            }
            this.list = objects;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A new ImageView is made for each page; FIT_XY stretches the image to fill the page
            // without keeping its aspect ratio.
            ImageView view = new ImageView(ctx);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each path is relative and is appended to Urls.url; ImageLoader then loads the image
            // into the view asynchronously.
            ImageLoader.getInstance().displayImage(Urls.url + list.get(position), view);
            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }
}
