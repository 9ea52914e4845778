package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.AppVersionResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

/**
 * Version screen. showDownloadProgress takes an int whose range this contract does not fix.
 */
public interface AppVersionView extends TitledView{

    public void showAppVersion(AppVersionResponse.AppVersion version);

    public void showUpdateDialog();

    public void showDownloadProgress(int progress);

    public void showLoading();

    public void hideLoading();

}
