/*
 * Base for fragments whose subclasses inflate rootView in onCreateView. initView runs once the
 * view exists, so it can look up controls.
 */
package com.dordanor.qlcw.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 子类在 onCreateView 里填充 rootView 并绑定控件；视图建好后（onViewCreated）调用 initView()。
 */
public abstract class MyMineBaseFragment extends Fragment {
    protected View rootView;

    public abstract void initView();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called on every view creation, so it runs again when the view is recreated.
        initView();
    }
}
