/*
 * Stand-in for the camera QR scanner (com.example.zxingtest.zxing): no camera here, so it finishes
 * at once with no result.
 */
package com.example.zxingtest.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
