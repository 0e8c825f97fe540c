package app.bridge

import androidx.fragment.app.FragmentActivity
import app.audio.repository.AudioRepositoryImpl
import app.audio.repository.ProgressStore
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import com.ks.belvabex.course.ui.fragment.openvoice.OpenVoiceVM
import com.ks.belvabex.course.viewmodel.CourseDetailViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseMakeupViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseMiddleAnswerOpenChoiceViewModelmpl
import com.ks.belvabex.course.viewmodel.CourseMiddleAnswerPictureClickViewModelmpl
import com.ks.belvabex.course.viewmodel.CourseMiddleLearnWordViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseMiddleMultiChoiceViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseMiddleDalteNixModelImpl
import com.ks.belvabex.course.viewmodel.CourseMiddlePoemsViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseMiddleSingleChoiceViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseMiddleTaskManifestViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseMiddleViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseOnlineHomeWorkSettleViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseScheduleViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseSingleSettleUnitViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseTeacherCommentViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseUnitOpenViewModelImpl
import com.ks.belvabex.course.viewmodel.NewPetInfoViewModelImpl
import com.ks.belvabex.course.viewmodel.expand.CollectContentPlayVMImpl
import com.ks.belvabex.course.viewmodel.expand.CourseExpandCoverVMImpl
import com.ks.belvabex.course.viewmodel.expand.CourseExpandListVMImpl
import com.ks.belvabex.course.viewmodel.expand.CourseExpandSingleListVMImpl
import com.ks.belvabex.course.viewmodel.expand.CourseExpandVMImpl
import com.ks.belvabex.course.viewmodel.expand.CourseLearnBoxCollectVMImpl
import com.ks.belvabex.course.viewmodel.expand.CourseLearnBoxSingleVMImpl
import com.ks.belvabex.course.viewmodel.expand.ExpandVideoPlayVMImpl
import com.ks.belvabex.course.viewmodel.expand.audio.CourseAudioPlayerVM
import com.ks.belvabex.course.viewmodel.expand.audio.CourseExpandCoverAudioVMImpl
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import com.ks.belvabex.course.viewmodel.homework.CourseHomeworkViewModelImpl
import com.ks.belvabex.course.viewmodel.homework.CourseOfflineHomeworkViewModelImpl
import com.ks.belvabex.course.viewmodel.homework.MediaViewModelImpl
import com.ks.belvabex.course.viewmodel.level.CourseLevelListViewModelImpl
import com.ks.belvabex.course.viewmodel.pet.CoursePetViewModelImpl
import com.ks.belvabex.course.viewmodel.daltenix.CourseMiddlePicBookViewModelImpl
import course.repository.CourseRepositoryImpl
import course.repository.CourseService
import course.repository.ExpandRepositoryImpl
import course.repository.ExpandService
import course.repository.HomeworkRepositoryImpl
import course.repository.OfflineHomeWorkService
import course.repository.PetRepositoryImpl
import course.repository.PetService
import course.repository.SearchRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * ViewModel依赖注入定义
 */
val viewModelModule = module {
    // The get() lookups run when the ViewModel is created, not when the module loads. A binding
    // missing from singleModule therefore surfaces only when this screen is opened.
    viewModel {
        CourseDetailViewModelImpl(
            get<CourseService>(),
            get<SearchRepository>(),
            get<PetService>()
        )
    }
    viewModel { CourseMakeupViewModelImpl(get<CourseService>()) }
    /** 课程表 */
    viewModel { CourseScheduleViewModelImpl(get<CourseService>()) }
    viewModel { CourseLevelListViewModelImpl(get<CourseService>()) }
    viewModel { CourseMiddleAnswerPictureClickViewModelmpl() }
    viewModel { CourseMiddleAnswerOpenChoiceViewModelmpl() }
    /** 字词 */
    viewModel { CourseMiddleLearnWordViewModelImpl() }
    /** 绘本 */
    viewModel { CourseMiddleDalteNixModelImpl() }
    viewModel { CourseMiddlePicBookViewModelImpl() }
    viewModel { CourseExpandVMImpl() }
    viewModel { CourseLearnBoxCollectVMImpl(get<ExpandService>()) }
    viewModel { CourseLearnBoxSingleVMImpl(get<ExpandService>()) }
    viewModel { CourseExpandCoverVMImpl(get<ExpandService>()) }
    viewModel { CourseExpandCoverAudioVMImpl(get<ExpandService>()) }
    // Both strings come by position from parametersOf. Swapping them at the call site still
    // resolves, since both are String, but the two values trade places silently.
    viewModel { (first: String, second: String) ->
        CourseExpandListVMImpl(get<ExpandService>(), first, second)
    }
    viewModel { CourseExpandSingleListVMImpl(get<ExpandService>()) }
    viewModel { ExpandVideoPlayVMImpl(get<ExpandService>()) }
    viewModel { CourseAudioPlayerVM(get<ExpandService>()) }
    viewModel { CollectContentPlayVMImpl() }
    /** 单选 */
    viewModel { (info: QuestionInfo) -> CourseMiddleSingleChoiceViewModelImpl(info) }
    /** 多选 */
    viewModel { (info: QuestionInfo) -> CourseMiddleMultiChoiceViewModelImpl(info) }
    /** 基础诗词 */
    viewModel { (activity: FragmentActivity) ->
        CourseMiddlePoemsViewModelImpl(activity, get<CourseService>())
    }
    viewModel { CourseMiddleViewModelImpl(get<CourseService>(), get<PetService>()) }
    // This one needs a UnitTypeInfo passed in parametersOf; creating it without one fails.
    viewModel { (info: UnitTypeInfo) -> CourseUnitOpenViewModelImpl(info) }
    viewModel { CourseSingleSettleUnitViewModelImpl(get<CourseService>()) }
    /** 离线作业 */
    viewModel { (first: String, second: String, third: String) ->
        CourseOfflineHomeworkViewModelImpl(get<OfflineHomeWorkService>(), first, second, third)
    }
    /** 媒体相关 */
    viewModel { MediaViewModelImpl() }
    viewModel { (info: QuestionInfo) -> CourseBelbeVanVMImpl(info, get<CourseService>()) }
    // The three values come by position from parametersOf at the call site, in the order activity,
    // question, flag. If the caller passes them in another order or leaves one out, resolution
    // fails at creation time.
    viewModel { (activity: FragmentActivity, info: QuestionInfo, flag: Boolean) ->
        CourseMiddleVoiceQuestionViewModelImpl(activity, info, flag)
    }
    // The same positional rule applies here; the String must be the third value passed.
    viewModel { (activity: FragmentActivity, info: QuestionInfo, value: String) ->
        OpenVoiceVM(activity, info, value)
    }
    viewModel { NewPetInfoViewModelImpl(get<PetService>()) }
    // Resolving BaseViewModel returns this plain instance. A subclass resolves only through its
    // own entry.
    viewModel { BaseViewModel() }
    viewModel { CourseMiddleTaskManifestViewModelImpl() }
    viewModel { CoursePetViewModelImpl(get<PetService>()) }
    viewModel { CourseHomeworkViewModelImpl(get<CourseService>()) }
    viewModel { CourseTeacherCommentViewModelImpl(get<CourseService>()) }
    viewModel { CourseOnlineHomeWorkSettleViewModelImpl(get<CourseService>()) }
}

/**
 * Repository依赖注入定义
 */
val singleModule = module {
    // Each single is built once, on first lookup, and then shared by every ViewModel that asks for
    // it. It is bound only under the interface type, so get<CourseRepositoryImpl>() would not
    // resolve.
    single<CourseService> { CourseRepositoryImpl() }
    single<ExpandService> { ExpandRepositoryImpl() }
    single<SearchRepository> { SearchRepository() }
    single<PetService> { PetRepositoryImpl() }
    // The audio repository is served under the ProgressStore type and is shared app-wide like the
    // other singles.
    single<ProgressStore> { AudioRepositoryImpl() }
    single<OfflineHomeWorkService> { HomeworkRepositoryImpl() }
}

/**
 * 核心课程依赖注入定义
 */
val modules: List<Module> = listOf(viewModelModule, singleModule)
