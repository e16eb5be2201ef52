/*
 * Holds the route path strings that name pages, grouped in the nested LAIXIN class as plain
 * Strings, the type IRouterService takes for paths. Each is a static final compile-time constant,
 * so Java copies its value into calling classes, and a changed value only takes effect in callers
 * that are recompiled. The paths are not uniform: some begin with a slash and some do not, and
 * some comments repeat (MAIN_NEW_FRIEND and NEW_FRIEND) over different strings, so callers should
 * use the constants rather than retype the strings.
 */
package com.beltavik.interfaces.router;

public class RouterPath {

    /**
     * Static nested holder used only as a namespace; it has no state or methods.
     */
    public static class LAIXIN {
        // 引导页
        public static final String GUIDE = "/ui/guide";
        // 登陆模块
        public static final String WELCOME = "/ui/laixin/welcome";
        /**
         * MAIN, WELCOME, SETTING and ACCOUT_SECURITY share the "/ui/laixin/" prefix; WITHDRAW uses
         * the same segment without the leading slash.
         */
        public static final String MAIN = "/ui/laixin/main";
        /**
         * LOGIN_CODE sits under "/ui/login/" with the password and phone login paths, while
         * LOGIN_PHONE_NEW uses "ui/login_phone_new", a different string with no slash and no
         * nested segment.
         */
        public static final String LOGIN_CODE = "/ui/login/code";
        // 账号密码登陆
        public static final String LOGIN_PWD = "/ui/login/pwd";
        // 微信授权登陆
        public static final String LOGIN_WX = "/ui/login/wx";
        // 手机号登录
        public static final String LOGIN_PHONE = "/ui/login/phone";
        // 新手机号登录
        public static final String LOGIN_PHONE_NEW = "ui/login_phone_new";
        // 主页面
        public static final String MAIN_HOME = "/ui/main/home";
        // 找人
        public static final String MAIN_FIND = "/ui/main/find";
        // 找人列表
        public static final String HOME_FIND_USER = "/ui/main/home/find_user";
        // 广场
        public static final String MAIN_PLAZA = "/ui/main/plaza";
        // 互动
        public static final String MAIN_INTERACT = "/ui/main/interact";
        // 消息
        public static final String MAIN_MESSAGE = "/ui/main/message";
        // 消息页面
        public static final String MAIN_MSG_FRIEND = "/ui/main/msgfri";
        // 通讯录
        public static final String MAIN_CONTACT = "/ui/main/contact";
        // 我的
        public static final String MAIN_MINE = "/ui/main/mine";
        // 通话记录
        public static final String MAIN_CALL_LOG = "/ui/main/call_log";
        // 朋友
        public static final String MAIN_FRIEND = "/ui/main/friend";
        // 新的朋友
        public static final String MAIN_NEW_FRIEND = "/ui/main/friend/new";
        // 个人信息
        public static final String INFO_ENTRY = "/ui/info/entry";
        // 填写个人信息页面
        public static final String INFO_EDIT = "ui/info/edit";
        // 个人信息认证
        public static final String INFO_CERTIFY = "ui/info/certify";
        // 提示引导认证
        public static final String TIP_CERTIFY = "ui/tip/certify";
        // 实名认证
        public static final String REAL_CERTIFY = "ui/real/certify";
        // 再次实名认证
        public static final String REAL_CERTIFY_AGAIN = "ui/real/certify/again";
        // 证件认证
        public static final String ID_CARD = "ui/idcard/certify";
        // 查看相册
        public static final String ALBUM = "ui/album";
        /**
         * No leading slash, like most "ui/..." values here, so "/ui/common/set" would be a
         * different string.
         */
        public static final String COMMON_SET = "ui/common/set";
        // 系统消息
        public static final String SYSTEM_MESSAGE = "/ui/message/system";
        // 个人页面
        public static final String PERSONAL_DETAIL = "ui/personal/detail";
        // 通用联系方式
        public static final String COMMON_CONTACT = "ui/common/contact";
        // 举报
        public static final String REPORT = "ui/report/user";
        // 语音问候编辑
        public static final String GREETING = "ui/greeting/record";
        // 动态
        public static final String MOMENT = "ui/mine/moment";
        // 普通会话ui
        public static final String CONVERSATION = "/ui/message/conversation";
        // 隐私设置
        public static final String PRIVACY_SET = "ui/privacy/set";
        // 收货地址列表
        public static final String ADDRESS_LIST = "ui/address/list";

        // h5 webview
        public static final String WEBVIEW = "/ui/webview";
        // 签名
        public static final String AUTOGRAPH = "ui/mine/autograph";
        // 语音签名
        public static final String VOICE_SIGNATURE = "ui/voice/signature";
        // 设置页面
        public static final String SETTING = "/ui/laixin/setting";
        /**
         * EARNING_DETAIL is the only path under "ui/earning/"; GUARD_LIST, which follows, has a
         * capital L in "ui/guard/List", and Java String equality is case-sensitive.
         */
        public static final String EARNING_DETAIL = "ui/earning/detail";
        // 守护列表
        public static final String GUARD_LIST = "ui/guard/List";
        // 黑名单
        public static final String BLACK_LIST = "/ui/black/list";
        // im列表
        public static final String IM_LIST = "ui/im/list";
        // 新的朋友
        public static final String NEW_FRIEND = "/ui/contact/newfriend";
        // 绑定手机号
        public static final String BIND_PHONE = "ui/bind_phone";
        // 提现
        public static final String WITHDRAW = "ui/laixin/withdraw";
        // 拍照视频
        public static final String SHORT_VIDEO = "ui/short_video";
        // 预览视频
        public static final String PREVIEW_VIDEO = "ui/preview/video";
        // 视频播放
        public static final String VIDEO_PLAY = "ui/video/play";
        /**
         * Differs from VIDEO_PLAY only by the trailing s, so the two are separate routes and easy
         * to swap by mistake.
         */
        public static final String VIDEO_PLAYS = "ui/video/plays";
        public static final String VIDEO_RECORD = "ui/video/record";
        // 打招呼
        public static final String AUDIO = "ui/audio/record";
        // 忙线
        public static final String BUSY_VIDEO = "ui/busy/video";
        /**
         * INCOME, INCOME_DETAIL and INCOME_DETAIL_SETTLED each extend the previous string by one
         * segment, so "ui/income/list" is a prefix of the other two; the two exchange paths share
         * "ui/income/" but not the list segment.
         */
        public static final String INCOME = "ui/income/list";
        public static final String INCOME_DETAIL = "ui/income/list/detail";
        public static final String INCOME_DETAIL_SETTLED = "ui/income/list/detail/settled";
        public static final String EXCHANGE_CRYSTAL = "ui/income/exchange_crystal";
        public static final String EXCHANGE_CRYSTAL_LIST = "ui/income/exchange_crystal_list";
        /**
         * CHARGE_DETAIL, CHARGE_LIST and CHARGE have no leading slash, while CHARGE_SETTING and
         * CHARGE_LIST_F do.
         */
        public static final String CHARGE_DETAIL = "ui/charge/detail";
        public static final String CHARGE_LIST = "ui/charge/list";
        public static final String CHARGE = "ui/charge/main";
        public static final String CHARGE_SETTING = "/ui/charge/setting";
        public static final String EXPEND_LIST = "ui/expend/list";
        public static final String EXPEND_DETAIL = "ui/expend/detail";
        /**
         * The _F variants are separate strings from CHARGE_LIST and EXPEND_LIST: they begin with a
         * slash and end in a list_f segment.
         */
        public static final String CHARGE_LIST_F = "/ui/charge/list_f";
        public static final String EXPEND_LIST_F = "/ui/expend/list_f";
        /**
         * The MIEN_ names carry "ui/mine/..." values, so search by value rather than name to find
         * every path under that prefix.
         */
        public static final String MIEN_FANS = "ui/mine/fans";
        public static final String MIEN_FOLLOW = "ui/mine/follow";
        public static final String MIEN_WHO_LOOK_ME = "ui/mine/who_look_me";
        /**
         * The four slash-prefixed list paths share one shape, "/ui/X/list_f", and differ only in
         * the middle segment.
         */
        public static final String LIKE_ME_LIST_F = "/ui/like_me/list_f";
        public static final String LOOKED_ME_LIST_F = "/ui/looked_me/list_f";
        public static final String I_LIKE_LIST_F = "/ui/i_like/list_f";
        public static final String BOTH_LIKE_LIST_F = "/ui/both_like/list_f";
        public static final String WECHAT_CODE = "ui/set/wechat/code";
        /**
         * PUBLISH_ZHENG_HUN, ZHENG_HUN and MESSAGE_ZHENG_HUN are single segments under "ui/list/",
         * not nested in one another.
         */
        public static final String PUBLISH_ZHENG_HUN = "ui/list/publishzhenghun";
        public static final String ZHENG_HUN = "ui/list/zhenghun";
        public static final String FATEMATCHING = "ui/list/fate_matching";
        public static final String ACTIVITY_RULES = "ui/activity/rules";
        public static final String BESTPARTNER = "ui/list/bestpartner";
        // 匹配后的推荐列表
        public static final String RECOMMEND_LIST = "ui/recommend/list";
        // 提现界面
        public static final String MINE_WITHDRAWAL = "ui/mine/withdrawal";
        /**
         * Lives under "ui/mine/" and is a different string from MAIN_PLAZA's "/ui/main/plaza".
         */
        public static final String TARGET_PLAZA = "ui/mine/target_plaza";
        public static final String ONLINE = "ui/online";
        // 谁看过我
        public static final String WHO_HAS_SEEN_ME = "ui/list/who_has_seen_me";
        // 金币列表
        public static final String FREE_GOLD_COINS = "ui/list/freegoldcoins";
        // 急恋
        public static final String LIKE_LIST = "ui/list/like";
        // 收藏
        public static final String COLLECT_LIKE_LIST = "ui/list/collect_like";
        /**
         * Distinct from GREETING ("ui/greeting/record") and AUDIO ("ui/audio/record"); all three
         * are separate keys.
         */
        public static final String SET_AUDIO = "ui/mine/set_audio";
        // 打招呼话术列表
        public static final String INCREASEPHRASES = "ui/list/increase_phrases";
        /**
         * DELISTING_STORY_DETIAL is not nested under DELISTING_STORY: its value is one longer
         * segment, so "ui/list/delistingstordetial" begins with the whole of
         * "ui/list/delistingstor" and a prefix match on the shorter string would cover both.
         */
        public static final String DELISTING_STORY = "ui/list/delistingstor";
        public static final String DELISTING_STORY_DETIAL = "ui/list/delistingstordetial";
        // 急恋机制
        public static final String LIKE_RULE = "ui/like/rule";
        // 发布朋友圈
        public static final String POST_MOMENT = "ui/post/moment";
        // 撩人雷达
        public static final String NEARBY_LIST = "ui/nearby/list";
        // 匹配
        public static final String RANDOM_MATCH = "ui/im/random";
        // 新消息设置
        public static final String NEW_MESSAGE_SET = "ui/set/new_message";
        // 常用语
        public static final String UILISTCOMMONPHRASES = "ui/list/common_phrases";
        // 留言
        public static final String MESSAGE_ZHENG_HUN = "ui/list/messagezhenghun";
        /**
         * BACKGROUND_RUN_SET, NEW_MESSAGE_SET and WECHAT_CODE share the "ui/set/" prefix, and
         * WECHAT_CODE nests under SET_WECHAT's "ui/set/wechat".
         */
        public static final String BACKGROUND_RUN_SET = "ui/set/background_run";
        /**
         * Nested under MAIN_HOME's "/ui/main/home", as HOME_FIND_USER is, yet it is a separate
         * route string.
         */
        public static final String NEW_MAIN_HOME = "/ui/main/home/new";
        // 聊天皮肤美容
        public static final String SKIN_CARE_SET = "ui/skin_care/set";
        // 修改微信号
        public static final String SET_WECHAT = "ui/set/wechat";
        // 支付宝认证
        public static final String ALIPAY_CERTIFY = "ui/alipay/certify";
        // 银行卡
        public static final String BANK_CARD = "ui/withdraw/bankcard";
        public static final String ACCOUT_SECURITY = "/ui/laixin/account_security";
        public static final String VALENTINES_DAY_ACTIVITIES = "ui/valentines_day_activities";
        // 任务中心
        public static final String TASK_CENTER = "ui/task/center";
        /**
         * INVITE joins the "ui/mine/" group with MOMENT, AUTOGRAPH, the MIEN_ paths,
         * MINE_WITHDRAWAL, TARGET_PLAZA and SET_AUDIO.
         */
        public static final String INVITE = "ui/mine/invite";
        public static final String COUPON = "ui/coupon";
    }
}
