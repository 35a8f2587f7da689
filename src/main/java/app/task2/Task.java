/*
 * Base for pool-submitted work: run wraps the subclass's process step between optional listener
 * start and end callbacks.
 */
package app.task2;

/**
 * 异步任务，实现runnable
 * 在ExecutorManager中调用ExecutorService相关API来执行异步任务
 */
public abstract class Task implements Runnable {

    private TaskListener listener;
    private int priority = 0;

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * 实现这个方法
     */
    public abstract void process();

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onTaskStart(this);
        }
        // If process throws, the exception leaves run before onTaskEnd, so the listener sees a
        // start without an end.
        process();
        if (listener != null) {
            listener.onTaskEnd(this);
        }
    }
}
