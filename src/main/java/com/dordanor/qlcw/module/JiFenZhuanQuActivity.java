/*
 * A points-mall screen that shows goods in a three-column grid, paged from the server. init builds
 * the list through initView and then fetches page 1 through initPort. Swipe-refresh resets
 * currentPage to 1 and marks refreshState as refresh, while reaching the end of the list marks it
 * as load-more; both then call initPort. The shared currentPage and refreshState decide whether a
 * response replaces or extends the adapter's data, and currentPage advances only after a non-empty
 * page. Tapping an item's layout child opens JiFenGoodDetailActivity with that item's goodsId.
 */
package com.dordanor.qlcw.module;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dordanor.manystores.utils.Constants;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.JiFenZhuanQuAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.base.BaseActivity;
import com.dordanor.qlcw.entity.PointBean;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.dordanor.qlcw.view.CustomLoadMoreView;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.HashMap;
import java.util.List;

public class JiFenZhuanQuActivity extends BaseActivity {

    @Bind(R.id.mLeftImg)
    ImageView mLeftImg;
    @Bind(R.id.mRightImg)
    ImageView mRightImg;
    @Bind(R.id.parent_lay)
    RelativeLayout parentLay;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;

    private JiFenZhuanQuAdapter adapter;
    /**
     * The page number to request next. It starts at 1 and is only incremented after a successful
     * response with items.
     */
    private int currentPage = 1;
    /**
     * Chooses between setNewData and addData in initPort's success callback; it is set before
     * every request.
     */
    public int refreshState = Constants.RefreshState.STATE_REFRESH;
    @Bind(R.id.mLeft)
    TextView mLeft;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mRight)
    TextView mRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initToolbar() {
        mTitle.setText("积分商城");
        mTitle.setTextSize(18);
        // Zero content insets let the title layout span the toolbar's full width.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_jifenshangcheng;
    }

    @Override
    public void init() {
        // initView has to run before initPort, because the response callback writes into the
        // adapter that initView creates.
        super.init();
        initView();
        initPort();
    }

    private void initView() {
        adapter = new JiFenZhuanQuAdapter();
        // Three cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        // A 1 dp line in lin_gray, drawn on all four sides of every cell by the inner
        // DividerItemDecoration.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, getResources().getColor(R.color.lin_gray)));
        adapter.setHeaderAndEmpty(true);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Called when the list scrolls to its end. It does not change currentPage, which already
        // points past the last page loaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshState = Constants.RefreshState.STATE_LOADMORE;
                initPort();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: after pages 1 and 2 have loaded, currentPage is 3; a pull-down sets it
                // back to 1, and the response replaces the list through setNewData.
                refreshState = Constants.RefreshState.STATE_REFRESH;
                currentPage = 1;
                initPort();
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the R.id.layout child open the detail screen; other child ids
                // fall through and do nothing.
                switch (view.getId()) {
                    case R.id.layout:
                        Intent intent = new Intent(mContext, JiFenGoodDetailActivity.class);
                        // The adapter arrives as a raw BaseQuickAdapter, so the item is cast to
                        // PointBean to read its goodsId.
                        intent.putExtra("goodsId", ((PointBean) adapter.getData().get(position)).getGoodsId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void initPort() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage + "");
        // The check value is the lowercase MD5 hex of the page number followed by the salt; for
        // page 2 that is MD5 of "2" + salt.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(currentPage + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.GoodsList, map, new MyCallBack<NetEntity<List<PointBean>>>() {
            @Override
            public void onSuccess(NetEntity<List<PointBean>> result) {
                super.onSuccess(result);
                // Stops the refresh spinner whatever the result, including when it is not
                // "success".
                refresh.setRefreshing(false);
                // Any result other than "success" leaves the list, currentPage and the load-more
                // state unchanged.
                if (result.getResult().equals("success")) {
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        adapter.setNewData(result.getInfo());
                    } else {
                        adapter.addData(result.getInfo());
                    }
                    // An empty page marks the end through loadMoreEnd, so no further load-more
                    // fires; a refresh that returns no items also ends load-more. A non-empty page
                    // advances currentPage so the next load-more asks for the following page.
                    if (!result.getInfo().isEmpty()) {
                        adapter.loadMoreComplete();
                        currentPage++;
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // currentPage is unchanged on error, so the retry that loadMoreFail offers
                // requests the same page again.
                refresh.setEnabled(true);
                refresh.setRefreshing(false);
                adapter.loadMoreFail();
            }
        });
    }

    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }

    class DividerItemDecoration extends Y_DividerItemDecoration {

        /**
         * @param context     上下文
         * @param lineWidthDp 线的宽度  单位为dp
         * @param colorRGB    线的颜色
         */
        public DividerItemDecoration(Context context, int lineWidthDp, @ColorInt int colorRGB) {
            super(context, lineWidthDp, colorRGB);
        }

        @Override
        public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
            return new boolean[]{true, true, true, true};
        }

    }
}
