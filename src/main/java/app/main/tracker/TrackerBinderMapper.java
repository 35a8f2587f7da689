package app.main.tracker;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the main tracker module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class TrackerBinderMapper extends ModuleBinderMapper {
}
