package app.main.settings;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the main settings module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class SettingsBinderMapper extends ModuleBinderMapper {
}
