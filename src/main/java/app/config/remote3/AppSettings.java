package app.config.remote3;

/**
 * The app's remote settings as the launch steps read them: whether the wallpaper prompt and the
 * home-screen widget prompt are switched on, when the refresh guard's window expires (seconds) and whether
 * the profile is active.
 */
public class AppSettings {

    private String showWallpaper;
    private String showWidget;
    private String expiryTime;
    private boolean isActive;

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

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
