/*
 * Builds a privacy screen whose header shows the app name joined with the privacy title, and whose
 * list holds three action items that can open privacy content through LazyHolder. initViews fills
 * the header and list first, then starts an ad load into the ad container. Last, it embeds a child
 * fragment created by ViewUtils, or hides its container when none is returned.
 */
package app.ad.listener

import androidx.lifecycle.ViewModelProvider
import app.main.binding.fragment.PrivacyFragmentBinding
import app.core2.AppHolder
import app.core2.FragmentUtils
import app.core2.Logger2
import app.feature.LazyHolder
import ads.interstitial.lifecycle.AdManager
import ads.interstitial.lifecycle.ViewActivityProvider
import app.binding.mapper.extended.FragmentNavigator
import app.viewmodel3.DefaultViewModel
import app.widget.config.ActionItem
import app.ui.base.BaseBindingFragment
import app.ui.ViewUtils
import app.viewmodel3.BaseViewModel
import app.util.codec.text.decoder.StringDecoder
import app.util.strings.builder.StringAppender
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class PrivacyFragment : BaseBindingFragment<PrivacyFragmentBinding, BaseViewModel>(R.layout.xd3) {

    /**
     * Scopes a DefaultViewModel to this fragment, so it lasts across configuration changes of this
     * fragment only.
     */
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[DefaultViewModel::class.java];
    }

    override fun initViews() {
        // When LazyHolder has no instance or no privacy info, content and title fall back to empty
        // strings, so the header and the third item's summary still render.
        var privacyConfig = LazyHolder.instance?.getPrivacyInfo(FragmentUtils.getApplication())
        var content = privacyConfig?.content ?: ""
        var  title= LazyHolder.instance?.getPrivacyInfo(FragmentUtils.getApplication())?.title ?: ""
        var app = AppHolder.application;
        var appName = app.resources.getString(R.string.app_name);
        // Header text is the app name, then a decoded string, then the title, in that order.
        val text = StringAppender.begin(appName)
            .append(StringDecoder.decodeString(ByteArray(0),4))
            .append(title)
            .toString()
        binding.promotionContainer.setText(text)
        binding.promotionContainer.setOnClickListener(FragmentClickListener(this))
        var adapter = HealthAdapter();
        binding.recyclerView.adapter = adapter
        val privacyInfoTitle = NativeStringDecoder.decodeString(ByteArray(0), 68)
        val data2 = StringDecoder.decodeString(ByteArray(0), 249)
        val termsInfo1 = StringDecoder.decodeString(ByteArray(0), 157)
        val items = listOf(
            ActionItem(title = privacyInfoTitle, onClick = {
                if (LazyHolder.instance?.styleRes ?: -1 == -1) {
                    // Shadows the item title, so the click passes LazyHolder's privacyTitle rather
                    // than the label shown on the item.
                    val privacyInfoTitle = LazyHolder.instance?.privacyTitle ?: ""
                    Logger2.logDebug(NativeStringDecoder.decodeString(ByteArray(0), 136) + privacyInfoTitle)
                    LazyHolder.instance
                        ?.showPrivacy(FragmentUtils.getApplication(), privacyInfoTitle)
                }
            }),

            ActionItem(title = data2, onClick = {
                if (LazyHolder.instance?.iconRes ?: -1 == -1) {
                    val data2 = LazyHolder.instance?.privacyUrl ?: ""
                    Logger2.logDebug(NativeStringDecoder.decodeString(ByteArray(0), 212) + data2)
                    LazyHolder.instance
                        ?.showPrivacy(FragmentUtils.getApplication(), data2)
                }
            }),

            ActionItem(title = termsInfo1, summary = content, onClick = {
                if (LazyHolder.instance?.layoutRes ?: -1 == -1) {
                    val termsInfo1 = LazyHolder.instance?.privacyLabel ?: ""
                    Logger2.logDebug(NativeStringDecoder.decodeString(ByteArray(0), 85) + termsInfo1)
                    LazyHolder.instance
                        ?.showPrivacy(FragmentUtils.getApplication(), termsInfo1)
                }
            }),
        )
        adapter.setList(items);
        adapter.setOnItemClickListener(ListItemClicker);

        // Passes the fragment's own Lifecycle, so the ad load follows the fragment's resume state,
        // not the view's.
        val viewLifecycleOwner = lifecycle;
        val adLabel = AdManager.adLabel;
        val adConfigKey = AdManager.primaryConfigKey;
        var adContainer = binding.adContainer;
        val adListener = AdListenerAdapter();
        val adActivityProvider = ViewActivityProvider(adContainer);
        AdManager.loadAdWhenResumed(viewLifecycleOwner, adLabel, adConfigKey, adActivityProvider, 1, adListener)

        val context = binding.root.context
        val fragment = ViewUtils.createFragment(
            context,
            NativeStringDecoder.decodeString(ByteArray(0), 229)
        );

        // Embed the fragment, reusing one already attached to the container
        if (fragment != null) {
            var fragmentContainer = binding.fragmentContainer;
            ViewUtils.show(fragmentContainer);
            FragmentNavigator.showFragment(
                childFragmentManager,
                childFragmentManager.findFragmentById(binding.fragmentContainer.id) ?: fragment,
                binding.fragmentContainer.id
            )
        } else {
            // With no fragment from createFragment, the container is hidden so it takes no visible
            // space.
            var fragmentContainer = binding.fragmentContainer;
            ViewUtils.hide(fragmentContainer);
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0;
    }
}
