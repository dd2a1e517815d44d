/*
 * Builds a vertical layout in code with a title, a list of the login user's addresses and an add
 * row. load() posts the user id with a signed check to the address list service. On success it
 * rebuilds both the backing list and the adapter's display strings in the same order, so a clicked
 * position maps straight to its Addresses. A tapped row goes to onPick, which subclasses may
 * override. Coming back from the add screen with result 300 reloads the list.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.NetEntity;
import com.dordanor.qlcw.utils.netutil.XUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dordanor.manystores.entity.Addresses;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.ToastUtil;

/**
 * 选择收货地址：列出用户的地址（标出 extra "addressId" 那个），点一个就带着它（"Addresses"）以 200 返回；
 * "新增收货地址"打开 Public_Address_Activity，存好（300）后重新加载。
 */
public class AddressActivity extends Activity {

    public ListView listView;
    TextView add;
    /**
     * Holds the Addresses in the same order as the adapter's strings, because onItemClick indexes
     * it by position; both must be rebuilt together.
     */
    private final List<Addresses> list = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("收货地址");
        title.setTextSize(18);
        title.setPadding(30, 30, 30, 30);
        root.addView(title);
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(list.get(position));
            }
        });
        // Height 0 with weight 1 lets the list take the space between the title and the add row,
        // so the add row stays on screen.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        add = new TextView(this);
        add.setText("+ 新增收货地址");
        add.setPadding(30, 40, 30, 40);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is never checked in onActivityResult; only the result code
                // decides whether to reload.
                startActivityForResult(new Intent(AddressActivity.this, Public_Address_Activity.class), 100);
            }
        });
        root.addView(add);
        setContentView(root);
        load();
    }

    /**
     * Returns the chosen address under result code 200 and closes; AddressManagerActivity
     * overrides this to do nothing.
     */
    protected void onPick(Addresses address) {
        setResult(200, new Intent().putExtra("Addresses", address));
        finish();
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("isDefault", "0");
        // requestCheck is the lowercase MD5 hex of the user id followed by the application salt,
        // the same pattern the other user requests use.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        XUtil.Post(Consts.AddressList_Url, map, new MyCallBack<NetEntity<List<Addresses>>>() {
            @Override
            public void onSuccess(NetEntity<List<Addresses>> result) {
                super.onSuccess(result);
                // On a non-success reply the server message is shown and the current list stays as
                // it was.
                if (!"success".equals(result.getResult())) {
                    ToastUtil.show(AddressActivity.this, result.getMessage());
                    return;
                }
                list.clear();
                list.addAll(result.getInfo());
                adapter.clear();
                // Only the row whose id equals the addressId extra gets the current marker; with
                // no extra, current is null and equals is false for every row.
                String current = getIntent().getStringExtra("addressId");
                for (Addresses a : list) {
                    try {
                        // Province, city and detail address are joined first and then URL-decoded
                        // as UTF-8 as one string.
                        adapter.add((a.getId().equals(current) ? "[当前] " : "") + a.getName() + "  " + a.getPhone() + "\n"
                                + URLDecoder.decode(a.getProvince() + a.getCity() + a.getDetailAddress(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 300, sent after a successful save, triggers a reload; backing out of the add
        // screen leaves the list untouched.
        if (resultCode == 300) {
            load();
        }
    }
}
