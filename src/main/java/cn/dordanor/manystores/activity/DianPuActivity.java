package cn.dordanor.manystores.activity;

import android.app.Activity;

// SKELETON (step 7 fills it)
public class DianPuActivity extends Activity {
}
