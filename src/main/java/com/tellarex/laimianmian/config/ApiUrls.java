package com.tellarex.laimianmian.config;

/**
 * 配置文件
 * api地址管理
 */
public class ApiUrls {

    // 是否为测试环境
    public static boolean useTestServer = false;

    // 服务器地址
    public static String baseUrl = System.getProperty("laimianmian.baseUrl", useTestServer ? "https://test-api.example/" : "https://api.example/");

    // H5页面地址
    public static String webBaseUrl = System.getProperty("laimianmian.webBaseUrl", useTestServer ? "https://test-web.example/" : "https://web.example/");

    // 首页推荐
    public static final String indexRecommend = baseUrl + "queryIndexRecommend.do";

    // 修改面试标记
    public static final String alterInterviewMark = baseUrl + "alterInterviewMark.do";

    // 获取当前套餐
    public static final String currentPackage = baseUrl + "getCurrentPackage.do";

    // 面试列表
    public static final String interViewList = baseUrl + "queryInterViewList.do";

    // 登录
    public static final String login = baseUrl + "login.do";

    // 获取agora授权码
    public static final String dynamicKey = baseUrl + "getDynamicKey.do";

    // 获取agora渠道密钥
    public static final String agoraChannelKey = baseUrl + "getAgoraChannelKey.do";

    // 获取频道时间
    public static final String roleChannelTime = baseUrl + "roleChannelTime.do";

    // 加入频道
    public static final String roleJoinChannel = baseUrl + "roleJoinChannel.do";

    // 离开频道
    public static final String roleLeaveChannel = baseUrl + "roleLeaveChannel.do";

    // 审核中列表
    public static final String checkingList = baseUrl + "queryCheckingList.do";

    // 已结束列表
    public static final String endedList = baseUrl + "queryEndedList.do";

    // 更新面试状态
    public static final String updateInterviewStatus = baseUrl + "updInterViewStatus.do";

    // 更新面试时间
    public static final String updateInterviewDate = baseUrl + "static/appInterview/updInterViewDate.do";

    // 个人感兴趣的人列表
    public static final String userInterested = baseUrl + "queryUserInterested.do";

    // 个人浏览过的人列表
    public static final String userScanned = baseUrl + "queryUserScanned.do";

    // Boss感兴趣的人列表
    public static final String bossInterested = baseUrl + "queryBossInterested.do";

    // Boss浏览过的人列表
    public static final String bossScanned = baseUrl + "queryBossScanned.do";

    // 获取上传图片token
    public static final String uploadImgToken = baseUrl + "getUploadImgToken.do";

    // 更新用户图片地址
    public static final String updateUserImg = baseUrl + "updateUserImgUrl.do";

    // 更新公司视频信息
    public static final String updateCompanyVideo = baseUrl + "updateCompanyVideoInfo.do";

    // 更新用户图片地址
    public static final String updateUserImgAlt = baseUrl + "updateUserImgUrl.do";

    // 查询视频信息
    public static final String videoInfo = baseUrl + "queryVideoInfo.do";

    //显示直播列表数据
    public static final String liveLists = baseUrl + "queryLiveLists.do";

    // 社区列表
    public static final String faceCommunityList = baseUrl + "queryFaceCommunityList.do";

    //短视频数据
    public static final String shortVideoList = baseUrl + "queryShortVideoList.do";

    // 设置企业营业执照
    public static final String updateComLicence = baseUrl + "updateComLicenceUrl.do";

    // 查询boss认证
    public static final String bossAuth = baseUrl + "queryBossAuth.do";

    // 查询用户是否已上传图片
    public static final String isUploadPicByUserId = baseUrl + "queryIsUploadPicByUserId.do";

    // 已发布职位列表
    public static final String jobPublishList = baseUrl + "queryJobPublishList.do";

    // 首页轮播图片
    public static final String indexBanner = baseUrl + "queryIndexBanner.do";

    // 创建上传视频
    public static final String createUploadVideo = baseUrl + "getCreateUploadVideo.do";

    // 获取视频播放凭证
    public static final String playVideoAuth = baseUrl + "getPlayVideoAuth.do";

    // 推荐职位
    public static final String findJobByRecommend = baseUrl + "findJobByRecommend.do";

    // 最新发布
    public static final String findJobByNewest = baseUrl + "findJobByNewest.do";

    // 按标签查询职位
    public static final String findJobByTagId = baseUrl + "findjobByTagId.do";

    // 意向职位列表
    public static final String jobIntensionList = baseUrl + "queryJobIntensionList.do";

    // 标签列表
    public static final String tagList = baseUrl + "queryTagList.do";

    // 地区列表
    public static final String regionList = baseUrl + "queryRegionList.do";

    // 职位类型
    public static final String publishJobType = baseUrl + "queryPublishJobType.do";

    // 按分组查询职位
    public static final String findJobByGroup = baseUrl + "findJobByGroup.do";

    // 简历列表
    public static final String findResumeListByCondition = baseUrl + "findResumeListByCondition.do";

    // 查询简历标签记录
    public static final String findResumeTaglog = baseUrl + "queryFindResumeTaglog.do";

    // 简历消息列表
    public static final String findResumeNewsList = baseUrl + "findResumeNewsList.do";

    // 简历标签列表
    public static final String findResumeTagsList = baseUrl + "findResumeTagsList.do";

    // 切换身份
    public static final String switchRoleId = baseUrl + "switchRoleId.do";

    // 个人中心
    public static final String personalUserCenter = baseUrl + "personalLoadUserCenter.do";

    // boss个人中心
    public static final String bossUserCenter = baseUrl + "bossLoadUserCenter.do";

    // 查询写简历基础信息
    public static final String writeResumeBaseInfo = baseUrl + "queryWriteResumeBaseInfo.do";

    // 更新简历性别
    public static final String updateResumeSex = baseUrl + "updateResumeSex.do";

    // 更新加入职场时间
    public static final String joinJobDate = baseUrl + "joinJobDate.do";

    // 更新简历生日
    public static final String updateResumeBirthday = baseUrl + "updateResumeBirthday.do";

    // 更新简历座右铭
    public static final String updateResumeMotto = baseUrl + "updateResumeMotto.do";

    // 更新简历名字
    public static final String updateResumeRealName = baseUrl + "updateResumeRealName.do";

    // 查询公司
    public static final String company = baseUrl + "queryCompany.do";

    // 按公司名查询公司
    public static final String companyByComName = baseUrl + "queryCompanyByComName.do";

    // 更新企业简称
    public static final String updateComSimpleName = baseUrl + "updateComSimpleName.do";

    // 更新公司logo
    public static final String updateComLogo = baseUrl + "updateComLogo.do";

    // 查询行业列表
    public static final String loadIndustry = baseUrl + "queryLoadIndustry.do";

    // 更新企业所属行业
    public static final String updateComIndustry = baseUrl + "updateComIndustry.do";

    // 查询企业性质列表
    public static final String loadAssets = baseUrl + "queryLoadAssets.do";

    // 更新企业性质
    public static final String updateComAssets = baseUrl + "updateComAssets.do";

    // 查询公司规模列表
    public static final String loadScale = baseUrl + "queryLoadScale.do";

    // 更新公司规模
    public static final String updateComScale = baseUrl + "updateComScale.do";

    // 更新公司职位职能
    public static final String updateComJobType = baseUrl + "updateComJobType.do";

    // 更新公司网站
    public static final String updateComUrl = baseUrl + "updateComUrl.do";

    // 更新公司简介
    public static final String updateComDesc = baseUrl + "updateComDesc.do";

    // 查询福利特色列表
    public static final String loadFeature = baseUrl + "queryLoadFeature.do";

    // 更新公司特色
    public static final String updateComFeature = baseUrl + "updateComFeature.do";

    // 保存意见反馈
    public static final String saveFeedback = baseUrl + "saveFeedback.do";

    // 发送验证码
    public static final String sendVerifyCode = baseUrl + "sendVerifyCode.do";

    // 获取随机图片验证码
    public static final String imageVerifyCode = baseUrl + "getImageVerifyCode.do";

    // 查询公司信息
    public static final String companyInfo = baseUrl + "queryCompanyInfo.do";

    // 查询发布职位标签信息
    public static final String publishJobTagInfo = baseUrl + "queryPublishJobTagInfo.do";

    // 保存发布职位标签
    public static final String savePublishJobTag = baseUrl + "savePublishJobTag.do";

    // 保存职位地址
    public static final String saveJobAddress = baseUrl + "saveJobAddress.do";

    // 保存职位描述
    public static final String saveJobDescribe = baseUrl + "saveJobDescribe.do";

    // 保存发布职位类型
    public static final String savePublishJobType = baseUrl + "savePublishJobType.do";

    // 保存职位信息
    public static final String savePublishJobInfo = baseUrl + "savePublishJobInfo.do";

    // 保存职位技能
    public static final String savePublishJobSkills = baseUrl + "savePublishJobSkills.do";

    // 查询默认职位地址
    public static final String defaultJobAddress = baseUrl + "queryDefaultJobAddress.do";

    // 查询编辑职位信息
    public static final String jobEditInfo = baseUrl + "queryJobEditInfo.do";

    // 更新职位状态
    public static final String updateJobStatus = baseUrl + "updateJobStatus.do";

    // 推荐职位
    public static final String findJobByRecommendAlt = baseUrl + "findJobByRecommend.do";

    // 查询职位信息
    public static final String publishJobInfo = baseUrl + "queryPublishJobInfo.do";

    // 单个职位信息
    public static final String jobDetailInfo = baseUrl + "queryJobDetailInfo.do";

    // 查询基础信息
    public static final String jobBaseInfo = baseUrl + "queryJobBaseInfo.do";

    // 保存收藏
    public static final String saveJobLike = baseUrl + "saveJobLike.do";

    // 查询职位技能信息
    public static final String jobSkillsInfo = baseUrl + "queryJobSkillsInfo.do";

    // 查询职位公司信息
    public static final String jobCompanyInfo = baseUrl + "queryJobCompanyInfo.do";

    // 个人发起面试邀请
    public static final String saveUserInterview = baseUrl + "saveUserInterview.do?";

    // Boss发起面试邀请
    public static final String saveBossInterview = baseUrl + "saveBossInterview.do?";

    // 添加boss行为标签
    public static final String addBossBehaviorTag = baseUrl + "addBossBehaviorTag.do?";

    // 显示用户喜欢的人
    public static final String showPersonLike = baseUrl + "showPersonLike.do?";

    // 用户喜欢
    public static final String personLike = baseUrl + "personLike.do?";

    //详情——查询教育经历信息
    public static final String resumeDetailEduExperience = baseUrl + "queryResumeDetailEduExperience.do?";

    //详情——查询项目经验
    public static final String resumeDetailProjectExperience = baseUrl + "queryResumeDetailProjectExperience.do?";

    //详情——查询工作经历
    public static final String resumeDetailJobExperience = baseUrl + "queryResumeDetailJobExperience.do?";

    //详情——查询优势与技能
    public static final String resumeDetailStrongAndSkills = baseUrl + "queryResumeDetailStrongAndSkills.do?";

    //详情——简历信息
    public static final String resumeDetailMain = baseUrl + "queryResumeDetailMain.do?";

    // 推送 设备注册
    public static final String deviceRegister = baseUrl + "deviceRegister.do?";

    // 推送 消息列表
    public static final String msgList = baseUrl + "getMsgList.do?";

    // 推送 单条消息
    public static final String singleMsg = baseUrl + "getSingleMsg.do?";

    /**
     * 公司简介
     */
    public static final String bossForCompany = webBaseUrl + "static/boss/companyMes/bossForCompany.html?";

    /**
     * boss消息页面
     */
    public static final String bossMessage = webBaseUrl + "static/boss/message/bossMessage.html?";

    /**
     * boss详情页面
     */
    public static final String bossDetail = webBaseUrl + "static/boss/positionManage/bossDetail.html?";

    /**
     * 公司详情页面
     */
    public static final String companyDetail = webBaseUrl + "static/boss/positionManage/companyDetail.html?";

    /**
     * 钱包
     */
    public static final String walletIndex = webBaseUrl + "static/wallet/walletIndex.html?";

    /**
     * 用户隐私协议
     */
    public static final String userPrivacy = webBaseUrl + "static/user/userPrivacy/userPrivacy.html?";

    /**
     * 职位发布页面
     */
    public static final String jobRelease = webBaseUrl + "static/boss/positionManage/jobRelease.html?";

    /**
     * 意见反馈
     */
    public static final String opinion = webBaseUrl + "static/opinion.html?";

    /**
     * 写简历页面
     */
    public static final String writeResumeBk = webBaseUrl + "static/resume/writeResumBk.html?token=";

    /**
     * 感兴趣页面
     */
    public static final String interested = webBaseUrl + "static/appInterview/interested.html";

    /**
     * 感兴趣页面 boss
     */
    public static final String interestedForBoss = webBaseUrl + "static/appInterview/interestedForBoss.html";

    /**
     * 职位详情页
     */
    public static final String jobDetail = webBaseUrl + "static/boss/positionManage/jobDetail.html?";

    /**
     * 分享页面 人
     */
    public static final String sharePerson = webBaseUrl + "static/share/sharePerson.html?";

    /**
     * 分享页面 职位
     */
    public static final String sharePosition = webBaseUrl + "static/share/sharePosition.html?";

    /**
     * 推广分享页面
     */
    public static final String generalize = webBaseUrl + "static/share/generaLize.html?";

}
