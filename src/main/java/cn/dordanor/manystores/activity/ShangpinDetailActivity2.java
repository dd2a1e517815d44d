/*
 * Shows one goods item and lets the user buy it or add it to the cart. onCreate records a
 * browse-history row and then calls initInfo to request the item's detail; only a successful reply
 * stores data and then calls initGoods (the rank and combination request) and initPager (two
 * fragments in a ViewPager). One popup view, inflated once in initView, holds the spec list, the
 * quantity controls and two confirm buttons, and initpopo reuses a single PopupWindow to show it.
 * Spec choices flow from GoodsRankAdapter into onChose, which rebuilds the selection in
 * findChoose, matches a combination in check and updates stock, price, image and goodsNum. The buy
 * and popaddcar handlers then read combBean and goodsNum to build their requests.
 */
package cn.dordanor.manystores.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dordanor.manystores.adapter.GoodsRankAdapter;
import cn.dordanor.manystores.entity.DianPuDetailEntity;
import cn.dordanor.manystores.entity.GoodsInfoEntity;
import cn.dordanor.manystores.entity.GoodsRankEntity;
import cn.dordanor.manystores.entity.ShopCarEntity;
import cn.dordanor.manystores.fragment.ShagnPinDetailPingjiaFragment;
import cn.dordanor.manystores.fragment.ShangPinDetailFragment;
import cn.dordanor.manystores.shuxing.SingleTagView;
import cn.dordanor.manystores.shuxing.Tag;
import cn.dordanor.manystores.shuxing.TagView;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.FixedSpeedScroller;
import cn.dordanor.manystores.utils.ScrollViewPager;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetEntity;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.alibaba.fastjson.JSON;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.BrowseHistoryEntity;
import com.dordanor.qlcw.entity.ChooseBuyEntity;
import com.dordanor.qlcw.module.ConfirmOrderActivity;
import com.dordanor.qlcw.module.StoreLoginActivity;
import com.dordanor.qlcw.module.StoreMainActivity;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * 商品详情
 */
public class ShangpinDetailActivity2 extends FragmentActivity implements View.OnClickListener, ShangPinDetailFragment.OnMoreCommentListener, ShangPinDetailFragment.OnChooseListener, SingleTagView.OnTagClickListener, GoodsRankAdapter.OnChooseListener {
    /**
     * Inflated once in initView and reused as the content of every popup shown by initpopo, so its
     * quantity and selection widgets keep their state between showings.
     */
    View popView;
    private LayoutInflater inflater;
    private RelativeLayout head, dibu, sds;
    private ImageView back, shangpinimage, close, jia, jian;
    private TextView title, buyNow, addcar, price, kucun, chima, number, popaddcar;
    public ScrollViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private ShangPinDetailFragment detailFragment;
    private ShagnPinDetailPingjiaFragment detailPingjiaFragment;
    private ListView listView1;
    private LinearLayout shoucang, dianpu, gouwuche;
    private ImageView shoucangxing;
    private PopupWindow popWin;
    /**
     * Text built by findChoose: a prompt naming the first category with nothing selected, or the
     * list of selected names once every category has one. The buy path also sends it as the goods
     * type.
     */
    private String choose = "";
    /**
     * Detail returned by initInfo. It stays null until that request succeeds, which is why onClick
     * ignores most buttons before then.
     */
    private DianPuDetailEntity data;
    /**
     * Selected sub-ranks in category order. findChoose refills it, and check reads it to build the
     * combination key.
     */
    private List<GoodsRankEntity.RankInfoBean.SubRankBean> list = new ArrayList<>();
    private GoodsRankAdapter<GoodsRankEntity.RankInfoBean> goodsRankAdapter;
    private TextView buy;
    private HttpUtils http;
    /**
     * Quantity shown in the popup. It starts at 1, is set to 0 when total stock is "0" or when a
     * full selection matches no combination, and is clamped to the chosen combination's stock.
     */
    private int goodsNum = 1;
    /**
     * Combination matching the current full selection. It is null when the selection is incomplete
     * or matches nothing, and then the buy paths fall back to the base price and skuid "0".
     */
    private GoodsRankEntity.RankCombBean combBean;
    /**
     * False only when every category is selected but no combination matches; onChose then zeroes
     * the quantity and disables jia.
     */
    private boolean isHaveGoods = true;
    private FixedSpeedScroller mScroller = null;
    private String goodsId = "";
    /**
     * Static, so every instance shares it and it keeps the last successful rank response; initpopo
     * treats null as not loaded yet.
     */
    public static GoodsRankEntity GoodsRankData;
    /**
     * Bound by Butter Knife. It is shown in place of dibu when isDelete is "1", or later, after
     * initGoods, when isLimitGoods is "1".
     */
    @Bind(R.id.shelves)
    TextView shelves;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangpindetail2);
        ButterKnife.bind(this);
        // goodsId from the intent keys the history row and the cart and buy requests; initInfo and
        // initGoods read the extra again themselves.
        goodsId = getIntent().getStringExtra("goodsId");
        BrowseHistoryEntity entity = new BrowseHistoryEntity(goodsId, new Date());
        // A DbException is only printed, so failing to record history never stops the page from
        // loading.
        try {
            ToolApplication.db.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }


        // Order matters: initView must run first so the popup widgets and goodsRankAdapter exist
        // before initEvent and the network callbacks touch them.
        initView();
        initEvent();
        initInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Every page button shares this activity's onClick, which dispatches on view id.
     */
    private void initEvent() {
        buyNow.setOnClickListener(this);
        addcar.setOnClickListener(this);
        shoucang.setOnClickListener(this);
        shoucangxing.setOnClickListener(this);
        dianpu.setOnClickListener(this);
        gouwuche.setOnClickListener(this);
        back.setOnClickListener(this);
        buy.setOnClickListener(this);
        shelves.setOnClickListener(this);
    }

    private void initView() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        head = (RelativeLayout) findViewById(R.id.head);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        viewPager = (ScrollViewPager) findViewById(R.id.viewPager);
        dibu = (RelativeLayout) findViewById(R.id.dibu);
        addcar = (TextView) findViewById(R.id.addcar);
        shoucang = (LinearLayout) findViewById(R.id.shoucang);
        shoucangxing = (ImageView) findViewById(R.id.shoucangxing);
        dianpu = (LinearLayout) findViewById(R.id.dianpu);
        gouwuche = (LinearLayout) findViewById(R.id.gouwuche);
        buyNow = (TextView) findViewById(R.id.buyNow);
        // The popup layout is inflated without a parent and kept in popView; findView wires its
        // widgets once here instead of on each showing.
        popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_chicun_yanse, null);
        findView(popView);
    }


    /**
     * Runs only after initInfo succeeds, because both fragments receive data through the same
     * arguments Bundle.
     */
    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        detailFragment = new ShangPinDetailFragment();
        detailPingjiaFragment = new ShagnPinDetailPingjiaFragment();
        detailFragment.setListener(this);
        detailFragment.setChooseListener(this);
        //保存商品详情传到详情页
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        detailFragment.setArguments(args);

        //保存商品详情传到评价中
        detailPingjiaFragment.setArguments(args);
        fragments.add(detailFragment);
        fragments.add(detailPingjiaFragment);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        // The paging flag starts off. onChange and the back handling turn it on just before a
        // programmatic page switch, and the idle listener below turns it off again.
        viewPager.setScanScroll(false);
        controlViewPagerSpeed();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Clears the flag each time a page change settles, whichever path turned it on.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    viewPager.setScanScroll(false);
                }
            }
        });
    }

    //设置ViewPager的切换速度
    private void controlViewPagerSpeed() {
        try {
            // Replaces ViewPager's private mScroller field with a FixedSpeedScroller so that page
            // switches use the configured duration. If the field lookup or assignment fails, the
            // exception is printed and the default scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            //数值越大，速度越慢
            mScroller.setmDuration(200);
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // While data is still null, only back and gouwuche, which never read it, get through. The
        // popup buttons also arrive here, but the popup only opens from handlers that already need
        // data.
        if (data == null && v.getId() != R.id.back && v.getId() != R.id.gouwuche) {//商品详情还没加载
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                // Page 1 is the comments page, so back returns to the detail page instead of
                // leaving, the same as onBackPressed.
                if (viewPager.getCurrentItem() == 1) {//评价
                    viewPager.setScanScroll(true);
                    viewPager.setCurrentItem(0);
                    title.setText("商品详情");
                } else {
                    super.onBackPressed();
                }
                break;
            case R.id.dianpu_layout:
                Intent intent = new Intent(this, DianPuActivity.class);
                intent.putExtra("shopId", data.getShopInfo().getShopId());
                startActivity(intent);
                break;
            case R.id.addcar:
                // Opens the popup with only popaddcar visible, so confirming adds to the cart.
                // buyNow below shows only buy, and onChoose shows both.
                initpopo();
                buy.setVisibility(View.GONE);
                popaddcar.setVisibility(View.VISIBLE);
                popaddcar.setText("确定");
                break;
            case R.id.shoucang:
                GuanZhu();
                break;
            case R.id.shoucangxing:
                GuanZhu();

                break;
            case R.id.dianpu:
                Intent intent1 = new Intent(this, DianPuActivity.class);
                intent1.putExtra("shopId", data.getShopInfo().getShopId());
                startActivity(intent1);
                break;
            case R.id.gouwuche:
                // Logged-in users go to StoreMainActivity with come=2; everyone else is sent to
                // StoreLoginActivity.
                boolean isLogin = ToolApplication.checkUserLogin();
                if (isLogin) {
                    Intent intent11 = new Intent(this, StoreMainActivity.class);
                    intent11.putExtra("come", 2);
                    startActivity(intent11);
                } else {
                    Intent intent2 = new Intent(this, StoreLoginActivity.class);
                    startActivity(intent2);
                }

                break;
            case R.id.buyNow:
                initpopo();
                popaddcar.setVisibility(View.GONE);
                buy.setVisibility(View.VISIBLE);
                buy.setText("确定");
                break;
            case R.id.shelves:
                // When isLimitGoods is "1", shelves acts as the buy button and opens a buy-only
                // popup; otherwise it only shows a toast.
                if (data.getIsLimitGoods().equals("1")) {
                    initpopo();
                    popaddcar.setVisibility(View.GONE);
                    buy.setVisibility(View.VISIBLE);
                    buy.setText("确定");
                } else {
                    Toast.makeText(ShangpinDetailActivity2.this, "该商品已下架", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.close:
                popWin.dismiss();
                break;

            case R.id.jia:
                // Increment and then clamp. With a combination chosen the limit is its stock,
                // otherwise the item's total stock. For example, with stock "3" and goodsNum 3 the
                // count becomes 4 and is clamped back to 3 with a toast.
                goodsNum = goodsNum + 1;
                if (combBean != null) {
                    if (goodsNum > Integer.valueOf(combBean.getStock())) {
                        goodsNum = Integer.valueOf(combBean.getStock());
                        ToastUtil.show(this, "数量超出范围~");
                    }
                } else {
                    if (goodsNum > Integer.valueOf(data.getAllStock())) {
                        goodsNum = Integer.valueOf(data.getAllStock());
                        ToastUtil.show(this, "数量超出范围~");
                    }
                }
                number.setText("" + goodsNum);
                break;

            case R.id.jian:
                // Never lowers the count below 1, but a quantity already at 0 stays 0.
                if (goodsNum > 1) {
                    goodsNum = goodsNum - 1;
                }
                number.setText("" + goodsNum);
                break;

            case R.id.buy://立即购买
                // Catches the zero quantity set when stock is "0" or when no combination matches.
                if (goodsNum <= 0) {
                    ToastUtil.show(this, "商品数量不能为0");
                } else {
                    if (ToolApplication.checkUserLogin()) {
                        // Builds a one-shop, one-item order shaped like a cart entry, with
                        // shopCarId "0", and passes it to ConfirmOrderActivity as a fastjson
                        // string.
                        ArrayList<ShopCarEntity> qurenData = new ArrayList<>();
                        ShopCarEntity carEntity = new ShopCarEntity();
                        carEntity.setShopId(data.getShopInfo().getShopId());
                        carEntity.setShopImage(data.getShopInfo().getShopImgUrl());
                        carEntity.setShopName(data.getShopInfo().getShopName());
                        carEntity.setGoodsMark(data.getGoodsMark());
                        List<GoodsInfoEntity> GoodsInfo = new ArrayList<>();
                        GoodsInfoEntity goodsInfoEntity = new GoodsInfoEntity();
                        goodsInfoEntity.setGoodsCount("" + goodsNum);
                        goodsInfoEntity.setShopCarId("0");
                        goodsInfoEntity.setGoodsDescr("");
                        goodsInfoEntity.setGoodsId(goodsId);
                        goodsInfoEntity.setGoodsName(data.getGoodsName());
                        goodsInfoEntity.setGoodsType(choose);
                        // A matched combination supplies the image, price and skuid.
                        if (combBean != null) {
                            goodsInfoEntity.setGoodsPhoto(combBean.getImage());
                            goodsInfoEntity.setGoodsPrice(combBean.getPrice());
                            goodsInfoEntity.setSkuid(combBean.getSkuid());
                        } else {

                            // With no match, buying is refused if the item defines any
                            // combinations. Only items with none fall back to the detail
                            // fragment's first image, the base price and skuid "0".
                            if (GoodsRankData.getRankComb().size() > 0) {
                                ToastUtil.show(this, "请选择商品属性");
                                return;
                            }
                            goodsInfoEntity.setGoodsPhoto(detailFragment.getFirstImage());
                            goodsInfoEntity.setGoodsPrice(data.getGoodsPrice());
                            goodsInfoEntity.setSkuid("0");

                        }

                        goodsInfoEntity.setOldPrice("");
                        GoodsInfo.add(goodsInfoEntity);
                        carEntity.setGoodsInfo(GoodsInfo);
                        qurenData.add(carEntity);
                        Intent intent2 = new Intent(this, ConfirmOrderActivity.class);
                        ChooseBuyEntity entity = new ChooseBuyEntity();
                        entity.setUserId(ToolApplication.getLoginUserId());
                        entity.setShopInfo(qurenData);
                        intent2.putExtra("goodsInfo", JSON.toJSONString(entity));
                        // Uses request code 1; onActivityResult dismisses the popup whatever the
                        // result.
                        startActivityForResult(intent2, 1);
                    } else {
                        Intent intent2 = new Intent(this, StoreLoginActivity.class);
                        startActivity(intent2);
                    }

                }

                break;
        }
    }

    /**
     * Toggles the item's collected state on the server. addOrDelete is "1" when isCollected is "0"
     * and "0" when it is "1"; any other value sends no addOrDelete. The local flag and the
     * shoucangxing background flip only after a success reply.
     */
    private void GuanZhu() {
        new AlertDialogUtil(ShangpinDetailActivity2.this).show();
        // A single HttpUtils is created on first use and reused for later toggles.
        if (http == null) {
            http = new HttpUtils();
        }
        RequestParams p = new RequestParams();
        if (ToolApplication.checkUserLogin()) {
            p.addBodyParameter("userId", ToolApplication.getLoginUser().getId());
            p.addBodyParameter("id", data.getGoodsId());
            p.addBodyParameter("type", "1");

            if ("0".equals(data.getIsCollected())) {
                p.addBodyParameter("addOrDelete", "1");
            } else if ("1".equals(data.getIsCollected())) {
                p.addBodyParameter("addOrDelete", "0");
            }

            // requestCheck is the lowercase MD5 of userId, goodsId and ToolApplication.salt
            // concatenated in that order.
            p.addBodyParameter("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUser().getId() + data.getGoodsId() + ToolApplication.salt).toLowerCase());
            http.send(HttpRequest.HttpMethod.POST, Consts.Guanzhu_url, p, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    new AlertDialogUtil(ShangpinDetailActivity2.this).hide();
                    ToastUtil.show(ShangpinDetailActivity2.this, R.string.http);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    new AlertDialogUtil(ShangpinDetailActivity2.this).hide();
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseInfo.result);
                        String success = json.optString("result");
                        String message = json.optString("message");
                        if ("success".equals(success)) {
                            ToastUtil.show(ShangpinDetailActivity2.this, message);
                            // The toggle is applied locally from the current flag, so the next
                            // request sends the opposite addOrDelete.
                            if ("0".equals(data.getIsCollected())) {
                                data.setIsCollected("1");
                                shoucangxing.setBackgroundResource(R.drawable.shoucang_on);
                            } else {
                                data.setIsCollected("0");
                                shoucangxing.setBackgroundResource(R.drawable.shoucang_off);
                            }
                        } else {
                            ToastUtil.show(ShangpinDetailActivity2.this, message);
                        }

                    } catch (JSONException e) {
                        // A body that is not valid JSON is only printed; the flag and icon stay
                        // unchanged.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            new AlertDialogUtil(ShangpinDetailActivity2.this).hide();
            Intent in = new Intent(ShangpinDetailActivity2.this, StoreLoginActivity.class);
            startActivity(in);
        }
    }

    /**
     * Shows the shared popup at the bottom of the screen and dims the activity window to alpha
     * 0.5; dismissing it restores 1.0. It returns silently while GoodsRankData is null, and calls
     * updateAdapter first on every showing.
     */
    public void initpopo() {
        if (GoodsRankData == null) {//商品属性还没加载
            return;
        }
        goodsRankAdapter.updateAdapter();
        // The PopupWindow is created once and its settings are reapplied on every call, so repeat
        // showings reuse the same window and content.
        if (popWin == null) {
            popWin = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        popWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin.setFocusable(true);
        popWin.setAnimationStyle(R.style.PopupWindowAnimation);
        popWin.setContentView(popView);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // dianpu only supplies the window token; Gravity.BOTTOM with zero offsets pins the popup
        // to the bottom of the screen.
        popWin.showAtLocation(dianpu, Gravity.BOTTOM, 0, 0);
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * Binds the popup's widgets and attaches goodsRankAdapter, whose choices call back into
     * onChose; jia, jian and close go through the activity's onClick.
     */
    private void findView(View view) {
        close = (ImageView) view.findViewById(R.id.close);
        price = (TextView) view.findViewById(R.id.price);
        kucun = (TextView) view.findViewById(R.id.kucun);
        chima = (TextView) view.findViewById(R.id.chima);
        listView1 = (ListView) view.findViewById(R.id.listView1);
        sds = (RelativeLayout) view.findViewById(R.id.sds);
        jia = (ImageView) view.findViewById(R.id.jia);
        number = (TextView) view.findViewById(R.id.number);
        jian = (ImageView) view.findViewById(R.id.jian);
        // Shares its id with the page's addcar but is looked up inside popView, so it is a
        // separate widget.
        popaddcar = (TextView) view.findViewById(R.id.addcar);
        shangpinimage = (ImageView) view.findViewById(R.id.shangpinimage);
        buy = (TextView) view.findViewById(R.id.buy);

        goodsRankAdapter = new GoodsRankAdapter<>(this);
        goodsRankAdapter.setOnChooseListener(this);
        listView1.setAdapter(goodsRankAdapter);

        jia.setOnClickListener(this);
        jian.setOnClickListener(this);
        close.setOnClickListener(this);
        popaddcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsNum <= 0) {
                    ToastUtil.show(ShangpinDetailActivity2.this, "商品数量不能为0");
                } else if (combBean == null && GoodsRankData.getRankInfo().size() > 0) {
                    ToastUtil.show(ShangpinDetailActivity2.this, "请选择商品属性");

                } else {
                    addCar();
                }

            }
        });


    }

    /**
     * Posts the cart addition, with skuid "0" when no combination is chosen. requestCheck hashes
     * userId, goodsId, shopId and the salt. Success shows the server message and closes the popup,
     * failure shows the http string, and a logged-out user is sent to log in instead.
     */
    private void addCar() {

        Map<String, String> map = new HashMap<>();
        if (ToolApplication.checkUserLogin()) {
            map.put("userId", ToolApplication.getLoginUser().getId());
            map.put("goodsId", goodsId);
            map.put("shopId", data.getShopInfo().getShopId());
            if (combBean != null) {
                map.put("skuid", combBean.getSkuid());
            } else {
                map.put("skuid", "0");
            }
            // Repeats the zero-quantity guard of the popaddcar listener.
            if (goodsNum <= 0) {
                ToastUtil.show(ShangpinDetailActivity2.this, "商品数量不能为0");
            } else {
                map.put("count", goodsNum + "");
                map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUser().getId() + goodsId + data.getShopInfo().getShopId() + ToolApplication.salt).toLowerCase());
                ConnectNet.postForObject(Consts.AddGoodsCar_Url, map, GoodsRankEntity.class, new ConnectInterface<GoodsRankEntity>() {


                    @Override
                    public void onSuccess(NetEntity t, GoodsRankEntity data) {
                        ToastUtil.show(ShangpinDetailActivity2.this, t.getMessage());
                        popWin.dismiss();
                    }

                    @Override
                    public void onSuccess(NetListEntity t, List<GoodsRankEntity> data) {

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.show(ShangpinDetailActivity2.this, R.string.http);
                    }
                });
            }

        } else {
            Intent intent2 = new Intent(this, StoreLoginActivity.class);
            startActivity(intent2);
        }
    }

    /**
     * Loads rank categories and combinations, stores them in GoodsRankData, and fills the popup's
     * list, stock, image, prompt and price. The callback parameter shadows the field, so the outer
     * data is read through ShangpinDetailActivity2.this, and this must run after initInfo has set
     * it.
     */
    private void initGoods() {


        final Map<String, String> map = new HashMap<>();
        if (!ToolApplication.getLoginUserId().equals("") || !ToolApplication.getLoginUserId().isEmpty()) {
            map.put("userId", ToolApplication.getLoginUserId());
        }
        map.put("goodsId", getIntent().getStringExtra("goodsId"));
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(getIntent().getStringExtra("goodsId") + ToolApplication.salt).toLowerCase());
        ConnectNet.postForObject(Consts.GoodsRank_Url, map, GoodsRankEntity.class, new ConnectInterface<GoodsRankEntity>() {


            @Override
            public void onSuccess(NetEntity t, GoodsRankEntity data) {
                if (t.getResult().equals("success")) {
                    GoodsRankData = data;

                    // Every category is handed to the adapter; when there are none, the list is
                    // hidden.
                    goodsRankAdapter.addendData(data.getRankInfo(), true);
                    if (data.getRankInfo() == null || data.getRankInfo().size() == 0) {
                        listView1.setVisibility(View.GONE);
                    }

                    kucun.setText(String.format("库存%s件", ShangpinDetailActivity2.this.data.getAllStock()));
                    // Without categories, the popup image is the first of the comma-separated
                    // mainImgs. With categories, the first main image is shown and then replaced
                    // by the first combination that has its own image.
                    if (data.getRankInfo() == null || !(data.getRankInfo().size() > 0)) {
                        String[] split = ShangpinDetailActivity2.this.data.getMainImgs().split(",");
                        if (split.length>0) {
                            ToolApplication.bitmapUtils.display(ShangpinDetailActivity2.this.shangpinimage, Consts.img_url  + split[0] );
                        }
                    } else {
                        if (!TextUtils.isEmpty(ShangpinDetailActivity2.this.data.getMainImgs())) {
                            String[] split = ShangpinDetailActivity2.this.data.getMainImgs().split(",");
                            ToolApplication.bitmapUtils.display(ShangpinDetailActivity2.this.shangpinimage, Consts.img_url  + split[0] );
                        }
                        if (data.getRankComb().size() > 0) {

                            for (GoodsRankEntity.RankCombBean rankCombBean : data.getRankComb()) {
                                if (!TextUtils.isEmpty(rankCombBean.getImage())) {
                                    ToolApplication.bitmapUtils.display(ShangpinDetailActivity2.this.shangpinimage, Consts.img_url  + rankCombBean.getImage() );

                                    break;
                                }
                            }

                            // The prompt names only the first category; findChoose later replaces
                            // it with the full selection state.
                            chima.setText(String.format("请选择  %s", data.getRankInfo().get(0).getRankName()));
                        }
                    }
                    price.setText(String.format("￥%s", ShangpinDetailActivity2.this.data.getGoodsPrice()));

                    // isLimitGoods "1" overrides the earlier isDelete choice: dibu is hidden and
                    // shelves becomes a red buy button.
                    if (ShangpinDetailActivity2.this.data.getIsLimitGoods().equals("1")) {
                        dibu.setVisibility(View.INVISIBLE);
                        shelves.setVisibility(View.VISIBLE);
                        shelves.setText("立即购买");
                        shelves.setBackgroundColor(ShangpinDetailActivity2.this.getResources().getColor(R.color.red));
                    }

                }

            }

            @Override
            public void onSuccess(NetListEntity t, List<GoodsRankEntity> data) {

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.show(ShangpinDetailActivity2.this, R.string.http);
            }
        });

    }

    /**
     * Only restyles the clicked tag; no selection state is kept here.
     */
    @Override
    public void onTagClick(TagView tagView, List<Tag> tags, Tag tag, boolean isSinggle) {
        tagView.setBackgroundResource(R.drawable.my_borderpink);
    }


    /**
     * Start of the loading chain. It posts for the item's detail with requestCheck set to the
     * lowercase MD5 of goodsId plus the salt, adding userId when logged in. Only a "success"
     * result stores data and continues the chain; a failure just hides the dialog and leaves data
     * null.
     */
    private void initInfo() {

        Map<String, String> map = new HashMap<>();
        if (ToolApplication.checkUserLogin()) {
            map.put("userId", ToolApplication.getLoginUser().getId());
            map.put("goodsId", getIntent().getStringExtra("goodsId"));
        } else {
            map.put("goodsId", getIntent().getStringExtra("goodsId"));
        }

        map.put("requestCheck", EncryptUtils.encryptMD5ToString(getIntent().getStringExtra("goodsId") + ToolApplication.salt).toLowerCase());

        new AlertDialogUtil(ShangpinDetailActivity2.this).show();

        ConnectNet.postForObject(Consts.ShangPinXiangQing_Url, map, DianPuDetailEntity.class, new ConnectInterface<DianPuDetailEntity>() {
            @Override
            public void onSuccess(NetEntity t, DianPuDetailEntity data) {
                new AlertDialogUtil(ShangpinDetailActivity2.this).hide();
                if (t.getResult().equals("success")) {
                    ShangpinDetailActivity2.this.data = data;
                    // When total stock is "0" the quantity starts at 0, which the buy and cart
                    // guards refuse.
                    if (data.getAllStock().equals("0")) {
                        goodsNum = 0;
                        number.setText("" + goodsNum);
                    }

                    // isDelete "1" swaps the bottom bar dibu for shelves.
                    if (data.getIsDelete().equals("1")) {
                        shelves.setVisibility(View.VISIBLE);
                        dibu.setVisibility(View.INVISIBLE);
                    } else {
                        shelves.setVisibility(View.INVISIBLE);
                        dibu.setVisibility(View.VISIBLE);
                    }

                    // initGoods is asynchronous, so initPager runs before the rank data arrives.
                    initGoods();
                    initPager();

                    if ("0".equals(data.getIsCollected())) {
                        shoucangxing.setBackgroundResource(R.drawable.shoucang_off);
                    } else {
                        shoucangxing.setBackgroundResource(R.drawable.shoucang_on);
                    }
                }
            }

            @Override
            public void onSuccess(NetListEntity t, List<DianPuDetailEntity> data) {

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                new AlertDialogUtil(ShangpinDetailActivity2.this).hide();
            }
        });


    }


    /**
     * Called by the detail fragment: it enables paging, asks the comments fragment to show id, and
     * then switches to page 1.
     */
    @Override
    public void onChange(int id) {
        viewPager.setScanScroll(true);
        detailPingjiaFragment.showComments(id);
        viewPager.setCurrentItem(1);
        title.setText("全部评论");
    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 1) {//评价
            viewPager.setScanScroll(true);
            viewPager.setCurrentItem(0);
            title.setText("商品详情");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the popup with both buttons, so the user can either buy or add to the cart from there.
     */
    @Override
    public void onChoose() {

        initpopo();
        buy.setVisibility(View.VISIBLE);
        popaddcar.setVisibility(View.VISIBLE);
        buy.setText("立即购买");
        popaddcar.setText("加入购物车");

    }

    /**
     * Runs after every spec change. findChoose rebuilds choose and list, check resolves combBean,
     * and then the stock, price, image and the detail fragment's shangpintext follow the match or
     * fall back to the item's totals. The detail fragment's view must already exist.
     */
    @Override
    public void onChose() {
        findChoose();
        chima.setText(choose);
        check();
        if (combBean != null) {
            this.kucun.setText("库存" + combBean.getStock() + "件");
            this.price.setText("￥" + combBean.getPrice());
            TextView shangpintext = (TextView) detailFragment.getView().findViewById(R.id.shangpintext);
            shangpintext.setText(choose);

            if (!TextUtils.isEmpty(combBean.getImage())) {
                ToolApplication.bitmapUtils.display(shangpinimage, Consts.img_url  + combBean.getImage());


            }
        } else {
            TextView shangpintext = (TextView) detailFragment.getView().findViewById(R.id.shangpintext);
            shangpintext.setText("选择商品分类");
            this.kucun.setText("库存" + data.getAllStock() + "件");
            this.price.setText("￥" + data.getGoodsPrice());
        }

        // A full selection with no matching combination zeroes the quantity and disables jia until
        // a valid choice is made.
        if (!isHaveGoods) {
            goodsNum = 0;
            number.setText("" + goodsNum);
            kucun.setText("库存0件");
            jia.setClickable(false);
        } else {
            jia.setClickable(true);
        }

        // Clamps a quantity carried over from an earlier choice; for example, 5 with a combination
        // stock of "3" becomes 3.
        if (combBean != null && goodsNum >= Integer.valueOf(combBean.getStock())) {
            goodsNum = Integer.valueOf(combBean.getStock());
        }

        number.setText("" + goodsNum);
    }

    /**
     * Matches only a full selection, one sub-rank per category. The rankIds are joined as
     * ",12,34", the leading comma is dropped to give "12,34", and the result is compared with each
     * rankCombId in order; the first equal one becomes combBean. A partial selection leaves
     * combBean null but isHaveGoods true.
     */
    private void check() {
        combBean = null;
        if (list.size() == GoodsRankData.getRankInfo().size()) {

            String rankIds = "";
            for (int i = 0; i < list.size(); i++) {
                rankIds = rankIds + "," + list.get(i).getRankId();
            }
            rankIds = rankIds.subSequence(1, rankIds.length()).toString();

            for (int i = 0; i < GoodsRankData.getRankComb().size(); i++) {
                if (rankIds.equals(GoodsRankData.getRankComb().get(i).getRankCombId())) {
                    combBean = GoodsRankData.getRankComb().get(i);
                    break;
                }
            }

            if (combBean != null) {
                isHaveGoods = true;
            } else {
                isHaveGoods = false;
            }
        } else {
            isHaveGoods = true;
        }

    }

    /**
     * Walks the categories in order, taking the first chosen sub-rank of each. At the first
     * category with nothing chosen it records that category's name and stops, so list holds only
     * the earlier choices. For example, with Color chosen and Size not, choose becomes the select
     * prefix plus "Size"; with both chosen it is the chosen prefix followed by each quoted name
     * and a space.
     */
    private void findChoose() {
        choose = "";
        list.clear();
        String choosed = "已选择 ";
        for (int i = 0; i < GoodsRankData.getRankInfo().size(); i++) {
            boolean noneChosen = true;
            List<GoodsRankEntity.RankInfoBean.SubRankBean> subrank = GoodsRankData.getRankInfo().get(i).getSubRank();
            for (int j = 0; j < subrank.size(); j++) {
                if (subrank.get(j).isChoose()) {
                    list.add(subrank.get(j));
                    choosed = choosed + "“" + GoodsRankData.getRankInfo().get(i).getSubRank().get(j).getRankName() + "”" + " ";
                    noneChosen = false;
                    break;
                }

            }
            if (noneChosen) {
                choose = choose + GoodsRankData.getRankInfo().get(i).getRankName();
                break;
            }

        }
        if (TextUtils.isEmpty(choose)) {
            choose = choosed;
        } else {
            choose = "请选择 " + choose;
        }

    }

    /**
     * Any result from ConfirmOrderActivity closes the popup that started the purchase.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        popWin.dismiss();
    }


    /**
     * Serves the fixed list of pre-built fragments: getItem returns the stored instance instead of
     * creating one, and getCount is the list size. setList replaces the list without notifying the
     * pager.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        public void setList(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
