/*
 * Shows the outcome of a payment: the price and delivery address passed in the starting Intent,
 * plus actions that lead either to the order list or to the store's main screen. onCreate reads
 * the "address" and "price" extras, binds the views, then lets initToolbar style the toolbar and
 * initEvent fill in the text. Leaving through the toolbar's left view, through main, or with the
 * back key starts StoreMainActivity with "come" set to 0 and finishes this activity. order instead
 * opens OrderActivity with "come" set to "daifahuo" and also finishes.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dordanor.manystores.BaseActivity;
import cn.dordanor.manystores.activity.OrderActivity;
import cn.dordanor.manystores.entity.Addresses;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.widget.PullScrollView;
import com.jude.utils.JUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PaySuccessActivity extends BaseActivity {
    @Bind(R.id.mLeft)
    TextView mLeft;
    @Bind(R.id.mLeftImg)
    ImageView mLeftImg;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mRight)
    TextView mRight;
    @Bind(R.id.mRightImg)
    ImageView mRightImg;
    @Bind(R.id.parent_lay)
    RelativeLayout parentLay;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.orderNumText)
    TextView orderNumText;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.priceText)
    TextView priceText;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.left)
    TextView left;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.mPullScrollView)
    PullScrollView mPullScrollView;
    /**
     * Holds the price text exactly as it was received; it is only shown, never parsed.
     */
    private String totelPrice;
    /**
     * Null when the Intent has no "address" extra; initEvent then leaves the name and address text
     * unset.
     */
    private Addresses addresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Extras are read before binding; nothing here touches views, so the order does not
        // matter.
        addresses = (Addresses) getIntent().getSerializableExtra("address");
        totelPrice = getIntent().getStringExtra("price");
        ButterKnife.bind(this);
        initToolbar();
        initEvent();
    }

    private void initEvent() {
        // Set before the null check so the price shows even when no address was passed.
        price.setText("￥" + totelPrice);
        if (addresses == null) return;
        title.setText(addresses.getName() + "  " + addresses.getPhone());
        try {
            // The three parts are joined first and decoded as one string, so they are treated as
            // URL-encoded UTF-8; for example "a%20b+c" becomes "a b c". Since UTF-8 is a charset
            // every Java platform must support, the catch only logs.
            address.setText(URLDecoder.decode(addresses.getProvince() + addresses.getCity() + addresses.getDetailAddress(), "utf-8"));//进行解码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the clicked View and ignores it.
     */
    public void order(View view) {
        //去订单
        Intent intent = new Intent(PaySuccessActivity.this, OrderActivity.class);
        intent.putExtra("come", "daifahuo");
        startActivity(intent);
        finish();
    }

    /**
     * Same navigation as the toolbar's left view and the back key.
     */
    public void main(View view) {
        //去首页
        Intent intent = new Intent(PaySuccessActivity.this, StoreMainActivity.class);
        intent.putExtra("come", 0);
        startActivity(intent);
        finish();
    }

    private void initToolbar() {
        toolbar.setContentInsetsAbsolute(0, 0);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, StoreMainActivity.class);
                intent.putExtra("come", 0);
                startActivity(intent);
                finish();
            }
        });
        // setCompoundDrawables draws using the drawable's own bounds, which here are 2 px wide and
        // 60 px tall, placed to the right of mLeft's text.
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.xian_off);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 2, 60);// 左上右下
        mLeft.setCompoundDrawables(null, null, drawable, null);
        mLeft.setBackground(ContextCompat.getDrawable(this, R.mipmap.fanhuibai));
        mTitle.setText("支付成功");
        // 10 dp is converted to pixels for the current screen density before being used as left
        // padding.
        mTitle.setPadding(JUtils.dip2px(10), 0, 0, 0);
        mTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setSupportActionBar(toolbar);
    }


    /**
     * Replaces the default back behaviour, so going back leads to the main screen rather than the
     * previous one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PaySuccessActivity.this, StoreMainActivity.class);
        intent.putExtra("come", 0);
        startActivity(intent);
        finish();
    }
}
