/*
 * Builds the flash-sale screen in code and drives it with three signed POST requests. Loading the
 * sessions makes one tab per session and selects the running one. Selecting sets limitId and page,
 * then fetches that session's banners and state and its first goods page. Further pages come
 * through the adapter's load-more callback, which reuses limitId and page. Successful replies are
 * dropped if limitId has changed since they were sent, so a late answer for a session the user
 * left never reaches the screen.
 */
package com.dordanor.qlcw.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dordanor.manystores.activity.ShangpinDetailActivity2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.BannerAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.BannerBean;
import com.dordanor.qlcw.entity.BannersBean;
import com.dordanor.qlcw.entity.RushBannerEntity;
import com.dordanor.qlcw.entity.RushGoodsEntity;
import com.dordanor.qlcw.entity.RushTimeEntity;
import com.dordanor.qlcw.module.newclass.NewGoodFragment;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.dordanor.qlcw.view.CustomLoadMoreView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 限时抢购：场次、所选场次的广告图和状态、它的商品（分页）
 */
public class RushPurchaseActivity extends Activity {
    /** 按 limitState 下标：0 已结束、1 抢购中、2 即将开始；TIMES 接在 limitTime 前 */
    private static final String[] STATES = {"已结束", "抢购中", "即将开始"};
    /**
     * Indexed by the same limitState as STATES; for example, limitState "2" shows STATES[2], then
     * TIMES[2], then the session's limitTime.
     */
    private static final String[] TIMES = {" ", "，结束于 ", "，开始于 "};
    /**
     * One TextView tab per session, in server order, so a tab's child index equals its position in
     * the session list; select and the highlight loop rely on this.
     */
    LinearLayout sections;
    RollPagerView banner;
    TextView state;
    BaseQuickAdapter<RushGoodsEntity, BaseViewHolder> adapter;
    /**
     * The session whose data is on screen; replies compare their own id against it.
     */
    private String limitId;
    /**
     * The next goods page to request: reset to 1 by select, and raised only after a page has been
     * shown.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a float and multiplied before the int cast, so 12 * 2.75 gives 33 px.
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("限时抢购");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        root.addView(title);
        sections = new LinearLayout(this);
        root.addView(sections);
        banner = new RollPagerView(this);
        root.addView(banner, LinearLayout.LayoutParams.MATCH_PARENT, (int) (150 * dp));
        state = new TextView(this);
        state.setPadding((int) (12 * dp), (int) (8 * dp), 0, (int) (8 * dp));
        root.addView(state);
        RecyclerView goods = new RecyclerView(this);
        goods.setLayoutManager(new LinearLayoutManager(this));
        // Binds each goods row into item_new_good: image from Urls.url plus the relative path,
        // name, limit price next to the original price, and sold and total counts.
        adapter = new BaseQuickAdapter<RushGoodsEntity, BaseViewHolder>(R.layout.item_new_good) {
            @Override
            protected void convert(BaseViewHolder helper, RushGoodsEntity item) {
                ((SimpleDraweeView) helper.getView(R.id.good_pic)).setImageURI(Urls.url + item.getImgUrl());
                helper.setText(R.id.goodName, item.getGoodsName())
                        .setText(R.id.price, "¥" + item.getGoodsLimitPrice() + "  原价¥" + item.getGoodsPrice())
                        .setText(R.id.countSum, "已抢" + item.getBoughtGoodsCount() + "件，共" + item.getTotalGoodsCount() + "件");
            }
        };
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // When the list scrolls to its end, loadGoods runs for the current limitId and page.
        adapter.setOnLoadMoreListener(this::loadGoods, goods);
        // Opens the detail page with the tapped row's goods id under the extra "goodsId".
        adapter.setOnItemClickListener((a, v, position) -> startActivity(new Intent(this, ShangpinDetailActivity2.class)
                .putExtra("goodsId", adapter.getItem(position).getGoodsId())));
        goods.setAdapter(adapter);
        root.addView(goods);
        setContentView(root);
        // Sessions are loaded once here; everything else waits for that reply.
        loadSections();
    }

    /**
     * Signs a request: the lowercase hex MD5 of value plus ToolApplication.salt, put under
     * requestCheck. The session list signs a fixed word; the banner and goods requests sign the
     * limitId.
     */
    private Map<String, Object> signed(String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(value + ToolApplication.salt).toLowerCase());
        return map;
    }

    private void loadSections() {
        XUtil.Post(Urls.RUSH_TIME, signed("LimitSection"), new MyCallBack<NetEntity<List<RushTimeEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<RushTimeEntity>> result) {
                // Any result other than "success" leaves the tab row empty with nothing selected.
                if (!"success".equals(result.getResult())) {
                    return;
                }
                int current = 0;
                for (final RushTimeEntity section : result.getInfo()) {
                    TextView tab = new TextView(RushPurchaseActivity.this);
                    // limitState must be "0", "1" or "2"; anything else makes parseInt or the
                    // STATES lookup throw.
                    tab.setText(section.getLimitPoint() + "\n" + STATES[Integer.parseInt(section.getLimitState())]);
                    tab.setGravity(Gravity.CENTER);
                    // The index is read from the clicked view at click time and matches its place
                    // among the sections children.
                    tab.setOnClickListener(v -> select(sections.indexOfChild(v), section.getLimitId()));
                    sections.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    // The last running session wins: with states "0","1","2" index 1 is chosen,
                    // and with none running index 0 is used.
                    if ("1".equals(section.getLimitState())) {
                        // childCount - 1 is this tab's index, because tabs are added in order to a
                        // row that starts empty.
                        current = sections.getChildCount() - 1;
                    }
                }
                // An empty session list selects nothing, so banner, state and goods stay empty.
                if (!result.getInfo().isEmpty()) {
                    select(current, result.getInfo().get(current).getLimitId());
                }
            }
        });
    }

    /** 选一个场次：标出它，重新取广告图和第一页商品 */
    private void select(int index, String id) {
        // Colours the chosen tab red and the others dark grey.
        for (int i = 0; i < sections.getChildCount(); i++) {
            ((TextView) sections.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#E5383B") : Color.parseColor("#333333"));
        }
        // Set before any request is sent, so callbacks from the old session no longer match.
        limitId = id;
        // Restarts paging: loadGoods sends page 1, and showPage is told this is the first page.
        page = 1;
        Map<String, Object> map = signed(id);
        map.put("limitId", id);
        XUtil.Post(Urls.RUSH_BANNER, map, new MyCallBack<NetEntity<RushBannerEntity>>() {
            @Override
            public void onSuccess(NetEntity<RushBannerEntity> result) {
                // Drops the reply if the user has switched session in the meantime.
                if ("success".equals(result.getResult()) && id.equals(limitId)) {
                    List<BannersBean> images = new ArrayList<>();
                    for (BannerBean b : result.getInfo().getBannerList()) {
                        // Full URLs are built here because BannersBean keeps the URL exactly as it
                        // is given.
                        images.add(new BannersBean(Urls.url + b.getImgUrl()));
                    }
                    banner.setAdapter(new BannerAdapter(RushPurchaseActivity.this, images));
                    // limitState indexes both STATES and TIMES, so a value outside 0 to 2 throws.
                    int s = Integer.parseInt(result.getInfo().getLimitState());
                    state.setText(STATES[s] + TIMES[s] + result.getInfo().getLimitTime());
                }
            }
        });
        // Runs alongside the banner request; the order of the replies doesn't matter because each
        // one updates different views.
        loadGoods();
    }

    private void loadGoods() {
        // Captures limitId so the callback can tell whether the session changed before the reply
        // came back.
        final String id = limitId;
        Map<String, Object> map = signed(id);
        map.put("limitId", id);
        // page is raised only in the callback after a page has been shown, so a failed request
        // leaves it unchanged for the next attempt.
        map.put("page", page);
        XUtil.Post(Urls.RUSH_GOODS, map, new MyCallBack<NetEntity<List<RushGoodsEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<RushGoodsEntity>> result) {
                // Ignores a reply meant for a session the user has left.
                if (!id.equals(limitId)) {
                    return;
                }
                // When showPage returns true, the next load asks for the following page; after
                // page 1 is shown, load-more requests page 2.
                if (NewGoodFragment.showPage(adapter, result, page == 1)) {
                    page++;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Puts the adapter's load-more footer into its failed state.
                adapter.loadMoreFail();
            }
        });
    }
}
