package app.media.core.ui.chart;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the media core ui chart module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class ChartBinderMapper extends ModuleBinderMapper {
}
