/*
 * Shows the logged-in user's consultation list in a list inside a pull-to-refresh scroll view,
 * paged from the server. onCreate inflates the layout, binds views, sets up the toolbar, attaches
 * the adapter and listeners, and then requests page 1. The pull mode is PULL_FROM_END, so gestures
 * reach onPullUpToRefresh, which loads the next page; onPullDownToRefresh resets to page 1. The
 * shared currentPage and refreshState decide how each response is merged into the adapter. Tapping
 * a row opens ShangpinDetailActivity2 with that row's goodsId.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dordanor.manystores.BaseActivity;
import cn.dordanor.manystores.activity.ShangpinDetailActivity2;
import cn.dordanor.manystores.utils.Constants;
import cn.dordanor.manystores.utils.MyListView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.ActivityMyAskQuestionAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.MyAskQuestionEntity;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.List;

public class MyAskQuestionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView>, AdapterView.OnItemClickListener {
    @Bind(R.id.mLeftImg)
    ImageView mLeftImg;
    @Bind(R.id.mRightImg)
    ImageView mRightImg;
    @Bind(R.id.parent_lay)
    RelativeLayout parentLay;
    @Bind(R.id.myListView)
    MyListView myListView;
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;

    @Bind(R.id.mLeft)
    TextView mLeft;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mRight)
    TextView mRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private ActivityMyAskQuestionAdapter<MyAskQuestionEntity> adapter;
    private int refreshState = Constants.RefreshState.STATE_REFRESH;
    /**
     * The next page to request. It starts at 1 and advances after every "success" response, even
     * one with no items.
     */
    private int currentPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Binding must come before the three init calls, because each of them dereferences the
        // bound fields.
        ButterKnife.bind(this);
        initToolbar();
        // initEvent creates the adapter before initData sends the request, so the response
        // callback never finds adapter null.
        initEvent();
        initData();
    }


    private void initEvent() {
        // Only pulling past the end of the content triggers a refresh, which calls
        // onPullUpToRefresh.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshScrollView.setOnRefreshListener(this);
        myListView.setAdapter(adapter = new ActivityMyAskQuestionAdapter<MyAskQuestionEntity>(this));
        myListView.setOnItemClickListener(this);
    }

    private void initToolbar() {
        toolbar.setContentInsetsAbsolute(0, 0);
        // Opaque white: alpha, red, green and blue are all 255.
        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        // mLeft is used as the back button by giving it the back icon as its background; tapping
        // it finishes the activity.
        mLeft.setBackgroundResource(R.mipmap.fanhui);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("我的咨询");
        mTitle.setTextSize(16);
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        setSupportActionBar(toolbar);
    }


    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage + "");
        map.put("userId", ToolApplication.getLoginUserId() + "");
        // The check value is derived from the user id and the salt, not the page, so it is the
        // same for every page. For user 42 it is the lowercase MD5 hex of "42" + salt.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.MYCONSULTLIST, map, new MyCallBack<NetEntity<List<MyAskQuestionEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<MyAskQuestionEntity>> result) {
                super.onSuccess(result);
                // The view is null after unbinding, so a response that arrives later does no UI
                // work.
                if (mPullToRefreshScrollView != null) {
                    if (result.getResult().equals("success")) {
                        // addendData receives true for a refresh and false for a load-more, which
                        // keeps the two merge modes apart.
                        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                            adapter.addendData(result.getInfo(), true);
                        } else {
                            adapter.addendData(result.getInfo(), false);
                        }
                        adapter.updateAdapter();
                        currentPage++;
                    }
                    // Ends the pull animation for both "success" and other results; without this,
                    // the view would stay in its refreshing state.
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
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resetting to 1 makes the request fetch the first page; refreshState then selects the
        // refresh merge mode.
        currentPage = 1;
        refreshState = Constants.RefreshState.STATE_REFRESH;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // currentPage is left as it is, since it already points at the page after the last one
        // loaded.
        refreshState = Constants.RefreshState.STATE_LOADMORE;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ShangpinDetailActivity2.class);
        // The tapped position indexes the adapter's data list directly to find the goodsId.
        intent.putExtra("goodsId",adapter.getAdapterData().get(position).getGoodsId());
        startActivity(intent);
    }
}
