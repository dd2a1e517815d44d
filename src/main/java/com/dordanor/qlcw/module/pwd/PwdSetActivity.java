package com.dordanor.qlcw.module.pwd;

import android.app.Activity;

// SKELETON (step 4 fills it)
public class PwdSetActivity extends Activity {
}
