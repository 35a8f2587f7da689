/*
 * Builds a table of public static strings, each set by one call to either StringDecoder or
 * NativeStringDecoder when the class is first initialized. The JVM runs these calls in the order
 * the fields are written, one after another, on the thread that triggers initialization. No method
 * here reads a field back, and no state is shared between the calls at this level. Other code gets
 * the strings through plain static field reads, and the first such read starts the whole chain of
 * decoder calls. Only the first two fields can be reassigned after loading.
 */
package app.constants;

import app.util.security.codec.text.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

/**
 * String constants decoded once, when the class is loaded, by one of two decoders.
 */
public class StringConstants {
    
    /**
     * Not final, so any class can assign a new string here at any time. The JVM makes the value
     * set during class initialization visible to every thread that later reads the field. A later
     * assignment has no such guarantee, because the field is neither volatile nor guarded by a
     * lock.
     */
    public static String stringConstant01 = NativeStringDecoder.decodeString(new byte[]{}, 18);
    
    /**
     * The other field that stays reassignable. Everything below is final, so a change to one of
     * those needs an edit to its initializer here.
     */
    public static String stringConstant02 = NativeStringDecoder.decodeString(new byte[]{}, 217);
    
    /**
     * Final, but its initializer is a method call, not a compile-time constant expression. So
     * javac does not copy the value into classes that use it. Each read goes through this field
     * and needs this class to be initialized first.
     */
    public static final String stringConstant03 = NativeStringDecoder.decodeString(new byte[]{}, 73);
    
    /**
     * The first call to StringDecoder; the earlier ones all use NativeStringDecoder. Both decoders
     * are called from the same static initializer. If either decoder class cannot be loaded or
     * initialized, or any single call throws, initialization fails with
     * ExceptionInInitializerError. Every later access to any field then fails with
     * NoClassDefFoundError, not just access to the entry that broke.
     */
    public static final String stringConstant04 = StringDecoder.decodeString(new byte[]{}, 163);
    
    public static final String stringConstant05 = NativeStringDecoder.decodeString(new byte[]{}, 165);
    
    public static final String stringConstant06 = NativeStringDecoder.decodeString(new byte[]{}, 84);
    
    public static final String stringConstant07 = NativeStringDecoder.decodeString(new byte[]{}, 244);
    
    /**
     * The array literal is written the same way in every declaration. What tells one call apart
     * from another is which decoder is named and the integer passed second.
     */
    public static final String stringConstant08 = StringDecoder.decodeString(new byte[]{}, 51);
    
    public static final String stringConstant09 = NativeStringDecoder.decodeString(new byte[]{}, 229);
    
    public static final String stringConstant10 = NativeStringDecoder.decodeString(new byte[]{}, 101);
    
    public static final String stringConstant11 = StringDecoder.decodeString(new byte[]{}, 185);
    
    public static final String stringConstant12 = StringDecoder.decodeString(new byte[]{}, 50);
    
    public static final String stringConstant13 = NativeStringDecoder.decodeString(new byte[]{}, 118);
    
    public static final String stringConstant14 = NativeStringDecoder.decodeString(new byte[]{}, 218);
    
    public static final String stringConstant15 = StringDecoder.decodeString(new byte[]{}, 106);
    
    public static final String stringConstant16 = StringDecoder.decodeString(new byte[]{}, 212);
    
    public static final String stringConstant17 = StringDecoder.decodeString(new byte[]{}, 193);
    
    public static final String stringConstant18 = NativeStringDecoder.decodeString(new byte[]{}, 219);
    
    public static final String stringConstant19 = StringDecoder.decodeString(new byte[]{}, 221);
    
    /**
     * Fields 20 and 24 make the same call: StringDecoder with 58. Whether they end up as the same
     * String object, or even equal text, depends on StringDecoder. Compare such fields with equals
     * rather than ==.
     */
    public static final String stringConstant20 = StringDecoder.decodeString(new byte[]{}, 58);
    
    public static final String stringConstant21 = StringDecoder.decodeString(new byte[]{}, 85);
    
    public static final String stringConstant22 = StringDecoder.decodeString(new byte[]{}, 38);
    
    public static final String stringConstant23 = StringDecoder.decodeString(new byte[]{}, 182);
    
    public static final String stringConstant24 = StringDecoder.decodeString(new byte[]{}, 58);
    
    public static final String stringConstant25 = StringDecoder.decodeString(new byte[]{}, 16);
    
    public static final String stringConstant26 = StringDecoder.decodeString(new byte[]{}, 246);
    
    public static final String stringConstant27 = StringDecoder.decodeString(new byte[]{}, 18);
    
    public static final String stringConstant28 = NativeStringDecoder.decodeString(new byte[]{}, 71);
    
    public static final String stringConstant29 = NativeStringDecoder.decodeString(new byte[]{}, 52);
    
    /**
     * StringDecoder gets 144 here, and NativeStringDecoder gets 144 for field 35. The integer
     * alone does not fix the result, because each decoder handles it with its own code.
     */
    public static final String stringConstant30 = StringDecoder.decodeString(new byte[]{}, 144);
    
    public static final String stringConstant31 = StringDecoder.decodeString(new byte[]{}, 50);
    
    public static final String stringConstant32 = NativeStringDecoder.decodeString(new byte[]{}, 208);
    
    public static final String stringConstant33 = StringDecoder.decodeString(new byte[]{}, 79);
    
    public static final String stringConstant34 = StringDecoder.decodeString(new byte[]{}, 57);
    
    public static final String stringConstant35 = NativeStringDecoder.decodeString(new byte[]{}, 144);
    
    public static final String stringConstant36 = NativeStringDecoder.decodeString(new byte[]{}, 219);
    
    public static final String stringConstant37 = NativeStringDecoder.decodeString(new byte[]{}, 40);
    
    public static final String stringConstant38 = StringDecoder.decodeString(new byte[]{}, 64);
    
    public static final String stringConstant39 = StringDecoder.decodeString(new byte[]{}, 216);
    
    public static final String stringConstant40 = StringDecoder.decodeString(new byte[]{}, 255);
    
    public static final String stringConstant41 = StringDecoder.decodeString(new byte[]{}, 147);
    
    public static final String stringConstant42 = NativeStringDecoder.decodeString(new byte[]{}, 101);
    
    public static final String stringConstant43 = NativeStringDecoder.decodeString(new byte[]{}, 243);
    
    public static final String stringConstant44 = NativeStringDecoder.decodeString(new byte[]{}, 94);
    
    /**
     * Field order is the order of the calls. Adding, removing or moving a line changes which
     * decoder runs when during initialization. It does not change the arguments any other field
     * receives.
     */
    public static final String stringConstant45 = StringDecoder.decodeString(new byte[]{}, 72);
    
    public static final String stringConstant46 = NativeStringDecoder.decodeString(new byte[]{}, 151);
    
    public static final String stringConstant47 = StringDecoder.decodeString(new byte[]{}, 24);
    
    public static final String stringConstant48 = StringDecoder.decodeString(new byte[]{}, 27);
    
    public static final String stringConstant49 = NativeStringDecoder.decodeString(new byte[]{}, 196);
    
    public static final String stringConstant50 = StringDecoder.decodeString(new byte[]{}, 170);
    
    public static final String stringConstant51 = NativeStringDecoder.decodeString(new byte[]{}, 124);
    
    public static final String stringConstant52 = StringDecoder.decodeString(new byte[]{}, 122);
    
    public static final String stringConstant53 = StringDecoder.decodeString(new byte[]{}, 105);
    
    public static final String stringConstant54 = StringDecoder.decodeString(new byte[]{}, 88);
    
    public static final String stringConstant55 = StringDecoder.decodeString(new byte[]{}, 16);
    
    public static final String stringConstant56 = StringDecoder.decodeString(new byte[]{}, 213);
    
    public static final String stringConstant57 = StringDecoder.decodeString(new byte[]{}, 23);
    
    public static final String stringConstant58 = NativeStringDecoder.decodeString(new byte[]{}, 64);
    
    public static final String stringConstant59 = StringDecoder.decodeString(new byte[]{}, 229);
    
    public static final String stringConstant60 = StringDecoder.decodeString(new byte[]{}, 252);
    
    public static final String stringConstant61 = NativeStringDecoder.decodeString(new byte[]{}, 117);
    
    /**
     * Each value is worked out once and kept for the life of the class. Reading a field costs
     * nothing after initialization, but the whole table is paid for at once on the first touch,
     * even if only one string is needed.
     */
    public static final String stringConstant62 = StringDecoder.decodeString(new byte[]{}, 2);
    
    public static final String stringConstant63 = NativeStringDecoder.decodeString(new byte[]{}, 251);
    
    public static final String stringConstant64 = NativeStringDecoder.decodeString(new byte[]{}, 38);
    
    public static final String stringConstant65 = StringDecoder.decodeString(new byte[]{}, 197);
    
    public static final String stringConstant66 = NativeStringDecoder.decodeString(new byte[]{}, 118);
    
    public static final String stringConstant67 = NativeStringDecoder.decodeString(new byte[]{}, 255);
    
    public static final String stringConstant68 = NativeStringDecoder.decodeString(new byte[]{}, 74);
    
    public static final String stringConstant69 = StringDecoder.decodeString(new byte[]{}, 67);
    
    public static final String stringConstant70 = NativeStringDecoder.decodeString(new byte[]{}, 7);
    
    public static final String stringConstant71 = NativeStringDecoder.decodeString(new byte[]{}, 175);
    
    public static final String stringConstant72 = NativeStringDecoder.decodeString(new byte[]{}, 184);
    
    public static final String stringConstant73 = StringDecoder.decodeString(new byte[]{}, 115);
    
    public static final String stringConstant74 = StringDecoder.decodeString(new byte[]{}, 254);
    
    public static final String stringConstant75 = StringDecoder.decodeString(new byte[]{}, 237);
    
    public static final String stringConstant76 = NativeStringDecoder.decodeString(new byte[]{}, 21);
    
    public static final String stringConstant77 = NativeStringDecoder.decodeString(new byte[]{}, 30);
    
    public static final String stringConstant78 = StringDecoder.decodeString(new byte[]{}, 209);
    
    public static final String stringConstant79 = NativeStringDecoder.decodeString(new byte[]{}, 37);
    
    public static final String stringConstant80 = StringDecoder.decodeString(new byte[]{}, 179);
    
    public static final String stringConstant81 = NativeStringDecoder.decodeString(new byte[]{}, 98);
    
    public static final String stringConstant82 = NativeStringDecoder.decodeString(new byte[]{}, 171);
    
    public static final String stringConstant83 = StringDecoder.decodeString(new byte[]{}, 105);
    
    public static final String stringConstant84 = NativeStringDecoder.decodeString(new byte[]{}, 39);
    
    /**
     * The same StringDecoder call with 51 as field 8. This is one of several repeated argument
     * pairs in the table. The rule from field 20 holds: equal-looking initializers promise nothing
     * about object identity.
     */
    public static final String stringConstant85 = StringDecoder.decodeString(new byte[]{}, 51);
    
    public static final String stringConstant86 = StringDecoder.decodeString(new byte[]{}, 92);
    
    public static final String stringConstant87 = NativeStringDecoder.decodeString(new byte[]{}, 220);
    
    public static final String stringConstant88 = StringDecoder.decodeString(new byte[]{}, 106);
    
    public static final String stringConstant89 = StringDecoder.decodeString(new byte[]{}, 92);
    
    public static final String stringConstant90 = NativeStringDecoder.decodeString(new byte[]{}, 175);
    
    public static final String stringConstant91 = StringDecoder.decodeString(new byte[]{}, 140);
    
    public static final String stringConstant92 = NativeStringDecoder.decodeString(new byte[]{}, 95);
    
    public static final String stringConstant93 = NativeStringDecoder.decodeString(new byte[]{}, 197);
    
    public static final String stringConstant94 = NativeStringDecoder.decodeString(new byte[]{}, 10);
    
    public static final String stringConstant95 = StringDecoder.decodeString(new byte[]{}, 255);
    
    public static final String stringConstant96 = StringDecoder.decodeString(new byte[]{}, 16);
    
    public static final String stringConstant97 = StringDecoder.decodeString(new byte[]{}, 47);
    
    /**
     * This call passes 1, the smallest second argument in the table. Field 40 and others pass 255,
     * the largest. Every integer here lies between these two bounds.
     */
    public static final String stringConstant98 = NativeStringDecoder.decodeString(new byte[]{}, 1);
    
    public static final String stringConstant99 = StringDecoder.decodeString(new byte[]{}, 153);
    
    public static final String stringConstant100 = NativeStringDecoder.decodeString(new byte[]{}, 172);
    
    public static final String stringConstant101 = StringDecoder.decodeString(new byte[]{}, 212);
    
    public static final String stringConstant102 = NativeStringDecoder.decodeString(new byte[]{}, 76);
    
    public static final String stringConstant103 = NativeStringDecoder.decodeString(new byte[]{}, 148);
    
    public static final String stringConstant104 = StringDecoder.decodeString(new byte[]{}, 253);
    
    public static final String stringConstant105 = NativeStringDecoder.decodeString(new byte[]{}, 194);
    
    public static final String stringConstant106 = StringDecoder.decodeString(new byte[]{}, 213);
    
    public static final String stringConstant107 = NativeStringDecoder.decodeString(new byte[]{}, 147);
    
    /**
     * Final static fields cannot be reassigned by normal code. Reflection cannot change them
     * either once the class is initialized. A wrong value has to be corrected in this initializer
     * and the class reloaded.
     */
    public static final String stringConstant108 = StringDecoder.decodeString(new byte[]{}, 237);
    
    public static final String stringConstant109 = StringDecoder.decodeString(new byte[]{}, 140);
    
    public static final String stringConstant110 = NativeStringDecoder.decodeString(new byte[]{}, 55);
    
    public static final String stringConstant111 = StringDecoder.decodeString(new byte[]{}, 184);
    
    public static final String stringConstant112 = StringDecoder.decodeString(new byte[]{}, 44);
    
    public static final String stringConstant113 = StringDecoder.decodeString(new byte[]{}, 170);
    
    public static final String stringConstant114 = StringDecoder.decodeString(new byte[]{}, 143);
    
    public static final String stringConstant115 = StringDecoder.decodeString(new byte[]{}, 50);
    
    public static final String stringConstant116 = StringDecoder.decodeString(new byte[]{}, 229);
    
    /**
     * The declaration order still matters near the end of the table. The JVM cannot skip entries
     * that no one uses: fields 117 through 126 are decoded after all the earlier ones, whether or
     * not anything reads them.
     */
    public static final String stringConstant117 = NativeStringDecoder.decodeString(new byte[]{}, 56);
    
    public static final String stringConstant118 = StringDecoder.decodeString(new byte[]{}, 228);
    
    public static final String stringConstant119 = StringDecoder.decodeString(new byte[]{}, 252);
    
    public static final String stringConstant120 = StringDecoder.decodeString(new byte[]{}, 163);
    
    public static final String stringConstant121 = NativeStringDecoder.decodeString(new byte[]{}, 86);
    
    public static final String stringConstant122 = StringDecoder.decodeString(new byte[]{}, 188);
    
    public static final String stringConstant123 = NativeStringDecoder.decodeString(new byte[]{}, 61);
    
    public static final String stringConstant124 = NativeStringDecoder.decodeString(new byte[]{}, 111);
    
    public static final String stringConstant125 = StringDecoder.decodeString(new byte[]{}, 193);
    
    /**
     * The last field, also the last statement of static initialization. Only when this call
     * returns does the class count as initialized. Until then, any other thread that touches a
     * field waits for the initializing thread to finish.
     */
    public static final String stringConstant126 = NativeStringDecoder.decodeString(new byte[]{}, 172);
}
