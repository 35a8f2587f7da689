package app.extra.main;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the extra main module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class ExtraBinderMapper extends ModuleBinderMapper {
}
