package app.lib.common.module.core;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the lib common module core module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class CoreModuleBinderMapper extends ModuleBinderMapper {
}
