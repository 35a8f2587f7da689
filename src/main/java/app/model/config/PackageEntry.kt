package app.model.config

/** The package config row that [app.data.dao.ConfigDao.getConfig] reads; the sources name no field of it. */
class PackageEntry
