package app.lib.common.module.ui;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the lib common module ui module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class UiModuleBinderMapper extends ModuleBinderMapper {
}
