package com.solrolor.renteto_parents.ui.mine.widget.adapter;

/**
 * One relation choice: the label the user sees and the code sent to the server.
 */
public class RelationItem {

    private String label;
    private int code;

    public RelationItem(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
