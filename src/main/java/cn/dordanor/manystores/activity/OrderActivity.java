/*
 * Shows a user's orders as swipeable pages kept in step with a row of radio buttons, opening on
 * the page named by the "come" extra. onCreate binds views in init, builds the pager and its
 * page-change listener in initEvent, then reads "come" and picks the first page in
 * setDefauleFragment. Swiping checks the matching radio button and checking a button moves the
 * pager, so each listener drives the other. Both the back key and the back icon open
 * StoreMainActivity with "come" set to 3 before this screen closes.
 */
package cn.dordanor.manystores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.dordanor.manystores.fragment.AllOrderFragment;
import cn.dordanor.manystores.fragment.DaiFaHuoFragment;
import cn.dordanor.manystores.fragment.DaiFukuanFragment;
import cn.dordanor.manystores.fragment.DaiPingjiaFragment;
import cn.dordanor.manystores.fragment.DaiShenHeFragment;
import cn.dordanor.manystores.fragment.DaiShouhuoFragment;
import cn.dordanor.manystores.fragment.YiQuXiaoFragment;
import cn.dordanor.manystores.fragment.YiwanChengOrderFragment;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.module.StoreMainActivity;
import com.dordanor.qlcw.module.fragment.AdviceFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends FragmentActivity {

	private ImageView back;
	private RadioGroup group;
	private ViewPager viewPager;// 定义pagerview
	/**
	 * Stays null when the starting intent has no "come" extra; setDefauleFragment calls equals on
	 * the string literals, so null falls through to page 0.
	 */
	private String come = "";// 来自哪个页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);

		// init must run before initEvent, because initEvent calls setAdapter on viewPager and init
		// assigns viewPager.
		init();
		initEvent();

		// Read after the adapter is set and before setDefauleFragment, which needs both the value
		// and a pager with pages.
		come = getIntent().getStringExtra("come");

		setDefauleFragment();
	}

	private void initEvent() {
		// The order of the adds fixes the page indices 0 to 6 that both setDefauleFragment and the
		// radio listener hard-code.
		List<Fragment> fragments = new ArrayList<Fragment>();// 定义集合，用于保存切换的fragment
		AllOrderFragment allOrderFragment = new AllOrderFragment();// 创建fragment
		DaiShenHeFragment daiShenHeFragment = new DaiShenHeFragment();
		DaiFukuanFragment daiFukuanFragment = new DaiFukuanFragment();
		DaiFaHuoFragment daiFaHuoFragment = new DaiFaHuoFragment();
		DaiShouhuoFragment daiShouhuoFragment = new DaiShouhuoFragment();
		YiwanChengOrderFragment yiwanChengOrderFragment = new YiwanChengOrderFragment();
		YiQuXiaoFragment yiQuXiaoFragment = new YiQuXiaoFragment();
		DaiPingjiaFragment daiPingjiaFragment = new DaiPingjiaFragment();
		AdviceFragment adviceFragment = new AdviceFragment();

		fragments.add(allOrderFragment);
		fragments.add(daiShenHeFragment);
		fragments.add(daiFukuanFragment);
		fragments.add(daiFaHuoFragment);
		fragments.add(daiShouhuoFragment);
		fragments.add(yiwanChengOrderFragment);
		fragments.add(yiQuXiaoFragment);

		MyPagerAdapter myPagerAdapter = new MyPagerAdapter(
				getSupportFragmentManager(), fragments);// 创建适配器
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(myPagerAdapter); // 给viewpager配适配器
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// This relies on the RadioGroup's children being RadioButtons in the same order as
				// the pages. Checking one fires onCheckedChanged, which calls setCurrentItem on
				// the page that is already shown.
				RadioButton rb = (RadioButton) group.getChildAt(position);
				rb.setChecked(true);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Maps "come" to a page index. For example "daifahuo" selects page 3, and onPageSelected then
	 * checks child 3 of the group.
	 */
	private void setDefauleFragment() {
		if ("daishenhe".equals(come)) {
			viewPager.setCurrentItem(1);
		} else if ("daifukuan".equals(come)) {
			viewPager.setCurrentItem(2);
		} else if ("daifahuo".equals(come)) {
			viewPager.setCurrentItem(3);
		} else if ("daishouhuo".equals(come)) {
			viewPager.setCurrentItem(4);
		} else if ("yiwancheng".equals(come)) {
			viewPager.setCurrentItem(5);
		} else {
			// Page 0 is already current after setAdapter, so this call fires no onPageSelected.
			// That is why the first button is checked by hand here.
			viewPager.setCurrentItem(0);
			RadioButton rb = (RadioButton) group.getChildAt(0);
			rb.setChecked(true);
		}
	}
	
	/**
	 * The intent is started before super.onBackPressed, which finishes this activity.
	 * StoreMainActivity is opened on top instead of the screen simply being popped.
	 */
	public void onBackPressed() {
		Intent intent = new Intent(this, StoreMainActivity.class);
		intent.putExtra("come", 3);
		startActivity(intent);
		super.onBackPressed();
	}

	private void init() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderActivity.this,
						StoreMainActivity.class);
				intent.putExtra("come", 3);
				startActivity(intent);
				finish();
			}
		});
		group = (RadioGroup) findViewById(R.id.group);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The button ids are not in page order. r00 maps to page 1 and r1 to page 2, so
				// any new button needs its own case here.
				switch (checkedId) {
				case R.id.r0:
					viewPager.setCurrentItem(0);
					break;
				case R.id.r1:
					viewPager.setCurrentItem(2);// 待付款
					break;
				case R.id.r00:
					viewPager.setCurrentItem(1);// 待审核
					break;
				case R.id.r2:
					viewPager.setCurrentItem(3);
					break;
				case R.id.r3:
					viewPager.setCurrentItem(4);
					break;
				case R.id.r4:
					viewPager.setCurrentItem(5);
					break;
				case R.id.r5:
					viewPager.setCurrentItem(6);
					break;
				}
			}
		});
		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}

	/**
	 * getItem returns the instances held in the list rather than new fragments, so the same
	 * objects are handed back whenever a page is rebuilt.
	 */
	class MyPagerAdapter extends FragmentStatePagerAdapter {
		List<Fragment> fragments;

		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		public void setList(List<Fragment> fragments) {
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
