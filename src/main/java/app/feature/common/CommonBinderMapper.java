package app.feature.common;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the feature common module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class CommonBinderMapper extends ModuleBinderMapper {
}
