/*
 * Read-only bean for personal information: profile fields, service and own phone numbers, balance
 * and scores, VIP and push flags, inviter, QR code, fan counts and order counts for each waiting
 * stage. Every field is a String, counts and flags included, so callers must parse numbers and
 * compare flags as text. A field missing from the data reads as null.
 */
package cn.dordanor.manystores.entity;

/**
 * 个人信息
 */
public class Gerenxinxi {

    private String image;
    private String servePhone;
    private String name;
    private String gender;
    private String level;
    private String myFansCount;
    private String isPush;
    private String balance;
    private String isVIP;
    private String inviter;
    /**
     * The first, second and third tier fan counts are stored separately, and myFansCount is its
     * own field, not computed from them here.
     */
    private String firstFansCount;
    private String secondFansCount;
    private String thirdFansCount;
    private String qrCode;
    private String scores;
    /**
     * Four waiting-order counts, one for each pending stage named by its getter, kept as strings
     * like the rest.
     */
    private String waitCheckOrderCount;
    private String waitPayOrderCount;
    private String waitDispatchOrderCount;
    private String waitReceiveOrderCount;
    private String mobile;

    public String getImage() {
        return image;
    }

    public String getServePhone() {
        return servePhone;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getMyFansCount() {
        return myFansCount;
    }

    public String getIsPush() {
        return isPush;
    }

    public String getBalance() {
        return balance;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public String getInviter() {
        return inviter;
    }

    public String getFirstFansCount() {
        return firstFansCount;
    }

    public String getSecondFansCount() {
        return secondFansCount;
    }

    public String getThirdFansCount() {
        return thirdFansCount;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getScores() {
        return scores;
    }

    public String getWaitCheckOrderCount() {
        return waitCheckOrderCount;
    }

    public String getWaitPayOrderCount() {
        return waitPayOrderCount;
    }

    public String getWaitDispatchOrderCount() {
        return waitDispatchOrderCount;
    }

    public String getWaitReceiveOrderCount() {
        return waitReceiveOrderCount;
    }

    public String getMobile() {
        return mobile;
    }
}
