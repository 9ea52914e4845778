package com.solrolor.renteto_parents.ui.mine.trades;

/**
 * Process-wide mutable counters shared by every caller; currentStatus starts at 0, like any static
 * int.
 */
public class MineCounters {
    public static int totalCount = 0;
    public static int currentStatus;
}
