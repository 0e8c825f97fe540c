package course.repository;

import c00.l_2;
import c00.m;

import com.ks.frame.net.bean.KsResult;
import com.ks.belvabex.base.bean.course.KeepPetBean;
import com.ks.belvabex.course.model.bean.CoursePetBean;
import com.ks.belvabex.course.model.bean.CoursePetConfirmUpgradeResult;
import com.ks.belvabex.course.model.bean.NewPetInfo;
import com.ks.belvabex.course.model.bean.PetBean;
import com.ks.belvabex.course.model.bean.PeltaTiaListBean;
import com.ks.belvabex.course.model.bean.PetUnlockResult;

import hu.d_2;

/**
 * 课程宠物服务
 */
public interface PetService {

    /**
     * 获取当前保留的宠物
     * 
     * @param businessId 商务ID
     * @param continuation 协程续体
     */
    @m
    Object getCurrentKeepPet(@m String businessId, @l_2 d_2<? super KsResult<KeepPetBean>> continuation);

    /**
     * 解锁宠物
     * 
     * @param sf_pet_id 标识
     * @param continuation 协程续体
     */
    @m
    Object unlockPet(
        @l_2 String sf_pet_id,
        @l_2 d_2<? super KsResult<PetUnlockResult>> continuation
    );

    /**
     * 确认宠物升级
     *
     * @param continuation 协程续体
     */
    @m
    Object confirmPetUpgrade(@l_2 d_2<? super KsResult<CoursePetConfirmUpgradeResult>> continuation);

    /**
     * 检索宠物来源列表
     * 
     * @param sf_pet_id 标识
     * @param continuation 协程续体
     */
    @m
    Object fetchPeltaTiaList(
        @l_2 String sf_pet_id,
        @l_2 d_2<? super KsResult<PeltaTiaListBean>> continuation
    );

    /**
     * 获取课程宠物
     * 
     * @param sukid 物品ID
     * @param continuation 协程续体
     */
    @m
    Object fetchCoursePet(
        @l_2 String sukid,
        @l_2 d_2<? super KsResult<CoursePetBean>> continuation
    );

    /**
     * 获取宠物新信息
     * 
     * @param id 用户标识符
     * @param token 令牌
     * @param continuation 协程续体
     */
    @m
    Object fetchNewPetInfo(
        @l_2 String id,
        long token,
        @l_2 d_2<? super KsResult<NewPetInfo>> continuation
    );

    /**
     * 根据id查看宠物
     *
     * @param specialty_id 专业标识
     * @param pet_id 宠物ID
     * @param continuation 协程续体
     */
    @m
    Object fetchPet(
        @l_2 String specialty_id,
        long pet_id,
        @l_2 d_2<? super KsResult<PetBean>> continuation
    );

    /**
     * 喂宠物
     * 
     * @param id 用户标识符
     * @param sukid 物品ID
     * @param continuation 协程续体
     */
    @m
    Object feedPet(
        long id,
        long sukid,
        @l_2 d_2<? super KsResult<?>> continuation
    );


    /**
     * Java entry point for calling getCurrentKeepPet with its businessId default applied.
     */
    final class PetServiceDefaults {
        public static Object getCurrentKeepPetWithDefaults(PetService $this,
                                                           String businessId,
                                                           d_2 continuation,
                                                           int i, Object o) {
            // A non-null o signals a super call with default arguments, which is rejected.
            if (o != null){
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrentKeepPet");
            }else {
                if ((i & 1) != 0){
                    businessId = "";
                }
                // Implementations only see the final businessId, never the mask.
                return $this.getCurrentKeepPet(businessId, continuation);
            }
        }
    }
}
