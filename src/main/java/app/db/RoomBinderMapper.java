package app.db;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the db module, which holds no binding layouts in this app: it answers no layout
 * and hands on to the base adapters' mapper.
 */
public class RoomBinderMapper extends ModuleBinderMapper {
}
