/*
 * Holds two lists: regions, each with district and campus ids and a count, and nearby entries with
 * only an id and a name.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SearchRegionResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public List<Region> region;
        public List<Distance> nearby;

        public static class Distance {
            public String id;
            public String name;
        }

        public static class Region {
            public String district_id;
            public String campus_id;
            public String district_name;
            public String count;
        }
    }
}
