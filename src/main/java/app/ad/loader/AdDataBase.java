package app.ad.loader;

/**
 * 广告数据
 */
public abstract class AdDataBase implements AdData.AdTextSource {
}
