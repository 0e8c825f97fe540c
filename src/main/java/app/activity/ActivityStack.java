/*
 * Keeps a record of live activities and a separate stack of names, with lookups by class or name
 * and a check that asks the system whether an activity is the root of a running task. Callers push
 * an activity or name when it appears and remove it when it goes, and the peek methods read the
 * newest entry. Each instance has its own activity stack, but the name stack is static and so
 * shared by every instance.
 */
package app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityStack {
    public Stack<Activity> activityStack;
    /**
     * Because this is static, names pushed through any instance show up in every other instance;
     * it stays null until the first pushName call.
     */
    public static Stack<String> nameStack;

    public static class ActivityStackHolder {
        /**
         * This is built the first time getInstance touches the holder class, and the JVM
         * initialises that class only once; the public constructor still allows other instances.
         */
        public static ActivityStack instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return ActivityStackHolder.instance;
    }

    public ActivityStack() {
        activityStack = new Stack<Activity>();
    }

    public void pushActivity(Activity a) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.push(a);
    }

    public void removeActivity(Activity a) {
        if (activityStack != null) {
            activityStack.remove(a);
        }
    }

    public void pushName(String name) {
        if (nameStack == null) {
            nameStack = new Stack<String>();
        }
        nameStack.add(name);
    }

    public void removeName(String name) {
        if (nameStack == null || nameStack.size() == 0) return;
        try {
            for (String temp : nameStack) {
                if (temp.equals(name)) {
                    // Removes the first equal element, then returns at once so the loop never
                    // keeps iterating a stack it has just changed.
                    nameStack.remove(name);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void finishAll() {
        if (activityStack != null) {
            // Pops from the top, so the newest activity finishes first and the stack ends up
            // empty.
            while (!activityStack.isEmpty()) {
                Activity activity = activityStack.pop();
                activity.finish();
            }
        }
    }

    public Activity peekActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            return activityStack.peek();
        } else {
            return null;
        }
    }

    public Stack<Activity> copyActivities() throws CloneNotSupportedException {
        if (activityStack == null || activityStack.isEmpty()) {
            return new Stack<Activity>();
        } else {
            // Vector.clone makes a shallow copy: the activities are shared, but pushes and pops on
            // the copy leave this stack untouched.
            return (Stack<Activity>) activityStack.clone();
        }
    }

    public Activity findActivityByClass(Class clazz) {
        if (clazz == null) return null;

        Activity target = null;

        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }

        // Iteration runs from the bottom, so the earliest pushed activity of exactly this class
        // wins; subclasses do not match.
        for (Activity a : activityStack) {
            Class aClazz = a.getClass();
            if (clazz.equals(aClazz)) {
                target = a;
                break;
            }
        }
        return target;
    }

    public Activity findActivityByName(String activityName) {
        if (activityName == null) return null;

        Activity target = null;

        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }

        for (Activity a : activityStack) {
            // Either a fully qualified name such as app.ui.MainActivity or just MainActivity
            // matches.
            if (activityName.equals(a.getClass().getName())
                    ||activityName.equals(a.getClass().getSimpleName())) {
                target = a;
                break;
            }
        }
        return target;
    }

    public String peekName() {
        if (nameStack == null || nameStack.size() == 0)
            return null;
        return nameStack.peek();
    }

    public List<String> getDefaultRecentNames() throws CloneNotSupportedException {
        return getRecentNames(3);
    }

    public List<String> getRecentNames(final int n) throws CloneNotSupportedException {
        if (nameStack == null) {
            return null;
        } else {
            // Popping from a clone walks the names newest first without changing the shared stack:
            // with A, B, C, D pushed in order and n of 3, the result is D, C, B. The size check
            // comes after the add, so an n of zero or less still yields one name when any exist.
            Stack<String> temp = (Stack<String>) nameStack.clone();
            List<String> list = new ArrayList<String>();
            while (temp.size() > 0) {
                try {
                    list.add(temp.pop());
                    if (list.size() >= n) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list;
        }
    }

    public int getNameCount() {
        if (nameStack == null) {
            // -1 means no name was ever pushed, which is distinct from 0 for a stack that removals
            // have emptied.
            return -1;
        } else {
            return nameStack.size();
        }
    }

    public static String getShortActivityName(Activity activity) {
        final String shortClassName = activity.getComponentName().getShortClassName();
        final boolean containsNameSpace = shortClassName.contains(".");
        if (containsNameSpace) {
            try {
                // Keeps the part after the last dot, so .ui.MainActivity gives MainActivity; a
                // name with no dot falls through to the placeholder.
                return shortClassName.substring(shortClassName.lastIndexOf('.') + 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "NoneActivity";
    }

    public static boolean isActivityRunning(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
            // Only the first ten tasks are examined, and a match needs the class to be the base
            // activity of a task, not merely somewhere inside it.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            // 获得当前任务栈
            if (taskInfoList != null) {
                Iterator<ActivityManager.RunningTaskInfo> iterator = taskInfoList.iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningTaskInfo taskInfo = iterator.next();
                    ComponentName componentName = taskInfo.baseActivity;
                    if (componentName.equals(cmpName)) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }
}
