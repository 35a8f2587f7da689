package app.main.startup.init;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the main startup init module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class LayoutDataBinderMapper extends ModuleBinderMapper {
}
