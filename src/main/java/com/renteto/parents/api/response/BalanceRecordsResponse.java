/*
 * Holds one page of balance records with page counts. Only BalanceRecord is Parcelable, so single
 * records can be passed between components while the surrounding response and page info cannot. A
 * record writes its seven strings and then its int status, and its Parcel constructor reads them
 * in the same order.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BalanceRecordsResponse extends BaseResponse {

    public Result result;

    public static class Result {

        /**
         * The page counts are ints here, so they are 0 when not set.
         */
        public int total_page;
        public int total;
        public List<BalanceRecord> data;

        public static class BalanceRecord implements Parcelable {

            public String account_record_id;
            public String current_balances;
            public String amount;
            public String created;
            public String recharge_types;
            public String date;
            public String type;
            public int status;

            public BalanceRecord() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.account_record_id);
                dest.writeString(this.current_balances);
                dest.writeString(this.amount);
                dest.writeString(this.created);
                dest.writeString(this.recharge_types);
                dest.writeString(this.date);
                dest.writeString(this.type);
                // status is written last as an int; the constructor reads it last with readInt,
                // and both sides must keep that position.
                dest.writeInt(this.status);
            }

            protected BalanceRecord(Parcel in) {
                this.account_record_id = in.readString();
                this.current_balances = in.readString();
                this.amount = in.readString();
                this.created = in.readString();
                this.recharge_types = in.readString();
                this.date = in.readString();
                this.type = in.readString();
                this.status = in.readInt();
            }

            /**
             * CREATOR is the static field the framework looks up to rebuild records, for example
             * from a typed list or an Intent extra.
             */
            public static final Creator<BalanceRecord> CREATOR = new Creator<BalanceRecord>() {
                public BalanceRecord createFromParcel(Parcel source) {
                    return new BalanceRecord(source);
                }

                public BalanceRecord[] newArray(int size) {
                    return new BalanceRecord[size];
                }
            };
        }
    }
}
