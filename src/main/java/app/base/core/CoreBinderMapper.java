package app.base.core;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the base core module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class CoreBinderMapper extends ModuleBinderMapper {
}
