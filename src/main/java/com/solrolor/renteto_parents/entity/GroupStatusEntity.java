package com.solrolor.renteto_parents.entity;

import java.util.List;

/**
 * 成长记录的一组：组名（开课日期）和组内各条
 */
public class GroupStatusEntity {
    private String groupName;
    private List<ChildStatusEntity> childList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChildStatusEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildStatusEntity> childList) {
        this.childList = childList;
    }
}
