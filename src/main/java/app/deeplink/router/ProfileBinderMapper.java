package app.deeplink.router;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the deeplink router module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class ProfileBinderMapper extends ModuleBinderMapper {
}
