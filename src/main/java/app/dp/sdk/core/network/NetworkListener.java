package app.dp.sdk.core.network;

/**
 * Told when the network type changes (types as {@code NetworkUtils.getNetworkType6} gives them).
 */
public interface NetworkListener {
    void onNetworkChanged(int oldType, int newType);
}
