package com.solrolor.renteto_parents.utils.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class DepthPageTransformer extends BasePageTransformer {

    private float minScale = 0.75f;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transform(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            // 向左滑出的页面正常移动
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            // 右边的页面停在原处，淡出并缩小
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = minScale + (1 - minScale) * (1 - position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0);
        }
    }
}
