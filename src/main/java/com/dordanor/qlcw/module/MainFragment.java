/*
 * Builds the shopping home screen: a search toolbar, banner carousels, a shortcut row, a timed
 * rush strip, product sections, a today grid and a paged guess grid inside a pull-to-refresh
 * scroll view. onViewCreated sets up the views and then fires four independent POST requests,
 * whose callbacks fill sections only on success. The model response is kept in mainModeldata,
 * which the holder classes read on tap, and holderClick turns any MarketBean into the matching
 * detail screen. Pull-down reruns all four requests from page one, while pull-up fetches only the
 * next guess page.
 */
package com.dordanor.qlcw.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.BaseActivity;
import cn.dordanor.manystores.MyBaseFragment;
import cn.dordanor.manystores.activity.DianPuActivity;
import cn.dordanor.manystores.activity.MyWebView;
import cn.dordanor.manystores.activity.ShangpinDetailActivity2;
import cn.dordanor.manystores.activity.XiaoXiActivity;
import cn.dordanor.manystores.utils.Constants;
import cn.dordanor.manystores.utils.MyGridView;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.ItemMainGussYourLikeDetailAdapter;
import com.dordanor.qlcw.adapter.ItemMainTodayGridDetailAdapter;
import com.dordanor.qlcw.adapter.ItemMainViewpagerDetailAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.BannerBean;
import com.dordanor.qlcw.entity.BrowseHistoryEntity;
import com.dordanor.qlcw.entity.GussYourLikeEntity;
import com.dordanor.qlcw.entity.LimitGoodsBean;
import com.dordanor.qlcw.entity.MainBannerBean;
import com.dordanor.qlcw.entity.MainModel;
import com.dordanor.qlcw.entity.MainRushEntity;
import com.dordanor.qlcw.entity.MarketBean;
import com.dordanor.qlcw.module.newclass.NewGoodActivity;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.dordanor.qlcw.widget.TimerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.utils.JUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 主页
 */
public class MainFragment extends MyBaseFragment implements PullToRefreshBase.OnRefreshListener2<ScrollView>, AdapterView.OnItemClickListener {
    @Bind({R.id.mLeft})
    TextView mLeft;
    @Bind(R.id.mTitle)
    EditText mTitle;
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
    @Bind(R.id.mRollPagerView)
    RollPagerView mRollPagerView;

    @Bind(R.id.brand_lay)
    LinearLayout brandLay;
    @Bind(R.id.redPackage_lay)
    LinearLayout redPackageLay;
    @Bind(R.id.limit_lay)
    LinearLayout limitLay;
    @Bind(R.id.integral_lay)
    LinearLayout integralLay;
    @Bind(R.id.service_lay)
    LinearLayout serviceLay;
    @Bind(R.id.roblay)
    LinearLayout roblay;
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.rob_time)
    TextView robTime;
    @Bind(R.id.rob_more)
    LinearLayout robMore;
    @Bind(R.id.rob_HScrollView)
    HorizontalScrollView robHScrollView;
    @Bind(R.id.rob_scrollLiner)
    LinearLayout robScrollLiner;
    @Bind(R.id.mGridPagerView)
    RollPagerView mGridPagerView;
    @Bind(R.id.todayGrid)
    MyGridView todayGrid;

    @Bind(R.id.guss_time)
    TextView gussTime;
    @Bind(R.id.myGussGridView)
    MyGridView myGussGridView;
    private RollPagerView mRollPagerView2;
    private RollPagerView mRollPagerView3;


    @Bind(R.id.timerView)
    TimerView timerView;
    @Bind(R.id.floating_btn)
    ImageButton floatingBtn;
    /**
     * Created in initEvent and filled from getModelData's todayRecommend list. The todayGrid item
     * listener reads tapped items from it.
     */
    private ItemMainTodayGridDetailAdapter<MarketBean> todayAdapter;
    /**
     * Holds the last successful model response and is set only in getModelData. The holder classes
     * index into its lists on tap and ignore taps while it is null.
     */
    private MainModel mainModeldata;
    /**
     * Holder for the hot-market section. The superbenefit holders share ViewHolder2 and differ
     * only by the index given in initView, and lifehome1 uses ViewHolder3.
     */
    ViewHolder hotmaket1;
    private HttpUtils http;
    ViewHolder2 superbenefit1;
    ViewHolder2 superbenefit2;
    ViewHolder2 superbenefit3;
    ViewHolder3 lifehome1;
    private ItemMainGussYourLikeDetailAdapter<GussYourLikeEntity> gussAdapter;
    /**
     * Written by the two pull handlers and read by the guess callback. It decides whether the new
     * page goes to the adapter with true (refresh) or false (load more).
     */
    private int refreshState = Constants.RefreshState.STATE_REFRESH;
    /**
     * The next guess page to request. It starts at 1, rises by one after each successful guess
     * response and returns to 1 on pull-down. It is also the input to that request's requestCheck
     * hash.
     */
    private int currentPage = 1;

    /**
     * Binding must happen before initView, because initView hides mGridPagerView, a bound field
     * that would otherwise still be null. rootView is inherited from MyBaseFragment and is also
     * read by initView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_main, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Wraps the included section layouts in holder objects and sizes the two lower banners. The
     * middle and bottom banners and mGridPagerView are hidden here. No code in this class shows
     * them again, although getBannerData still gives both banners adapters.
     */
    private void initView() {
        hotmaket1 = new ViewHolder(rootView.findViewById(R.id.hotmaket1));
        mRollPagerView2 = (RollPagerView) rootView.findViewById(R.id.banner2);
        // Banner height is 27.5 percent of screen width, so a 1080-pixel-wide screen gives (int)
        // 297.0 = 297 pixels. The bottom banner below uses the same rule.
        mRollPagerView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (JUtils.getScreenWidth() * 0.275)));
        superbenefit1 = new ViewHolder2(rootView.findViewById(R.id.superbenefit1), 1);
        lifehome1 = new ViewHolder3(rootView.findViewById(R.id.lifehome1));
        superbenefit2 = new ViewHolder2(rootView.findViewById(R.id.superbenefit2), 2);
        // The ViewHolder2 sections share one layout, so the quality and special sections swap in
        // their own header drawables. superbenefit1 keeps the layout's default header.
        superbenefit2.top_img.setImageResource(R.mipmap.haopinzhi);
        superbenefit3 = new ViewHolder2(rootView.findViewById(R.id.superbenefit3), 3);
        superbenefit3.top_img.setImageResource(R.mipmap.chongwufuwu);
        mRollPagerView3 = (RollPagerView) rootView.findViewById(R.id.banner3);
        mRollPagerView3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (JUtils.getScreenWidth() * 0.275)));
        mGridPagerView.setVisibility(View.GONE);
        mRollPagerView2.setVisibility(View.GONE);
        mRollPagerView3.setVisibility(View.GONE);
    }

    /**
     * Toolbar and listeners come first because initEvent creates todayAdapter and gussAdapter,
     * which the getModelData and getGussData callbacks write into. The four requests are
     * independent and may finish in any order.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        initEvent();
        getBannerData();
        getRushData();
        getModelData();
        getGussData();

    }

    /**
     * Sets up the scroll view, both grids and the floating button. It must run before any request
     * callback arrives, since those callbacks use the adapters created here.
     */
    private void initEvent() {
        mRollPagerView.setFocusable(true);
        mRollPagerView.setFocusableInTouchMode(true);
        mRollPagerView.requestFocus();
        // Top banner height is 31.5 percent of screen width, for example (int) 340.2 = 340 pixels
        // on a 1080-pixel-wide screen.
        mRollPagerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (JUtils.getScreenWidth() * 0.315)));
        // BOTH enables pull-down and pull-up, which this fragment receives as onPullDownToRefresh
        // and onPullUpToRefresh.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(this);
        // Guess-grid taps go to this fragment's own onItemClick, while the today grid below uses
        // an anonymous listener.
        myGussGridView.setOnItemClickListener(this);
        // The adapter is stored while it is being set, so the item listener reads the tapped
        // MarketBean from the same instance that getModelData later fills.
        todayGrid.setAdapter(todayAdapter = new ItemMainTodayGridDetailAdapter<MarketBean>(getActivity()));
        todayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                holderClick(todayAdapter.getItem(position));
            }
        });
        myGussGridView.setAdapter(gussAdapter = new ItemMainGussYourLikeDetailAdapter<GussYourLikeEntity>(getActivity()));
        floatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the inner ScrollView, not the pull-to-refresh wrapper, back to the top.
                pullToRefreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
            }
        });
        pullToRefreshScrollView.setOnScrollChangListener(new PullToRefreshScrollView.onScrollChangListener() {

            @Override
            public void onScroll(int x, int y) {
                // The button appears only after scrolling past twice the screen height and hides
                // again above it. On a 1920-pixel-tall screen that threshold is 3840 pixels.
                if (y > JUtils.getScreenHeight() * 2) {
                    floatingBtn.setVisibility(View.VISIBLE);
                } else {
                    floatingBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Turns the shared toolbar layout into the home bar. The left view becomes the category
     * button, the right view the messages button, and the title EditText a search box that opens
     * SearchActivity instead of taking text.
     */
    private void initToolbar() {
        toolbar.setContentInsetsAbsolute(0, 0);
        mLeft.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(),
                R.mipmap.fenlei), null, null);
        mLeft.setText("分类");
        mLeft.setGravity(Gravity.CENTER_HORIZONTAL);
        mRight.setGravity(Gravity.CENTER_HORIZONTAL);
        mRight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(),
                R.mipmap.xiaoxi), null, null);
        mRight.setText("消息");
        mLeft.setTextSize(10);
        mRight.setTextSize(10);
        mRight.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        mLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));

        // The cast to RelativeLayout.LayoutParams relies on mTitle sitting in a RelativeLayout.
        // The height becomes 35 dp, about 105 pixels at 3x density.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        params.height = JUtils.dip2px(35);
        mTitle.setLayoutParams(params);
        mTitle.setBackgroundResource(R.drawable.anhongyuan);
        mTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.mipmap.huangsesousuo), null, null, null);
        mTitle.setPadding(JUtils.dip2px(10), JUtils.dip2px(3), JUtils.dip2px(10), JUtils.dip2px(3));
        mTitle.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mTitle.setInputType(InputType.TYPE_CLASS_TEXT);
        mTitle.setSingleLine(true);
        mTitle.setTextSize(14);
        mTitle.setCompoundDrawablePadding(10);
        mTitle.setHint("搜索");
        mTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTitle.setEnabled(true);
        // Non-focusable but still enabled, so a tap does not place a cursor or raise the keyboard
        // and is delivered to the click listener below.
        mTitle.setFocusable(false);
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    /**
     * After unbind the bound fields are null. Each network callback tests getView() for null
     * first, so a response arriving after this point is dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Rebuilds the horizontal rush row from the limit goods list, one inflated item per entry.
     * Clearing the row first keeps repeated calls from pull-down refreshes from stacking duplicate
     * items.
     */
    private void initHand(final List<LimitGoodsBean> list) {
        if (robScrollLiner.getChildCount() > 0) {
            robScrollLiner.removeAllViews();
        }
        // A null list adds no item. This method is called even after the empty case hid roblay.
        for (int i = 0; list != null && i < list.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.item_main_rob_detail, null);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first item gets 15 dp on the left, the last 10 dp left and 15 dp right, and the
            // rest 10 dp left, giving the row 15 dp of outer margin. A one-item list takes only
            // the first branch, so it has no right margin.
            if (i == 0) {
                p.leftMargin = JUtils.dip2px(15);
            } else if (i == list.size() - 1) {
                p.leftMargin = JUtils.dip2px(10);
                p.rightMargin = JUtils.dip2px(15);

            } else {
                p.leftMargin = JUtils.dip2px(10);
            }
            view.setLayoutParams(p);
            ImageView imgHead = (ImageView) view.findViewById(R.id.rob_detail_img);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each image is a third of the screen width less 30 dp, and its height is 0.88 of
            // that. On a 1080-pixel screen at 3x density, (1080 - 90) / 3 = 330 wide and (int)
            // 290.4 = 290 high. Width comes from BaseActivity.screenWidth, not from JUtils like
            // the other sizes.
            params.width = (BaseActivity.screenWidth - JUtils.dip2px(30)) / 3;
            params.height = (int) (params.width * 0.88);
            imgHead.setLayoutParams(params);
            TextView title = (TextView) view.findViewById(R.id.rob_detail_title);
            TextView price = (TextView) view.findViewById(R.id.rob_detail_price);
            TextView oldprice = (TextView) view.findViewById(R.id.rob_detail_oldPrice);
            // Draws the original price with a strike-through line, so it reads as the price before
            // the limit price shown beside it.
            oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            ImageLoader.getInstance().displayImage(Urls.url + list.get(i).getImgUrl(), imgHead);
            title.setText(list.get(i).getGoodsName());
            price.setText("￥" + list.get(i).getGoodsLimitPrice());
            oldprice.setText("￥" + list.get(i).getGoodsPrice());
            // The loop index is copied to a final local so each item's click listener opens the
            // goods id of that item.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ShangpinDetailActivity2.class);
                    intent.putExtra("goodsId", list.get(finalI).getGoodsId());
                    startActivity(intent);
                }
            });
            robScrollLiner.addView(view);
        }
    }

    /**
     * One handler for all eight annotated views, chosen by view id. Messages, brand and points
     * need a logged-in user and otherwise open StoreLoginActivity without keeping the intended
     * target. rob_more and limit_lay share the rush purchase screen.
     */
    @OnClick({R.id.mLeft, R.id.mRight, R.id.redPackage_lay, R.id.rob_more, R.id.brand_lay, R.id.service_lay, R.id.integral_lay, R.id.limit_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLeft:
                // intent is declared in this first case and reused by the later cases, because all
                // cases of a switch share one scope.
                Intent intent = new Intent(getActivity(), StoreMainActivity.class);
                intent.putExtra("come", 1);
                startActivity(intent);
                break;
            case R.id.mRight:
                if (ToolApplication.checkUserLogin()) {
                    intent = new Intent(getActivity(), XiaoXiActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.redPackage_lay: // hongbao
                intent = new Intent(getActivity(), FoodStreetActivtiy.class);
                // The red-packet and service tiles open the same FoodStreetActivtiy and differ
                // only in the specialId string they pass.
                intent.putExtra("specialId", "27");
                startActivity(intent);
                break;
            case R.id.rob_more:
            case R.id.limit_lay:
                intent = new Intent(getActivity(), RushPurchaseActivity.class);
                startActivity(intent);
                break;
            case R.id.brand_lay:
                if (ToolApplication.checkUserLogin()) {
                    intent = new Intent(getActivity(), NewGoodActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.service_lay:
                intent = new Intent(getActivity(), FoodStreetActivtiy.class);
                intent.putExtra("specialId", "28");
                startActivity(intent);
                break;
            case R.id.integral_lay:
                if (ToolApplication.checkUserLogin()) {
                    intent = new Intent(getActivity(), JiFenShangChengActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent);
                }

                break;
        }

    }

    /**
     * 拥有子联的点击Type:0--商铺，1--商品，2--专场
     */
    private void holderClick(MarketBean marketBean) {
        // Any type other than "0" and "1", not only "2", falls to the special branch and passes
        // the id as specialId. getType is compared with equals, so it must be non-null.
        Intent intent;
        if (marketBean.getType().equals("0")) {
            intent = new Intent(getActivity(), DianPuActivity.class);
            intent.putExtra("shopId", marketBean.getId());
        } else if (marketBean.getType().equals("1")) {
            intent = new Intent(getActivity(), ShangpinDetailActivity2.class);
            intent.putExtra("goodsId", marketBean.getId());
        } else {
            intent = new Intent(getActivity(), FoodStreetActivtiy.class);
            intent.putExtra("specialId", marketBean.getId());
        }
        startActivity(intent);

    }

    /**
     * 抢购商品
     */
    private void getRushData() {
        // requestCheck is the lower-cased encryptMD5ToString result of a fixed request name joined
        // to ToolApplication.salt. Each request here uses its own name, except the guess request,
        // which uses the page number.
        HashMap<String, Object> map = new HashMap<>();
        map.put("requestCheck", EncryptUtils.encryptMD5ToString("RushModel" + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.MAIN_RUSH, map, new MyCallBack<NetEntity<MainRushEntity>>() {
            @Override
            public void onSuccess(NetEntity<MainRushEntity> result) {
                super.onSuccess(result);
                // A response that arrives after the fragment's view is gone is ignored, because
                // the bound views are null by then.
                if (getView() == null) {
                    return;
                }
                // A non-success result leaves the rush section exactly as it was.
                if ("success".equals(result.getResult())) {
                    // The rush section is shown only when there are limit goods, but the label,
                    // timer and row are filled either way.
                    if (result.getInfo().getLimitGoods() == null || result.getInfo().getLimitGoods().size() == 0) {
                        roblay.setVisibility(View.GONE);
                    } else {
                        roblay.setVisibility(View.VISIBLE);
                    }
                    // The label is the limit point followed by 点场, so a limit point of 10 shows as
                    // "10点场".
                    robTime.setText(result.getInfo().getLimitPoint() + "点场");
                    // limitTime arrives as a string and is parsed with Integer.valueOf, so a
                    // non-numeric value throws inside this callback. The timer starts from the
                    // parsed value with 0 as its second argument.
                    timerView.startTiming(Integer.valueOf(result.getInfo().getLimitTime()), 0);
                    initHand(result.getInfo().getLimitGoods());
                }
            }
        });
    }

    /**
     * 获取banner
     */
    private void getBannerData() {
        // Uses the ConnectNet helper rather than XUtil. Of its three callbacks only the
        // single-object onSuccess acts, so a failure or list response leaves the banners
        // unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("requestCheck", EncryptUtils.encryptMD5ToString("BannerList2" + ToolApplication.salt).toLowerCase());
        ConnectNet.postForObject(Urls.MAIN_BANNERS, map, MainBannerBean.class, new ConnectInterface<MainBannerBean>() {
            @Override
            public void onSuccess(cn.dordanor.manystores.utils.netutils.NetEntity t, MainBannerBean data) {
                if (getView() == null) {
                    return;
                }
                if (t.getResult().equals("success")) {
                    // Taps on the top banner (BannerAdapter1) open an ad URL, while taps on the
                    // middle and bottom banners (BannerAdapter) open a shop or goods page.
                    mRollPagerView.setAdapter(new BannerAdapter1(getActivity(), data.getTopBanner()));
                    mRollPagerView2.setAdapter(new BannerAdapter(getActivity(), data.getMiddleBanner()));
                    mRollPagerView3.setAdapter(new BannerAdapter(getActivity(), data.getBottomBanner()));
                }
            }

            @Override
            public void onSuccess(NetListEntity t, List<MainBannerBean> data) {

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * 首页数据
     */
    private void getModelData() {
        // Loads the model that fills the hot-market, benefit, life, quality and special sections
        // and the today grid. It also stores that model for the holders' click handlers.
        HashMap<String, String> map = new HashMap<>();
        map.put("requestCheck", EncryptUtils.encryptMD5ToString("ModelList" + ToolApplication.salt).toLowerCase());
        ConnectNet.postForObject(Urls.MAIN_MODEL, map, MainModel.class, new ConnectInterface<MainModel>() {
            @Override
            public void onSuccess(cn.dordanor.manystores.utils.netutils.NetEntity t, MainModel data) {
                if (getView() == null) {
                    return;
                }
                if (t.getResult().equals("success")) {
                    // Stored before the views are filled, so a tile tap resolves against the same
                    // data that was just displayed.
                    mainModeldata = data;
                    if (data.getHotMarket() != null && data.getHotMarket().size() > 0) {
                        // Entries 0 and 1 fill the two large images and entries 2 to 5 the four
                        // tiles. This matches the tags 0 to 5 that ViewHolder sets, so a tap on a
                        // view opens the entry it shows.
                        hotmaket1.view.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getHotMarket().get(0).getImgUrl(), hotmaket1.image1);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getHotMarket().get(1).getImgUrl(), hotmaket1.image2);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getHotMarket().get(2).getImgUrl(), hotmaket1.imageView1);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getHotMarket().get(3).getImgUrl(), hotmaket1.imageView2);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getHotMarket().get(4).getImgUrl(), hotmaket1.imageView3);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getHotMarket().get(5).getImgUrl(), hotmaket1.imageView4);
                        hotmaket1.title1.setText(data.getHotMarket().get(2).getTitle());
                        hotmaket1.title2.setText(data.getHotMarket().get(3).getTitle());
                        hotmaket1.title3.setText(data.getHotMarket().get(4).getTitle());
                        hotmaket1.title4.setText(data.getHotMarket().get(5).getTitle());
                        hotmaket1.info1.setText(data.getHotMarket().get(2).getSubTitle());
                        hotmaket1.info2.setText(data.getHotMarket().get(3).getSubTitle());
                        hotmaket1.info3.setText(data.getHotMarket().get(4).getSubTitle());
                        hotmaket1.info4.setText(data.getHotMarket().get(5).getSubTitle());
                    } else {
                        hotmaket1.view.setVisibility(View.GONE);
                    }
                    if (data.getBenefitModel() != null && data.getBenefitModel().size() > 0) {
                        // Entry 0 fills the large block's image, title and info, and entries 1 to
                        // 4 fill the four tiles. This matches ViewHolder2's tag 0 on the top block
                        // and tags 1 to 4 on the tiles.
                        superbenefit1.view.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getBenefitModel().get(0).getImgUrl(), superbenefit1.image1);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getBenefitModel().get(1).getImgUrl(), superbenefit1.imageView1);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getBenefitModel().get(2).getImgUrl(), superbenefit1.imageView2);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getBenefitModel().get(3).getImgUrl(), superbenefit1.imageView3);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getBenefitModel().get(4).getImgUrl(), superbenefit1.imageView4);
                        superbenefit1.title.setText(data.getBenefitModel().get(0).getTitle());
                        superbenefit1.title1.setText(data.getBenefitModel().get(1).getTitle());
                        superbenefit1.title2.setText(data.getBenefitModel().get(2).getTitle());
                        superbenefit1.title3.setText(data.getBenefitModel().get(3).getTitle());
                        superbenefit1.title4.setText(data.getBenefitModel().get(4).getTitle());
                        superbenefit1.info.setText(data.getBenefitModel().get(0).getSubTitle());
                        superbenefit1.info1.setText(data.getBenefitModel().get(1).getSubTitle());
                        superbenefit1.info2.setText(data.getBenefitModel().get(2).getSubTitle());
                        superbenefit1.info3.setText(data.getBenefitModel().get(3).getSubTitle());
                        superbenefit1.info4.setText(data.getBenefitModel().get(4).getSubTitle());
                    } else {
                        superbenefit1.view.setVisibility(View.GONE);
                    }
                    if (data.getLifeModel() != null && data.getLifeModel().size() > 0) {
                        lifehome1.view.setVisibility(View.VISIBLE);
                        // Entries 0 and 1 fill the two top images, with title/info and
                        // title0/info0, and entries 2 to 5 fill the tiles. This matches
                        // ViewHolder3's tags 0 to 5.
                        ImageLoader.getInstance().displayImage(Urls.url + data.getLifeModel().get(0).getImgUrl(), lifehome1.image1);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getLifeModel().get(1).getImgUrl(), lifehome1.image2);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getLifeModel().get(2).getImgUrl(), lifehome1.imageView1);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getLifeModel().get(3).getImgUrl(), lifehome1.imageView2);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getLifeModel().get(4).getImgUrl(), lifehome1.imageView3);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getLifeModel().get(5).getImgUrl(), lifehome1.imageView4);
                        lifehome1.title.setText(data.getLifeModel().get(0).getTitle());
                        lifehome1.title0.setText(data.getLifeModel().get(1).getTitle());
                        lifehome1.title1.setText(data.getLifeModel().get(2).getTitle());
                        lifehome1.title2.setText(data.getLifeModel().get(3).getTitle());
                        lifehome1.title3.setText(data.getLifeModel().get(4).getTitle());
                        lifehome1.title4.setText(data.getLifeModel().get(5).getTitle());
                        lifehome1.info.setText(data.getLifeModel().get(0).getSubTitle());
                        lifehome1.info0.setText(data.getLifeModel().get(1).getSubTitle());
                        lifehome1.info1.setText(data.getLifeModel().get(2).getSubTitle());
                        lifehome1.info2.setText(data.getLifeModel().get(3).getSubTitle());
                        lifehome1.info3.setText(data.getLifeModel().get(4).getSubTitle());
                        lifehome1.info4.setText(data.getLifeModel().get(5).getSubTitle());
                    } else {
                        lifehome1.view.setVisibility(View.GONE);
                    }
                    if (data.getQualityModel() != null && data.getQualityModel().size() > 0) {
                        // The quality section, and the special section after it, follow the same
                        // 0-to-4 layout as the benefit section.
                        superbenefit2.view.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getQualityModel().get(0).getImgUrl(), superbenefit2.image1);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getQualityModel().get(1).getImgUrl(), superbenefit2.imageView1);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getQualityModel().get(2).getImgUrl(), superbenefit2.imageView2);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getQualityModel().get(3).getImgUrl(), superbenefit2.imageView3);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getQualityModel().get(4).getImgUrl(), superbenefit2.imageView4);
                        superbenefit2.title.setText(data.getQualityModel().get(0).getTitle());
                        superbenefit2.title1.setText(data.getQualityModel().get(1).getTitle());
                        superbenefit2.title2.setText(data.getQualityModel().get(2).getTitle());
                        superbenefit2.title3.setText(data.getQualityModel().get(3).getTitle());
                        superbenefit2.title4.setText(data.getQualityModel().get(4).getTitle());
                        superbenefit2.info.setText(data.getQualityModel().get(0).getSubTitle());
                        superbenefit2.info1.setText(data.getQualityModel().get(1).getSubTitle());
                        superbenefit2.info2.setText(data.getQualityModel().get(2).getSubTitle());
                        superbenefit2.info3.setText(data.getQualityModel().get(3).getSubTitle());
                        superbenefit2.info4.setText(data.getQualityModel().get(4).getSubTitle());
                    } else {
                        superbenefit2.view.setVisibility(View.GONE);
                    }
                    if (data.getSpecialModel() != null && data.getSpecialModel().size() > 0) {
                        superbenefit3.view.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getSpecialModel().get(0).getImgUrl(), superbenefit3.image1);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getSpecialModel().get(1).getImgUrl(), superbenefit3.imageView1);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getSpecialModel().get(2).getImgUrl(), superbenefit3.imageView2);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getSpecialModel().get(3).getImgUrl(), superbenefit3.imageView3);
                        ImageLoader.getInstance().displayImage(Urls.url + data.getSpecialModel().get(4).getImgUrl(), superbenefit3.imageView4);
                        superbenefit3.title.setText(data.getSpecialModel().get(0).getTitle());
                        superbenefit3.title1.setText(data.getSpecialModel().get(1).getTitle());
                        superbenefit3.title2.setText(data.getSpecialModel().get(2).getTitle());
                        superbenefit3.title3.setText(data.getSpecialModel().get(3).getTitle());
                        superbenefit3.title4.setText(data.getSpecialModel().get(4).getTitle());
                        superbenefit3.info.setText(data.getSpecialModel().get(0).getSubTitle());
                        superbenefit3.info1.setText(data.getSpecialModel().get(1).getSubTitle());
                        superbenefit3.info2.setText(data.getSpecialModel().get(2).getSubTitle());
                        superbenefit3.info3.setText(data.getSpecialModel().get(3).getSubTitle());
                        superbenefit3.info4.setText(data.getSpecialModel().get(4).getSubTitle());
                    } else {
                        superbenefit3.view.setVisibility(View.GONE);
                    }
                    List<List<MarketBean>> list = new ArrayList<>();
                    // Visibility is toggled on the pager's parent, so the surrounding container
                    // shows or hides as a whole. The pager itself was set GONE in initView.
                    if (data.getRecommendShop() != null && data.getRecommendShop().size() > 0) {
                        ((View) mGridPagerView.getParent()).setVisibility(View.VISIBLE);
                    } else {
                        ((View) mGridPagerView.getParent()).setVisibility(View.GONE);
                    }
                    // Pager height is 1.03 times screen width, for example (int) 1112.4 = 1112
                    // pixels on a 1080-pixel-wide screen.
                    mGridPagerView.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 1.03);
                    mGridPagerView.setAdapter(new GoodsPagerAdapter(getActivity(), list));
                    // As with the pager, the today grid's parent container is what gets shown or
                    // hidden.
                    if (data.getTodayRecommend() != null && data.getTodayRecommend().size() > 0) {
                        ((View) todayGrid.getParent()).setVisibility(View.VISIBLE);
                    } else {
                        ((View) todayGrid.getParent()).setVisibility(View.GONE);
                    }
                    // The list goes to the adapter even when it is null or empty; updateAdapter
                    // then redraws the grid.
                    todayAdapter.addendData(data.getTodayRecommend(),true);
                    todayAdapter.updateAdapter();
                }
            }

            @Override
            public void onSuccess(NetListEntity t, List<MainModel> data) {

            }

            // Failures are ignored, so the sections keep whatever the previous success showed, or
            // their layout defaults on first load.
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Holds the hot-market section's views and sizes them from screen width. Each tappable view is
     * tagged with its index in getHotMarket(), and one shared onClick reads that tag.
     */
    protected class ViewHolder implements View.OnClickListener {
        private View view;

        private ImageView image1;
        private ImageView image2;
        private RelativeLayout buttonLay1;
        private TextView title1;
        private TextView info1;
        private ImageView imageView1;
        private RelativeLayout buttonLay2;
        private TextView title2;
        private TextView info2;
        private ImageView imageView2;
        private RelativeLayout buttonLay3;
        private TextView title3;
        private TextView info3;
        private ImageView imageView3;
        private RelativeLayout buttonLay4;
        private TextView title4;
        private TextView info4;
        private ImageView imageView4;

        public ViewHolder(View view) {
            this.view = view;
            image1 = (ImageView) view.findViewById(R.id.image1);
            image2 = (ImageView) view.findViewById(R.id.image2);
            buttonLay1 = (RelativeLayout) view.findViewById(R.id.button_lay1);
            title1 = (TextView) view.findViewById(R.id.title1);
            info1 = (TextView) view.findViewById(R.id.info1);
            imageView1 = (ImageView) view.findViewById(R.id.imageView1);
            buttonLay2 = (RelativeLayout) view.findViewById(R.id.button_lay2);
            title2 = (TextView) view.findViewById(R.id.title2);
            info2 = (TextView) view.findViewById(R.id.info2);
            imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            buttonLay3 = (RelativeLayout) view.findViewById(R.id.button_lay3);
            title3 = (TextView) view.findViewById(R.id.title3);
            info3 = (TextView) view.findViewById(R.id.info3);
            imageView3 = (ImageView) view.findViewById(R.id.imageView3);
            buttonLay4 = (RelativeLayout) view.findViewById(R.id.button_lay4);
            title4 = (TextView) view.findViewById(R.id.title4);
            info4 = (TextView) view.findViewById(R.id.info4);
            imageView4 = (ImageView) view.findViewById(R.id.imageView4);
            // Large images are half the screen width tall, and tiles are squares a fifth of its
            // width. On a 1080-pixel-wide screen that is 540 and 216 pixels.
            image1.getLayoutParams().height = JUtils.getScreenWidth() / 2;
            image2.getLayoutParams().height = JUtils.getScreenWidth() / 2;
            imageView1.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 0.2);
            imageView1.getLayoutParams().width = (int) (JUtils.getScreenWidth() * 0.2);
            imageView2.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 0.2);
            imageView2.getLayoutParams().width = (int) (JUtils.getScreenWidth() * 0.2);
            imageView3.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 0.2);
            imageView3.getLayoutParams().width = (int) (JUtils.getScreenWidth() * 0.2);
            imageView4.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 0.2);
            imageView4.getLayoutParams().width = (int) (JUtils.getScreenWidth() * 0.2);
            image1.setTag(0);
            image2.setTag(1);
            buttonLay1.setTag(2);
            buttonLay2.setTag(3);
            buttonLay3.setTag(4);
            buttonLay4.setTag(5);
            image1.setOnClickListener(this);
            image2.setOnClickListener(this);
            buttonLay1.setOnClickListener(this);
            buttonLay2.setOnClickListener(this);
            buttonLay3.setOnClickListener(this);
            buttonLay4.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag set in the constructor is the index into getHotMarket(). mainModeldata is
            // assigned only in the getModelData success callback, so a tap before that callback
            // does nothing.
            if (mainModeldata == null) {
                return;
            }
            holderClick(mainModeldata.getHotMarket().get((Integer) v.getTag()));
        }
    }

    /**
     * Holder for a section with one large top block and four tiles, reused for the benefit,
     * quality and special sections. index is fixed at construction and picks which list of
     * mainModeldata a tap reads.
     */
    protected class ViewHolder2 implements View.OnClickListener {
        private View view;

        private ImageView image1;
        private ImageView top_img;
        private LinearLayout buttonLay;
        private TextView title;
        private TextView info;
        private RelativeLayout buttonLay1;
        private TextView title1;
        private TextView info1;
        private ImageView imageView1;
        private RelativeLayout buttonLay2;
        private TextView title2;
        private TextView info2;
        private ImageView imageView2;
        private RelativeLayout buttonLay3;
        private TextView title3;
        private TextView info3;
        private ImageView imageView3;
        private RelativeLayout buttonLay4;
        private TextView title4;
        private TextView info4;
        private ImageView imageView4;
        private int index;

        public ViewHolder2(View view, int i) {
            index = i;
            this.view = view;
            image1 = (ImageView) view.findViewById(R.id.image1);
            top_img = (ImageView) view.findViewById(R.id.top_img);
            buttonLay = (LinearLayout) view.findViewById(R.id.button_lay);
            title = (TextView) view.findViewById(R.id.title);
            info = (TextView) view.findViewById(R.id.info);
            buttonLay1 = (RelativeLayout) view.findViewById(R.id.button_lay1);
            title1 = (TextView) view.findViewById(R.id.title1);
            info1 = (TextView) view.findViewById(R.id.info1);
            imageView1 = (ImageView) view.findViewById(R.id.imageView1);
            buttonLay2 = (RelativeLayout) view.findViewById(R.id.button_lay2);
            title2 = (TextView) view.findViewById(R.id.title2);
            info2 = (TextView) view.findViewById(R.id.info2);
            imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            buttonLay3 = (RelativeLayout) view.findViewById(R.id.button_lay3);
            title3 = (TextView) view.findViewById(R.id.title3);
            info3 = (TextView) view.findViewById(R.id.info3);
            imageView3 = (ImageView) view.findViewById(R.id.imageView3);
            buttonLay4 = (RelativeLayout) view.findViewById(R.id.button_lay4);
            title4 = (TextView) view.findViewById(R.id.title4);
            info4 = (TextView) view.findViewById(R.id.info4);
            imageView4 = (ImageView) view.findViewById(R.id.imageView4);
            // Integer division happens first, so 1080 / 2 = 540 and then (int) (540 * 0.7) = 378
            // pixels. The tiles are squares a fifth of the width, 216 pixels.
            image1.getLayoutParams().height = (int) (JUtils.getScreenWidth() / 2 * 0.7);
            imageView1.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 0.2);
            imageView1.getLayoutParams().width = (int) (JUtils.getScreenWidth() * 0.2);
            imageView2.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 0.2);
            imageView2.getLayoutParams().width = (int) (JUtils.getScreenWidth() * 0.2);
            imageView3.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 0.2);
            imageView3.getLayoutParams().width = (int) (JUtils.getScreenWidth() * 0.2);
            imageView4.getLayoutParams().height = (int) (JUtils.getScreenWidth() * 0.2);
            imageView4.getLayoutParams().width = (int) (JUtils.getScreenWidth() * 0.2);
            // The whole top block, not image1, is the tappable area for entry 0; image1 itself has
            // no listener.
            buttonLay.setTag(0);
            buttonLay1.setTag(1);
            buttonLay2.setTag(2);
            buttonLay3.setTag(3);
            buttonLay4.setTag(4);
            buttonLay.setOnClickListener(this);
            buttonLay1.setOnClickListener(this);
            buttonLay2.setOnClickListener(this);
            buttonLay3.setOnClickListener(this);
            buttonLay4.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // index selects the source list: 1 is benefit, 2 is quality and 3 is special, matching
            // the values passed in initView. Any other index, or a tap before the model data
            // arrives, makes the click do nothing.
            if (mainModeldata == null) {
                return;
            }
            switch (index) {
                case 1:
                    holderClick(mainModeldata.getBenefitModel().get((Integer) v.getTag()));
                    break;
                case 2:
                    holderClick(mainModeldata.getQualityModel().get((Integer) v.getTag()));
                    break;
                case 3:
                    holderClick(mainModeldata.getSpecialModel().get((Integer) v.getTag()));
                    break;
            }

        }
    }

    /**
     * Holder for the life section: two top blocks and four tiles, bound to entries 0 to 5 of
     * getLifeModel().
     */
    protected class ViewHolder3 implements View.OnClickListener {
        private View view;

        private ImageView image1;
        private ImageView image2;
        private LinearLayout buttonLay;
        private LinearLayout buttonLay0;
        private RelativeLayout buttonLay1;
        private TextView title;
        private TextView info;
        private TextView title0;
        private TextView info0;
        private TextView title1;
        private TextView info1;
        private ImageView imageView1;
        private RelativeLayout buttonLay2;
        private TextView title2;
        private TextView info2;
        private ImageView imageView2;
        private RelativeLayout buttonLay3;
        private TextView title3;
        private TextView info3;
        private ImageView imageView3;
        private RelativeLayout buttonLay4;
        private TextView title4;
        private TextView info4;
        private ImageView imageView4;

        public ViewHolder3(View view) {
            this.view = view;
            image1 = (ImageView) view.findViewById(R.id.image1);
            image2 = (ImageView) view.findViewById(R.id.image2);
            buttonLay = (LinearLayout) view.findViewById(R.id.button_lay);
            buttonLay0 = (LinearLayout) view.findViewById(R.id.button_lay0);
            buttonLay1 = (RelativeLayout) view.findViewById(R.id.button_lay1);
            title = (TextView) view.findViewById(R.id.title);
            info = (TextView) view.findViewById(R.id.info);
            title0 = (TextView) view.findViewById(R.id.title0);
            info0 = (TextView) view.findViewById(R.id.info0);
            title1 = (TextView) view.findViewById(R.id.title1);
            info1 = (TextView) view.findViewById(R.id.info1);
            imageView1 = (ImageView) view.findViewById(R.id.imageView1);
            buttonLay2 = (RelativeLayout) view.findViewById(R.id.button_lay2);
            title2 = (TextView) view.findViewById(R.id.title2);
            info2 = (TextView) view.findViewById(R.id.info2);
            imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            buttonLay3 = (RelativeLayout) view.findViewById(R.id.button_lay3);
            title3 = (TextView) view.findViewById(R.id.title3);
            info3 = (TextView) view.findViewById(R.id.info3);
            imageView3 = (ImageView) view.findViewById(R.id.imageView3);
            buttonLay4 = (RelativeLayout) view.findViewById(R.id.button_lay4);
            title4 = (TextView) view.findViewById(R.id.title4);
            info4 = (TextView) view.findViewById(R.id.info4);
            imageView4 = (ImageView) view.findViewById(R.id.imageView4);
            // Every size here is based on a quarter of the screen width, 270 pixels on a
            // 1080-pixel screen. Tiles are 270 wide and (int) (270 * 1.1) = 297 high.
            image1.getLayoutParams().height = JUtils.getScreenWidth() / 4;
            image2.getLayoutParams().height = JUtils.getScreenWidth() / 4;
            imageView1.getLayoutParams().height = (int) (JUtils.getScreenWidth() / 4 * 1.1);
            imageView1.getLayoutParams().width = JUtils.getScreenWidth() / 4;
            imageView2.getLayoutParams().height = (int) (JUtils.getScreenWidth() / 4 * 1.1);
            imageView2.getLayoutParams().width = JUtils.getScreenWidth() / 4;
            imageView3.getLayoutParams().height = (int) (JUtils.getScreenWidth() / 4 * 1.1);
            imageView3.getLayoutParams().width = JUtils.getScreenWidth() / 4;
            imageView4.getLayoutParams().height = (int) (JUtils.getScreenWidth() / 4 * 1.1);
            imageView4.getLayoutParams().width = JUtils.getScreenWidth() / 4;
            // Taps are taken on image1 and image2, not on the buttonLay and buttonLay0 containers
            // that hold their text.
            image1.setTag(0);
            image2.setTag(1);
            buttonLay1.setTag(2);
            buttonLay2.setTag(3);
            buttonLay3.setTag(4);
            buttonLay4.setTag(5);
            image1.setOnClickListener(this);
            image2.setOnClickListener(this);
            buttonLay1.setOnClickListener(this);
            buttonLay2.setOnClickListener(this);
            buttonLay3.setOnClickListener(this);
            buttonLay4.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // As in the other holders, taps are ignored until getModelData has stored a model.
            // After that, the view's tag selects the life entry.
            if (mainModeldata == null) {
                return;
            }
            holderClick(mainModeldata.getLifeModel().get((Integer) v.getTag()));
        }
    }

    /**
     * Pager adapter for the middle and bottom banners. A null or empty list is replaced by a new
     * empty list, so getCount returns 0 instead of failing.
     */
    class BannerAdapter extends StaticPagerAdapter {
        private Context ctx;
        private List<BannerBean> list;

        public BannerAdapter(Context ctx, List<BannerBean> list) {
            this.ctx = ctx;
            if (list != null && list.size() != 0) {
                this.list = list;
            } else {
                this.list = new ArrayList<>();
            }
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(ctx);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each image is stretched with FIT_XY to fill its page. Its address is the bean's
            // image path appended to Urls.url.
            ImageLoader.getInstance().displayImage(Urls.url + list.get(position).getImgUrl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only types "0" and "1" react. Unlike holderClick, any other type does
                    // nothing on tap.
                    if (list.get(position).getType().equals("0")) {
                        Intent intent = new Intent(getActivity(), DianPuActivity.class);
                        intent.putExtra("shopId", list.get(position).getId());
                        startActivity(intent);
                    } else if (list.get(position).getType().equals("1")) {
                        Intent intent = new Intent(getActivity(), ShangpinDetailActivity2.class);
                        intent.putExtra("goodsId", list.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
            return imageView;

        }


        @Override
        public int getCount() {
            return list.size();
        }


    }

    /**
     * Adapter for the top banner. It builds and loads page images the same way as BannerAdapter,
     * but routes taps by ad URL instead of by type.
     */
    class BannerAdapter1 extends StaticPagerAdapter {
        private Context ctx;
        private List<BannerBean> list;

        public BannerAdapter1(Context ctx, List<BannerBean> list) {
            this.ctx = ctx;
            if (list != null && list.size() != 0) {
                this.list = list;
            } else {
                this.list = new ArrayList<>();
            }
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(ctx);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(Urls.url + list.get(position).getImgUrl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty adUrl makes the tap do nothing; otherwise MyWebView opens
                    // the URL with the title 广告.
                    if (list.get(position).getAdUrl() != null && !list.get(position).getAdUrl().equals("")){
                        Intent intent = new Intent(getActivity(), MyWebView.class);
                        intent.putExtra("url", list.get(position).getAdUrl());
                        intent.putExtra("title", "广告");
                        startActivity(intent);
                    }
                }
            });
            return imageView;

        }


        @Override
        public int getCount() {
            return list.size();
        }


    }

    /**
     * Each page is a two-column grid built from one inner list, so the page count is the size of
     * the outer list. The list is kept as given, with no null check.
     */
    class GoodsPagerAdapter extends StaticPagerAdapter {
        private Context ctx;
        private List<List<MarketBean>> list;

        public GoodsPagerAdapter(Context ctx, List<List<MarketBean>> list) {
            this.ctx = ctx;
            this.list = list;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            MyGridView gridView = new MyGridView(ctx);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setNumColumns(2);
            gridView.setGravity(Gravity.CENTER);
            gridView.setHorizontalSpacing(JUtils.dip2px(15));
            gridView.setVerticalSpacing(JUtils.dip2px(15));
            gridView.setPadding(JUtils.dip2px(15), JUtils.dip2px(15), JUtils.dip2px(15), JUtils.dip2px(15)); //设置四周为空像素
            // Each page gets its own adapter. The item listener keeps a final reference to it, so
            // a tap reads from that page's items.
            final ItemMainViewpagerDetailAdapter<MarketBean> adapter = new ItemMainViewpagerDetailAdapter<>(getActivity());
            adapter.addendData(list.get(position),true);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // The listener's position is the item within the grid; it shadows the page
                // position used above.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    holderClick(adapter.getItem(position));
                }
            });
            return gridView;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Loads one page of the guess list. It trims the local browse history, builds a
     * comma-separated list of recently viewed goods ids for guests, and posts the page request.
     * Database errors are printed and the request still goes out, with fewer ids or none.
     */
    private void getGussData() {
        try {
            List<BrowseHistoryEntity> history = ToolApplication.db.findAll(BrowseHistoryEntity.class);
            if (history != null && history.size() != 0) {
                WhereBuilder whereBuilder = WhereBuilder.b();
                whereBuilder.and("BrowseHistoryId", ">", "10");
                ToolApplication.db.delete(BrowseHistoryEntity.class, whereBuilder);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        List<BrowseHistoryEntity> guss = null;
        try {
            // If this query throws, guss stays null and goodsIds stays empty.
            guss = ToolApplication.db.selector(BrowseHistoryEntity.class).orderBy("BrowseHistoryTime", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        String goodsIds = "";
        if (guss != null) {
            // Every id gets a trailing comma, so ids 5 and 7 give "5,7,"; the last comma is cut
            // off below.
            for (int i = 0; i < guss.size(); i++) {
                goodsIds += guss.get(i).getBrowseHistoryId() + ",";
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        // Logged-in users are identified by userId. The goodsIds history is sent only when the
        // login user id is empty.
        if (ToolApplication.checkUserLogin()) {
            map.put("userId", ToolApplication.getLoginUserId());
        }
        // length > 1 ensures at least one character remains after the last one is cut, so "5,7,"
        // is sent as "5,7".
        if (TextUtils.isEmpty(ToolApplication.getLoginUserId()) && !TextUtils.isEmpty(goodsIds) && goodsIds.length() > 1) {
            map.put("goodsIds", goodsIds.substring(0, goodsIds.length() - 1));
        }

        map.put("page", currentPage);
        // The hash input here is the page number joined to the salt, so it changes with every page
        // requested.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(currentPage + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.MAIN_GUSS, map, new MyCallBack<NetEntity<List<GussYourLikeEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<GussYourLikeEntity>> result) {
                super.onSuccess(result);
                if (getView() == null) {
                    return;
                }
                if (result.getResult().equals("success")) {
                    // A refresh passes true and a load-more passes false to addendData, together
                    // with the new page's items.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        gussAdapter.addendData(result.getInfo(), true);
                    } else {
                        gussAdapter.addendData(result.getInfo(), false);
                    }
                    gussAdapter.updateAdapter();
                    // The page advances only on a success result, so a failed load-more asks for
                    // the same page next time.
                    currentPage++;
                }
                // The refresh indicator is stopped here for both success and non-success results,
                // and in onError below. Only this request ends the indicator, even after a
                // pull-down that also reloads the other sections.
                pullToRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getView() == null) {
                    return;
                }
                pullToRefreshScrollView.onRefreshComplete();

            }
        });
    }

    /**
     * Handles taps in the guess grid only. position indexes the adapter's current data list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ShangpinDetailActivity2.class);
        intent.putExtra("goodsId", gussAdapter.getAdapterData().get(position).getGoodsId());
        startActivity(intent);
    }

    /**
     * Resets paging and reloads all four sections. The requests are independent, and only the
     * guess callback ends the refresh indicator.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        currentPage = 1;
        refreshState = Constants.RefreshState.STATE_REFRESH;
        getBannerData();
        getRushData();
        getModelData();
        getGussData();
    }

    /**
     * Loads only the next guess page; currentPage already points past the last successful page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshState = Constants.RefreshState.STATE_LOADMORE;
        getGussData();
    }


}
