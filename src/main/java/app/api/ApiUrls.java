/*
 * Holds the backend request addresses as string constants, grouped by area from app settings and
 * sign-in through orders, auctions, community and merchant buy-back. The constants are built once,
 * when the class is first used: BASE_URL is read from BuildConfig, and each other constant appends
 * a fixed relative path to it. Callers pass a constant as a request's address; the class keeps no
 * other state and cannot be instantiated. Changing a path here changes it for every caller of that
 * constant.
 */
package app.api;

import app.common.BuildConfig;

/**
 * Addresses of the app's backend, one per request. Each is BASE_URL followed by a short path.
 */
public final class ApiUrls {
    /**
     * This is not a compile-time constant, because BuildConfig.API_BASE_URL comes from
     * System.getProperty. It is read when ApiUrls is initialized, and the constants below are
     * concatenated after it in source order, so setting app.api.base after any constant here is
     * first used changes none of them. The paths have no leading slash, so the base must end with
     * one: with a base ending in api/, USER_LOGIN becomes api/user/login; without that slash it
     * would become apiuser/login.
     */
    public static final String BASE_URL = BuildConfig.API_BASE_URL;

    // App: version check, uploads, shared pick lists
    public static final String APP_VERSION = BASE_URL + "app/version";
    public static final String PAGE_LINK = BASE_URL + "app/page_link";
    public static final String UPLOAD_PIC = BASE_URL + "app/upload_pic";
    public static final String REASON_LIST = BASE_URL + "app/reason_list";
    /**
     * CONDITION is app/condition, separate from SEARCH_CONDITION here and from HQ_CONDITION_V2
     * under hq/.
     */
    public static final String CONDITION = BASE_URL + "app/condition";
    public static final String SEARCH_CONDITION = BASE_URL + "app/search_condition";
    /**
     * TOP_SEARCH_LIST lives under app/, while SEARCH_HISTORY and DEL_SEARCH_HISTORY are under
     * user/.
     */
    public static final String TOP_SEARCH_LIST = BASE_URL + "app/top_search_list";

    // User: sign-in, SMS codes, account, profile, history
    public static final String USER_LOGIN = BASE_URL + "user/login";
    /**
     * Only the v2 path of send_verify appears here; other code-sending paths are SEND_CWD_VERIFY,
     * SEND_CASH_VERIFY under wallet/ and RECOVER_SEND_VERIFY under recover/.
     */
    public static final String SEND_VERIFY_V2 = BASE_URL + "user/send_verify_v2";
    public static final String SEND_CWD_VERIFY = BASE_URL + "user/send_cwd_verify";
    /**
     * Pairs by name with SEND_CWD_VERIFY, but the word order differs between the two paths:
     * send_cwd_verify versus verify_cwd_code.
     */
    public static final String VERIFY_CWD_CODE = BASE_URL + "user/verify_cwd_code";
    /**
     * USER_INFO_PHP resolves to user/info; the name's suffix is not part of the path.
     */
    public static final String USER_INFO_PHP = BASE_URL + "user/info";
    public static final String CHANGE_USER_INFO = BASE_URL + "user/change_info";
    public static final String CHANGE_PWD = BASE_URL + "user/change_pwd";
    public static final String CHANGE_MOBILE = BASE_URL + "user/change_mobile";
    /**
     * UserSession.logout clears the stored user without referring to this constant.
     */
    public static final String LOGOFF = BASE_URL + "user/logoff";
    public static final String REGISTRATION = BASE_URL + "user/registration";
    public static final String USER_ACTION = BASE_URL + "user/action";
    /**
     * ADD_BLACK_USER maps to user/add_black; USER is in the name but not in the path.
     */
    public static final String ADD_BLACK_USER = BASE_URL + "user/add_black";
    public static final String ADD_REPORT = BASE_URL + "user/add_report";
    public static final String ADD_QUESTION = BASE_URL + "user/add_question";
    /**
     * Of the two history kinds, only search history has a delete path in this class,
     * DEL_SEARCH_HISTORY.
     */
    public static final String VIEW_HISTORY = BASE_URL + "user/view_history";
    public static final String SEARCH_HISTORY = BASE_URL + "user/search_history";
    public static final String DEL_SEARCH_HISTORY = BASE_URL + "user/del_search_history";

    // Messages
    public static final String MESSAGE_LIST = BASE_URL + "msg/message_list";
    /**
     * MSG_LIST (msg/list) and MESSAGE_LIST (msg/message_list) are different paths, so swapping
     * them sends the request elsewhere.
     */
    public static final String MSG_LIST = BASE_URL + "msg/list";
    public static final String MSG_DETAIL = BASE_URL + "msg/detail";
    public static final String MSG_NO_READS = BASE_URL + "msg/no_reads";
    /**
     * DEL_MSG (msg/del) and DEL_MSG_INFO (msg/del_info) are likewise distinct.
     */
    public static final String DEL_MSG = BASE_URL + "msg/del";
    public static final String DEL_MSG_INFO = BASE_URL + "msg/del_info";
    /**
     * UNREAD_COUNT and MSG_NO_READS are separate paths under msg/.
     */
    public static final String UNREAD_COUNT = BASE_URL + "msg/unread_count";

    // Shipping addresses
    public static final String ADDRESS_LIST = BASE_URL + "address/list";
    public static final String ADD_ADDRESS = BASE_URL + "address/add";
    public static final String CHANGE_ADDRESS = BASE_URL + "address/change";
    public static final String DEL_ADDRESS = BASE_URL + "address/del";
    public static final String DEFAULT_ADDRESS = BASE_URL + "address/default";

    // Invoices
    public static final String INVOICE_LIST = BASE_URL + "invoice/list";
    public static final String INVOICE_DETAIL = BASE_URL + "invoice/detail";
    public static final String ADD_INVOICE = BASE_URL + "invoice/add";
    public static final String DEL_INVOICE = BASE_URL + "invoice/del";
    public static final String ADD_INVOICE_NAME = BASE_URL + "invoice/add_name";
    public static final String CHANGE_INVOICE_NAME = BASE_URL + "invoice/change_name";

    // Wallet, withdrawals and deposits
    public static final String WALLET = BASE_URL + "wallet/info";
    /**
     * WALLET resolves to wallet/info, not to the bare wallet/ prefix.
     */
    public static final String WALLET_ACCOUNT = BASE_URL + "wallet/account";
    public static final String WALLET_DETAIL = BASE_URL + "wallet/detail";
    public static final String ADD_WALLET_ACCOUNT = BASE_URL + "wallet/add_account";
    public static final String CHANGE_WALLET_ACCOUNT = BASE_URL + "wallet/change_account";
    public static final String DEL_WALLET_ACCOUNT = BASE_URL + "wallet/del_account";
    public static final String WITHDRAW_CASH = BASE_URL + "wallet/withdraw_cash";
    /**
     * SEND_CASH_VERIFY and CHECK_CASH_VERIFY sit under wallet/, apart from the user/ code paths.
     */
    public static final String SEND_CASH_VERIFY = BASE_URL + "wallet/send_cash_verify";
    public static final String CHECK_CASH_VERIFY = BASE_URL + "wallet/check_cash_verify";
    public static final String TRANS_DETAIL = BASE_URL + "wallet/trans_detail";
    public static final String BALANCE_ORDER_DETAIL = BASE_URL + "wallet/balance_order_detail";
    public static final String BACK_FEE_DETAIL = BASE_URL + "wallet/back_fee_detail";
    /**
     * The deposit paths are under wallet/ though their names carry no WALLET; PAY_DEPOSIT too is
     * wallet/pay_deposit, not under pay/.
     */
    public static final String DEPOSIT_LIST = BASE_URL + "wallet/deposit_list";
    public static final String DEPOSIT_DETAIL = BASE_URL + "wallet/deposit_detail";
    public static final String PAY_DEPOSIT = BASE_URL + "wallet/pay_deposit";

    // Payment
    public static final String ALIPAY = BASE_URL + "pay/alipay";
    /**
     * WX_PAY resolves to pay/wx. ACTIVITY_ALIPAY, ACTIVITY_WX_PAY and their _BALANCE variants live
     * under group/ instead of here.
     */
    public static final String WX_PAY = BASE_URL + "pay/wx";
    public static final String PAY_QUERY = BASE_URL + "pay/query";
    public static final String PAY_ORDER_QUERY = BASE_URL + "pay/order_query";

    // Coupons
    public static final String COUPON_LIST = BASE_URL + "coupon/list";
    public static final String MY_COUPON_LIST = BASE_URL + "coupon/my_list";
    public static final String RECEIVE_COUPON = BASE_URL + "coupon/receive";
    /**
     * SELLER_COUPON_LIST sits under coupon/, not under seller/.
     */
    public static final String SELLER_COUPON_LIST = BASE_URL + "coupon/seller_list";

    // Home page
    public static final String INDEX_BANNER = BASE_URL + "index/banner";
    public static final String INDEX_GOODS_LIST = BASE_URL + "index/goods_list";
    public static final String INDEX_HOT_AUCTIONS = BASE_URL + "index/hot_auctions";
    public static final String INDEX_PRICE_TREND = BASE_URL + "index/price_trend";
    /**
     * REXIAO_BANNER is under index/ beside INDEX_BANNER; SHOP_BANNER is the shop/ one.
     */
    public static final String REXIAO_BANNER = BASE_URL + "index/rexiao_banner";

    // Goods
    public static final String GOODS_LIST = BASE_URL + "goods/list";
    public static final String GOODS_NEW_LIST = BASE_URL + "goods/new_list";
    /**
     * Only detail_v2 of the goods detail path appears here, while GOODS_RECOMMEND_LIST and
     * GOODS_RECOMMEND_LIST_V2 below are two separate paths.
     */
    public static final String GOODS_DETAIL_V2 = BASE_URL + "goods/detail_v2";
    public static final String GOODS_RELATED_LIST = BASE_URL + "goods/related_list";
    public static final String GOODS_RECOMMEND_LIST = BASE_URL + "goods/recommend_list";
    public static final String GOODS_RECOMMEND_LIST_V2 = BASE_URL + "goods/recommend_list_v2";
    /**
     * ADD_GOODS_LIKE and DEL_GOODS_LIKE differ from the community ADD_LIKE and DEL_LIKE only by
     * their goods/ prefix.
     */
    public static final String GOODS_LIKE_LIST = BASE_URL + "goods/like_list";
    public static final String GOODS_USER_LIKE_LIST = BASE_URL + "goods/user_like_list";
    public static final String ADD_GOODS_LIKE = BASE_URL + "goods/add_like";
    public static final String DEL_GOODS_LIKE = BASE_URL + "goods/del_like";
    public static final String GOODS_ERROR_LIST = BASE_URL + "goods/error_list";
    /**
     * The path segment is plural, add_errors, while the list path is error_list.
     */
    public static final String ADD_GOODS_ERRORS = BASE_URL + "goods/add_errors";
    /**
     * JX_GOODS and TODAY_GOODS reverse the word order in their paths: goods/jx and goods/today.
     */
    public static final String JX_GOODS = BASE_URL + "goods/jx";
    public static final String TODAY_GOODS = BASE_URL + "goods/today";
    /**
     * SORT_NEW_LIST is distinct from GOODS_NEW_LIST and SHOP_GOODS_NEW_LIST.
     */
    public static final String SORT_NEW_LIST = BASE_URL + "goods/sort_new_list";
    public static final String REC_PRICE_LIST = BASE_URL + "goods/rec_price_list";
    public static final String RELOAD_GOODS_PRICE = BASE_URL + "goods/reload_price";
    public static final String HOT_TAG_LIST = BASE_URL + "goods/hot_tag_list";

    // Shop
    public static final String SHOP_BANNER = BASE_URL + "shop/banner";
    public static final String SHOP_GOODS_LIST = BASE_URL + "shop/goods_list";
    public static final String SHOP_GOODS_NEW_LIST = BASE_URL + "shop/goods_new_list";
    public static final String SHOP_GOODS_TOP_LIST = BASE_URL + "shop/goods_top_list";
    public static final String SHOP_GOODS_JL_LIST = BASE_URL + "shop/goods_jl_list";
    /**
     * SHOP_GOODS_AUCTION_LIST is under shop/, whereas GOODS_AUCTION_LIST_V2 is under auction/.
     */
    public static final String SHOP_GOODS_AUCTION_LIST = BASE_URL + "shop/goods_auction_list";

    // Wine library
    public static final String WINE_LIST = BASE_URL + "wine/list";
    public static final String WINE_TYPE_LIST = BASE_URL + "wine/type_list";
    public static final String WINE_DETAIL = BASE_URL + "wine/detail";
    /**
     * No add or delete path for WINE_FAV_LIST is defined in this class.
     */
    public static final String WINE_FAV_LIST = BASE_URL + "wine/fav_list";
    public static final String WINE_CHANGES = BASE_URL + "wine/changes";

    // Shopping cart
    public static final String SHOPPING_CART = BASE_URL + "cart/list";
    /**
     * The cart list constant is SHOPPING_CART (cart/list); add, del and checked follow it under
     * cart/.
     */
    public static final String ADD_SHOPPING_CART = BASE_URL + "cart/add";
    public static final String DEL_SHOPPING_CART = BASE_URL + "cart/del";
    public static final String SHOPPING_CHECKED = BASE_URL + "cart/checked";

    // Orders and delivery
    public static final String ADD_ORDER = BASE_URL + "order/add";
    public static final String ORDER_LIST = BASE_URL + "order/list";
    public static final String ORDER_DETAIL = BASE_URL + "order/detail";
    public static final String CANCEL_ORDER = BASE_URL + "order/cancel";
    public static final String DEL_ORDER = BASE_URL + "order/del";
    public static final String SIGN_ORDER = BASE_URL + "order/sign";
    public static final String CHANGE_ORDER_ADDRESS = BASE_URL + "order/change_address";
    public static final String BACK_GOODS = BASE_URL + "order/back_goods";
    public static final String REMIND_DISPATCH = BASE_URL + "order/remind_dispatch";
    /**
     * The three express constants map to order/add_express, order/cancel_express and
     * order/express_detail; the word ORDER in their names is not in the paths.
     */
    public static final String ADD_EXPRESS_ORDER = BASE_URL + "order/add_express";
    public static final String CANCEL_EXPRESS_ORDER = BASE_URL + "order/cancel_express";
    public static final String EXPRESS_ORDER_DETAIL = BASE_URL + "order/express_detail";
    public static final String EXPRESS_LIST = BASE_URL + "order/express_list";
    public static final String SF_TIME = BASE_URL + "order/sf_time";

    // Auctions
    public static final String AUCTION_LIST = BASE_URL + "auction/list";
    public static final String AUCTION_RULE = BASE_URL + "auction/rule";
    public static final String AUCTION_BID_LIST = BASE_URL + "auction/bid_list";
    public static final String AUCTION_GOODS_DETAIL = BASE_URL + "auction/goods_detail";
    /**
     * AUCTION_GOODS_DETAIL and AUCTION_GOODS_DETAIL_ALT are separate paths, goods_detail and
     * goods_detail_alt.
     */
    public static final String AUCTION_GOODS_DETAIL_ALT = BASE_URL + "auction/goods_detail_alt";
    public static final String AUCTION_GOODS_MORE = BASE_URL + "auction/goods_more";
    public static final String AUCTION_GOODS_RELATED = BASE_URL + "auction/goods_related";
    public static final String GOODS_AUCTION_LIST_V2 = BASE_URL + "auction/goods_list_v2";
    /**
     * BID_AUCTION is auction/bid, and AUCTION_BID_LIST is auction/bid_list.
     */
    public static final String BID_AUCTION = BASE_URL + "auction/bid";
    public static final String MY_AUCTION_LIST = BASE_URL + "auction/my_list";
    public static final String PAY_AUCTION_GOODS = BASE_URL + "auction/pay_goods";
    /**
     * REMIND_AUCTION and REMIND_TIME are separate auction/ paths, apart from REMIND_DISPATCH under
     * order/ and ADD_OFNN_REMIND_TIME under hq/.
     */
    public static final String REMIND_AUCTION = BASE_URL + "auction/remind";
    public static final String REMIND_TIME = BASE_URL + "auction/remind_time";

    // Auction records
    public static final String PAIMAI_LIST = BASE_URL + "paimai/list";
    public static final String PAIMAI_DETAIL = BASE_URL + "paimai/detail";
    public static final String PAIMAI_MODE = BASE_URL + "paimai/mode";
    /**
     * The PAIMAI_ paths are under paimai/, apart from the auction/ paths and from HQ_PAIMAI_LIST
     * and GOODS_HQ_PAIMAI_LIST under hq/.
     */
    public static final String PAIMAI_YEAR = BASE_URL + "paimai/year";

    // Group buys, blind boxes, activities
    public static final String GOODS_GROUP_LIST = BASE_URL + "group/goods_list";
    public static final String GOODS_GROUP_DETAIL = BASE_URL + "group/goods_detail";
    public static final String JOIN_GROUP = BASE_URL + "group/join";
    /**
     * The blind-box paths share the group/ prefix: group/blind_box_list, group/blind_box_detail
     * and group/add_blind_order.
     */
    public static final String BLIND_BOX_LIST = BASE_URL + "group/blind_box_list";
    public static final String BLIND_BOX_DETAIL = BASE_URL + "group/blind_box_detail";
    public static final String ADD_BLIND_ORDER = BASE_URL + "group/add_blind_order";
    /**
     * The activity paths are under group/ too, not under pay/ with ALIPAY and WX_PAY, and each
     * activity pay path has a _BALANCE twin with its own path.
     */
    public static final String ACTIVITY_ADD_SUBMIT = BASE_URL + "group/activity_add_submit";
    public static final String ACTIVITY_ALIPAY = BASE_URL + "group/activity_alipay";
    public static final String ACTIVITY_ALIPAY_BALANCE = BASE_URL + "group/activity_alipay_balance";
    public static final String ACTIVITY_WX_PAY = BASE_URL + "group/activity_wx_pay";
    public static final String ACTIVITY_WX_PAY_BALANCE = BASE_URL + "group/activity_wx_pay_balance";

    // Identification and valuation
    public static final String IDENTIFY_LIST = BASE_URL + "identify/list";
    public static final String IDENTIFY_DETAIL = BASE_URL + "identify/detail";
    public static final String IDENTIFY_RESULT = BASE_URL + "identify/result";
    public static final String ADD_IDENTIFY_GOODS = BASE_URL + "identify/add_goods";
    /**
     * GET_GOODS_IDF_STATUS keeps the get_ word in its path, identify/get_goods_idf_status.
     */
    public static final String GET_GOODS_IDF_STATUS = BASE_URL + "identify/get_goods_idf_status";
    public static final String GJ_TYPE = BASE_URL + "identify/gj_type";
    public static final String GJ_YEAR = BASE_URL + "identify/gj_year";
    public static final String GJ_DEGREES = BASE_URL + "identify/gj_degrees";
    public static final String GJ_ML = BASE_URL + "identify/gj_ml";
    /**
     * The GOODS_EST_ paths are also under identify/.
     */
    public static final String GOODS_EST_LIST = BASE_URL + "identify/goods_est_list";
    public static final String GOODS_EST_DETAIL = BASE_URL + "identify/goods_est_detail";
    public static final String GOODS_EST_PRICE = BASE_URL + "identify/goods_est_price";

    // Market prices
    public static final String HQ_CONDITION_V2 = BASE_URL + "hq/condition_v2";
    public static final String HQ_GOODS_TYPE = BASE_URL + "hq/goods_type";
    public static final String HQ_ESHOP_LIST = BASE_URL + "hq/eshop_list";
    public static final String HQ_OFFSHOP_LIST = BASE_URL + "hq/offshop_list";
    public static final String HQ_PAIMAI_LIST = BASE_URL + "hq/paimai_list";
    public static final String HQ_PRICE_TREND = BASE_URL + "hq/price_trend";
    public static final String HQ_STATISTICS = BASE_URL + "hq/statistics";
    public static final String HQ_SURVEY = BASE_URL + "hq/survey";
    public static final String HQ_FOLLOW_LIST = BASE_URL + "hq/follow_list";
    /**
     * The hq/ follow pair uses add_ and cancel_, while the community pair ADD_FOLLOW and
     * DEL_FOLLOW uses add_ and del_.
     */
    public static final String ADD_HQ_FOLLOW = BASE_URL + "hq/add_follow";
    public static final String CANCEL_HQ_FOLLOW = BASE_URL + "hq/cancel_follow";
    public static final String ADD_HQ_SURVEY = BASE_URL + "hq/add_survey";
    /**
     * The GOODS_HQ_ paths stay under hq/ despite the GOODS prefix in their names.
     */
    public static final String GOODS_HQ_ESHOP_LIST = BASE_URL + "hq/goods_eshop_list";
    public static final String GOODS_HQ_PAIMAI_LIST = BASE_URL + "hq/goods_paimai_list";
    /**
     * OFNN is hq/ofnn, and the OFNN_ lists and ADD_OFNN_REMIND_TIME follow it under hq/.
     */
    public static final String OFNN = BASE_URL + "hq/ofnn";
    public static final String OFNN_ESHOP_LIST = BASE_URL + "hq/ofnn_eshop_list";
    public static final String OFNN_OFFSHOP_LIST = BASE_URL + "hq/ofnn_offshop_list";
    public static final String ADD_OFNN_REMIND_TIME = BASE_URL + "hq/add_ofnn_remind_time";

    // Community: posts, comments, likes, follows
    public static final String COMMUNITY_LIST = BASE_URL + "community/list";
    public static final String COMMUNITY_DETAIL = BASE_URL + "community/detail";
    public static final String COMMUNITY_RELATED_LIST = BASE_URL + "community/related_list";
    /**
     * COMMUNITY_FOLLOW_LIST and COMMUNITY_FOLLOW_USER_LIST are different paths.
     */
    public static final String COMMUNITY_FOLLOW_LIST = BASE_URL + "community/follow_list";
    public static final String COMMUNITY_FOLLOW_USER_LIST = BASE_URL + "community/follow_user_list";
    public static final String COMMUNITY_RECOMMEND_USER_LIST = BASE_URL + "community/recommend_user_list";
    public static final String COMMUNITY_TOP_TAG_LIST = BASE_URL + "community/top_tag_list";
    public static final String COMMUNITY_USER_INFO = BASE_URL + "community/user_info";
    /**
     * USER_ARTICLE_LIST and USER_VIDEO_LIST are under community/, not user/.
     */
    public static final String USER_ARTICLE_LIST = BASE_URL + "community/user_article_list";
    public static final String USER_VIDEO_LIST = BASE_URL + "community/user_video_list";
    public static final String ADD_ARTICLE = BASE_URL + "community/add_article";
    public static final String ADD_VIDEO = BASE_URL + "community/add_video";
    public static final String COMMENT_LIST = BASE_URL + "community/comment_list";
    public static final String COMMENT_CHILD_LIST = BASE_URL + "community/comment_child_list";
    public static final String ADD_COMMENT = BASE_URL + "community/add_comment";
    public static final String DEL_COMMENT = BASE_URL + "community/del_comment";
    /**
     * Comment likes (add_comment_like, del_comment_like) and the add_like and del_like pair use
     * separate paths.
     */
    public static final String ADD_COMMENT_LIKE = BASE_URL + "community/add_comment_like";
    public static final String DEL_COMMENT_LIKE = BASE_URL + "community/del_comment_like";
    public static final String ADD_LIKE = BASE_URL + "community/add_like";
    public static final String DEL_LIKE = BASE_URL + "community/del_like";
    public static final String ADD_FOLLOW = BASE_URL + "community/add_follow";
    public static final String DEL_FOLLOW = BASE_URL + "community/del_follow";

    // News
    public static final String NEWS_LIST = BASE_URL + "news/list";
    public static final String NEWS_TYPE_LIST = BASE_URL + "news/type_list";
    public static final String NEWS_DETAIL = BASE_URL + "news/detail";
    /**
     * RECOMMEND_NEWS (news/recommend) and RECOMMEND_LIST (news/recommend_list) are distinct, and
     * RECOMMEND_LIST is under news/, unlike GOODS_RECOMMEND_LIST.
     */
    public static final String RECOMMEND_NEWS = BASE_URL + "news/recommend";
    public static final String RECOMMEND_LIST = BASE_URL + "news/recommend_list";

    // Consignment sales (seller side)
    public static final String SELLER_INFO = BASE_URL + "seller/info";
    /**
     * SELLER_GOODS_DETAIL and SELLER_GOODS_INFO are separate paths.
     */
    public static final String SELLER_GOODS_LIST = BASE_URL + "seller/goods_list";
    public static final String SELLER_GOODS_DETAIL = BASE_URL + "seller/goods_detail";
    public static final String SELLER_GOODS_INFO = BASE_URL + "seller/goods_info";
    public static final String SELLER_FANS_LIST = BASE_URL + "seller/fans_list";
    public static final String SELLER_FOLLOW_LIST = BASE_URL + "seller/follow_list";
    public static final String ADD_SELLER_LIKE = BASE_URL + "seller/add_like";
    public static final String CANCEL_SELLER_LIKE = BASE_URL + "seller/cancel_like";
    /**
     * ADD_SUBMIT_GOODS is seller/add_submit_goods, though its name carries no SELLER.
     */
    public static final String ADD_SUBMIT_GOODS = BASE_URL + "seller/add_submit_goods";
    public static final String PUSH_SELLER_GOODS = BASE_URL + "seller/push_goods";
    public static final String CANCEL_SELLER_GOODS = BASE_URL + "seller/cancel_goods";
    public static final String DEL_SELLER_GOODS = BASE_URL + "seller/del_goods";
    public static final String REFUSE_SELLER_GOODS = BASE_URL + "seller/refuse_goods";
    /**
     * SET_GOODS_PRICE and CHANGE_GOODS_PRICE are two paths; the SET_PRICE_ pair below are
     * seller/set_price_detail and seller/set_price_related.
     */
    public static final String SET_GOODS_PRICE = BASE_URL + "seller/set_goods_price";
    public static final String CHANGE_GOODS_PRICE = BASE_URL + "seller/change_goods_price";
    public static final String SET_PRICE_DETAIL = BASE_URL + "seller/set_price_detail";
    public static final String SET_PRICE_RELATED = BASE_URL + "seller/set_price_related";
    /**
     * The SALE_ paths are also under seller/.
     */
    public static final String SALE_GOODS_LIST = BASE_URL + "seller/sale_goods_list";
    public static final String SALE_MSG_LIST = BASE_URL + "seller/sale_msg_list";
    public static final String SALE_QUESTION_LIST = BASE_URL + "seller/sale_question_list";
    public static final String SALE_TO_PLT = BASE_URL + "seller/sale_to_plt";

    // Merchant buy-back
    public static final String RECOVER_AVAIL_MONEY = BASE_URL + "recover/avail_money";
    public static final String RECOVER_CREATE_SHOP = BASE_URL + "recover/create_shop";
    public static final String RECOVER_GOODS_DETAIL = BASE_URL + "recover/goods_detail";
    public static final String RECOVER_GOODS_LIST = BASE_URL + "recover/goods_list";
    public static final String RECOVER_GOODS_MAP_LIST = BASE_URL + "recover/goods_map_list";
    public static final String RECOVER_ORDER_DETAIL = BASE_URL + "recover/order_detail";
    public static final String RECOVER_ORDER_LIST = BASE_URL + "recover/order_list";
    /**
     * RECOVER_WALLET_PAY is recover/wallet_pay, not under wallet/.
     */
    public static final String RECOVER_SEND_VERIFY = BASE_URL + "recover/send_verify";
    public static final String RECOVER_WALLET_PAY = BASE_URL + "recover/wallet_pay";
    /**
     * ADD_RECOVER_ORDER and the CANCEL_ and CONFIRM_ constants drop RECOVER from the path segment:
     * recover/add_order, recover/cancel_goods, recover/cancel_order and recover/confirm_goods.
     */
    public static final String ADD_RECOVER_ORDER = BASE_URL + "recover/add_order";
    public static final String CANCEL_RECOVER_GOODS = BASE_URL + "recover/cancel_goods";
    public static final String CANCEL_RECOVER_ORDER = BASE_URL + "recover/cancel_order";
    public static final String CONFIRM_RECOVER_GOODS = BASE_URL + "recover/confirm_goods";

    /**
     * With the final class, the private constructor keeps other code from instantiating or
     * subclassing it.
     */
    private ApiUrls() {
    }
}
