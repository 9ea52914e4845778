/*
 * Holds the state of a tabbed search: a tab index with its title and two values from
 * Constants.sortOptionMap, a category, location and merchant ids, search text, a sort key and an
 * enabled flag. setTabIndex reloads both values from the chosen tab's first option row. The
 * location setters keep pairs exclusive, region with city and campus with merchant. Equality
 * compares toString output, clone goes through copy, and Parcel support lets the filter move
 * between Android components. A nested builder presets the category, sort key and enabled flag
 * before fixing the tab.
 */
package com.solrolor.renteto_parents.ui.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renteto.parents.api.dao.Category;
import com.solrolor.renteto_parents.utils.Constants;

public class SearchFilter implements Parcelable, Cloneable {
    private int tabIndex = 0;
    /**
     * Field initialisers read Constants at construction time, using categoryList entry 0 for the
     * title and the first row of tab 0 in sortOptionMap for both values, so those entries must
     * exist before any SearchFilter is created.
     */
    private String title = Constants.categoryList.get(0);
    private String primaryValue = Constants.sortOptionMap.get(tabIndex)[0][0];
    private String secondaryValue = Constants.sortOptionMap.get(tabIndex)[0][1];

    private Category category = null;
    private String regionId;
    private String campusId;
    private String cityId;
    private String merchantId;
    private String searchText;
    private String sortBy;
    private boolean enabled = false;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SearchFilter() {
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overwrites primaryValue and secondaryValue with the new tab's first option row, so call it
     * before setting either value; a tab that has no entry in sortOptionMap throws here.
     */
    public void setTabIndex(int index) {
        this.tabIndex = index;
        this.primaryValue = Constants.sortOptionMap.get(index)[0][0];
        this.secondaryValue = Constants.sortOptionMap.get(index)[0][1];
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrimaryValue() {
        return primaryValue;
    }

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public String getCategoryId() {
        // Null when no category is set.
        return category != null ? category.getId() : null;
    }

    public void setSearchText(String text) {
        this.searchText = text;
    }

    public String getSearchText() {
        return this.searchText;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
        // Choosing a region clears cityId, and setCityId clears regionId in turn, so these setters
        // leave at most one of the two set.
        this.cityId = null;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
        // campusId and merchantId exclude each other the same way, with each setter clearing the
        // other.
        merchantId = null;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        campusId = null;
    }

    public String getMerchantId() {
        return merchantId;
    }


    public void setCityId(String cityId) {
        this.cityId = cityId;
        this.regionId = null;
    }

    public String getCityId() {
        return cityId;
    }

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public String getSortBy() {
        return sortBy;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SearchFilter copy() throws CloneNotSupportedException {
        // super.clone already copies every field; the setter calls run in this order because
        // setTabIndex resets both sort values, which the next two lines restore.
        SearchFilter that = (SearchFilter) super.clone();
        that.setSearchText(this.getSearchText());
        that.setCategory(this.getCategory());
        that.setTabIndex(this.getTabIndex());
        that.setPrimaryValue(this.getPrimaryValue());
        that.setSecondaryValue(this.getSecondaryValue());
        that.setTitle(this.getTitle());
        // Assigned directly rather than through the setters, which would clear the partner field
        // and drop one half of a region/city or campus/merchant pair.
        that.cityId = this.getCityId();
        that.regionId = this.getRegionId();
        that.sortBy = this.getSortBy();
        that.enabled = this.isEnabled();
        that.merchantId = this.merchantId;
        that.campusId = this.campusId;
        return that;
    }

    @Override
    public String toString() {
        // Joins the tab index, title, primaryValue and the non-empty ids, search text, sort key
        // and category id with no separators; e.g. tab 0, title "T", primaryValue "p" and region
        // "r" give "0Tpr".
        String string = "";
        string += tabIndex;
        string += title;
        string += primaryValue;
        string += (TextUtils.isEmpty(regionId) ? "" : regionId);
        string += (TextUtils.isEmpty(cityId) ? "" : cityId);
        string += (TextUtils.isEmpty(searchText) ? "" : searchText);
        string += (TextUtils.isEmpty(sortBy) ? "" : sortBy);
        string += (category == null ? "" : category.getId());

        return string;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchFilter) {
            // Since equality uses toString, two filters that differ only in secondaryValue,
            // campusId, merchantId or enabled count as equal.
            return o.toString().equals(this.toString());
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must mirror the Parcel constructor; category goes through
        // writeParcelable and enabled is written as one byte, 1 for true.
        dest.writeInt(this.tabIndex);
        dest.writeString(this.title);
        dest.writeString(this.primaryValue);
        dest.writeString(this.secondaryValue);
        dest.writeParcelable(this.category, flags);
        dest.writeString(this.regionId);
        dest.writeString(this.campusId);
        dest.writeString(this.cityId);
        dest.writeString(this.merchantId);
        dest.writeString(this.searchText);
        dest.writeString(this.sortBy);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected SearchFilter(Parcel in) {
        this.tabIndex = in.readInt();
        this.title = in.readString();
        this.primaryValue = in.readString();
        this.secondaryValue = in.readString();
        // The Category class loader is passed so the parcelled Category can be recreated.
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.regionId = in.readString();
        this.campusId = in.readString();
        this.cityId = in.readString();
        this.merchantId = in.readString();
        this.searchText = in.readString();
        this.sortBy = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SearchFilter> CREATOR = new Parcelable
            .Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel source) {
            return new SearchFilter(source);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };

    public static class SearchFilterBuilder {
        /**
         * Every build method returns this single instance, so building twice from one builder
         * yields the same object.
         */
        private final SearchFilter filter;

        public SearchFilterBuilder() {
            filter = new SearchFilter();
        }

        public SearchFilterBuilder setCategory(Category category) {
            filter.category = category;
            return this;
        }


        public SearchFilterBuilder setSortBy(String sortBy) {
            filter.sortBy = sortBy;
            return this;
        }

        public SearchFilterBuilder setEnabled(boolean enabled) {
            filter.enabled = enabled;
            return this;
        }

        public SearchFilter buildSecondTab() {
            // Assigns tabIndex directly instead of calling setTabIndex, so primaryValue and
            // secondaryValue keep the tab 0 defaults from the field initialisers.
            filter.title = Constants.categoryList.get(1);
            filter.tabIndex = 1;
            return filter;
        }

        public SearchFilter buildFirstTab() {
            filter.title = Constants.categoryList.get(0);
            filter.tabIndex = 0;
            return filter;
        }

        public SearchFilter buildSecondTabCopy() {
            // Performs the same steps as buildSecondTab.
            filter.title = Constants.categoryList.get(1);
            filter.tabIndex = 1;
            return filter;
        }
    }
}
