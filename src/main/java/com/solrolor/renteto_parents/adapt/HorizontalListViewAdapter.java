package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrolor.renteto_parents.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 校区照片横排，选中的一张不透明，其余半透明
 */
public class HorizontalListViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> imageList;
	private int selectIndex = -1;

	public HorizontalListViewAdapter(Context context, ArrayList<String> imageList) {
		this.context = context;
		this.imageList = imageList;
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public String getItem(int position) {
		return imageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			int size = (int) (80 * context.getResources().getDisplayMetrics().density);
			imageView = new ImageView(context);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(size / 16, size / 16, size / 16, size / 16);
		}
		imageView.setAlpha(selectIndex == -1 || position == selectIndex ? 1f : 0.5f);
		Picasso.with(context).load(imageList.get(position)).error(R.drawable.head_icon).into(imageView);
		return imageView;
	}

	public void setSelectIndex(int i) {
		selectIndex = i;
	}
}
