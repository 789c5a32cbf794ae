/*
 * Static request builders for the app's server API and for two Baidu map web endpoints; none of
 * them keeps state, returns a value or reads the response. Most methods allocate a fresh HashMap,
 * copy each optional argument in only when TextUtils.isEmpty reports it non-null and non-empty,
 * turn int arguments into decimal strings with String.valueOf, and finish with one
 * HttpClient.postForm call to an ApiUrls endpoint, passing the caller's callback through
 * unchanged. Several use a flag, type code or id to pick between two or more endpoints, and a few
 * of those send nothing when the selector matches no branch. A handful forward a map the caller
 * built, uploadFile reads the logged-in user from UserSession to attach credentials, and the two
 * Baidu calls use HttpClient.post against BuildConfig.BAIDU_API_URL instead of ApiUrls.
 */
package app.api;

import android.text.TextUtils;

import app.common.AppConstants;
import app.common.BuildConfig;
import app.common.UserSession;
import app.util.AppInfo;
import com.baidu.location.BDLocation;
import com.dc.drink.db.bean.UserEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * API请求封装类
 */
public class ApiRequests {

    public static final int DEFAULT_PAGE_SIZE = 20;//分页每页数量

    /**
     * 百度地图搜索周边地点
     *
     * @param location  当前定位
     * @param callback  回调
     */
    public static void searchPlaces(BDLocation location, String search, int page, HttpClient.HttpCallback<String> callback) {
        // Every entry of the place search map is set without an emptiness check, so a null search
        // is stored under query as a null value rather than being left out.
        Map<String, String> params = new HashMap<>();
        params.put("query", search);
        // The centre is latitude then longitude joined by a comma from the two doubles, e.g. 39.9
        // and 116.4 give "39.9,116.4"; location must be non-null, or getLatitude throws
        // NullPointerException before anything is posted.
        params.put("location", location.getLatitude() + "," + location.getLongitude());
        // The radius is fixed at 50000 for every caller and is sent as the string "50000".
        params.put("radius", String.valueOf(50000));
        params.put("output", "json");
        // The page size is the literal 20 and does not read DEFAULT_PAGE_SIZE, so changing that
        // constant leaves this request as it is; page_num is the caller's page as given, with no
        // lower bound check.
        params.put("page_size", String.valueOf(20));
        params.put("page_num", String.valueOf(page));
        params.put("ak", "YOUR_BAIDU_MAP_AK");
        // Unlike the server calls this goes through HttpClient.post, with the URL built from
        // BuildConfig.BAIDU_API_URL plus the place search path, so no ApiUrls constant is
        // involved.
        HttpClient.post(BuildConfig.BAIDU_API_URL + "place/v2/search", params, callback);
    }

    /**
     * 百度地图逆地理编码
     *
     * @param location  当前定位
     * @param callback  回调
     */
    public static void reverseGeocode(BDLocation location, HttpClient.HttpCallback<String> callback) {
        // Like searchPlaces, every entry here is set unconditionally, and only location depends on
        // the argument.
        Map<String, String> params = new HashMap<>();
        params.put("ak", "YOUR_BAIDU_MAP_AK");
        params.put("output", "json");
        params.put("extensions_poi", "1");
        // poi_types is one string of category names separated by | and travels as a single form
        // value, so adding or removing a category means editing this literal.
        params.put("poi_types", "美食|酒店|购物|生活服务|丽人|旅游景点|休闲娱乐|运动健身|教育培训|文化传媒|医疗|汽车服务|交通设施|金融|房地产|公司企业|政府机构|出入口|自然地物|行政地标|门址|麻辣烫|其他");
        params.put("radius", "1000");
        // Same latitude,longitude format as searchPlaces; a null location throws before the post.
        params.put("location", location.getLatitude() + "," + location.getLongitude());
        // Posted with HttpClient.post to the reverse geocoding path under
        // BuildConfig.BAIDU_API_URL; the trailing slash is part of the path string.
        HttpClient.post(BuildConfig.BAIDU_API_URL + "reverse_geocoding/v3/", params, callback);
    }
    /**
     * 文件上传
     *
     * @param uploadFile 上传文件
     * @param callback   回调
     */
    public static void uploadFile(File uploadFile, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Credentials are read from UserSession at call time: mobile is added only when a current
        // user exists and its mobile is non-empty, so with nobody logged in the upload carries no
        // credential fields at all.
        if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getMobile())) {
            params.put("mobile", UserSession.getCurrentUser().getMobile());
        }
        // Checked apart from mobile, so a user with a token but no mobile still sends token alone,
        // and the reverse.
        if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getToken())) {
            params.put("token", UserSession.getCurrentUser().getToken());
        }
        // HttpClient.uploadFile is used instead of postForm so the File travels together with the
        // map to ApiUrls.UPLOAD_PIC; the File itself is handed over without any check here.
        HttpClient.uploadFile(ApiUrls.UPLOAD_PIC, uploadFile, params, callback);
    }

    /**
     * 登录
     *
     * @param loginType 登录类型
     * @param callback  回调
     */
    public static void login(int loginType, String mobile, String pwd, String verifyCode, final HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // login_type is the caller's int as a decimal string, e.g. 2 becomes "2"; mobile is put
        // without an emptiness check, so a null mobile is stored as a null map value.
        params.put("login_type", String.valueOf(loginType));
        params.put("mobile", mobile);
        // passwd and verify are independent optionals: only the non-empty one is sent, so a
        // password login can pass an empty verifyCode and a code login an empty pwd.
        if (!TextUtils.isEmpty(pwd)) {
            params.put("passwd", pwd);
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verify", verifyCode);
        }
        // Same USER_LOGIN endpoint that loginByToken uses with its own fixed login_type.
        HttpClient.postForm(ApiUrls.USER_LOGIN, params, callback);
    }

    /**
     * 找回密码
     */
    public static void register(String c_mobile, String verify, String passwd, String repasswd, final HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Every field here is optional and a null or empty one is left out of the form rather than
        // rejected; nothing in this method checks that passwd equals repasswd.
        if(!TextUtils.isEmpty(c_mobile)) {
            params.put("c_mobile", c_mobile);
        }
        if(!TextUtils.isEmpty(passwd)) {
            params.put("passwd", passwd);
        }
        if(!TextUtils.isEmpty(repasswd)) {
            params.put("repasswd", repasswd);
        }
        if(!TextUtils.isEmpty(verify)) {
            params.put("verify", verify);
        }
        // The mobile travels under the key c_mobile, not mobile as in login, and the form goes to
        // CHANGE_PWD.
        HttpClient.postForm(ApiUrls.CHANGE_PWD, params, callback);
    }

    /**
     * 修改手机号
     */
    public static void changeMobile(String c_moible, String verify, String c_verify, final HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // c_mobile is put unconditionally from c_moible, so a null reaches the map as a null
        // value, while verify and c_verify are each sent only when non-empty.
        params.put("c_mobile", c_moible);
        if(!TextUtils.isEmpty(c_verify)) {
            params.put("c_verify", c_verify);
        }
        if(!TextUtils.isEmpty(verify)) {
            params.put("verify", verify);
        }
        HttpClient.postForm(ApiUrls.CHANGE_MOBILE, params, callback);
    }

    /**
     * 发送验证码
     *
     * @param callback 回调
     */
    public static void sendVerifyCode(int type, String mobile, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type and mobile are both sent unconditionally; type is the decimal string of the int,
        // and a null mobile is kept as a null value.
        params.put("type", String.valueOf(type));
        params.put("mobile", mobile);
        // Posts to SEND_VERIFY_V2 with the key mobile, whereas sendVerifyCodeByType targets
        // SEND_CWD_VERIFY with the key c_mobile.
        HttpClient.postForm(ApiUrls.SEND_VERIFY_V2, params, callback);
    }

    /**
     * 发送验证码
     *
     * @param callback 回调
     */
    public static void sendVerifyCodeByType(int type, String mobile, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // The two branches differ only in the type value: AppConstants.CHANNEL_TYPE_4 is sent as
        // the value of CHANNEL_TYPE_2, any other type as itself; c_mobile is added the same way in
        // both.
        if(type != AppConstants.CHANNEL_TYPE_4) {
            params.put("type", String.valueOf(type));
            if(!TextUtils.isEmpty(mobile)) {
                params.put("c_mobile", mobile);
            }
        } else {
            params.put("type", String.valueOf(AppConstants.CHANNEL_TYPE_2));
            if(!TextUtils.isEmpty(mobile)) {
                params.put("c_mobile", mobile);
            }
        }
        // The request for a code goes to SEND_CWD_VERIFY, the same family as checkVerifyCode's
        // VERIFY_CWD_CODE.
        HttpClient.postForm(ApiUrls.SEND_CWD_VERIFY, params, callback);
    }

    /**
     * 验证验证码
     *
     * @param callback 回调
     */
    public static void checkVerifyCode(int type, String verifyCode, String mobile, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Uses the same CHANNEL_TYPE_4 to CHANNEL_TYPE_2 mapping as sendVerifyCodeByType, so a
        // code requested under type 4 is checked under the same type value it was sent with.
        if(type != AppConstants.CHANNEL_TYPE_4) {
            params.put("type", String.valueOf(type));
        } else {
            params.put("type", String.valueOf(AppConstants.CHANNEL_TYPE_2));
        }
        // verify and c_mobile are each optional here, so an empty code still sends a request
        // carrying only type and, if given, c_mobile.
        if(!TextUtils.isEmpty(verifyCode)) {
            params.put("verify", verifyCode);
        }
        if(!TextUtils.isEmpty(mobile)) {
            params.put("c_mobile", mobile);
        }
        HttpClient.postForm(ApiUrls.VERIFY_CWD_CODE, params, callback);
    }

    /**
     * 保存用户信息
     *
     * @param callback 回调
     */
    public static void updateUserInfo(UserEntity item, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // All seven profile fields are copied straight from item with no emptiness checks, so item
        // must be non-null and any null field is stored as a null value; mobile and token come
        // from the entity, not from UserSession.
        params.put("pic", item.getPic());
        params.put("nickname", item.getNickname());
        params.put("gender", item.getGender());
        params.put("birthday", item.getBirthday());
        params.put("sign", item.getSign());
        params.put("mobile", item.getMobile());
        params.put("token", item.getToken());
        HttpClient.postForm(ApiUrls.CHANGE_USER_INFO, params, callback);
    }

    /**
     * 检查APP更新
     * @param localver
     * @param callback
     */
    public static void checkAppVersion(int localver, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // localver is the caller's int version as a string, e.g. 42 becomes "42"; package is read
        // from AppInfo.getPackageName() at call time.
        params.put("localver", String.valueOf(localver));
        params.put("package", AppInfo.getPackageName());
        HttpClient.postForm(ApiUrls.APP_VERSION, params, callback);
    }

    /**
     * 分类最新
     *
     * @param callback 回调
     */
    public static void getNewsList(String newsId, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // news_type is omitted when newsId is null or empty, while page and pageSize are always
        // sent, e.g. ("", 1, 20) posts {page=1, pageSize=20}.
        if(!TextUtils.isEmpty(newsId)) {
            params.put("news_type", newsId);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.NEWS_LIST, params, callback);
    }

    /**
     * 推荐新闻
     *
     * @param callback 回调
     */
    public static void getNewsPage(String newsId, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        TextUtils.isEmpty(newsId);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // The paging values go to RECOMMEND_NEWS as decimal strings, e.g. page 2 with pageSize 20
        // becomes {page=2, pageSize=20}.
        HttpClient.postForm(ApiUrls.RECOMMEND_NEWS, params, callback);
    }

    /**
     * 新闻分类
     *
     * @param callback 回调
     */
    public static void getNewsCategories(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // There are no fields to send; an empty map is still built because postForm takes one.
        HttpClient.postForm(ApiUrls.NEWS_TYPE_LIST, params, callback);
    }

    /**
     * 新闻详情
     *
     * @param callback 回调
     */
    public static void getNewsDetail(String newsId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // news_id is omitted for a null or empty id, so the request then reaches NEWS_DETAIL with
        // no id at all.
        if(!TextUtils.isEmpty(newsId)) {
            params.put("news_id", newsId);
        }
        HttpClient.postForm(ApiUrls.NEWS_DETAIL, params, callback);
    }

    /**
     * 首页轮播
     *
     * @param callback 回调
     */
    public static void getBanners(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts an empty map to WINE_TYPE_LIST.
        HttpClient.postForm(ApiUrls.WINE_TYPE_LIST, params, callback);
    }

    /**
     * 首页
     *
     * @param callback 回调
     */
    public static void getWelcomeInfo(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts an empty map to HQ_GOODS_TYPE.
        HttpClient.postForm(ApiUrls.HQ_GOODS_TYPE, params, callback);
    }

    /**
     * 最新上新列表
     *
     * @param callback 回调
     */
    public static void getWineList(String wineId, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // wine_type is optional and page and pageSize always go out, in the same shape as
        // getNewsList but to WINE_LIST.
        if(!TextUtils.isEmpty(wineId)) {
            params.put("wine_type", wineId);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.WINE_LIST, params, callback);
    }
    /**
     * 最新上新列表
     *
     * @param callback 回调
     */
    public static void getWinePage(String wineId, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        TextUtils.isEmpty(wineId);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Posts only the two paging values to AUCTION_LIST.
        HttpClient.postForm(ApiUrls.AUCTION_LIST, params, callback);
    }

    /**
     * 最新上新详情
     *
     * @param callback 回调
     */
    public static void getWineDetail(String wineId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // wine_id is dropped when empty; the form goes to WINE_DETAIL.
        if(!TextUtils.isEmpty(wineId)) {
            params.put("wine_id", wineId);
        }
        HttpClient.postForm(ApiUrls.WINE_DETAIL, params, callback);
    }

    // 拍卖商品详情
    public static void getAuctionGoodsDetail(String auctionId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // auction_goods_id is optional and the form goes to AUCTION_GOODS_DETAIL; getAuctionDetail
        // sends the same key to AUCTION_GOODS_DETAIL_ALT.
        if(!TextUtils.isEmpty(auctionId)) {
            params.put("auction_goods_id", auctionId);
        }
        HttpClient.postForm(ApiUrls.AUCTION_GOODS_DETAIL, params, callback);
    }

    // 加入购物车
    public static void addToCart(String goodsId, int addNum, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional but add_num is always sent as the decimal string of the int,
        // including 0 or a negative value.
        if(!TextUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        params.put("add_num", String.valueOf(addNum));
        // Same ADD_SHOPPING_CART endpoint as updateCartQuantity; the two requests differ only in
        // the key add_num versus num.
        HttpClient.postForm(ApiUrls.ADD_SHOPPING_CART, params, callback);
    }
    // 更新购物车
    public static void updateCartQuantity(String goodsId, int addNum, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        // The quantity travels as num here, not add_num, and that key is the only thing that tells
        // this request apart from addToCart.
        params.put("num", String.valueOf(addNum));
        HttpClient.postForm(ApiUrls.ADD_SHOPPING_CART, params, callback);
    }
    // 商品SPEC信息
    public static void getWineSpec(String wineId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // wine_id is optional and the form goes to SHOPPING_CART.
        if(!TextUtils.isEmpty(wineId)) {
            params.put("wine_id", wineId);
        }
        HttpClient.postForm(ApiUrls.SHOPPING_CART, params, callback);
    }
    // 删除购物车项目
    public static void removeFromCart(String shopping_ids, int all, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // shopping_ids is one caller-built string, left out when empty, while all is always sent
        // as the decimal string of the int.
        if(!TextUtils.isEmpty(shopping_ids)) {
            params.put("shopping_ids", shopping_ids);
        }
        params.put("all", String.valueOf(all));
        HttpClient.postForm(ApiUrls.DEL_SHOPPING_CART, params, callback);
    }
    // 选择购物车
    public static void setCartItemChecked(String shopping_id, int checked, int allCheck, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // all carries allCheck in both branches; only when allCheck is not 1 is shopping_id added,
        // e.g. allCheck 1 sends {all=1, checked=c} and allCheck 0 with id "7" sends {all=0,
        // shopping_id=7, checked=c}.
        if(allCheck == 1) {
            params.put("all", String.valueOf(allCheck));
        } else {
            params.put("all", String.valueOf(allCheck));
            if (!TextUtils.isEmpty(shopping_id)) {
                params.put("shopping_id", shopping_id);
            }
        }
        // checked is sent in every case, after the branch has set all.
        params.put("checked", String.valueOf(checked));
        HttpClient.postForm(ApiUrls.SHOPPING_CHECKED, params, callback);
    }
    /**
     * num is tied to goods_id: it is added only inside the goods_id check, so (goods_id "", num 3)
     * sends no num at all; address_id and coupon_user_id are independent optionals.
     */
    public static void createOrder(String goods_id, int num, String address_id, String coupon_user_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
            params.put("num", String.valueOf(num));
        }
        if(!TextUtils.isEmpty(address_id))
            params.put("address_id", address_id);
        if(!TextUtils.isEmpty(coupon_user_id)) {
            params.put("coupon_user_id", coupon_user_id);
        }
        // The order form goes to ADD_ORDER; createDirectOrder builds the same fields for
        // ADD_SUBMIT_GOODS.
        HttpClient.postForm(ApiUrls.ADD_ORDER, params, callback);
    }
    // 地址列表
    public static void getAddressList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Both paging values are always sent and there is no filter for the address list.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.ADDRESS_LIST, params, callback);
    }
    // 保存地址
    public static void saveAddress(String address_id, String name, String phone, String province, String city, String area, String street, String address, int defaultFlag, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Each text field is copied only when non-empty, so an edit that clears a field sends no
        // key for it rather than an empty value.
        if(!TextUtils.isEmpty(address_id)) {
            params.put("address_id", address_id);
        }
        if(!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if(!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if(!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if(!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if(!TextUtils.isEmpty(area)) {
            params.put("area", area);
        }
        if(!TextUtils.isEmpty(street)) {
            params.put("street", street);
        }
        if(!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        // is_default is always present as the decimal string of defaultFlag.
        params.put("is_default", String.valueOf(defaultFlag));
        // A non-empty address_id both goes into the form and picks CHANGE_ADDRESS; an empty one
        // means a new address posted to ADD_ADDRESS.
        if(!TextUtils.isEmpty(address_id)) {
            HttpClient.postForm(ApiUrls.CHANGE_ADDRESS, params, callback);
        } else {
            HttpClient.postForm(ApiUrls.ADD_ADDRESS, params, callback);
        }
    }
    // 订单列表
    public static void getOrderList(String orderType, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // orderType is sent under the key status and is omitted when empty, so the list is then
        // requested with paging only.
        if(!TextUtils.isEmpty(orderType)) {
            params.put("status", orderType);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.ORDER_LIST, params, callback);
    }
    // 订单详情
    public static void getOrderDetail(String orderId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // order_id is optional and the form goes to ORDER_DETAIL.
        if(!TextUtils.isEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        HttpClient.postForm(ApiUrls.ORDER_DETAIL, params, callback);
    }
    // 我要卖列表
    public static void getSellOrderList(String status, String shStatus, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // status and sh_status are independent optionals, so either filter can be sent alone
        // alongside the paging values.
        if(!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        if(!TextUtils.isEmpty(shStatus)) {
            params.put("sh_status", shStatus);
        }

        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SELLER_GOODS_LIST, params, callback);
    }
    // 商品预约拍卖/取消预约拍卖
    public static void getGoodsForSale(String goodsId, String type, boolean isAuction, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and the form goes to one of two endpoints chosen by type below.
        if(!TextUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        // isAuction is always sent, as "1" for true and "0" for false.
        if(isAuction) {
            params.put("is_auction", "1");
        } else {
            params.put("is_auction", "0");
        }
        // Only the exact string "1" selects DEL_GOODS_LIKE; any other type, including null, which
        // "1".equals handles without throwing, goes to ADD_GOODS_LIKE.
        if("1".equals(type)) {
            HttpClient.postForm(ApiUrls.DEL_GOODS_LIKE, params, callback);
        } else {
            HttpClient.postForm(ApiUrls.ADD_GOODS_LIKE, params, callback);
        }
    }

    /**
     * 我的收藏列表
     *
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void getFavoriteList(int page, int pageSize, final HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging only, posted to WINE_FAV_LIST.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.WINE_FAV_LIST, params, callback);
    }

    /**
     * 浏览历史
     *
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void getHistoryList(int page, int pageSize, final HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging only, posted to MSG_LIST.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.MSG_LIST, params, callback);
    }

    /**
     * 公告列表
     *
     * @param type         消息ID
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void getMsgList(String type, int page, int pageSize, final HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type is sent under the key msg_id, not type, and is omitted when empty; the form goes to
        // MSG_DETAIL.
        if(!TextUtils.isEmpty(type)) {
            params.put("msg_id", type);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.MSG_DETAIL, params, callback);
    }

    /**
     * 标记已读，更新计数
     *
     * @param noticeId         标记已读不为空时对应ID
     * @param callback 回调
     */
    public static void markMsgRead(String noticeId, final HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // noticeId travels under msg_id to DEL_MSG, the same key getMsgList uses.
        if(!TextUtils.isEmpty(noticeId)) {
            params.put("msg_id", noticeId);
        }
        HttpClient.postForm(ApiUrls.DEL_MSG, params, callback);
    }

    /**
     * Uses the distinct key msg_info_id and the endpoint DEL_MSG_INFO; an empty id sends an empty
     * map.
     */
    public static void deleteMsg(String msgInfoId, final HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(msgInfoId)) {
            params.put("msg_info_id", msgInfoId);
        }
        HttpClient.postForm(ApiUrls.DEL_MSG_INFO, params, callback);
    }

    /**
     * 公告列表
     *
     * @param callback 回调
     */
    public static void getNoticeList(final HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts an empty map to PAIMAI_MODE.
        HttpClient.postForm(ApiUrls.PAIMAI_MODE, params, callback);
    }

    /**
     * 详情资料列表
     *
     * @param callback 回调
     */
    public static void getServiceList(final HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts an empty map to PAIMAI_YEAR.
        HttpClient.postForm(ApiUrls.PAIMAI_YEAR, params, callback);
    }

    /**
     * Each of the five filters is sent only when non-empty while paging is always sent, e.g.
     * wineType "3", ml "" and page 1 of 20 posts {wine_type=3, page=1, pageSize=20}.
     */
    public static void searchWines(String wineType, String ml, String startYear, String endYear, String degrees, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(wineType)) {
            params.put("wine_type", wineType);
        }
        if(!TextUtils.isEmpty(ml)) {
            params.put("ml", ml);
        }
        if(!TextUtils.isEmpty(startYear)) {
            params.put("start_year", startYear);
        }
        if(!TextUtils.isEmpty(endYear)) {
            params.put("end_year", endYear);
        }
        if(!TextUtils.isEmpty(degrees)) {
            params.put("degrees", degrees);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Same PAIMAI_LIST endpoint as searchRecommendedWines, which adds end_time and is_rec to
        // the same filters.
        HttpClient.postForm(ApiUrls.PAIMAI_LIST, params, callback);
    }

    /**
     * 推荐列表
     *
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void searchRecommendedWines(String wineType, String ml, String startYear, String endYear, String degrees, String endTime, int is_rec, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // The filter handling matches searchWines, with end_time as a sixth optional filter.
        if(!TextUtils.isEmpty(wineType)) {
            params.put("wine_type", wineType);
        }
        if(!TextUtils.isEmpty(ml)) {
            params.put("ml", ml);
        }
        if(!TextUtils.isEmpty(startYear)) {
            params.put("start_year", startYear);
        }
        if(!TextUtils.isEmpty(endYear)) {
            params.put("end_year", endYear);
        }
        if(!TextUtils.isEmpty(degrees)) {
            params.put("degrees", degrees);
        }
        if(!TextUtils.isEmpty(endTime)) {
            params.put("end_time", endTime);
        }
        // is_rec is an int and always goes out, so 0 is sent as "0" rather than omitted.
        params.put("is_rec", String.valueOf(is_rec));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.PAIMAI_LIST, params, callback);
    }

    /**
     * 飙升榜/热度榜/排名
     *
     * @param wineType     酒种ID
     * @param ml           ML
     * @param startYear    开始年份
     * @param endYear      结束年份
     * @param degrees      度数
     * @param type         榜单类型
     * @param callback 回调
     */
    public static void getWineRankings(String wineType, String ml, String startYear, String endYear, String degrees, int type, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // The five text filters are optional, just as in searchWines.
        if(!TextUtils.isEmpty(wineType)) {
            params.put("wine_type", wineType);
        }
        if(!TextUtils.isEmpty(ml)) {
            params.put("ml", ml);
        }
        if(!TextUtils.isEmpty(startYear)) {
            params.put("start_year", startYear);
        }
        if(!TextUtils.isEmpty(endYear)) {
            params.put("end_year", endYear);
        }
        if(!TextUtils.isEmpty(degrees)) {
            params.put("degrees", degrees);
        }
        // type is always sent and also drives the page size below.
        params.put("type", String.valueOf(type));
        // page is fixed at 1, so this call always asks for the first page only.
        params.put("page", String.valueOf(1));
        // pageSize is 30 for type 0 and 8 for any other value, since the type 1 branch and the
        // else branch both use 8, e.g. type 2 posts {type=2, page=1, pageSize=8}.
        if(type == 0) {
            params.put("pageSize", String.valueOf(30));
        } else if(type == 1) {
            params.put("pageSize", String.valueOf(8));
        } else {
            params.put("pageSize", String.valueOf(8));
        }
        // The rankings request goes to HQ_PRICE_TREND.
        HttpClient.postForm(ApiUrls.HQ_PRICE_TREND, params, callback);
    }

    /**
     * 商品数据
     *
     * @param wineType     酒种ID
     * @param ml           ML
     * @param startYear    开始年份
     * @param endYear      结束年份
     * @param degrees      度数
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void filterWinesPage(String wineType, String ml, String startYear, String endYear, String degrees, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Same optional filters and paging as searchWines, posted to WINE_CHANGES instead.
        if(!TextUtils.isEmpty(wineType)) {
            params.put("wine_type", wineType);
        }
        if(!TextUtils.isEmpty(ml)) {
            params.put("ml", ml);
        }
        if(!TextUtils.isEmpty(startYear)) {
            params.put("start_year", startYear);
        }
        if(!TextUtils.isEmpty(endYear)) {
            params.put("end_year", endYear);
        }
        if(!TextUtils.isEmpty(degrees)) {
            params.put("degrees", degrees);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.WINE_CHANGES, params, callback);
    }

    /**
     * 指定类型
     *
     * @param wineType     酒种ID
     * @param ml           ML
     * @param startYear    开始年份
     * @param endYear      结束年份
     * @param degrees      度数
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void filterWinesByType(String wineType, String ml, String startYear, String endYear, String degrees, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Same optional filters and paging as searchWines, posted to RECOMMEND_LIST instead.
        if(!TextUtils.isEmpty(wineType)) {
            params.put("wine_type", wineType);
        }
        if(!TextUtils.isEmpty(ml)) {
            params.put("ml", ml);
        }
        if(!TextUtils.isEmpty(startYear)) {
            params.put("start_year", startYear);
        }
        if(!TextUtils.isEmpty(endYear)) {
            params.put("end_year", endYear);
        }
        if(!TextUtils.isEmpty(degrees)) {
            params.put("degrees", degrees);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.RECOMMEND_LIST, params, callback);
    }
    /**
     * 当前拍卖--智能排序--综合/价格/年份
     *
     * @param type         类型
     * @param wineType     酒种ID
     * @param year         年
     * @param sortType     排序类型
     * @param sort         排序
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void getSortedWines(String type, String wineType, String year, int sortType, int sort, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type is sent under the key p_type; type, wineType and year are each optional.
        if(!TextUtils.isEmpty(type)) {
            params.put("p_type", type);
        }
        if(!TextUtils.isEmpty(wineType)) {
            params.put("wine_type", wineType);
        }
        if(!TextUtils.isEmpty(year)) {
            params.put("year", year);
        }
        // sortType and sort are omitted when 0, so 0 means no sort key is sent, e.g. sortType 2
        // with sort 0 sends sort_type=2 and no sort.
        if(sortType != 0) {
            params.put("sort_type", String.valueOf(sortType));
        }
        if(sort != 0) {
            params.put("sort", String.valueOf(sort));
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // This variant posts to HQ_FOLLOW_LIST; the three variants that follow build the same map
        // for other endpoints.
        HttpClient.postForm(ApiUrls.HQ_FOLLOW_LIST, params, callback);
    }
    /**
     * 当前拍卖--智能排序
     *
     * @param type         类型
     * @param wineType     酒种ID
     * @param year         年
     * @param sortType     排序类型
     * @param sort         排序
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void getSortedWinesByPrice(String type, String wineType, String year, int sortType, int sort, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Same map as getSortedWines, with p_type optional and 0 meaning no sort key.
        if(!TextUtils.isEmpty(type)) {
            params.put("p_type", type);
        }
        if(!TextUtils.isEmpty(wineType)) {
            params.put("wine_type", wineType);
        }
        if(!TextUtils.isEmpty(year)) {
            params.put("year", year);
        }
        if(sortType != 0) {
            params.put("sort_type", String.valueOf(sortType));
        }
        if(sort != 0) {
            params.put("sort", String.valueOf(sort));
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Only the endpoint differs from getSortedWines: HQ_PAIMAI_LIST.
        HttpClient.postForm(ApiUrls.HQ_PAIMAI_LIST, params, callback);
    }
    /**
     * 当前拍卖--智能排序
     *
     * @param type         类型
     * @param wineType     酒种ID
     * @param year         年
     * @param sortType     排序类型
     * @param sort         排序
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void getSortedWinesByYear(String type, String wineType, String year, int sortType, int sort, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Same map as getSortedWines, with p_type optional and 0 meaning no sort key.
        if(!TextUtils.isEmpty(type)) {
            params.put("p_type", type);
        }
        if(!TextUtils.isEmpty(wineType)) {
            params.put("wine_type", wineType);
        }
        if(!TextUtils.isEmpty(year)) {
            params.put("year", year);
        }
        if(sortType != 0) {
            params.put("sort_type", String.valueOf(sortType));
        }
        if(sort != 0) {
            params.put("sort", String.valueOf(sort));
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Only the endpoint differs from getSortedWines: HQ_ESHOP_LIST.
        HttpClient.postForm(ApiUrls.HQ_ESHOP_LIST, params, callback);
    }
    /**
     * 当前拍卖--智能排序
     *
     * @param type         类型
     * @param wineType     酒种ID
     * @param year         年
     * @param sortType     排序类型
     * @param sort         排序
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void getSortedWinesByPopularity(String type, String wineType, String year, int sortType, int sort, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Same map as getSortedWines, with p_type optional and 0 meaning no sort key.
        if(!TextUtils.isEmpty(type)) {
            params.put("p_type", type);
        }
        if(!TextUtils.isEmpty(wineType)) {
            params.put("wine_type", wineType);
        }
        if(!TextUtils.isEmpty(year)) {
            params.put("year", year);
        }
        if(sortType != 0) {
            params.put("sort_type", String.valueOf(sortType));
        }
        if(sort != 0) {
            params.put("sort", String.valueOf(sort));
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Only the endpoint differs from getSortedWines: HQ_OFFSHOP_LIST.
        HttpClient.postForm(ApiUrls.HQ_OFFSHOP_LIST, params, callback);
    }
    /**
     * 场次信息
     *
     * @param cycleId      场次ID
     * @param callback 回调
     */
    public static void getCycleInfo(String cycleId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(cycleId)) {
            // The key is the camel-case cycleId, unlike the snake-case keys elsewhere in this
            // class.
            params.put("cycleId", cycleId);
        }
        HttpClient.postForm(ApiUrls.PAIMAI_DETAIL, params, callback);
    }

    /**
     * 场次分类列表
     *
     * @param callback 回调
     */
    public static void getCycleCategories(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts an empty map to INDEX_PRICE_TREND.
        HttpClient.postForm(ApiUrls.INDEX_PRICE_TREND, params, callback);
    }

    /**
     * goodsId 0 means no filter: only a non-zero value is sent, under the key type, e.g. 5 gives
     * {type=5} and 0 gives an empty map posted to CONDITION.
     */
    public static void getGoodsTypes(int goodsId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if(goodsId != 0) {
            params.put("type", String.valueOf(goodsId));
        }
        HttpClient.postForm(ApiUrls.CONDITION, params, callback);
    }

    /**
     * wine_type is optional and the form goes to HQ_CONDITION_V2.
     */
    public static void getWineCategories(String wineType, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(wineType)) {
            params.put("wine_type", wineType);
        }
        HttpClient.postForm(ApiUrls.HQ_CONDITION_V2, params, callback);
    }

    /**
     * Paging only, posted to OFNN_ESHOP_LIST.
     */
    public static void getMyGoodsList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.OFNN_ESHOP_LIST, params, callback);
    }

    /**
     * Paging only, posted to OFNN_OFFSHOP_LIST.
     */
    public static void getMyAuctionList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.OFNN_OFFSHOP_LIST, params, callback);
    }
    /**
     * Only the third reminder slot is set here: remindTime is always sent as remind_time3, even
     * when 0, and shop_id is optional.
     */
    public static void setAuctionRemind(String shopId, int remindTime, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(shopId)) {
            params.put("shop_id", shopId);
        }
        params.put("remind_time3", String.valueOf(remindTime));
        HttpClient.postForm(ApiUrls.ADD_OFNN_REMIND_TIME, params, callback);
    }
    /**
     * All three reminder slots are optional strings, so any subset can be sent to REMIND_TIME,
     * unlike setAuctionRemind which fills only remind_time3.
     */
    public static void setAuctionReminders(String shopId, String remindTime1, String remindTime2, String remindTime3, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(shopId)) {
            params.put("shop_id", shopId);
        }
        if(!TextUtils.isEmpty(remindTime1)) {
            params.put("remind_time1", remindTime1);
        }
        if(!TextUtils.isEmpty(remindTime2)) {
            params.put("remind_time2", remindTime2);
        }
        if(!TextUtils.isEmpty(remindTime3)) {
            params.put("remind_time3", remindTime3);
        }
        HttpClient.postForm(ApiUrls.REMIND_TIME, params, callback);
    }
    /**
     * The push registration id is sent under registrationid and omitted when empty.
     */
    public static void bindPushRegistration(String registration, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(registration)) {
            params.put("registrationid", registration);
        }
        HttpClient.postForm(ApiUrls.REGISTRATION, params, callback);
    }

    /**
     * 搜索历史
     *
     * @param callback 回调
     */
    public static void getFeaturedList(HttpClient.HttpCallback<String> callback) {
        // pageSize is fixed at 10 and no page is sent, so only one block is asked for from
        // SEARCH_HISTORY.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(10));
        HttpClient.postForm(ApiUrls.SEARCH_HISTORY, params, callback);
    }

    /**
     * 特讯列表
     *
     * @param page         页码
     * @param pageSize     每页数量
     * @param callback 回调
     */
    public static void getSpecialList(int page, int pageSize, final HttpClient.HttpCallback<String> callback) {
        // Paging only, posted to TOP_SEARCH_LIST.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.TOP_SEARCH_LIST, params, callback);
    }

    /**
     * Posts an empty map to INDEX_BANNER.
     */
    public static void getAppSettings(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.INDEX_BANNER, params, callback);
    }

    /**
     * Posts an empty map to SHOP_BANNER, the same request that getMallBanners makes.
     */
    public static void getPaymentChannels(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.SHOP_BANNER, params, callback);
    }

    /**
     * Posts an empty map to REXIAO_BANNER, the same request that getHotRankBanner makes.
     */
    public static void getUpdateInfo(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.REXIAO_BANNER, params, callback);
    }

    //热销榜头图
    public static void getHotRankBanner(HttpClient.HttpCallback<String> callback) {
        // Identical to getUpdateInfo: an empty map to REXIAO_BANNER.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.REXIAO_BANNER, params, callback);
    }

    //热销榜
    public static void getGoodsListByType(String typeId, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // typeId travels as goods_type and is left out when empty; the paging values always go.
        if(!TextUtils.isEmpty(typeId)) {
            params.put("goods_type", typeId);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_TOP_LIST, params, callback);
    }

    //推荐列表
    public static void getHomeGoods(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // pos is fixed at "index"; this is the same request that getHotMallList builds.
        params.put("pos", "index");
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_TOP_LIST, params, callback);
    }

    public static void getAuctionGoodsList(String sortType, String colorId, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // sortType and colorId are strings and are sent only when non-empty; colorId goes under
        // the key sort_status.
        if(!TextUtils.isEmpty(sortType)) {
            params.put("sort_type", sortType);
        }
        if(!TextUtils.isEmpty(colorId)) {
            params.put("sort_status", colorId);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.GOODS_NEW_LIST, params, callback);
    }
    public static void getTopicList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        // Paging only to SHOP_GOODS_NEW_LIST, the same request that getNewMallList makes.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_NEW_LIST, params, callback);
    }
    public static void getActivityList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        // Paging only to SHOP_GOODS_LIST, the same request that getGoodsList makes.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_LIST, params, callback);
    }

    public static void getBrandList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        // Paging only to SHOP_GOODS_JL_LIST, the same request that getJlMallList makes.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_JL_LIST, params, callback);
    }

    //商城首页
    public static void getMallBanners(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Empty map to SHOP_BANNER, as in getPaymentChannels.
        HttpClient.postForm(ApiUrls.SHOP_BANNER, params, callback);
    }

    /**
     * Posts an empty map to OFNN, the same request that getVipInfo makes.
     */
    public static void getCountdown(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.OFNN, params, callback);
    }

    public static void getHotMallList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Same pos "index" request as getHomeGoods.
        params.put("pos", "index");
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_TOP_LIST, params, callback);
    }

    public static void getNewMallList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        // Paging only to SHOP_GOODS_NEW_LIST, as in getTopicList.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_NEW_LIST, params, callback);
    }

    /**
     * Paging only to SHOP_GOODS_AUCTION_LIST, the same request that getLatestNews makes.
     */
    public static void getPmMarketList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_AUCTION_LIST, params, callback);
    }

    /**
     * Paging only to SHOP_GOODS_JL_LIST, as in getBrandList.
     */
    public static void getJlMallList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_JL_LIST, params, callback);
    }

    /**
     * Paging only to SHOP_GOODS_LIST, as in getActivityList.
     */
    public static void getGoodsList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_LIST, params, callback);
    }

    public static void getRankingByType(String type, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // URL starts as GOODS_LIKE_LIST, so any type other than "2" or "3", including null, falls
        // back to it; the "1" branch assigns that same value again.
        String URL = ApiUrls.GOODS_LIKE_LIST;
        if("1".equals(type)) {
            URL = ApiUrls.GOODS_LIKE_LIST;
        } else if("2".equals(type)) {
            URL = ApiUrls.GOODS_AUCTION_LIST_V2;
        } else if("3".equals(type)) {
            URL = ApiUrls.GOODS_RECOMMEND_LIST;
        }
        // The paging values are the same whatever endpoint the type picked.
        HttpClient.postForm(URL, params, callback);
    }

    public static void getGoodsSpec(String goodsId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and the form goes to GOODS_DETAIL_V2.
        if(!TextUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        HttpClient.postForm(ApiUrls.GOODS_DETAIL_V2, params, callback);
    }
    public static void getGoodsComments(String goodsId, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and paging is always sent; the form goes to GOODS_RELATED_LIST.
        if(!TextUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.GOODS_RELATED_LIST, params, callback);
    }
    public static void getGoodsQuestions(String goodsId, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and paging is always sent; the form goes to
        // GOODS_RECOMMEND_LIST_V2.
        if(!TextUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.GOODS_RECOMMEND_LIST_V2, params, callback);
    }
    //获取活动专场（特卖会）
    public static void getPromotionList(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts an empty map to SORT_NEW_LIST, the same request that getMallSortList makes.
        HttpClient.postForm(ApiUrls.SORT_NEW_LIST, params, callback);
    }
    //今日上新的排序方式
    public static void getMallSortList(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Identical to getPromotionList: an empty map to SORT_NEW_LIST.
        HttpClient.postForm(ApiUrls.SORT_NEW_LIST, params, callback);
    }
    //根据条件搜索商品，排序，筛选
    public static void searchGoods(String goodsTitle, String goodsType, String startYear, String endYear, String startPrice,
                                   String endPrice, String mlId, String degreesId, String pinxiang, int sortType, int sortStatus, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Each of the nine text filters is sent only when non-empty; mlId goes under ml and
        // degreesId under degrees.
        if(!TextUtils.isEmpty(goodsTitle)) {
            params.put("goods_title", goodsTitle);
        }
        if(!TextUtils.isEmpty(goodsType)) {
            params.put("goods_type", goodsType);
        }
        if(!TextUtils.isEmpty(startYear)) {
            params.put("start_year", startYear);
        }
        if(!TextUtils.isEmpty(endYear)) {
            params.put("end_year", endYear);
        }
        if(!TextUtils.isEmpty(startPrice)) {
            params.put("start_price", startPrice);
        }
        if(!TextUtils.isEmpty(endPrice)) {
            params.put("end_price", endPrice);
        }
        if(!TextUtils.isEmpty(mlId)) {
            params.put("ml", mlId);
        }
        if(!TextUtils.isEmpty(degreesId)) {
            params.put("degrees", degreesId);
        }
        if(!TextUtils.isEmpty(pinxiang)) {
            params.put("pinxiang", pinxiang);
        }
        // sort_type and sort_status are always sent, even when 0, unlike getSortedWines, which
        // drops a 0 sort value; e.g. sortType 0 and sortStatus 1 send "0" and "1".
        params.put("sort_type", String.valueOf(sortType));
        params.put("sort_status", String.valueOf(sortStatus));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // The search form goes to GOODS_LIST.
        HttpClient.postForm(ApiUrls.GOODS_LIST, params, callback);
    }
    //获取搜索筛选列表
    public static void getGoodsTypeFilters(String goodsType, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_type is optional and the form goes to SEARCH_CONDITION.
        if(!TextUtils.isEmpty(goodsType)) {
            params.put("goods_type", goodsType);
        }
        HttpClient.postForm(ApiUrls.SEARCH_CONDITION, params, callback);
    }

    //热门搜索词
    public static void getHotSearchWords(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts an empty map to DEL_SEARCH_HISTORY.
        HttpClient.postForm(ApiUrls.DEL_SEARCH_HISTORY, params, callback);
    }

    /**
     * Builds the same fields as createOrder, with num sent only alongside a non-empty goods_id,
     * but posts to ADD_SUBMIT_GOODS.
     */
    public static void createDirectOrder(String goods_id, int num, String address_id, String coupon_user_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
            params.put("num", String.valueOf(num));
        }
        if (!TextUtils.isEmpty(address_id))
            params.put("address_id", address_id);
        if (!TextUtils.isEmpty(coupon_user_id)) {
            params.put("coupon_user_id", coupon_user_id);
        }
        HttpClient.postForm(ApiUrls.ADD_SUBMIT_GOODS, params, callback);
    }

    /**
     * order_id is optional and the form goes to CANCEL_ORDER.
     */
    public static void cancelOrder(String order_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        HttpClient.postForm(ApiUrls.CANCEL_ORDER, params, callback);
    }

    /**
     * order_ids is one caller-built string, passed through as given, and the form goes to
     * DEL_ORDER.
     */
    public static void deleteOrders(String order_ids, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(order_ids)) {
            params.put("order_ids", order_ids);
        }
        HttpClient.postForm(ApiUrls.DEL_ORDER, params, callback);
    }

    /**
     * The order id is posted to WX_PAY.
     */
    public static void confirmOrder(String order_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        HttpClient.postForm(ApiUrls.WX_PAY, params, callback);
    }

    /**
     * The order id is posted to ALIPAY.
     */
    public static void payOrder(String order_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        HttpClient.postForm(ApiUrls.ALIPAY, params, callback);
    }

    /**
     * Token login reuses USER_LOGIN: the token goes under loginToken when non-empty, and
     * login_type is always the fixed string "3".
     */
    public static void loginByToken(String token, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            params.put("loginToken", token);
        }
        params.put("login_type", "3");
        HttpClient.postForm(ApiUrls.USER_LOGIN, params, callback);
    }

    /**
     * Posts an empty map to USER_INFO_PHP.
     */
    public static void getAgreement(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.USER_INFO_PHP, params, callback);
    }
    //获取发票抬头
    public static void getInvoiceTypes(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to INVOICE_LIST.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.INVOICE_LIST, params, callback);
    }
    //添加/修改发票抬头
    public static void saveInvoiceInfo(int invoiceType, String invoiceId, String name, String taxNum, String bankName, String account, String address, String tel, boolean isDefault, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type is always sent as the decimal string of invoiceType, while the text fields below
        // are each optional.
        params.put("type", String.valueOf(invoiceType));
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        if (!TextUtils.isEmpty(taxNum))
            params.put("tax_num", taxNum);
        if (!TextUtils.isEmpty(bankName))
            params.put("bank_name", bankName);
        // The account number travels under bank_account, not account.
        if (!TextUtils.isEmpty(account))
            params.put("bank_account", account);
        if (!TextUtils.isEmpty(address))
            params.put("address", address);
        if (!TextUtils.isEmpty(tel))
            params.put("tel", tel);
        // is_default is always sent, as "1" or "0".
        if(isDefault) {
            params.put("is_default", "1");
        } else {
            params.put("is_default", "0");
        }
        //添加
        if(TextUtils.isEmpty(invoiceId)) {
            // An empty invoiceId means a new header, so the shared fields go to ADD_INVOICE_NAME
            // with no id key.
            HttpClient.postForm(ApiUrls.ADD_INVOICE_NAME, params, callback);
        }
        //修改
        else {
            // id is added only on the edit path, after the shared fields, so an add request never
            // carries an id.
            params.put("id", invoiceId);
            HttpClient.postForm(ApiUrls.CHANGE_INVOICE_NAME, params, callback);
        }
    }
    //删除发票抬头
    public static void removeInvoiceInfo(String invoiceId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(invoiceId)) {
            // The single invoice id is sent under the plural key ids.
            params.put("ids", invoiceId);
        }
        HttpClient.postForm(ApiUrls.DEL_INVOICE, params, callback);
    }
    //申请电子发票
    public static void applyInvoice(int invoiceType, String orderId, String name, String taxNum, String bankName, String account, String address, String tel, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Uses the same field mapping as saveInvoiceInfo, with type always present, but without
        // is_default or id.
        params.put("type", String.valueOf(invoiceType));
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        if (!TextUtils.isEmpty(taxNum))
            params.put("tax_num", taxNum);
        if (!TextUtils.isEmpty(bankName))
            params.put("bank_name", bankName);
        if (!TextUtils.isEmpty(account))
            params.put("bank_account", account);
        if (!TextUtils.isEmpty(address))
            params.put("address", address);
        if (!TextUtils.isEmpty(tel))
            params.put("tel", tel);
        // orderId travels under the plural key order_ids.
        if (!TextUtils.isEmpty(orderId))
            params.put("order_ids", orderId);

        // The invoice application goes to ADD_INVOICE.
        HttpClient.postForm(ApiUrls.ADD_INVOICE, params, callback);
    }

    public static void getInvoiceStatus(String orderIds, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // order_ids is optional and the form goes to INVOICE_DETAIL.
        if (!TextUtils.isEmpty(orderIds)) {
            params.put("order_ids", orderIds);
        }
        HttpClient.postForm(ApiUrls.INVOICE_DETAIL, params, callback);
    }

    public static void getLogistics(String order_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // order_id is optional and the form goes to REMIND_DISPATCH.
        if (!TextUtils.isEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        HttpClient.postForm(ApiUrls.REMIND_DISPATCH, params, callback);
    }

    public static void getOrderTracking(String order_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // order_id is optional and the form goes to SIGN_ORDER.
        if (!TextUtils.isEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        HttpClient.postForm(ApiUrls.SIGN_ORDER, params, callback);
    }

    public static void changeOrderAddress(String order_id, String address_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // order_id and address_id are independent optionals posted to CHANGE_ORDER_ADDRESS.
        if (!TextUtils.isEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        if (!TextUtils.isEmpty(address_id)) {
            params.put("address_id", address_id);
        }
        HttpClient.postForm(ApiUrls.CHANGE_ORDER_ADDRESS, params, callback);
    }

    public static void deleteAddress(String address_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // address_id is optional and the form goes to DEL_ADDRESS.
        if (!TextUtils.isEmpty(address_id)) {
            params.put("address_id", address_id);
        }
        HttpClient.postForm(ApiUrls.DEL_ADDRESS, params, callback);
    }

    //退货原因
    public static void getRegionList(HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts an empty map to REASON_LIST.
        HttpClient.postForm(ApiUrls.REASON_LIST, params, callback);
    }

    //获取搜索筛选列表
    public static void getGoodsListByCategory(String url, String goods_type, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_type is optional and the endpoint is the url argument itself, but only when it
        // matches one of four ApiUrls constants.
        if (!TextUtils.isEmpty(goods_type)) {
            params.put("goods_type", goods_type);
        }
        // url is compared in turn with GJ_TYPE, GJ_YEAR, GJ_DEGREES and GJ_ML and the matching
        // constant is posted; a url matching none of them sends nothing, so the callback is never
        // handed to HttpClient.
        if (ApiUrls.GJ_TYPE.equals(url)) {
            HttpClient.postForm(ApiUrls.GJ_TYPE, params, callback);
        }
        else if (ApiUrls.GJ_YEAR.equals(url)) {
            HttpClient.postForm(ApiUrls.GJ_YEAR, params, callback);
        }
        else if (ApiUrls.GJ_DEGREES.equals(url)) {
            HttpClient.postForm(ApiUrls.GJ_DEGREES, params, callback);
        }
        else if (ApiUrls.GJ_ML.equals(url)) {
            HttpClient.postForm(ApiUrls.GJ_ML, params, callback);
        }
    }

    /**
     * The caller's map is forwarded as it is, with no keys added here; type 1 posts it to
     * GOODS_EST_PRICE and any other value to ADD_IDENTIFY_GOODS.
     */
    public static void publishGoodsWithParams(int type, Map<String, String> params, HttpClient.HttpCallback<String> callback) {
        if(type == 1) {
            HttpClient.postForm(ApiUrls.GOODS_EST_PRICE, params, callback);
        } else {
            HttpClient.postForm(ApiUrls.ADD_IDENTIFY_GOODS, params, callback);
        }
    }

    public static void getGoodsStatus(String goodsId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and the form goes to GET_GOODS_IDF_STATUS.
        if (!TextUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        HttpClient.postForm(ApiUrls.GET_GOODS_IDF_STATUS, params, callback);
    }

    public static void getGoodsByIds(String goodsId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goodsId is sent under the plural key goods_ids and posted to DEL_SELLER_GOODS.
        if (!TextUtils.isEmpty(goodsId)) {
            params.put("goods_ids", goodsId);
        }
        HttpClient.postForm(ApiUrls.DEL_SELLER_GOODS, params, callback);
    }

    public static void getHelpList(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to SF_TIME.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.SF_TIME, params, callback);
    }

    public static void getMessageCenter(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        // Paging only to EXPRESS_LIST, the same request that exp_company makes.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.EXPRESS_LIST, params, callback);
    }

    // 快递公司列表
    public static void exp_company(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        // Identical to getMessageCenter: paging only to EXPRESS_LIST.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.EXPRESS_LIST, params, callback);
    }

    public static void getUnreadCount(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to UNREAD_COUNT.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.UNREAD_COUNT, params, callback);
    }

    public static void shipGoods(String goodsIds, String sendStartTm, String addressId, String addressBackId, String type, String expNum, String expName, boolean appraised, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(goodsIds))
            params.put("goods_ids", goodsIds);
        // type is sent only when non-empty but is read again below to choose which set of fields
        // goes along.
        if(!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // Only the exact string "0" adds the courier fields exp_num and exp_name; any other type,
        // also null or empty, adds sendStartTm and address_id instead, so the two sets never go
        // out together.
        if("0".equals(type)) {
            if(!TextUtils.isEmpty(expNum)) {
                params.put("exp_num", expNum);
            }
            if(!TextUtils.isEmpty(expName)) {
                params.put("exp_name", expName);
            }
        } else {
            if (!TextUtils.isEmpty(sendStartTm))
                params.put("sendStartTm", sendStartTm);
            if (!TextUtils.isEmpty(addressId))
                params.put("address_id", addressId);
        }
        // back_address_id is independent of the type branch and is added whenever it is non-empty.
        if (!TextUtils.isEmpty(addressBackId))
            params.put("back_address_id", addressBackId);
        // appraised is always sent, as "1" or "0".
        if(appraised) {
            params.put("appraised", "1");
        } else {
            params.put("appraised", "0");
        }
        HttpClient.postForm(ApiUrls.ADD_EXPRESS_ORDER, params, callback);
    }

    public static void getGoodsAppraisal(String goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and the form goes to EXPRESS_ORDER_DETAIL.
        if (!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        HttpClient.postForm(ApiUrls.EXPRESS_ORDER_DETAIL, params, callback);
    }

    public static void applyRefund(String order_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // order_id is optional and the form goes to CANCEL_EXPRESS_ORDER.
        if (!TextUtils.isEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        HttpClient.postForm(ApiUrls.CANCEL_EXPRESS_ORDER, params, callback);
    }

    public static void getGoodsEditInfo(String goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is posted to IDENTIFY_DETAIL, the same endpoint getGoodsDetailByType uses for
        // type 2.
        if (!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        HttpClient.postForm(ApiUrls.IDENTIFY_DETAIL, params, callback);
    }

    public static void getGoodsAuctionRecord(String goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and the form goes to IDENTIFY_RESULT.
        if (!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        HttpClient.postForm(ApiUrls.IDENTIFY_RESULT, params, callback);
    }

    public static void getGoodsBidRecord(String goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and the form goes to SELLER_GOODS_DETAIL.
        if (!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        HttpClient.postForm(ApiUrls.SELLER_GOODS_DETAIL, params, callback);
    }

    public static void cancelGoods(String goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and the form goes to SET_PRICE_DETAIL.
        if (!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        HttpClient.postForm(ApiUrls.SET_PRICE_DETAIL, params, callback);
    }

    public static void getGoodsPriceHistory(String goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and the form goes to SET_PRICE_RELATED.
        if (!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        HttpClient.postForm(ApiUrls.SET_PRICE_RELATED, params, callback);
    }

    public static void getGoodsCheckReport(String goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and the form goes to SALE_TO_PLT.
        if (!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        HttpClient.postForm(ApiUrls.SALE_TO_PLT, params, callback);
    }

    public static void getGoodsStatistics(String goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional and the form goes to RELOAD_GOODS_PRICE.
        if (!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        HttpClient.postForm(ApiUrls.RELOAD_GOODS_PRICE, params, callback);
    }

    public static void getTransactionInfo(String goods_id, boolean isTrans, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // One id value is sent under trans_id when isTrans is true and under goods_id otherwise;
        // either way the form goes to TRANS_DETAIL.
        if (isTrans) {
            if (!TextUtils.isEmpty(goods_id)) {
                params.put("trans_id", goods_id);
            }
        } else {
            if (!TextUtils.isEmpty(goods_id)) {
                params.put("goods_id", goods_id);
            }
        }
        HttpClient.postForm(ApiUrls.TRANS_DETAIL, params, callback);
    }

    public static void setGoodsPrice(String seller_goods_id, String price, String user_coupon_id, boolean isSetting, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // seller_goods_id, price and user_coupon_id are each optional, and price is passed on as
        // the caller's string with no parsing.
        if (!TextUtils.isEmpty(seller_goods_id)) {
            params.put("seller_goods_id", seller_goods_id);
        }
        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }
        if (!TextUtils.isEmpty(user_coupon_id)) {
            params.put("user_coupon_id", user_coupon_id);
        }
        // isSetting picks SET_GOODS_PRICE for a first price and CHANGE_GOODS_PRICE otherwise; the
        // map is the same in both cases.
        if (isSetting) {
            HttpClient.postForm(ApiUrls.SET_GOODS_PRICE, params, callback);
        } else {
            HttpClient.postForm(ApiUrls.CHANGE_GOODS_PRICE, params, callback);
        }
    }

    public static void payWithWallet(String goods_id, String pay_type, String wallet_pay, String back_address_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // All four values are optional strings; back_address_id travels under the key address_id,
        // and the form goes to BACK_GOODS.
        if (!TextUtils.isEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        if (!TextUtils.isEmpty(pay_type)) {
            params.put("pay_type", pay_type);
        }
        if (!TextUtils.isEmpty(wallet_pay)) {
            params.put("wallet_pay", wallet_pay);
        }
        if (!TextUtils.isEmpty(back_address_id)) {
            params.put("address_id", back_address_id);
        }
        HttpClient.postForm(ApiUrls.BACK_GOODS, params, callback);
    }

    public static void getOrderListByType(int type, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging is built first, but the request goes out only for type 1 to GOODS_EST_LIST or
        // type 2 to IDENTIFY_LIST; any other type sends nothing.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        if(1 == type) {
            HttpClient.postForm(ApiUrls.GOODS_EST_LIST, params, callback);
        } else if(2 == type) {
            HttpClient.postForm(ApiUrls.IDENTIFY_LIST, params, callback);
        }
    }

    public static void getGoodsDetailByType(int type, String goodsId, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // goods_id is optional; type 1 posts to GOODS_EST_DETAIL, type 2 to IDENTIFY_DETAIL, and
        // any other type sends nothing.
        if(!TextUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        if(1 == type) {
            HttpClient.postForm(ApiUrls.GOODS_EST_DETAIL, params, callback);
        } else if(2 == type) {
            HttpClient.postForm(ApiUrls.IDENTIFY_DETAIL, params, callback);
        }
    }

    public static void getCoupons(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to WALLET.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.WALLET, params, callback);
    }

    public static void getUserCoupons(String type, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type is optional, paging is always sent, and the form goes to WALLET_DETAIL.
        if(!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.WALLET_DETAIL, params, callback);
    }

    public static void getUserPoints(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging only, posted to WALLET_ACCOUNT.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.WALLET_ACCOUNT, params, callback);
    }

    public static void saveWithdrawAccount(String type, String id, String account, String name, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // url is assigned in both branches of the id check, which satisfies Java's
        // definite-assignment rule before the post.
        String url;
        if(!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // A non-empty id both goes into the form and selects CHANGE_WALLET_ACCOUNT; without one
        // the account is posted to ADD_WALLET_ACCOUNT.
        if(!TextUtils.isEmpty(id)) {
            params.put("id", id);
            url = ApiUrls.CHANGE_WALLET_ACCOUNT;
        } else {
            url = ApiUrls.ADD_WALLET_ACCOUNT;
        }
        if(!TextUtils.isEmpty(account)) {
            params.put("account", account);
        }
        if(!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        HttpClient.postForm(url, params, callback);
    }

    public static void deleteWithdrawAccount(String id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // id is optional and the form goes to DEL_WALLET_ACCOUNT.
        if(!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        HttpClient.postForm(ApiUrls.DEL_WALLET_ACCOUNT, params, callback);
    }

    public static void getWithdrawRecords(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to PAGE_LINK, the endpoint that getPageConfigByType and
        // getPageConfigByPos also use.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.PAGE_LINK, params, callback);
    }

    public static void getWalletInfo(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to GOODS_ERROR_LIST.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.GOODS_ERROR_LIST, params, callback);
    }

    public static void getVipInfo(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to OFNN, as getCountdown does.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.OFNN, params, callback);
    }

    public static void getSignInfo(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to INDEX_HOT_AUCTIONS.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.INDEX_HOT_AUCTIONS, params, callback);
    }

    public static void getTaskList(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to JX_GOODS.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.JX_GOODS, params, callback);
    }

    public static void getGoodsListPaged(String listType, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // listType travels as goods_type and is optional; the form goes to INDEX_GOODS_LIST.
        if(!TextUtils.isEmpty(listType)) {
            params.put("goods_type", listType);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.INDEX_GOODS_LIST, params, callback);
    }

    public static void getPageConfigByType(int type, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type is always sent and pos is fixed at "login", e.g. type 1 posts {type=1, pos=login}
        // to PAGE_LINK.
        params.put("type", String.valueOf(type));
        params.put("pos", "login");
        HttpClient.postForm(ApiUrls.PAGE_LINK, params, callback);
    }
    public static void getPageConfigByPos(String pos, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // pos is optional, so an empty pos yields the same empty request that getWithdrawRecords
        // sends to PAGE_LINK.
        if(!TextUtils.isEmpty(pos)) {
            params.put("pos", pos);
        }
        HttpClient.postForm(ApiUrls.PAGE_LINK, params, callback);
    }
    public static void getWithdrawTypes(String type, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type is optional and the form goes to MSG_NO_READS.
        if(!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        HttpClient.postForm(ApiUrls.MSG_NO_READS, params, callback);
    }
    public static void getNoticeListByType(String type, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type is optional, paging is always sent, and the form goes to MESSAGE_LIST.
        if(!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.MESSAGE_LIST, params, callback);
    }
    public static void reportError(String errorType, String descrip, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // errorType travels as error_id and descrip as error, each only when non-empty; the form
        // goes to ADD_GOODS_ERRORS.
        if(!TextUtils.isEmpty(errorType)) {
            params.put("error_id", errorType);
        }
        if(!TextUtils.isEmpty(descrip)) {
            params.put("error", descrip);
        }
        HttpClient.postForm(ApiUrls.ADD_GOODS_ERRORS, params, callback);
    }
    public static void getAppConfig(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to SEND_CASH_VERIFY.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.SEND_CASH_VERIFY, params, callback);
    }
    public static void checkVerifyCodeInput(String code, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // The code goes under verify when non-empty and is posted to CHECK_CASH_VERIFY.
        if(!TextUtils.isEmpty(code)) {
            params.put("verify", code);
        }
        HttpClient.postForm(ApiUrls.CHECK_CASH_VERIFY, params, callback);
    }
    public static void getPayConfig(int wallet_type, HttpClient.HttpCallback<String> callback) {
        // wallet_type is always sent, under the key type, to PAY_QUERY.
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(wallet_type));
        HttpClient.postForm(ApiUrls.PAY_QUERY, params, callback);
    }
    public static void getPayParams(int wallet_type, String type, HttpClient.HttpCallback<String> callback) {
        // type is put without an emptiness check, so a null is stored as a null value; wallet_type
        // 1 chooses PAY_ORDER_QUERY and any other value PAY_QUERY.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        if(wallet_type == 1) {
            HttpClient.postForm(ApiUrls.PAY_ORDER_QUERY, params, callback);
        } else {
            HttpClient.postForm(ApiUrls.PAY_QUERY, params, callback);
        }
    }
    public static void withdrawCash(String amount, String code, String wallet_type, HttpClient.HttpCallback<String> callback) {
        // amount travels under cash, code under verify and wallet_type as itself, each only when
        // non-empty; the form goes to WITHDRAW_CASH.
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(amount)) {
            params.put("cash", amount);
        }
        if(!TextUtils.isEmpty(code)) {
            params.put("verify", code);
        }
        if(!TextUtils.isEmpty(wallet_type)) {
            params.put("wallet_type", wallet_type);
        }
        HttpClient.postForm(ApiUrls.WITHDRAW_CASH, params, callback);
    }

    public static void getSellerInfo(String seller_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // seller_id is optional and the form goes to SELLER_INFO.
        if(!TextUtils.isEmpty(seller_id)) {
            params.put("seller_id", seller_id);
        }
        HttpClient.postForm(ApiUrls.SELLER_INFO, params, callback);
    }
    public static void getSellerDetail(int type, String seller_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // seller_id is optional; the type flag below decides the endpoint, and the map is the same
        // for both.
        if(!TextUtils.isEmpty(seller_id)) {
            params.put("seller_id", seller_id);
        }
        // url is assigned in both branches, and only type 1 selects ADD_SELLER_LIKE; every other
        // value, 0 included, selects CANCEL_SELLER_LIKE.
        String url;
        if(type == 1) {//关注
            url = ApiUrls.ADD_SELLER_LIKE;
        } else {//取消
            url = ApiUrls.CANCEL_SELLER_LIKE;
        }
        HttpClient.postForm(url, params, callback);
    }
    public static void getSellerGoodsList(int type, String seller_id, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // seller_id is optional and paging is always sent; type 1 posts to SELLER_FANS_LIST and
        // any other value to SELLER_FOLLOW_LIST.
        if(!TextUtils.isEmpty(seller_id)) {
            params.put("seller_id", seller_id);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        String url;
        if(type == 1) {
            url = ApiUrls.SELLER_FANS_LIST;
        } else {
            url = ApiUrls.SELLER_FOLLOW_LIST;
        }
        HttpClient.postForm(url, params, callback);
    }
    public static void getAboutPage(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to AUCTION_RULE.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.AUCTION_RULE, params, callback);
    }

    public static void getAuctionDetail(String auction_goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Sends the same auction_goods_id key as getAuctionGoodsDetail but to
        // AUCTION_GOODS_DETAIL_ALT.
        if(!TextUtils.isEmpty(auction_goods_id)) {
            params.put("auction_goods_id", auction_goods_id);
        }
        HttpClient.postForm(ApiUrls.AUCTION_GOODS_DETAIL_ALT, params, callback);
    }
    public static void payAuction(String auction_goods_id, String wallet_type, String address_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // wallet_type is sent under pay_type; all three values are optional and the form goes to
        // PAY_DEPOSIT.
        if(!TextUtils.isEmpty(auction_goods_id)) {
            params.put("auction_goods_id", auction_goods_id);
        }
        if(!TextUtils.isEmpty(wallet_type)) {
            params.put("pay_type", wallet_type);
        }
        if(!TextUtils.isEmpty(address_id)) {
            params.put("address_id", address_id);
        }
        HttpClient.postForm(ApiUrls.PAY_DEPOSIT, params, callback);
    }
    public static void prepareAuctionPayment(String auction_goods_id, String wallet_type, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Same keys as payAuction without address_id, posted to PAY_AUCTION_GOODS.
        if(!TextUtils.isEmpty(auction_goods_id)) {
            params.put("auction_goods_id", auction_goods_id);
        }
        if(!TextUtils.isEmpty(wallet_type)) {
            params.put("pay_type", wallet_type);
        }
        HttpClient.postForm(ApiUrls.PAY_AUCTION_GOODS, params, callback);
    }
    public static void bidAuction(String auction_goods_id, String price, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // price is passed on as the caller's string with no parsing or range check, and the form
        // goes to BID_AUCTION.
        if(!TextUtils.isEmpty(auction_goods_id)) {
            params.put("auction_goods_id", auction_goods_id);
        }
        if(!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }
        HttpClient.postForm(ApiUrls.BID_AUCTION, params, callback);
    }
    public static void getAuctionBidList(String auction_goods_id, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // auction_goods_id is optional and paging is always sent; the form goes to
        // AUCTION_BID_LIST.
        if(!TextUtils.isEmpty(auction_goods_id)) {
            params.put("auction_goods_id", auction_goods_id);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.AUCTION_BID_LIST, params, callback);
    }
    public static void getBalanceRecords(String type, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type is optional, paging is always sent, and the form goes to MY_AUCTION_LIST.
        if(!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.MY_AUCTION_LIST, params, callback);
    }
    public static void getExchangeRecords(String type, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type is optional, paging is always sent, and the form goes to DEPOSIT_LIST.
        if(!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.DEPOSIT_LIST, params, callback);
    }
    public static void getExchangeDetail(String type, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // The argument named type is sent under the key id and posted to DEPOSIT_DETAIL.
        if(!TextUtils.isEmpty(type)) {
            params.put("id", type);
        }
        HttpClient.postForm(ApiUrls.DEPOSIT_DETAIL, params, callback);
    }
    public static void cancelAuction(String auction_goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // auction_goods_id is optional and the form goes to AUCTION_GOODS_RELATED.
        if(!TextUtils.isEmpty(auction_goods_id)) {
            params.put("auction_goods_id", auction_goods_id);
        }
        HttpClient.postForm(ApiUrls.AUCTION_GOODS_RELATED, params, callback);
    }
    public static void getAuctionStatus(String auction_goods_id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // auction_goods_id is optional and the form goes to AUCTION_GOODS_MORE.
        if(!TextUtils.isEmpty(auction_goods_id)) {
            params.put("auction_goods_id", auction_goods_id);
        }
        HttpClient.postForm(ApiUrls.AUCTION_GOODS_MORE, params, callback);
    }
    public static void setAuctionReminderTimes(String auction_goods_id, String remind1, String remind2, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Two optional reminder slots plus the auction id are posted to REMIND_AUCTION;
        // remind_time3 is never set by this method.
        if (!TextUtils.isEmpty(auction_goods_id)) {
            params.put("auction_goods_id", auction_goods_id);
        }
        if (!TextUtils.isEmpty(remind1)) {
            params.put("remind_time1", remind1);
        }
        if (!TextUtils.isEmpty(remind2)) {
            params.put("remind_time2", remind2);
        }
        HttpClient.postForm(ApiUrls.REMIND_AUCTION, params, callback);
    }
    public static void getAdvertList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging only, posted to VIEW_HISTORY.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.VIEW_HISTORY, params, callback);
    }
    public static void getNotifyList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging only, posted to GOODS_USER_LIKE_LIST.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.GOODS_USER_LIKE_LIST, params, callback);
    }
    public static void getContactUs(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to LOGOFF.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.LOGOFF, params, callback);
    }
    public static void getMarketQuotes(String type, String process, String param3, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type goes under mode, process under hq_type and param3 under year, each only when
        // non-empty; the form goes to ADD_HQ_FOLLOW.
        if (!TextUtils.isEmpty(type)) {
            params.put("mode", type);
        }
        if (!TextUtils.isEmpty(process)) {
            params.put("hq_type", process);
        }
        if (!TextUtils.isEmpty(param3)) {
            params.put("year", param3);
        }
        HttpClient.postForm(ApiUrls.ADD_HQ_FOLLOW, params, callback);
    }
    public static void getMarketDetail(String id, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // id is optional and the form goes to CANCEL_HQ_FOLLOW.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        HttpClient.postForm(ApiUrls.CANCEL_HQ_FOLLOW, params, callback);
    }
    public static void getMarketList(boolean isAuction, String type, String typeId, String process, String param3, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // type goes under mode, typeId under ml, process under degrees and param3 under year, each
        // optional; paging always goes.
        if (!TextUtils.isEmpty(type)) {
            params.put("mode", type);
        }
        if (!TextUtils.isEmpty(typeId)) {
            params.put("ml", typeId);
        }
        if (!TextUtils.isEmpty(process)) {
            params.put("degrees", process);
        }
        if (!TextUtils.isEmpty(param3)) {
            params.put("year", param3);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // isAuction picks GOODS_HQ_PAIMAI_LIST, otherwise GOODS_HQ_ESHOP_LIST; the map is the same
        // for both.
        if (isAuction) {
            HttpClient.postForm(ApiUrls.GOODS_HQ_PAIMAI_LIST, params, callback);
        } else {
            HttpClient.postForm(ApiUrls.GOODS_HQ_ESHOP_LIST, params, callback);
        }
    }
    public static void getCategoryMenu(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to HQ_SURVEY.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.HQ_SURVEY, params, callback);
    }
    /**
     * The caller's map is posted as it is to ADD_HQ_SURVEY, so the caller owns every key in it.
     */
    public static void submitFormData(Map<String, String> params, HttpClient.HttpCallback<String> callback) {
        HttpClient.postForm(ApiUrls.ADD_HQ_SURVEY, params, callback);
    }
    public static void getShareConfig(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to HQ_STATISTICS.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.HQ_STATISTICS, params, callback);
    }
    public static void getRecordsByAction(String ac, String page, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Here page is already a string and is sent only when non-empty, and no pageSize is sent;
        // ac is also optional, and the form goes to USER_ACTION.
        if (!TextUtils.isEmpty(ac)) {
            params.put("ac", ac);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        HttpClient.postForm(ApiUrls.USER_ACTION, params, callback);
    }
    public static void getLatestNews(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging only to SHOP_GOODS_AUCTION_LIST, the same request that getPmMarketList makes.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SHOP_GOODS_AUCTION_LIST, params, callback);
    }
    public static void getIndexConfig(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to SALE_MSG_LIST.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.SALE_MSG_LIST, params, callback);
    }
    public static void getPopularCategories(HttpClient.HttpCallback<String> callback) {
        // Posts an empty map to SALE_QUESTION_LIST.
        Map<String, String> params = new HashMap<>();
        HttpClient.postForm(ApiUrls.SALE_QUESTION_LIST, params, callback);
    }
    public static void getBannerBlocks(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Paging only, posted to SALE_GOODS_LIST.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.postForm(ApiUrls.SALE_GOODS_LIST, params, callback);
    }
    public static void sendSmsCode(String phone, HttpClient.HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // mobile is put unconditionally, so a null phone is stored as a null value; the form goes
        // to RECOVER_SEND_VERIFY.
        params.put("mobile", phone);
        HttpClient.postForm(ApiUrls.RECOVER_SEND_VERIFY, params, callback);
    }
    /**
     * The caller's map is posted as it is to RECOVER_CREATE_SHOP.
     */
    public static void postPaymentParams(Map<String, String> params, HttpClient.HttpCallback<String> callback) {
        HttpClient.postForm(ApiUrls.RECOVER_CREATE_SHOP, params, callback);
    }

    public static void getNearbyShops(String type_id, String latitude, String longitude, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // type_id is sent under the key province, and latitude and longitude are passed on as the
       // caller's strings, each only when non-empty.
       if (!TextUtils.isEmpty(type_id)) {
           params.put("province", type_id);
       }
       if (!TextUtils.isEmpty(latitude)) {
           params.put("latitude", latitude);
       }
       if (!TextUtils.isEmpty(longitude)) {
           params.put("longitude", longitude);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       // The form goes to RECOVER_GOODS_LIST; getNearbyStores builds the same map for
       // RECOVER_GOODS_MAP_LIST.
       HttpClient.postForm(ApiUrls.RECOVER_GOODS_LIST, params, callback);
    }
    public static void getNearbyStores(String type_id, String latitude, String longitude, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // Same optional province, latitude and longitude handling as getNearbyShops, with paging
       // always sent.
       if (!TextUtils.isEmpty(type_id)) {
           params.put("province", type_id);
       }
       if (!TextUtils.isEmpty(latitude)) {
           params.put("latitude", latitude);
       }
       if (!TextUtils.isEmpty(longitude)) {
           params.put("longitude", longitude);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.RECOVER_GOODS_MAP_LIST, params, callback);
    }
    public static void getSellerGoodsDetail(String seller_goods_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // seller_goods_id is optional and the form goes to SELLER_GOODS_INFO.
       if (!TextUtils.isEmpty(seller_goods_id)) {
           params.put("seller_goods_id", seller_goods_id);
       }
       HttpClient.postForm(ApiUrls.SELLER_GOODS_INFO, params, callback);
    }
    public static void submitSellerShipping(String seller_goods_id, String address_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // seller_goods_id and address_id are independent optionals posted to PUSH_SELLER_GOODS.
       if (!TextUtils.isEmpty(seller_goods_id)) {
           params.put("seller_goods_id", seller_goods_id);
       }
       if (!TextUtils.isEmpty(address_id)) {
           params.put("address_id", address_id);
       }
       HttpClient.postForm(ApiUrls.PUSH_SELLER_GOODS, params, callback);
    }
    public static void getSellerOrderStatus(String seller_goods_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // seller_goods_id is optional and the form goes to REFUSE_SELLER_GOODS.
       if (!TextUtils.isEmpty(seller_goods_id)) {
           params.put("seller_goods_id", seller_goods_id);
       }
       HttpClient.postForm(ApiUrls.REFUSE_SELLER_GOODS, params, callback);
    }
    public static void rejectSellerGoods(String seller_goods_id, String msg, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // msg travels under the key reason and is omitted when empty; the form goes to
       // CANCEL_SELLER_GOODS.
       if (!TextUtils.isEmpty(seller_goods_id)) {
           params.put("seller_goods_id", seller_goods_id);
       }
       if (!TextUtils.isEmpty(msg)) {
           params.put("reason", msg);
       }
       HttpClient.postForm(ApiUrls.CANCEL_SELLER_GOODS, params, callback);
    }
    public static void bidRecGoods(String goods_id, String price, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // goods_id travels as rec_goods_id and price as bid_price, price unparsed; the form goes to
       // ADD_RECOVER_ORDER.
       if (!TextUtils.isEmpty(goods_id)) {
           params.put("rec_goods_id", goods_id);
       }
       if (!TextUtils.isEmpty(price)) {
           params.put("bid_price", price);
       }
       HttpClient.postForm(ApiUrls.ADD_RECOVER_ORDER, params, callback);
    }
    public static void payRecGoods(String goods_id, String type, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // The argument named type is sent under order_id alongside rec_goods_id, and the form goes
       // to CANCEL_RECOVER_ORDER.
       if (!TextUtils.isEmpty(goods_id)) {
           params.put("rec_goods_id", goods_id);
       }
       if (!TextUtils.isEmpty(type)) {
           params.put("order_id", type);
       }
       HttpClient.postForm(ApiUrls.CANCEL_RECOVER_ORDER, params, callback);
    }
    public static void getRecommendConfig(HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // Posts an empty map to RECOVER_AVAIL_MONEY.
       HttpClient.postForm(ApiUrls.RECOVER_AVAIL_MONEY, params, callback);
    }
    public static void getRecommendGoods(String id_type, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // id_type travels as type and is optional; paging is always sent to RECOVER_ORDER_LIST.
       if (!TextUtils.isEmpty(id_type)) {
           params.put("type", id_type);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.RECOVER_ORDER_LIST, params, callback);
    }
    public static void getRecGoodsDetail(String rec_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // rec_id is sent under rec_goods_id to RECOVER_GOODS_DETAIL.
       if (!TextUtils.isEmpty(rec_id)) {
           params.put("rec_goods_id", rec_id);
       }
       HttpClient.postForm(ApiUrls.RECOVER_GOODS_DETAIL, params, callback);
    }
    public static void getRecOrderDetail(String order_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // order_id is optional and the form goes to CONFIRM_RECOVER_GOODS.
       if (!TextUtils.isEmpty(order_id)) {
           params.put("order_id", order_id);
       }
       HttpClient.postForm(ApiUrls.CONFIRM_RECOVER_GOODS, params, callback);
    }
    /**
     * The caller's map is posted as it is to CANCEL_RECOVER_GOODS.
     */
    public static void submitRecOrder(Map<String, String> params, HttpClient.HttpCallback<String> callback) {
       HttpClient.postForm(ApiUrls.CANCEL_RECOVER_GOODS, params, callback);
    }
    public static void cancelRecOrder(String order_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // order_id travels as rec_order_id and the form goes to RECOVER_ORDER_DETAIL.
       if (!TextUtils.isEmpty(order_id)) {
           params.put("rec_order_id", order_id);
       }
       HttpClient.postForm(ApiUrls.RECOVER_ORDER_DETAIL, params, callback);
    }
    public static void getDefaultAddress(HttpClient.HttpCallback<String> callback) {
       // Posts an empty map to DEFAULT_ADDRESS.
       Map<String, String> params = new HashMap<>();
       HttpClient.postForm(ApiUrls.DEFAULT_ADDRESS, params, callback);
    }
    public static void recharge(String pay_type, String money, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // pay_type is sent as given and money under the key fee, each optional and unparsed; the
       // form goes to RECOVER_WALLET_PAY.
       if (!TextUtils.isEmpty(pay_type)) {
           params.put("pay_type", pay_type);
       }
       if (!TextUtils.isEmpty(money)) {
           params.put("fee", money);
       }
       HttpClient.postForm(ApiUrls.RECOVER_WALLET_PAY, params, callback);
    }
    public static void getCheckInConfig(HttpClient.HttpCallback<String> callback) {
       // Posts an empty map to COMMUNITY_TOP_TAG_LIST.
       Map<String, String> params = new HashMap<>();
       HttpClient.postForm(ApiUrls.COMMUNITY_TOP_TAG_LIST, params, callback);
    }
    public static void getTagGoods(String type, String tag_id, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // type and tag_id are independent optionals and paging is always sent; the form goes to
       // COMMUNITY_LIST.
       if (!TextUtils.isEmpty(type)) {
           params.put("type", type);
       }
       if (!TextUtils.isEmpty(tag_id)) {
           params.put("tag_id", tag_id);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.COMMUNITY_LIST, params, callback);
    }
    public static void getPromotionGoods(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
        // Paging only, posted to COMMUNITY_FOLLOW_LIST.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.COMMUNITY_FOLLOW_LIST, params, callback);
    }
    public static void publishPost(String title, String content, String images, String video, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // images is sent under pic and video under address, each only when non-empty; the form goes
       // to ADD_ARTICLE.
       if (!TextUtils.isEmpty(title)) {
           params.put("title", title);
       }
       if (!TextUtils.isEmpty(content)) {
           params.put("content", content);
       }
       if (!TextUtils.isEmpty(images)) {
           params.put("pic", images);
       }
       if (!TextUtils.isEmpty(video)) {
           params.put("address", video);
       }
       HttpClient.postForm(ApiUrls.ADD_ARTICLE, params, callback);
    }
    public static void publishArticle(String title, String content, String category, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // category travels under the key address, and the form goes to ADD_QUESTION.
       if (!TextUtils.isEmpty(title)) {
           params.put("title", title);
       }
       if (!TextUtils.isEmpty(content)) {
           params.put("content", content);
       }
       if (!TextUtils.isEmpty(category)) {
           params.put("address", category);
       }
       HttpClient.postForm(ApiUrls.ADD_QUESTION, params, callback);
    }
    public static void publishVideo(String title, String content, String video, String category, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // video goes under video_url and category under address; this builds the same map as
       // postCommunityVideo and posts it to the same ADD_VIDEO endpoint.
       if (!TextUtils.isEmpty(title)) {
           params.put("title", title);
       }
       if (!TextUtils.isEmpty(content)) {
           params.put("content", content);
       }
       if (!TextUtils.isEmpty(video)) {
           params.put("video_url", video);
       }
       if (!TextUtils.isEmpty(category)) {
           params.put("address", category);
       }
       HttpClient.postForm(ApiUrls.ADD_VIDEO, params, callback);
    }
    /** Publishes a video post: the uploaded video's url, its title, text and place. */
    public static void postCommunityVideo(String title, String content, String video, String address, HttpClient.HttpCallback<String> callback) {
       // Same key mapping and endpoint as publishVideo, with the fourth argument sent under
       // address.
       Map<String, String> params = new HashMap<>();
       if (!TextUtils.isEmpty(title)) {
           params.put("title", title);
       }
       if (!TextUtils.isEmpty(content)) {
           params.put("content", content);
       }
       if (!TextUtils.isEmpty(video)) {
           params.put("video_url", video);
       }
       if (!TextUtils.isEmpty(address)) {
           params.put("address", address);
       }
       HttpClient.postForm(ApiUrls.ADD_VIDEO, params, callback);
    }
    public static void getPostList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
        // Paging only, posted to COMMUNITY_RECOMMEND_USER_LIST.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.COMMUNITY_RECOMMEND_USER_LIST, params, callback);
    }
    public static void getCircleInfo(String circle_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // circle_id is sent under the key cl_id and posted to COMMUNITY_DETAIL.
       if (!TextUtils.isEmpty(circle_id)) {
           params.put("cl_id", circle_id);
       }
       HttpClient.postForm(ApiUrls.COMMUNITY_DETAIL, params, callback);
    }
    public static void getCircleTopics(String circle_id, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // circle_id travels as cl_id and paging is always sent; the form goes to
       // COMMUNITY_RELATED_LIST.
       if (!TextUtils.isEmpty(circle_id)) {
           params.put("cl_id", circle_id);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.COMMUNITY_RELATED_LIST, params, callback);
    }
    public static void getCircleMembers(String circle_id, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // Builds the same cl_id and paging map as getCommentList and posts it to the same
       // COMMENT_LIST endpoint, so the two requests are identical.
       if (!TextUtils.isEmpty(circle_id)) {
           params.put("cl_id", circle_id);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.COMMENT_LIST, params, callback);
    }
    /** One page of a post's comments, each with its first replies. */
    public static void getCommentList(String circle_id, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // cl_id is optional and paging is always sent to COMMENT_LIST.
       if (!TextUtils.isEmpty(circle_id)) {
           params.put("cl_id", circle_id);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.COMMENT_LIST, params, callback);
    }
    public static void getCircleReplies(String circle_id, String comment_id, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // cl_id and comment_id are independent optionals with paging always sent; the form goes to
       // COMMENT_CHILD_LIST.
       if (!TextUtils.isEmpty(circle_id)) {
           params.put("cl_id", circle_id);
       }
       if (!TextUtils.isEmpty(comment_id)) {
           params.put("comment_id", comment_id);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.COMMENT_CHILD_LIST, params, callback);
    }
    public static void replyComment(String circle_id, String comment_id, String target_id, String comment, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // circle_id goes under cl_id, target_id under rep_userid and comment under content, each
       // only when non-empty; an empty comment_id sends the request without that key.
       if (!TextUtils.isEmpty(circle_id)) {
           params.put("cl_id", circle_id);
       }
       if (!TextUtils.isEmpty(comment_id)) {
           params.put("comment_id", comment_id);
       }
       if (!TextUtils.isEmpty(target_id)) {
           params.put("rep_userid", target_id);
       }
       if (!TextUtils.isEmpty(comment)) {
           params.put("content", comment);
       }
       HttpClient.postForm(ApiUrls.ADD_COMMENT, params, callback);
    }
    /** Comments on a post, or replies under comment_id to the user target_id. */
    public static void addComment(String circle_id, String comment_id, String target_id, String comment, HttpClient.HttpCallback<String> callback) {
       // Delegates with the arguments unchanged, so its request is exactly the one replyComment
       // builds for ADD_COMMENT.
       replyComment(circle_id, comment_id, target_id, comment, callback);
    }
    public static void deleteComment(String comment_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // comment_id is optional and the form goes to DEL_COMMENT.
       if (!TextUtils.isEmpty(comment_id)) {
           params.put("comment_id", comment_id);
       }
       HttpClient.postForm(ApiUrls.DEL_COMMENT, params, callback);
    }
    public static void likeComment(String comment_id, boolean isLike, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // The same map goes to ADD_COMMENT_LIKE when isLike is true and to DEL_COMMENT_LIKE when it
       // is false.
       if (!TextUtils.isEmpty(comment_id)) {
           params.put("comment_id", comment_id);
       }
       if (isLike) {
           HttpClient.postForm(ApiUrls.ADD_COMMENT_LIKE, params, callback);
       } else {
           HttpClient.postForm(ApiUrls.DEL_COMMENT_LIKE, params, callback);
       }
    }
    public static void followUser(String userid, boolean isFollow, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // userid is optional; isFollow picks ADD_FOLLOW, otherwise DEL_FOLLOW.
       if (!TextUtils.isEmpty(userid)) {
           params.put("userid", userid);
       }
       if (isFollow) {
           HttpClient.postForm(ApiUrls.ADD_FOLLOW, params, callback);
       } else {
           HttpClient.postForm(ApiUrls.DEL_FOLLOW, params, callback);
       }
    }
    public static void likeCircle(String circle_id, boolean isLike, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // circle_id travels as cl_id; isLike picks ADD_LIKE, otherwise DEL_LIKE.
       if (!TextUtils.isEmpty(circle_id)) {
           params.put("cl_id", circle_id);
       }
       if (isLike) {
           HttpClient.postForm(ApiUrls.ADD_LIKE, params, callback);
       } else {
           HttpClient.postForm(ApiUrls.DEL_LIKE, params, callback);
       }
    }
    public static void getUserProfile(String userid, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // userid is optional and the form goes to COMMUNITY_USER_INFO.
       if (!TextUtils.isEmpty(userid)) {
           params.put("userid", userid);
       }
       HttpClient.postForm(ApiUrls.COMMUNITY_USER_INFO, params, callback);
    }
    public static void getUserPosts(String userid, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // userid is optional, paging is always sent, and the form goes to USER_ARTICLE_LIST.
       if (!TextUtils.isEmpty(userid)) {
           params.put("userid", userid);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.USER_ARTICLE_LIST, params, callback);
    }
    public static void getUserFollowers(String userid, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // userid is optional, paging is always sent, and the form goes to USER_VIDEO_LIST.
       if (!TextUtils.isEmpty(userid)) {
           params.put("userid", userid);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.USER_VIDEO_LIST, params, callback);
    }
    public static void getAllCircles(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
        // Paging only, posted to COMMUNITY_FOLLOW_USER_LIST.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.COMMUNITY_FOLLOW_USER_LIST, params, callback);
    }
    public static void getSellerGoodsPage(String userid, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // userid is sent under seller_id to SELLER_FOLLOW_LIST, the same endpoint
       // getSellerGoodsList uses for any type other than 1.
       if (!TextUtils.isEmpty(userid)) {
           params.put("seller_id", userid);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.SELLER_FOLLOW_LIST, params, callback);
    }
    public static void getCircleList(int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
        // Paging only, posted to HOT_TAG_LIST.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.HOT_TAG_LIST, params, callback);
    }
    public static void getCircleCategories(HttpClient.HttpCallback<String> callback) {
       // Posts an empty map to REC_PRICE_LIST.
       Map<String, String> params = new HashMap<>();
       HttpClient.postForm(ApiUrls.REC_PRICE_LIST, params, callback);
    }
    public static void getCircleSummary(String circle_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // circle_id travels as cl_id and the form goes to ADD_REPORT.
       if (!TextUtils.isEmpty(circle_id)) {
           params.put("cl_id", circle_id);
       }
       HttpClient.postForm(ApiUrls.ADD_REPORT, params, callback);
    }
    public static void getUserInfo(String userid, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // userid is optional and the form goes to ADD_BLACK_USER.
       if (!TextUtils.isEmpty(userid)) {
           params.put("userid", userid);
       }
       HttpClient.postForm(ApiUrls.ADD_BLACK_USER, params, callback);
    }
    public static void getMyProfile(HttpClient.HttpCallback<String> callback) {
       // Posts an empty map to COUPON_LIST.
       Map<String, String> params = new HashMap<>();
       HttpClient.postForm(ApiUrls.COUPON_LIST, params, callback);
    }
    public static void receiveCoupon(String coupon_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // coupon_id is optional and the form goes to RECEIVE_COUPON.
       if (!TextUtils.isEmpty(coupon_id)) {
           params.put("coupon_id", coupon_id);
       }
       HttpClient.postForm(ApiUrls.RECEIVE_COUPON, params, callback);
    }
    public static void getOrderListByStatus(String id_type, int page, int pageSize, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // id_type travels under status and is optional; paging is always sent to MY_COUPON_LIST.
       if (!TextUtils.isEmpty(id_type)) {
           params.put("status", id_type);
       }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
       HttpClient.postForm(ApiUrls.MY_COUPON_LIST, params, callback);
    }
    public static void submitGoodsPrice(String goods_id, String price, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // goods_id travels as seller_goods_id; price is put first, but a HashMap keeps no insertion
       // order, so that ordering has no effect on the request.
       if (!TextUtils.isEmpty(price)) {
           params.put("price", price);
       }
       if (!TextUtils.isEmpty(goods_id)) {
           params.put("seller_goods_id", goods_id);
       }
       HttpClient.postForm(ApiUrls.SELLER_COUPON_LIST, params, callback);
    }
    public static void getAuctionIntro(HttpClient.HttpCallback<String> callback) {
       // Posts an empty map to BLIND_BOX_LIST.
       Map<String, String> params = new HashMap<>();
       HttpClient.postForm(ApiUrls.BLIND_BOX_LIST, params, callback);
    }
    public static void getBlindBoxInfo(String group_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // The argument named group_id is sent under the key blind_id and posted to
       // BLIND_BOX_DETAIL.
       if (!TextUtils.isEmpty(group_id)) {
           params.put("blind_id", group_id);
       }
       HttpClient.postForm(ApiUrls.BLIND_BOX_DETAIL, params, callback);
    }
    public static void getBlindBoxList(HttpClient.HttpCallback<String> callback) {
       // Posts an empty map to GOODS_GROUP_LIST.
       Map<String, String> params = new HashMap<>();
       HttpClient.postForm(ApiUrls.GOODS_GROUP_LIST, params, callback);
    }
    public static void getGroupDetail(String group_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // group_id is optional and the form goes to GOODS_GROUP_DETAIL.
       if (!TextUtils.isEmpty(group_id)) {
           params.put("group_id", group_id);
       }
       HttpClient.postForm(ApiUrls.GOODS_GROUP_DETAIL, params, callback);
    }
    public static void toggleGoodsFavorite(String goods_id, int type, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // goods_id is optional while type is always sent as the decimal string of the int; the form
       // goes to ACTIVITY_ADD_SUBMIT.
       if (!TextUtils.isEmpty(goods_id)) {
           params.put("goods_id", goods_id);
       }
        params.put("type", String.valueOf(type));
       HttpClient.postForm(ApiUrls.ACTIVITY_ADD_SUBMIT, params, callback);
    }
    public static void joinGroup(String group_id, String address_id, int type, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // address_id is optional and shared by both branches below.
       if (!TextUtils.isEmpty(address_id)) {
           params.put("address_id", address_id);
       }
       // type 1 sends the id as group_id to JOIN_GROUP; any other type sends the same id as
       // blind_id to ADD_BLIND_ORDER.
       if (type == 1) {
           if (!TextUtils.isEmpty(group_id)) {
               params.put("group_id", group_id);
           }
           HttpClient.postForm(ApiUrls.JOIN_GROUP, params, callback);
       } else {
           if (!TextUtils.isEmpty(group_id)) {
               params.put("blind_id", group_id);
           }
           HttpClient.postForm(ApiUrls.ADD_BLIND_ORDER, params, callback);
       }
    }
    public static void payOrderByChannel(String channel, String order_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // order_id is optional; only the exact channel "wx" selects ACTIVITY_WX_PAY, and any other
       // value, including null, falls to ACTIVITY_ALIPAY.
       if (!TextUtils.isEmpty(order_id)) {
           params.put("order_id", order_id);
       }
       if ("wx".equals(channel)) {
           HttpClient.postForm(ApiUrls.ACTIVITY_WX_PAY, params, callback);
       } else {
           HttpClient.postForm(ApiUrls.ACTIVITY_ALIPAY, params, callback);
       }
    }
    public static void payDeposit(String channel, String order_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // Same channel rule as payOrderByChannel, but with the balance endpoints
       // ACTIVITY_WX_PAY_BALANCE and ACTIVITY_ALIPAY_BALANCE.
       if (!TextUtils.isEmpty(order_id)) {
           params.put("order_id", order_id);
       }
       if ("wx".equals(channel)) {
           HttpClient.postForm(ApiUrls.ACTIVITY_WX_PAY_BALANCE, params, callback);
       } else {
           HttpClient.postForm(ApiUrls.ACTIVITY_ALIPAY_BALANCE, params, callback);
       }
    }
    public static void confirmDeposit(String order_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // order_id is optional and the form goes to BALANCE_ORDER_DETAIL.
       if (!TextUtils.isEmpty(order_id)) {
           params.put("order_id", order_id);
       }
       HttpClient.postForm(ApiUrls.BALANCE_ORDER_DETAIL, params, callback);
    }
    public static void getPayStatus(String order_id, HttpClient.HttpCallback<String> callback) {
       Map<String, String> params = new HashMap<>();
       // order_id is optional and the form goes to BACK_FEE_DETAIL.
       if (!TextUtils.isEmpty(order_id)) {
           params.put("order_id", order_id);
       }
       HttpClient.postForm(ApiUrls.BACK_FEE_DETAIL, params, callback);
    }
    public static void getHomePopup(HttpClient.HttpCallback<String> callback) {
       // Posts an empty map to TODAY_GOODS.
       Map<String, String> params = new HashMap<>();
       HttpClient.postForm(ApiUrls.TODAY_GOODS, params, callback);
    }

}
