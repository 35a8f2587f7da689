package app.widgets.core.databinding.filter;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the widgets core databinding filter module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class FilteredBindingMapper extends ModuleBinderMapper {
}
