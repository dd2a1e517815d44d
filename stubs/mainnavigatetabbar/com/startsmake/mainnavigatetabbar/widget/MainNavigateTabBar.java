/*
 * Stand-in for MainNavigateTabBar (com.startsmake.mainnavigatetabbar): a bottom bar of icon-and-title tabs.
 * Each tab has a support-library Fragment, shown in the container named by the app:containerId attribute
 * (see res/values/mainnavigatetabbar.xml) through the host FragmentActivity's FragmentManager: added once,
 * then shown and hidden.
 */
package com.startsmake.mainnavigatetabbar.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainNavigateTabBar extends LinearLayout {

    private static final String KEY_CURRENT_TAG = "MainNavigateTabBar.currentTab";
    /**
     * The colours are fixed in this stub, while the library can take its tab text colours from
     * layout attributes.
     */
    private static final int UNSELECTED_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFFE4393C;

    private final List<ViewHolder> mViewHolderList = new ArrayList<>();
    private final int mContainerId;
    private int mDefaultSelectedTab;
    private int mCurrentSelectedTab = -1;
    private OnTabSelectedListener mTabSelectListener;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int attr = context.getResources().getIdentifier("containerId", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        mContainerId = a.getResourceId(0, 0);
        a.recycle();
    }

    /** Adds a tab; the tab whose index is the default (or restored) one is selected as soon as it exists. */
    public void addTab(Class<?> fragmentClass, TabParam tabParam) {
        final ViewHolder holder = new ViewHolder();
        holder.tabIndex = mViewHolderList.size();
        holder.tag = tabParam.title;
        holder.fragmentClass = fragmentClass;
        holder.pageParam = tabParam;
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, pad, 0, pad);
        holder.tabIcon = new ImageView(getContext());
        holder.tabTitle = new TextView(getContext());
        holder.tabTitle.setText(tabParam.title);
        holder.tabTitle.setTextSize(11);
        holder.tabTitle.setGravity(Gravity.CENTER);
        tab.addView(holder.tabIcon);
        tab.addView(holder.tabTitle);
        tab.setOnClickListener(v -> setCurrentSelectedTab(holder.tabIndex));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        mViewHolderList.add(holder);
        showTabLook(holder, false);
        if (holder.tabIndex == mDefaultSelectedTab) {
            setCurrentSelectedTab(holder.tabIndex);
        }
    }

    private void showTabLook(ViewHolder holder, boolean selected) {
        holder.tabIcon.setImageResource(selected ? holder.pageParam.iconSelectedResId : holder.pageParam.iconResId);
        holder.tabTitle.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
    }

    public void setDefaultSelectedTab(int index) {
        mDefaultSelectedTab = index;
    }

    public int getCurrentSelectedTab() {
        return mCurrentSelectedTab;
    }

    /** Shows the fragment of tab index (creating it the first time) and hides the other tabs' fragments. */
    public void setCurrentSelectedTab(int index) {
        if (index < 0 || index >= mViewHolderList.size()) {
            return;
        }
        FragmentManager fm = findActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (ViewHolder holder : mViewHolderList) {
            Fragment fragment = fm.findFragmentByTag(holder.tag);
            if (holder.tabIndex == index) {
                if (fragment == null) {
                    ft.add(mContainerId, Fragment.instantiate(getContext(), holder.fragmentClass.getName()), holder.tag);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            showTabLook(holder, holder.tabIndex == index);
        }
        ft.commitAllowingStateLoss();
        mCurrentSelectedTab = index;
        if (mTabSelectListener != null) {
            mTabSelectListener.onTabSelected(mViewHolderList.get(index));
        }
    }

    private FragmentActivity findActivity() {
        Context context = getContext();
        while (!(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    public void setTabSelectListener(OnTabSelectedListener tabSelectListener) {
        mTabSelectListener = tabSelectListener;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_TAG, mCurrentSelectedTab);
    }

    /** Call before addTab: the saved tab becomes the one selected when it is added. */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mDefaultSelectedTab = savedInstanceState.getInt(KEY_CURRENT_TAG, mDefaultSelectedTab);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    public static class ViewHolder {
        public String tag;
        public int tabIndex;
        public Class<?> fragmentClass;
        public TabParam pageParam;
        public ImageView tabIcon;
        public TextView tabTitle;
    }

    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }
}
