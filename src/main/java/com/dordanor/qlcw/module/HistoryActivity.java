/*
 * Shows the logged-in user's browsing history as a paged list grouped into sections, and lets the
 * user clear it. onCreate binds views, builds the toolbar with a delete image, enables pull-up
 * only and loads page 1. initData posts the page and user id to the footprint endpoint. On
 * success, a refresh hands the page to the adapter with flag true; a load-more first merges a
 * leading section that continues the last loaded one. The delete image opens a confirm dialog
 * whose OK button posts to the clear endpoint and, on success, reloads from page 1. currentPage
 * and refreshState are shared by these paths and the pull callbacks.
 */
package com.dordanor.qlcw.module;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.BaseActivity;
import cn.dordanor.manystores.utils.Constants;
import cn.dordanor.manystores.utils.MyListView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.ItemHistoryAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.HistoryEntity;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.List;

public class HistoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @Bind(R.id.mLeftImg)
    ImageView mLeftImg;
    @Bind(R.id.mRight)
    TextView mRight;
    @Bind(R.id.mRightImg)
    ImageView mRightImg;
    @Bind(R.id.parent_lay)
    RelativeLayout parentLay;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @Bind(R.id.myListView)
    MyListView myListView;
    @Bind(R.id.mLeft)
    TextView mLeft;
    @Bind(R.id.mTitle)
    TextView mTitle;
    /**
     * Holds HistoryEntity items, each of which carries a section name and a list of goods.
     */
    private ItemHistoryAdapter<HistoryEntity> adapter;
    private int refreshState = Constants.RefreshState.STATE_REFRESH;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        initToolbar();
        initEvent();
        initData();
    }

    private void initEvent() {
        // PULL_FROM_END allows only the pull-up gesture, so loads from page 1 come from onCreate
        // and from a successful clear.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshScrollView.setOnRefreshListener(this);
        myListView.setAdapter(adapter = new ItemHistoryAdapter<>(this));
    }


    private void initToolbar() {
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        //1设置左边按钮及点击事件
        mLeft.setBackgroundResource(R.mipmap.fanhui);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });//返回上一层
        //2 设置中间标题
        mTitle.setText("历史足迹");
        mTitle.setTextSize(16);
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        //3 设置右边按钮
        mRightImg.setImageResource(R.mipmap.delete_gary);
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.mRightImg)
    public void onClick() {
        // The dialog's content is replaced by v after show(), so the lookups for the title, OK and
        // cancel views below must search v.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_shanchu, null);
        dlg.setView(getLayoutInflater().inflate(R.layout.dialog_shanchu, null));
        dlg.show();
        dlg.getWindow().setContentView(v);
        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText("确定清空历史足迹？");
        TextView queding = (TextView) v.findViewById(R.id.queding);
        TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts; the list changes only if the server
                // reports success.
                dlg.dismiss();
                delete();
            }
        });
    }

    private void delete() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        // requestCheck is the lowercase MD5 hex digest of the login user id concatenated with
        // ToolApplication.salt, built the same way as in initData.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.CLEARFOOTPRINT, map, new MyCallBack<NetEntity<String>>() {
            @Override
            public void onSuccess(NetEntity<String> result) {
                super.onSuccess(result);
                if (mPullToRefreshScrollView != null) {
                    // Because the constant comes first, a null result string counts as failure
                    // here.
                    if ("success".equals(result.getResult())) {
                        refreshState = Constants.RefreshState.STATE_REFRESH;
                        currentPage = 1;
                        initData();
                    }
                    // The server's message is shown as a toast whether the request succeeded or
                    // failed.
                    Toast.makeText(HistoryActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    // Ends any pull animation. The reload started above ends its own animation in
                    // its own callback.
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

    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "" + currentPage);
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.FOOTPRINT, map, new MyCallBack<NetEntity<List<HistoryEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<HistoryEntity>> result) {
                super.onSuccess(result);
                if (mPullToRefreshScrollView != null) {
                    if (result.getResult().equals("success")) {
                        // A refresh passes the page straight to the adapter with flag true; a
                        // load-more goes through the section merge first.
                        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                            adapter.addendData(result.getInfo(), true);
                        } else {
                            // Merge the first section of the new page into the last loaded section when they match
                            if (adapter.getCount() > 0 && result.getInfo().size() > 0) {
                                // Both sizes were checked above before indexing. Example: the
                                // loaded data ends with section A holding 3 goods, and the new
                                // page is [A with 2 goods, B]. A then holds 5 goods, the page's A
                                // entry is removed, and only B is passed to the adapter.
                                if (result.getInfo().get(0).getSectionName().equals(adapter.getAdapterData().get(adapter.getCount() - 1).getSectionName())) {
                                    adapter.getAdapterData().get(adapter.getCount() - 1).getGoodsList().addAll(result.getInfo().get(0).getGoodsList());
                                    // The merged entry is removed from the server's list itself,
                                    // so the list passed to addendData below is one item shorter.
                                    result.getInfo().remove(0);
                                }
                            }
                            adapter.addendData(result.getInfo(), false);
                        }
                        adapter.updateAdapter();
                        // Incremented even when the page has no items, so each further pull-up
                        // asks for the next page number.
                        currentPage++;

                    }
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
