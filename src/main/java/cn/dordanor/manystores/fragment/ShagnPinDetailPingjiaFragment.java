/*
 * Lists a product's reviews as plain text rows in a ListView built in code. load() reads the goods
 * id from the "data" argument and posts it with its request check to the comment endpoint. On a
 * success result it replaces the adapter contents with one formatted line per review, or a single
 * placeholder when there are none. It loads once when the view is created and again on each later
 * showComments call.
 */
package cn.dordanor.manystores.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.dordanor.manystores.entity.DianPuDetailEntity;
import cn.dordanor.manystores.entity.PingjiaEntity;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetEntity;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品的全部评价。参数 "data" 为 DianPuDetailEntity
 */
public class ShagnPinDetailPingjiaFragment extends Fragment {
    /**
     * Null until onCreateView runs; showComments uses it to tell whether the view exists yet.
     */
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1));
        load();
        return listView;
    }

    /** 显示评价（详情页的"全部评价"，id 为 0）：重新加载 */
    public void showComments(int id) {
        // The id argument is not read. Before onCreateView the call does nothing, because the
        // first load happens there anyway.
        if (adapter != null) {
            load();
        }
    }

    private void load() {
        // Requires a DianPuDetailEntity parcelable under "data" in the arguments.
        String goodsId = ((DianPuDetailEntity) getArguments().getParcelable("data")).getGoodsId();
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // Here the check hashes the goods id, not a user id, together with the salt.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(goodsId + ToolApplication.salt).toLowerCase());
        ConnectNet.postForArray(Consts.GoodsComment_Url, map, PingjiaEntity.class, new ConnectInterface<PingjiaEntity>() {
            @Override
            public void onSuccess(NetEntity t, PingjiaEntity data) {
            }

            @Override
            public void onSuccess(NetListEntity t, List<PingjiaEntity> data) {
                // On a non-success result the list is left untouched and nothing is shown.
                if (!"success".equals(t.getResult())) {
                    return;
                }
                adapter.clear();
                for (PingjiaEntity p : data) {
                    // Stars are the first star-count characters of a five-star string, so star "3"
                    // gives three stars. A star value outside 0 to 5, or one that is not a number,
                    // throws.
                    adapter.add(p.getUserName() + "  " + "★★★★★".substring(0, Integer.parseInt(p.getStar())) + "\n" + p.getContent() + "\n" + p.getTime());
                }
                // An empty result yields one placeholder row instead of a blank list.
                if (data.isEmpty()) {
                    adapter.add("暂无评价");
                }
            }

            // Failures are ignored, and the list keeps what it had.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
