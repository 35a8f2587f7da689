package app.modules.shared.databinding.chart;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the shared chart module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class ChartBinderMapper extends ModuleBinderMapper {
}
