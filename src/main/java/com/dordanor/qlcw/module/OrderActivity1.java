/*
 * Shows the order list as six tabs, each an OrderFragment created with a status code from "0" to
 * "5" in the same order as tabTitles, with a SlidingTabLayout driving the ViewPager that holds
 * them. onCreate inflates the layout, binds the views, sets up the toolbar, reads the "type" extra
 * and then calls initTab. initTab builds the fragments, attaches them to the tabs and selects the
 * tab whose index equals type for "1" to "5"; any other value leaves the first tab showing. The
 * left image button closes the screen.
 */
package com.dordanor.qlcw.module;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.BaseActivity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.module.fragment.OrderFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class OrderActivity1 extends BaseActivity {


    @Bind(R.id.mLeft)
    TextView mLeft;
    @Bind(R.id.mLeftImg)
    ImageView mLeftImg;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mRight)
    TextView mRight;
    @Bind(R.id.mRightImg)
    ImageView mRightImg;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.parent_lay)
    RelativeLayout parentLay;
    @Bind(R.id.tab_stub)
    SlidingTabLayout tabStub;
    @Bind(R.id.pager)
    ViewPager pager;
    private String type;
    /**
     * Index i holds the fragment for tabTitles[i], so both lists must keep the same order and
     * length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    String[] tabTitles = {"全部", "待审核", "待付款", "待发货", "待收货", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order1);
        // Must follow setContentView so the ids resolve, and precede any use of the bound fields
        // below.
        ButterKnife.bind(this);
        mTitle.setText("订单");
        mTitle.setTextSize(18);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        // Read before initTab, which uses it to pick the starting tab.
        type = getIntent().getStringExtra("type");
        initTab();
    }

    private void initTab() {
        mFragments.add(OrderFragment.newInstance("0"));
        mFragments.add(OrderFragment.newInstance("1"));
        mFragments.add(OrderFragment.newInstance("2"));
        mFragments.add(OrderFragment.newInstance("3"));
        mFragments.add(OrderFragment.newInstance("4"));
        mFragments.add(OrderFragment.newInstance("5"));
        // With a limit of 6, all five pages beside the current one stay alive, so none of the six
        // fragments is destroyed when switching tabs.
        pager.setOffscreenPageLimit(6);
        // Titles and fragments are passed together and paired by index.
        tabStub.setViewPager(pager, tabTitles, OrderActivity1.this, mFragments);
        // Both callbacks are empty, so selecting a tab only changes the page.
        tabStub.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // For example, type "3" selects index 3, the fourth title, and its fragment created with
        // "3"; "0" or an unknown value matches no branch.
        if (type.equals("1")) {
            tabStub.setCurrentTab(1);
        } else if (type.equals("2")) {
            tabStub.setCurrentTab(2);
        } else if (type.equals("3")) {
            tabStub.setCurrentTab(3);
        } else if (type.equals("4")) {
            tabStub.setCurrentTab(4);
        } else if (type.equals("5")) {
            tabStub.setCurrentTab(5);
        }
    }

    /**
     * Also bound by the generated binder, through a debounced listener.
     */
    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }


}
