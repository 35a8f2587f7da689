package app.extra.content.detail;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the extra content detail module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class DetailBinderMapper extends ModuleBinderMapper {
}
