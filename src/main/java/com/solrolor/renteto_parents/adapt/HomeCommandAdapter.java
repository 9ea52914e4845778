/*
 * Feeds a list of recommended entries into rows of the recommend_item layout. Each row shows an
 * image loaded by Picasso from UrlConstant.PIC_HEAD joined with the entry's photo path, the
 * entry's goods_name as the title and its address as the second line. Rows are recycled through a
 * ViewHolder stored as the row's tag, so child views are looked up only when a row is first
 * inflated.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.DataCommandEntity;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.List;

public class HomeCommandAdapter extends BaseAdapter{
    private Context context;
    private List<DataCommandEntity> data;

    /**
     * Keeps the caller's list itself rather than a copy; a null list makes getCount throw.
     */
    public HomeCommandAdapter(Context context,List<DataCommandEntity> data) {
        this.context = context;
        this.data=data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public DataCommandEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // No recycled row: inflate one, find its three views once and keep them in the tag for
        // later reuse.
        if (null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.recommend_item,null);
            viewHolder = new ViewHolder();
            viewHolder.ivOline = (ImageView) convertView.findViewById(R.id.iv_online);
            viewHolder.tvOlineClass = (TextView) convertView.findViewById(R.id.tv_online_class);
            viewHolder.tvOlinePlace = (TextView)convertView.findViewById(R.id.tv_online_place);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        DataCommandEntity dataBean = data.get(position);
        // The image request targets the possibly recycled ImageView; if loading fails, head_icon
        // is shown instead.
        Picasso.with(context).load(UrlConstant.PIC_HEAD+dataBean.getPhoto())
                .error(R.drawable.head_icon).into(viewHolder.ivOline);
        viewHolder.tvOlineClass.setText(dataBean.goods_name);
        viewHolder.tvOlinePlace.setText(dataBean.address);
        return convertView;
    }

    final static class ViewHolder {
        ImageView ivOline;
        TextView tvOlineClass;
        TextView tvOlinePlace;
    }
}
