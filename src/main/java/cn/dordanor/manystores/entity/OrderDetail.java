/*
 * Full order detail: everything in Order plus freight, shop name and image, buyer message,
 * logistics number, recipient and the timeline of state changes. As a subclass it can be passed
 * wherever an Order is expected, such as code that reads orderState or goodsInfo.
 */
package cn.dordanor.manystores.entity;

/**
 * 订单详情
 */
public class OrderDetail extends Order {
    private String transportMoney;
    private String shopName;
    private String shopImage;
    private String buyerMessage;
    private String logisticsNum;
    private AddressInfo addressInfo;
    private DateInfo dateInfo;

    public String getTransportMoney() { return transportMoney; }
    public String getShopName() { return shopName; }
    public String getShopImage() { return shopImage; }
    public String getBuyerMessage() { return buyerMessage; }
    public String getLogisticsNum() { return logisticsNum; }
    public AddressInfo getAddressInfo() { return addressInfo; }
    public DateInfo getDateInfo() { return dateInfo; }

    /** 收货人 */
    public static class AddressInfo {
        /**
         * area is a single string, unlike Addresses, which keeps province and city apart.
         */
        private String name, phone, area, detailAddress;

        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getArea() { return area; }
        public String getDetailAddress() { return detailAddress; }
    }

    /** 下单、审核、付款、发货、收货、取消、评价的时间 */
    public static class DateInfo {
        /**
         * Dates are kept as plain strings, with no parsing here.
         */
        private String createDate, checkhDate, payDate, dispatchDate, acceptDate, cancelDate, commentDate;

        public String getCreateDate() { return createDate; }
        public String getCheckhDate() { return checkhDate; }
        public String getPayDate() { return payDate; }
        public String getDispatchDate() { return dispatchDate; }
        public String getAcceptDate() { return acceptDate; }
        public String getCancelDate() { return cancelDate; }
        public String getCommentDate() { return commentDate; }
    }
}
