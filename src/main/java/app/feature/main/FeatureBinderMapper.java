package app.feature.main;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the feature main module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class FeatureBinderMapper extends ModuleBinderMapper {
}
