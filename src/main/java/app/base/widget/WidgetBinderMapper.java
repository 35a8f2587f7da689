package app.base.widget;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the base widget module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class WidgetBinderMapper extends ModuleBinderMapper {
}
