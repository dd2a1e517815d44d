package cn.dordanor.manystores.activity;

import android.app.Activity;

// SKELETON (step 5 fills it)
public class Public_Address_Activity extends Activity {
}
