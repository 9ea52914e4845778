/*
 * Stand-in for the shizhefei ViewPagerIndicator library (com.shizhefei.view), which no package
 * registry serves: the bar drawn under the selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

public interface ScrollBar {

    int getColor();

    int getHeight(int tabHeight);
}
