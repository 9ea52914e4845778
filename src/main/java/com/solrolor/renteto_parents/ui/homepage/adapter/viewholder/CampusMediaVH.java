package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.CampusMediaAdapter;

/**
 * 校区图片/视频条目
 */
public class CampusMediaVH extends BaseViewHolder<CampusDetailResponse.Result.Media> {
    ImageView image;

    public CampusMediaVH(View itemView, CampusMediaAdapter.Orientation orientation) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        // 布局以null为父视图加载，条目尺寸在这里给出：横向列表100dp，网格按屏宽三等分
        Context context = itemView.getContext();
        int size = orientation == CampusMediaAdapter.Orientation.GRID
                ? AppInfoUtils.getScreenWidth(context) / 3 : AppInfoUtils.dp2px(context, 100);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
    }

    @Override
    public void bindData(CampusDetailResponse.Result.Media media, int position) {
        if (media.type == 1) { //图片
            Glide.with(ParentApplication.getContext())
                    .load(media.url)
                    .dontAnimate()
                    .placeholder(R.drawable.shape_image_placeholder)
                    .error(R.drawable.shape_image_placeholder)
                    .into(image);
        } else {    //视频
            Glide.clear(image);
            image.setImageResource(R.drawable.shape_image_placeholder);
        }
    }
}
