/*
 * Holds course filter choices as optional strings plus a tag list, and lets Android pass them
 * between components through Parcel. Value-style behaviour goes through other methods: equals
 * compares toString output, and clone delegates to copy, which turns empty strings into null. A
 * nested builder collects panicBuy values into one comma-joined string.
 */
package com.solrolor.renteto_parents.ui.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseFilter implements Parcelable, Cloneable {

    /**
     * Each String field is null when unset; isEmpty treats only null as unset, while toString also
     * skips empty strings.
     */
    public String freeTrial = null;
    public String joinAnyTime = null;
    public String exitAnyTime = null;
    public String preparing = null;
    public String multiple = null;
    public String combo = null;
    public String dayOfWeek = null;
    /**
     * Starts as an empty list rather than null, and reset clears it in place, so a list reference
     * taken earlier from this field is emptied too.
     */
    public List<String> tags = new ArrayList<>();
    public String courseCoin = null;
    public String panicBuy;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so a clone gets its own tags list instead of sharing the original's.
        return this.copy();
    }

    public CourseFilter() {

    }

    public void reset() {
        freeTrial = null;
        joinAnyTime = null;
        exitAnyTime = null;
        preparing = null;
        dayOfWeek = null;
        multiple = null;
        combo = null;
        courseCoin = null;
        panicBuy = null;
        tags.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CourseFilter) {
            // Compares the toString forms, so a field holding an empty string matches one holding
            // null, and tags match when their concatenations match, e.g. ["ab"] and ["a","b"].
            return toString().equals(o.toString());
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        String tagsValues = "";
        for (String item : tags) {
            tagsValues += item;
        }

        // Each non-empty field adds a label and then its value, in a fixed order; e.g. freeTrial
        // "1" with tags ["a","b"] gives "mFreeTrail1otab".
        String joinedValue =
                (TextUtils.isEmpty(freeTrial) ? "" : "mFreeTrail" + freeTrial) +
                        (TextUtils.isEmpty(joinAnyTime) ? "" : "mJoinAnyTime" + joinAnyTime) +
                        (TextUtils.isEmpty(exitAnyTime) ? "" : "mExitAnyTime" + exitAnyTime) +
                        (TextUtils.isEmpty(preparing) ? "" : "mPreparing" + preparing) +
                        (TextUtils.isEmpty(multiple) ? "" : "multiple" + multiple) +
                        (TextUtils.isEmpty(combo) ? "" : "combo" + combo) +
                        (TextUtils.isEmpty(dayOfWeek) ? "" : "mDayOfWeek" + dayOfWeek) +
                        (TextUtils.isEmpty(courseCoin) ? "" : "mCourseCoin" + courseCoin) +
                        (TextUtils.isEmpty(panicBuy) ? "" : "panicBuy" + panicBuy) +
                        (TextUtils.isEmpty(tagsValues) ? "" : "ot" + tagsValues);

        return joinedValue;
    }

    public CourseFilter copy() throws CloneNotSupportedException {
        // super.clone gives a shallow field copy; the lines below set six string fields to null
        // when empty and give the copy a fresh tags list, while multiple, combo and courseCoin
        // keep the cloned values.
        CourseFilter that = (CourseFilter) super.clone();
        that.freeTrial = TextUtils.isEmpty(this.freeTrial) ? null : this.freeTrial;
        that.joinAnyTime = TextUtils.isEmpty(this.joinAnyTime) ? null : this.joinAnyTime;
        that.exitAnyTime = TextUtils.isEmpty(this.exitAnyTime) ? null : this.exitAnyTime;
        that.preparing = TextUtils.isEmpty(this.preparing) ? null : this.preparing;
        that.dayOfWeek = TextUtils.isEmpty(this.dayOfWeek) ? null : this.dayOfWeek;
        that.panicBuy = TextUtils.isEmpty(this.panicBuy) ? null : this.panicBuy;
        List<String> tagsCopy = new ArrayList<>();
        for (String tag : this.tags) {
            // String concatenation turns a null tag into the text "null" in the copy.
            tagsCopy.add("" + tag);
        }
        that.tags = tagsCopy;
        return that;
    }

    public boolean isEmpty() {
        // Checks fields against null only, so a field set to an empty string makes this false even
        // though toString skips it; a null tags list also counts as empty.
        return freeTrial == null &&
                joinAnyTime == null && exitAnyTime == null && preparing == null && dayOfWeek
                == null && multiple == null && combo == null && courseCoin == null && panicBuy == null &&
                (tags == null || tags.isEmpty());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly, including panicBuy before
        // dayOfWeek and courseCoin after tags; changing one side alone misreads every later field.
        dest.writeString(this.freeTrial);
        dest.writeString(this.joinAnyTime);
        dest.writeString(this.exitAnyTime);
        dest.writeString(this.preparing);
        dest.writeString(this.multiple);
        dest.writeString(this.combo);
        dest.writeString(this.panicBuy);
        dest.writeString(this.dayOfWeek);
        dest.writeStringList(this.tags);
        dest.writeString(this.courseCoin);
    }

    protected CourseFilter(Parcel in) {
        this.freeTrial = in.readString();
        this.joinAnyTime = in.readString();
        this.exitAnyTime = in.readString();
        this.preparing = in.readString();
        this.multiple = in.readString();
        this.combo = in.readString();
        this.panicBuy = in.readString();
        this.dayOfWeek = in.readString();
        // createStringArrayList builds a new list from the entries written by writeStringList.
        this.tags = in.createStringArrayList();
        this.courseCoin = in.readString();
    }

    public static final Parcelable.Creator<CourseFilter> CREATOR = new Parcelable
            .Creator<CourseFilter>() {
        @Override
        public CourseFilter createFromParcel(Parcel source) {
            return new CourseFilter(source);
        }

        @Override
        public CourseFilter[] newArray(int size) {
            return new CourseFilter[size];
        }
    };

    public static class CourseFilterBuilder {
        private CourseFilter courseFilter;

        public CourseFilterBuilder() {
            courseFilter = new CourseFilter();
        }

        /**
         * The first call stores the value and later calls append a comma plus the value, so "a"
         * then "b" yields "a,b".
         */
        public CourseFilterBuilder addPanicBuy(String panicBuy) {
            if (courseFilter.panicBuy == null) {
                courseFilter.panicBuy = panicBuy;
            } else {
                courseFilter.panicBuy += ("," + panicBuy);
            }
            return this;
        }

        public CourseFilter build() {
            // Returns the builder's own instance, not a copy, so later addPanicBuy calls on this
            // builder still change the returned filter.
            return courseFilter;
        }
    }
}
