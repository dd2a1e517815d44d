/*
 * Shows a product grid for one special, identified by the specialId in the launching Intent, and
 * fetches a banner image and title in a separate request. onCreate inflates the layout, binds the
 * views through the generated binder, and sets up the toolbar and the pull-to-refresh scroll view.
 * It then sends the banner request and the first list request. The list state lives in
 * currentPage, refreshState and sortType: a sort button goes back to page 1 and refetches, pulling
 * up at the end loads the next page, and each successful list response advances currentPage.
 * Tapping a grid item opens one of two detail screens, chosen by the item's goodsForm.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.BaseActivity;
import cn.dordanor.manystores.activity.ShangpinDetailActivity2;
import cn.dordanor.manystores.utils.Constants;
import cn.dordanor.manystores.utils.MyGridView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.ItemFoodstreetAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.FootStreetEntity;
import com.dordanor.qlcw.entity.SpecialBannerEntity;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jude.utils.JUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoodStreetActivtiy extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView>, AdapterView.OnItemClickListener {

    @Bind(R.id.radioButton5)
    RadioButton radioButton5;
    @Bind(R.id.radioButton6)
    RadioButton radioButton6;
    @Bind(R.id.radioButton7)
    RadioButton radioButton7;
    @Bind(R.id.radioButton8)
    RadioButton radioButton8;
    @Bind(R.id.topView)
    RadioGroup topView;
    @Bind(R.id.myListView)
    MyGridView myListView;
    @Bind(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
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

    @Bind(R.id.radioButton1)
    RadioButton radioButton1;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;
    @Bind(R.id.radioButton3)
    RadioButton radioButton3;
    @Bind(R.id.radioButton4)
    RadioButton radioButton4;
    @Bind(R.id.flowGroup)
    RadioGroup flowGroup;
    @Bind(R.id.flowView)
    LinearLayout flowView;
    @Bind(R.id.img)
    ImageView img;
    /**
     * Read once in onCreate; sent with both requests and hashed into their requestCheck value.
     */
    private String specialId;
    private ItemFoodstreetAdapter<FootStreetEntity> adapter;//列表数据适配器
    /**
     * STATE_REFRESH makes the list callback pass true to addendData, STATE_LOADMORE makes it pass
     * false; the sort and refresh handlers set it before each initData call.
     */
    private int refreshState = Constants.RefreshState.STATE_REFRESH;// 当前刷新状态 刷新
    /**
     * The page number sent with the next list request. It starts at 1, a sort change or pull-down
     * resets it to 1, and it rises only after a success response, so a failed load-more asks for
     * the same page again.
     */
    private int currentPage = 1;//当前页
    /**
     * Besides the values listed, onClick also sends "3" for radioButton3/7 and "4" for
     * radioButton4/8.
     */
    private String sortType = "0";//排序方式 0 ：默认排序 1：价格升序 2:价格降序
    private List<FootStreetEntity> list = new ArrayList<FootStreetEntity>();//商品数据集
    /**
     * Direction of the price button: 1 after an ascending tap, 0 at start or after a descending
     * tap, -1 after any other sort button; any value other than 1 makes the next price tap
     * ascending.
     */
    private int priceIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before either request is built; if the extra is absent this stays null.
        specialId = getIntent().getStringExtra("specialId");
        setContentView(R.layout.activity_new_foodstreet);
        // Must follow setContentView, because binding needs the inflated views, and come before
        // the init calls, which all use the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initView();//控件初始化
        initBannerData();//请求网络，获取头部banner图和标题
        initData();//请求商品列表数据
    }
    private void initToolbar() {
        // Removes the toolbar's default start and end insets so its custom children can reach the
        // edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));//设置toolbar背景色
        mLeft.setBackgroundResource(R.mipmap.fanhui);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setTextSize(16);
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        setSupportActionBar(toolbar);
    }
    private void initView() {

        // Makes the banner image focusable and gives it focus, so focus starts on that view when
        // the screen opens.
        img.setFocusable(true);
        img.setFocusableInTouchMode(true);
        img.requestFocus();

        //动态设置topBNNER宽高
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (JUtils.getScreenWidth() * 0.265));
        // Width fills the parent and height is 26.5% of the screen width, truncated: on a 1080 px
        // wide screen, 1080 × 0.265 = 286.2, which gives 286 px.
        img.setLayoutParams(mLayoutParams);

        adapter = new ItemFoodstreetAdapter<>(this);//商品列表适配器
        // Only pulling from the end is enabled, so onPullUpToRefresh is the handler the user's
        // pull gesture reaches.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshScrollView.setOnRefreshListener(this);
        mPullToRefreshScrollView.listenerFlowViewScrollState(img,flowView);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(this);
        // Starts the scroll position at the top once the grid has its adapter and click listener.
        mPullToRefreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
    }

    private void initBannerData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("specialId", "" + specialId);
        // requestCheck is the MD5 of specialId followed by ToolApplication.salt, as a lowercase
        // hex string; the list request computes the same value.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(specialId + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.SPECIAL_BNNER, map, new MyCallBack<NetEntity<SpecialBannerEntity>>() {
            @Override
            public void onSuccess(final NetEntity<SpecialBannerEntity> result) {
                super.onSuccess(result);
                // On any result other than "success", the banner and title stay as they were and
                // no click handler is set, but the refresh indicator below is still cleared.
                if (result.getResult().equals("success")) {
                    ImageLoader.getInstance().displayImage(Urls.url + result.getInfo().getImgUrl(), img);
                    mTitle.setText(result.getInfo().getSpecialName());
                    // The listener reads the goods id from the response captured by this callback,
                    // so each successful banner response replaces the target of the tap.
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent = new Intent(FoodStreetActivtiy.this, ShangpinDetailActivity2.class);
                                intent.putExtra("goodsId", result.getInfo().getImgUrlGoodsId());
                                startActivity(intent);
                        }
                    });
                }
                // Both the banner and list callbacks end the pull indicator, whichever response
                // arrives.
                mPullToRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Errors also end the refresh, so the pull indicator does not stay visible.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });

    }

    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "" + currentPage);
        map.put("specialId", specialId);
        map.put("sortType", sortType);
        // Same requestCheck as the banner request, built from specialId and the salt alone.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(specialId + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.SPECIAL_LIST, map, new MyCallBack<NetEntity<List<FootStreetEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<FootStreetEntity>> result) {
                super.onSuccess(result);
                // The binder's unbind sets this field to null; the check skips all UI work if that
                // has happened before the response arrives.
                if (mPullToRefreshScrollView != null) {
                    if (result.getResult().equals("success")) {
                        // The field is replaced by the response's list, so the list.clear() calls
                        // in the refresh handlers act on the previous response's list.
                        list = result.getInfo();
                        // The flag is true on a refresh and false on a load-more; for example, a
                        // sort tap sets STATE_REFRESH, so page 1 is passed with true.
                        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                            adapter.addendData(list, true);
                        } else {
                            adapter.addendData(list, false);
                        }
                        adapter.updateAdapter();
                        // Incremented after both refresh and load-more: after page 1 succeeds, the
                        // next pull-up asks for page 2.
                        currentPage++;
                    }
                    // Runs even when the result is not "success", so the indicator always stops
                    // once a response is handled.
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mPullToRefreshScrollView != null) {
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's own data list; goodsForm "1" opens
        // JiFenGoodDetailActivity and any other value opens ShangpinDetailActivity2, both with the
        // item's goodsId.
        if(adapter.getAdapterData().get(position).getGoodsForm().equals("1"))
        {
            Intent intent = new Intent(this, JiFenGoodDetailActivity.class);
            intent.putExtra("goodsId", adapter.getAdapterData().get(position).getGoodsId());
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, ShangpinDetailActivity2.class);
            intent.putExtra("goodsId", adapter.getAdapterData().get(position).getGoodsId());
            startActivity(intent);
        }
    }

    /**
     * Reached through the binder's click listeners. The buttons work in pairs, 1 with 5, 2 with 6,
     * 3 with 7 and 4 with 8, one from flowGroup and one from topView; each case checks both
     * members so the two groups show the same choice.
     */
    @OnClick({R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton5, R.id.radioButton6, R.id.radioButton7, R.id.radioButton8})
    public void onClick(View view) {
        // Any sort change starts again at page 1 as a refresh, so addendData gets true for the
        // response.
        currentPage = 1;
        refreshState = Constants.RefreshState.STATE_REFRESH;
        switch (view.getId()) {
            case R.id.radioButton1:
            case R.id.radioButton5:
                radioButton1.setChecked(true);
                radioButton5.setChecked(true);
                priceIndex = -1;
                sortType = "0";
                break;
            case R.id.radioButton3:
            case R.id.radioButton7:
                radioButton3.setChecked(true);
                radioButton7.setChecked(true);
                priceIndex = -1;
                sortType = "3";
                break;
            case R.id.radioButton4:
            case R.id.radioButton8:
                radioButton4.setChecked(true);
                radioButton8.setChecked(true);
                priceIndex = -1;
                sortType = "4";
                break;
            case R.id.radioButton2:
            case R.id.radioButton6:
                // The price pair toggles: from priceIndex 0 or -1, a tap sends "1" with the
                // paixusheng icon and sets 1; the next tap sends "2" with paixujiang and sets 0; a
                // third tap goes back to "1".
                if (priceIndex != 1) {
                    radioButton2.setChecked(true);
                    radioButton6.setChecked(true);
                    radioButton6.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(FoodStreetActivtiy.this, R.drawable.paixusheng), null);
                    radioButton2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(FoodStreetActivtiy.this, R.drawable.paixusheng), null);
                    priceIndex = 1;
                    sortType = "1";

                } else {
                    radioButton2.setChecked(true);
                    radioButton6.setChecked(true);
                    radioButton6.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(FoodStreetActivtiy.this, R.drawable.paixujiang), null);
                    radioButton2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(FoodStreetActivtiy.this, R.drawable.paixujiang), null);
                    priceIndex = 0;
                    sortType = "2";
                }
                break;
        }
        // Any non-price button resets both price buttons to the neutral paixu icon, which goes
        // with priceIndex -1.
        if(view.getId() != R.id.radioButton2 && view.getId() != R.id.radioButton6) {
            radioButton6.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(FoodStreetActivtiy.this, R.drawable.paixu), null);
            radioButton2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(FoodStreetActivtiy.this, R.drawable.paixu), null);
        }
        // Sends the list request at once with the new sortType and page 1.
        initData();


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-down starts again at page 1 as a refresh, the same way a sort change does.
        currentPage = 1;
        refreshState = Constants.RefreshState.STATE_REFRESH;
        list.clear();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Load-more keeps currentPage, which the last success already advanced, so the request
        // asks for the following page.
        refreshState = Constants.RefreshState.STATE_LOADMORE;
        list.clear();
        initData();
    }
}
