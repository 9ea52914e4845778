/*
 * Three-step progress indicator that inflates its own layout, binds three step labels and two
 * arrows, then reads the mpsiStep XML attribute and enables the labels and arrows up to that step.
 * The state is set once, at construction, since updateSteps is private and called only from the
 * constructor.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ModifyPhoneStepIndicator extends LinearLayout {

    @Bind(R.id.step1) TextView step1;

    @Bind(R.id.step2) TextView step2;

    @Bind(R.id.step3) TextView step3;

    @Bind(R.id.arrowAnchor) ImageView arrowAnchor;

    @Bind(R.id.arrowAnchor2) ImageView arrowAnchor2;

    public ModifyPhoneStepIndicator(Context context) {
        this(context, null);
    }

    public ModifyPhoneStepIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyPhoneStepIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_modify_phone_step_indicator,
                                             this,
                                             true);
        ButterKnife.bind(this);
        // The step defaults to 1 when the attribute is absent, so only the first label is enabled;
        // the typed array is recycled after use, as Android requires.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ModifyPhoneStepIndicator);
        if (array != null) {
            int step = array.getInt(R.styleable.ModifyPhoneStepIndicator_mpsiStep, 1);
            updateSteps(step);
            array.recycle();
        }

    }

    /**
     * Both arrows are reset to disabled first, so only those the fall-through reaches end up
     * enabled. For example, step 2 enables step2, arrowAnchor and step1, while arrowAnchor2 stays
     * off. A value outside 1 to 3 matches no case, leaving every arrow disabled and the labels as
     * the layout set them.
     */
    private void updateSteps(int step) {
        arrowAnchor.setEnabled(false);
        arrowAnchor2.setEnabled(false);
        // Fall through on purpose: a later step also enables all earlier ones.
        switch (step) {
            case 3:
                step3.setEnabled(true);
                arrowAnchor2.setEnabled(true);
            case 2:
                step2.setEnabled(true);
                arrowAnchor.setEnabled(true);
            case 1:
                step1.setEnabled(true);
                break;
        }
    }
}
