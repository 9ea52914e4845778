package com.solrolor.renteto_parents.fragment;

import android.support.v4.app.Fragment;

/**
 * 旧版各页 Fragment 的基类
 */
public abstract class BaseFragment extends Fragment {

    public abstract String getFragmentName();
}
