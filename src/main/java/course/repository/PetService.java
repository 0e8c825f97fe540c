package course.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.frame.net.bean.KsResult;
import com.ks.belvabex.base.bean.course.KeepPetBean;
import com.ks.belvabex.course.model.bean.CoursePetBean;
import com.ks.belvabex.course.model.bean.CoursePetConfirmUpgradeResult;
import com.ks.belvabex.course.model.bean.NewPetInfo;
import com.ks.belvabex.course.model.bean.PetBean;
import com.ks.belvabex.course.model.bean.PeltaTiaListBean;
import com.ks.belvabex.course.model.bean.PetUnlockResult;

import kotlin.coroutines.Continuation;

/**
 * 课程宠物服务
 */
public interface PetService {

    /**
     * 获取当前保留的宠物
     * 
     * @param stageId 阶段ID
     * @param continuation 协程续体
     */
    @Nullable
    Object getCurrentKeepPet(@Nullable String stageId, @NotNull Continuation<? super KsResult<KeepPetBean>> continuation);

    /**
     * 解锁宠物
     * 
     * @param stageId 阶段ID
     * @param continuation 协程续体
     */
    @Nullable
    Object unlockPet(
        @NotNull String stageId,
        @NotNull Continuation<? super KsResult<PetUnlockResult>> continuation
    );

    /**
     * 确认宠物升级
     *
     * @param continuation 协程续体
     */
    @Nullable
    Object confirmPetUpgrade(@NotNull Continuation<? super KsResult<CoursePetConfirmUpgradeResult>> continuation);

    /**
     * 检索宠物来源列表
     * 
     * @param list 宠物列表
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchPeltaTiaList(
        @NotNull String list,
        @NotNull Continuation<? super KsResult<PeltaTiaListBean>> continuation
    );

    /**
     * 获取课程宠物
     * 
     * @param stageId 阶段ID
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchCoursePet(
        @NotNull String stageId,
        @NotNull Continuation<? super KsResult<CoursePetBean>> continuation
    );

    /**
     * 获取宠物新信息
     * 
     * @param stageId 阶段ID
     * @param petId 宠物ID
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchNewPetInfo(
        @NotNull String stageId,
        long petId,
        @NotNull Continuation<? super KsResult<NewPetInfo>> continuation
    );

    /**
     * 根据id查看宠物
     *
     * @param stageId 阶段ID
     * @param petId 宠物ID
     * @param continuation 协程续体
     */
    @Nullable
    Object fetchPet(
        @NotNull String stageId,
        long petId,
        @NotNull Continuation<? super KsResult<PetBean>> continuation
    );

    /**
     * 喂宠物
     * 
     * @param petId 宠物ID
     * @param stageId 阶段ID
     * @param continuation 协程续体
     */
    @Nullable
    Object feedPet(
        long petId,
        long stageId,
        @NotNull Continuation<? super KsResult<?>> continuation
    );


    /**
     * Java entry point for calling getCurrentKeepPet with its stageId default applied.
     */
    final class PetServiceDefaults {
        public static Object getCurrentKeepPetWithDefaults(PetService $this,
                                                           String stageId,
                                                           Continuation continuation,
                                                           int i, Object o) {
            // A non-null o signals a super call with default arguments, which is rejected.
            if (o != null){
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrentKeepPet");
            }else {
                if ((i & 1) != 0){
                    stageId = "";
                }
                // Implementations only see the final stageId, never the mask.
                return $this.getCurrentKeepPet(stageId, continuation);
            }
        }
    }
}
