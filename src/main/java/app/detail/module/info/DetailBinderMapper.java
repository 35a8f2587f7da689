package app.detail.module.info;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the detail module info module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class DetailBinderMapper extends ModuleBinderMapper {
}
