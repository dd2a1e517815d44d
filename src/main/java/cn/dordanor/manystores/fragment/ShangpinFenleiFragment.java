/*
 * Shows a two-tab category screen, switched by a RadioGroup. The product tab has a first-level
 * list with a second-level list beside it, and the brand tab has a single list. onCreateView binds
 * the views, sets up the toolbar and looks up the lists and tab views in initView; only then does
 * it select the product tab, because changeFragment uses the views initView fills in. Category and
 * brand data are cached on ToolApplication, and the tabs and list clicks read that cache first,
 * falling back to POST requests through one shared HttpUtils. Each reply hides the shared progress
 * dialog and returns early if the fragment has lost its activity; on a success result it fills the
 * cache and sets a new adapter.
 */
package cn.dordanor.manystores.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dordanor.manystores.activity.XiaoXiActivity;
import cn.dordanor.manystores.adapter.ErjiAdapter;
import cn.dordanor.manystores.adapter.PinpaiFenleiAdapter;
import cn.dordanor.manystores.adapter.YijifenleiAdapter;
import cn.dordanor.manystores.entity.Brand;
import cn.dordanor.manystores.entity.Brandutil;
import cn.dordanor.manystores.entity.ErJiutil;
import cn.dordanor.manystores.entity.Erji;
import cn.dordanor.manystores.entity.Pinpai;
import cn.dordanor.manystores.entity.Shuju;
import cn.dordanor.manystores.entity.Typeutil;
import cn.dordanor.manystores.entity.Typeutilentity;
import cn.dordanor.manystores.entity.Xiaoxi;
import cn.dordanor.manystores.entity.XitongXiaoxi;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.GsonUtils;
import cn.dordanor.manystores.utils.ToastUtil;

import com.android.pc.util.Handler_Inject;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.module.SearchActivity;
import com.dordanor.qlcw.module.Search_GoodsActivity;
import com.dordanor.qlcw.module.StoreLoginActivity;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
@SuppressLint("InflateParams")
public class ShangpinFenleiFragment extends BaseFragment {
    /**
     * These toolbar views are filled by the generated ViewBinder when ButterKnife.bind runs in
     * onCreateView and set back to null by ButterKnife.unbind in onDestroyView, so they are usable
     * only between those two calls.
     */
    @Bind(R.id.mLeftImg)
    ImageView mLeftImg;
    @Bind(R.id.mRightImg)
    ImageView mRightImg;
    @Bind(R.id.mRight)
    TextView mRight;
    @Bind(R.id.mLeft)
    TextView mLeft;
    @Bind(R.id.parent_lay)
    RelativeLayout parentLay;
    @Bind(R.id.mTitle)
    TextView mTitle;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    // 分组
    private RadioGroup group;
    /**
     * These are the containers of the two tabs; changeFragment makes one VISIBLE and sets the
     * other to GONE.
     */
    private LinearLayout shangpinly;
    private LinearLayout pinpaily;
    /**
     * list holds brands, listone holds first-level categories, and listtwo holds the second-level
     * categories of the selected first-level entry.
     */
    private ListView list;
    private ListView listone;
    private ListView listtwo;
    private RadioButton shangpin;
    private RadioButton pinpai;
    /**
     * Root view inflated in onCreateView; initView looks up every view that ButterKnife does not
     * bind from it.
     */
    private View view;
    private LayoutInflater inflater;
    private List<Pinpai> pinpailist = new ArrayList<Pinpai>();
    private PinpaiFenleiAdapter adapter;
    /**
     * One progress dialog is shared by every request, and each callback hides it on both success
     * and failure.
     */
    private AlertDialogUtil alertDialogUtil;
    private Typeutilentity typeutilentity;
    private Brandutil brandutil;
    private List<Brand> brandlist;
    /**
     * Created by whichever request method runs first and reused by all later requests.
     */
    private HttpUtils http;
    /**
     * Each successful second-level request appends its first-level id and the list it received.
     */
    private List<Shuju> shujulist = new ArrayList<Shuju>();
    private XitongXiaoxi xitongXiaoxi;
    private List<Xiaoxi> xiaoxilist;

    private ErJiutil erji;
    private List<Erji> erlist;
    /**
     * The first-level categories shown in listone; a listone position indexes both this list and
     * ToolApplication.getFenleilist().
     */
    private List<Typeutil> toolsList;
    private ErjiAdapter erjiAdapter;
    /**
     * The row last highlighted in listone, so the next click can restore its normal background and
     * text color; it is null until the first click.
     */
    private TextView lastTextView;

    private YijifenleiAdapter yijifenleiAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden while this screen is shown.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = inflater.inflate(R.layout.fragment_fenlei, container, false);
        ButterKnife.bind(this, view);

        // initToolbar uses the ButterKnife fields bound just above, so it must run after
        // ButterKnife.bind.
        initToolbar();
        alertDialogUtil = new AlertDialogUtil(getActivity());
        Handler_Inject.injectFragment(this, view);
        initView();
        // Must follow initView, which looks up the radio buttons, tab containers and lists that
        // changeFragment reads.
        setDefauleFragment();
        return view;
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        //去除默认Padding
        toolbar.setContentInsetsAbsolute(0, 0);
        //统一TarBar颜色
        toolbar.setBackgroundColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        // A logged-in user goes straight to the message screen; anyone else is sent to the store
        // login screen instead.
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ToolApplication.checkUserLogin()) {
                    Intent intent = new Intent(getActivity(), XiaoXiActivity.class);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(getActivity(), StoreLoginActivity.class);
                    startActivity(intent);

                }
            }
        });
        // Both side buttons show their icon above the label as a top compound drawable, are
        // centered horizontally and use 10sp text.
        mLeft.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.mipmap.search_gary), null, null);
        mLeft.setText("搜索");
        mLeft.setGravity(Gravity.CENTER_HORIZONTAL);
        mRight.setGravity(Gravity.CENTER_HORIZONTAL);
        mRight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.mipmap.msg_gary), null, null);
        mRight.setText("消息");
        mLeft.setTextSize(10);
        mRight.setTextSize(10);
        mRight.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_333333));
        mLeft.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_333333));
        mTitle.setText("商品分类");
        mTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_333333));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    // 默认显示的fragment
    private void setDefauleFragment() {
        // Opens on the product tab; changeFragment also checks that tab's radio button, so the
        // group matches what is shown.
        changeFragment(R.id.shangpin);
    }

    /**
     * 初始化
     */


    private void initView() {

        list = (ListView) view.findViewById(R.id.list);

        listone = (ListView) view.findViewById(R.id.listone);

        listtwo = (ListView) view.findViewById(R.id.listtwo);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(getActivity(), Search_GoodsActivity.class);
                // A position in the brand list maps directly into brandlist, the list the adapter
                // was built from; the chosen brandId is passed on to the goods search screen.
                intent.putExtra("brandId", brandlist.get(position).getBrandId());
                startActivity(intent);
            }
        });
        listone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Scrolls the clicked first-level row to the top of the list over 100 ms.
                listone.smoothScrollToPositionFromTop(position, 0, 100);

                // Restores the previously selected row before highlighting the new one. Each row
                // view is cast to TextView, so the adapter's rows must be TextViews.
                if (lastTextView != null) {
                    lastTextView.setBackgroundResource(R.drawable.sele1);
                    lastTextView.setTextColor(Color.parseColor("#4C4C4C"));

                }
                view.setBackgroundResource(R.drawable.sele);
                ((TextView) view).setTextColor(Color.parseColor("#FE581A"));
                // Records the selected position in the adapter as well as highlighting the row
                // view directly.
                yijifenleiAdapter.setSelectPos(position);
                lastTextView = (TextView) view;

                // 没有缓存时发网络请求拿二级分类列表
                if (ToolApplication.getFenleilist().get(position).getErjiliErjis().size() < 1) {
                    shuju(toolsList.get(position).getTypeId(), position);

                } else {
                    erjiAdapter = new ErjiAdapter(getActivity(), ToolApplication.getFenleilist().get(position).getErjiliErjis());
                    listtwo.setAdapter(erjiAdapter);

                }

            }
        });
        shangpinly = (LinearLayout) view.findViewById(R.id.shangpinly);
        pinpaily = (LinearLayout) view.findViewById(R.id.pinpaily);
        // group, shangpin and pinpai must be set before changeFragment first runs, because it
        // calls setChecked on the radio buttons.
        group = (RadioGroup) view.findViewById(R.id.group);
        shangpin = (RadioButton) view.findViewById(R.id.shangpin);
        pinpai = (RadioButton) view.findViewById(R.id.pinpai);
        // 切换fragment
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeFragment(checkedId);
            }
        });
    }

    private void changeFragment(int checkedId) {
        // Only the two tab ids have an effect; any other id leaves the views as they are.
        switch (checkedId) {
            // 商品分类
            case R.id.shangpin:
                shangpin.setChecked(true);
                shangpinly.setVisibility(View.VISIBLE);
                pinpaily.setVisibility(View.GONE);
                // If the cached first-level list is empty, showToolsView loads it and then the
                // second-level list of entry 0. Otherwise the cache is shown, and entry 0's
                // children are either fetched or reused, so the first entry's second-level list
                // appears by default.
                if (ToolApplication.getFenleilist().size() < 1) {
                    showToolsView();
                } else {
                    toolsList = ToolApplication.getFenleilist();
                    yijifenleiAdapter = new YijifenleiAdapter(getActivity(), toolsList);
                    listone.setAdapter(yijifenleiAdapter);
                    if (ToolApplication.getFenleilist().get(0).getErjiliErjis().size() < 1) {
                        shuju(toolsList.get(0).getTypeId(), 0);
                    } else {
                        erjiAdapter = new ErjiAdapter(getActivity(), ToolApplication.getFenleilist().get(0).getErjiliErjis());
                        listtwo.setAdapter(erjiAdapter);
                    }

                }

                break;
            // 品牌分类
            case R.id.pinpai:
                pinpai.setChecked(true);
                shangpinly.setVisibility(View.GONE);
                pinpaily.setVisibility(View.VISIBLE);
                // A brand result cached by an earlier successful pinpai call is reused; the brand
                // request goes out only when no result is cached.
                if (ToolApplication.getBrandutil() != null && !"".equals(ToolApplication.getBrandutil())) {
                    brandutil = ToolApplication.getBrandutil();
                    brandlist = brandutil.getInfo();
                    adapter = new PinpaiFenleiAdapter(getActivity(), brandlist);
                    list.setAdapter(adapter);
                } else {
                    pinpai();
                }


                break;
            default:
                break;
        }

    }

    /**
     * Loads all brands. The only parameter is requestCheck: the lowercased MD5 string of the fixed
     * text BrandTypeList followed by ToolApplication.salt.
     */
    private void pinpai() {

        if (http == null) {
            http = new HttpUtils();
        }
        // 显示等待进度框
        alertDialogUtil.show();
        // 接口参数
        RequestParams p = new RequestParams();
        p.addBodyParameter(
                "requestCheck",
                EncryptUtils.encryptMD5ToString("BrandTypeList" + ToolApplication.salt)
                        .toLowerCase());
        http.send(HttpMethod.POST, Consts.Pinpaifenlei_url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        alertDialogUtil.hide();
                        if (getActivity() == null) {// the fragment left its screen before the reply
                            return;
                        }
                        ToastUtil.show(getActivity(), R.string.http);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        alertDialogUtil.hide();
                        if (getActivity() == null) {
                            return;
                        }
                        // The reply is parsed into Brandutil. Only a result equal to success is
                        // cached and shown; any other result shows the server's message as a
                        // toast.
                        brandutil = GsonUtils.JsonToBean(responseInfo.result,
                                Brandutil.class);
                        if ("success".equals(brandutil.getResult())) {

                            // Caching here lets later switches to the brand tab skip the request.
                            ToolApplication.setBrandutil(brandutil);
                            brandlist = brandutil.getInfo();
                            adapter = new PinpaiFenleiAdapter(getActivity(), brandlist);
                            list.setAdapter(adapter);


                        } else {
                            ToastUtil.show(getActivity(), brandutil.getMessage());
                        }

                    }
                });
    }

    /**
     * Asks for the logged-in user's message counts. It reads getLoginUser().getId() for both the
     * userId and the requestCheck, so it needs a logged-in user.
     */
    private void xiaoxi() {
        if (http == null) {
            http = new HttpUtils();
        }
        // 显示等待进度框
        alertDialogUtil.show();
        // 接口参数
        RequestParams p = new RequestParams();
        p.addBodyParameter("userId", ToolApplication.getLoginUser().getId());
        p.addBodyParameter(
                "requestCheck",
                EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUser().getId()
                        + ToolApplication.salt).toLowerCase());
        http.send(HttpMethod.POST, Consts.XiaoxinNumber_url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        alertDialogUtil.hide();
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.show(getActivity(), R.string.http);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        alertDialogUtil.hide();
                        if (getActivity() == null) {
                            return;
                        }
                        xitongXiaoxi = GsonUtils.JsonToBean(responseInfo.result,
                                XitongXiaoxi.class);
                        if ("success".equals(xitongXiaoxi.getResult())) {

                            xiaoxilist = xitongXiaoxi.getInfo();
                            // Sums the count strings of all entries. For counts 2, 0 and 3, num is
                            // 5 and the icon switches to xiaoxi_on; all zeros or an empty list
                            // give xiaoxi_off. Integer.parseInt throws on a count that is not a
                            // plain integer.
                            int num = 0;
                            for (int i = 0; i < xiaoxilist.size(); i++) {
                                num = num + Integer.parseInt(xiaoxilist.get(i).getCount());
                            }

                            if (num > 0) {


                                mRight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.xiaoxi_on), null, null);

                            } else {

                                mRight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.xiaoxi_off), null, null);

                            }

                        } else {
                            ToastUtil.show(getActivity(), xitongXiaoxi.getMessage());
                        }

                    }
                });

    }


    /**
     * Loads the second-level categories of the first-level id yijiid. pos is that entry's index in
     * ToolApplication.getFenleilist(), so the reply can be stored back on the same entry;
     * requestCheck is the lowercased MD5 string of yijiid followed by the salt.
     */
    private void shuju(final String yijiid, final int pos) {
        if (http == null) {
            http = new HttpUtils();
        }
        // 显示等待进度框
        alertDialogUtil.show();
        // 接口参数
        RequestParams p = new RequestParams();
        p.addBodyParameter("typeId", yijiid);

        p.addBodyParameter(
                "requestCheck",
                EncryptUtils.encryptMD5ToString(yijiid + ToolApplication.salt)
                        .toLowerCase());
        http.send(HttpMethod.POST, Consts.ErJiFenlei_url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        alertDialogUtil.hide();
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.show(getActivity(), R.string.http);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        alertDialogUtil.hide();
                        if (getActivity() == null) {
                            return;
                        }
                        erji = GsonUtils.JsonToBean(responseInfo.result,
                                ErJiutil.class);
                        if ("success".equals(erji.getResult())) {
                            erlist = erji.getInfo();
                            shujulist.add(new Shuju(yijiid, erlist));
                            // Stores the children on the cached first-level entry. The emptiness
                            // checks in changeFragment and in the listone click read this entry,
                            // so it is not requested again.
                            ToolApplication.getFenleilist().get(pos).setErjiliErjis(erlist);
                            // A new adapter is set on every success, replacing whatever listtwo
                            // showed before.
                            erjiAdapter = new ErjiAdapter(getActivity(), erlist);
                            listtwo.setAdapter(erjiAdapter);
                        } else {
                            ToastUtil.show(getActivity(), erji.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads the first-level categories with a requestCheck built from the fixed text FirstTypeList
     * and the salt, caches them on ToolApplication, and then chains into shuju for entry 0.
     */
    private void showToolsView() {


        if (http == null) {
            http = new HttpUtils();
        }
        // 显示等待进度框
        alertDialogUtil.show();
        // 接口参数
        RequestParams p = new RequestParams();
        p.addBodyParameter(
                "requestCheck",
                EncryptUtils.encryptMD5ToString("FirstTypeList" + ToolApplication.salt)
                        .toLowerCase());
        http.send(HttpMethod.POST, Consts.YijiFenlei_url, p,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        alertDialogUtil.hide();
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.show(getActivity(), R.string.http);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        alertDialogUtil.hide();
                        if (getActivity() == null) {
                            return;
                        }
                        typeutilentity = GsonUtils.JsonToBean(responseInfo.result,
                                Typeutilentity.class);
                        if ("success".equals(typeutilentity.getResult())) {

                            // Filling this cache is what lets changeFragment skip this request on
                            // later visits to the product tab.
                            ToolApplication.setFenleilist(typeutilentity.getInfo());

                            toolsList = typeutilentity.getInfo();
                            yijifenleiAdapter = new YijifenleiAdapter(getActivity(), toolsList);
                            listone.setAdapter(yijifenleiAdapter);
                            // Requests the children of the first entry right away, so the product
                            // tab opens with entry 0's second-level list showing.
                            shuju(toolsList.get(0).getTypeId(), 0);

                        } else {
                            ToastUtil.show(getActivity(), typeutilentity.getMessage());
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the seven ButterKnife fields through the generated ViewBinder's unbind once the
        // view is gone.
        ButterKnife.unbind(this);
    }
}
