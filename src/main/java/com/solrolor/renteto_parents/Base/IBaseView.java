/*
 * Contract for a screen that can navigate to another activity, optionally finishing itself or
 * animating, and can show prompts and a loading dialog.
 */
package com.solrolor.renteto_parents.Base;

import android.content.Context;
import android.os.Bundle;

/**
 * 界面的基类接口
 *
 */
public interface IBaseView {

    public void forward(Context context, Bundle bundle, Class<?> cls,
                        boolean isFinished, boolean isAnimation);

    public void showPromptToast(String msg);

    public void showLoadingDialog(String msg);

    public void dismissLoadingDialog();

}
