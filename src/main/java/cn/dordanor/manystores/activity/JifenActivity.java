package cn.dordanor.manystores.activity;

import android.app.Activity;

// SKELETON (step 5 fills it)
public class JifenActivity extends Activity {
}
