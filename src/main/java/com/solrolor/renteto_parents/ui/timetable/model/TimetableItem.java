/*
 * Holds one lesson's id, open date, name and class time as public fields. Selection state, a title
 * and an enabled flag sit behind accessors.
 */
package com.solrolor.renteto_parents.ui.timetable.model;

public class TimetableItem {
    public String lessonId;
    public String openDate;
    public String lessonName;
    public String classTime;
    /**
     * Starts false, as does enabled, until a setter changes it.
     */
    private boolean selected;
    private String title;
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns null until setTitle has been called.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
