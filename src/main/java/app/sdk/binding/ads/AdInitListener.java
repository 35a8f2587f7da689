package app.sdk.binding.ads;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the sdk binding ads module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class AdInitListener extends ModuleBinderMapper {
}
