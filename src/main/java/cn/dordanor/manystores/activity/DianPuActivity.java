/*
 * Shows one shop by posting the shopId extra with a signed check to the shop goods service. On
 * success it fills the title, the shop image and the goods list. The adapter field is assigned
 * inline while being set on the list, so the click listener and the network callback share one
 * instance. A tapped item's goods id goes to GoodsItemAdapter.open.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dordanor.manystores.entity.DianPuEntity;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetEntity;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.GoodsItemAdapter;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺：名称、图片和它的商品，点商品打开详情。extra "shopId"
 */
public class DianPuActivity extends Activity {
    private GoodsItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter = new GoodsItemAdapter(this));
        // The list has no header rows, so the clicked position indexes the adapter directly.
        listView.setOnItemClickListener((parent, view, position, id) -> GoodsItemAdapter.open(this, adapter.getItem(position).getGoodsId()));

        String shopId = getIntent().getStringExtra("shopId");
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        // The check hashes the shop id, not a user id, and no user id is sent; a missing extra
        // turns into the text null inside the hashed string.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(shopId + ToolApplication.salt).toLowerCase());
        // postForObject replies through the single-object onSuccess below; the list overload stays
        // empty.
        ConnectNet.postForObject(Consts.DianPuGoods_Url, map, DianPuEntity.class, new ConnectInterface<DianPuEntity>() {
            @Override
            public void onSuccess(NetEntity t, DianPuEntity data) {
                if (!"success".equals(t.getResult())) {
                    ToastUtil.show(DianPuActivity.this, t.getMessage());
                    return;
                }
                ((TextView) findViewById(R.id.title)).setText(data.getShopName());
                ToolApplication.bitmapUtils.display((ImageView) findViewById(R.id.shopImg), Consts.img_url + data.getShopImgUrl());
                adapter.addendData(data.getGoodsList(), true);
                adapter.updateAdapter();
            }

            @Override
            public void onSuccess(NetListEntity t, List<DianPuEntity> data) {
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure shows the shared http string; nothing is retried.
                ToastUtil.show(DianPuActivity.this, R.string.http);
            }
        });
    }
}
