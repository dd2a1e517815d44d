/*
 * Shows the redemption result layout; its back icon closes it with result code 1000, which
 * DuiHaunGoodActivity turns into closing itself with the same code.
 */
package com.dordanor.qlcw.module;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordanor.qlcw.R;

public class DuiHuanMessageActivity extends Activity {

    @Bind(R.id.success)
    LinearLayout success;
    @Bind(R.id.back)
    ImageView back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duihuan_message);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        setResult(1000);
        finish();
    }
}
