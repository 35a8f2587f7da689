/*
 * Builds one shared registry of configuration items, each held in a public static field of the
 * class below. A single static initializer creates every item when the class is initialized. Most
 * items get a key produced by one of two decoders, plus a value of the item's type; a few are
 * built with a key only, or with no arguments at all. The empty init method exists only to trigger
 * that initialization, so every field is filled before any other code reads it. All callers share
 * the same item objects, because the fields are static and nothing creates per-instance copies.
 */
package com.kwad.sdk.core.config;

import com.kwad.sdk.core.config.item.BoolConfigItem;
import com.kwad.sdk.core.config.item.ComplexConfigItem;
import com.kwad.sdk.core.config.item.CompositeConfigItem;
import com.kwad.sdk.core.config.item.DoubleConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.LongConfigItem;
import com.kwad.sdk.core.config.item.NestedConfigItem;
import com.kwad.sdk.core.config.item.NullableStringConfigItem;
import com.kwad.sdk.core.config.item.ObjectConfigItem;
import com.kwad.sdk.core.config.item.SingleStringConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;
import com.kwad.sdk.core.config.item.StringListConfigItem;
import com.kwad.sdk.core.config.item.StringPairConfigItem;
import com.kwad.sdk.core.config.item.StructuredConfigItem;
import com.kwad.sdk.core.config.item.TipsConfigItem;
import com.kwad.sdk.core.config.item.UrlConfigItem;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import decoder.runtime.support.core.impl.StringDecoder;

/**
 * Holds no instance state; everything lives in static fields, and the class is final, so no
 * subclass can add or hide items. The fields are public and not final, so any code can replace an
 * item, and that change is seen by every reader in the process.
 */
public final class SdkConfigs {
	/**
	 * Each IntConfigItem field is paired with a decoded key and an int value in the static block.
	 * Callers read the field to reach the item object, so the field must be assigned there before
	 * use.
	 */
	public static IntConfigItem intItem01;
	public static IntConfigItem intItem02;
	public static IntConfigItem intItem03;
	public static IntConfigItem intItem04;
	public static IntConfigItem intItem05;
	public static IntConfigItem intItem06;
	public static IntConfigItem intItem07;
	public static IntConfigItem intItem08;
	public static IntConfigItem intItem09;
	public static IntConfigItem intItem10;
	public static IntConfigItem intItem11;
	public static IntConfigItem intItem12;
	public static IntConfigItem intItem13;
	public static IntConfigItem intItem14;
	public static IntConfigItem intItem15;
	public static IntConfigItem intItem16;
	public static IntConfigItem intItem17;
	public static IntConfigItem intItem18;
	public static IntConfigItem intItem19;
	public static IntConfigItem intItem20;
	public static IntConfigItem intItem21;

	/**
	 * Like every field here, this has no initializer on its declaration; its only assignment
	 * happens in the static block.
	 */
	public static BoolConfigItem boolItem01;

	/**
	 * Built with a long literal (0L), so the constructor receives a long and no int-to-long
	 * widening is involved.
	 */
	public static LongConfigItem longItem01;

	public static BoolConfigItem boolItem02;
	public static BoolConfigItem boolItem03;
	public static BoolConfigItem boolItem04;

	public static IntConfigItem intItem22;

	/**
	 * Every StringConfigItem in this class is built with a key and an empty string as its value,
	 * except stringItem07, whose value is computed at class load.
	 */
	public static StringConfigItem stringItem01;
	public static StringConfigItem stringItem02;

	public static BoolConfigItem boolItem05;

	/**
	 * Unlike the StringConfigItem fields, this item is built with null as its value, so code that
	 * reads that value must be ready for null.
	 */
	public static NullableStringConfigItem nullableStringItem01;

	/**
	 * List items; each one is given its own new empty ArrayList in the static block rather than
	 * one shared list.
	 */
	public static StringListConfigItem stringListItem01;
	public static StringListConfigItem stringListItem02;
	public static StringListConfigItem stringListItem03;

	/**
	 * Built with no arguments in the static block, so nothing in this class sets a key or value
	 * for this item; the same holds for the other items built without arguments.
	 */
	public static TipsConfigItem tipsItem;

	public static ComplexConfigItem complexItem;

	public static InstallActivateReminderConfigItem installActivateReminderItem;

	public static CompositeConfigItem compositeItem;

	public static StringPairConfigItem stringPairItem01;

	public static StructuredConfigItem structuredItem;

	public static IntConfigItem intItem23;

	public static IntConfigItem intItem24;

	public static IntConfigItem intItem25;

	public static IntConfigItem intItem26;

	public static IntConfigItem intItem27;

	public static IntConfigItem intItem28;

	public static IntConfigItem intItem29;

	/**
	 * Built from a decoded key alone, with no value argument, unlike the int, bool and string
	 * items.
	 */
	public static SingleStringConfigItem singleStringItem01;

	public static IntConfigItem intItem30;

	public static IntConfigItem intItem31;

	public static IntConfigItem intItem32;

	public static IntConfigItem intItem33;

	public static IntConfigItem intItem34;

	public static IntConfigItem intItem35;

	public static IntConfigItem intItem36;

	public static IntConfigItem intItem37;

	public static IntConfigItem intItem38;

	public static StringConfigItem stringItem03;

	public static StringConfigItem stringItem04;

	public static StringConfigItem stringItem05;

	public static IntConfigItem intItem39;

	public static BoolConfigItem boolItem06;

	/**
	 * Built with no arguments, like tipsItem, so its constructor alone decides what it holds.
	 */
	public static ObjectConfigItem objectItem;

	public static BoolConfigItem boolItem07;

	public static BoolConfigItem boolItem08;

	public static BoolConfigItem boolItem09;

	public static BoolConfigItem boolItem10;

	public static BoolConfigItem boolItem11;

	public static BoolConfigItem boolItem12;

	public static IntConfigItem intItem40;

	public static IntConfigItem intItem41;

	public static BoolConfigItem boolItem13;

	public static StringConfigItem stringItem06;

	public static IntConfigItem intItem42;

	public static StringConfigItem stringItem07;

	public static IntConfigItem intItem43;

	public static IntConfigItem intItem44;

	public static IntConfigItem intItem45;

	public static IntConfigItem intItem46;

	public static BoolConfigItem boolItem14;

	/**
	 * Float items take float literals such as 0.3f and -1.0f; the negative literal is passed
	 * through as written, and nothing here checks its range.
	 */
	public static FloatConfigItem floatItem01;
	public static FloatConfigItem floatItem02;
	public static FloatConfigItem floatItem03;

	public static BoolConfigItem boolItem15;

	public static BoolConfigItem boolItem16;

	public static IntConfigItem intItem47;

	public static BoolConfigItem boolItem17;

	public static IntConfigItem intItem48;

	public static BoolConfigItem boolItem18;

	public static BoolConfigItem boolItem19;

	public static LongConfigItem longItem02;

	/**
	 * Built with a three-argument constructor: a key, an empty string and false, unlike
	 * nullableStringItem01, which gets a key and null.
	 */
	public static NullableStringConfigItem nullableStringItem02;

	public static LongConfigItem longItem03;

	public static BoolConfigItem boolItem20;

	public static IntConfigItem intItem49;

	public static IntConfigItem intItem50;

	public static BoolConfigItem boolItem21;

	public static BoolConfigItem boolItem22;

	public static IntConfigItem intItem51;

	public static IntConfigItem intItem52;

	/**
	 * Built with no arguments, like the other composite item types.
	 */
	public static NestedConfigItem nestedItem;

	public static IntConfigItem intItem53;

	public static LongConfigItem longItem04;

	public static IntConfigItem intItem54;

	public static FloatConfigItem floatItem04;

	public static IntConfigItem intItem55;

	public static IntConfigItem intItem56;

	public static IntConfigItem intItem57;

	public static IntConfigItem intItem58;

	public static StringConfigItem stringItem08;
	public static StringConfigItem stringItem09;
	public static StringConfigItem stringItem10;

	public static BoolConfigItem boolItem23;

	public static StringConfigItem stringItem11;

	public static IntConfigItem intItem59;

	public static IntConfigItem intItem60;

	public static BoolConfigItem boolItem24;

	public static IntConfigItem intItem61;

	public static BoolConfigItem boolItem25;

	public static IntConfigItem intItem62;

	public static StringConfigItem stringItem12;
	public static StringConfigItem stringItem13;
	public static StringConfigItem stringItem14;
	public static StringConfigItem stringItem15;

	/**
	 * Double items take double literals; doubleItem01 gets 1.0d and doubleItem02 gets 0.3d.
	 */
	public static DoubleConfigItem doubleItem01;
	public static DoubleConfigItem doubleItem02;

	public static BoolConfigItem boolItem26;

	public static BoolConfigItem boolItem27;

	public static BoolConfigItem boolItem28;

	public static BoolConfigItem boolItem29;

	public static BoolConfigItem boolItem30;

	public static BoolConfigItem boolItem31;

	public static BoolConfigItem boolItem32;

	public static IntConfigItem intItem63;

	public static IntConfigItem intItem64;

	public static BoolConfigItem boolItem33;

	public static StringConfigItem stringItem16;

	public static IntConfigItem intItem65;

	public static StringListConfigItem stringListItem04;

	public static IntConfigItem intItem66;

	public static IntConfigItem intItem67;

	public static IntConfigItem intItem68;

	public static IntConfigItem intItem69;

	public static IntConfigItem intItem70;

	public static IntConfigItem intItem71;

	public static StringConfigItem stringItem17;

	public static StringConfigItem stringItem18;

	/**
	 * Last field declared; it is built from a decoded key alone, and its assignment is the final
	 * step of the static block.
	 */
	public static UrlConfigItem urlItem01;


	// Config keys are stored encoded and decoded when the class is loaded.
	static {
		// Each line first evaluates the decoder call for the key, then passes the result and the
		// value to the item constructor. If a decoder call or a constructor throws, the JVM
		// reports ExceptionInInitializerError, and any later use of this class fails with
		// NoClassDefFoundError, so one failing line disables every item.
		intItem01 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 44), 20);
		intItem02 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 70), 1);
		// The lines switch between two decoders, each given a byte array and an int. To add an
		// item, declare a field and assign it here with the same call shape; the byte array and
		// int are passed exactly as written.
		intItem03 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 139), 1);
		intItem04 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 82), 0);
		intItem05 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 160), 1);
		intItem06 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 105), 0);
		intItem07 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 68), 1);
		// Int values vary from item to item; this one is built with 200. Each value is stored only
		// through the item's constructor, never in a field of this class.
		intItem08 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 80), 200);
		intItem09 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 96), 0);
		intItem10 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 138), 0);
		intItem11 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 184), 0);
		intItem12 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 200), 0);
		intItem13 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 53), 0);
		intItem14 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 76), 0);
		intItem15 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 161), 0);
		intItem16 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 0), 0);
		intItem17 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 182), 0);
		intItem18 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 85), 0);
		intItem19 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 79), 0);
		intItem20 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 113), 15);
		intItem21 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 167), 800);
		// Bool items follow the same pattern as the int items: a decoded key and a boolean
		// literal, false here.
		boolItem01 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 82), false);
		longItem01 = new LongConfigItem(StringDecoder.decode(new byte[]{}, 29), 0L);
		boolItem02 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 93), false);
		boolItem03 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 180), false);
		boolItem04 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 61), false);
		// Fields are assigned in the order of the statements in this block, not the order of their
		// declarations; intItem22 is declared after the bool and long items and is assigned after
		// them.
		intItem22 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 252), 1);
		stringItem01 = new StringConfigItem(StringDecoder.decode(new byte[]{}, 54), "");
		stringItem02 = new StringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 230), "");
		boolItem05 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 195), false);
		nullableStringItem01 = new NullableStringConfigItem(StringDecoder.decode(new byte[]{}, 72), null);
		// new ArrayList<String>(0) creates a separate list with zero initial capacity for each
		// list item. A change made through one item's list can therefore never show up in another
		// item's list.
		stringListItem01 = new StringListConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 113), new ArrayList<String>(0));
		stringListItem02 = new StringListConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 10), new ArrayList<String>(0));
		stringListItem03 = new StringListConfigItem(StringDecoder.decode(new byte[]{}, 164), new ArrayList<String>(0));
		// The four no-argument constructors run here, in this order, in the middle of this class's
		// initialization. Code inside them that read a field of SdkConfigs assigned further down
		// would see null.
		tipsItem = new TipsConfigItem();
		complexItem = new ComplexConfigItem();
		installActivateReminderItem = new InstallActivateReminderConfigItem();
		compositeItem = new CompositeConfigItem();
		// The pair item takes a key and an empty string, the same argument shape as the plain
		// string items.
		stringPairItem01 = new StringPairConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 88), "");
		structuredItem = new StructuredConfigItem();
		intItem23 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 40), 0);
		intItem24 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 101), 0);
		intItem25 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 196), 0);
		intItem26 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 28), 60);
		intItem27 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 100), 0);
		intItem28 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 245), 0);
		intItem29 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 188), 0);
		// Only a key is passed here; compare singleStringItem01 with stringItem01, which also gets
		// an empty string.
		singleStringItem01 = new SingleStringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 173));
		intItem30 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 9), 0);
		intItem31 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 35), 0);
		intItem32 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 232), 0);
		intItem33 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 118), 0);
		intItem34 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 134), 1);
		intItem35 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 195), 0);
		intItem36 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 165), 0);
		intItem37 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 16), 1);
		intItem38 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 94), 1);
		stringItem03 = new StringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 230), "");
		stringItem04 = new StringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 105), "");
		stringItem05 = new StringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 17), "");
		// Negative int values such as -3 here, and -1 for intItem41 and intItem61, are passed
		// unchanged; nothing in this block checks that any value is within a range.
		intItem39 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 130), -3);
		boolItem06 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 215), false);
		objectItem = new ObjectConfigItem();
		boolItem07 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 134), false);
		// From here several bool items are built with true rather than false; the literal in each
		// line is the value that item receives.
		boolItem08 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 99), true);
		boolItem09 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 222), true);
		boolItem10 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 126), true);
		boolItem11 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 175), true);
		boolItem12 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 42), false);
		intItem40 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 87), 0);
		intItem41 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 202), -1);
		boolItem13 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 225), false);
		stringItem06 = new StringConfigItem(StringDecoder.decode(new byte[]{}, 216), "");
		intItem42 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 29), 1);
		// The value is computed by calling UserAgentProvider.getDefaultUserAgent() while this
		// class initializes, so that call runs once, at class load, and its result is fixed for
		// this item. If it throws, the whole class fails to initialize, as described above.
		stringItem07 = new StringConfigItem(StringDecoder.decode(new byte[]{}, 217), com.kwad.sdk.core.network.UserAgentProvider.getDefaultUserAgent());
		intItem43 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 254), 0);
		intItem44 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 111), 5);
		intItem45 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 155), 3);
		intItem46 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 146), 1);
		boolItem14 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 33), false);
		// Float literals need the f suffix; without it 0.3 would be a double, and the code would
		// not compile if this constructor accepts only a float.
		floatItem01 = new FloatConfigItem(StringDecoder.decode(new byte[]{}, 198), 0.3f);
		floatItem02 = new FloatConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 66), -1.0f);
		floatItem03 = new FloatConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 173), 0.0f);
		boolItem15 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 28), false);
		boolItem16 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 63), true);
		intItem47 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 86), 1);
		boolItem17 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 152), false);
		intItem48 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 80), 1);
		boolItem18 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 207), false);
		boolItem19 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 150), false);
		// A long value written with the L suffix, matching the long item's constructor argument.
		longItem02 = new LongConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 143), 52428800L);
		// Three arguments are passed: a key, an empty string and false. Two-argument calls
		// elsewhere in this block show that NullableStringConfigItem has at least two
		// constructors.
		nullableStringItem02 = new NullableStringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 20), "", false);
		longItem03 = new LongConfigItem(StringDecoder.decode(new byte[]{}, 77), 1000L);
		boolItem20 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 157), false);
		intItem49 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 52), 1);
		intItem50 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 145), 0);
		boolItem21 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 94), false);
		boolItem22 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 114), false);
		intItem51 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 123), 1);
		intItem52 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 139), 0);
		// Another no-argument construction. It runs after every statement above it and before
		// every statement below it.
		nestedItem = new NestedConfigItem();
		intItem53 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 182), 0);
		// A long item built from a key alone, unlike longItem01 through longItem03, which each get
		// a long literal.
		longItem04 = new LongConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 235));
		intItem54 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 189), 100);
		// floatItem04 gets 1.0f, another float item built in the same way as floatItem01 to
		// floatItem03.
		floatItem04 = new FloatConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 13), 1.0f);
		intItem55 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 53), 0);
		intItem56 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 94), 0);
		intItem57 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 115), 100);
		intItem58 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 96), 0);
		stringItem08 = new StringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 178), "");
		stringItem09 = new StringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 202), "");
		stringItem10 = new StringConfigItem(StringDecoder.decode(new byte[]{}, 193), "");
		boolItem23 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 186), false);
		stringItem11 = new StringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 155), "");
		intItem59 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 222), 1);
		// The largest int value in this block, 2500, is passed like any other; IntConfigItem takes
		// it as given.
		intItem60 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 170), 2500);
		boolItem24 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 12), false);
		intItem61 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 48), -1);
		boolItem25 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 85), false);
		intItem62 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 211), 0);
		stringItem12 = new StringConfigItem(StringDecoder.decode(new byte[]{}, 228), "");
		stringItem13 = new StringConfigItem(StringDecoder.decode(new byte[]{}, 54), "");
		stringItem14 = new StringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 115), "");
		stringItem15 = new StringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 92), "");
		// Double items use the d suffix; 1.0d and 0.3d are passed as double literals.
		doubleItem01 = new DoubleConfigItem(StringDecoder.decode(new byte[]{}, 72), 1.0d);
		doubleItem02 = new DoubleConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 94), 0.3d);
		boolItem26 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 155), false);
		boolItem27 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 142), true);
		boolItem28 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 250), true);
		boolItem29 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 209), false);
		boolItem30 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 150), true);
		boolItem31 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 233), false);
		boolItem32 = new BoolConfigItem(StringDecoder.decode(new byte[]{}, 100), false);
		intItem63 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 207), 0);
		intItem64 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 83), 0);
		boolItem33 = new BoolConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 22), false);
		stringItem16 = new StringConfigItem(StringDecoder.decode(new byte[]{}, 207), "");
		intItem65 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 185), 0);
		// The fourth list item also gets its own new empty list, so it shares no list with
		// stringListItem01 to stringListItem03.
		stringListItem04 = new StringListConfigItem(StringDecoder.decode(new byte[]{}, 99), new ArrayList<String>(0));
		intItem66 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 64), 1);
		intItem67 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 162), 0);
		intItem68 = new IntConfigItem(StringDecoder.decode(new byte[]{}, 207), 0);
		intItem69 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 13), 1);
		intItem70 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 138), 0);
		// intItem71 is the last int item built in this block; its value is 1.
		intItem71 = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 251), 1);
		stringItem17 = new StringConfigItem(StringDecoder.decode(new byte[]{}, 185), "");
		stringItem18 = new StringConfigItem(StringDecoder.decode(new byte[]{}, 223), "");
		// Last assignment in the block. Once this line completes, every field declared above holds
		// an object, and later calls to init() do not run the block again.
		urlItem01 = new UrlConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 61));
	}

	// Calling this forces the class, and so the static block above, to load.
	public static void init() {

	}
}
