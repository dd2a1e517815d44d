/*
 * Holds the mall server's endpoint addresses as static strings, each built by joining the base url
 * with a path under App/ or Mobile/. The base is read from the mall.url system property, with a
 * built-in default, when the class is initialized. Static fields are set in the order they are
 * declared, so url gets its value before any endpoint string is built from it. Each endpoint
 * copies url's value at that moment, so reassigning url afterwards leaves every endpoint
 * unchanged. To point the app at another server, set the system property before anything first
 * touches this class. All fields are public and non-final, so any code can overwrite them at
 * runtime.
 */
package com.dordanor.qlcw.url;

/**
 * 全部接口类
 *
 */
public class Urls{

	/**
	 * Paths are appended with no separator, so the base must end with a slash, as the default
	 * does. For example, a base of "host/" plus "App/Main/BannerList2.aspx" gives
	 * "host/App/Main/BannerList2.aspx". A base of "host" without the slash would give
	 * "hostApp/Main/BannerList2.aspx". The property is read only once, during class
	 * initialization, so changing it later has no effect here.
	 */
	public static String url = System.getProperty("mall.url", "https://www.mall.example/");

	/**
	 * Starts as an empty string and is not joined into any of the endpoint strings below.
	 * Assigning it later therefore changes none of them.
	 */
	public static String APP_ID = "";

	/**首页大图广告 */
	public static String MAIN_BANNERS = url+"App/Main/BannerList2.aspx";
	/**首页模块列表 */
	public static String MAIN_MODEL = url+"App/Main/ModelList.aspx";
	/**首页底部猜你喜欢列表 */
	public static String MAIN_GUSS = url+"App/Main/LikeGoods.aspx";
	/**首页抢购 */
	public static String MAIN_RUSH = url+"App/Main/RushModel.aspx";


	/**限时抢购时间段 */
	public static String RUSH_TIME = url+"App/LimitRush/LimitSection.aspx";
	/**限时抢购大图广告条*/
	public static String RUSH_BANNER = url+"App/LimitRush/LimitBanner.aspx";
	/**限时抢购商品列表*/
	public static String RUSH_GOODS = url+"App/LimitRush/LimitGoods.aspx";



	/**专题广告图*/
	public static String SPECIAL_BNNER = url+"App/Main/SpecialBanner.aspx";
	/**专题商品列表*/
	public static String SPECIAL_LIST = url+"App/Main/SpecialGoodsList.aspx";


	/**搜索商品筛选项*/
	public static String SEARCH_GOODS_FILTER = url+"App/GoodsType/SiftList.aspx";
	/**搜索商品列表*/
	public static String SEARCH_GOODS_GOODSLIST = url+"App/GoodsType/GoodsList2.aspx";


	//商品详情
	/**咨询列表*/
	public static String GOODSDETAIL_ASKLIST = url+"App/GoodsType/GoodsConsultList.aspx";
	/**咨询提交*/
	public static String GOODSDETAIL_ASKLIST_CONTRL = url+"App/GoodsType/GoodsConsultEdit.aspx";
	/**会员优惠劵列表*/
	public static String GOODSDETAIL_PREFERENTIALLIST = url+"App/Preferential/PreferentialList.aspx";
	/**获取优惠劵接口*/
	public static String GOODSDETAIL_GETPREFERENTIAL = url+"App/Preferential/GetPreferential.aspx";
	/**选择门店列表*/
	public static String STORELIST = url+"App/GoodsType/StoreList.aspx";
	/**门店咨询接口*/
	public static String GOODSDETAIL_PUTCONSULT = url+"App/GoodsType/PutConsult.aspx";


	/**热门标签*/
	public static String HOTSEARCHLIST = url+"App/Main/HotSearchList.aspx";



	/**确认订单页面接口*/
	public static String CONFIRMORDER = url+"App/ShopCar/ConfirmOrder.aspx";
	/**是否可用积分接口*/
	public static String CANUSESCORE2 = url+"App/ShopCar/canUseScore2.aspx";
	/**物流自提订单评价页信息接口*/
	public static String ORDERCOMMENTINFO = url+"App/Order/OrderCommentInfo.aspx";
	/**补差价订单列表接口*/
	public static String SUPPLEMENTORDER = url+"App/Order/SupplementOrder.aspx";
	/**退款类型列表接口*/
	public static String RETURNTYPELIST = url+"App/ReturnOrder/ReturnTypeList.aspx";
	/**商家入驻/客服申诉接口*/
	public static String PLATFORMAPPEAL = url+"App/ReturnOrder/PlatformAppeal.aspx";
	/**我的足迹*/
	public static String FOOTPRINT = url+"App/Me/Footprint.aspx";
	/**清空我的足迹*/
	public static String CLEARFOOTPRINT = url+"App/Me/ClearFootprint.aspx";
	/**代购订单列表接口*/
	public static String PROPOSEORDERLIST = url+"App/Me/ProposeOrderList.aspx";
	/**代购下单接口*/
	public static String PROPOSEORDER = url+"App/Me/ProposeOrder.aspx";
	/**我的咨询*/
	public static String MYCONSULTLIST = url+"App/Me/MyConsultList.aspx";
	/**我的评价*/
	public static String MYCOMMENTLIST = url+"App/Me/MyCommentList.aspx";
	/**编辑物流信息接口*/
	public static String WRITELOGISTICSINFO = url+"App/ReturnOrder/WriteLogisticsInfo.aspx";
	/**直接登录接口*/
	public static String UNIONLOGIN = url+"App/User/UnionLogin.aspx";
	/**设置手机号，得到验证码*/
	public static String BOUND_PHONE = url+"App/User/Bound_Phone.aspx";
	/**积分规则*/
	public static String INTEGRAL_RULE = url + "Mobile/Integral_Rule.aspx";
	/**新品推荐列表接口*/
    public static String NEW_GOOD = url+"App/Home/NewGoodsList.aspx";
	/**	积分商城商品列表接口*/
	public static String GoodsList = url+"App/Score/GoodsList.aspx";
	/**	充值支付宝签名*/
	public static String AliPay_Account = url + "App/Payment/RechargeAliPay/Signature.aspx";
	/**	充值微信签名*/
	public static String WeChatPay_Account = url + "App/Payment/RechargeWeChatPay/Signature.aspx";
	/**	充值后调用，获取当前订单最新状态*/
	public static String RechargePayState = url + "App/Payment/RechargePayState.aspx";
	/**	设置密码/修改密码 ，获取密码状态	*/
	public static String IsSetPayPwd = url + "App/PayPwd/IsSetPayPwd.aspx";
	/**	获取验证码*/
	public static String PayPwdCodeVerify = url + "App/PayPwd/PayPwdCodeVerify.aspx";
	/**	设置密码接口*/
	public static String SetPayPwd = url + "App/PayPwd/SetPayPwd.aspx";
	/**	 验证支付密码接口*/
	public static String PayPwdVerify = url + "App/PayPwd/PayPwdVerify.aspx";
	/**	 		修改密码页*/
	public static String ModifyPayPwd = url + "App/PayPwd/ModifyPayPwd.aspx";




}
