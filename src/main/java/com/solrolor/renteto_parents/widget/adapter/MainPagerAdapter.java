package com.solrolor.renteto_parents.widget.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.solrolor.renteto_parents.ui.category.fragment.CategoryFragment;
import com.solrolor.renteto_parents.ui.homepage.fragment.NewHomePageFragment;
import com.solrolor.renteto_parents.ui.mine.fragment.MineFragment;
import com.solrolor.renteto_parents.ui.shoppingcart.fragment.ShoppingCartFragment;
import com.solrolor.renteto_parents.ui.timetable.fragment.TimeTableFragment;

/**
 * 首页的五个标签页，顺序同NavBar：首页、分类、课程表、购物车、我的。
 * MainActivity手动调用instantiateItem/setPrimaryItem/finishUpdate把它们放进同一个容器，
 * 所以每次提交后只显示当前的标签页
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_COUNT = 5;

    private FragmentManager fragmentManager;
    private int navBarHeight;
    private Fragment[] fragments = new Fragment[PAGE_COUNT];
    private Fragment primary;

    public MainPagerAdapter(FragmentManager fm, int navBarHeight) {
        super(fm);
        this.fragmentManager = fm;
        this.navBarHeight = navBarHeight;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new NewHomePageFragment();
                break;
            case 1:
                fragment = new CategoryFragment();
                break;
            case 2:
                fragment = new TimeTableFragment();
                break;
            case 3:
                fragment = new ShoppingCartFragment();
                break;
            default:
                fragment = new MineFragment();
                break;
        }
        // 底部导航栏的高度交给各页面
        Bundle args = new Bundle();
        args.putInt("navBarHeight", navBarHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        primary = (Fragment) object;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (primary == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != primary && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.show(primary);
        transaction.commitNowAllowingStateLoss();
    }
}
