/*
 * Adds TakePhoto image capture to an MVP activity. A lazily built TakePhoto proxy routes each
 * capture call through invoke, which checks runtime permissions and keeps a call that is waiting
 * on a permission request. onRequestPermissionsResult then resumes that call. Saved state and
 * activity results are forwarded to TakePhoto, failures become toasts, and createImageFile
 * supplies a timestamped file in the public DCIM folder as a default target. Subclasses handle
 * successful captures through the remaining TakeResultListener method.
 */
package com.solrolor.renteto_parents.ui.base.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.renteto.parents.common.util.AppLogger;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * Description: 这是一个集成了{@code TakePhoto}功能的Activity，拥有相应的默认拍摄文件名称，继承自
 * {@code BaseMvpActivity}，其本质有MVP结构
 */
public abstract class TakePhotoAboutActivity<V extends TitledView, P extends BasePresenter<V>>
        extends BaseMvpActivity<V, P>
        implements TakePhoto.TakeResultListener, InvokeListener {
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state before super.onCreate runs initViews, so subclasses can use
        // it there.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    protected TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            TakePhoto takePhotoImpl = new TakePhotoImpl(this, this);
            // Wrapping the impl with TakePhotoInvocationHandler sends its calls through this
            // class's invoke for a permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(takePhotoImpl);
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager
                .checkPermission(TContextWrap.of(this),
                        invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // Kept only while the permission request is pending; handlePermissionsResult uses it
            // to rerun the call once the user answers.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In this case super.onActivityResult is skipped as well.
        if (resultCode == Activity.RESULT_CANCELED && data == null) {
            //取消且没有返回数据时只记录日志，不交给TakePhoto处理
            AppLogger.Printer.DEFAULT.print("TakePhotoAboutActivity", "Canceled in supper.");
        } else {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * @return 默认获取图片的URI，是一个默认的图片文件储存路径
     */
    protected Uri getImageUri() {
        File defaultImageFile = createImageFile();
        return Uri.fromFile(defaultImageFile);
    }

    /**
     * @return 默认的图片存储文件
     */
    protected File createImageFile() {
        // Only builds a path; no file is created here. The name is the current time in
        // milliseconds, so two calls within one millisecond give the same file.
        return new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                String.format("%s.jpg", System.currentTimeMillis()));
    }
}
