package com.solrolor.renteto_parents.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * 带头部、列表和底部的弹窗，内容的组成由BasePopupStyle决定，通过Builder创建
 */
public class CommonDialog extends Dialog {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private CommonDialog(final Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = builder.popupStyle.createContentView(builder.context, builder.header, builder.footer,
                builder.adapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (builder.itemClickListener != null) {
                            builder.itemClickListener.onItemClick(CommonDialog.this,
                                    builder.adapter.getItem(position), view, position);
                        }
                    }
                });
        setContentView(contentView);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(builder.gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 展开时占满高度，否则按内容高度
        params.height = builder.expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public static class Builder {
        private Context context;
        private BasePopupStyle popupStyle = new BottomPopupStyle();
        private View header;
        private View footer;
        private BaseAdapter adapter;
        private DialogItemClickListener itemClickListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int gravity = Gravity.BOTTOM;
        private boolean expanded;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPopupStyle(BasePopupStyle popupStyle) {
            this.popupStyle = popupStyle;
            return this;
        }

        public Builder setHeader(int layoutId) {
            return setHeader(LayoutInflater.from(context).inflate(layoutId, null));
        }

        public Builder setHeader(View header) {
            this.header = header;
            return this;
        }

        public Builder setFooter(View footer) {
            this.footer = footer;
            return this;
        }

        public Builder setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setOnItemClickListener(DialogItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        /**
         * 不可取消时返回键和点击外部都不会关闭弹窗
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public CommonDialog create() {
            return new CommonDialog(this);
        }
    }
}
