/*
 * Serializable delivery address with read-only getters for the recipient, phone, province, city
 * and street detail. Being Serializable lets a whole address travel in an Intent extra or Bundle.
 */
package cn.dordanor.manystores.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Addresses implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String detailAddress;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}
