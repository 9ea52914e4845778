/*
 * Titled contract that switches among an error state with a message, a content state and an empty
 * state.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface ImageView2 extends TitledView{

    public void showError(String e);

    public void showContent();

    public void showEmpty();


}
