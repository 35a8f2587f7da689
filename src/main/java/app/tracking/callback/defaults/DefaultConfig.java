/*
 * Builds one shared Config during class initialization by filling Config.Builder fields with
 * decoded strings and empty tag and channel arrays, then constructing the Config from that
 * builder.
 */
package app.tracking.callback.defaults;

import com.vg.nativecodec.NativeStringDecoder;

import app.core.strings.decode.StringDecoder;
import app.tracking.callback.Config;

public class DefaultConfig {
	public static final Config defaultConfig;
	static {
		Config.Builder builder = new Config.Builder();
		builder.appId = NativeStringDecoder.decodeString(new byte[]{}, 149);
		builder.appKey = NativeStringDecoder.decodeString(new byte[]{}, 169);
		builder.tags = new String[]{};
		builder.channels = new String[]{};
		builder.region = StringDecoder.decode(new byte[]{}, 92);
		builder.timeoutMs = NativeStringDecoder.decodeString(new byte[]{}, 181);
		builder.timeoutMs2 = NativeStringDecoder.decodeString(new byte[]{}, 95);
		// This configuration is built but not kept
		new Config(builder);
		// The kept default uses a separate builder, which also sets name, source and target,
		// fields the first builder leaves unset.
		Config.Builder defaultBuilder = new Config.Builder();
		defaultBuilder.appId = StringDecoder.decode(new byte[]{}, 27);
		defaultBuilder.appKey = StringDecoder.decode(new byte[]{}, 82);
		defaultBuilder.tags = new String[]{};
		defaultBuilder.name = StringDecoder.decode(new byte[]{}, 79);
		defaultBuilder.region = StringDecoder.decode(new byte[]{}, 100);
		defaultBuilder.source = StringDecoder.decode(new byte[]{}, 69);
		defaultBuilder.target = StringDecoder.decode(new byte[]{}, 148);
		defaultBuilder.timeoutMs = StringDecoder.decode(new byte[]{}, 205);
		defaultBuilder.timeoutMs2 = StringDecoder.decode(new byte[]{}, 12);
		// Assigned once in this static block, so every reader sees the same instance after the
		// class loads.
		defaultConfig = new Config(defaultBuilder);
	}

}
