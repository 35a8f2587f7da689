/*
 * Holds the ConfigItem table that DataCacheManager.initialize walks; the table starts empty, so
 * that loop adds nothing until entries are assigned.
 */
package configcache;

// DataCacheManager.initialize() 按这些条目反射读取对应类的字段，并把解析出的版本号写入参数表。
public class ConfigItems {
    public static class ConfigItem {
        public String classSuffix;
        public String key;
        public String packagePrefix;

        public ConfigItem(String packagePrefix, String classSuffix, String key) {
            this.packagePrefix = packagePrefix;
            this.classSuffix = classSuffix;
            this.key = key;
        }
    }

    public static ConfigItem[] items = new ConfigItem[0];
}
