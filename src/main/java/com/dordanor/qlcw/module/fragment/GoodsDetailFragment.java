/*
 * Shows a product detail page: a banner carousel, text fields and a WebView, all inside nested
 * scroll containers. Views are inflated once, bound with ButterKnife on every onCreateView, and
 * unbound in onDestroyView. initView uses those bound views to set up the banner and the WebView,
 * and it reports scrolls of MyScrollView1 to an outside listener together with the banner height.
 * Host code sets the choose and scroll listeners through setters, and a tap on the property view
 * calls onChoose.
 */
package com.dordanor.qlcw.module.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.BannerAdapter;
import com.dordanor.qlcw.base.MyMineBaseFragment;
import com.dordanor.qlcw.entity.BannersBean;
import com.dordanor.qlcw.utils.PullUpToLoadMore;
import com.dordanor.qlcw.widget.MyScrollView;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;

public class GoodsDetailFragment extends MyMineBaseFragment {


    @Bind(R.id.banner)
    RollPagerView banner;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.property)
    TextView property;
    @Bind(R.id.fds)
    TextView fds;
    @Bind(R.id.MyScrollView)
    MyScrollView MyScrollView1;
    @Bind(R.id.mWebView)
    WebView mWebView;


    @Bind(R.id.www)
    MyScrollView www;
    /**
     * Holds the banner items; initView fills it and hands the same list to BannerAdapter.
     */
    private ArrayList<BannersBean> list = new ArrayList<>();
    @Bind(R.id.scrollviewall)
    PullUpToLoadMore scrollviewall;
    @Bind(R.id.mMyScrollView)
    RelativeLayout mMyScrollView;
    private OnMoreCommentListener listener;
    private OnChooseListener onChooseListener;
    private OnScrollListener onScrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept after the first inflate, so creating the view again reuses it instead
        // of inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        }
        // Binding runs on every call, so fields point at rootView's views again even when rootView
        // is reused.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Every field used here comes from ButterKnife, so this must run after bind in onCreateView.
     */
    @Override
    public void initView() {
        MyScrollView1.setFocusable(true);
        MyScrollView1.scrollTo(0, 20);
        MyScrollView1.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldX, int oldY) {
                if (onScrollListener != null) {
                    // The banner height is passed with the scroll position so a listener can
                    // compare y against it, for example y = 300 against a 400 px banner.
                    onScrollListener.onScroll(banner.getHeight(), x, y, oldX, oldY);
                }
            }
        });
        // Three banner entries are added before the adapter is set, so the carousel starts with
        // these items.
        list.add(new BannersBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506428250591&di=be618e9aa56984e0381ec7515552ea98&imgtype=0&src=http%3A%2F%2Fwww.sinaimg.cn%2Fdy%2Fslidenews%2F21_img%2F2016_17%2F41065_5002175_918095.jpg"));
        list.add(new BannersBean("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2958649517,4140896231&fm=27&gp=0.jpg"));
        list.add(new BannersBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506428250591&di=be618e9aa56984e0381ec7515552ea98&imgtype=0&src=http%3A%2F%2Fwww.sinaimg.cn%2Fdy%2Fslidenews%2F21_img%2F2016_17%2F41065_5002175_918095.jpg"));
        // Settings and the client are applied before loadUrl, so the first page load already uses
        // them.
        initWebView();
        banner.setAdapter(new BannerAdapter(getContext(), list));
        mWebView.loadUrl("http://shop.example//Mobile/GoodsInfo.aspx?id=1306");
    }
    /**
     * 为了解决WebView整体滚动的问题，设置WebView自身不滚动、不可获取焦点，
     * 高度设为屏幕高度，并拦截页面内的链接跳转。
     */
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 单列布局
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHorizontalScrollbarOverlay(false);

        mWebView.setFocusable(false);
        // The WebView is non-focusable and disabled so that the outer scroll views handle the
        // scrolling.
        mWebView.setEnabled(false);

        mWebView.requestFocus();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // The WebView is made as tall as the default display, measured in pixels, and as wide as
        // its parent.
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, height));

        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels every navigation the page starts through this callback,
                // so the WebView stays on the loaded page.
                return true;
            }
        });
    }
    public void setListener(OnMoreCommentListener listener) {
        this.listener = listener;

    }

    public void setChooseListener(OnChooseListener listener) {
        this.onChooseListener = listener;

    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /**
     * A tap on property goes to onChooseListener when one is set; otherwise the tap does nothing.
     */
    @OnClick(R.id.property)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.property:
                if (onChooseListener != null) {
                    onChooseListener.onChoose();
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and sets the bound fields back to null through the
        // generated binder.
        ButterKnife.unbind(this);
    }

    public interface OnMoreCommentListener {
        void onChange(int id);
    }

    public interface OnChooseListener {
        void onChoose();
    }
    public interface OnScrollListener {
        /**
         * bannerHeight comes first and is followed by the new and old scroll coordinates of
         * MyScrollView1.
         */
        void onScroll(int bannerHeight, int x, int y, int oldX, int oldY);
    }
}
