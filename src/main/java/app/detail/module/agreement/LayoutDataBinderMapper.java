package app.detail.module.agreement;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the detail module agreement module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class LayoutDataBinderMapper extends ModuleBinderMapper {
}
