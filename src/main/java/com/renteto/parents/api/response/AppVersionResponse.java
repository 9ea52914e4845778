/*
 * Describes one app version record with its notes, version code and download link; version_code is
 * a boxed Integer, so it can be null where an int could not.
 */
package com.renteto.parents.api.response;

public class AppVersionResponse extends BaseResponse {

    public AppVersion result;

    public static class AppVersion {
        public String id;
        public String content;
        public String creator_id;
        public String created;
        public String modifier_id;
        public String modified;
        public Integer version_code;
        public String platform_id;
        public String download_link;
    }
}
