/*
 * Empty ModuleMarker implementation registered with DRouter as that interface's service, with
 * cache mode 2.
 */
package app.service.router;

import com.didi.drouter.annotation.Service;

import app.feature.module.ModuleMarker;

@Service(cache = 2, function = {ModuleMarker.class})
public final class RouterServiceImpl implements ModuleMarker {
}
