/*
 * Ties a ShareDialog to the adapter's Host type, so that item clicks can reach the dialog.
 */
package draw.share.dialog;

public class ShareDialogBridge implements ShareChannelAdapter.Host {

    public final ShareDialog dialog;

    public ShareDialogBridge(ShareDialog dialog) {
        this.dialog = dialog;
    }

}
