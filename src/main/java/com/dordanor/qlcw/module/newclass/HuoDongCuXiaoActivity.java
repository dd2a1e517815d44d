/*
 * Shows the promotions list screen: a vertical RecyclerView with one row per image URL string,
 * where a tap on a row's picture opens the promotion detail screen. init fills the list first and
 * then initView builds the adapter, so the adapter starts with every entry already in place. View
 * fields are filled by the matching ViewBinder, and a click on the back image finishes the
 * activity. The toolbar gets a fixed title and serves as the support action bar.
 */
package com.dordanor.qlcw.module.newclass;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dordanor.manystores.utils.AlertDialogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.HuoDongCuXiaoAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.base.BaseActivity;
import com.dordanor.qlcw.entity.HuoDongCuXiaoBean;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.RecycleViewDivider;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.dordanor.qlcw.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuoDongCuXiaoActivity extends BaseActivity {


    @Bind(R.id.mLeftImg)
    ImageView mLeftImg;
    @Bind(R.id.mRight)
    TextView mRight;
    @Bind(R.id.mRightImg)
    ImageView mRightImg;
    @Bind(R.id.parent_lay)
    RelativeLayout parentLay;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mLeft)
    TextView mLeft;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Override
    protected void initToolbar() {
        mTitle.setText("活动促销");
        mTitle.setTextSize(18);
        toolbar.setContentInsetsAbsolute(0,0);
        setSupportActionBar(toolbar);
    }

    private HuoDongCuXiaoAdapter adapter;
    /**
     * Row data for the adapter, one image URL per row; init appends eight entries before initView
     * hands the list over.
     */
    List<String> list = new ArrayList<>();
    @Override
    public int setInflateId() {
        return R.layout.activity_huodongcuxiao;
    }

    @Override
    public void init() {
        // Base setup runs before the list is filled and the views are built.
        super.init();

        /**
         * 测试数据
         */
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506078139675&di=54153e60f7efcc79f72220f10eb2988f&imgtype=0&src=http%3A%2F%2Fimg.gq.com.tw%2Fuserfiles%2Fsm%2Fsm645450_images_A1%2F23482%2F2015081245745033.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506078139675&di=54153e60f7efcc79f72220f10eb2988f&imgtype=0&src=http%3A%2F%2Fimg.gq.com.tw%2Fuserfiles%2Fsm%2Fsm645450_images_A1%2F23482%2F2015081245745033.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506078139675&di=54153e60f7efcc79f72220f10eb2988f&imgtype=0&src=http%3A%2F%2Fimg.gq.com.tw%2Fuserfiles%2Fsm%2Fsm645450_images_A1%2F23482%2F2015081245745033.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506078139675&di=54153e60f7efcc79f72220f10eb2988f&imgtype=0&src=http%3A%2F%2Fimg.gq.com.tw%2Fuserfiles%2Fsm%2Fsm645450_images_A1%2F23482%2F2015081245745033.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506078139675&di=54153e60f7efcc79f72220f10eb2988f&imgtype=0&src=http%3A%2F%2Fimg.gq.com.tw%2Fuserfiles%2Fsm%2Fsm645450_images_A1%2F23482%2F2015081245745033.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506078139675&di=54153e60f7efcc79f72220f10eb2988f&imgtype=0&src=http%3A%2F%2Fimg.gq.com.tw%2Fuserfiles%2Fsm%2Fsm645450_images_A1%2F23482%2F2015081245745033.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506078139675&di=54153e60f7efcc79f72220f10eb2988f&imgtype=0&src=http%3A%2F%2Fimg.gq.com.tw%2Fuserfiles%2Fsm%2Fsm645450_images_A1%2F23482%2F2015081245745033.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506078139675&di=54153e60f7efcc79f72220f10eb2988f&imgtype=0&src=http%3A%2F%2Fimg.gq.com.tw%2Fuserfiles%2Fsm%2Fsm645450_images_A1%2F23482%2F2015081245745033.jpg");
        /**
         * 动态布局
         */
        initView();
    }

    /**
     * Configures the adapter, then the RecyclerView, then hands over the data and attaches the tap
     * handler.
     */
    private void initView() {
        adapter = new HuoDongCuXiaoAdapter();
        // Rows fade in as they come into view.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
         adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider decoration between rows, drawn in the lin_gray colour resolved from
        // resources.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, ContextCompat.getColor(mContext, R.color.lin_gray)));
        recyclerView.setAdapter(adapter);
        // Lets rows draw into the RecyclerView's padding while scrolling instead of being cut off
        // at the padded edge.
        recyclerView.setClipToPadding(false);
        // Replaces the adapter's data with the eight-entry list, so eight rows are shown.
        adapter.setNewData(list);
        // The listener receives clicks on child views inside rows. Only a view with id pic acts;
        // any other id falls to default and does nothing. The intent carries no extras and the
        // position is not read, so every row opens the same detail screen.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pic:
                        Intent intent=new Intent(mContext,HuoDongCuXiaoDetailActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }



    private void initPort() {
        new AlertDialogUtil(this).show();
        Map<String, Object> map = new HashMap<>();
        map.put("specialId", "28");
        map.put("requestCheck", EncryptUtils.encryptMD5ToString("28" + ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.SPECIAL_BNNER, map, new MyCallBack<NetEntity<HuoDongCuXiaoBean>>() {
            @Override
            public void onSuccess(NetEntity<HuoDongCuXiaoBean> result) {
                super.onSuccess(result);
                new AlertDialogUtil(HuoDongCuXiaoActivity.this).hide();
                Toast.makeText(HuoDongCuXiaoActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                if ("success".equals(result.getResult())) {

                }
            }
        });
    }

    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }
}
