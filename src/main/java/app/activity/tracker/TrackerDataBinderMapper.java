package app.activity.tracker;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the activity tracker module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class TrackerDataBinderMapper extends ModuleBinderMapper {
}
