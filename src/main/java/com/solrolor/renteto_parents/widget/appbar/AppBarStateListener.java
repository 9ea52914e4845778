package com.solrolor.renteto_parents.widget.appbar;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout展开和折叠的监听，只在状态改变时回调
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    private static final int IDLE = 0;
    private static final int EXPANDED = 1;
    private static final int COLLAPSED = 2;

    private int state = IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != EXPANDED) {
                state = EXPANDED;
                onExpanded(appBarLayout, verticalOffset);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != COLLAPSED) {
                state = COLLAPSED;
                onCollapsed(appBarLayout, verticalOffset);
            }
        } else {
            state = IDLE;
        }
    }

    public abstract void onCollapsed(AppBarLayout appBarLayout, int verticalOffset);

    public abstract void onExpanded(AppBarLayout appBarLayout, int verticalOffset);
}
