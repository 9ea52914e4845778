package com.renteto.parents.api.dao;

/**
 * Entity mapped to table "PARENT".
 * The signed-in parent; the table holds at most one row.
 */
public class Parent implements Cloneable {

    private String id;
    private String username;
    private String name;
    private String avatar;
    private String phone;
    private String sex;
    private String birthday;
    private String address;
    private String industry;
    private String password_state;
    private String pay_password_state;
    private String qq_openid;
    private String weixin_openid;

    public Parent() {
    }

    public Parent(String id, String username, String name, String avatar, String phone, String sex, String birthday, String address, String industry, String password_state, String pay_password_state, String qq_openid, String weixin_openid) {
        this.id = id;
        this.username = username;
        this.name = name;
        this.avatar = avatar;
        this.phone = phone;
        this.sex = sex;
        this.birthday = birthday;
        this.address = address;
        this.industry = industry;
        this.password_state = password_state;
        this.pay_password_state = pay_password_state;
        this.qq_openid = qq_openid;
        this.weixin_openid = weixin_openid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getPassword_state() {
        return password_state;
    }

    public void setPassword_state(String password_state) {
        this.password_state = password_state;
    }

    public String getPay_password_state() {
        return pay_password_state;
    }

    public void setPay_password_state(String pay_password_state) {
        this.pay_password_state = pay_password_state;
    }

    public String getQq_openid() {
        return qq_openid;
    }

    public void setQq_openid(String qq_openid) {
        this.qq_openid = qq_openid;
    }

    public String getWeixin_openid() {
        return weixin_openid;
    }

    public void setWeixin_openid(String weixin_openid) {
        this.weixin_openid = weixin_openid;
    }

    @Override
    public Parent clone() throws CloneNotSupportedException {
        return (Parent) super.clone();
    }
}
