/*
 * Builds a configurable title bar by inflating its own layout, looking up its child views and then
 * reading XML attributes that decide which of the left text, left icon, back button, title,
 * clickable dynamic title, right text, right icon and bottom divider appear, and in which colours.
 * The constructor must inflate before initViews and run initViews before the attributes are read,
 * because attribute handling writes straight into the looked-up views. Every clickable child
 * shares one click listener that routes by view id to a single TitleBarActionListener, and clicks
 * that arrive while no listener is set are dropped. Public setters change the title, dynamic text,
 * right text and colours after construction.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

/**
 * 标题栏
 */
public class TitleBar extends RelativeLayout {

    /**
     * Inner layout with id bkg; both the background attribute and the overridden
     * setBackgroundColor paint this view rather than the TitleBar itself.
     */
    private RelativeLayout background;
    private ImageView leftImg;
    private TextView leftText;
    private TextView rightText;
    private ImageView rightImg;
    private LinearLayout backImg;
    private TextView titleText;
    private LinearLayout dynamicTitleContainer;
    private ImageView dynamicTitleArrow;
    private TextView dynamicTitleText;
    private View bottomDivider;

    /**
     * Used when the bar is inflated from XML; delegates with defStyleAttr 0.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With null attrs every attribute read below falls back to its default: back button shown,
     * white background, grey divider shown, and the texts, title and dynamic title hidden.
     */
    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this bar, and
        // findViewById in initViews can only find them after this call.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        initViews();
        // 属性按 R.styleable.TitleBar 中的下标读取
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        //初始化左边按钮
        String leftTextAttr = a.getString(R.styleable.TitleBar_tbLeftTextAttr);
        // Text colour defaults to black when the attribute is absent.
        int leftTextColorAttr = a.getColor(R.styleable.TitleBar_tbLeftTextColor, Color.BLACK);
        // Missing or empty text hides the left text and never attaches the click listener, so it
        // cannot fire onLeftTextClick.
        if (TextUtils.isEmpty(leftTextAttr)) {
            leftText.setVisibility(View.GONE);
        } else {
            leftText.setTextColor(leftTextColorAttr);
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(leftTextAttr);
            leftText.setOnClickListener(clickListener);
        }

        // The left icon defaults to hidden; when shown but no drawable is given, neither the image
        // nor the click listener is set.
        boolean leftImgShow = a.getBoolean(R.styleable.TitleBar_tbLeftImgShow, false);
        if (leftImgShow) {
            Drawable leftImgSrcAttr = a.getDrawable(R.styleable.TitleBar_tbLeftImgSrc);
            if (leftImgSrcAttr != null) {
                leftImg.setImageDrawable(leftImgSrcAttr);
                leftImg.setOnClickListener(clickListener);
            }
        } else {
            leftImg.setVisibility(View.GONE);
        }


        //返回按钮
        boolean backImgShow = a.getBoolean(R.styleable.TitleBar_tbBackImgShow, true);
        // The back button defaults to shown.
        if (backImgShow) {
            backImg.setVisibility(View.VISIBLE);
            backImg.setOnClickListener(clickListener);
        } else {
            backImg.setVisibility(View.GONE);
        }

        //初始化标题
        String titleTextAttr = a.getString(R.styleable.TitleBar_tbTitleText);
        int titleTextColorAttr = a.getColor(R.styleable.TitleBar_tbTitleTextColor, Color.BLACK);

        if (!TextUtils.isEmpty(titleTextAttr)) {
            titleText.setText(titleTextAttr);
            titleText.setTextColor(titleTextColorAttr);
            titleText.setVisibility(View.VISIBLE);
        } else {
            // The colour is applied even while hidden, so a later setTitle shows the text in the
            // configured colour.
            titleText.setTextColor(titleTextColorAttr);
            titleText.setVisibility(View.GONE);
        }

        //初始化动态标题
        String dynamicText = a.getString(R.styleable.TitleBar_tbDynamicText);
        if (!TextUtils.isEmpty(dynamicText)) {
            dynamicTitleContainer.setVisibility(View.VISIBLE);
            dynamicTitleText.setText(dynamicText);
            dynamicTitleContainer.setOnClickListener(clickListener);
            // The colour attribute is only read when dynamic text is present.
            int dynamicTitleColor = a.getColor(R.styleable.TitleBar_tbDynamicTitleColor, Color.BLACK);
            dynamicTitleText.setTextColor(dynamicTitleColor);
        } else {
            dynamicTitleContainer.setVisibility(View.GONE);
        }

        //初始化右边文字
        String rightTextAttr = a.getString(R.styleable.TitleBar_tbRightTextAttr);
        int rightTextColorAttr = a.getColor(R.styleable.TitleBar_tbRightTextColor, Color.BLACK);
        if (TextUtils.isEmpty(rightTextAttr)) {
            // As with the title, the colour is kept on the hidden view so a later setRightText
            // uses it.
            rightText.setTextColor(rightTextColorAttr);
            rightText.setVisibility(View.GONE);
        } else {
            showRightText(rightTextAttr, rightTextColorAttr);
        }

        //初始化右边图标
        boolean rightImgShow = a.getBoolean(R.styleable.TitleBar_tbRightImgShow, true);
        // Defaults to shown, but the icon is made visible and clickable only when a drawable is
        // supplied; otherwise its layout visibility is left unchanged.
        if (rightImgShow) {
            Drawable rightImgSrc = a.getDrawable(R.styleable.TitleBar_tbRightImgSrc);
            if (rightImgSrc != null) {
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setImageDrawable(rightImgSrc);
                rightImg.setOnClickListener(clickListener);
            }
        } else {
            rightImg.setVisibility(View.GONE);
        }

        //背景色
        int verticalShadowColor = a.getColor(R.styleable.TitleBar_tbVerticalShadowColor, Color.WHITE);
        // This colour fills the inner background layout and defaults to white.
        background.setBackgroundColor(verticalShadowColor);

        // bottom line
        boolean bottomLineShow = a.getBoolean(R.styleable.TitleBar_tbBottomLineShow, true);
        if (bottomLineShow) {
            bottomDivider.setVisibility(View.VISIBLE);
            // Divider colour defaults to light grey #eeeeee.
            int bottomLineColor = a.getColor(R.styleable.TitleBar_tbBottomLineColor, Color.parseColor("#eeeeee"));
            bottomDivider.setBackgroundColor(bottomLineColor);
        } else {
            bottomDivider.setVisibility(View.GONE);
        }
        // Must come after the last attribute read, since a recycled TypedArray can no longer be
        // used.
        a.recycle();
    }

    /**
     * Shared by the constructor path; makes the right text visible and clickable in one step.
     */
    private void showRightText(String text, int color) {
        rightText.setTextColor(color);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setOnClickListener(clickListener);
    }

    /**
     * The click listener reads this field on every click, so it can be set or replaced at any
     * time, and passing null silences all callbacks.
     */
    public void setOnTitleBarActionListener(TitleBarActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Exposes the view so callers can change it directly beyond what the setters cover.
     */
    public TextView getRightText() {
        return rightText;
    }

    /**
     * When the dynamic title was not set in XML, the first call makes its container visible and
     * attaches the click listener; later calls only replace the text.
     */
    public void setDynamicText(String text) {
        if (dynamicTitleContainer.getVisibility() != View.VISIBLE) {
            dynamicTitleContainer.setVisibility(View.VISIBLE);
            dynamicTitleContainer.setOnClickListener(clickListener);
        }
        SpannableString spannableString = new SpannableString(text);
        dynamicTitleText.setText(spannableString);
    }

    /**
     * Makes the right text visible and clickable when it was hidden or the new text is empty; its
     * colour stays whatever was set before.
     */
    public void setRightText(String text) {
        if (rightText.getVisibility() != View.VISIBLE || TextUtils.isEmpty(text)) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(clickListener);
        }
        rightText.setText(text);
    }

    /**
     * Reveals the title if it was hidden by an empty title attribute.
     */
    public void setTitle(String text) {
        if (titleText.getVisibility() != View.VISIBLE) titleText.setVisibility(View.VISIBLE);
        titleText.setText(text);
    }

    /**
     * Overrides the View method to paint the inner layout, leaving the TitleBar's own background
     * untouched.
     */
    @Override
    public void setBackgroundColor(int color) {
        background.setBackgroundColor(color);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * Ids and casts must match the view types in widget_title_bar; dynamicTitleArrow is only
     * looked up so it can be handed to onDynamicTitleClick.
     */
    private void initViews() {
        leftImg = (ImageView) findViewById(R.id.tbLeftImg);
        rightImg = (ImageView) findViewById(R.id.tbRightImg);
        backImg = (LinearLayout) findViewById(R.id.tbBackImg);
        dynamicTitleArrow = (ImageView) findViewById(R.id.tbDynamicTitleArrow);
        leftText = (TextView) findViewById(R.id.tbLeftText);
        rightText = (TextView) findViewById(R.id.tbRightText);
        titleText = (TextView) findViewById(R.id.tbTitle);
        dynamicTitleText = (TextView) findViewById(R.id.tbDynamicTitle);
        dynamicTitleContainer = (LinearLayout) findViewById(R.id.tbDynamicTitleContainer);
        background = (RelativeLayout) findViewById(R.id.bkg);
        bottomDivider = findViewById(R.id.bottomDivider);
    }

    private TitleBarActionListener actionListener;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the child views.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionListener == null) return;
            // Ids not listed here are ignored.
            switch (v.getId()) {
                case R.id.tbLeftImg:
                    actionListener.onLeftImgClick(v);
                    break;
                case R.id.tbBackImg:
                    actionListener.onBackClick(v);
                    break;
                case R.id.tbLeftText:
                    actionListener.onLeftTextClick(v);
                    break;
                case R.id.tbRightText:
                    actionListener.onRightTextClick(v);
                    break;
                case R.id.tbRightImg:
                    actionListener.onRightImgClick(v);
                    break;
                case R.id.tbDynamicTitleContainer:
                    // The arrow view is passed along so the listener can change it, for example
                    // rotating it when the dynamic title is tapped.
                    actionListener.onDynamicTitleClick(v, dynamicTitleArrow);
                    break;
            }
        }
    };


    /**
     * Implementers receive every callback that the click listener routes; each one gets the
     * clicked view.
     */
    public static interface TitleBarActionListener {
        void onBackClick(View v);

        void onLeftTextClick(View v);

        void onLeftImgClick(View v);

        void onRightTextClick(View v);

        void onRightImgClick(View v);

        void onDynamicTitleClick(View v, ImageView arrow);
    }


    public ImageView getRightImg() {
        return rightImg;
    }
}
