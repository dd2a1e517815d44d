/*
 * Gives every screen one setup order: no title bar, pan-on-keyboard input mode, the subclass
 * layout from setInflateId, view binding, two init hooks, RxBus registration and finally
 * initToolbar. onDestroy unregisters from RxBus before the activity is torn down.
 */
package com.dordanor.qlcw.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.dordanor.qlcw.utils.RxBus;

public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;

    protected abstract void initToolbar(); // 这里做Toolbar的初始化

    public abstract int setInflateId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏，只针对Activity，对Fragment无效
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//键盘弹起时平移布局
        setContentView(setInflateId());
        // Binding needs the inflated layout, so it follows setContentView; the init hooks and
        // initToolbar can then use bound views.
        ButterKnife.bind(this);
        mContext = this;
        init();
        init(savedInstanceState);
        // rxbus
        try {
            // Any exception from registering is printed and startup continues.
            RxBus.get().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initToolbar(); // 初始化toolbar
    }

    public void init() {

    }

    public void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
