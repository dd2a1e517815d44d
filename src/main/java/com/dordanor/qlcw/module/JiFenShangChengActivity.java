/*
 * Shows a points-store screen: a banner pager in the list header, a three-column grid of
 * recommended goods, and a footer holding a second grid of other goods plus a link to a further
 * list. init first sets up views; initView builds the main adapter and the header and footer
 * holders. It then sends two signed POST requests whose success callbacks fill the banner and both
 * grids, and finally builds the footer adapter in initFoot. Taps on banner images or grid items
 * open shop, goods-detail or web screens with the selected id or URL.
 */
package com.dordanor.qlcw.module;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.activity.DianPuActivity;
import cn.dordanor.manystores.activity.ShangpinDetailActivity2;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dordanor.fenxiao.activity.WebViewActivity;
import com.dordanor.fenxiao.utils.Utils;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.FootAdapter;
import com.dordanor.qlcw.adapter.JiFenShangChengAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.base.BaseActivity;
import com.dordanor.qlcw.entity.PointListBean;
import com.dordanor.qlcw.entity.PointMarkBean;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiFenShangChengActivity extends BaseActivity {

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
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private JiFenShangChengAdapter adapter;
    private FootAdapter footAdapter;
    /**
     * Holds the header's banner and layout. It is created in initView and read by the banner
     * request callback, so initView must run before getBannerData.
     */
    ViewHolder headHoler;
    /**
     * Holds the footer's grid and link layout. Both initFoot and the footer click listener set up
     * in initView go through it.
     */
    FootViewHolder footViewHolder;
    /**
     * ButterKnife.bind in the constructor fills both fields, so the header view must already be
     * inflated and must contain both ids.
     */
    static class ViewHolder {
        @Bind(R.id.banner)
        RollPagerView banner;
        @Bind(R.id.layout)
        LinearLayout layout;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Works the same way for the footer view. Its layout id has the same name as the header's, but
     * each lookup is scoped to its own inflated view.
     */
    static class FootViewHolder {
        @Bind(R.id.recyclerView_foot)
        RecyclerView recyclerViewFoot;
        @Bind(R.id.layout)
        LinearLayout layout;
        FootViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //初始化 Toolbar 的方法
    @Override
    protected void initToolbar() {
        mTitle.setText("积分商城");
        mTitle.setTextSize(18);
        // Zero insets let the custom title views span the toolbar from edge to edge before it
        // becomes the support action bar.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_huodongcuxiao_detail;
    }

    @Override
    public void init() {
        // The order matters: initView creates the holders the later steps use, and footAdapter,
        // built in initFoot, must exist before initPort's callback calls setNewData on it.
        super.init();
        initView();
        getBannerData();
        initPort();
        initFoot();
    }

    private void getBannerData() {

        new AlertDialogUtil(this).show();
        Map<String, Object> map = new HashMap<>();
        // requestCheck is the lowercase MD5 hex of an endpoint tag joined with the app salt, for
        // example "ScoreBanner" followed by the salt. initPort builds the same kind of value with
        // its own tag.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString("ScoreBanner" + ToolApplication.salt).toLowerCase());
        XUtil.Post(Consts.Banner, map, new MyCallBack<NetEntity<List<PointMarkBean>>>() {
            @Override
            public void onSuccess(NetEntity<List<PointMarkBean>> result) {
                super.onSuccess(result);
                new AlertDialogUtil(JiFenShangChengActivity.this).hide();
                // Only a "success" result touches the banner; any other result leaves it as it
                // was.
                if ("success".equals(result.getResult())) {
                    for (int i = 0; i < result.getInfo().size(); i++) {
                        headHoler.banner.setAdapter(new BannerAdapter(JiFenShangChengActivity.this, result.getInfo()));
                    }
                }
            }
        });
    }
    private void initPort() {
        new AlertDialogUtil(this).show();
        Map<String,Object> map = new HashMap<>();
        map.put("requestCheck", EncryptUtils.encryptMD5ToString("ScoreHomeGoodsList" + ToolApplication.salt).toLowerCase());
        XUtil.Post(Consts.HomeGoodsList, map, new MyCallBack<NetEntity<PointListBean>>() {
            @Override
            public void onSuccess(NetEntity<PointListBean> result) {
                super.onSuccess(result);
                new AlertDialogUtil(JiFenShangChengActivity.this).hide();
                if ("success".equals(result.getResult())) {
                    // Recommended goods feed the main grid and the other goods feed the footer
                    // grid, each replacing that adapter's earlier data.
                    adapter.setNewData(result.getInfo().getRecommend());
                    footAdapter.setNewData(result.getInfo().getOther());
                }
            }
        });
    }


    private void initView() {
        adapter = new JiFenShangChengAdapter();
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, getResources().getColor(R.color.lin_gray)));
        View headView = LayoutInflater.from(mContext).inflate(R.layout.jifen_head,null);
        View foot=LayoutInflater.from(mContext).inflate(R.layout.jifen_foot,null);
        // The header and footer wrap the recommended items. setHeaderAndEmpty(true) keeps the
        // header shown when that list is empty, and ALPHAIN fades items in.
        adapter.addHeaderView(headView);
        adapter.addFooterView(foot);
        // The holders must be built from these same inflated views, so that headHoler.banner and
        // footViewHolder.recyclerViewFoot are the views actually shown in the list.
        headHoler = new ViewHolder(headView);
        footViewHolder=new FootViewHolder(foot);
        adapter.setHeaderAndEmpty(true);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a child with the id layout open a detail page. The item at that
                // position in the adapter's data is cast to RecommendBean to read its goodsId.
                switch (view.getId()) {
                    case R.id.layout:
                     Intent intent=new Intent(mContext, JiFenGoodDetailActivity.class);
                        intent.putExtra("goodsId", ((PointListBean.RecommendBean) adapter.getData().get(position)).getGoodsId());
                        startActivity(intent);
                        break;
                }
            }
        });

        // The footer grid follows the same rule but casts to OtherBean, matching the list that
        // initPort hands to footAdapter.
        footViewHolder.recyclerViewFoot.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout:
                        Intent intent = new Intent(mContext, JiFenGoodDetailActivity.class);
                        intent.putExtra("goodsId", ((PointListBean.OtherBean) adapter.getData().get(position)).getGoodsId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void initFoot() {
        footAdapter = new FootAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        footViewHolder.recyclerViewFoot.setLayoutManager(gridLayoutManager);
        // Uses the same three columns and 1dp gray divider as the main grid, so both grids look
        // alike.
        footViewHolder.recyclerViewFoot.addItemDecoration(new DividerItemDecoration(mContext, 1, getResources().getColor(R.color.lin_gray)));
        footViewHolder.recyclerViewFoot.setAdapter(footAdapter);
        footViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the footer's layout opens JiFenZhuanQuActivity.
                Utils.startActivity(mContext,JiFenZhuanQuActivity.class);
            }
        });

    }

    /**
     * Supplies the banner with one image page per PointMarkBean. getCount equals the list size, so
     * a null or empty list gives a banner with no pages.
     */
    class BannerAdapter extends StaticPagerAdapter {
        private List<PointMarkBean> list;
        private Context ctx;
        public BannerAdapter(Context ctx, List<PointMarkBean> list) {
            this.ctx = ctx;
            // Null and empty input are both turned into an empty list, so getCount never
            // dereferences null.
            if (list == null || list.size() == 0) {
                this.list = new ArrayList<>();
            } else {
                this.list = list;
            }
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(ctx);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image address is Urls.url with the bean's image path appended, and FIT_XY
            // stretches the image to fill the page.
            ImageLoader.getInstance().displayImage(Urls.url + list.get(position).getImgUrl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Type "0" opens the shop page with the id as shopId, "1" opens the goods page
                    // with the id as goodsId, and any other type opens the web view with the ad
                    // URL.
                    if(list.get(position).getType().equals("0")) {
                        intent = new Intent(JiFenShangChengActivity.this, DianPuActivity.class);
                        intent.putExtra("shopId", list.get(position).getId());
                    }else if(list.get(position).getType().equals("1")){
                        intent = new Intent(JiFenShangChengActivity.this, ShangpinDetailActivity2.class);
                        intent.putExtra("goodsId", list.get(position).getId());
                    }else{
                        intent = new Intent(JiFenShangChengActivity.this, WebViewActivity.class);
                        intent.putExtra("info", list.get(position).getAdUrl());
                        intent.putExtra("name", "广告");
                    }
                    startActivity(intent);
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
     * Gives every item, at any position, an offset on all four sides, so each cell is outlined by
     * a line lineWidthDp wide in colorRGB.
     */
    class DividerItemDecoration extends Y_DividerItemDecoration {
        public DividerItemDecoration(Context context, int lineWidthDp, @ColorInt int colorRGB) {
            super(context, lineWidthDp, colorRGB);
        }

        @Override
        public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
            return new boolean[]{true, true, true, true};

        }
    }

    /**
     * Bound to the left image through the binder, it just finishes the activity.
     */
    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }

}
