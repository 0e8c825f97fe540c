package course.repository;

import c00.l_2;
import c00.m;

import com.ks.frame.net.bean.KsResult;
import com.ks.belvabex.base.bean.course.LevelResult;
import com.ks.belvabex.base.bean.course.ProductResult;
import com.ks.belvabex.base.bean.course.SingleLevelInfoResult;
import com.ks.belvabex.course.model.bean.CourseDetailBean;
import com.ks.belvabex.course.model.bean.CourseListBean;
import com.ks.belvabex.course.model.bean.CourseMiddleModuleBean;
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean;
import com.ks.belvabex.course.model.bean.CourseReviewRankBean;
import com.ks.belvabex.course.model.bean.CourseTeacherCommentBean;
import com.ks.belvabex.course.model.bean.CourseZipResourceBean;
import com.ks.belvabex.course.model.bean.HomeWorkListBean;
import com.ks.belvabex.course.model.bean.HomeWorkOnlineSettleResult;
import com.ks.belvabex.course.model.bean.MonthThemes;
import com.ks.belvabex.course.model.bean.PatchCheckData;
import com.ks.belvabex.course.model.bean.SingleCourseNormalUnitSettleBean;
import com.ks.belvabex.course.model.bean.SingleMonthThemeInfoVO;

import hu.d_2;

/**
 * 课程服务
 */
public interface CourseService {

    /**
     * 获取课程列表
     * 
     * @param stageId 阶段标识符
     * @param continuation 协程续体
     */
    @m
    Object fetchCourseList(
        @l_2 String stageId,
        @l_2 d_2<? super KsResult<CourseListBean>> continuation
    );

    /**
     * 获取课程详情
     * 
     * @param courseId 课程ID
     * @param token 令牌
     * @param unitId 
     * @param continuation 协程续体
     */
    @m
    Object fetchCourseDetail(
        long courseId,
        @l_2 String token,
        int unitId,
        @l_2 d_2<? super KsResult<CourseDetailBean>> continuation
    );

    /**
     * 结算正常单位
     * 
     * @param unitId 单位标识符
     * @param stageId 阶段标识符
     * @param userId 用户ID
     * @param duration 持续时间
     * @param continuation 协程续体
     */
    @m
    Object settleNormalUnit(
        long unitId,
        long stageId,
        long userId,
        long duration,
        @l_2 d_2<? super KsResult<SingleCourseNormalUnitSettleBean>> continuation
    );

    /**
     * 获取中间模块
     * 
     * @param stageId 阶段标识符
     * @param continuation 协程续体
     */
    @m
    Object fetchMiddleModule(
        @l_2 String stageId,
        @l_2 d_2<? super KsResult<CourseMiddleModuleBean>> continuation
    );

    /**
     * 获取中间模块（带标志）
     * 
     * @param type 模块类型
     * @param stageId 阶段标识符
     * @param isGame 是否为游戏
     * @param courseProduct 课程产品
     * @param continuation 协程续体
     */
    @m
    Object fetchMiddleModuleWithFlag(
        @l_2 String type,
        @l_2 String stageId,
        boolean isGame,
        @l_2 String courseProduct,
        @l_2 d_2<? super KsResult<CourseMiddleModuleBean>> continuation
    );

    /**
     * 上报问题
     * 
     * @param model 模型
     * @param continuation 协程续体
     */
    @m
    Object reportQuestion(
        @l_2 CourseReportQuestionBean model,
        @l_2 d_2<? super KsResult<?>> continuation
    );

    /**
     * 获取水平
     * 
     * @param level 水平
     * @param continuation 协程续体
     */
    @m
    Object fetchLevel(
        @l_2 String level,
        @l_2 d_2<? super KsResult<LevelResult>> continuation
    );

    /**
     * 获取级别信息
     * 
     * @param level 水平
     * @param unitId 单位标识符
     * @param continuation 协程续体
     */
    @m
    Object fetchLevelInfo(
        @l_2 String level,
        @l_2 String unitId,
        @l_2 d_2<? super KsResult<SingleLevelInfoResult>> continuation
    );

    /**
     * 获取产品
     * 
     * @param productStyle 产品类型
     * @param courseProduct 课程产品
     * @param continuation 协程续体
     */
    @m
    Object fetchProduct(
        @l_2 String productStyle,
        @l_2 String courseProduct,
        @l_2 d_2<? super KsResult<ProductResult>> continuation
    );

    /**
     * 获取回顾排名
     * 
     * @param courseId 课程ID
     * @param stageId 阶段标识符
     * @param continuation 协程续体
     */
    @m
    Object fetchReviewRank(
        long courseId,
        long stageId,
        @l_2 d_2<? super KsResult<CourseReviewRankBean>> continuation
    );

    /**
     * 获取回顾等级
     * 
     * @param stageId 阶段标识符
     * @param token 卖家产品类型
     * @param continuation 协程续体
     */
    @m
    Object fetchReviewRankByCourse(
        long stageId,
        int token,
        @l_2 d_2<? super KsResult<CourseReviewRankBean>> continuation
    );

    /**
     * 获取补丁检查
     * 
     * @param customerId 客户ID
     * @param continuation 协程续体
     */
    @m
    Object checkPatch(
        @l_2 String customerId,
        @l_2 d_2<? super KsResult<? extends PatchCheckData>> continuation
    );

    /**
     * 获取作业列表
     * 
     * @param serailNumber 序列号
     * @param unitId 单位标识符
     * @param continuation 协程续体
     */
    @m
    Object fetchHomeWorkList(
        @l_2 String serailNumber,
        @l_2 String unitId,
        @l_2 d_2<? super KsResult<HomeWorkListBean>> continuation
    );

    /**
     * 结算作业
     * 
     * @param scheduleId 计划标识符
     * @param fileName 文件名
     * @param isAppend 是否为追加
     * @param imgPath 图像路径
     * @param extractCode 提取代码
     * @param continuation 协程续体
     */
    @m
    Object settleHomeWork(
        @l_2 String scheduleId,
        @l_2 String fileName,
        boolean isAppend,
        @l_2 String imgPath,
        @l_2 String extractCode,
        @l_2 d_2<? super KsResult<HomeWorkOnlineSettleResult>> continuation
    );

    /**
     * 获取老师评论
     * 
     * @param unitId 单位标识符
     * @param path 路径
     * @param fileName 文件名
     * @param continuation 协程续体
     */
    @m
    Object fetchTeacherComment(
        @l_2 String unitId,
        @l_2 String path,
        @l_2 String fileName,
        @l_2 d_2<? super KsResult<CourseTeacherCommentBean>> continuation
    );

    /**
     * 获取月度主题
     * 
     * @param unitId 单位标识符
     * @param path 路径
     * @param fileName 文件名
     * @param extractCode 提取代码
     * @param continuation 协程续体
     */
    @m
    Object fetchMonthThemeInfo(
        @l_2 String unitId,
        @l_2 String path,
        @l_2 String fileName,
        @l_2 String extractCode,
        @l_2 d_2<? super KsResult<SingleMonthThemeInfoVO>> continuation
    );

    /**
     * 获取月主题
     * 
     * @param fileName 文件名
     * @param moduleIndex 模块索引
     * @param continuation 协程续体
     */
    @m
    Object fetchMonthThemes(
        @l_2 String fileName,
        int moduleIndex,
        @l_2 d_2<? super KsResult<MonthThemes>> continuation
    );

    /**
     * 提交学习记录
     * 
     * @param session 会话
     * @param stage 阶段
     * @param mCallback 回调回调
     * @param integralReward 积分游戏奖励
     * @param membershipGrowthGamereward 游戏会员成长奖励
     * @param continuation 协程续体
     */
    @m
    Object submitLearningRecord(
        @l_2 String session,
        @l_2 String stage,
        @l_2 String mCallback,
        @l_2 String integralReward,
        @l_2 String membershipGrowthGamereward,
        @l_2 d_2<? super KsResult<? extends Object>> continuation
    );

    /**
     * 获取zip资源
     * 
     * @param type 参数
     * @param elements 参数
     * @param continuation 协程续体
     */
    @m
    Object fetchZipResource(
        long type,
        long elements,
        @l_2 d_2<? super KsResult<CourseZipResourceBean>> continuation
    );
}
