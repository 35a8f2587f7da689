package app.video.core.binding;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the video core binding module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class PlaceholderStubB extends ModuleBinderMapper {
}
