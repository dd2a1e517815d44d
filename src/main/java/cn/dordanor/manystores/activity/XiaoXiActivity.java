package cn.dordanor.manystores.activity;

import android.app.Activity;

// SKELETON (step 6 fills it)
public class XiaoXiActivity extends Activity {
}
