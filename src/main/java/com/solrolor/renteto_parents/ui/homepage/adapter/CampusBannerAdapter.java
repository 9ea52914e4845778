/*
 * Supplies pages for a recycling view pager that shows campus banner images loaded with Glide.
 * When the list has at least one banner, getCount reports Integer.MAX_VALUE so the pager can keep
 * scrolling, and getRealPosition folds each pager position back onto a list index with modulo.
 * getView reuses a page's CarouselViewHolder through the view tag and binds the banner at the
 * folded index.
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

public class CampusBannerAdapter extends RecyclingPagerAdapter {

    private List<CampusDetailResponse.Result.Banner> banners;

    private boolean loopEnabled;
    /**
     * Holds the banner list size after the first getCount call; -1 means it has not been computed
     * yet.
     */
    private int cachedCount;

    public CampusBannerAdapter(List<CampusDetailResponse.Result.Banner> banners) {
        loopEnabled = true;
        cachedCount = -1;
        this.banners = banners;
        // A null or empty list turns looping off, so getCount returns 0 instead of
        // Integer.MAX_VALUE.
        if (banners == null || banners.size() == 0) {
            loopEnabled = false;
        }
    }

    @Override
    public int getCount() {
        // The size is read only once, so a list that changes length later still reports the first
        // count.
        if (cachedCount == -1) {
            cachedCount = banners == null ? 0 : banners.size();
        }
        return loopEnabled ? Integer.MAX_VALUE : cachedCount;
    }

    public int getBannerCount() {
        return banners == null ? 0 : banners.size();
    }

    public int getRealPosition(int position) {
        // With three banners, pager position 7 maps to 7 % 3 = 1; the modulo uses the value that
        // getCount stored in cachedCount.
        return loopEnabled ? position % cachedCount : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        CarouselViewHolder holder;
        if (convertView == null) {
            convertView= LayoutInflater.from(container.getContext()).inflate(R.layout.widget_campus_banner, null);
            holder = new CarouselViewHolder(convertView);
            // The holder is kept in the tag so a recycled page can skip the view lookup.
            convertView.setTag(holder);
        } else {
            holder = (CarouselViewHolder) convertView.getTag();
        }
        holder.bindBanner(banners.get(getRealPosition(position)));
        return convertView;
    }

    static class CarouselViewHolder {
        @Bind(R.id.banner)
        ImageView banner;

        public CarouselViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

        public void bindBanner(CampusDetailResponse.Result.Banner carousel) {
            // The placeholder image stays in the view until Glide finishes loading the banner url.
            Glide.with(ParentApplication.getContext())
                    .load(carousel.url)
                    .placeholder(R.mipmap.ic_merchant_detail_header_dim_bkg)
                    .into(banner);
        }
    }
}
