package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "CATEGORY".
 * Course category; the three levels of the category tree are stored alike.
 */
public class Category implements Parcelable {

    private String id;
    private String name;
    private String level;
    private String banner_middle;

    public Category() {
    }

    public Category(String id, String name, String level, String banner_middle) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.banner_middle = banner_middle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBanner_middle() {
        return banner_middle;
    }

    public void setBanner_middle(String banner_middle) {
        this.banner_middle = banner_middle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.level);
        dest.writeString(this.banner_middle);
    }

    protected Category(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.level = in.readString();
        this.banner_middle = in.readString();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
