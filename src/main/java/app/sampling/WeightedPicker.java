/*
 * Picks one entry at random from a JSON config, with each entry's chance proportional to its
 * weight, and returns two integers read from that entry as a Pair. The input holds an entries
 * array and a weights array matched by index. pick parses them, checks that their lengths agree,
 * and handles zero and one entry directly. Otherwise it draws a number below the weight total and
 * walks the running sum to find the entry. Any failure is logged and becomes (-1, -1).
 */
package app.sampling;

import android.util.Pair;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Random;

import app.asset.loader.LogHelper;
import app.util.text.codec.impl.StringCodec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按权重随机选择一个条目，返回条目中的两个整数值
 */
public class WeightedPicker {
    
    /**
     * 根据权重数组从条目数组中加权随机选择一个条目
     * 
     * @param sampleWeightJson 包含条目数组和权重数组的 JSON 配置
     * @return Pair<from, to>，如果条目为空或解析失败返回 (-1, -1)
     */
    public static Pair<Integer, Integer> pick(String sampleWeightJson) {
        // Parsing, the length check and both loops all sit inside this try, so any exception falls
        // through to the (-1, -1) return at the end.
        try {
            String decoded = StringCodec.decodeString(new byte[]{}, 229);
            LogHelper.logTagged(NativeStringDecoder.getDecodeString(new byte[]{}, 129), decoded + sampleWeightJson);

            JSONObject o = new JSONObject(sampleWeightJson);
            String decoded1 = NativeStringDecoder.getDecodeString(new byte[]{}, 166);
            LogHelper.logTagged(NativeStringDecoder.getDecodeString(new byte[]{}, 194), decoded1 + o);
            
            // 读取条目数组和权重数组
            JSONArray itemsArray = o.optJSONArray(StringCodec.decodeString(new byte[]{}, 215));
            // optJSONArray returns null for a missing or non-array key, so the length comparison
            // below then throws, and the catch turns that into (-1, -1).
            JSONArray weights = o.optJSONArray(StringCodec.decodeString(new byte[]{}, 56));
            
            // 验证数组长度必须相等，如果不相等抛出异常
            if (weights.length() != itemsArray.length()) {
                throw new Exception(StringCodec.decodeString(new byte[]{}, 200));
            }
            
            if (itemsArray.length() == 0) {
                return new Pair<>(-1, -1);
            }

            // With a single entry its weight is never read, so even a zero weight still yields
            // that entry.
            if (itemsArray.length() == 1) {
                JSONObject item = itemsArray.getJSONObject(0);
                // A missing key defaults to -1, so a result can hold -1 in one slot even though an
                // entry was found.
                int from = item.optInt(StringCodec.decodeString(new byte[]{}, 67), -1);
                int to = item.optInt(StringCodec.decodeString(new byte[]{}, 111), -1);
                return new Pair<>(from, to);
            }
            
            // 计算权重总和
            int totalWeight = 0;
            // getInt throws for a weight that is not numeric, which again ends in (-1, -1).
            for (int i = 0; i < weights.length(); i++) {
                totalWeight += weights.getInt(i);
            }
            
            // 生成随机数 [0, totalWeight)
            Random random = new Random();
            // nextInt needs a positive bound, so a weight total of 0 or less throws
            // IllegalArgumentException and the result is (-1, -1).
            int rand = random.nextInt(totalWeight);
            
            String decoded5 = StringCodec.decodeString(new byte[]{}, 114);
            LogHelper.logTagged(StringCodec.decodeString(new byte[]{}, 164), decoded5 + totalWeight);

            String decoded6 = StringCodec.decodeString(new byte[]{}, 100);
            LogHelper.logTagged(NativeStringDecoder.getDecodeString(new byte[]{}, 187), decoded6 + rand);
            

            // 根据权重累加找到对应的条目
            int cumulativeWeight = 0;
            // Example: weights [2, 5, 3] give a total of 10 and running sums 2, 7, 10. A rand of
            // 0–1 picks index 0, 2–6 picks index 1, and 7–9 picks index 2.
            for (int i = 0; i < weights.length(); i++) {
                cumulativeWeight += weights.getInt(i);
                if (rand < cumulativeWeight) {
                    JSONObject item = itemsArray.getJSONObject(i);
                    int from = item.optInt(NativeStringDecoder.getDecodeString(new byte[]{}, 241), -1);
                    int to = item.optInt(StringCodec.decodeString(new byte[]{}, 205), -1);

                    String decoded2 = NativeStringDecoder.getDecodeString(new byte[]{}, 43);
                    LogHelper.logTagged(StringCodec.decodeString(new byte[]{}, 212), decoded2 + from);

                    String decoded3 = NativeStringDecoder.getDecodeString(new byte[]{}, 89);
                    LogHelper.logTagged(NativeStringDecoder.getDecodeString(new byte[]{}, 243), decoded3 + to);

                    String decoded4 = NativeStringDecoder.getDecodeString(new byte[]{}, 22);
                    LogHelper.logTagged(StringCodec.decodeString(new byte[]{}, 197), decoded4 + i);

                    String decoded7 = StringCodec.decodeString(new byte[]{}, 74);
                    LogHelper.logTagged(NativeStringDecoder.getDecodeString(new byte[]{}, 102), decoded7 + weights.getInt(i));


                    return new Pair<>(from, to);
                }
            }

        } catch (Exception e) {
            String decoded1 = StringCodec.decodeString(new byte[]{}, 78);
            LogHelper.logDebugError(StringCodec.decodeString(new byte[]{}, 9), decoded1 + e.getMessage(), e);
        }

        
        // Reached only through the catch, since the loop's final running sum equals totalWeight,
        // which is always above rand.
        return new Pair<>(-1, -1);
    }
}
