package com.solrolor.renteto_parents.entity;

/**
 * 成长记录的一条
 */
public class ChildStatusEntity {
    private String completeTime;
    private boolean isfinished;

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public boolean isIsfinished() {
        return isfinished;
    }

    public void setIsfinished(boolean isfinished) {
        this.isfinished = isfinished;
    }
}
