/*
 * Holds a page of bank cards with display details such as logo, background image and colours. Only
 * BankCard is Parcelable, so a single card can be handed to another screen while the page as a
 * whole cannot. Each card writes eight strings and then its colour list, and reads them back in
 * that order.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BankCardsResponse extends BaseResponse {

    public Result result;

    public static class Result {

        /**
         * Both page counts are strings, unlike the int counts in the balance records page.
         */
        public String total_page;
        public String total;
        public List<BankCard> data;

        public static class BankCard implements Parcelable {

            public String id;
            public String card_name;
            public String card_number;
            public String card_type;
            /**
             * is_default is a string, so any check on it compares text.
             */
            public String is_default;
            public String logo;
            public String background_image;
            public String bank_name;
            public List<String> colour;

            public BankCard() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.card_name);
                dest.writeString(this.card_number);
                dest.writeString(this.card_type);
                dest.writeString(this.is_default);
                dest.writeString(this.logo);
                dest.writeString(this.background_image);
                dest.writeString(this.bank_name);
                // The colour list is written last; writeStringList records its size first, and a
                // list written as null is read back as null by createStringArrayList.
                dest.writeStringList(this.colour);
            }

            protected BankCard(Parcel in) {
                this.id = in.readString();
                this.card_name = in.readString();
                this.card_number = in.readString();
                this.card_type = in.readString();
                this.is_default = in.readString();
                this.logo = in.readString();
                this.background_image = in.readString();
                this.bank_name = in.readString();
                this.colour = in.createStringArrayList();
            }

            public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
                public BankCard createFromParcel(Parcel source) {
                    return new BankCard(source);
                }

                public BankCard[] newArray(int size) {
                    return new BankCard[size];
                }
            };
        }
    }
}
