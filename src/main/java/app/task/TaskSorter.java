/*
 * Orders startup tasks so that each comes after the tasks it depends on. sortTasksByDependency
 * turns every declared dependency into an edge from the dependency's index to the dependent's and
 * collects the indices that something depends on. It then takes a topological order from
 * DirectedGraph and passes all three to orderTasks, which groups the tasks. A missing dependency
 * or a cycle ends in IllegalStateException.
 */
package app.task;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import app.flags.FeatureFlags;
import app.startup.AbstractTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TaskSorter {
    public static void prepareTasks(List<AbstractTask> tasks) {
    }

    public static synchronized List<AbstractTask> sortTasksByDependency(List<AbstractTask> tasks, List<Class<? extends AbstractTask>> applicationOtherTasks) {
        long time = System.currentTimeMillis();
        Set<Integer> priorityAffectedTaskIdxSet = new ArraySet<>();
        DirectedGraph directedGraph = new DirectedGraph(tasks.size());
        for (int i = 0; i < tasks.size(); ++i) {
            final AbstractTask task = tasks.get(i);
            // Cancelled tasks add no edges but remain vertices, so they still appear in the sorted
            // result.
            if (task.isCancelled()) {
                continue;
            }
            if (task.getDependencies() == null || task.getDependencies().size() == 0) {
                continue;
            }
            for (Class clazz : task.getDependencies()) {
                // findTaskIndex resolves the dependency to an index, which becomes both a graph
                // vertex and a member of the set that orderTasks places first.
                int dep = findTaskIndex(tasks, applicationOtherTasks, clazz);
                if (dep >= 0) {
                    priorityAffectedTaskIdxSet.add(dep);
                    directedGraph.addEdge(dep, i);
                } else {
                    throw new IllegalStateException(task.getClass().getSimpleName() + " depends on " +
                            clazz.getSimpleName() + " can not be found in task list ");
                }
            }
        }

        final List<AbstractTask> sortedList = orderTasks(tasks, priorityAffectedTaskIdxSet, directedGraph.topologicalSort());
        FeatureFlags.log("task analyse cost makeTime " + (System.currentTimeMillis() - time));
        return sortedList;
    }

    @NonNull
    public static List<AbstractTask> orderTasks(List<AbstractTask> tasks, Set<Integer> priorityAffectedTaskIdxSet, List<Integer> topOrder) {
        final List<AbstractTask> executeTasks = new ArrayList<>(tasks.size());
        final List<AbstractTask> sortedTasks = new ArrayList<>(tasks.size());
        final List<AbstractTask> priorityAffectedTasks = new ArrayList<>();
        final List<AbstractTask> tolerantPriorityAffectedTasks = new ArrayList<>();
        final List<AbstractTask> unDependTasks = new ArrayList<>();
        // Tasks fall into three groups, each kept in topological order: tasks something depends
        // on, then retryable others, then the rest. Every depended-on task lands in the first
        // group, so each task still follows its dependencies. Example: for tasks A, B, C where C
        // depends on A and B is retryable, the edge is 0→2, the set is {0}, the order is 0, 1, 2,
        // and the result is A, B, C.
        for (int taskIdx : topOrder) {
            if (priorityAffectedTaskIdxSet.contains(taskIdx)) {
                priorityAffectedTasks.add(tasks.get(taskIdx));
                continue;
            }
            final AbstractTask task = tasks.get(taskIdx);
            if (task.isRetryable()) {
                tolerantPriorityAffectedTasks.add(task);
            } else {
                unDependTasks.add(task);
            }
        }
        executeTasks.addAll(priorityAffectedTasks);
        executeTasks.addAll(tolerantPriorityAffectedTasks);

        sortedTasks.addAll(executeTasks);
        sortedTasks.addAll(unDependTasks);
        return sortedTasks;
    }

    public static int findTaskIndex(List<AbstractTask> origin, List<Class<? extends AbstractTask>> applicationOtherTasks, Class clazz) {
        int i;
        // An exact class match in applicationOtherTasks returns its position in that list, not its
        // position in origin.
        if ((i = applicationOtherTasks.indexOf(clazz)) >= 0) {
            return i;
        }
        // Fall back to matching by simple class name
        for (i = 0; i < origin.size(); i++) {
            // Simple names ignore packages, so two tasks with the same class name in different
            // packages both resolve to the first one in origin.
            if (clazz.getSimpleName().equals(origin.get(i).getClass().getSimpleName())) {
                return i;
            }
        }
        // -1 makes sortTasksByDependency throw, naming the dependency that could not be found.
        return -1;
    }
}
