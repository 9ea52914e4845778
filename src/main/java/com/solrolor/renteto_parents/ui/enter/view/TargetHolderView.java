/*
 * Adds a single getter for the LoginActivity.Target to the methods of TitledView.
 */
package com.solrolor.renteto_parents.ui.enter.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;

/**
 * 提供目标信息的View接口
 */
public interface TargetHolderView extends TitledView {

    LoginActivity.Target getTarget();
}
