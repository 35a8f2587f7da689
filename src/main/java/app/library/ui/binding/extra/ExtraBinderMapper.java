package app.library.ui.binding.extra;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the library.ui.binding.extra module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class ExtraBinderMapper extends ModuleBinderMapper {
}
