package com.dordanor.qlcw.module;

import android.app.Activity;

// SKELETON (step 6 fills it)
public class RushPurchaseActivity extends Activity {
}
