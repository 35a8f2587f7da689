package app.binding.tracker;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the tracker module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class AppDataBinderMapper extends ModuleBinderMapper {
}
