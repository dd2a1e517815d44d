/*
 * Records the device's screen width in pixels into a shared static field each time a subclass
 * activity is created.
 */
package cn.dordanor.manystores;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 子类在 super.onCreate 之后自己 setContentView、绑定控件、初始化 Toolbar。
 */
public class BaseActivity extends AppCompatActivity {
    /** 屏幕宽度（px），在 onCreate 里记下。 */
    public static int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwritten on every onCreate, so the value follows the most recently created activity's
        // display metrics.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }
}
