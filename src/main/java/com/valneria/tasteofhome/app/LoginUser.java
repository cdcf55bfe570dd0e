/*
 * A plain data holder for the logged-in user: ids, token, two password fields, profile and address
 * strings. Each field has a getter and a setter with no checks, so a field reads as null, or 0 for
 * sex, until it is set.
 */
package com.valneria.tasteofhome.app;

/**
 * The logged-in user as the server and the prefs keep it. userPass is the chat password.
 */
public class LoginUser {

    private String userId;
    private String userToken;
    /**
     * userPass and password are separate fields, and setting one never changes the other.
     */
    private String userPass;
    private String password;
    private String nick;
    private String avatar;
    /**
     * This is stored as a bare int; the class gives its values no range or meaning.
     */
    private int sex;
    private String phone;
    private String address;
    /**
     * province, city and county are three free strings, and no link between them is checked here.
     */
    private String province;
    private String city;
    private String county;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }
}
