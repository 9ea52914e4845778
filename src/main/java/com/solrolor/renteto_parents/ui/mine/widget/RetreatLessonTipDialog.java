/*
 * Confirmation dialog for retreating from lessons. The constructor sets the content and binds the
 * views, and onCreate wires cancel and ok to one shared handler. That handler dismisses the dialog
 * before calling whichever optional listener matches the tapped id.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

/** 退课提示对话框
 */
public class RetreatLessonTipDialog extends Dialog {
    @Bind(R.id.retreatCoins) TextView retreatCoins;
    @Bind(R.id.lessonChildName) TextView lessonChildName;
    @Bind(R.id.surplusLessons) TextView surplusLessons;
    @Bind(R.id.retreatCoins2) TextView retreatCoins2;
    @Bind(R.id.cancel) TextView cancel;
    @Bind(R.id.ok) TextView ok;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public RetreatLessonTipDialog(Context context) {
        super(context,R.style.TipDialogStyle);
        // Content is set in the constructor so the bound fields exist before show or onCreate.
        setContentView(R.layout.dialog_retreat_lesson_sure);
        ButterKnife.bind(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // clickListener is a field initializer, which runs before the constructor body, so it is
        // non-null here.
        cancel.setOnClickListener(clickListener);
        ok.setOnClickListener(clickListener);
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Dismisses first, so the dialog closes even when no listener is set for the tapped
            // button.
            dismiss();
            switch (v.getId()) {
                case R.id.ok:
                    if(okListener != null){
                        okListener.onClick(v);
                    }
                    break;
                case R.id.cancel:
                    if(cancelListener != null){
                        cancelListener.onClick(v);
                    }
                    break;
            }
        }
    };

}
