/*
 * Registers an empty PrivacyModel implementation as a DRouter service, with cache setting 2.
 */
package app.service;

import com.didi.drouter.annotation.Service;

import app.privacy.model.PrivacyModel;

@Service(cache = 2, function = PrivacyModel.class)
public final class CacheServiceImpl implements PrivacyModel {
}
