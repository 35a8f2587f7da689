package app.main.base;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the main base module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class CommonDataBinderMapper extends ModuleBinderMapper {
}
