package app.config.remote3;

/**
 * The app's remote settings as the launch steps read them: whether the wallpaper prompt and the
 * home-screen widget prompt are switched on.
 */
public class AppSettings {

    private String showWallpaper;
    private String showWidget;

    public String getShowWallpaper() {
        return showWallpaper;
    }

    public void setShowWallpaper(String showWallpaper) {
        this.showWallpaper = showWallpaper;
    }

    public String getShowWidget() {
        return showWidget;
    }

    public void setShowWidget(String showWidget) {
        this.showWidget = showWidget;
    }
}
