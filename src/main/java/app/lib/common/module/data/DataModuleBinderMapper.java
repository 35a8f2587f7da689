package app.lib.common.module.data;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the lib common module data module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class DataModuleBinderMapper extends ModuleBinderMapper {
}
