/*
 * Builds discount cards for a ViewPager. instantiateItem inflates one card per discount and fills
 * the teacher photo, lesson title, discount text, teacher name and formatted price; it also loads
 * a bundled background picked by position and opens lesson details for the discount's id on tap.
 * The adapter adds each page to the container itself and removes it in destroyItem. Each page's
 * key object is its root view, compared by identity in isViewFromObject. The context has to be a
 * MainActivity because the click handler casts it.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.GrabDiscountResponse;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.MainActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GrabDiscountPagerAdapter extends PagerAdapter {

    private List<GrabDiscountResponse.ResultBean> discounts;
    private Context context;

    public GrabDiscountPagerAdapter(List<GrabDiscountResponse.ResultBean> discounts, Context context) {
        this.discounts = discounts;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepage_grabdiscount, null);
        try {
            TextView tvDiscountPrice = (TextView) view.findViewById(R.id.tvDiscountPrice);
            TextView tvLessonTitle = (TextView) view.findViewById(R.id.tvLessonTitle);
            TextView tvTeacherName = (TextView) view.findViewById(R.id.tvTeacherName);
            TextView tvLessonPrice = (TextView) view.findViewById(R.id.tvLessonPrice);
            RelativeLayout rlGradDiscount = (RelativeLayout) view.findViewById(R.id.rlGradDiscount);
            CircleImageView ivTeacherPhoto = (CircleImageView) view.findViewById(R.id.ivTeacherPhoto);

            // Also stores the discount id as the card's tag.
            rlGradDiscount.setTag(discounts.get(position).id);

            ImageView ivLessonBg = (ImageView) view.findViewById(R.id.ivLessonBg);
            Glide.with(ParentApplication.getContext())
                    .load(discounts.get(position).teacher_photo)
                    .placeholder(R.mipmap.ic_default_teacher)
                    .into(ivTeacherPhoto);
            // The background resource is looked up by the name grab_discount followed by the
            // position, so each position needs a bundled image named that way, such as
            // grab_discount0 or grab_discount1.
            Glide.with(ParentApplication.getContext())
                    .load(Integer.valueOf(ViewUtils.getMipmapId(context, "grab_discount" + position)))
                    .into(ivLessonBg);
            tvLessonTitle.setText(discounts.get(position).name);
            tvDiscountPrice.setText(discounts.get(position).discountinfo);
            tvTeacherName.setText(discounts.get(position).teacher_name);
            // mall_cost is a format string that takes the price as its argument.
            tvLessonPrice.setText(context.getString(R.string.mall_cost, discounts.get(position).mall_cost));

            rlGradDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LessonDetailsActivity.start((MainActivity) context, discounts.get(position).id);
                }
            });

            // The view is added only after every field has been set. If any earlier step throws,
            // the trace is printed and the view is returned without being added to the container.
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public int getCount() {
        // Requires a non-null discounts list.
        return discounts.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
