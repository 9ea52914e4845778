/*
 * Callback that reports a selection by its int index.
 */
package com.solrolor.renteto_parents.ui.callback;

public interface SelectionListener {
    void onSelected(int index);
}
