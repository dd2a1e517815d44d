/*
 * Lets a user type a question about one goods item and post it. onCreate reads goodsId from the
 * Intent, binds the views, and sets up the toolbar and the text watcher. The activity is itself
 * the TextWatcher, which keeps the input at 200 characters and the counter label in step. Pressing
 * send calls submit, which posts the text with the user id, the goods id and a hashed check value,
 * shows the server message, and closes the screen only when the result is success.
 */
package com.dordanor.qlcw.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.BaseActivity;
import cn.dordanor.manystores.utils.AlertDialogUtil;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.jude.utils.JUtils;

import java.util.HashMap;
import java.util.Map;

public class AskQuestionActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.mLeft)
    TextView mLeft;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mRight)
    TextView mRight;
    @Bind(R.id.mRightImg)
    ImageView mRightImg;
    @Bind(R.id.mLeftImg)
    ImageView mLeftImg;
    @Bind(R.id.parent_lay)
    RelativeLayout parentLay;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.send)
    TextView send;
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId=getIntent().getStringExtra("goodsId");
        setContentView(R.layout.activity_askquestion);
        ButterKnife.bind(this);
        initToolbar();
        initEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view's window token identifies the same window, so using mTitle hides the soft
        // keyboard whenever the screen is left.
        imm.hideSoftInputFromWindow(mTitle.getWindowToken(), 0);
    }

    private void initEvent() {
        num.setText("0/200");
        editText.addTextChangedListener(this);
    }

    private void initToolbar() {
        toolbar.setContentInsetsAbsolute(0, 0);
        // This replaces the listener the binder put on mLeft, since ButterKnife.bind runs before
        // initToolbar; both paths end in finish.
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.xian_off);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable gets a 2 by 60
        // pixel box before it is placed to the right of mLeft.
        drawable.setBounds(0, 0, 2, 60);
        mLeft.setCompoundDrawables(null, null, drawable, null);
        mLeft.setBackground(ContextCompat.getDrawable(this, R.mipmap.fanhuibai));
        mTitle.setText("提问");
        mTitle.setPadding(JUtils.dip2px(10), 0, 0, 0);
        mTitle.setGravity(Gravity.CENTER_VERTICAL|Gravity.START);
        setSupportActionBar(toolbar);
    }

    @OnClick({R.id.mLeft, R.id.send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLeft:
                finish();
                break;
            case R.id.send:
                submit();
                break;
        }

    }

    private void submit() {
        new AlertDialogUtil(this).show();
        Map<String, Object> map = new HashMap<>();
        map.put("consultContent", editText.getText().toString());
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("goodsId", goodsId);
        // requestCheck is the lowercased result of EncryptUtils.encryptMD5ToString over goodsId,
        // then the user id, then ToolApplication.salt, joined in that order with no separator.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(goodsId+ToolApplication.getLoginUserId()+ToolApplication.salt).toLowerCase());
        XUtil.Post(Urls.GOODSDETAIL_PUTCONSULT, map, new MyCallBack<NetEntity<String>>() {
            @Override
            public void onSuccess(NetEntity<String> result) {
                super.onSuccess(result);
                new AlertDialogUtil(AskQuestionActivity.this).hide();
                Toast.makeText(AskQuestionActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                // On any other result the message is still shown, but the screen stays open with
                // the text intact so the user can send again.
                if ("success".equals(result.getResult())) {
                    AskQuestionActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int len = editable.length();

        // Text over 200 characters is cut back to its first 200. setText fires this watcher again,
        // but then the length is 200 and nothing more happens. Example: pasting to reach 205
        // characters with the cursor at 205 leaves selEndIndex at 205, above newLen 200, so the
        // cursor moves to 200; a cursor at 50 stays at 50.
        if (len > 200) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, 200);
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The label shows the length over 200, for example 37/200; an editable longer than 200
        // shows 200/200 with a warning toast instead.
        if (s.length() <= 200) {
            num.setText(s.length() + "/" + 200);

        } else {
            num.setText("200/200");
            Toast.makeText(this, "你想写论文吗！！", Toast.LENGTH_SHORT).show();
        }

    }
}
