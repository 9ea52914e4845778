/*
 * Callbacks MainPresenter uses to drive MainActivity: showing upgrade info, reporting download
 * start, progress, finish and failure, and updating the cart badge from an event or text.
 */
package com.solrolor.renteto_parents.ui;

import com.renteto.parents.api.response.AppVersionResponse;
import com.solrolor.renteto_parents.model.event.CartCountEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface MainView extends TitledView {
    void showUpgradeInfo(AppVersionResponse.AppVersion appVersion);

    void updateCartBadge(CartCountEvent cartCountEvent);

    void setBadgeText(String text);

    void onDownloadProgress(int value);

    void onUpgradeStart();

    void onDownloadFinish();

    void onDownloadFail();
}
