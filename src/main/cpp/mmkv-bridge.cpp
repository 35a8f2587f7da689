/*
 * JNI bridge between the MMKV 1.3.9 Java class (com.tencent.mmkv.MMKV, from the com.tencent:mmkv
 * AAR) and MMKV's own C++ core, built for the host so that the app's key-value storage runs on
 * the JVM (Robolectric) for real. The AAR only ships Android (bionic) libraries; its Java class and
 * the core's storage format are unchanged. Android-only features (ashmem, named buffers, content
 * change callbacks to Java) are not bridged: calling them fails with UnsatisfiedLinkError.
 */
#include <jni.h>

#include <cstdio>
#include <string>
#include <vector>

#include "MMKV.h"
#include "MMBuffer.h"

using namespace std;
using namespace mmkv;

namespace {

string jstring2string(JNIEnv *env, jstring str) {
    if (!str) {
        return "";
    }
    const char *chars = env->GetStringUTFChars(str, nullptr);
    string result = chars ? chars : "";
    if (chars) {
        env->ReleaseStringUTFChars(str, chars);
    }
    return result;
}

jstring string2jstring(JNIEnv *env, const string &str) {
    return env->NewStringUTF(str.c_str());
}

jobjectArray vector2jarray(JNIEnv *env, const vector<string> &arr) {
    jclass stringClass = env->FindClass("java/lang/String");
    jobjectArray result = env->NewObjectArray((jsize) arr.size(), stringClass, nullptr);
    for (size_t i = 0; i < arr.size(); i++) {
        jstring value = string2jstring(env, arr[i]);
        env->SetObjectArrayElement(result, (jsize) i, value);
        env->DeleteLocalRef(value);
    }
    return result;
}

vector<string> jarray2vector(JNIEnv *env, jobjectArray array) {
    vector<string> keys;
    if (array) {
        jsize size = env->GetArrayLength(array);
        keys.reserve(size);
        for (jsize i = 0; i < size; i++) {
            auto str = (jstring) env->GetObjectArrayElement(array, i);
            keys.push_back(jstring2string(env, str));
            env->DeleteLocalRef(str);
        }
    }
    return keys;
}

MMKVMode toMode(jint mode) {
    return (mode & 2) ? MMKV_MULTI_PROCESS : MMKV_SINGLE_PROCESS;
}

MMKV *kv(jlong handle) {
    return reinterpret_cast<MMKV *>(handle);
}

jfieldID handleField(JNIEnv *env, jobject obj) {
    static jfieldID field = nullptr;
    if (!field) {
        field = env->GetFieldID(env->GetObjectClass(obj), "nativeHandle", "J");
    }
    return field;
}

MMKV *self(JNIEnv *env, jobject obj) {
    return kv(env->GetLongField(obj, handleField(env, obj)));
}

jlong openMMKV(JNIEnv *env, jstring mmapID, jint mode, jstring cryptKey, jstring rootPath, jlong capacity) {
    string id = jstring2string(env, mmapID);
    if (id.empty()) {
        return 0;
    }
    string crypt = jstring2string(env, cryptKey);
    string root = jstring2string(env, rootPath);
    MMKV *result = MMKV::mmkvWithID(id, toMode(mode), crypt.empty() ? nullptr : &crypt,
                                    root.empty() ? nullptr : &root, (size_t) capacity);
    return (jlong) result;
}

// The core's log lines go to stderr: stdout belongs to the test runner.
void logToStderr(MMKVLogLevel level, const char *file, int line, const char *function, MMKVLog_t message) {
    static const char levels[] = {'D', 'I', 'W', 'E', 'N'};
    fprintf(stderr, "[%c] <%s:%d::%s> %s\n", levels[level < 0 || level > 4 ? 4 : level], file, line, function,
            message.c_str());
}

} // namespace

#define MMKV_JNI(ret, name) extern "C" JNIEXPORT ret JNICALL Java_com_tencent_mmkv_MMKV_##name

MMKV_JNI(void, jniInitialize)(JNIEnv *env, jclass, jstring rootDir, jstring, jint logLevel, jboolean) {
    string root = jstring2string(env, rootDir);
    if (!root.empty()) {
        MMKV::initializeMMKV(root, (MMKVLogLevel) logLevel, logToStderr);
    }
}

MMKV_JNI(void, onExit)(JNIEnv *, jclass) {
    MMKV::onExit();
}

MMKV_JNI(jint, pageSize)(JNIEnv *, jclass) {
    return (jint) DEFAULT_MMAP_SIZE;
}

MMKV_JNI(jstring, version)(JNIEnv *env, jclass) {
    return string2jstring(env, MMKV_VERSION);
}

MMKV_JNI(void, setLogLevel)(JNIEnv *, jclass, jint level) {
    MMKV::setLogLevel((MMKVLogLevel) level);
}

MMKV_JNI(void, setCallbackHandler)(JNIEnv *, jclass, jboolean, jboolean) {
}

MMKV_JNI(void, setWantsContentChangeNotify)(JNIEnv *, jclass, jboolean) {
}

MMKV_JNI(jlong, getMMKVWithID)(JNIEnv *env, jclass, jstring mmapID, jint mode, jstring cryptKey, jstring rootPath,
                               jlong expectedCapacity) {
    return openMMKV(env, mmapID, mode, cryptKey, rootPath, expectedCapacity);
}

MMKV_JNI(jlong, getMMKVWithIDAndSize)(JNIEnv *env, jclass, jstring mmapID, jint, jint mode, jstring cryptKey) {
    return openMMKV(env, mmapID, mode, cryptKey, nullptr, 0);
}

MMKV_JNI(jlong, getDefaultMMKV)(JNIEnv *env, jclass, jint mode, jstring cryptKey) {
    string crypt = jstring2string(env, cryptKey);
    return (jlong) MMKV::defaultMMKV(toMode(mode), crypt.empty() ? nullptr : &crypt);
}

MMKV_JNI(jboolean, checkProcessMode)(JNIEnv *, jclass, jlong handle) {
    return (jboolean) (kv(handle) != nullptr);
}

MMKV_JNI(jboolean, isFileValid)(JNIEnv *env, jclass, jstring mmapID, jstring rootPath) {
    string id = jstring2string(env, mmapID);
    string root = jstring2string(env, rootPath);
    return (jboolean) MMKV::isFileValid(id, root.empty() ? nullptr : &root);
}

MMKV_JNI(jboolean, removeStorage)(JNIEnv *env, jclass, jstring mmapID, jstring rootPath) {
    string id = jstring2string(env, mmapID);
    string root = jstring2string(env, rootPath);
    return (jboolean) MMKV::removeStorage(id, root.empty() ? nullptr : &root);
}

// ---- values by handle ----

MMKV_JNI(jboolean, encodeBool)(JNIEnv *env, jobject, jlong handle, jstring key, jboolean value) {
    return (jboolean) kv(handle)->set((bool) value, jstring2string(env, key));
}

MMKV_JNI(jboolean, encodeBool_12)(JNIEnv *env, jobject, jlong handle, jstring key, jboolean value, jint expire) {
    return (jboolean) kv(handle)->set((bool) value, jstring2string(env, key), (uint32_t) expire);
}

MMKV_JNI(jboolean, decodeBool)(JNIEnv *env, jobject, jlong handle, jstring key, jboolean defaultValue) {
    return (jboolean) kv(handle)->getBool(jstring2string(env, key), defaultValue);
}

MMKV_JNI(jboolean, encodeInt)(JNIEnv *env, jobject, jlong handle, jstring key, jint value) {
    return (jboolean) kv(handle)->set((int32_t) value, jstring2string(env, key));
}

MMKV_JNI(jboolean, encodeInt_12)(JNIEnv *env, jobject, jlong handle, jstring key, jint value, jint expire) {
    return (jboolean) kv(handle)->set((int32_t) value, jstring2string(env, key), (uint32_t) expire);
}

MMKV_JNI(jint, decodeInt)(JNIEnv *env, jobject, jlong handle, jstring key, jint defaultValue) {
    return (jint) kv(handle)->getInt32(jstring2string(env, key), defaultValue);
}

MMKV_JNI(jboolean, encodeLong)(JNIEnv *env, jobject, jlong handle, jstring key, jlong value) {
    return (jboolean) kv(handle)->set((int64_t) value, jstring2string(env, key));
}

MMKV_JNI(jboolean, encodeLong_12)(JNIEnv *env, jobject, jlong handle, jstring key, jlong value, jint expire) {
    return (jboolean) kv(handle)->set((int64_t) value, jstring2string(env, key), (uint32_t) expire);
}

MMKV_JNI(jlong, decodeLong)(JNIEnv *env, jobject, jlong handle, jstring key, jlong defaultValue) {
    return (jlong) kv(handle)->getInt64(jstring2string(env, key), defaultValue);
}

MMKV_JNI(jboolean, encodeFloat)(JNIEnv *env, jobject, jlong handle, jstring key, jfloat value) {
    return (jboolean) kv(handle)->set((float) value, jstring2string(env, key));
}

MMKV_JNI(jboolean, encodeFloat_12)(JNIEnv *env, jobject, jlong handle, jstring key, jfloat value, jint expire) {
    return (jboolean) kv(handle)->set((float) value, jstring2string(env, key), (uint32_t) expire);
}

MMKV_JNI(jfloat, decodeFloat)(JNIEnv *env, jobject, jlong handle, jstring key, jfloat defaultValue) {
    return (jfloat) kv(handle)->getFloat(jstring2string(env, key), defaultValue);
}

MMKV_JNI(jboolean, encodeDouble)(JNIEnv *env, jobject, jlong handle, jstring key, jdouble value) {
    return (jboolean) kv(handle)->set((double) value, jstring2string(env, key));
}

MMKV_JNI(jboolean, encodeDouble_12)(JNIEnv *env, jobject, jlong handle, jstring key, jdouble value, jint expire) {
    return (jboolean) kv(handle)->set((double) value, jstring2string(env, key), (uint32_t) expire);
}

MMKV_JNI(jdouble, decodeDouble)(JNIEnv *env, jobject, jlong handle, jstring key, jdouble defaultValue) {
    return (jdouble) kv(handle)->getDouble(jstring2string(env, key), defaultValue);
}

MMKV_JNI(jboolean, encodeString)(JNIEnv *env, jobject, jlong handle, jstring key, jstring value) {
    string k = jstring2string(env, key);
    if (!value) {
        kv(handle)->removeValueForKey(k);
        return JNI_TRUE;
    }
    return (jboolean) kv(handle)->set(jstring2string(env, value), k);
}

MMKV_JNI(jboolean, encodeString_12)(JNIEnv *env, jobject, jlong handle, jstring key, jstring value, jint expire) {
    string k = jstring2string(env, key);
    if (!value) {
        kv(handle)->removeValueForKey(k);
        return JNI_TRUE;
    }
    return (jboolean) kv(handle)->set(jstring2string(env, value), k, (uint32_t) expire);
}

MMKV_JNI(jstring, decodeString)(JNIEnv *env, jobject, jlong handle, jstring key, jstring defaultValue) {
    string value;
    if (kv(handle)->getString(jstring2string(env, key), value)) {
        return string2jstring(env, value);
    }
    return defaultValue;
}

MMKV_JNI(jboolean, encodeSet)(JNIEnv *env, jobject, jlong handle, jstring key, jobjectArray values) {
    string k = jstring2string(env, key);
    if (!values) {
        kv(handle)->removeValueForKey(k);
        return JNI_TRUE;
    }
    return (jboolean) kv(handle)->set(jarray2vector(env, values), k);
}

MMKV_JNI(jboolean, encodeSet_12)(JNIEnv *env, jobject, jlong handle, jstring key, jobjectArray values, jint expire) {
    string k = jstring2string(env, key);
    if (!values) {
        kv(handle)->removeValueForKey(k);
        return JNI_TRUE;
    }
    return (jboolean) kv(handle)->set(jarray2vector(env, values), k, (uint32_t) expire);
}

MMKV_JNI(jobjectArray, decodeStringSet)(JNIEnv *env, jobject, jlong handle, jstring key) {
    vector<string> values;
    if (kv(handle)->getVector(jstring2string(env, key), values)) {
        return vector2jarray(env, values);
    }
    return nullptr;
}

MMKV_JNI(jboolean, encodeBytes)(JNIEnv *env, jobject, jlong handle, jstring key, jbyteArray value) {
    string k = jstring2string(env, key);
    if (!value) {
        kv(handle)->removeValueForKey(k);
        return JNI_TRUE;
    }
    jsize len = env->GetArrayLength(value);
    MMBuffer buffer((size_t) len);
    env->GetByteArrayRegion(value, 0, len, (jbyte *) buffer.getPtr());
    return (jboolean) kv(handle)->set(buffer, k);
}

MMKV_JNI(jboolean, encodeBytes_12)(JNIEnv *env, jobject, jlong handle, jstring key, jbyteArray value, jint expire) {
    string k = jstring2string(env, key);
    if (!value) {
        kv(handle)->removeValueForKey(k);
        return JNI_TRUE;
    }
    jsize len = env->GetArrayLength(value);
    MMBuffer buffer((size_t) len);
    env->GetByteArrayRegion(value, 0, len, (jbyte *) buffer.getPtr());
    return (jboolean) kv(handle)->set(buffer, k, (uint32_t) expire);
}

MMKV_JNI(jbyteArray, decodeBytes)(JNIEnv *env, jobject, jlong handle, jstring key) {
    MMBuffer value = kv(handle)->getBytes(jstring2string(env, key));
    if (value.length() == 0 && !kv(handle)->containsKey(jstring2string(env, key))) {
        return nullptr;
    }
    jbyteArray result = env->NewByteArray((jsize) value.length());
    env->SetByteArrayRegion(result, 0, (jsize) value.length(), (const jbyte *) value.getPtr());
    return result;
}

MMKV_JNI(jboolean, containsKey)(JNIEnv *env, jobject, jlong handle, jstring key) {
    return (jboolean) kv(handle)->containsKey(jstring2string(env, key));
}

MMKV_JNI(jobjectArray, allKeys)(JNIEnv *env, jobject, jlong handle, jboolean filterExpire) {
    return vector2jarray(env, kv(handle)->allKeys(filterExpire));
}

MMKV_JNI(jlong, count)(JNIEnv *, jobject, jlong handle, jboolean filterExpire) {
    return (jlong) kv(handle)->count(filterExpire);
}

MMKV_JNI(jlong, totalSize)(JNIEnv *, jobject, jlong handle) {
    return (jlong) kv(handle)->totalSize();
}

MMKV_JNI(jlong, actualSize)(JNIEnv *, jobject, jlong handle) {
    return (jlong) kv(handle)->actualSize();
}

MMKV_JNI(void, removeValueForKey)(JNIEnv *env, jobject, jlong handle, jstring key) {
    kv(handle)->removeValueForKey(jstring2string(env, key));
}

MMKV_JNI(jint, valueSize)(JNIEnv *env, jobject, jlong handle, jstring key, jboolean actualSize) {
    return (jint) kv(handle)->getValueSize(jstring2string(env, key), actualSize);
}

// ---- instance methods on this.nativeHandle ----

MMKV_JNI(jstring, cryptKey)(JNIEnv *env, jobject obj) {
    string key = self(env, obj)->cryptKey();
    return key.empty() ? nullptr : string2jstring(env, key);
}

MMKV_JNI(jboolean, reKey)(JNIEnv *env, jobject obj, jstring cryptKey) {
    return (jboolean) self(env, obj)->reKey(jstring2string(env, cryptKey));
}

MMKV_JNI(void, checkReSetCryptKey)(JNIEnv *env, jobject obj, jstring cryptKey) {
    string key = jstring2string(env, cryptKey);
    self(env, obj)->checkReSetCryptKey(key.empty() ? nullptr : &key);
}

MMKV_JNI(jstring, mmapID)(JNIEnv *env, jobject obj) {
    return string2jstring(env, self(env, obj)->mmapID());
}

MMKV_JNI(void, lock)(JNIEnv *env, jobject obj) {
    self(env, obj)->lock();
}

MMKV_JNI(void, unlock)(JNIEnv *env, jobject obj) {
    self(env, obj)->unlock();
}

MMKV_JNI(jboolean, tryLock)(JNIEnv *env, jobject obj) {
    return (jboolean) self(env, obj)->try_lock();
}

MMKV_JNI(void, removeValuesForKeys)(JNIEnv *env, jobject obj, jobjectArray keys) {
    self(env, obj)->removeValuesForKeys(jarray2vector(env, keys));
}

MMKV_JNI(void, clearAll)(JNIEnv *env, jobject obj) {
    self(env, obj)->clearAll();
}

MMKV_JNI(void, clearAllWithKeepingSpace)(JNIEnv *env, jobject obj) {
    self(env, obj)->clearAll(true);
}

MMKV_JNI(void, trim)(JNIEnv *env, jobject obj) {
    self(env, obj)->trim();
}

MMKV_JNI(void, close)(JNIEnv *env, jobject obj) {
    self(env, obj)->close();
    env->SetLongField(obj, handleField(env, obj), 0);
}

MMKV_JNI(void, clearMemoryCache)(JNIEnv *env, jobject obj) {
    self(env, obj)->clearMemoryCache();
}

MMKV_JNI(void, sync)(JNIEnv *env, jobject obj, jboolean sync) {
    self(env, obj)->sync(sync ? MMKV_SYNC : MMKV_ASYNC);
}

MMKV_JNI(jboolean, enableAutoKeyExpire)(JNIEnv *env, jobject obj, jint expireDuration) {
    return (jboolean) self(env, obj)->enableAutoKeyExpire((uint32_t) expireDuration);
}

MMKV_JNI(jboolean, disableAutoKeyExpire)(JNIEnv *env, jobject obj) {
    return (jboolean) self(env, obj)->disableAutoKeyExpire();
}

MMKV_JNI(void, nativeEnableCompareBeforeSet)(JNIEnv *env, jobject obj) {
    self(env, obj)->enableCompareBeforeSet();
}

MMKV_JNI(void, disableCompareBeforeSet)(JNIEnv *env, jobject obj) {
    self(env, obj)->disableCompareBeforeSet();
}

MMKV_JNI(jboolean, isCompareBeforeSetEnabled)(JNIEnv *env, jobject obj) {
    return (jboolean) self(env, obj)->isCompareBeforeSetEnabled();
}

MMKV_JNI(jboolean, isEncryptionEnabled)(JNIEnv *env, jobject obj) {
    return (jboolean) self(env, obj)->isEncryptionEnabled();
}

MMKV_JNI(jboolean, isExpirationEnabled)(JNIEnv *env, jobject obj) {
    return (jboolean) self(env, obj)->isExpirationEnabled();
}

MMKV_JNI(void, checkContentChangedByOuterProcess)(JNIEnv *env, jobject obj) {
    self(env, obj)->checkContentChanged();
}
