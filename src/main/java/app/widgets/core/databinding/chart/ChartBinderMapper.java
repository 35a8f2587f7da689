package app.widgets.core.databinding.chart;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the widgets core databinding chart module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class ChartBinderMapper extends ModuleBinderMapper {
}
