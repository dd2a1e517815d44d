package com.dordanor.qlcw.module;

import android.app.Activity;

// SKELETON (step 9 fills it)
public class AdviceActivity extends Activity {
}
