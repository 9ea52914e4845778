/*
 * Supplies pages of carousel images for a recycling view pager on the home page, each loaded with
 * Glide and reporting taps to a BannerClickListener. getCount caches the list size on its first
 * call, or returns Integer.MAX_VALUE when looping is on, and getRealPosition maps pager positions
 * back to list indexes. getView reuses the holder stored in the page's tag and binds the carousel
 * at the mapped index.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.CarouselResponse;
import com.bumptech.glide.Glide;
import com.shizhefei.view.viewpager.RecyclingPagerAdapter;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

import java.util.List;

public class HomePageBannerAdapter extends RecyclingPagerAdapter {

    private List<CarouselResponse.Result.Carousel> carousels;

    /**
     * When false, getCount returns the cached size and getRealPosition passes positions through
     * unchanged.
     */
    private boolean loopEnabled;
    private BannerClickListener listener;
    private int cachedCount = -1;

    @Override
    public int getCount() {
        // The size is taken only once, so later changes to the list length are not reflected in
        // the count.
        if (cachedCount == -1) {
            cachedCount = carousels == null ? 0 : carousels.size();
        }
        return loopEnabled ? Integer.MAX_VALUE : cachedCount;
    }

    public int getRealPosition(int position) {
        // With looping on and four carousels, position 10 maps to 10 % 4 = 2.
        return loopEnabled ? position % cachedCount : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        CarouselViewHolder holder;
        if (convertView == null) {
            convertView= LayoutInflater.from(container.getContext()).inflate(R.layout.widget_home_page_banner, null);
            holder = new CarouselViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CarouselViewHolder) convertView.getTag();
        }
        // The listener field is handed to each holder, which calls it when the page is tapped.
        holder.bindCarousel(carousels.get(getRealPosition(position)), listener);
        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every item has changed, so notifyDataSetChanged
        // destroys and recreates all pages instead of keeping the existing ones.
        return POSITION_NONE;
    }

    static class CarouselViewHolder {
        @Bind(R.id.pic_home)
        ImageView carousel;

        public CarouselViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

        public void bindCarousel(final CarouselResponse.Result.Carousel item, final BannerClickListener listener) {
            // The default logo shows while the image loads and also replaces it when the load
            // fails.
            Glide.with(ParentApplication.getContext())
                    .load(item.path)
                    .error(R.mipmap.merchant_logo_default)
                    .placeholder(R.mipmap.merchant_logo_default)
                    .into(carousel);
            // A new listener is set on every bind, so a recycled page reports its current item,
            // not the one it held before.
            carousel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCarouselClick(item);
                }
            });
        }
    }

    /**
     * Called with the carousel object of the page that was tapped.
     */
    public interface BannerClickListener {
        void onCarouselClick(CarouselResponse.Result.Carousel carousel);
    }
}
