/*
 * Keeps one process-wide record of live activities: a stack they are pushed onto and removed from,
 * the activity resumed most recently, a foreground flag held in a live-data object, and two
 * Properties tables that map activity and fragment simple class names to display names. All of
 * this state sits in the companion object, so every instance, including the one returned by
 * manager, reads and writes the same stack and tables. Lifecycle callbacks feed the stack and the
 * current activity. The name tables must be filled through loadActivityNames and loadFragmentNames
 * before a lookup can return anything other than the simple class name.
 */
package app.activity2

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ks.frame.livedata.BooleanLiveData
import java.io.InputStream
import java.util.ArrayList
import java.util.Properties
import java.util.Stack

/**
 * 用于管理Activity任务栈
 */
class ActivityTaskManager {

    companion object {
        private var currentActivity: Activity? = null
        /**
         * Created once, on first use, under a lock; the top of the stack is the most recently
         * created activity that has not yet been removed.
         */
        private val activityStack: Stack<Activity> by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            newActivityStack()
        }

        //定义成观察者模式 外部刷新update
        private var visibleLiveData = BooleanLiveData()
        @JvmStatic
        val instance: ActivityTaskManager = ActivityTaskManager()
        /**
         * Resolves to the same object as instance, so manager always hands back that one shared
         * instance.
         */
        private val managerProvider: ActivityTaskManager by lazy {
            ActivityTaskManager.getDefaultInstance()
        }

        /**
         * activity名称与真实名称对照表
         */
        private val activityNameMap: Properties by lazy {
            newPropertyStore()
        }

        /**
         * 定义fragment名称对照表
         */
        private val fragmentNameMap: Properties by lazy {
            newPropertyCache()
        }

        @JvmStatic
        fun newActivityStack(): Stack<Activity> {
            return Stack<Activity>()
        }

        private fun newProperties(): Properties {
            return Properties()
        }

        private fun newPropertyCache(): Properties {
            return newProperties()
        }

        @JvmStatic
        fun newPropertyStore(): Properties {
            return newProperties()
        }

        fun getDefaultInstance(): ActivityTaskManager {
            return instance
        }

    }

    /** Whether the app is in the foreground (isVisible, read as a property). */
    val isAppVisible: Boolean
        get() = isVisible()

    fun isVisible(): Boolean {
        return getVisibleLiveData().value
    }

    fun getVisibleLiveData(): BooleanLiveData {
        return visibleLiveData
    }

    val fragmentNameMap: Properties
        get() {
            return Companion.fragmentNameMap
        }
    val manager: ActivityTaskManager
        get() {
            return Companion.managerProvider
        }
    val activityNameMap: Properties
        get() {
            return Companion.activityNameMap
        }


    //获取当前的顶层activity
    val currentActivity: Activity?
        get() {
            return Companion.currentActivity
        }

    /**
     * 获取activity栈大小
     * @return
     */
    fun getActivityStackSize(): Int {
        return getActivityStack().size
    }

    /**
     * 进入activity时保存当前的上下文信息
     * @param activity
     */
    fun onActivityResumed(activity: Activity) {
        // Records the activity as current; pausing does not clear it, and only removeActivity for
        // this same activity resets it to null.
        Companion.currentActivity = activity
    }

    /**
     * 暂停activity时调用
     * @param activity
     */
    fun onActivityPaused(activity: Activity) {

    }

    /**
     * 将activity压入栈中
     * @param activity
     */
    fun pushActivity(activity: Activity) {
        getActivityStack().push(activity)
    }

    /**
     * activity名称查找
     * @param activityName 短名称或长名称都可以
     * @return
     */
    fun findActivityByName(activityName: String?): Activity? {
        // Matches either the fully qualified or the simple class name. A Stack iterates from the
        // bottom, so when two instances of one class are alive the oldest one is returned.
        if (activityName != null) {
            for (activity in getActivityStack()) {
                if (activityName == activity.javaClass.name || activityName == activity.javaClass.simpleName) {
                    return activity
                }
            }
        }
        return null
    }

    /**
     * activity类型查找
     * @param clazz
     * @return
     */
    fun findActivity(clazz: Class<*>?): Activity? {
        if (clazz != null) {
            for (activity in getActivityStack()) {
                // Requires exact class equality, so an instance of a subclass does not match its
                // parent class.
                if (clazz == activity.javaClass) {
                    return activity
                }
            }
        }
        return null
    }

    /**
     * 移除statck中的某个Activity
     * @param activity
     */
    fun removeActivity(activity: Activity?) {
        // Drops the current-activity reference when that activity is the one being removed.
        // Removing a null or untracked activity leaves the stack unchanged.
        if (Companion.currentActivity == activity) {
            Companion.currentActivity = null
        }
        getActivityStack().remove(activity)
    }

    /**
     * 结束所有的activity
     */
    @Synchronized
    fun finishAll() {
        // 退出时，结束所有activity
        while (!getActivityStack().isEmpty()) {
            // Each activity is popped before finish is called, so the stack is empty when the loop
            // ends. The later destroy callback's removeActivity then finds nothing left to remove.
            getActivityStack().pop().finish()
        }
    }

    /**
     * 获取activity的短类名
     * @param activity
     * @return
     */
    fun getActivityShortName(activity: Activity): String {
        // A short class name starting with a dot is relative to the package, e.g.
        // ".ui.MainActivity" becomes "ui.MainActivity". A name without a leading dot falls through
        // to "NoneActivity".
        val shortName: String = activity.componentName.shortClassName
        if (shortName.startsWith(".")) {
            try {
                return shortName.substring(shortName.indexOf('.') + 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return "NoneActivity"
    }

    fun getActivityStack(): Stack<Activity> {
        return Companion.activityStack
    }

    fun copyActivityStack(): Stack<Activity> {
        // The clone is shallow and holds the same activity references, so callers can pop from it
        // without changing the live stack.
        return getActivityStack().clone() as Stack<Activity>
    }

    /**
     * 获取当前的PagName
     * @param fragment
     * @return
     */
    fun getPageName(fragment: Fragment): String? {
        // When the fragment is attached, the host activity's display name is used instead of the
        // fragment's own.
        val activity: Activity? = fragment.activity
        if (null != activity) {
            return getActivityDisplayName(activity)
        }
        return getFragmentDisplayName(fragment)
    }

    /**
     * 获取当前页面名称
     * @return
     */
    fun getCurrentPageName(): String? {
        val activity: Activity? = this.topActivity
        if (null != activity) {
            return getActivityDisplayName(activity)
        }
        // Returns an empty string when no activity is tracked, whereas getPageName always falls
        // back to a class name.
        return ""
    }

    /**
     * 从配置资源中获取Activity页面友好名称
     * @param activity
     * @return
     */
    fun getActivityDisplayName(activity: Activity): String? {
        var pageName = activity.javaClass.simpleName
        // The lookup key is the simple class name. If the loaded table has "MainActivity=Home",
        // MainActivity shows as "Home", and unlisted classes keep their simple name.
        val pageNameObj: Any? = this.activityNameMap.get(pageName)
        if (pageNameObj != null) {
            pageName = pageNameObj.toString()
        }
        return pageName
    }

    /**
     * 从配置获取获取Fragment友好名称
     * @param fragment
     * @return
     */
    fun getFragmentDisplayName(fragment: Fragment): String? {
        var pageName = fragment.javaClass.simpleName
        // Same lookup as for activities, but against the fragment table, keyed by the fragment's
        // simple class name.
        val pageNameObj: Any? = this.fragmentNameMap.get(pageName)
        if (pageNameObj != null) {
            pageName = pageNameObj.toString()
        }
        return pageName
    }

    /**
     * The emptiness check is needed because peek on an empty Stack throws EmptyStackException.
     */
    val topActivity: Activity?
        /**
         * 获取最上层的activity
         * @return
         */
        get() = if (getActivityStack().empty()) null else getActivityStack().peek()

    /**
     * 获取最近的activity对象列表名称
     * @param count
     * @return
     */
    fun getRecentActivityNames(count: Int): List<String> {
        // Pops from a copy, newest first: a stack [A, B, C, D] with count 3 yields [D, C, B]. A
        // count of 0 or less still yields one name, because the size check runs only after the
        // first add.
        val activityStack: Stack<Activity> = copyActivityStack()
        val activityNames: MutableList<String> = ArrayList()
        while (activityStack.size > 0) {
            try {
                val activity: Activity = activityStack.pop()
                activityNames.add(activity.javaClass.simpleName)
                if (activityNames.size >= count) {
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return activityNames
    }

    val topThreeActivityNames: List<String>
        /**
         * 获取最近的三个打开的页面
         * @return
         */
        get() = getRecentActivityNames(3)

    /**
     * 设置可见状态
     * @param visible
     */
    fun setVisible(visible: Boolean) {
        // Posts the new flag to whichever live-data object is installed; isVisible and any
        // observers read it from there.
        getVisibleLiveData().postValue(visible)
    }

    /**
     * activity是否正在运行
     * @param context
     * @param clazz
     * @return
     */
    fun isActivityRunning(context: Context, clazz: Class<*>?): Boolean {
        var isRunning: Boolean = false
        val intent: Intent = Intent(context, clazz)
        // A null result means no installed activity matches the intent, and the method then
        // returns false without querying tasks.
        val cmpName: ComponentName? = intent.resolveActivity(context.getPackageManager())
        if (cmpName != null) { // 说明系统中存在这个activity
            val am: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only up to 10 tasks are examined, and a match requires the component to be a task's
            // base activity. An activity opened on top of another in the same task is therefore
            // not reported as running.
            val taskInfoList: List<ActivityManager.RunningTaskInfo>? = am.getRunningTasks(10)
            if (taskInfoList != null) {
                for (taskInfo in taskInfoList) {
                    if (taskInfo.baseActivity == cmpName) { // 说明它已经启动了
                        isRunning = true
                        break //跳出循环，优化效率
                    }
                }
            }
        }
        return isRunning
    }


    ///////////////////////////////////////////////////////////////////////////
    // 加载配置文件
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 加载配置文件
     * @param activityIn
     */
    fun loadActivityNames(activityIn: InputStream) {
        // Goes through instance, but the table is held in the companion, so every instance sees
        // it. Entries are keyed by simple class name; a later load adds to or overrides earlier
        // entries, and the stream is not closed here.
        instance.activityNameMap.load(activityIn)
    }

    /**
     * 加载Fragment配置文件
     * @param fragmentIn
     */
    fun loadFragmentNames(fragmentIn: InputStream) {
        instance.fragmentNameMap.load(fragmentIn)
    }

    fun setVisibleLiveData(visibleLiveData: BooleanLiveData) {
        // Replaces the shared live-data object, so observers of the old object miss any later
        // setVisible calls.
        Companion.visibleLiveData = visibleLiveData
    }
}
