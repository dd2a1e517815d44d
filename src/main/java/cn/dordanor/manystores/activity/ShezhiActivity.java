package cn.dordanor.manystores.activity;

import android.app.Activity;

// SKELETON (step 4 fills it)
public class ShezhiActivity extends Activity {
}
