package app.library.ui.binding.common;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the library.ui.binding.common module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class CommonBinderMapper extends ModuleBinderMapper {
}
