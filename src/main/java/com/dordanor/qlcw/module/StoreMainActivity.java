/*
 * Hosts the store's main screen as a four-tab bar over a fragment container. onCreate inflates and
 * binds the layout, initialises Fresco and JUtils, picks the starting tab from the "come" extra,
 * then registers the tab fragments. onNewIntent reuses the running activity and switches tabs from
 * an int "come" extra. The back key walks back to tab 0 before sending the user to the home
 * screen. The tab bar state is written in onSaveInstanceState and read back in onCreate.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dordanor.manystores.BaseActivity;
import cn.dordanor.manystores.fragment.GouwuCheFragment;
import cn.dordanor.manystores.fragment.ShangpinFenleiFragment;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.module.fragment.MineStoreFragment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jude.utils.JUtils;
import com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar;

public class StoreMainActivity extends BaseActivity implements MainNavigateTabBar.OnTabSelectedListener {

    private static final String TAG_PAGE_HOME = "首页";
    private static final String TAG_PAGE_CATEGORY = "商品分类";
    private static final String TAG_PAGE_CART = "购物车";
    private static final String TAG_PAGE_PERSON = "我的";
    private static final String TAG_PAGE_PUBLISH = "礼簿";
    @Bind(R.id.main_container)
    FrameLayout mainContainer;
    @Bind(R.id.mainTabBar)
    MainNavigateTabBar mNavigateTabBar;
    @Bind(R.id.tab_post_icon)
    ImageView tabPostIcon;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (this.mNavigateTabBar != null) {
            // Here "come" is read as an int and defaults to 0, the home tab, when it is absent.
            this.mNavigateTabBar.setCurrentSelectedTab(getIntent().getIntExtra("come",0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Fresco.initialize(getApplication());
        JUtils.initialize(getApplication());
        mNavigateTabBar = (MainNavigateTabBar) findViewById(R.id.mainTabBar);
        // A caller that passes "come" as an int also lands in this branch, because getStringExtra
        // gives null for a non-string extra; for example come=2 selects the cart tab.
        if ("".equals(getIntent().getStringExtra("come")) || getIntent().getStringExtra("come") == null) {
            this.mNavigateTabBar.setDefaultSelectedTab(getIntent().getIntExtra("come", 0));
        } else {
            // String callers map to indices in the addTab order below: "sousuo" selects 1
            // (category), "GoodsDetail" selects 2 (cart) and "mine" selects 3. Any other string
            // sets no default tab.
            if ("sousuo".equals(getIntent().getStringExtra("come"))) {
                this.mNavigateTabBar.setDefaultSelectedTab(1);
            } else if ("GoodsDetail".equals(getIntent().getStringExtra("come"))) {
                this.mNavigateTabBar.setDefaultSelectedTab(2);
            } else if ("mine".equals(getIntent().getStringExtra("come"))) {
                this.mNavigateTabBar.setDefaultSelectedTab(3);
            }

        }

        // Reads back the state that onSaveInstanceState stores, so a recreated activity gets its
        // earlier tab bar state.
        this.mNavigateTabBar.onRestoreInstanceState(savedInstanceState);
        // Tab indices follow this addTab order: 0 home, 1 category, 2 cart, 3 mine. Every
        // hard-coded index in this class depends on that order.
        this.mNavigateTabBar.addTab(MainFragment.class, new MainNavigateTabBar.TabParam(R.drawable.home_off, R.drawable.home_on, TAG_PAGE_HOME));
        this.mNavigateTabBar.addTab(ShangpinFenleiFragment.class, new MainNavigateTabBar.TabParam(R.drawable.fenlei_off, R.drawable.fenlei_on, TAG_PAGE_CATEGORY));
        this.mNavigateTabBar.addTab(GouwuCheFragment.class, new MainNavigateTabBar.TabParam(R.drawable.cart_off, R.drawable.cart_on, TAG_PAGE_CART));
        this.mNavigateTabBar.addTab(MineStoreFragment.class, new MainNavigateTabBar.TabParam(R.drawable.my_off, R.drawable.my_on, TAG_PAGE_PERSON));


        this.mNavigateTabBar.setTabSelectListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the tab bar state into the same bundle that onCreate passes to
        // onRestoreInstanceState.
        mNavigateTabBar.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕获返回键按下的事件
            // On any tab but the first, back selects tab 0. On tab 0 it launches the home screen,
            // so this activity stays in the background rather than finishing. The event is
            // consumed in both cases.
            if (this.mNavigateTabBar.getCurrentSelectedTab() != 0) {
                this.mNavigateTabBar.setCurrentSelectedTab(0);
            } else {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelected(MainNavigateTabBar.ViewHolder view) {

    }

    /*******************
     * 点击发布按钮
     *****************/
    public void onClickPublish(View v) {
        // Index 2 is the cart tab in the addTab order.
        this.mNavigateTabBar.setCurrentSelectedTab(2);
    }
}
