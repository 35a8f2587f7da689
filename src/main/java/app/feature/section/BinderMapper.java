package app.feature.section;

import app.databinding.base.EmptyBinderMapper;

/**
 * Binder mapper of a library module whose layouts are not part of this app: it binds no layout.
 */
public class BinderMapper extends EmptyBinderMapper {
}
