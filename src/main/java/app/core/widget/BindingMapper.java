package app.core.widget;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the core widget module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class BindingMapper extends ModuleBinderMapper {
}
