package app.feature.extension;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the feature extension module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class ExtensionBinderMapper extends ModuleBinderMapper {
}
