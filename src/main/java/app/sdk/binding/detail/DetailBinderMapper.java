package app.sdk.binding.detail;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the sdk binding detail module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class DetailBinderMapper extends ModuleBinderMapper {
}
