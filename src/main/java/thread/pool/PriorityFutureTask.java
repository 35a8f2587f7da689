/*
 * FutureTask carrying an int priority for PriorityBlockingQueue ordering.
 */
package thread.pool;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {
    public int priority = 0;

    public PriorityFutureTask(Callable<V> tCallable, int priority,int limitNumber) {
        super(tCallable);
        this.priority = priority;
    }




    @Override
    public int compareTo(Object o) {

        PriorityFutureTask priorityFutureTask = (PriorityFutureTask) o;


        // The comparison is reversed so larger priorities sort first: priority 9 returns -1
        // against priority 2 and is taken before it.
        if (this.priority < priorityFutureTask.priority) {
            return 1;
        } else if (this.priority > priorityFutureTask.priority) {
            return -1;
        } else {
            return 0;
        }
    }
}
