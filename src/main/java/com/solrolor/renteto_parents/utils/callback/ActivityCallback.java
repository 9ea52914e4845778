/*
 * Callback contract for code that is handed an Activity to act on.
 */
package com.solrolor.renteto_parents.utils.callback;

import android.app.Activity;

public interface ActivityCallback {
    void handle(Activity activity);
}
