/*
 * Lists shops with a name, image, type label and selection checkbox. It reads the caller's list
 * directly, so changes to that list show after notifyDataSetChanged. Checkbox visibility follows
 * the static edit flag from GuanzhuDianpuFragment, and each row's checked state lives on its
 * ShopInfo. After every checkbox tap the adapter counts the checked shops and sends MainSendEvent
 * "2" or "3" to the registered DianpuListener.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordanor.manystores.entity.MainSendEvent;
import cn.dordanor.manystores.entity.ShopInfo;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.module.fragment.GuanzhuDianpuFragment;
import com.dordanor.qlcw.url.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DianpuAdapter extends BaseAdapter {

	private int count = 0;

	private Context context;
	private List<ShopInfo> listData;
	public DianpuAdapter(Context context,List<ShopInfo> listData) {
		this.context=context;
		this.listData=listData;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		if (listData == null) {
			count = 0;
		}else {
			count = listData.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_shoucangdianpu, null);
			holder = new ViewHolder();

			holder.dianpuname = (TextView) convertView.findViewById(R.id.dianpuname);
			holder.ziying = (TextView) convertView.findViewById(R.id.ziying);
			holder.image=(ImageView) convertView.findViewById(R.id.image);
			holder.xuanze = (CheckBox) convertView.findViewById(R.id.xuanze);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A flag of "0" hides the checkboxes; any other value, null included, shows them.
		if ("0".equals(GuanzhuDianpuFragment.getBianjistr())) {
			holder.xuanze.setVisibility(View.GONE);
		}else {
			holder.xuanze.setVisibility(View.VISIBLE);
		}
		// The checked state is read back from the entity on each bind, so a recycled row does not
		// keep the previous shop's tick.
		if (listData.get(position).isIscheck()) {
			holder.xuanze.setChecked(true);
		}else {
			holder.xuanze.setChecked(false);
		}

		holder.dianpuname.setText(listData.get(position).getShopName());

		// An empty or null image path shows the default drawable; any other path is loaded from
		// Urls.url joined to it.
		if ("".equals(listData.get(position).getImgUrl())||listData.get(position).getImgUrl()==null) {
			holder.image.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.moren1));

		}else {
			ImageLoader.getInstance().displayImage(Urls.url+listData.get(position).getImgUrl(), holder.image);
		}

		// A value of "0", an empty value or null shows "普通店", and "1" shows "旗舰店".
		if ("0".equals(listData.get(position).getIsVipShop())||"".equals(listData.get(position).getIsVipShop())||listData.get(position).getIsVipShop()==null) {
			holder.ziying.setText("普通店");
		}else if ("1".equals(listData.get(position).getIsVipShop())) {
			holder.ziying.setText("旗舰店");
		}

		holder.xuanze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap flips both the entity's flag and the box, so the stored state and the
				// display stay in step.
				if (listData.get(position).isIscheck()) {
					holder.xuanze.setChecked(false);
					listData.get(position).setIscheck(false);
				}else {
					holder.xuanze.setChecked(true);
					listData.get(position).setIscheck(true);
				}
				notifyDataSetChanged();
				int checkedCount=0;
				// The event is sent inside the loop, once per shop, from the running count. With
				// three shops all checked it sends "3", "3", then "2", so the last event sent
				// matches the full count. A listener must be set first.
				for (int i = 0; i < listData.size(); i++) {
					if (listData.get(i).isIscheck()) {
						checkedCount=checkedCount+1;
					}
					if (checkedCount>=listData.size()) {
						dianpuListener.onEventMainThread(new MainSendEvent("2"));
					}else {
						dianpuListener.onEventMainThread(new MainSendEvent("3"));
					}
				}
			}
		});

		return convertView;
	}

	 static class ViewHolder {
		 TextView dianpuname;
		 TextView ziying;
		 ImageView image;
		 CheckBox xuanze;
	}

	DianpuListener dianpuListener;

	public DianpuListener getDianpuListener() {
		return dianpuListener;
	}

	public void setDianpuListener(DianpuListener dianpuListener) {
		this.dianpuListener = dianpuListener;
	}

	public interface DianpuListener{
		void onEventMainThread(MainSendEvent sendEvent);
	}
}
