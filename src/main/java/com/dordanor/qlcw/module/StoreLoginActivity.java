package com.dordanor.qlcw.module;

import android.app.Activity;

// SKELETON (step 4 fills it)
public class StoreLoginActivity extends Activity {
}
