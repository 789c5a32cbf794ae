package com.dc.drink.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * The signed-in user, as the server sends it (userinfo / data) and as it is kept in i_watch.db.
 */
@Entity
public class UserEntity {
    @Id
    private Long id;
    private String userId;
    private String mobile;
    private String token;
    private String nickname;
    private String pic;
    private String gender;
    private String birthday;
    private String sign;
    /** A merchant's shop name and shop address. */
    private String shop_name;
    private String address;
    /** The figures of the mine page, as user/info sends them (not kept): balance, income, topics, coupons, shop review state. */
    @Transient
    private String avail_money;
    @Transient
    private String entry_money;
    @Transient
    private int t_num;
    @Transient
    private int yhj;
    @Transient
    private int recover_status;

    @Generated(hash = 1433178141)
    public UserEntity() {
    }

    @Generated(hash = 1203357546)
    public UserEntity(Long id, String userId, String mobile, String token, String nickname, String pic,
            String gender, String birthday, String sign, String shop_name, String address) {
        this.id = id;
        this.userId = userId;
        this.mobile = mobile;
        this.token = token;
        this.nickname = nickname;
        this.pic = pic;
        this.gender = gender;
        this.birthday = birthday;
        this.sign = sign;
        this.shop_name = shop_name;
        this.address = address;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvail_money() {
        return avail_money;
    }

    public String getEntry_money() {
        return entry_money;
    }

    public int getT_num() {
        return t_num;
    }

    public int getYhj() {
        return yhj;
    }

    public int getRecover_status() {
        return recover_status;
    }
}
