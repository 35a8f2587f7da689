package app.deeplink.ui.binding;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the deep-link module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class DeeplinkBinderMapper extends ModuleBinderMapper {
}
