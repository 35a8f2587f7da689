/*
 * Base for Runnables submitted through ThreadPoolManager.execute; compareTo returns 0 for every
 * other BaseTask, so the priority queue treats all such tasks as equal.
 */
package thread.pool;

import java.util.UUID;

import app.text.decode.StringDecoder;

public abstract class BaseTask implements Comparable, Runnable {

    public BaseTask() {
        UUID.randomUUID().toString();
        StringDecoder.decodeString(new byte[]{}, 251);
        String.valueOf(System.nanoTime());
    }


    @Override
    public int compareTo(Object tasks) {
        BaseTask baseTask = ((BaseTask)tasks);
        return 0;
    }

}
