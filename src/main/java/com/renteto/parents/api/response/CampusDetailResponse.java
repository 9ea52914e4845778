package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CampusDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String name;
        public String campus_address;
        public String lng;
        public String lat;
        public String distance;
        public String img_count;
        public String video_count;
        public String goods_number;
        public String student_number;
        public List<Banner> campus_imgs;
        public List<Media> goods_img_videos;

        public static class Banner {
            public String url;
        }

        /**
         * type 1 is an image, any other value a video. Shared by the merchant and media lists, and
         * passed between screens, hence Parcelable.
         */
        public static class Media implements Parcelable {
            public int type;
            public String url;

            public Media() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.type);
                dest.writeString(this.url);
            }

            protected Media(Parcel in) {
                this.type = in.readInt();
                this.url = in.readString();
            }

            public static final Creator<Media> CREATOR = new Creator<Media>() {
                public Media createFromParcel(Parcel source) {
                    return new Media(source);
                }

                public Media[] newArray(int size) {
                    return new Media[size];
                }
            };
        }
    }
}
