/*
 * Lists organisation details in rows of the recommend_item layout, showing a logo, the merchant
 * name and the address. Unlike the other recommend_item adapters, it loads the image with Glide
 * from UrlConstant.PIC_HEAD joined with the entry's logo path, and uses head_icon when the load
 * fails. Each inflated row keeps its views in a ViewHolder tag, so a recycled row is filled
 * without looking them up again.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.orgDetailData;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;

public class HomeCommandOrgAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<orgDetailData> data;

    /**
     * The list is stored as given, not copied; a null list makes getCount throw.
     */
    public HomeCommandOrgAdapter(Context context,ArrayList<orgDetailData>orgDetailDataList) {
        this.context = context;
        this.data=orgDetailDataList;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public orgDetailData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflate and cache views only for a new row; a reused row gets its holder back from the
        // tag.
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
        orgDetailData dataBean = data.get(position);
        // The logo path, not a photo, is joined to PIC_HEAD; Glide shows head_icon if the request
        // fails.
        Glide.with(context).load(UrlConstant.PIC_HEAD+dataBean.getLogo())
                .error(R.drawable.head_icon).into(viewHolder.ivOline);
        viewHolder.tvOlineClass.setText(dataBean.merchant_name);
        viewHolder.tvOlinePlace.setText(dataBean.address);
        return convertView;
    }

    final static class ViewHolder {
        ImageView ivOline;
        TextView tvOlineClass;
        TextView tvOlinePlace;
    }
}
