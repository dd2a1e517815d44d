/*
 * Base fragment whose rootView field each subclass fills and returns.
 */
package cn.dordanor.manystores;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 子类在 onCreateView 里填充 rootView 并返回它。
 */
public class MyBaseFragment extends Fragment {
    protected View rootView;
}
