/*
 * Holds absolute endpoint URLs as public static strings, each built while the class initialises by
 * appending a path to HOST. Most paths sit under an /api module segment such as index, blinddate,
 * video, lives, user, message, systemmessage, alipay, wxpay, common, sms, guide, login or my. Paid
 * actions mostly come as pairs that differ only in the alipay or wxpay segment. HAOCHANPIN_URL is
 * the one entry not built from HOST.
 */
package com.dralero.goddess.api;

public class ApiManager {

    /**
     * HOST comes from the system property goddess.host, read when the class loads. These fields
     * are not final. Assigning a new HOST after the class has loaded leaves every URL
     * below still pointing at the old value; each one would have to be rebuilt.
     */
    public static String HOST = System.getProperty("goddess.host", "https://app.site.example");
    /**
     * Static fields initialise in textual order, so every URL must stay below HOST. A field moved
     * above it would read HOST as null and become "null/api/index/goddessApply".
     */
    public static String MYBM = HOST + "/api/index/goddessApply"; //美女报名
    public static String YSZC = HOST + "/api/index/cosmetologyRegister"; //全民化妆师美容师注册
    public static String BEIZHU = HOST + "/api/user/setRemark"; //设置备注
    public static String DYR_INFO = HOST + "/api/index/imageSpokespersonInfo"; //形象代言人详情
    public static String DYR_TIJIAO = HOST + "/api/index/applyImageSpokespersion"; //形象代言人报名申请提交
    /**
     * Pairs with QN_BM further down. The paths differ only in notGovEntry versus govEntry, so
     * swapping the two fields silently targets the other endpoint.
     */
    public static String BM_GXRY = HOST + "/api/blinddate/notGovEntry"; //报名参与非公享活动
    public static String SHX_INFO = HOST + "/api/video/livesInfo"; //商会详情
    public static String SMNX_LIST = HOST +"/api/blinddate/SoninlawGirls";//准姑爷相亲女生列表
    public static String CQH_LIST = HOST + "/api/blinddate/relocatedHouseholdsList"; //准姑爷相拆迁男列表
    public static String GET_AL_STS = HOST + "/api/common/getAliyunSts";//获取上传的临时权限
    public static String GET_CITY_DATA =HOST + "/api/common/getAreaList"; //获取城市联动列表数据
    /**
     * HTTP_LOGIN and HTTP_LOGIN_PWD carry the same comment but use different paths, mobilelogin
     * and login. Choose between them by path.
     */
    public static String HTTP_LOGIN = HOST + "/api/user/mobilelogin"; //登录
    public static String HTTP_LOGIN_PWD = HOST + "/api/user/login"; //登录
    public static String HTTP_REGISTER_CHECK = HOST + "/api/user/checkMobileExist";  //注册手机号码验证
    public static String HTTP_REGISTER_INFO = HOST + "/api/user/newRegister"; //注册提交
    public static String REGISTER_SELECT = HOST + "/api/user/getProfileOptions";  //获取选择列表
    public static String SEND_CODE = HOST + "/api/sms/send";  //验证短信
    public static String MOBILE_CHANGE = HOST + "/api/user/changemobile";  //更换手机号码
    /**
     * This targets /api/common/agreement. USER_AGREEMENT further down has the same comment but
     * targets /agreement/terms_of_service outside /api, so they are two separate URLs.
     */
    public static String YHXY =HOST+  "/api/common/agreement";  //用户协议
    public static String FEED_BACK =HOST+  "/api/user/feedback";  //意见反馈
    public static String USER_INFO =HOST+  "/api/user/userinfo";  //根据Id获取用户信息
    public static String VIDEO_LIST =HOST+  "/api/video/getMultipleVideosAndLives";  //随拍视频列表
    public static String VIDEO_INFO =HOST+  "/api/video/videoInfo";  //视频详情
    /**
     * Ends in livesList like SHX_LIST, but under /api/index rather than /api/lives. Only the
     * module segment tells them apart.
     */
    public static String HOME_LIST = HOST + "/api/index/livesList";   //首页列表
    public static String YMZX_YS_LIST = HOST + "/api/index/cosmetologyList";   //颜美咨询  化妆师
    public static String YMZX_YS_TJZX = HOST + "/api/index/cosmetologyApply";   //颜美咨询  化妆师  提交资讯
    public static String XMDS_INFO = HOST + "/api/index/pageantInfo";   //选美大赛详情
    public static String XMDS_LIST = HOST + "/api/index/pageantParticipants";   //参选列表
    public static String XMDS_BM = HOST + "/api/index/signUpPageant";   //选美大赛报名
    public static String XMDS_LB = HOST + "/api/index/pageantSponsorInfo";   //赞助商列表
    public static String XMDS_SQ = HOST + "/api/index/pageantSponsorApply";   //我要赞助申请
    public static String TCHDP_INFO = HOST + "/api/index/storeInfo";   //特惠电商
    public static String TCHDP_DZ = HOST + "/api/index/storeStar";   //商铺点赞
    public static String DSHCP_ONLINE= HOST + "/api/index/productOnlineMall";   //电商好产品上线商品
    public static String DSHCP_FL= HOST + "/api/index/productGoodsCategory";   //电商好产品商品分类
    public static String DSHCP_CPLB= HOST + "/api/index/getGoodsByCategory";   //电商好产品商品列表
    public static String SWHZ= HOST + "/api/index/businessInfo";   //商务合作
    public static String FHJLB_CXXX= HOST + "/api/index/richClubInfo";   //富婚俱乐部信息
    public static String FHJLB_TJSQ= HOST + "/api/index/richClubApply";   //提交富婚俱乐部申请
    public static String ZDL_CXXX= HOST + "/api/index/agentInfo";   // 省市级代理信息
    public static String ZDL_TJSQ= HOST + "/api/index/applyAgent";   // 提交省市级代理申请
    public static String ZP_LIST= HOST + "/api/index/jobList";   //招聘列表
    public static String ZP_GZSQ= HOST + "/api/index/applyJob";   //找工作申请
    public static String HN_TJSQ= HOST + "/api/index/applyMatchmaker";   //活动策划需要提交申请
    public static String HN_JMXX= HOST + "/api/index/matchmakerInfo";   //婚庆信息
    public static String TZJM_SQ= HOST + "/api/index/applyInvestment";   //投资加盟申请
    public static String GGYD_CP_YD= HOST + "/api/index/reserveProductAd";   //产品广告预定
    public static String GGYD_CP_INFO = HOST + "/api/index/productAdInfo";   //商品广告信息
    public static String GGYD_DP_YD= HOST + "/api/index/reserveStoreAd";   //店铺广告预定
    public static String GGYD_DP_INFO = HOST + "/api/index/storeAdInfo";   //商铺广告信息
    public static String GGYD_DP_DETAIL = HOST + "/api/index/storeDetail";   //商铺广告详情
    /**
     * The XQ_ group shares a City suffix across cityGirls, cityStar, cityApply and the
     * payBlindDateCity payment pair. The VIP, rich and travel payments replace City with Vip,
     * RichSign and Travel.
     */
    public static String XQ_ZTLB = HOST + "/api/blinddate/blinddateList";   //相亲专题列表
    public static String XQ_ZTNVLB = HOST + "/api/blinddate/cityGirls";   //女用户列表
    public static String XQ_DIANZAN = HOST + "/api/blinddate/cityStar";   //点赞
    public static String XQ_BAOMING = HOST + "/api/blinddate/cityApply";   //报名普通
    /**
     * From here on, paired payment fields end in _ZFB for an /api/alipay/ path and _WX for an
     * /api/wxpay/ path. The rest of each pair's path is identical, so a renamed server action must
     * change both halves.
     */
    public static String XQ_BAOMING_ZFB = HOST + "/api/alipay/payBlindDateCity";    //普通报名支付支付宝
    public static String XQ_BAOMING_WX = HOST + "/api/wxpay/payBlindDateCity";    //普通报名支付微信
    public static String XQ_BAOMING_VIP_ZFB = HOST + "/api/alipay/payBlindDateVip";    //VIP报名支付支付宝
    public static String XQ_BAOMING_VIP_WX = HOST + "/api/wxpay/payBlindDateVip";    //vip报名支付微信
    public static String XQ_BAOMING_FH_ZFB = HOST + "/api/alipay/payBlindDateRichSign";    //富婆报名支付支付宝
    public static String XQ_BAOMING_FH_WX = HOST + "/api/wxpay/payBlindDateRichSign";    //富婆报名支付微信
    public static String XQ_BAOMING_LY_ZFB = HOST + "/api/alipay/payBlindDateTravel";    //旅游VIP报名支付支付宝
    public static String XQ_BAOMING_LY_WX = HOST + "/api/wxpay/payBlindDateTravel";    //旅游VIP报名支付微信
    /**
     * FH_LIST, FH_BM and FH_RICHINFO all use the blinddate rich prefix. Note that the detail path
     * is spelled richinfo in lower case, while the others use camel case.
     */
    public static String FH_LIST = HOST + "/api/blinddate/richList";    // 富婆列表
    public static String FH_BM = HOST + "/api/blinddate/richApply";    // 富婆报名
    public static String QN_LIST = HOST + "/api/blinddate/govUserList";    // 给享信息列表
    public static String QN_BM = HOST + "/api/blinddate/govEntry";    // 给享报名
    /**
     * The travel fields span richList-style listing, travelStar, the payBlindDateTravel payment
     * pair and TRAVEL_FREE's travelFreeEntry. Only the free entry has no payment field.
     */
    public static String LY_LIST = HOST + "/api/blinddate/travelUserList";    // 旅游用户信息列表
    public static String LY_DIANZAN = HOST + "/api/blinddate/travelStar";    // 旅游点赞
    public static String SMNV_NV_BM = HOST + "/api/blinddate/soninlawGirlEntry";    // 准姑爷女生报名
    /**
     * This pair lists _WX before _ZFB, the reverse of the pairs above. Pick fields by name suffix,
     * not by position.
     */
    public static String SMNV_NAN_BM_WX = HOST + "/api/wxpay/payBlindDateSoninlawBoy";    // 准姑爷微信男(单身还是土豪)报名
    public static String SMNV_NAN_BM_ZFB = HOST + "/api/alipay/payBlindDateSoninlawBoy";    // 准姑爷支付宝男(单身还是土豪)报名
    /**
     * Company and host entries mirror each other under /api/video: register, list and reserve.
     * ZC_FY is a single fee path serving neither name in particular.
     */
    public static String HQGS_ZC = HOST + "/api/video/registerWeddingCompany";    // 婚礼公司注册
    public static String ZCR_ZC = HOST + "/api/video/registerWeddingHost";    // 主持人注册
    public static String ZC_FY = HOST + "/api/video/weddingEntryFee";    // 注册费用金额
    public static String HQGS_LIST = HOST + "/api/video/weddingCompanyList";    // 婚礼公司列表
    public static String ZCR_LIST = HOST + "/api/video/weddingHostList";    // 主持人列表
    public static String HQGS_YY = HOST + "/api/video/weddingCompanyReserve";    // 婚礼公司预约
    public static String ZCR_YY = HOST + "/api/video/weddingHostReserve";    // 主持人预约
    /**
     * Video operations live under /api/video. Several final segments recur under /api/lives below,
     * so the module segment is what selects the target.
     */
    public static String VIDEO_FABU = HOST + "/api/video/postVideo";    // 视频发布
    public static String USER_HOME_INFO = HOST + "/api/video/userHomePage";    // 用户首页信息
    public static String USER_VIDEO_LIST = HOST + "/api/video/userVideos";    // 视频列表
    public static String TRAVEL_FREE = HOST + "/api/blinddate/travelFreeEntry";    // 免费旅游报名
    public static String VIDEO_PL = HOST + "/api/video/commentList";    // 视频评论列表
    public static String VIDEO_PL_FB = HOST + "/api/video/publishComment";    // 视频发布评论
    public static String VIDEO_PL_DEL = HOST + "/api/video/deleteComment";    // 视频删除评论
    public static String VIDEO_JB = HOST + "/api/video/report";    // 视频举报
    public static String VIDEO_DEL = HOST + "/api/video/deleteVideo";    // 视频删除
    public static String VIDEO_QX = HOST + "/api/video/setAuth";    // 视频设置权限
    public static String VIDEO_TOP = HOST + "/api/video/setTop";    // 视频设置置顶
    public static String VIDEO_STAR = HOST + "/api/video/star";    // 视频点赞
    public static String VIDEO_FAV = HOST + "/api/video/favorite";    // 视频收藏
    public static String VIDEO_LOG = HOST + "/api/video/play";    // 视频播放记录
    public static String LIWU_LIST = HOST + "/api/video/giftList";    // 礼物列表
    public static String LIWU_SONG = HOST + "/api/video/giveGift";    // 礼物送出

    public static String SH_LB = HOST + "/api/video/protectType";    // 守护列表
    public static String SH_CW = HOST + "/api/video/protect";    // 守护

    /**
     * The /api/lives group repeats commentList, publishComment, deleteComment, setAuth and star
     * from /api/video. Copying a video field and forgetting to change the module would hit the
     * video endpoint instead.
     */
    public static String SHX_LIST = HOST + "/api/lives/livesList";     // 商会列表
    public static String SHX_FABU = HOST + "/api/lives/publishLives";     // 商会发布
    public static String SHX_DEL = HOST + "/api/lives/deleteLives";     // 商会删除
    public static String SHX_QX = HOST + "/api/lives/setAuth";     // 商会权限设置
    public static String SHX_DZ = HOST + "/api/lives/star";     // 商会点赞
    public static String SHX_VIEW = HOST + "/api/lives/view";     // 商会阅读量
    public static String SHX_PL_LIST = HOST + "/api/lives/commentList";     // 商会评论列表
    public static String SHX_PL_FABU = HOST + "/api/lives/publishComment";     // 商会评论发布
    public static String SHX_PL_DEL = HOST + "/api/lives/deleteComment";     // 商会评论删除

    public static String GRZX_GZ = HOST + "/api/user/follow";     // 个人信息关注

    public static String RQB_NOTICE = HOST + "/api/video/popularityNotice";     // 人气棒返回公告
    public static String RQB_TYPE = HOST + "/api/video/popularityCategory";     // 人气棒返回列表
    public static String RQB_LIST = HOST + "/api/video/popularityListNew";     // 人气棒返回用户列表

    /**
     * Every field whose name starts with MY_ points into /api/user, including the team and
     * rich-user entries further down.
     */
    public static String MY_SHJL = HOST + "/api/user/flowerSendingRecord";     // 送花记录
    public static String MY_SGWDH = HOST + "/api/user/flowerReceivingRecord";     // 受惠于得获记录
    public static String MY_GZJL = HOST + "/api/user/myFollowList";     // 关注记录
    public static String MY_FSLB = HOST + "/api/user/myFans";     // 粉丝列表
    public static String MY_SC = HOST + "/api/user/myFavorites";     // 收藏【动态】
    public static String MY_WSHDR = HOST + "/api/user/myProtectList";     // 礼物-我守护的人
    public static String MY_SHWDR = HOST + "/api/user/myGuardianList";     // 礼物-谁守护的人
    public static String MY_SPLB = HOST + "/api/user/myVideos";     // 视频列表
    public static String MY_XQBMXX = HOST + "/api/user/blinddateRecord";     // 相亲报名信息
    /**
     * The wallet fields form one family: withdrawalRecord, withdrawal and withdrawalInfo, plus
     * myWallet at MY_QIANBAO.
     */
    public static String MY_TXJL = HOST + "/api/user/withdrawalRecord";     // 提现记录
    public static String MY_QDXQ = HOST + "/api/user/signList";     // 签到详情
    public static String MY_QD = HOST + "/api/user/sign";     // 签到
    public static String MY_QDJL = HOST + "/api/user/mySignRecord";     // 我的签到记录
    public static String MY_QIANBAO = HOST + "/api/user/myWallet";     // 我的钱包
    public static String MY_QBSQTX = HOST + "/api/user/withdrawal";     // 钱包申请提现
    public static String MY_QBGZ = HOST + "/api/user/withdrawalInfo";     // 我的钱包规则
    public static String CZ_ZFB = HOST + "/api/alipay/recharge";     // 充值支付宝
    public static String CZ_WX = HOST + "/api/wxpay/recharge";     // 充值微信
    public static String MY_USER_INFO = HOST + "/api/user/getProfile";     // 我的用户信息
    public static String MODIFY_USER_INFO = HOST + "/api/user/updateProfile";     // 修改我的用户信息
    public static String VIP_LIST = HOST + "/api/user/vipList";     // VIP列表
    public static String VIP_ZFB = HOST + "/api/alipay/payVip";     // VIP支付宝
    public static String VIP_WX = HOST + "/api/wxpay/payVip";     // VIP微信
    /**
     * Two messaging modules coexist. /api/systemmessage and /api/message both expose dialogList,
     * but dialog deletion is deleteDialog in one and removeDialog in the other.
     */
    public static String MSG_XT_LIST = HOST + "/api/systemmessage/dialogList";     // 系统会话列表
    public static String MSG_HH_DEL = HOST + "/api/systemmessage/deleteDialog";     // 系统删除会话
    public static String MSG_XX_DEL = HOST + "/api/systemmessage/deleteMessage";     // 系统删除消息
    public static String MSG_XX_LIST = HOST + "/api/systemmessage/messageList";     // 系统消息列表
    public static String MSG_XX_DETAILS = HOST + "/api/systemmessage/messageDetail";     // 系统消息详情
    public static String MSG_SX_LIST = HOST + "/api/message/dialogList";     // 私信列表
    public static String MSG_SX_DEL = HOST + "/api/message/removeDialog";     // 私信删除
    /**
     * MSG_SX_MSG_OLD and MSG_SX_MSG_NEW share a comment but call getOldMessage and getNewMessage,
     * two distinct paths.
     */
    public static String MSG_SX_MSG_OLD = HOST + "/api/message/getOldMessage";     // 私信消息
    public static String MSG_SX_MSG_NEW = HOST + "/api/message/getNewMessage";     // 私信消息
    public static String MSG_SX_SEND = HOST + "/api/message/sendMessage";     // 私信发送

    public static String CQH_BM = HOST + "/api/blinddate/relocatedHouseholdsGirlEntry";     // 相亲拆迁户报名
    public static String CQH_XQ_WX = HOST + "/api/wxpay/payBlindDateRelocatedHouseholdsBoy";     // 相亲拆迁户微信
    public static String CQH_XQ_ZFB = HOST + "/api/alipay/payBlindDateRelocatedHouseholdsBoy";     // 相亲拆迁户支付宝
    /**
     * Gift and protect payments split by funding source rather than channel. The ByBalance paths
     * use the balance, while a single ByPay path covers both the alipay and wxpay cases, unlike
     * the _ZFB/_WX pairs.
     */
    public static String LIWU_YEZF = HOST + "/api/video/giveGiftByBalance";     // 礼物余额支付
    public static String LIWU_WXZFB = HOST + "/api/video/giveGiftByPay";     // 礼物支付宝或微信支付
    public static String SHB_YEZF = HOST + "/api/video/protectByBalance";     // 守护币余额兑换
    public static String SHB_WXZFB = HOST + "/api/video/protectByPay";     // 守护金额兑换
    /**
     * The /api/my and /api/login modules appear only at KEFU and MODIFY_PWD, and /api/guide only
     * in the next three fields.
     */
    public static String KEFU = HOST + "/api/my/kf";     // 客服
    public static String MODIFY_PWD = HOST + "/api/login/resets";     // 修改密码
    public static String GET_VERSION = HOST + "/api/guide/lv";     // 版本信息
    public static String PAGE_YD = HOST + "/api/guide/guide";     // 引导页
    /**
     * CHECK_PHONE and PAGE_YD resolve to the identical URL HOST + "/api/guide/guide", so requests
     * through either field reach the same address.
     */
    public static String CHECK_PHONE = HOST + "/api/guide/guide";     // 校验手机号码
    public static String THREE_LOGIN = HOST + "/api/user/wxLogin";     // 三方登录
    public static String THREE_BIND = HOST + "/api/user/wxBind";     // 三方绑定
    public static String FH_RICHINFO = HOST + "/api/blinddate/richinfo";     // 富婆详细
    public static String GX_GOVINFO = HOST + "/api/blinddate/govInfo";     // 给享详细
    public static String SMNX_INFO = HOST + "/api/blinddate/soninlawInfo";     // 准姑爷详细
    public static String CQH_INFO = HOST + "/api/blinddate/relocatedHouseholdsInfo";     // 相亲拆迁户详细
    /**
     * HOME_SEARCH and SEARCH_BY_NAME both resolve to /api/video/search. They are separate fields,
     * so editing one path leaves the other unchanged.
     */
    public static String HOME_SEARCH = HOST + "/api/video/search";     // 首页搜索
    public static String USER_SHARE = HOST + "/api/user/share";     // 我的分享
    public static String RICH_CLUB_LEVEL_LIST = HOST + "/api/index/richClubLevelList";     // 富婚级别
    public static String CLICK_PRODUCT_ON_LINE = HOST + "/api/index/clickProductOnlineMall";     // 点击商品
    public static String WX_UNBIND = HOST + "/api/user/wxUnbind";     //微信解绑
    public static String SERVICE_RECOMMEND = HOST + "/api/index/serviceRecommendation";     //服务推荐
    /**
     * This version path is /api/common/checkVersion, distinct from GET_VERSION's /api/guide/lv
     * above.
     */
    public static String CHECKVERSION = HOST + "/api/common/checkVersion";     //版本更新
    /**
     * PRIVACY_POLICY and USER_AGREEMENT are the only HOST-based paths outside /api, under
     * /agreement.
     */
    public static String PRIVACY_POLICY = HOST + "/agreement/privacy_policy";     //隐私策略
    public static String USER_AGREEMENT = HOST + "/agreement/terms_of_service";     //用户协议
    public static String BINDJPUSHID = HOST + "/api/user/bindJpushID";     //绑定JPush ID
    /**
     * A full literal rather than a HOST concatenation, so setting goddess.host does not move this
     * address.
     */
    public static String HAOCHANPIN_URL = "https://mall.site.example";     //好产品商城
    public static String MY_TEAM          = HOST+"/api/user/myTeam";          //我的团队
    public static String MY_TEAM_RECORD   = HOST+"/api/user/rebateRecord";    //邀请记录
    public static String MY_TEAM_USER     = HOST+"/api/user/teamUser";        //团队用户
    public static String MY_TEAM_VIP_USER = HOST+"/api/user/teamVIPUser";     //团队VIP用户

    public static String MALL_PAGE = HOST+"/api/common/mallPage";     //商城页面
    public static String USER_BANNER = HOST+"/api/user/banner";     //详细信息 bannner
    public static String BANNER_DETAIL = HOST+"/api/user/bannerDetail";     //详细信息 详细
    /**
     * ID_CARD_COMMIT writes through updateAuthInfo, and ID_CARD_STATUS reads back through
     * getAuthInfo.
     */
    public static String ID_CARD_COMMIT = HOST+"/api/user/updateAuthInfo";     //实名认证提交

    public static String ID_CARD_STATUS = HOST+"/api/user/getAuthInfo";     //实名认证状态
    /**
     * Follows the same index-module info/apply pairing as ZDL_CXXX/ZDL_TJSQ and
     * FHJLB_CXXX/FHJLB_TJSQ.
     */
    public static String OPERATOR_QUERY = HOST+"/api/index/operatorInfo";     //运营人员详情查询
    public static String OPERATOR_APPLY = HOST+"/api/index/applyOperator";     //运营人员申请
    public static String MY_RICH_USERS = HOST+"/api/user/myRichUsers";     //详细信息 我的富豪直推

    public static String SEARCH_BY_NAME = HOST+"/api/video/search";     //所有搜索接口

}
