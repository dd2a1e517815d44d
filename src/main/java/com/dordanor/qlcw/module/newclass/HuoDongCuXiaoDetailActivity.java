/*
 * Shows a promotion detail screen: a two-column image grid with a header that holds a paging
 * banner. init fills the banner and grid lists, then initView builds the grid adapter, inflates
 * the header and binds its holder, and finally initBanner gives the banner its adapter. initBanner
 * reads headHoler, which exists only after initView has run, so those two calls must keep their
 * order. Toolbar, list and back-button fields come from the matching ViewBinder, and a click on
 * the back image finishes the activity.
 */
package com.dordanor.qlcw.module.newclass;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.BannerAdapter;
import com.dordanor.qlcw.adapter.HuoDongCuXiaoDetailAdapter;
import com.dordanor.qlcw.base.BaseActivity;
import com.dordanor.qlcw.entity.BannersBean;
import com.jude.rollviewpager.RollPagerView;
import com.yuyh.library.imgsel.widget.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HuoDongCuXiaoDetailActivity extends BaseActivity {


    private HuoDongCuXiaoDetailAdapter adapter;
    /**
     * Holder for the header's banner; null until initView creates it.
     */
    ViewHolder headHoler;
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
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
    }

    /**
     * One entry per banner page; init adds three.
     */
    List<BannersBean> bannerImages = new ArrayList<>();
    /**
     * One image URL per grid cell; init adds seven.
     */
    List<String> gridImages = new ArrayList<>();

    @Override
    public int setInflateId() {
        return R.layout.activity_huodongcuxiao_detail;
    }

    @Override
    public void init() {
        super.init();

        /**
         * 测试数据
         */
        bannerImages.add(new BannersBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506084774427&di=335f4812b71ac9dca7d18ff4fb8331a7&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201602%2F05%2F20160205205751_SCBav.jpeg"));
        bannerImages.add(new BannersBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506084819199&di=e084314c057ef3b6466b11cb3b70faae&imgtype=0&src=http%3A%2F%2Fimg.mp.itc.cn%2Fupload%2F20160804%2Fd826791f768f440ead5a10b19307b427_th.jpg"));
        bannerImages.add(new BannersBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506084842553&di=741032622c1958e6438e7f036573e509&imgtype=0&src=http%3A%2F%2Fcdn2.bjweekly.com%2Fuploads%2F2016-01-27%2F10855007952340073152.jpg"));

        gridImages.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506139194772&di=5c3f97c0c2535bcae870916897e360c3&imgtype=0&src=http%3A%2F%2Fimg5q.duitang.com%2Fuploads%2Fitem%2F201506%2F13%2F20150613114446_LkSZH.jpeg");
        gridImages.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506139194772&di=5c3f97c0c2535bcae870916897e360c3&imgtype=0&src=http%3A%2F%2Fimg5q.duitang.com%2Fuploads%2Fitem%2F201506%2F13%2F20150613114446_LkSZH.jpeg");
        gridImages.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506139194772&di=5c3f97c0c2535bcae870916897e360c3&imgtype=0&src=http%3A%2F%2Fimg5q.duitang.com%2Fuploads%2Fitem%2F201506%2F13%2F20150613114446_LkSZH.jpeg");
        gridImages.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506139194772&di=5c3f97c0c2535bcae870916897e360c3&imgtype=0&src=http%3A%2F%2Fimg5q.duitang.com%2Fuploads%2Fitem%2F201506%2F13%2F20150613114446_LkSZH.jpeg");
        gridImages.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506139194772&di=5c3f97c0c2535bcae870916897e360c3&imgtype=0&src=http%3A%2F%2Fimg5q.duitang.com%2Fuploads%2Fitem%2F201506%2F13%2F20150613114446_LkSZH.jpeg");
        gridImages.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506139194772&di=5c3f97c0c2535bcae870916897e360c3&imgtype=0&src=http%3A%2F%2Fimg5q.duitang.com%2Fuploads%2Fitem%2F201506%2F13%2F20150613114446_LkSZH.jpeg");
        gridImages.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506139194772&di=5c3f97c0c2535bcae870916897e360c3&imgtype=0&src=http%3A%2F%2Fimg5q.duitang.com%2Fuploads%2Fitem%2F201506%2F13%2F20150613114446_LkSZH.jpeg");
        /**
         * 动态布局
         */
        initView();
        // Must follow initView, since that is where headHoler is created.
        initBanner();
    }

    /**
     * The banner takes its pages from bannerImages, which init fills first.
     */
    private void initBanner() {
        // With three entries in bannerImages, the banner pages through three images.
        headHoler.banner.setAdapter(new BannerAdapter(mContext,bannerImages));
    }

    private void initView() {
        adapter = new HuoDongCuXiaoDetailAdapter();
        // Two spans per row: seven grid images fill three full rows and a fourth row with a single
        // cell.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
        // Inflated with no parent, so layout attributes on the header's root are not applied
        // against the RecyclerView.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.maine_head, null);
        adapter.addHeaderView(headView);
        // The holder binds the banner from this same header view, so the banner setup later acts
        // on the view the adapter shows.
        headHoler = new ViewHolder(headView);
        // Keeps the header visible alongside an empty view if the grid data is empty.
        adapter.setHeaderAndEmpty(true);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(adapter);
        // Hands the seven URLs to the adapter after it is attached, so the grid shows seven cells
        // under the header.
        adapter.setNewData(gridImages);
    }

    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }

    /**
     * Static, so the holder keeps no reference to the activity; it exists only to carry the banner
     * field for binding.
     */
    static class ViewHolder {
        @Bind(R.id.banner)
        RollPagerView banner;

        ViewHolder(View view) {
            // ButterKnife finds the generated binder for this holder and fills banner from the
            // header view.
            ButterKnife.bind(this, view);
        }
    }
}
