/*
 * Packages a call to the owner's updatePreloadList as a BaseTask. It passes false and the list
 * captured at construction.
 */
package app.draw.comment;

import thread.pool.BaseTask;

import java.util.List;

public class RefreshTask extends BaseTask {
    public final VodPreloadManager owner;
    public final List itemList;
    public RefreshTask(VodPreloadManager owner, List itemList){
        this.owner = owner;
        this.itemList = itemList;
    }

    @Override
    public void run() {
        // The list is the one given to the constructor, so later changes to that same list object
        // are seen when this runs.
        owner.updatePreloadList(false, itemList);
    }
}
