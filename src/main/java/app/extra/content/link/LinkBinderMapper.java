package app.extra.content.link;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the extra content link module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class LinkBinderMapper extends ModuleBinderMapper {
}
