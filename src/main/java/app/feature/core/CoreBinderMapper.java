package app.feature.core;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the feature core module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class CoreBinderMapper extends ModuleBinderMapper {
}
