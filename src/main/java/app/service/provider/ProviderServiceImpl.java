/*
 * Empty CallbackListener implementation that DRouter's @Service annotation registers as that
 * interface's service, with cache mode 2.
 */
package app.service.provider;

import com.didi.drouter.annotation.Service;

import app.browser.common.feature.callback.CallbackListener;

@Service(cache = 2, function = {CallbackListener.class})
public final class ProviderServiceImpl implements CallbackListener {
}
