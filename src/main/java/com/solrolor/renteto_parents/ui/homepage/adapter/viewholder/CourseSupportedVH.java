/*
 * Provides the shared rendering for course rows whose layout details differ per subclass. The
 * constructor binds the views, puts the subclass's drawable to the left of unstableField and lets
 * the subclass arrange the layout. bind first calls renderSpecialAttrs, then fills the common
 * fields, reuses or trims the privilege views, and hands the price tag back to the subclass when
 * there is none to show.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.StringFormatter;
import com.solrolor.renteto_parents.widget.PrivilegeTagTextView;
import com.solrolor.renteto_parents.widget.PrivilegeTextView;

public abstract class CourseSupportedVH extends BaseViewHolder<GoodsResponse.Result.Goods> {

    private static final String TAG = "CourseSupportedVH";
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.finishedStamp)
    ImageView finishedStamp;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.logoArea)
    FrameLayout logoArea;
    @Bind(R.id.privileges)
    LinearLayout privileges;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.preferentialArea)
    RelativeLayout preferentialArea;
    @Bind(R.id.unstableField)
    TextView unstableField;
    @Bind(R.id.openDate)
    TextView openDate;
    @Bind(R.id.openWeekDay)
    TextView openWeekDay;
    @Bind(R.id.privilegePriceTag)
    PrivilegeTagTextView privilegePriceTag;
    @Bind(R.id.saleMoney)
    TextView saleMoney;
    @Bind(R.id.originalMoney)
    TextView originalMoney;
    @Bind(R.id.saleCounter)
    TextView saleCounter;
    @Bind(R.id.areaDistance)
    TextView areaDistance;
    @Bind(R.id.exitAnyTime)
    TextView exitAnyTime;
    @Bind(R.id.joinAnyTime)
    TextView joinAnyTime;
    @Bind(R.id.freeTrail)
    TextView freeTrail;
    @Bind(R.id.privilegePriceContainer)
    View privilegePriceContainer;
    @Bind(R.id.courseAttrsContainer)
    View courseAttrsContainer;

    public CourseSupportedVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // ButterKnife.bind must come before this because unstableField is used here.
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first.
        Drawable drawable = itemView.getResources().getDrawable(leftDrawableResId());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        unstableField.setCompoundDrawables(drawable, null, null, null);
        // Subclass hooks called from this constructor run before the subclass's own constructor
        // body and field initializers.
        putLayoutInOrderBeforeBind();
        itemView.setLayoutParams(
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(GoodsResponse.Result.Goods item, int position) {
        renderSpecialAttrs(item);
        name.setText(item.name);
        openDate.setText(StringFormatter.getFormattedString(itemView.getContext(), R.string.text_class_open_date, item.open_date, item.end_date));
        openWeekDay.setText(item.goods_week);
        // Child views are kept across items. With 1 old child and 3 privileges, two views are
        // added; with 3 old children and no privileges, all three are removed from the front.
        // Either way the counts match before the loop below sets every remaining child.
        int attrsCount = item.privileges == null ? 0 : item.privileges.size();
        int oldCount = privileges.getChildCount();
        if (oldCount != attrsCount) {
            if (attrsCount > oldCount) {
                for (int i = 0; i < attrsCount - oldCount; i++) {
                    privileges.addView(PrivilegeTextView.getFactory().createView(itemView.getContext(), item.privileges.get(i)));
                }
            } else {
                privileges.removeViews(0, oldCount - attrsCount);
            }
        }
        // Every child is cast to PrivilegeTextView, so nothing else may be added to privileges.
        for (int i = 0; i < attrsCount; i++) {
            ((PrivilegeTextView) privileges.getChildAt(i)).setPrivilege(item.privileges.get(i));
        }
        if (item.privilege_price_tag == null || !item.privilege_price_tag.isUseful()) {
            putPrivilegePriceTagInOrder();
        } else {
            privilegePriceTag.setVisibility(View.VISIBLE);
            privilegePriceTag.setPrivilegeTag(item.privilege_price_tag);
        }
        saleMoney.setText(StringFormatter.getFormattedString(itemView.getContext(), R.string.text_price_placeholder, item.mall_cost));
        originalMoney.setText(item.cost);
        originalMoney.setPaintFlags(originalMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // INVISIBLE rather than GONE keeps the stamp's space, so the layout does not shift between
        // items.
        if ("3".equals(item.is_enforce)) {
            finishedStamp.setVisibility(View.VISIBLE);
        } else {
            finishedStamp.setVisibility(View.INVISIBLE);
        }
        String saleCounterStr = StringFormatter.getFormattedString(itemView.getContext(), R.string.text_saled_counter, item.saled, item.total);
        SpannableString spannableString = new SpannableString(saleCounterStr);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.parseColor("#db3731"));
        // The span starts at index 2 and ends at the first slash, so the formatted
        // text_saled_counter string must contain a slash at index 2 or later.
        spannableString.setSpan(foreSpan, 2, saleCounterStr.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        saleCounter.setText(spannableString);
        areaDistance.setText(item.districtinfo);
        exitAnyTime.setVisibility("1".equals(item.retreat_rule) ? View.VISIBLE : View.GONE);
        joinAnyTime.setVisibility("1".equals(item.is_transfer) ? View.VISIBLE : View.GONE);
        freeTrail.setVisibility("1".equals(item.is_audition) ? View.VISIBLE : View.GONE);

    }

    /**
     * Called first in bind, before any common field is set.
     */
    public abstract void renderSpecialAttrs(GoodsResponse.Result.Goods item);

    /**
     * Read once in the constructor; the drawable for this id sits to the left of unstableField.
     */
    public abstract int leftDrawableResId();

    /**
     * Called once in the constructor, after unstableField has its drawable and before the row's
     * layout params are set.
     */
    public abstract void putLayoutInOrderBeforeBind();

    /**
     * Called from bind whenever the item's price tag is null or its isUseful returns false; bind
     * does not touch privilegePriceTag in that case.
     */
    public abstract void putPrivilegePriceTagInOrder();

}
