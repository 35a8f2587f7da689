package app.feature.binding.pages;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the feature.binding.pages module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class PagesBinderMapper extends ModuleBinderMapper {
}
