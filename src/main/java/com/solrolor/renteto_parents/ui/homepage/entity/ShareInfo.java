/*
 * Carries the four strings a share action needs, with setters that return this so calls can be
 * chained. DEFAULT is an anonymous subclass whose getters return fixed strings.
 */
package com.solrolor.renteto_parents.ui.homepage.entity;

public class ShareInfo {
    /**
     * On a plain instance, all four fields stay null until their setters are called.
     */
    private String link;
    private String imageUrl;
    private String title;
    private String description;

    public String getLink() {
        return link;
    }

    public ShareInfo setLink(String link) {
        this.link = link;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ShareInfo setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ShareInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * The overrides ignore the fields, so setters called on DEFAULT store values that its getters
     * never return.
     */
    public static ShareInfo DEFAULT = new ShareInfo() {


        @Override
        public String getLink() {
            return "https://mp.weixin.qq.com/s?__biz=MzA4NTQwNDcyMA==&mid=2650662496&idx=1&sn=caa80d6892d8ae7c909e67e8c622aff2&chksm=87d13b3fb0a6b229e973cc608bf931f3b08af6846005666a7e719c1811235dd1158c38b6008a&scene=0&key=YOUR_KEY&ascene=7&uin=YOUR_UIN&devicetype=android-22&version=26032030&nettype=WIFI&pass_ticket=YOUR_PASS_TICKET&wx_header=1";
        }


        @Override
        public String getImageUrl() {
            return "https://imgsa.baidu.com/baike/c0%3Dbaike150%2C5%2C5%2C150%2C50/sign=80a1838ce6cd7b89fd6132d16e4d29c2/a8773912b31bb051acbf306e367adab44bede0d9.jpg";
        }


        @Override
        public String getTitle() {
            return "微信mars大驾";
        }


        @Override
        public String getDescription() {
            return "微信终端跨平台组件mars开源";
        }
    };

}
