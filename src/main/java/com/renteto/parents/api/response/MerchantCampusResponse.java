/*
 * Holds a page of Campus entries plus total and total_page counts. Campus implements Parcelable,
 * so one entry can be written into an Android Parcel and rebuilt from it.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MerchantCampusResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<Campus> data;
        public int total;
        public int total_page;

        public static class Campus implements Parcelable{
            public String id;
            public String name;
            public String address;
            /**
             * lng and lat are kept as strings, so callers must parse them before any numeric use.
             */
            public String lng;
            public String lat;
            public String distance;

            public Campus() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.address);
                dest.writeString(this.lng);
                dest.writeString(this.lat);
                dest.writeString(this.distance);
            }

            /**
             * Reads fields in the order writeToParcel wrote them. Any mismatch would shift every
             * later value into the wrong field.
             */
            protected Campus(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.address = in.readString();
                this.lng = in.readString();
                this.lat = in.readString();
                this.distance = in.readString();
            }

            /**
             * Required by the Parcelable contract. Android reads this static CREATOR field to
             * rebuild single Campus objects and Campus arrays.
             */
            public static final Parcelable.Creator<Campus> CREATOR = new Parcelable.Creator<Campus>() {
                @Override
                public Campus createFromParcel(Parcel source) {
                    return new Campus(source);
                }

                @Override
                public Campus[] newArray(int size) {
                    return new Campus[size];
                }
            };
        }
    }
}
