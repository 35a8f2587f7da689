package app.extra.content.cache;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the extra content cache module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class CacheBinderMapper extends ModuleBinderMapper {
}
