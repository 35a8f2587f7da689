package app.ui.core;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the ui.core module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class BindingMapper extends ModuleBinderMapper {
}
