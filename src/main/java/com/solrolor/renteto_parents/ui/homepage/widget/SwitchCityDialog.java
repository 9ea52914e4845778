/*
 * Dialog that offers to switch to a named city. showCityTip puts the city name into the tip text
 * and shows the dialog. The decline button only closes the dialog, and the confirm button closes
 * it and then calls the listener if one is set.
 */
package com.solrolor.renteto_parents.ui.homepage.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

/**
 * 切换城市提示对话框
 */
public class SwitchCityDialog extends Dialog {

    private TextView tipMsgView;

    private TextView noThanksView;

    private TextView switchCityView;

    private OnSwitchCityListener confirmListener;

    public interface OnSwitchCityListener
    {
        void onSwitchCity();
    }

    public SwitchCityDialog(Context context)
    {
        // Without a theme argument, the dialog uses SwitchCityDialogStyle.
        this(context, R.style.SwitchCityDialogStyle);
    }

    public SwitchCityDialog(Context context, int theme)
    {
        super(context, theme);

        setContentView(R.layout.dialog_switch_city);

        tipMsgView = (TextView) findViewById(R.id.tipMsg);
        noThanksView = (TextView) findViewById(R.id.noThanks);
        switchCityView = (TextView) findViewById(R.id.switchCity);

        noThanksView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });


        switchCityView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
                if (confirmListener != null)
                {
                    confirmListener.onSwitchCity();
                }

            }
        });
    }

    public void setOnSwitchCityListener(OnSwitchCityListener listener)
    {
        this.confirmListener = listener;
    }

    public void showCityTip(String cityName)
    {
        // The city name fills both format arguments of the tip string.
        tipMsgView.setText(getContext().getResources().getString(R.string.dialog_tip_content_switch_city, cityName, cityName));
        show();
    }
}
