/*
 * Custom frame that inflates the widget_coupon_double layout into itself and exposes its parts
 * (header, value, type, validity, merchant, detail and used-state views) as fields filled in by
 * ButterKnife. It also holds a coupon record and can format that coupon's start and end dates into
 * a dotted range.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.CouponsResult;

public class CouponLayout extends FrameLayout {

    @Bind(R.id.couponUsedTag) ImageView couponUsedTag;

    @Bind(R.id.couponSignet) ImageView couponSignet;

    @Bind(R.id.couponType) TextView couponType;

    @Bind(R.id.couponValidityDate) TextView couponValidityDate;

    @Bind(R.id.couponValue) TextView couponValue;

    @Bind(R.id.couponMerchantName) TextView couponMerchantName;

    @Bind(R.id.couponMerchantDivider) View couponMerchantDivider;

    @Bind(R.id.couponDetailDivider) View couponDetailDivider;

    @Bind(R.id.couponDetailTag) TextView couponDetailTag;

    @Bind(R.id.couponDetailContent) TextView couponDetailContent;

    @Bind(R.id.couponDetailSwitch) ImageView couponDetailSwitch;

    @Bind(R.id.tuitionBkg) FrameLayout tuitionBkg;

    @Bind(R.id.couponHeader) LinearLayout couponHeader;

    @Bind(R.id.couponDetailHandler) RelativeLayout couponDetailHandler;

    @Bind(R.id.tuitionUseTo) TextView tuitionUseTo;

    @Bind(R.id.couponInfo) RelativeLayout couponInfo;

    /**
     * Coupon whose dates getCouponValidityDate reads; it must be non-null before that method runs.
     */
    private CouponsResult.Coupons.Coupon coupon;

    public CouponLayout(Context context) {
        this(context, null);
    }

    public CouponLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is attached to this view (third argument true) before ButterKnife.bind, because
     * binding looks up each required child and would fail if the children were not yet present.
     */
    public CouponLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_coupon_double, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Keeps only the part before the first space of each date and swaps hyphens for dots. For
     * example, start "Y-M-D hh:mm:ss" and end "Y2-M2-D2 hh:mm:ss" give "Y.M.D-Y2.M2.D2". A date
     * with no space is used whole.
     */
    private String getCouponValidityDate() {
        return coupon.getStart_date().split(" ")[0].replace("-", ".") + "-"
                + coupon.getEnd_date().split(" ")[0].replace("-", ".");
    }

}
