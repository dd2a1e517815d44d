/*
 * Mutable holder for the logged-in user's id, name, image, gender and service phone. Every field
 * is a string with a plain getter and setter and no checks, so any field can be null until it is
 * set.
 */
package cn.dordanor.manystores.entity;

/**
 * 登录用户
 */
public class User {
    private String id;
    private String name;
    private String image;
    private String gender;
    private String serverPhone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getServerPhone() {
        return serverPhone;
    }

    public void setServerPhone(String serverPhone) {
        this.serverPhone = serverPhone;
    }
}
