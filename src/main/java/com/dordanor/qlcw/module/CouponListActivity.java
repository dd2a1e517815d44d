/*
 * Shows a paged coupon list in a list inside a pull-to-refresh scroll view. Pulling down, or
 * returning with request code 100, resets to page 1 in refresh mode; pulling up keeps the page and
 * switches to load-more mode, and every path calls initData. initData posts the page, an optional
 * user id, preferential type 0 and a check value, then hands the result list to the adapter with a
 * flag chosen by refreshState. refreshState and currentPage are shared between the pull handlers
 * and the network callback.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dordanor.manystores.BaseActivity;
import cn.dordanor.manystores.entity.YouhuiquanEntity;
import cn.dordanor.manystores.utils.Constants;
import cn.dordanor.manystores.utils.MyListView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.ItemCouponListAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.List;

public class CouponListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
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
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    private ItemCouponListAdapter adapter;
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getIntent().getStringExtra("goodsId");
        setContentView(R.layout.activity_couponlist);
        ButterKnife.bind(this);
        initToolbar();
        initEvent();
        // initData must follow initEvent, because its callback uses adapter, which initEvent
        // creates.
        initData();
    }

    private void initToolbar() {
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        mLeft.setBackgroundResource(R.mipmap.fanhui);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("优惠券派送");
        mTitle.setTextSize(16);
        mTitle.setTextColor((ContextCompat.getColor(this, R.color.black_333333)));
        setSupportActionBar(toolbar);
    }

    private void initEvent() {
        // Mode BOTH enables both pull directions, so both onPullDownToRefresh and
        // onPullUpToRefresh can fire.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(this);
        listView.setAdapter(adapter = new ItemCouponListAdapter(this));
    }

    /**
     * currentPage is the next page to request and advances only after a successful reply.
     */
    private int refreshState = Constants.RefreshState.STATE_REFRESH;
    private int currentPage = 1;

    public void initData() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage + "");
        // userId is sent only when it is non-empty, but the check value below always includes
        // getLoginUserId's result.
        if (!TextUtils.isEmpty(ToolApplication.getLoginUserId()))
            map.put("userId", ToolApplication.getLoginUserId() + "");
        map.put("preferentialType", 0 + "");
        // The hash input is "0", the user id and ToolApplication.salt joined in that order, with
        // the 0 matching preferentialType.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(0 + ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());

        XUtil.Post(Urls.GOODSDETAIL_PREFERENTIALLIST, map, new MyCallBack<NetEntity<List<YouhuiquanEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<YouhuiquanEntity>> result) {
                super.onSuccess(result);
                // When the view field is null, all work is skipped, including the page advance.
                if (null != pullToRefreshScrollView) {
                    if (result.getResult().equals("success")) {
                        // true is passed on refresh and false on load more. Example: a pull down
                        // sets page 1, and success moves currentPage to 2; a pull up then asks for
                        // page 2 and, on success, moves it to 3. A failed or non-success reply
                        // leaves the page as it is, so the next pull up asks for the same page
                        // again.
                        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                            adapter.addendData(result.getInfo(), true);

                        } else {
                            adapter.addendData(result.getInfo(), false);
                        }
                        adapter.updateAdapter();
                        currentPage++;
                    }
                    // Called whatever the result, so the pull indicator always stops; onError does
                    // the same when the request fails.
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if ( null != pullToRefreshScrollView) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            currentPage = 1;
            refreshState = Constants.RefreshState.STATE_REFRESH;
            initData();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        currentPage = 1;
        refreshState = Constants.RefreshState.STATE_REFRESH;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshState = Constants.RefreshState.STATE_LOADMORE;
        initData();
    }
}
