/*
 * Backs a list of question entries held in memory. Callers change the list through the append,
 * insert and clear methods and then call updateAdapter so the list view asks for its rows again.
 * getView reuses a passed-in row together with its ViewHolder. initializeViews casts each item to
 * MyAskQuestionEntity, loads its image from Urls.url joined to the item's path, and shows the
 * question and answer blocks only when their text is non-empty, URL-decoding each as UTF-8.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.MyAskQuestionEntity;
import com.dordanor.qlcw.url.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ActivityMyAskQuestionAdapter<T> extends BaseAdapter
{
	private Context context;
	private LayoutInflater layoutInflater;
	private List<T> objects = new ArrayList<T>();
			 /**
			  * 构造器
			  * @param context
			  */
	public ActivityMyAskQuestionAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}
			/**
			 * 获取当前适配器数据列表
			 *
			 * @return
			 */
	public List<T> getAdapterData() {
		return objects;
	}
			/**
			 * 添加适配器数据
			 *
			 * @param t
			 * @param isClearOld
			 */
	public void appendData(T t, boolean isClearOld) {
		// A null item is ignored entirely, so isClearOld has no effect and the old rows stay.
		if (t != null) {
			if (isClearOld)
				objects.clear();
			objects.add(t);
		}
	}
			/**
			 * 添加适配器数据列表
			 *
			 * @param alist
			 * @param isClearOld
			 */
	public void addendData(List<T> alist, boolean isClearOld) {
		if (alist != null) {
			if (isClearOld)
				objects.clear();
			objects.addAll(alist);
		}
	}
			/**
			 * 从顶部插入适配器数据
			 *
			 * @param t
			 * @param isClearOld
			 */
	public void appendDataTop(T t, boolean isClearOld) {
		if (t != null) {
			if (isClearOld)
				objects.clear();
			objects.add(0, t);
		}
	}
			/**
			 * 从顶部插入适配器数据列表
			 *
			 * @param alist
			 * @param isClearOld
			 */
	public void addendDataTop(ArrayList<T> alist, boolean isClearOld) {
		if (alist != null) {
			if (isClearOld)
				objects.clear();
			// addAll at index 0 keeps the order of alist, so existing [C] plus [A, B] becomes [A,
			// B, C].
			objects.addAll(0, alist);
		}
	}
			/**
			 * 更新适配器
			 */
	public void updateAdapter() {
		// None of the changing methods notify the view themselves, so call this after them or the
		// list keeps showing old rows.
		this.notifyDataSetChanged();
	}
	/**
	 * 清空适配器
	 */
	public void clearAdapter() {
		// Clears without notifying, so updateAdapter is still needed before the list shows as
		// empty.
		this.objects.clear();
	}
	@Override
	public int getCount() {
		return objects.size();
	}
	@SuppressWarnings("unchecked")
	@Override
	public T getItem(int position) {
		return objects.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is the position, so after a top insert the same entry gets a new id.
		return (long)position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null) {
			convertView = layoutInflater.inflate(R.layout.activity_myaskquestion, null);
			// Storing the holder on the tag means the view lookups run once per inflated row, not
			// on every bind.
			convertView.setTag(new ViewHolder(convertView));
		}
		try {
			initializeViews(getItem(position),(ViewHolder) convertView.getTag());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return convertView;
	}
	private  void initializeViews(T object, ViewHolder holder) throws UnsupportedEncodingException {
		// Any item that is not a MyAskQuestionEntity fails here with a ClassCastException.
		MyAskQuestionEntity entity = (MyAskQuestionEntity) object;
		ImageLoader.getInstance().displayImage(Urls.url+entity.getImgUrl(), holder.img);
		holder.title.setText(entity.getGoodsName());

		// Both blocks are hidden first because a recycled row may still show blocks from the entry
		// it held before.
		holder.questionLay.setVisibility(View.GONE);
		holder.answerLay.setVisibility(View.GONE);

		if(!TextUtils.isEmpty(entity.getQuestion())){
			holder.questionLay.setVisibility(View.VISIBLE);
			// URLDecoder turns each "+" into a space and each %xx run into UTF-8 characters.
			holder.question.setText(URLDecoder.decode(entity.getQuestion(),"utf-8"));
		}

		if(!TextUtils.isEmpty(entity.getAnswer())){
			holder.answerLay.setVisibility(View.VISIBLE);
			holder.answer.setText(URLDecoder.decode(entity.getAnswer(),"utf-8"));
		}


	}
	protected class  ViewHolder{
		private ImageView img;
		private TextView title;
		private LinearLayout questionLay;
		private TextView question;
		private LinearLayout answerLay;
		private TextView answer;
		public ViewHolder(View view) {
			title = (TextView) view.findViewById(R.id.title);
			img = (ImageView) view.findViewById(R.id.img);
			questionLay = (LinearLayout) view.findViewById(R.id.questionLay);
			question = (TextView) view.findViewById(R.id.question);
			answerLay = (LinearLayout) view.findViewById(R.id.answerLay);
			answer = (TextView) view.findViewById(R.id.answer);
		}
	}
}
