/*
 * A six-cell password display. The constructor inflates its layout into the panel and binds the
 * cells. setBits writes one string into each cell in order and blanks the cells it was not given.
 * Clicks on the click frame go to an optional PanelTouchedDelegate.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

import java.util.List;

public class SixPasswordPanel extends LinearLayout {

    public SixPasswordPanel(Context context) {
        this(context, null);
    }

    public SixPasswordPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixPasswordPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the layout's views as children of this panel, so
        // ButterKnife.bind(this) can then find their ids.
        LayoutInflater.from(context).inflate(R.layout.widget_six_password_panel, this, true);
        ButterKnife.bind(this);
    }

    @Bind(R.id.sixPasswordPanel) LinearLayout sixPasswordPanel;
    @Bind(R.id.bit1) EditText bit1;
    @Bind(R.id.bit2) EditText bit2;
    @Bind(R.id.bit3) EditText bit3;
    @Bind(R.id.bit4) EditText bit4;
    @Bind(R.id.bit5) EditText bit5;
    @Bind(R.id.bit6) EditText bit6;
    @Bind(R.id.clickFrame) View clickFrame;

    /**
     * The null check means clicks are ignored while no delegate has been set.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (touchedDelegate != null)
                touchedDelegate.onPanelTouched();
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        clickFrame.setOnClickListener(clickListener);
    }

    private PanelTouchedDelegate touchedDelegate;

    public void setPanelTouchedDelegate(PanelTouchedDelegate delegate) {
        touchedDelegate = delegate;
    }

    public void setBits(List<String> bits) {
        fillBits(bits);
    }

    /**
     * For a list of 3 strings, cells 1 to 3 get text and cells 4 to 6 are blanked; with 6 or more
     * strings the clearing loop does not run.
     */
    private void fillBits(List<String> bits) {
        // Entries past index 5 reach the default case and are ignored; a null list throws
        // NullPointerException.
        for (int i = 0; i < bits.size(); i++) {
            switch (i) {
                case 0:
                    bit1.setText(bits.get(i));
                    break;
                case 1:
                    bit2.setText(bits.get(i));
                    break;
                case 2:
                    bit3.setText(bits.get(i));
                    break;
                case 3:
                    bit4.setText(bits.get(i));
                    break;
                case 4:
                    bit5.setText(bits.get(i));
                    break;
                case 5:
                    bit6.setText(bits.get(i));
                    break;
                default:
            }
        }
        // clear rest cells
        for (int i = bits.size(); i < 6; i++) {
            switch (i) {
                case 0:
                    bit1.setText("");
                    break;
                case 1:
                    bit2.setText("");
                    break;
                case 2:
                    bit3.setText("");
                    break;
                case 3:
                    bit4.setText("");
                    break;
                case 4:
                    bit5.setText("");
                    break;
                case 5:
                    bit6.setText("");
                    break;
                default:
            }
        }
    }


    public interface PanelTouchedDelegate {
        void onPanelTouched();
    }

}
