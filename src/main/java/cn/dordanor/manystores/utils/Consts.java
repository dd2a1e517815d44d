package cn.dordanor.manystores.utils;

import com.dordanor.qlcw.url.Urls;

/**
 * 接口地址
 */
public class Consts {

	/** 微信支付的 APP_ID，由签名接口返回后赋值 */
	public static String APP_ID = "";

	/** 图片地址前缀 */
	public static String img_url = Urls.url;
	/** 物流信息页面(后接物流单号) */
	public static String Wuliu_url = Urls.url + "Mobile/Logistics.aspx?num=";
	/** 软件许可协议页面 */
	public static String RuanjianXieyi = Urls.url + "Mobile/Agreement.aspx";
	/** 商品详情图文页面(后接商品id) */
	public static String shangpindetailurl = Urls.url + "Mobile/GoodsDetail.aspx?goodsId=";

	/** 登录 */
	public static String Login_url = Urls.url + "App/User/Login.aspx";
	/** 注册 */
	public static String Zhuce_url = Urls.url + "App/User/Register.aspx";
	/** 获取短信验证码 */
	public static String YZM_url = Urls.url + "App/User/SendCode.aspx";
	/** 修改手机号 */
	public static String ChangePhone_url = Urls.url + "App/User/ChangePhone.aspx";
	/** 修改登录密码 */
	public static String XiugaiMima_url = Urls.url + "App/User/ChangePwd.aspx";
	/** 修改个人资料 */
	public static String Xiugai_url = Urls.url + "App/User/EditInfo.aspx";
	/** 个人信息 */
	public static String GrenRen_url = Urls.url + "App/Me/UserInfo.aspx";
	/** 签到 */
	public static String Qiandao_url = Urls.url + "App/Me/SignIn.aspx";
	/** 未读消息数 */
	public static String XiaoxinNumber_url = Urls.url + "App/Me/MessageNumber.aspx";
	/** 消息列表 */
	public static String XiaoxiList_url = Urls.url + "App/Me/MessageList.aspx";

	/** 一级分类 */
	public static String YijiFenlei_url = Urls.url + "App/GoodsType/FirstTypeList.aspx";
	/** 二级分类 */
	public static String ErJiFenlei_url = Urls.url + "App/GoodsType/SecondTypeList.aspx";
	/** 品牌分类 */
	public static String Pinpaifenlei_url = Urls.url + "App/GoodsType/BrandTypeList.aspx";

	/** 商品详情 */
	public static String ShangPinXiangQing_Url = Urls.url + "App/Goods/GoodsDetail.aspx";
	/** 商品规格 */
	public static String GoodsRank_Url = Urls.url + "App/Goods/GoodsRank.aspx";
	/** 关注/收藏 */
	public static String Guanzhu_url = Urls.url + "App/Goods/Follow.aspx";
	/** 加入购物车 */
	public static String AddGoodsCar_Url = Urls.url + "App/ShopCar/AddGoodsCar.aspx";
	/** 商品评价列表 */
	public static String GoodsComment_Url = Urls.url + "App/Goods/CommentList.aspx";
	/** 收藏的商品 */
	public static String ShoucangList_url = Urls.url + "App/Goods/FollowList.aspx";
	/** 店铺信息及商品 */
	public static String DianPuGoods_Url = Urls.url + "App/Shop/ShopGoodsList.aspx";
	/** 购物车列表(按店铺) */
	public static String ShopCarList_Url = Urls.url + "App/ShopCar/ShopCarList.aspx";

	/** 收货地址列表 */
	public static String AddressList_Url = Urls.url + "App/Address/AddressList.aspx";
	/** 新增收货地址 */
	public static String AddAddress_Url = Urls.url + "App/Address/AddAddress.aspx";
	/** 生成订单 */
	public static String CreateOder_Url = Urls.url + "App/Order/CreateOrder.aspx";
	/** 订单详情 */
	public static String OrderDetail_Url = Urls.url + "App/Order/OrderDetail.aspx";
	/** 取消/删除/确认收货订单 */
	public static String EditOrder_Url = Urls.url + "App/Order/EditOrder.aspx";
	/** 申请退款 */
	public static String ShenQingTuiKuan_url = Urls.url + "App/Order/ApplyRefund.aspx";
	/** 退货原因 */
	public static String TuiHuoReason_Url = Urls.url + "App/ReturnOrder/ReturnReasonList.aspx";
	/** 申请退货 */
	public static String CreateTuihuo_Url = Urls.url + "App/ReturnOrder/CreateReturnOrder.aspx";
	/** 订单列表(按订单状态，"0" 为全部) */
	public static String OrderList_Url = Urls.url + "App/Order/OrderList.aspx";

	/** 我的余额 */
	public static String MyYue_url = Urls.url + "App/Payment/MyBalance.aspx";
	/** 余额支付 */
	public static String Yue_url = Urls.url + "App/Payment/BalancePay.aspx";
	/** 支付宝支付签名 */
	public static String Zhifubao_url = Urls.url + "App/Payment/AliPay/Signature.aspx";
	/** 微信支付签名 */
	public static String Weixin_url = Urls.url + "App/Payment/WeChatPay/Signature.aspx";
	/** 最低充值金额 */
	public static String RECHARGELIMITMONEY = Urls.url + "App/Payment/RechargeLimitMoney.aspx";
	/** 微信充值签名 */
	public static String WEXIN_RECHAEGE = Urls.WeChatPay_Account;
	/** 支付宝充值签名 */
	public static String ALI_RECHAEGE = Urls.AliPay_Account;

	/** 积分商城广告 */
	public static String Banner = Urls.url + "App/Score/Banner.aspx";
	/** 积分商城首页商品 */
	public static String HomeGoodsList = Urls.url + "App/Score/HomeGoodsList.aspx";
}
