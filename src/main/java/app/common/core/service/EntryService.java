package app.common.core.service;

/**
 * A service entry by id, with its label (the service table lists app.ui.config.ServiceProvider2).
 */
public interface EntryService {
    Object getId();

    String getLabel();
}
