/*
 * Builds a payment-password panel entirely in code: a header with cancel, the amount, six masked
 * boxes, a forgot-password link and a 3-column keypad. A key press reaches onKey through the tag
 * of the pressed key. onKey edits the password buffer, redraws the boxes and calls inputFinish
 * once six digits are present. reset clears the buffer for another attempt.
 */
package com.dordanor.qlcw.widget.pwd.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位支付密码输入面板：取消按钮、金额、六个密码格、忘记密码、数字键盘
 */
public class PasswordPopView extends LinearLayout {
    /**
     * May stay null; onKey then fills the boxes without notifying anyone.
     */
    public OnPasswordInputFinish inputFinish;
    /**
     * Only the look is set up here: the cancel icon and the forgot-password link have no click
     * handlers, and viewPrice has no text until one is set from outside.
     */
    public final ImageView imgCancel;
    public final TextView viewPrice;
    public final TextView viewForgetPwd;
    public final VirtualKeyboardView virtualKeyboardView;
    private final TextView[] boxes = new TextView[6];
    /**
     * Holds only digits, at most boxes.length of them.
     */
    private final StringBuilder password = new StringBuilder();

    public PasswordPopView(Context context) {
        this(context, null);
    }

    public PasswordPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout head = new LinearLayout(context);
        imgCancel = new ImageView(context);
        imgCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        head.addView(imgCancel, new LayoutParams(dp(48), dp(48)));
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(17);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        head.addView(title, new LayoutParams(0, dp(48), 1));
        // An empty 48 dp spacer mirrors the cancel button, so the weighted title is centered
        // across the row.
        head.addView(new View(context), new LayoutParams(dp(48), dp(48)));
        addView(head);

        viewPrice = new TextView(context);
        viewPrice.setTextSize(26);
        viewPrice.setTextColor(0xFF333333);
        viewPrice.setGravity(Gravity.CENTER);
        viewPrice.setPadding(0, dp(12), 0, dp(12));
        addView(viewPrice);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setPadding(dp(16), 0, dp(16), 0);
        for (int i = 0; i < boxes.length; i++) {
            GradientDrawable border = new GradientDrawable();
            // Stroke width 1 is in raw pixels, unlike the dp sizes around it.
            border.setStroke(1, 0xFFCCCCCC);
            boxes[i] = new TextView(context);
            boxes[i].setBackground(border);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(Color.BLACK);
            boxRow.addView(boxes[i], new LayoutParams(0, dp(46), 1));
        }
        addView(boxRow);

        viewForgetPwd = new TextView(context);
        viewForgetPwd.setText("忘记密码？");
        viewForgetPwd.setTextColor(0xFF3C8CE7);
        viewForgetPwd.setGravity(Gravity.END);
        viewForgetPwd.setPadding(dp(16), dp(12), dp(16), dp(16));
        addView(viewForgetPwd);

        virtualKeyboardView = new VirtualKeyboardView(context, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every key's tag is its label string, set in VirtualKeyboardView.
                onKey((String) v.getTag());
            }
        });
        addView(virtualKeyboardView);
    }

    public void reset() {
        password.setLength(0);
        showBoxes();
    }

    private void onKey(String key) {
        // "删除" removes the last digit and does nothing on an empty buffer.
        if ("删除".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (key.length() == 1 && password.length() < boxes.length) {
            // Reached only for single-character labels, which are the digits, while fewer than six
            // are held; "收起" has two characters and is ignored, and digits beyond six are dropped.
            password.append(key);
        }
        showBoxes();
        // Fires on a digit press that leaves six digits. A further digit while full appends
        // nothing but fires again with the same six, and a delete never fires.
        if (key.length() == 1 && password.length() == boxes.length && inputFinish != null) {
            inputFinish.inputFinish(password.toString());
        }
    }

    private void showBoxes() {
        for (int i = 0; i < boxes.length; i++) {
            // The first password.length() boxes show a dot and the rest are blank.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, 45 dp gives 67.5 + 0.5, cut to 68.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 数字键盘，layoutBack 为左下角的收起键 */
    public static class VirtualKeyboardView extends GridLayout {
        public final View layoutBack;

        VirtualKeyboardView(Context context, OnClickListener onKey) {
            super(context);
            setColumnCount(3);
            setBackgroundColor(0xFFDDDDDD);
            // Twelve labels laid out row by row in three columns, so the last row is 收起, 0, 删除.
            String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "收起", "0", "删除"};
            // Truncated here, while dp() in the outer class rounds.
            int height = (int) (54 * getResources().getDisplayMetrics().density);
            TextView[] views = new TextView[keys.length];
            for (int i = 0; i < keys.length; i++) {
                views[i] = new TextView(context);
                views[i].setText(keys[i]);
                views[i].setTag(keys[i]);
                views[i].setTextSize(keys[i].length() == 1 ? 22 : 16);
                views[i].setTextColor(0xFF333333);
                views[i].setGravity(Gravity.CENTER);
                // Indices 9 and 11 (收起 and 删除) get the grey fill; the digits stay white.
                views[i].setBackgroundColor(i < 9 || i == 10 ? Color.WHITE : 0xFFF2F2F2);
                views[i].setOnClickListener(onKey);
                // Row i/3 and column i%3 with weight 1 and width 0, so the three columns share the
                // width equally.
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(spec(i / 3), spec(i % 3, 1f));
                lp.width = 0;
                lp.height = height;
                // A 1 px top margin and a right margin on the first two columns let the grey
                // background show through as grid lines.
                lp.setMargins(0, 1, i % 3 == 2 ? 0 : 1, 0);
                addView(views[i], lp);
            }
            // The 收起 key shares onKey, which ignores it; a listener set on layoutBack from outside
            // replaces that one.
            layoutBack = views[9];
        }
    }
}
