/*
 * Builds the proxy purchase order screen in code: a title, a SlidingTabLayout and a ViewPager
 * stacked vertically, with one fragment per tab. Tab titles and fragments are matched by position,
 * so their orders must stay the same.
 */
package com.dordanor.qlcw.module;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordanor.qlcw.module.fragment.AdviceFragment;
import com.dordanor.qlcw.module.fragment.AdviceSearchFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 代购订单：待处理（proposeState 0）和已处理（1）两个标签。
 */
public class AdviceActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast to int, so a density of 2.75 becomes 2, and the bars come out as 96 and 88 px
        // instead of about 132 and 121.
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("代购订单");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        SlidingTabLayout tabs = new SlidingTabLayout(this);
        ViewPager pager = new ViewPager(this);
        // The pager needs an id of its own for fragment pages to attach to it; generateViewId
        // supplies a unique one without a layout file.
        pager.setId(View.generateViewId());
        root.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, 48 * dp);
        root.addView(tabs, LinearLayout.LayoutParams.MATCH_PARENT, 44 * dp);
        // Height 0 with weight 1 lets the pager take all the space left under the two fixed bars.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new AdviceFragment());
        fragments.add(new AdviceSearchFragment());
        // Index 0 "待处理" goes with AdviceFragment and index 1 "已处理" with AdviceSearchFragment.
        tabs.setViewPager(pager, new String[]{"待处理", "已处理"}, this, fragments);
    }
}
