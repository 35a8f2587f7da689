package app.base.dialog;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the base dialog module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class DialogBinderMapper extends ModuleBinderMapper {
}
