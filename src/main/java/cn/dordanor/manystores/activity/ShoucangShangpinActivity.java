/*
 * Lists the login user's favourite goods, reusing the shop layout with the shop image hidden and
 * the title set in code. The list is requested in onResume, so changes made on a goods detail
 * screen show up on return. postForArray replies through the list overload of onSuccess, and the
 * single-object overload stays empty.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.dordanor.manystores.entity.GoodsItem;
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
 * 我收藏的商品，点一行打开详情；回到本页时重新加载
 */
public class ShoucangShangpinActivity extends Activity {
    private GoodsItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_dianpu with DianPuActivity, which supplies the back, shopImg, title and
        // listView views used below.
        setContentView(R.layout.activity_dianpu);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.shopImg).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText("我的收藏");
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter = new GoodsItemAdapter(this));
        // Positions map directly to adapter items, and the item's goods id goes to
        // GoodsItemAdapter.open.
        listView.setOnItemClickListener((parent, view, position, id) -> GoodsItemAdapter.open(this, adapter.getItem(position).getGoodsId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        // Signed with the user id plus salt, as in the other user requests.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        ConnectNet.postForArray(Consts.ShoucangList_url, map, GoodsItem.class, new ConnectInterface<GoodsItem>() {
            @Override
            public void onSuccess(NetEntity t, GoodsItem data) {
            }

            @Override
            public void onSuccess(NetListEntity t, List<GoodsItem> data) {
                if (!"success".equals(t.getResult())) {
                    ToastUtil.show(ShoucangShangpinActivity.this, t.getMessage());
                    return;
                }
                // Passes true for the isClearOld flag on every resume, then calls updateAdapter to
                // redraw.
                adapter.addendData(data, true);
                adapter.updateAdapter();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure leaves the earlier list on screen and toasts the shared http
                // string.
                ToastUtil.show(ShoucangShangpinActivity.this, R.string.http);
            }
        });
    }
}
