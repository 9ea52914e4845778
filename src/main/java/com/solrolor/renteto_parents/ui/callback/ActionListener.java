/*
 * Callback with no arguments that signals an action has occurred.
 */
package com.solrolor.renteto_parents.ui.callback;

public interface ActionListener {
    void onAction();
}
