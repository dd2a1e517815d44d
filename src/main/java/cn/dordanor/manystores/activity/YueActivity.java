package cn.dordanor.manystores.activity;

import android.app.Activity;

// SKELETON (step 8 fills it)
public class YueActivity extends Activity {
}
