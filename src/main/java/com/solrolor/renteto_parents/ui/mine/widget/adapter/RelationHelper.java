/*
 * Maps numeric relation codes to relation items, their labels and the matching title for a child.
 * Codes 1 to 6 each have their own label, and every other code, including 0, falls back to 其他.
 * getAllRelations builds the full choice list, relationOf and relationFromString turn a stored
 * code into an item, and kinshipTitle combines a code with the child's sex.
 */
package com.solrolor.renteto_parents.ui.mine.widget.adapter;

import com.solrolor.renteto_parents.widget.SexSelectorPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class RelationHelper {

    public static List<RelationItem> getAllRelations() {
        // Builds a new list on each call, holding codes 1 to 6 in order with 0 last.
        List<RelationItem> relationItems = new ArrayList<>();
        relationItems.add(new RelationItem("母亲", 1));
        relationItems.add(new RelationItem("父亲", 2));
        relationItems.add(new RelationItem("奶奶", 3));
        relationItems.add(new RelationItem("爷爷", 4));
        relationItems.add(new RelationItem("姥姥", 5));
        relationItems.add(new RelationItem("姥爷", 6));
        relationItems.add(new RelationItem("其他", 0));

        return relationItems;
    }

    public static RelationItem relationFromString(String relationId) {
        RelationItem relation;
        try {
            // Integer.valueOf throws NumberFormatException for null, empty or non-numeric text, so
            // "abc" becomes code 0. "9" parses but reaches relationOf's default, so it also gives
            // code 0.
            relation = relationOf(Integer.valueOf(relationId));
        } catch (NumberFormatException e) {
            relation = relationOf(0);
        }

        return relation;
    }

    public static RelationItem relationOf(int relationCode) {
        RelationItem relationItem;
        // Each call returns a fresh RelationItem, so compare results by code rather than by
        // reference, as RelationAdapter does.
        switch (relationCode) {
            case 1:
                relationItem = new RelationItem("母亲", 1);
                break;
            case 2:
                relationItem = new RelationItem("父亲", 2);
                break;
            case 3:
                relationItem = new RelationItem("奶奶", 3);
                break;
            case 4:
                relationItem = new RelationItem("爷爷", 4);
                break;
            case 5:
                relationItem = new RelationItem("姥姥", 5);
                break;
            case 6:
                relationItem = new RelationItem("姥爷", 6);
                break;
            default:
                relationItem = new RelationItem("其他", 0);
                break;
        }

        return relationItem;
    }

    /**
     * 根据关系和性别确定亲属关系称呼
     */
    public static String kinshipTitle(int relationCode, int sex) {
        // Codes 1 and 2 give daughter or son, 3 and 4 the paternal grandchild titles, and 5 and 6
        // the maternal ones. Any sex value other than the Female code yields the male title, so
        // relation 5 with a male child gives 外孙.
        String kinship;
        switch (relationCode) {
            case 1:
                kinship = sex == SexSelectorPopupWindow.Sex.Female.getCode() ? "女儿" : "儿子";
                break;
            case 2:
                kinship = sex == SexSelectorPopupWindow.Sex.Female.getCode() ? "女儿" : "儿子";
                break;
            case 3:
                kinship = sex == SexSelectorPopupWindow.Sex.Female.getCode() ? "孙女" : "孙子";
                break;
            case 4:
                kinship = sex == SexSelectorPopupWindow.Sex.Female.getCode() ? "孙女" : "孙子";
                break;
            case 5:
                kinship = sex == SexSelectorPopupWindow.Sex.Female.getCode() ? "外孙女" : "外孙";
                break;
            case 6:
                kinship = sex == SexSelectorPopupWindow.Sex.Female.getCode() ? "外孙女" : "外孙";
                break;
            default:
                kinship = "其他";
        }

        return kinship;
    }


    /**
     * 根据relationId返回中文名称
     */
    public static String relationName(int relationCode) {
        // Uses the same labels as relationOf, for callers that need only the text.
        String relation;
        switch (relationCode) {
            case 1:
                relation = "母亲";
                break;
            case 2:
                relation = "父亲";
                break;
            case 3:
                relation = "奶奶";
                break;
            case 4:
                relation = "爷爷";
                break;
            case 5:
                relation = "姥姥";
                break;
            case 6:
                relation = "姥爷";
                break;
            default:
                relation = "其他";
                break;
        }

        return relation;
    }
}
