package app.dp.adapter;

public abstract class ItemBinder {

    public void onBindPayload(ItemViewHolder holder, Object data, int position) {
    }

    /**
     * 判断数据类型是否匹配当前的ItemBinder
     *
     * @param data     数据
     * @param position 位置
     * @return 是否匹配
     */
    public abstract boolean matchesType(Object data, int position);

    public abstract Object createData();

    /**
     * 将数据跟视图绑定
     *
     * @param holder   item view holder
     * @param data     数据
     * @param position 位置
     */
    public abstract void onBind(ItemViewHolder holder, Object data, int position);

}
