package app.core.common;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the core common module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class CommonDataBinderMapper extends ModuleBinderMapper {
}
