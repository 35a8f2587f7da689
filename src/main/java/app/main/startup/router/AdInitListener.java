package app.main.startup.router;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the main startup router module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class AdInitListener extends ModuleBinderMapper {
}
