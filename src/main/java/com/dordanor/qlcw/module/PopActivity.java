/*
 * Shows a spec picker for one goods item: onCreate binds the views, posts a request for the item's
 * spec rows and combinations, then sets up the tag list. A response with no combinations takes
 * stock and price from intent extras and allows ordering at once. Otherwise spec rows fill the
 * list and each tag tap rebuilds the chosen rank ids, matches them against the combinations,
 * copies the match into data and redraws through iniInfo. The quantity buttons keep goodsNum
 * between 1 and AllgoodsNum, addCar opens DuiHaunGoodActivity with the quantity, price and skuid,
 * and any result from it closes this activity.
 */
package com.dordanor.qlcw.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.entity.GoodsRankEntity;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.GoodsDetailClassifyAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.GoodsClassifyBean;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.RecycleViewDivider;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordanor.qlcw.view.CustomLoadMoreView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PopActivity extends Activity {

    @Bind(R.id.View)
    View View;
    @Bind(R.id.price)
    TextView price;//价格
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.inventory)
    TextView inventory1;//库存
    @Bind(R.id.type)
    TextView type;//已选择
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.count)
    TextView count;//数量
    @Bind(R.id.minus)
    ImageView minus;
    @Bind(R.id.addCar)
    TextView addCar;
    @Bind(R.id.buy)
    TextView buy;
    @Bind(R.id.img)
    SimpleDraweeView img;//商品图片
    @Bind(R.id.animationView)
    RelativeLayout animationView;

    /**
     * Static, so the value is shared by every instance and outlives the activity; it is
     * overwritten from the first combination, from a matched combination and in iniInfo, while the
     * quantity cap uses AllgoodsNum.
     */
    public static int inventory = 200;//最大库存
    /**
     * Stays null until a response arrives with at least one combination; the tag listener and
     * iniInfo dereference it.
     */
    GoodsClassifyBean data;

    List<GoodsClassifyBean.RankInfoBean> list = new ArrayList<GoodsClassifyBean.RankInfoBean>();
    private GoodsDetailClassifyAdapter<GoodsClassifyBean.RankInfoBean> adapter;
    /**
     * Each combination carries a comma-separated rankCombId, which dimMatching compares with the
     * ids built from the selected tags.
     */
    List<GoodsClassifyBean.RankCombBean> comList = new ArrayList<>();//根据rankCombId返回的组合信息
    private GoodsRankEntity.RankCombBean combBean;
    private String goodsPrice;

    private int goodsNum = 1;
    /**
     * Upper bound for goodsNum; starting at 1 means the add button cannot go above 1 before a
     * stock value has been loaded.
     */
    private int AllgoodsNum = 1;
    /**
     * 0 means no whole combination chosen yet, and the add-to-car button then only shows a toast.
     */
    private int clickType = 0;//1代表有子属性 2代表没有子属性

    public static int currentCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);
        // Binding comes first because initGoods and initView both use the bound fields.
        ButterKnife.bind(this);
        initGoods();
        initView();
    }

    private void initGoods() {
        HashMap<String, Object> map = new HashMap<>();
        // Both tests check the same thing, so userId is sent only when the login id is non-empty.
        if (!ToolApplication.getLoginUserId().equals("") ||
                !ToolApplication.getLoginUserId().isEmpty()) {
            map.put("userId", ToolApplication.getLoginUserId());
        }
        map.put("goodsId", getIntent().getStringExtra("goodsId"));
        // requestCheck is the lowercase MD5 hex of the goodsId extra followed by the application
        // salt.
        map.put("requestCheck",
                EncryptUtils.encryptMD5ToString(getIntent().getStringExtra("goodsId") + ToolApplication.salt)
                        .toLowerCase());
        XUtil.Post(Consts.GoodsRank_Url, map,new MyCallBack<NetEntity<GoodsClassifyBean>>(){

                        @Override
                        public void onSuccess(NetEntity<GoodsClassifyBean> result) {
                            super.onSuccess(result);
                            // No combinations means the item has no specs: stock and price come
                            // from the kucun and jiage extras, kucun must be a decimal integer or
                            // parseInt throws, and clickType 2 enables addCar without any tag
                            // choice.
                            if (result.getInfo().getRankComb().size() == 0) {

                                inventory1.setText(String.format("库存%s件", getIntent().getStringExtra("kucun")));
                                price.setText(String.format("%s积分", getIntent().getStringExtra("jiage")));
                                AllgoodsNum = Integer.parseInt(getIntent().getStringExtra("kucun"));
                                clickType = 2;
                            } else {
                                // The adapter gets rows only in this branch, so tags, and the tag
                                // listener that dereferences data, exist only when data is set.
                                // The first combination is shown as the default, but clickType
                                // stays 0 until tag taps pick a whole combination.
                                data = result.getInfo();
                                comList = result.getInfo().getRankComb();
                                adapter.setNewData(result.getInfo().getRankInfo());
                                img.setImageURI(Consts.img_url +result.getInfo().getRankComb().get(0).getImage());
                                price.setText(String.format("%s积分", result.getInfo().getRankComb().get(0).getPrice()));
                                inventory1.setText(String.format("库存%s件", result.getInfo().getRankComb().get(0).getStock()));
                                type.setText("默认");
                                // Appending "" turns the stock into text that is never empty, so
                                // the parse branch is the one taken.
                                inventory = !TextUtils.isEmpty(result.getInfo().getRankComb().get(0).getStock() + "") ? Integer.parseInt(result.getInfo().getRankComb().get(0).getStock() + "") : 0;
                            }
                        }

                        @Override
                        public void onError(Throwable ex,boolean isOnCallback) {
                            super.onError(ex,isOnCallback);
                        }
                    });
    }

    private void initView() {
        adapter = new GoodsDetailClassifyAdapter<>();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(this, R.color.white)));
        adapter.setOnTagClickListener(new GoodsDetailClassifyAdapter.OnTagClickListener() {
            @Override
            public void OnTagClickListener(View view, int position, GoodsClassifyBean.RankInfoBean entity) {
                /**
                 * 确定已选属性，没有则填请选择
                 */
                clickType = 0;
                goodsNum = 1;
                count.setText(String.format("%s", 1));
                String typeName = "请选择";//rankInfo标签为Null已选择的标签
                boolean typeNameB = false;
                String choseStr = "";//已选择标签的name字符串
                String rankCombId = "";
                // Per rank row, each sub-rank with state "1" adds its quoted name to choseStr and
                // its id plus a comma to rankCombId, and a row with none selected adds its name to
                // typeName; for example, Color with Red (id 5) chosen and Size unchosen gives
                // choseStr "\"Red\" ", rankCombId "5," and typeName with " Size " appended.
                for (GoodsClassifyBean.RankInfoBean rankInfo : adapter.getData()) {
                    for (GoodsClassifyBean.RankInfoBean.SubRankBean sub : rankInfo.getSubRank()) {
                        if (sub.getState().equals("1")) {
                            typeNameB = true;
                            choseStr += "\"" + sub.getRankName() + "\" ";
                            rankCombId += sub.getRankId() + ",";
                        }
                    }
                    if (!typeNameB) {
                        typeName += " " + rankInfo.getRankName() + " ";
                    }
                    typeNameB = false;
                }
                // typeName is still the bare prompt only when every row has a selection; then the
                // label lists the chosen names, otherwise it names the rows still missing.
                data.setTypeName(typeName.equals("请选择") ? ("已选择 " + choseStr) : typeName);
                if (rankCombId.length() > 0) {
                    // Drops the trailing comma, for example "5,7," becomes "5,7".
                    rankCombId = rankCombId.substring(0, rankCombId.length() - 1);
                    data.setRankCombId(rankCombId);
                    // If no combination matches, data and AllgoodsNum keep their previous values and
                    // clickType stays 0, so nothing can be ordered.
                    for (GoodsClassifyBean.RankCombBean comb : comList) {
                        // Every combination is checked, so if several match, the last one sets the
                        // values.
                        if (dimMatching(comb, rankCombId)) {
                            clickType = 1;
                            AllgoodsNum = comb.getStock();
                            data.setSkuid(comb.getSkuid());
                            inventory = comb.getStock();
                            data.setStock(comb.getStock() + "");
                            data.setPrice(comb.getPrice());
                            data.setHeaderImg(comb.getImage());
                        }
                    }
                }
                // Runs even without a match, so the label updates while price, stock and image
                // keep data's previous values.
                iniInfo();
            }
        });
    }

    /**
     * Needs data to be non-null; a stock string that is not a decimal integer makes parseInt
     * throw.
     */
    private void iniInfo() {
        img.setImageURI(Consts.img_url + this.data.getHeaderImg());
        price.setText(String.format("%s积分", this.data.getPrice()));
        inventory1.setText(String.format("库存%s件", this.data.getStock()));
        type.setText(this.data.getTypeName());
        inventory = !TextUtils.isEmpty(this.data.getStock()) ? Integer.parseInt(this.data.getStock()) : 0;
    }

    /**
     * Two id lists match only when their strings have the same length; one id must be equal, and
     * two ids may be equal or swapped, for example "5,12" against "12,5" is length 4 on both sides
     * and the crossed parts match, so it returns true.
     */
    public boolean dimMatching(GoodsClassifyBean.RankCombBean comb, String rankCombId) {
        boolean matches = false;
        if (rankCombId.length() == comb.getRankCombId().length()) {
            if (rankCombId.split(",").length == 1) {
                if (rankCombId.equals(comb.getRankCombId())) {
                    matches = true;
                }
                return matches;
            } else if (rankCombId.split(",").length == 2) {
                String rankCombId0 = rankCombId.split(",")[0];
                String rankCombId1 = rankCombId.split(",")[1];
                String rankRankCombId0 = comb.getRankCombId().split(",")[0];
                String rankRankCombId1 = comb.getRankCombId().split(",")[1];
                if (rankCombId.equals(comb.getRankCombId())) {
                    matches = true;
                    return matches;
                } else if (rankCombId0.equals(rankRankCombId1) &&
                        rankCombId1.equals(rankRankCombId0)) {
                    matches = true;
                    return matches;
                } else {
                    Log.i("规格", "rankCombId0.equals(rankRankCombId1)=" + rankCombId0.equals(rankRankCombId1) +
                            "rankCombId1.equals(rankRankCombId0)=" + rankCombId1.equals(rankRankCombId0));
                }
            }
        }
        return matches;
    }

    /**
     * The listeners that call this are attached by the binder for these five ids; buy is not among
     * them.
     */
    @OnClick({R.id.add, R.id.View, R.id.close, R.id.minus, R.id.addCar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                goodsNum++;
                // Both branches apply the same cap. For example, with AllgoodsNum 3 and goodsNum
                // 3, a tap makes 4, which is set back to 3 with a toast.
                if (data != null) {
                    if (goodsNum > AllgoodsNum) {
                        goodsNum = AllgoodsNum;
                        ToastUtil.show(this, "数量超出范围~");
                    }
                } else {
                    if (goodsNum > AllgoodsNum) {
                        goodsNum = AllgoodsNum;
                        ToastUtil.show(this, "数量超出范围~");
                    }
                }
                count.setText(String.format("%s",goodsNum));
                break;
            case R.id.View:
                finish();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.minus:
                // The quantity never drops below 1.
                if (goodsNum > 1) {
                    --goodsNum;
                }
                count.setText(String.format("%s",goodsNum));
                break;
            case R.id.addCar:
                // Type 1 takes price and skuid from the combination copied into data; type 2 takes
                // the price from the jiage extra and sends skuid "0"; type 0 only shows a toast.
                if (clickType == 1) {
                    Intent intent = new Intent(PopActivity.this, DuiHaunGoodActivity.class);
                    intent.putExtra("count", goodsNum+"");
                    intent.putExtra("goodsName", getIntent().getStringExtra("goodsName"));
                    intent.putExtra("goodsPrice_dan", data.getPrice());
                    intent.putExtra("goodsId", getIntent().getStringExtra("goodsId"));
                    intent.putExtra("skuid", data.getSkuid());
                    intent.putExtra("pic", getIntent().getStringExtra("tupian"));
                    // Request code 1000; onActivityResult does not check it.
                    startActivityForResult(intent, 1000);
                } else if (clickType == 2) {
                    Intent intent = new Intent(PopActivity.this, DuiHaunGoodActivity.class);
                    intent.putExtra("count", goodsNum+"");
                    intent.putExtra("goodsName", getIntent().getStringExtra("goodsName"));
                    intent.putExtra("goodsPrice_dan", getIntent().getStringExtra("jiage"));
                    intent.putExtra("goodsId", getIntent().getStringExtra("goodsId"));
                    intent.putExtra("skuid", "0");
                    intent.putExtra("pic", getIntent().getStringExtra("tupian"));
                    startActivityForResult(intent, 1000);
                } else {
                    ToastUtil.show(this, "请选择商品属性");
                    return;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including a cancel, closes the picker.
        finish();
    }
}
