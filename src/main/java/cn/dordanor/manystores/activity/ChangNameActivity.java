/*
 * Edits a nickname: back finishes with no result, and save trims the input, rejects empty text
 * with a toast, then returns it as extra name with RESULT_OK.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dordanor.qlcw.R;

import cn.dordanor.manystores.utils.ToastUtil;

/**
 * 修改昵称：新昵称作为 extra "name" 返回
 */
public class ChangNameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_name);
        final EditText name = (EditText) findViewById(R.id.name);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.baocun).setOnClickListener(v -> {
            // Because of the trim, input made only of spaces counts as empty and is rejected.
            String text = name.getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtil.show(this, "请输入昵称!");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("name", text));
            finish();
        });
    }
}
