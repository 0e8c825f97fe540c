package course.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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

import kotlin.coroutines.Continuation;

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
    @Nullable
    Object fetchCourseList(
        @NotNull String stageId,
        @NotNull Continuation<? super KsResult<CourseListBean>> continuation
    );

    /**
     * 获取课程详情
     * 
     * @param courseId 课程ID
     * @param token 令牌
     * @param unitId 
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchCourseDetail(
        long courseId,
        @NotNull String token,
        int unitId,
        @NotNull Continuation<? super KsResult<CourseDetailBean>> continuation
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
    @Nullable
    Object settleNormalUnit(
        long unitId,
        long stageId,
        long userId,
        long duration,
        @NotNull Continuation<? super KsResult<SingleCourseNormalUnitSettleBean>> continuation
    );

    /**
     * 获取中间模块
     * 
     * @param courseId 课程ID
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchMiddleModule(
        @NotNull String courseId,
        @NotNull Continuation<? super KsResult<CourseMiddleModuleBean>> continuation
    );

    /**
     * 获取在线作业题目列表
     * 
     * @param courseId 课程ID
     * @param workId 作业ID
     * @param reviseQuestion 是否为订正题目
     * @param stageId 阶段标识符
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchOnlineQuestionList(
        @NotNull String courseId,
        @NotNull String workId,
        boolean reviseQuestion,
        @NotNull String stageId,
        @NotNull Continuation<? super KsResult<CourseMiddleModuleBean>> continuation
    );

    /**
     * 上报问题
     * 
     * @param model 模型
     * @param continuation 协程续体
     */
    @Nullable
    Object reportQuestion(
        @NotNull CourseReportQuestionBean model,
        @NotNull Continuation<? super KsResult<?>> continuation
    );

    /**
     * 获取水平
     * 
     * @param level 水平
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchLevel(
        @NotNull String level,
        @NotNull Continuation<? super KsResult<LevelResult>> continuation
    );

    /**
     * 获取级别信息
     * 
     * @param level 水平
     * @param unitId 单位标识符
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchLevelInfo(
        @NotNull String level,
        @NotNull String unitId,
        @NotNull Continuation<? super KsResult<SingleLevelInfoResult>> continuation
    );

    /**
     * 获取产品
     * 
     * @param productStyle 产品类型
     * @param courseProduct 课程产品
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchProduct(
        @NotNull String productStyle,
        @NotNull String courseProduct,
        @NotNull Continuation<? super KsResult<ProductResult>> continuation
    );

    /**
     * 获取回顾排名
     * 
     * @param courseId 课程ID
     * @param stageId 阶段标识符
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchReviewRank(
        long courseId,
        int stageId,
        @NotNull Continuation<? super KsResult<CourseReviewRankBean>> continuation
    );

    /**
     * 获取回顾等级
     * 
     * @param stageId 阶段标识符
     * @param token 卖家产品类型
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchReviewRankByCourse(
        long stageId,
        long token,
        @NotNull Continuation<? super KsResult<CourseReviewRankBean>> continuation
    );

    /**
     * 获取补丁检查
     * 
     * @param packageId 包ID
     * @param continuation 协程续体
     */
    @Nullable
    Object checkPatch(
        @NotNull String packageId,
        @NotNull Continuation<? super KsResult<? extends PatchCheckData>> continuation
    );

    /**
     * 获取作业列表
     * 
     * @param courseId 课程ID
     * @param unitId 单位标识符
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchHomeWorkList(
        @NotNull String courseId,
        @NotNull String unitId,
        @NotNull Continuation<? super KsResult<HomeWorkListBean>> continuation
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
    @Nullable
    Object settleHomeWork(
        @NotNull String scheduleId,
        @NotNull String fileName,
        boolean isAppend,
        @NotNull String imgPath,
        @NotNull String extractCode,
        @NotNull Continuation<? super KsResult<HomeWorkOnlineSettleResult>> continuation
    );

    /**
     * 获取老师评论
     * 
     * @param courseId 课程ID
     * @param workId 作业ID
     * @param userId 用户ID
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchTeacherComment(
        @NotNull String courseId,
        @NotNull String workId,
        @NotNull String userId,
        @NotNull Continuation<? super KsResult<CourseTeacherCommentBean>> continuation
    );

    /**
     * 获取月度主题
     * 
     * @param courseId 课程ID
     * @param unitId 单位标识符
     * @param weekId 周ID
     * @param moduleId 模块ID
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchMonthThemeInfo(
        @NotNull String courseId,
        @NotNull String unitId,
        @NotNull String weekId,
        @NotNull String moduleId,
        @NotNull Continuation<? super KsResult<SingleMonthThemeInfoVO>> continuation
    );

    /**
     * 获取月主题
     * 
     * @param type 类型
     * @param month 月份
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchMonthThemes(
        @NotNull String type,
        int month,
        @NotNull Continuation<? super KsResult<MonthThemes>> continuation
    );

    /**
     * 提交学习记录
     * 
     * @param courseId 课程ID
     * @param unitId 单元ID
     * @param moduleId 模块ID
     * @param userId 用户ID
     * @param learningDuration 学习时长
     * @param continuation 协程续体
     */
    @Nullable
    Object submitLearningRecord(
        @NotNull String courseId,
        @NotNull String unitId,
        @NotNull String moduleId,
        @NotNull String userId,
        @NotNull String learningDuration,
        @NotNull Continuation<? super KsResult<? extends Object>> continuation
    );

    /**
     * 获取zip资源
     * 
     * @param resourceId 资源ID
     * @param courseId 课程ID
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchZipResource(
        long resourceId,
        long courseId,
        @NotNull Continuation<? super KsResult<CourseZipResourceBean>> continuation
    );
}
