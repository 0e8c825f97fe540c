/*
 * Wires the course feature's Koin graph: repositories are declared as singles keyed by their
 * service interfaces, and view models are declared with the viewModel DSL, which resolves their
 * service arguments from those singles. Definitions are lazy, so a view model that needs
 * CourseService resolves it only when it is first requested. Both modules in the modules list must
 * therefore be loaded before any such view model is obtained. Screen-specific view models receive
 * runtime values through a ParametersHolder, either destructured by position in the lambdas or
 * read by index in the provide functions. The configure functions register the same kinds of
 * definitions by delegating to top-level provide functions that take the scope and parameters
 * explicitly.
 */
package app.bridge

import androidx.fragment.app.FragmentActivity
import app.audio.repository.AudioRepositoryImpl
import app.audio.repository.AudioRepository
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
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * ViewModel依赖注入定义
 */
val viewModelModule = module {
    // Each get resolves the matching single from singleModule, so every view model here that takes
    // PetService receives the same repository instance.
    viewModel {
        CourseDetailViewModelImpl(
            get<CourseService>(),
            get<SearchRepository>(),
            get<PetService>()
        )
    }
    // A definition with no destructured parameters ignores any parameters passed at the call site.
    viewModel { CourseMakeupViewModelImpl(get<CourseService>()) }
    /** 课程表 */
    viewModel { CourseScheduleViewModelImpl(get<CourseService>()) }
    viewModel { CourseLevelListViewModelImpl(get<CourseService>()) }
    // View models that take no arguments still go through viewModel, so the requesting
    // ViewModelStoreOwner keeps the instance rather than a new one being built on each lookup.
    viewModel { CourseMiddleAnswerPictureClickViewModelmpl() }
    viewModel { CourseMiddleAnswerOpenChoiceViewModelmpl() }
    /** 字词 */
    viewModel { CourseMiddleLearnWordViewModelImpl() }
    /** 绘本 */
    viewModel { CourseMiddleDalteNixModelImpl() }
    viewModel { CourseMiddlePicBookViewModelImpl() }
    viewModel { CourseExpandVMImpl() }
    // ExpandService is a single, so the learn-box, cover, list, video and audio-player view models
    // all share one instance and any state it keeps.
    viewModel { CourseLearnBoxCollectVMImpl(get<ExpandService>()) }
    viewModel { CourseLearnBoxSingleVMImpl(get<ExpandService>()) }
    viewModel { CourseExpandCoverVMImpl(get<ExpandService>()) }
    viewModel { CourseExpandCoverAudioVMImpl(get<ExpandService>()) }
    // Parameters are destructured by position. A caller passing parametersOf("a", "b") gets first
    // = "a" and second = "b". Both are Strings, so swapping them at the call site goes unnoticed,
    // and passing fewer than two fails when Koin builds the instance.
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
    // This needs both CourseService and PetService, so it fails at resolution if singleModule was
    // not loaded.
    viewModel { CourseMiddleViewModelImpl(get<CourseService>(), get<PetService>()) }
    // The first parameter must be a UnitTypeInfo; a value of another type in that slot fails the
    // type check during destructuring.
    viewModel { (info: UnitTypeInfo) -> CourseUnitOpenViewModelImpl(info) }
    viewModel { CourseSingleSettleUnitViewModelImpl(get<CourseService>()) }
    /** 离线作业 */
    viewModel { (first: String, second: String, third: String) ->
        CourseOfflineHomeworkViewModelImpl(get<OfflineHomeWorkService>(), first, second, third)
    }
    /** 媒体相关 */
    viewModel { MediaViewModelImpl() }
    // Only the QuestionInfo comes from the caller; CourseService is resolved from the container.
    viewModel { (info: QuestionInfo) -> CourseBelbeVanVMImpl(info, get<CourseService>()) }
    // There are three positional parameters, so parametersOf(activity, info, true) maps to
    // activity, info and flag = true, and a different order fails the type checks.
    viewModel { (activity: FragmentActivity, info: QuestionInfo, flag: Boolean) ->
        CourseMiddleVoiceQuestionViewModelImpl(activity, info, flag)
    }
    // This has the same positional shape as the voice-question definition above, but with a String
    // in the third slot, so passing a Boolean there fails.
    viewModel { (activity: FragmentActivity, info: QuestionInfo, value: String) ->
        OpenVoiceVM(activity, info, value)
    }
    viewModel { NewPetInfoViewModelImpl(get<PetService>()) }
    // BaseViewModel is keyed by its own class, so a request for BaseViewModel gets this plain
    // instance and never one of the subclasses defined here.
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
    // single creates each repository on its first get and returns that one instance for the life
    // of the Koin container; none of these takes dependencies or parameters.
    single<CourseService> { CourseRepositoryImpl() }
    single<ExpandService> { ExpandRepositoryImpl() }
    single<SearchRepository> { SearchRepository() }
    single<PetService> { PetRepositoryImpl() }
    // The audio repository is served under the AudioRepository type and is shared app-wide like the
    // other singles.
    single<AudioRepository> { AudioRepositoryImpl() }
    // Callers resolve it by the service type. HomeworkRepositoryImpl itself is not a key, so
    // get<HomeworkRepositoryImpl>() would not find it.
    single<OfflineHomeWorkService> { HomeworkRepositoryImpl() }
}

/**
 * 核心课程依赖注入定义
 */
val modules: List<Module> = listOf(viewModelModule, singleModule)

/*
 * The definitions above as static members (the Java bridge classes call them): each provideX
 * builds what the matching lambda builds; configureX registers them in a module.
 */
fun configureViewModels(module: Module) = module.apply {
    // Inside each lambda, this is the resolving Scope and it is the call's ParametersHolder. Both
    // are forwarded so the provide functions can resolve singles and read positional parameters as
    // the lambdas above do. module.apply returns the same module it was given.
    module.viewModel { provideCourseDetailViewModel(this, it) }
    module.viewModel { provideCourseMakeupViewModel(this, it) }
    module.viewModel { provideCourseScheduleViewModel(this, it) }
    module.viewModel { provideCourseLevelListViewModel(this, it) }
    module.viewModel { provideCourseMiddleAnswerPictureClickViewModel(this, it) }
    module.viewModel { provideCourseMiddleAnswerOpenChoiceViewModel(this, it) }
    module.viewModel { provideCourseMiddleLearnWordViewModel(this, it) }
    module.viewModel { provideCourseMiddleDalteNixModel(this, it) }
    module.viewModel { provideCourseMiddlePicBookViewModel(this, it) }
    // viewModel takes its key from the lambda's return type, and provideCourseExpandVM is declared
    // to return ViewModel. The cast narrows it back to CourseExpandVMImpl; without it the
    // definition would be keyed as plain ViewModel and lookups by the concrete class would not
    // match. The cast succeeds because the function builds exactly that class.
    module.viewModel { provideCourseExpandVM(this, it) as CourseExpandVMImpl }
    module.viewModel { provideCourseLearnBoxCollectVM(this, it) as CourseLearnBoxCollectVMImpl }
    module.viewModel { provideCourseLearnBoxSingleVM(this, it) }
    module.viewModel { provideCourseExpandCoverVM(this, it) as CourseExpandCoverVMImpl }
    module.viewModel { provideCourseExpandCoverAudioVM(this, it) }
    // The two Strings are read by index, so callers pass them in the same order as for the
    // destructuring definition.
    module.viewModel { provideCourseExpandListVM(this, it) }
    // Only the provide functions declared to return ViewModel need a cast here; the others already
    // return their concrete type.
    module.viewModel { provideCourseExpandSingleListVM(this, it) as CourseExpandSingleListVMImpl }
    module.viewModel { provideExpandVideoPlayVM(this, it) }
    module.viewModel { provideCourseAudioPlayerVM(this, it) }
    module.viewModel { provideCollectContentPlayVM(this, it) }
    module.viewModel { provideCourseMiddleSingleChoiceViewModel(this, it) }
    module.viewModel { provideCourseMiddleMultiChoiceViewModel(this, it) }
    module.viewModel { provideCourseMiddleViewModel(this, it) }
    module.viewModel { provideCourseUnitOpenViewModel(this, it) }
    module.viewModel { provideCourseSingleSettleUnitViewModel(this, it) }
    // The three Strings must be passed in the same order as first, second and third in
    // viewModelModule.
    module.viewModel { provideCourseOfflineHomeworkViewModel(this, it) }
    module.viewModel { provideMediaViewModel(this, it) }
    module.viewModel { provideNewPetInfoViewModel(this, it) }
    module.viewModel { provideBaseViewModel(this, it) }
    module.viewModel { provideCourseMiddleTaskManifestViewModel(this, it) }
    module.viewModel { provideCoursePetViewModel(this, it) }
    module.viewModel { provideCourseHomeworkViewModel(this, it) }
    module.viewModel { provideCourseTeacherCommentViewModel(this, it) }
    module.viewModel { provideCourseOnlineHomeWorkSettleViewModel(this, it) }
}

fun configureSingles(module: Module) = module.apply {
    // Each single is keyed by the interface in its type argument, as in singleModule, so consumers
    // resolve the same types whichever registration path is used.
    module.single<CourseService> { provideCourseRepository(this, it) }
    module.single<ExpandService> { provideLearnBoxRepository(this, it) }
    module.single<SearchRepository> { provideSearchRepository(this, it) }
    module.single<PetService> { providePetRepository(this, it) }
    module.single<AudioRepository> { provideAudioRepository(this, it) }
    // This one is built inline, with no provide function, so it is reachable only through Koin.
    module.single<OfflineHomeWorkService> { HomeworkRepositoryImpl() }
}

/**
 * Each scope.get resolves when the function is called. If the container owning scope lacks the
 * single, the lookup throws rather than returning null.
 */
fun provideCourseDetailViewModel(scope: Scope, params: ParametersHolder) = CourseDetailViewModelImpl(scope.get<CourseService>(), scope.get<SearchRepository>(), scope.get<PetService>())
fun provideCourseMakeupViewModel(scope: Scope, params: ParametersHolder) = CourseMakeupViewModelImpl(scope.get<CourseService>())
fun provideCourseScheduleViewModel(scope: Scope, params: ParametersHolder) = CourseScheduleViewModelImpl(scope.get<CourseService>())
fun provideCourseLevelListViewModel(scope: Scope, params: ParametersHolder) = CourseLevelListViewModelImpl(scope.get<CourseService>())
/**
 * params is unused here; the two-argument shape matches the uniform (this, it) call in
 * configureViewModels.
 */
fun provideCourseMiddleAnswerPictureClickViewModel(scope: Scope, params: ParametersHolder) = CourseMiddleAnswerPictureClickViewModelmpl()
fun provideCourseMiddleAnswerOpenChoiceViewModel(scope: Scope, params: ParametersHolder) = CourseMiddleAnswerOpenChoiceViewModelmpl()
fun provideCourseMiddleLearnWordViewModel(scope: Scope, params: ParametersHolder) = CourseMiddleLearnWordViewModelImpl()
fun provideCourseMiddleDalteNixModel(scope: Scope, params: ParametersHolder) = CourseMiddleDalteNixModelImpl()
fun provideCourseMiddlePicBookViewModel(scope: Scope, params: ParametersHolder) = CourseMiddlePicBookViewModelImpl()
/**
 * Because the declared return type is ViewModel, its registration must cast back to
 * CourseExpandVMImpl.
 */
fun provideCourseExpandVM(scope: Scope, params: ParametersHolder): ViewModel = CourseExpandVMImpl()
fun provideCourseLearnBoxCollectVM(scope: Scope, params: ParametersHolder): ViewModel = CourseLearnBoxCollectVMImpl(scope.get<ExpandService>())
fun provideCourseLearnBoxSingleVM(scope: Scope, params: ParametersHolder) = CourseLearnBoxSingleVMImpl(scope.get<ExpandService>())
fun provideCourseExpandCoverVM(scope: Scope, params: ParametersHolder): ViewModel = CourseExpandCoverVMImpl(scope.get<ExpandService>())
fun provideCourseExpandCoverAudioVM(scope: Scope, params: ParametersHolder) = CourseExpandCoverAudioVMImpl(scope.get<ExpandService>())
/**
 * Indexes 0 and 1 must both hold Strings; params.get fails on a missing index or a mismatched
 * type.
 */
fun provideCourseExpandListVM(scope: Scope, params: ParametersHolder) = CourseExpandListVMImpl(scope.get<ExpandService>(), params.get<String>(0), params.get<String>(1))
fun provideCourseExpandSingleListVM(scope: Scope, params: ParametersHolder): ViewModel = CourseExpandSingleListVMImpl(scope.get<ExpandService>())
fun provideExpandVideoPlayVM(scope: Scope, params: ParametersHolder) = ExpandVideoPlayVMImpl(scope.get<ExpandService>())
fun provideCourseAudioPlayerVM(scope: Scope, params: ParametersHolder) = CourseAudioPlayerVM(scope.get<ExpandService>())
fun provideCollectContentPlayVM(scope: Scope, params: ParametersHolder) = CollectContentPlayVMImpl()
/**
 * The QuestionInfo is taken from index 0, matching the destructured single- and multiple-choice
 * definitions.
 */
fun provideCourseMiddleSingleChoiceViewModel(scope: Scope, params: ParametersHolder) = CourseMiddleSingleChoiceViewModelImpl(params.get<QuestionInfo>(0))
fun provideCourseMiddleMultiChoiceViewModel(scope: Scope, params: ParametersHolder) = CourseMiddleMultiChoiceViewModelImpl(params.get<QuestionInfo>(0))
fun provideCourseMiddleViewModel(scope: Scope, params: ParametersHolder) = CourseMiddleViewModelImpl(scope.get<CourseService>(), scope.get<PetService>())
fun provideCourseUnitOpenViewModel(scope: Scope, params: ParametersHolder) = CourseUnitOpenViewModelImpl(params.get<UnitTypeInfo>(0))
fun provideCourseSingleSettleUnitViewModel(scope: Scope, params: ParametersHolder) = CourseSingleSettleUnitViewModelImpl(scope.get<CourseService>())
/**
 * The Strings are read from indexes 0 to 2, so parametersOf("x", "y", "z") passes "x", "y" and "z"
 * in that order after the service.
 */
fun provideCourseOfflineHomeworkViewModel(scope: Scope, params: ParametersHolder) = CourseOfflineHomeworkViewModelImpl(scope.get<OfflineHomeWorkService>(), params.get<String>(0), params.get<String>(1), params.get<String>(2))
fun provideMediaViewModel(scope: Scope, params: ParametersHolder) = MediaViewModelImpl()
fun provideNewPetInfoViewModel(scope: Scope, params: ParametersHolder) = NewPetInfoViewModelImpl(scope.get<PetService>())
/**
 * Like the lambda form, this returns a bare BaseViewModel keyed by that class.
 */
fun provideBaseViewModel(scope: Scope, params: ParametersHolder) = BaseViewModel()
fun provideCourseMiddleTaskManifestViewModel(scope: Scope, params: ParametersHolder) = CourseMiddleTaskManifestViewModelImpl()
fun provideCoursePetViewModel(scope: Scope, params: ParametersHolder) = CoursePetViewModelImpl(scope.get<PetService>())
fun provideCourseHomeworkViewModel(scope: Scope, params: ParametersHolder) = CourseHomeworkViewModelImpl(scope.get<CourseService>())
fun provideCourseTeacherCommentViewModel(scope: Scope, params: ParametersHolder) = CourseTeacherCommentViewModelImpl(scope.get<CourseService>())
fun provideCourseOnlineHomeWorkSettleViewModel(scope: Scope, params: ParametersHolder) = CourseOnlineHomeWorkSettleViewModelImpl(scope.get<CourseService>())

/**
 * Each call builds a new repository. Only the single wrapping in configureSingles makes it one per
 * container, so calling these functions directly outside Koin yields separate instances.
 */
fun provideCourseRepository(scope: Scope, params: ParametersHolder): CourseService = CourseRepositoryImpl()
fun provideLearnBoxRepository(scope: Scope, params: ParametersHolder): ExpandService = ExpandRepositoryImpl()
fun provideSearchRepository(scope: Scope, params: ParametersHolder): SearchRepository = SearchRepository()
fun providePetRepository(scope: Scope, params: ParametersHolder): PetService = PetRepositoryImpl()
/**
 * The return type AudioRepository is what configureSingles keys this definition by, matching
 * singleModule.
 */
fun provideAudioRepository(scope: Scope, params: ParametersHolder): AudioRepository = AudioRepositoryImpl()
