// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler (not run
// here) generates in the app to join the app's mappers; DataBindingUtil loads it. It names the
// app's own mappers in the generated form for mappers of other modules (by class name), so each
// joins once its class is built, and adds the mappers each one depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("app.activity.tracker.AppDataBinderMapper");
        addMapper("app.binding.BindingMapper");
        addMapper("app.binding.generated.LayoutBinderMapper");
        addMapper("app.binding.mapper.base.LayoutBinderMapper");
        addMapper("app.binding.mapper.extended.ExtendedBinderMapper");
        addMapper("app.binding.mapper.main.MainBinderMapper");
        addMapper("app.browser.binding.BindingMapper");
        addMapper("app.browser.page.core.AppDataBinderMapper");
        addMapper("app.common.databinding.AppDataBinderMapper");
        addMapper("app.databinding.AppDataBinderMapper");
        addMapper("app.databinding.feature.FeatureBinderMapper");
        addMapper("app.databinding5.AppDataBinderMapper");
        addMapper("app.databinding7.AppDataBinderMapper");
        addMapper("app.databinding8.AppDataBinderMapper");
        addMapper("app.download.databinding.DownloadBinderMapper");
        addMapper("app.feature.track.binding.TrackBinderMapper");
        addMapper("app.main.core.cache.DataBinderMapperExtra");
        addMapper("app.main.databinding.AppDataBinderMapper");
        addMapper("app.main.databinding.LayoutDataBinderMapper");
        addMapper("app.startup.init.LayoutDataBinderMapper");
        addMapper("app.ui.binding4.BindingMapper");
        addMapper("app.ui.config.LayoutBinderMapper");
        addMapper("app.ui.databinding.browser.BrowserBinderMapper");
        addMapper("app.ui.databinding.layoutmain.LayoutMainBinderMapper");
        addMapper("app.ui.databinding.layoutsub.LayoutBinderMapper");
        addMapper("app.ui.databinding.mapper.BrowserDataBinderMapper");
        addMapper("app.web.calendar.databinding.CalendarBinderMapper");
        addMapper("binding.mapper.BrowserDataBinderMapper");
        addMapper("lib.ads.core.DataBinderMapperImpl");
    }
}
