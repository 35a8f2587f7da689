package app.service.impl;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the service impl module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class HealthEntryBase extends ModuleBinderMapper {
}
