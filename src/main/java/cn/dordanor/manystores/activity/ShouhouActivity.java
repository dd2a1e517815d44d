/*
 * Lets a user file an after-sales return for one item of an order. It reads the order id, the
 * total price and the goods item from the launching intent, then loads return reasons and return
 * types from two endpoints. The user picks each one from a wheel dialog at the bottom of the
 * screen. Up to three pictures come from an image selector, are scaled off the UI thread, and are
 * kept both in a grid adapter and in a parallel bitmap list. Submitting checks the amount, note,
 * reason and type, then posts everything with the pictures as comma-joined Base64 JPEGs and
 * returns result code 300 on success.
 */
package cn.dordanor.manystores.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dordanor.manystores.adapter.TupianAdapter;
import cn.dordanor.manystores.entity.Order;
import cn.dordanor.manystores.entity.TuiHuoReason;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.ArrayWheelAdapter;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.NoScrollGridView;
import cn.dordanor.manystores.utils.OnWheelScrollListener;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.dordanor.manystores.utils.WheelView;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.bumptech.glide.Glide;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.entity.ReturnTypeEntity;
import com.dordanor.qlcw.url.Urls;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.ImageFactory;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.lidroid.xutils.exception.HttpException;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 申请售后

public class ShouhouActivity extends Activity implements View.OnClickListener {
	private ImageView back;
	private TextView tijiao;
	private EditText yuanyin;
	private EditText beizhu;
    @Bind(R.id.returnReason)
    EditText returnReason;//退货类型
    @Bind(R.id.price)
    EditText price;//退款金额
	private NoScrollGridView tupian;
	private TupianAdapter adapter;
	/**
	 * Bitmaps in the same order as the grid adapter's pictures. Deleting by grid position removes
	 * from both, so every add must go to both lists.
	 */
	private List<Bitmap> imageonelist = new ArrayList<Bitmap>();
	private String orderId;
	private String orderTotalPrice;
	private Order.GoodsInfoBean goodsInfoBean;

	private Uri imageUri = Uri.parse("file:///sdcard//manystore/img/shouhou.jpg");
	/**
	 * Kept from the reasons load so submission can map the chosen text back to its id;
	 * typeEntities plays the same role for return types.
	 */
	private List<TuiHuoReason> tuiHuoReasons;
    private List<ReturnTypeEntity> typeEntities;
	private String reason;// 退货理由
    private String returnType;// 退货类型
    /**
     * Null until the reasons load succeeds. The reason wheel refuses to open while it is null or
     * empty.
     */
    private String[] reasons;// 退货理由list

    private String[] returnTypes;// 退款类型list

    /**
     * Wheel of whichever selection dialog is open; both dialogs reuse this field and dlg.
     */
    private WheelView wv_two_wheels;

    /**
     * Index the wheel rested on after its last finished scroll; reset to 0 each time its dialog
     * opens.
     */
    private int reasonIndex;
    private int returnTypeIndex;

    private AlertDialog dlg;
    public int displayWidth;
    public int displayHeight;
    public int densityDpi;
    protected WindowManager mWindowManager;
	/**
	 * Glide-backed loader handed to the image selector for drawing thumbnails.
	 */
	private ImageLoader loader = new ImageLoader() {

		@Override
		public void displayImage(Context context, String path, ImageView imageView) {
			Glide.with(context).load(path).into(imageView);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouhou);
        // Binding must come before init(), which sets the hint on price and a listener on
        // returnReason.
        ButterKnife.bind(this);
		orderId = getIntent().getStringExtra("orderId");
		orderTotalPrice = getIntent().getStringExtra("orderTotalPrice");
		// goodsInfoBean is read without a null check by both loads and by submission, so the
		// intent must carry it.
		goodsInfoBean = (Order.GoodsInfoBean) getIntent().getSerializableExtra("GoodsInfoBean");

        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
        // Of these metrics, only densityDpi is read here, for the wheel text size.
        densityDpi = dm.densityDpi;
		init();
		loadReturnReasons();
        ReturnTypeList();
	}

	private void init() {
        // The hint shows the order total passed in, while submission caps the amount at count
        // times unit price.
        price.setHint("可输入金额上限为："+orderTotalPrice);
	    back = (ImageView) findViewById(R.id.back);
		tijiao = (TextView) findViewById(R.id.tijiao);
		yuanyin = (EditText) findViewById(R.id.yuanyin);
		beizhu = (EditText) findViewById(R.id.beizhu);
		tupian = (NoScrollGridView) findViewById(R.id.tupian);
		// The 3 passed to TupianAdapter matches the three-picture limit used when opening the
		// selector.
		adapter = new TupianAdapter(ShouhouActivity.this, 3);
		tupian.setAdapter(adapter);


		yuanyin.setOnClickListener(this);
        returnReason.setOnClickListener(this);
		tupian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SuppressLint("InflateParams")
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				// Since position equals the last index inside this test, it holds exactly when the
				// last cell is tapped and the adapter is below its maximum, which opens the
				// selector. Every other tap, including the last cell at the maximum, opens the
				// delete confirmation.
				if (position == adapter.getCount() - 1
						&& (!adapter.isReachMax() || position != adapter.getCount() - 1)) {
					if (adapter.isReachMax()) {
						Toast.makeText(ShouhouActivity.this, "最多上传3张图片！", Toast.LENGTH_SHORT).show();
					} else {
						// Adapter count minus one is taken as the pictures already added. For
						// example, a count of 2 leaves 3 - 1 = 2 slots, and a negative result is
						// clamped to 0, which Single ignores.
						Single(3 - (adapter.getCount() - 1) > 0 ? 3 - (adapter.getCount() - 1) : 0);
					}
				} else {
					final AlertDialog dlgone = new AlertDialog.Builder(ShouhouActivity.this).create();
					View viewone = LayoutInflater.from(ShouhouActivity.this).inflate(R.layout.dialog_shanchu, null);

					dlgone.setView(ShouhouActivity.this.getLayoutInflater().inflate(R.layout.dialog_shanchu, null));
					dlgone.show();
					// The layout is set on the window after show() so the dialog's own content
					// does not replace it.
					dlgone.getWindow().setContentView(viewone);
					TextView queding = (TextView) viewone.findViewById(R.id.queding);
					TextView quxiao = (TextView) viewone.findViewById(R.id.quxiao);
					TextView title = (TextView) viewone.findViewById(R.id.title);
					title.setText("确定删除图片");

					quxiao.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dlgone.dismiss();
						}
					});
					queding.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dlgone.dismiss();
							// Removing the same position from both lists keeps them aligned for
							// submission.
							adapter.removePic(position);
							imageonelist.remove(position);

						}
					});
				}
			}
		});
		back.setOnClickListener(this);
		tijiao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
        case R.id.returnReason:
            showReturnTypeWheelsDialog();
            break;
        case R.id.yuanyin:
            showTwoWheelsDialog();
            break;
		// Submission runs only after the user confirms in this dialog; cancel just closes it.
		case R.id.tijiao:
            final AlertDialog  dlg = new AlertDialog.Builder(this).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_shanchu, null);

            dlg.show();
            dlg.getWindow().setContentView(view);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText("确定提交吗？");
            TextView queding = (TextView) view.findViewById(R.id.queding);
            TextView quxiao = (TextView) view.findViewById(R.id.quxiao);


            quxiao.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });


            queding.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    submint();
                }

            });
			break;
		}
	}

	public String Bitmap2StrByBase64(Bitmap bit) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Encodes as JPEG at quality 50. Base64.DEFAULT output has no comma in its alphabet, so
		// the comma joining in submint stays unambiguous.
		bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//参数100表示不压缩
		byte[] bytes = bos.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	public void Multiselect() {
		ImgSelConfig config = new ImgSelConfig.Builder(loader).multiSelect(true)
				.statusBarColor(Color.parseColor("#3F51B5")).build();
		ImgSelActivity.startActivity(this, config, 100);
	}

	public void Single(int count) {
		// A count of 0 means no slots remain, so the selector is not opened.
		if (count != 0) {

			// maxNum caps the selection at the free slots, and each picture is cropped square at
			// 250 by 250. Request code 100 is what onActivityResult checks.
			ImgSelConfig config = new ImgSelConfig.Builder(loader).multiSelect(true)
					.btnBgColor(Color.parseColor("#3F51B5")).btnTextColor(Color.WHITE)
					.statusBarColor(Color.parseColor("#3F51B5")).backResId(R.mipmap.fanhuibai).title("图片")
					.titleColor(Color.WHITE).titleBgColor(Color.parseColor("#3F51B5")).cropSize(1, 1, 250, 250)
					.needCrop(true).needCamera(true).maxNum(count).build();
			ImgSelActivity.startActivity(this, config, 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the selector started with request code 100 and confirmed by the user
		// are handled.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				List<String> pathList = data.getStringArrayListExtra("result");
				for (final String path : pathList) {
					// Each path is decoded and scaled on its own thread with 250 by 250 passed as
					// bounds, so large files do not block the UI. Pictures may therefore arrive in
					// a different order than they were selected.
					new Thread(new Runnable() {

						@Override
						public void run() {
							ImageFactory comp = new ImageFactory();
							final Bitmap ratio = comp.ratio(path, 250.0F, 250.0F);
							// The adapter and the list are touched only on the UI thread, and both
							// receive the same bitmap, so their indices stay equal.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									adapter.addPic(ratio);
									imageonelist.add(ratio);
								}
							});
						}
					}).start();
				}
			}
		}
	}

    /**
     * 获取退货类型
     */
    private void ReturnTypeList(){
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsInfoBean.getGoodsId());
        // The check value is the lowercase MD5 hex of the literal method name followed by the
        // application salt.
        map.put("requestCheck",
                EncryptUtils.encryptMD5ToString(
                        "ReturnTypeList" + ToolApplication.salt).toLowerCase()
        );

        XUtil.Post(Urls.RETURNTYPELIST, map, new MyCallBack<NetEntity<List<ReturnTypeEntity>>>() {
            @Override
            public void onSuccess(NetEntity<List<ReturnTypeEntity>> result) {
                super.onSuccess(result);

                if (result.getResult().equals("success")) {
                    typeEntities = result.getInfo();
                    // 退货类型列表

                    List<String> typeTexts = new ArrayList<String>();

                    // Texts are built in the same order as typeEntities. Submission maps a chosen
                    // text back to its id by comparing content.
                    for (ReturnTypeEntity typeEntitie : result.getInfo()) {
                        typeTexts.add(typeEntitie.getTypeContent());
                    }
                    returnTypes = new String[typeTexts.size()];
                    if (returnTypes.length > 0) {
                        returnType = returnTypes[0];
                    }
                    typeTexts.toArray(returnTypes);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed load leaves returnTypes null, so the type dialog shows its no-data
                // toast.
                Toast.makeText(ShouhouActivity.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

	private void loadReturnReasons() {
        // The loading dialog shown here is hidden on both success and failure.
        new AlertDialogUtil(this).show();
		Map<String, String> map = new HashMap<>();
		map.put("goodsId", goodsInfoBean.getGoodsId());
		// Unlike the type request, this check value hashes the goods id plus the salt.
		map.put("requestCheck", EncryptUtils.encryptMD5ToString(goodsInfoBean.getGoodsId() + ToolApplication.salt).toLowerCase());
		ConnectNet.postForArray(Consts.TuiHuoReason_Url, map, TuiHuoReason.class, new ConnectInterface<TuiHuoReason>() {

			public void onSuccess(cn.dordanor.manystores.utils.netutils.NetEntity t, TuiHuoReason data) {

			}

			public void onSuccess(NetListEntity t, List<TuiHuoReason> data) {
                new AlertDialogUtil(ShouhouActivity.this).hide();
				// On a non-success result reasons stays null and the reason wheel will not open.
				if (t.getResult().equals("success")) {
					tuiHuoReasons = data;
					// 退货理由列表
					List<String> reasonTexts = new ArrayList<String>();
					for (TuiHuoReason tuiHuoReason : data) {
						reasonTexts.add(tuiHuoReason.getReasonContent());
					}
					reasons = new String[reasonTexts.size()];
					if (reasons.length > 0) {
						reason = reasons[0];
					}
					reasonTexts.toArray(reasons);

				}
			}

			public void onFailure(HttpException exception, String message) {
                new AlertDialogUtil(ShouhouActivity.this).hide();
			}
		});
	}

    /**
     * 轮播框
     *
     * @param layout_id
     */
    private void initDialog(int layout_id) {
        // Replaces the shared dlg on each call. Callers read dlg.getWindow() right after, so this
        // must run first.
        dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, content height, anchored at the bottom with a slide style: the sheet used by
        // both wheels.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 显示的大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;// 位居底部
        window.setAttributes(lp);
        // Content is set after show() so the AlertDialog's own layout does not override it.
        window.setContentView(layout_id);
        window.setWindowAnimations(R.style.mydialogstyle);
        dlg.setCanceledOnTouchOutside(true);
    }

    /*
     * 显示退货理由轮播框
     */
    private void showTwoWheelsDialog() {

        // Reset so a stale index from an earlier opening never picks the wrong item.
        reasonIndex = 0;
        if (reasons == null || reasons.length <= 0) {
            ToastUtil.show(this, "抱歉暂无数据");
            return;
        }
        initDialog(R.layout.select_reason);
        Window window = dlg.getWindow();
        wv_two_wheels = (WheelView) window.findViewById(R.id.wheelview);
        // Text size scales 16 by density over the 160 default, using integer division; for
        // example, 480 dpi gives 480 * 16 / 160 = 48.
        wv_two_wheels.setTextSize(densityDpi * 16 / DisplayMetrics.DENSITY_DEFAULT);
        wv_two_wheels.setVisibleItems(5);
        wv_two_wheels.setAdapter(new ArrayWheelAdapter<>(reasons));
        wv_two_wheels.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The index changes only when a scroll ends, so pressing done without scrolling
                // keeps index 0, the first reason.
                reasonIndex = wheel.getCurrentItem();

            }
        });

        View tv_done = window.findViewById(R.id.tv_done);
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // The chosen text is both stored for submission and shown in the field.
                reason = reasons[reasonIndex];
                yuanyin.setText(reason);

            }
        });
        View tv_dismiss = window.findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }

    /*
     *  显示退货类型轮播框
     */
    private void showReturnTypeWheelsDialog() {

        // Same flow as the reason wheel, but over returnTypes, storing into returnType and the
        // returnReason field.
        returnTypeIndex = 0;
        if (returnTypes == null || returnTypes.length <= 0) {
            ToastUtil.show(this, "抱歉暂无数据");
            return;
        }
        initDialog(R.layout.select_reason);
        Window window = dlg.getWindow();
        wv_two_wheels = (WheelView) window.findViewById(R.id.wheelview);
        wv_two_wheels.setTextSize(densityDpi * 16 / DisplayMetrics.DENSITY_DEFAULT);
        wv_two_wheels.setVisibleItems(5);
        wv_two_wheels.setAdapter(new ArrayWheelAdapter<>(returnTypes));
        wv_two_wheels.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                returnTypeIndex = wheel.getCurrentItem();

            }
        });

        View tv_done = window.findViewById(R.id.tv_done);
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                returnType = returnTypes[returnTypeIndex];
                returnReason.setText(returnType);

            }
        });
        View tv_dismiss = window.findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }

	private void submint() {

        // Validation runs in order and stops at the first failure with a toast: empty amount,
        // malformed amount, amount above the cap, then empty note.
        if (TextUtils.isEmpty(price.getText().toString().trim())){
            Toast.makeText(this,"退款金额要填哦",Toast.LENGTH_SHORT).show();
            return;
        }else if (!price.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")){
            Toast.makeText(this,"退款金额填得不对哦",Toast.LENGTH_SHORT).show();
            return;
        }else if (Double.valueOf(price.getText().toString().trim())>(Integer.valueOf(goodsInfoBean.getCount()).intValue()*Double.valueOf(goodsInfoBean.getGoodsPrice()))){
            Toast.makeText(this,"要价太高了哦",Toast.LENGTH_SHORT).show();
            return;
        }
        String beizhustring = beizhu.getText().toString().trim();
        if (TextUtils.isEmpty(beizhustring)){
            Toast.makeText(this,"请务必填写退货说明",Toast.LENGTH_SHORT).show();
            return;
        }else {
            try {
                // 将字符串进行URL编码
                URLEncoder.encode(beizhustring, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Each bitmap is appended with a trailing comma, and the last comma is cut off below. With
        // no pictures, images stays empty.
        String imagesone = "";
        String images="";
        for (int i = 0; i < imageonelist.size(); i++) {
            Bitmap bit = imageonelist.get(i);
            imagesone = imagesone + Bitmap2StrByBase64(bit) + ",";
        }

        if (imagesone.length()>0) {
            images = imagesone.substring(0, imagesone.length() - 1);
        }

		// Reason and type are checked after the pictures are encoded; either one missing stops
		// with a toast.
		if (TextUtils.isEmpty(reason)) {
			ToastUtil.show(ShouhouActivity.this, "请选择退货理由");
		} else if (TextUtils.isEmpty(returnType)) {
            ToastUtil.show(ShouhouActivity.this, "请选择退货类型");
        } else {
            String reasonId="";
            // The id is found by text match. If several entries share a text the last one wins,
            // and no match leaves the id empty.
            for (TuiHuoReason tuiHuoReason : tuiHuoReasons) {
                if (tuiHuoReason.getReasonContent().equals(reason)) {
                    reasonId = tuiHuoReason.getReasonId();

                }
            }
            String returnTypeId="";
            for (ReturnTypeEntity typeEntity : typeEntities) {
                if (typeEntity.getTypeContent().equals(returnType)) {
                    returnTypeId = typeEntity.getTypeId();

                }
            }
            new AlertDialogUtil(ShouhouActivity.this).show();
            Map<String, String> map = new HashMap<>();
            map.put("userId", ToolApplication.getLoginUserId());
            map.put("orderId", orderId);
            map.put("goodsId", goodsInfoBean.getGoodsId());
            map.put("skuid", goodsInfoBean.getSkuid());
            map.put("reasonId", reasonId);
            map.put("remarks", beizhustring);
            map.put("images", images);

            map.put("returnTypeId", returnTypeId);
            map.put("returnMoney", price.getText().toString().trim());
            // The check value is the lowercase MD5 hex of user id, order id and goods id, followed
            // by the salt.
            map.put("requestCheck", EncryptUtils.encryptMD5ToString(
                    ToolApplication.getLoginUserId() + orderId +  goodsInfoBean.getGoodsId()
                            + ToolApplication.salt).toLowerCase());
            ConnectNet.postForArray(Consts.CreateTuihuo_Url, map, Order.class, new ConnectInterface<Order>() {

                public void onSuccess(cn.dordanor.manystores.utils.netutils.NetEntity t, Order data) {
                }

                // The server message is shown either way. Only a success result sets code 300 for
                // the caller and closes the screen.
                public void onSuccess(NetListEntity t, List<Order> data) {
                    new AlertDialogUtil(ShouhouActivity.this).hide();
                    ToastUtil.show(ShouhouActivity.this,t.getMessage());
                    if (t.getResult().equals("success")) {
                        setResult(300);
                        finish();
                    }
                }

                public void onFailure(HttpException exception, String message) {
                    // On a network failure the loading dialog is hidden and the form stays open
                    // for another try.
                    new AlertDialogUtil(ShouhouActivity.this).hide();
                }
            });
        }

	}

}
