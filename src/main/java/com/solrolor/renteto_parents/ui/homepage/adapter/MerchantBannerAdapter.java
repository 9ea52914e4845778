/*
 * Supplies banner images to a recycling view pager. getView reuses a passed-in page view when it
 * can, keeping that view's CarouselViewHolder in its tag, and loads the banner at the real
 * position into it with Glide. In infinite mode getCount reports Integer.MAX_VALUE and
 * toRealPosition folds the pager position back onto the banner list with a modulo.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.bumptech.glide.Glide;
import com.shizhefei.view.viewpager.RecyclingPagerAdapter;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

import java.util.List;

/**
 * 机构详情,横幅
 */
public class MerchantBannerAdapter extends RecyclingPagerAdapter {

    private List<CampusDetailResponse.Result.Banner> banners;
    private int cachedCount;
    private boolean infinite;

    @Override
    public int getCount() {
        // Only a value of -1 triggers a recount from banners; any other value is reused as it
        // stands.
        if (cachedCount == -1) {
            cachedCount = banners == null ? 0 : banners.size();
        }
        return infinite ? Integer.MAX_VALUE : cachedCount;
    }

    public int toRealPosition(int position) {
        // Example: with 5 cached banners, pager position 12 maps to banner 2. Relies on
        // cachedCount already holding the banner count, and a count of zero in infinite mode makes
        // the modulo throw ArithmeticException.
        return infinite ? position % cachedCount : position;
    }

    static class CarouselViewHolder {
        @Bind(R.id.banner)
        ImageView banner;

        public CarouselViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void loadBanner(CampusDetailResponse.Result.Banner data) {
            // Shows the dim header background until the image at data.url has loaded.
            Glide.with(ParentApplication.getContext())
                    .load(data.url)
                    .placeholder(R.mipmap.ic_merchant_detail_header_dim_bkg)
                    .into(banner);
        }
    }


    @Override
    public View getView(int position, View view, ViewGroup container) {
        CarouselViewHolder holder;
        // A null view means no recycled page is available, so a new one is inflated and its holder
        // stored in the tag; otherwise the tag already holds the holder made earlier.
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_merchant_banner, null);
            holder = new CarouselViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CarouselViewHolder) view.getTag();
        }
        holder.loadBanner(banners.get(toRealPosition(position)));
        return view;
    }

}
