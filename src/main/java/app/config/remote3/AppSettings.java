package app.config.remote3;

/**
 * The app's remote settings as the launch steps read them: whether the wallpaper prompt and the
 * home-screen widget prompt are switched on, when the refresh guard's window expires (seconds) and whether
 * the profile is active; the remote config's slot, privacy, permission and extra switches
 * ({@code app.net.task.CachedConfigLoader} fills them).
 */
public class AppSettings {

    private String showWallpaper;
    private String showWidget;
    private String expiryTime;
    private boolean isActive;
    private String slotOne;
    private String showPrivacy;
    private String showPermission;
    private String extraFlag;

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

    public String getSlotOne() {
        return slotOne;
    }

    public void setSlotOne(String slotOne) {
        this.slotOne = slotOne;
    }

    public String getShowPrivacy() {
        return showPrivacy;
    }

    public void setShowPrivacy(String showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public String getShowPermission() {
        return showPermission;
    }

    public void setShowPermission(String showPermission) {
        this.showPermission = showPermission;
    }

    public String getExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(String extraFlag) {
        this.extraFlag = extraFlag;
    }
}
