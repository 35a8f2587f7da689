package app.modules.ui.components.data;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the modules ui components data module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class ModuleDataBinderMapper extends ModuleBinderMapper {
}
