package app.base.ui;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the base ui module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class UiBinderMapper extends ModuleBinderMapper {
}
