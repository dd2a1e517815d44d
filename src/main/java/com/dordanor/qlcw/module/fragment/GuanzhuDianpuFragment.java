/*
 * Holds one static edit-state string, shared by every instance, that starts at "0" and is read
 * through getBianjistr.
 */
package com.dordanor.qlcw.module.fragment;

import android.support.v4.app.Fragment;

/**
 * 关注的店铺。DianpuAdapter 读它的编辑状态："0" 不在编辑，不显示勾选框
 */
public class GuanzhuDianpuFragment extends Fragment {
    private static String bianjistr = "0";

    public static String getBianjistr() {
        return bianjistr;
    }
}
