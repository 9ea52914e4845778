/*
 * Holds one mutable, process-wide log priority, starting at Android's INFO level.
 */
package com.solrolor.renteto_parents;

import android.util.Log;

public class AppConfig {

    public static int logPriority = Log.INFO;
}
