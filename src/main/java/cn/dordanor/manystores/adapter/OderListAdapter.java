/*
 * Shows a list of orders, one row each, with the row's status label and action buttons picked from
 * the order's numeric state, and sends the chosen action to the server. getView inflates or reuses
 * a row and its ViewHolder, then initializeViews fills the order number, goods count, total price
 * and a nested goods list, and wires the left and right buttons for that state. Each action button
 * opens a confirmation dialog, and confirming calls state(), which posts the order id, an edit
 * type and a check value, then shows the server's message and sends a broadcast. The append,
 * insert and clear methods change only the backing list, so callers must call updateAdapter
 * afterwards for the list on screen to change.
 */
package cn.dordanor.manystores.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dordanor.manystores.activity.SelectPayActivity;
import cn.dordanor.manystores.entity.Order;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.MyListView;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.dordanor.manystores.utils.netutils.ConnectInterface;
import cn.dordanor.manystores.utils.netutils.ConnectNet;
import cn.dordanor.manystores.utils.netutils.NetEntity;
import cn.dordanor.manystores.utils.netutils.NetListEntity;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic only in name: initializeViews casts each element to Order, so every item added must be
 * an Order or binding a row throws ClassCastException.
 */
public class OderListAdapter<T> extends BaseAdapter {

    /**
     * xml转为View的Inflater
     */
    private LayoutInflater layoutInflater;
    /**
     * Backing list owned by the adapter; every getCount, getItem and row bind reads it, and the
     * data methods below change it in place.
     */
    private List<T> objects = new ArrayList<T>();
    /**
     * Used for inflating, starting activities and showing dialogs; the dialog code casts it to
     * Activity, so the adapter must be built with an Activity.
     */
    private Context context;

    public OderListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    // adapter填充数据部分
    public List<T> getAdapterData() {
        // Returns the live list, not a copy, so changes made through it show up in the adapter
        // without a notify.
        return objects;
    }

    // adapter填充数据部分
    public void appendData(T t, boolean isClearOld) {
        // A null item is ignored entirely, so with isClearOld true the old data is kept rather
        // than cleared.
        if (t != null) {
            if (isClearOld) {
                objects.clear();
            }
            // Adds at the end; no notifyDataSetChanged here, so updateAdapter must follow.
            objects.add(t);
        }
    }

    // adapter填充数据部分
    public void addendData(List<T> alist, boolean isClearOld) {
        if (alist != null) {
            if (isClearOld) {
                objects.clear();
            }
            // Null lists are skipped as above; an empty list with isClearOld true still clears the
            // old items.
            objects.addAll(alist);
        }
    }

    // adapter填充数据部分
    public void appendDataTop(T t, boolean isClearOld) {
        if (t != null) {
            if (isClearOld) {
                objects.clear();
            }
            // Inserting at index 0 puts the new item above all existing rows.
            objects.add(0, t);
        }
    }

    /**
     * Takes an ArrayList rather than a List, unlike addendData.
     */
    public void addendDataTop(ArrayList<T> alist, boolean isClearOld) {
        if (alist != null) {
            if (isClearOld) {
                objects.clear();
            }
            // The block keeps its own order ahead of the old items: with [C] already held, adding
            // [A, B] gives [A, B, C].
            objects.addAll(0, alist);
        }
    }

    // 通知listView 刷新数据
    public void updateAdapter() {
        // The data methods never notify, so this is the only call in this adapter that makes the
        // list redraw with the new data.
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying; call updateAdapter afterwards to clear the rows on
     * screen.
     */
    public void clearAdapter() {
        objects.clear();
    }

    // 常规Adapter 继承自 BaseAdapter 必须复写的几个内部方法
    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever items are inserted above it.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary
        // calls
        // to findViewById() on each row.

        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no
        // need
        // to reinflate it. We only inflate a new View when the convertView
        // supplied
        // by ListView is null.
        if (convertView == null) {
            // Inflated with a null parent, so the row's root layout params are not applied from
            // the ListView.
            convertView = layoutInflater.inflate(R.layout.item_order, null);

            // Creates a ViewHolder and store references to the two children
            // views
            // we want to bind data to.
            holder = new ViewHolder(convertView);
            // The holder travels with the recycled view, so the else branch can read it back
            // instead of searching the view tree again.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the views
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder.
        initializeViews(getItem(position), holder, position);

        // A recycled view keeps whatever initializeViews last set, which is why each state case
        // sets visibility, texts and listeners itself.
        return convertView;
    }

    @SuppressLint("InflateParams")
    private void initializeViews(T object, final ViewHolder holder,
                                 final int position) {
        // The cast from T is unchecked; a non-Order element fails here with ClassCastException.
        final Order entity = (Order) object;

        holder.goodnum.setText(entity.getGoodsTotalCount());
        // Order form "1" shows the total as a points amount, any other form as currency; a total
        // of "20" reads "20积分" or "￥20". getOrderForm() must not be null or equals throws
        // NullPointerException.
        if (entity.getOrderForm().equals("1")) {
            holder.money.setText(String.format("%s积分", entity.getOrderTotalPrice()));
        } else {
            holder.money.setText(String.format("￥%s", entity.getOrderTotalPrice()));
        }
        holder.dingdannumValue.setText(entity.getOrderNum());

        // A new goods adapter is built on every bind, so a recycled row never shows the goods of
        // the order it held before.
        OrderListItemAdapter<Order.GoodsInfoBean> goodsAdapter = new OrderListItemAdapter<>(context);
        goodsAdapter.addendData(entity.getGoodsInfo(), true);
        holder.paydetailListview.setAdapter(goodsAdapter);
        // Turning off focus, clicks and enabled state on the inner list keeps it from taking
        // touches that belong to the outer row.
        holder.paydetailListview.setFocusable(false);
        holder.paydetailListview.setClickable(false);
        holder.paydetailListview.setEnabled(false);
        // getOrderState() must be a decimal integer string, else Integer.valueOf throws
        // NumberFormatException; states 1 to 7 each set the label (pending review, pending
        // payment, awaiting shipment, awaiting receipt, completed, cancelled) and the buttons.
        switch (Integer.valueOf(entity.getOrderState())) {
            case 1: //待审核

                holder.statue.setText("待审核");
                holder.left.setVisibility(View.VISIBLE);
                holder.right.setVisibility(View.VISIBLE);

                holder.left.setText("取消订单");
                // Cancel-order button: confirming sends edit type "0" for this order.
                holder.left.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Each click builds a fresh dialog, so the entity and position captured by
                        // the listeners belong to the row as it was bound.
                        final AlertDialog dlg = new AlertDialog.Builder(
                                context).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shanchu, null);
                        // The context is cast to Activity here, so a plain Context passed to the
                        // constructor fails on the first click.
                        dlg.setView(((Activity) context).getLayoutInflater()
                                .inflate(R.layout.dialog_shanchu, null));
                        dlg.show();
                        // The custom content is set after show(), because the AlertDialog installs
                        // its own layout when first shown and would replace a layout set earlier;
                        // the listeners below are attached to this view.
                        dlg.getWindow().setContentView(view);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        title.setText("确定取消？");
                        TextView queding = (TextView) view.findViewById(R.id.queding);
                        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
                        quxiao.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View arg0) {
                                dlg.dismiss();

                            }
                        });
                        queding.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dlg.dismiss();
                                // The server call reports only a message and a broadcast; the
                                // local list is not changed here.
                                state(entity.getOrderId(), "0", position);


                            }
                        });


                    }
                });
                holder.right.setText("联系卖家");
                // Contact-seller button: shows the shop phone in the dialog, or a no-phone notice
                // when it is empty.
                holder.right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final AlertDialog dlg = new AlertDialog.Builder(
                                context).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shanchu, null);
                        dlg.setView(((Activity) context).getLayoutInflater()
                                .inflate(R.layout.dialog_shanchu, null));
                        dlg.show();
                        dlg.getWindow().setContentView(view);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        if (TextUtils.isEmpty(entity.getShopPhone())) {
                            title.setText("没有电话");
                        } else {
                            title.setText(entity.getShopPhone());
                        }

                        TextView queding = (TextView) view.findViewById(R.id.queding);
                        queding.setText("呼叫");
                        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
                        quxiao.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View arg0) {
                                dlg.dismiss();

                            }
                        });
                        queding.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // The phone is checked again on confirm, so an empty number gives
                                // a toast instead of a call.
                                if (TextUtils.isEmpty(entity.getShopPhone())) {
                                    ToastUtil.show(context, "暂无可拨打号码");
                                } else {
                                    // ACTION_CALL dials straight away rather than opening the
                                    // dialer, so the app needs the CALL_PHONE permission granted
                                    // or startActivity throws SecurityException.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getShopPhone()));
                                    context.startActivity(intent);
                                }
                            }
                        });


                    }
                });

                break;
            // Pending payment offers the same cancel flow as case 1, with the right button going
            // to payment.
            case 2: //待付款
                holder.statue.setText("待付款");
                holder.left.setVisibility(View.VISIBLE);
                holder.right.setVisibility(View.VISIBLE);

                holder.left.setText("取消订单");
                holder.right.setText("去付款");
                holder.left.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final AlertDialog dlg = new AlertDialog.Builder(
                                context).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shanchu, null);
                        dlg.setView(((Activity) context).getLayoutInflater()
                                .inflate(R.layout.dialog_shanchu, null));
                        dlg.show();
                        dlg.getWindow().setContentView(view);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        title.setText("确定取消？");
                        TextView queding = (TextView) view.findViewById(R.id.queding);
                        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
                        quxiao.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View arg0) {
                                dlg.dismiss();

                            }
                        });
                        queding.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dlg.dismiss();
                                state(entity.getOrderId(), "0", position);


                            }
                        });


                    }
                });
                holder.right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The payment screen gets the order total and order id as extras; nothing
                        // is sent to the server here.
                        Intent intent = new Intent(context, SelectPayActivity.class);
                        intent.putExtra("paymoney", entity.getOrderTotalPrice());
                        intent.putExtra("orderId", entity.getOrderId());
                        context.startActivity(intent);
                    }
                });
                break;
            // From this state on only the right button shows; the left button is hidden with GONE
            // so the right one takes its space.
            case 3: //待发货
                holder.statue.setText("待发货");
                // The hidden left button keeps any listener set on an earlier bind, but it cannot
                // be clicked while GONE.
                holder.left.setVisibility(View.GONE);
                holder.right.setVisibility(View.VISIBLE);
                holder.right.setText("联系客服");
                holder.right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final AlertDialog dlg = new AlertDialog.Builder(
                                context).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shanchu, null);
                        dlg.setView(((Activity) context).getLayoutInflater()
                                .inflate(R.layout.dialog_shanchu, null));
                        dlg.show();
                        dlg.getWindow().setContentView(view);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        if (TextUtils.isEmpty(entity.getShopPhone())) {
                            title.setText("没有电话");
                        } else {
                            title.setText(entity.getShopPhone());
                        }

                        TextView queding = (TextView) view.findViewById(R.id.queding);
                        queding.setText("呼叫");
                        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
                        quxiao.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View arg0) {
                                dlg.dismiss();

                            }
                        });
                        queding.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                if (TextUtils.isEmpty(entity.getShopPhone())) {
                                    ToastUtil.show(context, "暂无可拨打号码");
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getShopPhone()));
                                    context.startActivity(intent);
                                }
                            }
                        });

                    }
                });
                break;
            // Confirm-receipt button: confirming sends edit type "2".
            case 4: //待收货
                holder.statue.setText("待收货");
                holder.left.setVisibility(View.GONE);
                holder.right.setVisibility(View.VISIBLE);
                holder.right.setText("确认收货");
                holder.right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final AlertDialog dlg = new AlertDialog.Builder(
                                context).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shanchu, null);
                        dlg.setView(((Activity) context).getLayoutInflater()
                                .inflate(R.layout.dialog_shanchu, null));
                        dlg.show();
                        dlg.getWindow().setContentView(view);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        title.setText("确定收货？");
                        TextView queding = (TextView) view.findViewById(R.id.queding);
                        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
                        quxiao.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View arg0) {
                                dlg.dismiss();

                            }
                        });
                        queding.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dlg.dismiss();
                                state(entity.getOrderId(), "2", position);

                            }
                        });


                    }
                });
                break;
            // Completed orders offer only the same contact dialog as state 3.
            case 5: //已完成
                holder.statue.setText("已完成");
                holder.left.setVisibility(View.GONE);
                holder.right.setVisibility(View.VISIBLE);
                holder.right.setText("联系客服");
                holder.right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final AlertDialog dlg = new AlertDialog.Builder(
                                context).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shanchu, null);
                        dlg.setView(((Activity) context).getLayoutInflater()
                                .inflate(R.layout.dialog_shanchu, null));
                        dlg.show();
                        dlg.getWindow().setContentView(view);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        if (TextUtils.isEmpty(entity.getShopPhone())) {
                            title.setText("没有电话");
                        } else {
                            title.setText(entity.getShopPhone());
                        }

                        TextView queding = (TextView) view.findViewById(R.id.queding);
                        queding.setText("呼叫");
                        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
                        quxiao.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View arg0) {
                                dlg.dismiss();

                            }
                        });
                        queding.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                if (TextUtils.isEmpty(entity.getShopPhone())) {
                                    ToastUtil.show(context, "暂无可拨打号码");
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getShopPhone()));
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                });
                break;
            // Cancelled orders offer deletion; confirming sends edit type "1".
            case 6: //已取消
                holder.statue.setText("已取消");
                holder.left.setVisibility(View.GONE);
                holder.right.setVisibility(View.VISIBLE);
                // The dialog title is left as the layout gives it, since no text is set for this
                // case.
                holder.right.setText("删除订单");
                holder.right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final AlertDialog dlg = new AlertDialog.Builder(
                                context).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shanchu, null);
                        dlg.setView(((Activity) context).getLayoutInflater()
                                .inflate(R.layout.dialog_shanchu, null));
                        dlg.show();
                        dlg.getWindow().setContentView(view);
                        TextView title = (TextView) view.findViewById(R.id.title);

                        TextView queding = (TextView) view.findViewById(R.id.queding);

                        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
                        quxiao.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View arg0) {
                                dlg.dismiss();

                            }
                        });
                        queding.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dlg.dismiss();
                                state(entity.getOrderId(), "1", position);
                            }
                        });
                    }
                });
                break;
            // State 7 is bound exactly like state 6: same label, same delete button and the same
            // edit type "1".
            case 7: //已取消
                holder.statue.setText("已取消");
                holder.left.setVisibility(View.GONE);
                holder.right.setVisibility(View.VISIBLE);
                holder.right.setText("删除订单");
                holder.right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final AlertDialog dlg = new AlertDialog.Builder(
                                context).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shanchu, null);
                        dlg.setView(((Activity) context).getLayoutInflater()
                                .inflate(R.layout.dialog_shanchu, null));
                        dlg.show();
                        dlg.getWindow().setContentView(view);
                        TextView title = (TextView) view.findViewById(R.id.title);

                        TextView queding = (TextView) view.findViewById(R.id.queding);

                        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
                        quxiao.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View arg0) {
                                dlg.dismiss();

                            }
                        });
                        queding.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dlg.dismiss();
                                state(entity.getOrderId(), "1", position);
                            }
                        });
                    }
                });
                break;
            // For any other state nothing is set, so the row keeps the label, buttons and
            // listeners from whatever order it last showed.
            default:
                break;

        }

    }

    /**
     * Posts a refund request with the order id and a free-text reason; the check value covers only
     * the user id and order id, not the reason.
     */
    private void tuiKuan(String orderId, String reason) {
        new AlertDialogUtil(context).show();
        Map<String, String> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("orderId", orderId);
        map.put("reason", reason);
        // The check value is the lowercase hex MD5 of user id, order id and the application's salt
        // joined with no separator, so the server can rebuild it from the same three parts.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + orderId + ToolApplication.salt).toLowerCase());
        // The request goes through postForArray, so only the list callback below does any work;
        // the single-object callback is left empty.
        ConnectNet.<Order>postForArray(Consts.ShenQingTuiKuan_url, map, Order.class, new ConnectInterface<Order>() {
            @Override
            public void onSuccess(NetEntity t, Order data) {

            }

            @Override
            public void onSuccess(NetListEntity t, List<Order> data) {
                // The loading dialog shown before the request is hidden on both success and
                // failure.
                new AlertDialogUtil(context).hide();
                ToastUtil.show(context, t.getMessage());
                // The result is announced through a broadcast with a fixed action; this adapter
                // does not update its own list.
                Intent intent = new Intent("fsafsd");
                context.sendBroadcast(intent);
            }

            // On failure only the loading dialog is hidden; no message is shown.
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                new AlertDialogUtil(context).hide();
            }
        });
    }

    /**
     * Sends one order change: editType is "0" from the cancel buttons, "1" from the delete buttons
     * and "2" from confirm receipt; position is accepted but not read in this method.
     */
    private void state(String orderId, String editType, final int position) {
        new AlertDialogUtil(context).show();
        Map<String, String> map = new HashMap<>();
        map.put("userId", ToolApplication.getLoginUserId());
        map.put("orderId", orderId);
        map.put("editType", editType);
        // Same check value as in tuiKuan; editType is not part of it.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + orderId + ToolApplication.salt).toLowerCase());
        // postForArray reports through the list callback, so the single-object onSuccess stays
        // empty.
        ConnectNet.<Order>postForArray(Consts.EditOrder_Url, map, Order.class, new ConnectInterface<Order>() {
            @Override
            public void onSuccess(NetEntity t, Order data) {

            }

            @Override
            public void onSuccess(NetListEntity t, List<Order> data) {
                new AlertDialogUtil(context).hide();
                ToastUtil.show(context, t.getMessage());
                // The shown rows are not changed here; they change only if whatever receives this
                // broadcast reloads the data.
                Intent intent = new Intent("fsafsd");
                context.sendBroadcast(intent);
            }

            // A failed request leaves the order as it was and shows nothing beyond hiding the
            // loading dialog.
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                new AlertDialogUtil(context).hide();
            }
        });
    }

    /**
     * Created once per inflated row and stored as the row's tag, so the view lookups happen only
     * when a row is first made.
     */
    protected class ViewHolder {
        private TextView dingdannumTxt;

        private TextView dingdannumValue;

        private TextView statue;

        private MyListView paydetailListview;

        private TextView goodnum;

        private TextView money;
        private TextView right;
        private TextView left;

        /**
         * Every id must exist in item_order, or the matching field is null and the first setText
         * on it throws.
         */
        public ViewHolder(View view) {

            dingdannumTxt = (TextView) view.findViewById(R.id.dingdannum_txt);
            dingdannumValue = (TextView) view
                    .findViewById(R.id.dingdannum_value);
            statue = (TextView) view.findViewById(R.id.statue);
            paydetailListview = (MyListView) view
                    .findViewById(R.id.paydetail_listview);
            goodnum = (TextView) view.findViewById(R.id.goodnum);
            money = (TextView) view.findViewById(R.id.money);
            right = (TextView) view.findViewById(R.id.right);
            left = (TextView) view.findViewById(R.id.left);
        }
    }
}
