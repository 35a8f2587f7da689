/*
 * Creates a list item from arbitrary data; both the data and the result may be null.
 */
package app.feed.item;

import androidx.annotation.Nullable;

/**
 * Description: 自定义item工厂支持
 */
public interface ItemFactory {
    @Nullable
    DelegateItem createItem(@Nullable Object data);
}
