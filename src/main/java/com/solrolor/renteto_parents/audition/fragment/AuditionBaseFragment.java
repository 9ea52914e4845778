/*
 * Common base for the audition tabs: refreshUi takes a map of entries keyed by goods id and does
 * nothing here, and getFragmentName returns null.
 */
package com.solrolor.renteto_parents.audition.fragment;

import com.solrolor.renteto_parents.bean.AuditionResult;
import com.solrolor.renteto_parents.fragment.BaseFragment;

import java.util.LinkedHashMap;

public class AuditionBaseFragment extends BaseFragment {
    public void refreshUi(LinkedHashMap<String, AuditionResult.AuditionData> dataMap) {
    }

    @Override
    public String getFragmentName() {
        return null;
    }
}
