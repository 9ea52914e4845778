package com.renteto.parents.api.dao;

/**
 * Entity mapped to table "SEARCH_HISTORY".
 * One search text of one tab; id is the md5 of owner, text and tab, so a repeat is refused.
 */
public class SearchHistory {

    private String id;
    private String condition;
    private long createdTime;
    private int loginFlag;
    private String owner;
    private int type;

    public SearchHistory() {
    }

    public SearchHistory(String id, String condition, long createdTime, int loginFlag, String owner, int type) {
        this.id = id;
        this.condition = condition;
        this.createdTime = createdTime;
        this.loginFlag = loginFlag;
        this.owner = owner;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
