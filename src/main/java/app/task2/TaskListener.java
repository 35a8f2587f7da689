/*
 * Callbacks a Task invokes around its process step, when one is set.
 */
package app.task2;

public interface TaskListener {
    void onTaskStart(Task task);
    void onTaskEnd(Task task);
}
