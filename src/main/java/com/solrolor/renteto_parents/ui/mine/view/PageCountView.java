/*
 * Titled contract that reports a page count and can show its content.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface PageCountView extends TitledView{

    public int getPageCount();

    public void showContent();

}
