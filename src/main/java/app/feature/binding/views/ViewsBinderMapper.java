package app.feature.binding.views;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the feature.binding.views module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class ViewsBinderMapper extends ModuleBinderMapper {
}
