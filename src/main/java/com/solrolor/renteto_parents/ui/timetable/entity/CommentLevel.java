/*
 * Each review rating filter has a display label and a request value. The all-entries filter
 * carries an empty value.
 */
package com.solrolor.renteto_parents.ui.timetable.entity;

public enum  CommentLevel {
    kink("好评","1"),
    average("中评","2"),
    violent("差评","3"),
    all("全部","");

    private String label;
    private String value;

    CommentLevel(String label,String value){
        this.label = label;
        this.value = value;
    }

    public String getLabel(){
        return label;
    }

    public String getValue(){
        return value;
    }
}
