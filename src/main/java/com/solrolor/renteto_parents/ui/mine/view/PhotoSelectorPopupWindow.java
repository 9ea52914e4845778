/*
 * Popup that asks where a photo should come from and reports the choice to a PhotoSourceListener.
 * Showing it through showAtLocation lowers the activity window's alpha to 0.5, and the dismiss
 * listener set in setupWindow calls the one-argument AppInfoUtils.setWindowAlpha whenever it
 * closes. Clicks reach onClick through the ButterKnife binding made in initViews.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.BasePopupWindow;

public class PhotoSelectorPopupWindow extends BasePopupWindow{

    /**
     * Receives the user's choice; onClick calls it with no null check, so the constructor must be
     * given a non-null listener.
     */
    private PhotoSourceListener listener;

    public PhotoSelectorPopupWindow(Activity activity, PhotoSourceListener listener) {
        super(activity);
        this.listener=listener;
    }

    /**
     * Full screen width; the height below wraps the layout's content.
     */
    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_photo_selector;
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        this.setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppInfoUtils.setWindowAlpha(activity);
            }
        });
    }

    /**
     * Both source choices notify the listener first and then dismiss; cancel only dismisses, so
     * the listener hears nothing when the user backs out.
     */
    @OnClick({R.id.takePhoto, R.id.fromAlbum,R.id.cancel})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.takePhoto:
                listener.onTakePhoto();
                dismiss();
                break;
            case R.id.fromAlbum:
                listener.onPickFromAlbum();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this overload dims the activity, and it does so before the popup appears.
        AppInfoUtils.setWindowAlpha(activity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Callbacks for the two real choices; cancelling has no callback.
     */
    public interface PhotoSourceListener{
        void onTakePhoto();
        void onPickFromAlbum();
    }
}
