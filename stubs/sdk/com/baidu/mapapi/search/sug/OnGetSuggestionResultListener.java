/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves.
 */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
