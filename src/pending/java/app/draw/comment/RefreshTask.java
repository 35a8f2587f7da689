package app.draw.comment;

import thread.pool.TaskManager;

import java.util.List;

public class RefreshTask extends TaskManager.BaseTask {
    public final DrawListLoader.LoadCallback owner;
    public final List itemList;
    public RefreshTask(DrawListLoader.LoadCallback owner, List itemList){
        this.owner = owner;
        this.itemList = itemList;
    }

    @Override
    public void run() {
        owner.outer.refresh(false, itemList);
    }
}
