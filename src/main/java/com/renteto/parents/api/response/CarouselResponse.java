/*
 * Holds a page of carousel entries. Each entry has a title, image path, link url, platform ids,
 * show and delete flags, a click count and a sort key, and every field is a string.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class CarouselResponse extends BaseResponse {

    public Result result;

    public static class Result {


        public String total_page;
        public String total;
        public List<Carousel> data;

        public static class Carousel {

            public String id;
            public String title;
            public String path;
            public String url;
            public String platform_ids;
            public String is_show;
            public String creator_id;
            public String created;
            public String modifier_id;
            public String modified;
            public String clicks;
            /**
             * sort is a string, so ordering by it compares text unless it is parsed first.
             */
            public String sort;
            public String is_delete;
        }
    }
}
