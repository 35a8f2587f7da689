package app.main.shared;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the main.shared module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class SharedBinderMapper extends ModuleBinderMapper {
}
