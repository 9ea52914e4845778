/*
 * MainActivity's receiver posts this with on true for screen-on, false for screen-off.
 */
package com.solrolor.renteto_parents.model.event;

/**
 * 屏幕状态事件
 */
public class ScreenStateEvent {
    public boolean on;
    public ScreenStateEvent(boolean on) {
        this.on = on;
    }
}
