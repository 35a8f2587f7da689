package app.feature.binding;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the feature binding module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class FeatureBinderMapper extends ModuleBinderMapper {
}
