/*
 * Shows a quick-entry popup a quarter of the screen wide with four actions: open MainActivity on
 * page 0 or 2, open the phone dialer, or show a share popup. Each click first dismisses this popup
 * and then acts. The share action reuses one lazily created SharePopup, anchored at the bottom of
 * anchorView. Dismissing this popup restores the activity window's alpha.
 */
package com.solrolor.renteto_parents.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renteto.parents.common.util.AppInfoUtils;
import com.renteto.parents.common.util.ToastUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.MainActivity;
import com.solrolor.renteto_parents.ui.homepage.entity.ShareInfo;

public class FastEntryPopup extends BasePopupWindow implements View.OnClickListener {

    private View anchorView;
    private SharePopup sharePopup;
    private ShareInfo shareEntity;

    public FastEntryPopup(Activity activity, View anchorView, ShareInfo shareEntity) {
        super(activity);
        this.anchorView = anchorView;
        this.shareEntity = shareEntity;
    }

    @Override
    protected int getPopupWidth() {
        // Uses integer division, so a 1080-pixel-wide screen gives a 270-pixel-wide popup.
        return AppInfoUtils.getScreenWidth(activity)/4;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_fastentry;
    }

    @Override
    protected void initViews(View contentView) {
        contentView.findViewById(R.id.tv_home).setOnClickListener(this);
        contentView.findViewById(R.id.tv_timetable).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share).setOnClickListener(this);
        contentView.findViewById(R.id.tv_consultation).setOnClickListener(this);
    }

    @Override
    protected void setupWindow() {
        // The listener is set before super.setupWindow() runs. A PopupWindow keeps only one
        // dismiss listener, so any later set call made there would replace this one.
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AppInfoUtils.restoreWindowAlpha(activity);
            }
        });
        super.setupWindow();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first so the popup is gone before a new screen, the dialer or the share popup
        // appears. This also covers the empty-share path, which returns early.
        dismiss();
        switch (v.getId()){
            case R.id.tv_home:
                // The int argument picks the page MainActivity opens on: 0 for the home entry and
                // 2 for the timetable entry.
                MainActivity.start(activity, 0);
                break;
            case R.id.tv_timetable:
                MainActivity.start(activity, 2);
                break;
            case R.id.tv_consultation:
                // ACTION_DIAL only fills the number into the dialer and does not place the call,
                // so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            case R.id.tv_share:
                // With no share content, a toast is shown and the share popup is skipped.
                if (shareEntity == null) {
                    ToastUtils.showToastResId(R.string.toast_empty_share_content);
                    return;
                }
                // Created only once and then kept, so later taps reuse the same SharePopup and the
                // shareEntity it was first built with.
                if (sharePopup == null)
                    sharePopup = new SharePopup(activity, shareEntity);
                sharePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
