package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renteto.parents.api.response.FeaturedMerchantsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

/**
 * 优选机构条目，只显示机构头像
 */
public class FeaturedMerchantVH extends BaseViewHolder<FeaturedMerchantsResponse.Result.FeaturedMerchant> {
    ImageView logo;

    /**
     * @param itemHeight 条目高度（px），首页按一行四列算出
     */
    public FeaturedMerchantVH(View itemView, int itemHeight) {
        super(itemView);
        logo = (ImageView) itemView.findViewById(R.id.logo);
        itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
    }

    @Override
    public void bind(FeaturedMerchantsResponse.Result.FeaturedMerchant merchant, int position) {
        // 补位的空商家没有头像，显示默认图
        Glide.with(ParentApplication.getContext())
                .load(merchant.logo)
                .dontAnimate()
                .placeholder(R.mipmap.merchant_logo_default)
                .error(R.mipmap.merchant_logo_default)
                .into(logo);
    }
}
