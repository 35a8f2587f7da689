package app.sdk.binding.extra;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the sdk binding extra module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class DataBinderMapperExtra extends ModuleBinderMapper {
}
