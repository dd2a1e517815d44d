/*
 * Shows new arrivals grouped by category, one tab per category. onCreate inflates the layout,
 * binds the views, sets the title and toolbar, then calls initTitle. initTitle posts a request for
 * the first-level categories. On a "success" reply it fills the parallel name and id lists, builds
 * the tab titles and one NewGoodFragment per id, and calls initTab to attach them to the pager.
 * The tabs exist only after that reply arrives. The left image finishes the activity.
 */
package com.dordanor.qlcw.module.newclass;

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
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.FirstTypeModel;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGoodActivity extends BaseActivity {


    @Bind(R.id.mLeftImg)
    ImageView mLeftImg;
    @Bind(R.id.mLeft)
    TextView mLeft;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mRight)
    TextView mRight;
    @Bind(R.id.mRightImg)
    ImageView mRightImg;
    @Bind(R.id.tab_stub)
    SlidingTabLayout tabStub;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.parent_lay)
    RelativeLayout parentLay;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Fragments in tab order, one per entry in typeIds.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Stays null until a successful reply, so initTab is called only from the success branch.
     */
    String[] tabTitles = null;
    /**
     * typeNames holds category names and typeIds the category ids at the same index. Tab titles and
     * fragments are built from them in that order, so tab i always matches fragment i.
     */
    List<String> typeNames = new ArrayList<String>();
    List<String> typeIds = new ArrayList<String>();
    private HttpUtils http;
    private FirstTypeModel firstTypeModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order1);
        // Must follow setContentView, because the binder finds views in the inflated layout;
        // before this call the bound fields are null.
        ButterKnife.bind(this);
        mTitle.setText("新品上市");
        mTitle.setTextSize(18);
        // Zero insets let the custom title views reach the toolbar's edges.
        toolbar.setContentInsetsAbsolute(0,0);
        setSupportActionBar(toolbar);
        initTitle();
    }


    private void initTitle() {
        new AlertDialogUtil(this).show();
        Map<String, Object> map = new HashMap<>();
        // The check value is the MD5 of "FirstTypeList" joined with the application salt, as
        // lowercase hex.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString("FirstTypeList" + ToolApplication.salt).toLowerCase());
        XUtil.Post(Consts.YijiFenlei_url, map, new MyCallBack<NetEntity<List<FirstTypeModel>>>() {
            @Override
            public void onSuccess(NetEntity<List<FirstTypeModel>> result) {
                super.onSuccess(result);
                new AlertDialogUtil(NewGoodActivity.this).hide();
                // Any other result leaves the lists empty and builds no tabs, although the dialog
                // is already hidden.
                if ("success".equals(result.getResult())) {
                    // Names and ids are appended at the same index, which keeps the two lists
                    // parallel; they are appended to and not cleared.
                    for (int i = 0; i < result.getInfo().size(); i++) {
                        typeNames.add(result.getInfo().get(i).getTypeName());
                        typeIds.add(result.getInfo().get(i).getTypeId());
                    }

                    // For example, a reply with 3 categories gives 3 titles and, in the loop
                    // below, 3 fragments, so tab i shows fragment i.
                    tabTitles = new String[typeNames.size()];
                    for (int i = 0; i < typeNames.size(); i++) {
                        tabTitles[i] = typeNames.get(i);
                    }
                    for (int i = 0; i < typeIds.size(); i++) {
                        mFragments.add(NewGoodFragment.newInstance(typeIds.get(i)));
                    }
                    initTab();
                }

            }
        });
    }

    /**
     * 初始化TAB
     */
    private void initTab() {
        // The ViewPager keeps up to 5 pages on each side of the current one, so switching between
        // nearby tabs does not recreate their fragments.
        pager.setOffscreenPageLimit(5);
        // Titles and fragments are paired by position, which is why both arrays are built from the
        // same lists.
        tabStub.setViewPager(pager, tabTitles, this, mFragments);
        tabStub.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The binder calls this from the left image's click listener.
     */
    @OnClick(R.id.mLeftImg)
    public void onViewClicked() {
        finish();
    }


}
