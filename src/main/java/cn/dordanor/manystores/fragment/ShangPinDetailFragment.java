/*
 * Builds the product page from the DianPuDetailEntity in the "data" argument. The comma-separated
 * image list feeds a banner, text views show the name, price and a formatted info line, and a
 * WebView loads the rich description by goods id. Taps on the spec and comment rows are handed to
 * the host through the two listener interfaces. Coupon and question taps open their screens with
 * only the goods id.
 */
package cn.dordanor.manystores.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dordanor.manystores.entity.DianPuDetailEntity;
import cn.dordanor.manystores.utils.Consts;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.BannerAdapter;
import com.dordanor.qlcw.entity.BannersBean;
import com.dordanor.qlcw.module.CouponListActivity;
import com.dordanor.qlcw.module.GoodsAskActivity;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;

/**
 * 商品详情页：图片、名称、价格、选规格、评价入口、领券、咨询、图文详情。参数 "data" 为 DianPuDetailEntity
 */
public class ShangPinDetailFragment extends Fragment {
    /**
     * Must be set through setListener before the comments row is tapped; the tap handler calls it
     * without a null check.
     */
    private OnMoreCommentListener listener;
    private OnChooseListener chooseListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final DianPuDetailEntity data = getArguments().getParcelable("data");
        View v = inflater.inflate(R.layout.fragment_shangpin_detail, container, false);
        ArrayList<BannersBean> images = new ArrayList<>();
        // Each comma-separated path gets the image base url in front, so "a.jpg,b.jpg" gives two
        // banner pages.
        for (String img : data.getMainImgs().split(",")) {
            images.add(new BannersBean(Consts.img_url + img));
        }
        ((RollPagerView) v.findViewById(R.id.banner)).setAdapter(new BannerAdapter(getContext(), images));
        ((TextView) v.findViewById(R.id.goodsName)).setText(data.getGoodsName());
        ((TextView) v.findViewById(R.id.goodsPrice)).setText("￥" + data.getGoodsPrice());
        ((TextView) v.findViewById(R.id.goodsInfo)).setText(String.format("原价￥%s  月销%s件  快递￥%s  %s",
                data.getOldPrice(), data.getMonthSale(), data.getExpressPrice(), data.getAddress()));
        // Choosing a spec is left to the host through chooseListener, which must already be set.
        v.findViewById(R.id.shangpintext).setOnClickListener(x -> chooseListener.onChoose());
        // Always passes id 0 to the host's onChange.
        v.findViewById(R.id.pingjia).setOnClickListener(x -> listener.onChange(0));
        v.findViewById(R.id.coupon).setOnClickListener(x -> open(CouponListActivity.class, data));
        v.findViewById(R.id.ask).setOnClickListener(x -> open(GoodsAskActivity.class, data));
        ((WebView) v.findViewById(R.id.webView)).loadUrl(Consts.shangpindetailurl + data.getGoodsId());
        return v;
    }

    private void open(Class<?> screen, DianPuDetailEntity data) {
        // Both target screens get only the goods id, under the extra name goodsId.
        startActivity(new Intent(getActivity(), screen).putExtra("goodsId", data.getGoodsId()));
    }

    public void setListener(OnMoreCommentListener listener) {
        this.listener = listener;
    }

    public void setChooseListener(OnChooseListener listener) {
        this.chooseListener = listener;
    }

    /** 第一张商品图（相对路径） */
    public String getFirstImage() {
        // Same split as the banner, taking element 0; a list without commas returns the whole
        // string.
        return ((DianPuDetailEntity) getArguments().getParcelable("data")).getMainImgs().split(",")[0];
    }

    /**
     * Host callback for the comments row; the tap handler here always passes 0.
     */
    public interface OnMoreCommentListener {
        void onChange(int id);
    }

    /**
     * Host callback for the spec row.
     */
    public interface OnChooseListener {
        void onChoose();
    }
}
