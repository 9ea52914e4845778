package com.solrolor.renteto_parents.ui.base.upgrade;

public interface ReleasableView extends TitledView {
    /**
     * Teardown hook for whatever the view holds, such as bindings.
     */
    void release();
}
